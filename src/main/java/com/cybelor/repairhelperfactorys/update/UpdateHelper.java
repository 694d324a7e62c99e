/*
 * Shows the update prompt no more than once at a time, using a static flag shared with the dialog
 * handlers and guarded by a shared lock. showUpdateDialog sets the flag when it shows the dialog.
 * The flag is cleared either by the later button or, after the download button, by the download
 * task's finish through resetUpdateFlag.
 */
package com.cybelor.repairhelperfactorys.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.VersionInfo;

public class UpdateHelper {
	static Object lock = new Object();
	
	static boolean updateInProgress = false;
	
	public static boolean showUpdateDialog(Context context, VersionInfo info) {
		
		
		// Returns true only when the dialog is shown: no prompt or download is already in progress
		// and the version info marks an update. The dialog can't be dismissed without a button, so
		// one of the two handlers always takes over the flag.
		if (!updateInProgress && info.ismIsUpdate()) {
			synchronized (lock) {
				updateInProgress = true;
			}
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context).setTitle(R.string.main_update)
					.setMessage(R.string.main_update_info);
			alertDialogBuilder.setPositiveButton(
					R.string.main_download_new, new DownloadClickListener(
							context, info));
			alertDialogBuilder.setNegativeButton(
					R.string.main_download_later, new LaterClickListener());
			
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(false);
			alertDialog.show();
			
			return true;
		}
		
		return false;
	}
	
	public static void resetUpdateFlag() {
		synchronized (lock) {
			updateInProgress = false;
		}
	}
	
	public static int getVersionCode(Context context) {
		// Falls back to 1 when this package can't be found, with the error logged.
		int versionCode = 1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 16384).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.v("TC_UpdateVersion", e.getMessage());
		}
		return versionCode;
	}
}
