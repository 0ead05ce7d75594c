/*
 * Shows a time picker seeded with the alarm's hour and minute, in 24-hour form when the device
 * uses that format; the picked time reaches only the listener.
 */
package com.mivolia.sbg.morningnews.bean;

import android.app.*;
import android.content.*;
import android.text.format.*;

import com.mivolia.sbg.morningnews.model.*;

import org.androidannotations.annotations.*;

@EBean
public class AlarmTimePickerBean {

	@RootContext Context mContext;

	public void pickTime(Alarm alarm, TimePickerDialog.OnTimeSetListener listener) {
		new TimePickerDialog(mContext, listener, alarm.hour, alarm.minute, DateFormat.is24HourFormat(mContext)).show();
	}
}
