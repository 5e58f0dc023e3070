/*
 * Shows one magazine issue as a slide gallery above a column of category blocks, each listing up
 * to five articles. loadData resets all state and sends two independent requests, one for slides
 * and one for categorized articles, whose callbacks fill the gallery or build the category views.
 * The count field tallies answered requests, and hasGalleryData and hasListData start true and are
 * cleared by empty or failed results. When count reaches 2 with both flags false, an empty-issue
 * toast is shown. Pull-down refresh reruns loadData with the issue id taken from the launching
 * intent.
 */
package com.jalrirex.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrirex.activity.ZaZhiDetailActivity;
import com.jalrirex.activity.ZaZhiSingleListActivity;
import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.ZaZhiItemNewAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ZaZhiItemNewStruct;
import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.model.request.WenZhangListReq;
import com.jalrirex.model.request.ZaZhiReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.AutoNoSwitchGalleryChengPin;
import com.jalrirex.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.util.ArrayList;
import java.util.List;

public class ZaZhiNewActivity extends BaseActivity {
	private String id;
	private PullToRefreshScrollView pullToRefreshView = null;
	private AutoNoSwitchGalleryChengPin gallery;
	private LinearLayout container;

	/**
	 * Category groups from the list request; a successful response replaces this reference
	 * outright rather than appending to it.
	 */
	private List<ZaZhiItemNewStruct> list = new ArrayList<ZaZhiItemNewStruct>();
	private List<ZaZhiStruct> listGallery = new ArrayList<ZaZhiStruct>();
	/**
	 * How many of the two requests have answered since the last loadData; 2 means both are back.
	 */
	private int count = 0;
	/**
	 * Set true by loadData and cleared when a source turns out empty or fails, so the empty toast
	 * needs both flags false.
	 */
	private boolean hasListData = false;
	private boolean hasGalleryData = false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_homeview_zazhi_new);
		id = this.getIntent().getStringExtra("id");
		pageName = this.getIntent().getStringExtra("title");
		init();
	}

	private void init() {
		mContext = this;
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		pullToRefreshView = (PullToRefreshScrollView) findViewById(R.id.scroll_v);
		// Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
		pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

			}
		});
		gallery = (AutoNoSwitchGalleryChengPin) findViewById(R.id.auto_gallery);
		container = (LinearLayout) findViewById(R.id.container);
	}
	
	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		showProgressDialog();
		loadData();
	}

	@Override
	public void onClick(View v) {

	}
	
	private void loadData() {
		// Clear lists, flags, counter and views before each request pair, so a refresh never
		// stacks new blocks on old ones.
		listGallery.clear();
		list.clear();
		hasGalleryData = true;
		hasListData = true;
		count = 0;
		gallery.setVisibility(View.GONE);
		container.removeAllViews();
		// The two requests complete in no fixed order, so every callback repeats the count == 2
		// check itself.
		new RequestDataTask(galleryCallBack).execute(ServerPath.CHENGPIN_ZAZHI_SLIDE, new WenZhangListReq(id));
		new RequestDataTask(listCallBack).execute(ServerPath.CHENGPIN_ZAZHI_FIND, new ZaZhiReq(id));
	}
	
	private void fillGalleryData() {
		// The gallery becomes visible only when slides arrived; otherwise the gallery source is
		// marked empty.
		if(ObjTool.isNotNull(listGallery)) {
			gallery.setVisibility(View.VISIBLE);
			gallery.setData(listGallery, "橙品杂志", "");
			gallery.requestFocus();
		} else {
			hasGalleryData = false;
			gallery.setVisibility(View.GONE);
		}
		
		if(count == 2 && !hasGalleryData && !hasListData) {
			AppTool.tsMsg(mContext, "本期杂志没有内容");
		}
	}

	private void fillListData() {
		if(ObjTool.isNotNull(list)) {
			int count = list.size();
			int index = 0;
			for(int i = 0; i < count; i++) {
				final ZaZhiItemNewStruct tmp = list.get(i);
				List<ZaZhiStruct> tmpList = tmp.getList();
				// Categories whose article list is empty produce no block and consume no view ids.
				if(ObjTool.isNotNull(tmpList)) {
					View view = LayoutInflater.from(mContext).inflate(R.layout.zazhi_item_single_item, null);
					ImageView img = (ImageView) view.findViewById(R.id.text_icon);
					if(ObjTool.isNotNull(tmp.getCategory_icon())) {
						CustomApplication.instance.getImageLoader().displayImage(tmp.getCategory_icon(), img, CustomApplication.optionsZaZhiIcon, CustomApplication.afdListener);
					}
					
					// Each shown block takes five consecutive ids from index (icon, title, more,
					// split, list); two shown blocks get 0–4 and 5–9.
					img.setId(index++);
					TextView title = (TextView) view.findViewById(R.id.text_title);
					if(ObjTool.isNotNull(tmp.getCategory_name())) {
						title.setText(tmp.getCategory_name());
					}
					title.setId(index++);
					final TextView more = (TextView) view.findViewById(R.id.text_more);
					more.setId(index++);
					more.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("id", tmp.getCategory_id());
							bundle.putString("title", tmp.getCategory_name());
							TranTool.toAct(mContext, ZaZhiSingleListActivity.class, bundle);
						}
					});
					
					View split = view.findViewById(R.id.split);
					split.setId(index++);
					// Only the block built for the last category in the response hides its
					// divider.
					if(i == count - 1) {
						split.setVisibility(View.GONE);
					}
					
					// finalList keeps every article while tmpList is cut for display; with 8
					// articles the adapter shows 5 and the more link opens the category's own list
					// by id and name.
					List<ZaZhiStruct> finalList = tmpList;
					if(tmpList.size() > 5) {
						tmpList = tmpList.subList(0, 5);
						more.setVisibility(View.VISIBLE);
					} else {
						more.setVisibility(View.GONE);
					}
					
					NoScrollListView listview = (NoScrollListView) view.findViewById(R.id.listview_ll);
					listview.setId(index++);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							Bundle bundle = new Bundle();
							// Positions come from the adapter's first five items, so they map to
							// the same index in finalList.
							bundle.putString("id", finalList.get(position).getId());
							TranTool.toAct(mContext, ZaZhiDetailActivity.class, bundle);
						}
					});
					ZaZhiItemNewAdapter adapter = new ZaZhiItemNewAdapter(tmpList, mContext);
					listview.setAdapter(adapter);
					view.setVisibility(View.VISIBLE);
					container.addView(view);
				}
			}
			// If every category was empty, nothing was added and the list source counts as empty.
			if(container.getChildCount() == 0) {
				hasListData = false;
			}
		} else {
			hasListData = false;
		}
		if(count == 2 && !hasListData && !hasGalleryData) {
			AppTool.tsMsg(mContext, "本期杂志没有内容");
		}
		// Closes the progress dialog opened in initData once the list result is processed.
		dismissProgressDialog();
	}
	
	/** 获取轮播图数据 */
	NetCallBack galleryCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... obj) {
			// Incremented before filling so fillGalleryData's check already counts this response.
			count++;
			SingleResult<ZaZhiItemNewStruct> result = (SingleResult<ZaZhiItemNewStruct>) obj[0];
			if(result != null && result.getData() != null) {
				if(ObjTool.isNotNull(result.getData().getList())) {
					// When slides are empty, listGallery stays as cleared by loadData.
					listGallery = result.getData().getList();
				}
			}
			fillGalleryData();
		}
		@Override
		public void onError(Object... obj) {
			count++;
			ObjResult result = (ObjResult) obj[0];
			hasGalleryData = false;
			if(count == 2 && !hasGalleryData && !hasListData) {
				AppTool.tsMsg(mContext, "本期杂志没有内容");
			}
		}
	};
	
	/** 获取列表数据 */
	NetCallBack listCallBack= new NetCallBack() {
		@Override
		public void onSuccess(Object... obj) {
			count++;
			// Ends the pull-to-refresh spinner; both list callbacks do this.
			pullToRefreshView.onRefreshComplete();
			ListResult<ZaZhiItemNewStruct> result = (ListResult<ZaZhiItemNewStruct>) obj[0];
			if(result != null) {
				if(ObjTool.isNotNull(result.getData())) {
					list = result.getData();
				}
			}
			fillListData();
		}
		@Override
		public void onError(Object... obj) {
			// Failure of the list request also closes the progress dialog and stops the refresh
			// spinner.
			dismissProgressDialog();
			count++;
			pullToRefreshView.onRefreshComplete();
			ObjResult result = (ObjResult) obj[0];
			hasListData = false;
			if(count == 2 && !hasListData && !hasGalleryData) {
				AppTool.tsMsg(mContext, "本期杂志没有内容");
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
