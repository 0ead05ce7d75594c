/*
 * An event carrying one current-conditions JSONObject in a final field.
 */
package com.mivolia.sbg.morningnews.weather;

import org.json.*;

public class CurrentConditionsEvent {

	public final JSONObject conditions;

	public CurrentConditionsEvent(JSONObject conditions) {
		this.conditions = conditions;
	}
}
