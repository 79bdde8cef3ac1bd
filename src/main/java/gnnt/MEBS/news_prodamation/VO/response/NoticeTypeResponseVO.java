/*
 * NoticeTypeInfo wraps a notice type's display name, which the notice type adapters show.
 */
package gnnt.MEBS.news_prodamation.VO.response;

/**
 * 公告类型
 */
public class NoticeTypeResponseVO {
	public static class NoticeTypeInfo {
		private String name;

		public NoticeTypeInfo(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
