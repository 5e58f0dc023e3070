/*
 * Shows CanTingStaffStruct records as rows of the meizhou_zhixing_list_item layout, each with a
 * circular photo, name, post label, intro and a status button that carries the count from
 * getTotal. For a record whose is_sup is not 1, a click on that button goes to the SupWorder
 * callback with the row position, and the adapter itself changes no data on the click. Data
 * changes only through setDianZan, which marks a worker and raises the total, and through addDatas
 * and clearData. All three call notifyDataSetChanged, so visible rows are bound again. The list is
 * the caller's list, held by reference.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.CanTingStaffStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.List;

public class CanTingWeekStarListAdapter extends BaseAdapter	
{	
	private List<CanTingStaffStruct> list;	
	
	private Context context;
	/**
	 * Receives row positions from status-button clicks. It may be null, and then those clicks do
	 * nothing.
	 */
	private SupWorder supWorder;

	public CanTingWeekStarListAdapter(List<CanTingStaffStruct> list,Context context,SupWorder supWorder) 
	{
		super();
		this.list = list;
		this.context=context;
		this.supWorder=supWorder;
	}

	@Override
	public int getCount() 
	{	
		return list.size();
	}

	@Override
	public CanTingStaffStruct getItem(int position)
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
		final CanTingStaffStruct data=list.get(position);
		
		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.meizhou_zhixing_list_item,null );
			holder = new ViewHolder();
			
			holder.thumbIm=(ImageView)convertView.findViewById(R.id.thumb);
			holder.nameTv=(TextView)convertView.findViewById(R.id.name);
			holder.jobTv=(TextView)convertView.findViewById(R.id.job);
			holder.descriptionTv=(TextView)convertView.findViewById(R.id.motto);
			holder.statusTv=(TextView)convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(ObjTool.isNotNull(data.getImg_path()))
		{
			holder.thumbIm.setVisibility(View.VISIBLE);
			CustomApplication.instance.getImageLoader().displayImage(data.getImg_path(),holder.thumbIm,CustomApplication.optionsCircleRount,CustomApplication.afdListener);
		} else {
			holder.thumbIm.setVisibility(View.GONE);
		}
		
		// Name, intro and post text are each built from a string resource that takes one format
		// argument. The photo branch above also sets visibility both ways, so a reused row never
		// keeps a stale state.
		holder.nameTv.setText(context.getResources().getString(R.string.canting_mzzx_name, data.getWorker_name()));
				
		// When the intro is rejected by ObjTool.isNotNull, a fixed placeholder word is passed to
		// the same resource instead.
		if(ObjTool.isNotNull(data.getIntro()))
		{
			holder.descriptionTv.setText(context.getResources().getString(R.string.canting_mzzx_des,data.getIntro()));	
		}else
		{
			holder.descriptionTv.setText(context.getResources().getString(R.string.canting_mzzx_des,"无"));
		}
		
		//1-厨师；2-后厨；3-收银；4-服务员；5-洗碗工
		if("1".equals(data.getPost()))
		{
			holder.jobTv.setText(context.getResources().getString(R.string.canting_mzzx_job,"厨师"));	
		}
		else if("2".equals(data.getPost()))
		{
			holder.jobTv.setText(context.getResources().getString(R.string.canting_mzzx_job,"后厨"));
		}else if("3".equals(data.getPost()))
		{
			holder.jobTv.setText(context.getResources().getString(R.string.canting_mzzx_job,"收银"));
		}else if("4".equals(data.getPost()))
		{
			holder.jobTv.setText(context.getResources().getString(R.string.canting_mzzx_job,"服务员"));
		}else if("5".equals(data.getPost()))
		{
			holder.jobTv.setText(context.getResources().getString(R.string.canting_mzzx_job,"洗碗工"));
		}else
		{
			// Any post outside "1" to "5", including null, gets the same label as post "1".
			// Comparing with the literal first keeps a null post from throwing.
			holder.jobTv.setText(context.getResources().getString(R.string.canting_mzzx_job,"厨师"));
		}
		
		// Each branch sets background, text colour, text and click listener, because a reused row
		// may come from an item in the other state. The listener is replaced on every bind so it
		// captures this call's position.
		if(data.getIs_sup()==1)//已赞
		{
			holder.statusTv.setBackgroundResource(R.drawable.conner_title_bg);
			holder.statusTv.setTextColor(context.getResources().getColor(R.color.cwzx_white));
			holder.statusTv.setText(context.getResources().getString(R.string.canting_mzzx_sup,data.getTotal()));	
			holder.statusTv.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					AppTool.tsMsg(context, "您已经为他点过赞了");	
				}
			});
		}else
		{
			holder.statusTv.setBackgroundResource(R.drawable.conner_white_bg);
			holder.statusTv.setTextColor(context.getResources().getColor(R.color.cwzx_title_color));	
			holder.statusTv.setText(context.getResources().getString(R.string.canting_mzzx_nosup,data.getTotal()));
			holder.statusTv.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if(supWorder!=null)
					{
						// position is the final parameter captured at bind time. It points at this
						// row's item only as long as the list is not changed before the click.
						supWorder.selectItem(position);
					}
				}
			});
		}
		
		return convertView;
	}

	class ViewHolder
	{
		ImageView thumbIm;
		TextView nameTv;
		TextView jobTv;
		TextView descriptionTv;
		TextView statusTv;
	}

	/**
	 * Marks the first record whose getId equals worker_id as supported and adds one to its total,
	 * so "7" becomes "8". A total rejected by ObjTool.isNotNull becomes "1". worker_id must not be
	 * null because equals is called on it, and a non-numeric total makes Integer.parseInt throw
	 * NumberFormatException. The list is refreshed even when no id matches.
	 */
	public void setDianZan(String worker_id)
	{
		if (ObjTool.isNotNull(list)) 
		{
			for(int i=0,len=list.size();i<len;i++)
			{
				CanTingStaffStruct tmp=list.get(i);
				if(worker_id.equals(tmp.getId()))
				{
					tmp.setIs_sup(1);
					String total=tmp.getTotal();
					if(ObjTool.isNotNull(total))
					{
						tmp.setTotal((Integer.parseInt(total)+1)+"");
					}else
					{
						tmp.setTotal("1");
					}
					// The loop stops at the first match, so a repeated id only updates its first
					// occurrence.
					break;
				}
			}
			
			this.notifyDataSetChanged();
		}
	}
	
	public void addDatas(List<CanTingStaffStruct> lists)
	{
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
	
	/**
	 * Implemented by the code that creates the adapter, to handle a support request for the row at
	 * the given position.
	 */
	public interface SupWorder
	{
		public void selectItem(int position);
	}	
	
	
}
