package com.mivolia.sbg.morningnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class DailyForecastScrollView extends HorizontalScrollView {

	public DailyForecastScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showPage(boolean today) {
		post(() -> fullScroll(today ? FOCUS_LEFT : FOCUS_RIGHT));
	}
}
