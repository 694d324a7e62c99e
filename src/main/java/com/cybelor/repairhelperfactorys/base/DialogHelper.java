/*
 * Builds the app's modal prompts, all on the one publish_dialog layout. Each method creates an
 * AlertDialog, shows it, swaps in that layout, fills the image, title and message, then picks one
 * of two button panels: publish_type_sure with a single button, or publish_type_multi with cancel
 * and OK. Buttons get small listener classes from this package. Most of them cancel the dialog and
 * pass an int state to the caller's InputCallback, so the caller tells outcomes apart by that
 * number alone. showStatusDialog chooses its content from an int type code.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;

public class DialogHelper {

	/**
	 * Success prompt with one button, whose listener cancels the dialog and then reports state 1.
	 * The message is a fixed literal rather than a string resource, so resources do not localize
	 * it; only the title comes from resources.
	 */
	public static void showPublishSuccessDialog(Activity context,
			InputCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		Dialog dialog = builder.create();
		// Outside touches cannot close this dialog, so the button or the back key is the way out.
		dialog.setCanceledOnTouchOutside(false);
		// show() must come before setContentView. An AlertDialog installs its own content when
		// first shown, so the window content set afterwards is what stays, and every findViewById
		// below depends on publish_dialog being in place.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.publish_dialog);
		ImageView mImageView = (ImageView) window
				.findViewById(R.id.publish_dialog_img);
		TextView mTitleView = (TextView) window
				.findViewById(R.id.publish_title_text);
		TextView messageTextView = (TextView) window
				.findViewById(R.id.publish_text);
		View mSureView = window.findViewById(R.id.publish_type_sure);
		View multiView = window.findViewById(R.id.publish_type_multi);
		// Single-button mode: the sure panel shows and the two-button panel is GONE, so it takes
		// no layout space.
		mSureView.setVisibility(View.VISIBLE);
		multiView.setVisibility(View.GONE);

		mImageView.setBackgroundResource(R.drawable.successful_pic);
		messageTextView.setText("发布成功！技师接单后会立即与你联系，请耐心等待。");
		mTitleView.setText(R.string.publish_dialog_hint_2);
		Button mSureButton = (Button) window
				.findViewById(R.id.button_type_sure_ok);
		mSureButton.setOnClickListener(new SureCallbackListener(dialog,
				callback));
	}
	
	/**
	 * One-button confirmation whose title and button label come from the caller. The button
	 * cancels the dialog and then reports state 1.
	 */
	public static void showConfirmDialog(Activity context, String title,
			String message, String sureTitle, InputCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.publish_dialog);
		ImageView mImageView = (ImageView) window
				.findViewById(R.id.publish_dialog_img);
		TextView mTitleView = (TextView) window
				.findViewById(R.id.publish_title_text);
		TextView messageTextView = (TextView) window
				.findViewById(R.id.publish_text);
		// The message line is hidden in this prompt, so only the image, title and relabelled
		// button are visible.
		messageTextView.setVisibility(View.GONE);
		View mSureView = window.findViewById(R.id.publish_type_sure);
		View multiView = window.findViewById(R.id.publish_type_multi);
		mSureView.setVisibility(View.VISIBLE);
		multiView.setVisibility(View.GONE);

		mImageView.setBackgroundResource(R.drawable.successful_pic);
		messageTextView.setText(message);
		mTitleView.setText(title);
		Button mSureButton = (Button) window
				.findViewById(R.id.button_type_sure_ok);
		mSureButton.setText(sureTitle);
		mSureButton.setOnClickListener(new SureCallbackAltListener(dialog,
				callback));
	}

	/**
	 * Two-button prompt with the phone image. The title and both button labels are string resource
	 * ids; the message is a plain String. Cancel only closes the dialog. OK goes to
	 * CallNumberClickListener along with phoneNumber and the dialog. No InputCallback is involved.
	 */
	public static void showMultiChoiceDialog(Activity context, int titleId,
			String msg, int cancle, int ok, final String phoneNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.publish_dialog);
		ImageView mImageView = (ImageView) window
				.findViewById(R.id.publish_dialog_img);
		TextView mTitleView = (TextView) window
				.findViewById(R.id.publish_title_text);
		TextView messageTextView = (TextView) window
				.findViewById(R.id.publish_text);
		View mSureView = window.findViewById(R.id.publish_type_sure);
		View multiView = window.findViewById(R.id.publish_type_multi);
		EditText emailEditText = (EditText) window
				.findViewById(R.id.publish_editext);
		multiView.setVisibility(View.VISIBLE);
		mSureView.setVisibility(View.GONE);
		// The input field belongs to the shared layout and is hidden because this prompt takes no
		// input.
		emailEditText.setVisibility(View.GONE);
		mImageView.setBackgroundResource(R.drawable.phone_pic);
		messageTextView.setText(msg);
		mTitleView.setText(titleId);
		Button multiCancleButton = (Button) window
				.findViewById(R.id.button_multi_cacel);
		Button multiOkButton = (Button) window
				.findViewById(R.id.button_multi_ok);
		// cancle and ok go through setText(int), so they must be valid string resource ids; any
		// other int fails the resource lookup at runtime.
		multiCancleButton.setText(cancle);
		multiOkButton.setText(ok);
		multiCancleButton.setOnClickListener(new DismissListener(dialog));
		multiOkButton.setOnClickListener(new CallNumberClickListener(context,
				phoneNumber, dialog));
	}

	/**
	 * Same layout and flow as showMultiChoiceDialog, except that the message is also a resource
	 * id. The buttons use DismissDialogClickListener and CallNumberDialogListener instead.
	 */
	public static void showMultiChoiceResDialog(Activity context, int title,
			int msg, int cancle, int ok, final String phoneNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.publish_dialog);
		ImageView mImageView = (ImageView) window
				.findViewById(R.id.publish_dialog_img);
		TextView mTitleView = (TextView) window
				.findViewById(R.id.publish_title_text);
		TextView messageTextView = (TextView) window
				.findViewById(R.id.publish_text);
		View mSureView = window.findViewById(R.id.publish_type_sure);
		View multiView = window.findViewById(R.id.publish_type_multi);
		EditText emailEditText = (EditText) window
				.findViewById(R.id.publish_editext);
		multiView.setVisibility(View.VISIBLE);
		mSureView.setVisibility(View.GONE);
		emailEditText.setVisibility(View.GONE);
		mImageView.setBackgroundResource(R.drawable.phone_pic);
		// msg is an int here, so this call takes the resource-id overload of setText.
		messageTextView.setText(msg);
		mTitleView.setText(title);
		Button multiCancleButton = (Button) window
				.findViewById(R.id.button_multi_cacel);
		Button multiOkButton = (Button) window
				.findViewById(R.id.button_multi_ok);
		multiCancleButton.setText(cancle);
		multiOkButton.setText(ok);
		multiCancleButton.setOnClickListener(new DismissDialogClickListener(
				dialog));
		multiOkButton.setOnClickListener(new CallNumberDialogListener(context,
				phoneNumber, dialog));
	}

	/**
	 * Prompt chosen by type code. Each block is a separate if matching one value, so at most one
	 * block runs. Codes 5, 6, anything at or below 1 and anything above 16 still show the dialog,
	 * but with the layout's defaults and no button listeners. The callback is used only inside
	 * listeners, so a null callback shows fine and fails only when a state-reporting button is
	 * tapped.
	 */
	public static void showStatusDialog(Context context, int type,
			InputCallback callback) {
		AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
		Dialog dialog2 = mAlertDialog.create();
		// Unlike the other methods, an outside touch closes this dialog. No listener runs on that
		// path, so no state reaches the callback.
		dialog2.setCanceledOnTouchOutside(true);
		dialog2.show();
		Window window2 = dialog2.getWindow();
		// lets the soft keyboard show for the input field
		window2.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window2.setContentView(R.layout.publish_dialog);
		ImageView mImageView = (ImageView) window2
				.findViewById(R.id.publish_dialog_img);
		TextView mTitleView = (TextView) window2
				.findViewById(R.id.publish_title_text);
		TextView messageTextView = (TextView) window2
				.findViewById(R.id.publish_text);
		// The second message line is made visible only by type 2; other types leave it as the
		// layout defines it.
		TextView messageTextView2 = (TextView) window2
				.findViewById(R.id.publish_text_2);
		View mSureView = window2.findViewById(R.id.publish_type_sure);
		View multiView = window2.findViewById(R.id.publish_type_multi);
		EditText emailEditText = (EditText) window2
				.findViewById(R.id.publish_editext);

		// Type 2 asks for input, so it shows the input field and a second message line. OK is
		// handed the input field itself, and cancel reports state 0.
		if (2 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.confirm_pic);
			messageTextView.setText(R.string.publish_dialog_money);
			// Only type 2 forces the message colour to black; other types keep the layout's
			// colour.
			messageTextView.setTextColor(context.getResources().getColor(
					R.color.black));
			messageTextView2.setText(R.string.publish_dialog_money_2);
			messageTextView2.setVisibility(View.VISIBLE);
			emailEditText.setVisibility(View.VISIBLE);
			String editHintString = "  此处不填视为面议";
			// The span runs from 0 to the hint's full length at size 12, and true means dip units.
			// The hint therefore draws at that size whatever the field's own text size is. It is
			// wrapped as an immutable SpannedString before setHint.
			SpannableString sp = new SpannableString(editHintString);
			AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
			sp.setSpan(ass, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannedString ss = new SpannedString(sp);
			emailEditText.setHint(ss);
			mTitleView.setText(R.string.publish_dialog_hint_1);
			Button multiCancleButton = (Button) window2
					.findViewById(R.id.button_multi_cacel);
			Button multiOkButton = (Button) window2
					.findViewById(R.id.button_multi_ok);
			multiCancleButton.setText(R.string.publish_dialog_cacle_1);
			multiOkButton.setText(R.string.publish_dialog_ok);
			multiCancleButton.setOnClickListener(new CancelInputClickListener(
					callback, dialog2));
			multiOkButton.setOnClickListener(new SubmitInputClickListener(
					callback, emailEditText, dialog2));
		}
		// Type 3, clear cache: cancel uses the same listener class as type 2's cancel. OK runs
		// CacheClearOkListener, the only listener here that takes the context, which it uses for
		// the caches and its toast.
		if (3 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.clear_pic);
			messageTextView.setText(R.string.profile_tips_clean_cache);
			mTitleView.setText(R.string.publish_dialog_clear);
			Button multiCancleButton = (Button) window2
					.findViewById(R.id.button_multi_cacel);
			Button multiOkButton = (Button) window2
					.findViewById(R.id.button_multi_ok);
			multiCancleButton.setText(R.string.publish_dialog_cacle_1);
			multiOkButton.setText(R.string.publish_dialog_ok);
			multiCancleButton.setOnClickListener(new CancelInputClickListener(
					callback, dialog2));
			multiOkButton.setOnClickListener(new CacheClearOkListener(context,
					callback, dialog2));
		}
		// Type 4, like types 7, 8, 9, 13, 14 and 16, first shows the two-button panel and then
		// flips it back. The later pair wins, so only the sure button shows. Its listener reports
		// state 4 and closes the dialog.
		if (4 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.successful_pic);
			messageTextView.setText(R.string.publish_dialog_register_text);
			mTitleView.setText(R.string.publish_dialog_register);
			// These two calls override the visibility set at the top of the block.
			mSureView.setVisibility(View.VISIBLE);
			multiView.setVisibility(View.GONE);
			Button mSureButton = (Button) window2
					.findViewById(R.id.button_type_sure_ok);
			mSureButton.setOnClickListener(new RegisterOkListener(callback,
					dialog2));
		}
		// Type 7: one button; OK reports state 4, then closes.
		if (7 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.successful_pic);
			messageTextView
					.setText(R.string.publish_dialog_cacle_change_text);
			mTitleView.setText(R.string.publish_dialog_cacle_change_title);
			mSureView.setVisibility(View.VISIBLE);
			multiView.setVisibility(View.GONE);
			Button mSureButton = (Button) window2
					.findViewById(R.id.button_type_sure_ok);
			mSureButton.setOnClickListener(new ChangeCancelOkListener(callback,
					dialog2));
		}
		// Type 8: one button; OK reports state 4, then closes.
		if (8 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.successful_pic);
			messageTextView
					.setText(R.string.publish_dialog_cacle_evaluate_text);
			mTitleView
					.setText(R.string.publish_dialog_cacle_evaluate_title);
			mSureView.setVisibility(View.VISIBLE);
			multiView.setVisibility(View.GONE);
			Button mSureButton = (Button) window2
					.findViewById(R.id.button_type_sure_ok);
			mSureButton.setOnClickListener(new EvaluateOkListener(callback,
					dialog2));
		}
		// Type 9: one button; OK reports state 4, then closes.
		if (9 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.successful_pic);
			messageTextView.setText(R.string.home_prormpt_ok_text);
			mTitleView.setText(R.string.home_prormpt_ok_title);
			mSureView.setVisibility(View.VISIBLE);
			multiView.setVisibility(View.GONE);
			Button mSureButton = (Button) window2
					.findViewById(R.id.button_type_sure_ok);
			mSureButton.setOnClickListener(new HomeOkListener(callback,
					dialog2));
		}

		// Types 10 and 15 show the same image, text and labels and differ only in cancel. For
		// example, on type 10 a cancel tap goes to ChangeCancelListener, which calls setState(1)
		// and then cancels; on type 15 cancel just closes. OK reports state 4 in both.
		if (10 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.remind_pic);
			messageTextView
					.setText(R.string.home_prormpt_ehange_e_text);
			mTitleView
					.setText(R.string.home_prormpt_chang_e_title);
			Button multiCancleButton = (Button) window2
					.findViewById(R.id.button_multi_cacel);
			Button multiOkButton = (Button) window2
					.findViewById(R.id.button_multi_ok);
			multiCancleButton.setText(R.string.publish_dialog_cacle_2);
			multiOkButton.setText(R.string.publish_dialog_ok_1);
			multiCancleButton
					.setOnClickListener(new ChangeCancelListener(
							callback, dialog2));
			multiOkButton.setOnClickListener(new ChangeOkListener(callback,
					dialog2));
		}
		// Type 15: see type 10. Here cancel sends no state, so the caller hears nothing when the
		// user backs out.
		if (15 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.remind_pic);
			messageTextView
					.setText(R.string.home_prormpt_ehange_e_text);
			mTitleView
					.setText(R.string.home_prormpt_chang_e_title);
			Button multiCancleButton = (Button) window2
					.findViewById(R.id.button_multi_cacel);
			Button multiOkButton = (Button) window2
					.findViewById(R.id.button_multi_ok);
			multiCancleButton.setText(R.string.publish_dialog_cacle_2);
			multiOkButton.setText(R.string.publish_dialog_ok_1);
			multiCancleButton
					.setOnClickListener(new ChangeDismissListener(
							dialog2));
			multiOkButton.setOnClickListener(new ChangeConfirmListener(callback,
					dialog2));
		}

		// Type 11: cancel only closes the dialog; OK reports state 4 and then closes.
		if (11 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.remind_pic);
			messageTextView.setText(R.string.home_prormpt_cacel_text);
			mTitleView.setText(R.string.home_prormpt_cacel_title);
			Button multiCancleButton = (Button) window2
					.findViewById(R.id.button_multi_cacel);
			Button multiOkButton = (Button) window2
					.findViewById(R.id.button_multi_ok);
			multiCancleButton.setText(R.string.publish_dialog_cacle_1);
			multiOkButton.setText(R.string.publish_dialog_ok);
			multiCancleButton
					.setOnClickListener(new CancelDismissListener(
							dialog2));
			multiOkButton.setOnClickListener(new CancelOkListener(callback,
					dialog2));
		}

		// Type 12 has the same button wiring and labels as type 11; only the title and message
		// resources differ.
		if (12 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.remind_pic);
			messageTextView
					.setText(R.string.home_prormpt_cacel_text_out);
			mTitleView.setText(R.string.home_prormpt_cacel_title_out);
			Button multiCancleButton = (Button) window2
					.findViewById(R.id.button_multi_cacel);
			Button multiOkButton = (Button) window2
					.findViewById(R.id.button_multi_ok);
			multiCancleButton.setText(R.string.publish_dialog_cacle_1);
			multiOkButton.setText(R.string.publish_dialog_ok);
			multiCancleButton.setOnClickListener(new OutDismissListener(
					dialog2));
			// 确定
			multiOkButton.setOnClickListener(new OutConfirmListener(callback,
					dialog2));
		}
		// Type 13: one button; OK reports state 4, then closes.
		if (13 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.successful_pic);
			messageTextView
					.setText(R.string.publish_dialog_cacle_smscode_send_text);
			mTitleView
					.setText(R.string.publish_dialog_cacle_smscode_send_title);
			mSureView.setVisibility(View.VISIBLE);
			multiView.setVisibility(View.GONE);
			Button mSureButton = (Button) window2
					.findViewById(R.id.button_type_sure_ok);
			mSureButton.setOnClickListener(new SmsCodeOkListener(callback,
					dialog2));
		}
		// Type 14: one button; OK reports state 4, then closes.
		if (14 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.successful_pic);
			messageTextView
					.setText(R.string.publish_dialog_cacle_pwd_change_succend_text);
			mTitleView
					.setText(R.string.publish_dialog_cacle_pwd_change_succend_title);
			mSureView.setVisibility(View.VISIBLE);
			multiView.setVisibility(View.GONE);
			Button mSureButton = (Button) window2
					.findViewById(R.id.button_type_sure_ok);
			mSureButton.setOnClickListener(new PwdChangeOkListener(
					callback, dialog2));
		}
		// Type 16 has one button, restyled with the button_click background and a fixed label. Its
		// listener only closes the dialog, so no state reaches the callback for this type.
		if (16 == type) {
			multiView.setVisibility(View.VISIBLE);
			mSureView.setVisibility(View.GONE);
			emailEditText.setVisibility(View.GONE);
			mImageView.setBackgroundResource(R.drawable.remind_pic);
			messageTextView
					.setText(R.string.publish_dialog_cacle_text_yj);
			mTitleView
					.setText(R.string.publish_dialog_cacle_title_yj);
			mSureView.setVisibility(View.VISIBLE);
			multiView.setVisibility(View.GONE);
			Button sureButton = (Button) window2
					.findViewById(R.id.button_type_sure_ok);
			sureButton
					.setBackgroundResource(R.drawable.button_click);
			sureButton.setText("联系技师");
			sureButton
					.setOnClickListener(new ContactTechnicianListener(
							dialog2));
		}
	}

}
