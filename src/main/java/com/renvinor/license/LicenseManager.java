package com.renvinor.license;

/**
 * Licence state of the map library. There is an instance only once a valid licence has been
 * registered; without one the renderer draws the DefaultWatermark.
 */
public class LicenseManager {
	private static volatile LicenseManager instance;

	private final Watermark watermark;

	private LicenseManager(Watermark watermark) {
		this.watermark = watermark;
	}

	/** The registered licence, or null while none is. */
	public static LicenseManager getInstance() {
		return instance;
	}

	/** The watermark this licence requires (null for none). */
	public Watermark getWatermark() {
		return watermark;
	}
}
