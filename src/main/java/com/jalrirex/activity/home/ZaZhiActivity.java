/*
 * Hosts a single XHomeViewZaZhi for one magazine, taking an id and a serialized ZaZhiStruct from
 * the intent. The struct's title becomes the header text and the view loads its content by the id
 * with an empty first argument. init sets up the header before initView because initView writes
 * into header.headTitleTv, and the struct extra must be present since its title is read directly.
 */
package com.jalrirex.activity.home;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.user.UserInfoActivity;
import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.XHomeViewZaZhi;
import com.ocean.util.TranTool;

public class ZaZhiActivity extends BaseActivity {
    private ZaZhiStruct data ;
    private String id ;
    private XHomeViewZaZhi xHomeViewZaZhi ;
    int page = 1 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zazhi);
        id = getIntent().getStringExtra("id");
        data = (ZaZhiStruct)getIntent().getSerializableExtra("data") ;
        init();
    }

    private void init(){
        mContext = this ;
        pageName = data.getTitle() ;
        initHeader();
        initView();
        initData();
    }
    @Override
    public void initView() {
        xHomeViewZaZhi = (XHomeViewZaZhi)findViewById(R.id.xHomeViewZaZhi) ;
        header.headTitleTv.setText(pageName);
    }

    @Override
    public void initData() {
        xHomeViewZaZhi.loadData("", id);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImage:
                // Opens the user page directly, with no login check.
                TranTool.toAct(mContext, UserInfoActivity.class);
                break;
            default:
                break;
        }
    }

}
