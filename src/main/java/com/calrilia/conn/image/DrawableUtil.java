/*
 * Wraps a bitmap in a BitmapDrawable whose density comes from the given context's resources.
 */
package com.calrilia.conn.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtil {
	public static Drawable fromBitmap(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
