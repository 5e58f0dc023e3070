/*
 * Shows the user's profile (mobile, card, real name, company) and routes taps to edit screens,
 * login or logout. On each resume, a logged-in user's info is fetched. The callback saves the
 * returned UserBean with the current auth attached, and fillUserData reads it back from UserUtil
 * into the views. When logged out, the fields are cleared and the logout button is hidden. The
 * avatar flow chains activity results: gallery pick or camera capture, then a square crop, then
 * the cropped bitmap is written to temp_head_crop.jpg and uploaded. Logging out fires the server
 * request without waiting for its reply, clears local login state, opens LoginActivity and exits.
 */
package com.jalrirex.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.async.UploadFileTask;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.UserBean;
import com.jalrirex.model.request.GetUserInfoReq;
import com.jalrirex.model.request.LoginOutReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.CircleImageView;
import com.jalrirex.view.popupwindow.PopupWindowSelectPic;
import com.jalrirex.view.popupwindow.PopupWindowTwoButton;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.BitmapUtil;
import com.ocean.util.FileTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 个人信息页面
 * 
 * 
 */
public class UserInfoActivity extends BaseActivity {

	private UserBean user = new UserBean();
	private TextView cardTv;
	private TextView sinaBindIv, txBindIv;
	private TextView phone;
	private TextView name;
	private TextView bumenTv;
	private RelativeLayout card_ll = null;
	private RelativeLayout name_ll = null;
	private RelativeLayout phone_num_ll = null;
	private RelativeLayout xgmm_ll = null;
	private RelativeLayout bm_ll = null;
	private RelativeLayout dc_ll = null;
	private RelativeLayout rl_xlwb;
	final int F_SINA = 1;
	final int F_TX = 2;

	private PopupWindowTwoButton popupWindowTwoButton = null;

	private CircleImageView headIcon;
	private Button cancel;

	/**
	 * Only a message whose what equals F_SINA does anything: it refreshes the Weibo binding label.
	 * Any other value is ignored.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case F_SINA:
					fillSinaData();
					break;

				default:
					break;
			}
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Every row except headLeft and cancel first calls checkLogin. If that fails, it has
			// already shown a toast and opened LoginActivity, and the handler returns without
			// logging or navigating. user_card_ll and name_ll only perform that check. The other
			// rows set onClickInfo's label and send an action log through MATool around the
			// navigation.
			switch (v.getId()) {
				case R.id.headLeft:
					exit();
					break;
				case R.id.user_card_ll:
					if (!checkLogin(mContext))
						return;
					break;
				case R.id.name_ll:
					if (!checkLogin(mContext))
						return;
					break;
				case R.id.phone_num_ll:
					if (!checkLogin(mContext))
						return;
					onClickInfo.setLabel("修改手机号");
					MATool.getInstance().sendActionLog(UserInfoActivity.this.mContext, pageName, "btn_click", JSONHelper.toJSON(onClickInfo));
					TranTool.toAct(mContext, UserModifyMobileActivity.class);
					break;
				case R.id.bm_ll:
					if (!checkLogin(mContext))
						return;
					onClickInfo.setLabel("修改部门");
					MATool.getInstance().sendActionLog(UserInfoActivity.this.mContext, pageName, "btn_click", JSONHelper.toJSON(onClickInfo));
					TranTool.toAct(mContext, UserModifyBuMenActivity.class);
					break;
				case R.id.xgmm_ll:
					if (!checkLogin(mContext))
						return;
					TranTool.toAct(mContext, UserModifyPwdActivity.class);
					onClickInfo.setLabel("登录密码");
					MATool.getInstance().sendActionLog(UserInfoActivity.this.mContext, pageName, "btn_click", JSONHelper.toJSON(onClickInfo));
					break;
				case R.id.dc_ll:
					if (!checkLogin(mContext))
						return;
					onClickInfo.setLabel("我的订餐");
					MATool.getInstance().sendActionLog(UserInfoActivity.this.mContext, pageName, "btn_click", JSONHelper.toJSON(onClickInfo));
					TranTool.toAct(mContext, UserDingCanActivity.class);
					break;
				case R.id.cancel:
					// Logout runs without a login check.
					loginOut();
					break;
			}

		}
	};

	/**
	 * Request codes for startActivityForResult, dispatched in onActivityResult. DO_PHOTO is the
	 * camera capture, DO_CROP_IMG the gallery pick that is then cropped, and OUT_RESULT the crop
	 * result.
	 */
	private static final int DO_PHOTO = 1;
	private static final int DO_CROP_IMG = 2;
	private static final int OUT_RESULT = 3;
	private static final String IMAGE_UNSPECIFIED = "image/*";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_userinfo);
		init();
	}

	void init() {
		mContext = this;
		pageName = "个人中心";
		initHeader();
		initView();
		initData();
	}

	public void initView() {
		cardTv = (TextView) findViewById(R.id.card_tv);
		sinaBindIv = (TextView) findViewById(R.id.sina_wb_iv);
		phone = (TextView) findViewById(R.id.phone);
		name = (TextView) findViewById(R.id.name);
		bumenTv = (TextView) findViewById(R.id.bumen);
		card_ll = (RelativeLayout) findViewById(R.id.user_card_ll);
		name_ll = (RelativeLayout) findViewById(R.id.name_ll);
		phone_num_ll = (RelativeLayout) findViewById(R.id.phone_num_ll);
		xgmm_ll = (RelativeLayout) findViewById(R.id.xgmm_ll);
		rl_xlwb = (RelativeLayout) findViewById(R.id.rl_xlwb);
		headIcon = (CircleImageView) findViewById(R.id.headIcon);
		cancel = (Button) findViewById(R.id.cancel);
		bm_ll = (RelativeLayout) findViewById(R.id.bm_ll);
		dc_ll = (RelativeLayout) findViewById(R.id.dc_ll);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText("个人中心");

		header.headLeftTv.setOnClickListener(clickListener);

		xgmm_ll.setOnClickListener(clickListener);
		rl_xlwb.setOnClickListener(clickListener);
		phone_num_ll.setOnClickListener(clickListener);
		card_ll.setOnClickListener(clickListener);
		name_ll.setOnClickListener(clickListener);
		cancel.setOnClickListener(clickListener);
		bm_ll.setOnClickListener(clickListener);
		dc_ll.setOnClickListener(clickListener);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean checkLogin(final Context context) {
		boolean flag = true;
		if (!UserUtil.isLogin()) {

			AppTool.tsMsg(context, "请先登录");

			TranTool.toAct(context, LoginActivity.class);

			flag = false;
		}

		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// User info is requested on every resume, not just the first time the screen opens.
		if (UserUtil.isLogin()) {
			cancel.setVisibility(View.VISIBLE);
			loadUserInfo();
		} else {
			cancel.setVisibility(View.GONE);
			phone.setText("");
			cardTv.setText("");
			name.setText("");
			bumenTv.setText("");
		}
	}

	private void loadUserInfo() {
		// The reply is handled by a new UserGoldTaskCall, which saves the user and fills the
		// views.
		new RequestDataTask(new UserGoldTaskCall()).execute(ServerPath.CHENGPIN_INFO,
				new GetUserInfoReq("app", UserUtil.getOpAuth()));

	}

	class UserGoldTaskCall implements NetCallBack {
		@Override
		public void onError(Object... args) {
			// Unlike the other callbacks here, errors are expected as an ObjResult, and its
			// message is shown as a toast.
			ObjResult singleResult = (ObjResult) args[0];
			AppTool.tlMsg(mContext, singleResult.getMessage());
		}

		@Override
		public void onSuccess(Object... args) {
			if (args != null && args[0] != null) {
				SingleResult<UserBean> userResult = (SingleResult<UserBean>) args[0];
				if (userResult != null && userResult.getData() != null) {
					UserBean tmp = userResult.getData();
					// The saved copy carries the auth currently held by UserUtil, replacing
					// whatever auth the response carried.
					tmp.setAuth(UserUtil.getOpAuth());
					UserUtil.saveUser(tmp);
				}
				// fillUserData reads the stored user back. When the response has no data, the
				// previously saved user is shown instead.
				fillUserData();

			}
		}
	}

	private void fillBindData() {
		fillSinaData();

	}

	private void fillSinaData() {
		Platform sinaWeibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
		// Shows the logged-in label when the ShareSDK Weibo platform exists and reports isValid();
		// otherwise shows the bind label.
		if (sinaWeibo != null && sinaWeibo.isValid()) {
			sinaBindIv.setText("已登录");

		} else {
			sinaBindIv.setText("绑定");

		}

	}

	private void fillUserData() {
		user = UserUtil.readUser();
		// When readUser returns null, the text views keep whatever they showed before.
		if ( user != null ) {
			phone.setText(user.getMobile());
			cardTv.setText(user.getCard());
			name.setText(user.getRealname());
			bumenTv.setText(user.getCompany());
		}
	}

	private PopupWindowSelectPic choosePopWin;

	private void showSetHeadDlg() {
		choosePopWin = new PopupWindowSelectPic(this, click);
		choosePopWin.showAtLocation((View) findViewById(R.id.main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	AlertDialog showImageDialog;
	Button localBtn, photoBtn;

	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Both branches also dismiss choosePopWin before starting the next activity.
			if (showImageDialog != null) {
				showImageDialog.dismiss();
			}

			if (v.getId() == R.id.local_img_btn) {
				choosePopWin.dismiss();
				// Gallery pick: the chosen image's Uri comes back under DO_CROP_IMG and is sent
				// straight to the crop step.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						IMAGE_UNSPECIFIED);
				startActivityForResult(intent, DO_CROP_IMG);
			} else if (v.getId() == R.id.photo_btn) {
				choosePopWin.dismiss();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				FileTool.createDirPrefixx(CommonData.PHOTO_PATH);
				// Old temp files are deleted first. That way, the existence check in the DO_PHOTO
				// branch only passes if this capture actually wrote temp_head.jpg; a cancelled
				// capture skips cropping.
				FileTool.delFile(CommonData.PHOTO_PATH + "temp_head.jpg");
				FileTool.delFile(CommonData.PHOTO_PATH + "temp_head_crop.jpg");
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(CommonData.PHOTO_PATH, "temp_head.jpg")));

				startActivityForResult(intent, DO_PHOTO);
			}

		}
	};

	private void getUpPath() {
		showProgressDialog();
		// Uploads the temp_head_crop.jpg that onActivityResult has just written under PHOTO_PATH.
		// uploadCallBack dismisses the progress dialog on either outcome.
		new UploadFileTask(uploadCallBack).execute(UserUtil.getOpAuth(),
				ServerPath.USER_HEAD_UPLOAD_PATH, CommonData.PHOTO_PATH,
				"temp_head_crop.jpg", "app");
	}

	NetCallBack uploadCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... args) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "上传成功");
			// The string form of args[0] is stored as the user's head icon.
			UserUtil.updateUserHeadIcon(args[0] + "");
		}

		@Override
		public void onError(Object... args) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, args[0] + "");
		}
	};

	Bitmap photo = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == DO_PHOTO) {
			// The camera writes to the fixed path given in EXTRA_OUTPUT, so this branch reads that
			// file instead of the returned intent.
			String filePath = CommonData.PHOTO_PATH + "temp_head.jpg";
			if (FileTool.isFileExist(filePath)) {
				File picture = new File(filePath);
				Uri uri = Uri.fromFile(picture);

				doCropImg(uri);
			}
		} else if (requestCode == DO_CROP_IMG) {
			if (data != null) {
				Uri uri = data.getData();
				doCropImg(uri);
			}
		} else if (requestCode == OUT_RESULT) {
			if (data != null) {
				Bundle extras = data.getExtras();
				// Because the crop intent asks for return-data, the cropped image arrives as a
				// parcelable under the "data" extra.
				if (extras != null && extras.getParcelable("data") != null) {
					photo = extras.getParcelable("data");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);

					try {
						// The upload starts only after the bitmap has been written. On IOException
						// the error is tracked and logged, and nothing is uploaded.
						BitmapUtil.storeToSD(CommonData.PHOTO_PATH + "temp_head_crop.jpg",
								photo);
						getUpPath();
					} catch (IOException e) {
						trackError(e,mContext);
						LogUtils.e(mContext.getClass().getName() + ":onActivityResult()" + e.getMessage());
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void doCropImg(Uri uri) {
		// Requests a 1:1 crop scaled to 180 by 180 pixels. The result returns under OUT_RESULT
		// with the bitmap in the extras rather than as a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 180);
		intent.putExtra("outputY", 180);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, OUT_RESULT);
	}

	NetCallBack loginCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... args) {
			String login_auth = UserUtil.readUser().getAuth();
			if (ObjTool.isNotNull(args)) {
				((UserBean) args[0]).setAuth(login_auth);
				UserUtil.saveUser((UserBean) args[0]);
				fillUserData();
			}
		}

		@Override
		public void onError(Object... args) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, args[0] + "");
		}
	};

	private void loginOut() {
		// Both callbacks are empty, so the server's answer is ignored. The local logout below runs
		// right away, whether or not the request succeeds.
		new RequestDataTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... args) {

			}

			@Override
			public void onError(Object... args) {

			}
		}).execute(ServerPath.CHENGPIN_LOGINOUT, new LoginOutReq(
				UserUtil.getOpAuth()));
		// Local login state is cleared before LoginActivity opens and this screen exits.
		UserUtil.loginOut();
		TranTool.toAct(mContext, LoginActivity.class);
		exit();
	}

}
