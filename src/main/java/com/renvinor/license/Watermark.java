package com.renvinor.license;

import android.graphics.Bitmap;

/**
 * A mark drawn over the map: its bitmap, its place (-1..1 from left/bottom to right/top) and
 * its size (width as a fraction of the view height).
 */
public class Watermark {
	public Bitmap bitmap;
	public float xPos;
	public float yPos;
	public float scale;
}
