/*
 * Robolectric tests for posting a repair requirement and choosing the car type. The plate, repair
 * project and delivery time are set through wheel pickers shown in popup windows. The car type
 * comes back as an activity result, pictures arrive from the gallery or the camera, and text and
 * voice notes go through MutilmediaInputView. Each submit that fails shows the toast for the first
 * field still invalid, so the test fills the fields in the order the checks run, and ends by
 * reading the stored requirement from the backend. Further tests cover brand sorting, copying and
 * deleting notes, and keeping the chosen values across an activity recreation.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.StoragePaths;
import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;
import com.cybelor.repairhelperfactorys.entity.CarTypeInfo;
import com.cybelor.repairhelperfactorys.postneeds.adapter.CarBrandComparator;
import com.cybelor.repairhelperfactorys.postneeds.adapter.MutilmediaInputView;
import com.cybelor.repairhelperfactorys.wheeltime.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PostNeedsTest extends AppTestBase {

	private static View popup() {
		// Every picker and long-press menu here is a popup window, so its view is reached through
		// the application shadow's latest popup.
		return shadowOf(app()).getLatestPopupWindow().getContentView();
	}

	/** Turns a wheel as a finger would, and lets it come to rest. */
	private static void spin(View picker, int wheelId, int rows) {
		// The first idle lets pending layout finish before scrolling. Idling for two seconds of
		// fake time then lets the 100 ms scroll and any settling end, so the picker reads a final
		// row.
		shadowOf(Looper.getMainLooper()).idle();
		((WheelView) picker.findViewById(wheelId)).smoothScrollToItem(rows, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static void submitExpecting(PostNeedsActivity post, String message) {
		// This relies on each refused submit showing a toast; the latest toast is checked right
		// after the click.
		click(post, R.id.post_needs_button_sure);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** A picture file, as the camera or the gallery leaves one. */
	private static File picture(File file) throws Exception {
		// Writes a 40 by 30 PNG to the given path. The parent directories are created first,
		// because the camera's output path may point into a directory that does not exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private static void recordVoice(MutilmediaInputView input) throws Exception {
		// Storage is reported as mounted, and every media file as lasting 3000 ms, so the recorded
		// note gets a length of 3 seconds.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		click((Activity) input.getContext(), R.id.voice_ico_btn_speak);
		View speak = input.findViewById(R.id.mutil_inpit_btn_speak);
		long now = SystemClock.uptimeMillis();
		// Pressing the speak button starts the recorder. No microphone writes anything, so the
		// test fills the recorder's outputPath itself through reflection before releasing the
		// button 3000 ms later.
		speak.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The microphone's recording lands in the file that the recorder was given.
		Field recorder = MutilmediaInputView.class.getDeclaredField("recorder");
		recorder.setAccessible(true);
		Field output = recorder.getType().getDeclaredField("outputPath");
		output.setAccessible(true);
		FileOutputStream audio = new FileOutputStream((String) output.get(recorder.get(input)));
		audio.write("#!AMR\n voice".getBytes("UTF-8"));
		audio.close();
		speak.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void postsARequirement() throws Exception {
		JSONObject shop = newShop();
		logIn(shop);
		final PostNeedsActivity post = Robolectric.setupActivity(PostNeedsActivity.class);
		assertEquals(shop.getString("LiaisonsPhone"), text(post, R.id.connect_phone));
		submitExpecting(post, "车牌号不能为空");

		click(post, R.id.layout_chose_car_number);
		View plate = popup();
		// Turning the first wheel 19 rows and the second 1 row gives the plate "粤B•00000", with
		// zeros for the digits.
		spin(plate, R.id.wheel1, 19);
		spin(plate, R.id.wheel2, 1);
		plate.findViewById(R.id.picker_confirm).performClick();
		assertEquals("粤B•00000", text(post, R.id.car_number));
		submitExpecting(post, "维修类型不能为空");

		waitUntil(() -> post.repairProjects != null);
		click(post, R.id.layout_chose_repair_type);
		View projects = popup();
		((WheelView) projects.findViewById(R.id.picker_first)).setCurrentItem(1);
		projects.findViewById(R.id.picker_confirm).performClick();
		assertEquals("变速箱维修", text(post, R.id.repair_type));
		submitExpecting(post, "车型不能为空");

		click(post, R.id.layout_chose_car_type);
		// The type chooser's result is delivered directly. The screen shows the brand name and
		// type name joined by one space.
		shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("car_brand_name", "大众").putExtra("car_brand_pid", "B1")
						.putExtra("car_type_name", "朗逸").putExtra("car_type_pid", "T11"));
		assertEquals("大众 朗逸", text(post, R.id.car_type));
		// A five-digit number fails the phone format check.
		type(post, R.id.connect_phone, "12345");
		submitExpecting(post, "联系电话格式错误");
		type(post, R.id.connect_phone, shop.getString("LiaisonsPhone"));
		submitExpecting(post, "交车时间不能为空");

		click(post, R.id.layout_chose_time);
		View time = popup();
		// Turning the hour wheel back 30 rows gives a time before now, which is refused. Turning
		// the year wheel forward one row is accepted, and the text then starts with next year.
		spin(time, R.id.hour, -30);
		time.findViewById(R.id.picker_confirm).performClick();
		submitExpecting(post, "交车时间只能在下单之后");
		click(post, R.id.layout_chose_time);
		time = popup();
		spin(time, R.id.year, 1);
		time.findViewById(R.id.picker_confirm).performClick();
		assertTrue(text(post, R.id.submit_car_time).startsWith((java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1) + "-"));

		// Once every field is valid, submit first asks for a picture source. button_left chooses
		// the gallery, which is started with ACTION_PICK.
		click(post, R.id.post_needs_button_sure);
		Dialog source = ShadowDialog.getLatestDialog();
		source.findViewById(R.id.button_left).performClick();
		Intent pick = shadowOf(post).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = picture(new File(post.getCacheDir(), "gallery.png"));
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The picked picture is encoded asynchronously into firstImageData, so the test waits for
		// it to be non-empty.
		waitUntil(() -> post.firstImageData.length() > 0);

		MutilmediaInputView input = (MutilmediaInputView) post.findViewById(R.id.post_needs_inputview);
		type(post, R.id.keybord_inpit_btn_speak, "发动机异响");
		click(post, R.id.keybord_inpit_ok_btn_speak);
		recordVoice(input);
		assertEquals(2, input.getmData().size());
		// A lone "." is refused as an amount.
		type(post, R.id.forecast_pay, ".");
		submitExpecting(post, "请输入正确的金额");
		type(post, R.id.forecast_pay, "300");
		click(post, R.id.post_needs_button_sure);
		// The submit goes out asynchronously. Once the success dialog appears, pressing its button
		// finishes the screen.
		waitUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.button_type_sure_ok) != null);
		shownDialog().findViewById(R.id.button_type_sure_ok).performClick();
		assertTrue(post.isFinishing());

		JSONObject stored = backend.latestRequirement(shop.getString("Pid"));
		assertEquals(0, stored.getInt("Status"));
		// The stored plate has no separator, and the status is 0. There is one picture, and the
		// notes keep their order, text first and then voice. The voice note has been uploaded, so
		// its AudioUrl starts with the backend's address.
		assertEquals("粤B00000", stored.getString("PlateNum"));
		assertEquals("朗逸", stored.getString("CarTypeName"));
		assertEquals("变速箱维修", stored.getJSONObject("RepaireProject").getString("Name"));
		assertEquals(300.0, stored.getDouble("PlainReward"), 0);
		assertEquals(1, stored.getJSONArray("IssueImage").length());
		JSONArray notes = stored.getJSONArray("IssueDesc");
		assertEquals("发动机异响", notes.getJSONObject(0).getString("TextConntent"));
		assertEquals(3, notes.getJSONObject(1).getInt("Length"));
		assertTrue(notes.getJSONObject(1).getString("AudioUrl").startsWith(backend.baseUrl()));
	}

	@Test
	public void brandsSortByPinyinThenTypesReturn() throws Exception {
		logIn(newShop());
		final ChoseCarTypeActivity chose = Robolectric.setupActivity(ChoseCarTypeActivity.class);
		waitUntil(() -> chose.brandList.size() == 5);
		StringBuilder order = new StringBuilder();
		for (CarBrandInfo brand : chose.brandList) {
			order.append(brand.getSortLetters()).append(brand.getmName()).append(' ');
		}
		// Brands carry the letter they sort under and come out in letter order. The two B brands
		// come next to each other, in the order the backend gave them.
		assertEquals("A奥迪 B宝马 B本田 D大众 F丰田 ", order.toString());
		// Brands under the same "#" (or "@") letter are equal, whichever comes first.
		CarBrandInfo other = new CarBrandInfo();
		other.setSortLetters("#");
		CarBrandInfo another = new CarBrandInfo();
		another.setSortLetters("#");
		assertEquals(0, new CarBrandComparator().compareInfos(other, another));
		ListView brands = (ListView) chose.findViewById(R.id.car_brand_listview);
		// The letter header shows only on the first brand under each letter. Position 1 starts
		// group B, and position 2 shares that letter, so its header is gone.
		assertEquals(View.VISIBLE, brands.getAdapter().getView(1, null, brands).findViewById(R.id.catalog).getVisibility());
		assertEquals(View.GONE, brands.getAdapter().getView(2, null, brands).findViewById(R.id.catalog).getVisibility());
		// Position 3 is the D brand. Choosing it loads two types and switches to the type layout,
		// and going back shows the brand layout again.
		brands.performItemClick(null, 3, 3);
		waitUntil(() -> chose.typeList.size() == 2);
		assertEquals("大众", text(chose, R.id.car_type_name));
		chose.onBackPressed();
		assertEquals(View.VISIBLE, chose.findViewById(R.id.layout_car_brand).getVisibility());
		brands.performItemClick(null, 3, 3);
		waitUntil(() -> chose.findViewById(R.id.layout_car_type).getVisibility() == View.VISIBLE);
		ListView types = (ListView) chose.findViewById(R.id.car_type_listview);
		// Position 1 in the type list is T12, which is returned in the result extras as the screen
		// finishes.
		types.performItemClick(null, 1, 1);
		assertTrue(chose.isFinishing());
		Intent result = shadowOf(chose).getResultIntent();
		assertEquals("T12", result.getStringExtra("car_type_pid"));
		assertEquals("帕萨特", result.getStringExtra("car_type_name"));
	}

	@Test
	public void notesAreCopiedAndDeleted() throws Exception {
		logIn(newShop());
		PostNeedsActivity post = Robolectric.setupActivity(PostNeedsActivity.class);
		MutilmediaInputView input = (MutilmediaInputView) post.findViewById(R.id.post_needs_inputview);
		click(post, R.id.keybord_inpit_ok_btn_speak);
		// Sending with no text is refused with a toast.
		assertEquals("请输入文字描述", ShadowToast.getTextOfLatestToast());
		type(post, R.id.keybord_inpit_btn_speak, "刹车异响");
		click(post, R.id.keybord_inpit_ok_btn_speak);
		recordVoice(input);
		ViewGroup rows = (ViewGroup) input.findViewById(R.id.mutil_inpit_listview_content);
		// The voice row shows the 3000 ms recording as 3 seconds.
		assertEquals("3\"", ((TextView) rows.getChildAt(1).findViewById(R.id.voice_msg_item_time)).getText().toString());

		// A long press opens the note menu. Copy is refused for voice, while for text it puts the
		// words on the clipboard.
		rows.getChildAt(1).findViewById(R.id.voice_keybord_msg_relative_linear).performLongClick();
		popup().findViewById(R.id.chat_copy_menu).performClick();
		assertEquals("语音不能复制", ShadowToast.getTextOfLatestToast());
		rows.getChildAt(0).findViewById(R.id.voice_keybord_msg_relative_linear).performLongClick();
		popup().findViewById(R.id.chat_copy_menu).performClick();
		assertEquals("刹车异响", ((ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		rows.getChildAt(0).findViewById(R.id.voice_keybord_msg_relative_linear).performLongClick();
		PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
		// Deleting the text note takes effect after a delay, hence the idle. Only the voice note,
		// of type 2, is left.
		menu.getContentView().findViewById(R.id.chat_delete_menu).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, input.getmData().size());
		assertEquals(2, input.getmData().get(0).mType);
	}

	@Test
	public void cameraPhotoFillsTheSecondSlotAfterARecreation() throws Exception {
		logIn(newShop());
		// A controller is kept so the activity can be recreated later. The repair picker is
		// confirmed without turning, which selects the first project.
		ActivityController<PostNeedsActivity> controller = Robolectric.buildActivity(PostNeedsActivity.class).setup();
		final PostNeedsActivity chosen = controller.get();
		waitUntil(() -> chosen.repairProjects != null);
		click(chosen, R.id.layout_chose_repair_type);
		popup().findViewById(R.id.picker_confirm).performClick();
		click(chosen, R.id.layout_chose_car_type);
		shadowOf(chosen).receiveResult(shadowOf(chosen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("car_brand_pid", "B1").putExtra("car_type_pid", "T11"));
		// The second image slot opens a sheet whose first entry uses the camera. The camera intent
		// carries EXTRA_OUTPUT, the file the picture must be written to.
		click(chosen, R.id.image_two);
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		assertEquals("用相机拍摄照片", ((TextView) sheet.getChildAt(0)).getText().toString());
		sheet.getChildAt(0).performClick();
		Intent camera = shadowOf(chosen).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// The screen is rebuilt while the camera app is open; the choices and the slot stay.
		controller.recreate();
		final PostNeedsActivity post = controller.get();
		assertEquals("B1", post.requirement.getmCarBrandPid());
		assertEquals("T11", post.requirement.getmCarTypePid());
		assertEquals(chosen.repairProjects.get(0).getmName(), post.requirement.getmRepaireProject().getmName());
		// The picture is written to the camera's output path, and the result comes back with no
		// data. The new instance fills only the second slot, leaves firstImageData empty, and
		// leaves temp_pic.jpg in StoragePaths.tempDir.
		picture(new File(((Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
		waitUntil(() -> post.secondImageData.length() > 0);
		assertTrue(new File(StoragePaths.tempDir, "temp_pic.jpg").exists());
		assertEquals("", post.firstImageData);
		// The recreated screen loads its repair project list again.
		waitUntil(() -> post.repairProjects != null);
	}
}
