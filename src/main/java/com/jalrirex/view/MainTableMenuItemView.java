package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.Block;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ocean.util.FileTool;

public class MainTableMenuItemView extends BaseFrameLayout {
	/**
	 * Set by initView; setViewSelect reads it, so initView must run first.
	 */
	public Block.MenusEntity menu;
	// 点击的position
	public int id;
	// 文本标签
	public TextView text;
	// 图片
	public ImageView img;

	public LayoutInflater inflater;
	/**
	 * This private field hides the context field of BaseFrameLayout and is set only by the
	 * one-argument constructor.
	 */
	private Context mContext = null;

	public MainTableMenuItemView(Context context) {
		super(context);
		mContext = context;

		LayoutInflater.from(context).inflate(R.layout.gridview_item_main, this);

		text = (TextView) findViewById(R.id.gridview_text);
		img = (ImageView) findViewById(R.id.gridview_img);
	}

	public MainTableMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainTableMenuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @Title: initView
	 * @Description: 初始化菜单
	 */
	public void initView(Block.MenusEntity menu, boolean first, int id) {
		this.menu = menu;
		this.id = id;
		text.setText(menu.getName());

		// Both paths are built on every call, and first picks which one to show.
		String icon = "file://" + FileTool.getAbsoluteFilePath(menu.getIcon(), "/cdtv_mobile/cwzx/imge/");
		String icon_select = "file://" + FileTool.getAbsoluteFilePath(menu.getIcon_selected(), "/cdtv_mobile/cwzx/imge/");

		if (first) {
			text.setTextColor(mContext.getResources().getColor(R.color.menu_select));
			ImageLoader.getInstance().displayImage(icon_select, img, CustomApplication.null_bg);
		} else {
			ImageLoader.getInstance().displayImage(icon, img, CustomApplication.null_bg);
			text.setTextColor(mContext.getResources().getColor(R.color.menu_default));
		}
	}

	/**
	 * @Title: setViewSelect
	 * @Description: 设置选中/不选中样式
	 */
	public void setViewSelect(boolean select) {
		// The label is set again each time along with the icon and colour.
		text.setText(menu.getName());

		String icon = "file://" + FileTool.getAbsoluteFilePath(menu.getIcon(), "/cdtv_mobile/cwzx/imge/");
		String icon_select = "file://" + FileTool.getAbsoluteFilePath(menu.getIcon_selected(), "/cdtv_mobile/cwzx/imge/");

		if (select) {
			text.setTextColor(mContext.getResources().getColor(R.color.menu_select));
			ImageLoader.getInstance().displayImage(icon_select, img, CustomApplication.null_bg);

		} else {
			ImageLoader.getInstance().displayImage(icon, img, CustomApplication.null_bg);
			text.setTextColor(mContext.getResources().getColor(R.color.menu_default));
		}
	}
}
