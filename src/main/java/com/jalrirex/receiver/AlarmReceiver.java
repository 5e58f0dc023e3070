/*
 * Reacts to the "Action.Alarm" broadcast by showing a long toast and starting AudioPlayService
 * with flag 4; broadcasts with any other action are ignored.
 */
package com.jalrirex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalrirex.activity.AudioPlayService;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.util.PlayUtils;
import com.ocean.util.LogUtils;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("Action.Alarm".equals(intent.getAction())) {
            Toast.makeText(context, "闹钟事件发生了！", Toast.LENGTH_LONG).show();
            playAudio(4);
        }
    }

    public void playAudio(int flag) {
        LogUtils.e("flag==" + flag);
        // The intent is built and started from the application context rather than the receiver's
        // context, and the position extra comes from the shared PlayUtils.playPosition.
        Intent myIntent = new Intent(CustomApplication.getContext(), AudioPlayService.class);
        myIntent.putExtra("url", "url");
        myIntent.putExtra("position", PlayUtils.playPosition);
        myIntent.putExtra("flag", flag);
        myIntent.putExtra("isLiving", 0);
        myIntent.putExtra("title", "");
        myIntent.putExtra("content", "");
        CustomApplication.getInstance().startService(myIntent);
    }
}
