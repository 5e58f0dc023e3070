/*
 * Shows the menu for one id and week as three collapsible sections of dishes, fetched from the
 * server and rebuilt with new adapters after each successful response. Callers pass the id, the
 * week and which meal to expand through loadData. When that pair is new, or has not been fetched
 * yet, loadData starts the pull-to-refresh header, whose listener empties the three lists and
 * sends the request. listCallBack stores the returned breakfast, lunch and dinner lists and calls
 * fillData, which hides empty sections; setDinnerVisibility then expands the chosen meal and
 * collapses the others. Tapping a section header toggles its list, and tapping a dish opens its
 * detail screen with the dish id.
 */
package com.jalrirex.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.activity.canting.CaiPinDetailActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.adapter.CaiPinWeekListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CaiPinWeekItemStruct;
import com.jalrirex.model.CaiPinWeekStruct;
import com.jalrirex.model.request.GetWeekCaiPinReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 食谱
 */

public class XHomeViewShiPu extends BaseFrameLayout implements View.OnClickListener {
    private PullToRefreshView pullToRefreshView = null;
    private NoScrollListView zaocanListView = null;
    /**
     * Each meal list is always replaced as a whole, by loadRefreshDate or onSuccess, and never
     * added to; fillData wraps whichever list is current in a fresh adapter.
     */
    private List<CaiPinWeekItemStruct> zaocanLists = new ArrayList<CaiPinWeekItemStruct>();
    private CaiPinWeekListAdapter zaocanListAdapter = null;
    private NoScrollListView wucanListView = null;
    private List<CaiPinWeekItemStruct> wucanLists = new ArrayList<CaiPinWeekItemStruct>();
    private CaiPinWeekListAdapter wucanListAdapter = null;
    private NoScrollListView wancanListView = null;
    private List<CaiPinWeekItemStruct> wancanLists = new ArrayList<CaiPinWeekItemStruct>();
    private CaiPinWeekListAdapter wancanListAdapter = null;
    /**
     * Set true by a successful response and set false by loadData when the id or week changes;
     * while it is true, loadData with the same key redraws the stored lists instead of sending a
     * request.
     */
    public boolean isPullFresh = false;
    /**
     * week and id are sent as the request key; dinner picks the meal to expand (0 all, 1 to 3 a
     * single one) and is read by setDinnerVisibility.
     */
    int week = 0;
    int dinner = 0;
    int id = 0;

    private LinearLayout zaocanLayout, wucanLayout, wancanLayout;
    private RelativeLayout zaocanExpand, wucanExpand, wancanExpand;
    private TextView zaocanTv, wucanTv, wancanTv;

    public XHomeViewShiPu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public XHomeViewShiPu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XHomeViewShiPu(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        pageName = "";
        // Inflating with this as the root attaches the layout's views to this frame, so the
        // findViewById calls below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_homeview_shipu, this);
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scroll_v);
        // This listener is the only shown path to loadRefreshDate, both for a user's pull and for
        // the headerRefreshing calls in loadData.
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                loadRefreshDate();
            }
        });
        pullToRefreshView.setEnablePullLoadMoreDataStatus(false);

        zaocanLayout = (LinearLayout)view.findViewById(R.id.zaocan_ll);
        zaocanExpand = (RelativeLayout)view.findViewById(R.id.zaocan_expand);
        zaocanTv = (TextView)view.findViewById(R.id.more_zaocan);
        zaocanListView = (NoScrollListView) view.findViewById(R.id.zaocan_list);
        // The position indexes the adapter that fillData last set on this list, so the id sent to
        // the detail screen, under the key id, belongs to the dish that was tapped.
        zaocanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id",zaocanListAdapter.getItem(position).getId());
                TranTool.toAct(mContext,CaiPinDetailActivity.class,bundle);
            }
        });

        wucanLayout = (LinearLayout)view.findViewById(R.id.wucan_ll);
        wucanExpand = (RelativeLayout)view.findViewById(R.id.wucan_expand);
        wucanTv = (TextView)view.findViewById(R.id.more_wucan);
        wucanListView = (NoScrollListView) view.findViewById(R.id.wucan_list);
        // Same as the zaocan list, but reads the wucan adapter.
        wucanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id",wucanListAdapter.getItem(position).getId());
                TranTool.toAct(mContext,CaiPinDetailActivity.class,bundle);
            }
        });

        wancanLayout = (LinearLayout)view.findViewById(R.id.wancan_ll);
        wancanExpand = (RelativeLayout)view.findViewById(R.id.wancan_expand);
        wancanTv = (TextView)view.findViewById(R.id.more_wancan);
        wancanListView = (NoScrollListView) view.findViewById(R.id.wancan_list);
        // Same as the zaocan list, but reads the wancan adapter.
        wancanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id",wancanListAdapter.getItem(position).getId());
                TranTool.toAct(mContext,CaiPinDetailActivity.class,bundle);
            }
        });

        // All three headers share onClick, which tells them apart by view id.
        zaocanExpand.setOnClickListener(this);
        wucanExpand.setOnClickListener(this);
        wancanExpand.setOnClickListener(this);
    }

    /**
     * Stores the key without sending a request or redrawing. loadData compares against these
     * values, so a later loadData with the same pair takes the already-loaded branch.
     */
    public void setIdAndWeek(int id,int week){
        this.id = id;
        this.week = week;
    }

    /**
     * 需要首次调用使用
     * @param pageName
     * @param id
     * @param week
     * @param dinner 0：显示所有，1：显示早，2：显示中，3：显示晚
     */
    public void loadData(String pageName, int id, int week,int dinner){
        this.pageName = pageName;
        this.dinner = dinner;
        // Example: after setIdAndWeek(5, 3) and no fetch, loadData with id 5 and week 3 finds
        // isPullFresh false and refreshes. After a success, the same call only rebuilds the
        // sections, so a new dinner value takes effect without a request.
        if(this.id == id && this.week == week){// 已经加载过的以此从新排版
            if(!isPullFresh){
                pullToRefreshView.headerRefreshing();
            }else{
                fillData();
            }
        }else{
            // The new pair is stored before the refresh starts, so the request built in loadData()
            // carries it.
            this.id = id;
            this.week = week;
            isPullFresh = false;
            if(!isPullFresh){
                pullToRefreshView.headerRefreshing();
            }
        }
    }

    /**
     * The lists are replaced by empty ones first because onSuccess replaces only the meals the
     * server returns; a meal missing from the response then stays empty instead of showing old
     * dishes. The shown adapters keep their own lists until fillData replaces them.
     */
    private void loadRefreshDate(){
        zaocanLists = new ArrayList<CaiPinWeekItemStruct>();
        wucanLists = new ArrayList<CaiPinWeekItemStruct>();
        wancanLists = new ArrayList<CaiPinWeekItemStruct>();
        loadData();
    }

    private void loadData(){
        // The request runs asynchronously and reports to listCallBack. The area comes from
        // CanTingActivity; week and id come from the fields set by loadData or setIdAndWeek.
        new RequestDataTask(listCallBack).execute(ServerPath.CHENGPIN_WEEK_SHIPU_LIST_NEW, new GetWeekCaiPinReq(CanTingActivity.getArea(), week, id));
    }

    NetCallBack listCallBack = new NetCallBack() {
        @Override
        public void onSuccess(Object... vObject) {
            // Marked as loaded before the data check, so even a response without data lets a later
            // loadData with the same key skip the request.
            isPullFresh = true;
            // The header is closed on both success and error, so the user can pull again.
            pullToRefreshView.onHeaderRefreshComplete();
            // vObject[0] is cast without a check; a different type would throw here.
            SingleResult<CaiPinWeekStruct> result = (SingleResult<CaiPinWeekStruct>) vObject[0];
            if(null != result && null != result.getData()){ // 返回有数据
                CaiPinWeekStruct caiPinWeekStruct = result.getData();
                if(ObjTool.isNotNull(caiPinWeekStruct.getBreakfast())){
                    zaocanLists = caiPinWeekStruct.getBreakfast();
                }
                if(ObjTool.isNotNull(caiPinWeekStruct.getLunch())){
                    wucanLists = caiPinWeekStruct.getLunch();
                }
                if(ObjTool.isNotNull(caiPinWeekStruct.getDinner())){
                    wancanLists = caiPinWeekStruct.getDinner();
                }
                fillData();
            }else{ // 没有数据
                AppTool.tsMsg(mContext, "今天没有菜单");
            }
        }

        @Override
        public void onError(Object... vObject) {
            pullToRefreshView.onHeaderRefreshComplete();
            // On error fillData is not called. The sections keep their previous adapters even
            // though loadRefreshDate has already emptied the lists, and isPullFresh keeps its
            // value.
            ObjResult objResult = (ObjResult) vObject[0];
            if(null != objResult){// 加载失败
                AppTool.tsMsg(mContext, objResult.getMessage());
            }else{
                AppTool.tsMsg(mContext, "数据异常");
            }
        }
    };

    /**
     * Each pass builds new adapters and stores them in the fields the item clicks read, so the
     * clicks and the shown rows stay paired. Sections whose list fails ObjTool.isNotNull are
     * hidden.
     */
    private void fillData() {
        if(ObjTool.isNotNull(zaocanLists)){
            zaocanLayout.setVisibility(VISIBLE);
            zaocanListAdapter = new CaiPinWeekListAdapter(zaocanLists, mContext);
            zaocanListView.setAdapter(zaocanListAdapter);
        }else{
            zaocanLayout.setVisibility(GONE);
        }

        if(ObjTool.isNotNull(wucanLists)) {
            wucanLayout.setVisibility(VISIBLE);
            wucanListAdapter = new CaiPinWeekListAdapter(wucanLists, mContext);
            wucanListView.setAdapter(wucanListAdapter);
        }else{
            wucanLayout.setVisibility(GONE);
        }

        if(ObjTool.isNotNull(wancanLists)) {
            wancanLayout.setVisibility(VISIBLE);
            wancanListAdapter = new CaiPinWeekListAdapter(wancanLists, mContext);
            wancanListView.setAdapter(wancanListAdapter);
        }else{
            wancanLayout.setVisibility(GONE);
        }

        // The expand choice is applied only when at least one meal has dishes; otherwise a toast
        // is shown and the lists keep their current expanded state.
        if(!ObjTool.isNotNull(zaocanLists) && !ObjTool.isNotNull(wucanLists) && !ObjTool.isNotNull(wancanLists)){
            AppTool.tsMsg(mContext, "今天没有菜单");
        }else{
            setDinnerVisibility(dinner);
        }

    }

    /**
     * A header TextView is selected while its list is collapsed. The toggle reads the list's
     * current visibility, so it continues from whatever state setDinnerVisibility or an earlier
     * tap left.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zaocan_expand:
                if(zaocanListView.getVisibility() == VISIBLE){
                    zaocanTv.setSelected(true);
                    zaocanListView.setVisibility(GONE);
                }else{
                    zaocanTv.setSelected(false);
                    zaocanListView.setVisibility(VISIBLE);
                }
                break;
            case R.id.wucan_expand:
                if(wucanListView.getVisibility() == VISIBLE){
                    wucanTv.setSelected(true);
                    wucanListView.setVisibility(GONE);
                }else{
                    wucanTv.setSelected(false);
                    wucanListView.setVisibility(VISIBLE);
                }
                break;
            case R.id.wancan_expand:
                if(wancanListView.getVisibility() == VISIBLE){
                    wancanTv.setSelected(true);
                    wancanListView.setVisibility(GONE);
                }else{
                    wancanTv.setSelected(false);
                    wancanListView.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * 设置三餐的显示关系
     * @param index 0：显示所有，1：显示早，2：显示中，3：显示晚
     */
    private void setDinnerVisibility(int index){
        // Reads the dinner field set by loadData and skips sections whose layout fillData hid.
        // Example: dinner 2 collapses the zaocan and wancan lists with their TextViews selected
        // and expands wucan. A value outside 0 to 3 changes nothing.
        if(dinner == 0){// 默认选项和显示
            if(zaocanLayout.getVisibility() == VISIBLE){
                zaocanTv.setSelected(false);
                zaocanListView.setVisibility(VISIBLE);
            }
            if(wucanLayout.getVisibility() == VISIBLE){
                wucanTv.setSelected(false);
                wucanListView.setVisibility(VISIBLE);
            }
            if(wancanLayout.getVisibility() == VISIBLE){
                wancanTv.setSelected(false);
                wancanListView.setVisibility(VISIBLE);
            }
        }else if(dinner == 1){ // 显示早
            if(zaocanLayout.getVisibility() == VISIBLE){
                zaocanTv.setSelected(false);
                zaocanListView.setVisibility(VISIBLE);
            }
            if(wucanLayout.getVisibility() == VISIBLE){
                wucanTv.setSelected(true);
                wucanListView.setVisibility(GONE);
            }
            if(wancanLayout.getVisibility() == VISIBLE){
                wancanTv.setSelected(true);
                wancanListView.setVisibility(GONE);
            }
        }else if(dinner == 2){ // 显示中
            if(zaocanLayout.getVisibility() == VISIBLE){
                zaocanTv.setSelected(true);
                zaocanListView.setVisibility(GONE);
            }
            if(wucanLayout.getVisibility() == VISIBLE){
                wucanTv.setSelected(false);
                wucanListView.setVisibility(VISIBLE);
            }
            if(wancanLayout.getVisibility() == VISIBLE){
                wancanTv.setSelected(true);
                wancanListView.setVisibility(GONE);
            }
        }else if(dinner == 3){ // 显示晚
            if(zaocanLayout.getVisibility() == VISIBLE){
                zaocanTv.setSelected(true);
                zaocanListView.setVisibility(GONE);
            }
            if(wucanLayout.getVisibility() == VISIBLE){
                wucanTv.setSelected(true);
                wucanListView.setVisibility(GONE);
            }
            if(wancanLayout.getVisibility() == VISIBLE){
                wancanTv.setSelected(false);
                wancanListView.setVisibility(VISIBLE);
            }
        }

    }

}
