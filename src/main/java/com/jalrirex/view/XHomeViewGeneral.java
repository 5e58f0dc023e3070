/*
 * Shows a pull-to-refresh list of items fetched from the server 15 at a time. Pulling the header
 * resets to page 1 and clears the adapter. Pulling the footer moves to the next page. Both paths
 * call loadBtmConData with btmListCallBack, which ends the refresh animations and appends the page
 * to the adapter. fillBtmConListData turns load-more off when a page holds fewer than 15 items.
 * Tapping an item opens ZaZhiDetailActivity with the item's id and an isGeneral flag.
 */
package com.jalrirex.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrirex.activity.ZaZhiDetailActivity;
import com.jalrirex.adapter.ZaZhiItemAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ZaZhiItemStruct;
import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.model.request.ChaXuListReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.ocp.app.R;
import com.ocean.view.PullToRefreshView;
import com.ocean.net.NetCallBack;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.util.ArrayList;
import java.util.List;

public class XHomeViewGeneral extends BaseFrameLayout implements View.OnClickListener {

    private PullToRefreshView mPullRefreshScrollView = null; // 下拉刷新 滚动view

    private List<ZaZhiStruct> allGalleryList = new ArrayList<ZaZhiStruct>();
    /**
     * Once a load succeeds, this field points to the list from the last result, not the list first
     * given to the adapter.
     */
    private List<ZaZhiItemStruct> allBtmConList = new ArrayList<ZaZhiItemStruct>();
    private ListView btmConListView;

    private ZaZhiItemAdapter btmListAdapter;
    /**
     * Becomes true after the first successful load; from then on loadData no longer starts a
     * header refresh itself.
     */
    public boolean isPullFresh = false;
    /**
     * Page numbers start at 1; only loadAddData resets the value.
     */
    private int currPage = 1;

    public XHomeViewGeneral(Context context) {
        super(context);
        init(context);
    }

    public XHomeViewGeneral(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XHomeViewGeneral(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        pageName = "茶叙动态";

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_homeview_general, this);

        mPullRefreshScrollView = ((PullToRefreshView) findViewById(R.id.scroll_v));
        mPullRefreshScrollView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            public void onHeaderRefresh(PullToRefreshView view) {
                loadAddData();
            }
        });
        mPullRefreshScrollView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            public void onFooterRefresh(PullToRefreshView view) {
                // The page is advanced before the request, and the list is cleared so that only
                // the new page's items are passed on.
                currPage++;
                allBtmConList.clear();
                loadBtmConData(btmListCallBack);
            }
        });

        // 更多频道 列表
        btmConListView = (ListView) view.findViewById(R.id.channel_lv);
        btmConListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGeneral", true);

                // The id comes from the adapter item at the tapped position, so it matches what is
                // shown even after pages have been appended.
                bundle.putString("id", btmListAdapter.getItem(position).getId());
                TranTool.toAct(mContext, ZaZhiDetailActivity.class, bundle);
            }
        });
        btmListAdapter = new ZaZhiItemAdapter(allBtmConList, mContext);
        btmConListView.setAdapter(btmListAdapter);

    }

    @Override
    public void onClick(View v) {

    }

    public void loadData(String pageName) {
        this.pageName = pageName;
        // Until the first success, calling loadData plays the header refresh, which in turn calls
        // loadAddData through the header listener.
        if (!isPullFresh) {
            mPullRefreshScrollView.headerRefreshing();
        }
    }

    private void loadAddData() {
        // A full reload starts from page 1 with the adapter and both lists empty, so old items do
        // not remain above the new first page.
        currPage = 1;

        btmListAdapter.clearData();

        allGalleryList.clear();
        allBtmConList.clear();
        // 更多频道
        loadBtmConData(btmListCallBack);
    }

    // 更多频道 回调
    NetCallBack btmListCallBack = new NetCallBack() {

        @Override
        public void onSuccess(Object... obj) {
            // Both animations are ended because the same callback serves header and footer
            // refreshes.
            isPullFresh = true;
            mPullRefreshScrollView.onHeaderRefreshComplete();
            mPullRefreshScrollView.onFooterRefreshComplete();

            ListResult<ZaZhiItemStruct> mlistResult = (ListResult<ZaZhiItemStruct>) obj[0];

            // With a null result or empty data, allBtmConList keeps the contents it was left with,
            // which are empty because both refresh paths clear it first; fillBtmConListData then
            // gets an empty list and turns load-more off.
            if (mlistResult != null && ObjTool.isNotNull(mlistResult.getData())) {
                allBtmConList = mlistResult.getData();
            }
            fillBtmConListData(allBtmConList);
        }

        @Override
        public void onError(Object... obj) {
            mPullRefreshScrollView.onHeaderRefreshComplete();
            mPullRefreshScrollView.onFooterRefreshComplete();
        }
    };

    private void loadBtmConData(NetCallBack netCallBack) {
        // The page size of 15 must match the threshold in fillBtmConListData, or load-more will
        // turn off too early or stay on.
        new RequestDataTask(netCallBack).execute(ServerPath.CHENGPIN_GENERAL_LIST, new ChaXuListReq("create_time", currPage, 15));
    }

    // 设置列表数据, 不足一页时关闭加载更多
    public void fillBtmConListData(List<ZaZhiItemStruct> btmList) {
        if (!ObjTool.isNotNull(btmList)) {
            mPullRefreshScrollView.setEnablePullLoadMoreDataStatus(false);
        } else {
            btmListAdapter.addDatas(btmList);
            // Example: a page of 15 items keeps load-more on and a page of 9 turns it off; when
            // the last page holds exactly 15, the following empty page turns it off.
            if (btmList.size() < 15) {
                mPullRefreshScrollView.setEnablePullLoadMoreDataStatus(false);
            } else {
                mPullRefreshScrollView.setEnablePullLoadMoreDataStatus(true);
            }
        }
    }

}
