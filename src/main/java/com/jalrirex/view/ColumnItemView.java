/*
 * Draws a horizontal strip of category tabs with an underline cursor that slides to the selected
 * tab. initColumn sizes the tabs and the cursor from the screen width and the number of
 * categories. setMenus then builds one text tab per category, and setCurrentPos moves the cursor
 * and tracks the selected index. Tab clicks report to the OnItemSelectedListener; slidingAround
 * also changes the selection and scrolls the strip to keep it in view. Only the two-argument
 * constructor inflates the layout, so container, cursor and horizontalScrollView exist only for
 * instances built with attributes.
 */
package com.jalrirex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.model.CategoryStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.HashMap;
import java.util.List;

public class ColumnItemView extends FrameLayout{
	/**
	 * Index of the selected tab; setCurrentPos compares against it to skip a move to the same tab.
	 */
	int CURRENT_POS=0;
	/**
	 * Maps a tab's position to the view id it was given in setMenus, so setCurrentPos can find the
	 * old and new tabs by id.
	 */
	HashMap<Integer,Integer>posViewIdMap=new HashMap<Integer,Integer>();
	
	int ITEM_WIDTH=150;
	int ITEM_HIGHT=80;
	int TEXT_SIZE=16;
	/**
	 * Cursor width in pixels. initColumn sets it to a fraction of the tab width, and the cursor is
	 * offset by half the difference so it sits centred under a tab.
	 */
	int CURSOR_WIDTH=150;
	OnItemSelectedListener onItemSelectedListener;
	public ImageView cursor = null;// 动画图片
	/**
	 * Tab index the cursor was last moved to. setCurrentPos animates from this index, and
	 * slidingAround also shifts it while scrolling.
	 */
	private int originalIndex = 0;// 动画图片偏移量
	private Context mContext =null;
	private Animation animation =null;
	public HorizontalScrollView horizontalScrollView = null;
	/**
	 * Position passed to the previous slidingAround call; it is compared with the new one to tell
	 * whether the selection moved right or left.
	 */
	private int lastIndex = 0;
	private List<CategoryStruct> menuList = null;
	public LinearLayout container;
	LinearLayout.LayoutParams lp;
	
	public interface OnItemSelectedListener{
		public void onItemSelected(View v,CategoryStruct cs,int positoin);
	}
	
	public ColumnItemView(Context context) {
		super(context);
		mContext = context;
	}

	public ColumnItemView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.column_item_view, this);
		container = (LinearLayout)findViewById(R.id.container);
		cursor = (ImageView)findViewById(R.id.ivCursor);
		horizontalScrollView = (HorizontalScrollView)findViewById(R.id.horizontalScrollView);
		horizontalScrollView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// Only logs the scroll position while dragging; returning false leaves the
					// event to the scroll view, so dragging still scrolls.
					LogUtils.e("ACTION_MOVE:"+horizontalScrollView.getScrollX()+":"+((ITEM_WIDTH*menuList.size())-1080));
					break;

				default:
					break;
				}
				return false;
			}
		});
	}

	public ColumnItemView(Context context, AttributeSet attrs, int defStyle) {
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
		// A 1 ms animation with fill-after just sets the cursor's start offset. For example, 216
		// px tabs and a 194 px cursor give (216-194)/2 = 11 px, which centres the cursor under the
		// first tab.
		animation = new TranslateAnimation(
				0,
				(ITEM_WIDTH-CURSOR_WIDTH)/2, 0, 0);// 平移动画
		animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
		animation.setDuration(1);
		cursor.startAnimation(animation);// 是用ImageView来显示动画的
	}
	
	/**
	 * Only the width is stored. setMenus uses it for each tab's layout params, so this must run
	 * before setMenus.
	 */
	public void initSet(int itemWidth,int itemHight){
		ITEM_WIDTH=itemWidth;		
	}

	public void setMenus(List<CategoryStruct> menuList){
		this.menuList=menuList;
		// One params object of ITEM_WIDTH by ITEM_HIGHT is shared by all tabs, so every tab has
		// the same size.
		lp = new LinearLayout.LayoutParams(ITEM_WIDTH,ITEM_HIGHT);	
		RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ITEM_HIGHT);
		RelativeLayout.LayoutParams param2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ITEM_HIGHT);
		param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		for(int i=0;i<menuList.size();i++){
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			View mPaneView = mInflater.inflate(R.layout.column_view, null);		
			final TextView tv=((TextView)mPaneView.findViewById(R.id.content));		
			
			tv.setText(menuList.get(i).getCatname());
			tv.setGravity(Gravity.CENTER);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setSingleLine(true);
			// Ids start at 1000, so tab n gets id 1000+n. The tag holds the position and the
			// category for the click handler.
			int tvId=i+1000;
			posViewIdMap.put(i, tvId);
			tv.setId(tvId);
			tv.setTag(new CategoryStructWraper(i, tvId, menuList.get(i)));
			tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CategoryStructWraper csw = (CategoryStructWraper)v.getTag();
					// A click on the tab that is already selected still notifies the listener,
					// with the unchanged position. Clicking another tab selects it first, so the
					// listener receives the new position. The listener must be set before the
					// first click.
					if(csw.getPos()==CURRENT_POS){
						onItemSelectedListener.onItemSelected(v, csw.getCs(), CURRENT_POS);						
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
		}else{
			tv.setBackgroundResource(R.drawable.column_item_color);
		}
	}
	
	public void setCurrentPos(int currentPos){
		if(currentPos==CURRENT_POS){
			return;
		}		
		// Start and end x are the index times the tab width plus the centring offset. With 360 px
		// tabs and a 270 px cursor, moving from tab 0 to tab 2 runs from 45 to 765 px.
		animation = new TranslateAnimation((ITEM_WIDTH*originalIndex)+((ITEM_WIDTH-CURSOR_WIDTH)/2), ITEM_WIDTH*currentPos+((ITEM_WIDTH-CURSOR_WIDTH)/2), 0, 0);
		animation.setFillAfter(true);//设置终止位置
		animation.setDuration(300);//设置动画时长
		cursor.startAnimation(animation);// 是用ImageView来显示动画的
		originalIndex=currentPos;		
		// The old tab is looked up by CURRENT_POS before the last line updates it; both lookups go
		// through posViewIdMap.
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
			// Moving right to a position above 2 scrolls the strip so that originalIndex-1 tabs
			// lie to the left, then advances originalIndex. For example, with 216 px tabs and
			// originalIndex 3, the strip scrolls to 432.
			if (position > 2 && position < menuList.size()
					&& lastIndex < position) {
				horizontalScrollView.smoothScrollTo((originalIndex-1)*ITEM_WIDTH, 0);
				originalIndex ++;
			} else if (originalIndex > 0 && position < menuList.size() - 1
					&& lastIndex > position) {
				// Moving left while not at the last tab first decrements originalIndex, then
				// scrolls to two tabs before it: originalIndex 5 becomes 4 and the strip scrolls
				// to 2*216 = 432.
				originalIndex --;
				horizontalScrollView.smoothScrollTo((originalIndex-2)*ITEM_WIDTH, 0);
			}
			// After any scroll, setCurrentPos moves the cursor and highlight and sets
			// originalIndex to position.
			setCurrentPos(position);
			lastIndex = position;
		}else{
			LogUtils.e("传入的栏目信息为空");
		}
	}
	
	/** 
	 * 初始化布局
	 * @param menuList
	 * @param hight
	 * @param lister
	 */
	public void initColumn(List<CategoryStruct> menuList,int hight,OnItemSelectedListener lister) {
		if (ObjTool.isNotNull(menuList)) {		
			int columnWidth = 0;
			this.menuList = menuList;
			ITEM_HIGHT=hight;
			// With up to five categories the tabs split the screen width evenly. With more, each
			// tab is still a fifth of the screen and the rest are reached by scrolling. The cursor
			// is a fraction of a tab: for example, a 1080 px screen and three categories give 360
			// px tabs and a 270 px cursor.
			if(menuList.size()==1){
				columnWidth=PhoneUtil.getDMWidth(mContext);				
				CURSOR_WIDTH=(int) (columnWidth*0.8);
			}else if(menuList.size()==2){
				columnWidth=PhoneUtil.getDMWidth(mContext)/2;
				CURSOR_WIDTH=(int) (columnWidth*0.69);
			}else if(menuList.size()==3){
				columnWidth=PhoneUtil.getDMWidth(mContext)/3;
				CURSOR_WIDTH=(int) (columnWidth*0.75);
			}else if(menuList.size()==4){
				columnWidth=PhoneUtil.getDMWidth(mContext)/4;
				CURSOR_WIDTH=(int) (columnWidth*0.8);
			}else{
				columnWidth=PhoneUtil.getDMWidth(mContext)/5;
				CURSOR_WIDTH=(int) (columnWidth*0.9);
			}
				// The cursor is 3 px tall.
				cursor.setLayoutParams(new LinearLayout.LayoutParams(CURSOR_WIDTH, 3));//设置滚动条的高度
			// initSet has to run before setMenus, which sizes the tabs from ITEM_WIDTH; ITEM_HIGHT
			// is set above for the same reason.
			initSet(columnWidth, hight);
			setMenus(menuList);			
			setOnItemSelectedListener(lister);
			// lastIndex stays 0 until slidingAround runs, and CURRENT_POS starts at 0, so on first
			// use this returns without animating.
			setCurrentPos(lastIndex);
		} else {
			LogUtils.e("传入的栏目信息为空");
		}
	}
	
	/**
	 * Tag object on each tab holding its position, its view id and its category, read back by the
	 * click handler.
	 */
	private class CategoryStructWraper {
		private int pos;
		private int viewID;
		private CategoryStruct cs;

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

		public CategoryStruct getCs() {
			return cs;
		}

		public void setCs(CategoryStruct cs) {
			this.cs = cs;
		}

		public CategoryStructWraper(int pos, int viewID, CategoryStruct cs) {
			super();
			this.pos = pos;
			this.viewID = viewID;
			this.cs = cs;
		}
	}
}
