/*
 * Lists every saved alarm, adds a default alarm from the options menu and stores the ringtone
 * picked for an alarm. The adapter holds the same Alarm objects the DAO returned, so a change
 * saved on one of them shows after notifyDataSetChanged. Each row is an AlarmListViewItem bound to
 * its alarm together with this fragment.
 */
package com.mivolia.sbg.morningnews.fragment;

import android.app.*;
import android.content.*;
import android.media.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.actionbarsherlock.app.*;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.mivolia.sbg.morningnews.*;
import com.mivolia.sbg.morningnews.dao.*;
import com.mivolia.sbg.morningnews.model.*;
import com.mivolia.sbg.morningnews.view.*;

public class AlarmListFragment extends SherlockListFragment {

	private AlarmDao mAlarmDao;
	private ArrayAdapter<Alarm> mAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		mAlarmDao = AlarmDao_.getInstance_(getActivity());
		// Resource id 0 is never inflated, because getView builds or recycles the rows itself.
		mAdapter = new ArrayAdapter<Alarm>(getActivity(), 0, mAlarmDao.getAlarms()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				AlarmListViewItem item = convertView != null ? (AlarmListViewItem) convertView : AlarmListViewItem_.build(getContext());
				item.bind(getItem(position), AlarmListFragment.this);
				return item;
			}
		};
		setListAdapter(mAdapter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.alarm_list, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.menu_add_alarm) {
			return super.onOptionsItemSelected(item);
		}
		Alarm alarm = new Alarm();
		// Saving first gives the alarm its database id before it enters the list.
		mAlarmDao.save(alarm);
		mAdapter.add(alarm);
		return true;
	}

	public void remove(Alarm alarm) {
		mAdapter.remove(alarm);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is matched against alarm ids, so a result with code 5 updates the alarm
		// whose id is 5. Any result other than OK stops the loop before it starts. A null picked
		// URI stores a null ringtone.
		for (int i = 0; resultCode == Activity.RESULT_OK && i < mAdapter.getCount(); i++) {
			Alarm alarm = mAdapter.getItem(i);
			if (alarm.id == requestCode) {
				Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				alarm.ringtone = ringtone == null ? null : ringtone.toString();
				mAlarmDao.save(alarm);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
