/*
 * Wraps MarketInfo, a market's display name, which the market grid adapter shows.
 */
package gnnt.MEBS.FrameWork.VO.response;

/**
 * 市场信息
 */
public class MarketResponseVO {
	public static class MarketInfo {
		private String name;

		public MarketInfo(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
