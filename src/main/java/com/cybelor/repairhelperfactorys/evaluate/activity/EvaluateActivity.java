/*
 * Shows one requirement so the user can rate it from 1 to 5 and write an opinion, then posts the
 * evaluation. onCreate reads the requirement id from the "Epid" extra and calls loadRequirement;
 * LoadRequirementTask fills the car, price and time views and chains loadEngineer, whose
 * LoadEngineerTask sets the technician's name and photo. Pressing the post button sends score and
 * text through RequirementRepository with a SubmitEvaluateTask. The package-private view and
 * image-loader fields let these task classes write into them directly. Touches outside a focused
 * EditText also hide the soft keyboard.
 */
package com.cybelor.repairhelperfactorys.evaluate.activity;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.InputCallback;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;

public class EvaluateActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, InputCallback,
		OnTitleClickListener {

	TextView postTimeView;
	TextView technicianNameView;
	TextView carNumberView;
	TextView carTypeView;
	TextView carBrandView;
	TextView payMoneyView;
	private RadioGroup radioGroup;
	private EditText opinionEditText;

	private Button postButton;

	/**
	 * Starts at 5 and is replaced by onCheckedChanged; onClick also requires a checked radio
	 * button before it submits.
	 */
	private int score = 5;

	/**
	 * Requirement id used by both loadRequirement and submitEvaluate.
	 */
	private String epId;

	ImageView technicianImage;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	/**
	 * One listener per activity, so its record of faded-in URIs lasts as long as this screen.
	 */
	ImageLoadingListener loadingListener = new FadeInDisplayListener(this);

	private CommonTitle titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		// getExtras() is dereferenced directly, so the starting Intent must carry extras.
		epId = getIntent().getExtras().getString("Epid");

		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		postTimeView = (TextView) findViewById(R.id.post_time);
		technicianImage = (ImageView) findViewById(R.id.technician_image);
		technicianNameView = (TextView) findViewById(R.id.technician_name);
		carNumberView = (TextView) findViewById(R.id.car_number);
		carTypeView = (TextView) findViewById(R.id.car_type);
		carBrandView = (TextView) findViewById(R.id.car_brand);
		payMoneyView = (TextView) findViewById(R.id.pay_money);

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		radioGroup.setOnCheckedChangeListener(this);
		opinionEditText = (EditText) findViewById(R.id.opinion_edit);

		postButton = (Button) findViewById(R.id.post_button);
		postButton.setOnClickListener(this);

		// Set up before loadRequirement, because the chained LoadEngineerTask uses imageLoader and
		// displayOptions.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// Empty or failing photo URIs fall back to the default user image; loaded bitmaps are
		// cached in memory and on disk, and EXIF orientation is applied.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.user_defaultimg_bg)
				.showImageOnFail(R.drawable.user_defaultimg_bg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();

		// Runs last, after every view is bound, because the load callbacks write into those views.
		loadRequirement();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_button:
			// The empty opinion is checked before the rating, so at most one toast shows per
			// click; both are required to submit.
			if (TextUtils.isEmpty(opinionEditText.getText().toString())) {
				Toast.makeText(this, "亲，写点意见或建议吧", Toast.LENGTH_SHORT).show();
			} else if (radioGroup.getCheckedRadioButtonId() < 0) {
				Toast.makeText(this, "请对本次服务评分", Toast.LENGTH_SHORT).show();
			} else {
				submitEvaluate(score, opinionEditText.getText()
						.toString());
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.fraction_1:
			score = 1;
			break;
		case R.id.fraction_2:
			score = 2;
			break;
		case R.id.fraction_3:
			score = 3;
			break;
		case R.id.fraction_4:
			score = 4;
			break;
		case R.id.fraction_5:
			score = 5;
			break;

		default:
			break;
		}
	}

	public void submitEvaluate(int score, String content) {
		// The activity goes in twice: as the EvaluateActivity the callback updates and as the
		// BaseActivity context that AsyncLoadTask receives.
		SubmitEvaluateTask submitTask = new SubmitEvaluateTask(this, this);
		RequirementRepository.getInstance().evaluateRequirement(getUserSession(), epId,
				score, content, submitTask);
	}

	public void loadRequirement() {
		LoadRequirementTask loadRequirementTask = new LoadRequirementTask(this,
				this);
		RequirementRepository.getInstance().loadRequirementDetail(getUserSession(), epId,
				loadRequirementTask);
	}

	/**
	 * Called from LoadRequirementTask once the requirement's engineer pid is known.
	 */
	void loadEngineer(String engineerPid) {
		LoadEngineerTask loadEngineerTask = new LoadEngineerTask(this, this);
		RequirementRepository.getInstance().loadEngineerUser(getUserSession(), engineerPid,
				loadEngineerTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, hides the keyboard when the focused view is an EditText and the touch lies
		// outside it, then dispatches normally; other actions go to the window and then
		// onTouchEvent, as Activity's default dispatch does for them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public boolean isTouchOutsideEditText(View view, MotionEvent touchEvent) {
		boolean isTouchOutside = false;
		// Only a focused EditText can give true; a null or other view gives false. Bounds are
		// exclusive: for an EditText at left 20, top 100, 200 by 50 px, (30,120) is inside and
		// gives false, while (30,150) lies on the bottom edge and gives true.
		if (view != null && view instanceof EditText) {
			int[] leftTop = { 0, 0 };
			view.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (touchEvent.getX() > left && touchEvent.getX() < right
					&& touchEvent.getY() > top && touchEvent.getY() < bottom) {
				isTouchOutside = false;
			} else {
				isTouchOutside = true;
			}
		}
		return isTouchOutside;
	}

	@Override
	public void setState(int state) {
		// State 4 sets result 448, broadcasts the refresh action with parent "end" and closes the
		// screen; any other state does nothing.
		if (state == 4) {
			setResult(448);
			Intent intent = new Intent();
			intent.setAction("com.cybelor.repairhelperfactorys.refresh");
			intent.putExtra("parent", "end");
			sendBroadcast(intent);
			finish();
		}
	}

	@Override
	public void onTextEntered(String input) {
	}

	@Override
	public void onTitleClick(int index) {
		// Index 0 closes the screen; other indices are ignored.
		switch (index) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		// Set before the normal back handling, so the caller gets 335 here and 448 from setState.
		setResult(335);
		super.onBackPressed();
	}
}
