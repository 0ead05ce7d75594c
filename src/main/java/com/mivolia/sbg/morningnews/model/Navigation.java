/*
 * One drawer entry, seeded by DatabaseHelper and sorted by position.
 */
package com.mivolia.sbg.morningnews.model;

import com.j256.ormlite.field.*;
import com.j256.ormlite.table.*;

@DatabaseTable
public class Navigation {

	@DatabaseField(generatedId = true) public int id;
	@DatabaseField public String title;
	@DatabaseField public String type;
	@DatabaseField public int position;

	/**
	 * The empty constructor lets ORMLite build objects from rows read out of the table.
	 */
	public Navigation() {
	}

	public Navigation(String title, String type, int position) {
		this.title = title;
		this.type = type;
		this.position = position;
	}

	/**
	 * The drawer's ArrayAdapter shows this text, so each row displays its title.
	 */
	@Override
	public String toString() {
		return title;
	}
}
