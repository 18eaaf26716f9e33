package com.renvinor.tasks;

/**
 * A job for a CancelableThreadPool; cancel() is called if it is dropped before it runs.
 */
public interface Task extends Runnable {
	void cancel();

	boolean isCancelable();
}
