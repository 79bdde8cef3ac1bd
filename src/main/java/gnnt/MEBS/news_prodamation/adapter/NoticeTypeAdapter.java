/*
 * Shows notice types as text cells in a grid, with a checked flag on each NoticeTypeItem that the
 * user toggles. toggleItem flips an item's flag and redraws. getView picks the cell's background
 * and text colour from that flag. getSelectedItems gathers the checked items into one reused list.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;

import java.util.ArrayList;
import java.util.List;

public class NoticeTypeAdapter extends BaseAdapter {

	private Context context;

	/**
	 * The constructor replaces this initial list with the argument, which may be null; getCount
	 * then reports zero.
	 */
	private ArrayList<NoticeTypeItem> items = new ArrayList<NoticeTypeItem>();

	private List<NoticeTypeItem> selectedItems;

	public NoticeTypeAdapter(Context context, ArrayList<NoticeTypeItem> mTypeList) {
		this.context = context;
		this.items = mTypeList;
		selectedItems = new ArrayList<NoticeTypeItem>();
	}

	public void setItems(ArrayList<NoticeTypeItem> mTypeList) {
		this.items = mTypeList;
		notifyDataSetChanged();
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh cell each call using the same layout as the market grid, but fills its
		// tvName text view instead.
		View view = LayoutInflater.from(context).inflate(R.layout.np_prodamation_gridview_item, null);
		NoticeTypeItem info = items.get(position);
		TextView tvName = (TextView) view.findViewById(R.id.tvName);
		tvName.setText(info.getInfo().getName());
		tvName.setVisibility(View.VISIBLE);
		// Checked types get the checked background with black text; unchecked ones get the
		// unchecked background and its own text colour.
		if (info.checked) {
			tvName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checked));
			tvName.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			tvName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unchecked));
			tvName.setTextColor(context.getResources().getColor(R.color.tuisong_type_unchecked));
		}

		return view;
	}

	/**
	 * Returns the same list instance each time, cleared and refilled in item order, so earlier
	 * results are overwritten.
	 */
	public List<NoticeTypeItem> getSelectedItems() {
		selectedItems.clear();
		for(int i=0;i<items.size();i++){
			if(items.get(i).checked){
				selectedItems.add(items.get(i));
			}
		}
		return selectedItems;
	}

	/**
	 * The flag is stored on the item itself, so the change stays with the caller's list.
	 */
	public void toggleItem(int position) {
		NoticeTypeItem item = items.get(position);
		item.setChecked(!item.isChecked());
		notifyDataSetChanged();
	}

	/**
	 * Wraps one notice type with a selection flag that defaults to false.
	 */
	public static class NoticeTypeItem {
		private NoticeTypeResponseVO.NoticeTypeInfo info;
		private boolean checked;

		public NoticeTypeResponseVO.NoticeTypeInfo getInfo() {
			return info;
		}

		public void setInfo(NoticeTypeResponseVO.NoticeTypeInfo info) {
			this.info = info;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean isChecked) {
			this.checked = isChecked;
		}

	}

}
