/*
 * Runs a low-priority background thread that decides which billboards from the billboard layers
 * are shown, so that billboards not allowed to overlap do not collide on screen. Callers schedule
 * a pass with addTask, which has effect only after startTasks. run sleeps until the earliest
 * requested time, then calls calculateVisibleElements and asks the renderer to redraw if any
 * visibility changed. exitThread ends the loop, and joinThread waits for the thread to finish and
 * then drops its references.
 */
package com.renvinor.renderers.threads;

import com.renvinor.components.CameraState;
import com.renvinor.components.Components;
import com.renvinor.geometry.BillBoard;
import com.renvinor.layers.Layers;
import com.renvinor.renderers.MapRenderer;
import com.renvinor.renderers.utils.BillBoardPlacementGenerator;
import com.renvinor.style.BillBoardStyle;
import com.renvinor.vectorlayers.BillBoardLayer;
import com.renvinor.vectorlayers.VectorLayer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class BillBoardCullThread extends Thread {
	
	private volatile boolean stop;
	
	/**
	 * Earliest time in milliseconds at which the next pass should run; Long.MAX_VALUE means no
	 * pass is pending.
	 */
	private volatile long cullTime = Long.MAX_VALUE;
	/**
	 * Until startTasks sets this flag, addTask ignores every request.
	 */
	private volatile boolean started;
	
	private MapRenderer mapRenderer; 
	private Layers layers;
	
	public BillBoardCullThread(final MapRenderer mapRenderer, final Components components) {
		this.mapRenderer = mapRenderer;
		this.layers = components.layers;

		this.setPriority(MIN_PRIORITY);
		// The thread starts in the constructor, so run is already looping and waiting before
		// startTasks is called.
		this.start();
	}
		
	/**
	 * Returns true when a billboard's visible flag changed or a visible billboard had to be placed
	 * again. Billboards without an active style are never queued, so their flag stays as it was.
	 */
	private boolean calculateVisibleElements() {
		boolean changed = false;
		
		List<VectorLayer> vectorLayers = layers.getVectorLayers();
		List<BillBoard> billboards = new ArrayList<BillBoard>();
		for (VectorLayer vectorLayer : vectorLayers) {
			if (vectorLayer instanceof BillBoardLayer) {
				BillBoardLayer billboardLayer = (BillBoardLayer)vectorLayer;
				List<BillBoard> layerBillboards = billboardLayer.getVisibleElements();
				if (layerBillboards != null) {
					billboards.addAll(layerBillboards);
				}
			}
		}

		// Early checks to see if we have possibly overlapping billboards
		boolean needRender = false;
		// If every billboard is already visible and every style allows overlap, placement is
		// skipped and the method returns false.
		for (BillBoard billboard : billboards) {
			if (!billboard.getInternalState().visible) {
				needRender = true;
				break;
			}
			BillBoardStyle style = (BillBoardStyle) billboard.getInternalState().activeStyle;
			if (style != null && !style.allowOverlap) {
				needRender = true;
				break;
			}
		}
		
		if (needRender) {
			// The queue polls billboards that allow overlap first, then higher placementPriority
			// first, then already visible ones first. For example, with priorities 5 and 2 and no
			// overlap allowed, compare(p5, p2) returns 2 - 5 = -3, so the priority-5 billboard is
			// placed first.
			PriorityQueue<BillBoard> sorted = 
				new PriorityQueue<BillBoard>(billboards.size() + 1, new Comparator<BillBoard>() {
					@Override
					public int compare(BillBoard b1, BillBoard b2) {
						BillBoardStyle style1 = (BillBoardStyle) b1.getInternalState().activeStyle;
						BillBoardStyle style2 = (BillBoardStyle) b2.getInternalState().activeStyle;
						
						// First priority is allowed overlap
						int order =
							(style2 != null && style2.allowOverlap ? 1 : 0) -
							(style1 != null && style1.allowOverlap ? 1 : 0);
						if (order != 0) {
							return order;
						}
						
						// Second priority is custom placement priority
						order =
							(style2 != null ? style2.placementPriority : 0) -
							(style1 != null ? style1.placementPriority : 0);
						if (order != 0) {
							return order;
						}
						
						// Currently visible have priority over new billboards
						return (b2.getInternalState().visible ? 1 : 0) - (b1.getInternalState().visible ? 1 : 0);
					}
				});
			
			for (BillBoard billboard : billboards) {
				if (billboard.getInternalState().activeStyle != null) { 
					sorted.add(billboard);
				}
			}
			
			CameraState camera = mapRenderer.getCameraState();
			BillBoardPlacementGenerator placementGenerator = 
				new BillBoardPlacementGenerator(mapRenderer.getRenderSurface().getRenderProjection(), camera);
			
			while (true) {
				// Billboards placed earlier take their space first, so later ones can fit only in
				// the space that is left.
				BillBoard billboard = sorted.poll();
				if (billboard == null) {
					break;
				}
				
				boolean oldVisibility = billboard.getInternalState().visible;
				
				if (oldVisibility) {
					// Billboard was visible previously and still fits, nothing changes
					if (placementGenerator.add(billboard)) {
						continue;
					}
				} 
				
				// Try to find a free place for the billboard and show it if possible
				boolean newVisibility = placementGenerator.fitAndAdd(billboard);
				// A visible billboard that had to be moved by fitAndAdd also counts as a change
				// even if it stays visible. A billboard that was hidden and still does not fit
				// does not count.
				if (oldVisibility || newVisibility) {
					changed = true;
				}
				billboard.getInternalState().visible = newVisibility;
			} 
		}
		
		return changed;
	}
	
	public void addTask(final BillBoardLayer layer, final int runDelay) {
		synchronized (this) {
			if (started) {
				// Keeps the earlier of the pending time and the new time, so a request with delay
				// 0 overrides a pass that was scheduled later.
				cullTime = Math.min(cullTime, System.currentTimeMillis() + runDelay);
				this.notify();
			}
		}	
	}
	
	public void exitThread() {
		synchronized (this) {
			stop = true;
			this.notify();
		}		
	}
	
	public boolean isEmptyTaskList() {
		synchronized (this) {
			return cullTime == Long.MAX_VALUE;
		}
	}
	
	public void joinThread() { 
		try {
			join();
		} 
		catch (InterruptedException e) {
			// If interrupted while waiting, returns and keeps its references.
			return;
		}
		
		this.mapRenderer = null;
		this.layers = null;
	}

	public void run() {
		while (!stop) {
			// Find if time for running the task
			long time = System.currentTimeMillis();
			long waitTime = 0;

			synchronized (this) {
				// A due time within 1 ms of now runs the pass now. Clearing cullTime here means
				// requests made during the pass schedule a new pass, and waitTime 0 marks the run
				// case.
				if (cullTime <= time+1) {
					// Use 1ms acceptance for running delay
					cullTime = Long.MAX_VALUE;
				} else {
					waitTime = cullTime;
				}
			}
			
			if (waitTime == 0) {
				// Time to calculate visible elements
				if (calculateVisibleElements()) {
					// There is a visibility change, request view rendering
					mapRenderer.requestRenderView();
				}
			} else {
				// Sleep the time period and then continue
				synchronized (this) {
					try {
						if (stop) {
							break;
						}
						// addTask may have moved cullTime between the two synchronized blocks, so
						// the loop starts over to recompute the wait instead of sleeping on a
						// stale time.
						if (cullTime != waitTime) {
							continue;
						}
						
						// Use wait time if there is explicit timeout setting
						// Sometimes can be empty list - use no timeout
						this.wait(waitTime != Long.MAX_VALUE? waitTime - time: 0);
					} catch (InterruptedException e) {
						continue;
					}
				}
			}
		}
	}
	
	public void startTasks() {
		synchronized (this) {
			started = true;
			this.notify();
		}
	}
	
}
