/*
 * Loads one content item's pictures from the server and shows them in a swipeable gallery, with a
 * caption for each picture, a page counter, a favourite toggle, sharing, a comment popup and
 * downloading. onCreate calls init, which finds the views, then reads conID and catID from the
 * intent, attaches the shared click listener and starts the detail request. authCallBack stores
 * the response in data and calls fillData. fillData fills urls, binds the adapter and routes page
 * changes to changeData, which keeps nowPos current. The favourite callbacks store the favourite
 * id in data and switch the like icon, and download results come back through basicHandler as
 * toasts.
 */
package com.jalrirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.BasicHandler;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.FavAddResult;
import com.jalrirex.model.PicStruct;
import com.jalrirex.model.request.ConReq;
import com.jalrirex.model.request.FavAddReq;
import com.jalrirex.model.request.FavDelReq;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.common.ShareWebUtil;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.popupwindow.PopupWindowComment;
import com.ocean.net.ITask;
import com.ocean.net.ITaskListener;
import com.ocean.net.NetCallBack;
import com.ocean.net.Task;
import com.ocean.security.MD5Tool;
import com.ocean.util.AppTool;
import com.ocean.util.FileManager;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;
import com.ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import com.ru.truba.touchgallery.GalleryWidget.MyGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicsWatchGalleryActivity extends BaseActivity {
    GalleryViewPager gallery;
    TextView mDescWv;
    TextView mTitTv;
    TextView mPageNumTv;
    private ImageView mImgLike;
    private ImageView mImgShare;
    private ImageView img_download;
    /**
     * Page number of the picture on screen, counted from 1, so the current URL is urls.get(nowPos
     * - 1).
     */
    private int nowPos = 1;
    MyGalleryAdapter pwAdapter;
    /**
     * Stays null until the detail request succeeds, which is why the click cases check it before
     * reading from it.
     */
    ContentStruct data;
    String catID,conID;
    /**
     * Filled from the picture list in fillData and handed to the adapter as its backing list, so
     * it matches the gallery pages by index.
     */
    private List<String> urls = new ArrayList<String>();
    TextView showCommentTv;
    TextView pageNumCount;
    private PopupWindowComment commentPopWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pics_watch_gallery);
        init();
    }

    void init() {
        mContext = this;
        pageName = getResources().getString(R.string.PicsWatchGalleryActivity);
        initHeader();
        initView();
        // Order matters: initData attaches listeners to views that initView looks up and to header
        // views set up by initHeader.
        initData();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        gallery = (GalleryViewPager) findViewById(R.id.viewPager);
        mDescWv = (TextView) findViewById(R.id.descTv);
        mDescWv.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTitTv = (TextView) findViewById(R.id.titTv);
        mPageNumTv = (TextView) findViewById(R.id.pageNumTv);
        pageNumCount = (TextView) findViewById(R.id.pageNumCount);

        showCommentTv = (TextView) findViewById(R.id.v_b_clicktext);
        mImgLike = (ImageView) findViewById(R.id.img_like);
        mImgShare = (ImageView) findViewById(R.id.img_share);
        img_download = (ImageView) findViewById(R.id.img_download);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Both ids come from intent extras and go into ConReq unchanged, so a missing extra is
        // sent as null.
        conID = getIntent().getStringExtra("conID");
        catID = getIntent().getStringExtra("catID");
        mTitTv.setOnClickListener(clicker);
        mImgLike.setOnClickListener(clicker);
        showCommentTv.setOnClickListener(clicker);
        mImgShare.setOnClickListener(clicker);
        img_download.setOnClickListener(clicker);
        header.headLeftTv.setOnClickListener(clicker);
        header.headRightTv.setOnClickListener(clicker);
        loadConDataDetail();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 给控件赋值
     */
    void fillData() {
        // With no response data or no picture list, nothing is bound and the gallery stays empty.
        if (ObjTool.isNotNull(data) && ObjTool.isNotNull(data.getPictureurls())) {
            for (PicStruct pic : data.getPictureurls()) {
                // Appends without clearing, so calling fillData twice would list every URL twice.
                urls.add(pic.url);
            }
            // The adapter is created only once and keeps a reference to urls, so later appends
            // show up in it.
            if (pwAdapter == null) {
                pwAdapter = new MyGalleryAdapter(mContext, urls);
            }
            mTitTv.setText(data.getTitle());
            gallery.setOffscreenPageLimit(3);
            gallery.setAdapter(pwAdapter);
            pwAdapter.setOnItemChangeListener(new MyGalleryAdapter.OnItemChangeListener() {
                @Override
                public void onItemChange(int currentPosition) {
                    changeData(currentPosition);
                }
            });
            // Shows the caption and counter for the first picture right away, because the listener
            // above only fires on page changes.
            changeData(0);
        }
    }

    /**
     * 根据参数改变数据
     *
     * @param currentItem
     */
    void changeData(int currentItem) {
        // currentItem is a 0-based index into the picture list, so the list must be non-empty and
        // in the same order as urls.
        setContent(data.getPictureurls().get(currentItem).alt);
        // Converts to the 1-based number shown to the user. For example, index 2 of 5 pictures
        // gives nowPos 3, the counter shows "3" and the total shows " | 5".
        nowPos = currentItem + 1;
        mPageNumTv.setText(nowPos + "");
        pageNumCount.setText(" | " + data.getPictureurls().size());
    }

    /**
     * 设置描述内容
     *
     * @param content
     */
    void setContent(String content) {
        mDescWv.setText(content);
    }

    /**
     * 取消收藏
     */
    NetCallBack favDelCallBack = new NetCallBack() {

        @Override
        public void onSuccess(Object... obj) {
            // Resetting the favourite id to 0 makes the next like click go to addFav instead of
            // deleteFav, and the icon goes back to the unmarked drawable.
            dismissProgressDialog();

            AppTool.tsMsg(mContext, "取消收藏成功");
            data.setIfinfavorite(0L);
            mImgLike.setImageResource(R.drawable.shoucang);
        }

        @Override
        public void onError(Object... obj) {
            dismissProgressDialog();
            // The first callback argument is shown as the error text.
            AppTool.tsMsg(mContext, obj[0] + "");
        }
    };

    /**
     * The download listener sends its result here: 1 means the file was saved under
     * CommonData.IMAGE_PATH and 2 means it failed. Each result is shown as a long toast.
     */
    private BasicHandler basicHandler = new BasicHandler(this) {

        @Override
        protected void basicHandleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AppTool.tlMsg(mContext, "成功保存到" + CommonData.IMAGE_PATH);
                    break;
                case 2:
                    AppTool.tlMsg(mContext, "下载失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载图片
     *
     * @param url
     */
    private void downloadImage(final String url) {
        AppTool.tlMsg(mContext, "开始下载");
        // The target file name is IMAGE_PATH plus the MD5 of the URL plus the image suffix, so the
        // same URL always maps to the same file.
        Task task = FileManager.instance().downLoadFileToUrl(mContext, url, CommonData.IMAGE_PATH + MD5Tool.md5(url) + StringTool.getImageSuffix(url));
        // If no task is returned, the user sees only the "开始下载" toast and gets no result message.
        if (task != null) {
            task.addListener(new ITaskListener<ITask>() {

                @Override
                public void onStarted(ITask iTask, Object o) {

                }

                @Override
                public void onCanceled(ITask iTask, Object o) {

                }

                @Override
                public void onFail(ITask iTask, Object[] objects) {
                    basicHandler.sendEmptyMessage(2);
                }

                @Override
                public void onSuccess(ITask iTask, Object[] objects) {
                    basicHandler.sendEmptyMessage(1);
                }

            });
            // The task runs through the application's shared handler. Its listener reports back
            // through basicHandler instead of touching the views directly.
            CustomApplication.getDatanAgentHandler().post(task);
        }
    }

    /**
     * 点击事件
     */
    View.OnClickListener clicker = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.headLeft:// 返回
                    exit();
                    break;
                case R.id.headRight:
                    if (data == null) break;
                    AppUtil.openCommentList(mContext, data.getCatid(), data.getId(), data.getTitle(),
                            "1".equals(data.getIsTopic()));
                    break;
                case R.id.v_b_clicktext:
                    showCommentPopWin();
                    break;
                case R.id.img_download:// 下载
                    // Checks that nowPos - 1 is a valid index. For example, with 4 URLs and nowPos
                    // 4 it downloads urls.get(3), and with an empty list nothing happens.
                    if (urls.size() >= nowPos) {
                        downloadImage(urls.get(nowPos - 1));
                    }
                    break;
                case R.id.img_like:// 收藏
                    if (data == null) break;
                    // getIfinfavorite holds the favourite record id. Any value above 0 means the
                    // item is already a favourite, and that id is what deleteFav sends.
                    if (data.getIfinfavorite() > 0) {
                        deleteFav();
                    } else {
                        addFav();
                    }
                    break;
                case R.id.img_share:// 分享
                    if (data == null) break;
                	if(data.isWeekPrize()){
                		ShareWebUtil.showShareWeekPrize(mContext, data.getTitle(), pageName);
                	}else{
                	    ShareWebUtil.showShareBase(mContext, data.getUrl(), data.getThumb(), data.getTitle(), pageName);

                	}
                    break;
                case R.id.titTv:// 描述
                    // Tapping the title toggles the description between VISIBLE and GONE.
                    if (mDescWv.getVisibility() == View.VISIBLE) {
                        mDescWv.setVisibility(View.GONE);
                    } else {
                        mDescWv.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 删除收藏
     */
    private void deleteFav() {
        showProgressDialog();
        // The delete request sends the stored favourite id together with the user's auth value,
        // and favDelCallBack handles the reply.
        new RequestDataTask(favDelCallBack).execute(ServerPath.HEAD_FAV_DEL, new FavDelReq(UserUtil.getOpAuth(), data.getIfinfavorite()));
    }

    /**
     * 增加收藏
     */
    NetCallBack addFavCallBack = new NetCallBack() {

        @Override
        public void onSuccess(Object... obj) {
            dismissProgressDialog();
            AppTool.tsMsg(mContext, "收藏成功");
            // The reply is cast to SingleResult of FavAddResult. Its favourite id string is parsed
            // to a long and stored so that a later delete can send it.
            SingleResult<FavAddResult> rp = (SingleResult<FavAddResult>) obj[0];
            FavAddResult favResult = rp.getData();
            data.setIfinfavorite(StringTool.strIntoLong(favResult.getIfinfavorite()));
            mImgLike.setImageResource(R.drawable.shoucang_ysc);
        }

        @Override
        public void onError(Object... obj) {
            dismissProgressDialog();
            AppTool.tsMsg(mContext, obj[0] + "");
        }

    };

    private void addFav() {
        // A user who is not logged in is sent to LoginActivity and no request is made, so the
        // favourite must be tapped again after logging in.
        if (UserUtil.isLogin()) {
            showProgressDialog();
            new RequestDataTask(addFavCallBack).execute(ServerPath.HEAD_ADD_FAV, new FavAddReq(data.getCatid(),
                    data.getId(), UserUtil.getOpAuth()));
            // Records the click as a "btn_click" action labelled "收藏" under this page's name.
            onClickInfo.setLabel("收藏");
            MATool.getInstance().sendActionLog(mContext,  pageName, "btn_click", JSONHelper.toJSON(onClickInfo));
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void showCommentPopWin() {
        if (ObjTool.isNotNull(data)) {
            // A new popup is built on every tap for the current item, and its sentComment callback
            // does nothing here.
            commentPopWin = new PopupWindowComment((Activity) mContext, data.getCatid(), data.getId(), data.getTitle(), pageName, null, new PopupWindowComment.CommentListener() {
                @Override
                public void sentComment(String commentId, String connect) {

                }
            });
            // These modes let the popup's input field receive the soft keyboard and resize the
            // window around it. The popup is then anchored at the bottom centre of headVpRl.
            commentPopWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            commentPopWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopWin.showAtLocation((View) findViewById(R.id.headVpRl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            LogUtils.e("showCommentPopWin():没有数据");
        }

    }

    /**
     * 获取content数据列表
     */
    NetCallBack authCallBack = new NetCallBack() {
        @Override
        public void onSuccess(Object... obj) {
            dismissProgressDialog();
            // data must be set before fillData runs, because fillData and changeData read the
            // picture list from it.
            if (ObjTool.isNotNull(obj)) {
                data = (ContentStruct) obj[0];
                // Only switches the icon to the marked drawable. An item that is not a favourite
                // keeps the icon from the layout.
                if (data.getIfinfavorite() > 0L) {
                    mImgLike.setImageResource(R.drawable.shoucang_ysc);
                }
                fillData();
            }
        }

        @Override
        public void onError(Object... obj) {
            dismissProgressDialog();
            AppTool.tsMsg(mContext, obj[0] + "");
        }

    };

    /**
     * 加载数据
     */
    void loadConDataDetail() {
        showProgressDialog();
        // Requests the item by category and content id, with a comma-separated list of the fields
        // to return and the user's auth value. The reply goes to authCallBack.
        new RequestDataTask(authCallBack).execute(ServerPath.HEAD_CONTDET, new ConReq(catID, conID,
                "series_type,series_list,seriestotal,voteid,zheng_per,fan_per,isTopic,id,switch_type,switch_value,title,description,updatetime,inputtime,content,thumb,keywords_str,android_url,url,full_path,is_weekaward,copyfrom,audiourl",
                UserUtil.getOpAuth()));
    }

}
