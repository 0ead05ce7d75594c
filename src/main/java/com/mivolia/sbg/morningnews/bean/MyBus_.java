/*
 * Lazily creates one bus and returns that same instance on every later call.
 */
package com.mivolia.sbg.morningnews.bean;

import android.content.*;

import org.androidannotations.api.view.*;

public final class MyBus_
	extends MyBus
{

	private Context context_;
	private static MyBus_ instance_;

	private MyBus_(Context context) {
		context_ = context;
	}

	public static MyBus_ getInstance_(Context context) {
		if (instance_ == null) {
			// Construction runs with no view notifier installed and on the application context, so
			// the singleton neither joins an activity's view lookup nor keeps that activity alive.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new MyBus_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
	}

}
