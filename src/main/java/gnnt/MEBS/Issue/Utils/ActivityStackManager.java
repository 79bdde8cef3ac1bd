/*
 * Keeps the app's open activities on one static stack that the lazily created singleton shares.
 * Activities are pushed by addActivity and dropped by removeActivity, and removing the last one
 * tears everything down instead. finishAllActivities uses the top activity to stop two services by
 * action, releases the IssueSession, then pops and finishes every activity. showExitDialog asks
 * the user to confirm on the top activity, then asks the WelcomeActivity's frameWorkService to
 * exit trading before finishing all activities.
 */
package gnnt.MEBS.Issue.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.RemoteException;

import gnnt.MEBS.Issue.Activity.WelcomeActivity;
import gnnt.MEBS.Issue.IssueSession;
import gnnt.MEBS.Issue.R;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.Stack;

public class ActivityStackManager {
	private static ActivityStackManager instance;
	/**
	 * Created on the first addActivity call, so it is null until then; removeActivity expects at
	 * least one earlier add.
	 */
	private static Stack<Activity> activityStack;
	
	private String logTag = getClass().getName();
	
	private ActivityStackManager(){}

	public static ActivityStackManager getInstance(){      
        if(instance == null){   
            synchronized (ActivityStackManager.class){   
                if(instance == null){   
                	instance = new ActivityStackManager();   
                }   
            }   
        }
        return instance;
	}
	/**
	 * 返回已添加的指定activity
	 * @param activityClassName：activity class 名
	 * @return activity
	 */
	public static Activity findActivityByClassName(String activityClassName){
		if(activityStack != null){
			for(Activity activity : activityStack){
				// Compares the exact runtime class name and scans from the bottom of the stack, so
				// the oldest matching instance is returned.
				if(activity.getClass().getName().equals(activityClassName)){
					return  activity;
				}
			}
		}
		return null;
	}

	public void addActivity(Activity activity) {
		if(activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		GnntLog.d(logTag,"add activity:" + activity.toString());
		activityStack.push(activity);
	}

	public void removeActivity(Activity activity){
		GnntLog.d(logTag,"remove activity:" + activity.toString());
		// With a single entry left, for example [WelcomeActivity], removing it also stops the
		// services and finishes that activity rather than leaving an empty stack.
		if(ActivityStackManager.getActivityStack().size() == 1){
			ActivityStackManager.getInstance().finishAllActivities();
		}else{
			activityStack.remove(activity);
		}
	}
	/**
	 * @return the activityStack
	 */
	public static Stack<Activity> getActivityStack() {
		return activityStack;
	}
	/**
	 * 关闭运行的svc和所有activity
	 */
	public void finishAllActivities() {
		if(activityStack != null && activityStack.size() != 0) {
			// The most recently pushed activity serves only as the context for the package name
			// and stopService.
			Activity activity = activityStack.lastElement();
			if(activity != null) {
				Intent intent = new Intent();
				intent.setAction("gnnt.MEBS.Issue.services.MainService3");
				intent.setPackage(activity.getPackageName());
				activity.stopService(intent);
				intent = new Intent("gnnt.MEBS.Issue.service.PluginService3");
				intent.setPackage(activity.getPackageName());
				activity.stopService(intent);
				IssueSession.getInstance().release();
				// Pops from the top, so activities finish newest first and the stack ends empty.
				while (!activityStack.empty()) {
					Activity popActivity = activityStack.pop();
					GnntLog.i(logTag,"finish activity:" + popActivity.toString());
					popActivity.finish();
				}
			}
		}
	}
	/**
	 * 显示退出对话框
	 * @param msg：对话框消息
	 */
	public void showExitDialog(final String msg){
		if(activityStack != null && activityStack.size() != 0) {
			final Activity context = activityStack.lastElement();
			if(context != null) {
				// The dialog is built and shown on the UI thread, so callers may be on any thread.
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Dialog dialog = DialogTool.createMessageDialog(
								context, context.getString(R.string.confirmDialogTitle),
								msg, context.getString(R.string.confirmDialogPositiveBtnName),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										WelcomeActivity mainActivity = 
												(WelcomeActivity)ActivityStackManager.findActivityByClassName(
														WelcomeActivity.class.getName());
										if(mainActivity != null && mainActivity.frameWorkService != null) {
											try {
												mainActivity.frameWorkService.exitTrade(1,2);
											} catch (RemoteException e) {
												GnntLog.e(logTag,"ERROR--->"+e.getMessage());
											}
										} else {
											GnntLog.e(msg,"frameWorkService is null");
										}
										// Runs whether or not the remote exit call succeeded or
										// the service was available.
										finishAllActivities();
									}
								}, -1);
						dialog.show();
					}
				});
			}
		}
	}
}
