/*
 * Combines an image and a label from widget_img_txt inside a horizontal LinearLayout with a
 * clickable background. Only the one-argument constructor inflates the children and centres them;
 * the AttributeSet constructor only sets the orientation, so imgV and tv stay null there and the
 * setters would throw.
 */
package com.jalrirex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;

public class ImageText extends LinearLayout {
    public ImageView imgV;
    public TextView tv;

    String textContent;

    public ImageText(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        init(context);
    }

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
    }

    void init(Context context) {
        this.setBackgroundResource(R.drawable.color_click_actionmenu);
        LayoutInflater.from(context)
                .inflate(R.layout.widget_img_txt, this, true);
        imgV = (ImageView) this.findViewById(R.id.img_iv);
        tv = (TextView) this.findViewById(R.id.txt_tv);
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public void setImage(int res) {
        imgV.setImageResource(res);
    }

    public void setDrawable(Drawable dd) {
        imgV.setImageDrawable(dd);
    }

}
