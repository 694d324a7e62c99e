/*
 * Shows the contact screen and loads ContactInfo through ContactRepository with a ContactInfoTask.
 * That task gets this activity both as owner and as handler. teleNumberView, mailAddressView,
 * contactInfo and handler are package-private, so classes in this package, such as ContactInfoTask
 * and ContactHandler, can reach them. The call button opens a confirm dialog with the telephone
 * info, but only after contactInfo has been set.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.ContactRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.DialogHelper;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.ContactInfo;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity implements
		View.OnClickListener, OnTitleClickListener {

	
	private CommonTitle titleBar;
	
	/**
	 * 联系电话
	 */
	TextView teleNumberView;
	
	/**
	 * 邮箱
	 */
	TextView mailAddressView;
	
	/**
	 * 联系信息
	 */
	ContactInfo contactInfo;

	/**
	 * 拨打电话
	 */
	private ImageView callUsButton;
	
	/**
	 * ContactHandler is built with a reference to this activity when the activity object is
	 * created.
	 */
	Handler handler = new ContactHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView. Android throws if it is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contact);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		teleNumberView = (TextView) findViewById(R.id.tele_number);
		mailAddressView = (TextView) findViewById(R.id.mail_address);
		callUsButton = (ImageView) findViewById(R.id.call_us);
		callUsButton.setOnClickListener(this);
		titleBar.setOnTitleClickListener(this);
		// The load starts only after every view and listener has been bound.
		loadContactInfo();
	}

	@Override
	public void onTitleClick(int position) {
		// Only position 0 closes the page.
		switch (position) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}

	private void loadContactInfo() {
		ContactInfoTask task = new ContactInfoTask(this, this);
		ContactRepository.getInstance().loadContactInfo(getUserSession(), task);
	}

	@Override
	public void onClick(View v) {
		// Only callUsButton registers this listener. Until contactInfo is loaded a tap does nothing,
		// because its telephone info goes to the dialog.
		if (contactInfo != null) {
			DialogHelper.showMultiChoiceResDialog(this, R.string.publish_dialog_call_us, R.string.publish_dialog_call_us_info,
					R.string.publish_dialog_cacle_no, R.string.publish_dialog_cacle_yes, contactInfo.getmTelInfo());
		}
	}
}
