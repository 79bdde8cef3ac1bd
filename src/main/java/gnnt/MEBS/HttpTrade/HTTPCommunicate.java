/*
 * getResponseVO sends the request's XML to the configured URL and parses the reply with DOM. It
 * stores every element that has no child elements into the RepVO the request supplies, keyed by
 * tag name.
 */
package gnnt.MEBS.HttpTrade;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 与交易服务器的 HTTP 通讯：POST 请求的 XML，把应答的各元素填进请求对应的 RepVO。
 */
public class HTTPCommunicate {
	/**
	 * In milliseconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 15000;

	private String url;

	public HTTPCommunicate(String url) {
		this.url = url;
	}

	/**
	 * @return the filled response; on a failed exchange its RETCODE is -1 and its MESSAGE the error
	 */
	public RepVO getResponseVO(ReqVO reqVO) {
		RepVO repVO = reqVO.getRepVO();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// Sending a body makes HttpURLConnection use POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(reqVO.toXmlString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			try {
				Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				NodeList elements = document.getElementsByTagName("*");
				for (int i = 0; i < elements.getLength(); i++) {
					Element element = (Element) elements.item(i);
					// Only leaf elements are stored. For a REP element holding RETCODE 0 and an
					// empty MESSAGE, RETCODE becomes "0" and MESSAGE becomes "". A tag that
					// appears twice keeps its last value.
					if (element.getElementsByTagName("*").getLength() == 0) {
						repVO.setValue(element.getTagName(), element.getTextContent());
					}
				}
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			// Values parsed before the failure stay in repVO; only these two names are
			// overwritten.
			repVO.setValue("RETCODE", "-1");
			repVO.setValue("MESSAGE", e.toString());
		}
		return repVO;
	}
}
