package com.garmelor.employee;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import static org.junit.Assert.assertTrue;

import com.garmelor.basecore.sp.PermanentInfoSP;

import stub.device.Device;
import stub.server.StubServer;

/**
 * Base of the job tests: the stand-in server runs for each test class with a fresh store from the
 * seed, and each test boots the app from its launcher activity, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;
    protected Device device;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(Integer.getInteger("stub.port", 18080),
                new File(System.getProperty("stub.seed", "stubs/server/seed")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void boot() {
        // The app's server setting points at this test's server.
        PermanentInfoSP.baseUrl.setValue(server.baseUrl());
        device = new Device();
        device.boot();
    }

    /** Logs in from the login screen; type "1" is a trader, "2" an employee. */
    protected void login(String account, String password, String type) {
        device.tap("2".equals(type) ? "txt_employeeLogin" : "txt_traderLogin");
        device.type("edit_phone", account);
        device.type("edit_psd", password);
        device.tap("btn_login");
        device.waitIdle();
    }

    protected void backToMain() {
        while (!"MainActivity".equals(activityName())) {
            device.back();
            device.waitIdle();
        }
    }

    /** The app's own way out: 我的 › avatar › 退出. */
    protected void logout() {
        backToMain();
        device.tap("ntb_tab_2");
        device.waitIdle();
        device.tap("img_head");
        device.waitIdle();
        device.tap("ll_right_text");
        device.waitIdle();
    }

    /** Puts a small PNG into the phone's pictures folder, for the screens that pick images. */
    protected static void addPicture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
    }

    /**
     * The photo screens are tried with a PNG picked first and a JPEG picked in a second round, then
     * deleted: what was sent holds the PNG's upload alone.
     */
    protected static void assertOlderPickAlone(Object sent) {
        String text = String.valueOf(sent);
        assertTrue(text, text.split("\\.png", -1).length == 2 && !text.contains(".jpg"));
    }

    /** Clicks the visible view whose text starts so (views the device cannot name by id). */
    protected static boolean clickText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of that type under view (itself included). */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected String activityName() {
        return device.activity() == null ? "" : device.activity().getClass().getSimpleName();
    }
}
