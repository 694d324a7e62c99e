package com.cybelor.repairhelperfactorys.task;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.exception.RequestException;

/** AsyncLoadTask whose error callback is named onFailure. */
public class BaseRequestTask<Params, Progress, Result> extends AsyncLoadTask<Params, Progress, Result> {

	public BaseRequestTask(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void onError(RequestException e) {
		onFailure(e);
	}

	public void onFailure(RequestException e) {
		super.onError(e);
	}
}
