package com.renvinor.renderers.utils;

import com.renvinor.components.Bounds;
import com.renvinor.components.CameraState;
import com.renvinor.components.MapPos;
import com.renvinor.components.MapTile;
import com.renvinor.components.Options;
import com.renvinor.components.Point3D;
import com.renvinor.components.Vector3D;
import com.renvinor.projections.Projection;
import com.renvinor.rasterlayers.RasterLayer;
import com.renvinor.renderers.components.MapTileQuadTreeNode;
import com.renvinor.renderers.components.TexCoordsQuadTreeNode;
import com.renvinor.renderers.rendersurfaces.RenderSurface;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.utils.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the raster tiles (of one data projection and zoom range) that cover the view, and builds
 * their meshes.
 */
public class RasterTileGenerator {
	/** Quads per tile side in a tile mesh. */
	private static final int MESH_SPLITS = 4;
	/** Most tiles generated for one view; the zoom is lowered until they fit. */
	private static final int MAX_TILES = 64;

	private final Projection baseProjection;
	private final Projection dataProjection;
	private final int minZoom;
	private final int maxZoom;
	private final RenderSurface renderSurface;
	private final Options options;

	public RasterTileGenerator(Projection baseProjection, Projection dataProjection, int minZoom, int maxZoom, RenderSurface renderSurface,
			Options options) {
		this.baseProjection = baseProjection;
		this.dataProjection = dataProjection;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.renderSurface = renderSurface;
		this.options = options;
	}

	/** Bounds of the tile in the data projection (y counted from the top). */
	public Bounds getRasterTileBounds(int x, int y, int zoom) {
		Bounds b = dataProjection.getBounds();
		double w = (b.right - b.left) / (1 << zoom);
		double h = (b.top - b.bottom) / (1 << zoom);
		return new Bounds(b.left + x * w, b.top - y * h, b.left + (x + 1) * w, b.top - (y + 1) * h);
	}

	/** The tile at the zoom (within the generator's range) holding pos (data projection). */
	public MapTile findRasterTile(CameraState camera, MapPos pos, int zoom) {
		zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
		Bounds b = dataProjection.getBounds();
		int n = 1 << zoom;
		int x = (int) Math.floor((pos.x - b.left) / (b.right - b.left) * n);
		int y = (int) Math.floor((b.top - pos.y) / (b.top - b.bottom) * n);
		if (x < 0 || y < 0 || x >= n || y >= n) {
			return null;
		}
		return new MapTile(x, y, zoom);
	}

	/**
	 * Adds the tiles covering the camera's view at the camera's zoom to visibleTiles, each with
	 * its parent chain and children; alternativeTiles gets nothing here.
	 */
	public void generateRasterTiles(CameraState camera, List visibleTiles, List alternativeTiles) {
		double[] area = calculateViewArea(camera);
		if (area == null) {
			return;
		}
		Bounds b = dataProjection.getBounds();
		int zoom = Math.max(minZoom, Math.min(maxZoom, (int) Math.floor(camera.zoom + 0.5f + zoomOffset())));
		int x0, x1, y0, y1;
		while (true) {
			int n = 1 << zoom;
			double tw = (b.right - b.left) / n, th = (b.top - b.bottom) / n;
			x0 = clamp((int) Math.floor((area[0] - b.left) / tw), n);
			x1 = clamp((int) Math.floor((area[1] - b.left) / tw), n);
			y0 = clamp((int) Math.floor((b.top - area[3]) / th), n);
			y1 = clamp((int) Math.floor((b.top - area[2]) / th), n);
			if ((long) (x1 - x0 + 1) * (y1 - y0 + 1) <= MAX_TILES || zoom <= minZoom) {
				break;
			}
			zoom--;
		}
		RenderProjection renderProjection = renderSurface.getRenderProjection();
		Map<Long, MapTileQuadTreeNode> nodes = new HashMap<Long, MapTileQuadTreeNode>();
		for (int y = y0; y <= y1; y++) {
			for (int x = x0; x <= x1; x++) {
				MapTileQuadTreeNode node = getNode(nodes, x, y, zoom);
				node.topLeft = new MapTileQuadTreeNode(this, node, 2 * x, 2 * y, zoom + 1);
				node.topRight = new MapTileQuadTreeNode(this, node, 2 * x + 1, 2 * y, zoom + 1);
				node.bottomLeft = new MapTileQuadTreeNode(this, node, 2 * x, 2 * y + 1, zoom + 1);
				node.bottomRight = new MapTileQuadTreeNode(this, node, 2 * x + 1, 2 * y + 1, zoom + 1);
				Bounds tb = getRasterTileBounds(x, y, zoom);
				Point3D center = renderProjection.project(dataProjection.toInternal((tb.left + tb.right) / 2, (tb.top + tb.bottom) / 2));
				node.distance = (float) new Vector3D(center, camera.focusPoint).getLength();
				visibleTiles.add(node);
			}
		}
	}

	/** Zoom levels to add when tiles are smaller than 256 pixels. */
	private double zoomOffset() {
		return Math.log(256.0 / options.getTileSize()) / Math.log(2);
	}

	private static int clamp(int v, int n) {
		return Math.max(0, Math.min(n - 1, v));
	}

	private MapTileQuadTreeNode getNode(Map<Long, MapTileQuadTreeNode> nodes, int x, int y, int zoom) {
		long id = MapTile.getId(x, y, zoom);
		MapTileQuadTreeNode node = nodes.get(id);
		if (node == null) {
			MapTileQuadTreeNode parent = zoom > 0 ? getNode(nodes, x / 2, y / 2, zoom - 1) : null;
			node = new MapTileQuadTreeNode(this, parent, x, y, zoom);
			nodes.put(id, node);
		}
		return node;
	}

	/**
	 * Data projection rectangle (minX, maxX, minY, maxY) seen by the camera: where the corner
	 * rays of the view frustum meet the surface, or their far ends where they miss it.
	 */
	private double[] calculateViewArea(CameraState camera) {
		double[] inv = new double[16];
		Matrix.invertM(inv, 0, camera.modelviewProjectionMatrix, 0);
		RenderProjection renderProjection = renderSurface.getRenderProjection();
		double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < 4; i++) {
			double sx = (i & 1) == 0 ? -1 : 1, sy = (i & 2) == 0 ? -1 : 1;
			Point3D near = unprojectNdc(inv, sx, sy, -1);
			Point3D far = unprojectNdc(inv, sx, sy, 1);
			Vector3D ray = new Vector3D(near, far);
			Point3D hit = far;
			for (double d : renderSurface.calculateIntersections(near, ray, true)) {
				if (d >= 0 && d <= 1) {
					hit = new Point3D(near.x + ray.x * d, near.y + ray.y * d, near.z + ray.z * d);
					break;
				}
			}
			MapPos pos = dataProjection.fromInternal(renderProjection.unproject(renderSurface.getGroundPoint(hit)));
			minX = Math.min(minX, pos.x);
			maxX = Math.max(maxX, pos.x);
			minY = Math.min(minY, pos.y);
			maxY = Math.max(maxY, pos.y);
		}
		if (Double.isNaN(minX) || Double.isNaN(minY)) {
			return null;
		}
		return new double[] { minX, maxX, minY, maxY };
	}

	private static Point3D unprojectNdc(double[] inv, double x, double y, double z) {
		double[] r = new double[4];
		Matrix.multiplyMV(r, 0, inv, 0, new double[] { x, y, z, 1 }, 0);
		return new Point3D(r[0] / r[3], r[1] / r[3], r[2] / r[3]);
	}

	/** Mesh of the tile in world coordinates, textured with the given part of a texture. */
	public RasterLayer.TileDrawData createTileDrawData(long fullTileId, MapTileQuadTreeNode node, TexCoordsQuadTreeNode texCoords) {
		Bounds tb = getRasterTileBounds(node.x, node.y, node.zoom);
		RenderProjection renderProjection = renderSurface.getRenderProjection();
		int n = MESH_SPLITS + 1;
		double[] verts = new double[n * n * 3];
		float[] normals = new float[n * n * 3];
		FloatBuffer texBuf = ByteBuffer.allocateDirect(n * n * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		for (int j = 0; j < n; j++) {
			double fy = (double) j / MESH_SPLITS;
			for (int i = 0; i < n; i++) {
				double fx = (double) i / MESH_SPLITS;
				MapPos internal = dataProjection.toInternal(tb.left + (tb.right - tb.left) * fx, tb.top - (tb.top - tb.bottom) * fy);
				Point3D p = renderProjection.project(internal);
				int k = (j * n + i) * 3;
				verts[k] = p.x;
				verts[k + 1] = p.y;
				verts[k + 2] = p.z;
				Vector3D normal = renderProjection.getNormal(p);
				normals[k] = (float) normal.x;
				normals[k + 1] = (float) normal.y;
				normals[k + 2] = (float) normal.z;
				texBuf.put((float) (texCoords.u0 + (texCoords.u1 - texCoords.u0) * fx));
				texBuf.put((float) (texCoords.v0 + (texCoords.v1 - texCoords.v0) * fy));
			}
		}
		texBuf.position(0);
		ShortBuffer indexBuf = ByteBuffer.allocateDirect(MESH_SPLITS * MESH_SPLITS * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		for (int j = 0; j < MESH_SPLITS; j++) {
			for (int i = 0; i < MESH_SPLITS; i++) {
				short tl = (short) (j * n + i), tr = (short) (tl + 1), bl = (short) (tl + n), br = (short) (bl + 1);
				// counter-clockwise seen from above (y grows upwards, rows go downwards)
				indexBuf.put(bl).put(br).put(tl).put(tl).put(br).put(tr);
			}
		}
		indexBuf.position(0);
		return new RasterLayer.TileDrawData(fullTileId, node, texCoords, verts, normals, texBuf, indexBuf);
	}
}
