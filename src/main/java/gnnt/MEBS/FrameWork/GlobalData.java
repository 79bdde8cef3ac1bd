/*
 * Eagerly built singleton that shares one HTTPCommunicate across the app. getHttpCommunicate
 * returns null until setHttpCommunicate runs, and WelcomeActivity calls it in onCreate before
 * starting MainService.
 */
package gnnt.MEBS.FrameWork;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;

/**
 * 全局数据：共享的 HTTP 通讯对象
 */
public class GlobalData {
	private static GlobalData instance = new GlobalData();

	private HTTPCommunicate httpCommunicate;

	private GlobalData(){}

	public static GlobalData getInstance() {
		return instance;
	}

	public HTTPCommunicate getHttpCommunicate() {
		return httpCommunicate;
	}

	public void setHttpCommunicate(HTTPCommunicate httpCommunicate) {
		this.httpCommunicate = httpCommunicate;
	}
}
