/*
 * Each row stores its four views in a holder kept in its tag when it is first inflated. Every call
 * then fills the commenter's name, the comment text, a formatted time and the avatar, loaded with
 * the app's rounded-image options.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.ZaZhiCommentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.DateTool;

import java.util.List;

/** 文章评论列表 */
public class ZaZhiCommentAdapter extends BaseListAdapter<ZaZhiCommentStruct> {
	public ZaZhiCommentAdapter(List<ZaZhiCommentStruct> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ZaZhiCommentStruct data = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_commentlist, null);
			holder = new ViewHolder();
			holder.userNameTv = (TextView) convertView.findViewById(R.id.username_tv);
			holder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
			holder.createTimeTv = (TextView) convertView.findViewById(R.id.create_time_tv);
			holder.thumbIv = (ImageView) convertView.findViewById(R.id.thumb_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.userNameTv.setText(data.getUsername());
		holder.contentTv.setText(data.getContent());
		// create_time is taken as seconds and turned into milliseconds. The long literal keeps the
		// product in long even if the getter returns int: for example, 3,000,000 seconds gives
		// 3,000,000,000 ms, which is beyond int's range.
		holder.createTimeTv.setText(DateTool.parseDateString(data.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
		CustomApplication.instance.getImageLoader().displayImage(data.getAvatar(), holder.thumbIv, CustomApplication.optionsCircleRount, CustomApplication.afdListener);
		return convertView;
	}

	static class ViewHolder {
		TextView userNameTv;
		TextView contentTv;
		TextView createTimeTv;
		ImageView thumbIv;
	}
}
