/*
 * Returns a new instance on every getInstance_ call, holding the context it was given.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.*;

public final class AdConfigDao_
	extends AdConfigDao
{

	private Context context_;

	private AdConfigDao_(Context context) {
		context_ = context;
		init_();
	}

	public static AdConfigDao_ getInstance_(Context context) {
		return new AdConfigDao_(context);
	}

	private void init_() {
	}

}
