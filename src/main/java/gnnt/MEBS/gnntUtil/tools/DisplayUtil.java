/*
 * Converts dip to pixels. At density 1.5, 3 dip is 4.5; adding 0.5 before the cast truncates gives
 * 5.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;

public class DisplayUtil {
	/**
	 * dip 转 px，四舍五入
	 */
	public static int dip2px(Context context, float dipValue) {
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
