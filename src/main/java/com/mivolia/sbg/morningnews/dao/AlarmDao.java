package com.mivolia.sbg.morningnews.dao;

import com.j256.ormlite.dao.Dao;
import com.mivolia.sbg.morningnews.database.DatabaseHelper;
import com.mivolia.sbg.morningnews.model.Alarm;

import java.sql.SQLException;
import java.util.List;

import org.androidannotations.annotations.*;

@EBean
public class AlarmDao {

	@OrmLiteDao(helper = DatabaseHelper.class, model = Alarm.class) Dao<Alarm, Integer> mDao;

	public List<Alarm> getAlarms() {
		try {
			return mDao.queryForAll();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void save(Alarm alarm) {
		try {
			mDao.createOrUpdate(alarm);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void delete(Alarm alarm) {
		try {
			mDao.delete(alarm);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
