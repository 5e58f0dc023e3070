/*
 * Builds a horizontal row of tabs, one per NatigationStruct, each showing a title and an icon
 * loaded by the application's image loader. The first tab starts in the selected style (the on
 * icon and cwzx_title_color) and the rest unselected; setSelectTab later restyles every tab by
 * comparing its stored id. Icon URLs come from the 1080 or 720 set, chosen once from the screen
 * area measured in the constructor. Taps on any tab are passed to the listener given to
 * setOntabCheckedListenner.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.model.NatigationStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.PhoneUtil;

import java.util.List;

public class NavigationView extends LinearLayout {
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Forwards the tapped tab view, whose tags carry its id, ViewHolder and title; the
			// listener has to be set before a tab can be tapped.
			listenner.onClick(v);
		}
	};
	private final Context mContext;
	private View.OnClickListener listenner;
	private boolean is1080;
	private List<NatigationStruct> data;

	public NavigationView(Context context) {
		this(context, null);
	}

	public NavigationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		int height = PhoneUtil.getDMHeight(context);
		int width = PhoneUtil.getDMWidth(context);
		// Area threshold: 1080x1920 gives 2,073,600 pixels and picks the 1080 icons, while
		// 720x1280 gives 921,600 and picks the 720 ones.
		if ((height * width) >= 1500000) {
			is1080 = true;
		} else {
			is1080 = false;
		}

	}

	public void setOntabCheckedListenner(View.OnClickListener l) {
		listenner = l;
	}

	public void initNavigation(List<NatigationStruct> list) {
		// Kept so setSelectTab can look up icon URLs by child index.
		data = list;
		for (int i = 0; i < list.size(); i++) {
			ViewHolder holder = new ViewHolder();
			// Inflated without a parent, so addView gives it default LinearLayout params, which
			// the cast after addView relies on.
			View v = LayoutInflater.from(mContext).inflate(R.layout.item_natigation, null);
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.tabName = (TextView) v.findViewById(R.id.tab_name);
			holder.tabName.setText(list.get(i).getTitle());
			if (i == 0) {
				if (is1080) {
					CustomApplication.getInstance().getImageLoader()
							.displayImage(list.get(i).getAndroid().getIcon_on_1080(), holder.icon, CustomApplication.optionsNo);
				} else {
					CustomApplication.getInstance().getImageLoader()
							.displayImage(list.get(i).getAndroid().getIcon_on_720(), holder.icon, CustomApplication.optionsNo);
				}
				holder.tabName.setTextColor(getResources().getColor(R.color.cwzx_title_color));
			} else {
				if (is1080) {
					CustomApplication.getInstance().getImageLoader()
							.displayImage(list.get(i).getAndroid().getIcon_off_1080(), holder.icon, CustomApplication.optionsNo);
				} else {
					CustomApplication.getInstance().getImageLoader()
							.displayImage(list.get(i).getAndroid().getIcon_off_720(), holder.icon, CustomApplication.optionsNo);
				}
				holder.tabName.setTextColor(getResources().getColor(R.color.chengpin_description));
			}
			// Three tags on distinct keys: the struct id (read back as an Integer by
			// setSelectTab), the holder, and the title.
			v.setTag(R.id.icon, list.get(i).getId());
			v.setTag(R.id.tab_name, holder);
			v.setTag(R.id.title, list.get(i).getTitle());
			v.setOnClickListener(clickListener);
			// After adding, weight 1 on every tab shares the row's spare width among them.
			addView(v);
			((LayoutParams) v.getLayoutParams()).weight = 1;
		}
	}

	public void setSelectTab(int tag) {
		// Child i is matched with data.get(i), so the children must be exactly the tabs added by
		// initNavigation, in list order.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			ViewHolder holder = (ViewHolder) v.getTag(R.id.tab_name);
			int id = (Integer) v.getTag(R.id.icon);
			if (tag == id) {
				if (is1080) {
					CustomApplication.getInstance().getImageLoader()
							.displayImage(data.get(i).getAndroid().getIcon_on_1080(), holder.icon, CustomApplication.optionsNo);
				} else {
					CustomApplication.getInstance().getImageLoader()
							.displayImage(data.get(i).getAndroid().getIcon_on_720(), holder.icon, CustomApplication.optionsNo);
				}
				holder.tabName.setTextColor(getResources().getColor(R.color.cwzx_title_color));
			} else {
				if (is1080) {
					CustomApplication.getInstance().getImageLoader()
							.displayImage(data.get(i).getAndroid().getIcon_off_1080(), holder.icon, CustomApplication.optionsNo);
				} else {
					CustomApplication.getInstance().getImageLoader()
							.displayImage(data.get(i).getAndroid().getIcon_off_720(), holder.icon, CustomApplication.optionsNo);
				}
				holder.tabName.setTextColor(getResources().getColor(R.color.chengpin_description));
			}
		}
	}

	private class ViewHolder {
		public ImageView icon;
		public TextView tabName;
	}

}
