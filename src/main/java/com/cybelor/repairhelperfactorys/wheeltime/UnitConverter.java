/*
 * Converts pixel sizes to sp for the wheel package.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.content.Context;

class UnitConverter {

	/** Pixels as scaled pixels, the unit of TextView.setTextSize. */
	static float pxToSp(Context context, int px) {
		// scaledDensity includes the user's font scale, so 30 px at a scaledDensity of 2.0 gives
		// 15.
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}
}
