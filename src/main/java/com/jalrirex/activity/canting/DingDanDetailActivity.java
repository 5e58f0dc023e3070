/*
 * Shows the detail of one staple-food order. onCreate reads the order id from the launching
 * intent, init builds the header and views, and loadData sends the id with the user's auth to the
 * detail endpoint. The getDetail callback stores the returned DingCanDetailStruct in data and
 * calls fillData, which copies its fields into the text views and appends its dish rows to the
 * adapter behind the non-scrolling list. Both callback branches close the progress dialog that
 * loadData opened.
 */
package com.jalrirex.activity.canting;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.DingCanDetailListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.DingCanDetailStruct;
import com.jalrirex.model.DingCanStruct;
import com.jalrirex.model.request.GetCaiPinDetailReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.TimeUtils;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.NoScrollListView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐厅主食点餐列表点餐详情页
 */
public class DingDanDetailActivity extends BaseActivity {
	/**
	 * Order id taken from the "id" intent extra; it is the only key sent in the detail request.
	 */
	private String id;
	private NoScrollListView listView;
	private DingCanDetailListAdapter adapter;
	/**
	 * Backing list handed to the adapter in initView; rows reach it only through adapter.addDatas
	 * in fillData.
	 */
	private List<DingCanStruct> list = new ArrayList<DingCanStruct>();
	private DingCanDetailStruct data;
	private ScrollView scrollView;

	TextView timeTv, dingcanTv, areaTv,moneyTv,shoujiTv,jiucan_bumenTv,jiucan_shoujiTv,jiucan_nameTv;
	int count = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dingdan_detail);
		id = getIntent().getStringExtra("id");
		// init must run after the extra is read, because it ends in loadData, which sends id.
		init();
	}

	void init() {
		mContext = this;
		pageName = "订餐详情";
		// The header comes first so initData can set its title, and the views come before initData
		// because the request callback writes into them.
		initHeader();
		initView();
		initData();
	}

	public void initView() {
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		timeTv = (TextView) findViewById(R.id.time);
		areaTv = (TextView) findViewById(R.id.area);
		moneyTv = (TextView) findViewById(R.id.money);
		dingcanTv = (TextView) findViewById(R.id.dingcan_ren);
		shoujiTv = (TextView) findViewById(R.id.dingcan_mobile);
		jiucan_bumenTv = (TextView) findViewById(R.id.jiucan_bumen);
		jiucan_nameTv = (TextView) findViewById(R.id.jiucan_name);
		jiucan_shoujiTv = (TextView) findViewById(R.id.jiucan_mobile);
		listView = (NoScrollListView) findViewById(R.id.channel_list);
		adapter = new DingCanDetailListAdapter(list, mContext);
		listView.setAdapter(adapter);
	}

	public void initData() {
		header.headTitleTv.setText("订餐详情");
		loadData();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 主食点餐详情
	 */
	private void loadData() {
		showProgressDialog();
		new RequestDataTask(getDetail).execute(ServerPath.CHENGPIN_DINGCAN_DETAIL, new GetCaiPinDetailReq(UserUtil.getOpAuth(), id));
	}

	NetCallBack getDetail = new NetCallBack() {
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			@SuppressWarnings("unchecked")
			SingleResult<DingCanDetailStruct> result = (SingleResult<DingCanDetailStruct>) obj[0];
			// A null or empty result leaves data untouched, so fillData then sees null and leaves
			// every view unchanged.
			if (result != null && ObjTool.isNotNull(result.getData())) {
				data = result.getData();
			}
			fillData();
		};

		public void onError(Object... obj) {
			dismissProgressDialog();
			ObjResult result = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
		};

	};

	private void fillData() {
		if (ObjTool.isNotNull(data)) {
			timeTv.setText(TimeUtils.longToTime(data.getCreate_time()));
			// Area codes "1" and "2" each pick their own label; any other value, including null,
			// falls to the third label.
			if ("1".equals(data.getArea())) {
				areaTv.setText("高朋");
			} else if ("2".equals(data.getArea())) {
				areaTv.setText("双林");
			} else {
				areaTv.setText("大石西路");
			}
			moneyTv.setText("¥"+TimeUtils.GetPriceWithTwoDecimals(data.getPrice()));
			dingcanTv.setText(getResources().getString(R.string.canting_zsdc_dingcanren, data.getUser_name()));
			shoujiTv.setText(getResources().getString(R.string.canting_zsdc_dingcanmobile, data.getUser_phone()));
			jiucan_bumenTv.setText(data.getCompany());
			jiucan_nameTv.setText(data.getRepast_name());
			jiucan_shoujiTv.setText(data.getRepast_phone());
			if (ObjTool.isNotNull(data.getDetail())) {
				adapter.addDatas(data.getDetail());
			}
			// Returns the scroll view to its top once the list rows have been added.
			scrollView.smoothScrollTo(0, 0);
		}

	}

}
