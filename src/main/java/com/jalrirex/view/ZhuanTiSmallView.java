/*
 * Shows one category's content list inside a pull-to-refresh frame, first from a JSON file cached
 * per category and then from the server, plus an optional row of child-menu buttons. loadData must
 * run first because it sets catId and menu_id, which every request needs. The three NetCallBack
 * fields route server replies back into the shared zhuanTi and currPage state. Each reply ends in
 * fillBtmConListData, which clears the container and rebuilds the grid or list. Header pulls
 * reload page 1, footer pulls append the next page, and item taps go to AppUtil on a push or
 * non-push path.
 */
package com.jalrirex.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.adapter.ChildrenMenuAdpter;
import com.jalrirex.adapter.ConListAdapter;
import com.jalrirex.adapter.GridVideoAdpter;
import com.jalrirex.async.HitsAddTask;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.Block;
import com.jalrirex.model.CategoryStruct;
import com.jalrirex.model.ChildrenMenuList;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.ItvOther;
import com.jalrirex.model.request.ConListReq;
import com.jalrirex.model.request.ZhengWuMenuReqReq;
import com.jalrirex.model.response.ConListData;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.util.sp.SpRefreshTimeUtil;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.jalrirex.util.sp.SwitchUtil;
import com.jalrirex.view.popupwindow.PopupWindowMenuLists;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.FileTool;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;
import com.ocean.util.StringTool;
import com.ocean.view.PullToRefreshView;

import java.util.List;

public class ZhuanTiSmallView extends BaseFrameLayout implements View.OnClickListener { 
	//界面刷新所需变量部分
	private PullToRefreshView mPullRefreshScrollView = null;
	private ConListData zhuanTi = null;//服务端返回的数据
	/**
	 * Stays false until the first successful list reply, so the first loadData always shows the
	 * header spinner.
	 */
	boolean isPullFresh = false;
    private String catId = ""; //接受传过来的catId，是取数据的关键。
    private String menu_id = "";
    private String jsonStr = "";//从本地SDcard取出来的数据的json格式
    /**
     * In milliseconds: server-adjusted now minus the stored refresh time.
     */
    public long  hisTime = 0;//和服务器上次的更新时间，进入就确认本地数据时候过期，然后请求网络数据时候判断。
    /**
     * One-based page index sent with each list request; a header refresh resets it to 1 so the
     * reply replaces the list instead of extending it.
     */
    private int currPage = 1;
    private String strTime ;//服务器的更新时间字符串
	private TextView description = null;
	private ImageView top_image = null;
	private LinearLayout linearLayout_description = null;
	private NoScrollGridView catName;
	private NoScrollGridView childrenMenu;
	private TextView line; 
	private boolean isPush; //推送
	private PopupWindowMenuLists popupWindowMenuLists;
	private LinearLayout zhuanti_linearlayout;
	
	public ZhuanTiSmallView(Context context) {
		super(context);
		init(context);
	}

	public ZhuanTiSmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ZhuanTiSmallView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * mContext and pageName are inherited fields; inflating with this as the root attaches the
	 * layout's children directly to this view.
	 */
	private void init(Context context) {
		mContext = context;
		pageName = "眼界";
		View view = LayoutInflater.from(context).inflate(R.layout.zhuanti_small_view, this);
		
		mPullRefreshScrollView = (PullToRefreshView) view.findViewById(R.id.scroll_v);
		mPullRefreshScrollView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Marks the view as refreshed and rewinds to page 1 before asking again, so
				// btmListCallBack overwrites zhuanTi rather than appending to it.
				isPullFresh = true;
				currPage = 1;
				loadOrFreshDataFromNet(btmListCallBack);// 从服务器上加载按照显示类型的视频MetaData
			}
		});
		mPullRefreshScrollView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener(){

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// The page is raised before the request, and set back if the request fails.
				currPage++;
				loadBtmConData(btmListMoreCallBack);// 从服务器上加载按照显示类型的视频MetaData
			}
			
		});
		
		zhuanti_linearlayout = (LinearLayout) view.findViewById(R.id.zhuanti_linearlayout);
		description = (TextView) view.findViewById(R.id.description);
		top_image = (ImageView) view.findViewById(R.id.top_image);
		linearLayout_description = (LinearLayout) view.findViewById(R.id.linearLayout_description);
		catName = (NoScrollGridView) view.findViewById(R.id.catName);
		childrenMenu = (NoScrollGridView) view.findViewById(R.id.childrenMenu);
		line = (TextView) view.findViewById(R.id.line);
	}


	@Override
	public void onClick(View v) {
	}
	/**
	 * 加载逻辑处理
	 * @param catId
	 * @param menu_id
	 * @param cat
	 * @param pageName
	 * @param isPush
	 */
	public void loadData(String catId, String menu_id, String cat, String pageName, boolean isPush) {
		// Stores the arguments first because the request methods and click listeners read these
		// fields later, not parameters.
		this.menu_id = menu_id;
		this.catId = catId;
		this.wCat = cat;
		this.pageName = pageName;
		this.isPush = isPush; 
		
        // One cache file per category, named by appending catId to the cache directory.
        jsonStr = FileTool.readFile(CommonData.LIST_CONTENT_PATH + catId);
        // The "" + binds only to the else branch, so strTime is either the stored refresh time for
        // catId or the current system time as a string.
        strTime = ObjTool.isNotNull(SpRefreshTimeUtil.get(catId)) ? SpRefreshTimeUtil.get(catId) : ""
                + SpServerTimeUtil.getSystemTime();
        // gTimeDiff is scaled by 1000 to milliseconds. Example: a stored time 1,000,000 and an
        // adjusted now of 2,900,000 give hisTime 1,900,000, which exceeds 1,800,000, so the
        // spinner is shown.
        hisTime = System.currentTimeMillis() + SpServerTimeUtil.gTimeDiff() * 1000L - StringTool.strIntoLong(strTime);
        // Parses the cached JSON into the same result type the server returns, so the view can be
        // drawn before any network reply.
        zhuanTi = ((SingleResult<ConListData>)RequestDataTask.getLocalData(
		                ServerPath.HEAD_CONTS_LIST, jsonStr)).getData();
        if (!isPullFresh || hisTime > 1800000) {
            // 在刷新30分钟后，或者是直接进入列表进行刷新。
			mPullRefreshScrollView.headerRefreshing();
        }
        // Cached data is drawn immediately, and the network request is still sent every time
        // whatever its age; btmListCallBack then redraws with the fresh page.
        fillBtmConListData(zhuanTi);
        loadOrFreshDataFromNet(btmListCallBack);
		// The child-menu row is only requested when a menu id was passed in; otherwise it keeps
		// its layout visibility.
		if(ObjTool.isNotNull(menu_id)){
			loadMenuData(menuListCallBack);
		}
	}
	
	/**
	 * 加载列表数据
	 * @param callback
	 */
	public void loadOrFreshDataFromNet(NetCallBack callback){
		loadBtmConData(callback);
	}

	/**
	 * 加载底列表数据，浸入栏目内容。 栏目内容。
	 */
	private void loadBtmConData(NetCallBack netCallBack) {
		if(ObjTool.isNotNull(catId)){
			// Asks for 15 items of page currPage. The first string lists the fields wanted for
			// each content item, the second those for the current category.
			new RequestDataTask(netCallBack).execute(
					ServerPath.HEAD_CONTS_LIST, 
					new ConListReq(catId, 15, currPage, 
					CommonData.SEARCHTYPE[0], 
					"isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,is_weekaward,copyfrom,audiourl,videourl", 
					"catid,catname,child,description,image,itv_setting,itv_other,full_path"));
		}else{
			AppTool.tsMsg(mContext, "栏目ID为空，无法获取数据");
		}
	}
	
	/**
	 * 加载菜单详情数据
	 * @param netCallBack
	 */
	private void loadMenuData(NetCallBack netCallBack) {
		// The guard tests catId, but the request itself carries only menu_id.
		if(ObjTool.isNotNull(catId)){
			new RequestDataTask(netCallBack).execute(ServerPath.ZHENG_WU_MENU,new ZhengWuMenuReqReq(menu_id));
		}else{
			AppTool.tsMsg(mContext, "栏目ID为空，无法获取数据");
		}
	}

	/**
	 * 填充底列表
	 * @param zhuanTi
	 */
	public void fillBtmConListData(ConListData zhuanTi) {
		// With no data or no list the method returns before touching any view, so whatever was
		// shown last stays on screen.
		if (ObjTool.isNotNull(zhuanTi) && ObjTool.isNotNull(zhuanTi.getLists())) {

			// Clearing first makes every call replace the previous grid or list; more-pages
			// replies rely on this full rebuild.
			zhuanti_linearlayout.removeAllViews();
			if(ObjTool.isNotNull(zhuanTi.getNowcat())){
				if(ObjTool.isNotNull(zhuanTi.getNowcat())){
					boolean isShowDis = true;
					if(ObjTool.isNotNull(zhuanTi.getNowcat().getItv_other())){
						for(ItvOther itvOther : zhuanTi.getNowcat().getItv_other()){
							// Only the first LM_list_description entry counts because of the
							// break; a value of "1" hides the description, and any other value
							// leaves it shown if text exists.
							if("LM_list_description".equals(itvOther.getType())){
								if("1".equals(itvOther.getValue())){
									isShowDis = false;
								}
								break;
							}
						}
					}
					if(isShowDis&&ObjTool.isNotNull(zhuanTi.getNowcat().getDescription())){
					    linearLayout_description.setVisibility(View.VISIBLE);
					    description.setText(zhuanTi.getNowcat().getDescription());
					}else{
						linearLayout_description.setVisibility(View.GONE);
					}
					
					if(ObjTool.isNotNull(zhuanTi.getNowcat().getItv_other())){
						for(ItvOther itvOther : zhuanTi.getNowcat().getItv_other()){
							// The first det_img_new entry decides the banner. Its height keeps a
							// 750:200 ratio to the screen width, e.g. 1080 px wide gives
							// 1080*200/750 = 288 px.
							if("det_img_new".equals(itvOther.getType())){
								if(ObjTool.isNotNull(itvOther.getIcon())){
								    top_image.setVisibility(View.VISIBLE);
									LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
											PhoneUtil.getDMWidth(mContext),
											PhoneUtil.getDMWidth(mContext)*200/750);
									top_image.setLayoutParams(lp);
									CustomApplication.instance.getImageLoader().displayImage(
											itvOther.getIcon(),
											top_image,
											CustomApplication.optionsGallery,
											CustomApplication.afdListener);
								}else{
									top_image.setVisibility(View.GONE);
								}
								break;
							}
						}
					}
				}
						
			}
			// Final so the click listeners can capture it; btmListMoreCallBack appends later pages
			// into this same list object, keeping tap positions in step with the adapter.
			final List<ContentStruct> list;
			list = zhuanTi.getLists();
				
			CategoryStruct data = zhuanTi.getNowcat();
			//判断是图说模式还是列表模式,默认是列表模式。
		   if(ObjTool.isNotNull(data)){
				boolean isVideo = false;
				if(ObjTool.isNotNull(data.getItv_other())){
					for(ItvOther itvOther : data.getItv_other()){
						// A list_style entry with value "1" selects a two-column grid; anything
						// else, or no such entry, gives the single-column list. With no nowcat
						// nothing is added, and the container stays empty after the clear above.
						if("list_style".equals(itvOther.getType()) && "1".equals(itvOther.getValue())){
							isVideo = true;
							break;
						}
					}
				}
				if(isVideo){
					final NoScrollGridView gridView = new NoScrollGridView(mContext);
					gridView.setNumColumns(2);
					gridView.setBackgroundResource(R.drawable.transparent_drawable);
					gridView.setCacheColorHint(mContext.getResources().getColor(R.color.transparent));
					gridView.setGravity(Gravity.CENTER);
					// 10 dp converted to pixels is used for both the cell gaps and the outer
					// padding.
					int spacing = PhoneUtil.dip2px(mContext, 10);
					gridView.setHorizontalSpacing(spacing);
					gridView.setVerticalSpacing(spacing);
					gridView.setPadding(spacing, spacing, spacing, spacing);
					gridView.setSelector(R.drawable.transparent_drawable);
					GridVideoAdpter gridVideoAdpter = new GridVideoAdpter(mContext, list);
				    gridView.setAdapter(gridVideoAdpter);
				    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							ContentStruct bean = list.get(position);
							if(isPush){
								AppUtil.conSwitchNewPush(mContext, bean, pageName,"列表");
							}else{
							    AppUtil.conSwitchNew(mContext , bean, pageName, "列表");
							}
						}
				    	
				    });
				    zhuanti_linearlayout.addView(gridView);
				}else{
				    final NoScrollListView conListView = new NoScrollListView(mContext);
				    final ConListAdapter btmListAdapter = new ConListAdapter(list, mContext);
				    conListView.setAdapter(btmListAdapter);
				    conListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							final ContentStruct bean = list.get(position);
							if(isPush){
								AppUtil.conSwitchNewPush(mContext, bean, pageName,"列表");
							}else{
							    AppUtil.conSwitchNew(mContext , bean, pageName, "列表");
							}
							// For switch types where isHitsAdd is true the count is only raised
							// locally. Otherwise HitsAddTask reports the hit, and the displayed
							// count rises only on success; failures are ignored.
							if(SwitchUtil.isHitsAdd(bean.getSwitch_type())){
								bean.setHits(bean.getHits() + 1);
								btmListAdapter.notifyDataSetChanged();
							}else{
								new HitsAddTask(new NetCallBack(){
		
									@Override
									public void onSuccess(Object... obj) {
										bean.setHits(bean.getHits() + 1);
										btmListAdapter.notifyDataSetChanged();
									}
		
									@Override
									public void onError(Object... obj) {
									}}).execute(bean.getCatid(), bean.getId(), UserUtil.getOpAuth());
							}
						}
		
					});
				    zhuanti_linearlayout.addView(conListView);
				}
			}
		}
	}
	
	/**
	 * 调用主要列表请求回调
	 */
	NetCallBack btmListCallBack = new NetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {
			// After the first successful reply, later loadData calls show the spinner only when
			// the data is older than the threshold.
			isPullFresh = true;
		    mPullRefreshScrollView.onHeaderRefreshComplete();
			if(ObjTool.isNotNull(obj)){
				// Replacing zhuanTi means later footer pages are appended to this fresh first
				// page.
				zhuanTi = ((SingleResult<ConListData>)obj[0]).getData();
				fillBtmConListData(zhuanTi);
			}
		}

		@Override
		public void onError(Object... obj) {
			mPullRefreshScrollView.onHeaderRefreshComplete();
		}
	};
	
	/**
	 * 调用主要列表菜单请求回调
	 */
	NetCallBack menuListCallBack = new NetCallBack(){

		@Override
		public void onSuccess(Object... obj) {
			if(ObjTool.isNotNull(obj)){
				final SingleResult<ChildrenMenuList> cResult = (SingleResult<ChildrenMenuList>)obj[0];
				if(ObjTool.isNotNull(cResult)&&ObjTool.isNotNull(cResult.getData())&&ObjTool.isNotNull(cResult.getData().getChildren())){
					line.setVisibility(View.VISIBLE);
					childrenMenu.setVisibility(View.VISIBLE);
					// One column per child, so every child menu fits in a single row.
					childrenMenu.setNumColumns(cResult.getData().getChildren().size());
					ChildrenMenuAdpter childrenMenuAdpter = new ChildrenMenuAdpter(mContext, cResult.getData().getChildren());
					childrenMenu.setAdapter(childrenMenuAdpter);
					childrenMenu.setOnItemClickListener(new AdapterView.OnItemClickListener(){

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// A child with its own children opens a popup of them; a leaf child
							// navigates straight to its screen.
							if(ObjTool.isNotNull(cResult.getData().getChildren().get(position).getChildren())){
			                    popupWindowMenuLists = new PopupWindowMenuLists((Activity)mContext, cResult.getData().getChildren().get(position).getChildren(), new PopupWindowMenuLists.PopupMenuListLintener(){

									@Override
									public void selectItem(Block.MenusEntity childrenMenu) {
										AppUtil.turnToSecondAct(mContext, childrenMenu , pageName, null);
										popupWindowMenuLists.dismiss();
									}
			                    });
			                    // The integer division happens before the float conversion. The
			                    // result is the tapped column centre's offset from the screen
			                    // centre in column widths. Example: 4 children gives -2, then
			                    // -1.5, so position 0 is 1.5 columns left of centre. With 3
			                    // children it stays -1, so position 1 sits at the centre.
			                    float offSet = -cResult.getData().getChildren().size() / 2;
			                    if(cResult.getData().getChildren().size()%2 ==0){//偶数时候居中
			                    	offSet += 0.5;
			                    }
			                    // Popup x is that offset times the column width, and it sits 48 dp
			                    // above the bottom edge.
			                    popupWindowMenuLists.showAtLocation(view, Gravity.BOTTOM, (int)(PhoneUtil.getDMWidth(mContext) * (position + offSet) / (cResult.getData().getChildren().size()))
			                    		, PhoneUtil.dip2px(mContext, 48));
							}else{
								AppUtil.turnToSecondAct(mContext, cResult.getData().getChildren().get(position) , pageName, null);
							}
						}
						
					});
				}
			}
		}

		@Override
		public void onError(Object... obj) {
		}
		
	};
    
	/**
	 * 调用主要列表刷新更多请求回调
	 */
	NetCallBack btmListMoreCallBack = new NetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {
		    // The footer spinner is stopped before the data checks, so it also ends when the reply
		    // carries no data.
		    mPullRefreshScrollView.onFooterRefreshComplete();
			if(ObjTool.isNotNull(obj)){
				ConListData zt = ((SingleResult<ConListData>)obj[0]).getData();
				// The next page is appended to the same list the item click listeners read from,
				// or is the list when nothing was shown yet. The whole view is then rebuilt with
				// that list.
				if (ObjTool.isNotNull(zt) && ObjTool.isNotNull(zt.getLists())) {
					if (ObjTool.isNotNull(zhuanTi)) {
						// Appending in place keeps the list already captured by the click
						// listeners valid; the following fill then rebuilds the views with the
						// enlarged list.
						zhuanTi.getLists().addAll(zt.getLists());
					} else {
						zhuanTi = zt;
					}
					fillBtmConListData(zhuanTi);
				}
			}
		}

		@Override
		public void onError(Object... obj) {
			mPullRefreshScrollView.onFooterRefreshComplete();
			// A failed footer load asks for the same page again next time.
			currPage--;
		}
	};
}
