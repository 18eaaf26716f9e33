package com.renvinor.rasterdatasources;

import com.renvinor.components.MapTile;
import com.renvinor.components.TileBitmap;
import com.renvinor.log.Log;
import com.renvinor.projections.Projection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Online raster tiles fetched over HTTP from a URL template whose {x}, {y}, {zoom} and
 * {quadkey} are replaced by the tile's address.
 */
public class HTTPRasterDataSource extends AbstractRasterDataSource {
	private final String template;

	public HTTPRasterDataSource(Projection projection, int minZoom, int maxZoom, String template) {
		super(projection, minZoom, maxZoom);
		this.template = template;
	}

	/** The tile's URL from the template. */
	public String buildTileURL(MapTile tile) {
		return template.replace("{x}", Integer.toString(tile.x)).replace("{y}", Integer.toString(tile.y))
				.replace("{zoom}", Integer.toString(tile.zoom)).replace("{quadkey}", quadKey(tile));
	}

	/** Quadtree key: one digit (0..3) per zoom level, x giving bit 0 and y bit 1. */
	static String quadKey(MapTile tile) {
		StringBuilder key = new StringBuilder();
		for (int i = tile.zoom; i > 0; i--) {
			int mask = 1 << (i - 1);
			key.append((char) ('0' + ((tile.x & mask) != 0 ? 1 : 0) + ((tile.y & mask) != 0 ? 2 : 0)));
		}
		return key.toString();
	}

	@Override
	public TileBitmap loadTile(MapTile tile) {
		String url = buildTileURL(tile);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					Log.error("HTTPRasterDataSource: " + url + " answered " + conn.getResponseCode());
					return null;
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				in.close();
				return decodeTile(out.toByteArray());
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.error("HTTPRasterDataSource: failed to load " + url + ": " + e.getMessage());
			return null;
		}
	}
}
