package com.renvinor.renderers.components;

/**
 * Part of a tile texture (u0, v0)-(u1, v1), v = 0 at the top row; its children are its quarters
 * by MapTileQuadTreeNode node type.
 */
public class TexCoordsQuadTreeNode {
	public final float u0, v0, u1, v1;
	private final TexCoordsQuadTreeNode[] children = new TexCoordsQuadTreeNode[4];

	public TexCoordsQuadTreeNode() {
		this(0, 0, 1, 1);
	}

	private TexCoordsQuadTreeNode(float u0, float v0, float u1, float v1) {
		this.u0 = u0;
		this.v0 = v0;
		this.u1 = u1;
		this.v1 = v1;
	}

	public synchronized TexCoordsQuadTreeNode getChild(int nodeType) {
		if (children[nodeType] == null) {
			float um = (u0 + u1) / 2, vm = (v0 + v1) / 2;
			boolean right = nodeType == MapTileQuadTreeNode.TOP_RIGHT || nodeType == MapTileQuadTreeNode.BOTTOM_RIGHT;
			boolean bottom = nodeType == MapTileQuadTreeNode.BOTTOM_LEFT || nodeType == MapTileQuadTreeNode.BOTTOM_RIGHT;
			children[nodeType] = new TexCoordsQuadTreeNode(right ? um : u0, bottom ? vm : v0, right ? u1 : um, bottom ? v1 : vm);
		}
		return children[nodeType];
	}
}
