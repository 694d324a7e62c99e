/*
 * Renders each collected message as a row with either its text or a voice bar and length, beside
 * the current user's avatar, and runs the long-press menu and animated deletion. Copy goes to
 * CopyMenuClickListener, delete to DeleteMenuClickListener, which calls removeWithAnimation. That
 * fades the row, then collapseView shrinks it to zero height and finally flags the message with
 * isDelete. Messages are never removed from msgs, so positions held by listeners stay valid, and
 * getVisibleMessages filters out flagged ones.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.RepairHelperFactorysApplication;
import com.cybelor.repairhelperfactorys.entity.MutilmediaMsgInfo;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.ArrayList;

/**
 * 描述：消息的适配器
 */
public class MutilmediaMsgAdapter extends BaseAdapter {
	Context context;
	/**
	 * The caller's own list; package-visible so the menu and animation listeners read it directly.
	 */
	ArrayList<MutilmediaMsgInfo> msgs;
	private ServiceUserInfo userInfo;
	private UserSession userManager;

	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private ImageLoadingListener imageListener = new MsgImageListener(this);;
	PopupWindow menuPopup;
	private TextView copyMenu;
	private TextView deleteMenu;

	/**
	 * 构造函数,传递上下文和消息
	 * 
	 * @param context
	 *            上下文
	 * @param data
	 *            消息
	 */
	public MutilmediaMsgAdapter(Context context,
			ArrayList<MutilmediaMsgInfo> data) {
		this.context = context;
		this.msgs = data;
		// The application context must be a RepairHelperFactorysApplication or the cast fails;
		// user info is read once here, so every row shows the same avatar URL.
		userManager = ((RepairHelperFactorysApplication) context
				.getApplicationContext()).getUserSession();
		userInfo = userManager.getUserInfo();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.user_defaultimg_bg)
				.showImageOnFail(R.drawable.user_defaultimg_bg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		imageLoader = ImageLoader.getInstance();
		initMenu();
	}

	public int getCount() {
		return msgs.size();
	}

	public Object getItem(int position) {
		return msgs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取viewh
	 */
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	public View getView(final int position, View view, ViewGroup parent) {
		MsgViewHolder holder = null;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.voice_input_view_item, parent,
					false);

			holder = new MsgViewHolder(this);
			holder.avatar = (ImageView) view
					.findViewById(R.id.user_into_head_view);

			holder.voiceText = (TextView) view
					.findViewById(R.id.voice_msg_item_msg);
			holder.timeText = (TextView) view
					.findViewById(R.id.voice_msg_item_time);
			holder.keyboardText = (TextView) view
					.findViewById(R.id.keybord_msg_item_msg);
			holder.voiceLayout = (LinearLayout) view
					.findViewById(R.id.voice_msg_linear);
			holder.keyboardLayout = (LinearLayout) view
					.findViewById(R.id.keybord_msg_linear);
			holder.voiceKeyboardLayout = (RelativeLayout) view
					.findViewById(R.id.voice_keybord_msg_relative_linear);
			view.setTag(holder);
		} else {
			holder = (MsgViewHolder) view.getTag();
		}

		MutilmediaMsgInfo info = msgs.get(position);
		// 1 为文字消息
		if (1 == info.mType) {
			holder.keyboardText.setText(info.mTextConntent);
			holder.voiceLayout.setVisibility(View.GONE);
			holder.keyboardLayout.setVisibility(View.VISIBLE);
		} else {
			// The file path rides on the view's tag, and the click listener hands this same view
			// to VoicePlayer.
			holder.voiceText.setTag(info.mVoiceFilePath);// 路径
			// Width grows by 10 per unit up to 30. Length 5 gives 150, 29 gives 390, and 30 or
			// more gives 400.
			holder.voiceText.setWidth(Math.min(info.mLength, 30) * 10 + 100);// 显示大小
			if (info.mLength > 0) {
				holder.voiceText.setOnClickListener(new VoiceItemClickListener(
						this));
			}
			// Shows the length followed by a double quote, so a length of 5 shows as 5".
			holder.timeText.setText(msgs.get(position).mLength + "\"");
			holder.voiceLayout.setVisibility(View.VISIBLE);
			holder.keyboardLayout.setVisibility(View.GONE);
		}
		imageLoader.displayImage(userInfo.getmPhotoUrl(), holder.avatar,
				displayOptions, imageListener);
		// A new listener per bind captures this row's view and position for the menu.
		holder.voiceKeyboardLayout
				.setOnLongClickListener(new MsgLongClickListener(this, view,
						position));
		return view;
	}

	private void initMenu() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.voice_item_copy_delete_menu, null);
		copyMenu = (TextView) contentView.findViewById(R.id.chat_copy_menu);
		deleteMenu = (TextView) contentView.findViewById(R.id.chat_delete_menu);
		// One popup window, built once and reused for every long press; showMenu rebinds its
		// entries to the pressed row.
		menuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(new ColorDrawable(0));
	}
	
	public void showMenu(View parent, int x, int y, View view, int position) {
		// Gravity 0 places the popup at the given absolute screen coordinates; update applies the
		// focus and outside-touch settings made after it is shown.
		menuPopup.showAtLocation(parent, 0, x, y);
		menuPopup.setFocusable(true);
		menuPopup.setOutsideTouchable(true);
		copyMenu.setOnClickListener(new CopyMenuClickListener(this, position));
		deleteMenu.setOnClickListener(new DeleteMenuClickListener(this, view,
				position));
		menuPopup.update();
		if (menuPopup.isShowing()) {
			return;
		}
	}
	
	final void removeWithAnimation(View view, int position) {
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.chatfrom_remove_anim);
		animation.setAnimationListener(new RemoveAnimationListener(this, view,
				position));
		// This view animation only fades the row; RemoveAnimationListener starts the height
		// collapse when it ends.
		view.startAnimation(animation);
	}

	@SuppressLint("NewApi")
	final void collapseView(View view, int position) {
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Shrinks from the current height to 0 over 150 ms, so a 120 px row steps down to 0 within
		// that time.
		final int originalHeight = view.getHeight();

		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 0)
				.setDuration(150);
		animator.start();

		animator.addListener(new DeleteAnimatorListener(this, position));

		animator.addUpdateListener(new HeightUpdateListener(this, lp, view));
	}
	
	/**
	 * Builds a new list of unflagged messages in their original order; for A, B, C with B flagged
	 * it returns A, C.
	 */
	public ArrayList<MutilmediaMsgInfo> getVisibleMessages() {
	     ArrayList<MutilmediaMsgInfo> visibleList = new ArrayList<MutilmediaMsgInfo>();
	    for (MutilmediaMsgInfo msg : msgs) {
	        if (!msg.isDelete)
	            visibleList.add(msg);
	    }
	    return visibleList;
	}
}
