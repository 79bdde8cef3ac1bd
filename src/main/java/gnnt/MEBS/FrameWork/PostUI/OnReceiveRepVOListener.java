/*
 * Callback that BaseNewsFragment invokes on the UI thread with each response.
 */
package gnnt.MEBS.FrameWork.PostUI;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 在 UI 线程上收到响应
 */
public interface OnReceiveRepVOListener {
	void onReceiveRepVO(RepVO repVO);
}
