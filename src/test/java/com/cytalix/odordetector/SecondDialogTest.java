/*
 * Checks the dialog that asks whether to show the second message again, and the two flags behind
 * it. The first two tests set the flag, open a screen so the dialog shows, press OK with the box
 * ticked or not, and read the outcome from the flag or from whether a later screen shows a new
 * dialog; the third checks defaults and that the flags are stored apart.
 */
package com.cytalix.odordetector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondDialogTest {

	private static PrefrenceImpl prefs() {
		return PrefrenceImpl.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void tickedOkClosesDialogAndNextScreenShowsNone() {
		// Saved true first so the dialog shows whatever state an earlier test left.
		prefs().saveshowSecondmessageAgain(true);
		Robolectric.buildActivity(First.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SecondDialog && dialog.isShowing());

		((CheckBox) dialog.findViewById(R.id.dont_show_again)).performClick();
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());

		Robolectric.buildActivity(Second.class).setup();
		// The latest dialog is still the one closed above, so Second showed none after the ticked
		// box saved false.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void untickedOkKeepsFlagTrue() {
		prefs().saveshowSecondmessageAgain(true);
		Robolectric.buildActivity(Third.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(prefs().getShowSecondMessageAgain());
	}

	@Test
	public void flagsReadTrueUntilSavedAndEachKeepsItsOwnValue() throws Exception {
		// A fresh instance on this test's application, whose preferences hold nothing yet.
		Field instance = PrefrenceImpl.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the receiver is null; clearing it makes getInstance build a new
		// instance.
		instance.set(null, null);
		PrefrenceImpl prefs = prefs();
		assertTrue(prefs.getShowFirstMessageAgain());
		assertTrue(prefs.getShowSecondMessageAgain());

		prefs.saveshowFirstmessageAgain(false);
		assertFalse(prefs.getShowFirstMessageAgain());
		// Saving one flag leaves the other at its default.
		assertTrue(prefs.getShowSecondMessageAgain());

		prefs.saveshowFirstmessageAgain(true);
		prefs.saveshowSecondmessageAgain(false);
		assertTrue(prefs.getShowFirstMessageAgain());
		assertFalse(prefs.getShowSecondMessageAgain());
	}
}
