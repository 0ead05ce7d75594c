package com.mivolia.sbg.morningnews.dao;

import android.content.Context;
import android.util.Log;

import com.mivolia.sbg.morningnews.database.DatabaseHelper;
import com.mivolia.sbg.morningnews.model.Alarm;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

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
		try {
			mDao = databaseHelper_.getDao(Alarm.class);
		} catch (SQLException e) {
			Log.e("AlarmDao_", "Could not create DAO mDao", e);
		}
	}

}
