/*
 * Follows the menu into the About and requirements screens. About's share button must play the
 * chime and start a chooser around a plain-text send ending with the download link. The
 * requirements screen must show the scoring rule. Both screens finish on Back while reporting the
 * key as unhandled.
 */
package com.zenrivo.kemusan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class InfoScreensTest extends AppTest {
	@Test
	public void shareOffersTheDownloadTextThroughAChooser() throws Exception {
		AboutActivity about = open(start(MenuActivity.class), R.id.about, AboutActivity.class);
		about.findViewById(R.id.share).performClick();
		assertTrue(sounds(about).wasResourcePlayed(R.raw.ding));
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://download.example/app/kemusan/newest/kemusan.apk"));
		assertFalse(key(about, KeyEvent.KEYCODE_BACK));
		assertTrue(about.isFinishing());
	}

	@Test
	public void requirementsShowTheScoringAndBackFinishes() {
		YaoqiuActivity yaoqiu = open(start(MenuActivity.class), R.id.yaoqiu, YaoqiuActivity.class);
		// The text is taken as the first child of the content root, so reordering the layout
		// breaks this lookup.
		TextView text = (TextView) ((ViewGroup) shadowOf(yaoqiu).getContentView()).getChildAt(0);
		assertTrue(text.isShown() && text.getText().toString().contains("满分100分，成绩达到90分的为合格"));
		assertFalse(key(yaoqiu, KeyEvent.KEYCODE_BACK));
		assertTrue(yaoqiu.isFinishing());
	}
}
