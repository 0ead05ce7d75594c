package com.mivolia.sbg.morningnews.bean;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import com.mivolia.sbg.morningnews.model.Alarm;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class AlarmTimePickerBean {

	@RootContext Context mContext;

	public void pickTime(Alarm alarm, TimePickerDialog.OnTimeSetListener listener) {
		new TimePickerDialog(mContext, listener, alarm.hour, alarm.minute, DateFormat.is24HourFormat(mContext)).show();
	}
}
