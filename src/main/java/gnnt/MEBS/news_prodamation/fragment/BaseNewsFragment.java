/*
 * postRepVOToUI may be called from MainService's worker thread. It reads the listener once and, if
 * one is set, posts the response to it through runOnUiThread; otherwise the response is dropped.
 */
package gnnt.MEBS.news_prodamation.fragment;

import android.support.v4.app.Fragment;

import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.PostUI.RepVOReceiver;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * A news fragment that receives task responses and hands each one to its listener on the UI
 * thread.
 */
public class BaseNewsFragment extends Fragment implements RepVOReceiver {
	private OnReceiveRepVOListener onReceiveRepVOListener;

	public void setOnReceiveRepVOListener(OnReceiveRepVOListener listener) {
		onReceiveRepVOListener = listener;
	}

	@Override
	public void postRepVOToUI(final RepVO repVO) {
		// The local copy fixes which listener gets this response, even if
		// setOnReceiveRepVOListener changes the field before the Runnable runs.
		final OnReceiveRepVOListener listener = onReceiveRepVOListener;
		if (listener != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onReceiveRepVO(repVO);
				}
			});
		}
	}
}
