/*
 * Phone-number and password login screen. Header back, submit, forgot-password, register, three
 * social icons and the change_other link all share one click listener that dispatches by view id.
 * Submit validates input and posts a LoginReq whose answer arrives in loginNetCallBack. Success
 * saves the user, logs the result and returns RESULT_OK, optionally opening user info first.
 * Failure code 20207 reveals the verification-code row with an image decoded from the response,
 * and getLoginCode fetches a new image from the encoded credentials.
 */
package com.jalrirex.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.activity.NXFindPwdActivity;
import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.GetLoginErrorCodeTask;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.UserBean;
import com.jalrirex.model.UserInfo;
import com.jalrirex.model.request.LoginReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.LoginInfo;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.security.SecTool;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.popupwindow.PopupWindowTwoButton;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.BitmapUtil;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;
import com.ocean.util.TranTool;

public class LoginActivity extends BaseActivity{
    EditText accountEt;
    EditText pwdEt;
    TextView submitTv;
    TextView forgetTv;
    TextView gotoRegTv;
    ImageView sinaWbIv;
    ImageView txWbIv;
    ImageView wxIv;
    String account;
    String pwd;
    String login_auth= "";
    String openID=null;
    String PLATFORM= null;
    String PLAT_NAME= null;

    /**
     * Message code the handler maps to the auto-login progress dialog.
     */
    final int SHOW_PLG_AUTO_LOGIN = 0x01;

    private LinearLayout linearLayout_yzm=null;
    private ImageView verification=null;
    private TextView change_other = null;
    private PopupWindowTwoButton popupWindowTwoButton = null;
    protected OnClickInfo onClickInfo= new OnClickInfo();
    /**
     * Read from the intent; decides whether afterLogin opens UserInfoActivity before finishing.
     */
    private boolean isEnterInfo =false;

    /**
     * Runs on the thread that created the activity; any message other than SHOW_PLG_AUTO_LOGIN is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PLG_AUTO_LOGIN:
                    showProgressDialog("自动登录中...");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_login);
        isEnterInfo = getIntent().getBooleanExtra("isEnterInfo", false);
        init();
    }

    void init() {
        mContext= this;
        pageName= getResources().getString(R.string.LoginActivity);
        initHeader();
        initView();
        initData();
    }

    public void initView() {
        accountEt= (EditText)findViewById(R.id.login_account_et);
        pwdEt= (EditText)findViewById(R.id.login_pwd_et);
        submitTv= (TextView)findViewById(R.id.login_submit_tv);
        forgetTv= (TextView)findViewById(R.id.forget_pwd_tv);
        gotoRegTv= (TextView)findViewById(R.id.registration);
        sinaWbIv= (ImageView)findViewById(R.id.sina_wb_iv);
        txWbIv= (ImageView)findViewById(R.id.tx_wb_iv);
        wxIv= (ImageView)findViewById(R.id.wx_iv);
        change_other= (TextView)findViewById(R.id.change_other);
        linearLayout_yzm= (LinearLayout)findViewById(R.id.linearLayout_yzm);
        verification= (ImageView)findViewById(R.id.verification);
    }

    public void initData() {
        header.headTitleTv.setText("登录");

        header.headLeftTv.setOnClickListener(clickListener);
        submitTv.setOnClickListener(clickListener);
        forgetTv.setOnClickListener(clickListener);
        gotoRegTv.setOnClickListener(clickListener);
        sinaWbIv.setOnClickListener(clickListener);
        txWbIv.setOnClickListener(clickListener);
        wxIv.setOnClickListener(clickListener);
        change_other.setOnClickListener(clickListener);
    }

    @Override
    public void onClick(View v) {

    }

    private void submitDefault() {
        // Checks run in order (empty phone, phone format, empty password, length); the first
        // failure shows a toast and no request is sent.
        account= accountEt.getText().toString().trim();
        pwd= pwdEt.getText().toString().trim();
        if (!ObjTool.isNotNull(account)) {
            AppTool.tlMsg(mContext, "手机号不能为空");
        }else if (!StringTool.validateMoblie(account)) {
            AppTool.tlMsg(mContext, "请输入正确的手机号");
        } else if (!ObjTool.isNotNull(pwd)) {
            AppTool.tlMsg(mContext, "密码不能为空");
        } else if (pwd.length() < 6 || pwd.length() > 24) {
            AppTool.tlMsg(mContext, "密码请输入6到24位字符");
        }
        else{
            showProgressDialog("登录中...");
            new RequestDataTask(loginNetCallBack).execute(ServerPath.CHENGPIN_LOGIN,
                    new LoginReq(account, pwd));
        }

    }


    protected void getLoginCode(){
        account = accountEt.getText().toString();
        pwd = pwdEt.getText().toString();
        if (!ObjTool.isNotNull(account) || !ObjTool.isNotNull(pwd)) {
            AppTool.tsMsg(mContext, "用户名或密码不能为空");
            return;
        }
        //加密
        String[] arr={account,pwd};
        // Account and password are encoded together as one array, and the result becomes the
        // task's only parameter.
        login_auth = SecTool.encode(arr);

        new GetLoginErrorCodeTask(new NetCallBack() {
            @Override
            public void onSuccess(Object... obj) {
                // The success payload is treated as Base64 text, decoded to bytes and shown as the
                // new verification bitmap.
                verification.setImageBitmap(BitmapUtil.getBitmapFromByte(StringTool.getFromBASE64(obj[0]+"")));
            }

            @Override
            public void onError(Object... obj) {
                AppTool.tlMsg(mContext, obj[0]+"");
            }

        }).execute(login_auth);
    }


    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Ids with no branch here, such as the social icons, do nothing on click.
            if (v.getId() == R.id.login_submit_tv) {
                submitDefault();

            } else if (v.getId() == R.id.headLeft) {
                finish();

            } else if (v.getId() == R.id.forget_pwd_tv) {
                TranTool.toAct(mContext, NXFindPwdActivity.class);
                // Each navigation click is also sent as a btn_click action log carrying its label.
                onClickInfo.setLabel("忘记密码");
                MATool.getInstance().sendActionLog(mContext, pageName, "btn_click", JSONHelper.toJSON(onClickInfo));

            } else if (v.getId() == R.id.registration) {
                TranTool.toAct(mContext, RegActivity.class);
                onClickInfo.setLabel("注册");
                MATool.getInstance().sendActionLog(mContext, pageName, "btn_click", JSONHelper.toJSON(onClickInfo));

            } else if (v.getId() == R.id.headLeft) {
                exit();

            } else if (v.getId() == R.id.change_other) {
                // change_other requests a fresh verification image.
                getLoginCode();

            }
        }

    };

    NetCallBack loginNetCallBack= new NetCallBack() {
        @Override
        public void onSuccess(Object... obj) {
            // Closed first so neither outcome leaves the dialog open.
            dismissProgressDialog();
            SingleResult<UserBean> userResult = (SingleResult<UserBean>) obj[0];
            // A success with null data only closes the dialog, with no toast and no navigation.
            if (ObjTool.isNotNull(userResult.getData())) {
                UserBean u= userResult.getData();
                UserUtil.saveUser(u);
                AppTool.tsMsg(mContext, "登录成功");

                LoginInfo loginInfo= new LoginInfo();
                loginInfo.setResult("1");
                MATool.getInstance().sendActionLog(mContext, pageName, "login",
                        JSONHelper.toJSON(loginInfo));
                afterLogin();
            }
        }

        @Override
        public void onError(Object... obj) {
            dismissProgressDialog();
            ObjResult singleResult = (ObjResult) obj[0];

            // For this code the same result object is read as SingleResult<UserInfo> to get the
            // Base64 image code.
            if(20207 == singleResult.getCode()){   //20207时显示验证码
                SingleResult<UserInfo> userResult = (SingleResult<UserInfo>) obj[0];
                linearLayout_yzm.setVisibility(View.VISIBLE);
                verification.setImageBitmap(BitmapUtil.getBitmapFromByte(StringTool.getFromBASE64(userResult.getData().getImageCode())));
            }

            // Every failure logs result "0" and then shows the server's message.
            LoginInfo loginInfo= new LoginInfo();
            loginInfo.setResult("0");
            MATool.getInstance().sendActionLog(mContext, pageName, "login",
                    JSONHelper.toJSON(loginInfo));


            AppTool.tsMsg(mContext, singleResult.getMessage());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exit() and consumed by returning true, so the default back handling
        // never runs.
        boolean reVal= false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            reVal= true;

        } else {
            reVal= super.onKeyDown(keyCode, event);
        }

        return reVal;
    }

    void afterLogin() {
        // The result is set before finish so a caller using startActivityForResult receives
        // RESULT_OK.
        setResult(RESULT_OK);
        if(isEnterInfo)
            TranTool.toAct(mContext, UserInfoActivity.class);
        finish();
    }

}
