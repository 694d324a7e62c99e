/*
 * Main-thread side of a request. BackgroundTask calls onStart before the work, calls getConnection
 * on the worker, and calls finish afterwards, which closes any loading dialog and goes to onError
 * or onSuccess. Subclasses override onSuccess. The default onError turns a not-logged-in error
 * into the login prompt and shows other errors as a toast. setUrl must be called before the task
 * executes, because getConnection builds a RequestClient from the current url.
 */
package com.cybelor.repairhelperfactorys.task;

import android.app.Activity;
import android.widget.Toast;

import com.cybelor.repairhelperfactorys.api.RequestClient;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.base.LoadingDialog;
import com.cybelor.repairhelperfactorys.exception.RequestException;

/**
 * Receives the outcome of a BackgroundTask on the main thread and holds the URL it requests.
 */
public class AsyncLoadTask<Params, Progress, Result> {

	private final Activity activity;
	private final boolean isShowDialog;
	private String url;
	/**
	 * Set only by onStart when a dialog is wanted; finish dismisses it.
	 */
	private LoadingDialog loadingDialog;

	public AsyncLoadTask(BaseActivity activity) {
		this(activity, true);
	}

	public AsyncLoadTask(BaseActivity activity, boolean isShowDialog) {
		this.activity = activity;
		this.isShowDialog = isShowDialog;
	}

	/**
	 * A fragment activity always gets the loading dialog.
	 */
	public AsyncLoadTask(BaseFragmentActivity activity) {
		this.activity = activity;
		this.isShowDialog = true;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Makes a new client on every call, using whatever url is set at that moment.
	 */
	public RequestClient getConnection() {
		return new RequestClient(url);
	}

	public void onStart() {
		if (isShowDialog) {
			loadingDialog = new LoadingDialog(activity, null);
			loadingDialog.show();
		}
	}

	public void onSuccess(Result result) {
	}

	/**
	 * A shop that is not logged in gets the "log in" dialog; any other failure shows the server's
	 * message.
	 */
	public void onError(RequestException e) {
		// A NOT_LOGGED_IN error from an activity of neither base type falls through to the toast.
		if (e.getCode() == RequestException.NOT_LOGGED_IN && activity instanceof BaseActivity) {
			((BaseActivity) activity).showLoginDialog(e.getMessage());
		} else if (e.getCode() == RequestException.NOT_LOGGED_IN && activity instanceof BaseFragmentActivity) {
			((BaseFragmentActivity) activity).showLoginDialog(e.getMessage());
		} else {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/** Called on the main thread once the background step is over: an error or the result. */
	void finish(RequestException error, Result result) {
		// This is null when isShowDialog is false.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (error != null) {
			onError(error);
		} else {
			onSuccess(result);
		}
	}
}
