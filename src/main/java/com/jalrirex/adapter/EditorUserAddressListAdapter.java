/*
 * Lists a user's addresses in item_user_address_editor rows showing name, phone and address, plus
 * a delete button. Tapping delete calls deleteAddress, which shows a progress dialog and runs a
 * RequestDataTask against ServerPath.USER_ADDRESS_DELETE. On success the callback removes the
 * entry and redraws the list. One ProgressDialog is created lazily and shared by
 * showProgressDialog and dismissProgressDialog.
 */
package com.jalrirex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.UserAddress;
import com.jalrirex.model.request.AddressDeleteReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;

import java.util.List;

public class EditorUserAddressListAdapter extends BaseAdapter {
	private Context mContext;
	private List<UserAddress> list;
	/**
	 * Created on first use and reused for every delete request.
	 */
	private ProgressDialog progressDialog;
	public EditorUserAddressListAdapter(List<UserAddress> list, Context context) {
		this.list = list;
		mContext = context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_address_editor, null);
			holder = new ViewHolder();
			holder.user_address = (TextView) convertView.findViewById(R.id.user_address);
			holder.user_phone = (TextView) convertView.findViewById(R.id.user_phone);
			holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
			holder.delete_address = (TextView) convertView.findViewById(R.id.delete_address);
			convertView.setTag(holder);
		}
		// The holder is read from the tag on both paths, including a row just inflated above.
		holder = (ViewHolder) convertView.getTag();
		holder.delete_address.setOnClickListener(null);
		final UserAddress userAddress = list.get(position);
		// A new listener is bound on each call, so a recycled button deletes the address it now
		// shows (captured as userAddress), not the one it showed before.
		holder.delete_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.e("delete address: " + userAddress.getId());
				deleteAddress(position, userAddress.getId());

			}
		});
		holder.user_address.setText(userAddress.getAddress());
		holder.user_phone.setText(userAddress.getMobile());
		holder.user_name.setText(userAddress.getName());
		return convertView;
	}

	class ViewHolder {
		private TextView user_address;
		private TextView user_phone;
		private TextView user_name;
		private TextView delete_address;
	}

	/**
	 * On success the address with id uoid is removed locally and the list is redrawn. On error the
	 * list is unchanged. Both paths close the dialog and show the message from obj[0], which is
	 * cast to ObjResult.
	 */
	private void deleteAddress(final int index, final String uoid) {
		showProgressDialog();
		// The request carries the fixed string "app", the current op auth from UserUtil and the
		// address id.
		new RequestDataTask(new NetCallBack() {

			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				// Removal matches by id instead of using index, so the right entry is removed even
				// if the list changed while the request ran; only the first match is removed.
				for (int i = 0; i < list.size(); i++) {
					if (uoid.equals(list.get(i).getId())) {
						list.remove(i);
						break;
					}
				}
				notifyDataSetChanged();
				ObjResult result = (ObjResult) obj[0];
				AppTool.tlMsg(mContext, result.getMessage());
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				ObjResult result = (ObjResult) obj[0];
				AppTool.tlMsg(mContext, result.getMessage());
			}
		}).execute(ServerPath.USER_ADDRESS_DELETE, new AddressDeleteReq("app", UserUtil.getOpAuth(), uoid));
	}
	protected void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(mContext);
		}
		progressDialog.setMessage("数据处理中,请稍后...");
		// Cancelable, so the user can close the dialog before the callback arrives.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	protected void dismissProgressDialog() {
		// Checked so that calling dismiss with no dialog open, or a second time, does nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
