/*
 * Action sheet handler that opens a picker for images on the device only. The chosen image comes
 * back through the fragment's activity result.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.content.Intent;

import com.cybelor.repairhelperfactorys.base.widget.ActionSheetItemClickListener;

/** Picks the new photo from the gallery; the result comes back with request 1001. */
class GalleryPickCallback implements ActionSheetItemClickListener {

	final PersonalCenterFragmet fragment;

	GalleryPickCallback(PersonalCenterFragmet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int index) {
		Intent pick = new Intent(Intent.ACTION_PICK);
		pick.setType("image/*");
		pick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		fragment.startActivityForResult(pick, 1001);
	}
}
