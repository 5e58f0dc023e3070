/*
 * Shows a list of ContentStruct items in a swipeable TopGallery, with a row of position dots and a
 * title bar below it. Each constructor runs init, which inflates the layout, sizes the gallery to
 * the screen width at a 640:310 ratio and loads the two dot drawables. setData stores the page
 * name and category, then either fills the gallery or hides the whole view and detaches the
 * adapter. fillGallery sets up a new adapter and rebuilds the dots when their count changes. It
 * also installs a selection listener that keeps the dots, the title and currentSelectedIndex in
 * step with the gallery.
 */
package com.jalrirex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.activity.home.BaseSlideActivity;
import com.jalrirex.adapter.GalleryAdapter;
import com.jalrirex.model.CategoryStruct;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.BitmapUtil;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 无切换(轮播)动画自定义Gallery
 * 
 */
public class AutoNoSwitchGallery extends BaseFrameLayout {

	private List<ContentStruct> topGalleryList;// 数据集合
	private RelativeLayout ly_desc_rl;// 标题所在布局
	private TextView topItemTitle;// 标题
	/**
	 * Default image size. Only the ratio h/w matters, because in this class the gallery's width is
	 * always set to the screen width.
	 */
	private int h = 310, w = 640;// 图片大小size
	TopGallery topGallery;// gallery即轮播元素
	ArrayList<CategoryStruct> menuList;
	GalleryAdapter adapter;
	/**
	 * Data index of the highlighted dot, written on every selection event. The modulo in the
	 * listener keeps it below the list size.
	 */
	int currentSelectedIndex;// 当前被选中（红点）图片的下标

	private Drawable dSelected, dUnselected;// 显示图片和隐藏图片
	private LinearLayout lytopNews;// 小红点所在布局

	public AutoNoSwitchGallery(Context context) {
		super(context);

		init(context);
	}

	public AutoNoSwitchGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public AutoNoSwitchGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	/**
	 * 设置图片大小-自动根据屏幕分辨率复制缩放
	 * 
	 * @param width
	 * @param hight
	 */
	public void setWidthAndHight(int width, int hight) {
		this.w = width;
		this.h = hight;
		// Height comes from the screen width. For a 1080 px screen at 640x310: 1080 * 310 / 640 =
		// 523 after integer division. Multiplying before dividing keeps precision. A width of zero
		// throws ArithmeticException.
		topGallery.setLayoutParams(new LinearLayout.LayoutParams(PhoneUtil.getDMWidth(mContext), PhoneUtil.getDMWidth(mContext) * h / w));
	}

	/**
	 * 标题是否显示
	 * 
	 * @param isVisible
	 */
	public void setTitleVisible(boolean isVisible) {
		// Only hides the bar. Passing true leaves the current visibility as it is, so this method
		// cannot bring back a hidden title.
		if (!isVisible) {
			ly_desc_rl.setVisibility(View.GONE);
		}
	}

	private void init(Context context) {
		mContext = context;
		// Inflating with this view as root attaches the layout's children here, so the
		// findViewById calls below search them.
		View view = LayoutInflater.from(context).inflate(R.layout.widget_auto_gallery, this);
		topGallery = (TopGallery) view.findViewById(R.id.top_gallery);
		// 设置gallery大小
		topGallery.setLayoutParams(new LinearLayout.LayoutParams(
				PhoneUtil.getDMWidth(context), PhoneUtil.getDMWidth(context)
						* h / w));
		lytopNews = (LinearLayout) view.findViewById(R.id.ly_desc_ll);
		ly_desc_rl = (RelativeLayout) view.findViewById(R.id.ly_desc_rl);

		topItemTitle = (TextView) view.findViewById(R.id.desc_titl_tv);

		// 显示图片和隐藏图片-小红点
		if (dSelected == null) {
			// All dots share these two drawables, so moving the highlight only swaps drawables and
			// never creates views.
			dSelected = BitmapUtil.getDrawable(context,
					R.drawable.news_topdoc_h);
		}
		if (dUnselected == null) {
			dUnselected = BitmapUtil.getDrawable(context,
					R.drawable.news_topdoc);
		}
		// 解决与侧边栏滑动手势冲突
		if (context != null && context instanceof BaseSlideActivity) {
			((BaseSlideActivity) context).getSlidingMenu().addIgnoredView(
					topGallery);
		}
	}

	public void setData(List<ContentStruct> topGalleryList, String pageName,
			String wCat) {
		// These fields are inherited, and they are stored even when the list is rejected.
		this.pageName = pageName;
		this.wCat = wCat;

		if (ObjTool.isNotNull(topGalleryList)) {
			setVisibility(View.VISIBLE);
			this.topGalleryList = topGalleryList;
			fillGallery();
		} else {
			// For a rejected list the view is hidden and the adapter detached so no stale images
			// show. The existing dots are left in place.
			this.topGalleryList = null;
			setVisibility(View.GONE);
			topGallery.setAdapter(null);
		}
	}

	private void fillGallery() {
		// 图片展示
		adapter = new GalleryAdapter(topGalleryList, mContext);
		// A new adapter is made on every fill, replacing any earlier one.
		topGallery.setAdapter(adapter);
		// 初始化小圆点-根据数据集合size添加
		if (lytopNews.getChildCount() != topGalleryList.size()) {
			// Dots are rebuilt only when their count differs from the list's, so a refill of
			// the same size keeps its dots.
			lytopNews.removeAllViews();
			for (int i = 0; i < topGalleryList.size(); i++) {
				ImageView im = new ImageView(mContext);
				// Size and margin are raw pixels, so the dots look smaller on denser screens.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						18, 18);
				params.leftMargin = 5;
				// 第一置于高亮状态
				if (i == 0) {
					// Only the first dot starts highlighted. When the count is unchanged this loop
					// is skipped, and the old highlight stays until the next selection event.
					im.setImageDrawable(dSelected);
				} else {
					im.setImageDrawable(dUnselected);
				}
				lytopNews.addView(im, params);

			}
		}
		// 监听gallery滑动-改变标题和小圆点状态
		topGallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {
						// 当用户通过手指进行滑动时，OnItemSelectedListener的类的
						// onItemSelected方法会被不断的执行.
						// 位置取模得到实际数据下标
						int i = pos % topGalleryList.size();
						// For example, with 3 items and gallery position 7, 7 % 3 gives index 1,
						// which picks both the dot and the title.
						currentSelectedIndex = i;
						LogUtils.e("pos:topGalleryList.size()-" + i + ":"
								+ topGalleryList.size());
						int count = lytopNews.getChildCount();
						for (int i1 = 0; i1 < count; i1++) {
							ImageView im = (ImageView) lytopNews
									.getChildAt(i1);
							// Dot i1 matches data index i because the dots were added in list
							// order.
							if (i1 == i) {
								im.setImageDrawable(dSelected);
							} else {
								im.setImageDrawable(dUnselected);
							}
						}
						topItemTitle.setText(topGalleryList
								.get(i).getTitle());
						Runtime.getRuntime().gc();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		topGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
			}
		});

	}

}
