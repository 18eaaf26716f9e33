/*
 * Runs a low-priority background thread that recomputes which elements of vector layers are
 * visible, some delay after each layer is queued. addTask records a due time per layer under this
 * object's monitor, and run sleeps until the earliest due time, then takes every due layer. For
 * those layers it snapshots aspect, camera and render surface from the renderer under its general
 * lock, cancels pool tasks tagged with them and passes one shared CullState to each visible layer.
 * The cull area is the envelope of the points where the twelve frustum edges cross the render
 * surface, and it is cached while those points repeat. Tasks are ignored until startTasks, and
 * exitThread followed by joinThread ends the thread.
 */
package com.renvinor.renderers.threads;

import com.renvinor.components.CameraState;
import com.renvinor.components.Components;
import com.renvinor.components.CullState;
import com.renvinor.components.Envelope;
import com.renvinor.components.MutableVector3D;
import com.renvinor.components.Point3D;
import com.renvinor.components.Vector3D;
import com.renvinor.renderers.MapRenderer;
import com.renvinor.renderers.rendersurfaces.RenderSurface;
import com.renvinor.tasks.CancelableThreadPool;
import com.renvinor.utils.Const;
import com.renvinor.utils.Matrix;
import com.renvinor.vectorlayers.VectorLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VectorCullThread extends Thread {
	/**
	 * Set by exitThread and read by run outside the monitor, hence volatile; run exits at its next
	 * loop check or before it waits.
	 */
	private volatile boolean stop;
	/**
	 * Set only by startTasks and never cleared; while false, addTask drops every request.
	 */
	private volatile boolean started;
	private float aspect;
	private RenderSurface renderSurface;
	private CameraState camera;
	private MapRenderer mapRenderer;
    private CancelableThreadPool vectorTaskPool;
	
	/**
	 * Scratch vectors for the legacy pass, overwritten on each call: index 0 is scaled to the near
	 * plane and index 1 to the far plane, picked by bit 2 of a corner index.
	 */
	private MutableVector3D[] forwardVectors = new MutableVector3D[] { new MutableVector3D(), new MutableVector3D() };
	private MutableVector3D[] upVectors = new MutableVector3D[] { new MutableVector3D(), new MutableVector3D() };
	private MutableVector3D[] rightVectors = new MutableVector3D[] { new MutableVector3D(), new MutableVector3D() };
	/**
	 * Hull points from the last pass; if a new pass yields an equal list, envelope is returned as
	 * is instead of unprojecting again.
	 */
	private List envelopeHullPoints = new ArrayList();
	private Envelope envelope = new Envelope(0, 0, 0, 0);
	/**
	 * Guarded by this object's monitor; addTask keeps at most one task per layer instance.
	 */
	private List layerTasks = new LinkedList();
	
	public VectorCullThread(MapRenderer mapRenderer, Components components) {
		super();
		this.mapRenderer = mapRenderer;
		this.vectorTaskPool = components.vectorTaskPool;
		setPriority(Thread.MIN_PRIORITY);
		// The thread starts as soon as it is built and idles in wait until a task arrives or
		// exitThread is called.
		start();
	}

	private Envelope calculateFrustumConvexEnvelope() {
		// get unprojected points from inverted mvp matrix and fixed screen bounds, then intersect with the render surface
		final double[] invertedMatrix = new double[16];
		Matrix.invertM(invertedMatrix, 0, camera.modelviewProjectionMatrix, 0);

		final List<Point3D> hullPoints = new ArrayList<Point3D>(12);
		// Each of the 12 passes picks one edge of the cube of corner indices 0..7, where bit 0
		// chooses the x sign, bit 1 the y sign and bit 2 the depth. s is the bit that differs
		// along the edge, tallyCount is the start corner with bit s clear and samplePoint is the
		// end corner with it set. For i = 5: s = 1, tallyCount = 1, samplePoint = 3.
		for (int i = 0; i < 12; i++){
			int s = (i >> 2) & 3;
			int tallyCount = ((i&2) << ((5-s) >> 2))|((i&1) << ((4-s) >> 2));
			int samplePoint = tallyCount|(1<<s);

			final double coords1[] = new double[] { 0, 0, 0, 0, (tallyCount & (1 << 0)) == 0? +1.1f : -1.1f, (tallyCount & (1 << 1)) == 0? +1.1f : -1.1f, (tallyCount & (1 << 2)) == 0? +1.0f : -1.0f, 1.0f };
			Matrix.multiplyMV(coords1, 0, invertedMatrix, 0, coords1, 4);
			// Divides by w to turn the homogeneous result of the inverse matrix into a world
			// point.
			final Point3D point1 = new Point3D(coords1[0]/coords1[3], coords1[1]/coords1[3], coords1[2]/coords1[3]);
			
			final double coords2[] = new double[] { 0, 0, 0, 0, (samplePoint & (1 << 0)) == 0? +1.1f : -1.1f, (samplePoint & (1 << 1)) == 0? +1.1f : -1.1f, (samplePoint & (1 << 2)) == 0? +1.0f : -1.0f, 1.0f };
			Matrix.multiplyMV(coords2, 0, invertedMatrix, 0, coords2, 4);
			final Point3D point2 = new Point3D(coords2[0]/coords2[3], coords2[1]/coords2[3], coords2[2]/coords2[3]);
			
			Vector3D ray = new Vector3D(point1, point2);
			
			// Results are parameters along ray, with 0 at point1 and 1 at point2. An edge can
			// cross the surface several times or not at all, so the hull may hold more or fewer
			// than 12 points.
			double[] intersections = renderSurface.calculateIntersections(point1, ray, true);
			for (double d : intersections) {
				if (d < 0 || d > 1) {
					// intersection lies outside the segment between the two points
					continue;
				}
				
				hullPoints.add(new Point3D(point1.x + d * ray.x, point1.y + d * ray.y, point1.z + d * ray.z));
			}
		}

		// An unchanged view yields the same crossings, so this skips getUnprojectedEnvelope.
		if(hullPoints.equals(envelopeHullPoints)) {
			return envelope;
		}

        final Envelope unprojectedEnvelope = renderSurface.getUnprojectedEnvelope(hullPoints.toArray(new Point3D[hullPoints.size()]));
        envelope = unprojectedEnvelope;
		envelopeHullPoints = hullPoints;
		return envelope;
	}
		
	/**
	 * Builds the same twelve frustum edges as calculateFrustumConvexEnvelope, but from the camera
	 * position, focus point and up vector with the fixed vertical field of view instead of the
	 * inverted matrix.
	 */
	private Envelope calculateFrustumConvexEnvelopeLegacy() {
		// calculate frustum corners from camera vectors
		final float nearPlane = camera.nearPlane;
		final float farPlane = camera.farPlane;
		// 1.1 keeps the tenth of margin that the +-1.1 corners give calculateFrustumConvexEnvelope
		final double nearNormalViewHeight = 1.1 * Const.HALF_FOV_TAN_Y * nearPlane;
		final double farNormalViewHeight = 1.1 * Const.HALF_FOV_TAN_Y * farPlane;
		final double nearNormalViewWidth = aspect*nearNormalViewHeight;
		final double farNormalViewWidth = aspect*farNormalViewHeight;
		
		// transform normalized view space to world space
		final Point3D cameraPos = camera.cameraPos;
		final Vector3D upVector = camera.upVector; 
		final Point3D focusPoint = camera.focusPoint;
	
		// normalized forward direction
		final Vector3D zVector = new Vector3D(cameraPos, focusPoint).getNormalized();
		
		forwardVectors[0].x = zVector.x * nearPlane;
		forwardVectors[0].y = zVector.y * nearPlane;
		forwardVectors[0].z = zVector.z * nearPlane;
		
		forwardVectors[1].x = zVector.x * farPlane;
		forwardVectors[1].y = zVector.y * farPlane;
		forwardVectors[1].z = zVector.z * farPlane;
		
		// Right is up × forward and the corrected up is right × forward, so the three axes are
		// perpendicular even when camera.upVector is not.
		final Vector3D xVector = (Vector3D.crossProduct(upVector, zVector)).getNormalized();
		
		rightVectors[0].x = xVector.x * nearNormalViewWidth;
		rightVectors[0].y = xVector.y * nearNormalViewWidth;
		rightVectors[0].z = xVector.z * nearNormalViewWidth;
		
		rightVectors[1].x = xVector.x * farNormalViewWidth;
		rightVectors[1].y = xVector.y * farNormalViewWidth;
		rightVectors[1].z = xVector.z * farNormalViewWidth;

		final Vector3D yVector = (Vector3D.crossProduct(xVector, zVector)).getNormalized();
		
		upVectors[0].x = yVector.x * nearNormalViewHeight;
		upVectors[0].y = yVector.y * nearNormalViewHeight;
		upVectors[0].z = yVector.z * nearNormalViewHeight;

		upVectors[1].x = yVector.x * farNormalViewHeight;
		upVectors[1].y = yVector.y * farNormalViewHeight;
		upVectors[1].z = yVector.z * farNormalViewHeight;

		// intersect frustum edges with the render surface
		final List<Point3D> hullPoints = new ArrayList<Point3D>(12);
		for (int i = 0; i < 12; i++){
			int s = (i >> 2) & 3;
			int tallyCount = ((i&2) << ((5-s) >> 2))|((i&1) << ((4-s) >> 2));
			int samplePoint = tallyCount|(1<<s);
			
			// Same corner bits as the matrix path: a set bit 0 or 1 flips the right or up offset,
			// and tallyCount >> 2 picks the near (0) or far (1) vectors.
			final double coefX1 = (tallyCount & (1 << 0)) == 0 ? 1 : -1;
			final double coefY1 = (tallyCount & (1 << 1)) == 0 ? 1 : -1;

			final Point3D point1 = new Point3D(
				camera.cameraPos.x + forwardVectors[tallyCount >> 2].x + rightVectors[tallyCount >> 2].x*coefX1 + upVectors[tallyCount >> 2].x*coefY1,
				camera.cameraPos.y + forwardVectors[tallyCount >> 2].y + rightVectors[tallyCount >> 2].y*coefX1 + upVectors[tallyCount >> 2].y*coefY1,
				camera.cameraPos.z + forwardVectors[tallyCount >> 2].z + rightVectors[tallyCount >> 2].z*coefX1 + upVectors[tallyCount >> 2].z*coefY1);
			
			final double coefX2 = (samplePoint & (1 << 0)) == 0 ? 1 : -1;
			final double coefY2 = (samplePoint & (1 << 1)) == 0 ? 1 : -1;
			
			final Point3D point2 = new Point3D(
				camera.cameraPos.x + forwardVectors[samplePoint >> 2].x + rightVectors[samplePoint >> 2].x*coefX2 + upVectors[samplePoint >> 2].x*coefY2,
				camera.cameraPos.y + forwardVectors[samplePoint >> 2].y + rightVectors[samplePoint >> 2].y*coefX2 + upVectors[samplePoint >> 2].y*coefY2,
				camera.cameraPos.z + forwardVectors[samplePoint >> 2].z + rightVectors[samplePoint >> 2].z*coefX2 + upVectors[samplePoint >> 2].z*coefY2);
			
			Vector3D ray = new Vector3D(point1, point2);
			
			double[] intersections = renderSurface.calculateIntersections(point1, ray, true);
			for (double d : intersections) {
				if (d < 0 || d > 1) {
					// intersection lies outside the segment between the two points
					continue;
				}
				
				hullPoints.add(new Point3D(point1.x + d * ray.x, point1.y + d * ray.y, point1.z + d * ray.z));
			}
		}

		// Shares its cache with calculateFrustumConvexEnvelope, so it compares against whichever
		// pass ran last.
		if(hullPoints.equals(envelopeHullPoints)) {
			return envelope;
		}

        final Envelope unprojectedEnvelope = renderSurface.getUnprojectedEnvelope(hullPoints.toArray(new Point3D[hullPoints.size()]));
        envelope = unprojectedEnvelope;
		envelopeHullPoints = hullPoints;
		return envelope;
	}

	private void calculateVisibleElements(List layers) {
		// A null focus point offset chooses the camera-vector pass; otherwise the frustum comes
		// from the modelview-projection matrix.
		Envelope frustumEnvelope = (mapRenderer.getFocusPointOffset() == null)? calculateFrustumConvexEnvelopeLegacy(): calculateFrustumConvexEnvelope();
		// One CullState is built per pass and shared by every layer culled in it.
		CullState cullState = new CullState(frustumEnvelope, camera, renderSurface.getRenderProjection());
		for (Iterator it = layers.iterator(); it.hasNext();) {
			VectorLayer layer = (VectorLayer) it.next();
			// Hidden layers, and layers outside their zoom range at the camera's zoom, are skipped
			// and get no calculateVisibleElements call in this pass.
			if (layer.isVisible() && layer.isInVisibleZoomRange(camera.zoom)) {
				layer.calculateVisibleElements(cullState);
			}
		}
	}

	private boolean init() {
		// Kept so a replaced render surface can be detected after the snapshot.
		RenderSurface prevRenderSurface = renderSurface;
		// Reads aspect, camera and surface under the renderer's general lock so all three come
		// from the same state; finally releases the lock even if a getter throws.
		mapRenderer.setGeneralLock(true);
		try {
			aspect = mapRenderer.getAspectRatio();
			camera = mapRenderer.getCameraState();
			renderSurface = mapRenderer.getRenderSurface();
		} finally {
			mapRenderer.setGeneralLock(false);
		}
		// Identity comparison: cached hull points could still compare equal on a new surface
		// although its envelope differs, so the cache is cleared.
		if (renderSurface != prevRenderSurface) {
			// render surface has changed, reset the envelope cache
			envelopeHullPoints = new ArrayList();
			envelope = new Envelope(0, 0, 0, 0);
		}
		// A zero aspect makes run skip culling; the tasks it already removed for this pass are not
		// re-added.
		return aspect != 0.0f;
	}

	public void addTask(VectorLayer layer, int visibilityCalculationDelay) {
		// The due time is in absolute milliseconds: a call at 10000 with delay 200 is due at
		// 10200.
		long visibilityCalculationTime = System.currentTimeMillis() + visibilityCalculationDelay;
		synchronized (this) {
			if (started) {
				for (Iterator it = layerTasks.iterator(); it.hasNext();) {
					LayerTask task = (LayerTask) it.next();
					// A repeat request for the same layer instance keeps the earlier due time, so
					// pending 10500 and new 10200 become 10200.
					if (task.layer == layer) {
						task.time = Math.min(task.time, visibilityCalculationTime);
						// Wakes run so it can shorten its wait to the new due time.
						notify();
						return;
					}
				}
				layerTasks.add(new LayerTask(layer, visibilityCalculationTime));
				notify();
			}
		}
	}

	public void exitThread() {
		synchronized (this) {
			// Set inside the monitor so that a run blocked in wait is woken and sees it.
			stop = true;
			notify();
		}
	}

	/**
	 * Also true while a pass is running, since run removes due tasks before culling them.
	 */
	public boolean isEmptyTaskList() {
		synchronized (this) {
			return layerTasks.isEmpty();
		}
	}

	/**
	 * If the calling thread is interrupted while waiting, this returns without clearing
	 * references; otherwise it drops the renderer and pool once the thread has ended.
	 */
	public void joinThread() {
		try {
			join();
		} catch (InterruptedException e) {
			return;
		}
		mapRenderer = null;
		vectorTaskPool = null;
	}

	@Override
	public void run() {
		// Reused on each pass to hold the layers whose tasks are due.
		List layerList = new ArrayList();
		while (!stop) {
			long curTime = System.currentTimeMillis();
			layerList.clear();

			// Stays Long.MAX_VALUE when no task is pending.
			long delay = Long.MAX_VALUE;
			synchronized (this) {
				for (Iterator it = layerTasks.iterator(); it.hasNext();) {
					LayerTask task = (LayerTask) it.next();
					// With curTime 1000, a task due at 1001 is taken now, and one due at 1050
					// leaves delay 50.
					if (task.time <= (curTime + 1)) {
						// one millisecond tolerance
						layerList.add(task.layer);
						it.remove();
					} else {
						delay = Math.min(delay, task.time - curTime);
					}
				}
			}

			// After a pass the loop rescans at once without waiting, so tasks that came due
			// meanwhile run next.
			if (!layerList.isEmpty()) {
				if (init()) {
					// Cancels pool tasks tagged with these layers before their visibility is
					// recomputed.
					vectorTaskPool.cancelWithTags(layerList);
					calculateVisibleElements(layerList);
				}
			} else {
				synchronized (this) {
					try { 
						if (!stop) { 
							// addTask may have run since the scan above; its notify is then lost
							for (Iterator it = layerTasks.iterator(); it.hasNext();) {
								// Math.max(1, ...) keeps a task that came due during the scan from
								// giving 0, which wait treats as no timeout, or a negative value,
								// which wait rejects.
								delay = Math.min(delay, Math.max(1, ((LayerTask) it.next()).time - curTime));
							}
							if (delay == Long.MAX_VALUE) { 
								delay = 0; // 0 waits until notified
							}
							// exitThread's notify also ends this wait; an interrupt is swallowed
							// and the loop rechecks stop.
							wait(delay);
						} else {
							break; 
						} 
					} catch (InterruptedException e) { 
					} 
				}
			}
		}
	}

	/**
	 * Call this before queuing layers, because requests made earlier are dropped rather than held.
	 */
	public void startTasks() {
		synchronized (this) {
			started = true;
			notify();
		}
	}
}
