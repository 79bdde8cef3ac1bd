/*
 * BaseTask holds one of these, and BaseNewsFragment implements it by posting each response to the
 * UI thread.
 */
package gnnt.MEBS.FrameWork.PostUI;

import android.app.Activity;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 接收任务的响应并交给界面
 */
public interface RepVOReceiver {
	void postRepVOToUI(RepVO repVO);

	Activity getActivity();
}
