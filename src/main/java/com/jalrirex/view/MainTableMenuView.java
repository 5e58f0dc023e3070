/*
 * Builds a row of MainTableMenuItemView tabs of equal width from a menu list, with the first tab
 * selected at the start. A click notifies the listener first, then unselects the tab stored in
 * lastIndex, selects the clicked tab and records it. Only the AttributeSet constructor inflates
 * the container and stores the context.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrirex.model.Block;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.util.PhoneTool;

import java.util.List;

public class MainTableMenuView extends BaseFrameLayout {
	private LinearLayout tableMenu = null;
	// 用于记录选中前的position
	private int lastIndex = 0;
	// 导航菜单
	private List<Block.MenusEntity> menuList = null;
	private Context mContext = null;

	public MainTableMenuView(Context context) {
		super(context);
	}

	public MainTableMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		LayoutInflater.from(context).inflate(R.layout.main_table_menu_view, this);

		tableMenu = (LinearLayout) findViewById(R.id.container);
	}

	public MainTableMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * @Title: initView
	 * @Description: 初始化菜单
	 */
	public void initView(List<Block.MenusEntity> menuLists,final MainTableMenuViewListener listener) {

		menuList = menuLists;

		// Each tab's width is the screen width divided by the number of menus, using integer
		// division: 1080 pixels and 4 menus give 270 each, and 7 menus give 154, leaving 2 pixels
		// unused. An empty list divides by zero.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(PhoneTool.getDMWidth(mContext) / menuList.size(), RelativeLayout.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < menuList.size(); i++) {
			final MainTableMenuItemView itemView = new MainTableMenuItemView(mContext);

			if (i == 0) {
				lastIndex = i;
				itemView.initView(menuList.get(i), true, i);
			} else {
				itemView.initView(menuList.get(i), false, i);
			}

			// Child lookup by itemView.id matches the list index only when the container was empty
			// before initView ran.
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemSelected(menuList.get(itemView.id), itemView.id);
					((MainTableMenuItemView) tableMenu.getChildAt(lastIndex)).setViewSelect(false);
					((MainTableMenuItemView) tableMenu.getChildAt(itemView.id)).setViewSelect(true);
					// Recorded so the next click knows which tab to unselect.
					lastIndex = itemView.id;
				}
			});
			tableMenu.addView(itemView, lp);
		}
		
	}
	
	 public interface MainTableMenuViewListener {  
	        public void onItemSelected(Block.MenusEntity menu,int id);  
	 } 

}
