/*
 * Drives the account screens under Robolectric against the server set up by AppTestBase. Each test
 * types into fields with type and clicks, then checks toasts, started intents, stored preferences
 * or the server's db. Checks made locally are asserted right after a click, while server replies
 * are awaited with waitFor. smsCode reads the verification codes the server records. login submits
 * LoginActivity without waiting, so its callers await the toast. The tests rely on the server's
 * seeded users, such as 13800000001 with password 123456 and 13800000002 named 李四.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.activity.NXFindPwdActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.activity.user.RegActivity;
import com.jalrirex.activity.user.UserDingCanActivity;
import com.jalrirex.activity.user.UserInfoActivity;
import com.jalrirex.activity.user.UserModifyBuMenActivity;
import com.jalrirex.activity.user.UserModifyMobileActivity;
import com.jalrirex.activity.user.UserModifyPwdActivity;
import com.jalrirex.activity.user.UserRegProActivity;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** User account: login, registration, password recovery, profile and its changes. */
public class AccountTest extends AppTestBase {
	/**
	 * Sets the text directly, with no key events. The id must name an EditText, or the cast
	 * throws.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The code the stand-in "sent" to the mobile, from its outbox. */
	private static String smsCode(String mobile) {
		// Scans newest first, so a code sent again wins over an older one for the same mobile.
		// Returns null when no entry starts with the mobile and a colon.
		List<String> out = server.outbox();
		// Each run of non-digits becomes one space, so index 0 holds the mobile's digits and index
		// 1 the next number. For example, "13900000009: code 482913" splits into [13900000009,
		// 482913].
		for (int i = out.size() - 1; i >= 0; i--)
			if (out.get(i).startsWith(mobile + ":"))
				return out.get(i).replaceAll("\\D+", " ").trim().split(" ")[1];
		return null;
	}

	/**
	 * Opens LoginActivity through CanteenTest.open, fills both fields and submits. It returns
	 * straight after the click, before any reply has arrived.
	 */
	private static LoginActivity login(String mobile, String password) {
		LoginActivity login = CanteenTest.open(LoginActivity.class);
		type(login, R.id.login_account_et, mobile);
		type(login, R.id.login_pwd_et, password);
		login.findViewById(R.id.login_submit_tv).performClick();
		return login;
	}

	@Test
	public void loginChecksItsFieldsAndStoresTheUser() {
		// The screen is built with isEnterInfo set, and the test expects a successful login to
		// start UserInfoActivity as well as finish with RESULT_OK.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isEnterInfo", true);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
		View submit = login.findViewById(R.id.login_submit_tv);
		// Each click below is refused by a local check before any request is made, so the toast is
		// asserted without waiting. The checks run in this order: empty mobile, malformed mobile,
		// empty password, password shorter than 6.
		submit.performClick();
		assertEquals("手机号不能为空", lastToast());
		// Seven digits fail the mobile format check; the eleven digits typed next pass it.
		type(login, R.id.login_account_et, "1380000");
		submit.performClick();
		assertEquals("请输入正确的手机号", lastToast());
		type(login, R.id.login_account_et, "13800000001");
		submit.performClick();
		assertEquals("密码不能为空", lastToast());
		type(login, R.id.login_pwd_et, "12345");
		submit.performClick();
		assertEquals("密码请输入6到24位字符", lastToast());
		type(login, R.id.login_pwd_et, "123456");
		submit.performClick();
		// The accepted login needs a server reply, so its toast is awaited instead of asserted at
		// once.
		waitFor("login", () -> "登录成功".equals(lastToast()));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
		assertEquals(UserInfoActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// Mode 0 is MODE_PRIVATE. The stored op_auth token must be a key in the server's sessions
		// map that points at this mobile.
		String auth = RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).getString("op_auth", "");
		assertEquals("13800000001", server.db().getJSONObject("sessions").getString(auth));
		assertEquals("张三", UserUtil.readUser().getRealname());

		// The UserInfoActivity start was already taken off the record above, so these checks see
		// only the two link targets.
		login.findViewById(R.id.registration).performClick();
		assertEquals(RegActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		login.findViewById(R.id.forget_pwd_tv).performClick();
		assertEquals(NXFindPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordsAnswerTheServersMessageThenThePictureCode() {
		// The first failed attempt comes from login; the same screen is then reused for the next
		// submits.
		LoginActivity login = login("13800000001", "wrong-1");
		waitFor("refused", () -> "密码错误".equals(lastToast()));
		assertFalse(UserUtil.isLogin());
		View submit = login.findViewById(R.id.login_submit_tv);
		submit.performClick();
		// Counts login requests so that the third click goes out only after the second request has
		// reached the server.
		waitFor("second", () -> server.requests().stream().filter(r -> r.endsWith("/Api/User/login")).count() == 2);
		submit.performClick();
		// After these refusals the screen must show the picture-code row.
		waitFor("picture code", () -> login.findViewById(R.id.linearLayout_yzm).getVisibility() == View.VISIBLE);
		ImageView code = login.findViewById(R.id.verification);
		// The cast requires a BitmapDrawable; any other drawable type fails the test with
		// ClassCastException.
		assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
		// Clearing the picture first means the next wait can only pass once a new picture has been
		// set.
		code.setImageDrawable(null);
		login.findViewById(R.id.change_other).performClick();
		waitFor("new picture", () -> code.getDrawable() != null);
		// Requests are recorded as method plus host and path, so this shows the new picture was
		// requested with a POST.
		assertTrue(server.requests().contains("POST usercenter.newsapp-tv.example/api/user/code/get"));
	}

	@Test
	public void registrationSendsACodeCountsDownAndCreatesTheAccount() {
		RegActivity reg = CanteenTest.open(RegActivity.class);
		type(reg, R.id.reg_mobile_et, "13900000009");
		// Asking for a code needs only the mobile. Once the server confirms, the countdown view
		// replaces the send button.
		reg.findViewById(R.id.getIdentifyingCode).performClick();
		waitFor("code sent", () -> "验证码已发送".equals(lastToast()));
		TextView countdown = reg.findViewById(R.id.identifyingCode);
		assertEquals(View.VISIBLE, countdown.getVisibility());
		assertEquals(View.GONE, reg.findViewById(R.id.getIdentifyingCode).getVisibility());
		// waitFor advances the main looper's clock, which lets the countdown tick and rewrite its
		// text.
		waitFor("tick", () -> countdown.getText().toString().endsWith("秒后重新获取"));

		View submit = reg.findViewById(R.id.reg_submit_tv);
		// Local checks run in this order: agreement box, card number, code, matching passwords.
		// Each toast is asserted at once.
		submit.performClick();
		assertEquals("请选择同意用户协议", lastToast());
		((CheckBox) reg.findViewById(R.id.checkBox_agree)).setChecked(true);
		submit.performClick();
		assertEquals("饭卡号不能为空", lastToast());
		type(reg, R.id.reg_card_et, "10009");
		submit.performClick();
		assertEquals("验证码不能为空", lastToast());
		// Types a code that is sure to differ from the one sent: if the sent code is 000000 the
		// field gets 111111, otherwise 000000. This way the server's wrong-code answer is always
		// reached.
		type(reg, R.id.reg_yzm_et, "000000".equals(smsCode("13900000009")) ? "111111" : "000000");
		type(reg, R.id.reg_pwd_et, "abcdef");
		// abcdeg differs from abcdef only in its last letter, which is enough to trip the mismatch
		// check.
		type(reg, R.id.reg_repwd_et, "abcdeg");
		submit.performClick();
		assertEquals("两次输入密码不一致", lastToast());
		type(reg, R.id.reg_repwd_et, "abcdef");
		submit.performClick();
		// Only the server can detect a wrong code, so this toast is awaited.
		waitFor("wrong code", () -> "验证码错误".equals(lastToast()));
		type(reg, R.id.reg_yzm_et, smsCode("13900000009"));
		submit.performClick();
		// Registration finishes the screen. The new account is then checked by logging in with it
		// and reading the stored card.
		waitFor("registered", () -> "注册成功".equals(lastToast()));
		assertTrue(reg.isFinishing());

		login("13900000009", "abcdef");
		waitFor("login", () -> "登录成功".equals(lastToast()));
		assertEquals("10009", UserUtil.readUser().getCard());

		// A second registration screen for the same mobile is refused at the code step, before
		// anything else is typed.
		RegActivity again = CanteenTest.open(RegActivity.class);
		type(again, R.id.reg_mobile_et, "13900000009");
		again.findViewById(R.id.getIdentifyingCode).performClick();
		waitFor("used phone", () -> "该手机号已注册".equals(lastToast()));
		// The agreement link starts UserRegProActivity, which is then built from that same intent.
		again.findViewById(R.id.reg_protocol_tv).performClick();
		Intent pro = shadowOf(again).getNextStartedActivity();
		assertEquals(UserRegProActivity.class.getName(), pro.getComponent().getClassName());
		UserRegProActivity agreement = Robolectric.buildActivity(UserRegProActivity.class, pro).setup().get();
		WebView wv = agreement.findViewById(R.id.wv);
		// The agreement text arrives asynchronously and is put into the WebView with
		// loadDataWithBaseURL, whose last call the shadow records.
		waitFor("agreement", () -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("本应用仅供本单位员工使用"));
		assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.headTitle)).getText().toString());
	}

	@Test
	public void recoveryReplacesThePasswordAndClearsTheStoredUser() {
		// The test logs in first so it can show that a successful reset also clears the stored
		// user.
		loginAs("13800000001");
		NXFindPwdActivity find = CanteenTest.open(NXFindPwdActivity.class);
		type(find, R.id.reg_mobile_et, "13800000001");
		find.findViewById(R.id.getIdentifyingCode).performClick();
		// Waits for both the recorded code and the sent toast, so smsCode below cannot return
		// null.
		waitFor("code", () -> smsCode("13800000001") != null && "验证码已发送".equals(lastToast()));
		type(find, R.id.reg_yzm_et, smsCode("13800000001"));
		type(find, R.id.reg_pwd_et, "newpass1");
		type(find, R.id.reg_repwd_et, "newpass1");
		find.findViewById(R.id.submit_tv).performClick();
		waitFor("reset", () -> "找回密码成功".equals(lastToast()));
		assertFalse(UserUtil.isLogin());
		// The old password 123456 must now be refused and the new one accepted, which shows the
		// server stored the change.
		login("13800000001", "123456");
		waitFor("old refused", () -> "密码错误".equals(lastToast()));
		login("13800000001", "newpass1");
		waitFor("new accepted", () -> "登录成功".equals(lastToast()));
	}

	@Test
	public void profileShowsTheUserAndLogsOut() {
		// Opened while logged out: the logout button is hidden, and the ordering row shows a toast
		// and sends the user to login.
		UserInfoActivity profile = CanteenTest.open(UserInfoActivity.class);
		assertEquals(View.GONE, profile.findViewById(R.id.cancel).getVisibility());
		profile.findViewById(R.id.dc_ll).performClick();
		assertEquals("请先登录", lastToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

		// A new UserInfoActivity is built after loginAs, because the first one was set up while
		// logged out.
		loginAs("13800000002");
		ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
		UserInfoActivity p = c.get();
		// The name is awaited first; the other fields are then read at once.
		waitFor("profile", () -> "李四".equals(((TextView) p.findViewById(R.id.name)).getText().toString()));
		assertEquals("13800000002", ((TextView) p.findViewById(R.id.phone)).getText().toString());
		assertEquals("10002", ((TextView) p.findViewById(R.id.card_tv)).getText().toString());
		assertEquals("技术部", ((TextView) p.findViewById(R.id.bumen)).getText().toString());
		p.findViewById(R.id.dc_ll).performClick();
		assertEquals(UserDingCanActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		// Logout clears the local user at once, but the server session ends later. The sessions
		// map is therefore awaited until it holds nothing, including the one session this test
		// created.
		p.findViewById(R.id.cancel).performClick();
		assertFalse(UserUtil.isLogin());
		assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		waitFor("token ended", () -> server.db().getJSONObject("sessions").isEmpty());
	}

	@Test
	public void aCropWithoutAPictureUploadsNothing() {
		// A crop result with no picture in it must not trigger an upload; the result intent
		// carries only a crop extra.
		loginAs("13800000002");
		UserInfoActivity profile = CanteenTest.open(UserInfoActivity.class);
		// The cropper is the system's, which Robolectric's package manager does not hold.
		shadowOf(profile.getApplication()).checkActivities(false);
		// Starts the crop for a media content URI. The next started intent is the crop request,
		// and a RESULT_OK result is then delivered for it.
		profile.doCropImg(Uri.parse("content://media/external/images/media/1"));
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("crop", "true"));
		// No recorded request path contains /avatar/, so no upload went out.
		assertFalse(server.requests().stream().anyMatch(r -> r.contains("/avatar/")));
	}

	@Test
	public void profileChangesAreStoredAndShownOnReturn() {
		loginAs("13800000001");
		ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
		UserInfoActivity profile = c.get();
		// The department editor opens filled with the stored value. An empty entry is refused
		// locally; a new value is sent and the editor finishes.
		profile.findViewById(R.id.bm_ll).performClick();
		Intent bm = shadowOf(profile).getNextStartedActivity();
		assertEquals(UserModifyBuMenActivity.class.getName(), bm.getComponent().getClassName());
		UserModifyBuMenActivity bumen = Robolectric.buildActivity(UserModifyBuMenActivity.class, bm).setup().get();
		assertEquals("新闻部", ((EditText) bumen.findViewById(R.id.bumen_et)).getText().toString());
		type(bumen, R.id.bumen_et, "");
		bumen.findViewById(R.id.submit_tv).performClick();
		assertEquals("部门不能为空", lastToast());
		type(bumen, R.id.bumen_et, "广告部");
		bumen.findViewById(R.id.submit_tv).performClick();
		waitFor("changed", () -> bumen.isFinishing());

		// The new mobile gets its own code, and the countdown appearing shows the send succeeded
		// before the code is typed.
		profile.findViewById(R.id.phone_num_ll).performClick();
		UserModifyMobileActivity mobile = Robolectric.buildActivity(UserModifyMobileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
		type(mobile, R.id.mobile_new_et, "13700000007");
		mobile.findViewById(R.id.getIdentifyingCode).performClick();
		waitFor("code", () -> smsCode("13700000007") != null);
		waitFor("countdown", () -> mobile.findViewById(R.id.identifyingCode).getVisibility() == View.VISIBLE);
		type(mobile, R.id.yzm_et, smsCode("13700000007"));
		mobile.findViewById(R.id.submit_tv).performClick();
		waitFor("changed", () -> mobile.isFinishing());
		// The stored user already holds the new mobile by the time the editor finishes.
		assertEquals("13700000007", UserUtil.readUser().getMobile());

		profile.findViewById(R.id.xgmm_ll).performClick();
		UserModifyPwdActivity pwd = Robolectric.buildActivity(UserModifyPwdActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
		// All three password fields must hide their text: input class TEXT with the PASSWORD
		// variation.
		for (int id : new int[] { R.id.old_pwd_et, R.id.new_pwd_et, R.id.renew_pwd_et })
			assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) pwd.findViewById(id)).getInputType());
		// A three-letter new password is refused locally with the length toast, before the repeat
		// field is even filled.
		type(pwd, R.id.old_pwd_et, "000000");
		type(pwd, R.id.new_pwd_et, "abc");
		pwd.findViewById(R.id.submit_tv).performClick();
		assertEquals("密码请输入6到24位字符", lastToast());
		type(pwd, R.id.new_pwd_et, "abcdef");
		type(pwd, R.id.renew_pwd_et, "abcdef");
		pwd.findViewById(R.id.submit_tv).performClick();
		// 000000 is not this user's password, and only the server can detect that.
		waitFor("old refused", () -> "原密码错误".equals(lastToast()));
		type(pwd, R.id.old_pwd_et, "123456");
		pwd.findViewById(R.id.submit_tv).performClick();
		waitFor("changed", () -> pwd.isFinishing());
		// Index 0 of users is the account logged in above; its password now reads abcdef.
		assertEquals("abcdef", server.db().getJSONArray("users").getJSONObject(0).getString("password"));

		// Pausing and resuming runs the profile's resume path, which must then show both the new
		// department and the new mobile.
		c.pause().resume();
		waitFor("shown", () -> "广告部".equals(((TextView) profile.findViewById(R.id.bumen)).getText().toString())
				&& "13700000007".equals(((TextView) profile.findViewById(R.id.phone)).getText().toString()));
	}
}
