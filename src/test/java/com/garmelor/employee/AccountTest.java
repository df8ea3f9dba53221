/*
 * Robolectric tests that drive the app end to end through a stub device and a fake server. login,
 * activityName, device and server come from the AppTest base. Each test logs in, taps views by
 * their id names, and calls waitIdle before it checks anything, so the action has settled. It then
 * checks the activity name, the screen dump, the MemberInfoSP and PermanentInfoSP values, the
 * cached login data or rows in the server store. The helpers below read the store (users, SMS
 * codes) and the JPushInterface log. Some tests change store rows to steer the app.
 */
package com.garmelor.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.sp.PermanentInfoSP;
import com.garmelor.employee.home.scb_three.home.ui.CheckTraderActivity;
import com.garmelor.model.home.carbrand.DataService;
import com.garmelor.model.util.BusinessUtil;

import stub.device.Device;

/** Start-up, login and account, the Me tab and push. */
public class AccountTest extends AppTest {

    /**
     * This application is the context for the BusinessUtil and ACache reads and for the
     * notification broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This is a text dump of the current screen. Assertions match both shown text and view id
     * names in it, such as a txt_loginAccount entry followed by its quoted value.
     */
    private String screen() {
        return device.screen();
    }

    /**
     * This returns the live users row, so a put on it, as with isActive, changes what the server
     * answers next.
     */
    private Map<String, Object> user(String id) {
        return server.store().find("users", "id", id);
    }

    /** The SMS code the server "sent" to the mobile (its log line carries the same code). */
    private String smsCode(String mobile) {
        // The first matching row in store order wins. If no code was sent to that mobile, the test
        // fails here with a clear message.
        for (Map<String, Object> row : server.store().rows("captchas")) {
            if (mobile.equals(row.get("mobile"))) {
                return (String) row.get("captcha");
            }
        }
        throw new AssertionError("no SMS code sent to " + mobile);
    }

    /**
     * A null old password skips that field, which suits the SMS reset form because it has none.
     * Both new-password fields get the same value, so mismatch cases are typed directly instead.
     */
    private void setPasswords(String oldPassword, String newPassword) {
        if (oldPassword != null) {
            device.type("edit_oldPsd", oldPassword);
        }
        device.type("edit_newPsd1", newPassword);
        device.type("edit_newPsd2", newPassword);
        device.tap("btn_next");
        device.waitIdle();
    }

    /**
     * The whole log is rebuilt on each call, so it includes every earlier login and logout of the
     * same test.
     */
    private String aliasLog() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /** A wrong password and a wrong role fail; trader and employee log in and out. */
    @Test
    public void loginAsTraderAndEmployeeThenLogOut() {
        // The wrong password is tried first, then the employee account with the trader role "1".
        // Both must leave the app on LoginActivity.
        login("13800000001", "000000", "1");
        assertEquals("LoginActivity", activityName());
        assertTrue(screen().contains("账号或密码错误"));
        login("13800000002", "123456", "1");
        assertEquals("an employee is no trader", "LoginActivity", activityName());

        login("13800000001", "123456", "1");
        assertEquals("MainActivity", activityName());
        assertEquals("1", MemberInfoSP.userTypeConvert.getValue());
        assertFalse(MemberInfoSP.token.getValue().isEmpty());
        // After the trader logs in, the log must show setAlias with that user's id.
        assertTrue(aliasLog(), aliasLog().contains("setAlias") && aliasLog().contains("U0001"));
        // The second tab is Me. The ll_qr entry is asserted for the trader here and found absent
        // for the employee below.
        device.tap("ntb_tab_2");
        device.waitIdle();
        String me = screen();
        assertTrue(me, me.contains("示例汽车销售有限公司") && me.contains("ll_qr"));
        device.tap("img_head");
        device.waitIdle();
        assertTrue(screen().contains("txt_loginAccount \"M0001\""));
        // Logging out must clear the cached login and the token and delete the push alias.
        device.tap("ll_right_text");
        device.waitIdle();
        assertEquals("LoginActivity", activityName());
        assertFalse(BusinessUtil.hasLoginData(app));
        assertEquals("", MemberInfoSP.token.getValue());
        assertTrue(aliasLog(), aliasLog().contains("deleteAlias"));

        login("13800000002", "123456", "2");
        assertEquals("MainActivity", activityName());
        assertEquals("2", MemberInfoSP.userTypeConvert.getValue());
        device.tap("ntb_tab_2");
        device.waitIdle();
        me = screen();
        assertTrue(me, me.contains("txt_userName \"李明\"") && !me.contains("ll_qr"));
        device.tap("img_head");
        device.waitIdle();
        assertTrue(screen().contains("txt_loginAccount \"E0001\""));
        // The trader's screens went with the logout: back leaves the app from the new main page.
        device.back(3);
        device.waitIdle();
        assertNull(device.activity());
    }

    /** A trader with no mobile binds one by SMS code and sets a password; it does not end on Main. */
    @Test
    public void firstLoginBindsMobileBySmsThenSetsPassword() {
        // This account has no mobile, so login diverts to the SMS binding screen instead of Main.
        login("shop002", "123456", "1");
        assertEquals("CheckMsgCodeActivity", activityName());
        device.type("edit_phone", "13800000001");
        device.tap("btn_countDown");
        device.waitIdle();
        assertTrue(screen().contains("该手机号已被绑定"));
        device.type("edit_phone", "13900000004");
        device.tap("btn_countDown");
        device.waitIdle();
        String code = smsCode("13900000004");
        // This picks a code that surely differs from the real one. If the real code is 000000 it
        // types 111111, otherwise 000000.
        device.type("edit_msgCode", code.equals("000000") ? "111111" : "000000");
        device.tap("btn_next");
        device.waitIdle();
        assertTrue(screen().contains("验证码错误"));
        device.type("edit_msgCode", code);
        device.tap("btn_next");
        device.waitIdle();
        assertEquals("ChangePsdActivity", activityName());
        assertTrue(screen().contains("首次登录，请设置新密码"));
        // The binding is checked in the server row, and the next login uses the new mobile and
        // password.
        setPasswords("123456", "654321");
        assertEquals("LoginActivity", activityName());
        assertEquals("13900000004", user("4").get("mobile"));

        login("13900000004", "654321", "1");
        assertEquals("MainActivity", activityName());
    }

    /** Forgotten employee password reset by SMS; the old password stops working. */
    @Test
    public void forgottenPasswordIsResetBySms() {
        // The reset flow starts from the employee login tab.
        device.tap("txt_employeeLogin");
        device.tap("txt_forgetPsd");
        device.waitIdle();
        assertTrue(screen().contains("找回密码"));
        device.type("edit_phone", "13800000009");
        device.tap("btn_countDown");
        device.waitIdle();
        assertTrue(screen().contains("该手机号未注册"));
        device.type("edit_phone", "13800000002");
        device.tap("btn_countDown");
        device.waitIdle();
        device.type("edit_msgCode", smsCode("13800000002"));
        device.tap("btn_next");
        device.waitIdle();
        String form = screen();
        assertTrue(form, !form.contains("edit_oldPsd") && !form.contains("首次登录"));
        // The two new-password fields differ by one character, so only the mismatch message can
        // appear.
        device.type("edit_newPsd1", "abc123");
        device.type("edit_newPsd2", "abc124");
        device.tap("btn_next");
        device.waitIdle();
        assertTrue(screen().contains("两次输入密码不一致"));
        setPasswords(null, "abc123");
        assertEquals("LoginActivity", activityName());

        // The old password must now fail and the new one succeed.
        login("13800000002", "123456", "2");
        assertEquals("LoginActivity", activityName());
        login("13800000002", "abc123", "2");
        assertEquals("MainActivity", activityName());
    }

    /** A forced password change comes before Main; a merchant employee then changes its login account. */
    @Test
    public void forcedPasswordChangeThenLoginAccountChange() {
        login("13800000003", "123456", "1");
        assertEquals("ChangePsdActivity", activityName());
        // Each rejected attempt keeps the screen open. The same old and new password is tried
        // first, then a wrong old password, then a valid pair.
        setPasswords("123456", "123456");
        assertTrue(screen().contains("新密码不能与旧密码相同"));
        setPasswords("111111", "a12345");
        assertTrue(screen().contains("原密码错误"));
        setPasswords("123456", "a12345");
        assertEquals("LoginActivity", activityName());
        login("13800000003", "a12345", "1");
        assertEquals("MainActivity", activityName());

        device.tap("ntb_tab_2");
        device.tap("img_head");
        device.waitIdle();
        device.tap("layout_account");
        device.waitIdle();
        assertEquals("ChangeAccountActivity", activityName());
        // A short name fails the account rule. The accepted name must be written both to
        // MemberInfoSP and to the server row.
        device.type("edit_account", "zhao");
        device.tap("btn_next");
        device.waitIdle();
        assertTrue(screen().contains("请按规则输入"));
        device.type("edit_account", "shop001a");
        device.tap("btn_next");
        device.waitIdle();
        assertEquals("UserInfoActivity", activityName());
        assertEquals("shop001a", MemberInfoSP.userName.getValue());
        assertEquals("shop001a", user("3").get("loginName"));
    }

    /**
     * Trader activation (reached only from a dead login branch): the trader number is checked by the
     * server.
     */
    @Test
    public void traderActivationGoesThroughSuccessToMain() {
        login("13800000001", "123456", "1");
        // The store row is marked inactive after login, and the activation screen is started by
        // hand.
        user("1").put("isActive", "0");
        device.activity().startActivity(new Intent(device.activity(), CheckTraderActivity.class));
        device.waitIdle();
        // Tapping next with the trader number still empty must keep the screen open.
        device.tap("btn_next");
        device.waitIdle();
        assertEquals("CheckTraderActivity", activityName());
        // A wrong number is refused. The matching number sets isActive back to "1" and goes on to
        // Main.
        device.type("edit_traderNum", "M0002");
        device.tap("btn_next");
        device.waitIdle();
        assertTrue(screen().contains("商家编号错误"));
        device.type("edit_traderNum", "M0001");
        device.tap("btn_next");
        device.waitIdle();
        assertEquals("1", user("1").get("isActive"));
        assertEquals("MainActivity", activityName());
    }

    /** A call the server answers with "session over" clears the login and shows the login screen. */
    @Test
    public void sessionOverReturnsToLogin() {
        login("13800000001", "123456", "1");
        // After the sessions end, opening the more screen makes a request that the server answers
        // with session over.
        server.endSessions(user("1"));
        device.tap("ntb_tab_2");
        device.tap("img_head");
        device.waitIdle();
        device.tap("layout_more");
        device.waitIdle();
        assertEquals("LoginActivity", activityName());
        assertFalse(BusinessUtil.hasLoginData(app));
        assertEquals("", MemberInfoSP.token.getValue());
    }

    /** A newer version on the server opens the forced update dialog once storage access is granted. */
    @Test
    public void newerVersionOpensForcedUpdate() {
        // Access is granted before login. The version row has a higher versionNo and forceUpdate
        // "1", which the dialog shows as not cancelable.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionNo", "2");
        version.put("forceUpdate", "1");
        version.put("downUrl", "/files/app.apk");
        version.put("updateDescription", "修复若干问题");
        server.store().insert("versions", version);
        login("13800000001", "123456", "1");
        assertTrue(screen().contains("修复若干问题"));
        DialogFragment update = (DialogFragment) ((FragmentActivity) device.activity())
                .getSupportFragmentManager().findFragmentByTag("UpdateFragment");
        assertFalse(update.isCancelable());
    }

    /** Three quick taps on a page title open the server setting; two do not; an empty address is refused. */
    @Test
    public void tripleTapOnTitleOpensServerSetting() {
        // Two taps must leave Main in place, and the next three open ConfigActivity.
        login("13800000001", "123456", "1");
        device.tap("ntb_tab_2");
        device.tap("tv_top_title");
        device.tap("tv_top_title");
        device.waitIdle();
        assertEquals("MainActivity", activityName());
        device.tap("tv_top_title");
        device.tap("tv_top_title");
        device.tap("tv_top_title");
        device.waitIdle();
        assertEquals("ConfigActivity", activityName());
        assertTrue(screen().contains(server.baseUrl()));
        // An empty address keeps the screen open. An address with a trailing slash is saved
        // exactly as typed.
        device.type("et_base_url", "");
        device.tap("btn_save_base_url");
        device.waitIdle();
        assertEquals("ConfigActivity", activityName());
        device.type("et_base_url", server.baseUrl() + "/");
        device.tap("btn_save_base_url");
        device.waitIdle();
        assertEquals("MainActivity", activityName());
        assertEquals(server.baseUrl() + "/", PermanentInfoSP.baseUrl.getValue());
    }

    /** Tabs switch pages; a logged-in start goes straight to Main; back twice leaves. */
    @Test
    public void mainTabsAndBackTwiceToLeave() {
        login("13800000002", "123456", "2");
        device.tap("ntb_tab_1");
        device.waitIdle();
        assertTrue(screen().contains("订单进度"));
        device.tap("ntb_tab_2");
        device.waitIdle();
        assertTrue(screen().contains("layout_versionInfo"));

        // A new device booted with the login cache kept simulates a fresh start that skips the
        // login screen.
        device = new Device();
        device.boot();
        assertEquals("MainActivity", activityName());
        // The first back only shows the exit prompt. The next two leave no activity.
        device.back();
        device.waitIdle();
        assertTrue(screen().contains("再按一次退出程序"));
        assertEquals("MainActivity", activityName());
        device.back();
        device.back();
        device.waitIdle();
        assertNull(device.activity());
    }

    /** The launcher starts the data service, which caches the reference data. */
    @Test
    public void dataServiceCachesReferenceData() throws InterruptedException {
        // The intent is captured once so the service can be built twice with it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DataService.class.getName(), started.getComponent().getClassName());
        ACache cache = ACache.get(app);
        // A province sent without its cities caches no regions, so the next start asks again.
        Object cities = server.store().rows("regions").get(0).remove("cityList");
        runDataService(started, cache);
        assertNull(cache.getAsObject("regions_list"));
        server.store().rows("regions").get(0).put("cityList", cities);
        runDataService(started, cache);
        assertNotNull(cache.getAsObject("cars_brand"));
        assertNotNull(cache.getAsObject("regions_list"));
        // The city table is cached as text beginning with a nested array.
        assertTrue(cache.getAsString("regions_list_city").startsWith("[["));
        assertNotNull(cache.getAsObject("enum"));
        assertNotNull(cache.getAsObject("debtResultCode"));
        assertTrue(cache.getAsString("desensitization").contains("贷款订单"));
    }

    /**
     * The desensitization entry is removed first and then polled as the sign that the run is done.
     * The loop waits up to 100 × 100 ms = 10 s and does not fail on its own if the entry never
     * appears.
     */
    private void runDataService(Intent started, ACache cache) throws InterruptedException {
        cache.remove("desensitization");
        Robolectric.buildService(DataService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 100 && cache.getAsString("desensitization") == null; i++) {
            Thread.sleep(100);
        }
        device.waitIdle();
    }

    /** The Me entries open the QR code, password, version and store screens. */
    @Test
    public void meEntriesOpenTheirScreens() {
        // The QR code is a fragment hosted in FragmentShellActivity. A non-null drawable shows
        // that the image was set.
        login("13800000001", "123456", "1");
        device.tap("ntb_tab_2");
        device.tap("ll_qr");
        device.waitIdle();
        assertEquals("FragmentShellActivity", activityName());
        assertTrue(screen().contains("我的二维码"));
        assertNotNull(((ImageView) device.activity().findViewById(R.id.iv_qr)).getDrawable());
        device.back();
        device.waitIdle();
        device.tap("layout_changePsd");
        device.waitIdle();
        assertEquals("ChangePsdActivity", activityName());
        assertTrue(screen().contains("edit_oldPsd"));
        device.back();
        device.waitIdle();
        device.tap("layout_versionInfo");
        device.waitIdle();
        assertTrue(screen().contains("版本号：V1.0.0"));
        device.back();
        device.waitIdle();
        device.tap("img_head");
        device.waitIdle();
        device.tap("layout_more");
        device.waitIdle();
        String more = screen();
        // The more screen must show the merchant's registration number and address from the server
        // data.
        assertTrue(more, more.contains("91110105MA00000001") && more.contains("北京市北京市朝阳区建国路88号"));
    }

    /** An opened notification goes to the screen its jumpTo names, else to Main. */
    @Test
    public void openedNotificationRoutesByJumpTo() {
        login("13800000001", "123456", "1");
        // Each case pairs a notification extra with the activity it must open. jumpTo "9" matches
        // no screen and falls back to Main.
        String[][] cases = {{"{\"jumpTo\":\"1\"}", "WaitReceiveOrderActivity"}, {"{\"jumpTo\":\"6\"}", "WaitSignActivity"},
                {"{\"jumpTo\":\"2\"}", "OrderManagerActivity"}, {"{\"jumpTo\":\"9\"}", "MainActivity"}};
        for (String[] c : cases) {
            // setPackage keeps the broadcast inside this app. The payload is the assertion
            // message, so a failure names its case.
            Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
            opened.putExtra(JPushInterface.EXTRA_EXTRA, c[0]);
            app.sendBroadcast(opened);
            device.waitIdle();
            assertEquals(c[0], c[1], activityName());
        }
    }
}
