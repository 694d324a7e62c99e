/*
 * Shared base for the Robolectric tests. Before each test it makes sure one BackendServer exists
 * and writes a setting file naming its URL. Helpers build state on that server directly (shops,
 * logins, requirements at a given status), send app-shaped requests with the session's token, and
 * drive screens by clicking, typing and idling the main looper. Replies arrive on worker threads,
 * so checks after an action go through waitUntil. logIn must run before ask, requirementAt or
 * statusOf, which read the session's user.
 */
package com.cybelor.repairhelperfactorys;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.base.StoragePaths;
import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.BackendServer;

/** Runs the backend stand-in and points the app at it with its own setting file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Created lazily and then reused by every later test, so data that earlier tests left on it
	 * stays there.
	 */
	protected static BackendServer backend;
	/**
	 * Counter behind newShop's phone numbers: the first shop gets 13800000001, the second
	 * 13800000002, so no two shops in one run share a phone.
	 */
	private static int phones = 0;

	@Before
	public void pointAppAtBackend() throws Exception {
		if (backend == null) {
			backend = new BackendServer();
		}
		pointAppAt(backend.baseUrl());
	}

	/**
	 * Runs before each test as well as from openOffline, so a test that went offline leaves the
	 * next test pointed back at the backend. The file is written and closed before
	 * StoragePaths.initStorage() runs.
	 */
	private static void pointAppAt(String server) throws Exception {
		FileWriter config = new FileWriter(new File(Environment.getExternalStorageDirectory(), "factory_config_data.tmp"));
		config.write("server_uri=" + server + ";\n");
		config.close();
		StoragePaths.initStorage();
	}

	/** Opens a screen with the app pointed at a port where nothing answers, once its first request has failed. */
	protected static <T extends Activity> T openOffline(Class<T> screen) throws Exception {
		// Port 0 asks for any free port, and closing the socket at once leaves a loopback port
		// with nothing listening, so the app's requests are refused.
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		free.close();
		pointAppAt("http://127.0.0.1:" + free.getLocalPort() + "/RepairFactoryApi/");
		// The toast count is read before the screen opens, and the next new toast is taken as the
		// sign that the first request has failed.
		final int toasts = ShadowToast.shownToastCount();
		T activity = Robolectric.setupActivity(screen);
		waitUntil(() -> ShadowToast.shownToastCount() > toasts);
		return activity;
	}

	/** The caches keep their preferences in statics, which outlive one test's application. */
	@After
	public void forgetCachedPreferences() throws Exception {
		// The field is looked up by name and set with a null receiver, which works only because it
		// is static; renaming it makes getDeclaredField throw in every test's teardown.
		Field preferences = ServiceUserCache.class.getDeclaredField("preferences");
		preferences.setAccessible(true);
		preferences.set(null, null);
	}

	protected static RepairHelperFactorysApplication app() {
		return (RepairHelperFactorysApplication) RuntimeEnvironment.getApplication();
	}

	/** A shop opened on the stand-in, with a fresh phone number. */
	protected static JSONObject newShop() throws Exception {
		String phone = String.format("138%08d", ++phones);
		return backend.addShop(new JSONObject().put("LiaisonsPhone", phone).put("LiaisonsName", "张三")
				.put("CompanyName", "顺达汽修").put("Telephone", phone)
				.put("Address", new JSONObject().put("CityPid", "4403").put("CityName", "深圳市")
						.put("DistPid", "440305").put("DistName", "南山区").put("DetailAddress", "科技园1号")));
	}

	/** Logs the shop in on the stand-in and hands the reply to the app's session, as login does. */
	protected static ServiceUserInfo logIn(JSONObject shop) throws Exception {
		String phone = shop.getString("LiaisonsPhone");
		// The password is read back from the backend by phone, so no test needs to know it.
		ServiceUserInfo user = JsonMapper.parseObject(ServiceUserInfo.class, backend.login(phone, backend.passwordOf(phone)));
		app().getUserSession().setUserInfo(user);
		return user;
	}

	/** Asks the stand-in as the app does, with the logged-in shop's token; the reply's Body. */
	protected static Object ask(String path, JSONObject body) throws Exception {
		// The Head carries the session user's token, so logIn has to come first; callers cast the
		// returned Body themselves.
		JSONObject request = new JSONObject().put("Body", body).put("Head",
				new JSONObject().put("UserToken", app().getUserSession().getUserInfo().getmUserToken()));
		return backend.reply(path, request.toString()).get("Body");
	}

	/**
	 * A requirement of the logged-in shop, posted and moved on by the stand-in's engineer side to
	 * the status asked: 0 waiting, 1 taken, 2 confirmed, 3 in work, 4 done and priced at reward.
	 */
	protected static String requirementAt(int status, double reward) throws Exception {
		JSONObject posted = new JSONObject().put("PlateNum", "粤B12345").put("CarBrandPid", "B1").put("CarTypePid", "T11")
				.put("LiaisonsPhone", app().getUserSession().getUserInfo().getmLiaisonsPhone()).put("ExpectDoneDate", "2030-1-1  10:00")
				.put("PlainReward", reward).put("IssueDesc", new JSONArray().put(new JSONObject().put("Type", 1).put("TextConntent", "发动机异响")));
		// The new requirement's Pid is read from the first InfoList entry of the publish reply.
		String pid = ((JSONObject) ask("Service/PublishRequirement_V2", new JSONObject().put("Requirement", posted)))
				.getJSONArray("InfoList").getJSONObject(0).getString("Pid");
		// The steps are cumulative: status 3 runs the take, the ConfirmEngineer request and the
		// start, but not the pricing. Values above 4 act like 4, and values below 1 act like 0.
		if (status >= 1) {
			backend.engineerTakes(pid, "E1");
		}
		if (status >= 2) {
			ask("Service/ConfirmEngineer", new JSONObject().put("Pid", pid).put("Reward", "0"));
		}
		if (status >= 3) {
			backend.engineerStarts(pid);
		}
		if (status >= 4) {
			backend.engineerPrices(pid, reward);
		}
		return pid;
	}

	protected static int statusOf(String requirementPid) throws Exception {
		return ((JSONObject) ask("Service/GetRequirementDetail_V2", new JSONObject().put("RequirementPid", requirementPid)))
				.getJSONObject("RequirementInfoDetail").getInt("Status");
	}

	/** The one-button or two-button dialog of base.DialogHelper that shows now. */
	protected static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, so only one still showing counts; otherwise
		// the result is null.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Idles the main looper until the condition holds: replies come in on a worker thread. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The deadline is ten seconds. A condition that is already true returns before any idling;
		// otherwise each round runs what the main looper has queued, then sleeps 5 ms to give
		// worker threads time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses a button of the dialog that shows, once it shows. */
	protected static void press(final int button) throws Exception {
		// Waits for a showing dialog that contains the button id, so a different dialog that shows
		// first is never clicked.
		waitUntil(() -> shownDialog() != null && shownDialog().findViewById(button) != null);
		shownDialog().findViewById(button).performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling after the click runs what it posted to the main thread before the caller checks
		// anything; replies from worker threads still need waitUntil.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
