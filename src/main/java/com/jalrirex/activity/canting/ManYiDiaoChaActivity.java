/*
 * Builds a satisfaction survey at runtime and submits the answers. loadData fetches a description
 * text and the list of survey items in parallel, and fillData turns each item into a bold numbered
 * title and a RadioGroup of its options inside container. Each group's listener writes the chosen
 * option text into chooseMap under the item's name and replaces any earlier pick, so the map holds
 * at most one answer per name. submit requires a logged-in user and an answer for every item, then
 * posts the name/value pairs with the area from CanTingActivity.getArea and closes the screen on
 * success.
 */
package com.jalrirex.activity.canting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.async.GetManYiDiaoChaDescriptionTask;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CanTingDiaoChaItemStruct;
import com.jalrirex.model.CanTingDiaoChaSendItemStruct;
import com.jalrirex.model.RadioGroupTagStruct;
import com.jalrirex.model.SingleContentStruct;
import com.jalrirex.model.request.SendDiaoChaReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ManYiDiaoChaActivity extends BaseActivity {
	private LinearLayout container;
	/**
	 * Survey items. The server's list replaces this only when it is non-empty; otherwise it stays
	 * the initial empty list.
	 */
	private List<CanTingDiaoChaItemStruct> list = new ArrayList<CanTingDiaoChaItemStruct>();
	private TextView submitTv, descriptionTv;

	private SingleContentStruct data;//满意度调查描述
	private HashMap<String, String> chooseMap = new HashMap<String, String>();//选择项存储; name用来区别调查项，value值为选择的选项内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canting_manyi_diaocha);
		init();
	}

	private void init() {
		mContext = this;
		pageName = "满意调查";
		initHeader();
		initView();
		initData();
	}

	public void initView() {
		submitTv = (TextView) findViewById(R.id.submit_tv);
		descriptionTv = (TextView) findViewById(R.id.description);
		container = (LinearLayout) findViewById(R.id.container);
	}

	public void initData() {
		header.headTitleTv.setText(pageName);
		submitTv.setOnClickListener(this);
		loadData();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_tv:
			submit();
			break;

		default:
			break;
		}
	}

	/**
	 * 载入调查内容
	 */
	private void loadData() {
		showProgressDialog();
		// Both requests start here and may finish in either order. Only the list path closes the
		// dialog. The description is shown when it arrives and again when fillData runs.
		new GetManYiDiaoChaDescriptionTask(getDescription).execute();
		new RequestDataTask(getContentList).execute(ServerPath.CHENGPIN_MANYI_DIAOCHA_LIST);
	}

	/**
	 * 提交调查
	 */
	private void submit() {
		// Login is checked before completeness, so a guest is sent to LoginActivity without seeing
		// any missing-answer prompts.
		if(!UserUtil.isLogin()){
			AppTool.tsMsg(mContext, "请先登录");
			TranTool.toAct(mContext, LoginActivity.class);
			return;
		}
		if (ObjTool.isNotNull(list)) {
			int listCount = list.size();
			int mapCount = chooseMap.size();
			// Sizes are compared instead of checking every key. Example: with three items and two
			// answered, 3 is compared against 2; the loop toasts the title of the first item whose
			// name is absent from chooseMap, and the method returns without sending.
			if (listCount != mapCount) {
				for (int i = 0; i < listCount; i++) {
					CanTingDiaoChaItemStruct tmp = list.get(i);
					if(!chooseMap.containsKey(tmp.getName())){
						AppTool.tsMsg(mContext, "请为 " + tmp.getTitle() + " 选择满意度");
						break;
					}
				}
				return;
			}
		}
		List<CanTingDiaoChaSendItemStruct> sendList = new ArrayList<CanTingDiaoChaSendItemStruct>();
		// Entries go out in HashMap iteration order, not survey order, and each carries the item
		// name as name and the option text as value.
		Iterator<Map.Entry<String, String>> iter = chooseMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			CanTingDiaoChaSendItemStruct tmpItem = new CanTingDiaoChaSendItemStruct();
			tmpItem.setName(entry.getKey());
			tmpItem.setValue(entry.getValue());
			sendList.add(tmpItem);
		}
		
		new RequestDataTask(postContent).execute(ServerPath.CHENGPIN_MANYI_DIAOCHA_POST, 
				new SendDiaoChaReq(UserUtil.getOpAuth(),CanTingActivity.getArea(), sendList));
	}

	NetCallBack getDescription = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			// A missing result or missing data leaves descriptionTv unchanged and data null, so
			// fillData will not set the text either.
			if (obj != null && obj[0] != null) {
				@SuppressWarnings("unchecked")
				SingleResult<SingleContentStruct> singleResult = (SingleResult<SingleContentStruct>) obj[0];
				if (singleResult != null && singleResult.getData() != null) {
					data = singleResult.getData();
					descriptionTv.setText(data.getContent());
				}
			}
		}

		@Override
		public void onError(Object... obj) {
			// Shows obj[0] through toString, while the other error callbacks read getMessage from
			// an ObjResult.
			AppTool.tsMsg(mContext, obj[0].toString());
		}
	};

	NetCallBack getContentList = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			@SuppressWarnings("unchecked")
			ListResult<CanTingDiaoChaItemStruct> result = (ListResult<CanTingDiaoChaItemStruct>) obj[0];
			if (result != null && ObjTool.isNotNull(result.getData())) {
				list = result.getData();
			}
			LogUtils.e("list count: " + list.size());
			// The dialog stays open here; fillData closes it at its end on both the filled and the
			// empty path.
			fillData();
		}

		@Override
		public void onError(Object... obj) {
			// The error path skips fillData, so no survey views are built.
			dismissProgressDialog();
			ObjResult result = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};

	NetCallBack postContent = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			AppTool.tsMsg(mContext, "谢谢您的参与,满意调查已提交成功");
			// The survey closes only after the server accepts it; on error the screen and the
			// chosen answers remain for another try.
			finish();
		}

		@Override
		public void onError(Object... obj) {
			ObjResult result = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};

	private void fillData() {
		if (ObjTool.isNotNull(list)) {
			int count = list.size();
			int index = 0;// 这个位置为radioBox的id提供计数，方便了解在hashmap里面存储的数据的调查内容；
			for (int i = 0; i < count; i++) {
				CanTingDiaoChaItemStruct tmp = list.get(i);
				// 标题
				LinearLayout.LayoutParams lptv = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(mContext);
				tv.setText((i+1)+"、"+tmp.getTitle());
				// getDimensionPixelOffset returns pixels, hence COMPLEX_UNIT_PX for the text size.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_36px));
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.DEFAULT_BOLD);
				lptv.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp20);
				container.addView(tv, lptv);
				// 内容
				LinearLayout.LayoutParams lpgroup = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				RadioGroup group = new RadioGroup(mContext);
				group.setOrientation(LinearLayout.VERTICAL);
				lpgroup.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp20);
				lpgroup.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
				List<String> listGroup = tmp.getOption();
				int groupCount = listGroup.size();
				// The tag carries the first button id of this group and its option texts, so the
				// listener can map a checked id back to an option without holding the buttons.
				RadioGroupTagStruct tag = new RadioGroupTagStruct();
				tag.setIndex(index);
				tag.setOptions(listGroup);
				group.setTag(tag);
				for (int j = 0; j < groupCount; j++) {
					LinearLayout.LayoutParams lpradio = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lpradio.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp20);
					lpradio.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp20);
					// index在所有radiogroup中持续递增，保证各个选项的id不会重复；
					RadioButton radio = new RadioButton(mContext);
					radio.setId(index);
					index++;
					radio.setButtonDrawable(R.drawable.canting_radio_selector);
					radio.setChecked(false);
					radio.setText("\t"+listGroup.get(j));
					radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_28px));
					radio.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp10), 0, getResources().getDimensionPixelOffset(R.dimen.dp10));
					group.addView(radio, lpradio);
				}
				group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// tmp is the item of the loop pass that built this group and is captured
						// here, so a group only ever writes under its own item's name.
						RadioGroupTagStruct tmpTag = (RadioGroupTagStruct) group.getTag();
						// Example: a first item with three options gets ids 0 to 2 and tag index
						// 0. A second item starts at 3, so checking its second button gives 4 - 3
						// = 1, which is option 1.
						int firstIndex = tmpTag.getIndex();
						List<String> listTmp = tmpTag.getOptions();
						//checkedId减去本组第一个选项的id，即为所选选项在本组中的下标；
						chooseMap.put(tmp.getName(), listTmp.get(checkedId-firstIndex));
						LogUtils.e(tmp.getName()+",选择: "+listTmp.get(checkedId-firstIndex)+",选择个数: "+chooseMap.size());
					}
				});
				container.addView(group, lpgroup);
			}
			// Covers the case where the description arrived before the list; if it arrives later,
			// getDescription sets the text itself.
			if(data != null){
				descriptionTv.setText(data.getContent());
			}
			submitTv.setVisibility(View.VISIBLE);
		} else {
			submitTv.setVisibility(View.GONE);
			// With no items the submit button is hidden and a notice is shown, so submit cannot be
			// reached from the screen.
			AppTool.tlMsg(mContext, "暂无调查");
		}
		// Closes the dialog opened in loadData on both branches.
		dismissProgressDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
	};

}
