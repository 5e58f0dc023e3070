/*
 * Shows a list of image URLs passed in the intent as a swipeable gallery that opens at a given
 * index, with a page counter and a button that downloads the current image. initData reads the
 * "imageUrls" and "index" extras and closes the activity if the list is absent. Otherwise fillData
 * binds the adapter, jumps to the start page and routes page changes to changeData, which keeps
 * nowPos current. downloadImage saves the current URL into the public Pictures directory under a
 * name derived from the URL and reports the outcome through basicHandler. The remaining helpers
 * register files with the media library, either by inserting MediaStore rows or by broadcasting
 * media-scanner intents.
 */
package com.jalrirex.activity;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.common.BasicHandler;
import com.jalrirex.common.CommonData;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.net.ITask;
import com.ocean.net.ITaskListener;
import com.ocean.net.Task;
import com.ocean.security.MD5Tool;
import com.ocean.util.AppTool;
import com.ocean.util.FileManager;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;
import com.ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import com.ru.truba.touchgallery.GalleryWidget.MyGalleryAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;

public class PicsWatchGalleryDowloadActivity extends BaseActivity {
    private GalleryViewPager gallery;
    private TextView mTitTv;
    private TextView mPageNumTv;
    private ImageView img_download;
    /**
     * Page number of the image on screen, counted from 1, so the current URL is
     * imageUrls.get(nowPos - 1).
     */
    private int nowPos = 1;
    private MyGalleryAdapter pwAdapter;
    /**
     * Stays null until initData reads the "imageUrls" extra.
     */
    private List<String> imageUrls = null;
    private TextView pageNumCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pics_watch_gallery_dowload);
        init();
    }

    void init() {
        mContext = this;
        pageName = getResources().getString(R.string.PicsWatchGalleryActivity);
        initHeader();
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        gallery = (GalleryViewPager) findViewById(R.id.viewPager);
        mTitTv = (TextView) findViewById(R.id.titTv);
        mPageNumTv = (TextView) findViewById(R.id.pageNumTv);
        pageNumCount = (TextView) findViewById(R.id.pageNumCount);
        img_download = (ImageView) findViewById(R.id.img_download);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Without the "imageUrls" extra the activity finishes at once and none of the views below
        // are wired.
        if (!ObjTool.isNotNull(getIntent().getSerializableExtra("imageUrls"))) {
            finish();
        } else {
            imageUrls = (List<String>) getIntent().getSerializableExtra(
                    "imageUrls");
            // The "index" extra is 0-based and defaults to 0 when absent. For example, index 2
            // gives nowPos 3.
            nowPos = getIntent().getIntExtra("index", 0) + 1;
            img_download.setOnClickListener(clicker);
            header.headLeftTv.setOnClickListener(clicker);
            // This screen has no right-hand header action, so that header view is hidden.
            header.headRightTv.setVisibility(View.GONE);
            fillData();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 给控件赋值
     */
    void fillData() {
        if (ObjTool.isNotNull(imageUrls)) {
            if (pwAdapter == null) {
                pwAdapter = new MyGalleryAdapter(mContext, imageUrls);
            }

            gallery.setOffscreenPageLimit(3);
            gallery.setAdapter(pwAdapter);
            // Opens the gallery on the page the caller asked for rather than on the first page.
            gallery.setCurrentItem(nowPos - 1);
            pwAdapter
                    .setOnItemChangeListener(new MyGalleryAdapter.OnItemChangeListener() {
                        @Override
                        public void onItemChange(int currentPosition) {
                            changeData(currentPosition);
                        }
                    });
            // Fills the counter for the start page, because the listener only fires on later page
            // changes. For example, with 6 URLs and index 2 the counter shows "3" and " | 6".
            changeData(nowPos - 1);
        }
    }

    /**
     * 根据参数改变数据
     *
     * @param currentItem
     */
    void changeData(int currentItem) {
        nowPos = currentItem + 1;
        mPageNumTv.setText(nowPos + "");
        // Shows the total number of images, next to the 1-based current page set just above.
        pageNumCount.setText(" | " + imageUrls.size());
    }

    private BasicHandler basicHandler = new BasicHandler(this) {

        @Override
        protected void basicHandleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Shows the public Pictures directory path, which is the directory
                    // downloadImage writes into.
                    AppTool.tlMsg(mContext, "图片成功下载到" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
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
     * 点击事件
     */
    View.OnClickListener clicker = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.headLeft:
                    exit();
                    break;
                case R.id.img_download:
                    // Checks that nowPos - 1 is a valid index before downloading, so an
                    // out-of-range position does nothing.
                    if (imageUrls.size() >= nowPos) {
                        downloadImage(imageUrls.get(nowPos - 1));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Deletes a file with the fixed name DemoPicture.jpg from the public Pictures directory.
     */
    void deleteExternalStoragePublicPicture() {
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path, "DemoPicture.jpg");

        file.delete();
    }

    /**
     * Reports whether DemoPicture.jpg exists in the public Pictures directory.
     */
    boolean hasExternalStoragePublicPicture(String pic) {
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path, "DemoPicture.jpg");

        return file.exists();
    }

    /**
     * 下载图片
     *
     * @param url
     */
    private void downloadImage(final String url) {
        AppTool.tlMsg(mContext, "开始下载");
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the Pictures directory first if it is missing, so the download has a place to
        // write.
        if (!path.exists()) {
            path.mkdirs();
        }
        // The target file name is the MD5 of the URL plus the image suffix, so downloading the
        // same URL again targets the same file.
        Task task = FileManager.instance().downLoadFileToUrl(mContext, url,
                path.getAbsolutePath() + "/" + MD5Tool.md5(url) + StringTool.getImageSuffix(url));

        // If no task is returned, the user sees only the "开始下载" toast.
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
                    String path = Environment.getExternalStorageDirectory()
                            + CommonData.IMAGE_PATH + MD5Tool.md5(url)
                            + StringTool.getImageSuffix(url);
                }
            });
            // The task runs through the application's shared handler, and its listener sends 1 or
            // 2 to basicHandler.
            CustomApplication.getDatanAgentHandler().post(task);
        }
    }

    /* 使用系统的媒体扫描器扫描新图片 */

    public static final String ACTION_MEDIA_SCANNER_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR";

    /**
     * Asks the media scanner to pick up one file by broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE
     * with the file's URI.
     */
    public void scanFileAsync(Context ctx, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        ctx.sendBroadcast(scanIntent);
    }

    /**
     * Does the same for a whole directory, using the action string defined above.
     */
    public void scanDirAsync(Context ctx, String dir) {
        Intent scanIntent = new Intent(ACTION_MEDIA_SCANNER_SCAN_DIR);
        scanIntent.setData(Uri.fromFile(new File(dir)));
        ctx.sendBroadcast(scanIntent);
    }

    /**
     * 底层目录媒体库扫描
     */
    private void scanPhoto(Context ctx, String fileName, String url) {
        File file = new File(fileName);
        try {
            // Inserts the file into the MediaStore image collection with the title set to the MD5
            // of the URL plus its suffix. A missing file is printed and logged instead of thrown.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                    file.getAbsolutePath(),
                    MD5Tool.md5(url) + StringTool.getImageSuffix(url), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Static form of scanFileAsync that takes the path first and the context second.
     */
    public static void scanPhotos(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Works only while external storage is mounted and returns false otherwise. When mounted, it
     * returns true even if an exception was caught along the way.
     */
    public static boolean saveImgToGallery(String path, String fileName) {
        String sdcardState = Environment.getExternalStorageState();
        boolean isSDCardExist = sdcardState.equals(Environment.MEDIA_MOUNTED);
        // 如果SD卡存在
        if (isSDCardExist) {
            Cursor mCursor;
            try {
                ContentValues values = new ContentValues();
                // The JPEG row stores the given path as DATA and fileName as both title and
                // display name.
                values.put(Media.DATE_TAKEN, new Date().toString());
                values.put(Media.MIME_TYPE, "image/jpeg");
                values.put(Images.Media.DATA, path);
                values.put(Images.Media.TITLE, fileName);
                values.put(Images.Media.DISPLAY_NAME, fileName);
                ContentResolver cr = CustomApplication.getInstance()
                        .getContentResolver();
                Uri uri = cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
                // Queries the row just inserted, filtered to image/jpeg and ordered by date taken.
                mCursor = cr.query(uri, null, Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg"}, Images.Media.DATE_TAKEN);

                // Walks the cursor from the last row back to the first and logs each row's DATA
                // path. Any exception here is caught and printed.
                mCursor.moveToLast();
                mCursor.getCount();
                do {
                    String path2 = mCursor.getString(mCursor
                            .getColumnIndex(Images.Media.DATA));
                    LogUtils.e("path2:" + path2);
                } while (mCursor.moveToPrevious());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
        return false;
    }

    public static boolean saveImgToGallery(String fileName) {
        String sdcardState = Environment.getExternalStorageState();
        boolean isSDCardExist = sdcardState.equals(Environment.MEDIA_MOUNTED);
        // 如果SD卡存在
        if (isSDCardExist) {
            LogUtils.e("path==" + fileName);
            try {
                ContentValues values = new ContentValues();
                values.put(Media.DATE_TAKEN, new Date().toString());
                values.put(Media.MIME_TYPE, "image/png");
                values.put(Images.Media.DATA, fileName);

                Application app = CustomApplication.getInstance();
                ContentResolver cr = app.getContentResolver();
                cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);

                app.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + fileName)));

            } catch (Exception E) {
                E.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Makes sure the public Pictures directory exists, then asks MediaScannerConnection to scan
     * DemoPicture.jpg there and logs the scanned path and URI when the scan completes.
     */
    void createExternalStoragePublicPicture() {
        // Path of the picture in the user's public pictures directory.
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path, "DemoPicture.jpg");

        // Make sure the Pictures directory exists.
        path.mkdirs();

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(this,
                new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.e("Scanned " + path + ":");
                        LogUtils.e("-> uri=" + uri);
                    }
                });
    }
}
