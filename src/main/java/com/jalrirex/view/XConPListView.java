/*
 * Shows a pull-to-refresh list of content items for one category id, loaded 15 per page from the
 * server. initCatID reads the stored refresh time and then decides whether to reload and which
 * child to show: the embedded XHomeViewNew, or the list with or without pulling. Pulling down
 * resets currPage to 1 and uses conListRefreshCallBack, which replaces the contents of conList.
 * Pulling up advances currPage and uses conListLoadMoreCallBack, which appends to it. conList is
 * the one list the adapter displays, and item clicks read from it.
 */
package com.jalrirex.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.adapter.ConListAdapter;
import com.jalrirex.async.HitsAddTask;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.request.ConListReq;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.util.sp.SpRefreshTimeUtil;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.jalrirex.util.sp.SwitchUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.FileTool;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.util.ArrayList;
import java.util.List;

public class XConPListView extends BaseFrameLayout{
	private Context mContext=null;
	private PullToRefreshListView pullToRefreshListView=null;
	/**
	 * 1-based page number sent with each request; pull-down resets it to 1, pull-up raises it
	 * before the request.
	 */
	private int currPage=1;
	/**
	 * Handed to the adapter on the first showList, so later refreshes clear and refill this same
	 * instance in place.
	 */
	private List<ContentStruct> conList = new ArrayList<ContentStruct>();
	private ConListAdapter conListAdapter=null;
	public String catId;
	/**
	 * Set true after the first successful refresh; after that, initCatID reloads only when the
	 * last refresh is more than 1800000 ms (30 minutes) old.
	 */
	public boolean isLoading = false;
	private XHomeViewNew homeViewNew = null;
	private int index = 2;
	
	private String str = "";
	private String strTime = "";
	/**
	 * Milliseconds elapsed since the stored refresh time for this category, recomputed by
	 * getLocData.
	 */
	private long hisTime;
	private TextView time = null;
	
	/**
	 * constructor
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public XConPListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public XConPListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XConPListView(Context context) {
		super(context);
		init(context);
	}
	
	
	private void init(Context context){
		this.mContext = context;
		View view= LayoutInflater.from(mContext).inflate(R.layout.view_p_conlist, this);
		pullToRefreshListView=(PullToRefreshListView)view.findViewById(R.id.pullToRefreshListView);
		loadingView = view.findViewById(R.id.loading_view_gengxing);
		time = (TextView) loadingView.findViewById(R.id.time);
		homeViewNew = (XHomeViewNew) view.findViewById(R.id.homeViewNew);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener2(pullToRefreshListView));
		pullToRefreshListView.setOnItemClickListener(new ListViewItemOnClickLIster());
	}
	/**
	 * getLocData runs first so hisTime is current. index 0 shows the home view, which loads itself
	 * unless it has already pulled fresh. index 1 shows the list with both pull directions. Any
	 * other value shows the list with pulling disabled.
	 */
	public void initCatID(String catId,String pageName,String cat,int index,String galleyId){
		this.wCat = cat;
		this.pageName = pageName;
		this.catId = catId;
		this.index = index;
		
		getLocData();
		
		//刷新，时间控制
		if (!isLoading || hisTime > 1800000L){
			if (index == 0) {
				loadingView.setVisibility(View.GONE);
				homeViewNew.setVisibility(View.VISIBLE);
				if (!homeViewNew.isPullFresh || hisTime > 1800000L) {
					homeViewNew.loadData(catId,galleyId,wCat,pageName,"", false);
				}
				pullToRefreshListView.setVisibility(View.GONE);
				
			} else {
				if (index == 1) {
					homeViewNew.setVisibility(View.GONE);
					pullToRefreshListView.setVisibility(View.VISIBLE);
					this.showLoading(loadingView);
					this.loadData(conListRefreshCallBack);
				} else {
					homeViewNew.setVisibility(View.GONE);
					pullToRefreshListView.setVisibility(View.VISIBLE);
					this.showLoading(loadingView);
					pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
					this.loadData(conListRefreshCallBack);
				}
			}
		}
	}
	/**
	 * Always uses the list, leaves index and the pull mode unchanged, and hides the home view.
	 */
	public void initCatID(String catId,String pageName,String cat){
		this.wCat = cat;
		this.pageName = pageName;
		this.catId = catId;
		
		getLocData();
		
		//刷新，时间控制
		if (!isLoading || hisTime > 1800000L){
			homeViewNew.setVisibility(View.GONE);
			this.showLoading(loadingView);
			this.loadData(conListRefreshCallBack);
		}
	}
	
	private void getLocData() {
		// Uses the refresh time saved for this category, falling back to the server system time
		// when none is stored.
		strTime = ObjTool.isNotNull(SpRefreshTimeUtil.get(catId)) ? SpRefreshTimeUtil.get(catId) : "" + SpServerTimeUtil.getSystemTime();
		// Device clock corrected by the server offset (gTimeDiff seconds times 1000) minus the
		// stored time; e.g. corrected now 5,000,000 minus stored 3,000,000 gives 2,000,000.
		hisTime = System.currentTimeMillis() + SpServerTimeUtil.gTimeDiff()*1000L - StringTool.strIntoLong(strTime);
		time.setText(StringTool.getStandardDate(strTime) + "更新");
		
		// Cached list content for this category, read from a file whose path ends in the category
		// id.
		str = FileTool.readFile(CommonData.LIST_CONTENT_PATH + catId);
	}
	
	/**
	 * 加载数据
	 */
	private void loadData(NetCallBack netCallBack){
		// Without a category id no request is sent; a toast is shown instead.
		if(ObjTool.isNotNull(this.catId)){
			RequestDataTask task=new RequestDataTask(netCallBack);
			// Requests 15 items of page currPage; the same 15 is used by the refresh callback to
			// decide whether more pages exist.
			task.execute(ServerPath.HEAD_CONTS_LIST,new ConListReq(catId,15,currPage,CommonData.SEARCHTYPE[0],"isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,is_weekaward,copyfrom,audiourl,videourl"));
			
		}else{
			AppTool.tsMsg(mContext, "栏目ID为空，无法获取数据");
		}
	}
	
	/**
	 * 展示状态列表
	 */
	public void showList(List<ContentStruct>conListShow) {
		// The first call builds the adapter over the given list; later calls only notify, relying
		// on that same list having been changed.
		if (conListAdapter == null) {
			conListAdapter = new ConListAdapter(conListShow, mContext);
			pullToRefreshListView.setAdapter(conListAdapter);
		}else {
			conListAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * ListView的点击呢监听事件
	 *
	*/
	class ListViewItemOnClickLIster implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Subtracts one because the pull-to-refresh list places its header row at position 0,
			// ahead of the data.
			final ContentStruct bean =  conList.get(position - 1);
			AppUtil.conSwitchNew(mContext, bean, pageName, wCat);
			//点击加1
			if (SwitchUtil.isHitsAdd(bean.getSwitch_type())) {
				bean.setHits(bean.getHits() + 1);
				conListAdapter.notifyDataSetChanged();
			} else {
				HitsAddTask task = new HitsAddTask(new NetCallBack() {

					@Override
					public void onSuccess(Object... obj) {
						bean.setHits(bean.getHits() + 1);
						conListAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Object... obj) {

					}
				});
				task.execute(bean.getCatid(),bean.getId(), UserUtil.getOpAuth());
			}
		}
	}
	
	/**
	  * 列表刷新监听类
	  *
	 */
	class MyOnRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView>{

		private PullToRefreshListView mPtflv;

	    public MyOnRefreshListener2(PullToRefreshListView ptflv) {
	           this.mPtflv = ptflv;
	    }
	    
	    @Override
	    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	           //下拉刷新,调用刷新
	           String label = DateUtils.formatDateTime(mContext.getApplicationContext(), 
	        	System.currentTimeMillis(),
	        	DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
	        	refreshView.getLoadingLayoutProxy()
	        	.setLastUpdatedLabel(label);
	        	// Restarting at page 1 lets the refresh callback replace the list with the first
	        	// page.
	        	currPage = 1;
	        	loadData(conListRefreshCallBack);
	    }
	
	    @Override
	    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	           //上拉加载更多,调用加载数据
	    	currPage++;
	    	// The page number is already raised, so this request fetches the next page.
	    	loadData(conListLoadMoreCallBack);
	    }
	 }
	
	/**
	  * 刷新操作回调
	  *
	 */
	NetCallBack conListRefreshCallBack=new NetCallBack() {
		@Override
		public void onSuccess(Object... obj) {
			// Marks the first load as done, which gates later initCatID calls by time.
			isLoading = true;
			disLoading(loadingView);
			pullToRefreshListView.onRefreshComplete();
			// The list is cleared only when a response is present; otherwise the previous items
			// stay.
			if(ObjTool.isNotNull(obj)){
				conList.clear();
				conList.addAll(AppUtil.getContentStructList(obj[0]));
				showList(conList);
			}
			/**
			 * 设置刷新列表模式
			 */
			if(conList.size()<currPage*15){
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}else{
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}

		@Override
		public void onError(Object... obj) {
			disLoading(loadingView);
			pullToRefreshListView.onRefreshComplete();
			// The toast text is the first callback argument.
			AppTool.tsMsg(mContext, obj[0] + "");
		}
	};
	
	/**
	  * 加载更多操作的回调
	  *
	 */
	NetCallBack conListLoadMoreCallBack=new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			pullToRefreshListView.onRefreshComplete();
			if(ObjTool.isNotNull(obj)){
				// Appends the new page to the existing items; the pull mode is not changed here.
				conList.addAll(AppUtil.getContentStructList(obj[0]));
				showList(conList);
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
	
	
	/**
	 * Returns the live list that the adapter displays.
	 */
	public List<ContentStruct> getConList() {
		return conList;
	}
	public void setConList(List<ContentStruct> conList) {
		this.conList = conList;
	}
	
	
}
