/*
 * Subclasses pass their protocol name and field names to the constructor, fill fields through
 * setField, and name their response type in getRepVO. toXmlString then writes every field in
 * constructor order.
 */
package gnnt.MEBS.HttpTrade.VO;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: its protocol name and its fields, written in the order given, as
 * &lt;GNNT&gt;&lt;REQ name="..."&gt;&lt;FIELD&gt;value&lt;/FIELD&gt;...&lt;/REQ&gt;&lt;/GNNT&gt;.
 */
public abstract class ReqVO {
	private String protocolName;
	private Map<String, String> fields = new LinkedHashMap<String, String>();

	protected ReqVO(String protocolName, String... fieldNames) {
		this.protocolName = protocolName;
		for (String fieldName : fieldNames) {
			// Each listed field is pre-filled with "" so it is written even if never set, and it
			// keeps its place when set later.
			fields.put(fieldName, "");
		}
	}

	protected void setField(String fieldName, String value) {
		fields.put(fieldName, value == null ? "" : value);
	}

	/**
	 * @return an empty response of the type that answers this request
	 */
	public abstract RepVO getRepVO();

	public String toXmlString() {
		StringBuilder xml = new StringBuilder("<GNNT><REQ name=\"").append(protocolName).append("\">");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			// & is replaced first so that the & of each &lt; is not escaped again; a<b&c becomes
			// a&lt;b&amp;c.
			String value = field.getValue().replace("&", "&amp;").replace("<", "&lt;");
			xml.append('<').append(field.getKey()).append('>').append(value)
					.append("</").append(field.getKey()).append('>');
		}
		return xml.append("</REQ></GNNT>").toString();
	}
}
