/*
 * Shows one magazine issue as a pull-to-refresh page, with a slide gallery on top and one inflated
 * block per category below it. Each load clears both lists and the views, then fires two
 * independent requests whose callbacks share a reply counter and two has-data flags. The gallery
 * reply fills or hides the gallery, and the list reply builds the category blocks into the
 * container. Whichever handler sees the counter reach 2 with both flags false shows the
 * empty-issue toast, so it only appears once both replies are in and neither produced content.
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
import com.jalrirex.activity.user.UserInfoActivity;
import com.jalrirex.adapter.ZaZhiItemNewAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ZaZhiItemNewStruct;
import com.jalrirex.model.ZaZhiStruct;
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

public class LxyzActivity extends BaseActivity {
	private String id ;
	private TextView center ;
	private ImageView rightImage ;
	private AutoNoSwitchGalleryChengPin gallery ;
	private LinearLayout container;
	private PullToRefreshScrollView pullToRefreshView = null ;
	private List<ZaZhiItemNewStruct> list = new ArrayList<ZaZhiItemNewStruct>() ;//杂志列表
	private List<ZaZhiStruct> listGallery = new ArrayList<ZaZhiStruct>() ;//轮播图
	/**
	 * Number of the two requests that have replied since the last loadData; each empty-issue check
	 * only acts once it equals 2.
	 */
	private int count = 0 ;
	/**
	 * Both flags are set true at the start of each load and are only ever cleared, by an error or
	 * an empty reply; the toast needs both false.
	 */
	private boolean hasListData = false; 
	private boolean hasGalleryData = false ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_homeview_lxyz);
		id = getIntent().getStringExtra("id") ;
		pageName = getIntent().getStringExtra("title") ;
		init();
	}

	private void init(){
		mContext = this ;
		initView();
		initData();
	}
	@Override
	public void initView() {
		center = (TextView)findViewById(R.id.center) ;
		rightImage = (ImageView)findViewById(R.id.rightImage) ;
		pullToRefreshView = (PullToRefreshScrollView)findViewById(R.id.scroll_v);
		// Only pull-down is enabled, so the empty pull-up handler below is never reached through
		// the mode set here.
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
		gallery = (AutoNoSwitchGalleryChengPin)findViewById(R.id.auto_gallery);
		container = (LinearLayout)findViewById(R.id.container);
	}

	@Override
	public void initData() {
		center.setText(pageName);
		rightImage.setOnClickListener(this);
		// The dialog is dismissed on the list path (fillListData or the list error handler), not
		// by the gallery callbacks.
		showProgressDialog();
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightImage:
			if(checkLogin(mContext)){
				TranTool.toAct(mContext, UserInfoActivity.class);
			}
			break;
		default:
			break;
		}
	}
	private void loadData(){
		// Resetting lists, flags, counter and views before the requests makes a refresh start from
		// an empty page and count its two replies afresh.
		listGallery.clear();
		list.clear();
		hasGalleryData = true ;
		hasListData = true ;
		count = 0 ;
		gallery.setVisibility(View.GONE);
		container.removeAllViews();
		// The two requests run independently, so their callbacks may arrive in either order and
		// either one may be the second reply.
		new RequestDataTask(galleryCallBack).execute(ServerPath.CHENGPIN_LXYZ_SLIDE);
		new RequestDataTask(listCallBack).execute(ServerPath.LXYZ_API);
	}
	//获取轮播图的数据回调
	NetCallBack galleryCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			// The counter is bumped before fillGalleryData so its check already sees this reply
			// counted.
			count++ ;
			SingleResult<ZaZhiItemNewStruct> singleResult = (SingleResult<ZaZhiItemNewStruct>) obj[0] ;
			if(singleResult != null && singleResult.getData()  != null && ObjTool.isNotNull(singleResult.getData().getList())){
				// A null or empty reply leaves listGallery as cleared by loadData, so
				// fillGalleryData hides the gallery and clears its flag.
				listGallery = singleResult.getData().getList() ;
			}
			fillGalleryData();
		}

		@Override
		public void onError(Object... obj) {
			count++ ;
			ObjResult result = (ObjResult)obj[0]; 
			// The flag is cleared before the test so this failure counts as no gallery content.
			hasGalleryData = false ;
			if(count == 2 && !hasGalleryData && !hasListData){
				AppTool.tsMsg(mContext, "本期杂志没有内容");
			}


		}

	};
	//获取杂志列表
	NetCallBack listCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			count++ ;
			// Only the list callbacks end the pull-to-refresh spinner.
			pullToRefreshView.onRefreshComplete(); 
			ListResult<ZaZhiItemNewStruct> singleResult = (ListResult<ZaZhiItemNewStruct>) obj[0] ;
			if(singleResult != null && ObjTool.isNotNull(singleResult.getData()) ){
				list = singleResult.getData() ;
			}
			fillListData();
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			count++ ;
			pullToRefreshView.onRefreshComplete(); 
			ObjResult result = (ObjResult)obj[0]; 
			hasListData = false ;
			if(count == 2 && !hasListData && !hasGalleryData){
				AppTool.tsMsg(mContext, "本期杂志没有内容");
			}
		}

	};
	private void fillGalleryData(){
		// Shows the gallery only when it has items; otherwise it marks the gallery as empty so the
		// shared check can fire.
		if(ObjTool.isNotNull(listGallery)){
			gallery.setVisibility(View.VISIBLE);
			gallery.setData(listGallery, "橙品杂志", "");
			gallery.requestFocus();
		}else{
			hasGalleryData = false ;
			gallery.setVisibility(View.GONE);
		}
		if(count == 2 && !hasGalleryData && !hasListData){
			AppTool.tsMsg(mContext, "本期杂志没有内容");
		}

	}
	//填充数据
	private void fillListData(){
		// Builds one zazhi_item_single_item block per category that has magazines; categories with
		// a null or empty list add nothing.
		if(ObjTool.isNotNull(list)){
			// This local shadows the reply counter only inside this block; the check near the end
			// of the method reads the field.
			int count  = list.size() ;
			// Each block renumbers its five views (icon, title, more, divider, list) with
			// consecutive ids, so copies of the same layout don't share ids: the first block gets
			// 0 to 4, the second 5 to 9.
			int index = 0 ;
			for(int i = 0 ; i < count ; i++){
				final ZaZhiItemNewStruct tmp = list.get(i) ;
				List<ZaZhiStruct> tmpList = tmp.getList() ;
				if(ObjTool.isNotNull(tmpList)){
					View view = LayoutInflater.from(mContext).inflate(R.layout.zazhi_item_single_item, null);
					ImageView img = (ImageView)view.findViewById(R.id.text_icon) ;
					if(ObjTool.isNotNull(tmp.getCategory_icon())){
						CustomApplication.instance.getImageLoader().displayImage(tmp.getCategory_icon(), img,CustomApplication.optionsZaZhiIcon, CustomApplication.afdListener);
					}

					{img.setId(index) ; index++ ;}
					TextView title = (TextView)view.findViewById(R.id.text_title) ;
					if(ObjTool.isNotNull(tmp.getCategory_name())){
						title.setText(tmp.getCategory_name());
					}
					{title.setId(index) ; index++ ;}
					TextView more = (TextView)view.findViewById(R.id.text_more) ;
					{more.setId(index) ; index++ ;}
					more.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Bundle bundle = new Bundle() ;
							bundle.putString("id", tmp.getCategory_id()) ;
							bundle.putString("title", tmp.getCategory_name()) ;
							TranTool.toAct(mContext, ZaZhiSingleListActivity.class, bundle);
						}
					});
					View split = view.findViewById(R.id.split);
					{split.setId(index) ; index++ ;}
					// The divider is hidden for the category at the last index of the list.
					if(i == count - 1){
						split.setVisibility(View.GONE);
					}
					final List<ZaZhiStruct> finalList ;
					// Only the first five magazines are shown and the more link then opens the
					// full category list; with 8 items, 5 are listed and more is visible, with 4
					// items all show and more is hidden.
					if(tmpList.size() > 5){
						tmpList = tmpList.subList(0, 5) ;
						more.setVisibility(View.VISIBLE);
					}else{
						more.setVisibility(View.GONE);
					}
					finalList = tmpList ;
					NoScrollListView listview = (NoScrollListView)view.findViewById(R.id.listview_ll)  ;
					{listview.setId(index) ; index++ ;}
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							Bundle bundle = new Bundle() ;
							// position indexes the same truncated list given to the adapter, so a
							// tap maps to the row shown.
							ZaZhiStruct st = finalList.get(position) ;
							bundle.putString("id", st.getId()) ;
							TranTool.toAct(mContext, ZaZhiDetailActivity.class, bundle);
						}
					});
					ZaZhiItemNewAdapter adapter = new ZaZhiItemNewAdapter(tmpList , mContext);
					listview.setAdapter(adapter);
					view.setVisibility(View.VISIBLE);
					container.addView(view);
				}
			}
			// If every category had an empty list, no block was added and the list counts as
			// empty.
			if(container.getChildCount() == 0){
				hasListData = false ;
			}
		}else{
			hasListData = false ;
		}
		if(count == 2 && !hasListData && !hasGalleryData){
			AppTool.tsMsg(mContext, "本期杂志没有内容");
		}
		// Dismissed here on every path, including an empty list.
		dismissProgressDialog();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}


}
