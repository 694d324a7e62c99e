/*
 * OK handler for the clear-cache prompt (showStatusDialog type 3). It clears the login cache,
 * passes StoragePaths.rootDir to CommonUtils.deleteDirectory, shows a toast, reports state 1 and
 * then cancels the dialog.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.base.cache.UserLoginCache;

class CacheClearOkListener implements View.OnClickListener {

	private final Dialog dialog;

	private final InputCallback callback;

	private final Context context;

	CacheClearOkListener(Context context, InputCallback callback, Dialog dialog) {
		this.context = context;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Both caches get the context before the login cache's clear call runs. The service cache
		// is only initialized here, never cleared.
		UserLoginCache.init(context);
		ServiceUserCache.init(context);
		UserLoginCache.clear();
		com.cybelor.repairhelperfactorys.util.CommonUtils.deleteDirectory(
				StoragePaths.rootDir, true);
		Toast.makeText(context, context.getString(R.string.clean_cache_down),
				Toast.LENGTH_SHORT).show();
		callback.setState(1);
		dialog.cancel();

	}
}
