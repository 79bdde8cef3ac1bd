/*
 * Builds an AlertDialog with a title, a message and one positive button wired to the given
 * listener. It returns the dialog without showing it, so the caller decides when to call show.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogTool {
	/**
	 * 创建只有一个按钮的消息对话框
	 * @param iconId：图标资源id，-1 表示不显示图标
	 */
	public static Dialog createMessageDialog(Context context, String title, String message,
			String positiveButtonName, DialogInterface.OnClickListener positiveListener, int iconId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(message).setPositiveButton(positiveButtonName, positiveListener);
		if (iconId != -1) {
			builder.setIcon(iconId);
		}
		return builder.create();
	}
}
