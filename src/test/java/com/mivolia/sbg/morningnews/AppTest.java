/*
 * End-to-end Robolectric tests of the app. Before each test, a local weather server starts, a GPS
 * fix at 39.8, -89.6 is simulated, and MainActivity is built and awaited until its drawer lists
 * three sections and a screen fragment is showing. The helpers find views inside the content
 * frame, click them, join their texts, open drawer sections and answer text dialogs. await() turns
 * asynchronous loading into polling with a bound. The tests cover the weather, map and alarm
 * screens, including their state across activity recreation.
 */
package com.mivolia.sbg.morningnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.*;
import android.media.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.google.android.gms.maps.model.*;
import com.j256.ormlite.android.apptools.*;
import com.mivolia.sbg.morningnews.dao.*;
import com.mivolia.sbg.morningnews.database.*;
import com.mivolia.sbg.morningnews.drawer.*;
import com.mivolia.sbg.morningnews.fragment.*;
import com.mivolia.sbg.morningnews.model.*;
import com.mivolia.sbg.morningnews.producer.*;
import com.wsi.android.framework.map.*;

import java.time.*;
import java.util.*;
import java.util.concurrent.*;

import org.androidannotations.api.view.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import weatherservice.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * The controller is kept so that tests can recreate the activity and stop() can tear it down.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// The server starts only on the first call; later calls find it running and return.
		WeatherService.start();
		// The fix is set before the activity is built, so the first forecast request already has a
		// device location.
		setLocation(39.8, -89.6);
		activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
		await(() -> drawer().getCount() == 3 && screen() != null);
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
		// This clears the database helper that OpenHelperManager holds statically, so the next
		// test does not reuse this test's helper.
		OpenHelperManager.setHelper(null);
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		// Up to 300 rounds, each advancing the main looper by 10 ms of simulated time and sleeping
		// 5 ms so background threads can run. That is about 3 s of simulated time before giving
		// up.
		for (int i = 0; i < 300 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(5);
		}
		// The condition is checked once more so that a timeout fails the test instead of passing
		// silently.
		assertTrue(condition.call());
	}

	private static void setLocation(double latitude, double longitude) {
		Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		locations().simulateLocation(location);
	}

	private static ShadowLocationManager locations() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private static void click(View root, int... ids) {
		for (int id : ids) {
			root.findViewById(id).performClick();
		}
	}

	private void click(int id) {
		// The lookup is limited to the content frame, so matching ids in the drawer are never hit.
		click(view(R.id.content_frame), id);
	}

	private static String texts(View root, int... ids) {
		String texts = "";
		for (int id : ids) {
			// Texts are joined with single spaces. For example, the four weather fields give
			// "Springfield 7 AM 41° Cloudy".
			texts += (texts.isEmpty() ? "" : " ") + ((TextView) root.findViewById(id)).getText();
		}
		return texts;
	}

	private String texts(int... ids) {
		return texts(view(R.id.content_frame), ids);
	}

	private ListView drawer() {
		return (ListView) view(R.id.drawer_list);
	}

	private Object screen() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private void open(int section, Class<?> screen) throws Exception {
		shadowOf(drawer()).performItemClick(section);
		// A drawer click replaces the fragment asynchronously, so the test waits until the
		// fragment is of the expected class.
		await(() -> screen.isInstance(screen()));
	}

	private static void answer(String typed) {
		// The latest dialog's custom view must be an EditText, as the label and location dialogs
		// set it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(typed);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Work posted by the OK handler runs before the caller continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The start that the README runs. */
	@Test
	public void startShowsTheSectionsAndTheFirstScreen() throws Exception {
		// The location name arrives from the HTTP service, so the test waits for it before reading
		// the other fields.
		await(() -> texts(R.id.weather_location_textview).equals("Springfield"));
		String shown = drawer().getItemAtPosition(0) + ", " + drawer().getItemAtPosition(1) + ", " + drawer().getItemAtPosition(2) + "\n"
				+ texts(R.id.weather_location_textview, R.id.weather_time_textview, R.id.weather_temperature_textview, R.id.weather_summary_textview);
		System.out.println(shown);
		assertEquals("Weather, Radar, Alarms\nSpringfield 7 AM 41° Cloudy", shown);
	}

	@Test
	public void theDrawerOpensFromHomeAndShowsThePickedSection() throws Exception {
		// The home menu item must open the drawer before a section is picked.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(drawer().isShown());
		open(1, WSIWeatherFragment_.class);
	}

	@Test
	public void aNavigationUpdateReloadsTheDrawer() throws Exception {
		// A fourth navigation row is inserted directly into the database. Then the producer is
		// notified and the drawer has to reload to four entries.
		OpenHelperManager.getHelper(activity, DatabaseHelper.class).getDao(Navigation.class).create(new Navigation("News", "news", 3));
		NavigationProducer_.getInstance_(activity).onNavigationItemsUpdated();
		await(() -> drawer().getCount() == 4);
	}

	@Test
	public void theDrawerCopesWithAPlainActivityWithoutItsLayout() throws Exception {
		// The plain Activity has none of the app's layout, so each view lookup finds nothing. The
		// test passes if binding and delivering an empty list throw nothing.
		Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
		OnViewChangedNotifier notifier = new OnViewChangedNotifier();
		// The test installs its own notifier so it can fire the view-changed callback itself,
		// using the plain activity's lookups.
		OnViewChangedNotifier.replaceNotifier(notifier);
		DrawerManager_ drawerManager = DrawerManager_.getInstance_(plain);
		notifier.notifyViewChanged(plain::findViewById);
		drawerManager.notifyOnUiThread(Collections.<Navigation>emptyList());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theForecastShowsTheDeviceLocationOrATypedPlace() throws Exception {
		await(() -> texts(R.id.weather_temperature_textview).equals("41°"));
		// One key step moves the hourly seekbar from the 7 AM entry to the 9 AM entry, whose
		// temperature is 46°.
		view(R.id.weather_hourly_seekbar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(0, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("9 AM 46°", texts(R.id.weather_time_textview, R.id.weather_temperature_textview));
		// After moving to the second daily page, the page must survive recreation: the left arrow
		// shows and the right arrow is hidden.
		click(R.id.daily_right_arrow);
		activity = controller.recreate().get();
		await(() -> view(R.id.daily_left_arrow).isShown() && !view(R.id.daily_right_arrow).isShown());
		click(R.id.weather_location_container);
		// The place is typed as a zip code, and the test expects that zip to resolve to Portland.
		answer("97201");
		await(() -> texts(R.id.weather_location_textview, R.id.weather_temperature_textview).equals("Portland 48°"));
	}

	@Test
	public void anUnknownPlaceIsUnavailableAndAnEmptyAnswerGoesBackToTheDevice() throws Exception {
		click(R.id.weather_location_container);
		// An unknown name leaves the summary as "Weather unavailable" and shows the
		// hourly-unavailable text.
		answer("Atlantis");
		await(() -> texts(R.id.weather_summary_textview).equals("Weather unavailable") && view(R.id.weather_hourly_unavailable_textview).isShown());
		click(R.id.weather_location_container);
		// A blank answer goes back to the device location, Springfield.
		answer(" ");
		await(() -> texts(R.id.weather_location_textview).equals("Springfield"));
	}

	private WSIMapView map() {
		return (WSIMapView) view(R.id.wsi_map_view);
	}

	@Test
	public void theMapKeepsItsChoicesCameraAndLocationRequest() throws Exception {
		open(1, WSIWeatherFragment_.class);
		// Each menu item opens a list dialog, and the test picks its third entry (index 2).
		for (int item : new int[] {R.id.menu_layers, R.id.menu_overlays, R.id.menu_map_looping, R.id.menu_map_type, R.id.menu_map_toggle_legend, R.id.menu_alerts}) {
			shadowOf(activity).clickMenuItem(item);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		}
		// The first click centres the camera on the simulated fix at latitude 39.8. The second
		// click runs with no last known location and must not throw.
		click(R.id.wsi_location_button);
		assertEquals(39.8, map().getCameraPosition().latitude, 0);
		locations().setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		click(R.id.wsi_location_button);
		// The camera, looping, map type, legend, alerts, layer and overlay must all come back
		// after the activity is recreated.
		map().setCameraPosition(new CameraPosition(1, 2, 5f));
		activity = controller.recreate().get();
		assertEquals("true 1 false true Temperature Counties 5.0", map().isLooping() + " " + map().getMapType() + " " + view(R.id.wsi_legend_imageview).isShown()
				+ " " + map().isAlertsEnabled() + " " + map().getMapLayer() + " " + map().getMapOverlay() + " " + map().getCameraPosition().zoom);
		// A new fix is expected to move the camera, which the test checks by waiting for latitude
		// 45.5.
		setLocation(45.5, -122.6);
		await(() -> map().getCameraPosition().latitude == 45.5);
	}

	private View alarm(int position) throws Exception {
		ListView list = ((AlarmListFragment) screen()).getListView();
		// List rows are laid out asynchronously, so the test waits until the requested row exists.
		await(() -> list.getChildCount() > position);
		return list.getChildAt(position);
	}

	private static List<Alarm> savedAlarms() {
		return AlarmDao_.getInstance_(RuntimeEnvironment.getApplication()).getAlarms();
	}

	@Test
	public void alarmsAreAddedChangedAndDeleted() throws Exception {
		open(2, AlarmListFragment.class);
		// Two alarms are added and the second is deleted, so exactly one is expected to remain.
		shadowOf(activity).clickMenuItem(R.id.menu_add_alarm);
		shadowOf(activity).clickMenuItem(R.id.menu_add_alarm);
		click(alarm(1), R.id.alarm_delete_button);
		View item = alarm(0);
		click(item, R.id.alarm_time_textview);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Picking 18:05 is expected to show as "6:05" with PM and to be stored as hour 18, minute
		// 5.
		picker.updateTime(18, 5);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The alarm toggle click changes enabled from its initial value; the test expects false
		// afterwards. The detail panel expands, and repeat and vibrate turn on.
		click(item, R.id.alarm_toggle, R.id.alarm_detail_toggle, R.id.alarm_repeat_checkbox, R.id.alarm_vibrate_checkbox);
		((ViewGroup) item.findViewById(R.id.alarm_repeat_container)).getChildAt(1).performClick();
		assertTrue(item.findViewById(R.id.alarm_detail_container).isShown());
		click(item, R.id.alarm_detail_toggle);
		assertFalse(item.findViewById(R.id.alarm_detail_container).isShown());
		assertEquals("6:05 PM Mon", texts(item, R.id.alarm_time_textview, R.id.alarm_meridian_textview, R.id.alarm_repeat_summary_textview));
		Alarm saved = savedAlarms().get(0);
		// The minute is printed without padding, so 18:05 appears as "18:5".
		assertEquals("1 18:5 false true 2 true", savedAlarms().size() + " " + saved.hour + ":" + saved.minute + " " + saved.enabled + " "
				+ saved.repeat + " " + saved.days + " " + saved.vibrate);
	}

	@Test
	public void aLabelAndARingtoneAreSavedAndAnEmptyLabelKeepsTheOldOne() throws Exception {
		open(2, AlarmListFragment.class);
		shadowOf(activity).clickMenuItem(R.id.menu_add_alarm);
		// "Gym" sets the label, and the empty answer that follows must keep "Gym".
		for (String label : new String[] {"Gym", ""}) {
			click(alarm(0), R.id.alarm_label_textview);
			answer(label);
		}
		click(alarm(0), R.id.alarm_ringtone_button);
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		Uri tone = Uri.parse("content://media/internal/audio/media/7");
		// The result goes to the activity, and the assertion expects the picked URI to be stored
		// as the alarm's ringtone string.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
		assertEquals("Gym " + tone, savedAlarms().get(0).label + " " + savedAlarms().get(0).ringtone);
	}
}
