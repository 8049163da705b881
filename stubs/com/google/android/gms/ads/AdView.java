/*
 * Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves. It holds
 * only what the screens call: a View that a layout inflates, and loadAd. It makes no network
 * request and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the request and loads nothing: this stand-in has no ad service behind it. */
	public void loadAd(AdRequest adRequest) {
	}
}
