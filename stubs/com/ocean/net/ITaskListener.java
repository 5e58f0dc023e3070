/* Stand-in for the outside com.ocean library: listener of a background task. */
package com.ocean.net;

public interface ITaskListener<T extends ITask> {
	void onStarted(T task, Object arg);

	void onCanceled(T task, Object arg);

	void onFail(T task, Object[] args);

	void onSuccess(T task, Object[] args);
}
