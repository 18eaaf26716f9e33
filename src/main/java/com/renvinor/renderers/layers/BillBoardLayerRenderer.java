/*
 * Draws each visible, styled billboard of the layer as a four-vertex triangle strip, once textured
 * and tinted for the frame and once in flat colours for picking. Subclasses supply the texture
 * name and coordinates through getTexture and may replace the tint. Both passes share the same
 * visibility check and quadBuffer, which takes the world corners from
 * BillBoardPlacementGenerator.calculateQuad and subtracts the camera position.
 * calculateElementLabelPos uses the same quad to place labels.
 */
package com.renvinor.renderers.layers;

import com.renvinor.components.CameraState;
import com.renvinor.components.Color;
import com.renvinor.components.Point3D;
import com.renvinor.geometry.BillBoard;
import com.renvinor.geometry.VectorElement;
import com.renvinor.renderers.components.PickingState;
import com.renvinor.renderers.utils.BillBoardPlacementGenerator;
import com.renvinor.style.BillBoardStyle;
import com.renvinor.utils.ColorUtils;
import com.renvinor.utils.GLUtils;
import com.renvinor.vectorlayers.BillBoardLayer;

import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shared drawing of billboard layers (markers, texts): one textured quad per visible billboard.
 * Plain OpenGL ES 1.0 calls; vertices are given relative to the camera, as the renderer's
 * modelview has no translation.
 */
abstract class BillBoardLayerRenderer extends FlatLayerRenderer implements VectorLayerRenderer {
	protected final BillBoardLayer layer;

	protected BillBoardLayerRenderer(BillBoardLayer layer) {
		this.layer = layer;
	}

	/** Texture name and texture coordinates for the billboard, or null if not ready. */
	protected abstract Object[] getTexture(GL10 gl, BillBoard billBoard);

	/** Colour the texture is multiplied with. */
	protected Color getTint(BillBoard.BillBoardInternalState state) {
		return state.activeStyle.color;
	}

	@Override
	public void draw(GL10 gl, CameraState camera) {
		List elements = layer.getVisibleElements();
		// getVisibleElements may return null; nothing is drawn then, and no GL state is changed.
		if (elements == null) {
			return;
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for (Object o : elements) {
			BillBoard billBoard = (BillBoard) o;
			BillBoard.BillBoardInternalState state = billBoard.getInternalState();
			// drawPicking repeats this check, so both passes handle the same billboards.
			if (state == null || state.activeStyle == null || !state.visible) {
				continue;
			}
			Object[] texture = getTexture(gl, billBoard);
			// A null texture means the subclass has nothing ready yet, such as a marker whose
			// cache lookup gave 0, so the billboard is skipped this frame.
			if (texture == null) {
				continue;
			}
			Color color = getTint(state);
			// RGB is multiplied by alpha, so colour (1, 0, 0, 0.5) is passed as (0.5, 0, 0, 0.5).
			gl.glColor4f(color.r * color.a, color.g * color.a, color.b * color.a, color.a);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, (Integer) texture[0]);
			// calculateQuad gives the corners as bottom-left, bottom-right, top-left, top-right,
			// and a strip in that order covers the quad with two triangles.
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, quadBuffer(billBoard, camera));
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, (FloatBuffer) texture[1]);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		}
		// Resets the colour to opaque white so later drawing does not inherit the last tint.
		gl.glColor4f(1, 1, 1, 1);
	}

	@Override
	public void drawPicking(GL10 gl, CameraState camera, PickingState pickingState) {
		List elements = layer.getVisibleElements();
		if (elements == null) {
			return;
		}
		// Picking draws solid id colours, so texturing is switched off; texels would change the
		// colour read back.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		byte[] color = new byte[4];
		for (Object o : elements) {
			BillBoard billBoard = (BillBoard) o;
			BillBoard.BillBoardInternalState state = billBoard.getInternalState();
			if (state == null || state.activeStyle == null || !state.visible) {
				continue;
			}
			// bindElement returns a 1-based id, which is encoded into bytes. Only the first three
			// bytes become the colour, with alpha fixed at 1.
			ColorUtils.encodeIntAsColor(pickingState.bindElement(billBoard), color);
			gl.glColor4f((color[0] & 0xFF) / 255f, (color[1] & 0xFF) / 255f, (color[2] & 0xFF) / 255f, 1);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, quadBuffer(billBoard, camera));
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		}
		gl.glColor4f(1, 1, 1, 1);
	}

	private static FloatBuffer quadBuffer(BillBoard billBoard, CameraState camera) {
		BillBoard.BillBoardInternalState state = billBoard.getInternalState();
		// The corners depend on the camera's zoom and orientation, so they are recomputed on every
		// call.
		Point3D[] quad = BillBoardPlacementGenerator.calculateQuad(state, (BillBoardStyle) state.activeStyle, camera);
		float[] v = new float[12];
		for (int i = 0; i < 4; i++) {
			// The camera position is subtracted in double before narrowing to float, which keeps
			// precision for large world coordinates.
			v[i * 3] = (float) (quad[i].x - camera.cameraPos.x);
			v[i * 3 + 1] = (float) (quad[i].y - camera.cameraPos.y);
			v[i * 3 + 2] = (float) (quad[i].z - camera.cameraPos.z);
		}
		return GLUtils.floatBuffer(v);
	}

	/** The label points at the top centre of the billboard. */
	@Override
	public Point3D calculateElementLabelPos(VectorElement element, CameraState camera, Point3D clickPos) {
		BillBoard.BillBoardInternalState state = ((BillBoard) element).getInternalState();
		if (state == null || state.activeStyle == null) {
			return null;
		}
		Point3D[] quad = BillBoardPlacementGenerator.calculateQuad(state, (BillBoardStyle) state.activeStyle, camera);
		// Corners 2 and 3 are top-left and top-right, so their mean is the centre of the top edge.
		return new Point3D((quad[2].x + quad[3].x) / 2, (quad[2].y + quad[3].y) / 2, (quad[2].z + quad[3].z) / 2);
	}
}
