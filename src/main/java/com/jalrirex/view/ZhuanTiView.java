/*
 * Shows a topic page as a FrameLayout: a description, an optional banner image, a row of category
 * names, and one section per child category with a header bar and either a two-column grid or a
 * list of content items. The constructors call init, which inflates the layout and wires
 * pull-to-refresh. loadData reads a cached JSON file for the category and renders it at once
 * through fillBtmConListData. It then requests fresh data with RequestDataTask; btmListCallBack
 * stores the reply in zhuanTi and renders again. When a menu_id is supplied, loadMenuData also
 * fetches a child menu, which menuListCallBack shows in the childrenMenu grid, with popup submenus
 * for entries that have children. isPullFresh is shared between loadData and the callbacks and
 * decides whether the refresh header is forced on.
 */
package com.jalrirex.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrirex.activity.ZhuanTiSmallActivity;
import com.jalrirex.adapter.ChildrenMenuAdpter;
import com.jalrirex.adapter.ConListAdapter;
import com.jalrirex.adapter.GridVideoAdpter;
import com.jalrirex.adapter.ZhuanTiLanMuAdapter;
import com.jalrirex.async.HitsAddTask;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.Block;
import com.jalrirex.model.CategoryStruct;
import com.jalrirex.model.ChildrenMenuList;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.ItvOther;
import com.jalrirex.model.ZhuanTiInfo;
import com.jalrirex.model.request.DaZhuanTiListReq;
import com.jalrirex.model.request.ZhengWuMenuReqReq;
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
import com.ocean.util.TranTool;
import com.ocean.view.PullToRefreshView;

import java.util.List;

/**
 * 专题
 */
public class ZhuanTiView extends BaseFrameLayout implements View.OnClickListener {
    private LinearLayout zhuanti_linearlayout;
    private ScrollView zhuanti_scrollView;
    private PullToRefreshView mPullRefreshScrollView = null;
    private ZhuanTiInfo zhuanTi = null;
    /**
     * False until the pull listener fires or a network load succeeds. While it is false, loadData
     * always shows the refresh header.
     */
    boolean isPullFresh = false;
    private String catId = "";
    private String jsonStr = "";
    private String strTime;
    /**
     * Milliseconds since the last refresh time stored for catId, corrected by the server time
     * difference. It is compared against 30 minutes in loadData.
     */
    public long hisTime = 0;
    private TextView description = null;
    private ImageView top_image = null;
    private LinearLayout linearLayout_description = null;
    /**
     * Sent as a string in the list request, and also the item count at which a section header
     * gains the "更多" link.
     */
    private int max = 6;
    private TextView line;
    private NoScrollGridView catName, childrenMenu;

    /**
     * isZhengWu hides the catName grid in fillBtmConListData. isPush picks the push variant of
     * content routing, and is read when an item is clicked, not when the view is built.
     */
    private boolean isZhengWu, isPush;
    private String menu_id;

    private PopupWindowMenuLists popupWindowMenuLists;


    /**
     * Inflates zhuanti_view straight into this view and looks up the child views. Every
     * constructor runs it, so these fields are set before any loadData call. The pull listener
     * marks isPullFresh and reloads, with the result going to btmListCallBack.
     */
    private void init(Context context) {
        mContext = context;
        pageName = "眼界";
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.zhuanti_view, this);

        catName = (NoScrollGridView) view.findViewById(R.id.catName);

        mPullRefreshScrollView = (PullToRefreshView) view.findViewById(R.id.scroll_v);
        mPullRefreshScrollView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                isPullFresh = true;
                loadOrFreshDataFromNet(btmListCallBack);
            }
        });
        // Only the header refresh is used, so pull-up loading is switched off.
        mPullRefreshScrollView.setEnablePullLoadMoreDataStatus(false);
        zhuanti_linearlayout = (LinearLayout) view.findViewById(R.id.zhuanti_linearlayout);
        zhuanti_scrollView = (ScrollView) view.findViewById(R.id.zhuanti_scrollView);
        description = (TextView) view.findViewById(R.id.description);
        top_image = (ImageView) view.findViewById(R.id.top_image);
        linearLayout_description = (LinearLayout) view.findViewById(R.id.linearLayout_description);

        childrenMenu = (NoScrollGridView) view.findViewById(R.id.childrenMenu);
        line = (TextView) view.findViewById(R.id.line);
    }

    /**
     * All three constructors defer to the matching super constructor, then init.
     */
    public ZhuanTiView(Context context) {
        super(context);
        init(context);
    }

    public ZhuanTiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZhuanTiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Stores the menu id and flags before delegating, so the render done inside loadData already
     * sees isZhengWu and isPush. The child menu is fetched only when menu_id is present.
     */
    public void loadData(String catId, String menu_id, String cat, String pageName, boolean isZhengWu, boolean isPush) {
        this.menu_id = menu_id;
        this.isZhengWu = isZhengWu;
        this.isPush = isPush;
        loadData(catId, cat, pageName);
        if (ObjTool.isNotNull(menu_id)) {
            loadMenuData(menuListCallBack);
        }
    }

    public void loadData(String catId, String cat, String pageName) {
        this.catId = catId;
        this.wCat = cat;
        this.pageName = pageName;
        // The cache file name is LIST_CONTENT_PATH plus catId. It is parsed with getLocalData
        // under the same server path that the network request uses, so both give a
        // SingleResult<ZhuanTiInfo>.
        jsonStr = FileTool.readFile(CommonData.LIST_CONTENT_PATH + catId);
        // Falls back to the current server system time when no refresh time is stored for this
        // catId.
        strTime = ObjTool.isNotNull(SpRefreshTimeUtil.get(catId)) ? SpRefreshTimeUtil.get(catId) : (SpServerTimeUtil.getSystemTime() + "");
        // gTimeDiff is scaled by 1000 to match milliseconds. Example: a stored time 40 minutes old
        // gives 2,400,000, which is above the 1,800,000 threshold.
        hisTime = System.currentTimeMillis() + SpServerTimeUtil.gTimeDiff() * 1000L - StringTool.strIntoLong(strTime);
        zhuanTi = ((SingleResult<ZhuanTiInfo>) RequestDataTask.getLocalData(ServerPath.HEAD_CATCONTS_LIST, jsonStr)).getData();
        // 30 分钟
        if (!isPullFresh || hisTime > 1800000L) {
            mPullRefreshScrollView.headerRefreshing();
        }
        // Cached content appears at once, and the network reply replaces it through
        // btmListCallBack.
        fillBtmConListData(zhuanTi);
        loadOrFreshDataFromNet(btmListCallBack);
    }

    /**
     * Shared entry point for the pull listener and loadData. The callback decides where the reply
     * is rendered.
     */
    public void loadOrFreshDataFromNet(NetCallBack callback) {
        loadBtmConData(callback);
    }

    private void loadBtmConData(NetCallBack netCallBack) {
        // With an empty catId, only a toast is shown and no request is sent.
        if (ObjTool.isNotNull(catId)) {
            // The request carries two identical category field lists, the per-category item count
            // max, and the content field list.
            new RequestDataTask(netCallBack).execute(ServerPath.HEAD_CATCONTS_LIST,
                    new DaZhuanTiListReq(catId, "catid,catname,child,description,image,itv_setting,itv_other,full_path",
                            "catid,catname,child,description,image,itv_setting,itv_other,full_path", max + "",
                            "isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,is_weekaward,copyfrom,audiourl,videourl"));
        } else {
            AppTool.tsMsg(mContext, "栏目ID为空，无法获取数据");
        }
    }

    /**
     * 把专题数据填充到页面中
     */
    public void fillBtmConListData(final ZhuanTiInfo zhuanTi) {
        if (ObjTool.isNotNull(zhuanTi) && ObjTool.isNotNull(zhuanTi.getChildren()) && ObjTool.isNotNull(zhuanTi.getNow())) {
            // Clears the earlier sections so that rendering the cache and then the network reply
            // does not show duplicates.
            zhuanti_linearlayout.removeAllViews();
            if (ObjTool.isNotNull(zhuanTi.getNow())) {
                if (ObjTool.isNotNull(zhuanTi.getNow().getDescription())) {
                    linearLayout_description.setVisibility(View.VISIBLE);
                    description.setText(zhuanTi.getNow().getDescription());
                } else {
                    linearLayout_description.setVisibility(View.GONE);
                }
                // Uses the first itv_other entry whose type is "det_img_new". If none exists,
                // top_image keeps its earlier visibility.
                if (ObjTool.isNotNull(zhuanTi.getNow().getItv_other())) {
                    for (ItvOther io : zhuanTi.getNow().getItv_other()) {
                        if ("det_img_new".equals(io.getType())) {
                            if (ObjTool.isNotNull(io.getIcon())) {
                                top_image.setVisibility(View.VISIBLE);
                                // The banner spans the screen width at a 750:200 ratio. For
                                // example, a 1080 px screen gives 1080*200/750 = 288 px of height.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PhoneUtil.getDMWidth(mContext), PhoneUtil.getDMWidth(mContext) * 200 / 750);
                                top_image.setLayoutParams(lp);

                                CustomApplication.instance.getImageLoader().displayImage(io.getIcon(), top_image, CustomApplication.optionsGallery, CustomApplication.afdListener);
                            } else {
                                top_image.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
            }
            // The category-name grid that jumps to a section is built only when isZhengWu is
            // false.
            if (!isZhengWu) {
                catName.setVisibility(View.VISIBLE);
                ZhuanTiLanMuAdapter zhuanTiLanMuAdapter = new ZhuanTiLanMuAdapter(zhuanTi.getChildren(), mContext);
                catName.setAdapter(zhuanTiLanMuAdapter);
                catName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each rendered category adds two children, a header row and a content
                        // view, so summing the first position*2 child heights plus 10 dp each
                        // reaches the target section. For example, position 2 sums children 0 to
                        // 3. The bounds check skips indexes past the child count.
                        int y = 0;
                        for (int i = 0; i < (position * 2); i++) {
                            if (i < zhuanti_linearlayout.getChildCount()) {
                                y = y + zhuanti_linearlayout.getChildAt(i).getHeight() + PhoneUtil.dip2px(mContext, 10);
                            }
                        }
                        // Adds the heights of the blocks above zhuanti_linearlayout (description,
                        // banner and catName grid) plus 10 dp.
                        y = y + linearLayout_description.getHeight() + top_image.getHeight() + catName.getHeight() + PhoneUtil.dip2px(mContext, 10);
                        zhuanti_scrollView.smoothScrollTo(0, y);
                    }
                });
            }

            // Builds a header row and then a content view for each child category whose lists are
            // not null.
            for (int i = 0; i < zhuanTi.getChildren().size(); i++) {
                if (ObjTool.isNotNull(zhuanTi.getChildren().get(i)) && ObjTool.isNotNull(zhuanTi.getChildren().get(i).getLists())) {
                    final List<ContentStruct> list = zhuanTi.getChildren().get(i).getLists();
                    final CategoryStruct data = zhuanTi.getChildren().get(i);

                    LinearLayout layout = new LinearLayout(mContext);
                    // The header height is a tenth of the screen width. The first header gets no
                    // top margin, and later ones get 10 dp above and below.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PhoneUtil.getDMWidth(mContext), PhoneUtil.getDMWidth(mContext) / 10);
                    if (i == 0) {
                        lp.setMargins(0, 0, 0, PhoneUtil.dip2px(mContext, 10));
                    } else {
                        lp.setMargins(0, PhoneUtil.dip2px(mContext, 10), 0, PhoneUtil.dip2px(mContext, 10));
                    }
                    layout.setLayoutParams(lp);
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    layout.setBackgroundResource(R.color.cwzx_zhuanti);

                    TextView line = new TextView(mContext);
                    line.setBackgroundColor(getResources().getColor(R.color.cwzx_read));
                    // The accent bar is 3 dp wide and a twenty-fifth of the screen width tall,
                    // with 10 dp of space before the title.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PhoneUtil.dip2px(mContext, 3f), PhoneUtil.getDMWidth(mContext) / 25);
                    params.setMargins(0, 0, PhoneUtil.dip2px(mContext, 10), 0);
                    line.setLayoutParams(params);

                    TextView title = new TextView(mContext);
                    // The title takes 5/6 and "更多" takes 1/6 of the width minus 25 dp. For
                    // example, 1080 px at density 3 gives (1080-75)*5/6 = 837 px for the title and
                    // 167 px for "更多".
                    title.setWidth((PhoneUtil.getDMWidth(mContext) - PhoneUtil.dip2px(mContext, 25)) * 5 / 6);
                    title.setHeight(PhoneUtil.getDMWidth(mContext) / 12);
                    title.setGravity(Gravity.CENTER_VERTICAL);
                    title.setText(data.getCatname());
                    title.setTextSize(18f);
                    title.setTextColor(getResources().getColor(R.color.cwzx_black));

                    layout.addView(line);
                    layout.addView(title);

                    // Only sections with at least max (6) items get "更多". The whole header then
                    // becomes clickable and opens ZhuanTiSmallActivity with that category's id and
                    // name.
                    if (ObjTool.isNotNull(data.getLists()) && data.getLists().size() >= max) {
                        TextView more = new TextView(mContext);
                        more.setWidth((PhoneUtil.getDMWidth(mContext) - PhoneUtil.dip2px(mContext, 25)) * 1 / 6);
                        more.setHeight(PhoneUtil.getDMWidth(mContext) / 15);
                        more.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        more.setPadding(0, 0, PhoneUtil.dip2px(mContext, 4), 0);
                        more.setText("更多");
                        more.setTextColor(getResources().getColor(R.color.comment_floor_content));
                        layout.addView(more);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("catId", data.getCatid());
                                bundle.putString("title", data.getCatname());
                                // The child page name is the parent pageName joined to the
                                // category name with an underscore.
                                bundle.putString("pageName", (pageName + "_" + data.getCatname()));
                                TranTool.toAct(mContext, ZhuanTiSmallActivity.class, bundle);
                            }
                        });
                    }

                    zhuanti_linearlayout.addView(layout);
                    if (ObjTool.isNotNull(data)) {
                        // The grid style is chosen only by an itv_other entry whose type is
                        // "list_style" and whose value is "1". Any other data falls through to the
                        // list.
                        boolean isVideo = false;//是否新样式
                        if (ObjTool.isNotNull(data.getItv_other())) {
                            for (ItvOther io : data.getItv_other()) {
                                if ("list_style".equals(io.getType()) && "1".equals(io.getValue())) {
                                    isVideo = true;
                                    break;
                                }
                            }
                        }
                        if (isVideo) {
                            NoScrollGridView gridView = new NoScrollGridView(mContext);
                            // Two columns, with 10 dp of spacing between cells and 10 dp of
                            // padding on every side.
                            gridView.setNumColumns(2);  //每行两列
                            gridView.setBackgroundResource(R.drawable.transparent_drawable);  // 设置颜色
                            gridView.setCacheColorHint(getResources().getColor(R.color.transparent)); // 屏蔽背景色
                            gridView.setGravity(Gravity.CENTER);
                            int m = PhoneUtil.dip2px(mContext, 10);
                            gridView.setHorizontalSpacing(m);
                            gridView.setVerticalSpacing(m);
                            gridView.setPadding(m, m, m, m);
                            gridView.setSelector(R.drawable.transparent_drawable);
                            GridVideoAdpter gridVideoAdpter = new GridVideoAdpter(mContext, list);
                            gridView.setAdapter(gridVideoAdpter);
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The position maps straight into list, the same list that the
                                    // adapter was built from.
                                    ContentStruct bean = list.get(position);
                                    if (isPush) {
                                        AppUtil.conSwitchNewPush(mContext, bean, pageName, "列表");
                                    } else {
                                        AppUtil.conSwitchNew(mContext, bean, pageName, "列表");
                                    }
                                }
                            });
                            zhuanti_linearlayout.addView(gridView);
                        } else {
                            NoScrollListView conListView = new NoScrollListView(mContext);
                            final ConListAdapter btmListAdapter = new ConListAdapter(list, mContext);
                            conListView.setAdapter(btmListAdapter);
                            conListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                                    final ContentStruct bean = list.get(pos);
                                    if (isPush) {
                                        AppUtil.conSwitchNewPush(mContext, bean, pageName, "列表");
                                    } else {
                                        AppUtil.conSwitchNew(mContext, bean, pageName, "列表");
                                    }
                                    // For switch types that isHitsAdd accepts, the hit count is
                                    // raised locally at once. Otherwise HitsAddTask is sent with
                                    // the category id, item id and auth, and the count is raised
                                    // only on success. Errors change nothing.
                                    if (SwitchUtil.isHitsAdd(bean.getSwitch_type())) {
                                        bean.setHits(bean.getHits() + 1);
                                        btmListAdapter.notifyDataSetChanged();
                                    } else {
                                        new HitsAddTask(new NetCallBack() {
                                            @Override
                                            public void onSuccess(Object... obj) {
                                                bean.setHits(bean.getHits() + 1);
                                                btmListAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(Object... obj) {
                                            }
                                        }).execute(bean.getCatid(), bean.getId(), UserUtil.getOpAuth());
                                    }
                                }
                            });
                            zhuanti_linearlayout.addView(conListView);
                        }
                    }

                }
            }
        }
    }

    /**
     * Sends menu_id to ZHENG_WU_MENU. The guard checks catId, which loadData sets before this
     * runs.
     */
    private void loadMenuData(NetCallBack netCallBack) {
        if (ObjTool.isNotNull(catId)) {
            new RequestDataTask(netCallBack).execute(ServerPath.ZHENG_WU_MENU, new ZhengWuMenuReqReq(menu_id));
        } else {
            AppTool.tsMsg(mContext, "栏目ID为空，无法获取数据");
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 子菜单数据回调
     */
    NetCallBack menuListCallBack = new NetCallBack() {
        @Override
        public void onSuccess(Object... obj) {
            if (ObjTool.isNotNull(obj)) {
                final SingleResult<ChildrenMenuList> cResult = (SingleResult<ChildrenMenuList>) obj[0];
                if (ObjTool.isNotNull(cResult) && ObjTool.isNotNull(cResult.getData()) && ObjTool.isNotNull(cResult.getData().getChildren())) {
                    line.setVisibility(View.VISIBLE);
                    childrenMenu.setVisibility(View.VISIBLE);
                    childrenMenu.setNumColumns(cResult.getData().getChildren().size());
                    ChildrenMenuAdpter childrenMenuAdpter = new ChildrenMenuAdpter(mContext, cResult.getData().getChildren());
                    childrenMenu.setAdapter(childrenMenuAdpter);
                    childrenMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Entries with their own children open a popup list. A selection from
                            // it opens the second-level page and closes the popup. Entries without
                            // children open that page directly.
                            if (ObjTool.isNotNull(cResult.getData().getChildren().get(position).getChildren())) {
                                popupWindowMenuLists = new PopupWindowMenuLists((Activity) mContext, cResult.getData().getChildren().get(position).getChildren(), new PopupWindowMenuLists.PopupMenuListLintener() {
                                    @Override
                                    public void selectItem(Block.MenusEntity childrenMenu) {
                                        AppUtil.turnToSecondAct(mContext, childrenMenu, pageName, null);
                                        popupWindowMenuLists.dismiss();
                                    }
                                });
                                // The integer division happens before the conversion to float. For
                                // 3 items, -3/2 gives -1. For 4 items it gives -2, and the
                                // even-count branch then makes it -1.5.
                                float i = -cResult.getData().getChildren().size() / 2;
                                if (cResult.getData().getChildren().size() % 2 == 0) {
                                    i += 0.5;
                                }
                                // The x value is the tapped item's center measured from the
                                // screen's horizontal center. For 4 items, position 3 gives
                                // width*1.5/4, which is 0.375 of the width. The popup sits 48 dp
                                // above the bottom.
                                popupWindowMenuLists.showAtLocation(view, Gravity.BOTTOM, (int) (PhoneUtil.getDMWidth(mContext) * (position + i) / cResult.getData().getChildren().size()), PhoneUtil.dip2px(mContext, 48));
                            } else {
                                AppUtil.turnToSecondAct(mContext, cResult.getData().getChildren().get(position), pageName, null);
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
     * Handles list replies for both loadData and pull-to-refresh. On success it marks isPullFresh,
     * so later loadData calls force the header only after 30 minutes. It then closes the header
     * and renders the new data.
     */
    NetCallBack btmListCallBack = new NetCallBack() {
        @Override
        public void onSuccess(Object... obj) {
            isPullFresh = true;
            mPullRefreshScrollView.onHeaderRefreshComplete();
            if (ObjTool.isNotNull(obj)) {
                zhuanTi = ((SingleResult<ZhuanTiInfo>) obj[0]).getData();
                fillBtmConListData(zhuanTi);
            }
        }

        @Override
        public void onError(Object... obj) {
            // On failure the header is closed and the cached sections stay on screen.
            mPullRefreshScrollView.onHeaderRefreshComplete();
        }
    };
}
