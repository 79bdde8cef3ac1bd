/*
 * Request named get_server_name with PINSCODE and SESSION_ID fields, both empty until their
 * setters run. getRepVO makes HTTPCommunicate fill a GetServerNameResponseVO.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.news_prodamation.VO.response.GetServerNameResponseVO;

/**
 * 获取交易服务器名称
 */
public class GetServerNameRequestVO extends ReqVO {
	public GetServerNameRequestVO() {
		super("get_server_name", "PINSCODE", "SESSION_ID");
	}

	public void setPinsCode(String pinsCode) {
		setField("PINSCODE", pinsCode);
	}

	public void setSessionID(String sessionID) {
		setField("SESSION_ID", sessionID);
	}

	@Override
	public RepVO getRepVO() {
		return new GetServerNameResponseVO();
	}
}
