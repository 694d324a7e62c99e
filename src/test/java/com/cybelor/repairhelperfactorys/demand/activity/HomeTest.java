/*
 * Drives HomeActivity against the BackendServer: its two requirement lists and the tabs that
 * switch them, pull-to-refresh and paging on XListView, the row buttons that move a requirement
 * along, the personal center rows and the profile photo flow. Gestures are built as MotionEvents
 * and dispatched to the list. Rows are read by asking the adapter for views, so positions are
 * shifted past the header. Each test logs in a new shop, so its lists start empty, then creates
 * requirements at set statuses.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.HomeActivity;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.account.activity.AccountBindingActivity;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;
import com.cybelor.repairhelperfactorys.details.activity.DetailsActivity;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.evaluate.activity.EvaluateActivity;
import com.cybelor.repairhelperfactorys.message.activity.MessageActivity;
import com.cybelor.repairhelperfactorys.mywallet.activity.WalletActivity;
import com.cybelor.repairhelperfactorys.pay.activity.PayActivity;
import com.cybelor.repairhelperfactorys.postneeds.activity.PostNeedsActivity;
import com.cybelor.repairhelperfactorys.setting.activity.SettingActivity;
import com.cybelor.repairhelperfactorys.uesr.activity.ChangePassWordActivity;
import com.cybelor.repairhelperfactorys.uesr.activity.ContactActivity;
import com.cybelor.repairhelperfactorys.uesr.activity.ModifyRegisterInfo;
import com.cybelor.repairhelperfactorys.widget.XListView;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestBase {

	private static HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** The rows of a list, without its header and footer. */
	private static int rows(XListView list) {
		// The count leaves out one header at position 0 and one footer at the last position;
		// row(i) reads adapter position i + 1 for the same reason.
		return list.getAdapter().getCount() - 2;
	}

	private static View row(XListView list, int index) {
		// The row is built fresh from the adapter's current item with no convertView, so it
		// reflects the data even when no child is laid out for it.
		return list.getAdapter().getView(index + 1, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A finger goes down at y, moves a few steps to toY and lifts, each event handed to the list as a screen would. */
	private static void drag(XListView list, int y, int toY) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves 50 ms apart with integer division: from y 100 to 301 they land at 150,
			// 200, 250 and 301, and the lift comes 100 ms after the last move.
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_MOVE, 10, y + (toY - y) * i / 4, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	/** A finger pulls the list down from y at its top; the header shows its hint again once the reload is in. */
	private static void pull(final XListView list, int y) throws Exception {
		// The drag covers just over half the list's height. The header is adapter position 0, and
		// its text returning to the hint marks the reload as finished.
		drag(list, y, y + list.getHeight() / 2 + 1);
		waitUntil(() -> "下拉刷新".equals(((TextView) list.getAdapter().getView(0, null, list)).getText().toString()));
	}

	/** A finger scrolls the list to its last row and pulls it up from the lowest child shown, row or footer. */
	private static void pullUp(XListView list) {
		// getCount() includes the header and footer, so count - 2 is the last row; idling lets the
		// list lay out at that position before its children are read.
		list.setSelection(list.getCount() - 2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		int i = list.getChildCount() - 1;
		// Children that are laid out but not shown are skipped, so the finger lands on something
		// visible.
		while (!list.getChildAt(i).isShown()) {
			i--;
		}
		View last = list.getChildAt(i);
		// The touch point is the middle of that child, with its bottom clipped to the list's
		// height.
		int y = (last.getTop() + Math.min(last.getBottom(), list.getHeight())) / 2;
		drag(list, y, y - list.getHeight() / 2 - 1);
	}

	private static String opened(Activity from) {
		// getNextStartedActivity consumes the intent, so successive calls read successive starts.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void tabsSwitchBetweenTheLists() throws Exception {
		logIn(newShop());
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		View unfinished = (View) home.findViewById(R.id.home_unfinished_listview).getParent();
		View end = home.findViewById(R.id.home_end_edtetext);
		assertTrue(unfinished.isShown());
		assertFalse(end.isShown());
		click(home, R.id.home_rgp_btn_yes);
		assertTrue(end.isShown());
		assertFalse(unfinished.isShown());
		click(home, R.id.home_rgp_btn_on);
		assertTrue(unfinished.isShown());

		// A recreated screen switches the lists it restored.
		controller.recreate();
		home = controller.get();
		final XListView list = (XListView) home.findViewById(R.id.home_unfinished_listview);
		// Waiting for the empty view to be set lets the recreated screen finish setting up its
		// list before the tab is clicked.
		waitUntil(() -> list.getEmptyView() != null);
		click(home, R.id.home_rgp_btn_yes);
		assertTrue(home.findViewById(R.id.home_end_edtetext).isShown());
		assertFalse(((View) list.getParent()).isShown());
	}

	@Test
	public void inProgressListPromptsPullsAndPages() throws Exception {
		logIn(newShop());
		HomeActivity home = home();
		final XListView list = (XListView) home.findViewById(R.id.home_unfinished_listview);
		waitUntil(() -> list.getEmptyView() != null && list.getEmptyView().isShown());
		for (int i = 0; i < 12; i++) {
			// Twelve requirements: eleven waiting and, posted last, one taken. A page shows ten,
			// so the last two need paging.
			requirementAt(i == 11 ? 1 : 0, 100);
		}
		// Clicking all_view inside the empty view makes the list load again.
		list.getEmptyView().findViewById(R.id.all_view).performClick();
		waitUntil(() -> rows(list) == 10);
		// Newest first: row 0 is the taken requirement, shown as 待确认, and row 1 is a waiting one.
		View newest = row(list, 0);
		// The plate 粤B12345 is shown with a dot after its first two characters, and brand pid B1
		// is shown as a name.
		assertEquals("粤B•12345", text(newest, R.id.License_button));
		assertEquals("大众", text(newest, R.id.unfinished_carbrandname));
		assertEquals("待确认", text(newest, R.id.release_state));
		assertEquals("待接单", text(row(list, 1), R.id.release_state));
		// Child 0 is the header, so this is the top of the first row, saved for scrolling back
		// later.
		int firstRow = list.getChildAt(1).getTop();
		pullUp(list);
		// Adapter position 11 is the footer: ten rows plus the header come before it.
		TextView footer = (TextView) list.getAdapter().getView(11, null, list);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals("正在加载…", footer.getText().toString());
		waitUntil(() -> rows(list) == 12 && "点击加载更多".equals(footer.getText().toString()));
		// A short page leaves nothing more to load.
		assertEquals(View.GONE, footer.getVisibility());
		// Scrolling back to the first row at its saved offset puts the list at its top before
		// pulling down.
		list.setSelectionFromTop(1, firstRow);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Two pulls from different starting points, one just inside the first row and one at the
		// list's top edge; each refresh cuts the list back to the first page of ten.
		pull(list, firstRow + 1);
		waitUntil(() -> rows(list) == 10);
		pull(list, 1);
		waitUntil(() -> rows(list) == 10);
		// Paging works again after a refresh, even though the short page had hidden the footer.
		pullUp(list);
		waitUntil(() -> rows(list) == 12);
	}

	@Test
	public void rowButtonsMoveTheRequirement() throws Exception {
		logIn(newShop());
		String done = requirementAt(4, 200);
		String taken = requirementAt(1, 100);
		// Posted oldest to newest, they show as row 0 waiting, row 1 taken and row 2 done.
		String waiting = requirementAt(0, 100);
		HomeActivity home = home();
		final XListView list = (XListView) home.findViewById(R.id.home_unfinished_listview);
		waitUntil(() -> rows(list) == 3);

		row(list, 1).findViewById(R.id.morderStateButtonRigh).performClick();
		((TextView) shownDialog().findViewById(R.id.publish_editext)).setText("");
		shownDialog().findViewById(R.id.button_multi_ok).performClick();
		waitUntil(() -> statusOf(taken) == 2);

		row(list, 2).findViewById(R.id.morderStateButtonRigh).performClick();
		Intent pay = shadowOf(home).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// The pay screen receives the reward of 200 formatted with two decimals.
		assertEquals("200.00", pay.getStringExtra("money"));
		row(list, 2).findViewById(R.id.morderStateButtonLeft).performClick();
		press(R.id.button_type_sure_ok);
		// The sure button starts a dial intent to 13700000001, and the done requirement then
		// reports status 7.
		assertEquals("tel:13700000001", shadowOf(home).getNextStartedActivity().getDataString());
		waitUntil(() -> statusOf(done) == 7);

		row(list, 0).findViewById(R.id.morderStateButtonRigh).performClick();
		press(R.id.button_multi_ok);
		// Confirming on the waiting row gives it status 5 and removes it from this list, leaving
		// two rows.
		waitUntil(() -> statusOf(waiting) == 5 && rows(list) == 2);

		row(list, 0).findViewById(R.id.home_unfinished_all_view).performClick();
		Intent details = shadowOf(home).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("unfinished", details.getStringExtra("parent"));
	}

	@Test
	public void anEndedRowInProgressOpensItsEvaluation() throws Exception {
		logIn(newShop());
		String working = requirementAt(4, 100);
		HomeActivity home = home();
		final XListView list = (XListView) home.findViewById(R.id.home_unfinished_listview);
		waitUntil(() -> rows(list) == 1);
		// The stand-in lists ended requirements apart; a row that the server reports ended (6) offers 评价.
		((RequirementInfo) list.getAdapter().getItem(1)).setmStatus(6);
		assertEquals("评价", text(row(list, 0), R.id.morderStateButtonRigh));
		row(list, 0).findViewById(R.id.morderStateButtonRigh).performClick();
		Intent evaluate = shadowOf(home).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
		assertEquals(working, evaluate.getStringExtra("Epid"));
	}

	@Test
	public void finishedListSearchesByPlateAndOffersEvaluation() throws Exception {
		logIn(newShop());
		String pid = requirementAt(4, 200);
		// Marking the requirement done is what puts it in the finished list that the yes tab
		// shows.
		ask("Service/RequirementDone", new JSONObject().put("Pid", pid));
		HomeActivity home = home();
		click(home, R.id.home_rgp_btn_yes);
		final XListView list = (XListView) home.findViewById(R.id.home_end_listview);
		waitUntil(() -> rows(list) == 1);
		assertEquals("已完成", text(row(list, 0), R.id.end_state));
		row(list, 0).findViewById(R.id.end_morderStateButtonRigh).performClick();
		Intent evaluate = shadowOf(home).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
		// The id arrives in the same Epid extra that the in-progress list uses.
		assertEquals(pid, evaluate.getExtras().getString("Epid"));

		// No plate contains B9, so typing alone empties the list; no search button is pressed.
		type(home, R.id.home_end_edtetext, "B9");
		waitUntil(() -> rows(list) == 0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.end_delete_img).getVisibility());
		click(home, R.id.end_delete_img);
		assertEquals("", text(home.findViewById(android.R.id.content), R.id.home_end_edtetext));
		waitUntil(() -> rows(list) == 1);
	}

	@Test
	public void personalCenterRowsOpenTheirScreens() throws Exception {
		logIn(newShop());
		HomeActivity home = home();
		click(home, R.id.home_tab_me);
		assertEquals("顺达汽修", text(home.findViewById(android.R.id.content), R.id.user_name));
		ListView rows = (ListView) home.findViewById(R.id.user_center_listview);
		Class<?>[] screens = { ModifyRegisterInfo.class, AccountBindingActivity.class, WalletActivity.class,
				ChangePassWordActivity.class, ContactActivity.class, SettingActivity.class };
		// The row order is fixed: the nth row must open the nth screen of the array.
		for (int i = 0; i < screens.length; i++) {
			rows.getAdapter().getView(i, null, rows).findViewById(R.id.item_button).performClick();
			assertEquals(screens[i].getName(), opened(home));
		}
	}

	@Test
	public void profilePhotoIsPickedCroppedAndUploaded() throws Exception {
		logIn(newShop());
		HomeActivity home = home();
		click(home, R.id.home_tab_me);
		click(home, R.id.user_image);
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		// Child 1 of the sheet is the gallery choice; child 0, used in the camera test, opens the
		// camera.
		sheet.getChildAt(1).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked picture's result makes the screen ask a crop app next.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/1")));
		Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A crop app that returns no picture changes nothing.
		shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null);
		// Both a null intent and one without a data extra are tried before the result that carries
		// a 150x150 bitmap.
		shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());
		shadowOf(home).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		waitUntil(() -> app().getUserSession().getUserInfo().getmPhotoUrl() != null);
		assertTrue(app().getUserSession().getUserInfo().getmPhotoUrl().startsWith(backend.baseUrl() + "File/"));
	}

	@Test
	public void cameraPhotoIsCroppedAfterTheScreenIsRecreated() throws Exception {
		logIn(newShop());
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		final XListView list = (XListView) controller.get().findViewById(R.id.home_unfinished_listview);
		waitUntil(() -> list.getEmptyView() != null);
		click(controller.get(), R.id.home_tab_me);
		click(controller.get(), R.id.user_image);
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(0).performClick();
		Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		// The camera app is open long enough for a new instance to name another file.
		Thread.sleep(1100);
		controller.recreate();
		// The file is created at the path named in the original camera intent, after recreation,
		// so the result is usable only if the new instance still knows that path.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.createNewFile();
		shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
		// The crop request shows that the recreated screen kept the first instance's file path
		// rather than naming a new one.
		assertEquals("com.android.camera.action.CROP", shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
		waitUntil(() -> ((XListView) controller.get().findViewById(R.id.home_unfinished_listview)).getEmptyView() != null);
	}

	@Test
	public void homeLeadsToPostingAndMessagesAndRefreshesItsList() throws Exception {
		logIn(newShop());
		// The count is set before the screen opens, so its first layout shows 3 on the message
		// badge.
		UserLoginCache.setUnreadCount(3);
		// firstOpens counts a report the screen sends to the backend; opening home is expected to
		// add exactly one.
		int reports = backend.firstOpens;
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		assertEquals("3", text(home.findViewById(android.R.id.content), R.id.message_number));
		waitUntil(() -> backend.firstOpens == reports + 1);
		click(home, R.id.home_post);
		assertEquals(PostNeedsActivity.class.getName(), opened(home));
		home.findViewById(R.id.right_btn).performClick();
		assertEquals(MessageActivity.class.getName(), opened(home));

		final XListView list = (XListView) home.findViewById(R.id.home_unfinished_listview);
		waitUntil(() -> list.getEmptyView() != null);
		requirementAt(0, 100);
		// The refresh broadcast names the unfinished list; a pause and resume follow before the
		// new row is expected.
		home.sendBroadcast(new Intent("com.cybelor.repairhelperfactorys.refresh").putExtra("parent", "unfinished"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		controller.pause().resume();
		waitUntil(() -> rows(list) == 1);

		// A second home screen in the same run adds no report, so firstOpens stays one above its
		// starting value.
		home();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(reports + 1, backend.firstOpens);
	}
}
