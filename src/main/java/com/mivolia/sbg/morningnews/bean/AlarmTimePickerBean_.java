/*
 * Builds a fresh picker bean on each getInstance_ call and points its mContext at the given
 * context.
 */
package com.mivolia.sbg.morningnews.bean;

import android.content.*;

public final class AlarmTimePickerBean_
	extends AlarmTimePickerBean
{

	private Context context_;

	private AlarmTimePickerBean_(Context context) {
		context_ = context;
		init_();
	}

	public static AlarmTimePickerBean_ getInstance_(Context context) {
		return new AlarmTimePickerBean_(context);
	}

	private void init_() {
		mContext = context_;
	}

}
