/*
 * Lists notice type names one per row for a popup, with no selection state. Rows are recycled
 * through convertView, and each row's text is reset on every call.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;

import java.util.List;

public class NoticeTypePopupAdapter extends BaseAdapter{
	
	private List<NoticeTypeResponseVO.NoticeTypeInfo> types;
	private LayoutInflater inflater;
	
	public NoticeTypePopupAdapter(Activity activity, List<NoticeTypeResponseVO.NoticeTypeInfo> types){
		inflater = activity.getLayoutInflater();
		this.types = types;
	}

	public int getCount() {
		// Assumes a non-null list.
		return types.size();
	}

	public Object getItem(int position) {
		return types.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is supplied; the text set below overwrites whatever a
		// reused row showed.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.np_prodamation_type_popupwindow_item, null);
		}
		TextView txtName = (TextView)convertView.findViewById(R.id.txtType);
		txtName.setText(types.get(position).getName());
		return convertView;
	}

}
