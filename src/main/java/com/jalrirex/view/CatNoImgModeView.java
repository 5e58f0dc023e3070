/*
 * Shows one category as a titled row. setCatData fills in the title, adds one clickable item
 * (thumbnail and caption) per content entry to a horizontal scroller, and wires a "more" link to
 * the category's list screen. Every constructor runs init, which inflates the layout and looks up
 * the views, so those views exist before setCatData is called. The page name and parent category
 * are derived from the category's full path and kept in inherited fields, which the item click
 * handlers read.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.model.CategoryStruct;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.util.ArrayList;

public class CatNoImgModeView extends BaseFrameLayout {
	
	TextView titleInfo;
	TextView titleMore;
	LinearLayout container;
	CustomHoriScrollView scrollView;
	CategoryStruct cStruct;
	ArrayList<ContentStruct> vList;
	
	
	
	/**
	 * Inflating with attachToRoot true puts the layout's views under this frame, so the following
	 * findViewById calls search that new subtree.
	 */
	private void init(Context context)
	{
		mContext=context;
		View v = LayoutInflater.from(context).inflate(R.layout.widget_cat_noimg_mode,this,true);
		titleInfo =(TextView)v.findViewById(R.id.item_title_info); 
		titleMore = (TextView)v.findViewById(R.id.item_title_more);
		container =(LinearLayout)v.findViewById(R.id.container);
		scrollView=(CustomHoriScrollView)v.findViewById(R.id.hscrollView);
	
	}
	
	public CatNoImgModeView(Context context) {
		super(context);		
		init(context);
		
	}
	
	public void setCatData(CategoryStruct cStruct){
		this.cStruct=cStruct;
		// pageName and wCat are inherited fields that the item click listeners read only when
		// clicked, so they hold the values from the latest setCatData call.
		pageName=StringTool.getParentPath(cStruct.getFull_path());
		wCat=StringTool.getParentCatName(cStruct.getFull_path());
		titleInfo.setText(cStruct.getCatname());
		vList=cStruct.getLists();
		if(ObjTool.isNotNull(vList)){
			// All items share this one params object, with 10 px margins on every side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.leftMargin = 10;
			params.topMargin = 10;
			params.bottomMargin = 10;
			params.rightMargin = 10;
			// Items are appended and the container is not cleared here, so calling setCatData
			// again adds a second set of items after the first.
			for (final ContentStruct vs : vList) {
				View v = LayoutInflater.from(mContext).inflate(R.layout.program_item,null);
				ImageView iv = (ImageView) v.findViewById(R.id.piv);
				TextView tv = (TextView) v.findViewById(R.id.pdesc);
				tv.setText(vs.getTitle());
				// The thumbnail is loaded through the application's shared image loader, using its
				// shared display options and listener.
				CustomApplication.instance.getImageLoader().displayImage(vs.getThumb(), iv,
						CustomApplication.options, CustomApplication.afdListener);
				
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The vs captured in each loop pass makes each item open its own content
						// entry; the tag passed along is the parent category name with "_推荐"
						// appended.
						AppUtil.conSwitchNew(mContext, vs, pageName, wCat+"_推荐");
						
					}
				});
				container.addView(v,params);
				
			}			
		}else{
			// When ObjTool.isNotNull rejects the list, the whole scroller is hidden and only the
			// title row remains.
			scrollView.setVisibility(GONE);
		}
		
		setListener();
	}
	
	
	/**
	 * This is registered last in setCatData, so cStruct is already set by the time a "more" click
	 * reads its full path.
	 */
	void setListener(){
		titleMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String pageName=StringTool.getParentPath(cStruct.getFull_path());
				String wCat=StringTool.getParentCatName(cStruct.getFull_path());
				AppUtil.catSwitchAct(mContext, cStruct,pageName, "列表查看");
			}
		});
	}
	
	

	public CatNoImgModeView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		init(context);
	}

	public CatNoImgModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

}
