/*
 * Fragment that shows the logged-in user's avatar and company name above a list, and lets the user
 * replace the avatar. Tapping the avatar offers the camera or the gallery. Either image goes to
 * the system crop activity, and the returned bitmap is encoded and uploaded through UserApi.
 * Requests 1001 (gallery URI), 1002 (camera file) and 1003 (crop result) link these steps in
 * onActivityResult.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.RepairHelperFactorysApplication;
import com.cybelor.repairhelperfactorys.api.UserApi;
import com.cybelor.repairhelperfactorys.base.BaseFragment;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.base.StoragePaths;
import com.cybelor.repairhelperfactorys.base.widget.ActionSheet;
import com.cybelor.repairhelperfactorys.base.widget.ActionSheetColor;
import com.cybelor.repairhelperfactorys.base.widget.CircleImageView;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;
import com.cybelor.repairhelperfactorys.request.UserSession;
import com.cybelor.repairhelperfactorys.uesr.adapter.UserCenterAdapter;
import com.cybelor.repairhelperfactorys.util.CommonUtils;

import java.io.File;

/** 个人中心页面 */
public class PersonalCenterFragmet extends BaseFragment implements
		View.OnClickListener {

	private ListView listView;

	public UserCenterAdapter adapter;

	private TextView userNameView;

	CircleImageView userImageView;

	private DisplayImageOptions displayOptions;

	private ImageLoader imageLoader;

	UserSession userSession;

	/**
	 * One listener instance, built with this fragment, is reused for every avatar load.
	 */
	private ImageLoadingListener imageLoadListener = new ImageLoadListener(this);

	/**
	 * The file name is fixed once per fragment instance and kept in its saved state. The camera
	 * result (request 1002) looks for this same name in StoragePaths.imagesDir.
	 */
	String photoFileName = CommonUtils.createPhotoFileName();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without this, a recreated fragment would make a fresh name in its field initializer, and
		// the 1002 branch would look for a file that was never written.
		outState.putString("photoFileName", photoFileName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Overrides the name the field initializer just created for this new instance.
		if (savedInstanceState != null) {
			photoFileName = savedInstanceState.getString("photoFileName");
		}
		userSession = (((RepairHelperFactorysApplication) getActivity()
				.getApplication()).getUserSession());
		View view = inflater.inflate(R.layout.activity_user_center, container,
				false);
		listView = (ListView) view.findViewById(R.id.user_center_listview);
		userNameView = (TextView) view.findViewById(R.id.user_name);
		view.findViewById(R.id.login);
		userImageView = (CircleImageView) view.findViewById(R.id.user_image);
		userImageView.setOnClickListener(this);
		adapter = new UserCenterAdapter(getActivity());
		listView.setAdapter(adapter);
		// Missing and failed photo URLs both fall back to the default avatar drawable. Images are
		// cached in memory and on disk, and EXIF orientation is applied.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.user_defaultimg_bg)
				.showImageOnFail(R.drawable.user_defaultimg_bg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the header follows a login or logout done elsewhere. When
		// logged out, the name is cleared and the default image is shown.
		if (userSession.isLoggedIn()) {
			ServiceUserInfo info = userSession.getUserInfo();
			imageLoader.displayImage(info.getmPhotoUrl(), userImageView, displayOptions,
					imageLoadListener);
			userNameView.setText(info.getmCompanyName());
		} else {
			userImageView.setImageResource(R.drawable.user_defaultimg_bg);
			userNameView.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		new Intent();
		switch (v.getId()) {
		case R.id.login:
			Toast.makeText(getActivity(), "登录", Toast.LENGTH_SHORT).show();
			break;

		case R.id.user_image:
			showPhotoPickerDialog();
			break;
		default:
			break;
		}
	}

	/** 上传头像拍照或者相册选择 */
	private void showPhotoPickerDialog() {
		ActionSheet sheet = new ActionSheet(getActivity())
				.build()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addItem("用相机拍摄照片", ActionSheetColor.Blue,
						new PhotoCaptureCallback(this))
				// 拍照
				.addItem("去相册选择图片", ActionSheetColor.Blue,
						new GalleryPickCallback(this)); // 相册
		sheet.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so a canceled result at any step is ignored.
		if (-1 == resultCode) { // 拍照或获取相册成功
			if (requestCode == 1001) { // 相册
				if (data != null && data.getData() != null) { // 裁剪图片
					cropImage(data.getData());
				}
			} else if (requestCode == 1002) { // 拍照
				File file = new File(StoragePaths.imagesDir, photoFileName);
				// If the camera did not write the file, no crop starts.
				if (file != null && file.exists()) {
					cropImage(Uri.fromFile(file));
				}
			} else if (1003 == requestCode && data != null) { // 裁剪结果
				// The crop was asked to return data, so the bitmap arrives in the "data" extra
				// rather than as a URI.
				Bitmap bitmap = data.getParcelableExtra("data");
				if (bitmap != null) {
					uploadAvatar(bitmap);
				}
			}
		}
	}

	private void cropImage(Uri imageUri) {
		// Crops to a fixed 1:1 ratio with 150x150 output, scaling smaller images up, and delivers
		// the result under request 1003.
		Intent crop = new Intent("com.android.camera.action.CROP");
		crop.setDataAndType(imageUri, "image/*");
		crop.putExtra("crop", "true");
		// 設置寬高比例
		crop.putExtra("aspectX", 1);
		crop.putExtra("aspectY", 1);
		// 設置裁切圖片寬高
		crop.putExtra("outputX", 150);
		crop.putExtra("outputY", 150);
		// 是否保留比例
		crop.putExtra("scale", true);
		crop.putExtra("scaleUpIfNeeded", true);
		crop.putExtra("return-data", true); // true：不返回uri，false：返回uri
		startActivityForResult(crop, 1003);
	}

	private void uploadAvatar(Bitmap bitmap) {
		String encodedImage = CommonUtils.encodeBitmap(bitmap);
		// The hosting activity must be a BaseFragmentActivity, or these casts throw. The task also
		// receives the bitmap itself alongside the encoded string.
		UploadPhotoTask task = new UploadPhotoTask(this,
				(BaseFragmentActivity) getActivity(), bitmap);
		UserApi.getInstance().uploadPhoto(
				((BaseFragmentActivity) getActivity()).getUserSession(),
				encodedImage, task);
	}
}
