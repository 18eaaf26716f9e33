/*
 * Renders the layer's visible 3D polygons by rebuilding camera-relative vertex and color arrays on
 * every draw and drawPicking call, then drawing them as triangles in chunks sized to the GL vertex
 * limit. Nothing is kept on the GL side, so synchronize and dispose do nothing and the renderer
 * always reports itself synchronized. Picking uses the same geometry with one id color per
 * polygon, taken from the picking state.
 */
package com.renvinor.renderers.layers;

import com.renvinor.components.CameraState;
import com.renvinor.components.Color;
import com.renvinor.components.Point3D;
import com.renvinor.geometry.Polygon3D;
import com.renvinor.geometry.VectorElement;
import com.renvinor.renderers.components.PickingState;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.Style;
import com.renvinor.utils.ByteVertexBuffer;
import com.renvinor.utils.ColorUtils;
import com.renvinor.utils.FloatVertexBuffer;
import com.renvinor.utils.GLUtils;
import com.renvinor.vectorlayers.Polygon3DLayer;

import java.util.ArrayList;
import java.util.Collection;

import javax.microedition.khronos.opengles.GL10;

/**
 * Rendering of 3D Polygons
 */
public class Polygon3DLayerRenderer implements VectorLayerRenderer {
	
	private final Polygon3DLayer layer;

	/**
	 * These buffers are reused across calls and cleared at the start of each build. Their entries
	 * line up per vertex: three floats and four color bytes each.
	 */
	private FloatVertexBuffer polygonVertices = new FloatVertexBuffer();
	private ByteVertexBuffer polygonColors = new ByteVertexBuffer();
	private ByteVertexBuffer pickingColors = new ByteVertexBuffer();
	
	/**
	 * Holds the four color bytes that encode one polygon's picking id.
	 */
	private byte[] pickingColor = new byte[4];

	
	public Polygon3DLayerRenderer(Polygon3DLayer layer, RenderProjection renderProjection) {
		this.layer = layer;
		
	}
	
	private void buildPolygonBuffers(CameraState camera, PickingState pickingState) {
		Collection<Polygon3D> elements = layer.getVisibleElements();
		if (elements == null) {
			elements = new ArrayList<Polygon3D>(); // to avoid null check
		}
		Point3D cameraPos = camera.cameraPos;

		polygonVertices.clear();
		polygonColors.clear();
		pickingColors.clear();
		for (Polygon3D polygon : elements) {
			Style style = polygon.getInternalState().activeStyle;
			if (style == null) { // not visible
				continue;
			}
			Point3D origin = polygon.getInternalState().origin;
			// Vertices are stored relative to the polygon origin. Subtracting the camera position
			// in double before narrowing to float keeps the coordinates small near the camera.
			float ox = (float) (origin.x - cameraPos.x);
			float oy = (float) (origin.y - cameraPos.y);
			float oz = (float) (origin.z - cameraPos.z);

			float[] vertices = polygon.getInternalState().vertices;
			// Only full x,y,z triples are copied; a trailing partial triple is ignored.
			for (int i = 0; i + 3 <= vertices.length; i += 3) {
				polygonVertices.add(ox + vertices[i + 0], oy + vertices[i + 1], oz + vertices[i + 2]);
			}
			Color color = style.color;
			float[] normals = polygon.getInternalState().colors;
			// Each triple from the colors array scales the style color, with red, green and blue
			// premultiplied by alpha. A factor of 0.8 with alpha 1 and red 0.5 gives 0.8*255*0.5 =
			// 102. Values above 127 wrap to negative bytes but keep the same bits, which
			// GL_UNSIGNED_BYTE reads back as 128 to 255.
			for (int i = 0; i < normals.length; i += 3) {
				float r = normals[i] * color.a * 255;
				float g = normals[i + 1] * color.a * 255;
				float b = normals[i + 2] * color.a * 255;
				
				polygonColors.add((byte) (r * color.r), (byte) (g * color.g), (byte) (b * color.b), (byte) (255 * color.a));
			}

			// One picking color is written per vertex, matching the polygonColors count, so both
			// color buffers index the same way.
			if (pickingState != null) {
				// create the color pick entry
				int pickingColorId = pickingState.bindElement(polygon);
				ColorUtils.encodeIntAsColor(pickingColorId, pickingColor);

				for (int i = 0; i < normals.length; i += 3) {
					pickingColors.add(pickingColor[0], pickingColor[1], pickingColor[2], pickingColor[3]);
				}
			}
		}
	}
	
	@Override
	public Point3D calculateElementLabelPos(VectorElement element, CameraState cameraState, Point3D pos) {
		// Polygons get no label position of their own, so the passed pos is returned.
		return pos;
	}

	@Override
	public void dispose(GL10 gl) {
	}

	@Override
	public void draw(GL10 gl, CameraState camera) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// Buffers are rebuilt from the layer on every frame, passing no picking state, so
		// pickingColors stays empty.
		buildPolygonBuffers(camera, null);
		
		int polygonVertexLimit = GLUtils.getMaxVertexBufferSize(gl);
		
		// Vertices are drawn in slices of at most the GL limit. With a limit of 1000 and 2500
		// vertices, slices start at 0, 1000 and 2000 with counts 1000, 1000 and 500, offsetting
		// floats by i*3 and color bytes by i*4.
		for (int i = 0; i < polygonVertices.size() / 3; i += polygonVertexLimit) {
			int verticesCount = Math.min(polygonVertexLimit, polygonVertices.size() / 3 - i);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices.build(i * 3, verticesCount * 3));
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

			gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, polygonColors.build(i * 4, verticesCount * 4));
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, verticesCount);
		}

		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	@Override
	public void drawPicking(GL10 gl, CameraState camera, PickingState pickingState) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// Builds the same geometry as draw but fills pickingColors, so each polygon's pixels carry
		// the id bound for it.
		buildPolygonBuffers(camera, pickingState);
		
		int polygonVertexLimit = GLUtils.getMaxVertexBufferSize(gl);

		for (int i = 0; i < polygonVertices.size() / 3; i += polygonVertexLimit) {
			int verticesCount = Math.min(polygonVertexLimit, polygonVertices.size() / 3 - i);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices.build(i * 3, verticesCount * 3));
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

			gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, pickingColors.build(i * 4, verticesCount * 4));
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, verticesCount);
		}

		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	@Override
	public boolean isZOrdered() {
		return true;
	}

	@Override
	public boolean isSynchronized() {
		// No GL resources are kept between frames, so there is never anything to upload.
		return true;
	}

	@Override
	public void synchronize(GL10 gl) {
	}
}
