/*
 * Binds a list of ContentStruct items to rows of list_item_conlist, a layout that holds both a
 * three-picture block and a text block with a thumbnail and up to three small marker icons.
 * getView inflates a row only when no recycled view is passed in, and caches the row's views in a
 * ViewHolder stored as the view tag. It then picks the block by content type: "3" shows the title
 * and pictures, and any other type shows the title, shortened summary, update time, source and
 * icons. Pictures and thumbnails load through the shared image loader on CustomApplication with
 * its common options and listener, and getCutSummary is a public static helper that shortens the
 * description.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.List;

public class ConListAdapter extends BaseAdapter {

	/**
	 * The caller's list, held by reference and not copied; getCount and getView read it directly.
	 */
	private List<ContentStruct> list;
	private Context context;

	public ConListAdapter(List<ContentStruct> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the item, or the Integer 0 when ObjTool.isNotNull rejects the list, so callers must
	 * check the type before casting.
	 */
	public Object getItem(int position) {
		return ObjTool.isNotNull(list) ? list.get(position) : 0;
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final ContentStruct data = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_conlist, null);
			holder = new ViewHolder();
			holder.titleTv = (TextView) convertView
					.findViewById(R.id.title_tv);
			holder.summaryTv = (TextView) convertView
					.findViewById(R.id.summary_tv);
			holder.updateTimeTv = (TextView) convertView
					.findViewById(R.id.updatetime_tv);
			holder.type = (ImageView) convertView.findViewById(R.id.type);
			holder.type2 = (ImageView) convertView.findViewById(R.id.type2);
			holder.type3 = (ImageView) convertView.findViewById(R.id.type3);
			holder.thumbIv = (ImageView) convertView
					.findViewById(R.id.thumb_iv);
			holder.sourceTv = (TextView) convertView.findViewById(R.id.tv_source);
			
			holder.imageView0 = (ImageView) convertView.findViewById(R.id.imageView0);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
			// Each picture slot is one third of (screen width minus dip2px(30)) wide and one
			// quarter of it high; for example, if getDMWidth gives 1080 and dip2px gives 90, then
			// 990 / 3 = 330 wide and 990 / 4 = 247 high after integer division.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((PhoneUtil
					.getDMWidth(context) - PhoneUtil.dip2px(context, 30)) / 3,(PhoneUtil
							.getDMWidth(context) - PhoneUtil.dip2px(context, 30)) / 4);
			// imageView2 gets a copy made before the margin is set, so the last slot has no right
			// margin while the first two keep the dip2px(context, 5) gap set just below.
			holder.imageView2.setLayoutParams(new LinearLayout.LayoutParams(params));
			params.setMargins(0, 0, PhoneUtil.dip2px(context, 5), 0);
			holder.imageView0.setLayoutParams(params);
			holder.imageView1.setLayoutParams(params);
			
			holder.image_title_tv = (TextView) convertView.findViewById(R.id.image_title_tv);
			holder.image_linearLayout = (LinearLayout) convertView.findViewById(R.id.image_linearLayout);
			holder.text_relativeLyout = (RelativeLayout) convertView.findViewById(R.id.text_relativeLyout);
			
			// Storing the holder in the tag lets the else branch reuse the views on recycled rows
			// without calling findViewById again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Content type "3" uses the picture block; every other type, including unknown ones, falls
		// to the text block.
		if(data.getContenttype().equals("3")){
			holder.text_relativeLyout.setVisibility(View.GONE);
			holder.image_linearLayout.setVisibility(View.VISIBLE);
			holder.image_title_tv.setText(data.getTitle());
			if(ObjTool.isNotNull(data.getPictureurls())){
				// At most three URLs are used; with two or one, the remaining slots get an empty
				// URI, so each slot receives a new load request whichever count applies. With no
				// picture list, no request is made for any slot.
				if(data.getPictureurls().size()>=3){
					CustomApplication.instance.getImageLoader().displayImage(data.getPictureurls().get(0).url , holder.imageView0, CustomApplication.options, CustomApplication.afdListener);
					CustomApplication.instance.getImageLoader().displayImage(data.getPictureurls().get(1).url , holder.imageView1, CustomApplication.options, CustomApplication.afdListener);
					CustomApplication.instance.getImageLoader().displayImage(data.getPictureurls().get(2).url , holder.imageView2, CustomApplication.options, CustomApplication.afdListener);
				}else if(data.getPictureurls().size()==2){
					CustomApplication.instance.getImageLoader().displayImage(data.getPictureurls().get(0).url , holder.imageView0, CustomApplication.options, CustomApplication.afdListener);
					CustomApplication.instance.getImageLoader().displayImage(data.getPictureurls().get(1).url , holder.imageView1, CustomApplication.options, CustomApplication.afdListener);
					CustomApplication.instance.getImageLoader().displayImage("" , holder.imageView2, CustomApplication.options, CustomApplication.afdListener);
				}else if(data.getPictureurls().size()==1){
					CustomApplication.instance.getImageLoader().displayImage(data.getPictureurls().get(0).url , holder.imageView0, CustomApplication.options, CustomApplication.afdListener);
					CustomApplication.instance.getImageLoader().displayImage("" , holder.imageView1, CustomApplication.options, CustomApplication.afdListener);
					CustomApplication.instance.getImageLoader().displayImage("" , holder.imageView2, CustomApplication.options, CustomApplication.afdListener);
				}
			}
		}else{
			holder.text_relativeLyout.setVisibility(View.VISIBLE);
			holder.image_linearLayout.setVisibility(View.GONE);
			holder.titleTv.setText(data.getTitle());
			// getCutSummary keeps at most 35 characters plus "..."; a null result is passed to
			// setText, which shows empty text.
			holder.summaryTv.setText(getCutSummary(data.getDescription()));
			holder.updateTimeTv.setText(data.getUpdateTime());
			// The source is reset to empty when missing, so a recycled row does not keep the
			// previous item's source.
			if(ObjTool.isNotNull(data.getCopyfrom())){
				holder.sourceTv.setText(data.getCopyfrom());
			}else{
				holder.sourceTv.setText("");
			}
			
			// A topic flag of "1" wins over content type: only the first icon shows, with the
			// topic drawable.
			if ("1".equals(data.getIsTopic())) {
				holder.type.setImageResource(R.drawable.bs_icon_ht);
				holder.type.setVisibility(View.VISIBLE);
				holder.type2.setVisibility(View.GONE);
				holder.type3.setVisibility(View.GONE);
			} else {
				// 新闻
				if (data.getContenttype().equals("1")) 
				{

					// 专题
					if ("cat_big".equals(data.getSwitch_type())
							|| "cat_small".equals(data.getSwitch_type())) 
					{
						// Content type "1": a switch type of cat_big or cat_small gets the
						// special-topic icon; any other switch type that ObjTool.isNotNull accepts
						// hides the icon, and one it rejects shows the video icon.
						holder.type.setImageResource(R.drawable.bs_icon_zt);
						holder.type.setVisibility(View.VISIBLE);
					} 
					else 
					{
						if(ObjTool.isNotNull(data.getSwitch_type())){
							holder.type.setImageBitmap(null);
							holder.type.setVisibility(View.GONE);
						}else{
							holder.type.setImageResource(R.drawable.video_icon);
							holder.type.setVisibility(View.VISIBLE);
						}
					
					}
					// For type "1" the second and third icons are always hidden and their images
					// cleared.
					holder.type2.setVisibility(View.GONE);
					holder.type3.setVisibility(View.GONE);
					holder.type2.setImageBitmap(null);
					holder.type3.setImageBitmap(null);
				} 
				else if (data.getContenttype().equals("2"))
				{
					// 图片
					if (ObjTool.isNotNull(data.getPictureurls())) 
					{
						// Type "2" decides each icon on its own: picture set, audio and video each
						// show only when their field passes ObjTool.isNotNull.
						holder.type.setImageResource(R.drawable.tuji_icon);
						holder.type.setVisibility(View.VISIBLE);
					} 
					else 
					{
						holder.type.setImageBitmap(null);
						holder.type.setVisibility(View.GONE);
					}
					// 音频图标
					if (ObjTool.isNotNull(data.getAudiourl())) {
						holder.type2.setImageResource(R.drawable.music_icon);
						holder.type2.setVisibility(View.VISIBLE);
					} else {
						holder.type2.setImageBitmap(null);
						holder.type2.setVisibility(View.GONE);
					}
					// 视频图标
					if (ObjTool.isNotNull(data.getVideourl())) {
						holder.type3.setImageResource(R.drawable.video_icon);
						holder.type3.setVisibility(View.VISIBLE);
					} else {
						holder.type3.setImageBitmap(null);
						holder.type3.setVisibility(View.GONE);
					}
				}else if(data.getContenttype().equals("4")){
					// 音频
					holder.type2.setImageResource(R.drawable.music_icon);
					holder.type2.setVisibility(View.VISIBLE);
					// For type "4" the music icon is shown in the second slot; the first and third
					// images are cleared without changing their visibility.
					holder.type.setImageBitmap(null);
					holder.type3.setImageBitmap(null);
				}else{
					// Any other content type clears all three icon images and leaves their
					// visibility unchanged.
					holder.type.setImageBitmap(null);
					holder.type2.setImageBitmap(null);
					holder.type3.setImageBitmap(null);
				}
			}

			// The thumbnail is shown and loaded only when a URL is present; otherwise it is hidden
			// instead of keeping a recycled image.
			if (ObjTool.isNotNull(data.getThumb())) {
				holder.thumbIv.setVisibility(View.VISIBLE);
				CustomApplication.instance.getImageLoader().displayImage(data.getThumb(), holder.thumbIv, CustomApplication.options, CustomApplication.afdListener);
			} else {
				holder.thumbIv.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	/**
	 * Keeps the first 35 characters and appends "..." only when the text is longer than 35: a
	 * 50-character text becomes 38 characters, a 35-character text is returned as is, and input
	 * rejected by ObjTool.isNotNull gives null.
	 */
	public static String getCutSummary(String zy) 
	{
		String result = null;
		if (ObjTool.isNotNull(zy)) 
		{
			if(zy.length() > 35)
			{
				result = zy.substring(0, 35) + "...";
			}
			else
			{
				result = zy;
			}
		} 
		return result;
	}
	
	/**
	 * Views of one row, found once at inflation and reused through the row's tag.
	 */
	class ViewHolder {
		public TextView titleTv;
		public TextView summaryTv;
		public TextView updateTimeTv;
		public TextView hitsTv;
		public ImageView thumbIv;
		public TextView image_title_tv;
		public LinearLayout image_linearLayout;
		public RelativeLayout text_relativeLyout;
		public ImageView imageView0;
		public ImageView imageView1;
		public ImageView imageView2;
		public ImageView type;
		public ImageView type2;
		public ImageView type3;
		public TextView sourceTv;
	}
}
