/*
 * Tests of the app's request layer. The first checks how an AsyncLoadTask reacts to a session
 * token the server does not know, going through RequirementRepository to the test backend. The
 * other two run without the network: how JsonMapper turns entities into JSON and back, and how
 * UserLoginCache stores remembered logins.
 */
package com.cybelor.repairhelperfactorys.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;
import com.cybelor.repairhelperfactorys.entity.AddressInfo;
import com.cybelor.repairhelperfactorys.entity.CacheUserLoginInfo;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.uesr.activity.LoginActivity;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class RequestFrameworkTest extends AppTestBase {

	@Test
	public void staleTokenAsksToLogInAndSkipsSuccess() throws Exception {
		// A token the server never issued, so its shop lookup fails with Status 2 and the message
		// checked below.
		ServiceUserInfo user = new ServiceUserInfo();
		user.setmUserToken("dropped-token");
		app().getUserSession().setUserInfo(user);
		final LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
		final boolean[] succeeded = { false };
		// The task is bound to the LoginActivity screen, which hosts the resulting dialog;
		// onSuccess only records whether it ran.
		RequirementRepository.getInstance().loadUnreadCount(screen.getUserSession(),
				new AsyncLoadTask<Void, Void, Integer>(screen) {
					@Override
					public void onSuccess(Integer count) {
						succeeded[0] = true;
					}
				});
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录已失效，请重新登录", shadowOf(dialog).getMessage().toString());
		// With Status 2 the result never reaches onSuccess.
		assertFalse(succeeded[0]);
		// The positive button sends the user to LoginActivity. Idling the main looper lets the
		// click's work run before the started intent is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void entitiesMapByFieldWithNestedObjects() throws Exception {
		ServiceUserInfo user = new ServiceUserInfo();
		user.setmPid("7");
		AddressInfo address = new AddressInfo();
		address.setmCityName("深圳市");
		user.setmAddress(address);
		// Field names lose their leading m in JSON, so mCityName becomes CityName and mAddress
		// becomes Address, and the nested AddressInfo becomes a nested object. parseObject
		// reverses both.
		JSONObject json = (JSONObject) JsonMapper.toJson(user);
		assertEquals("深圳市", json.getJSONObject("Address").getString("CityName"));
		ServiceUserInfo back = JsonMapper.parseObject(ServiceUserInfo.class, json);
		assertEquals("7", back.getmPid());
		assertEquals("深圳市", back.getmAddress().getmCityName());
	}

	@Test
	public void rememberedLoginKeepsOneEncryptedEntryPerName() {
		// Saving the same user name twice keeps one entry, not two.
		UserLoginCache.saveUserLogin(new CacheUserLoginInfo("13800000001", "old"));
		UserLoginCache.saveUserLogin(new CacheUserLoginInfo("13800000001", "new"));
		List<CacheUserLoginInfo> logins = UserLoginCache.getUserLoginList();
		assertEquals(1, logins.size());
		// The stored password is not the plain text "new".
		assertNotEquals("new", logins.get(0).getmPassWord());
		// The key is this install's own: a fresh store encrypts the same password otherwise.
		UserLoginCache.clear();
		UserLoginCache.saveUserLogin(new CacheUserLoginInfo("13800000001", "new"));
		assertNotEquals(logins.get(0).getmPassWord(), UserLoginCache.getUserLoginList().get(0).getmPassWord());
	}
}
