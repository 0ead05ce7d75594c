/*
 * Reads and writes Alarm rows through an ORMLite runtime-exception DAO, so SQL failures surface as
 * unchecked exceptions.
 */
package com.mivolia.sbg.morningnews.dao;

import com.j256.ormlite.dao.*;
import com.mivolia.sbg.morningnews.database.*;
import com.mivolia.sbg.morningnews.model.*;

import java.util.*;

import org.androidannotations.annotations.*;

@EBean
public class AlarmDao {

	@OrmLiteDao(helper = DatabaseHelper.class, model = Alarm.class) RuntimeExceptionDao<Alarm, Integer> mDao;

	public List<Alarm> getAlarms() {
		return mDao.queryForAll();
	}

	public void save(Alarm alarm) {
		// An alarm whose id is still 0 has no row yet, so it is inserted and receives its
		// generated id; an existing id is updated in place.
		mDao.createOrUpdate(alarm);
	}

	public void delete(Alarm alarm) {
		mDao.delete(alarm);
	}
}
