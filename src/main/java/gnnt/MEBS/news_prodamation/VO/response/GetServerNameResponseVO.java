/*
 * GetServerNameResult is an inner view that reads this response's values each time it is called.
 * getRetCode parses RETCODE, which is -1 after a failed exchange.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 交易服务器名称应答
 */
public class GetServerNameResponseVO extends RepVO {
	public GetServerNameResult getResult() {
		return new GetServerNameResult();
	}

	public class GetServerNameResult {
		public long getRetCode() {
			return Long.parseLong(getValue("RETCODE"));
		}

		public String getRetMessage() {
			return getValue("MESSAGE");
		}

		public String getServerName() {
			return getValue("SERVER_NAME");
		}
	}
}
