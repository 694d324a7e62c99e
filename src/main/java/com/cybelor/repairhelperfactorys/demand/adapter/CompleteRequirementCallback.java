/*
 * Confirm callback for UnfinishedRequirementAdapter that completes one requirement.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import com.cybelor.repairhelperfactorys.base.ConfirmCallback;

/**
 * Confirm callback that completes the requirement at the position captured when it was created.
 */
class CompleteRequirementCallback implements ConfirmCallback {

	final UnfinishedRequirementAdapter adapter;
	/**
	 * Fixed at construction; onConfirmed uses it even if the list has changed since.
	 */
	private int position;

	public CompleteRequirementCallback(UnfinishedRequirementAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onConfirmed() {
		adapter.completeRequirement(this.position);
	}
}
