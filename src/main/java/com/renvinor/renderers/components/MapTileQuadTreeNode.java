package com.renvinor.renderers.components;

import com.renvinor.components.MapTile;
import com.renvinor.renderers.utils.RasterTileGenerator;

/**
 * A tile in the quadtree built by a RasterTileGenerator: its parent, its four children, its
 * place in the parent and its distance from the camera focus.
 */
public class MapTileQuadTreeNode extends MapTile {
	public static final int TOP_LEFT = 0;
	public static final int TOP_RIGHT = 1;
	public static final int BOTTOM_LEFT = 2;
	public static final int BOTTOM_RIGHT = 3;

	public final RasterTileGenerator tileGenerator;
	public final int nodeType;
	public MapTileQuadTreeNode parent;
	public MapTileQuadTreeNode topLeft;
	public MapTileQuadTreeNode topRight;
	public MapTileQuadTreeNode bottomLeft;
	public MapTileQuadTreeNode bottomRight;
	public float distance;

	public MapTileQuadTreeNode(RasterTileGenerator tileGenerator, MapTileQuadTreeNode parent, int x, int y, int zoom) {
		super(x, y, zoom);
		this.tileGenerator = tileGenerator;
		this.parent = parent;
		this.nodeType = (x & 1) + 2 * (y & 1);
	}
}
