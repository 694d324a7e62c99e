/*
 * Hosts two fragments in one container and switches between them by hiding and showing, so each
 * keeps its state while the other tab is in front. onCreate builds or recovers the fragments,
 * wires the tab and post buttons, and registers the refresh receiver that onDestroy removes. On a
 * first launch it also sends the first-open request once. onResume updates the title's unread
 * badge, and title position 1 opens the messages screen.
 */
package com.cybelor.repairhelperfactorys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.cybelor.repairhelperfactorys.api.CommonApi;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.base.cache.AppFirstOpenCache;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.demand.activity.HomeFragment;
import com.cybelor.repairhelperfactorys.message.activity.MessageActivity;
import com.cybelor.repairhelperfactorys.postneeds.activity.PostNeedsActivity;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.uesr.activity.PersonalCenterFragmet;

/**
 * The home screen, opened after login: the requirement lists and the personal centre as tabs, a
 * way to post a requirement, and the messages behind the title's badge. A refresh broadcast
 * marks the list it names for reloading.
 */
public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener, OnTitleClickListener {

	private CommonTitle titleBar;
	HomeFragment homeFragment;
	PersonalCenterFragmet personalCenter;

	/**
	 * The intent's "parent" extra picks which of homeFragment's lists is refreshed. The receiver
	 * reads homeFragment, so it must stay registered only after onCreate has assigned that field.
	 */
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			homeFragment.getList(intent.getStringExtra("parent")).refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		titleBar = (CommonTitle) findViewById(R.id.commontitle);
		titleBar.setOnTitleClickListener(this);
		// On a fresh start both fragments are created and added under the tags "home" and "me",
		// with "me" hidden so the home tab shows first. After recreation the fragment manager has
		// already restored them, so they are looked up by the same tags instead of being added a
		// second time.
		if (savedInstanceState == null) {
			homeFragment = new HomeFragment();
			personalCenter = new PersonalCenterFragmet();
			getSupportFragmentManager().beginTransaction().add(R.id.home_content, homeFragment, "home")
					.add(R.id.home_content, personalCenter, "me").hide(personalCenter).commit();
		} else {
			homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
			personalCenter = (PersonalCenterFragmet) getSupportFragmentManager().findFragmentByTag("me");
		}
		findViewById(R.id.home_tab_home).setOnClickListener(this);
		findViewById(R.id.home_tab_me).setOnClickListener(this);
		findViewById(R.id.home_post).setOnClickListener(this);
		// Registered here and unregistered in onDestroy. The two calls must stay paired, or the
		// receiver leaks or unregisterReceiver throws.
		registerReceiver(refreshReceiver, new IntentFilter("com.cybelor.repairhelperfactorys.refresh"));
		final AppFirstOpenCache firstOpen = new AppFirstOpenCache(this);
		// The flag is cleared only in onSuccess, so if the request fails, the check and the
		// request run again on the next launch.
		if (firstOpen.getFirstOpen()) {
			CommonApi.getInstance().getAppFirstOpen(getUserSession(), new AsyncLoadTask<Void, Void, Void>(this) {
				@Override
				public void onSuccess(Void result) {
					firstOpen.setFirstOpen(false);
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so the badge is updated each time this screen comes back to the
		// front, for example on return from MessageActivity.
		titleBar.setMessageNumber(UserLoginCache.getUnreadCount());
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_tab_home:
			getSupportFragmentManager().beginTransaction().hide(personalCenter).show(homeFragment).commit();
			break;
		case R.id.home_tab_me:
			getSupportFragmentManager().beginTransaction().hide(homeFragment).show(personalCenter).commit();
			break;
		case R.id.home_post:
			startActivity(new Intent(this, PostNeedsActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onTitleClick(int position) {
		// Only position 1 is handled; every other title position does nothing.
		if (position == 1) {
			startActivity(new Intent(this, MessageActivity.class));
		}
	}
}
