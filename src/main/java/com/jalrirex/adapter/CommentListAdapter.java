/*
 * Binds CommentStruct records to rows of list_item_commentlist, showing the commenter's name, the
 * content, a date and an avatar displayed with the circular image options of the application's
 * shared image loader. Rows are reused through a ViewHolder stored as the view's tag. The adapter
 * reads the caller's list by reference and never changes it.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.CommentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.DateTool;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {	
	private List<CommentStruct> list;	
	private Context context;

	public CommentListAdapter(List<CommentStruct> list,Context context) {		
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
		// Inflating and caching the four child views happens only for new rows. Reused rows take
		// their holder from the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_commentlist,null );
			holder = new ViewHolder();
			holder.userNameTv=(TextView)convertView.findViewById(R.id.username_tv);
			holder.contentTv=(TextView)convertView.findViewById(R.id.content_tv);
			holder.createTimeTv=(TextView)convertView.findViewById(R.id.create_time_tv);
			holder.thumbIv = (ImageView)convertView.findViewById(R.id.thumb_iv);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		CommentStruct data=list.get(position);
		holder.userNameTv.setText(data.getUsername());
		holder.contentTv.setText(data.getContent());
		// getCreat_at is taken as seconds and multiplied by 1000L into long milliseconds, then
		// formatted with the yyyy-MM-dd pattern.
		holder.createTimeTv.setText(DateTool.parseDateString(data.getCreat_at()*1000L, "yyyy-MM-dd"));
		
		// The avatar is requested on every bind without a check on the value, so a reused row's
		// image view is handed to the loader together with this row's avatar.
		CustomApplication.instance.getImageLoader().displayImage(data.getAvatar(),holder.thumbIv,CustomApplication.optionsCircleRount,CustomApplication.afdListener);
		
		return convertView;
	}

	class ViewHolder{
		TextView userNameTv;//评论者昵称
		TextView contentTv;//评论者内容
		TextView createTimeTv;//评论时间
		ImageView thumbIv;//评论者头像
	}
}
