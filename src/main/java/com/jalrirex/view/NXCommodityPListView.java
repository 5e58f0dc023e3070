/*
 * Shows a pull-to-refresh list of commodities for a category and subcategory, fetched page by page
 * through NXCommodityListTask. initCatID or a pull-down resets currPage to 1 and loads with
 * conListRefreshCallBack, which replaces the contents of conList; a pull-up increments currPage
 * and loads with conListLoadMoreCallBack, which appends to it. Both callbacks share conList and
 * currPage and finish in showList, which builds the adapter once over conList and afterwards only
 * notifies it. After each load the list size is compared with 15 items per page to decide whether
 * pull-up stays available.
 */
package com.jalrirex.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.jalrirex.adapter.CommodityListAdapter;
import com.jalrirex.async.NXCommodityListTask;
import com.jalrirex.model.Commodity;
import com.jalrirex.ocp.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class NXCommodityPListView extends BaseFrameLayout {

    private Context mContext = null;

    private PullToRefreshListView pullToRefreshListView = null;

    public String typeid;

    public String sortId;//typeid	商品分类ID	sortid	商品二级分类ID

    /**
     * 1-based page number sent with each request; it is changed before the request starts, so the
     * callbacks see the page that was just asked for.
     */
    private int currPage = 1;

    /**
     * Single backing list shared with the adapter; a refresh clears and refills it in place so the
     * adapter keeps working on the same object.
     */
    private List<Commodity> conList = new ArrayList<Commodity>();

    private CommodityListAdapter conListAdapter = null;

    /**
     * Set true by the first successful refresh and not cleared in this class; initCatID reloads
     * only while it is false.
     */
    public boolean isLoading = false;

    public NXCommodityPListView(Context context) {
        super(context);
        init(context);
    }

    public NXCommodityPListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NXCommodityPListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View convertView = LayoutInflater.from(this.mContext).inflate(R.layout.view_p_conlist, this);
        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.pullToRefreshListView);
        loadingView = convertView.findViewById(R.id.loading_view);
        // Both directions start enabled; the callbacks later drop to pull-from-start when a page
        // comes back short.
        pullToRefreshListView.setMode(Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener2(pullToRefreshListView));
        pullToRefreshListView.setOnItemClickListener(new ListViewItemOnClickLIster());
    }

    public void initCatID(String tid, String sid) {
        if (!isLoading) {
            this.typeid = tid;
            this.sortId = sid;
            currPage = 1;
            showLoading(loadingView);
            loadData(conListRefreshCallBack);
        }
    }

    private void loadData(NetCallBack netCallBack) {
        new NXCommodityListTask(netCallBack).execute(null, currPage, "n", typeid, sortId);
    }

    /**
     * List item click listener; clicks are ignored.
     */
    class ListViewItemOnClickLIster implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        }
    }

    class MyOnRefreshListener2 implements OnRefreshListener2<ListView> {
        private PullToRefreshListView mPtflv;

        public MyOnRefreshListener2(PullToRefreshListView ptflv) {
            mPtflv = ptflv;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The pull-down header shows the time of this refresh, formatted with abbreviated date
            // and time for the device locale.
            String label = DateUtils.formatDateTime(mContext.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            currPage = 1;
            loadData(conListRefreshCallBack);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Incremented before the request; conListLoadMoreCallBack.onError undoes it if the
            // load fails.
            currPage++;
            loadData(conListLoadMoreCallBack);
        }
    }

    NetCallBack conListRefreshCallBack = new NetCallBack() {

        @Override
        public void onSuccess(Object... obj) {
            isLoading = true;
            disLoading(loadingView);
            pullToRefreshListView.onRefreshComplete();
            if (ObjTool.isNotNull(obj)) {
                conList.clear();
                conList.addAll((List<Commodity>) obj[0]);
                showList();
            }
            // A full set holds 15 items per page: on page 1, 12 items is below 15 so pull-up is
            // turned off, while 15 items keeps both directions on.
            if (conList.size() < (currPage * 15)) {
                pullToRefreshListView.setMode(Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(Mode.BOTH);
            }
        }

        @Override
        public void onError(Object... obj) {
            disLoading(loadingView);
            pullToRefreshListView.onRefreshComplete();
            AppTool.tsMsg(mContext, obj[0] + "");
        }
    };

    NetCallBack conListLoadMoreCallBack = new NetCallBack() {

        @Override
        public void onSuccess(Object... obj) {
            pullToRefreshListView.onRefreshComplete();
            if (ObjTool.isNotNull(obj)) {
                conList.addAll((List<Commodity>) obj[0]);
                showList();
            }
            // Same 15-per-page test, e.g. page 3 with 41 items (below 45) turns pull-up off; with
            // no else branch, a full page leaves the mode as it was.
            if (conList.size() < (currPage * 15)) {
                pullToRefreshListView.setMode(Mode.PULL_FROM_START);
            }
        }

        @Override
        public void onError(Object... obj) {
            pullToRefreshListView.onRefreshComplete();
            // A failed pull-up asks for the same page again next time.
            currPage--;
            AppTool.tsMsg(mContext, obj[0] + "");
        }
    };

    public void showList() {
        // The adapter is created once over conList; later calls only notify it, which relies on
        // conList still being the list the adapter holds.
        if (conListAdapter == null) {
            conListAdapter = new CommodityListAdapter(conList, mContext);
            pullToRefreshListView.setAdapter(conListAdapter);
        } else {
            conListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list the callbacks modify, not a copy.
     */
    public List<Commodity> getConList() {
        return conList;
    }

    public void setConList(List<Commodity> conList) {
        this.conList = conList;
    }
}
