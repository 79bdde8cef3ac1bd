/*
 * Both getInstance and release lock the class, so a release never interleaves with a half-finished
 * lazy build.
 */
package gnnt.MEBS.Issue;

/**
 * 发行模块的会话，release 后下次 getInstance 得到新的会话
 */
public class IssueSession {
	private static IssueSession instance;

	private IssueSession(){}

	public static synchronized IssueSession getInstance() {
		if (instance == null) {
			instance = new IssueSession();
		}
		return instance;
	}

	public void release() {
		synchronized (IssueSession.class) {
			instance = null;
		}
	}
}
