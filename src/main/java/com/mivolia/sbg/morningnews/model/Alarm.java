/*
 * One stored alarm. The database assigns its id on insert. A new alarm defaults to 7:00, enabled,
 * not repeating, not vibrating and with a null ringtone.
 */
package com.mivolia.sbg.morningnews.model;

import com.j256.ormlite.field.*;
import com.j256.ormlite.table.*;

@DatabaseTable
public class Alarm {

	@DatabaseField(generatedId = true) public int id;
	@DatabaseField public int hour = 7;
	@DatabaseField public int minute;
	@DatabaseField public String label;
	@DatabaseField public boolean enabled = true;
	@DatabaseField public boolean repeat;
	/** One bit a weekday, Sunday first. */
	@DatabaseField public int days;
	@DatabaseField public boolean vibrate;
	@DatabaseField public String ringtone;
}
