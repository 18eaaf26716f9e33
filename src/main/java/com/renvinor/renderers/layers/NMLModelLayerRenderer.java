/*
 * Keeps GL state for the layer's 3D models between frames. synchronize builds a record per visible
 * model, keyed by model id, and a shared record per texture, keyed by texture id; it uploads
 * textures under a per-call byte budget and decides which records may be drawn. draw and
 * drawPicking then render only records flagged synched, each with a camera-relative matrix and a
 * backside test. The used flag means a record survives the current synchronize, and synched means
 * every texture of the model has been built. synchronize has to run with the GL context before
 * anything can be drawn, because records and uploads only appear there; dispose releases the built
 * textures.
 */
package com.renvinor.renderers.layers;

import com.renvinor.components.CameraState;
import com.renvinor.components.Point3D;
import com.renvinor.geometry.NMLModel;
import com.renvinor.geometry.NMLModel.NMLModelInternalState;
import com.renvinor.geometry.NMLModel.Texture;
import com.renvinor.geometry.VectorElement;
import com.renvinor.nmlpackage.GLModel;
import com.renvinor.nmlpackage.GLSubmesh.DrawMode;
import com.renvinor.nmlpackage.GLTexture;
import com.renvinor.renderers.components.PickingState;
import com.renvinor.renderers.components.PickingState.Handler;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.utils.ColorUtils;
import com.renvinor.utils.LongHashMap;
import com.renvinor.utils.LongMap.Entry;
import com.renvinor.utils.Matrix;
import com.renvinor.vectorlayers.NMLModelLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class NMLModelLayerRenderer implements VectorLayerRenderer {
	
	/**
	 * Per-model entry whose flags let the cleanup passes of synchronize keep or drop it, and let
	 * draw and drawPicking skip it until its textures are built.
	 */
	static class ModelRecord {
		final NMLModel model;

		boolean used;
		boolean synched;

		ModelRecord(NMLModel model) {
			this.model = model;
			used = false;
			synched = false;
		}
	}

	/**
	 * One GL texture shared by every model whose texture map names the same texture id; synched is
	 * set once build has run on it.
	 */
	static class TextureRecord {

		final GLTexture glTexture;
		boolean used;
		boolean synched;

		TextureRecord(GLTexture glTexture) {
			this.glTexture = glTexture;
			this.used = false;
			this.synched = false;
		}
	}

	private final NMLModelLayer layer;

	private final LongHashMap modelMap;
	private final LongHashMap textureMap;

	/**
	 * One-element arrays receive the alpha test state queried in draw, so it can be restored after
	 * the models are drawn.
	 */
	private int[] alphaTestFunc = new int[1];
	private float[] alphaTestRef = new float[1];
	
	/**
	 * Scratch matrices reused for each model in draw and drawPicking instead of being allocated
	 * per model.
	 */
	private double[] localFrameMatrix = new double[16];
	private float[] glLocalFrameMatrix = new float[16];
	
	public NMLModelLayerRenderer(NMLModelLayer layer, RenderProjection renderProjection) {
		this.layer = layer;
		
		this.modelMap = new LongHashMap();
		this.textureMap = new LongHashMap();
	}
		
	/**
	 * Keeps a model and whichever of its textures already have records, so the final passes of
	 * synchronize neither remove nor dispose them; textures without a record are left alone.
	 */
	private void markUsed(ModelRecord modelRecord) {
		for (Texture texture : modelRecord.model.getInternalState().textureMap.values()) {
			TextureRecord textureRecord = (TextureRecord) textureMap.get(texture.id);
			if (textureRecord != null) {
				textureRecord.used = true;
			}
		}
		modelRecord.used = true;
	}

	@Override
	public Point3D calculateElementLabelPos(VectorElement element, CameraState cameraState, Point3D pos) {
		// Proxy elements and whole models both take the stored model position; any other element
		// keeps the pos passed in.
		if (element instanceof NMLModel.Proxy) {
			pos = ((NMLModel.Proxy) element).getInternalState().pos;			
		} else if (element instanceof NMLModel) {
			pos = ((NMLModel) element).getInternalState().pos;
		}
		return pos;
	}

	@Override
	public void dispose(GL10 gl) {
		// Only texture records own built GL textures in this renderer, so model records are simply
		// dropped.
		for (TextureRecord texRecord : (Collection<TextureRecord>) textureMap.values()) {
			texRecord.glTexture.dispose(gl);
		}
		
		this.modelMap.clear();
		this.textureMap.clear();
	}

	@Override
	public void draw(GL10 gl, CameraState camera) {
		// Face culling stays off while models are drawn and is switched back on after the loop.
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// The current alpha test function and reference can only be queried through GL11, so only
		// then are they swapped for GL_GREATER with the layer's reference and restored after the
		// loop.
		if (gl instanceof GL11) {
			GL11 gl11 = (GL11) gl;
			gl11.glGetIntegerv(GL11.GL_ALPHA_TEST_FUNC, alphaTestFunc, 0);
			gl11.glGetFloatv(GL11.GL_ALPHA_TEST_REF, alphaTestRef, 0);
			gl.glAlphaFunc(GL10.GL_GREATER, layer.getAlphaTestRef());
		}

		Point3D cameraPos = camera.cameraPos;
	
		Iterator modelIt = modelMap.entrySetIterator();
		while (modelIt.hasNext()) {
			Entry entry = (Entry) modelIt.next();
			ModelRecord mapRecord = (ModelRecord) entry.getValue();
			// Models whose textures are not all built are skipped; synchronize sets this flag.
			if (!mapRecord.synched) {
				continue;
			}

			NMLModelInternalState internalState = mapRecord.model.getInternalState();
		
			// Model matrix
			for (int i1 = 0; i1 < 16; i1++) {
				localFrameMatrix[i1] = internalState.globalTransformMatrix[i1];
			}
			
			// Moving the translation to camera-relative coordinates keeps the values small before
			// the matrix is narrowed to float, where large world coordinates would lose precision.
			localFrameMatrix[12] -= cameraPos.x;
			localFrameMatrix[13] -= cameraPos.y;
			localFrameMatrix[14] -= cameraPos.z;
			
			// Skip the model if it is on backside of the globe.
			// Similar to maptileculling, but here we are more tight, 
			// as we can do it with single operation
			double dot = localFrameMatrix[8] * (internalState.pos.x - cameraPos.x) + localFrameMatrix[9] * (internalState.pos.y - cameraPos.y)
					+ localFrameMatrix[10] * (internalState.pos.z - cameraPos.z);
			// Elements 8 to 10 are the model's local z axis. With axis (0,0,1), a model at z 10
			// and a camera at z 20, the dot is -10 and the model is drawn; a camera at z 0 gives
			// +10 and the model is skipped.
			if (dot > 0) {
				continue;
			}

			// glMultMatrixf takes floats, and the push and pop keep each model's transform from
			// carrying over to the next model.
			Matrix.doubleToFloatM(glLocalFrameMatrix, 0, localFrameMatrix, 0);

			gl.glPushMatrix();
			gl.glMultMatrixf(glLocalFrameMatrix, 0);

			internalState.glModel.draw(gl, DrawMode.DRAW_NORMAL);

			gl.glPopMatrix();
		}

		// reset plain color
		gl.glColor4f(1, 1, 1, 1);

		// Culling is turned back on whatever its state was on entry.
		gl.glEnable(GL10.GL_CULL_FACE);

		if (gl instanceof GL11) {
			gl.glAlphaFunc(alphaTestFunc[0], alphaTestRef[0]);
		}

		// Texture coordinate and color arrays are left disabled for whatever draws next.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	
	@Override
	public void drawPicking(final GL10 gl, final CameraState camera, final PickingState pickingState) {
		// Uses the same setup, camera-relative matrix and backside test as draw, but does not
		// touch the alpha test.
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		Point3D cameraPos = camera.cameraPos;
	
		Iterator modelIt = modelMap.entrySetIterator();
		while (modelIt.hasNext()) {
			Entry entry = (Entry) modelIt.next();
			ModelRecord mapRecord = (ModelRecord) entry.getValue();
			if (!mapRecord.synched) {
				continue;
			}

			NMLModelInternalState internalState = mapRecord.model.getInternalState();
			
			// Model matrix
			for (int i = 0; i < 16; i++) {
				localFrameMatrix[i] = internalState.globalTransformMatrix[i];
			}
			
			localFrameMatrix[12] -= cameraPos.x;
			localFrameMatrix[13] -= cameraPos.y;
			localFrameMatrix[14] -= cameraPos.z;

			// Skip the model if it is on backside of the globe.
			// Similar to maptileculling, but here we are more tight, 
			// as we can do it with single operation
			double dot = localFrameMatrix[8] * (internalState.pos.x - cameraPos.x) + localFrameMatrix[9] * (internalState.pos.y - cameraPos.y)
					+ localFrameMatrix[10] * (internalState.pos.z - cameraPos.z);
			if (dot > 0) {
				continue;
			}

			Matrix.doubleToFloatM(glLocalFrameMatrix, 0, localFrameMatrix, 0);

			gl.glPushMatrix();
			gl.glMultMatrixf(glLocalFrameMatrix, 0);

			final NMLModel model = mapRecord.model;
			// With a picking state, each model gets a handler and is drawn in DRAW_CONST mode. The
			// handler's draw calls back here with a null state, which redraws all synched models
			// in DRAW_VERTEX_IDS mode; resolve decodes those colors into proxy ids.
			if (pickingState != null) {
				pickingState.bindHandler(gl, new Handler() {
					@Override
					public VectorElement resolve(byte[] color) {
						if (model.getProxyMap() == null) {
							// picking color not available - mark whole submodel as single vector element
							return model;
						} else {
							int id = ColorUtils.decodeIntFromColor(color);
							return (VectorElement) model.getProxyMap().get(id);
						}
					}
					
					@Override
					public void draw(GL10 gl) {
						drawPicking(gl, camera, null);
					}
				});
			}

			internalState.glModel.draw(gl, pickingState != null ? DrawMode.DRAW_CONST : DrawMode.DRAW_VERTEX_IDS);

			gl.glPopMatrix();
		}

		// reset plain color
		gl.glColor4f(1, 1, 1, 1);

		gl.glEnable(GL10.GL_CULL_FACE);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	@Override
	public boolean isZOrdered() {
		return true;
	}

	@Override
	public boolean isSynchronized() {
		// Reports false as soon as one used model still waits for textures; unused records do not
		// count.
		boolean synched = true;

		Iterator modelIt = modelMap.entrySetIterator();
		while (modelIt.hasNext()) {
			Entry entry = (Entry) modelIt.next();
			ModelRecord mapRecord = (ModelRecord) entry.getValue();
			if (mapRecord.used && !mapRecord.synched) {
				synched = false;
				break;
			}
		}
		return synched;
	}

	@Override
	public void synchronize(GL10 gl) {
		// setup all used flag
		Iterator modelIt = modelMap.entrySetIterator();
		while (modelIt.hasNext()) {
			Entry entry = (Entry) modelIt.next();
			ModelRecord mapRecord = (ModelRecord) entry.getValue();
			// Every flag is cleared first, so only what the later passes mark survives the removal
			// passes at the end.
			mapRecord.used = false;
		}

		Iterator texIt = textureMap.entrySetIterator();
		while (texIt.hasNext()) {
			Entry entry = (Entry) texIt.next();
			TextureRecord mapRecord = (TextureRecord) entry.getValue();
			mapRecord.used = false;
		}

		// setup proper used values and make sure we have all the models and textures
		Collection<NMLModel> models = layer.isVisible() ? layer.getVisibleElements() : null;
		// A hidden layer yields an empty list, so every record stays unused and is freed at the
		// end unless a parent check keeps it.
		if (models == null) {
			models = new ArrayList<NMLModel>(); // need a dummy to avoid null check
		}

		for (NMLModel model : models) {
			ModelRecord mapRecord = (ModelRecord) modelMap.get(model.getId());
			// Records are keyed by model id, so a model seen again reuses its record and flags.
			if (mapRecord == null) {
				mapRecord = new ModelRecord(model);
				modelMap.put(model.getId(), mapRecord);
			}
			GLModel glModel = mapRecord.model.getInternalState().glModel;
			
			// use shared textures
			for (Map.Entry<String, Texture> sceneEntry : mapRecord.model.getInternalState().textureMap.entrySet()) {
				String textureName = sceneEntry.getKey();
				Texture texture =  sceneEntry.getValue();
				TextureRecord texRecord = (TextureRecord) textureMap.get(texture.id);
				// Textures are shared by id: the first model to name one creates the GLTexture,
				// and later models get the same record.
				if (texRecord == null) {
					// create new texture instance
					GLTexture glTexture = new GLTexture(texture.nmlTexture);
					texRecord = new NMLModelLayerRenderer.TextureRecord(glTexture);
					textureMap.put(texture.id, texRecord);
				}

				// Each model's glModel is pointed at the shared GLTexture under the name it uses,
				// so a texture built once serves all of them.
				glModel.replaceTexture(textureName, texRecord.glTexture);
				
				texRecord.used = true; // mark used
				if (!texRecord.synched) {
					mapRecord.synched = false; // not ready for drawing - some of textures are not uploaded yet
				}
			}

			mapRecord.used = true;
		}

		// upload all textures - decent amount per frame
		int size = 512 * 1024;

		// Each built texture costs its total size plus 128 KB against 512 KB, and the loop stops
		// once the budget goes negative, so at least one pending texture is built per call. Two
		// 256 KB textures cost 384 KB each, leaving 128 KB and then -256 KB, so both are built and
		// the loop stops.
		Iterator iter = textureMap.entrySetIterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			TextureRecord mapRecord = (TextureRecord) entry.getValue();

			if (!(mapRecord.used && !mapRecord.synched)) {
				continue;
			}

			GLTexture glTexture = mapRecord.glTexture;

			// build runs before synched is set, so a texture counts as ready only after its upload
			// call.
			glTexture.build(gl);

			mapRecord.synched = true;
			
			size -= glTexture.getTotalTextureSize() + 128 * 1024;

			if (size < 0) {
				break;
			}
		}
		
		// calculate if model is fully uploaded 
		iter = modelMap.entrySetIterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			ModelRecord mapRecord = (ModelRecord) entry.getValue();
			if (!(mapRecord.used && !mapRecord.synched)) {
				continue;
			}
			// A model becomes drawable only when every one of its textures has a built record; a
			// model without textures passes at once.
			boolean synched = true;
			Iterator<Map.Entry<String, Texture>> textureIt = mapRecord.model.getInternalState().textureMap.entrySet().iterator();
			while (textureIt.hasNext()) {
				Map.Entry<String, Texture> textureEntry = textureIt.next();
				TextureRecord texRecord = (TextureRecord) textureMap.get(textureEntry.getValue().id);
				if (texRecord != null && texRecord.synched) {
					continue;
				}
				synched = false;
				break;
			}

			mapRecord.synched = synched;
		}
		
		// check model parents
		// if we have synched parents for the models - mark all their textures as used
		iter = modelMap.entrySetIterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			ModelRecord mapRecord = (ModelRecord) entry.getValue();
			if (!(mapRecord.used && !mapRecord.synched)) {
				continue;
			}
			// A pending model keeps its first synched parent, and that parent's textures, alive,
			// so that parent can still be drawn while the model loads.
			long ids[] = mapRecord.model.getParentIds();
			for (int i = 0; i < ids.length; i++) {
				ModelRecord parentRecord = (ModelRecord) modelMap.get(ids[i]);
				if (parentRecord != null && parentRecord.synched) {
					markUsed(parentRecord);
					break;
				}
			}
		}
		
		// check our parents back - if no parents, fallback into plain view
		iter = modelMap.entrySetIterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			ModelRecord mapRecord = (ModelRecord) entry.getValue();
			// Handles synched models the layer no longer lists. Parents without a record are
			// skipped, and the loop stops at the first recorded parent that is synched or used.
			// The model is kept only in the used case, until that parent can be drawn.
			if (mapRecord.used || !mapRecord.synched) {
				continue;
			}
			long ids[] = mapRecord.model.getParentIds();
			for (int i = 0; i < ids.length; i++) {
				ModelRecord parentRecord = (ModelRecord) modelMap.get(ids[i]);
				if (parentRecord == null) {
					continue;
				}
				if (parentRecord.synched) {
					break;
				}
				if (parentRecord.used) {
					markUsed(mapRecord);
					break;
				}
			}
		}

		// free all unused models
		iter = modelMap.entrySetIterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			// Removed model records release nothing themselves; their textures go in the next pass
			// if no kept model marked them.
			if (!((ModelRecord) entry.getValue()).used) {
				iter.remove();
			}
		}

		// free all unused textures
		iter = textureMap.entrySetIterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			TextureRecord texRecord = (TextureRecord) entry.getValue();
			if (!texRecord.used) {
				// Each texture is disposed with the GL context before its record is removed from
				// the map.
				texRecord.glTexture.dispose(gl);
				iter.remove();
			}
		}
	}
}
