/*
 * Shows an animated screen with a banner ad and reacts to the phone being turned face down.
 * Creation loads the layout, requests an ad, may show a dialog depending on a stored preference,
 * pairs icon views with loaded animations and starts listening to the accelerometer. When the
 * window gains focus, six icon animations play, and each accelerometer reading that first turns
 * the screen downward starts four more. The sensor listener is registered on create and resume and
 * removed on pause.
 */
package com.cytalix.odordetector;

import android.app.Activity;
import android.content.Context;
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

public class Third extends Activity implements SensorEventListener
{
    /**
     * True after a face-down reading and false after a face-up one, so onSensorChanged can tell a
     * new turn from a screen that stays down.
     */
    private boolean mFacingDown = false;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Animation mAnimIcon13;
    private Animation mAnimIcon133;
    private Animation mAnimIcon1333;
    private Animation mAnimIcon13333;
    private Animation mAnimation;
    private Animation mAnimIcon2;
	private Animation mAnimIcon3;
	private Animation mAnimIcon33;
	private Animation mAnimIcon4;
	private Animation mAnimIcon44;
	private Animation mAnimIcon5;
	private Animation mAnimIcon55;
	private Animation mAnimIcon6;
	/**
	 * Set only by the reading that changes face-up to face-down, and it gates the four animations
	 * in onSensorChanged.
	 */
	private boolean mTurnedDown;
	private Animation mAnimIcon7;
    private ImageView mIcon;
    
    private ImageView mIcon2;
    private ImageView mIcon3;
   
    private ImageView mIcon133;
    private ImageView mIcon4;
    private ImageView mIcon5;
    private ImageView mIcon6;
    private ImageView mIcon8;
    private ImageView mIcon33;
    
    private ImageView mIcon44;
    private ImageView mIcon55;
    private ImageView mIcon7;
    private ImageView mIcon13;
    private ImageView mIcon1333;
    private ImageView mIcon13333;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third);

        //admob
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // An empty builder gives a request with no extra targeting, and loadAd fills the banner
        // from the layout in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        // Shown on every creation as long as the stored preference returns true.
        if(PrefrenceImpl.getInstance(Third.this).getShowSecondMessageAgain())
		{
			SecondDialog secdialog = new SecondDialog(this);
			// The title feature has to be requested before show, while the dialog window has no
			// content yet.
			secdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			secdialog.show();
		}

        // Each animation is only loaded here and played later, from onWindowFocusChanged or
        // onSensorChanged.
        mIcon13 = (ImageView) findViewById(R.id.icon13);  //transparent white box
     	mAnimIcon13 = AnimationUtils.loadAnimation(this, R.anim.view_animation);
     	
     	mIcon133 = (ImageView) findViewById(R.id.icon133);  //transparent white box2
      	mAnimIcon133 = AnimationUtils.loadAnimation(this, R.anim.view_animation2);
        
      	
       
                
        mIcon3  = (ImageView) findViewById(R.id.icon3);  //left child
        mAnimIcon3 = AnimationUtils.loadAnimation(this, R.anim.view_animation3);
        
       
        
        mIcon33  = (ImageView) findViewById(R.id.icon33);  //left adult
        mAnimIcon33= AnimationUtils.loadAnimation(this, R.anim.view_animation33);
        
         
        mIcon4  = (ImageView) findViewById(R.id.icon4);   //right child
        mAnimIcon4 = AnimationUtils.loadAnimation(this, R.anim.view_animation4);
        
        
       
        
        mIcon44  = (ImageView) findViewById(R.id.icon44);  //right adult
     	mAnimIcon44= AnimationUtils.loadAnimation(this, R.anim.view_animation44);
           
        mIcon5  = (ImageView) findViewById(R.id.icon5);   //circle
     	mAnimIcon5 = AnimationUtils.loadAnimation(this, R.anim.view_animation5);
        
    
        
        mIcon55  = (ImageView) findViewById(R.id.icon55);   //line
     	mAnimIcon55= AnimationUtils.loadAnimation(this, R.anim.view_animation55);
     	
     	mIcon1333  = (ImageView) findViewById(R.id.icon1333);   //Your Entire
     	mAnimIcon1333 = AnimationUtils.loadAnimation(this, R.anim.view_animation6);
        
      
     	mIcon13333  = (ImageView) findViewById(R.id.icon13333);   //here
     	mAnimIcon13333= AnimationUtils.loadAnimation(this, R.anim.view_animation7);
         
     	
        
       
        // The accelerometer's readings drive onSensorChanged, and getDefaultSensor gives null on a
        // device that has none.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restores the listener that onPause removed, and this also runs right after onCreate.
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override
    protected void onPause() {
    	
        super.onPause();
        // Stops readings while the activity is paused, so no animation starts then and the sensor
        // is not kept running for it.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		// Whenever a configuration change reaches this activity, it asks for portrait orientation
		// again.
		super.onConfigurationChanged(newConfig);
		// Keep the screen in portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns when the activity first appears and again after the dialog or another
        // window closes, so these six animations restart each time.
        if(hasFocus)
        {
           
            mIcon3.startAnimation(mAnimIcon3);
            mIcon4.startAnimation(mAnimIcon4);
            mIcon5.startAnimation(mAnimIcon5);
            mIcon55.startAnimation(mAnimIcon55);
            mIcon33.startAnimation(mAnimIcon33);
            mIcon44.startAnimation(mAnimIcon44);
            
            
        }

    }
    @Override
    public void onSensorChanged(SensorEvent event) {
    	
        // Tilt of the z axis in degrees, from the accelerometer reading
        // A z reading of -4.905 gives asin(-0.5), about -30 degrees. Any negative z gives a
        // negative angle, so only its sign matters below. A reading past 9.81 either way, as when
        // the phone is shaken, makes asin return NaN, and NaN < 0 is false.
        float zTilt = (float) (Math.asin(event.values[2] / 9.81) * (180 / Math.PI));
		
        
        	// Screen facing down
        	if(zTilt  < 0)
        	{
        		// Latched only on the reading that turns the screen down, so the animations
        		// start once and play through; a face-up reading clears mFacingDown
        		// again, and a NaN reading changes neither.
        		mTurnedDown=!mFacingDown;
        		mFacingDown = true;
        	}
        	else if (zTilt >= 0) mFacingDown = false;
        	
        // Both tests must hold, so a true left in mTurnedDown after a face-up or NaN reading
        // starts nothing, because zTilt is then not negative.
        if (mTurnedDown) 
        
        	if (zTilt < 0) 
        	{
        		// The four views start together, each with the animation loaded for it in
        		// onCreate, and a later downward turn starts them again.
        		mIcon13.startAnimation(mAnimIcon13);
        		mIcon133.startAnimation(mAnimIcon133);
        		mIcon1333.startAnimation(mAnimIcon1333);
        		mIcon13333.startAnimation(mAnimIcon13333);
        		
        		
        	
        		
        	}
         
        }
        
        
    }
