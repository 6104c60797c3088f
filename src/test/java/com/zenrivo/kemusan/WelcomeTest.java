/*
 * Checks the splash screen. Its sound is playing at once, and Back and Menu are swallowed. After
 * exactly five seconds it starts the menu with a fade pair and finishes. If destroyed earlier, it
 * starts nothing.
 */
package com.zenrivo.kemusan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WelcomeTest extends AppTest {
	@Test
	public void playsWelcomeThenFadesToMenuAfterFiveSeconds() throws Exception {
		Welcome welcome = start(Welcome.class);
		assertTrue(((MediaPlayer) field(welcome, "hy")).isPlaying());
		// Both keys return true, so neither can leave the splash early.
		assertTrue(key(welcome, KeyEvent.KEYCODE_BACK));
		assertTrue(key(welcome, KeyEvent.KEYCODE_MENU));

		// At four seconds the delayed start has not fired yet; the next second triggers it.
		seconds(4);
		assertFalse(welcome.isFinishing());
		seconds(1);
		started(welcome, MenuActivity.class);
		assertEquals(R.anim.alpha_in, shadowOf(welcome).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.alpha_out, shadowOf(welcome).getPendingTransitionExitAnimationResourceId());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void destroyedBeforeFiveSecondsOpensNoMenu() {
		ActivityController<Welcome> controller = Robolectric.buildActivity(Welcome.class).setup();
		seconds(2);
		controller.destroy();
		// Running well past the five-second mark proves the destroyed splash left nothing
		// scheduled to start the menu.
		seconds(5);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
