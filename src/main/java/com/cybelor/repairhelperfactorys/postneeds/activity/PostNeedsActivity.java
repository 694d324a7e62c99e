/*
 * Form screen for posting a repair requirement: plate number, car type, repair project, photos,
 * contact phone, delivery time and an optional price are gathered into a RequirementInfoDetail_V2
 * and published through RequirementRepository. Clicks open pickers and popups, launch
 * ChoseCarTypeActivity for a result, or start a photo flow in which imageSlot records which of
 * three image views is being filled. A camera or gallery result is run through ImageProcessor,
 * which reports back via imageHandler to ImagePickHandler. The listener and task classes of this
 * package write the package-private fields directly, and the form text, car ids, repair project,
 * camera file name and slot are carried across recreation in the saved state.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.base.StoragePaths;
import com.cybelor.repairhelperfactorys.base.widget.ActionSheet;
import com.cybelor.repairhelperfactorys.base.widget.ActionSheetColor;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.RepaireProject;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;
import com.cybelor.repairhelperfactorys.postneeds.adapter.MutilmediaInputView;
import com.cybelor.repairhelperfactorys.util.CommonUtils;
import com.cybelor.repairhelperfactorys.util.ImageProcessor;
import com.cybelor.repairhelperfactorys.wheeltime.OnTimeSelectListener;
import com.cybelor.repairhelperfactorys.wheeltime.TimePickerDialog;
import com.cybelor.repairhelperfactorys.widget.RepairProjectPopup;
import com.cybelor.repairhelperfactorys.widget.RepairProjectSelectListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PostNeedsActivity extends BaseActivity implements View.OnClickListener,
		InputCallback, OnTitleClickListener, OnTimeSelectListener,
		RepairProjectSelectListener {
	private CommonTitle titleBar;

	private View postLayout;
	private TextView carNumberView;
	private TextView carTypeView;
	private TextView repairTypeView;
	private MutilmediaInputView mediaInput;
	private EditText phoneEdit;
	private TextView submitTimeView;
	private EditText forecastPayEdit;
	private Button submitButton;

	private View carNumberLayout;
	private View carTypeLayout;
	private View repairTypeLayout;
	private View timeLayout;

	/**
	 * Package-private so ImagePickHandler can set their backgrounds.
	 */
	ImageView imageOneView, imageTwoView, imageThreeView;
	/**
	 * Request code for ChoseCarTypeActivity. The camera uses 1 and the gallery 2, which is how
	 * onActivityResult tells the results apart.
	 */
	private final int carTypeRequestCode = 1008;
	/**
	 * Which image view the next processed photo fills: 1 to 3, or 0 before any image tap. It is
	 * saved in the instance state so it survives recreation while the camera or gallery is open.
	 */
	int imageSlot = 0;
	/**
	 * Encoded photo per slot, written by ImagePickHandler. An empty string means no photo. These
	 * fields are not part of the saved instance state.
	 */
	String firstImageData = "";
	String secondImageData = "";
	String thirdImageData = "";
	/**
	 * Photos sent with the request. submitRequirement appends to it, and RequirementSubmitTask
	 * clears it on error.
	 */
	List<String> issueImages = new ArrayList<String>();

	/**
	 * 时间选择弹出层
	 */
	private TimePickerDialog pickerPopup;
	private RepairProjectPopup repairProjectPopup;

	// 拍照图片文件名
	private String cameraImageName;
	/**
	 * Index of the last chosen repair project, given to RepairProjectPopup as its starting
	 * selection.
	 */
	private int selectedProjectIndex = 0;

	/**
	 * Created in onCreate and filled step by step by the pickers and onActivityResult.
	 * submitRequirement fills in the remaining fields just before publishing.
	 */
	RequirementInfoDetail_V2 requirement;
	/**
	 * Null until RepairProjectLoadTask succeeds. The repair type click checks for null and for an
	 * empty list.
	 */
	List<RepaireProject> repairProjects;

	/**
	 * Bound to this activity. handleImageResult passes it to ImageProcessor so that the processed
	 * path reaches ImagePickHandler.
	 */
	@SuppressLint({ "NewApi", "HandlerLeak" })
	Handler imageHandler = new ImagePickHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_post_needs);
		// Must exist before the saved state is restored, because the saved car ids and repair
		// project are written into it.
		requirement = new RequirementInfoDetail_V2();

		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		postLayout = findViewById(R.id.post_need_layout);
		carNumberView = (TextView) findViewById(R.id.car_number);
		carTypeView = (TextView) findViewById(R.id.car_type);
		repairTypeView = (TextView) findViewById(R.id.repair_type);
		mediaInput = (MutilmediaInputView) findViewById(R.id.post_needs_inputview);
		phoneEdit = (EditText) findViewById(R.id.connect_phone);
		submitTimeView = (TextView) findViewById(R.id.submit_car_time);
		forecastPayEdit = (EditText) findViewById(R.id.forecast_pay);

		imageOneView = (ImageView) findViewById(R.id.image_one);
		imageOneView.setOnClickListener(this);
		imageTwoView = (ImageView) findViewById(R.id.image_two);
		imageTwoView.setOnClickListener(this);
		imageThreeView = (ImageView) findViewById(R.id.image_three);
		imageThreeView.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.post_needs_button_sure);
		submitButton.setOnClickListener(this);
		carNumberLayout = findViewById(R.id.layout_chose_car_number);
		carNumberLayout.setOnClickListener(this);
		carTypeLayout = findViewById(R.id.layout_chose_car_type);
		carTypeLayout.setOnClickListener(this);
		timeLayout = findViewById(R.id.layout_chose_time);
		timeLayout.setOnClickListener(this);
		repairTypeLayout = findViewById(R.id.layout_chose_repair_type);
		repairTypeLayout.setOnClickListener(this);
		findViewById(R.id.line_view);
		// The phone is prefilled from the user session. A saved value restored below replaces it.
		phoneEdit.setText(getUserSession().getUserInfo().getmLiaisonsPhone());

		// Present only on recreation. It reads back the same keys that onSaveInstanceState writes.
		if (savedInstanceState != null) {
			cameraImageName = savedInstanceState.getString("camera_img_name");
			carNumberView.setText(savedInstanceState.getString("car_number"));
			carTypeView.setText(savedInstanceState.getString("car_type"));
			repairTypeView
					.setText(savedInstanceState.getString("repair_type"));
			phoneEdit.setText(savedInstanceState.getString("connect_phone"));
			submitTimeView
					.setText(savedInstanceState.getString("submit_time"));
			forecastPayEdit.setText(savedInstanceState
					.getString("forecast_pay"));
			requirement.setmCarBrandPid(savedInstanceState.getString("car_brand_pid"));
			requirement.setmCarTypePid(savedInstanceState.getString("car_type_pid"));
			requirement.setmRepaireProject((RepaireProject) savedInstanceState.getSerializable("repair_project"));
			imageSlot = savedInstanceState.getInt("image_slot");
		}

		// Runs on every create, recreation included, because repairProjects is not saved.
		loadRepairProjects();
	}

	private void loadRepairProjects() {
		RepairProjectLoadTask task = new RepairProjectLoadTask(this, this);
		// The task's onSuccess stores the list. Until then, the repair type picker shows a toast.
		RequirementRepository.getInstance().loadRepaireProjects(getUserSession(), task);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Encoded images, issueImages and selectedProjectIndex are not saved, so photos picked
		// before recreation are not kept.
		super.onSaveInstanceState(outState);
		outState.putString("camera_img_name", cameraImageName);
		outState.putString("car_number", carNumberView.getText().toString());
		outState.putString("car_type", carTypeView.getText().toString());
		outState.putString("repair_type", repairTypeView.getText().toString());
		outState.putString("connect_phone", phoneEdit.getText().toString());
		outState.putString("submit_time", submitTimeView.getText().toString());
		outState.putString("forecast_pay", forecastPayEdit.getText().toString());
		outState.putString("car_brand_pid", requirement.getmCarBrandPid());
		outState.putString("car_type_pid", requirement.getmCarTypePid());
		outState.putSerializable("repair_project", requirement.getmRepaireProject());
		outState.putInt("image_slot", imageSlot);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.post_needs_button_sure:
			submitRequirement();
			break;
		case R.id.image_one:
			// Image one uses the dialog, whose buttons also set imageSlot to 1. Images two and
			// three use the action sheet, which keeps the slot set here.
			showPhotoSourceDialog();
			imageSlot = 1;
			break;
		case R.id.image_two:
			imageSlot = 2;
			showPhotoSourceSheet();
			break;
		case R.id.image_three:
			imageSlot = 3;
			showPhotoSourceSheet();
			break;
		case R.id.layout_chose_car_number:
			// Picker type 1 is routed to carNumberView by onTimeSelect. Type 0 goes to the
			// delivery time.
			pickerPopup = new TimePickerDialog(this, 1);
			pickerPopup.showAtLocation(postLayout,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			pickerPopup.setOnTimeSelectListener(this);

			break;
		case R.id.layout_chose_repair_type:
			// Projects may still be loading, or the load may have returned none. In either case a
			// toast replaces the popup.
			if (repairProjects != null && repairProjects.size() > 0) {
				repairProjectPopup = new RepairProjectPopup(this,
						repairProjects, selectedProjectIndex);
				repairProjectPopup.showAtLocation(postLayout,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				repairProjectPopup.setOnProjectSelectListener(this);
			} else {
				Toast.makeText(this, "无维修类型可选", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.layout_chose_car_type:
			Intent choseCarTypeIntent = new Intent(this,
					ChoseCarTypeActivity.class);
			// The chosen brand and type come back in onActivityResult under carTypeRequestCode.
			startActivityForResult(choseCarTypeIntent, carTypeRequestCode);
			break;
		case R.id.layout_chose_time:
			pickerPopup = new TimePickerDialog(this, 0);
			pickerPopup.showAtLocation(postLayout,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			pickerPopup.setOnTimeSelectListener(this);
			break;
		default:
			break;
		}

	}

	/**
	 * Checks fields in a fixed order and stops at the first failure with a toast: plate, repair
	 * type, car type, phone format, delivery time present, and delivery time not before now. Only
	 * when all pass is the price parsed and the request built. Without a first photo, nothing is
	 * sent and the photo source dialog opens instead.
	 */
	private void submitRequirement() {
		if (TextUtils.isEmpty(carNumberView.getText().toString())) {
			Toast.makeText(this, "车牌号不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(repairTypeView.getText().toString())) {
			Toast.makeText(this, "维修类型不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(carTypeView.getText().toString())) {
			Toast.makeText(this, "车型不能为空", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
			Toast.makeText(this, "联系电话格式错误", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(submitTimeView.getText().toString())) {
			Toast.makeText(this, "交车时间不能为空", Toast.LENGTH_SHORT).show();
		} else if (CommonUtils.isBeforeNow(submitTimeView.getText().toString())) {
			Toast.makeText(this, "交车时间只能在下单之后", Toast.LENGTH_SHORT).show();
		} else {
			// Price is optional and is only parsed when text is present; text that is no number,
			// such as ".", shows a toast instead.
			if (!TextUtils.isEmpty(forecastPayEdit.getText().toString())) {
				try {
					requirement.setmPlainReward(Double.valueOf(forecastPayEdit
							.getText().toString()));
				} catch (NumberFormatException e) {
					Toast.makeText(this, R.string.requirementinfo_toast, Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// Submission depends on firstImageData alone. A second or third photo without a first
			// one still opens the photo dialog.
			if (!TextUtils.isEmpty(firstImageData)) {
				// issueImages is appended on every attempt. RequirementSubmitTask clears it on
				// failure so a retry does not repeat photos.
				issueImages.add(firstImageData);
				if (!TextUtils.isEmpty(secondImageData)) {
					issueImages.add(secondImageData);
				}
				if (!TextUtils.isEmpty(thirdImageData)) {
					issueImages.add(thirdImageData);
				}
				// Removes every • from the plate text, so A•12345 is sent as A12345.
				requirement.setmPlateNum(carNumberView.getText().toString()
						.replace("•", ""));
				requirement.setmLiaisonsPhone(phoneEdit.getText().toString());
				requirement.setmExpectDoneDate(submitTimeView.getText()
						.toString());
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm", Locale.CHINA);
				// The publish time is the current minute on this device, in the same shape as the
				// pattern above.
				requirement.setmPublishTime(sdf.format(new Date()));
				requirement.setmIssueImage(issueImages);
				requirement.setmIssueDesc(mediaInput.getmData());
				RequirementSubmitTask task = new RequirementSubmitTask(this,
						this);
				// On success, RequirementSubmitTask shows the success dialog and broadcasts a
				// refresh. On error, it resets issueImages and the description.
				RequirementRepository.getInstance().publishRequirement(getUserSession(),
						requirement, task);
			} else {
				showPhotoSourceDialog();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The car type screen returns names for display and pids for the request. The display
		// joins brand and type with a space, for example brand X and type Y show as X Y.
		if (resultCode == RESULT_OK && requestCode == carTypeRequestCode) {
			String carBrandName = data.getStringExtra("car_brand_name");
			String carBrandPid = data.getStringExtra("car_brand_pid");
			String carTypeName = data.getStringExtra("car_type_name");
			String carTypePid = data.getStringExtra("car_type_pid");
			requirement.setmCarTypePid(carTypePid);
			requirement.setmCarBrandPid(carBrandPid);
			carTypeView.setText(carBrandName + " " + carTypeName);
		} else if (resultCode == RESULT_OK) {
			handleImageResult(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Both branches hand a Uri to ImageProcessor with the same handler and arguments, so
	 * ImagePickHandler gets the same kind of message from either source.
	 */
	private void handleImageResult(int requestCode, Intent data) {
		// 图库图片
		if (requestCode == 2) {
			if (data != null && data.getData() != null) {
				ImageProcessor processor = new ImageProcessor(this);

				processor.processImage(imageHandler, 2002, data.getData(),
						"temp_pic.jpg");
			} else {
				Toast.makeText(this, "选择图片出错了", Toast.LENGTH_LONG).show();
			}
		}
		// 拍照
		else if (requestCode == 1) {
			// Null when openCamera did not run in this instance and no name was restored from the
			// saved state.
			if (cameraImageName == null) {
				Toast.makeText(this, "拍照选取图片出错，请重新拍照", Toast.LENGTH_LONG)
						.show();
			} else {
				File imgFile = new File(StoragePaths.imagesDir,
						cameraImageName);
				if (imgFile != null && imgFile.exists()) {

					// The camera wrote into this file because openCamera passed its Uri as
					// EXTRA_OUTPUT.
					Uri uri = Uri.fromFile(imgFile);
					ImageProcessor processor = new ImageProcessor(this);
					processor.processImage(imageHandler, 2002, uri,
							"temp_pic.jpg");
				} else {
					Toast.makeText(this, "拍照选取图片出错了", Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	@Override
	public void onTitleClick(int where) {
		// Only position 0 of the title bar is handled, and it closes the screen.
		if (where == 0) {
			finish();
		}
	}

	@Override
	public void onTextEntered(String content) {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A press outside the focused EditText hides the keyboard before normal dispatch. The
		// press itself is still delivered.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here, because isTouchOutsideEditText returns true only for a
					// non-null EditText.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions go to the window first. They reach the activity's own onTouchEvent only if
		// the window did not consume them.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Compares the event coordinates with the view's rectangle in the window. It returns true only
	 * when the focused view is an EditText and the touch lies outside it. A touch exactly on an
	 * edge counts as outside, and no focus or a non-EditText focus gives false.
	 */
	public boolean isTouchOutsideEditText(View view, MotionEvent event) {

		if (view != null && (view instanceof EditText)) {

			int[] leftTop = { 0, 0 };
			// 获取目标坐标值
			view.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			// For example, a field at (40, 300) sized 200 by 60 spans x 40 to 240 and y 300 to
			// 360. A touch at (100, 330) is inside, so the result is false.
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	public void showPhotoSourceDialog() {
		// The dialog is shown before its window content is replaced, so the custom layout takes
		// the place of the default one.
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.nameplate_dialog);
		Button buttonGallery = (Button) window.findViewById(R.id.button_left);
		Button buttonCamera = (Button) window.findViewById(R.id.button_right);
		// The left button picks from the gallery and the right one takes a photo. Both listeners
		// set imageSlot to 1 and dismiss the dialog.
		buttonGallery.setOnClickListener(new GalleryOptionListener(this, dialog));
		buttonCamera.setOnClickListener(new CameraOptionListener(this, dialog));

	}

	private void showPhotoSourceSheet() {
		// Used for images two and three. Its listeners leave imageSlot alone, so the slot chosen
		// in onClick decides where the photo lands.
		ActionSheet actionSheet = new ActionSheet(this);
		actionSheet.build().setCancelable(true).setCanceledOnTouchOutside(true)
				.addItem("用相机拍摄照片", ActionSheetColor.Blue,
						new CameraSheetListener(this))
				.addItem("去相册选择图片", ActionSheetColor.Blue,
						new GallerySheetListener(this)).show();
	}

	/**
	 * handleImageResult treats request code 2 as a gallery result. EXTRA_LOCAL_ONLY limits the
	 * choice to images on the device.
	 */
	final void openGallery() {
		Intent getImageIntent = new Intent(Intent.ACTION_PICK);
		getImageIntent.setType("image/*");
		getImageIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		startActivityForResult(getImageIntent, 2);
	}

	/**
	 * A new name is stored in cameraImageName before launch, so handleImageResult can find the
	 * photo under StoragePaths.imagesDir. The folder and an empty file are created first, and the
	 * file's Uri is passed as EXTRA_OUTPUT. A failure to create the file is only logged, and the
	 * camera still starts with request code 1.
	 */
	final void openCamera() {
		// 获取图片名
		cameraImageName = CommonUtils.createImageFileName();
		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");

		File imagesDir = new File(StoragePaths.imagesDir);
		// 判断文件夹是否存在,如果不存在则创建文件夹
		if (!imagesDir.exists()) {
			imagesDir.mkdirs();
		}
		File imgFile = new File(StoragePaths.imagesDir,
				cameraImageName);
		// 判断文件是否存在,如果不存在则创建文件
		if (!imgFile.exists()) {
			try {
				imgFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (imgFile != null) {
			Uri imageUri = Uri.fromFile(imgFile);
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(getImageByCamera, 1);
		}
	}

	@Override
	public void setState(int state) {
		// The state value is ignored, so every call closes the screen.
		finish();
	}

	@Override
	public void onTimeSelect(String time, int type) {
		// Types other than 0 and 1 are ignored.
		if (type == 0) {
			submitTimeView.setText(time);
		} else if (type == 1) {
			carNumberView.setText(time);
		}

	}

	@Override
	public void onProjectSelected(RepaireProject project, int index) {
		// The project goes into the request and survives recreation. The index is kept so the next
		// popup starts on this choice.
		requirement.setmRepaireProject(project);
		repairTypeView.setText(project.getmName());
		selectedProjectIndex = index;
	}

}
