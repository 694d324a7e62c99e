/*
 * Robolectric tests of SettingActivity against the test backend: the version and cache-size
 * labels, the confirm-then-clear cache flow, the update check and download, and logout. Each test
 * builds the activity with setupActivity and drives it through view ids and the dialog that shows.
 * It then checks toasts, labels, files under StoragePaths.rootDir and the user session. The update
 * and logout tests depend on backend state: its seeded Version entry, its download counter and the
 * tokens it has issued.
 */
package com.cybelor.repairhelperfactorys.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.StoragePaths;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;
import com.cybelor.repairhelperfactorys.uesr.activity.LoginRegisterActivity;
import com.cybelor.repairhelperfactorys.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTestBase {

	/**
	 * Writes a file of the given number of zero bytes into StoragePaths.rootDir, so the cache
	 * label has a known size. FileOutputStream does not create missing folders, so this throws if
	 * rootDir is gone.
	 */
	private static void file(String name, int bytes) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(StoragePaths.rootDir, name));
		out.write(new byte[bytes]);
		out.close();
	}

	@Test
	public void showsVersionAndCacheSize() throws Exception {
		// Clears what earlier tests left in rootDir so that only the two files below count: 2048 +
		// 1024 = 3072 bytes, and 3072 / 1024 is shown as "3.00KB".
		CommonUtils.deleteDirectory(StoragePaths.rootDir, false);
		file("a.jpg", 2048);
		file("b.jpg", 1024);
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("V 1.0", text(setting, R.id.local_version));
		assertEquals("3.00KB", text(setting, R.id.cache));
	}

	@Test
	public void clearCacheAsksFirst() throws Exception {
		file("a.jpg", 2048);
		UserLoginCache.setUnreadCount(5);
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		String size = text(setting, R.id.cache);
		// The first round presses cancel, which must leave both the label and the file as they
		// were.
		click(setting, R.id.clear_cache);
		shownDialog().findViewById(R.id.button_multi_cacel).performClick();
		assertEquals(size, text(setting, R.id.cache));
		assertTrue(new File(StoragePaths.rootDir, "a.jpg").exists());

		// The second round confirms. Then the "缓存已清除" (cache cleared) toast shows and the label
		// drops to "0Kb", spelled differently from the "KB" of a non-empty cache. rootDir itself
		// is gone, and the unread count of 5 set above is reset to 0 as part of the clearing.
		click(setting, R.id.clear_cache);
		shownDialog().findViewById(R.id.button_multi_ok).performClick();
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertEquals("0Kb", text(setting, R.id.cache));
		assertFalse(new File(StoragePaths.rootDir).exists());
		assertEquals(0, UserLoginCache.getUnreadCount());
	}

	@Test
	public void checksForAnUpdateAndDownloadsIt() throws Exception {
		// The test edits the backend's seeded newest version in place. The server sets IsUpdate
		// only when that number is greater than the one the app sends, so 1 gives the "已安装了最新版本"
		// toast and 2 gives the update offer.
		JSONObject version = backend.seed.getJSONObject("Version");
		version.put("VersionNumber", 1);
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		click(setting, R.id.update);
		waitUntil(() -> "已安装了最新版本".equals(ShadowToast.getTextOfLatestToast()));

		version.put("VersionNumber", 2);
		click(setting, R.id.update);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
		// Declining with the negative button must close the offer. The main looper is idled so the
		// dismissal is processed before isShowing is checked.
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());

		// Reads the counter before accepting, because the server adds one to it on every fetch of
		// the package.
		int downloads = backend.downloads;
		click(setting, R.id.update);
		// Waits for a dialog other than the declined one, so that the positive button pressed next
		// belongs to the new offer.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting shows a ProgressDialog during the download. The test then waits until the
		// counter has risen by exactly one and that dialog has closed.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		final Dialog progress = ShadowAlertDialog.getLatestAlertDialog();
		waitUntil(() -> backend.downloads == downloads + 1 && !progress.isShowing());
		// The package is not this app signed like it, so it is deleted and no installer opens.
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"RepairHelperFactorys.apk");
		assertFalse(apk.exists());
		assertNull(shadowOf(setting).getNextStartedActivity());
	}

	@Test
	public void logoutDropsTheSession() throws Exception {
		// newShop and logIn give a session with a token the server really issued; the token is
		// kept to probe the server after logout.
		JSONObject shop = newShop();
		String token = logIn(shop).getmUserToken();
		final SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		click(setting, R.id.quit_login);
		// Confirming the logout dialog must finish the screen, start LoginRegisterActivity and
		// clear the local session.
		shownDialog().findViewById(R.id.button_multi_ok).performClick();
		waitUntil(() -> setting.isFinishing());
		assertEquals(LoginRegisterActivity.class.getName(),
				shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		assertFalse(app().getUserSession().isLoggedIn());
		// Replays the old token against GetUnreadCount. The server answers Status 2 when a token
		// names no shop, which shows the logout reached the server and dropped the token there,
		// not only in the app.
		JSONObject request = new JSONObject().put("Head", new JSONObject().put("UserToken", token));
		assertEquals(2, backend.reply("Commons/GetUnreadCount", request.toString())
				.getJSONObject("Head").getInt("Status"));
	}
}
