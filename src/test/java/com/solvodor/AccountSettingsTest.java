/*
 * Robolectric tests that drive the account screens end to end: login and remembered credentials,
 * registration, member profile, password change, common address, settings and cache clearing. Each
 * test builds activities, fills fields and clicks views by id, then calls the inherited waitUntil
 * for asynchronous replies before asserting on views, toasts, dialogs, the "loginUser" preferences
 * or the data ShopServer returns. State is shared through the application object and those
 * preferences. A test that needs a user must therefore call loginAs or logIn first. The demo
 * account starts with the password 123456.
 */
package com.solvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvodor.activity.*;
import com.solvodor.db.MagazineDbHelper;
import com.solvodor.entity.conditionInfo.ReceivingItem;
import com.solvodor.entity.contentInfo.MemberInfoItem;
import com.solvodor.entity.system.ShoppingCartItem;
import com.solvodor.entity.system.UserInfo;
import com.solvodor.stub.ShopServer;
import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AccountSettingsTest extends ShopTestBase {

	/**
	 * Casts the Robolectric application to QApplication so tests can set and read the logged-in
	 * user directly.
	 */
	private static QApplication app() {
		return (QApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Marks a user as logged in by putting a UserInfo on the application, without going through
	 * the login screen.
	 */
	private static void loginAs(String name) {
		UserInfo user = new UserInfo();
		user.setLoginUser(name);
		app().setUserInfo(user);
	}

	/**
	 * Logs in as demo through the real login screen and blocks until that screen is finishing,
	 * which happens after a successful login.
	 */
	private static void logIn(String pwd) {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.edit_userName, "demo");
		type(login, R.id.edit_password, pwd);
		click(login, R.id.btn_login);
		waitUntil(login::isFinishing);
	}

	/**
	 * Reads a value the app stored in the private "loginUser" preferences, or null when the key is
	 * absent, as after quitting.
	 */
	private static String saved(String key) {
		return app().getSharedPreferences("loginUser", Context.MODE_PRIVATE).getString(key, null);
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * setup() drives the activity through create, start, resume and visible, so it is on screen
	 * when returned; a null intent builds it with a default one.
	 */
	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Returns the View visibility constant; the assertions compare it with 0, which is
	 * View.VISIBLE.
	 */
	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** clicks the button and expects the field's error, then clears it */
	private static void refused(Activity a, int button, int field, int message) {
		((TextView) a.findViewById(field)).setError(null);
		// The field's error was cleared just before, so a message left over from an earlier
		// refusal cannot satisfy the assertion.
		click(a, button);
		// String.valueOf turns a missing error into "null", so a click that sets no error fails
		// the comparison instead of throwing.
		assertEquals(a.getString(message), String.valueOf(((TextView) a.findViewById(field)).getError()));
		assertFalse(a.isFinishing());
	}

	/**
	 * Resets the recorded toasts so only one raised by this click can match, and waits because
	 * some refusals come back from the service asynchronously.
	 */
	private static void refusedToast(Activity a, int button, String toast) {
		ShadowToast.reset();
		click(a, button);
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	/**
	 * Presses the positive button of the newest alert dialog, then idles the main looper so work
	 * posted by its listener runs before the caller asserts.
	 */
	private static void confirmDialog() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** waits for a new list dialog with the item and picks it */
	private static void pick(Activity a, int button, String item) {
		// Keeping the previous dialog lets the wait tell a newly opened list from an old one;
		// progress dialogs are skipped because a list may only appear after loading.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(a, button);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// indexOf gives -1 for a missing item, and the assertion message names the item that was
		// not offered.
		int i = Arrays.asList(dialog.getItems()).indexOf(item);
		assertTrue(item, i >= 0);
		dialog.clickOnItem(i);
		ShadowLooper.idleMainLooper();
	}

	// 任务11：我的 → 登录（错误密码被拒），保存的登录在下次启动时自动登录，退出后不再登录
	@Test
	public void mineTabLogsInRemembersLoginAndQuits() {
		// The controller is kept so this same screen can later be paused and resumed to pick up
		// the new login.
		ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class).setup();
		AccountActivity account = c.get();
		assertEquals(0, shown(account, R.id.layout_unLogin));
		click(account, R.id.btn_login);
		// The login screen is built from the intent the account screen started, so it gets the
		// same extras.
		LoginActivity login = start(LoginActivity.class, shadowOf(account).getNextStartedActivity());
		type(login, R.id.edit_userName, "demo");
		type(login, R.id.edit_password, "654321");
		refusedToast(login, R.id.btn_login, "用户名或密码错误");
		type(login, R.id.edit_password, "123456");
		click(login, R.id.btn_login);
		waitUntil(login::isFinishing);
		// Pausing and resuming refreshes the existing account screen instead of rebuilding it.
		c.pause().resume();
		assertEquals(0, shown(account, R.id.layout_login));
		assertEquals("demo", text(account, R.id.txt_userName));
		// No line logged under the netlog tag may contain the password.
		assertFalse(ShadowLog.getLogsForTag("netlog").stream().anyMatch(line -> line.msg.contains("123456")));

		// 下次启动：用保存的账号登录
		app().setUserInfo(null);
		// With the in-memory user cleared, only the saved credentials can log this fresh screen
		// in, so its login layout proves the login was remembered.
		AccountActivity next = start(AccountActivity.class, null);
		waitUntil(() -> shown(next, R.id.layout_login) == 0);
		assertEquals("demo", text(next, R.id.txt_userName));

		click(next, R.id.btn_quit);
		confirmDialog();
		assertEquals(0, shown(next, R.id.layout_unLogin));
		// After quitting, the saved user name is gone.
		assertNull(saved("userName"));
		// Clearing the request record first means any member/login request made by the third
		// screen would be caught.
		ShopServer.requests.clear();
		AccountActivity third = start(AccountActivity.class, null);
		assertEquals(0, shown(third, R.id.layout_unLogin));
		assertFalse(ShopServer.requests.contains("member/login"));
	}

	@Test
	public void registerChecksEachFieldAndRefusesTakenName() {
		RegisteredActivity reg = start(RegisteredActivity.class, null);
		// Tapping the agreement text shows the agreement wording in a dialog.
		click(reg, R.id.txt_xieyi);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("用户注册协议"));
		refusedToast(reg, R.id.btn_register, reg.getString(R.string.not_agreed_agreement_un_register));
		((CheckBox) reg.findViewById(R.id.check_xieyi)).setChecked(true);
		// Checks run field by field in screen order, so each correction exposes the next field's
		// error: name, email, password, then the confirmation.
		type(reg, R.id.edit_userName, "abcde");
		refused(reg, R.id.btn_register, R.id.edit_userName, R.string.register_use_erro);
		type(reg, R.id.edit_userName, "newreader");
		type(reg, R.id.edit_email, "new@");
		refused(reg, R.id.btn_register, R.id.edit_email, R.string.register_email_erro);
		type(reg, R.id.edit_email, "new@example.com");
		type(reg, R.id.edit_pwd, "12345");
		refused(reg, R.id.btn_register, R.id.edit_pwd, R.string.register_pwd_erro);
		type(reg, R.id.edit_pwd, "abcdef");
		// The confirmation abcde gets the password error itself, while abcdeg gets only the
		// mismatch error, so the confirmation is checked on its own before being compared.
		type(reg, R.id.edit_pwdAgain, "abcde");
		refused(reg, R.id.btn_register, R.id.edit_pwdAgain, R.string.register_pwd_erro);
		type(reg, R.id.edit_pwdAgain, "abcdeg");
		refused(reg, R.id.btn_register, R.id.edit_pwdAgain, R.string.register_pwd_again_erro);
		type(reg, R.id.edit_pwdAgain, "abcdef");
		click(reg, R.id.btn_register);
		waitUntil(reg::isFinishing);
		// A successful registration returns RESULT_OK, logs the new user in and saves the
		// password.
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals("newreader", app().getUserInfo().getLoginUser());
		assertEquals("abcdef", saved("loginPwd"));

		// 同名再注册：服务拒绝
		RegisteredActivity again = start(RegisteredActivity.class, null);
		((CheckBox) again.findViewById(R.id.check_xieyi)).setChecked(true);
		// Every local check passes here, so the refusal of the duplicate name comes from the
		// service reply.
		type(again, R.id.edit_userName, "newreader");
		type(again, R.id.edit_email, "other@example.com");
		type(again, R.id.edit_pwd, "qwerty");
		type(again, R.id.edit_pwdAgain, "qwerty");
		refusedToast(again, R.id.btn_register, "用户名已被注册");
	}

	@Test
	public void memberInfoAfterLoginIsShownCheckedAndSaved() {
		MemberInfoActivity a = start(MemberInfoActivity.class, null);
		// Opened without a login, the screen first starts LoginActivity.
		Intent toLogin = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		loginAs("demo");
		// The login is simulated by setting the user and delivering RESULT_OK for that request,
		// after which the screen loads the profile.
		shadowOf(a).receiveResult(toLogin, Activity.RESULT_OK, null);
		waitUntil(() -> "演示用户".equals(text(a, R.id.edit_name)));
		assertEquals("女", text(a, R.id.btn_selectSex));
		assertEquals("1990-01-01", text(a, R.id.btn_birthday));
		click(a, R.id.btn_birthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(1990, picker.getDatePicker().getYear());
		// DatePicker months are zero-based, so month 4 is May, and the button shows 1985-05-06.
		picker.updateDate(1985, 4, 6);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1985-05-06", text(a, R.id.btn_birthday));
		pick(a, R.id.btn_selectSex, "男");
		type(a, R.id.edit_email, "demo@");
		refused(a, R.id.btn_title_right, R.id.edit_email, R.string.input_email_erro);
		type(a, R.id.edit_email, "demo@example.org");
		// A ten-digit mobile number is refused; the eleven-digit one passes.
		type(a, R.id.edit_mobilePhone, "1380000000");
		refused(a, R.id.btn_title_right, R.id.edit_mobilePhone, R.string.input_mobile_phone_erro);
		type(a, R.id.edit_mobilePhone, "13912345678");
		click(a, R.id.btn_title_right);
		waitUntil(a::isFinishing);
		MemberInfoItem m = ShopServer.getMember("demo");
		// What the service holds after saving: the chosen 男 is stored as sex code 0.
		assertEquals("1985-05-06 0 demo@example.org 13912345678",
				m.getBIRTHDAY() + " " + m.getSEX() + " " + m.getEMAIL() + " " + m.getMOBILE_PHONE());
	}

	@Test
	public void changePwdChecksFieldsRefusesWrongOldThenNewOneLogsIn() {
		loginAs("demo");
		ChangePwdActivity a = start(ChangePwdActivity.class, null);
		int ok = R.id.btn_title_right;
		// Empty fields are refused one at a time in order: old, new, new again, then the mismatch.
		refused(a, ok, R.id.edit_pwdO, R.string.please_input_old_pwd);
		type(a, R.id.edit_pwdO, "000000");
		refused(a, ok, R.id.edit_pwdN, R.string.please_input_new_pwd);
		type(a, R.id.edit_pwdN, "abc123");
		refused(a, ok, R.id.edit_pwdNAgain, R.string.please_input_new_pwd_again);
		type(a, R.id.edit_pwdNAgain, "abc124");
		refused(a, ok, R.id.edit_pwdNAgain, R.string.register_pwd_again_erro);
		type(a, R.id.edit_pwdNAgain, "abc123");
		// All local checks pass now, so the refusal of the old password 000000 comes from the
		// service.
		refusedToast(a, ok, "原密码错误");
		type(a, R.id.edit_pwdO, "123456");
		click(a, ok);
		waitUntil(a::isFinishing);

		app().setUserInfo(null);
		// A fresh login with the new password proves the change reached the service, and the
		// preferences then hold the new password.
		logIn("abc123");
		assertEquals("abc123", saved("loginPwd"));
	}

	@Test
	public void addressChecksEachFieldTakesRegionsFromServiceAndIsShownNextTime() {
		loginAs("demo");
		CommonUseAddressActivity a = start(CommonUseAddressActivity.class, null);
		// Waits until btn_selectSex has text, which marks the end of the screen's initial load.
		waitUntil(() -> text(a, R.id.btn_selectSex).length() > 0);
		int ok = R.id.btn_title_right;
		refused(a, ok, R.id.edit_consigneeName, R.string.please_input_consignee_name);
		type(a, R.id.edit_consigneeName, "张三");
		String province = a.getString(R.string.please_select_province);
		String city = a.getString(R.string.please_select_city);
		// Before a province is picked, both save and the city button report the missing province;
		// the region button likewise needs a city.
		refusedToast(a, ok, province);
		refusedToast(a, R.id.btn_city, province);
		pick(a, R.id.btn_province, "广东省");
		refusedToast(a, ok, city);
		refusedToast(a, R.id.btn_region, city);
		pick(a, R.id.btn_city, "深圳市");
		refusedToast(a, ok, a.getString(R.string.please_select_region));
		pick(a, R.id.btn_region, "南山区");
		refused(a, ok, R.id.edit_detailAddr, R.string.please_input_detail_addr);
		type(a, R.id.edit_detailAddr, "科技园1号");
		// A five-digit postcode is refused and a six-digit one passes.
		type(a, R.id.edit_postCode, "51805");
		refused(a, ok, R.id.edit_postCode, R.string.input_postcode_erro);
		type(a, R.id.edit_postCode, "518057");
		refused(a, ok, R.id.edit_mobilePhone, R.string.input_mobile_phone_erro);
		type(a, R.id.edit_mobilePhone, "13912345678");
		type(a, R.id.edit_email, "zs@");
		refused(a, ok, R.id.edit_email, R.string.input_email_erro);
		type(a, R.id.edit_email, "zs@example.com");
		pick(a, R.id.btn_addrType, "单位");
		click(a, ok);
		waitUntil(a::isFinishing);
		ReceivingItem saved = ShopServer.getAddress("demo");
		// The service stores region ids rather than names, and 单位 as address type 1.
		assertEquals("44 4403 440305 1", saved.getPROVINCE_ID() + " " + saved.getCITY_ID() + " "
				+ saved.getAREA_ID() + " " + saved.getADD_TYPE());

		// A new screen reloads the saved address and shows names again for the stored ids.
		CommonUseAddressActivity next = start(CommonUseAddressActivity.class, null);
		waitUntil(() -> "张三".equals(text(next, R.id.edit_consigneeName)));
		assertEquals("广东省深圳市南山区科技园1号单位", text(next, R.id.btn_province) + text(next, R.id.btn_city)
				+ text(next, R.id.btn_region) + text(next, R.id.edit_detailAddr) + text(next, R.id.btn_addrType));
	}

	// 任务13：我的 → 设置：反馈、帮助、关于、检查更新
	@Test
	public void settingsOpenFeedbackHelpAboutAndCheckUpdate() {
		AccountActivity account = start(AccountActivity.class, null);
		click(account, R.id.btn_title_right);
		SettingActivity s = start(SettingActivity.class, shadowOf(account).getNextStartedActivity());
		// The count is read before the click, so the test only needs it to grow by one, whatever
		// earlier tests did.
		int feedbacks = FeedbackAgent.startCount;
		click(s, R.id.btn_feedBack);
		assertEquals(feedbacks + 1, FeedbackAgent.startCount);
		click(s, R.id.btn_useHelp);
		HelpActivity help = start(HelpActivity.class, shadowOf(s).getNextStartedActivity());
		// Help is a page loaded from the app's assets into the WebView.
		assertEquals("file:///android_asset/help.html",
				shadowOf((WebView) help.findViewById(R.id.webView_help)).getLastLoadedUrl());
		click(s, R.id.btn_about);
		AboutUsActivity about = start(AboutUsActivity.class, shadowOf(s).getNextStartedActivity());
		assertEquals("客户端版本：1.0", text(about, R.id.txt_version));
		click(s, R.id.btn_checkUpdate);
		// The update check answers asynchronously with a toast.
		waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void clearCacheAfterConfirmEmptiesCartForgetsLoginAndClearsImages() throws Exception {
		ShoppingCartItem item = new ShoppingCartItem();
		item.setMagazineId("1");
		item.setAmount(1);
		item.setChecked(1);
		new MagazineDbHelper(app()).insertShoppingCart(item);
		// The static cart is reset so the main window's badge reflects the database row just
		// inserted.
		ShoppingCartActivity.shoppingCart = null;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("1", text(main.get(), R.id.txt_shoppingCartCount));
		logIn("123456");
		// Creates an empty file where the disc cache keeps one image URL, so the clearing can be
		// seen to delete it.
		File image = ImageLoader.getInstance().getDiscCache().get("http://127.0.0.1/pic/1.png");
		image.getParentFile().mkdirs();
		new FileOutputStream(image).close();

		SettingActivity s = start(SettingActivity.class, null);
		click(s, R.id.btn_cacheClear);
		confirmDialog();
		waitUntil(() -> s.getString(R.string.cache_clear_succes).equals(ShadowToast.getTextOfLatestToast()));
		// After confirming, the cart table is empty, the badge reads 0 once the main window
		// resumes, the login is gone from memory and preferences, and the cached image is deleted.
		assertEquals(0, new MagazineDbHelper(app()).selectShoppingCart().getShoppingCartItemList().size());
		main.pause().resume();
		assertEquals("0", text(main.get(), R.id.txt_shoppingCartCount));
		assertFalse(app().isUserLogin());
		assertNull(saved("userName"));
		assertFalse(image.exists());
	}
}
