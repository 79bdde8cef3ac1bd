/*
 * A single worker thread drains a static queue. addTask enqueues under the queue's monitor and
 * wakes the worker, which removes the head and runs it outside the lock. Because the queue is
 * static, tasks added before onCreate stay in it until a worker starts.
 */
package gnnt.MEBS.FrameWork.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import gnnt.MEBS.FrameWork.Task.BaseTask;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.util.LinkedList;

/**
 * Runs the queued tasks one at a time on its worker thread. Immediate tasks go to the head of the
 * queue.
 */
public class MainService extends Service {
	private static final LinkedList<BaseTask> tasks = new LinkedList<BaseTask>();

	private String tag = getClass().getName();
	private Thread worker;
	private IBinder binder = new FrameWorkBinder();

	public static void addTask(BaseTask task) {
		synchronized (tasks) {
			if (task.isExecuteImmediate()) {
				// With A and B queued, an immediate C gives C, A, B.
				tasks.addFirst(task);
			} else {
				tasks.addLast(task);
			}
			tasks.notifyAll();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				runTasks();
			}
		}, tag);
		worker.start();
	}

	@Override
	public void onDestroy() {
		// Makes the worker's pending or next wait throw, which ends runTasks.
		worker.interrupt();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private void runTasks() {
		try {
			while (true) {
				BaseTask task;
				synchronized (tasks) {
					// Rechecked after each wakeup, since exitTrade may have emptied the queue in
					// the meantime.
					while (tasks.isEmpty()) {
						tasks.wait();
					}
					task = tasks.removeFirst();
				}
				GnntLog.i(tag, "task type:" + task.getRequestType() + " " + task.getDescription());
				try {
					// Runs outside the lock, so addTask is not blocked while a task works. A
					// RuntimeException is logged and the loop goes on to the next task.
					task.run();
				} catch (RuntimeException e) {
					GnntLog.e(tag, "task failed:" + e);
				}
			}
		} catch (InterruptedException e) {
			GnntLog.i(tag, "worker stopped");
		}
	}

	private class FrameWorkBinder extends Binder implements IFrameWorkService {
		@Override
		public void exitTrade(int tradeType, int exitType) {
			synchronized (tasks) {
				tasks.clear();
			}
		}
	}
}
