package com.mivolia.sbg.morningnews.weather;

import org.json.JSONObject;

public class CurrentConditionsEvent {

	/** As the weather service sent them; null when there are none. */
	public final JSONObject conditions;

	public CurrentConditionsEvent(JSONObject conditions) {
		this.conditions = conditions;
	}
}
