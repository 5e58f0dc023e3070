/*
 * Builds a horizontal row of single-line text tabs from a LiveStruct list and keeps track of one
 * selected position. Each tab gets the id 1000 plus its position, recorded in posViewIdMap, and a
 * tag that wraps its position and data. A click on a tab that is not selected calls setCurrentPos,
 * which restyles the old and new tabs, and then notifies the listener.
 */
package com.jalrirex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.model.LiveStruct;
import com.jalrirex.ocp.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HoriItemMenu extends FrameLayout
{
	public interface OnItemSelectedListener
	{
		void onItemSelected(View arg0,LiveStruct cs,int pos);
	}
	Context context;
	LinearLayout container;
	OnItemSelectedListener onItemSelectedListener;
	/**
	 * Starts at 0, so the first tab built is styled as selected; only setCurrentPos changes it.
	 */
	int						CURRENT_POS	= 0;
	/**
	 * Maps a position to its tab's view id; a position that was never added makes the unboxing in
	 * setCurrentPos throw a NullPointerException.
	 */
	HashMap<Integer,Integer> posViewIdMap=new HashMap<Integer,Integer>();
	ArrayList<LiveStruct> menuList;
	/**
	 * Width in pixels, read when setMenus builds its layout params, so initSet has to run before
	 * setMenus to have any effect.
	 */
	int ITEM_WIDTH=150;
	/**
	 * Only this constructor stores the context and inflates the container; setMenus needs both, so
	 * it requires a view built through this constructor.
	 */
	public HoriItemMenu(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.widget_hori_item_menu,
		        this);
		container=(LinearLayout)findViewById(R.id.container);
	}
	LinearLayout.LayoutParams lp;
	public HoriItemMenu(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
	}
	public HoriItemMenu(Context context)
	{
		super(context);
	}
	
	public void setOnItemSelectedListener(
	        OnItemSelectedListener onItemSelectedListener)
	{
		this.onItemSelectedListener=onItemSelectedListener;
	}
	/**
	 * 初始化一些设置
	 * @param item_width
	 */
	public void initSet(int item_width)
	{
		ITEM_WIDTH=item_width;
	}
	/**
	 * 设置菜单，但是还会添加布局
	 * @param dataList
	 */
	public void setMenus(ArrayList<LiveStruct> dataList)
	{
		menuList=dataList;
		// Each tab is 80 pixels tall.
		lp=new LinearLayout.LayoutParams(ITEM_WIDTH,80);
		for(int i=0;i<dataList.size();i++)
		{
			TextView tv=new TextView(context);
			tv.setText(dataList.get(i).catname);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(18);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setSingleLine(true);
			// For example, the third item gets the id 1002.
			final int tvId=1000+i;
			posViewIdMap.put(i,tvId);
			tv.setId(tvId);
			tv.setTag(new LiveStructWraper(i,tvId,dataList.get(i)));
			// The listener has no null check, so setOnItemSelectedListener must be called before
			// any tab can be clicked.
			tv.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					LiveStructWraper csw=(LiveStructWraper)v.getTag();
					if(csw.getPos()!=CURRENT_POS)
					{
						setCurrentPos(csw.getPos());
						onItemSelectedListener.onItemSelected(v,csw.getCs(),CURRENT_POS);
					}
				}
			});
			if(i==CURRENT_POS)
			{//设置起始的默认选择
				setSelectViewStyle(tv,true);
			}else
			{
				setSelectViewStyle(tv,false);
			}
			container.addView(tv,lp);
		}
	}
	private void setSelectViewStyle(final TextView tv,boolean selected)
	{
		if(selected)
		{//选中
			tv.setBackgroundResource(R.drawable.fl_bg_h);
		    tv.setTextColor(Color.rgb(70,178,198));//#46B2C6
		}else{
			tv.setBackgroundResource(R.drawable.fl_bg3);
			tv.setTextColor(Color.rgb(255,255,255));
		}
	}
	/**
	 * 设置当前选择的
	 * @param currentPos
	 */
	public void setCurrentPos(int currentPos)
	{
		// When called from code, only the styling and CURRENT_POS change and the listener is not
		// notified. For example, going from 0 to 2 unstyles the tab with id 1000, styles 1002 and
		// stores 2.
		if(currentPos!=CURRENT_POS)
		{
			final int cpi=posViewIdMap.get(CURRENT_POS);
			TextView oldPosTextView=(TextView)container.findViewById(cpi);
			setSelectViewStyle(oldPosTextView,false);
			
			final int cpi2=posViewIdMap.get(currentPos);
			TextView currentTextView=(TextView)container.findViewById(cpi2);
			setSelectViewStyle(currentTextView,true);
			
			CURRENT_POS=currentPos;
		}
	}
	/**
	 * Tag payload that links a tab to its position, its view id and its data item.
	 */
	private class LiveStructWraper
	{
		LiveStruct cs;
		int pos;
		int viewID;
		public int getViewID()
		{
			return viewID;
		}
		public void setViewID(int viewID)
		{
			this.viewID=viewID;
		}
		public int getPos()
		{
			return pos;
		}
		public void setPos(int pos)
		{
			this.pos=pos;
		}
		public LiveStruct getCs()
		{
			return cs;
		}
		public void setCs(LiveStruct cs)
		{
			this.cs=cs;
		}
		public LiveStructWraper(int i,int tvId,LiveStruct cs)
		{
		   this.pos=i;
		   this.viewID=tvId;
		   this.cs=cs;
		}
		
		
	}
}
