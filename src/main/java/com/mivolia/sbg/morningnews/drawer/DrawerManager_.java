/*
 * Builds a DrawerManager subclass for one context. The constructor fills the activity-typed fields
 * from that context, creates the navigation DAO and the bus, and registers with the current view
 * notifier. When that notifier reports views, the drawer layout is looked up and the parent's
 * init() runs. loadDrawerItems moves the parent's loading onto a background executor.
 * notifyOnUiThread posts the parent's notification to the main thread, so the parent can load off
 * the UI thread and deliver results on it.
 */
package com.mivolia.sbg.morningnews.drawer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.bean.MyBus_;
import com.mivolia.sbg.morningnews.dao.NavigationDao_;
import com.mivolia.sbg.morningnews.model.Navigation;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrawerManager_
    extends DrawerManager
    implements OnViewChangedListener
{

    private Context context_;
    /**
     * The handler is bound to the main looper whatever thread builds this object, so posted work
     * always runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private DrawerManager_(Context context) {
        context_ = context;
        init_();
    }

    public static DrawerManager_ getInstance_(Context context) {
        return new DrawerManager_(context);
    }

    private void init_() {
        // This registers with whichever notifier is current at construction, so onViewChanged
        // fires only when that notifier is told the views are ready.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The three checks are independent. A SherlockFragmentActivity context, for example, fills
        // mActivity and mSherlockFragmentActivity but leaves mSherlockActivity unset and logs that
        // warning.
        if (context_ instanceof SherlockActivity) {
            mSherlockActivity = ((SherlockActivity) context_);
        } else {
            Log.w("DrawerManager_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext SherlockActivity won't be populated"));
        }
        if (context_ instanceof Activity) {
            mActivity = ((Activity) context_);
        } else {
            Log.w("DrawerManager_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext Activity won't be populated"));
        }
        if (context_ instanceof SherlockFragmentActivity) {
            mSherlockFragmentActivity = ((SherlockFragmentActivity) context_);
        } else {
            Log.w("DrawerManager_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext SherlockFragmentActivity won't be populated"));
        }
        mNavigationDao = NavigationDao_.getInstance_(context_);
        mBus = MyBus_.getInstance_(context_);
    }

    /**
     * Re-runs all of init_ with the new context, which also registers this object again and
     * creates a new DAO and bus reference.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Stays null if the host layout has no drawer_layout; init() runs only after the lookup so
        // it can use the field.
        mDrawer = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        init();
    }

    public void notifyOnUiThread(final List<Navigation> drawerItems) {
        handler_.post(new Runnable() {


            public void run() {
                // Captured as a final parameter so the same list reaches the parent's method later
                // on the main thread.
                DrawerManager_.super.notifyOnUiThread(drawerItems);
            }

        });
    }

    public void loadDrawerItems() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DrawerManager_.super.loadDrawerItems();
                } catch (Throwable e) {
                    // Any failure in the parent's loading is handed to the default uncaught
                    // handler, so it is not lost inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
