/*
 * Creates a NewsPageFragment for each position and passes the mode's name through the fragment's
 * arguments. setNewsModes swaps the list, and because getItemPosition returns POSITION_NONE the
 * pager rebuilds its pages.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO.NewsMode;

import java.util.List;

/**
 * One page per news mode, in the order of the list.
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * The list is held, not copied. Changing it from outside needs notifyDataSetChanged, which
	 * setNewsModes calls.
	 */
	private List<NewsMode> newsModes;

	public NewsPagerAdapter(FragmentManager fragmentManager, List<NewsMode> newsModes) {
		super(fragmentManager);
		this.newsModes = newsModes;
	}

	public void setNewsModes(List<NewsMode> newsModes) {
		this.newsModes = newsModes;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		NewsPageFragment page = new NewsPageFragment();
		// Arguments, unlike constructor fields, are restored when FragmentStatePagerAdapter
		// recreates a saved page.
		Bundle arguments = new Bundle();
		arguments.putString(NewsPageFragment.ARG_NAME, newsModes.get(position).getName());
		page.setArguments(arguments);
		return page;
	}

	@Override
	public int getCount() {
		return newsModes.size();
	}

	/**
	 * Every page is made again after setNewsModes, so that page i shows mode i of the new order.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * 版块页面：显示版块名称
	 */
	public static class NewsPageFragment extends Fragment {
		private static final String ARG_NAME = "name";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// A centered TextView built in code from the name in the arguments; no layout is
			// inflated.
			TextView nameView = new TextView(getActivity());
			nameView.setGravity(Gravity.CENTER);
			nameView.setText(getArguments().getString(ARG_NAME));
			return nameView;
		}
	}
}
