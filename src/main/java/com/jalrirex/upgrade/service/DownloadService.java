/*
 * Reads its settings from the start or bind intent, then runs download on a fresh thread each time
 * the binder's start is called. download streams the URL into a file and updates one notification
 * each time progress passes a ten-percent step. On success it swaps in a notification that opens
 * the installer; on failure it deletes the partial file. Either way the service then stops itself.
 */
package com.jalrirex.upgrade.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.ocean.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包: started with apkUrl, saveFileName, titleStr and iconId; start() through the binder
 * downloads the file into the app's storage with a progress notification.
 */
public class DownloadService extends Service {
	/**
	 * A single id, so each progress, done or failed notification replaces the previous one.
	 */
	private static final int NOTIFY_ID = 0x7f01;
	private String apkUrl;
	private String saveFileName;
	private String titleStr;
	private int iconId;
	private File apkFile;

	private final IDownloadService.Stub binder = new IDownloadService.Stub() {
		@Override
		public void start() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					download();
				}
			}).start();
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		readExtras(intent);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		readExtras(intent);
		return binder;
	}

	private void readExtras(Intent intent) {
		// An intent without apkUrl leaves the earlier values in place, so a later bind with a bare
		// intent keeps the settings from the start command.
		if (intent == null || intent.getStringExtra("apkUrl") == null)
			return;
		apkUrl = intent.getStringExtra("apkUrl");
		saveFileName = intent.getStringExtra("saveFileName");
		titleStr = intent.getStringExtra("titleStr");
		iconId = intent.getIntExtra("iconId", android.R.drawable.stat_sys_download);
	}

	public File getApkFile() {
		return apkFile;
	}

	private void download() {
		// Example: app becomes app.apk, while app.apk stays as is; this needs readExtras to have
		// set saveFileName first.
		String name = saveFileName.endsWith(".apk") ? saveFileName : saveFileName + ".apk";
		File file = new File(getExternalFilesDir(null), name);
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n, done = 0, shown = -1;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				// An unknown length (-1) keeps this at 0. With total 1000 and done 250, percent is
				// 25 and shown becomes 2, so the next update comes at 30%.
				int percent = total > 0 ? done * 100 / total : 0;
				if (percent / 10 != shown) {
					shown = percent / 10;
					nm.notify(NOTIFY_ID, notification(titleStr, "正在下载 " + percent + "%", null));
				}
			}
			out.close();
			in.close();
			// Set only after both streams have closed without error, so getApkFile returns null
			// until a download completes.
			apkFile = file;
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			nm.notify(NOTIFY_ID, notification(titleStr, "下载完成,点击安装", PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_IMMUTABLE)));
		} catch (Exception e) {
			LogUtils.e("download failed: " + e.getMessage());
			file.delete();
			nm.notify(NOTIFY_ID, notification(titleStr, "下载失败", null));
		}
		stopSelf();
	}

	private Notification notification(String title, String text, PendingIntent intent) {
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(iconId).setContentTitle(title).setContentText(text);
		if (intent != null)
			builder.setContentIntent(intent).setAutoCancel(true);
		return builder.build();
	}
}
