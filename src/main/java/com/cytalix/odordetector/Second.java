/*
 * Screen built on the second layout that loads a banner ad, shows a prompt dialog while the stored
 * flag allows it, and runs two sets of view animations. Six animations start whenever the window
 * gains focus. Four others, on the icon12 to icon12222 views, start when the accelerometer reports
 * that the device has just turned face down. Readings reach the listener only between onResume and
 * onPause, and mFacingDown and mTurnedDown carry the face-down state across readings.
 */
package com.cytalix.odordetector;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Second extends Activity implements SensorEventListener {

	private ImageView mImageView;
	private ImageView mImageView2;
	private ImageView mImageView3;
	private ImageView mImageView33;
	private ImageView mImageView4;
	private ImageView mImageView44;
	private ImageView mImageView5;
	private ImageView mImageView55;
	private ImageView mImageView6;
	private ImageView mImageView7;
	private ImageView mImageView8;
	private Animation mAnim;
	private Animation mAnim2;
	private Animation mAnim3;
	private Animation mAnim33;
	private Animation mAnim4;
	private Animation mAnim44;
	private Animation mAnim5;
	private Animation mAnim55;
	private Animation mAnim6;
	private Animation mAnim7;
	private Animation mAnim12;
	private Animation mAnim122;
	private Animation mAnim1222;
	private Animation mAnim12222;
	private ImageView mImageView12;
	private ImageView mImageView122;
	private ImageView mImageView1222;
	private ImageView mImageView12222;
	/**
	 * Whether the latest reading with a defined tilt was face down; starting false lets the very
	 * first face-down reading count as a turn.
	 */
	private boolean mFacingDown = false;
	/**
	 * Changed only in the face-down branch, so after a face-up reading it still holds its earlier
	 * value; onSensorChanged tests the current tilt too for that reason.
	 */
	private boolean mTurnedDown;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// True is returned until false has been stored for this key, so the dialog is shown on
		// every creation of this screen until then.
		if (PrefrenceImpl.getInstance(Second.this).getShowSecondMessageAgain()) {

			SecondDialog secdialog = new SecondDialog(Second.this);

			secdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			secdialog.show();
		}
		mImageView2 = (ImageView) findViewById(R.id.icon2);
		mAnim2 = AnimationUtils.loadAnimation(this, R.anim.view_animation2);

		// The six views from here through mImageView55 are those onWindowFocusChanged animates.
		mImageView3 = (ImageView) findViewById(R.id.icon3);
		mAnim3 = AnimationUtils.loadAnimation(this, R.anim.view_animation3);
		mImageView33 = (ImageView) findViewById(R.id.icon33);
		mAnim33 = AnimationUtils.loadAnimation(this, R.anim.view_animation33);
		mImageView4 = (ImageView) findViewById(R.id.icon4);
		mAnim4 = AnimationUtils.loadAnimation(this, R.anim.view_animation4);

		mImageView44 = (ImageView) findViewById(R.id.icon44);
		mAnim44 = AnimationUtils.loadAnimation(this, R.anim.view_animation44);

		mImageView5 = (ImageView) findViewById(R.id.icon5);
		mAnim5 = AnimationUtils.loadAnimation(this, R.anim.view_animation5);
		mImageView55 = (ImageView) findViewById(R.id.icon55);
		mAnim55 = AnimationUtils.loadAnimation(this, R.anim.view_animation55);

		// The four icon12 views below are those onSensorChanged animates; mAnim1222 uses the same
		// resource as First's mAnim, and every loadAnimation call returns its own Animation
		// object.
		mImageView12 = (ImageView) findViewById(R.id.icon12);
		mAnim12 = AnimationUtils.loadAnimation(this, R.anim.view_animation6);

		mImageView122 = (ImageView) findViewById(R.id.icon122);
		mAnim122 = AnimationUtils.loadAnimation(this, R.anim.view_animation7);

		mImageView1222 = (ImageView) findViewById(R.id.icon1222);
		mAnim1222 = AnimationUtils.loadAnimation(this, R.anim.view_animation);
		mImageView12222 = (ImageView) findViewById(R.id.icon12222);
		mAnim12222 = AnimationUtils.loadAnimation(this, R.anim.view_animation8);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is removed in onPause, so this puts it back whenever the activity returns
		// to the foreground.
		mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onConfigurationChanged(Configuration newconfig) {
		super.onConfigurationChanged(newconfig);

		// Any configuration change the activity is notified of leads to a fresh request for
		// portrait orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);

		// Focus is regained whenever a window shown above this one closes, so these six animations
		// restart each time rather than only after creation.
		if (hasFocus) {
			mImageView3.startAnimation(mAnim3);
			mImageView4.startAnimation(mAnim4);
			mImageView5.startAnimation(mAnim5);
			mImageView55.startAnimation(mAnim55);
			mImageView33.startAnimation(mAnim33);
			mImageView44.startAnimation(mAnim44);

		}

	}

	/**
	 * Tilt example: z = -4.905 gives asin(-0.5) = -30°, z = 4.905 gives 30°; a z beyond ±9.81
	 * makes asin return NaN.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {

		// Tilt of the z axis in degrees; it turns negative once the screen faces down
		float zTilt = (float) (Math.asin(event.values[2] / 9.81) * (180 / Math.PI));

		// mTurnedDown is set only on the reading that turns the screen down, so the four
		// animations start once and play through; a face-up reading clears mFacingDown again,
		// and a NaN reading changes neither.
		if (zTilt < 0) {
			// Trace: tilts of -30°, -30°, 20°, -10° leave mTurnedDown true, false, false, true, so
			// the four animations start on the first and fourth readings.
			mTurnedDown = !mFacingDown;
			mFacingDown = true;

		} else if (zTilt >= 0) {
			mFacingDown = false;
		}

		if (mTurnedDown) {
			// Without this check, a face-up reading that follows a turn-down would find
			// mTurnedDown still true and restart the animations.
			if (zTilt < 0) {
				mImageView12.startAnimation(mAnim12);
				mImageView122.startAnimation(mAnim122);
				mImageView1222.startAnimation(mAnim1222);
				mImageView12222.startAnimation(mAnim12222);
			}

		}

	}

}
