/*
 * Shows the 餐饮常识 page. onCreate sets the layout and page name, then initView fills the header
 * title and finds the XHomeViewGeneral. initData then hands the page name to that view's loadData.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.XHomeViewGeneral;

/**
 * 餐饮常识
 */
public class GeneralActivity extends BaseActivity {

    protected XHomeViewGeneral xHomeViewGeneral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_general);
        pageName = "餐饮常识";
        initView();
        initData();
    }

    @Override
    public void initView() {
        initHeader();
        header.headTitleTv.setText(pageName);

        xHomeViewGeneral = (XHomeViewGeneral) findViewById(R.id.xhomeview);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        // Must run after initView, because xHomeViewGeneral is only assigned there.
        xHomeViewGeneral.loadData(pageName);
    }
}
