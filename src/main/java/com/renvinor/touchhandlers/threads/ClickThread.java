/*
 * Decides on a background thread whether a touch was a long click, a double click or a dual click,
 * or falls back to plain pointer and click events, and reports the result to a TouchHandler. The
 * constructor starts the thread, which waits until init() arms it with deadlines. The pointer
 * methods, called from outside, change the shared mode and set chosen, while run() polls the
 * deadlines until chosen is set. run() then calls the matching after method, which clears running
 * so the thread waits for the next init(); exitThread() makes it return.
 */
package com.renvinor.touchhandlers.threads;

import com.renvinor.components.Options;
import com.renvinor.touchhandlers.TouchHandler;

/**
 * Helper thread for TouchHandler click type detection: it waits up to 400ms
 */
public class ClickThread extends Thread {
	// click modes: 1 - long click, 2 - double click, 3 - dual click
	private int clickMode;
	/**
	 * Set by init() and cleared by each after method; run() waits on this object while it is
	 * false.
	 */
	private volatile boolean running;
	private TouchHandler touchHandler;
	private Options options;

	private float x1, x2;
	private float y1, y2;
	private int pointersDown;
	private long doubleClickExitTime;
	private long longClickExitTime;
	private long dualClickStartTime;
	private long dualClickExitTime;
	private float pointer1MovedSum;
	private float pointer2MovedSum;
	/**
	 * Ends the polling loop in run(); canceled then makes the after method report plain pointer or
	 * click events instead of the detected gesture.
	 */
	private volatile boolean chosen;
	private volatile boolean canceled;

	public ClickThread(TouchHandler touchHandler, Options options) {
		super("ClickThread");

		this.touchHandler = touchHandler;
		this.options = options;

		setPriority(MIN_PRIORITY);
		start();
	}

	/**
	 * Reached in mode 2. A second pointer-1 press sets chosen without canceling, which gives a
	 * double click; an expired deadline cancels and gives a single click at the last pointer-1
	 * position.
	 */
	private void afterDoubleClick(TouchHandler touchHandler) {
		if (canceled) {
			touchHandler.click(x1, y1);
			running = false;
		} else {
			touchHandler.doubleClick(x1, y1);
			running = false;
		}

	}

	/**
	 * Both pointers lifted before the deadline gives a dual click; a timeout or too much movement
	 * reports whichever pointers are still down.
	 */
	private void afterDualClick(TouchHandler touchHandler) {
		if (canceled) {
			if (pointersDown == 1) {
				touchHandler.singlePointer(x1, y1);
			} else if (pointersDown >= 2) {
				touchHandler.dualPointer(x1, y1, x2, y2);
			}
			running = false;
		} else {
			touchHandler.dualClick();
			running = false;
		}
	}

	/**
	 * With detection off, every deadline from init() is already past, so this branch runs at once.
	 */
	private void afterLongClick(TouchHandler touchHandler) {
		if (!options.isClickTypeDetection()) {
			touchHandler.singlePointer(x1, y1);
			touchHandler.click(x1, y1);
			running = false;
		} else if (canceled) {
			touchHandler.singlePointer(x1, y1);
			running = false;
		} else {
			touchHandler.longClick(x1, y1);
			running = false;
		}
	}

	private void doubleClick(long currenttime) {
		if (currenttime >= doubleClickExitTime) {
			chosen = true;
			canceled = true;
		}
	}

	private void dualClick(long currenttime) {
		if (currenttime >= dualClickExitTime) {
			chosen = true;
			canceled = true;
		}
	}

	private void longClick(long currenttime) {
		if (currenttime >= longClickExitTime) {
			chosen = true;
		}
	}

	public void exitThread() {
		synchronized (this) {
			touchHandler = null;
			notify();
		}
	}

	public void init() {
		long ctime = System.currentTimeMillis();

		// The deadlines are absolute times. With detection on and init at t=1000, the long and
		// double click deadlines are 1400, the second pointer must land by 1100 and the dual click
		// deadline is 1400. With detection off they are 999, 999, 999 and 998.
		longClickExitTime = ctime + (options.isClickTypeDetection() ? 400 : -1);
		doubleClickExitTime = System.currentTimeMillis()
				+ (options.isClickTypeDetection() ? 400 : -1);
		dualClickStartTime = System.currentTimeMillis()
				+ (options.isClickTypeDetection() ? 100 : -1);
		dualClickExitTime = dualClickStartTime
				+ (options.isClickTypeDetection() ? 300 : -1);
		clickMode = 1;
		pointersDown = 0;
		pointer1MovedSum = 0;
		pointer2MovedSum = 0;
		chosen = false;
		canceled = false;
		running = true;

		// Wakes run() from its wait so it starts polling.
		synchronized (this) {
			notify();
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void joinThread() {
		try {
			join();
		} catch (InterruptedException e) {
			return;
		}
		// Cleared only after the thread has ended; an interrupted join returns and keeps the
		// references.
		touchHandler = null;
		options = null;
	}

	public void pointer1Down(float x, float y) {
		pointersDown++;
		x1 = x;
		y1 = y;

		if (clickMode == 2) {
			chosen = true;
		}
	}

	public void pointer1Moved(float x, float y) {
		if (!chosen) {
			// Movement adds |dx|+|dy| per event, so moves of (5,4) then (3,0) sum to 12 and cancel
			// a pending long click.
			pointer1MovedSum += Math.abs(x - x1);
			pointer1MovedSum += Math.abs(y - y1);
			x1 = x;
			y1 = y;

			if (clickMode == 1) {
				if (pointer1MovedSum >= 12f) {
					chosen = true;
					canceled = true;
				}
			} else if (clickMode == 3) {
				// In dual mode, pointer 1 may move less than 15 while both pointers are down.
				if (pointer1MovedSum >= 15f && pointersDown == 2) {
					chosen = true;
					canceled = true;
				}
			}
		}
	}

	public void pointer1Up() {
		pointersDown--;

		if (clickMode == 1) {
			// Lifting the only pointer before the long-click deadline switches to waiting for a
			// second tap.
			clickMode = 2;
		} else if (clickMode == 3) {
			if (pointersDown == 0) {
				chosen = true;
			} else if (pointersDown == 1) {
				// Pointer 2 remains down, so its last position becomes the one reported by
				// afterDualClick.
				x1 = x2;
				y1 = y2;
			}
		}
	}

	public void pointer2Down(float x, float y) {
		pointersDown++;

		if (!chosen) {
			x2 = x;
			y2 = y;

			clickMode = 3;

			// A second pointer that arrives after the dual-click start time cancels detection.
			if (System.currentTimeMillis() > dualClickStartTime) {
				chosen = true;
				canceled = true;
			}
		}
	}

	public void pointer2Up() {
		pointersDown--;
	}

	@Override
	public void run() {
		while (true) {
			if (!running) {
				synchronized (this) {
					if (touchHandler == null) {
						return; // exit
					}

					try {
						if (!running) {
							wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (touchHandler == null) {
						return; // exit
					}
				}
			}

			// Busy-waits with Thread.yield; the deadline checks set chosen once the time for the
			// current mode runs out.
			while (!chosen) {
				long ctime = System.currentTimeMillis();

				switch (clickMode) {
				case 1:
					longClick(ctime);
					break;
				case 2:
					doubleClick(ctime);
					break;
				case 3:
					dualClick(ctime);
					break;
				}

				Thread.yield();
			}

			TouchHandler touchHandler;
			// Read under the lock that exitThread() uses, so a handler cleared during polling ends
			// the thread instead of being called.
			synchronized (this) {
				touchHandler = this.touchHandler;
			}

			if (touchHandler == null) {
				return; // exit
			}
			
			switch (clickMode) {
			case 2:
				afterDoubleClick(touchHandler);
				break;
			case 1:
				afterLongClick(touchHandler);
				break;
			case 3:
				afterDualClick(touchHandler);
				break;
			}
		}
	}
}
