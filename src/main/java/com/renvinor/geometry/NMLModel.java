package com.renvinor.geometry;

import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.nmlpackage.GLModel;
import com.renvinor.nmlpackage.NMLPackage;
import com.renvinor.projections.Projection;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.StyleSet;
import com.renvinor.ui.Label;

import java.util.Map;

/**
 * A 3D model in the NML format placed at a map position; the model's coordinates are metres in
 * the local east/north/up frame of that position.
 */
public class NMLModel extends VectorElement {
	private final MapPos mapPos;
	private final NMLPackage.Model model;
	private final Map<String, Texture> textures;
	private final Map proxyMap;
	private final long[] parentIds;

	/** A mesh of a model, by its id. */
	public static class Mesh {
		public final long id;
		public final NMLPackage.Mesh nmlMesh;

		public Mesh(long id, NMLPackage.Mesh nmlMesh) {
			this.id = id;
			this.nmlMesh = nmlMesh;
		}
	}

	/** A texture of a model, by its id. */
	public static class Texture {
		public final long id;
		public final NMLPackage.Texture nmlTexture;

		public Texture(long id, NMLPackage.Texture nmlTexture) {
			this.id = id;
			this.nmlTexture = nmlTexture;
		}
	}

	/** What the renderer draws: the GL model, its world transform and position, its textures. */
	public static class NMLModelInternalState extends VectorElement.InternalState {
		public final GLModel glModel;
		public final double[] globalTransformMatrix;
		public final Point3D pos;
		public final Map<String, Texture> textureMap;

		public NMLModelInternalState(GLModel glModel, double[] globalTransformMatrix, Point3D pos, Map<String, Texture> textureMap, Envelope envelope) {
			super(envelope);
			this.glModel = glModel;
			this.globalTransformMatrix = globalTransformMatrix;
			this.pos = pos;
			this.textureMap = textureMap;
		}
	}

	/** Position of a proxy in the world. */
	public static class ProxyInternalState extends VectorElement.InternalState {
		public final Point3D pos;

		public ProxyInternalState(Point3D pos, Envelope envelope) {
			super(envelope);
			this.pos = pos;
		}
	}

	/** Stands for one part of a model (for example a building) when it is clicked. */
	public static class Proxy extends VectorElement {
		private final MapPos mapPos;

		public Proxy(MapPos mapPos, Label label, StyleSet styleSet, Object userData) {
			super(label, styleSet, userData);
			this.mapPos = mapPos;
		}

		@Override
		public ProxyInternalState getInternalState() {
			return (ProxyInternalState) internalState;
		}

		@Override
		public Point3D calculateInternalClickPos(Point3D clickPos) {
			return clickPos != null ? clickPos : getInternalState() != null ? getInternalState().pos : null;
		}

		@Override
		public void calculateInternalState() {
			MapPos internal = getProjection().toInternal(mapPos);
			setInternalState(new ProxyInternalState(layer.getRenderProjection().project(internal), new Envelope(internal.x, internal.y)));
		}

		@Override
		public Envelope getInternalEnvelope() {
			MapPos internal = getProjection().toInternal(mapPos);
			return new Envelope(internal.x, internal.y);
		}
	}

	/**
	 * @param proxyMap parts of the model by the vertex ids drawn for picking (may be null)
	 * @param parentIds ids of the coarser models this one refines
	 */
	public NMLModel(MapPos mapPos, NMLPackage.Model model, Map<String, Texture> textures, Map proxyMap, long[] parentIds, Label label,
			StyleSet styleSet, Object userData) {
		super(label, styleSet, userData);
		this.mapPos = mapPos;
		this.model = model;
		this.textures = textures;
		this.proxyMap = proxyMap;
		this.parentIds = parentIds;
	}

	@Override
	public NMLModelInternalState getInternalState() {
		return (NMLModelInternalState) internalState;
	}

	public Map getProxyMap() {
		return proxyMap;
	}

	public long[] getParentIds() {
		return parentIds;
	}

	@Override
	public Point3D calculateInternalClickPos(Point3D clickPos) {
		return clickPos != null ? clickPos : getInternalState() != null ? getInternalState().pos : null;
	}

	@Override
	public void calculateInternalState() {
		Projection projection = getProjection();
		RenderProjection renderProjection = layer.getRenderProjection();
		MapPos internal = projection.toInternal(mapPos);
		Point3D pos = renderProjection.project(internal);
		double[] frame = renderProjection.getLocalFrameMatrix(pos);
		// world units per metre here: one metre east measured through the render projection
		double metre = 1 / (111319.49079327358 * Math.cos(Math.toRadians(internal.y)));
		double scale = renderProjection.getDistance(pos, renderProjection.project(new MapPos(internal.x + metre, internal.y, internal.z)));
		double[] m = new double[16];
		for (int i = 0; i < 12; i++) {
			m[i] = frame[i] * scale;
		}
		m[12] = pos.x;
		m[13] = pos.y;
		m[14] = pos.z;
		m[15] = 1;
		GLModel glModel = getInternalState() != null ? getInternalState().glModel : new GLModel(model);
		setInternalState(new NMLModelInternalState(glModel, m, pos, textures, new Envelope(internal.x, internal.y)));
	}

	@Override
	public Envelope getInternalEnvelope() {
		MapPos internal = getProjection().toInternal(mapPos);
		return new Envelope(internal.x, internal.y);
	}
}
