package com.renvinor.renderers.utils;

import com.renvinor.components.Point3D;
import com.renvinor.renderers.MapRenderer3D;

/**
 * Camera animations, one per slot: 0 focus move resetting the direction, 1 focus move keeping
 * it, 2 rotation, 3 zoom, 4 tilt. Each frame update() moves the camera along them (eased) through
 * the renderer's update methods.
 */
public class AnimationQueue {
	private static final int SLOTS = 5;

	private final MapRenderer3D mapRenderer;
	private final boolean[] active = new boolean[SLOTS];
	private final long[] startTime = new long[SLOTS];
	private final int[] duration = new int[SLOTS];
	private final float[] startValue = new float[SLOTS];
	private final float[] targetValue = new float[SLOTS];
	private final Point3D[] startPos = new Point3D[SLOTS];
	private final Point3D[] targetPos = new Point3D[SLOTS];

	public AnimationQueue(MapRenderer3D mapRenderer) {
		this.mapRenderer = mapRenderer;
	}

	/** Starts a focus move (slot 0 or 1) to the world point. */
	public synchronized void add(int slot, int duration, Point3D target) {
		this.startPos[slot] = mapRenderer.getFocusPoint();
		this.targetPos[slot] = target;
		start(slot, duration);
	}

	/** Starts a rotation (2), zoom (3) or tilt (4) to the value. */
	public synchronized void add(int slot, int duration, float target) {
		float start = slot == 2 ? mapRenderer.getRotation() : slot == 3 ? mapRenderer.getZoom() : mapRenderer.getTilt();
		if (slot == 2) {
			// turn the short way round
			float delta = ((target - start) % 360 + 540) % 360 - 180;
			target = start + delta;
		}
		this.startValue[slot] = start;
		this.targetValue[slot] = target;
		start(slot, duration);
	}

	private void start(int slot, int duration) {
		this.active[slot] = true;
		this.startTime[slot] = System.currentTimeMillis();
		this.duration[slot] = duration;
		mapRenderer.requestRenderView();
	}

	public synchronized void remove(int slot) {
		active[slot] = false;
	}

	/** Ends every animation at its target. */
	public void flush() {
		step(Long.MAX_VALUE);
	}

	/** Moves the camera to where the animations are now. */
	public void update() {
		step(System.currentTimeMillis());
	}

	private void step(long now) {
		boolean running = false;
		for (int slot = 0; slot < SLOTS; slot++) {
			float t;
			Point3D p0, p1;
			float v0, v1;
			synchronized (this) {
				if (!active[slot]) {
					continue;
				}
				t = now == Long.MAX_VALUE || duration[slot] <= 0 ? 1 : Math.min(1f, (float) (now - startTime[slot]) / duration[slot]);
				if (t >= 1) {
					active[slot] = false;
				} else {
					running = true;
				}
				p0 = startPos[slot];
				p1 = targetPos[slot];
				v0 = startValue[slot];
				v1 = targetValue[slot];
			}
			float e = t * t * (3 - 2 * t);
			switch (slot) {
			case 0:
			case 1:
				mapRenderer.updateFocusPoint(p0.x + (p1.x - p0.x) * e, p0.y + (p1.y - p0.y) * e, p0.z + (p1.z - p0.z) * e, slot == 0);
				break;
			case 2:
				mapRenderer.updateRotation(v0 + (v1 - v0) * e);
				break;
			case 3:
				mapRenderer.updateZoom(v0 + (v1 - v0) * e);
				break;
			default:
				mapRenderer.updateTilt(v0 + (v1 - v0) * e);
				break;
			}
		}
		if (running) {
			mapRenderer.requestRenderView();
		}
	}
}
