/*
 * Drives the mock road test on the main looper with exact seconds. The mission dialog's OK starts
 * the clock, and the first item and its sound come at 0:03. The item has changed by 10:40, and at
 * 20:00 the end sound plays and the tick stops. The closing dialog's OK then finishes the screen.
 * Back must ask through a second dialog before finishing, and both that path and destroy must
 * leave no tick pending.
 */
package com.zenrivo.kemusan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

public class TestActivityTest extends AppTest {
	@Test
	public void runsFromTheMissionToTheEndAtTwentyMinutes() throws Exception {
		TestActivity test = open(start(MenuActivity.class), R.id.moni, TestActivity.class);
		ShadowSoundPool sounds = sounds(test);
		TextView time = (TextView) test.findViewById(R.id.textView4);
		TextView item = (TextView) test.findViewById(R.id.xiangmu);
		tapOk(ShadowDialog.getLatestDialog());
		// The clock already reads 0:01 right after OK, so two more seconds reach 0:03.
		assertEquals("0分1秒", time.getText().toString());
		seconds(2);
		assertEquals("0分3秒", time.getText().toString());
		assertEquals("起步", item.getText().toString());
		assertTrue(sounds.wasResourcePlayed(R.raw.qibu));
		// From 0:03, adding 637 seconds gives 640 seconds, which is 10:40.
		seconds(10 * 60 + 37);
		assertEquals("10分40秒", time.getText().toString());
		assertEquals("直线行驶", item.getText().toString());

		// 640 plus 560 seconds is 1200 seconds, exactly the 20-minute end.
		seconds(9 * 60 + 20);
		assertEquals("20分0秒", time.getText().toString());
		assertTrue(sounds.wasResourcePlayed(R.raw.jieshu));
		assertFalse(test.handler.hasCallbacks(test.runnable));
		tapOk(ShadowDialog.getLatestDialog());
		assertTrue(test.isFinishing());
	}

	@Test
	public void backAsksThenStopsTheTick() {
		TestActivity test = start(TestActivity.class);
		tapOk(ShadowDialog.getLatestDialog());
		seconds(5);
		// Kept so the check below can prove Back opens a new dialog rather than leaving the
		// mission one on top.
		Dialog mission = ShadowDialog.getLatestDialog();
		key(test, KeyEvent.KEYCODE_BACK);
		Dialog breakalert = ShadowDialog.getLatestDialog();
		assertTrue(breakalert != mission && breakalert.isShowing());
		assertFalse(test.isFinishing());
		tapOk(breakalert);
		assertTrue(test.isFinishing());
		assertFalse(test.handler.hasCallbacks(test.runnable));
	}

	@Test
	public void destroyMidSessionStopsTheTick() {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
		tapOk(ShadowDialog.getLatestDialog());
		seconds(5);
		controller.destroy();
		assertFalse(controller.get().handler.hasCallbacks(controller.get().runnable));
	}

	private static void tapOk(Dialog dialog) {
		dialog.findViewById(R.id.okbtn).performClick();
	}
}
