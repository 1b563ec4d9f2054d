package com.calrilia.conn.common;

import android.content.Context;

public class DisplayUtil {
	/**
	 * Density-independent pixels to the display's pixels, rounded.
	 */
	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.33 is 3.99, which gives
		// 4 rather than 3.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
