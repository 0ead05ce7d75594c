/*
 * Opens the morningnews.db SQLite file at schema version 1. Only on first creation, it builds the
 * Navigation and Alarm tables and seeds one Navigation row per entry of the navigation_titles
 * resource.
 */
package com.mivolia.sbg.morningnews.database;

import android.content.*;
import android.content.res.*;
import android.database.sqlite.*;

import com.j256.ormlite.android.apptools.*;
import com.j256.ormlite.support.*;
import com.j256.ormlite.table.*;
import com.mivolia.sbg.morningnews.*;
import com.mivolia.sbg.morningnews.model.*;

import java.sql.*;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private final Resources mResources;

	public DatabaseHelper(Context context) {
		super(context, "morningnews.db", null, 1);
		mResources = context.getResources();
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Navigation.class);
			TableUtils.createTable(connectionSource, Alarm.class);
			String[] titles = mResources.getStringArray(R.array.navigation_titles);
			String[] types = mResources.getStringArray(R.array.navigation_types);
			// Titles and types are parallel arrays, and entry i becomes a row with position i.
			// Three titles yield positions 0, 1 and 2, the order NavigationDao sorts by. The types
			// array needs at least as many entries as titles.
			for (int i = 0; i < titles.length; i++) {
				getDao(Navigation.class).create(new Navigation(titles[i], types[i], i));
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
