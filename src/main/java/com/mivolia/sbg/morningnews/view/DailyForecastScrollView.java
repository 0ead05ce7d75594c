/*
 * A horizontal scroller whose showPage() jumps fully left for today and fully right otherwise. The
 * jump is posted, so it runs after pending layout work.
 */
package com.mivolia.sbg.morningnews.view;

import android.content.*;
import android.util.*;
import android.widget.*;

public class DailyForecastScrollView extends HorizontalScrollView {

	public DailyForecastScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showPage(boolean today) {
		post(() -> fullScroll(today ? FOCUS_LEFT : FOCUS_RIGHT));
	}
}
