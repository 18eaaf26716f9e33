package com.renvinor.license;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Watermark shown while the library runs unlicensed: a small text mark at the bottom left.
 */
public class DefaultWatermark extends Watermark {
	public DefaultWatermark() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(32);
		paint.setColor(0xC0404040);
		String text = "MAP";
		int width = (int) paint.measureText(text) + 8;
		int height = (int) (paint.descent() - paint.ascent()) + 8;
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, 4, 4 - paint.ascent(), paint);
		xPos = -1;
		yPos = -1;
		scale = 0.2f;
	}
}
