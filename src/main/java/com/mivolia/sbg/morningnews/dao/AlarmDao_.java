/*
 * Creates a new AlarmDao on each call and fills its mDao from the DatabaseHelper that
 * OpenHelperManager hands out for this context, so every instance works on the same morningnews.db
 * file.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.*;

import com.mivolia.sbg.morningnews.database.*;
import com.mivolia.sbg.morningnews.model.*;
import com.j256.ormlite.android.apptools.*;

public final class AlarmDao_
	extends AlarmDao
{

	private Context context_;
	private DatabaseHelper databaseHelper_;

	private AlarmDao_(Context context) {
		context_ = context;
		init_();
	}

	public static AlarmDao_ getInstance_(Context context) {
		return new AlarmDao_(context);
	}

	private void init_() {
		databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
		mDao = databaseHelper_.getRuntimeExceptionDao(Alarm.class);
	}

}
