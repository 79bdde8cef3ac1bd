/*
 * Loads the saved order, or the resource defaults when none is saved, into a list the ArrayAdapter
 * shows directly. Swapping entries and notifying the adapter therefore reorders the rows, and the
 * confirm button writes the list back.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO.NewsMode;
import gnnt.MEBS.news_prodamation.db.NewsDb;

import java.util.Collections;
import java.util.List;

/**
 * 资讯版块排序：点一个版块把它上移一位，确认后保存顺序并返回 RESULT_OK。
 */
public class NewsOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private NewsDb newsDb;
	private List<NewsMode> newsModes;
	private ArrayAdapter<NewsMode> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.np_activity_news_order);
		newsDb = NewsDb.getInstance(this);
		newsModes = newsDb.getOrderedNewsModes();
		if (newsModes.isEmpty()) {
			newsModes = newsDb.getDefaultNewsModes();
		}
		adapter = new ArrayAdapter<NewsMode>(this, android.R.layout.simple_list_item_1, newsModes);
		ListView orderList = (ListView) findViewById(R.id.lv_news_order);
		orderList.setAdapter(adapter);
		orderList.setOnItemClickListener(this);
		findViewById(R.id.btn_news_order_confirm).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 cannot move up. Clicking row 2 of A, B, C gives A, C, B.
		if (position > 0) {
			Collections.swap(newsModes, position, position - 1);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// This replaces the whole stored order. Leaving by back skips it, so the stored order
		// stays and the result stays RESULT_CANCELED.
		newsDb.saveOrderedNewsModes(newsModes);
		setResult(RESULT_OK);
		finish();
	}
}
