/*
 * Screen built on the forth layout that loads a banner ad, shows a prompt dialog while the stored
 * flag allows it, and runs two sets of view animations. Six animations start whenever the window
 * gains focus. Four others, on the icon14 to icon14444 views, start when the accelerometer reports
 * that the device has just turned face down. Sensor readings arrive only between onResume and
 * onPause, and two boolean fields carry the face-down state from one reading to the next.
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

public class Forth extends Activity implements SensorEventListener {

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
	private Animation mAnim14;
	private Animation mAnim144;
	private Animation mAnim1444;
	private Animation mAnim14444;
	private ImageView mImageView14;
	private ImageView mImageView144;
	private ImageView mImageView1444;
	private ImageView mImageView14444;
	/**
	 * Whether the latest reading with a defined tilt was face down; its false start makes the
	 * first face-down reading count as a turn.
	 */
	private boolean mFacingDown = false;
	/**
	 * Written only in the face-down branch, so a face-up reading keeps its old value; this is why
	 * onSensorChanged checks the current tilt again before animating.
	 */
	private boolean mTurnedDown;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forth);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The getter yields true until false is saved for its key, so the dialog shows each time
		// this screen is created until then.
		if (PrefrenceImpl.getInstance(Forth.this).getShowSecondMessageAgain()) {

			SecondDialog secdialog = new SecondDialog(Forth.this);

			secdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			secdialog.show();
		}
		mImageView2 = (ImageView) findViewById(R.id.icon2);
		mAnim2 = AnimationUtils.loadAnimation(this, R.anim.view_animation2);

		// These six views, through mImageView55, are what onWindowFocusChanged animates.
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

		// The four icon14 views below are the ones onSensorChanged animates; mAnim144 and mAnim2
		// come from the same resource but are separate Animation objects, since each loadAnimation
		// call inflates a new one.
		mImageView1444 = (ImageView) findViewById(R.id.icon1444);
		mAnim1444 = AnimationUtils.loadAnimation(this, R.anim.view_animation6);

		mImageView14444 = (ImageView) findViewById(R.id.icon14444);
		mAnim14444 = AnimationUtils.loadAnimation(this, R.anim.view_animation7);

		mImageView14 = (ImageView) findViewById(R.id.icon14);
		mAnim14 = AnimationUtils.loadAnimation(this, R.anim.view_animation);
		mImageView144 = (ImageView) findViewById(R.id.icon144);
		mAnim144 = AnimationUtils.loadAnimation(this, R.anim.view_animation2);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause drops the listener, so it is added again here when the activity comes back to
		// the front.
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

		// Every configuration change reported to this activity ends in a request for portrait
		// orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);

		// Focus returns whenever a window shown on top closes, so these six animations restart
		// each time, not only after creation.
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
			// the animations start on the first and fourth readings only.
			mTurnedDown = !mFacingDown;
			mFacingDown = true;

		} else if (zTilt >= 0) {
			mFacingDown = false;
		}

		if (mTurnedDown) {
			// mTurnedDown may still be true from the previous reading while this one is face up;
			// this test keeps that reading from restarting the animations.
			if (zTilt < 0) {
				mImageView14.startAnimation(mAnim14);
				mImageView144.startAnimation(mAnim144);
				mImageView1444.startAnimation(mAnim1444);
				mImageView14444.startAnimation(mAnim14444);
			}

		}

	}

}
