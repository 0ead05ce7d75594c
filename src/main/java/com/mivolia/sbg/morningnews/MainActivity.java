/*
 * Hosts the navigation drawer and swaps the main content fragment to match the Navigation item
 * posted on the shared bus. The activity is on the bus only between onResume and onPause. On
 * registering, the navigation producer at once hands it an update event, which makes the drawer
 * load its items. Picking a drawer item posts that Navigation back here, and the content is
 * replaced.
 */
package com.mivolia.sbg.morningnews;

import android.os.*;
import android.support.v4.app.*;

import com.actionbarsherlock.app.*;
import com.actionbarsherlock.view.MenuItem;
import com.mivolia.sbg.morningnews.bean.*;
import com.mivolia.sbg.morningnews.drawer.*;
import com.mivolia.sbg.morningnews.fragment.*;
import com.mivolia.sbg.morningnews.model.*;
import com.mivolia.sbg.morningnews.producer.*;
import com.squareup.otto.*;

import org.androidannotations.api.view.*;

public class MainActivity extends SherlockFragmentActivity {

	private DrawerManager mDrawerManager;
	private MyBus mBus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Beans built while this notifier is installed can receive the view lookup fired at the
		// end, once setContentView has inflated the layout. The previous notifier is put back so
		// that later beans do not attach here.
		OnViewChangedNotifier notifier = new OnViewChangedNotifier();
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		mDrawerManager = DrawerManager_.getInstance_(this);
		mBus = MyBus_.getInstance_(this);
		NavigationProducer_.getInstance_(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_main);
		notifier.notifyViewChanged(this::findViewById);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mBus.register(this);
	}

	@Override
	protected void onPause() {
		mBus.unregister(this);
		super.onPause();
	}

	@Subscribe
	public void onNavigationItemsUpdated(NavigationProducer.NavigationUpdatedEvent event) {
		mDrawerManager.loadDrawerItems();
	}

	@Subscribe
	public void onNavigationSelected(Navigation item) {
		// A type of 'weather' opens the forecast and 'radar' opens the map; any other type opens
		// the alarm list.
		Fragment fragment = item.type.equals("weather") ? ForecastFragment_.builder().build()
				: item.type.equals("radar") ? WSIWeatherFragment_.builder().build() : new AlarmListFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			mDrawerManager.toggleDrawer();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
