/*
 * Holds reply values by tag name. setValue overwrites an existing name, getValue returns null for
 * a name never set, and toString prints the subclass's simple name followed by the map.
 */
package gnnt.MEBS.HttpTrade.VO;

import java.util.HashMap;
import java.util.Map;

/**
 * A response, filled with the values of the reply's elements by name (RETCODE, MESSAGE, ...).
 */
public class RepVO {
	private Map<String, String> values = new HashMap<String, String>();

	public void setValue(String name, String value) {
		values.put(name, value);
	}

	public String getValue(String name) {
		return values.get(name);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + values;
	}
}
