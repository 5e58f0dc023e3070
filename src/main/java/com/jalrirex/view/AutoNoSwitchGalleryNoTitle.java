/*
 * Shows a list of strings through GalleryAdapterNoTitle in a TopGallery, with a row of position
 * dots and no visible title. init inflates the layout, sizes the gallery to the screen width at
 * 640:310, makes the dot bar's background transparent, hides the title text and loads the dot
 * drawables. setData either fills the gallery or hides the view and detaches the adapter.
 * fillGallery sets a new adapter, rebuilds the dots when their count changes and moves the
 * highlight to the selected position. No click listener is installed.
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
import com.jalrirex.adapter.GalleryAdapterNoTitle;
import com.jalrirex.ocp.app.R;
import com.ocean.util.BitmapUtil;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.List;

/**
 * 无切换(轮播)动画自定义Gallery
 *
 */
public class AutoNoSwitchGalleryNoTitle extends BaseFrameLayout {

	private List<String> topGalleryList;// 数据集合
	private RelativeLayout ly_desc_rl;// 标题所在布局
	private TextView topItemTitle;// 标题
	/**
	 * Default image size. Only the ratio matters, since the gallery's width is always the screen
	 * width here.
	 */
	private int h = 310, w = 640;// 图片大小size
	TopGallery topGallery;// gallery即轮播元素
	GalleryAdapterNoTitle adapter;
	int currentSelectedIndex;// 当前被选中（红点）图片的下标

	private Drawable dSelected, dUnselected;// 显示图片和隐藏图片
	private LinearLayout lytopNews;// 小红点所在布局

	public AutoNoSwitchGalleryNoTitle(Context context) {
		super(context);
		
		init(context);
	}

	public AutoNoSwitchGalleryNoTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	public AutoNoSwitchGalleryNoTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}

	/**
	 * 设置图片大小-自动根据屏幕分辨率复制缩放
	 * @param width
	 * @param hight
	 */
	public void setWidthAndHight(int width,int hight){
		this.w = width;
		this.h = hight;
		// Height = screen width * h / w. For example, 1440 px at 640x310 gives 446400 / 640 = 697,
		// with 697.5 truncated. A width of zero throws ArithmeticException.
		topGallery.setLayoutParams(new RelativeLayout.LayoutParams(PhoneUtil.getDMWidth(mContext), PhoneUtil.getDMWidth(mContext)*h/w));
	}
	
	/**
	 * 标题是否显示
	 * @param isVisible
	 */
	public void setTitleVisible(boolean isVisible){
		// Only hides. Passing true leaves the bar as it is.
		if(!isVisible){
			ly_desc_rl.setVisibility(View.GONE);
		}
	}
	
	private void init(Context context){
			mContext = context;
			View view = LayoutInflater.from(context).inflate(R.layout.widget_auto_gallery, this);
			topGallery = (TopGallery) view.findViewById(R.id.top_gallery);
			//设置gallery大小
			topGallery.setLayoutParams(new RelativeLayout.LayoutParams(PhoneUtil.getDMWidth(context), PhoneUtil.getDMWidth(context)*h/w));
			lytopNews = (LinearLayout) view.findViewById(R.id.ly_desc_ll);
			ly_desc_rl = (RelativeLayout) view.findViewById(R.id.ly_desc_rl);
			// The bar holding the dots stays visible but has a transparent background. The color
			// resource comes from the vitamio library.
			ly_desc_rl.setBackgroundResource(io.vov.vitamio.R.color.transparent);
			// The title view is hidden right after lookup and is never filled, since the selection
			// listener here updates only the dots.
			topItemTitle = (TextView) view.findViewById(R.id.desc_titl_tv);
			//不显示标题
			topItemTitle.setVisibility(View.GONE);
			
			//显示图片和隐藏图片-小红点
			if(dSelected == null){
				// Both drawables are shared by all dots, so a highlight change only swaps
				// drawables.
				dSelected = BitmapUtil.getDrawable(context, R.drawable.pic_on);
			}
			if(dUnselected == null){
				dUnselected = BitmapUtil.getDrawable(context, R.drawable.pic_off);
			}
			//解决与侧边栏滑动手势冲突
	        if(context!=null && context instanceof BaseSlideActivity){
	        	((BaseSlideActivity)context).getSlidingMenu().addIgnoredView(topGallery);
	        }
	}

	public void setData(List<String> topGalleryList,String pageName,String wCat){
		// Inherited fields, stored even when the list is rejected.
		this.pageName = pageName;
		this.wCat = wCat;

		if(ObjTool.isNotNull(topGalleryList)){ 
			setVisibility(View.VISIBLE);
			this.topGalleryList = topGalleryList;
			fillGallery();
		}else{
			// Hiding the view and detaching the adapter clears the images. The dots are left
			// untouched.
			this.topGalleryList = null;
			setVisibility(View.GONE);
			topGallery.setAdapter(null);
		}
	}

	private void fillGallery(){
		//图片展示
		adapter = new GalleryAdapterNoTitle(topGalleryList,mContext);
		// A new adapter is created on every fill.
		topGallery.setAdapter(adapter);
		//初始化小圆点-根据数据集合size添加
		if (lytopNews.getChildCount() != topGalleryList.size()) {
			// Dots are rebuilt only when their count differs from the list's, so a refill of
			// the same size keeps its dots.
			lytopNews.removeAllViews();
			for (int i = 0; i < topGalleryList.size(); i++) {
				ImageView im = new ImageView(mContext);
				// Size and margin are raw pixels, not density-scaled.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						16, 16);
				params.leftMargin = 12;
				// 第一置于高亮状态
				if (i == 0) {
					im.setImageDrawable(dSelected);
				} else {
					im.setImageDrawable(dUnselected);
				}
				lytopNews.addView(im, params);

			}
		}
		//监听gallery滑动-改变小圆点状态
		topGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// 当用户通过手指进行滑动时，OnItemSelectedListener的类的onItemSelected方法会被不断的执行.
				// 位置取模得到实际数据下标
				int i = pos%topGalleryList.size();
				// For example, 5 items at gallery position 12 give 12 % 5 = 2, so the third dot
				// lights up.
				currentSelectedIndex = i;
				LogUtils.e("pos:topGalleryList.size()-"+i + ":"+topGalleryList.size());
				int count = lytopNews.getChildCount();
				for (int i1 = 0; i1 < count; i1++) {
					ImageView im = (ImageView) lytopNews.getChildAt(i1);
					// Dot i1 matches data index i because the dots were added in list order.
					if (i1 == i) {
						im.setImageDrawable(dSelected);
					} else {
						im.setImageDrawable(dUnselected);
					}
				}
				Runtime.getRuntime().gc();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	
	}
	
}
