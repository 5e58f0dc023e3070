/* Stand-in for the outside com.ocean library: a Runnable task that reports to its listeners. */
package com.ocean.net;

import java.util.ArrayList;
import java.util.List;

public abstract class Task implements ITask, Runnable {
	private final List<ITaskListener<ITask>> listeners = new ArrayList<ITaskListener<ITask>>();

	public void addListener(ITaskListener<ITask> listener) {
		listeners.add(listener);
	}

	/** The work itself: returns the result, or throws on failure. */
	protected abstract Object doTask() throws Exception;

	@Override
	public void run() {
		for (ITaskListener<ITask> l : listeners)
			l.onStarted(this, null);
		try {
			Object r = doTask();
			for (ITaskListener<ITask> l : listeners)
				l.onSuccess(this, new Object[] { r });
		} catch (Exception e) {
			for (ITaskListener<ITask> l : listeners)
				l.onFail(this, new Object[] { e.getMessage() });
		}
	}
}
