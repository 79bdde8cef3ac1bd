/*
 * Holds one process-wide UserInfo in an eagerly built singleton. Its pinsCode and sessionID start
 * as empty strings, and the getters return the stored values.
 */
package gnnt.MEBS.FrameWork;

/**
 * 框架数据：已登录用户的信息。登录不在这部分代码里，未登录时各项为空串。
 */
public class FrameworkData {
	private static FrameworkData instance = new FrameworkData();

	private UserInfo userInfo = new UserInfo();

	private FrameworkData(){}

	public static FrameworkData getInstance() {
		return instance;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public static class UserInfo {
		private String pinsCode = "";
		private String sessionID = "";

		public String getPinsCode() {
			return pinsCode;
		}

		public String getSessionID() {
			return sessionID;
		}
	}
}
