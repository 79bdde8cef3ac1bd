/*
 * Robolectric tests of the news widgets, each built on a fresh NewsHistorySearchActivity as
 * context. The market grid and notice type adapters must render checked state and keep selections
 * in list order. The popup adapter must reuse rows, and the page indicator must check exactly one
 * dot and ignore out-of-range indexes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO.NoticeTypeInfo;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;
import gnnt.MEBS.news_prodamation.adapter.MarketGridAdapter;
import gnnt.MEBS.news_prodamation.adapter.MarketGridAdapter.MarketItem;
import gnnt.MEBS.news_prodamation.adapter.NoticeTypeAdapter;
import gnnt.MEBS.news_prodamation.adapter.NoticeTypeAdapter.NoticeTypeItem;
import gnnt.MEBS.news_prodamation.adapter.NoticeTypePopupAdapter;
import gnnt.MEBS.news_prodamation.view.ViewPagerIndicator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class ComponentsTest extends AppTestBase {
	private Activity activity;

	@Before
	public void startHost() {
		// JUnit runs AppTestBase's @Before first, so the host is created after the singletons are
		// reset.
		activity = Robolectric.buildActivity(NewsHistorySearchActivity.class).setup().get();
	}

	private static TextView text(View row, int id) {
		TextView text = (TextView) row.findViewById(id);
		// Also asserts the label is visible, so a hidden label fails the test.
		assertEquals(View.VISIBLE, text.getVisibility());
		return text;
	}

	@Test
	public void marketGridGreysUncheckedLogosAndTogglesInGridOrder() {
		ArrayList<MarketItem> items = new ArrayList<MarketItem>();
		for (String name : new String[] { "Gold", "Silver", "Copper" }) {
			MarketItem item = new MarketItem();
			item.setMarket(new MarketInfo(name));
			items.add(item);
		}
		// Gold is checked with a red logo, Silver is unchecked with a blue logo, and Copper has no
		// logo.
		items.get(0).setLogo(new ColorDrawable(Color.RED));
		items.get(0).setChecked(true);
		items.get(1).setLogo(new ColorDrawable(Color.BLUE));
		MarketGridAdapter adapter = new MarketGridAdapter(activity, items);

		View checked = adapter.getView(0, null, null);
		assertEquals("Gold", text(checked, R.id.tvName1).getText().toString());
		// A checked logo carries no color filter, while an unchecked one gets one.
		assertNull(((ImageView) checked.findViewById(R.id.ivLogo)).getDrawable().getColorFilter());
		assertNotNull(((ImageView) adapter.getView(1, null, null).findViewById(R.id.ivLogo)).getDrawable().getColorFilter());
		Drawable fallback = ((ImageView) adapter.getView(2, null, null).findViewById(R.id.ivLogo)).getDrawable();
		// With no logo set, the adapter falls back to the market_defalut drawable resource.
		assertEquals(R.drawable.market_defalut, shadowOf(fallback).getCreatedFromResId());

		// Selection follows grid order, not toggle order: toggling Copper on gives Gold, Copper,
		// and toggling Gold off then leaves Copper.
		adapter.toggleItem(2);
		assertEquals(Arrays.asList(items.get(0), items.get(2)), adapter.getSelectedItems());
		adapter.toggleItem(0);
		assertEquals(Arrays.asList(items.get(2)), adapter.getSelectedItems());
	}

	@Test
	public void noticeTypesShowCheckedStateAndToggle() {
		ArrayList<NoticeTypeItem> items = new ArrayList<NoticeTypeItem>();
		for (String name : new String[] { "Issue", "Delivery" }) {
			NoticeTypeItem item = new NoticeTypeItem();
			item.setInfo(new NoticeTypeInfo(name));
			items.add(item);
		}
		items.get(1).setChecked(true);
		NoticeTypeAdapter adapter = new NoticeTypeAdapter(activity, items);

		TextView unchecked = text(adapter.getView(0, null, null), R.id.tvName);
		TextView checked = text(adapter.getView(1, null, null), R.id.tvName);
		assertEquals("Issue", unchecked.getText().toString());
		// Unchecked and checked names differ both in text color resource and in background
		// drawable.
		assertEquals(activity.getResources().getColor(R.color.tuisong_type_unchecked), unchecked.getCurrentTextColor());
		assertEquals(activity.getResources().getColor(R.color.black), checked.getCurrentTextColor());
		assertEquals(R.drawable.unchecked, shadowOf(unchecked.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.checked, shadowOf(checked.getBackground()).getCreatedFromResId());

		adapter.toggleItem(0);
		// Toggling Issue on leaves both items selected, in list order.
		assertEquals(items, adapter.getSelectedItems());
	}

	@Test
	public void noticeTypePopupShowsNamesInRecycledRows() {
		NoticeTypePopupAdapter adapter = new NoticeTypePopupAdapter(activity,
				Arrays.asList(new NoticeTypeInfo("Issue"), new NoticeTypeInfo("Delivery")));
		View row = adapter.getView(0, null, null);
		assertEquals("Issue", ((TextView) row.findViewById(R.id.txtType)).getText().toString());
		// Passing the row back as convertView must return that same view, with its text rebound to
		// Delivery.
		assertSame(row, adapter.getView(1, row, null));
		assertEquals("Delivery", ((TextView) row.findViewById(R.id.txtType)).getText().toString());
	}

	@Test
	public void indicatorChecksOneDotAndIgnoresOutOfRange() {
		// Each of the four dots is a child RadioButton.
		ViewPagerIndicator indicator = new ViewPagerIndicator(activity, 4);
		assertEquals(4, indicator.getChildCount());
		indicator.setCurrentIndex(2);
		indicator.setCurrentIndex(0);
		// Indexes 4 and -1 fall outside the four dots and leave position 0 in place.
		indicator.setCurrentIndex(4);
		indicator.setCurrentIndex(-1);
		assertEquals(0, indicator.getCurrentPosition());
		for (int i = 0; i < 4; i++) {
			assertEquals(i == 0, ((RadioButton) indicator.getChildAt(i)).isChecked());
		}
		indicator.setIndicatorCount(2);
		// Changing the count clears the current position to -1, and getMaxPosition then reports 2.
		assertEquals(-1, indicator.getCurrentPosition());
		assertEquals(2, indicator.getMaxPosition());
	}
}
