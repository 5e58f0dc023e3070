/*
 * Builds a tab strip for live channel categories. initColumn sizes the tabs from the screen width,
 * setMenus builds one text tab per LiveStruct, and setCurrentPos slides a tab-wide underline
 * cursor and swaps text colours between the old and new tab. Clicks on an unselected tab and
 * slidingAround calls both go through setCurrentPos, but only clicks notify the
 * OnItemSelectedListener. Tab height and text size are derived in initSet. Only the two-argument
 * constructor inflates the layout and finds the views.
 */
package com.jalrirex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.model.LiveStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.HashMap;
import java.util.List;

public class ColumnItemViewChannelCat extends FrameLayout{
	int CURRENT_POS=0;
	HashMap<Integer,Integer>posViewIdMap=new HashMap<Integer,Integer>();
	
	int ITEM_WIDTH=150;
	int ITEM_HIGHT=80;
	int TEXT_SIZE=18;
	OnItemSelectedListener onItemSelectedListener;
	public ImageView cursor = null;// 动画图片
	private int originalIndex = 0;// 动画图片偏移量
	private Context mContext =null;
	private Animation animation =null;
	public HorizontalScrollView horizontalScrollView = null;
	private int lastIndex = 0;
	private List<LiveStruct> menuList = null;
	public LinearLayout container;
	LinearLayout.LayoutParams lp;
	
	public interface OnItemSelectedListener{
		public void onItemSelected(View v,LiveStruct cs,int positoin);
	}
	
	public ColumnItemViewChannelCat(Context context) {
		super(context);
		mContext = context;
	}

	public ColumnItemViewChannelCat(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.column_item_view, this);
		container = (LinearLayout)findViewById(R.id.container);
		cursor = (ImageView)findViewById(R.id.ivCursor);
		horizontalScrollView = (HorizontalScrollView)findViewById(R.id.horizontalScrollView);
	}

	public ColumnItemViewChannelCat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener l){
		this.onItemSelectedListener=l;
	}
	
	/**
	 * 初始化滚动条
	 * 
	 * @param tagNum
	 */
	public void initCursor(int tagNum) {
		Matrix matrix = new Matrix();
		// The cursor image is shifted by half a tab width per lastIndex step. lastIndex is 0 until
		// slidingAround runs, so on first setup the shift is 0.
		matrix.setTranslate(ITEM_WIDTH*lastIndex/2, 0);// 移动图片
		cursor.setImageMatrix(matrix);
	}
	
	public void initSet(int itemWidth,int itemHight){
		ITEM_WIDTH=itemWidth;		
		// ITEM_HIGHT is converted from the given value with PhoneUtil.dip2px, overwriting the raw
		// value initColumn assigned. TEXT_SIZE is nine-sixteenths of the unconverted value, so 48
		// gives 27.
		ITEM_HIGHT=PhoneUtil.dip2px(mContext, itemHight);		
		TEXT_SIZE=itemHight*9/16;
	}

	public void setMenus(List<LiveStruct> menuList){
		this.menuList=menuList;
		// One params object sized ITEM_WIDTH by ITEM_HIGHT is shared by every tab, so initSet must
		// run first.
		lp = new LinearLayout.LayoutParams(ITEM_WIDTH,ITEM_HIGHT);	
		for(int i=0;i<menuList.size();i++){
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			View mPaneView = mInflater.inflate(R.layout.column_view, null);		
			final TextView tv=((TextView)mPaneView.findViewById(R.id.content));		
			
			tv.setText(menuList.get(i).catname);
			tv.setGravity(Gravity.CENTER);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setSingleLine(true);
			// Tab n gets view id 1000+n, recorded in posViewIdMap so setCurrentPos can look it up.
			int tvId=i+1000;
			posViewIdMap.put(i, tvId);
			tv.setId(tvId);
			tv.setTag(new LiveStructWraper(i, tvId, menuList.get(i)));
			tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LiveStructWraper csw = (LiveStructWraper)v.getTag();
					// Clicking the tab that is already selected does nothing, and the listener is
					// not called.
					if(csw.getPos()==CURRENT_POS){
						return;						
					}else{
						setCurrentPos(csw.getPos());
						onItemSelectedListener.onItemSelected(v, csw.getCs(), CURRENT_POS);
					}
				}
			});
			if(i==CURRENT_POS){
				setSelectViewStyle(tv,true);
			}else{
				setSelectViewStyle(tv,false);
			}			
			container.addView(mPaneView, lp);
		}
		
		//初始化游标
		initCursor(menuList.size());
	}
	
	// 切换标签style
	@SuppressLint("ResourceAsColor")
	private void setSelectViewStyle(TextView tv,boolean flag){
		if(flag){
			tv.setBackgroundResource(R.drawable.column_item_color);
			// The selected tab gets red text and the others dark grey text; the background is the
			// same for both.
			tv.setTextColor(Color.rgb(226, 44, 30));
		}else{
			tv.setBackgroundResource(R.drawable.column_item_color);
			tv.setTextColor(Color.rgb(63,63,63));
		}
	}
	
	public void setCurrentPos(int currentPos){
		if(currentPos==CURRENT_POS){
			return;
		}
		// The cursor spans a whole tab, so it moves by whole tab widths with no centring offset.
		// With 270 px tabs, moving from tab 0 to tab 2 runs from 0 to 540 px.
		animation = new TranslateAnimation(
				ITEM_WIDTH*originalIndex, ITEM_WIDTH*currentPos, 0, 0);// 平移动画
		animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
		animation.setDuration(300);
		cursor.startAnimation(animation);// 是用ImageView来显示动画的
		originalIndex=currentPos;
		
		// The old tab is restyled before CURRENT_POS takes the new value, since both lookups are
		// keyed by position.
		setSelectViewStyle((TextView)container.findViewById(posViewIdMap.get(CURRENT_POS)), false);			
		setSelectViewStyle((TextView)container.findViewById(posViewIdMap.get(currentPos)), true);		
		CURRENT_POS=currentPos;
	}
	
	/**
	 * 滚动条滚动
	 * @param position
	 */
	public void slidingAround(int position){
		if(ObjTool.isNotNull(menuList)){
			LogUtils.e(lastIndex + ":" + position + ":" + menuList.size());
			// Moving right past position 2 scrolls the strip so the tab before originalIndex is at
			// the left edge, then advances originalIndex.
			if (position > 2 && position < menuList.size()
					&& lastIndex < position) {
				
				horizontalScrollView.smoothScrollTo((originalIndex-1)*ITEM_WIDTH, 0);
				originalIndex ++;
			} else if (originalIndex > 0 && position < menuList.size() - 1
					&& lastIndex > position) {
				// Moving left while not at the last tab decrements originalIndex and scrolls to
				// two tabs before it; setCurrentPos below then sets originalIndex to position.
				originalIndex --;
				horizontalScrollView.smoothScrollTo((originalIndex-2)*ITEM_WIDTH, 0);
			}
			setCurrentPos(position);
			lastIndex = position;
		}else{
			LogUtils.e("传入的栏目信息为空");
		}
	}
	@SuppressWarnings("static-access")
	public void initColumn(List<LiveStruct> menuList,int hight,OnItemSelectedListener lister) {
		if (ObjTool.isNotNull(menuList)) {
			int columnWidth = 0;
			this.menuList = menuList;
			ITEM_HIGHT=hight;
			// Each tab gets the screen width divided by the number of categories, with at most
			// four tabs per screen. With six categories on a 1080 px screen, every tab is 270 px
			// and the last two are reached by scrolling.
			if(menuList.size()==1){
				columnWidth=PhoneUtil.getDMWidth(mContext);
			}else if(menuList.size()==2){
				columnWidth=PhoneUtil.getDMWidth(mContext)/2;
			}else if(menuList.size()==3){
				columnWidth=PhoneUtil.getDMWidth(mContext)/3;
			}else{
				columnWidth=PhoneUtil.getDMWidth(mContext)/4;
			}
			// The cursor is as wide as a tab and 5 px tall.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(columnWidth,
					5
					);
			cursor.setLayoutParams(lp);
			LogUtils.e(columnWidth+"");
			initSet(columnWidth, hight);
			setMenus(menuList);			
			setOnItemSelectedListener(lister);
			// CURRENT_POS and lastIndex both start at 0, so on first setup this returns without
			// moving the cursor.
			setCurrentPos(lastIndex);
		} else {
			LogUtils.e("传入的栏目信息为空");
		}
	}	
	

	
	/**
	 * Tag object on each tab holding its position, view id and channel category, read back by the
	 * click handler.
	 */
	private class LiveStructWraper {
		private int pos;
		private int viewID;
		private LiveStruct cs;

		public int getViewID() {
			return viewID;
		}

		public void setViewID(int viewID) {
			this.viewID = viewID;
		}

		public int getPos() {
			return pos;
		}

		public void setPos(int pos) {
			this.pos = pos;
		}

		public LiveStruct getCs() {
			return cs;
		}

		public void setCs(LiveStruct cs) {
			this.cs = cs;
		}

		public LiveStructWraper(int pos, int viewID, LiveStruct cs) {
			super();
			this.pos = pos;
			this.viewID = viewID;
			this.cs = cs;
		}
	}

}
