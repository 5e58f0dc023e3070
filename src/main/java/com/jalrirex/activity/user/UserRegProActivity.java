/*
 * Keeps the parent screen's setup and resets its title after super.initData runs. It swaps the
 * text request for GetRegProTask, whose result goes to the parent's RegisterLicenseTaskCall.
 */
package com.jalrirex.activity.user;

import com.jalrirex.activity.canting.ShiPinLaiYuanActivity;
import com.jalrirex.async.GetRegProTask;

/** 用户协议: the agreement that GetRegProTask fetches, shown as the food source screen shows its text */
public class UserRegProActivity extends ShiPinLaiYuanActivity {
	@Override
	public void initData() {
		super.initData();
		pageName = "用户协议";
		header.headTitleTv.setText(pageName);
	}

	@Override
	protected void loadRegisterLicense() {
		new GetRegProTask(new RegisterLicenseTaskCall()).execute();
	}
}
