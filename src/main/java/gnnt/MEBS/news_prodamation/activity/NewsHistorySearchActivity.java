/*
 * Only inflates its layout. BaseActivity puts it on the activity stack, and the tests use it as a
 * plain host activity.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.os.Bundle;

import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork3.R;

/**
 * 资讯历史查询界面
 */
public class NewsHistorySearchActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.np_activity_news_history_search);
	}
}
