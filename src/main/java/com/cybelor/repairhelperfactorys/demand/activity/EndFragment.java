/*
 * Shows a searchable, pull-to-refresh list of requirements that is loaded page by page through
 * RequirementRepository. EndListTask writes each reply into endList and the adapter. Loads start
 * in onCreateView, from the pull gestures, from the retry prompt, and on every change of the
 * search text through SearchTextWatcher. refresh() only sets a static flag, and the next onResume
 * acts on it. EndListTask, SearchTextWatcher and EndRetryClickListener read and change this
 * fragment's package-visible fields directly, so those names and types are shared with them.
 */
package com.cybelor.repairhelperfactorys.demand.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.Refreshable;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseFragment;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.demand.adapter.EndRequirementAdapter;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.cybelor.repairhelperfactorys.util.CommonUtils;
import com.cybelor.repairhelperfactorys.widget.XListView;
import com.cybelor.repairhelperfactorys.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class EndFragment extends BaseFragment implements View.OnClickListener,
		Refreshable, XListViewListener {

	// 清空按钮
	ImageView clearButton;

	// 详情Listview
	XListView listView;
	// 搜索框
	HintCenterEdtitext searchEdit;
	// 详情数据提示View
	View promptView;
	// 网络出错时候的提示View
	private View networkPromptView;

	
	// 没数据时点击
	private View allView;

	// 详情异常提示
	View dataErrorView;
	/**
	 * Wraps endList itself, so changes to the list appear only after notifyDataSetChanged.
	 */
	EndRequirementAdapter adapter;
	// 详情列表
	List<RequirementInfo> endList;

	// 搜索目标
	String keyword = "";

	/**
	 * Static, so one flag is shared by every EndFragment instance; refresh() sets it and onResume
	 * clears it after reloading.
	 */
	private static Boolean refreshPending = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_home_end, container,
				false);
		listView = (XListView) view.findViewById(R.id.home_end_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		searchEdit = (HintCenterEdtitext) view
				.findViewById(R.id.home_end_edtetext);
		clearButton = (ImageView) view.findViewById(R.id.end_delete_img);
		networkPromptView = inflater.inflate(R.layout.home_prompt_network,
				container, false);
		promptView = inflater.inflate(R.layout.home_prompt, container, false);
		allView = promptView.findViewById(R.id.all_view);
		allView.setOnClickListener(new EndRetryClickListener(this));
		endList = new ArrayList<RequirementInfo>();
		
		adapter = new EndRequirementAdapter(getActivity(), endList);
		clearButton.setOnClickListener(this);
		listView.setAdapter(adapter);
		searchEdit.addTextChangedListener(searchWatcher);
		dataErrorView = view.findViewById(R.id.data_error);
		listView.setLayoutAnimation(createAnimation());
		// When offline at creation, the network prompt is attached beside the list as its empty
		// view; it starts GONE and the list then shows it or not by whether the adapter is empty.
		if (!CommonUtils.isNetworkAvailable(getActivity())) {
			networkPromptView.setVisibility(View.GONE);
			((ViewGroup) listView.getParent()).addView(networkPromptView);
			listView.setEmptyView(networkPromptView);
		}
		// With a refresh pending, this load is skipped because onResume will run it, so the first
		// page is not requested twice.
		if (!refreshPending) {
			loadList(true, null, true);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (refreshPending) {
			loadList(true, null, true);
			refreshPending = false;
		}
	}

	final void loadList(boolean showProgress, String keyword, boolean first) {
		// Each call builds a new EndListTask that carries the first flag, so the reply decides
		// whether to replace the rows or append to them.
		EndListTask task = new EndListTask(this,
				(BaseFragmentActivity) getActivity(), first, showProgress);
		// First loads start at 0 and later ones continue after the rows already held, so with 20
		// rows a load-more starts at 20.
		int start = first ? 0 : endList.size();
		UserSession session = ((BaseFragmentActivity) getActivity()).getUserSession();
		RequirementRepository.getInstance().loadRequirements(session,
				6, keyword, start, 10, task);
	}

	private LayoutAnimationController createAnimation() {
		AnimationSet set = new AnimationSet(true);
		Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(170);
		set.addAnimation(fadeIn);
		Animation startime = new TranslateAnimation(200.0f, 0.0f, 0.0f, 0.0f);
		startime.setDuration(170);
		set.addAnimation(startime);
		// Each item fades in while sliding 200 px in from the right over 170 ms; the 0.3 delay
		// staggers items by 0.3 of that duration, about 51 ms apart.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.3f);
		return controller;
	}

	@Override
	public void onLoadMore() {
		// Pull gestures pass the current keyword and no progress dialog, unlike the initial and
		// retry loads, which pass null.
		loadList(false, keyword, false);
	}

	@Override
	public void onRefresh() {
		loadList(false, keyword, true);
	}

	// 搜索框文字改变监听器
	TextWatcher searchWatcher = new SearchTextWatcher(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.end_delete_img:
			// Clearing the text fires searchWatcher, which reloads the first page with an empty
			// keyword.
			searchEdit.setText("");
			clearButton.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void refresh() {
		// Only marks the list stale; nothing loads until this fragment's next onResume.
		refreshPending = true;
	}
}
