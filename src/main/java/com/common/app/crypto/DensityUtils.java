/*
 * Converts dp to pixels, adding 0.5 so the cast rounds to the nearest pixel: 10 dp at density 1.5
 * gives 15.
 */
package com.common.app.crypto;

import android.content.Context;

/** dp to pixels. */
public class DensityUtils {

	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
