package com.garmelor.employee;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import static org.robolectric.Shadows.shadowOf;

public class StorageTest extends AppTest {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private void show(String what) {
        System.out.println("=== " + what + "\n" + device.screen());
    }

    private void step() {
        device.waitIdle();
    }

    /** Clicks the visible text (in the latest dialog first, then the screen). */
    private void tapText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && click(dialog.getWindow().getDecorView(), text)) {
                step();
                return;
            }
        }
        if (!click(device.activity().getWindow().getDecorView(), text)) {
            throw new AssertionError("no text " + text);
        }
        step();
    }

    private static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the photo group screen: adds the picture of the pictures folder and returns the group. */
    private void addPhoto() {
        device.item("recycler_view", 0);
        step();
        GridView grid = grid(device.activity().getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        tapText("确定");
        tapText("提交");
    }

    private void picture() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "car.png"))) {
            out.write(PNG);
        }
    }

    @Test
    public void explore() throws IOException {
        picture();
        login("13800000001", "123456", "1");
        device.item("recyclerView", 7);
        step();
        device.type("et_search_input", "宋涛");
        device.tap("tv_search");
        step();
        show("search");
        device.item("rv_search_result", 0);
        step();
        device.type("ev_car_no", "京A10000");
        device.type("ev_park_no", "LSV1");
        device.tap("tv_choose_address");
        step();
        show("picker");
        tapText("确定");
        show("picked");
        device.tap("radio_button_paper_yes");
        device.tap("radio_button_key_no");
        device.type("ev_mark", "备胎");
        for (String group : new String[]{"rel_upload_something", "rel_upload_car_no", "rel_upload_add_no",
                "rel_upload_pass_key", "rel_upload_date", "rel_upload_member"}) {
            device.tap(group);
            step();
            if (group.equals("rel_upload_something")) {
                show("choose");
            }
            addPhoto();
            if (group.equals("rel_upload_something")) {
                show("after photo");
            }
        }
        device.tap("tv_upload_submit");
        step();
        show("submitted");
        tapText("好的");
        show("history");
    }
}
