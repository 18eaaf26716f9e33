/*
 * Renders a 3D map with OpenGL ES 1.0. The camera is kept as a camera position, a focus point and
 * an up vector, plus rotation, tilt and zoom values derived from them. Other threads change the
 * camera under generalLock and set matricesChanged. The GL thread's onDrawFrame then rebuilds the
 * matrices and draws the background, depth contour, layers, selected-element label and watermark
 * in that order. Clicks, captures and texture loads are recorded as flags or lists and handled in
 * the next frame. Culling threads get work through frustumChanged and layerChanged, and
 * onStartMapping and onStopMapping start and join them.
 */
package com.renvinor.renderers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.MotionEvent;

import com.renvinor.cache.TextureInfoCache;
import com.renvinor.cache.TextureMemoryCache;
import com.renvinor.components.Bounds;
import com.renvinor.components.CameraState;
import com.renvinor.components.Color;
import com.renvinor.components.Components;
import com.renvinor.components.Constraints;
import com.renvinor.components.MapPos;
import com.renvinor.components.MapTile;
import com.renvinor.components.MutableMapPos;
import com.renvinor.components.Options;
import com.renvinor.components.Point3D;
import com.renvinor.components.Range;
import com.renvinor.components.TextureInfo;
import com.renvinor.components.Vector;
import com.renvinor.components.Vector3D;
import com.renvinor.geometry.VectorElement;
import com.renvinor.layers.Layer;
import com.renvinor.layers.Layers;
import com.renvinor.license.DefaultWatermark;
import com.renvinor.license.LicenseManager;
import com.renvinor.license.Watermark;
import com.renvinor.log.Log;
import com.renvinor.projections.Projection;
import com.renvinor.rasterlayers.RasterLayer;
import com.renvinor.renderers.components.PickingState;
import com.renvinor.renderers.layers.GeometryLayerRenderer;
import com.renvinor.renderers.layers.LayerRenderer;
import com.renvinor.renderers.layers.MarkerLayerRenderer;
import com.renvinor.renderers.layers.NMLModelLayerRenderer;
import com.renvinor.renderers.layers.Polygon3DLayerRenderer;
import com.renvinor.renderers.layers.RasterLayerRenderer;
import com.renvinor.renderers.layers.TextLayerRenderer;
import com.renvinor.renderers.layers.VectorLayerRenderer;
import com.renvinor.renderers.rendersurfaces.RenderSurface;
import com.renvinor.renderers.threads.BillBoardCullThread;
import com.renvinor.renderers.threads.RasterCullThread;
import com.renvinor.renderers.threads.VectorCullThread;
import com.renvinor.renderers.utils.AnimationQueue;
import com.renvinor.renderers.utils.RasterTileGenerator;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.touchhandlers.TouchHandler;
import com.renvinor.touchhandlers.TouchHandler3D;
import com.renvinor.ui.Label;
import com.renvinor.ui.MapListener;
import com.renvinor.ui.MapRenderListener;
import com.renvinor.utils.Const;
import com.renvinor.utils.FloatVertexBuffer;
import com.renvinor.utils.GLUtils;
import com.renvinor.utils.GeomUtils;
import com.renvinor.utils.Matrix;
import com.renvinor.utils.Utils;
import com.renvinor.vectorlayers.BillBoardLayer;
import com.renvinor.vectorlayers.GeometryLayer;
import com.renvinor.vectorlayers.MarkerLayer;
import com.renvinor.vectorlayers.NMLModelLayer;
import com.renvinor.vectorlayers.Polygon3DLayer;
import com.renvinor.vectorlayers.TextLayer;
import com.renvinor.vectorlayers.VectorLayer;

import java.nio.FloatBuffer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer for 3D map view. Uses OpenGL ES 1.0
 * 
 */
public class MapRenderer3D implements MapRenderer {
	
	/**
	 * Style texture cache shared by the geometry and marker layer renderers, built with the
	 * capacity argument 1 << 20 (1,048,576). Its GL textures are created and deleted only on the
	 * GL thread, in loadTextures.
	 */
	private TextureInfoCache styleCache = new TextureInfoCache(1 << 20);

	protected final Components components;
	
	/**
	 * Both are volatile because setRenderSurface replaces them while the GL and cull threads read
	 * them.
	 */
	protected volatile RenderSurface renderSurface;
	protected volatile RenderProjection renderProjection;
	/**
	 * Stays null until setView is called, and requestRenderView does nothing while it is null.
	 */
	protected GLSurfaceView view;
	/**
	 * The three bitmaps are kept here so they can be handed to each new BackgroundRenderer, both
	 * in onSurfaceCreated and in setRenderSurface.
	 */
	private Bitmap skyBitmap;
	private Bitmap backgroundPlaneBitmap;
	private Bitmap backgroundImageBitmap;

	/**
	 * Maps each Layer to its LayerRenderer. It is filled and pruned on the GL thread by
	 * synchronizeLayerRenderers, and an entry is removed when its renderer throws.
	 */
	private Map layerRenderers = new HashMap();
	protected final TextureMemoryCache textureMemoryCache;
	private final Layers layers;
	private final Constraints constraints;
	protected final Options options;

	private BackgroundRenderer backgroundRenderer;
	private Watermark defaultWatermark;
	private OverlayRenderer watermarkRenderer;
	private OverlayRenderer fpsRenderer;

	/**
	 * Surface size in pixels and width/height, set in onSurfaceChanged. They stay zero before
	 * that.
	 */
	protected float width, height, aspect;
	
	/**
	 * Cached by recalculateCameraState. screenToWorld compares hit depths against far.
	 */
	protected float near, far;
	/**
	 * Camera-to-focus distance at zoom 0. updateZoom places the camera at bestZoom0Distance /
	 * 2^zoom from the focus point.
	 */
	private float bestZoom0Distance;
	/**
	 * Snapshot rebuilt by recalculateCameraState and passed to every layer renderer and to the
	 * background renderer.
	 */
	protected CameraState cameraState;
	/**
	 * Template whose only nonzero entry is index 11 set to -1, the perspective term of a
	 * column-major frustum. Matrix.frustumReinitializeM fills in the rest in place.
	 */
	final protected float[] projectionMatrix = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 0, 0, 0, 0 };
	final protected float[] orthoProjectionMatrix = new float[16];
	/**
	 * modelviewMatrix is the float copy of modelviewMatrixDbl. localMVMatrix is the same matrix
	 * with its translation (indices 12 to 14) zeroed, and it is what gets loaded into GL. Geometry
	 * such as the depth contour is therefore supplied relative to the camera position.
	 */
	final protected float[] modelviewMatrix = new float[16];
	protected double[] modelviewMatrixDbl = new double[16];
	final protected float[] localMVMatrix = new float[16];
	
	/**
	 * These three vectors are the camera's source of truth. Angles and matrices are derived from
	 * them, and they are replaced rather than mutated.
	 */
	protected Point3D cameraPos;
	protected Point3D focusPoint;
	protected Vector3D upVector;
	
	/**
	 * Returns the live reference without taking generalLock.
	 */
	public Point3D getCameraPos() {
		return cameraPos;
	}


	/**
	 * zoomPow2 always holds 2^zoom. Both are written together, by updateZoom or recalculateAngles.
	 */
	protected float zoom;
	protected float zoomPow2;

	/**
	 * rotationDeg is kept in [0, 360). tiltDeg stores 90 minus the public tilt, so tiltDeg 0 means
	 * the camera looks straight down on the focus point, and getTilt then returns 90.
	 */
	protected float rotationDeg;
	protected float tiltDeg;

	/**
	 * Pan inertia is the distance moved per frame from kineticPanOrigin toward kineticPanTarget,
	 * and it shrinks by 10% each frame. Rotation inertia is degrees per frame and shrinks by 15%.
	 * Both are written under generalLock.
	 */
	private float kineticPanInertia = 0;
	private Point3D kineticPanOrigin = new Point3D();
	private Point3D kineticPanTarget = new Point3D();
	private float kineticRotationInertia = 0;

	/**
	 * Receives the touch events that the selected element's label does not consume.
	 */
	protected final TouchHandler touchHandler;
	
	/**
	 * Culling workers. onStartMapping replaces any that have finished, because a Java thread
	 * cannot be restarted.
	 */
	private VectorCullThread vectorCullThread;
	private RasterCullThread rasterCullThread;
	private BillBoardCullThread billBoardCullThread;

	/**
	 * Set from any thread and consumed on the GL thread. matricesChanged triggers
	 * recalculateCameraState in setupRenderState, and the other two drive updateLabel.
	 */
	protected volatile boolean matricesChanged, reloadLabelTexture, updateLabelPos;
	private volatile boolean detectClick;
	private volatile boolean kineticPanning, kineticRotation;
	
	/**
	 * Stored with y flipped (height - y), which is GL's bottom-left window origin, the same space
	 * as labelPos and the picking buffer.
	 */
	private final MutableMapPos clickPos2D = new MutableMapPos();
	/**
	 * World-space point on the selected element where it was clicked. VectorLayerRenderer uses it
	 * to place the label.
	 */
	private Point3D clickPoint;

	/**
	 * Screen offset in pixels that shifts the frustum so the focus point is drawn off-center. Null
	 * means no shift.
	 */
	protected Vector focusPointOffset = null;

	protected volatile boolean resetLayerRenderers;
	/**
	 * selectedVectorElement is written by any thread. rSelectedVectorElement is the copy the GL
	 * thread takes at the start of each frame, so one frame uses a single element throughout.
	 */
	protected volatile VectorElement selectedVectorElement;
	protected VectorElement rSelectedVectorElement;
	protected Label rSelectedVectorElementLabel;
	/**
	 * GL texture name of the current label, with 0 meaning none. It is reset to 0 when a new GL
	 * context is created.
	 */
	private int labelTexture;
	private MapPos labelPos;
	protected TextureInfo labelTextureInfo;
	protected float labelTextureAlpha;
	/**
	 * Fan of triangles covering the render surface's contour, drawn depth-only by drawDepth. It is
	 * null when the contour is empty.
	 */
	private FloatBuffer depthVertBuf;

	/**
	 * Color-picking buffer state, cleared and filled by detectClick on the GL thread.
	 */
	private final PickingState pickingState = new PickingState();

	/**
	 * Result of requestScreenCapture. It remains null until a frame with no pending processing
	 * copies the surface.
	 */
	protected volatile Bitmap screenBitmap;
	protected volatile boolean captureScreen;
	/**
	 * One-shot listeners for captureRendering. They are guarded by synchronizing on the list
	 * itself.
	 */
	protected List mapRenderListeners = new LinkedList();
	/**
	 * Guards the camera fields. It is reentrant, so locked methods can call each other, for
	 * example updateZoom calling frustumChanged inside fitToBoundingBox.
	 */
	protected ReentrantLock generalLock = new ReentrantLock();
	/**
	 * Sum of tile textures created over consecutive frames. When a frame creates none, it is reset
	 * and one raster culling pass is queued.
	 */
	protected int tileTextureCreateCount;
	/**
	 * True between requestRenderView and the start of the next onDrawFrame. It collapses repeated
	 * requests and tells captureGLView that more drawing is coming.
	 */
	protected volatile boolean redrawPending;

	/**
	 * Frame start time in milliseconds and the previous frame's duration. The FPS indicator uses
	 * the duration.
	 */
	protected long frameStartTime;
	protected int lastFrameTime;

	private volatile boolean detectLongClick;

	/**
	 * Timed camera changes on numbered channels. Judging from the calls here, 0 is focus with
	 * direction reset, 1 is focus keeping direction, 2 is rotation, 3 is zoom and 4 is tilt.
	 */
	private AnimationQueue animationQueue;
	
	/**
	 * The camera starts above MapPos(0, 0, 0) at MapPos(0, 0, 1), with the up vector taken from
	 * the local frame's y axis at the camera. The projection is computed here with zero size and
	 * again in onSurfaceChanged once the size is known. The cull threads are created here but only
	 * started in onStartMapping.
	 */
	public MapRenderer3D(Components components, RenderSurface renderSurface) {
		this.components = components;
		this.renderSurface = renderSurface;
		this.renderProjection = renderSurface.getRenderProjection(); 
		this.view = null;
		this.textureMemoryCache = components.textureMemoryCache;
		this.layers = components.layers;
		this.constraints = components.constraints;
		this.options = components.options;
		this.cameraPos = this.renderProjection.project(new MapPos(0, 0, 1));
		this.focusPoint = this.renderProjection.project(new MapPos(0, 0, 0));
		this.upVector = GeomUtils.transform(new Vector3D(0, 1, 0), this.renderProjection.getLocalFrameMatrix(this.cameraPos));
		recalculateCameraState();

		this.touchHandler = new TouchHandler3D(this, components);
		this.animationQueue = new AnimationQueue(this);
		this.vectorCullThread = new VectorCullThread(this, components);
		this.rasterCullThread = new RasterCullThread(this, components);
		this.billBoardCullThread = new BillBoardCullThread(this, components);
	}

	/**
	 * The focus point is first wrapped by the render surface, then, if map bounds exist, clamped
	 * in base-projection coordinates. For example, with bounds left 0 and right 100, a focus at x
	 * = 120 becomes x = 100. Camera and up vector are moved by the same translate matrix so the
	 * view direction is kept. Callers hold generalLock.
	 */
	private void applyMovementConstraints() {
		Point3D constrainedFocusPoint = this.renderSurface.getWrappedPoint(this.focusPoint);
		Bounds mapBounds = this.constraints.getMapBounds();
		Projection proj = this.layers.getBaseProjection();
		if (mapBounds != null) {
			MapPos focusPointInPixels = proj.fromInternal(this.renderProjection.unproject(this.focusPoint));
			focusPointInPixels = proj.toInternal(
					Utils.toRange(focusPointInPixels.x, mapBounds.left, mapBounds.right),
					Utils.toRange(focusPointInPixels.y, mapBounds.bottom, mapBounds.top));
			constrainedFocusPoint = this.renderProjection.project(focusPointInPixels);
		}

		if (!constrainedFocusPoint.equals(this.focusPoint)) {
			double[] transformationMatrix = this.renderProjection.getTranslateMatrix(this.focusPoint, constrainedFocusPoint, 1.0);
			this.focusPoint = GeomUtils.transform(this.focusPoint, transformationMatrix);
			this.cameraPos = GeomUtils.transform(this.cameraPos, transformationMatrix);
			this.upVector = GeomUtils.transform(this.upVector, transformationMatrix);
		}
	}

	/**
	 * Only logs. glGetError returns one pending error flag per call, so any further errors stay
	 * queued.
	 */
	protected static void checkGLError(GL10 gl) {
		int error = gl.glGetError();
		if (error != GL10.GL_NO_ERROR) {
			Log.debug("checkGLError: GLError 0x" + Integer.toHexString(error));
		}
	}

	/**
	 * Builds a separate frustum for an arbitrary viewport size without touching projectionMatrix.
	 * Near and far come from the current camera. With an offset, the frustum shifts by
	 * offset/viewHeight of its full height 2 * near * HALF_FOV_TAN_Y. For example, offset.x = 100
	 * px with viewHeight 800 moves left and right by a quarter of near * HALF_FOV_TAN_Y, which is
	 * 100 pixels' worth.
	 */
	private float[] getProjectionMatrix(int viewWidth, int viewHeight) {
		float localProjectionMatrix[];

		this.generalLock.lock();
		try {
			float near = getNearPlane();
			float far = getFarPlane();

			float aspect = (float) viewWidth / viewHeight;
			double bottom = -Const.HALF_FOV_TAN_Y * near;
			double top = Const.HALF_FOV_TAN_Y * near;
			double left = bottom * aspect;
			double right = top * aspect;

			Vector focusPointOffset = this.focusPointOffset;
			if (focusPointOffset != null) {
				double dx = 2 * near * Const.HALF_FOV_TAN_Y * focusPointOffset.x / viewHeight;
				double dy = 2 * near * Const.HALF_FOV_TAN_Y * focusPointOffset.y / viewHeight;
				bottom += dy;
				top += dy;
				left += dx;
				right += dx;
			}

			// A fresh array is used so that concurrent screenToWorld and worldToScreen calls never
			// share a matrix.
			localProjectionMatrix = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 0, 0, 0, 0 };

			Matrix.frustumReinitializeM(localProjectionMatrix, left, right, bottom, top, near, far);
		} finally {
			this.generalLock.unlock();
		}

		return localProjectionMatrix;
	}

	/**
	 * Derives the requested angles from the camera vectors, the inverse of
	 * recalculateCameraVectors and updateZoom. Any value not requested keeps its old field value,
	 * and fields are written only after all values are computed.
	 */
	private void recalculateAngles(boolean recalculateAzimuth, boolean recalculateTilt, boolean recalculateZoom) {
		this.generalLock.lock();
		try {
			Vector3D viewDirVector = new Vector3D(this.cameraPos, this.focusPoint);

			float rotationDeg = this.rotationDeg;
			if (recalculateAzimuth) {
				double[] frameMatrix = this.renderProjection.getLocalFrameMatrix(this.cameraPos);
				Vector3D xAxisVector = new Vector3D(frameMatrix[0], frameMatrix[1], frameMatrix[2]);
				Vector3D yAxisVector = new Vector3D(frameMatrix[4], frameMatrix[5], frameMatrix[6]);

				// Skips the azimuth when the local frame axes are not unit length (product outside
				// 0.9999 to 1.0001) and keeps the previous rotation.
				if (xAxisVector.getLength() * yAxisVector.getLength() > 0.9999 && xAxisVector.getLength() * yAxisVector.getLength() < 1.0001) {
					double x = Vector3D.dotProduct(xAxisVector, this.upVector);
					double y = Vector3D.dotProduct(yAxisVector, this.upVector);
					// atan2 gives the up vector's angle from the local x axis, and 57.29578
					// converts radians to degrees. Subtracting 90 makes an up vector along local y
					// read as 0°. For example, up along -x gives atan2(0, -1) = 180°, so 90°.
					// Negative results are shifted by 360.
					rotationDeg = (((float) Math.atan2(y, x) * 57.29578f) - 90);
					if (rotationDeg < 0) {
						rotationDeg += 360;
					}
				}
			}

			float tiltDeg = this.tiltDeg;
			if (recalculateTilt) {
				double[] frameMatrix = this.renderProjection.getLocalFrameMatrix(this.focusPoint);
				Vector3D zAxisVector = new Vector3D(frameMatrix[8], frameMatrix[9], frameMatrix[10]);
				if (zAxisVector.getLength() > (1.0 - 1e-6) && zAxisVector.getLength() < (1.0 + 1e-6)) {
					// z is the normalized view direction's component along the local zenith, and y
					// is the up vector's zenith component. Looking straight down gives z = -1 and
					// y = 0, so atan2(1, 0) = 90° and tiltDeg = 0. The result is clamped at 0.
					double z = Vector3D.dotProduct(zAxisVector, viewDirVector) / viewDirVector.getLength();
					double y = Vector3D.dotProduct(zAxisVector, this.upVector);
					tiltDeg = Math.max(90 - (float) Math.atan2(-z, y) * 57.29578f, 0);
				}
			}

			float zoom = this.zoom;
			float zoomPow2 = this.zoomPow2;
			if (recalculateZoom) {
				// Zoom is the log of the ratio of view distance to bestZoom0Distance divided by
				// Const.LOG_E_05, clamped at 0.
				zoom = Math.max((float) Math.log(viewDirVector.getLength() / this.bestZoom0Distance) / Const.LOG_E_05, 0);
				zoomPow2 = (float) Math.pow(2, zoom);
			}

			if (recalculateAzimuth) {
				this.rotationDeg = rotationDeg;
			}
			if (recalculateTilt) {
				this.tiltDeg = tiltDeg;
			}
			if (recalculateZoom) {
				this.zoom = zoom;
				this.zoomPow2 = zoomPow2;
			}
		} finally {
			this.generalLock.unlock();
		}
	}

	/**
	 * Must run before updateZoom after a size change, because updateZoom leaves the camera where
	 * it is while this distance is not positive.
	 */
	private void recalculateBestZoom0Distance() {
		this.generalLock.lock();
		try {
			this.bestZoom0Distance = this.renderSurface.getBestZoom0Distance(this.width, this.height, this.options.getTileSize());
		} finally {
			this.generalLock.unlock();
		}
	}

	/**
	 * Rebuilds every derived matrix from cameraPos, focusPoint and upVector, in place in the
	 * shared arrays. It takes no lock itself, so callers on other threads hold generalLock. The
	 * frustum offset math matches getProjectionMatrix but uses the current width, height and
	 * aspect. A new CameraState is created at the end, so renderers holding the old one keep a
	 * consistent snapshot.
	 */
	private void recalculateCameraState() {
		Matrix.setLookAtM(this.modelviewMatrixDbl, 
				this.cameraPos.x, this.cameraPos.y, this.cameraPos.z,
				this.focusPoint.x, this.focusPoint.y, this.focusPoint.z, 
				this.upVector.x, this.upVector.y, this.upVector.z);

		Matrix.doubleToFloatM(this.modelviewMatrix, 0, this.modelviewMatrixDbl, 0);
		Matrix.copyM(this.localMVMatrix, 0, this.modelviewMatrix, 0);
		this.localMVMatrix[12] = 0;
		this.localMVMatrix[13] = 0;
		this.localMVMatrix[14] = 0;
		
		this.near = getNearPlane();
		this.far = getFarPlane();

		double bottom = -Const.HALF_FOV_TAN_Y * this.near;
		double top = Const.HALF_FOV_TAN_Y * this.near;
		double left = bottom * this.aspect;
		double right = top * this.aspect;
		
		Vector focusPointOffset = this.focusPointOffset;
		if (focusPointOffset != null) {
			double dx = 2 * near * Const.HALF_FOV_TAN_Y * focusPointOffset.x / this.height;
			double dy = 2 * near * Const.HALF_FOV_TAN_Y * focusPointOffset.y / this.height;
			bottom += dy;
			top += dy;
			left += dx;
			right += dx;
		}

		Matrix.frustumReinitializeM(this.projectionMatrix, left, right, bottom, top, this.near, this.far);
		
		this.cameraState = new CameraState(this.cameraPos, this.focusPoint, this.upVector, this.modelviewMatrixDbl, this.projectionMatrix, this.rotationDeg, this.tiltDeg, this.zoom, this.near, this.far);
	}

	/**
	 * Rebuilds upVector and cameraPos from focusPoint, rotationDeg and tiltDeg while keeping the
	 * current camera-to-focus distance. It starts from the local frame at the focus, or plain x
	 * and y axes if that frame is not unit length. It rotates about the negated zenith by the
	 * azimuth, then about the negated rotated x axis by the tilt. With tiltDeg 0 the camera sits
	 * straight above the focus along the zenith.
	 */
	private void recalculateCameraVectors() {
		this.generalLock.lock();
		try {
			double distance = new Vector3D(this.cameraPos, this.focusPoint).getLength();

			double[] frameMatrix = this.renderProjection.getLocalFrameMatrix(this.focusPoint);

			// Get initial parameters
			Vector3D xAxisVector = new Vector3D(frameMatrix[0], frameMatrix[1], frameMatrix[2]);
			Vector3D yAxisVector = new Vector3D(frameMatrix[4], frameMatrix[5], frameMatrix[6]);
			Vector3D zAxisVector = new Vector3D(frameMatrix[8], frameMatrix[9], frameMatrix[10]);
			if (!(xAxisVector.getLength() * yAxisVector.getLength() > 0.9999) || !(xAxisVector.getLength() * yAxisVector.getLength() < 1.0001)) {
				xAxisVector = new Vector3D(1, 0, 0);
				yAxisVector = new Vector3D(0, 1, 0);
			}

			// Apply azimuth around focus zenith axis
			double[] rotateMatrix = new double[16];
			// The azimuth rotation is applied first so the tilt axis below is the already rotated
			// horizontal axis.
			Matrix.setRotationM(rotateMatrix, -zAxisVector.x, -zAxisVector.y, -zAxisVector.z, this.rotationDeg);

			xAxisVector = GeomUtils.transform(xAxisVector, rotateMatrix);
			yAxisVector = GeomUtils.transform(yAxisVector, rotateMatrix);
			zAxisVector = GeomUtils.transform(zAxisVector, rotateMatrix);

			// Apply tilt around focus horizontal axis
			rotateMatrix = new double[16];
			Matrix.setRotationM(rotateMatrix, -xAxisVector.x, -xAxisVector.y, -xAxisVector.z, this.tiltDeg);

			GeomUtils.transform(xAxisVector, rotateMatrix);
			yAxisVector = GeomUtils.transform(yAxisVector, rotateMatrix);
			zAxisVector = GeomUtils.transform(zAxisVector, rotateMatrix);

			// Get new up vector
			this.upVector = new Vector3D(yAxisVector);

			// Get new camera position
			this.cameraPos = new Point3D(this.focusPoint.x + zAxisVector.x * distance, this.focusPoint.y + zAxisVector.y * distance, this.focusPoint.z + zAxisVector.z * distance);
		} finally {
			this.generalLock.unlock();
		}
	}

	/**
	 * Builds the depth fan around the contour's centroid. Each triangle is ordered center, next,
	 * current, and that winding decides what survives GL_CULL_FACE. Coordinates are relative to
	 * the camera position to match localMVMatrix. For example, 4 contour vertices give 4
	 * triangles, that is 12 vertices or 36 floats.
	 */
	private void recalculateContour() {
		Point3D origin = this.cameraState.cameraPos;
		Point3D[] contourVerts = this.renderSurface.getContourVertices(origin);
		if (contourVerts.length < 1) {
			this.depthVertBuf = null;
		} else {
			// Calculate contour center
			double centerX = 0.0;
			double centerY = 0.0;
			double centerZ = 0.0;
			for (Point3D pos : contourVerts) {
				centerX += pos.x;
				centerY += pos.y;
				centerZ += pos.z;
			}
			MapPos center = new MapPos(centerX / contourVerts.length, centerY / contourVerts.length, centerZ
					/ contourVerts.length);

			// Generate triangles for the contour, relative to origin
			FloatVertexBuffer vertBuf = new FloatVertexBuffer();
			for (int i = 0; i < contourVerts.length; i++) {
				Point3D curPos = contourVerts[i];
				Point3D nextPos = contourVerts[(i + 1) % contourVerts.length];
				vertBuf.add((float) (center.x - origin.x), (float) (center.y - origin.y), (float) (center.z - origin.z));
				vertBuf.add((float) (nextPos.x - origin.x), (float) (nextPos.y - origin.y), (float) (nextPos.z - origin.z));
				vertBuf.add((float) (curPos.x - origin.x), (float) (curPos.y - origin.y), (float) (curPos.z - origin.z));
			}
			this.depthVertBuf = vertBuf.build(0, vertBuf.size());
		}
	}

	/**
	 * Computes the label's window position for the selected element, or null when there is no
	 * element, no active style, no vector renderer, a back-facing point or a point outside the
	 * depth range.
	 */
	private void recalculateLabelPos(VectorElement elem) {
		if (elem == null) {
			this.labelPos = null;
		} else if (elem.getInternalState().activeStyle == null) {
			this.labelPos = null;
		} else {
			LayerRenderer layerRend = (LayerRenderer) this.layerRenderers.get(elem.getLayer());
			if (!(layerRend instanceof VectorLayerRenderer)) {
				this.labelPos = null;
			} else {
				// Project label position from world coordinates to screen coordinates
				Point3D pos3D = ((VectorLayerRenderer) layerRend).calculateElementLabelPos(elem, this.cameraState, this.clickPoint);
				if (pos3D != null) {
					// Check if the label position is facing away from the camera
					Vector3D normalVec = this.renderProjection.getNormal(pos3D);
					double dx = pos3D.x - this.cameraState.cameraPos.x;
					double dy = pos3D.y - this.cameraState.cameraPos.y;
					double dz = pos3D.z - this.cameraState.cameraPos.z;
					// A non-negative dot product of the surface normal with the camera-to-point
					// vector means the point faces away from the camera, so the label is hidden.
					if (normalVec.x * dx + normalVec.y * dy + normalVec.z * dz >= 0) {
						pos3D = null;
					}
				}

				this.generalLock.lock();
				try {
					if (pos3D == null) {
						this.labelPos = null;
					} else {
						int[] viewport = new int[] { 0, 0, (int) this.width, (int) this.height };
						double[] result = new double[3];
						Matrix.project(pos3D.x, pos3D.y, pos3D.z, 
								this.modelviewMatrixDbl, 0, 
								this.projectionMatrix, 0, 
								viewport, 0, 
								result, 0);
						// Window depth in [0, 1) keeps only points between the near and far
						// planes. The result uses GL's bottom-left origin.
						if (result[2] >= 0 && result[2] < 1) {
							this.labelPos = new MapPos(result[0], result[1]);
						} else {
							this.labelPos = null;
						}
					}
				} finally {
					this.generalLock.unlock();
				}
			}
		}
	}

	/**
	 * Queues immediate culling for every layer, then asks for a redraw.
	 */
	private void rendererChanged() {
		Collection layers = this.layers.getAllLayers();
		for (Iterator it = layers.iterator(); it.hasNext();) {
			layerChanged((Layer) it.next());
		}

		requestRenderView();
	}

	/**
	 * Runs after the frame is drawn, and only when no redraw or culling task is pending, so
	 * captures show a settled map.
	 */
	protected void captureGLView(GL10 gl) {
		// Capture only when no processing is pending
		boolean processingPending = this.redrawPending 
				|| !this.vectorCullThread.isEmptyTaskList() 
				|| !this.rasterCullThread.isEmptyTaskList() 
				|| !this.billBoardCullThread.isEmptyTaskList();
		if (!processingPending) {
			// Capture request from requestScreenCapture()
			if (this.captureScreen) {
				this.screenBitmap = GLUtils.saveSurfaceBitmap(gl, 0, 0, (int) this.width, (int) this.height);
				this.captureScreen = false;
			}

			// Capture requests from captureRendering()
			List listeners = null;
			// The list is copied and cleared under its lock. Callbacks then run outside the lock, and
			// listeners added meanwhile wait for a later frame. All listeners of one capture share
			// the same bitmap.
			synchronized (this.mapRenderListeners) {
				if (!this.mapRenderListeners.isEmpty()) {
					listeners = new LinkedList(this.mapRenderListeners);
					this.mapRenderListeners.clear();
				}
			}

			if (listeners != null) {
				Bitmap screenBitmap = GLUtils.saveSurfaceBitmap(gl, 0, 0, (int) this.width, (int) this.height);
				for (Iterator it = listeners.iterator(); it.hasNext();) {
					((MapRenderListener) it.next()).onMapRendered(screenBitmap);
				}
			}
		}
	}
	/**
	 * The listener is called once, on the GL thread, after the first settled frame.
	 */
	public void captureRendering(MapRenderListener mapRenderListener) {
		synchronized (this.mapRenderListeners) {
			this.mapRenderListeners.add(mapRenderListener);
		}
		requestRenderView();
	}

	/**
	 * Only records the click. detectClick resolves it on the GL thread in the next frame.
	 */
	public void click(float x, float y) {
		this.clickPos2D.setCoords(x, this.height - y);
		this.detectClick = true;
		requestRenderView();
	}

	/**
	 * Layers are tested in this order, so a class matching more than one type gets the first
	 * renderer listed. Unknown types give null, and synchronizeLayerRenderers then tries again and
	 * logs again every frame.
	 */
	protected LayerRenderer createLayerRenderer(Layer layer) {
		LayerRenderer layerRenderer;
		if (layer instanceof RasterLayer) {
			layerRenderer = new RasterLayerRenderer((RasterLayer) layer, this.renderProjection, this.textureMemoryCache, this.options);
		} else if (layer instanceof GeometryLayer) {
			layerRenderer = new GeometryLayerRenderer((GeometryLayer) layer, this.renderProjection, this.styleCache);
		} else if (layer instanceof MarkerLayer) {
			layerRenderer = new MarkerLayerRenderer((MarkerLayer) layer, this.renderProjection, this.styleCache);
		} else if (layer instanceof TextLayer) {
			layerRenderer = new TextLayerRenderer((TextLayer) layer, this.renderProjection);
		} else if (layer instanceof Polygon3DLayer) {
			layerRenderer = new Polygon3DLayerRenderer((Polygon3DLayer) layer, this.renderProjection);
		} else if (layer instanceof NMLModelLayer) {
			layerRenderer = new NMLModelLayerRenderer((NMLModelLayer) layer, this.renderProjection);
		} else {
			Log.debug("MapRenderer3D: unknown layer type " + layer.getClass().getCanonicalName());
			layerRenderer = null;
		}

		return layerRenderer;
	}

	public void deselectVectorElement() {
		this.selectedVectorElement = null;
		requestRenderView();
	}

	/**
	 * Runs before the frame's glClear, so the picking colors drawn here never reach the screen. It
	 * uses the matrices of the previous frame because setupRenderState runs after it.
	 */
	protected void detectClick(GL10 gl) {
		if (this.detectClick || this.detectLongClick) {
			boolean longClick = this.detectLongClick;
			this.detectClick = false;
			this.detectLongClick = false;

			MapListener mapListener = this.options.getMapListener();
			// The label rectangle spans labelPos.x ± width/2 horizontally and labelPos.y to
			// labelPos.y + height vertically. A click inside it goes to onLabelClickedInternal,
			// and any other click is picked.
			if (this.rSelectedVectorElement == null || this.labelPos == null || this.labelTextureInfo == null
					|| this.clickPos2D.x < this.labelPos.x - this.labelTextureInfo.width * 0.5f
					|| this.clickPos2D.y < this.labelPos.y || this.clickPos2D.x > this.labelPos.x + this.labelTextureInfo.width * 0.5f
					|| this.clickPos2D.y > this.labelPos.y + this.labelTextureInfo.height) {
				// Perform color-picking test
				this.pickingState.clear(gl);
				drawLayersPicking(gl);

				// Get selected vector element
				this.generalLock.lock();
				try {
					this.rSelectedVectorElement = this.pickingState.resolveElement(gl, (int) this.clickPos2D.x,
							(int) this.clickPos2D.y);
					this.selectedVectorElement = this.rSelectedVectorElement;
				} finally {
					this.generalLock.unlock();
				}

				// screenToWorld expects y from the top, so the stored GL y is flipped back.
				Point3D clickPoint = screenToWorld(this.clickPos2D.x, this.height - this.clickPos2D.y, false);

				if (this.rSelectedVectorElement == null) {
					if (mapListener != null && clickPoint != null) {
						MapPos internalClickPos = this.renderProjection.unproject(clickPoint);
						MapPos clickPos = this.layers.getBaseProjection().fromInternal(internalClickPos);
						mapListener.onMapClickedInternal(clickPos.x, clickPos.y, longClick);
					}

					requestRenderView();
				} else {
					// Calculate internal click position and call listener
					Point3D internalClickPoint = this.rSelectedVectorElement.calculateInternalClickPos(clickPoint);
					this.clickPoint = internalClickPoint;
					Label elemLabel = this.rSelectedVectorElement.getLabel();
					// A long click hides the label by default. The listener may override this only
					// when the element has a label.
					boolean showLabel = !longClick;

					if (mapListener != null) {
						if (elemLabel != null) {
							showLabel = mapListener.showLabelOnVectorElementClick(this.rSelectedVectorElement, longClick);
						}

						if (internalClickPoint != null) {
							MapPos internalClickPos = this.renderProjection.unproject(internalClickPoint);
							MapPos clickPos = this.layers.getBaseProjection().fromInternal(internalClickPos);
							mapListener.onVectorElementClickedInternal(this.rSelectedVectorElement, clickPos.x, clickPos.y, longClick);
						}
					}

					// Reset current label
					this.labelPos = null;
					this.labelTextureInfo = null;
					this.labelTextureAlpha = 1;

					// Request label texture reload
					if (showLabel && elemLabel != null) {
						this.updateLabelPos = true;
						this.reloadLabelTexture = true;
					}

					requestRenderView();
				}
			} else {
				// Click hit the label of the selected element
				if (mapListener != null) {
					mapListener.onLabelClickedInternal(this.rSelectedVectorElement, longClick);
				}
			}
		}
	}

	protected void drawBackground(GL10 gl) {
		this.backgroundRenderer.draw(gl, this.cameraState, (int) this.width, (int) this.height);
	}

	/**
	 * Writes only depth, with color writes off, so layer geometry behind the surface contour fails
	 * the later depth tests.
	 */
	protected void drawDepth(GL10 gl) {
		if (this.depthVertBuf != null) {
			gl.glColorMask(false, false, false, false);
			gl.glDepthMask(true);
			gl.glEnable(GL10.GL_DEPTH_TEST);

			gl.glDisable(GL10.GL_TEXTURE_2D);

			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.depthVertBuf);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.depthVertBuf.capacity() / 3);

			gl.glColorMask(true, true, true, true);
		}
	}

	/**
	 * Draws the label in pixel space using orthoProjectionMatrix. glColor carries alpha in every
	 * channel, which with GL_ONE blending fades premultiplied texels evenly.
	 */
	protected void drawLabel(GL10 gl) {
		if (this.rSelectedVectorElement != null && this.labelPos != null && this.labelTextureInfo != null && this.labelTexture != 0 && this.rSelectedVectorElement.getInternalState().activeStyle != null) {
			gl.glColor4f(this.labelTextureAlpha, this.labelTextureAlpha, this.labelTextureAlpha, this.labelTextureAlpha);

			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glPushMatrix();
			gl.glLoadMatrixf(this.orthoProjectionMatrix, 0);
			
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glPushMatrix();
			gl.glLoadIdentity();
			
			// The two translations give z = -3, inside the ortho near/far range of 0.1 to 10. x
			// and y are truncated to whole pixels, and half the height is added so the label
			// extends upward from labelPos.y, matching detectClick's rectangle.
			gl.glTranslatef(0, 0, -2);
			gl.glTranslatef((int) this.labelPos.x, (int) (this.labelPos.y + this.labelTextureInfo.height * 0.5f), -1);
			gl.glScalef(this.labelTextureInfo.width, this.labelTextureInfo.height, 1);

			GLUtils.drawTexturedQuad(gl, this.labelTexture, this.labelTextureInfo.texCoordBuf);

			gl.glPopMatrix();
			
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glPopMatrix();
			
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
	}

	/**
	 * Non-Z-ordered layers are drawn first with depth testing but no depth writes. They are
	 * clipped by the depth contour but overlap each other in layer order. Z-ordered layers are
	 * drawn after with depth writes. A renderer that throws is removed and rebuilt by
	 * synchronizeLayerRenderers next frame.
	 */
	protected void drawLayers(GL10 gl) {
		List layers = this.layers.getAllLayers();

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// Draw rasters and non-ZOrdered vectors
		gl.glDepthMask(false);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		for (Iterator it = layers.iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			LayerRenderer layerRenderer = (LayerRenderer) this.layerRenderers.get(layer);
			if (layerRenderer != null && layer.isVisible() && !layerRenderer.isZOrdered()) {
				try {
					layerRenderer.draw(gl, this.cameraState);
				} catch (Throwable t) {
					Log.error("MapRenderer3D: exception while drawing " + layer.getClass().getSimpleName() + ": " + t.getMessage());
					this.layerRenderers.remove(layer);
				}
			}
		}

		// Draw 3D overlay
		MapListener mapListener = this.options.getMapListener();
		if (mapListener != null) {
			// The listener hooks get their own GL state and the full modelview matrix including
			// translation, so they draw in world coordinates. setupGLState restores the renderer's
			// state afterwards.
			setupMapListenerGLState(gl);
			gl.glPushMatrix();
			gl.glLoadMatrixf(this.modelviewMatrix, 0);
			
			mapListener.onDrawFrameBefore3D(gl, this.cameraState.zoomPow2);
			
			gl.glPopMatrix();
			setupGLState(gl);
		}

		// Draw ZOrdered vectors
		gl.glDepthMask(true);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		for (Iterator it = layers.iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			LayerRenderer layerRenderer = (LayerRenderer) this.layerRenderers.get(layer);
			if (layerRenderer != null && layer.isVisible() && layerRenderer.isZOrdered()) {
				try {
					layerRenderer.draw(gl, this.cameraState);
				} catch (Throwable t) {
					Log.error("MapRenderer3D: exception while drawing " + layer.getClass().getSimpleName() + ": " + t.getMessage());
					this.layerRenderers.remove(layer);
				}
			}
		}

		// Draw 3D overlay
		if (mapListener != null) {
			setupMapListenerGLState(gl);
			gl.glPushMatrix();
			gl.glLoadMatrixf(this.modelviewMatrix, 0);
			
			mapListener.onDrawFrameAfter3D(gl, this.cameraState.zoomPow2);
			
			gl.glPopMatrix();
			setupGLState(gl);
		}

		gl.glDisable(GL10.GL_DEPTH_TEST);
	}

	/**
	 * Same two passes as drawLayers, but only VectorLayerRenderers take part, writing element
	 * colors into pickingState.
	 */
	protected void drawLayersPicking(GL10 gl) {
		List layers = this.layers.getAllLayers();

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// Draw non-ZOrdered vectors
		gl.glDepthMask(false);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		for (Iterator it = layers.iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			LayerRenderer layerRenderer = (LayerRenderer) this.layerRenderers.get(layer);
			if (layerRenderer != null && layer.isVisible() && !layerRenderer.isZOrdered() && (layerRenderer instanceof VectorLayerRenderer)) {
				try {
					((VectorLayerRenderer) layerRenderer).drawPicking(gl, this.cameraState, this.pickingState);
				} catch (Throwable t) {
					Log.error("MapRenderer3D: exception while drawing (picking) " + layer.getClass().getSimpleName() + ": " + t.getMessage());
					this.layerRenderers.remove(layer);
				}
			}
		}

		// Draw ZOrdered vectors
		gl.glDepthMask(true);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		for (Iterator it = layers.iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			LayerRenderer layerRenderer = (LayerRenderer) this.layerRenderers.get(layer);
			if (layerRenderer != null && layer.isVisible() && layerRenderer.isZOrdered() && (layerRenderer instanceof VectorLayerRenderer)) {
				try {
					((VectorLayerRenderer) layerRenderer).drawPicking(gl, this.cameraState, this.pickingState);
				} catch (Throwable t) {
					Log.error("MapRenderer3D: exception while drawing (picking) " + layer.getClass().getSimpleName() + ": " + t.getMessage());
					this.layerRenderers.remove(layer);
				}
			}
		}

		gl.glDisable(GL10.GL_DEPTH_TEST);
	}

	/**
	 * Prefers the license manager's watermark and falls back to the default one when there is no
	 * manager.
	 */
	protected void drawWatermark(GL10 gl) {
		Watermark watermark;
		LicenseManager licenseManager = LicenseManager.getInstance();
		if (licenseManager != null) {
			watermark = licenseManager.getWatermark();
		} else {
			watermark = this.defaultWatermark;
		}
		if (watermark != null && watermark.bitmap != null) {
			this.watermarkRenderer.draw(gl, watermark.bitmap, watermark.xPos, watermark.yPos, watermark.scale, this.aspect);
		}

		if (options.isFPSIndicator()) {
			// For example, lastFrameTime 25 ms gives 40 fps, drawn in green; 50 ms gives 20, in
			// red; 10 ms gives 100, shown as ">60". A zero frame time shows 999.
			long fps = 0;
			if (this.lastFrameTime > 0) {
				fps = 1000 / this.lastFrameTime;
			} else {
				fps = 999;
			}
			String text = " "+(fps > 60 ? ">60" : ""+fps)+" ";
			Paint fpsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			fpsPaint.setTextAlign(Paint.Align.RIGHT);
			fpsPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
			fpsPaint.setTextSize(40);
			Paint.FontMetrics fontMetrics = fpsPaint.getFontMetrics();
			// Sized for " 999 " so any shown value fits. Text is right-aligned at x = w, stroked
			// in black first and then filled as an outline.
			int w = (int) fpsPaint.measureText(" 999 ");
			int h = (int) (-fontMetrics.ascent + fontMetrics.descent);
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// draw border
			fpsPaint.setColor(android.graphics.Color.BLACK);
			fpsPaint.setStyle(Paint.Style.STROKE); 
			fpsPaint.setStrokeWidth(2);
			canvas.drawText(text, w, -fontMetrics.ascent, fpsPaint);
			// draw text
			fpsPaint.setColor(fps >= 30 ? android.graphics.Color.GREEN : android.graphics.Color.RED);
			fpsPaint.setStyle(Paint.Style.FILL);
			canvas.drawText(text, w, -fontMetrics.ascent, fpsPaint);
			this.fpsRenderer.draw(gl, bitmap, 1f, 1f, 0.15f, this.aspect);
			bitmap.recycle();
		}
	}


	/**
	 * Holds generalLock throughout and swaps in bestZoom0Distance for mapWidth × mapHeight. It
	 * applies the target center, tilt and rotation instantly, finds the zoom, restores the old
	 * values at duration 0 and then queues the animations, so they start from the original view.
	 * bestZoom0Distance is restored at the end.
	 */
	public void fitToBoundingBox(Point3D centerPos, Collection boundingBox,
			Rect screenRect, int mapWidth, int mapHeight, boolean stickToZoomSteps,
			boolean changeTiltAngle, boolean changeOrientationAngle, int duration) {
		setGeneralLock(true);
		try {
			float oldBestZoom0Distance = getBestZoom0Distance();
			this.bestZoom0Distance = this.renderSurface.getBestZoom0Distance(mapWidth, mapHeight, options.getTileSize());
			
			Point3D oldFocusPoint = getFocusPoint();
			setFocusPoint(centerPos.x, centerPos.y, centerPos.z, 0, true);
	
			float oldTilt = getTilt();
			if (changeTiltAngle) {
				setTilt(90.0f, 0);
			}
			float oldRotation = getRotation();
			if (changeOrientationAngle) {
				setRotation(0, 0);
			}
	
			// Find largest zoom value for which the bounding box still fits on screen
			float oldZoom = getZoom();
			float newZoom = 0;
			float deltaZoom = 12;
			// Bisection over 24 steps with halving deltas 12, 6, 3 and so on: a step is kept only
			// if every point stays inside screenRect. For example, if the box fits up to 14.2, it
			// keeps 12, rejects 18 and 15, keeps 13.5, rejects 14.25 and keeps 13.875. setZoom
			// clamps each trial to the zoom range.
			for (int i = 0; i < 24; i++) {
				setZoom(newZoom + deltaZoom, 0);
				boolean inside = true;
				for (Iterator it = boundingBox.iterator(); it.hasNext();) {
					Point3D p = (Point3D) it.next();
					MapPos pos = worldToScreen(p.x, p.y, p.z, mapWidth, mapHeight);
					if (!screenRect.contains((int) pos.x, (int) pos.y)) {
						inside = false;
						break;
					}
				}
				if (inside) {
					newZoom += deltaZoom;
				}
				deltaZoom /= 2;
			}
			if (stickToZoomSteps) {
				// round zoom value
				newZoom = (float) Math.floor(newZoom);
			}
			// restore original center
			setFocusPoint(oldFocusPoint.x, oldFocusPoint.y, oldFocusPoint.z, 0, true);
	
			setFocusPoint(centerPos.x, centerPos.y, centerPos.z, duration, true);
	
			if (changeTiltAngle) {
				setTilt(oldTilt, 0);
				setTilt(90.0f, duration);
			}
	
			if (changeOrientationAngle) {
				setRotation(oldRotation, 0);
				setRotation(0, duration);
			}
	
			setZoom(oldZoom, 0);
			setZoom(newZoom, duration);
			
			this.bestZoom0Distance = oldBestZoom0Distance;
		} finally {
			setGeneralLock(false);
		}
	}

	/**
	 * Called after any camera change. It queues culling for every vector, billboard and raster
	 * layer with argument 400 (100 for billboards), where layerChanged passes 0. It also tells the
	 * listener the map moved and asks for a redraw.
	 */
	public void frustumChanged() {
		Collection layers = this.layers.getAllLayers();
		for (Iterator it = layers.iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			if (layer instanceof VectorLayer) {
				this.vectorCullThread.addTask((VectorLayer) layer, 400);
				if (layer instanceof BillBoardLayer) {
					this.billBoardCullThread.addTask((BillBoardLayer) layer, 100);
				
				}
			} else if (layer instanceof RasterLayer) {
				this.rasterCullThread.addTask((RasterLayer) layer, 400);
			}
		}

		MapListener mapListener = this.options.getMapListener();
		if (mapListener != null) {
			mapListener.onMapMovedInternal();
		}

		requestRenderView();
	}

	public float getAspectRatio() {
		return this.aspect;
	}

	public float getBestZoom0Distance() {
		return this.bestZoom0Distance;
	}

	/**
	 * Get a snapshot of the current camera state.
	 */
	public CameraState getCameraState() {
		this.generalLock.lock();
		CameraState state;
		try {
			state = new CameraState(this.cameraPos, this.focusPoint, this.upVector, this.modelviewMatrixDbl, this.projectionMatrix, this.rotationDeg, this.tiltDeg, this.zoom, this.near, this.far);
		} finally {
			this.generalLock.unlock();
		}

		return state;
	}

	/**
	 * With an offset, the visible area reaches further, so the tilt passed on grows by atan(2 *
	 * offset.y / height). For example, offset.y = height/2 adds 45°. Negative y offsets add
	 * nothing.
	 */
	public float getFarPlane() {
		float farPlane;

		Vector focusPointOffset = this.focusPointOffset;
		if (focusPointOffset == null) {
			farPlane = this.renderSurface.getFarPlane(this.cameraPos, this.focusPoint, this.tiltDeg, this.options.getDrawDistance());
		} else {
			float dTilt = (float) Math.atan2((float) Math.max(0, focusPointOffset.y) * 2 / this.height, 1) * 57.29578f;
			farPlane = this.renderSurface.getFarPlane(this.cameraPos, this.focusPoint, dTilt + this.tiltDeg, this.options.getDrawDistance());
		}

		return farPlane;
	}

	public Point3D getFocusPoint() {
		return this.focusPoint;
	}

	public Vector getFocusPointOffset() {
		return this.focusPointOffset;
	}

	/**
	 * Returns a copy taken under the lock, so callers never see a half-written matrix.
	 */
	public double[] getModelviewMatrix() {
		double[] localMVMatrix;

		this.generalLock.lock();
		try {
			localMVMatrix = this.modelviewMatrixDbl.clone();
		} finally {
			this.generalLock.unlock();
		}

		return localMVMatrix;
	}

	/**
	 * Multiplies projection × modelview in double precision, so a world point times the result
	 * gives clip coordinates.
	 */
	public double[] getModelviewProjectionMatrix() {
		double[] mvpMatrix;

		this.generalLock.lock();
		try {
			double[] projectionMatrixDbl = new double[16];
			Matrix.floatToDoubleM(projectionMatrixDbl, 0, this.projectionMatrix, 0);

			mvpMatrix = new double[16];
			Matrix.multiplyMM(mvpMatrix, 0, projectionMatrixDbl, 0, this.modelviewMatrixDbl, 0);
		} finally {
			this.generalLock.unlock();
		}

		return mvpMatrix;
	}

	public float getNearPlane() {
		return this.renderSurface.getNearPlane(this.cameraPos, this.focusPoint, this.tiltDeg);
	}

	public float[] getProjectionMatrix() {
		float[] projectionMatrix;

		this.generalLock.lock();
		try {
			projectionMatrix = this.projectionMatrix.clone();
		} finally {
			this.generalLock.unlock();
		}

		return projectionMatrix;
	}

	public RenderSurface getRenderSurface() {
		return this.renderSurface;
	}

	public float getRotation() {
		return this.rotationDeg;
	}

	public Bitmap getScreenCapture() {
		return this.screenBitmap;
	}
	public VectorElement getSelectedVectorElement() {
		return this.selectedVectorElement;
	}

	/**
	 * Converts back from the internal tiltDeg, so 90 means looking straight down.
	 */
	public float getTilt() {
		return 90f - this.tiltDeg;
	}

	public Vector3D getUpVector() {
		return this.upVector;
	}

	public GLSurfaceView getView() {
		return view;
	}

	public float getZoom() {
		return this.zoom;
	}

	protected void handleAnimations() {
		this.animationQueue.update();
	}


	/**
	 * Moves focus, camera and up vector by kineticPanInertia along the recorded pan each frame,
	 * then shrinks the inertia by 10%. It stops once inertia < 3000 / 2^zoom. For example, 10000
	 * at zoom 0 moves 12 frames, since 10000 × 0.9^12 ≈ 2824.
	 */
	protected void handleKineticPanning() {
		if (this.options.isKineticPanning() && this.kineticPanning) {
			this.generalLock.lock();
			try {
				if (this.kineticPanInertia * this.kineticPanInertia < 9000000 / (this.zoomPow2 * this.zoomPow2)) {
					// Stop panning animation if inertia very small
					stopKineticPanning();
				} else {
					// Calculate transformation matrix and apply to focus and camera position
					float distance = (float) this.renderProjection.getDistance(this.kineticPanOrigin, this.kineticPanTarget);
					// Scaling by inertia/distance turns the origin-to-target translation into a
					// step of exactly the inertia's length.
					double[] transformationMatrix = this.renderProjection.getTranslateMatrix(this.kineticPanOrigin, this.kineticPanTarget, this.kineticPanInertia / distance);
					this.focusPoint = GeomUtils.transform(this.focusPoint, transformationMatrix);
					this.cameraPos = GeomUtils.transform(this.cameraPos, transformationMatrix);
					this.upVector = GeomUtils.transform(this.upVector, transformationMatrix);
	
					applyMovementConstraints();
	
					// Let matrix be recalculated in rendering thread
					this.matricesChanged = true;
	
					frustumChanged();
	
					// Update inertia for next animation step
					this.kineticPanInertia *= 0.9f;
				}
			} finally {
				this.generalLock.unlock();
			}
		}
	}

	/**
	 * Adds the inertia to rotationDeg each frame, then shrinks it by 15%, stopping below 0.5°. For
	 * example, 10° runs 19 frames. The inertia also decays when the map is not rotatable.
	 */
	protected void handleKineticRotation() {
		if (this.options.isKineticRotation() && this.kineticRotation) {
			this.generalLock.lock();
			try {
				if (this.kineticRotationInertia * this.kineticRotationInertia < 0.25f) {
					// Stop rotation animation if inertia very small
					stopKineticRotation();
				} else {
					// Apply rotation to current matrix
					if (this.constraints.isRotatable()) {
						updateRotation(this.rotationDeg + this.kineticRotationInertia);
					}
	
					// Update inertia for next animation step
					this.kineticRotationInertia *= 0.85f;
				}
			} finally {
				this.generalLock.unlock();
			}
		}
	}

	/**
	 * Finds the raster tile at displayedZoom containing the internal point and, if tilePos is
	 * given, stores the point's fraction inside it from the left and bottom edges. For example,
	 * bounds left 100 and width 50 with x = 125 give 0.5. tilePos is untouched when no tile is
	 * found.
	 */
	public MapTile internalToMapTile(double x, double y, int displayedZoom, MutableMapPos tilePos) {
		Projection proj = this.layers.getBaseProjection();
		RasterTileGenerator tileGen = new RasterTileGenerator(proj, proj, 0, 24, this.renderSurface, this.options);
		MapPos mapPos = proj.fromInternal(x, y);
		MapTile screenTile = tileGen.findRasterTile(getCameraState(), mapPos, displayedZoom);
		if (screenTile != null && tilePos != null) {
			Bounds tileBounds = tileGen.getRasterTileBounds(screenTile.x, screenTile.y, screenTile.zoom);
			tilePos.setCoords((mapPos.x - tileBounds.left) / tileBounds.getWidth(), (mapPos.y - tileBounds.bottom) / tileBounds.getHeight());
		}

		return screenTile;
	}

	/**
	 * Uses the billboard cull thread's liveness as the started flag, because onStopMapping joins
	 * it.
	 */
	public boolean isMappingStarted() {
		return this.billBoardCullThread.isAlive();
	}


	/**
	 * Drops the selection when the selected element's layer is missing, hidden, outside its zoom
	 * range or from another Components. Then it queues immediate culling.
	 */
	public void layerChanged(Layer layer) {
		if (layer instanceof VectorLayer) {
			// Check if selected element is still visible
			VectorElement selElem = this.selectedVectorElement;
			if (selElem != null) {
				boolean keepSelection = false;

				Layer selElemLayer = selElem.getLayer();
				if (selElemLayer != null) {
					keepSelection = selElemLayer.isVisible() && selElemLayer.isInVisibleZoomRange(this.zoom);
					if (selElemLayer.getComponents() != this.components) {
						keepSelection = false;
					}
				}
				if (!keepSelection) {
					this.selectedVectorElement = null;
				}
			}

			// Request culling
			this.vectorCullThread.addTask((VectorLayer) layer, 0);
			if (layer instanceof BillBoardLayer) {
				this.billBoardCullThread.addTask((BillBoardLayer) layer, 0);
			}
		} else if (layer instanceof RasterLayer) {
			this.rasterCullThread.addTask((RasterLayer) layer, 0);
		}
	}

	/**
	 * Flags a label position recompute, since the selected element may have moved or changed
	 * visibility.
	 */
	public void layerVisibleElementsChanged(Layer layer) {

		VectorElement selElem = this.selectedVectorElement;
		if (selElem != null) {
			this.updateLabelPos = true;
		}

		// Request culling
		if (layer instanceof BillBoardLayer) {
			this.billBoardCullThread.addTask((BillBoardLayer) layer, 0);
		}

		requestRenderView();
	}

	/**
	 * Frees the previous label texture before building the new one. The wrap parameters apply to
	 * whichever texture is bound after buildTexture.
	 */
	protected void loadLabelTexture(GL10 gl, Bitmap labelBitmap) {
		GLUtils.deleteTexture(gl, this.labelTexture);
		this.labelTexture = GLUtils.buildTexture(gl, labelBitmap);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		checkGLError(gl);
	}

	/**
	 * For example, frames creating 3, 2 and then 0 tile textures count 3 and then 5, and on the
	 * third frame reset to 0 and queue one raster culling task with a null layer.
	 */
	protected void loadTextures(GL10 gl) {
		// Load/unload internal textures.
		this.styleCache.createAndDeleteTextures(gl);
		int tileTextureCreateCount = this.textureMemoryCache.createAndDeleteTextures(gl);

		// Request re-rendering if new texture(s) were created
		if (tileTextureCreateCount > 0) {
			this.tileTextureCreateCount += tileTextureCreateCount;
			requestRenderView();
		} else if (this.tileTextureCreateCount > 0) {
			// If there are no pending textures, update image now
			this.tileTextureCreateCount = 0;
			this.rasterCullThread.addTask(null, 400);
		}
	}

	public void longClick(float x, float y) {
		this.clickPos2D.setCoords(x, this.height - y);
		this.detectLongClick = true;
		requestRenderView();
	}


	/**
	 * Inverse of internalToMapTile: tilePos (0.5, 0.5) gives the tile's center in internal
	 * coordinates.
	 */
	public MapPos mapTileToInternal(MapTile tile, MapPos tilePos) {
		Projection proj = this.layers.getBaseProjection();
		Bounds tileBounds = new RasterTileGenerator(proj, proj, 0, 24, this.renderSurface, this.options).getRasterTileBounds(tile.x, tile.y, tile.zoom);
		MapPos internalPos = proj.toInternal(new MapPos(tileBounds.left + tilePos.x * tileBounds.getWidth(), tileBounds.bottom + tilePos.y * tileBounds.getHeight()));
		return internalPos;
	}

	/**
	 * redrawPending is cleared first so requests made during this frame schedule another one.
	 * Renderers are synchronized before anything reads layerRenderers. Animations and kinetics
	 * change the camera, and setupRenderState then applies it to the matrices in the same frame.
	 * updateLabel runs after that so the label uses the new matrices.
	 */
	public void onDrawFrame(GL10 gl) {
		this.redrawPending = false;

		this.frameStartTime = System.currentTimeMillis();

		this.rSelectedVectorElement = this.selectedVectorElement;
		synchronizeLayerRenderers(gl);

		loadTextures(gl);

		handleAnimations();

		handleKineticPanning();
		handleKineticRotation();

		detectClick(gl);

		setupRenderState(gl);
		updateLabel(gl);

		Color bgColor = this.options.getClearColor();
		gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		setupGLState(gl);

		drawBackground(gl);
		drawDepth(gl);
		drawLayers(gl);
		drawLabel(gl);
		drawWatermark(gl);

		checkGLError(gl);

		// Log statistics
		this.lastFrameTime = (int) (System.currentTimeMillis() - this.frameStartTime);
		// Frames over 200 ms are logged.
		if (this.lastFrameTime > 200) {
			Log.debug("MapRenderer3D.onDrawFrame: Last frame time " + this.lastFrameTime + "ms");
		}

		captureGLView(gl);

		// Gives the cull threads a chance to run between frames.
		Thread.yield();
	}

	/**
	 * Rebuilds the camera state, recreates any finished cull threads, starts all three and queues
	 * culling for every layer.
	 */
	public void onStartMapping() {
		recalculateCameraState();

		this.touchHandler.reset();
		this.touchHandler.onStartMapping();

		if (!this.vectorCullThread.isAlive()) {
			this.vectorCullThread = new VectorCullThread(this, this.components);
		}
		if (!this.rasterCullThread.isAlive()) {
			this.rasterCullThread = new RasterCullThread(this, this.components);
		}
		if (!this.billBoardCullThread.isAlive()) {
			this.billBoardCullThread = new BillBoardCullThread(this, this.components);
		}
		
		this.vectorCullThread.startTasks();
		this.rasterCullThread.startTasks();
		this.billBoardCullThread.startTasks();

		rendererChanged();
		requestRenderView();
	}


	/**
	 * All threads are told to exit before any is joined, so they wind down in parallel.
	 */
	public void onStopMapping() {
		this.billBoardCullThread.exitThread();
		this.rasterCullThread.exitThread();
		this.vectorCullThread.exitThread();

		this.billBoardCullThread.joinThread();
		this.rasterCullThread.joinThread();
		this.vectorCullThread.joinThread();
		
		this.touchHandler.onStopMapping();
	}

	/**
	 * Ortho maps 0..w and 0..h to pixels for the label and overlays. Zoom is reapplied after the
	 * new bestZoom0Distance so the camera distance fits the new size. Pending clicks and kinetic
	 * motion are dropped.
	 */
	public void onSurfaceChanged(GL10 gl, int w, int h) {

		this.width = w;
		this.height = h;
		this.aspect = (float) w / h;
		
		// Calculate viewport related matrices
		Matrix.orthoM(this.orthoProjectionMatrix, 0, w, 0, h, 0.1f, 10f);

		gl.glViewport(0, 0, w, h);

		recalculateBestZoom0Distance();
		updateZoom(this.zoom);

		this.detectClick = false;

		this.kineticPanning = false;
		this.kineticPanInertia = 0;

		this.kineticRotation = false;
		this.kineticRotationInertia = 0;

		recalculateCameraState();
		this.matricesChanged = true;

		MapListener mapListener = this.options.getMapListener();
		if (mapListener != null) {
			mapListener.onSurfaceChanged(gl, w, h);
		}

		this.vectorCullThread.startTasks();
		this.rasterCullThread.startTasks();
		this.billBoardCullThread.startTasks();

		this.frameStartTime = System.currentTimeMillis();

		rendererChanged();
	}

	/**
	 * A new GL context means earlier GL names are invalid. The caches re-create their textures,
	 * layer renderers are cleared without dispose, and the label texture is set to 0 so it is
	 * neither drawn nor deleted. The background bitmaps are handed to a new BackgroundRenderer.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// setup OpenGL state
		setupGLState(gl);
		this.components.textureMemoryCache.onSurfaceCreated(gl);
		this.styleCache.onSurfaceCreated(gl);

		this.layerRenderers.clear();
		this.backgroundRenderer = new BackgroundRenderer(this, this.renderSurface, this.options);
		this.backgroundRenderer.setSkyBitmap(this.skyBitmap);
		this.backgroundRenderer.setBackgroundPlaneBitmap(this.backgroundPlaneBitmap);
		this.backgroundRenderer.setBackgroundImageBitmap(this.backgroundImageBitmap);
		this.defaultWatermark = new DefaultWatermark();
		this.watermarkRenderer = new OverlayRenderer();
		this.fpsRenderer = new OverlayRenderer();

		this.labelTexture = 0;
		this.rSelectedVectorElementLabel = null;
		this.labelPos = null;
		this.updateLabelPos = true;
		this.labelTextureInfo = null;
		this.labelTextureAlpha = 1;
		this.reloadLabelTexture = true;
		this.tileTextureCreateCount = 0;
		
		MapListener mapListener = this.options.getMapListener();
		if (mapListener != null) {
			mapListener.onSurfaceCreated(gl, config);
		}

		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
	}


	/**
	 * Events are ignored until mapping starts. The visible label of the selected element sees each
	 * event first. Every event requests a redraw.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean touched = false;

		if (!isMappingStarted()) {
			return touched;
		}

		// Let the label of the selected vector element handle the event first
		VectorElement lSelectedVectorElement = this.selectedVectorElement;
		if (lSelectedVectorElement != null && this.labelPos != null) {
			Label elemLabel = lSelectedVectorElement.getLabel();
			if (elemLabel != null) {
				if (elemLabel.onTouchEvent(event)) {
					requestRenderView();
					return true;
				}
			}
		}

		// Handle standard touch event
		requestRenderView();

		touched = this.touchHandler.onTouchEvent(event);

		return touched;
	}

	/**
	 * Only the first request per frame reaches GLSurfaceView, and requestRender is only called
	 * while the view has a Handler, that is, while it is attached.
	 */
	public void requestRenderView() {
		if (!this.redrawPending) {
			GLSurfaceView view = getView();
			if (view != null) {
				this.redrawPending = true;

				Handler handler = view.getHandler();
				if (handler != null) {
					view.requestRender();
				}
			}
		}
	}

	/**
	 * Poll getScreenCapture afterwards: it stays null until a settled frame has been copied.
	 */
	public void requestScreenCapture() {
		this.screenBitmap = null;
		this.captureScreen = true;
		requestRenderView();
	}

	public void rotate(float deltaAzimuth, int duration) {
		setRotation(this.rotationDeg + deltaAzimuth, duration);
	}

	/**
	 * Convert screen coordinates to point in world coordinate space 
	 * 
	 * @param screenX Screen x-coordinate
	 * @param screenY Screen y-coordinate
	 * @param mapWidth Screen width
	 * @param mapHeight Screen height
	 * @param ignoreRenderSurface passed to the render surface intersection test; also accepts intersections behind the camera or beyond the far plane
	 * @return Intersection point in world coordinates (internal projection), or null if there is none
	 */
	public Point3D screenToWorld(double screenX, double screenY, int mapWidth, int mapHeight, boolean ignoreRenderSurface) {

		// Convert screen coordinates to projection coordinates
		int[] viewport = new int[] { 0, 0, mapWidth, mapHeight };
		// The frustum and lookAt are built from the current camera vectors rather than the cached
		// matrices, so changes not yet rendered are already reflected.
		float[] localProjectionMatrix = getProjectionMatrix(mapWidth, mapHeight);
		
		this.generalLock.lock();
		Point3D hitPos = null;
		try {
			double[] mvMatrix = new double[16];
			Matrix.setLookAtM(mvMatrix, this.cameraPos.x, this.cameraPos.y, this.cameraPos.z, 
					this.focusPoint.x, this.focusPoint.y, this.focusPoint.z, 
					this.upVector.x, this.upVector.y, this.upVector.z);
	
			// Get context clip planes
			double[] nearPos = new double[3];
			// Unprojecting at window depths 0 and 1 gives the near-plane and far-plane points
			// under the pixel. Screen y is flipped to GL's bottom-left origin.
			Matrix.unProject(screenX, mapHeight - screenY, 0, mvMatrix, 0,	localProjectionMatrix, 0, viewport, nearPos, 0);
			double[] farPos = new double[3];
			Matrix.unProject(screenX, mapHeight - screenY, 1, mvMatrix, 0,	localProjectionMatrix, 0, viewport, farPos, 0);
	
			Point3D nearPoint = new Point3D(nearPos[0], nearPos[1], nearPos[2]);
			Vector3D lookDir = new Vector3D(farPos[0] - nearPos[0], farPos[1] - nearPos[1], farPos[2] - nearPos[2]);
	
			// Distances are in units of lookDir, so d = 1 is the far-plane point. The first hit
			// with d ≥ 0 whose depth along the viewing axis is within far is taken, unless
			// ignoreRenderSurface accepts the first hit as it is.
			double[] resultDists = this.renderSurface.calculateIntersections(nearPoint, lookDir, ignoreRenderSurface);
			for (double d : resultDists) {
				double dotProduct = Vector3D.dotProduct(new Vector3D(this.cameraPos, this.focusPoint).getNormalized(), lookDir);
				if (ignoreRenderSurface || (d >= 0 && dotProduct * d <= this.far)) {
					hitPos = new Point3D(nearPoint.x + lookDir.x * d, nearPoint.y + lookDir.y * d, nearPoint.z + lookDir.z * d);
					break;
				}
			}
		} finally {
			this.generalLock.unlock();
		}

		return hitPos;
	}

	public Point3D screenToWorld(double screenX, double screenY, boolean ignoreRenderSurface) {
		return screenToWorld(screenX, screenY, (int) this.width, (int) this.height, ignoreRenderSurface);
	}


	/**
	 * Selects only elements whose layer is visible and in zoom range, and deselects otherwise. The
	 * click point is reset so the label goes to the element's default position.
	 */
	public void selectVectorElement(VectorElement selectedVectorElement) {
		// Check if element is in visible layer
		boolean selectElement = false;
		if (selectedVectorElement != null) {
			Layer layer = selectedVectorElement.getLayer();
			if (layer != null && layer.isVisible() && layer.isInVisibleZoomRange(this.zoom)) {
				selectElement = true;
			}
		}

		if (!selectElement) {
			deselectVectorElement();
		} else {
			this.selectedVectorElement = selectedVectorElement;

			// Request label texture reload
			this.updateLabelPos = true;
			this.reloadLabelTexture = true;

			// Reset clicked point
			this.clickPoint = selectedVectorElement.calculateInternalClickPos(null);

			requestRenderView();
		}
	}

	public void setBackgroundImageBitmap(Bitmap bitmap) {
		this.backgroundImageBitmap = bitmap;
		if (this.backgroundRenderer != null) {
			this.backgroundRenderer.setBackgroundImageBitmap(bitmap);
		}
		requestRenderView();
	}

	public void setBackgroundPlaneBitmap(Bitmap bitmap) {
		this.backgroundPlaneBitmap = bitmap;
		if (this.backgroundRenderer != null) {
			this.backgroundRenderer.setBackgroundPlaneBitmap(bitmap);
		}
		requestRenderView();
	}

	/**
	 * Kinetic motion is stopped so it does not fight the new target. Immediate moves also cancel
	 * both focus animation channels.
	 */
	public void setFocusPoint(final double posX, final double posY, final double posZ, int duration,
			boolean resetDirection) {
		stopKineticPanning();
		stopKineticRotation();

		if (duration > 0) {
			this.animationQueue.add(resetDirection ? 0 : 1, duration, new Point3D(posX, posY, posZ));
		} else {
			this.animationQueue.remove(0);
			this.animationQueue.remove(1);
			updateFocusPoint(posX, posY, posZ, resetDirection);
		}
	}

	/**
	 * The x component is negated when stored. (0, 0) stores null so the frustum offset code is
	 * skipped.
	 */
	public void setFocusPointOffset(float anchor_x, float anchor_y) {
		this.generalLock.lock();
		try {
			if (anchor_x == 0 && anchor_y == 0) {
				this.focusPointOffset = null;
			} else {
				this.focusPointOffset = new Vector(-anchor_x, anchor_y);
			}
			frustumChanged();
		} finally {
			this.generalLock.unlock();
		}
	}

	/**
	 * Calls must be paired on the same thread. A ReentrantLock throws IllegalMonitorStateException
	 * if unlocked by a thread that does not hold it.
	 */
	public void setGeneralLock(boolean lock) {
		if (lock) {
			generalLock.lock();
		} else {
			generalLock.unlock();
		}
	}

	/**
	 * Takes a new camera, focus and up vector, with the focus snapped to the ground. The jump is
	 * recorded as kinetic inertia, and any angle whose reset flag is set is recomputed. Animations
	 * on the focus channels, and on the reset angle channels, are cancelled so they do not
	 * override this.
	 */
	public void setLookAtParams(double camX, double camY, double camZ,
			double focusX, double focusY, double focusZ,
			double upX, double upY, double upZ,
			boolean resetAzimuth, boolean resetTilt, boolean resetZoom) {
		
		this.animationQueue.remove(0);
		this.animationQueue.remove(1);
		if (resetAzimuth) {
			this.animationQueue.remove(2);
		}
		if (resetTilt) {
			this.animationQueue.remove(4);
		}
		if (resetZoom) {
			this.animationQueue.remove(3);
		}
		
		Point3D newFocusPoint = this.renderSurface.getGroundPoint(new Point3D(focusX, focusY, focusZ));

		this.generalLock.lock();
		try {
			// update pan speed to match the changed focus point
			float oldFocusPanDistance = (float) this.renderProjection.getDistance(this.focusPoint, newFocusPoint);
			// For example, a jump of 100 gives inertia 90. It replaces the previous inertia,
			// decayed by 20%, only if larger. Panning stops below sqrt(3e8) / 2^zoom, about 16.9
			// at zoom 10.
			float panInertia = Math.min(oldFocusPanDistance, 1e6f - oldFocusPanDistance) * 0.9f;
			this.kineticPanInertia *= 0.8f;
			if (panInertia > this.kineticPanInertia) {
				this.kineticPanInertia = panInertia;
				this.kineticPanOrigin = this.focusPoint;
				this.kineticPanTarget = newFocusPoint;
			}
			if (this.kineticPanInertia * this.kineticPanInertia < 300000000 / (this.zoomPow2 * this.zoomPow2)) {
				// stop panning animation if inertia very small
				stopKineticPanning();
			}

			// set targets
			this.cameraPos = new Point3D(camX, camY, camZ);
			this.focusPoint = new Point3D(newFocusPoint);
			this.upVector = new Vector3D(upX, upY, upZ).getNormalized();

			// calculate angles based on the updated 3D params
			float rotationStart = this.rotationDeg;
			recalculateAngles(resetAzimuth, resetTilt, resetZoom);
			// Wraps the change into [-180, 180]. For example, going from 350° to 10° gives -340,
			// then +20, and scaled by 0.7 gives 14. Rotation stops when the inertia's magnitude is
			// below 3.
			float rotationchange = (this.rotationDeg % 360) - (rotationStart % 360);
			if (rotationchange > 180) {
				rotationchange -= 360;
			} else if (rotationchange < -180) {
				rotationchange += 360;
			}

			// update rotate speed to match the changed the rotation variable
			rotationchange *= 0.7f;
			this.kineticRotationInertia *= 0.8f;
			if (Math.abs(rotationchange) > Math.abs(this.kineticRotationInertia)) {
				this.kineticRotationInertia = rotationchange;
			}
			if (this.kineticRotationInertia * this.kineticRotationInertia < 3 * 3) {
				// stop rotation animation if inertia very small
				stopKineticRotation();
			}

			applyMovementConstraints();
			this.matricesChanged = true;
			frustumChanged();
		} finally {
			this.generalLock.unlock();
		}
	}
	
	/**
	 * Mapping is stopped so the cull threads never see the new surface with the old projection.
	 * Focus and camera are carried over via map coordinates, and zoom, tilt and rotation are
	 * reapplied. Old layer renderers are disposed on the GL thread through resetLayerRenderers.
	 * The previous selection is restored only if it still passes selectVectorElement's checks.
	 */
	public void setRenderSurface(RenderSurface renderSurface) {
		boolean mappingStarted = isMappingStarted();
		if (mappingStarted) {
			onStopMapping();
		}
		// Deselect object
		VectorElement selectedVectorElement = getSelectedVectorElement();
		deselectVectorElement();
		
		stopKineticPanning();
		stopKineticRotation();
		
		this.animationQueue.flush();
		
		this.generalLock.lock();
		try {
			MapPos oldFocusPointPos = this.renderProjection.unproject(this.focusPoint);
			MapPos oldCameraPos = this.renderProjection.unproject(this.cameraPos);
		
			float zoom = this.getZoom();
			float tilt = this.getTilt();
			float rotation = this.getRotation();
			
			this.renderSurface = renderSurface;
			this.renderProjection = this.renderSurface.getRenderProjection();
			this.resetLayerRenderers = true;

			this.backgroundRenderer = new BackgroundRenderer(this, this.renderSurface, this.options);
			this.backgroundRenderer.setSkyBitmap(this.skyBitmap);
			this.backgroundRenderer.setBackgroundPlaneBitmap(this.backgroundPlaneBitmap);
			this.backgroundRenderer.setBackgroundImageBitmap(this.backgroundImageBitmap);
			
			this.focusPoint = this.renderProjection.project(oldFocusPointPos);
			this.cameraPos = this.renderProjection.project(oldCameraPos);
			
			// Translating to the same point with resetDirection rebuilds the camera vectors from
			// the angles on the new surface.
			updateFocusPoint(this.focusPoint.x, this.focusPoint.y, this.focusPoint.z, true);
			updateZoom(zoom);
			updateTilt(tilt);
			updateRotation(rotation);
			recalculateCameraState();

		} finally {
			this.generalLock.unlock();
		}		
		
		Collection layers = this.layers.getAllLayers();
		for (Iterator it = layers.iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			layer.setRenderProjection(this.renderProjection);
		}
		
		// reselect selected element
		selectVectorElement(selectedVectorElement);		
		
		if (mappingStarted) {
			onStartMapping();
		}
	}

	/**
	 * Immediate rotations go through updateRotation, which normalizes into [0, 360).
	 */
	public void setRotation(float targetRotation, int duration) {
		stopKineticPanning();
		stopKineticRotation();

		if (duration > 0) {
			this.animationQueue.add(2, duration, targetRotation);
		} else {
			this.animationQueue.remove(2);
			updateRotation(targetRotation);
		}
	}

	public void setSkyBitmap(Bitmap bitmap) {
		this.skyBitmap = bitmap;
		if (this.backgroundRenderer != null) {
			this.backgroundRenderer.setSkyBitmap(bitmap);
		}
		requestRenderView();
	}

	/**
	 * targetTilt is the public tilt (90 is straight down). It is clamped by updateTilt.
	 */
	public void setTilt(float targetTilt, int duration) {
		stopKineticPanning();
		stopKineticRotation();
		
		if (duration > 0) {
			this.animationQueue.add(4, duration, targetTilt);
		} else {
			this.animationQueue.remove(4);
			updateTilt(targetTilt);
		}
	}

	public void setView(GLSurfaceView view) {
		this.view = view;
	}

	/**
	 * Only marks the matrices dirty and re-culls. The far plane is recomputed from
	 * options.getDrawDistance() in the next frame.
	 */
	public void setViewDistance(float currentViewDist) {
		// Let matrix be recalculated in rendering thread
		this.matricesChanged = true;

		frustumChanged();
	}

	public void setZoom(float targetZoom, int duration) {
		stopKineticPanning();
		stopKineticRotation();

		if (duration > 0) {
			this.animationQueue.add(3, duration, targetZoom);
		} else {
			this.animationQueue.remove(3);
			updateZoom(targetZoom);
		}
	}
	/**
	 * glGetError first discards any stale error so checkGLError reports only this frame's.
	 * Blending assumes premultiplied alpha. The alpha test drops fragments with alpha ≤ 0.01 so
	 * they write no depth. LEQUAL lets geometry at the same depth as the contour pass.
	 */
	protected void setupGLState(GL10 gl) {
		gl.glGetError();

		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.01f);

		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glDisable(GL10.GL_DITHER);

		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glDepthMask(true);
	}

	/**
	 * Listeners get straight-alpha blending and texture 0 bound, with depth testing off.
	 */
	protected void setupMapListenerGLState(GL10 gl) {
		gl.glGetError();

		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glDepthMask(true);
	}

	/**
	 * Runs on the GL thread under generalLock, so a camera change cannot land between clearing
	 * matricesChanged and recalculating. The new projection and the camera-relative modelview are
	 * loaded into GL, and the label position is flagged for recompute.
	 */
	protected void setupRenderState(GL10 gl) {
		this.generalLock.lock();
		try {
			// Update matrices in rendering thread
			if (this.matricesChanged) {
				this.matricesChanged = false;

				// Update camera state first
				recalculateCameraState();
				recalculateContour();

				gl.glMatrixMode(GL10.GL_PROJECTION);
				gl.glLoadMatrixf(this.projectionMatrix, 0);

				gl.glMatrixMode(GL10.GL_MODELVIEW);
				gl.glLoadMatrixf(this.localMVMatrix, 0);

				this.updateLabelPos = true;
			}

			MapListener mapListener = this.options.getMapListener();
			if (mapListener != null) {
				mapListener.onDrawFrame(gl);
			}
		} finally {
			this.generalLock.unlock();
		}
	}

	/**
	 * Only sets the flag. The inertia itself comes from earlier setLookAtParams calls, and motion
	 * happens per frame in handleKineticPanning.
	 */
	public void startKineticPanning() {
		this.kineticPanning = true;
		requestRenderView();
	}

	public void startKineticRotation() {
		this.kineticRotation = true;
		requestRenderView();
	}

	public void stopKineticPanning() {
		this.kineticPanning = false;

		this.generalLock.lock();
		try {
			this.kineticPanInertia = 0;
		} finally {
			this.generalLock.unlock();
		}
	}

	public void stopKineticRotation() {
		this.kineticRotation = false;

		this.generalLock.lock();
		try {
			this.kineticRotationInertia = 0;
		} finally {
			this.generalLock.unlock();
		}
	}

	/**
	 * Runs on the GL thread because dispose and synchronize need the context. After a reset, every
	 * renderer is disposed, and missing ones are then created for current layers. Renderers that
	 * throw while synchronizing are dropped and rebuilt next frame, and renderers of removed
	 * layers are disposed. A redraw is requested while any renderer is still unsynchronized.
	 */
	protected void synchronizeLayerRenderers(GL10 gl) {
		// Dispose layer renderers if needed
		if (this.resetLayerRenderers) {
			Iterator it = this.layerRenderers.keySet().iterator();
			while (it.hasNext()) {
				Layer layer = (Layer) it.next();
				LayerRenderer layerRenderer = (LayerRenderer) this.layerRenderers.get(layer);
				layerRenderer.dispose(gl);
				it.remove();
			}
			this.resetLayerRenderers = false;
		}

		// Create missing and dispose extra layer renderers
		Collection layers = this.layers.getAllLayers();
		for (Iterator it = layers.iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			LayerRenderer layerRenderer = (LayerRenderer) this.layerRenderers.get(layer);
			if (layerRenderer == null) {
				layerRenderer = createLayerRenderer(layer);
				if (layerRenderer != null) {
					this.layerRenderers.put(layer, layerRenderer);
				}
			}

			if (layerRenderer != null) {
				try {
					layerRenderer.synchronize(gl);
				} catch (Throwable t) {
					Log.error("MapRenderer3D: exception while synchronizing " + layer.getClass().getSimpleName() + ": " + t.getMessage());
					this.layerRenderers.remove(layer);
				}
			}
		}
		for (Iterator it = this.layerRenderers.keySet().iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			if (!layers.contains(layer)) {
				LayerRenderer layerRenderer = (LayerRenderer) this.layerRenderers.get(layer);
				layerRenderer.dispose(gl);
				it.remove();
			}
		}

		// Request redraw if some layer renderer has pending changes
		Collection layerRenderers = this.layerRenderers.values();
		for (Iterator it = layerRenderers.iterator(); it.hasNext();) {
			LayerRenderer layerRenderer = (LayerRenderer) it.next();
			if (!layerRenderer.isSynchronized()) {
				requestRenderView();
				break;
			}
		}
	}

	/**
	 * Converts the internal tiltDeg back to public tilt before adding the delta.
	 */
	public void tilt(float deltaTilt, int duration) {
		setTilt(90.0f - this.tiltDeg + deltaTilt, duration);
	}

	/**
	 * The same translate matrix moves the focus and the camera, so their offset is preserved, and
	 * on a curved surface both rotate together. resetDirection rebuilds the up vector and camera
	 * from the stored angles instead of carrying the old up vector along.
	 */
	public void updateFocusPoint(double posX, double posY, double posZ, boolean resetDirection) {
		this.generalLock.lock();
		try {
			// Calculate transformation matrix
			double[] transformationMatrix = this.renderProjection.getTranslateMatrix(this.focusPoint, new Point3D(posX, posY, posZ), 1.0);

			// Apply matrix to focus and camera position
			this.focusPoint = GeomUtils.transform(this.focusPoint, transformationMatrix);
			this.cameraPos = GeomUtils.transform(this.cameraPos, transformationMatrix);
			if (!resetDirection) {
				this.upVector = GeomUtils.transform(this.upVector, transformationMatrix);
			} else {
				recalculateCameraVectors();
			}

			applyMovementConstraints();
			this.matricesChanged = true;
			frustumChanged();
		} finally {
			this.generalLock.unlock();
		}
	}
	
	/**
	 * A new label object or a dirty label reloads the texture. Because recalculateLabelPos always
	 * creates a new MapPos, every recompute counts as a move: the old label gets onHide and the
	 * current one onShow with the GL-space position.
	 */
	protected void updateLabel(GL10 gl) {

		// Update current vector element label
		Label rLabel = this.rSelectedVectorElementLabel;
		if (this.rSelectedVectorElement != null) {
			this.rSelectedVectorElementLabel = this.rSelectedVectorElement.getLabel();
			if (this.rSelectedVectorElementLabel != null) {
				if (this.rSelectedVectorElementLabel != rLabel || this.rSelectedVectorElementLabel.isDirty()) {
					this.reloadLabelTexture = true;
					if (this.labelPos == null) {
						this.updateLabelPos = true;
					}
				}
			}
		}

		// Update label position/texture if needed
		MapPos oldLabelPos = this.labelPos;
		if (this.updateLabelPos) {
			this.updateLabelPos = false;
			recalculateLabelPos(this.rSelectedVectorElement);
		}

		// Update label texture image if needed
		if (this.reloadLabelTexture) {
			this.reloadLabelTexture = false;
			if (this.rSelectedVectorElementLabel != null) {
				this.labelTextureInfo = this.rSelectedVectorElementLabel.drawMarkerLabel();
				this.labelTextureAlpha = this.rSelectedVectorElementLabel.getMarkerLabelAlpha();
				loadLabelTexture(gl, this.labelTextureInfo.bitmap);
			}
		}

		GLSurfaceView view = getView();
		if (this.rSelectedVectorElementLabel != rLabel || this.labelPos != oldLabelPos) {
			// Label or its position has changed. Invoke onHide on the old label.
			if (rLabel != null && view != null) {
				rLabel.onHide(view);
			}

			// Call onShow for the current label
			if (this.rSelectedVectorElementLabel != null && this.labelPos != null && view != null) {
				this.rSelectedVectorElementLabel.onShow(view, (float) this.labelPos.x, (float) this.labelPos.y);
			}
		}
	}

	/**
	 * Normalizes into [0, 360). For example, -30 gives 330 and 725 gives 5.
	 */
	public void updateRotation(float targetRotation) {
		targetRotation = (targetRotation % 360 + 360) % 360;

		this.generalLock.lock();
		try {
			this.rotationDeg = targetRotation;
			recalculateCameraVectors();
			this.matricesChanged = true;

			frustumChanged();
		} finally {
			this.generalLock.unlock();
		}
	}

	/**
	 * Clamps the public tilt to the allowed range and then stores its complement. For example,
	 * range 30 to 90 with target 20 gives 30, stored as tiltDeg 60.
	 */
	public void updateTilt(float targetTilt) {
		Range tiltRange = this.constraints.getTiltRange();
		targetTilt = Utils.toRange(targetTilt, tiltRange.min, tiltRange.max);

		this.generalLock.lock();
		try {
			this.tiltDeg = 90.0f - targetTilt;

			recalculateCameraVectors();
			this.matricesChanged = true;

			frustumChanged();
		} finally {
			this.generalLock.unlock();
		}
	}

	/**
	 * Scales the focus-to-camera vector to length bestZoom0Distance / 2^zoom. For example, a
	 * distance of 1000 at zoom 2 puts the camera 250 from the focus. Before onSurfaceChanged sets
	 * a positive distance, only zoom and zoomPow2 change.
	 */
	public void updateZoom(float targetZoom) {
		Range zoomRange = this.constraints.getZoomRange();
		targetZoom = Utils.toRange(targetZoom, zoomRange.min, zoomRange.max);

		this.generalLock.lock();
		try {
			this.zoom = targetZoom;
			this.zoomPow2 = (float) Math.pow(2, targetZoom);
			if (this.bestZoom0Distance > 0) {
				// Calculate new distance
				Vector3D viewDir = new Vector3D(this.focusPoint, this.cameraPos);
				double distance = this.bestZoom0Distance / Math.pow(2, targetZoom) / viewDir.getLength();

				// Use direction and distance to calculate new camera position
				this.cameraPos = new Point3D(this.focusPoint.x + viewDir.x * distance, 
						this.focusPoint.y + viewDir.y * distance, 
						this.focusPoint.z + viewDir.z * distance);

				this.matricesChanged = true;

				frustumChanged();
			}
		} finally {
			this.generalLock.unlock();
		}
	}

	public MapPos worldToScreen(double worldX, double worldY, double worldZ) {
		return worldToScreen(worldX, worldY, worldZ, (int) this.width, (int) this.height);
	}

	/**
	 * Uses a fresh matrix built from the current camera vectors. It returns y measured from the
	 * top, the convention screenToWorld accepts. Depth is not checked, so points behind the camera
	 * still get a position.
	 */
	public MapPos worldToScreen(double worldX, double worldY, double worldZ, int mapWidth, int mapHeight) {
		int[] viewport = new int[] { 0, 0, mapWidth, mapHeight };
		float[] localProjectionMatrix = getProjectionMatrix(mapWidth, mapHeight);

		this.generalLock.lock();
		try {
			double[] mvMatrix = new double[16];
			Matrix.setLookAtM(mvMatrix, this.cameraPos.x, this.cameraPos.y, this.cameraPos.z, this.focusPoint.x, this.focusPoint.y, this.focusPoint.z, this.upVector.x, this.upVector.y, this.upVector.z);
	
			double[] screenPos = new double[3];
			Matrix.project(worldX, worldY, worldZ, mvMatrix, 0, localProjectionMatrix, 0, viewport, 0, screenPos, 0);
	
			return new MapPos(screenPos[0], mapHeight - screenPos[1]);
		} finally {
			this.generalLock.unlock();
		}
	}

	public void zoom(float deltaScale, int duration) {
		setZoom(this.zoom + deltaScale, duration);
	}
}
