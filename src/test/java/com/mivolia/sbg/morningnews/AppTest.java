package com.mivolia.sbg.morningnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.location.*;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.mivolia.sbg.morningnews.bean.MyBus_;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;
import com.mivolia.sbg.morningnews.database.DatabaseHelper;
import com.mivolia.sbg.morningnews.drawer.DrawerManager_;
import com.mivolia.sbg.morningnews.fragment.*;
import com.mivolia.sbg.morningnews.model.*;
import com.mivolia.sbg.morningnews.producer.*;
import com.wsi.android.framework.map.WSIMapView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import weatherservice.WeatherService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        WeatherService.start();
        setLocation(39.78, -89.64);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> drawer().getCount() == 3 && screen() != null);
    }

    @After
    public void dropSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {MyBus_.class, NavigationProducer_.class, WeatherProducer_.class}) {
            Field instance = type.getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        OpenHelperManager.setHelper(null);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(condition.call());
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager()).simulateLocation(location);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private String text(int id) {
        return view(id) instanceof TextView ? ((TextView) view(id)).getText().toString() : null;
    }

    private ListView drawer() {
        return view(R.id.drawer_list);
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void open(int section, Class<?> screen) throws Exception {
        shadowOf(drawer()).performItemClick(section);
        await(() -> screen.isInstance(screen()) && screen().getView() != null);
    }

    private static void answer(String typed) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The start, as the README runs it: prints the drawer's sections and the texts of the screen. */
    @Test
    public void startShowsTheSectionsAndTheFirstScreen() throws Exception {
        assertTrue(screen() instanceof ForecastFragment_);
        await(() -> "Springfield".equals(text(R.id.weather_location_textview)));
        List<Object> sections = new ArrayList<>();
        for (int i = 0; i < drawer().getCount(); i++) {
            sections.add(drawer().getItemAtPosition(i));
        }
        assertEquals("[Weather, Radar, Alarms]", sections.toString());
        StringBuilder texts = new StringBuilder();
        for (Deque<View> views = new ArrayDeque<>(Collections.singleton(screen().getView())); !views.isEmpty(); ) {
            View view = views.pop();
            for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
                views.push(((ViewGroup) view).getChildAt(i));
            }
            if (view instanceof TextView && view.isShown()) {
                texts.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
            }
        }
        System.out.println("Drawer: " + sections + "\nScreen: " + texts);
    }

    @Test
    public void theDrawerShowsThePickedSectionAndOpensFromHome() throws Exception {
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(drawer().isShown());
        open(1, WSIWeatherFragment_.class);
        assertFalse(drawer().isShown());
        open(2, AlarmListFragment.class);
    }

    @Test
    public void aNavigationUpdateReloadsTheDrawer() throws Exception {
        OpenHelperManager.getHelper(activity, DatabaseHelper.class).getDao(Navigation.class).create(new Navigation("News", "news", 3));
        NavigationProducer_.getInstance_(activity).onNavigationItemsUpdated();
        await(() -> drawer().getCount() == 4 && "News".equals(drawer().getItemAtPosition(3).toString()));
    }

    @Test
    public void theDrawerCopesWithALayoutWithoutIt() throws Exception {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        plain.setContentView(new FrameLayout(plain));
        OnViewChangedNotifier notifier = new OnViewChangedNotifier();
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        DrawerManager_ drawerManager = DrawerManager_.getInstance_(plain);
        OnViewChangedNotifier.replaceNotifier(previous);
        notifier.notifyViewChanged(plain::findViewById);
        drawerManager.notifyOnUiThread(Collections.<Navigation>emptyList());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theForecastShowsTheDeviceLocationOrATypedPlace() throws Exception {
        await(() -> "41°".equals(text(R.id.weather_temperature_textview)));
        assertEquals(2, ((ViewGroup) view(R.id.weather_seek_label_container)).getChildCount());
        view(R.id.weather_hourly_seekbar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("9 AM 46° Sunny", text(R.id.weather_time_textview) + " " + text(R.id.weather_temperature_textview) + " " + text(R.id.weather_summary_textview));
        assertEquals(4, ((ViewGroup) view(R.id.daily_forecast_container)).getChildCount());
        assertFalse(view(R.id.daily_left_arrow).isShown());
        view(R.id.daily_right_arrow).performClick();
        assertFalse(view(R.id.daily_right_arrow).isShown());
        activity = controller.recreate().get();
        await(() -> view(R.id.daily_left_arrow) != null && view(R.id.daily_left_arrow).isShown());
        view(R.id.daily_left_arrow).performClick();
        assertTrue(view(R.id.daily_right_arrow).isShown());
        view(R.id.weather_location_container).performClick();
        answer("97201");
        await(() -> "Portland".equals(text(R.id.weather_location_textview)) && "48°".equals(text(R.id.weather_temperature_textview)));
    }

    @Test
    public void anUnknownPlaceIsUnavailableAndAnEmptyAnswerGoesBackToTheDevice() throws Exception {
        view(R.id.weather_location_container).performClick();
        answer("Atlantis");
        await(() -> "Weather unavailable".equals(text(R.id.weather_summary_textview)) && view(R.id.weather_hourly_unavailable_textview).isShown());
        assertEquals("Atlantis", text(R.id.weather_location_textview));
        view(R.id.weather_location_container).performClick();
        answer(" ");
        await(() -> "Springfield".equals(text(R.id.weather_location_textview)) && "41°".equals(text(R.id.weather_temperature_textview)));
    }

    @Test
    public void theMapKeepsItsMenuChoices() throws Exception {
        open(1, WSIWeatherFragment_.class);
        WSIMapView map = view(R.id.wsi_map_view);
        assertEquals("member-id/map-id 3.5", map.getIds() + " " + map.getCameraPosition().zoom);
        for (int item : new int[] {R.id.menu_map_looping, R.id.menu_map_type, R.id.menu_map_toggle_legend, R.id.menu_alerts, R.id.menu_layers}) {
            assertTrue(shadowOf(activity).clickMenuItem(item));
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_overlays));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        view(R.id.wsi_location_button).performClick();
        assertEquals(39.78, map.getCameraPosition().latitude, 1e-9);
        open(0, ForecastFragment_.class);
        open(1, WSIWeatherFragment_.class);
        map = view(R.id.wsi_map_view);
        assertEquals("true 1 false true Temperature Roads", map.isLooping() + " " + map.getMapType() + " " + view(R.id.wsi_legend_imageview).isShown()
                + " " + map.isAlertsEnabled() + " " + map.getMapLayer() + " " + map.getMapOverlay());
    }

    @Test
    public void theMapKeepsItsCameraAndLocationRequestAcrossRecreation() throws Exception {
        open(1, WSIWeatherFragment_.class);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        view(R.id.wsi_location_button).performClick();
        ((WSIMapView) view(R.id.wsi_map_view)).setCameraPosition(new com.google.android.gms.maps.model.CameraPosition(1, 2, 5f));
        activity = controller.recreate().get();
        await(() -> view(R.id.wsi_map_view) != null);
        assertEquals(5f, ((WSIMapView) view(R.id.wsi_map_view)).getCameraPosition().zoom, 0);
        setLocation(45.5, -122.6);
        await(() -> ((WSIMapView) view(R.id.wsi_map_view)).getCameraPosition().latitude == 45.5);
    }

    private View alarm(int position) throws Exception {
        ListView list = ((AlarmListFragment) screen()).getListView();
        await(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static Alarm savedAlarm() {
        return AlarmDao_.getInstance_(RuntimeEnvironment.getApplication()).getAlarms().get(0);
    }

    @Test
    public void alarmsAreAddedChangedAndDeleted() throws Exception {
        open(2, AlarmListFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_add_alarm);
        shadowOf(activity).clickMenuItem(R.id.menu_add_alarm);
        alarm(1).findViewById(R.id.alarm_delete_button).performClick();
        View item = alarm(0);
        item.findViewById(R.id.alarm_time_textview).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        item.findViewById(R.id.alarm_label_textview).performClick();
        answer("Work");
        item.findViewById(R.id.alarm_toggle).performClick();
        item.findViewById(R.id.alarm_detail_toggle).performClick();
        assertTrue(item.findViewById(R.id.alarm_detail_container).isShown());
        item.findViewById(R.id.alarm_repeat_checkbox).performClick();
        ((ViewGroup) item.findViewById(R.id.alarm_repeat_container)).getChildAt(1).performClick();
        item.findViewById(R.id.alarm_vibrate_checkbox).performClick();
        item.findViewById(R.id.alarm_detail_toggle).performClick();
        assertFalse(item.findViewById(R.id.alarm_detail_container).isShown());
        open(0, ForecastFragment_.class);
        open(2, AlarmListFragment.class);
        item = alarm(0);
        assertEquals(1, ((AlarmListFragment) screen()).getListView().getCount());
        assertEquals("6:05 PM Work Mon", ((TextView) item.findViewById(R.id.alarm_time_textview)).getText() + " "
                + ((TextView) item.findViewById(R.id.alarm_meridian_textview)).getText() + " "
                + ((TextView) item.findViewById(R.id.alarm_label_textview)).getText() + " "
                + ((TextView) item.findViewById(R.id.alarm_repeat_summary_textview)).getText());
        Alarm saved = savedAlarm();
        assertEquals("18:5 Work false true 2 true", saved.hour + ":" + saved.minute + " " + saved.label + " " + saved.enabled
                + " " + saved.repeat + " " + saved.days + " " + saved.vibrate);
    }

    @Test
    public void aPickedRingtoneIsSavedAndAnEmptyLabelKeepsTheOldOne() throws Exception {
        open(2, AlarmListFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_add_alarm);
        View item = alarm(0);
        item.findViewById(R.id.alarm_label_textview).performClick();
        answer("Gym");
        item.findViewById(R.id.alarm_label_textview).performClick();
        answer("");
        item.findViewById(R.id.alarm_ringtone_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals("Gym " + tone, savedAlarm().label + " " + savedAlarm().ringtone);
    }
}
