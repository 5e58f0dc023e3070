/*
 * Runs in the background as a started service that checks the reservations stored through
 * SpYueUtil every 80 seconds and posts a notification for each one that starts soon. onCreate
 * creates the Handler and schedules the first check. The periodic Runnable reschedules itself on
 * that same Handler and hands each matched reservation to it as a SHOW_NOTI message, whose
 * handling builds the notification. Each reminded reservation is deleted from storage, so it is
 * reminded only once, and onDestroy cancels the pending check.
 */
package com.jalrirex.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.jalrirex.activity.VideoZBActivity;
import com.jalrirex.model.YueStruct;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.sp.SpYueUtil;
import com.ocean.util.ObjTool;

import java.util.ArrayList;

public class YueRemindService extends Service {
    /**
     * Static counter for notification ids, starting at 50 and incremented after each notify, so
     * every reminder shows as its own notification with its own PendingIntent.
     */
    private static int NOTIFY_ID = 50;
    private Handler mPeriodicEventHandler;
    NotificationManager mNotificationManager = null;
    private final int PERIODIC_EVENT_TIMEOUT = 80000;
    private final int SHOW_NOTI = 22;
    /**
     * Runs on the Handler's thread and reads mPeriodicEventHandler, so it must not run before
     * onCreate assigns that field and posts it.
     */
    private Runnable doPeriodicTask = new Runnable() {
        @Override
        public void run() {
            ArrayList<YueStruct> list = SpYueUtil.getYuelist();
            if (ObjTool.isNotNull(list)) {
                long sys = System.currentTimeMillis();
                for (int i = 0; i < list.size(); i++) {
                    YueStruct data = list.get(i);
                    // Remind when the reservation starts within three minutes
                    if (data.timeStamp - sys < 180000) {
                        mPeriodicEventHandler.sendMessage(mPeriodicEventHandler.obtainMessage(SHOW_NOTI, data));
                        System.out.println("++++++++++++++提醒预约" + data.catName);
                        SpYueUtil.deleteYue(data);
                        // Removing from the local list and stepping i back keeps the next element
                        // from being skipped; removing index 2 shifts the old index 3 into 2,
                        // which the loop visits next.
                        list.remove(i);
                        i--;
                    }
                }
            }
            // Rescheduling here keeps the check repeating whether the list was empty, null or
            // fully processed.
            mPeriodicEventHandler.postDelayed(doPeriodicTask, PERIODIC_EVENT_TIMEOUT);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A Handler built without a Looper binds to the thread running onCreate, the main thread,
        // so the checks and the notification building both run there.
        this.mPeriodicEventHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW_NOTI:
                        initNotification((YueStruct) msg.obj);
                        return;
                    default:
                        return;
                }
            }
        };
        this.mPeriodicEventHandler.postDelayed(this.doPeriodicTask, PERIODIC_EVENT_TIMEOUT);
    }

    @Override
    public void onDestroy() {
        this.mPeriodicEventHandler.removeCallbacks(this.doPeriodicTask);
        super.onDestroy();
    }

    private int initNotification(YueStruct data) {
        System.out.println("------------initNotification----------------NOTIFY_ID:" + NOTIFY_ID);
        // This first Notification only carries the icon and defaults into the builder below, whose
        // result replaces it.
        Notification mNotification = new Notification();
        mNotification.icon = R.drawable.ic_launcher;
        // The notification is removed when tapped and plays the default sound.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.defaults |= Notification.DEFAULT_SOUND;
        Intent intent = new Intent(this, VideoZBActivity.class);
        intent.putExtra("catID", data.catID);
        intent.putExtra("conID", data.conID);
        intent.putExtra("wAct", "直播预约");
        // The notification id as request code gives each reminder its own PendingIntent;
        // FLAG_UPDATE_CURRENT only refreshes the extras of that one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification = new Notification.Builder(this).setSmallIcon(mNotification.icon).setDefaults(mNotification.defaults).setAutoCancel(true).setContentTitle("点击观看").setContentText(data.catName + "   还有3分钟就要开始了").setContentIntent(contentIntent).build();
        this.mNotificationManager.notify(NOTIFY_ID, mNotification);
        // The returned value is the id the next reminder will use, not the one just shown.
        NOTIFY_ID++;
        return NOTIFY_ID;
    }
}
