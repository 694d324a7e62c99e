/*
 * Downloads the app's update package over HTTP into the public downloads folder while a horizontal
 * progress dialog shows percent done, then opens the system installer on it. The installer opens
 * only when the package name equals the running app's and its signatures equal the installed
 * app's; otherwise the file is deleted. setContext must be called before execute, because the
 * dialog, the signature check and the installer launch all use that context. Finishing clears the
 * update flag in UpdateHelper and drops the context.
 */
package com.cybelor.repairhelperfactorys.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.cybelor.repairhelperfactorys.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class ApkDownloadTask extends AsyncTask<String, Integer, Void> {
	private ProgressDialog progressDialog;
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * params[0] is the download URL. Any exception, such as a malformed URL or an I/O error, is
	 * logged and ends the task without opening the installer.
	 */
	@Override
	protected Void doInBackground(String... params) {
		try {

			publishProgress(0);
			URL url = new URL(params[0]);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setConnectTimeout(10 * 1000);
			c.connect();
			// The content length is -1 when the server sends none, which the progress calculation
			// below turns into 0.
			final int filelength = c.getContentLength();

			File file = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					"RepairHelperFactorys.apk");
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream fos = new FileOutputStream(file);
			InputStream is = c.getInputStream();
			// Reads in 1 KB chunks, while len2 keeps the running total of bytes written for
			// progress.
			byte[] buffer = new byte[1024];
			int len1 = 0;
			int len2 = 0;
			while ((len1 = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len1);
				len2 = len2 + len1;

				// Percent of bytes so far, for example 512000 * 100 / 1024000 = 50. Integer
				// division rounds down; an unknown length shows 0.
				publishProgress(filelength > 0 ? (int) (len2 * 100L / filelength) : 0);
			}

			// Sets the bar to full even when the length was unknown and progress sat at 0.
			publishProgress(100);
			fos.close();
			is.close();

			// Runs after the output stream is closed, so the package manager parses the complete
			// file.
			if (!hasInstalledAppSignature(file)) {
				file.delete();
				Log.e("UpdateAPP", "Update error! package signature does not match");
				return null;
			}

			// The installer intent points at the same downloads path the file was written to.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.fromFile(new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
							"RepairHelperFactorys.apk")),
					"application/vnd.android.package-archive");
			// NEW_TASK lets the installer start from a context that is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("UpdateAPP", "Update error! " + e.getMessage());
		}
		return null;
	}

	/**
	 * Returns true only when the archive parses, carries at least one signature, and names this
	 * app's package. Its signature array must also equal the installed app's element by element,
	 * in the same order. A missing installed package returns false.
	 */
	private boolean hasInstalledAppSignature(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Runs on the main thread before the download. The dialog can't be dismissed by the user, so
	 * it stays until finishDownload cancels it.
	 */
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(R.string.main_downloading);
		progressDialog.setMessage(context.getResources().getString(
				R.string.main_apk_downloading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Published values are percentages, so the maximum is 100.
		progressDialog.setMax(100);

		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		finishDownload(result);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	/**
	 * Runs after doInBackground returns, whether the download succeeded, failed with a caught
	 * exception or failed the signature check, so the update flag is cleared in each of those
	 * cases.
	 */
	protected void finishDownload(Void result) {
		UpdateHelper.resetUpdateFlag();

		progressDialog.cancel();
		progressDialog = null;
		// Dropping the context releases the reference to whatever component started the download.
		context = null;
		super.onPostExecute(result);
	}

	protected void updateProgress(Integer... progress) {
		// Each publish call passes a single value, so only the first element is read.
		progressDialog.setProgress(progress[0]);
	}

}
