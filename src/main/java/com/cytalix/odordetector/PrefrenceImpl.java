/*
 * Lazily created singleton that keeps two boolean flags in a private SharedPreferences file and
 * reads each back with a default of true. The getters and setters all use the static preferences
 * handle that getInstance sets when it first builds the instance. Each setter writes with
 * commit(), which finishes the write before returning.
 */
package com.cytalix.odordetector;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefrenceImpl {

	private static final String PREFRENCE_NAME = "PREFRENCE_NAME";

	private static final String TAG_WELCOME_MESSAGE = "TAG_WEllCOMEMESSAGE";
	private static final String TAG_SHOW_MESSAGE_AGAIN = "TAG_SHOW_MESSAGE_AGAIN";

	/**
	 * Static, so it is set once by the first getInstance call and shared by every caller.
	 */
	private static SharedPreferences shp;
	private static Context ctx;
	private static volatile PrefrenceImpl instance = null;

	private PrefrenceImpl() {

	}

	/**
	 * Double-checked: the lock is taken only while instance is null. Only the first caller's
	 * application context is kept; later context arguments are ignored.
	 */
	public static PrefrenceImpl getInstance(Context context) {
		if (instance == null) {
			synchronized (PrefrenceImpl.class) {
				if (instance == null) {
					instance = new PrefrenceImpl();

					ctx = context.getApplicationContext();
					shp = ctx.getSharedPreferences(PREFRENCE_NAME,
							Context.MODE_PRIVATE);
				}
			}
		}
		return instance;
	}

	public void saveshowFirstmessageAgain(boolean shouldShow) {
		SharedPreferences.Editor editor = shp.edit();
		editor.putBoolean(TAG_WELCOME_MESSAGE, shouldShow);
		editor.commit();
	}

	public boolean getShowFirstMessageAgain() {
		// True while nothing has been saved under this key.
		return shp.getBoolean(TAG_WELCOME_MESSAGE, true);
	}

	public void saveshowSecondmessageAgain(boolean shouldShow) {
		SharedPreferences.Editor editor = shp.edit();
		editor.putBoolean(TAG_SHOW_MESSAGE_AGAIN, shouldShow);
		editor.commit();
	}

	public boolean getShowSecondMessageAgain() {
		return shp.getBoolean(TAG_SHOW_MESSAGE_AGAIN, true);
	}

}
