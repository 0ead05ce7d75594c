/*
 * Shows one alarm as a list row and edits it in place. bind() copies an Alarm into the controls
 * and show() renders its time, label, ringtone and repeat days. Edits to the time, label, toggles
 * and weekdays change that same Alarm and then go through save(), which stores it with the DAO and
 * redraws. onFinishInflate() must run before bind(), because bind() reads the seven weekday boxes
 * it builds, by index. The mBinding flag stops listeners that fire during bind() from writing
 * back.
 */
package com.mivolia.sbg.morningnews.view;

import android.app.*;
import android.content.*;
import android.media.*;
import android.net.*;
import android.text.format.DateFormat;
import android.view.*;
import android.widget.*;

import com.mivolia.sbg.morningnews.*;
import com.mivolia.sbg.morningnews.bean.*;
import com.mivolia.sbg.morningnews.dao.*;
import com.mivolia.sbg.morningnews.fragment.*;
import com.mivolia.sbg.morningnews.model.*;

import java.text.*;

import org.androidannotations.annotations.*;

@EViewGroup(R.layout.view_alarm_listview_item)
public class AlarmListViewItem extends LinearLayout {

	/**
	 * getShortWeekdays() returns eight entries: index 0 is empty and Sunday through Saturday sit
	 * at 1 to 7. That is why the code reads WEEKDAYS[day + 1], with day 0 meaning Sunday.
	 */
	private static final String[] WEEKDAYS = new DateFormatSymbols().getShortWeekdays();

	@ViewById(R.id.alarm_repeat_summary_textview) TextView mRepeatSummaryTextView;
	@ViewById(R.id.alarm_detail_container) View mDetailContainer;
	@ViewById(R.id.alarm_time_textview) TextView mTimeTextView;
	@ViewById(R.id.alarm_meridian_textview) TextView mMeridianTextView;
	@ViewById(R.id.alarm_expand_contract_button) ImageView mExpandContractView;
	@ViewById(R.id.alarm_ringtone_button) Button mRingtoneButton;
	@ViewById(R.id.alarm_toggle) CompoundButton mAlarmToggle;
	@ViewById(R.id.alarm_label_textview) TextView mLabelTextView;
	@ViewById(R.id.alarm_repeat_checkbox) CheckBox mRepeatCheckBox;
	@ViewById(R.id.alarm_vibrate_checkbox) CheckBox mVibrateCheckbox;
	@ViewById(R.id.alarm_repeat_container) ViewGroup mRepeatContainer;
	@ViewById(R.id.alarm_detail_toggle) View mDetailToggle;
	@Bean AlarmTimePickerBean mAlarmTimePickerBean;
	@Bean AlarmDao mAlarmDao;

	private Alarm mAlarm;
	private AlarmListFragment mList;
	/** While bind() fills the controls, their listeners save nothing. */
	private boolean mBinding;

	public AlarmListViewItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int day = 0; day < 7; day++) {
			// Each weekday owns one bit of Alarm.days, with Sunday at bit 0. For example, Monday
			// (day 1) gives bit 2, so an alarm set only for Monday stores days 2.
			int bit = 1 << day;
			CheckBox box = new CheckBox(getContext());
			box.setText(WEEKDAYS[day + 1]);
			box.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if (!mBinding) {
					// This sets or clears only this day's bit. For example, if days is 2 (Monday)
					// and Friday is checked, the result is 2 | 32 = 34.
					mAlarm.days = isChecked ? mAlarm.days | bit : mAlarm.days & ~bit;
					save();
				}
			});
			// The boxes are added in day order. bind() relies on that order because it checks
			// child i against bit 1 << i.
			mRepeatContainer.addView(box);
		}
		mDetailToggle.setOnClickListener(view -> {
			// The current visibility picks the direction, so the first click on a hidden container
			// expands it and the next click collapses it.
			boolean expand = mDetailContainer.getVisibility() != VISIBLE;
			mDetailContainer.setVisibility(expand ? VISIBLE : GONE);
			mExpandContractView.setImageResource(expand ? R.drawable.ic_contract : R.drawable.ic_expand);
		});
	}

	public void bind(Alarm alarm, AlarmListFragment list) {
		mAlarm = alarm;
		mList = list;
		// setChecked() fires the change listeners when a value differs. Without this flag, binding
		// a recycled row would save the old alarm's states into the new one.
		mBinding = true;
		mAlarmToggle.setChecked(alarm.enabled);
		mRepeatCheckBox.setChecked(alarm.repeat);
		mVibrateCheckbox.setChecked(alarm.vibrate);
		for (int day = 0; day < 7; day++) {
			((CheckBox) mRepeatContainer.getChildAt(day)).setChecked((alarm.days & 1 << day) != 0);
		}
		mBinding = false;
		// show() runs after the flag is cleared; it only sets text and visibility, so it triggers
		// no saves.
		show();
	}

	private void show() {
		boolean is24Hour = DateFormat.is24HourFormat(getContext());
		// This maps a 0–23 hour to a 12-hour clock. For example, 0 gives 12, 13 gives 1, 18 gives
		// 6 and 12 stays 12.
		int hour = is24Hour ? mAlarm.hour : (mAlarm.hour + 11) % 12 + 1;
		mTimeTextView.setText(String.format(is24Hour ? "%02d:%02d" : "%d:%02d", hour, mAlarm.minute));
		// hour / 12 picks the AM string (0) for hours 0–11 and the PM string (1) for hours 12–23.
		mMeridianTextView.setText(is24Hour ? "" : new DateFormatSymbols().getAmPmStrings()[mAlarm.hour / 12]);
		mLabelTextView.setText(mAlarm.label);
		// A null ringtone shows the default-ringtone string. Otherwise the stored URI string is
		// parsed and the ringtone's title is shown.
		mRingtoneButton.setText(mAlarm.ringtone == null ? getContext().getString(R.string.alarm_default_ringtone)
				: RingtoneManager.getRingtone(getContext(), Uri.parse(mAlarm.ringtone)).getTitle(getContext()));
		mRepeatContainer.setVisibility(mAlarm.repeat ? VISIBLE : GONE);
		StringBuilder summary = new StringBuilder();
		// The repeat flag is part of the loop condition, so the summary stays empty when repeating
		// is off, even if bits are set.
		for (int day = 0; day < 7 && mAlarm.repeat; day++) {
			if ((mAlarm.days & 1 << day) != 0) {
				// A separator goes before every name except the first. For example, days 34 gives
				// "Mon, Fri".
				summary.append(summary.length() > 0 ? ", " : "").append(WEEKDAYS[day + 1]);
			}
		}
		mRepeatSummaryTextView.setText(summary);
	}

	private void save() {
		// The alarm is stored first and then redrawn, so the row always shows the values just
		// saved.
		mAlarmDao.save(mAlarm);
		show();
	}

	@Click(R.id.alarm_time_textview)
	void onTimeClicked() {
		// The picked hour and minute overwrite the alarm's values, and the change is saved only
		// when the picker reports a time.
		mAlarmTimePickerBean.pickTime(mAlarm, (view, hourOfDay, minute) -> {
			mAlarm.hour = hourOfDay;
			mAlarm.minute = minute;
			save();
		});
	}

	@Click(R.id.alarm_label_textview)
	void onLabelClicked() {
		EditText input = new EditText(getContext());
		input.setText(mAlarm.label);
		new AlertDialog.Builder(getContext()).setTitle(R.string.alarm_label).setView(input)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					String label = input.getText().toString().trim();
					// Input that is empty or only spaces after trim() leaves the old label
					// untouched and saves nothing.
					if (!label.isEmpty()) {
						mAlarm.label = label;
						save();
					}
				}).show();
	}

	@Click(R.id.alarm_ringtone_button)
	void onRingtoneClicked() {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
				.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
				.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, mAlarm.ringtone == null ? null : Uri.parse(mAlarm.ringtone));
		// The alarm id is the request code, so the fragment receives the picked tone. A
		// support-library fragment accepts only request codes that fit in 16 bits.
		mList.startActivityForResult(intent, mAlarm.id);
	}

	@CheckedChange(R.id.alarm_toggle)
	void onEnabledChanged(CompoundButton buttonView, boolean isChecked) {
		// This ignores the change bind() makes when it sets the toggle, so only user taps are
		// stored.
		if (!mBinding) {
			mAlarm.enabled = isChecked;
			save();
		}
	}

	@CheckedChange(R.id.alarm_repeat_checkbox)
	void onRepeatChanged(CompoundButton buttonView, boolean isChecked) {
		if (!mBinding) {
			mAlarm.repeat = isChecked;
			save();
		}
	}

	@CheckedChange(R.id.alarm_vibrate_checkbox)
	void onVibrateChanged(CompoundButton buttonView, boolean isChecked) {
		if (!mBinding) {
			mAlarm.vibrate = isChecked;
			save();
		}
	}

	@Click(R.id.alarm_delete_button)
	void onDeleteClicked() {
		// The alarm is deleted from storage first and then dropped from the fragment's list.
		mAlarmDao.delete(mAlarm);
		mList.remove(mAlarm);
	}
}
