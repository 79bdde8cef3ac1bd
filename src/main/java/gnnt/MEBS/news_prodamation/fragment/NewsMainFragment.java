/*
 * Hosts the news section: a horizontal strip of radio tabs above a ViewPager, with one tab and one
 * page per news mode from NewsDb. The user's saved order is used if there is one, otherwise the
 * defaults. Tabs and pages drive each other: checking a tab moves the pager, and swiping checks
 * the matching tab, scrolls the strip and slides and resizes an underline indicator. Header
 * buttons close the activity, open search, or open the ordering screen, whose OK result reloads
 * the modes and rebuilds the tabs. Tapping the title requests the server name and shows it in a
 * toast.
 */
package gnnt.MEBS.news_prodamation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.FrameworkData;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;
import gnnt.MEBS.news_prodamation.VO.request.GetServerNameRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetServerNameResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;
import gnnt.MEBS.news_prodamation.activity.NewsOrderActivity;
import gnnt.MEBS.news_prodamation.adapter.NewsPagerAdapter;
import gnnt.MEBS.news_prodamation.db.NewsDb;
import gnnt.MEBS.news_prodamation.task.HttpRequestTask;

import java.util.List;

public class NewsMainFragment extends BaseNewsFragment implements View.OnClickListener {

	/**
	 * Both sizes are 20. Every tab gets SELECTED_TEXT_SIZE in dip, then the first tab is reset to
	 * TEXT_SIZE through setTextSize(float), which uses sp units.
	 */
	private static final float TEXT_SIZE = 20.0f;
	private static final float SELECTED_TEXT_SIZE = 20.0f;

	/**
	 * Request code that onActivityResult matches to reload modes after the ordering screen
	 * returns.
	 */
	private static final int REQUEST_ORDER = 1;
	/**
	 * Horizontal padding in dp for each tab; also added to the indicator's starting left margin.
	 */
	private static final int NAV_PADDING = 10;

	private Context context;

	/**
	 * Index i in this list is also the tab's id and tag and the pager's page position, which is
	 * what keeps tabs and pages in step.
	 */
	private List<NewsModeResponseVO.NewsMode> newsModes;
	private NewsDb newsDb;
	private NewsPagerAdapter pagerAdapter;

	// UI
	private TextView titleView;
	private RadioGroup navGroup;
	private ViewPager pager;
	private View indicatorLine;
	private HorizontalScrollView navScroll;
	private ImageButton backButton;
	private ImageButton searchButton;
	private ImageButton orderButton;

	// Init
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

		// The user's ordered modes are preferred; a null or empty result falls back to the default
		// modes.
		newsDb = NewsDb.getInstance(context);
		newsModes = newsDb.getOrderedNewsModes();
		if (newsModes == null || newsModes.isEmpty()) {
			newsModes = newsDb.getDefaultNewsModes();
		}
		// Registered here so that replies to requestServerName reach responseListener.
		setOnReceiveRepVOListener(responseListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.np_fragment_news, container, false);
		titleView = (TextView) mainView.findViewById(R.id.tv_news_title);
		navGroup = (RadioGroup) mainView.findViewById(R.id.radiogroup_news_nav);
		pager = (ViewPager) mainView.findViewById(R.id.viewpager_news_page);
		indicatorLine = mainView.findViewById(R.id.view_news_nav_line);
		navScroll = (HorizontalScrollView) mainView.findViewById(R.id.scrollview_news_nav);
		backButton = (ImageButton) mainView.findViewById(R.id.imgBtn_back);
		searchButton = (ImageButton) mainView.findViewById(R.id.imgBtn_search);
		orderButton = (ImageButton) mainView.findViewById(R.id.imgBtn_news_order);
		titleView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		// With no modes at all, neither tabs nor pager are set up.
		if (newsModes != null) {
			buildNavTabs();
			setupPager();
		}
		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void buildNavTabs() {
		if (newsModes != null && !newsModes.isEmpty()) {
			for (int i = 0; i < newsModes.size(); i++) {
				RadioButton radioButton = new RadioButton(context);
				// Id and tag both equal the list index, so navCheckListener can turn a checked tab
				// straight into a page number.
				radioButton.setId(i);
				radioButton.setTag(i);
				radioButton.setText(newsModes.get(i).getName());
				radioButton.setGravity(Gravity.CENTER);
				// Replaces the standard radio indicator with a ColorDrawable so the tab shows only
				// its text.
				ColorDrawable drawable = new ColorDrawable(android.R.color.transparent);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				radioButton.setButtonDrawable(drawable);
				radioButton.setTextColor(getResources().getColorStateList(R.color.selector_news_radiobutton_text));
				radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SELECTED_TEXT_SIZE);
				radioButton.setPadding(DisplayUtil.dip2px(context, NAV_PADDING), 0, DisplayUtil.dip2px(context, NAV_PADDING), 0);
				navGroup.addView(radioButton);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// Layout params are set after addView: each tab wraps its text in width and fills
				// the strip's height.
				radioButton.setLayoutParams(params);
			}

			// The listener is attached before the first tab is checked, so that check also moves
			// the pager to page 0.
			navGroup.setOnCheckedChangeListener(navCheckListener);
			// Clears any earlier check before the rebuild that follows reordering, since the new
			// tabs reuse ids starting at 0.
			navGroup.clearCheck();
			RadioButton firstRadio = (RadioButton) navGroup.getChildAt(0);
			firstRadio.setChecked(true);
			firstRadio.setTextSize(TEXT_SIZE);
			// Measures the first tab with an unconstrained width to learn its natural width before
			// layout; the indicator takes that width and starts at the tab's left plus the padding
			// converted to pixels.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			firstRadio.measure(widthSpec, 0);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorLine.getLayoutParams();
			params.setMargins(firstRadio.getLeft() + DisplayUtil.dip2px(context, NAV_PADDING), 0, 0, 0);
			params.width = firstRadio.getMeasuredWidth();
			indicatorLine.setLayoutParams(params);
		} else {
			GnntLog.e(getTag(), "初始化失败资讯版块失败");
		}
	}

	/**
	 * One page per mode; the change listener keeps the tabs, strip scroll and indicator in step
	 * with swipes.
	 */
	private void setupPager() {
		pagerAdapter = new NewsPagerAdapter(getFragmentManager(), newsModes);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageChangeListener);
	}

	// Listener
	private RadioGroup.OnCheckedChangeListener navCheckListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// clearCheck reports a checked id of -1, which finds no view, hence the null check.
			RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
			if (radioButton != null) {
				// The tag holds the page index; passing false jumps to that page without
				// animation.
				pager.setCurrentItem(Integer.valueOf(radioButton.getTag().toString()), false);
			}
		}
	};

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			// Checking the tab fires navCheckListener, which asks the pager for the page it is
			// already on.
			RadioButton radioButton = (RadioButton) navGroup.getChildAt(position);
			if (radioButton != null) {
				radioButton.setChecked(true);
				int scrollLeft = navScroll.getScrollX();
				int scrollRight = scrollLeft + navScroll.getWidth();
				// keep the selected tab visible by centering it when it is near an edge
				if (radioButton.getLeft() - radioButton.getWidth() < scrollLeft || radioButton.getRight() + radioButton.getWidth() > scrollRight) {
					// Centres the tab: with a strip 400 px wide and a tab 100 px wide at left 600,
					// it scrolls to 600 - 150 = 450, so the visible range 450..850 is centred on
					// the tab's middle at 650.
					int scrollTo = radioButton.getLeft() - (navScroll.getWidth() - radioButton.getWidth()) / 2;
					navScroll.smoothScrollTo(scrollTo, 0);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float ratio, int positionOffsetPixels) {
			// ratio runs from 0 to 1 as the swipe moves toward the next page. The indicator slides
			// by that share of the current tab's width while its width blends toward the next
			// tab's width. For example, a current tab at left 0, 100 wide, a next tab 140 wide and
			// ratio 0.5 give margin 50 and width 120.
			RadioButton currentRadio = (RadioButton) navGroup.getChildAt(position);
			if (currentRadio != null) {
				RadioButton nextRadio = null;
				// Past the last tab getChildAt returns null, so the last tab keeps its own width.
				if (position < navGroup.getChildCount()) {
					nextRadio = (RadioButton) navGroup.getChildAt(position + 1);
				}
				int offset = (int) (currentRadio.getWidth() * ratio);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorLine.getLayoutParams();
				params.setMargins(currentRadio.getLeft() + offset, 0, 0, 0);
				int changedWidth;
				if (nextRadio != null) {
					changedWidth = (int) (currentRadio.getWidth() + (nextRadio.getWidth() - currentRadio.getWidth()) * ratio);
				} else {
					changedWidth = currentRadio.getWidth();
				}
				// A width of 0 means the tabs have not been laid out yet, so the previous
				// indicator width is kept instead of collapsing it.
				if (changedWidth != 0) {
					params.width = changedWidth;
				}
				indicatorLine.setLayoutParams(params);
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
			case R.id.imgBtn_back:
				getActivity().finish();
				break;
			// Only sends the request; responseListener shows the result.
			case R.id.tv_news_title:
				requestServerName();
				break;

			case R.id.imgBtn_search:
				// 跳转到查询界面
				Intent historyIntent = new Intent(context, NewsHistorySearchActivity.class);
				startActivity(historyIntent);
				break;

			case R.id.imgBtn_news_order:
				Intent orderIntent = new Intent(context, NewsOrderActivity.class);
				// The result comes back to onActivityResult under REQUEST_ORDER.
				startActivityForResult(orderIntent, REQUEST_ORDER);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Anything other than RESULT_OK, such as backing out, leaves the current tabs and pages as
		// they are.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_ORDER:
					newsModes = newsDb.getOrderedNewsModes();
					if (newsModes == null || newsModes.isEmpty()) {
						newsModes = newsDb.getDefaultNewsModes();
					}
					// Old tabs are removed first because buildNavTabs appends new ones with ids
					// from 0. The pager gets the new modes before the first tab is checked, so the
					// page it jumps to exists.
					navGroup.removeAllViews();
					pagerAdapter.setNewsModes(newsModes);
					buildNavTabs();
					break;
			}
		}
	}

	// 业务请求
	private void requestServerName() {
		// Builds the request from the current user's pins code and session ID held in
		// FrameworkData and queues it on MainService.
		GetServerNameRequestVO requestVO = new GetServerNameRequestVO();
		requestVO.setPinsCode(FrameworkData.getInstance().getUserInfo().getPinsCode());
		requestVO.setSessionID(FrameworkData.getInstance().getUserInfo().getSessionID());
		HttpRequestTask task = new HttpRequestTask(this, requestVO);
		task.setRequestType(2);
		MainService.addTask(task);
	}

	// 业务响应
	private OnReceiveRepVOListener responseListener = new OnReceiveRepVOListener() {

		@Override
		public void onReceiveRepVO(RepVO respVO) {
			// Other response types are ignored. The server name is shown only when a result is
			// present and its return code is 0; otherwise nothing is displayed.
			if (respVO instanceof GetServerNameResponseVO) {
				GetServerNameResponseVO responseVO = (GetServerNameResponseVO) respVO;
				if (responseVO.getResult() != null) {
					if (responseVO.getResult().getRetCode() == 0L) {
						Toast.makeText(context, responseVO.getResult().getServerName(), Toast.LENGTH_SHORT).show();
					}
				}
			}

		}
	};

}
