/*
 * Drives the cue screens on the main looper and checks, through the shadow SoundPool, which raw
 * resource each tap or tick plays. Each road and light button is matched to its own sound. The
 * light test is stepped second by second through its eight cues and the closing chime. Back or
 * destroy must leave no tick pending.
 */
package com.zenrivo.kemusan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

public class CueScreensTest extends AppTest {
	@Test
	public void eachRoadCueButtonPlaysItsOwnSound() throws Exception {
		MainActivity main = open(start(MenuActivity.class), R.id.lukao, MainActivity.class);
		// ids and raws pair up by index, so a reordered or missing entry fails on that one button.
		assertButtonsPlay(main,
				new int[] {R.id.qibu, R.id.zhixian, R.id.biangeng, R.id.jiadang, R.id.zuozhuan, R.id.youzhuan, R.id.chaoche,
						R.id.diaotou, R.id.zhixing, R.id.renxing, R.id.xuexiao, R.id.gongjiao, R.id.huiche, R.id.tingche},
				new int[] {R.raw.qibu, R.raw.zhixian, R.raw.biangeng, R.raw.jiadang, R.raw.zuozhuan, R.raw.youzhuan, R.raw.chaoche,
						R.raw.diaotou, R.raw.zhixing, R.raw.renxing, R.raw.xuexiao, R.raw.gongjiao, R.raw.huiche, R.raw.tingche});
	}

	@Test
	public void eachLightButtonPlaysItsOwnSoundAndTheLastOpensTheTest() throws Exception {
		DengActivity deng = open(start(MenuActivity.class), R.id.dengguang, DengActivity.class);
		assertButtonsPlay(deng,
				new int[] {R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d7, R.id.d8},
				new int[] {R.raw.dyejian, R.raw.dhuiche, R.raw.dyuanguang, R.raw.dhuiche2, R.raw.dgenche, R.raw.dwu, R.raw.dguzhang});
		// The chime is checked on deng's pool, so the d81 tap plays it on the light screen itself
		// before the test screen opens.
		open(deng, R.id.d81, Deng2Activity.class);
		assertTrue(sounds(deng).wasResourcePlayed(R.raw.ding));
	}

	@Test
	public void d6PicksEitherSharpBendSound() throws Exception {
		DengActivity deng = start(DengActivity.class);
		ShadowSoundPool sounds = sounds(deng);
		// If d6 gives each sound even odds, all 60 clicks landing on one side has a chance of
		// 2^-59, so the both-positive check is practically certain.
		for (int i = 0; i < 60; i++) {
			deng.findViewById(R.id.d6).performClick();
		}
		int one = sounds.getResourcePlaybacks(R.raw.djiwan).size();
		int two = sounds.getResourcePlaybacks(R.raw.djiwan2).size();
		// Every click must play exactly one of the two sounds, so the counts sum to the number of
		// clicks.
		assertEquals(60, one + two);
		assertTrue(one > 0 && two > 0);
	}

	@Test
	public void lightTestPlaysEachCueInTurnThenEnds() throws Exception {
		Deng2Activity test = open(start(DengActivity.class), R.id.d81, Deng2Activity.class);
		ShadowSoundPool sounds = sounds(test);
		TextView item = (TextView) test.findViewById(R.id.xiangmu);
		// 0 marks the sharp-bend slot, as in Deng2Activity.CUES, where either bend sound counts.
		int[] cues = {R.raw.dyejian, R.raw.dyuanguang, R.raw.dhuiche, R.raw.dhuiche2, R.raw.dgenche, 0, R.raw.dwu, R.raw.dguzhang};
		String[] labels = {"夜间行驶", "远光", "会车", "会车二", "跟车", "急弯", "雾天", "故障"};
		// After 2 s n_time is 2, and the first cue needs n_time % 10 == 3, so nothing has played
		// yet.
		seconds(2);
		assertEquals(0, sounds.getResourcePlaybacks(R.raw.dyejian).size());
		for (int i = 0; i < cues.length; i++) {
			// Cue i fires at n_time 10*i+3: one more second reaches 3, then each step adds 10 (cue
			// 7 at 73).
			seconds(i == 0 ? 1 : 10);
			assertEquals(labels[i], item.getText().toString());
			// Requiring exactly one playback catches a cue fired twice within a 10-second step.
			assertTrue(cues[i] == 0 ? sounds.wasResourcePlayed(R.raw.djiwan) || sounds.wasResourcePlayed(R.raw.djiwan2)
					: sounds.getResourcePlaybacks(cues[i]).size() == 1);
		}
		// At n_time 83, i = 8 equals CUES.length, so the chime plays and the runnable removes
		// itself.
		seconds(10);
		assertEquals("结束", item.getText().toString());
		assertTrue(sounds.wasResourcePlayed(R.raw.ding));
		assertFalse(test.handler.hasCallbacks(test.runnable));
	}

	@Test
	public void backInTheLightTestStopsIt() throws Exception {
		Deng2Activity test = start(Deng2Activity.class);
		seconds(5);
		// The runnable reposts itself every second, so Back must drop that pending post as well as
		// finish.
		assertFalse(key(test, KeyEvent.KEYCODE_BACK));
		assertTrue(test.isFinishing());
		assertFalse(test.handler.hasCallbacks(test.runnable));
	}

	@Test
	public void destroyingTheLightTestStopsIt() {
		ActivityController<Deng2Activity> controller = Robolectric.buildActivity(Deng2Activity.class).setup();
		seconds(5);
		// onDestroy removes the callback; without it the tick would keep firing into a dead
		// screen.
		controller.destroy();
		assertFalse(controller.get().handler.hasCallbacks(controller.get().runnable));
	}

	private static void assertButtonsPlay(Activity screen, int[] ids, int[] raws) throws Exception {
		ShadowSoundPool sounds = sounds(screen);
		for (int i = 0; i < ids.length; i++) {
			// Clearing before each tap makes the check see this click's sound, not one left over
			// from an earlier button.
			sounds.clearPlayed();
			screen.findViewById(ids[i]).performClick();
			assertTrue(sounds.wasResourcePlayed(raws[i]));
		}
	}
}
