/*
 * Receives the message that image processing sends to PostNeedsActivity.imageHandler and puts the
 * picture into the slot the activity recorded in imageSlot. It does this by setting that image
 * view's background from the file and storing the encoded file as that slot's image data.
 */
package com.cybelor.repairhelperfactorys.postneeds.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.util.CommonUtils;

class ImagePickHandler extends Handler {
	final PostNeedsActivity activity;

	ImagePickHandler(PostNeedsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The processed file path arrives under the response key of the message data. A null path
		// means processing produced no file.
		String newPath = msg.getData().getString("response");

		if (newPath != null) {
			// Slots 1 to 3 map to the three image views and their data fields. The initial 0, or
			// any other value, drops the picture without a message.
			switch (activity.imageSlot) {
			case 1:
				activity.imageOneView.setBackground(Drawable
						.createFromPath(newPath));
				activity.firstImageData = CommonUtils.encodeImageFile(newPath);
				break;
			case 2:
				activity.imageTwoView.setBackground(Drawable
						.createFromPath(newPath));
				activity.secondImageData = CommonUtils.encodeImageFile(newPath);
				break;
			case 3:
				activity.imageThreeView.setBackground(Drawable
						.createFromPath(newPath));
				activity.thirdImageData = CommonUtils.encodeImageFile(newPath);
				break;
			default:
				break;
			}

		} else {
			// Only a missing path is reported here; an unknown slot is not.
			Toast.makeText(activity, "选择图片文件不正确", Toast.LENGTH_LONG).show();

		}
	}
}
