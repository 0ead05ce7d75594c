/*
 * Builds one alarm row view: it inflates the row layout into itself, binds the child views to the
 * parent's fields, and routes their clicks and check changes to the parent's handlers. The
 * constructor supplies the time picker bean and the alarm DAO. Binding happens later, when
 * onFinishInflate inflates the layout and fires this instance's own notifier, which calls back
 * onViewChanged. Instances made in code must come from build so that this step runs.
 */
package com.mivolia.sbg.morningnews.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmListViewItem_
    extends AlarmListViewItem
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Makes repeated onFinishInflate calls inflate and bind only once; a second inflate would add
     * another copy of the row's children.
     */
    private boolean alreadyInflated_ = false;

    public AlarmListViewItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * The framework normally calls onFinishInflate only for views inflated from XML, so a row
     * created in code calls it here to get its children and bindings.
     */
    public static AlarmListViewItem build(Context context) {
        AlarmListViewItem_ instance = new AlarmListViewItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_alarm_listview_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after binding, so the parent's onFinishInflate already sees its view fields set.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one while dependencies are resolved, so this view
        // registers on its own notifier. The previous notifier is then put back so outer setup is
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAlarmTimePickerBean = AlarmTimePickerBean_.getInstance_(getContext());
        mAlarmDao = AlarmDao_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout's view type: a view of another class under one of these ids
        // throws ClassCastException, while a missing id just leaves the field null.
        mRepeatSummaryTextView = ((TextView) hasViews.findViewById(R.id.alarm_repeat_summary_textview));
        mDetailContainer = hasViews.findViewById(R.id.alarm_detail_container);
        mTimeTextView = ((TextView) hasViews.findViewById(R.id.alarm_time_textview));
        mMeridianTextView = ((TextView) hasViews.findViewById(R.id.alarm_meridian_textview));
        mExpandContractView = ((ImageView) hasViews.findViewById(R.id.alarm_expand_contract_button));
        mRingtoneButton = ((Button) hasViews.findViewById(R.id.alarm_ringtone_button));
        mAlarmToggle = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
        mLabelTextView = ((TextView) hasViews.findViewById(R.id.alarm_label_textview));
        mRepeatCheckBox = ((CheckBox) hasViews.findViewById(R.id.alarm_repeat_checkbox));
        mVibrateCheckbox = ((CheckBox) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
        mRepeatContainer = ((ViewGroup) hasViews.findViewById(R.id.alarm_repeat_container));
        mDetailToggle = hasViews.findViewById(R.id.alarm_detail_toggle);
        {
            // Each listener block looks its id up again and skips that id if the layout lacks it.
            // The delete button gets a click handler but no field.
            View view = hasViews.findViewById(R.id.alarm_time_textview);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlarmListViewItem_.this.onTimeClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.alarm_delete_button);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlarmListViewItem_.this.onDeleteClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.alarm_label_textview);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlarmListViewItem_.this.onLabelClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.alarm_ringtone_button);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlarmListViewItem_.this.onRingtoneClicked();
                    }

                });
            }
        }
        {
            // An OnCheckedChangeListener also fires when setChecked is called from code, so
            // setting the toggle or the checkboxes after binding runs these handlers too.
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        AlarmListViewItem_.this.onEnabledChanged(buttonView, isChecked);
                    }

                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.alarm_repeat_checkbox));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        AlarmListViewItem_.this.onRepeatChanged(buttonView, isChecked);
                    }

                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        AlarmListViewItem_.this.onVibrateChanged(buttonView, isChecked);
                    }

                });
            }
        }
    }

}
