/*
 * Shows a video-on-demand section made of a top banner gallery and, below it, titled grids built
 * from a category tree. loadLiveData stores the banner category id and starts two independent
 * asynchronous requests, one per category id. Each request answers through its own NetCallBack:
 * the banner callback fills the gallery, and the list callback stores its result in cateResult and
 * then builds the grids. The "more" button opens ZhuanTiSmallActivity with whatever banner id the
 * last loadLiveData call stored. The two responses can arrive in either order.
 */
package com.jalrirex.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.activity.ZhuanTiSmallActivity;
import com.jalrirex.adapter.GridDianBoAdpter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CateEntity;
import com.jalrirex.model.CateListStruct;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.request.ConListReq;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.app.AppUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;
import com.ocean.util.TranTool;

import java.util.List;

/**
 * @Title: DianBoView.java
 * @Description: 点播播放模块
 */
public class DianBoView extends BaseFrameLayout {
	// 图片数据
	protected List<ContentStruct> allGalleryList;
	/**
	 * Set by each loadLiveData call and read later by the "more" click handler, so a click before
	 * any load sends an empty string as catId.
	 */
	private String vod_banner_catid = ""; // 轮播

	// 点播相关UI
	private AutoNoSwitchGalleryStyle2 noScrollGridView;
	private LinearLayout dianbo;
	private TextView getMore;

	/**
	 * Latest category-list response; each successful list callback overwrites it before
	 * showDianBoView reads it.
	 */
	private SingleResult<CateListStruct> cateResult;

	public DianBoView(Context context) {
		super(context);
		init(context);
	}

	public DianBoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DianBoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Each of the three constructors calls this, so the inflated children exist whichever
	 * constructor built the view.
	 */
	private void init(Context mContext) {
		this.mContext = mContext;
		pageName = "点播播放页面";

		View view = LayoutInflater.from(mContext).inflate(R.layout.view_dianbo, this);
		loadingView = view.findViewById(R.id.loading_view);
		getMore = (TextView) view.findViewById(R.id.getMore);
		dianbo = (LinearLayout) view.findViewById(R.id.dianbo);

		noScrollGridView = (AutoNoSwitchGalleryStyle2) view.findViewById(R.id.noScrollGridView);

		// Opens the topic list for the stored banner category with a fixed title, then sends a
		// click log through MATool with onClickInfo labelled the same way.
		getMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("catId", vod_banner_catid);
				b.putString("title", "橙视推荐");
				b.putString("pageName", "橙视推荐");
				TranTool.toAct(mContext, ZhuanTiSmallActivity.class, b);
				onClickInfo.setLabel("橙视推荐");
				MATool.getInstance().sendActionLog(mContext, pageName, "btn_click", JSONHelper.toJSON(onClickInfo));
			}
		});
	}

	/**
	 * Calling this again starts fresh requests, but showDianBoView only appends children to the
	 * container, so every further successful list response adds another full set of sections below
	 * the old ones.
	 */
	public void loadLiveData(String vod_banner_catid, String vod_catlist_catid) {
		this.vod_banner_catid = vod_banner_catid;
		// Only the banner callback, or a missing banner id, dismisses the loading view; the list
		// callback leaves it as it is.
		showLoading(loadingView);
		loadTopGalleryData(vod_banner_catid);
		loadListData(vod_catlist_catid);
	}

	/**
	 * @Title: loadTopGalleryData
	 * @Description: 加载顶部图片轮播
	 */
	private void loadTopGalleryData(String vod_banner_catid) {
		// The request passes the first CommonData.SEARCHTYPE entry and a comma-separated list of
		// field names to ConListReq.
		if (ObjTool.isNotNull(vod_banner_catid)) {
			new RequestDataTask(topGalleryCallBack).execute(ServerPath.HEAD_CONTS_LIST, new ConListReq(vod_banner_catid, 5, 1, CommonData.SEARCHTYPE[0], "isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,is_weekaward,copyfrom,audiourl,videourl"));
		} else {
			disLoading(loadingView);
		}
	}

	/**
	 * @Title: loadListData
	 * @Description: 加载点播栏目数据
	 */
	private void loadListData(String vod_catlist_catid) {
		// When the id is null, no request is sent and no callback runs, so the grids stay empty
		// and nothing is reported.
		if (ObjTool.isNotNull(vod_catlist_catid)) {
			new RequestDataTask(listCallBack).execute(ServerPath.CAT_LIST, new ConListReq(vod_catlist_catid, 15, 1, CommonData.SEARCHTYPE[0], "isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,is_weekaward,copyfrom,audiourl,videourl"));
		}
	}

	/**
	 * onSuccess casts the first argument unchecked to SingleResult<CateListStruct>, and onError
	 * hands the first argument's text to AppTool.tsMsg.
	 */
	NetCallBack listCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... obj) {
			if (ObjTool.isNotNull(obj)) {
				cateResult = (SingleResult<CateListStruct>) obj[0];
				showDianBoView();
			}
		}

		@Override
		public void onError(Object... obj) {
			AppTool.tsMsg(mContext, obj[0].toString());
		}
	};

	/**
	 * Both branches dismiss the loading view first, so it goes away even when the response carries
	 * no data.
	 */
	NetCallBack topGalleryCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... obj) {
			disLoading(loadingView);
			if (ObjTool.isNotNull(obj)) {
				// AppUtil.getContentStructList turns the raw response into the list, which is kept
				// in the protected field so subclasses can read it.
				allGalleryList = AppUtil.getContentStructList(obj[0]);
				fillGalleryData(allGalleryList);
			}
		}

		@Override
		public void onError(Object... obj) {
			disLoading(loadingView);
			AppTool.tsMsg(mContext, obj[0].toString());
		}
	};

	/**
	 * @Title: fillGalleryData
	 * @Description: 填充最新视频栏目布局信息
	 */
	private void fillGalleryData(final List<ContentStruct> goc) {
		// The gallery is made visible only when a list is present; otherwise it keeps the
		// visibility it has in the layout.
		if (ObjTool.isNotNull(goc)) {
			noScrollGridView.setVisibility(View.VISIBLE);
			noScrollGridView.setData(goc, pageName, "大图推荐");
		}
	}

	/**
	 * @Title: showDianBoView
	 * @Description: 显示点播信息
	 */
	private void showDianBoView() {
		// Only the first top-level child is used: each of its children becomes one section. For
		// example, three children give three header and grid pairs.
		if (ObjTool.isNotNull(cateResult) && ObjTool.isNotNull(cateResult.getData()) && ObjTool.isNotNull(cateResult.getData().getChildren())
				&& ObjTool.isNotNull(cateResult.getData().getChildren().get(0).getChildren())) {
			List<CateEntity> list = cateResult.getData().getChildren().get(0).getChildren();
			for (int i = 0; i < list.size(); i++) {
				// Declared final so that the item click listener of this grid indexes into this
				// section's own list by position.
				final List<CateEntity> bean = list.get(i).getChildren();
				NoScrollGridView gridView = new NoScrollGridView(mContext);
				gridView.setNumColumns(2);
				gridView.setBackgroundResource(R.drawable.transparent_drawable);
				gridView.setCacheColorHint(getResources().getColor(io.vov.vitamio.R.color.transparent));
				gridView.setGravity(Gravity.CENTER);
				// The same 10 dp, converted to pixels, serves as column spacing, row spacing and
				// padding on all four sides.
				int m = PhoneUtil.dip2px(mContext, 10.0F);
				gridView.setHorizontalSpacing(m);
				gridView.setVerticalSpacing(m);
				gridView.setPadding(m, m, m, m);
				gridView.setSelector(R.drawable.transparent_drawable);

				GridDianBoAdpter mGridViewAdpter = new GridDianBoAdpter(mContext, bean);
				gridView.setAdapter(mGridViewAdpter);
				
				// pageName is sent as the page name plus "_" plus the clicked category name.
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Bundle b = new Bundle();
						b.putString("catId", bean.get(position).getCatid());
						b.putString("menu_id", bean.get(position).getMenu_id());
						b.putString("title", bean.get(position).getCatname());
						b.putString("pageName", pageName + "_" + bean.get(position).getCatname());
						TranTool.toAct(mContext, ZhuanTiSmallActivity.class, b);
					}
				});
				
				// Inflated with no parent; the header's left strip is coloured with cwzx_read and
				// its text shows the section's category name.
				View mPaneView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.column_chengshi_view, null);
				TextView contentView = (TextView) mPaneView.findViewById(R.id.content);
				TextView leftView = (TextView) mPaneView.findViewById(R.id.left);
				leftView.setBackgroundResource(R.color.cwzx_read);
				contentView.setText(list.get(i).getCatname());
				
				// The header is added before its grid, so each section shows its title first.
				dianbo.addView(mPaneView);
				dianbo.addView(gridView);
			}
		}
	}

}
