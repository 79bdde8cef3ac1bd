/*
 * Base of the units of work that MainService.addTask queues. isExecuteImmediate decides between
 * the head and the tail of the queue, and requestType and getDescription go into the worker's log
 * line before each run.
 */
package gnnt.MEBS.FrameWork.Task;

import android.app.Dialog;

import gnnt.MEBS.FrameWork.PostUI.RepVOReceiver;

/**
 * A task that MainService's worker thread runs. The receiver gets its response.
 */
public abstract class BaseTask implements Runnable {
	protected RepVOReceiver receiver;
	protected Dialog progressDialog;
	private int requestType;

	/**
	 * receiver may be null for a task that posts nothing back, as the tests' recording tasks do.
	 */
	public BaseTask(RepVOReceiver receiver) {
		this.receiver = receiver;
	}

	public RepVOReceiver getUIHolder() {
		return receiver;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	/**
	 * @return true to run before the tasks already queued
	 */
	public abstract boolean isExecuteImmediate();

	public abstract String getDescription();
}
