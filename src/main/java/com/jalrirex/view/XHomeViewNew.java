/*
 * Shows a pull-to-refresh screen with an auto-scrolling picture gallery on top and a content list
 * below, filled first from cached files and then from the server. loadData picks one of two modes:
 * a non-empty uuid loads an interest list, shows the swap button and turns off loading more, while
 * an empty uuid loads the category list page by page. In category mode each first-page response,
 * success or error, then requests the gallery list. The network callbacks share the list fields,
 * currPage and isPullFresh with loadData and the refresh listeners, and each result is drawn
 * through fillBtmConListData or fillGalleryData.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrirex.activity.home.BaseSlideActivity;
import com.jalrirex.adapter.ConListAdapter;
import com.jalrirex.async.HitsAddTask;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.request.ConListReq;
import com.jalrirex.model.request.InterestListReq;
import com.jalrirex.model.response.ConListData;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.util.sp.SpRefreshTimeUtil;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.jalrirex.util.sp.SwitchUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.FileTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class XHomeViewNew extends BaseFrameLayout implements View.OnClickListener {
	private PullToRefreshView mPullRefreshScrollView = null;
	private List<ContentStruct> allGalleryList = new ArrayList<ContentStruct>();
	private List<ContentStruct> allBtmConList = new ArrayList<ContentStruct>();
	/**
	 * Set to true by the first-page list callbacks; once true, loadData does nothing until the
	 * stored refresh time is more than 30 minutes old.
	 */
	public boolean isPullFresh = false;
	private NoScrollListView btmConListView;
	/**
	 * One-based page number sent in category mode; reset to 1 on header refresh and raised by one
	 * before each footer load.
	 */
	private int currPage = 1;// 初始时，加载当前页面页数的参数
	private String catId = "";
	private String topData = "";
	private String bottomData = "";
	private boolean isYaoWen = false;
	private ConListAdapter btmListAdapter;
	private AutoNoSwitchGallery gallery;
	/**
	 * Age in milliseconds of the last stored refresh time for catId, recomputed by each loadData
	 * call.
	 */
	public long hisTime = 0L;
	private String galleyId = "";
	/**
	 * A non-empty value switches every loader and refresh listener to interest-list mode.
	 */
	private String uuid = "";
	private TextView huanyihuan = null;
	private String strTime;

	/**
	 * Always true, so the swap button is shown whenever interest-list mode is entered.
	 */
	private boolean isHuanYiHuan() {
		return true;
	}

	public XHomeViewNew(Context context) {
		super(context);
		init(context);
	}

	public XHomeViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XHomeViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		pageName = "\u773c\u754c";
		View view = LayoutInflater.from(context).inflate(R.layout.view_homeview_new, this);
		mPullRefreshScrollView = (PullToRefreshView) findViewById(R.id.scroll_v);
		mPullRefreshScrollView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Header refresh reloads the interest list in uuid mode; otherwise it restarts
				// category paging at page 1, and btmListCallBack then replaces the list and
				// requests the gallery.
				if (ObjTool.isNotNull(uuid)) {
					loadBtmConData2(interestListTaskCallBack, uuid, "");
				} else {
					currPage = 1;
					loadBtmConData(btmListCallBack);// 加载底下列表内容数据
				}
			}
		});
		mPullRefreshScrollView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// In uuid mode a footer pull repeats the plain interest-list request, since that
				// list has no pages.
				if (ObjTool.isNotNull(uuid)) {
					loadBtmConData2(interestListTaskCallBack, uuid, "");
				} else {
					currPage++;
					loadBtmConData(btmListMoreCallBack);// 加载底下列表内容数据
				}
			}
		});
		btmConListView = (NoScrollListView) view.findViewById(R.id.channel_lv);
		huanyihuan = (TextView) view.findViewById(R.id.huanyihuan);
		gallery = (AutoNoSwitchGallery) view.findViewById(R.id.auto_gallery);
		// 换一换
		huanyihuan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The swap button works only in interest-list mode and sends reget "1", where pull
				// refreshes send an empty string.
				if (ObjTool.isNotNull(uuid)) {
					mPullRefreshScrollView.headerRefreshing();
					loadBtmConData2(interestListTaskCallBack, uuid, "1");
				}
			}
		});

		// Registers the gallery with the sliding menu as an ignored view, so swipes on the gallery
		// are kept from the sliding menu.
		if (context != null && context instanceof BaseSlideActivity) {
			((BaseSlideActivity) context).getSlidingMenu().addIgnoredView(gallery);
		}
	}

	// 获取网络或缓存数据
	public void loadData(String catId, String galleyId,String cat, String pageName, String uuid, boolean isYaoWen) {
		LogUtils.e("+++++++++++++++loadData\u8bf7\u6c42\u6b21\u6570, catid: " + catId);
		this.catId = catId;
		this.galleyId = galleyId;
		this.wCat = cat;
		this.pageName = pageName;
		this.uuid = uuid;
		this.isYaoWen = isYaoWen;
		// Falls back to the current server time when no refresh time is stored for catId, which
		// makes hisTime close to zero.
		strTime = ObjTool.isNotNull(SpRefreshTimeUtil.get(catId)) ? SpRefreshTimeUtil.get(catId) : SpServerTimeUtil.getSystemTime() + "";
		// Corrects the device clock by the stored server offset in seconds before subtracting.
		// Example: a refresh stored 40 minutes ago gives hisTime 2,400,000, above the 1,800,000
		// limit, so the view reloads even after a pull refresh.
		hisTime = (System.currentTimeMillis() + SpServerTimeUtil.gTimeDiff() * 1000L - StringTool.strIntoLong(strTime));
		if (!isPullFresh || hisTime > 30 * 60 * 1000L) {
			if (ObjTool.isNotNull(uuid)) {
				if (isHuanYiHuan()) {
					huanyihuan.setVisibility(View.VISIBLE);
				}
				// Interest-list data has no pages, so loading more by footer pull is disabled.
				mPullRefreshScrollView.setEnablePullLoadMoreDataStatus(false);
				bottomData = FileTool.readFile(CommonData.LIST_CONTENT_PATH + uuid);
				// Parses the uuid-keyed cache up to three times and only takes its list when the
				// result, its data and its list are all non-null; otherwise allBtmConList keeps
				// its earlier contents.
				if (ObjTool.isNotNull(bottomData) && ObjTool.isNotNull(RequestDataTask.getLocalData(ServerPath.INTERST_LIST, bottomData))
						&& ObjTool.isNotNull(((SingleResult<ConListData>) RequestDataTask.getLocalData(ServerPath.INTERST_LIST,
								bottomData)).getData())
						&& ObjTool.isNotNull(((SingleResult<ConListData>) RequestDataTask.getLocalData(ServerPath.INTERST_LIST,
								bottomData)).getData().getLists())) {
					allBtmConList = ((SingleResult<ConListData>) RequestDataTask.getLocalData(ServerPath.INTERST_LIST, bottomData))
							.getData().getLists();
				}
				fillBtmConListData(allBtmConList);
				// Shows the refreshing header while the interest-list request started on the next
				// line is pending; interestListTaskCallBack collapses it.
				mPullRefreshScrollView.headerRefreshing();
				loadBtmConData2(interestListTaskCallBack, uuid, "");
			} else {
				huanyihuan.setVisibility(View.GONE);
				// 首页或者栏目等，显示缓存，否则不显示
				bottomData = FileTool.readFile(CommonData.LIST_CONTENT_PATH + catId);
				topData = FileTool.readFile(CommonData.LIST_CONTENT_PATH + galleyId);
				if (ObjTool.isNotNull(((SingleResult<ConListData>) RequestDataTask.getLocalData(ServerPath.HEAD_CONTS_LIST, topData))
						.getData())) {
					allGalleryList = ((SingleResult<ConListData>) RequestDataTask.getLocalData(ServerPath.HEAD_CONTS_LIST, topData))
							.getData().getLists();
				}
				if (ObjTool.isNotNull(((SingleResult<ConListData>) RequestDataTask.getLocalData(ServerPath.HEAD_CONTS_LIST, bottomData))
						.getData())) {
					allBtmConList = ((SingleResult<ConListData>) RequestDataTask.getLocalData(ServerPath.HEAD_CONTS_LIST, bottomData))
							.getData().getLists();
				}
				fillBtmConListData(allBtmConList);
				fillGalleryData(allGalleryList);
				// No request is started directly in this branch; only the header state is set and
				// paging is reset to the first page.
				mPullRefreshScrollView.headerRefreshing();
				currPage = 1;
			}
		}
	}

	private void loadTopGalleryData() {
		if (ObjTool.isNotNull(galleyId)) {
			// Asks for the first 15 gallery items with the fixed field list; skipped when galleyId
			// is empty.
			new RequestDataTask(topGalleryCallBack).execute(ServerPath.HEAD_CONTS_LIST, new ConListReq(galleyId, 15, 1, CommonData.SEARCHTYPE[0],
					"isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,is_weekaward,copyfrom,audiourl,videourl"));
		}
	}

	// 根据数据，显示顶部图集
	private void fillGalleryData(List<ContentStruct> galleryList) {
		// Empty or null data leaves the gallery in its current visibility and contents.
		if (ObjTool.isNotNull(galleryList)) {
			gallery.setVisibility(View.VISIBLE);
			gallery.setData(galleryList, pageName, "\u5927\u56fe\u63a8\u8350");
		}
	}

	private void loadBtmConData2(NetCallBack netCallBack, String uuid, String reget) {
		if (ObjTool.isNotNull(uuid)) {
			// The response always goes to interestListTaskCallBack, whatever callback is passed
			// in.
			new RequestDataTask(interestListTaskCallBack).execute(ServerPath.INTERST_LIST, new InterestListReq(uuid, reget));
		}
	}

	// 加载底下列表内容数据
	private void loadBtmConData(NetCallBack netCallBack) {
		if (ObjTool.isNotNull(catId)) {
			LogUtils.e("+++++++++++++++\u8bf7\u6c42\u6b21\u6570loadBtmConData");
			// Requests page currPage of catId with 15 items per page; the callback decides whether
			// the result replaces or extends the list.
			new RequestDataTask(netCallBack).execute(ServerPath.HEAD_CONTS_LIST, new ConListReq(catId, 15, currPage, CommonData.SEARCHTYPE[0],
					"isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal" + ",contenttype,pictureurls,full_path,is_weekaward,copyfrom,audiourl,videourl"));
		} else {
			// An empty catId only shows a toast, so no callback runs and the refresh header or
			// footer is not collapsed here.
			AppTool.tsMsg(mContext, "\u680f\u76eeID\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u83b7\u53d6\u6570\u636e");
		}
	}

	@Override
	public void onClick(View v) {
	}

	/** 加载顶部自动滚动图集 */
	NetCallBack topGalleryCallBack = new NetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {

			mPullRefreshScrollView.onHeaderRefreshComplete();// 加载完毕，收起header
			if (ObjTool.isNotNull(obj)) {
				// The first response object is converted to content items and replaces the gallery
				// list.
				allGalleryList = AppUtil.getContentStructList(obj[0]);
				fillGalleryData(allGalleryList);
			}
		}

		@Override
		public void onError(Object... obj) {
			mPullRefreshScrollView.onHeaderRefreshComplete();// 加载完毕，收起header
		}
	};

	/** 换一换回调 */
	NetCallBack interestListTaskCallBack = new NetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {
			isPullFresh = true;
			mPullRefreshScrollView.onHeaderRefreshComplete();// 加载完毕，收起header
			if (ObjTool.isNotNull(obj)) {
				// Replaces the whole list; the gallery is not reloaded in this mode.
				allBtmConList = AppUtil.getContentStructList(obj[0]);
				fillBtmConListData(allBtmConList);
			}
		}

		@Override
		public void onError(Object... obj) {
			mPullRefreshScrollView.onHeaderRefreshComplete();// 加载完毕，收起header
		}
	};

	/** 加载底部列表数据回调 */
	NetCallBack btmListCallBack = new NetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {
			isPullFresh = true;
			// Chaining the gallery request here means the gallery loads only after the first list
			// page answers.
			loadTopGalleryData();// 请求顶部图集
			mPullRefreshScrollView.onHeaderRefreshComplete();// 加载完毕，收起header
			if (ObjTool.isNotNull(obj)) {
				allBtmConList = AppUtil.getContentStructList(obj[0]);
				fillBtmConListData(allBtmConList);
			}
		}

		@Override
		public void onError(Object... obj) {
			mPullRefreshScrollView.onHeaderRefreshComplete();// 加载完毕，收起header
			loadTopGalleryData();// 请求顶部图集
		}
	};

	/** 加载更多底部列表数据回调 */
	NetCallBack btmListMoreCallBack = new NetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {
			mPullRefreshScrollView.onFooterRefreshComplete();// 加载完毕，收起footer
			if (ObjTool.isNotNull(obj)) {
				// Appends the new page to the existing list and rebuilds the adapter over the
				// whole list.
				allBtmConList.addAll(AppUtil.getContentStructList(obj[0]));
				fillBtmConListData(allBtmConList);
			}
		}

		@Override
		public void onError(Object... obj) {
			mPullRefreshScrollView.onFooterRefreshComplete();// 加载完毕，收起footer
			// A failed footer load asks for the same page again next time.
			currPage--;
		}
	};

	/** 填充底部列表数据 */
	public void fillBtmConListData(final List<ContentStruct> btmList) {
		if (ObjTool.isNotNull(btmList)) {
			// A new adapter is made on every fill, so item clicks always index the list passed to
			// the latest call.
			btmListAdapter = new ConListAdapter(btmList, mContext);
			btmConListView.setAdapter(btmListAdapter);
			btmConListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					final ContentStruct bean = btmList.get(pos);
					// With isYaoWen set, positions 0 to 3 open through the top-item route and
					// every later position through the normal route.
					if (pos <= 3 && isYaoWen) {
						AppUtil.conSwitchNewTop(mContext, bean, pageName, "\u5217\u8868");
					} else {
						AppUtil.conSwitchNew(mContext, bean, pageName, "\u5217\u8868");
					}
					// Some switch types raise the hit count only on screen; others send a hit
					// request first and bump the count only when it succeeds.
					if (SwitchUtil.isHitsAdd(bean.getSwitch_type())) {
						bean.setHits(bean.getHits() + 1);
						btmListAdapter.notifyDataSetChanged();
					} else {
						HitsAddTask addTask = new HitsAddTask(new NetCallBack() {
							@Override
							public void onSuccess(Object... obj) {
								bean.setHits(bean.getHits() + 1);
								btmListAdapter.notifyDataSetChanged();
							}

							@Override
							public void onError(Object... obj) {
							}
						});
						// Sends the item's category id, item id and the current user's auth value.
						addTask.execute(bean.getCatid(), bean.getId(), UserUtil.getOpAuth());
					}
				}
			});
		}
	}

}
