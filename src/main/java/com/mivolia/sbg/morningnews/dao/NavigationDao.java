/*
 * Loads the navigation rows that fill the drawer, sorted by their position column in ascending
 * order.
 */
package com.mivolia.sbg.morningnews.dao;

import com.j256.ormlite.dao.*;
import com.mivolia.sbg.morningnews.database.*;
import com.mivolia.sbg.morningnews.model.*;

import java.sql.*;
import java.util.*;

import org.androidannotations.annotations.*;

@EBean
public class NavigationDao {

	@OrmLiteDao(helper = DatabaseHelper.class, model = Navigation.class) Dao<Navigation, Integer> mDao;
	@Bean AdConfigDao mAdConfigDao;
	@Bean ArticleDao mArticleDao;

	public List<Navigation> getNavigationItems() {
		try {
			// The checked SQLException is rethrown unchecked so callers need no try block; with no
			// rows the list is simply empty.
			return mDao.queryBuilder().orderBy("position", true).query();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
