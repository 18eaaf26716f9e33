package com.renvinor.tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Fixed number of daemon worker threads running queued jobs, highest priority first (then in
 * order of submission). Queued jobs can be dropped all at once or by tag.
 */
public class CancelableThreadPool {
	private final int poolSize;
	private final PriorityQueue<Job> queue = new PriorityQueue<Job>();
	private final List<Thread> workers = new ArrayList<Thread>();
	private int activeWorkers;
	private long sequence;

	private static class Job implements Comparable<Job> {
		final Runnable runnable;
		final int priority;
		final Object tag;
		final long seq;

		Job(Runnable runnable, int priority, Object tag, long seq) {
			this.runnable = runnable;
			this.priority = priority;
			this.tag = tag;
			this.seq = seq;
		}

		@Override
		public int compareTo(Job other) {
			if (priority != other.priority) {
				return priority > other.priority ? -1 : 1;
			}
			return seq < other.seq ? -1 : seq > other.seq ? 1 : 0;
		}
	}

	public CancelableThreadPool(int poolSize) {
		this.poolSize = poolSize;
	}

	public void execute(Task task) {
		execute(task, 0, null);
	}

	public void execute(Runnable runnable, int priority) {
		execute(runnable, priority, null);
	}

	public synchronized void execute(Runnable runnable, int priority, Object tag) {
		queue.add(new Job(runnable, priority, tag, sequence++));
		if (workers.size() < poolSize) {
			Thread worker = new Thread(new Runnable() {
				public void run() {
					work();
				}
			}, "CancelableThreadPool");
			worker.setDaemon(true);
			worker.setPriority(Thread.MIN_PRIORITY);
			workers.add(worker);
			worker.start();
		} else {
			notifyAll();
		}
	}

	/** Drops every queued job. */
	public void cancelAll() {
		List<Job> dropped = new ArrayList<Job>();
		synchronized (this) {
			dropped.addAll(queue);
			queue.clear();
		}
		cancel(dropped);
	}

	/** Drops the queued jobs whose tag is in the list. */
	public void cancelWithTags(List tags) {
		List<Job> dropped = new ArrayList<Job>();
		synchronized (this) {
			for (Iterator<Job> it = queue.iterator(); it.hasNext();) {
				Job job = it.next();
				if (job.tag != null && tags.contains(job.tag)) {
					dropped.add(job);
					it.remove();
				}
			}
		}
		cancel(dropped);
	}

	private static void cancel(List<Job> jobs) {
		for (Job job : jobs) {
			if (job.runnable instanceof Task) {
				((Task) job.runnable).cancel();
			}
		}
	}

	/** Number of workers running a job right now. */
	public synchronized int getActiveWorkerCount() {
		return activeWorkers;
	}

	private void work() {
		while (true) {
			Job job;
			synchronized (this) {
				while (queue.isEmpty()) {
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				job = queue.poll();
				activeWorkers++;
			}
			try {
				job.runnable.run();
			} catch (RuntimeException e) {
				com.renvinor.log.Log.error("CancelableThreadPool: job failed: " + e);
			} finally {
				synchronized (this) {
					activeWorkers--;
				}
			}
		}
	}
}
