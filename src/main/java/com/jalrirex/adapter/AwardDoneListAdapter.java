/*
 * Binds a list of AwardStruct records into rows that show a title, source info, a status value, an
 * optional return code and a thumbnail. Rows whose fre_return_code is present and whose fre_ifget
 * equals "0" get a tappable refresh view. A tap shows a progress dialog and starts
 * FreshNewCodeTask with the row's fre_id and the user's auth value. The freshNewCode callback then
 * closes the dialog and, on success, puts the returned record at the matching position of the
 * stored list and redraws. The list passed to the constructor is the one edited, so the caller
 * sees the replacement.
 */
package com.jalrirex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.async.FreshNewCodeTask;
import com.jalrirex.model.AwardStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.List;

public class AwardDoneListAdapter extends BaseAdapter {
    private List<AwardStruct> list;
    private Context context;
    /**
     * Created on the first refresh and reused for later ones, so one dialog serves every row of
     * this adapter.
     */
    ProgressDialog progressDialog;


    public AwardDoneListAdapter(List<AwardStruct> list, Context context) {
        this.list = list;
        this.context = context;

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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;

        // Child views are looked up only when a new row is inflated; recycled rows get them back
        // from the ViewHolder kept in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_award_done_conlist, null);
            vh = new ViewHolder();
            vh.titleTv = (TextView) view.findViewById(R.id.title_tv);
            vh.sourceTv = (TextView) view.findViewById(R.id.source_tv);
            vh.ztTv = (TextView) view.findViewById(R.id.zt_tv);
            vh.returnCodeTv = (TextView) view.findViewById(R.id.return_code_tv);
            vh.yzmTilTv = (TextView) view.findViewById(R.id.yzm_til_tv);
            vh.freshCodeTv = (TextView) view.findViewById(R.id.get_tv);
            vh.thumbIv = (ImageView) view.findViewById(R.id.thumb_iv);

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        AwardStruct data = list.get(position);
        vh.titleTv.setText(data.fa_title);
        vh.sourceTv.setText(data.frig_way_info);
        // Joining with an empty string turns the value into text whatever its type.
        vh.ztTv.setText("" + data.frig_ifget_info);
        // The code label and the code value are shown or hidden together, and both are reset on
        // every bind so a recycled row never keeps a previous row's code.
        if (ObjTool.isNotNull(data.fre_return_code)) {
            vh.yzmTilTv.setVisibility(View.VISIBLE);
            vh.returnCodeTv.setVisibility(View.VISIBLE);
            vh.returnCodeTv.setText(data.fre_return_code);
        } else {
            vh.yzmTilTv.setVisibility(View.GONE);
            vh.returnCodeTv.setVisibility(View.GONE);
        }

        // All three conditions must hold. For example, a code with fre_ifget "0" shows the refresh
        // view, while the same code with fre_ifget "1" hides it.
        if (ObjTool.isNotNull(data.fre_return_code)
                && ObjTool.isNotNull(data.fre_ifget) && "0".equalsIgnoreCase(data.fre_ifget)) {
            vh.freshCodeTv.setVisibility(View.VISIBLE);
            // The record is kept on the view so the click handler reads the row's current record;
            // binding a recycled row overwrites the tag.
            vh.freshCodeTv.setTag(data);
            vh.freshCodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AwardStruct doneData = (AwardStruct) v.getTag();
                    doFresh(doneData);
                }
            });
        } else {
            vh.freshCodeTv.setVisibility(View.GONE);
        }
        // The thumbnail is loaded through the application's shared image loader with the goods
        // display options.
        CustomApplication.instance.getImageLoader().displayImage(data.fa_pic_small,
                vh.thumbIv,
                CustomApplication.optionsGoods,
                CustomApplication.afdListener);


        return view;
    }




    /**
     * Shows the dialog before starting the task; the dialog is closed in either branch of
     * freshNewCode.
     */
    void doFresh(AwardStruct doneData) {
        showProgressDialog("验证码刷新中...");
        // Arguments go in the order fre_id, then auth value, and the result comes back through
        // freshNewCode.
        new FreshNewCodeTask(freshNewCode).execute(doneData.fre_id, UserUtil.getOpAuth());
    }


    NetCallBack freshNewCode = new NetCallBack() {

        @Override
        public void onSuccess(Object... obj) {
            dismissProgressDialog();
            // The list is changed only when a result arrives, and obj[0] must be an AwardStruct
            // for the cast to succeed.
            if (ObjTool.isNotNull(obj)) {
                AwardStruct doneData = (AwardStruct) obj[0];
                replaceData(doneData);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object... obj) {
            dismissProgressDialog();
            // The first error argument is turned into text and shown as a toast.
            AppTool.tsMsg(context, obj[0] + "");
        }
    };

    /**
     * Finds the first entry whose fre_id matches, ignoring case, then removes it and inserts the
     * new record at the same index so the row keeps its place. For ids [a, b, c] and a returned b,
     * index 1 is replaced. With no match the list stays unchanged.
     */
    private void replaceData(AwardStruct doneData) {
        if (doneData != null) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (doneData.fre_id.equalsIgnoreCase(list.get(i).fre_id)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                list.remove(index);
                list.add(index, doneData);
            }
        }
    }

    class ViewHolder {
        TextView titleTv;
        TextView sourceTv;
        TextView ztTv;
        TextView returnCodeTv;
        TextView yzmTilTv;
        TextView freshCodeTv;
        ImageView thumbIv;
    }


    /**
     * The message is replaced on each call, and the dialog can be cancelled by the user.
     */
    protected void showProgressDialog(String msg) {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Closes the dialog only when it exists and is showing, so a call before any show or a second
     * call does nothing.
     */
    protected void dismissProgressDialog() {

        if (progressDialog != null
                && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
