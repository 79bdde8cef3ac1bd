/*
 * Robolectric checks of the launcher's news screen: each test starts the app through the shared
 * base and reads the mode names from the np_news_modes array. The first test checks that the
 * radio-button tabs, the view pager's pages and the nav line stay in step whichever side moves.
 * The second follows the order flow into NewsOrderActivity and back through a hand-delivered
 * result, then launches again to see the new order kept. The last checks the search and back
 * buttons.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.Issue.Activity.WelcomeActivity;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;
import gnnt.MEBS.news_prodamation.activity.NewsOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class NewsScreenTest extends AppTestBase {
	/**
	 * Label of the tab at child position index of the nav radio group; a child that is not a
	 * RadioButton makes the cast throw.
	 */
	private static String tab(Activity activity, int index) {
		RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.radiogroup_news_nav);
		return ((RadioButton) tabs.getChildAt(index)).getText().toString();
	}

	@Test
	public void launcherShowsOneTabAndPagePerModeInStep() {
		WelcomeActivity activity = startApp();
		String[] modes = activity.getResources().getStringArray(R.array.np_news_modes);
		RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.radiogroup_news_nav);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_news_page);
		// Tab count, page count and tab labels must all match the mode list, in the same order.
		assertEquals(modes.length, tabs.getChildCount());
		assertEquals(modes.length, pager.getAdapter().getCount());
		for (int i = 0; i < modes.length; i++) {
			assertEquals(modes[i], tab(activity, i));
		}
		assertEquals(modes[0], shownPage(pager));

		// Tab to pager: clicking the third tab must move the pager to page 2 and show the third
		// mode's page.
		tabs.getChildAt(2).performClick();
		idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(modes[2], shownPage(pager));

		// Pager to tabs: after a page change, a second of looper time and the scroll's final
		// frame, the second tab must be checked and the nav line must line up with it.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll(); // the frame that ends the page's scroll
		// Comparing the checked id with 1 holds only if each tab button's id is its position.
		assertEquals(1, tabs.getCheckedRadioButtonId());
		View line = activity.findViewById(R.id.view_news_nav_line);
		// The nav line is placed through its left margin, which must equal the checked tab's left
		// edge.
		assertEquals(tabs.getChildAt(1).getLeft(), ((LinearLayout.LayoutParams) line.getLayoutParams()).leftMargin);
	}

	@Test
	public void confirmedOrderRebuildsTabsAndPagesAndIsKept() {
		WelcomeActivity activity = startApp();
		String[] modes = activity.getResources().getStringArray(R.array.np_news_modes);
		// The order button must start NewsOrderActivity; its intent is kept to build that activity
		// and to deliver the result back.
		activity.findViewById(R.id.imgBtn_news_order).performClick();
		Intent orderIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsOrderActivity.class.getName(), orderIntent.getComponent().getClassName());

		NewsOrderActivity order = Robolectric.buildActivity(NewsOrderActivity.class, orderIntent).setup().get();
		// Picking list item 1 and confirming must finish the order screen with RESULT_OK.
		shadowOf((ListView) order.findViewById(R.id.lv_news_order)).performItemClick(1);
		order.findViewById(R.id.btn_news_order_confirm).performClick();
		assertTrue(order.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());

		// The result is handed to the launcher by hand. With modes A, B, C the tabs then read B,
		// A, C: the picked mode moves to the front and the shown page follows it.
		shadowOf(activity).receiveResult(orderIntent, Activity.RESULT_OK, null);
		idle();
		assertEquals(modes[1], tab(activity, 0));
		assertEquals(modes[0], tab(activity, 1));
		assertEquals(modes[1], shownPage((ViewPager) activity.findViewById(R.id.viewpager_news_page)));

		// A fresh launch still puts modes[1] first, so the order outlives the activity.
		assertEquals(modes[1], tab(startApp(), 0));
	}

	@Test
	public void searchButtonOpensHistorySearchAndBackFinishes() {
		WelcomeActivity activity = startApp();
		activity.findViewById(R.id.imgBtn_search).performClick();
		assertEquals(NewsHistorySearchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.imgBtn_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
