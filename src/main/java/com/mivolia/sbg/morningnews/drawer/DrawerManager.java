/*
 * Drives the navigation drawer. Once the activity's views exist, it binds the drawer list to an
 * adapter of Navigation items. It then loads those items from the database on a background thread
 * and fills the list on the UI thread. Choosing an item checks it, posts that Navigation on the
 * bus and closes the drawer. While nothing is checked, the first loaded item is selected
 * automatically, so the activity gets content as soon as items arrive.
 */
package com.mivolia.sbg.morningnews.drawer;

import android.app.*;
import android.support.v4.widget.*;
import android.widget.*;

import com.actionbarsherlock.app.*;
import com.mivolia.sbg.morningnews.*;
import com.mivolia.sbg.morningnews.bean.*;
import com.mivolia.sbg.morningnews.dao.*;
import com.mivolia.sbg.morningnews.model.*;

import java.util.*;

import org.androidannotations.annotations.*;

@EBean
public class DrawerManager {

	@RootContext SherlockActivity mSherlockActivity;
	@RootContext Activity mActivity;
	@RootContext SherlockFragmentActivity mSherlockFragmentActivity;
	@Bean NavigationDao mNavigationDao;
	@Bean MyBus mBus;
	@ViewById(R.id.drawer_layout) DrawerLayout mDrawer;

	private ListView mDrawerList;
	private ArrayAdapter<Navigation> mAdapter;

	@AfterViews
	void init() {
		// Without a drawer_layout in the host's views no adapter is made, and notifyOnUiThread
		// then ignores loaded items.
		if (mDrawer == null) {
			return;
		}
		mDrawerList = (ListView) mDrawer.findViewById(R.id.drawer_list);
		mAdapter = new ArrayAdapter<Navigation>(mDrawer.getContext(), android.R.layout.simple_list_item_activated_1);
		mDrawerList.setAdapter(mAdapter);
		mDrawerList.setOnItemClickListener((parent, view, position, id) -> selectItem(position));
		if (mSherlockFragmentActivity != null) {
			mSherlockFragmentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Background
	public void loadDrawerItems() {
		notifyOnUiThread(mNavigationDao.getNavigationItems());
	}

	@UiThread
	public void notifyOnUiThread(List<Navigation> drawerItems) {
		if (mAdapter == null) {
			return;
		}
		mAdapter.clear();
		mAdapter.addAll(drawerItems);
		// Item 0 is auto-selected only while no position is checked and the list is not empty, so
		// a reload with a row already checked posts nothing.
		if (mDrawerList.getCheckedItemPosition() == ListView.INVALID_POSITION && !drawerItems.isEmpty()) {
			selectItem(0);
		}
	}

	private void selectItem(int position) {
		mDrawerList.setItemChecked(position, true);
		mBus.post(mAdapter.getItem(position));
		mDrawer.closeDrawer(mDrawerList);
	}

	public void toggleDrawer() {
		if (mDrawer.isDrawerOpen(mDrawerList)) {
			mDrawer.closeDrawer(mDrawerList);
		} else {
			mDrawer.openDrawer(mDrawerList);
		}
	}
}
