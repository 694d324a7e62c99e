/*
 * Robolectric tests drive the requirement details screen against the shared test backend that
 * AppTestBase provides. Each test logs in a new shop, creates a requirement or fetches one in a
 * given state, and opens DetailsActivity with its pid. It then presses the screen's buttons and
 * dialog buttons and checks two things: the state label on screen and the status the backend
 * stores for that pid. The details(pid) helper blocks until the page has loaded, and waitForState
 * blocks until an action's asynchronous reply has changed the label. Some tests follow the started
 * intents on to the technician, evaluation, image pager and dialer screens.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.evaluate.activity.EvaluateActivity;
import com.cybelor.repairhelperfactorys.technician.activity.TechnicianDetailsActivity;
import com.cybelor.repairhelperfactorys.widget.ImagePagerActivity;

import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTestBase {

	/**
	 * Builds and sets up the activity with the "pid" and "parent" extras. The requirement detail
	 * arrives asynchronously, so the wait for a non-empty state label is what lets callers assert
	 * on the returned screen straight away.
	 */
	private static DetailsActivity details(String pid) throws Exception {
		Intent intent = new Intent().putExtra("pid", pid).putExtra("parent", "unfinished");
		final DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
		waitUntil(() -> text(details, R.id.details_state).length() > 0);
		return details;
	}

	/** Waits for the page to show the state label after a move. */
	private static void waitForState(DetailsActivity details, String label) throws Exception {
		// The comparison is exact, so the old label, which is still showing until the reply
		// arrives, keeps the loop waiting.
		waitUntil(() -> label.equals(text(details, R.id.details_state)));
	}

	@Test
	public void showsTheRequirementAndItsEngineer() throws Exception {
		logIn(newShop());
		// Three arbitrary bytes, Base64-encoded, serve as both picture payloads and the audio
		// payload. The content is never checked; only the number of pictures and notes matters.
		String picture = Base64.getEncoder().encodeToString(new byte[] { 1, 2, 3 });
		// Two pictures are posted, so the second image slot shows and the third stays gone. The
		// issue notes are one text note (Type 1) and one voice note (Type 2) lasting 3.
		JSONObject posted = new JSONObject().put("PlateNum", "粤B12345").put("CarBrandPid", "B1").put("CarTypePid", "T12")
				.put("PublishTime", "2026-12-01 09:30").put("ExpectDoneDate", "2030-1-2  10:00").put("PlainReward", 300)
				.put("IssueImage", new JSONArray().put(picture).put(picture))
				.put("IssueDesc", new JSONArray().put(new JSONObject().put("Type", 1).put("TextConntent", "发动机异响"))
						.put(new JSONObject().put("Type", 2).put("Length", 3).put("AudioData", picture)));
		// The requirement is published through the same ask path the app uses, and the new pid is
		// read from the first entry of InfoList.
		String pid = ((JSONObject) ask("Service/PublishRequirement_V2", new JSONObject().put("Requirement", posted)))
				.getJSONArray("InfoList").getJSONObject(0).getString("Pid");
		// Engineer E1 taking the requirement puts it in the state the page labels as awaiting
		// confirmation, and gives the page an engineer to load.
		backend.engineerTakes(pid, "E1");
		final DetailsActivity details = details(pid);
		assertEquals("待确认", text(details, R.id.details_state));
		assertTrue(text(details, R.id.details_publishtime).contains("2026-12-01 09:30"));
		// The displayed plate gets a separator after its first two characters, so "粤B12345"
		// becomes "粤B•12345".
		assertEquals("粤B•12345", text(details, R.id.details_License_button));
		// Only the pid T12 was posted, so the type name shown here comes from the page looking
		// that pid up.
		assertEquals("帕萨特", text(details, R.id.details_car_type_name));
		// The reward of 300 is shown with two decimals, as "300.00".
		assertEquals("300.00", text(details, R.id.details_money));
		// The engineer's name arrives in a separate request after the details, so it needs its own
		// wait.
		waitUntil(() -> "王建国".equals(text(details, R.id.details_technician_name)));
		// The expected grade is the backend's own value with the suffix appended, rather than a
		// literal, so the check holds whatever grade E1 has.
		assertEquals(((JSONObject) ask("Service/GetEngineerInfo_V2", new JSONObject().put("EngineerPid", "E1")))
				.getJSONObject("EngineerUserInfo").getDouble("Grade") + "分", text(details, R.id.details_technician_grade));
		assertEquals("大众、奥迪", text(details, R.id.major_type));
		assertEquals(View.VISIBLE, details.findViewById(R.id.photo_img_2).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.photo_img_3).getVisibility());
		// At first only the text note is listed. The voice row is added after the "more" click,
		// once its audio has been fetched.
		assertEquals(1, ((android.view.ViewGroup) details.findViewById(R.id.details_listview)).getChildCount());
		// The voice note shows once its recording is downloaded.
		click(details, R.id.details_confirm_comment_more);
		waitUntil(() -> ((android.view.ViewGroup) details.findViewById(R.id.details_listview)).getChildCount() == 2);

		click(details, R.id.details_technician_view);
		// getNextStartedActivity consumes the recorded intent, so each started screen can be read
		// only once.
		Intent technician = shadowOf(details).getNextStartedActivity();
		assertEquals(TechnicianDetailsActivity.class.getName(), technician.getComponent().getClassName());
		assertEquals("E1", technician.getStringExtra("EngineerPid"));
	}

	@Test
	public void photosOpenFullScreenAndATapClosesThem() throws Exception {
		logIn(newShop());
		// requirementAt(0, 100) carries no pictures, so tapping the first photo slot gives the "no
		// large image" toast instead of opening the pager.
		final DetailsActivity bare = details(requirementAt(0, 100));
		click(bare, R.id.photo_img_1);
		assertEquals("无大图", ShadowToast.getTextOfLatestToast());
		// Before any details have loaded there are no pictures either.
		DetailsActivity offline = openOffline(DetailsActivity.class);
		click(offline, R.id.photo_img_1);
		assertEquals("无大图", ShadowToast.getTextOfLatestToast());

		// The pager is started directly with two addresses and index 1, to check that it opens on
		// the second page.
		Intent intent = new Intent().putExtra("image_urls", new String[] { backend.baseUrl() + "Icon/a.png", backend.baseUrl() + "Icon/b.png" })
				.putExtra("image_index", 1);
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		android.support.v4.view.ViewPager view = (android.support.v4.view.ViewPager) pager.findViewById(R.id.pager);
		assertEquals(1, view.getCurrentItem());
		// instantiateItem hands back the fragment for page 1, so its photo attacher's tap listener
		// can be called directly. A tap on the photo finishes the whole pager.
		ImageDetailFragment page = (ImageDetailFragment) ((android.support.v4.app.FragmentStatePagerAdapter) view.getAdapter()).instantiateItem(view, 1);
		page.photoViewAttacher.getOnPhotoTapListener().onPhotoTap(null, 0.5f, 0.5f);
		assertTrue(pager.isFinishing());
	}

	@Test
	public void cancelWhileWaiting() throws Exception {
		logIn(newShop());
		String pid = requirementAt(0, 100);
		DetailsActivity details = details(pid);
		// In the waiting state the large left button cancels after the dialog's OK. The backend
		// then stores status 5 while the page shows the cancelled label.
		click(details, R.id.details_left_button_big);
		press(R.id.button_multi_ok);
		waitForState(details, "已取消");
		assertEquals(5, statusOf(pid));
	}

	@Test
	public void confirmTheEngineerWithAReward() throws Exception {
		logIn(newShop());
		String pid = requirementAt(1, 100);
		DetailsActivity details = details(pid);
		click(details, R.id.details_right_button);
		Dialog input = shownDialog();
		((TextView) input.findViewById(R.id.publish_editext)).setText("12.345");
		input.findViewById(R.id.button_multi_ok).performClick();
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		click(details, R.id.details_right_button);
		input = shownDialog();
		((TextView) input.findViewById(R.id.publish_editext)).setText("150");
		// A valid reward of 150 confirms the engineer. The page moves to the awaiting-work label
		// and the stored status becomes 2.
		input.findViewById(R.id.button_multi_ok).performClick();
		waitForState(details, "待施工");
		assertEquals(2, statusOf(pid));
	}

	@Test
	public void changeTheEngineer() throws Exception {
		logIn(newShop());
		String taken = requirementAt(1, 100);
		DetailsActivity details = details(taken);
		click(details, R.id.details_left_button);
		// The dialog's cancel button, not its OK, is what releases the engineer here. The
		// requirement returns to awaiting orders and loses EngineerPid in the stored detail.
		press(R.id.button_multi_cacel);
		waitForState(details, "待接单");
		JSONObject detail = ((JSONObject) ask("Service/GetRequirementDetail_V2", new JSONObject().put("RequirementPid", taken)))
				.getJSONObject("RequirementInfoDetail");
		assertTrue(!detail.has("EngineerPid"));

		String working = requirementAt(3, 100);
		DetailsActivity inWork = details(working);
		// For a requirement in state 3, the large right button resets the stored status to 0
		// without any dialog.
		click(inWork, R.id.details_right_button_big);
		waitUntil(() -> statusOf(working) == 0);
	}

	@Test
	public void markTheWorkDone() throws Exception {
		logIn(newShop());
		String pid = requirementAt(4, 200);
		DetailsActivity details = details(pid);
		// In state 4 the large right button is visible, and confirming its dialog moves the
		// requirement to done, with status 6.
		assertEquals(View.VISIBLE, details.findViewById(R.id.details_right_button_big).getVisibility());
		click(details, R.id.details_right_button_big);
		press(R.id.button_type_sure_ok);
		waitForState(details, "已完成");
		assertEquals(6, statusOf(pid));
	}

	@Test
	public void priceReviewCallsTheEngineerFirst() throws Exception {
		logIn(newShop());
		String pid = requirementAt(4, 200);
		final DetailsActivity details = details(pid);
		waitUntil(() -> "王建国".equals(text(details, R.id.details_technician_name)));
		// Confirming the call dialog does two things: it starts ACTION_CALL with the engineer's
		// number, and it moves the requirement to the price-review label with status 7.
		click(details, R.id.details_right_button_call);
		press(R.id.button_type_sure_ok);
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13700000001", call.getDataString());
		waitForState(details, "议价中");
		assertEquals(7, statusOf(pid));
	}

	@Test
	public void callTheEngineer() throws Exception {
		logIn(newShop());
		final DetailsActivity details = details(requirementAt(2, 100));
		waitUntil(() -> "王建国".equals(text(details, R.id.details_technician_name)));
		click(details, R.id.details_call_phone);
		press(R.id.button_multi_ok);
		assertEquals("tel:13700000001", shadowOf(details).getNextStartedActivity().getDataString());
	}

	@Test
	public void evaluateAFinishedRequirement() throws Exception {
		logIn(newShop());
		String pid = requirementAt(4, 200);
		// Marking the requirement done before opening it turns the large right button into the
		// evaluate button.
		ask("Service/RequirementDone", new JSONObject().put("Pid", pid));
		final DetailsActivity details = details(pid);
		assertEquals("评价", text(details, R.id.details_right_button_big));
		click(details, R.id.details_right_button_big);
		// Evaluation is started for a result, so the intent comes from
		// getNextStartedActivityForResult and is later fed back through receiveResult.
		Intent open = shadowOf(details).getNextStartedActivityForResult().intent;
		final EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, open).setup().get();
		waitUntil(() -> "王建国".equals(text(evaluate, R.id.technician_name)));
		assertEquals("200.00元", text(evaluate, R.id.pay_money));
		// Choosing a score alone is not enough; posting without opinion text is refused with a
		// toast.
		evaluate.findViewById(R.id.fraction_1).performClick();
		click(evaluate, R.id.post_button);
		assertEquals("亲，写点意见或建议吧", ShadowToast.getTextOfLatestToast());
		type(evaluate, R.id.opinion_edit, "修得很好");
		click(evaluate, R.id.post_button);
		press(R.id.button_type_sure_ok);
		assertTrue(evaluate.isFinishing());
		// After posting, the evaluation screen finishes with result code 448, and the engineer's
		// grade has dropped below 4 because the chosen score was counted.
		assertEquals(448, shadowOf(evaluate).getResultCode());
		assertTrue(((JSONObject) ask("Service/GetEngineerInfo_V2", new JSONObject().put("EngineerPid", "E1")))
				.getJSONObject("EngineerUserInfo").getDouble("Grade") < 4);
		// Handing result 448 back to the details screen makes it hide its large right button.
		shadowOf(details).receiveResult(open, 448, null);
		waitUntil(() -> details.findViewById(R.id.details_right_button_big).getVisibility() == View.GONE);
	}

	@Test
	public void technicianPageShowsTheEngineer() throws Exception {
		logIn(newShop());
		// The technician page is built directly with E2's pid and an accept time, without going
		// through the details screen.
		Intent intent = new Intent().putExtra("EngineerPid", "E2").putExtra("AcceptTime", "2026-12-01 10:00");
		final TechnicianDetailsActivity technician = Robolectric.buildActivity(TechnicianDetailsActivity.class, intent).setup().get();
		waitUntil(() -> "李国强".equals(text(technician, R.id.technician_name)));
		assertEquals("13700000002", text(technician, R.id.technician_details_number));
		// The province and district are joined by two spaces, the brands by "、", and the skill
		// list shows one skill per line.
		assertEquals("广州市  天河区", text(technician, R.id.address));
		assertEquals("丰田、本田", text(technician, R.id.textView1));
		assertEquals("钣金\n喷漆", text(technician, R.id.technician_listview).trim());
		click(technician, R.id.details_call_phone);
		press(R.id.button_multi_ok);
		assertEquals("tel:13700000002", shadowOf(technician).getNextStartedActivity().getDataString());
	}
}
