/*
 * Shows ContentStruct entries as grid tiles, each with a title, a thumbnail and a video badge.
 * getView reuses recycled tiles through a Holder kept in the view tag, sizes the thumbnail from
 * the screen width, and shows the badge only when the entry has a video URL. getItem returns the
 * position itself, not the entry.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.List;

public class GridVideoAdpter extends BaseAdapter {

	private List<ContentStruct> data = null;
	private Context context = null;
	
	private LayoutInflater inflater= null;
	
	public GridVideoAdpter(Context context,List<ContentStruct> data){
		this.data = data;
		this.context = context;
		
		this.inflater = LayoutInflater.from(context);
		
	}
	
	@Override
	public int getCount() {
		// Zero whenever ObjTool.isNotNull rejects the list, so no tile is requested and data.get
		// is not reached.
		return ObjTool.isNotNull(this.data)?this.data.size():0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder = null;
		// The Holder is created once per inflated tile and stored as its tag; recycled tiles read
		// it back instead of looking up the three children again.
		if(null == convertView ){
			convertView = inflater.inflate(R.layout.list_item_conlist_video, null);
			holder = new Holder();
			
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.thumb_iv = (ImageView) convertView.findViewById(R.id.thumb_iv);
			holder.video_flag_iv = (ImageView) convertView.findViewById(R.id.video_flag_iv);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}

		// Width is half of the screen width less 30dp and height three-eighths of it, a 4:3 ratio;
		// on a 1080px screen where 30dp is 90px this gives (1080-90)/2 = 495 by 990*3/8 = 371 px.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((PhoneUtil.getDMWidth(context) - PhoneUtil.dip2px(context, 30.0F))/2, (PhoneUtil.getDMWidth(context) - PhoneUtil.dip2px(context, 30.0F))*3/8);
		holder.thumb_iv.setLayoutParams(params);

		holder.title.setText(data.get(position).getTitle());
		
		CustomApplication.instance.getImageLoader().displayImage(data.get(position).getThumb(),
				holder.thumb_iv, CustomApplication.options,CustomApplication.afdListener); 
		
		// Both branches set visibility because a recycled tile may still carry the badge state of
		// its previous entry.
		if(ObjTool.isNotNull(data.get(position).getVideourl())){
			holder.video_flag_iv.setVisibility(View.VISIBLE); 
		}else{
			holder.video_flag_iv.setVisibility(View.GONE); 	
		}
		
		return convertView;
	}
	
	private class Holder{
		
		TextView title = null;
		ImageView thumb_iv = null;
		ImageView video_flag_iv = null;
	}
	

}
