/*
 * execute calls onStart on the caller's thread, then queues the work on one static single-thread
 * executor, so tasks from the whole app run one after another. During doInBackground the worker
 * holds the task's AsyncLoadTask in a ThreadLocal. Afterwards it posts finish, with the stored
 * error and the result, to the main looper.
 */
package com.cybelor.repairhelperfactorys.task;

import android.os.Handler;
import android.os.Looper;

import com.cybelor.repairhelperfactorys.exception.RequestException;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread, one task at a time, and hands the result or the error
 * recorded by onError to its AsyncLoadTask on the main thread.
 * While it runs, RequestClient.getInstance() sends to the URL of this task's AsyncLoadTask.
 */
public class BackgroundTask<Params, Progress, Result> {

	private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
	private static final ThreadLocal<AsyncLoadTask<?, ?, ?>> RUNNING = new ThreadLocal<AsyncLoadTask<?, ?, ?>>();

	protected AsyncLoadTask loadTask;
	/**
	 * volatile because onError writes it on the worker and finish reads it on the main thread. It
	 * is never cleared, so running the same task again keeps an earlier error.
	 */
	private volatile RequestException error;

	public BackgroundTask(AsyncLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	/** The AsyncLoadTask of the task running on this thread. */
	public static AsyncLoadTask<?, ?, ?> running() {
		return RUNNING.get();
	}

	@SuppressWarnings("unchecked")
	public final void execute(final Params... params) {
		// onStart runs on the calling thread, so execute must be called from the main thread when
		// a dialog is shown.
		loadTask.onStart();
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				RUNNING.set(loadTask);
				Result result = null;
				try {
					result = doInBackground(params);
				} finally {
					// Cleared even when doInBackground throws, so the next task on the shared
					// worker does not see this one's AsyncLoadTask.
					RUNNING.remove();
				}
				final Result done = result;
				main.post(new Runnable() {
					@Override
					public void run() {
						loadTask.finish(error, done);
					}
				});
			}
		});
	}

	protected Result doInBackground(Params... params) {
		return null;
	}

	protected void onError(RequestException e, int code) {
		error = e;
	}
}
