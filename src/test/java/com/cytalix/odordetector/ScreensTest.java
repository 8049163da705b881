/*
 * Drives the four screens under Robolectric with a shadow accelerometer and checks them by the
 * animations each view records. Every test opens a screen through its launcher intent, feeds
 * readings to the listeners the shadow sensor manager holds, and counts animations per view id;
 * other tests cover listener registration across pause and resume and a portrait request kept
 * through a landscape change.
 */
package com.cytalix.odordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Views every screen animates once when its window gains focus, before any sensor reading.
	 */
	private static final int[] FOCUS_GROUP = { R.id.icon3, R.id.icon33, R.id.icon4, R.id.icon44,
			R.id.icon5, R.id.icon55 };
	/**
	 * Gravity on negative z, as a device lying face down reads; face up is the same reading with
	 * +9.8.
	 */
	private static final float[] FACE_DOWN = { 0f, 0f, -9.8f };

	private SensorManager sensorManager;
	private Sensor accelerometer;

	/**
	 * Runs before each test so each screen finds an accelerometer to register for when it resumes.
	 */
	@Before
	public void addAccelerometer() {
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
	}

	@Test
	public void firstAnimatesOnFocusAndFaceDown() {
		checkScreen(First.class, R.id.icon, R.id.icon2, R.id.icon6, R.id.icon7);
	}

	@Test
	public void secondAnimatesOnFocusAndFaceDown() {
		checkScreen(Second.class, R.id.icon12, R.id.icon122, R.id.icon1222, R.id.icon12222);
	}

	@Test
	public void thirdAnimatesOnFocusAndFaceDown() {
		checkScreen(Third.class, R.id.icon13, R.id.icon133, R.id.icon1333, R.id.icon13333);
	}

	@Test
	public void forthAnimatesOnFocusAndFaceDown() {
		checkScreen(Forth.class, R.id.icon14, R.id.icon144, R.id.icon1444, R.id.icon14444);
	}

	@Test
	public void faceUpReadingStartsNone() {
		Activity screen = open(Second.class).get();
		send(0f, 0f, 9.8f);
		assertAnimated(screen, 0, R.id.icon12, R.id.icon122, R.id.icon1222, R.id.icon12222);
	}

	@Test
	public void pauseUnregistersAndResumeRegistersAgain() {
		ActivityController<? extends Activity> controller = open(Third.class);
		controller.pause();
		// With no sensor given, this checks that the paused screen is registered for no sensor at
		// all.
		assertFalse(shadowOf(sensorManager).hasListener((Third) controller.get()));
		controller.resume();
		assertTrue(shadowOf(sensorManager).hasListener((Third) controller.get(), accelerometer));
	}

	@Test
	public void rotationKeepsScreenAndRequestsPortrait() {
		ActivityController<? extends Activity> controller = open(Forth.class);
		Activity screen = controller.get();
		Configuration landscape = new Configuration(screen.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Robolectric recreates the activity here unless the manifest says the screen handles the
		// change itself, so assertSame shows it kept its instance.
		controller.configurationChange(landscape);
		assertSame(screen, controller.get());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
	}

	private void checkScreen(Class<? extends Activity> screenClass, int... faceDownGroup) {
		ActivityController<? extends Activity> controller = open(screenClass);
		Activity screen = controller.get();
		controller.windowFocusChanged(true);
		assertAnimated(screen, 1, FOCUS_GROUP);
		assertAnimated(screen, 0, faceDownGroup);
		// Two face-down readings in a row animate the group only once: counts go 0 after focus, 1
		// after both readings, then a face-up reading re-arms it so the next face-down gives 2.
		send(FACE_DOWN);
		send(FACE_DOWN);
		assertAnimated(screen, 1, faceDownGroup);
		send(0f, 0f, 9.8f);
		send(FACE_DOWN);
		assertAnimated(screen, 2, faceDownGroup);
	}

	/** Starts the screen as the host does: from its launcher entry in the manifest. */
	private static ActivityController<? extends Activity> open(Class<? extends Activity> screenClass) {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<String> launchable = new ArrayList<>();
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
			launchable.add(info.activityInfo.name);
		}
		// Fails if the manifest gives this screen no MAIN/LAUNCHER intent filter in this package.
		assertTrue(launchable.contains(screenClass.getName()));
		// setup() runs create, start and resume and makes the window visible, with the launcher
		// intent as the screen's own.
		return Robolectric.buildActivity(screenClass, launcher.setClassName(app, screenClass.getName()))
				.setup();
	}

	private void send(float... values) {
		// Each event carries timestamp 1 and reaches every registered listener.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(values).setTimestamp(1L).build());
	}

	private static void assertAnimated(Activity screen, int times, int... ids) {
		for (int id : ids) {
			View view = screen.findViewById(id);
			// The resource entry name is the failure message, so a wrong count names the view.
			assertEquals(screen.getResources().getResourceEntryName(id), times,
					shadowOf(view).getAnimations().size());
		}
	}
}
