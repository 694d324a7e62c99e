/*
 * Action-sheet handler that opens the camera to take a photo. The photo is written to
 * photoFileName in the images directory, and the result returns to PersonalCenterFragmet with
 * request code 1002.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cybelor.repairhelperfactorys.base.StoragePaths;
import com.cybelor.repairhelperfactorys.base.widget.ActionSheetItemClickListener;

import java.io.File;

class PhotoCaptureCallback implements ActionSheetItemClickListener {

	final PersonalCenterFragmet fragment;

	PhotoCaptureCallback(PersonalCenterFragmet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int index) {
		// The directories are created first so the camera has a place to write the output file.
		StoragePaths.createDirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File capturedFile = new File(StoragePaths.imagesDir,
				fragment.photoFileName);
		if (capturedFile != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(capturedFile));
			fragment.startActivityForResult(intent, 1002);
		}
	}
}
