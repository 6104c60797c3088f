/*
 * Checks the menu's buttons and their sounds, its two-press Back exit, and the update check that
 * runs when it starts. menuAgainst serves a folder over HTTP and points the JVM's http.proxyPort
 * at it, so the app's own version URL is answered locally. versionFile builds a folder whose
 * version file holds a chosen body. A newer version must show the dialog whose positive button
 * views the apk; an equal version, an unparseable body or no server must show none.
 */
package com.zenrivo.kemusan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

public class MenuActivityTest extends AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Set by menuAgainst so a test can read the intents started by the menu that raised the
	 * dialog.
	 */
	private MenuActivity menu;

	@Test
	public void eachButtonOpensItsScreenWithItsSound() throws Exception {
		MenuActivity menu = start(MenuActivity.class);
		ShadowSoundPool sounds = sounds(menu);
		int[] ids = {R.id.dengguang, R.id.lukao, R.id.yaoqiu, R.id.moni, R.id.about};
		Class<?>[] screens = {DengActivity.class, MainActivity.class, YaoqiuActivity.class, TestActivity.class, AboutActivity.class};
		for (int i = 0; i < ids.length; i++) {
			sounds.clearPlayed();
			menu.findViewById(ids[i]).performClick();
			// The first four buttons play ding and the fifth, about, plays qidisheng, so the split
			// at 4 depends on the order of ids.
			assertTrue(sounds.wasResourcePlayed(i < 4 ? R.raw.ding : R.raw.qidisheng));
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backTwiceWithinASecondExits() {
		MenuActivity menu = start(MenuActivity.class);
		// The first Back is consumed and only shows the toast; the second press, with no time
		// passing, finishes.
		assertTrue(key(menu, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出系统", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		assertFalse(key(menu, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void newerVersionOnServerOffersTheApk() throws Exception {
		AlertDialog dialog = menuAgainst(UpdateServer.FILES);
		assertTrue(dialog.isShowing());
		assertEquals("检测到新版本，立即更新吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog dispatches button clicks through a handler message, so the looper is drained
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://download.example/app/kemusan/newest/kemusan.apk", view.getDataString());
	}

	@Test
	public void noDialogForSameVersionBadBodyOrNoServer() throws Exception {
		// A body of 1 does not exceed the installed version code, and a non-number makes
		// getServerVersionCode return -1, so neither shows a dialog.
		assertNull(menuAgainst(versionFile("1")));
		assertNull(menuAgainst(versionFile("not a number")));
		// The build's proxy port is closed: nothing answers.
		start(MenuActivity.class).findViewById(R.id.moni).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private Path versionFile(String body) throws Exception {
		Path root = folder.newFolder().toPath();
		// The server maps the request path onto root, so the file must sit at the path the version
		// URL asks for.
		Path file = root.resolve("app/kemusan/newest/version.txt");
		Files.createDirectories(file.getParent());
		Files.write(file, body.getBytes("UTF-8"));
		return root;
	}

	/** Starts MenuActivity with the app's update URL served from root; the update dialog, if any. */
	private AlertDialog menuAgainst(Path root) throws Exception {
		UpdateServer server = new UpdateServer(root);
		// The previous port is restored in finally, so later menus again reach the closed proxy
		// port and get no answer.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		try {
			// The update check happens while start runs, so the server is still up here and
			// stopped only afterwards.
			menu = start(MenuActivity.class);
			return ShadowAlertDialog.getLatestAlertDialog();
		} finally {
			System.setProperty("http.proxyPort", port);
			server.stop();
		}
	}
}
