/*
 * Shows markets in a grid where each cell has the market name and logo, and tapping a cell toggles
 * whether that market is selected. The selection flag lives on each MarketItem, so the list handed
 * to the adapter holds all selection state. toggleItem flips a flag and forces a redraw. getView
 * then draws checked markets in colour and unchecked ones in grayscale. getSelectedItems walks the
 * list and gathers the checked items.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork3.R;

import java.util.ArrayList;
import java.util.List;

public class MarketGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MarketItem> items;
	/**
	 * Reused across calls, so every getSelectedItems caller receives this same list instance,
	 * refilled each time.
	 */
	private List<MarketItem> selectedItems;
	private ColorMatrixColorFilter grayFilter;

	public MarketGridAdapter(Context context, ArrayList<MarketItem> mList) {
		items = mList;
		this.context = context;
		selectedItems = new ArrayList<MarketItem>();
		 // A ColorMatrix with saturation 0 removes all colour, so the filter turns any drawable
		 // gray; it is built once and shared by every cell.
		 ColorMatrix cm = new ColorMatrix();  

	     cm.setSaturation(0);  

	     grayFilter = new ColorMatrixColorFilter(cm); 
	}

	public void setItems(ArrayList<MarketItem> mList) {
		items = mList;
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public int getCount() {
		// A null list is treated as empty so the grid simply shows nothing.
		return items == null ? 0 : items.size();
	}

	public long getItemId(int position) {
		return position;
	}

	public void toggleItem(int position) {
		MarketItem item = items.get(position);
		item.setChecked(!item.isChecked());
		notifyDataSetChanged();
	}

	/**
	 * Clears and refills the shared list in the order of items, so a list returned by an earlier
	 * call changes too.
	 */
	public List<MarketItem> getSelectedItems() {
		selectedItems.clear();
		for (int i = 0; i < items.size(); i++) {
			MarketItem item = items.get(i);
			if (item.checked) {
				selectedItems.add(item);
			}
		}
		return selectedItems;
	}

	boolean visible = true;

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call; convertView is never reused.
		View view = LayoutInflater.from(context).inflate(R.layout.np_prodamation_gridview_item, null);
		MarketItem marketInfoItem = items.get(position);
		TextView tvName = (TextView) view.findViewById(R.id.tvName1);
		tvName.setVisibility(View.VISIBLE);
		tvName.setText(marketInfoItem.getMarket().getName());
		ImageView imgLogo = (ImageView) view.findViewById(R.id.ivLogo);
		imgLogo.setVisibility(View.VISIBLE);
		Drawable drawable = marketInfoItem.getLogo();
		// Markets without their own logo fall back to the default market drawable.
		if (drawable == null) {
			drawable = context.getResources().getDrawable(R.drawable.market_defalut);
		}
		if (drawable != null) {
			if (marketInfoItem.checked) {
				// The filter is cleared explicitly because the same drawable may have been grayed
				// while the item was unchecked.
				drawable.clearColorFilter();
			} else {
				// unchecked markets are shown in grayscale
				drawable.mutate();
				drawable.setColorFilter(grayFilter);

			}
		}

		imgLogo.setImageDrawable(drawable);
		return view;
	}

	/**
	 * Pairs a market's info with its logo and a selection flag that starts false.
	 */
	public static class MarketItem {

		private MarketResponseVO.MarketInfo market;
		private Drawable logo;
		private boolean checked = false;

		public MarketResponseVO.MarketInfo getMarket() {
			return market;
		}

		public void setMarket(MarketResponseVO.MarketInfo market) {
			this.market = market;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean isChecked) {
			this.checked = isChecked;
		}

		/**
		 * Uses the market name, so setMarket must have been called first.
		 */
		public String toString() {
			return market.getName();
		}

		public void setLogo(Drawable logo) {
			this.logo = logo;
		}

		public Drawable getLogo() {
			return logo;
		}

	}

}
