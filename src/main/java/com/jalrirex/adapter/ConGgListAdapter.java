/*
 * Binds ContentStruct records to rows of list_item_conlist_gg, showing the keyword string, a
 * description cut by getCutSummary, and the update time as given. Rows are reused through a
 * ViewHolder stored as the view's tag. The caller's list is read by reference and never changed
 * here.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;

import java.util.List;

public class ConGgListAdapter extends BaseAdapter {	
	private List<ContentStruct> list;	
	private Context context;

	public ConGgListAdapter(List<ContentStruct> list,Context context) {		
		super();
		this.list = list;
		this.context=context;
	}

	@Override
	public int getCount()  {	
		return list.size();
	}

	@Override
	public Object getItem(int position) {	
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {	
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_conlist_gg,null );
			holder = new ViewHolder();
			holder.typeTv=(TextView)convertView.findViewById(R.id.type_tv);
			holder.summaryTv=(TextView)convertView.findViewById(R.id.summary_tv);
			
			// This view is looked up by the updatetime_tv id but stored in the inputTimeStr field.
			// It receives getUpdateTime on every bind.
			holder.inputTimeStr=(TextView)convertView.findViewById(R.id.updatetime_tv);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		ContentStruct data=list.get(position);
		holder.typeTv.setText(data.getKeywords_str());
		// A description longer than 35 characters is cut to 35 plus "...". One rejected by
		// ObjTool.isNotNull yields null, and that null is what reaches setText.
		holder.summaryTv.setText(getCutSummary(data.getDescription()));
		holder.inputTimeStr.setText(data.getUpdateTime());
		
		return convertView;
	}

	class ViewHolder{
		TextView typeTv;//类型
		TextView summaryTv;//内容总结
		TextView inputTimeStr;//更新时间
	}
	
	/**
	 * Cuts text by character count. A 36-character string becomes its first 35 characters plus
	 * "...", 38 in all. A string of exactly 35 characters is returned as is, and rejected input
	 * returns null.
	 */
	public static String getCutSummary(String zy)
	{
		String result=null;
		if(ObjTool.isNotNull(zy))
		{
			if(zy.length()>35)
			{
				result=zy.substring(0,35)+"...";
			}else
			{
				result=zy;
			}
		}
		return result;
	}
}
