/*
 * Positive-button handler of the update dialog. It starts a new download task with the dialog's
 * context and the package URL from the version info. The update flag stays set until that task
 * finishes and resets it.
 */
package com.cybelor.repairhelperfactorys.update;

import android.content.Context;
import android.content.DialogInterface;

import com.cybelor.repairhelperfactorys.entity.VersionInfo;

class DownloadClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final VersionInfo info;

	DownloadClickListener(Context context, VersionInfo info) {
		this.context = context;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApkDownloadTask downloadTask = new ApkDownloadTask();
		downloadTask.setContext(context);

		downloadTask.execute(info.getmBundlePath());
	}
}
