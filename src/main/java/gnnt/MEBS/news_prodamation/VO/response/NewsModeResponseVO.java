/*
 * NewsMode wraps a news mode's name, which NewsDb stores by position and NewsPagerAdapter passes
 * to each page.
 */
package gnnt.MEBS.news_prodamation.VO.response;

/**
 * 资讯版块
 */
public class NewsModeResponseVO {
	public static class NewsMode {
		private String name;

		public NewsMode(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * The name, as lists show it.
		 */
		@Override
		public String toString() {
			return name;
		}
	}
}
