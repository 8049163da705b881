package com.cytalix.odordetector;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

/**
 * Tells how the detector is used. OK saves whether it shows again: a ticked "Don't show this
 * again" box saves false for the second-message flag.
 */
public class SecondDialog extends Dialog {

	public SecondDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here, not in the constructor: the screens request the window feature after new.
		setContentView(R.layout.second_dialog);

		final CheckBox dontShowAgain = (CheckBox) findViewById(R.id.dont_show_again);
		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefrenceImpl.getInstance(getContext()).saveshowSecondmessageAgain(
						!dontShowAgain.isChecked());
				dismiss();
			}
		});
	}
}
