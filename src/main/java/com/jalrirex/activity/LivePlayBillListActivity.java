/*
 * Requests a channel's programme schedule once and receives one PlayBillStruct per day. The days
 * become tabs in a VetItemMenu over a single list. Selecting a tab swaps the list contents for
 * that day's items through showDay, and the first day is shown right after the tabs are set.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.PlayBillItemListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.PlayBillItemStruct;
import com.jalrirex.model.PlayBillStruct;
import com.jalrirex.model.request.PlayBillReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.VetItemMenu;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单: the channel's programme list from HEAD_PLAYBILL_LIST (extras catID, conID, playBillID),
 * one tab a day over that day's programmes.
 */
public class LivePlayBillListActivity extends BaseActivity {
	private VetItemMenu dayMenu;
	private ListView listView;
	/**
	 * The single backing list for every day. showDay replaces its contents; the adapter itself is
	 * never replaced.
	 */
	private final List<PlayBillItemStruct> items = new ArrayList<PlayBillItemStruct>();
	private PlayBillItemListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_play_bill);
		pageName = getIntent().getStringExtra("title");
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		dayMenu = (VetItemMenu) findViewById(R.id.vetItemMenu);
		listView = (ListView) findViewById(R.id.channel_list);
		adapter = new PlayBillItemListAdapter(items, mContext);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		showProgressDialog();
		new RequestDataTask(new NetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				List<PlayBillStruct> days = ((ListResult<PlayBillStruct>) obj[0]).getData();
				// An empty or missing schedule stops here with a notice and leaves no tabs. This
				// guard is what keeps days.get(0) below valid.
				if (!ObjTool.isNotNull(days)) {
					AppTool.tsMsg(mContext, "暂无节目单");
					return;
				}
				dayMenu.setOnItemSelectedListener(new VetItemMenu.OnItemSelectedListener() {
					@Override
					public void onItemSelected(View v, PlayBillStruct item, int pos) {
						showDay(item);
					}
				});
				dayMenu.setMenus(days);
				// Shows the first day directly rather than through the menu, so the list is filled
				// whether or not setMenus selects a tab.
				showDay(days.get(0));
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.HEAD_PLAYBILL_LIST, new PlayBillReq(getIntent().getStringExtra("catID"), getIntent().getStringExtra("conID"),
				getIntent().getStringExtra("playBillID")));
	}

	private void showDay(PlayBillStruct day) {
		items.clear();
		// Clears, refills and then notifies, so the adapter always holds exactly one day; a day
		// without items simply empties the list.
		if (day.getLists() != null)
			items.addAll(day.getLists());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}
}
