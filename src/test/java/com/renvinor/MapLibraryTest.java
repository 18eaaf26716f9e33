/*
 * Tests the map library's projections, renderer maths, tile sources, culling and watermark without
 * a real GPU. fakeGl() builds a GL10 proxy that hands out rising texture names and can record
 * upload sizes while every other call does nothing; start() makes a MapView, gives its
 * MapRenderer3D an 800×600 surface and starts mapping, and stop() ends mapping after each test.
 * Tests that wait on background loading use waitFor, which polls a condition and draws a frame
 * between polls until it holds or ten seconds pass.
 */
package com.renvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.renvinor.components.Color;
import com.renvinor.components.Components;
import com.renvinor.components.MapPos;
import com.renvinor.components.MapTile;
import com.renvinor.components.MutableMapPos;
import com.renvinor.components.Point3D;
import com.renvinor.datasources.raster.MBTilesRasterDataSource;
import com.renvinor.geometry.Line;
import com.renvinor.geometry.Marker;
import com.renvinor.license.DefaultWatermark;
import com.renvinor.license.LicenseManager;
import com.renvinor.utils.Utils;
import com.renvinor.projections.EPSG3857;
import com.renvinor.rasterdatasources.HTTPRasterDataSource;
import com.renvinor.rasterlayers.RasterLayer;
import com.renvinor.renderers.MapRenderer3D;
import com.renvinor.style.LineStyle;
import com.renvinor.style.MarkerStyle;
import com.renvinor.vectorlayers.GeometryLayer;
import com.renvinor.vectorlayers.MarkerLayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class MapLibraryTest {
	private MapView mapView;

	/** A GL that draws nothing but hands out texture names, as a driver would. */
	static GL10 fakeGl() {
		return fakeGl(new ArrayList<String>());
	}

	/** The same, noting the size of each texture uploaded ("width x height"). */
	static GL10 fakeGl(final List<String> uploads) {
		// A one-element array lets the handler bump the counter; starting at 1 keeps every name
		// nonzero, since GL reserves 0.
		final int[] nextName = { 1 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("glGenTextures")) {
					// glGenTextures gets a count, an array and an offset; with count 2 and offset
					// 0 on a fresh proxy the array gets 1 and 2.
					int[] names = (int[]) args[1];
					for (int i = 0; i < (Integer) args[0]; i++) {
						names[(Integer) args[2] + i] = nextName[0]++;
					}
				} else if (method.getName().equals("glTexImage2D")) {
					// Arguments 3 and 4 of glTexImage2D are width and height, so a 256×256 upload
					// is noted as 256x256.
					uploads.add(args[3] + "x" + args[4]);
				}
				Class<?> type = method.getReturnType();
				// Calls that return a value get 0, false or null, enough for the renderer to carry
				// on.
				return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
			}
		});
	}

	private MapRenderer3D start(GL10 gl) {
		mapView = new MapView(RuntimeEnvironment.getApplication());
		MapRenderer3D renderer = (MapRenderer3D) mapView.getComponents().mapRenderers.getMapRenderer();
		// The two surface callbacks run in the same order a GL view would call them; the 800×600
		// size fixes the screen centre at 400,300 used below.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 600);
		mapView.startMapping();
		return renderer;
	}

	@After
	public void stop() {
		if (mapView != null) {
			mapView.stopMapping();
		}
	}

	private static void waitFor(String what, Callable<Boolean> condition, Runnable eachRound) throws Exception {
		// The condition is checked before any round, so one that already holds returns without
		// drawing; the assertion fails only once the ten-second deadline has passed.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			if (eachRound != null) {
				eachRound.run();
			}
			// A 20 ms pause lets the loader threads progress between rounds.
			Thread.sleep(20);
		}
	}

	@Test
	public void wgs84ToSphericalMercatorAndBack() {
		EPSG3857 proj = new EPSG3857();
		MapPos merc = proj.fromWgs84(116.3913, 39.9075);
		// Longitude 116.3913° in radians times the 6378137 m sphere radius gives about 12956620 m.
		assertEquals(12956620.25, merc.x, 0.01);
		assertEquals(4852509.52, merc.y, 0.01);
		MapPos wgs = proj.toWgs84(merc.x, merc.y);
		assertEquals(116.3913, wgs.x, 1e-9);
		assertEquals(39.9075, wgs.y, 1e-9);
		// internal coordinates are WGS84 degrees
		MapPos internal = proj.toInternal(merc.x, merc.y);
		assertEquals(39.9075, internal.y, 1e-9);
		// Converting the internal degrees back gives the same Mercator northing to 1e-6.
		assertEquals(merc.y, proj.fromInternal(internal).y, 1e-6);
	}

	@Test
	public void screenAndWorldConvertBothWays() {
		MapRenderer3D renderer = start(fakeGl());
		mapView.setFocusPoint(new EPSG3857().fromWgs84(116.39, 39.9));
		mapView.setZoom(12);
		mapView.setMapRotation(30);
		mapView.setTilt(60);

		Point3D focus = renderer.getFocusPoint();
		// Even with 30° rotation and 60° tilt, the focus point must project to the centre of the
		// 800×600 surface.
		MapPos centre = renderer.worldToScreen(focus.x, focus.y, focus.z);
		assertEquals(400, centre.x, 0.5);
		assertEquals(300, centre.y, 0.5);

		// A point low on the tilted screen must hit the ground, and projecting the hit back must
		// land on the same pixel within 0.01.
		Point3D hit = renderer.screenToWorld(100, 450, false);
		assertNotNull(hit);
		MapPos back = renderer.worldToScreen(hit.x, hit.y, hit.z);
		assertEquals(100, back.x, 0.01);
		assertEquals(450, back.y, 0.01);

		// The world point under the screen centre must be the focus point set above, back in WGS84
		// degrees.
		MapPos wgs = new EPSG3857().toWgs84(mapView.screenToWorld(400, 300).x, mapView.screenToWorld(400, 300).y);
		assertEquals(116.39, wgs.x, 1e-6);
		assertEquals(39.9, wgs.y, 1e-6);
		assertEquals(12, mapView.getZoom(), 1e-4);
		assertEquals(30, mapView.getRotation(), 1e-3);
	}

	@Test
	public void internalPositionLiesInsideItsTileAndMapsBack() {
		MapRenderer3D renderer = start(fakeGl());
		EPSG3857 proj = new EPSG3857();
		mapView.setFocusPoint(proj.fromWgs84(116.39, 39.9));
		mapView.setZoom(12);
		MapPos internal = proj.toInternal(proj.fromWgs84(116.39, 39.9));
		MutableMapPos inTile = new MutableMapPos();
		MapTile tile = renderer.internalToMapTile(internal.x, internal.y, 12, inTile);
		// The position within the tile is a fraction, at least 0 and below 1 on each axis.
		assertTrue(inTile.x + "," + inTile.y, inTile.x >= 0 && inTile.x < 1 && inTile.y >= 0 && inTile.y < 1);
		MapPos back = renderer.mapTileToInternal(tile, new MapPos(inTile.x, inTile.y));
		assertEquals(internal.x, back.x, 1e-6);
		assertEquals(internal.y, back.y, 1e-6);
	}

	@Test
	public void mbtilesFileFeedsItsTilesToARasterLayer() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test.mbtiles");
		// Any file left by an earlier run is removed so the CREATE TABLE statements do not fail.
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)");
		db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
		db.execSQL("INSERT INTO metadata VALUES ('center', '0,0,1')");
		Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Zoom 1 has a 2×2 grid, so these loops fill all four tiles with the same blue PNG.
		for (int x = 0; x < 2; x++) {
			for (int row = 0; row < 2; row++) {
				db.execSQL("INSERT INTO tiles VALUES (1, ?, ?, ?)", new Object[] { x, row, png.toByteArray() });
			}
		}
		db.close();

		final GL10 gl = fakeGl();
		final MapRenderer3D renderer = start(gl);
		MBTilesRasterDataSource source = new MBTilesRasterDataSource(new EPSG3857(), 0, 1, file.getPath(), false, RuntimeEnvironment.getApplication());
		assertEquals("0,0,1", source.getDatabase().getMetadata().get("center"));
		// The zoom range is read from the tiles table, which holds only zoom 1, giving 1 to 1.
		assertEquals(Arrays.asList(1, 1), Arrays.asList(source.getDatabase().getZoomRange()[0], source.getDatabase().getZoomRange()[1]));
		final RasterLayer layer = new RasterLayer(source, 7);
		mapView.getLayers().setBaseLayer(layer);
		// With focus at the origin and zoom 1, all four tiles are on the 800×600 screen at once.
		mapView.setFocusPoint(new MapPos(0, 0));
		mapView.setZoom(1);

		final Components components = mapView.getComponents();
		waitFor("the four zoom 1 tiles on screen", new Callable<Boolean>() {
			public Boolean call() {
				List tiles = layer.getVisibleTiles();
				if (tiles == null || tiles.size() != 4) {
					return false;
				}
				for (Object tile : tiles) {
					// A texture name of 0 counts as not yet uploaded; the fake GL never issues 0,
					// so nonzero means the tile reached the GPU side.
					if (components.textureMemoryCache.getWithoutMod(((RasterLayer.TileDrawData) tile).fullTileId) == 0) {
						return false;
					}
				}
				return true;
			}
		}, new Runnable() {
			public void run() {
				// Each polling round draws a frame so the renderer picks up decoded tiles and
				// uploads them.
				renderer.onDrawFrame(gl);
			}
		});
		for (Object tile : layer.getVisibleTiles()) {
			assertEquals(1, ((RasterLayer.TileDrawData) tile).mapTile.zoom);
		}
	}

	@Test
	public void markersAndLinesAreVisibleInTheView() throws Exception {
		final GL10 gl = fakeGl();
		final MapRenderer3D renderer = start(gl);
		EPSG3857 proj = new EPSG3857();
		final MarkerLayer markers = new MarkerLayer(proj);
		final GeometryLayer lines = new GeometryLayer(proj);
		mapView.getLayers().setBaseLayer(markers);
		mapView.getLayers().addLayer(lines);
		MapPos centre = proj.fromWgs84(116.39, 39.9);
		mapView.setFocusPoint(centre);
		mapView.setZoom(14);
		// the GL thread draws a frame at once, which sets the new near and far planes
		renderer.onDrawFrame(gl);

		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		final Marker near = new Marker(centre, null, MarkerStyle.builder().setBitmap(bitmap).setSize(0.5f).setColor(android.graphics.Color.WHITE).build(), null);
		// A marker at 70° W, 30° S lies far outside the view at zoom 14, so culling must leave it
		// out.
		final Marker far = new Marker(proj.fromWgs84(-70, -30), null, MarkerStyle.builder().setBitmap(bitmap).build(), null);
		markers.add(near);
		markers.add(far);
		final Line line = new Line(Arrays.asList(proj.fromWgs84(116.38, 39.9), proj.fromWgs84(116.40, 39.91)), null,
				LineStyle.builder().setWidth(0.05f).setColor(Color.argb(0xFF, 0x85, 0x02, 0xFF)).build(), null);
		lines.add(line);

		waitFor("the marker and the line culled", new Callable<Boolean>() {
			public Boolean call() {
				return markers.getVisibleElements() != null && markers.getVisibleElements().contains(near)
						&& lines.getVisibleElements() != null && lines.getVisibleElements().contains(line);
			}
		}, new Runnable() {
			public void run() {
				renderer.onDrawFrame(gl);
			}
		});
		// Culling keeps the nearby marker and drops the far one.
		assertTrue(!markers.getVisibleElements().contains(far));
		assertTrue(near.getInternalState().visible);
		// A culled-in line gets an active style chosen for the current zoom.
		assertNotNull(line.getInternalState().activeStyle);
	}

	@Test
	public void unlicensedMapDrawsTheWatermark() {
		List<String> uploads = new ArrayList<String>();
		GL10 gl = fakeGl(uploads);
		start(gl).onDrawFrame(gl);
		// No license manager exists, so the map runs unlicensed.
		assertEquals(null, LicenseManager.getInstance());
		Bitmap mark = new DefaultWatermark().bitmap;
		// The watermark's upload is expected at its width and height each passed through
		// Utils.upperPow2.
		assertTrue(uploads.toString(), uploads.contains(Utils.upperPow2(mark.getWidth()) + "x" + Utils.upperPow2(mark.getHeight())));
	}

	@Test
	public void onlineTileUrlsFollowTheTemplates() {
		MapTile tile = new MapTile(3, 5, 3);
		// The zoom/x/y template shows zoom 3, x 3, y 5; the quadkey takes one digit per level as x
		// bit plus twice y bit, from the top: 0+2·1=2, 1+2·0=1, 1+2·1=3, giving 213.
		assertEquals("http://t/a213.jpeg", new HTTPRasterDataSource(new EPSG3857(), 0, 18, "http://t/a{quadkey}.jpeg").buildTileURL(tile));
		assertEquals("http://t/3/3/5.png", new HTTPRasterDataSource(new EPSG3857(), 0, 18, "http://t/{zoom}/{x}/{y}.png").buildTileURL(tile));
	}
}
