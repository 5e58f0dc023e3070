/*
 * Downloads a game package over HTTP into its save path, resuming from the byte offset kept in the
 * shared DownloadInfo record. The record is saved through CustomApplication under the game's
 * package name on construction, after every chunk and on I/O failure, so progress outlives the
 * thread. Progress percentages go to the optional Handler as what=1 messages and completion as a
 * what=0 message, and setHandler can swap the receiver while the thread runs.
 */
package com.jalrirex.util;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.model.DownloadInfo;
import com.jalrirex.model.WapGame;
import com.jalrirex.ocp.app.CustomApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadThread extends Thread {
    private Handler handler;
    public DownloadInfo info;
    public WapGame wapGame;

    public DownloadThread(WapGame wapGame, DownloadInfo info, Handler handler) {
        this.wapGame = wapGame;
        this.handler = handler;
        this.info = info;
        CustomApplication.saveDownload(wapGame.getPackageName(), info);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(this.wapGame.getDownloadUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setAllowUserInteraction(true);
            // Asks for the bytes from the saved offset onward; an offset of 0 requests the whole
            // file.
            conn.addRequestProperty("Range", "bytes=" + this.info.currentPosttion + "-");
            conn.connect();
            // A server that ignores the range sends the whole file, which is then written from 0.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                this.info.currentPosttion = 0;
            }
            if (this.info.currentPosttion == 0) {
                // The total is taken only on a fresh start, since a partial response's length
                // covers just the remaining bytes.
                this.info.fileSize = conn.getContentLength();
            }
            InputStream is = conn.getInputStream();
            File file = new File("/sdcard/cdtvTemp/App");
            if (!file.exists()) {
                file.mkdirs();
            }
            RandomAccessFile fos = new RandomAccessFile(this.wapGame.getSaveFilePath(), "rw");
            // A resumed download keeps writing at the saved offset, so the bytes already in the
            // file stay in place.
            if (this.info.currentPosttion != 0) {
                fos.seek(this.info.currentPosttion);
            }
            byte[] buf = new byte[1024];
            this.info.cancel = false;
            int lastRate = 0;
            do {
                int numread = is.read(buf);
                this.info.currentPosttion += numread;
                // Percent of the total; for example, 512000 of 2048000 bytes gives 25.
                int progress = (int) ((((float) this.info.currentPosttion) / this.info.fileSize) * 100.0f);
                CustomApplication.saveDownload(this.wapGame.getPackageName(), this.info);
                Message msg = new Message();
                if (this.handler != null) {
                    msg = this.handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = progress;
                    msg.obj = this.wapGame;
                }
                // A message goes out only when the percent has risen by at least one since the
                // last one sent, so there is about one message per percent.
                if (progress >= lastRate + 1) {
                    if (this.handler != null) {
                        this.handler.sendMessage(msg);
                    }
                    lastRate = progress;
                }
                // At end of stream the record is marked finished and its offset and size are reset
                // to 0, so a later run starts over.
                if (numread <= 0) {
                    if (this.handler != null) {
                        msg.what = 0;
                        this.handler.sendMessage(msg);
                    }
                    this.info.cancel = true;
                    this.info.isFinished = true;
                    this.info.currentPosttion = 0L;
                    this.info.fileSize = 0L;
                    break;
                }
                fos.write(buf, 0, numread);
            } while (!this.info.cancel && !this.info.isFinished);
            fos.close();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // The record stops where it failed, so a later thread resumes from its saved offset.
            this.info.cancel = true;
            CustomApplication.saveDownload(this.wapGame.getPackageName(), this.info);
        }
    }
}
