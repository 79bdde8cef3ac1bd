package gnnt.MEBS.FrameWork.services;

import android.os.RemoteException;

/**
 * The framework service that MainService hands out when bound.
 */
public interface IFrameWorkService {
	/**
	 * 退出交易：丢弃还在排队的任务
	 */
	void exitTrade(int tradeType, int exitType) throws RemoteException;
}
