/*
 * Binds a list of CaiPinWeekItemStruct records to rows of the caipin_hot_list_item layout, showing
 * a thumbnail, the title and the price with a yen-sign prefix. The adapter holds the caller's list
 * by reference, so addDatas and clearData change that same list. Both then call
 * notifyDataSetChanged, so the attached view asks getCount and getView again. getView reuses rows
 * through a ViewHolder stored as the view's tag.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.CaiPinWeekItemStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;

import java.util.List;

public class CaiPinWeekListAdapter extends BaseAdapter	
{	
	private List<CaiPinWeekItemStruct> list;	
	
	private Context context;

	public CaiPinWeekListAdapter(List<CaiPinWeekItemStruct> list,Context context) 
	{
		super();
		this.list = list;
		this.context=context;
	}

	@Override
	public int getCount() 
	{	
		return list.size();
	}

	@Override
	public CaiPinWeekItemStruct getItem(int position)
	{	
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{	
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		final CaiPinWeekItemStruct data=list.get(position);
		
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse. Inflate one and cache its child views
		// in a holder, so later binds of this row skip findViewById.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.caipin_hot_list_item,null );
			holder = new ViewHolder();
			
			holder.thumbIm=(ImageView)convertView.findViewById(R.id.thumb);
			holder.titleTv=(TextView)convertView.findViewById(R.id.title);
			holder.priceTv=(TextView)convertView.findViewById(R.id.price);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both branches set visibility because a reused row keeps the state of its previous item.
		// Without the VISIBLE call, a row that once had no thumb would stay hidden.
		if(ObjTool.isNotNull(data.getThumb()))
		{
			holder.thumbIm.setVisibility(View.VISIBLE);
			CustomApplication.instance.getImageLoader().displayImage(data.getThumb(),holder.thumbIm,CustomApplication.options,CustomApplication.afdListener);
		}else
		{
			holder.thumbIm.setVisibility(View.GONE);
		}
		holder.titleTv.setText( data.getTitle());
		holder.priceTv.setText("¥ "+data.getPrice());
		
		
		return convertView;
	}

	class ViewHolder
	{
		ImageView thumbIm;
		TextView titleTv;
		TextView priceTv;
	}

	public void addDatas(List<CaiPinWeekItemStruct> lists)
	{
		// A list rejected by ObjTool.isNotNull is ignored and no refresh happens.
		if(ObjTool.isNotNull(lists))
		{
			list.addAll(lists);
			this.notifyDataSetChanged();
		}
	}

	public void clearData()
	{
		list.clear();
		this.notifyDataSetChanged();
	}

}
