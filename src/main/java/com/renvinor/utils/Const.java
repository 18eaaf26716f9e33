package com.renvinor.utils;

/**
 * Constants shared by the renderer.
 */
public class Const {
	/** Vertical field of view of the camera, in degrees. */
	public static final double FOV_Y = 45;
	public static final double HALF_FOV_TAN_Y = Math.tan(Math.toRadians(FOV_Y / 2));
	public static final double HALF_FOV_COS_Y = Math.cos(Math.toRadians(FOV_Y / 2));
	/** ln(0.5): the camera distance halves with each zoom level. */
	public static final float LOG_E_05 = (float) Math.log(0.5);
	/** Range of tile ids given to each raster layer (ids of zoom levels 0..23 fit in it). */
	public static final long TILE_ID_OFFSET = 1L << 48;
	/** Width of the world plane in render units. */
	public static final double WORLD_SIZE = 1e6;
}
