/* Stand-in for DrawerLayout, which support-v4 r7 predates: shows and hides its drawer child. */
package android.support.v4.widget;

import android.content.*;
import android.util.*;
import android.view.*;
import android.widget.*;

public class DrawerLayout extends FrameLayout {

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Visibility only; the support class slides drawers.
	 */
	public boolean isDrawerOpen(View drawerView) {
		return drawerView.getVisibility() == VISIBLE;
	}

	public void openDrawer(View drawerView) {
		drawerView.setVisibility(VISIBLE);
	}

	public void closeDrawer(View drawerView) {
		drawerView.setVisibility(GONE);
	}
}
