/*
 * Binds ContentStruct items to list_item_conlist rows, always in the text block: title, summary
 * cut by getCutSummary, add date, source, marker icons and thumbnail. getView inflates only when
 * no recycled row is passed in, and otherwise reuses the ViewHolder kept in that row's tag. Icon
 * choice checks the topic flag first, then the item's isVideo result, then content type "2".
 * Thumbnails load through the shared CustomApplication image loader with its common options and
 * listener.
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

public class ConListNewAdapter extends BaseAdapter {

	private List<ContentStruct> list;
	private Context context;

	public ConListNewAdapter(List<ContentStruct> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the ContentStruct at that position, with no fallback value.
	 */
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Every row reports id 0.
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
			holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.summaryTv = (TextView) convertView
					.findViewById(R.id.summary_tv);
			holder.updateTimeTv = (TextView) convertView
					.findViewById(R.id.updatetime_tv);
			holder.type = (ImageView) convertView.findViewById(R.id.type);
			holder.type2 = (ImageView) convertView.findViewById(R.id.type2);
			holder.type3 = (ImageView) convertView.findViewById(R.id.type3);
			holder.thumbIv = (ImageView) convertView
					.findViewById(R.id.thumb_iv);
			holder.sourceTv = (TextView) convertView
					.findViewById(R.id.tv_source);

			holder.imageView0 = (ImageView) convertView
					.findViewById(R.id.imageView0);
			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) convertView
					.findViewById(R.id.imageView2);
			// Picture slots are sized at a third of (screen width minus dip2px(30)) wide and a
			// quarter of it high; they are set up even though this adapter always hides the
			// picture block.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(PhoneUtil.getDMWidth(context) - PhoneUtil.dip2px(context,
							30)) / 3, (PhoneUtil.getDMWidth(context) - PhoneUtil
							.dip2px(context, 30)) / 4);
			holder.imageView2.setLayoutParams(params);
			params.setMargins(0, 0, PhoneUtil.dip2px(context, 5), 0);
			holder.imageView0.setLayoutParams(params);
			holder.imageView1.setLayoutParams(params);

			holder.image_title_tv = (TextView) convertView
					.findViewById(R.id.image_title_tv);
			holder.image_linearLayout = (LinearLayout) convertView
					.findViewById(R.id.image_linearLayout);
			holder.text_relativeLyout = (RelativeLayout) convertView
					.findViewById(R.id.text_relativeLyout);

			// The holder kept in the tag lets recycled rows skip the view lookups above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The text block is always shown, so content type "3" items are drawn as text rows here as
		// well.
		holder.text_relativeLyout.setVisibility(View.VISIBLE);
		holder.image_linearLayout.setVisibility(View.GONE);
		holder.titleTv.setText(data.getTitle());
		holder.summaryTv.setText(getCutSummary(data.getDescription()));
		// The date shown comes from getAdddate, not getUpdateTime.
		holder.updateTimeTv.setText(data.getAdddate());
		// The source is reset to empty when missing, so a recycled row does not keep the previous
		// item's source.
		if (ObjTool.isNotNull(data.getCopyfrom())) {
			holder.sourceTv.setText(data.getCopyfrom());
		} else {
			holder.sourceTv.setText("");
		}

		// A topic flag of "1" wins over every other check: only the first icon shows, with the
		// topic drawable.
		if ("1".equals(data.getIsTopic())) {
			holder.type.setImageResource(R.drawable.bs_icon_ht);
			holder.type.setVisibility(View.VISIBLE);
			holder.type2.setVisibility(View.GONE);
			holder.type3.setVisibility(View.GONE);
		} else {
			// 新闻
			if (data.isVideo()) {
				// When isVideo is true, the video icon takes the first slot and the other two are
				// hidden and cleared, whatever the content type.
				holder.type.setImageResource(R.drawable.video_icon);
				holder.type.setVisibility(View.VISIBLE);
				holder.type2.setVisibility(View.GONE);
				holder.type3.setVisibility(View.GONE);
				holder.type2.setImageBitmap(null);
				holder.type3.setImageBitmap(null);
			} else {
				// Otherwise only type "2" sets icons, from the picture, audio and video fields;
				// other types clear all three images and keep their visibility.
				if (data.getContenttype().equals("2")) {
					// 图片
					if (ObjTool.isNotNull(data.getPictureurls())) {
						holder.type.setImageResource(R.drawable.tuji_icon);
						holder.type.setVisibility(View.VISIBLE);
					} else {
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
				} else {
					holder.type.setImageBitmap(null);
					holder.type2.setImageBitmap(null);
					holder.type3.setImageBitmap(null);
				}
			}

		}
		// The thumbnail loads only when a URL is present; otherwise it is hidden instead of
		// keeping a recycled image.
		if (ObjTool.isNotNull(data.getThumb())) {
			holder.thumbIv.setVisibility(View.VISIBLE);
			CustomApplication.instance.getImageLoader().displayImage(
					data.getThumb(), holder.thumbIv, CustomApplication.options,
					CustomApplication.afdListener);
		} else {
			holder.thumbIv.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Text over 35 characters is cut to 35 plus "...", so 40 characters give 38; shorter text is
	 * returned as is, and rejected input gives null.
	 */
	public static String getCutSummary(String zy) {
		String result = null;
		if (ObjTool.isNotNull(zy)) {
			if (zy.length() > 35) {
				result = zy.substring(0, 35) + "...";
			} else {
				result = zy;
			}
		}
		return result;
	}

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
