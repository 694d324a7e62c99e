/*
 * Action-sheet item handler that opens the gallery picker on the activity, leaving imageSlot as
 * the image tap in onClick set it.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import com.cybelor.repairhelperfactorys.base.widget.ActionSheetItemClickListener;

class GallerySheetListener implements ActionSheetItemClickListener {
	final PostNeedsActivity activity;

	GallerySheetListener(PostNeedsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		activity.openGallery();
	}
}
