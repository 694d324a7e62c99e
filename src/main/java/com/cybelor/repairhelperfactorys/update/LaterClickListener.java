/*
 * Negative-button handler of the update dialog that clears the shared update flag under the lock,
 * so a later check can show the dialog again.
 */
package com.cybelor.repairhelperfactorys.update;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener{
	LaterClickListener(){}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		synchronized (UpdateHelper.lock) {
			UpdateHelper.updateInProgress = false;
		}
	}
}
