/*
 * Sends one request through the shared HTTP communicator and routes the response back to the
 * screen that asked for it. run() waits for the response and logs it. If the holder's activity is
 * still alive, it dismisses any progress dialog and hands the response to the receiver. If that
 * activity is finishing and message display was requested, it posts a DisplayMessageRunnable to
 * the top activity on the stack. The shorter constructors default to not executing immediately and
 * not displaying messages.
 */
package gnnt.MEBS.news_prodamation.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import gnnt.MEBS.FrameWork.GlobalData;
import gnnt.MEBS.FrameWork.PostUI.RepVOReceiver;
import gnnt.MEBS.FrameWork.Task.BaseTask;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.Utils.ActivityStackManager;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.lang.reflect.Method;

public class HttpRequestTask extends BaseTask {
    private String tag;
    private boolean executeImmediate;
    private boolean displayMessage;
    private ReqVO request;

    /**
     * A null request is rejected here because both run() and getDescription() dereference it; the
     * tag is the runtime class name, so subclasses log under their own name.
     */
    public HttpRequestTask(RepVOReceiver receiver, ReqVO reqVO, boolean needExecuteImmediate, boolean isDisplayMessage)
    {
      super(receiver);

      this.tag = getClass().getName();

      if (reqVO == null)
        throw new IllegalArgumentException("reqVO is null");

      this.displayMessage = isDisplayMessage;
      this.request = reqVO;
      this.executeImmediate = needExecuteImmediate;
    }

    public HttpRequestTask(RepVOReceiver receiver, ReqVO reqVO)
    {
      this(receiver, reqVO, false);
    }

    public HttpRequestTask(RepVOReceiver receiver, ReqVO reqVO, boolean needExecuteImmediate)
    {
      this(receiver, reqVO, needExecuteImmediate, false);
    }

    @Override
    public void run()
    {
      HTTPCommunicate httpCommunicate = GlobalData.getInstance().getHttpCommunicate();
      // The response is returned directly from this call, so run() cannot continue until the
      // exchange finishes.
      RepVO  repVO = httpCommunicate.getResponseVO(this.request);

      GnntLog.d(this.tag, repVO.toString());

      Activity  activity = getUIHolder().getActivity();
      // Only a live activity receives the response; a finishing one gets neither the dialog
      // dismissal nor the callback.
      if (!activity.isFinishing())
      {
        // progressDialog is inherited from BaseTask and is null when no dialog was attached.
        if (this.progressDialog != null)
        {
          this.progressDialog.dismiss();
        }

        this.receiver.postRepVOToUI(repVO);
      }
      else if (this.displayMessage && ActivityStackManager.getActivityStack().size() > 0)
      {
        // The requesting screen is gone; show the message on the topmost remaining activity
        BaseActivity baseActivity = (BaseActivity)ActivityStackManager.getActivityStack().lastElement();

        // The dialog is built through runOnUiThread, since run() may be executing off the UI
        // thread.
        baseActivity.runOnUiThread(new DisplayMessageRunnable(baseActivity, repVO));
      }
    }

    @Override
    public boolean isExecuteImmediate()
    {
      return this.executeImmediate;
    }

    @Override
    public String getDescription()
    {
      // The request is rendered as XML so the description shows the full packet contents.
      return "通讯请求包内容［" + this.request.toXmlString() + "]";
    }

    /**
     * Shows the return message of a response in a confirmation dialog on an activity other than
     * the one that made the request.
     */
    private class DisplayMessageRunnable
      implements Runnable
    {
      private BaseActivity activity;
      private RepVO response;

      public DisplayMessageRunnable(BaseActivity baseActivity, RepVO repVO)
      {
        this.activity = baseActivity;

        this.response = repVO;
      }

      @Override
      public void run()
      {
        try
        {
          // The result type is specific to each RepVO subclass, so its message is read via reflection
          Method getResult = this.response.getClass().getDeclaredMethod("getResult");

          Object result = getResult.invoke(this.response);

          Class<?> resultClass = result.getClass();
          // getDeclaredMethod finds only methods declared on the result's own class, not inherited
          // ones, so a subclass that inherits getRetMessage lands in the catch below.
          Method getRetMessage = resultClass.getDeclaredMethod("getRetMessage");

          String message = (String)getRetMessage.invoke(result);
          // The positive button's listener has no action of its own.
          Dialog dialog = DialogTool.createMessageDialog(this.activity, 
            this.activity.getString(R.string.confirmDialogTitle), 
            message, 
            this.activity.getString(R.string.confirmDialogPositiveBtnName), 
            new DialogInterface.OnClickListener()
            {
              @Override
              public void onClick(DialogInterface dialogInterface, int which)
              {
              }
            }
            , -1);
          dialog.show();
        }
        catch (Exception exception) {
          // Any reflection or dialog failure is logged as a warning and swallowed, so no dialog
          // appears.
          GnntLog.w(HttpRequestTask.this.tag, "UIDisplayMessageRunnable error ，error info ：" + exception.getMessage());
        }
      }
    }
}
