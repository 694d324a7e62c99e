/*
 * Robolectric tests of the entry screens. LoginRegisterActivity routes either to login or straight
 * to HomeActivity. LoginActivity validates its input, logs in against the test backend, remembers
 * the account and offers a call for a forgotten password. Tests that need a server account create
 * one with newShop and read its initial password from the backend; session state is checked
 * through app().getUserSession().
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.HomeActivity;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	@Test
	public void launcherOffersLogInAndRegister() {
		// With no session the launcher stays open, and its login button starts LoginActivity.
		LoginRegisterActivity launcher = Robolectric.setupActivity(LoginRegisterActivity.class);
		assertEquals("登录", ((Button) launcher.findViewById(R.id.button_login)).getText().toString());
		assertEquals("注册", ((Button) launcher.findViewById(R.id.button_register)).getText().toString());
		assertFalse(launcher.isFinishing());
		click(launcher, R.id.button_login);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInShopGoesStraightHome() {
		// A stored user with a token is enough for the launcher to treat the shop as logged in. It
		// finishes at once and starts HomeActivity, which the test then builds from that same
		// intent.
		ServiceUserInfo user = new ServiceUserInfo();
		user.setmUserToken("token");
		app().getUserSession().setUserInfo(user);
		LoginRegisterActivity launcher = Robolectric.setupActivity(LoginRegisterActivity.class);
		assertTrue(launcher.isFinishing());
		Intent home = shadowOf(launcher).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		assertEquals("首页", ((TextView) homeActivity.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void shopLogsInAndIsRemembered() throws Exception {
		final JSONObject shop = newShop();
		final String phone = shop.getString("LiaisonsPhone");
		// Gives the shop one unread message before login. The server counts messages with Status 0
		// as unread, so the count cached after login must become 1.
		backend.sendMessage(shop.getString("Pid"), 0, "欢迎加入", "欢迎加入平台");
		final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.user_name_edit, phone);
		// The password is the random six-character one the backend texted when newShop opened the
		// account.
		type(login, R.id.user_password_edit, backend.passwordOf(phone));
		click(login, R.id.login_button);
		// Success finishes the login screen, starts HomeActivity and puts the shop's Pid into the
		// session.
		waitUntil(() -> login.isFinishing());
		assertEquals(HomeActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(app().getUserSession().isLoggedIn());
		assertEquals(shop.getString("Pid"), app().getUserSession().getUserInfo().getmPid());
		// The unread count request carries the new token: the stand-in answers it only for this shop.
		waitUntil(() -> UserLoginCache.getUnreadCount() == 1);

		// A fresh login screen comes prefilled with the phone of the last successful login.
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(phone, ((EditText) again.findViewById(R.id.user_name_edit)).getText().toString());
	}

	@Test
	public void emptyAccountOrPasswordIsRefused() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// Checks run in order, the account first and then the password, each with its own toast,
		// before any request is sent.
		click(login, R.id.login_button);
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.user_name_edit, "13800000000");
		click(login, R.id.login_button);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		String phone = newShop().getString("LiaisonsPhone");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.user_name_edit, phone);
		// The server rejects the pair with Status 1 and its message. The app shows that message as
		// a toast, stays on the screen, starts nothing and keeps no session.
		type(login, R.id.user_password_edit, "wrong");
		click(login, R.id.login_button);
		waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(app().getUserSession().isLoggedIn());
	}

	@Test
	public void forgotPasswordCallsTheContactPhone() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// The wait needs a showing dialog that also has publish_text, so another dialog shown
		// first does not satisfy it. That text must carry the contact phone from the seed.
		click(login, R.id.forget_password_button);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.publish_text) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.publish_text)).getText().toString().contains("4008001234"));
		// Confirming starts an ACTION_CALL intent for that number.
		dialog.findViewById(R.id.button_multi_ok).performClick();
		Intent call = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
	}
}
