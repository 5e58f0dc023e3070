/*
 * Builds a horizontally scrollable row of labels, one pane per YuanGongStruct showing its worker
 * type, and keeps one label highlighted. initColumn stores the height, sets the text size,
 * rebuilds the panes, stores the listener and selects position 0. Taps and slidingAround both
 * reach setCurrentPos, which restyles the old and new labels. CURRENT_POS, originalIndex and
 * lastIndex are shared between these methods. Only the two-argument constructor assigns container
 * and horizontalScrollView.
 */
package com.jalrirex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.model.YuanGongStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.HashMap;
import java.util.List;

public class YuanGongItemView extends FrameLayout {
	
	public LinearLayout container; 
	
	private int CURRENT_POS = 0;	//当前位置pos
	
	/**
	 * 存储viewId：便于直接取对应View
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> posViewIdMap = new HashMap<Integer, Integer>();
	
	private LinearLayout.LayoutParams lp;
	/**
	 * Used directly as the pane height in pixels: initSet does not convert it, so initColumn's
	 * value reaches the layout params unchanged.
	 */
	int ITEM_HIGHT = 80;
	int TEXT_SIZE = 16;
	
	private int originalIndex = 0;	//原始初始值，栏目滑动时使用
	
	private Context mContext = null;
	public HorizontalScrollView horizontalScrollView = null;
	
	private int lastIndex = 0;	//上个位置，滑动时使用
	private List<YuanGongStruct> menuList = null;	//栏目实体
	
	private OnItemSelectedListener onItemSelectedListener;
	
	public YuanGongItemView(Context context) {
		super(context);
		mContext = context;
	}


	/**
	 * Inflates column_item_view and assigns the container and scroll view; the other constructors
	 * leave both null.
	 */
	public YuanGongItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.column_item_view, this);
		
		container = (LinearLayout) findViewById(R.id.container);
		
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		
		horizontalScrollView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
	}


	public YuanGongItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	public interface OnItemSelectedListener{
		void onItemSelected(View view, YuanGongStruct cs, int currentPos);
	}
	
	/**
	 * @param onItemSelectedListener
	 */
	public void setOnItemSelectedListener(
			OnItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}
	
	/**
	 * 基本设置属性
	 */
	public void initSet(int itemHight){
		// Text size is itemHight*9/80 dp with integer division, e.g. 100 gives 900/80 = 11 dp
		// before conversion to pixels.
		TEXT_SIZE = PhoneUtil.dip2px(mContext, itemHight*9/80);
	}
	
	/**
	 * 动态构建菜单
	 */
	public void setMenus(List<YuanGongStruct> menuList) {
		this.menuList = menuList;
		/*容器添加View属性*/
		 lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ITEM_HIGHT);
		 lp.setMargins(PhoneUtil.dip2px(mContext, 5.0F), 0, PhoneUtil.dip2px(mContext, 5.0F), 0);
		 
		 container.removeAllViews();	//移除所有子view
		 // Each call clears the container first; the list must be non-null since size() is called
		 // directly.
		 for (int i = 0; i < menuList.size(); i++){
			final View mPaneView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.column_yuangong_view, null);
			
			/*设置连接菜单名*/
			TextView tv = (TextView)mPaneView.findViewById(R.id.content);
			tv.setText(menuList.get(i).getWorkertype());
			tv.setGravity(Gravity.CENTER);	//设置文字居中
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setSingleLine(true);	//设置不换行
			
			// Id is 1000 plus the index, e.g. position 0 gets 1000; stored in posViewIdMap for
			// lookup by position.
			final int tvId = 1000 + i;
			posViewIdMap.put(i, tvId);
			
			tv.setId(tvId);
			tv.setTag(new YuanGongStructWraper(i, tvId, menuList.get(i)));	//设置YuanGongStructWraper实体
			tv.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					YuanGongStructWraper csw = (YuanGongStructWraper)v.getTag();
					// No effect when the tapped label is already current; the listener is called
					// without a null check, so it must be set beforehand.
					if(csw.getPos() != CURRENT_POS){
						setCurrentPos(csw.getPos());	//设置当前栏目位置
						onItemSelectedListener.onItemSelected(v, csw.getCs(), CURRENT_POS);
					}
				}
			});
			
			/*控制子菜单状态*/
			if(i == CURRENT_POS){
				setSelectViewStyle(mPaneView, tv, true);
			}else{
				setSelectViewStyle(mPaneView, tv, false);
			}
			container.addView(mPaneView, lp);
		}
	}
	
	
	/**
	 * 设置选中栏目的样式形式
	 * @param tv
	 */
	@SuppressLint("ResourceAsColor")
	private void setSelectViewStyle(View view, TextView tv, boolean isSelect){
		// Skipped when the label lookup returned null; selected labels turn red (232, 25, 19),
		// others grey (0x88 each), and the pane's selected flag follows.
		if(ObjTool.isNotNull(tv)){
			if(isSelect){
				tv.setBackgroundResource(R.drawable.column_item_color);					
				tv.setTextColor(Color.rgb(232, 25, 19));
				view.setSelected(true);
			}else{
				tv.setBackgroundResource(R.drawable.column_item_color);
				tv.setTextColor(Color.rgb(0x88, 0x88, 0x88));
				view.setSelected(false);
			}
		}
	}
	
	/**
	 * 设置当前栏目的位置
	 * @param currentPos
	 */
	public void setCurrentPos(int currentPos){
		// The old label is restyled before CURRENT_POS changes, so the lookup still finds it; each
		// position used must already have an entry in posViewIdMap.
		if(currentPos != CURRENT_POS){
			originalIndex = currentPos;
			/*去掉之前的选中状态*/
			setSelectViewStyle(container.getChildAt(CURRENT_POS),
					(TextView)container.findViewById(posViewIdMap.get(CURRENT_POS)), false);
			/*显示当前的点击状态*/
			setSelectViewStyle(container.getChildAt(currentPos),
					(TextView)container.findViewById(posViewIdMap.get(currentPos)), true);
			
			CURRENT_POS = currentPos;
		}
	}
	

	/**
	 * 栏目滑动
	 * @param position
	 */
	public void slidingAround(int position) {
		if(ObjTool.isNotNull(menuList)){
			LogUtils.e(lastIndex + ":" + position + ":" + menuList.size());
			// Scrolling forward needs a position above 2 and within the list; the offset is the
			// width of the first originalIndex-1 panes, e.g. originalIndex 5 sums panes 0 to 3.
			if ((position > 2) && (position < menuList.size()) && (lastIndex < position)) {
				int x = 0;
				for (int i=0; i < originalIndex - 1; i++) {
					x += container.getChildAt(i).getWidth();
				}
				horizontalScrollView.smoothScrollTo(x, 0);
				originalIndex++;  
			}else if ((originalIndex > 0) && (position < menuList.size() - 1) && (lastIndex > position)) {
				originalIndex--;
				int x = 0;
				for (int i=0; i < originalIndex - 2; i++) {
					x += container.getChildAt(i).getWidth();
				}
				horizontalScrollView.smoothScrollTo(x, 0);
			}
			
			/*设置栏目选中状态*/
			setCurrentPos(position);
			lastIndex = position;
		}else{
			LogUtils.e("传入的栏目信息为空");
		}
	}
	
	/**
	 * 初始化栏目
	 * @param menuList
	 * @param hight
	 * @param lister
	 */
	public void initColumn(List<YuanGongStruct> menuList, int hight, OnItemSelectedListener lister){
		if(ObjTool.isNotNull(menuList)){
			/*设置构建属性*/
			lastIndex = 0;	//设置初始位置
			this.menuList = menuList;
			// Stays in whatever units the caller passed, as initSet here only derives the text
			// size.
			ITEM_HIGHT = hight;
			initSet(hight);
			setMenus(menuList);
			setOnItemSelectedListener(lister);
			// Moves the highlight to label 0 unless CURRENT_POS is already 0, in which case
			// setMenus has already highlighted it.
			setCurrentPos(lastIndex);
		}else{
			LogUtils.e("传入的栏目信息为空");
		}
	}
	
	/**
	 * 栏目与视图包装类
	 */
	private class YuanGongStructWraper{
		private int pos;	//位置	
		private int viewID;	//viewID
		
		private YuanGongStruct cs;

		public int getPos() {
			return pos;
		}

		public int getViewID() {
			return viewID;
		}

		public void setViewID(int viewID) {
			this.viewID = viewID;
		}

		public void setPos(int pos) {
			this.pos = pos;
		}

		public void setCs(YuanGongStruct cs) {
			this.cs = cs;
		}

		public YuanGongStruct getCs() {
			return cs;
		}

		public YuanGongStructWraper(int pos, int viewID, YuanGongStruct cs) {
			super();
			this.pos = pos;
			this.viewID = viewID;
			this.cs = cs;
		}
	}
}
