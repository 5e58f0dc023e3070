/*
 * Binds ChengDuQuanBean posts to rows of the list_item_chengduquan layout, showing the title, user
 * name, a labelled publish date, the view count and the comment count. getView reuses rows through
 * a ViewHolder kept as the view's tag. The static getCutSummary shortens text to 35 characters
 * plus an ellipsis.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.model.ChengDuQuanBean;
import com.jalrirex.ocp.app.R;
import com.ocean.util.DateTool;
import com.ocean.util.ObjTool;

import java.util.List;

public class ChengDuQuanListAdapter extends BaseAdapter {
	private List<ChengDuQuanBean> list;
	private Context mContext;
	public ChengDuQuanListAdapter(List<ChengDuQuanBean> list,Context mContext) {
		super();
		this.list = list;
		this.mContext=mContext;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChengDuQuanBean data=list.get(position);
		ViewHolder holder = null;
		// When there is no view to reuse, inflate a row and look up its five text views once.
		// Later binds of that row read them back from the tag.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_chengduquan,null );
			holder = new ViewHolder();
			holder.title=(TextView)convertView.findViewById(R.id.title);
			holder.username=(TextView)convertView.findViewById(R.id.username);
			holder.addtime=(TextView)convertView.findViewById(R.id.addtime);
			holder.views=(TextView)convertView.findViewById(R.id.views);
			holder.comments=(TextView)convertView.findViewById(R.id.comments);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.title.setText(data.getTitle());
		holder.username.setText(data.getUsername());
		// getAddtime is treated as seconds. 1000L turns the product into long milliseconds, so
		// 1,500,000,000 becomes 1,500,000,000,000 without int overflow, before DateTool formats it
		// with the yyyy-MM-dd pattern.
		holder.addtime.setText("发表于："+DateTool.parseDateString(data.getAddtime()*1000L,"yyyy-MM-dd"));
		holder.views.setText(data.getViews());
		holder.comments.setText(data.getComments());
		return convertView;
	}
	class ViewHolder{
		TextView title;//标题
		TextView username;
		TextView addtime;//发布时间
		TextView views;//阅读
		TextView comments;//评论
	}
	
	/**
	 * Returns null for input rejected by ObjTool.isNotNull, the input unchanged when it is 35
	 * characters or fewer, and otherwise its first 35 characters followed by "...". A 50-character
	 * string therefore yields 38 characters. Lengths count UTF-16 units.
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
