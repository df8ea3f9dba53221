/*
 * Drives the employee app through the inherited device as a trader and as an employee in turn. It
 * covers applying to store a car with its photo groups, approving or rejecting in the approver
 * queues, revoking, filling and downloading the pick-up bill, and changing a garage's unusable
 * places. Each action is followed by step(), which waits for the app to settle, before screen()
 * reads the text dump. row() cuts one list row out of that dump, so an assertion looks at a single
 * row. Results the screen does not show, such as status codes, are read back from the server's
 * store.
 */
package com.garmelor.employee;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Storage in and out of repossessed cars, their approval, the pick-up bill and the garages. */
public class StorageTest extends AppTest {

    private static final String TRADER = "13800000001";
    private static final String EMPLOYEE = "13800000002";
    /** Home menu rows: the trader's 入库管理/出库管理, the employee's 入库管理 .. 出库审批. */
    private static final int TRADER_IN = 7;
    private static final int TRADER_OUT = 8;
    /**
     * The two roles see different home menus, so one index can stand for different rows: OUT and
     * TRADER_IN are both 7.
     */
    private static final int IN = 6;
    private static final int OUT = 7;
    private static final int GARAGES = 8;
    private static final int IN_QUEUE = 9;
    private static final int OUT_QUEUE = 10;
    /**
     * Ids of the six photo groups on the storage-in form; group 0 is exercised on its own, so the
     * loop in the first test starts at 1.
     */
    private static final String[] IN_GROUPS = {"rel_upload_something", "rel_upload_car_no", "rel_upload_add_no",
            "rel_upload_pass_key", "rel_upload_date", "rel_upload_member"};
    /**
     * The six photo groups of the pick-up bill form, all filled in a loop before the bill is
     * submitted.
     */
    private static final String[] BILL_GROUPS = {"tv_upload_something", "tv_upload_car_no", "tv_upload_add_no",
            "tv_upload_pass_key", "tv_upload_date", "tv_upload_member"};

    /** A picture in the device's pictures folder for the picker, and the storage permissions. */
    @Before
    public void picture() throws IOException {
        addPicture("car.png");
    }

    @Test
    public void storageInByTraderIsApprovedByGarageAdminAndThenStored() {
        login(TRADER, "123456", "1");
        open(TRADER_IN);
        search("宋涛");
        device.item("rv_search_result", 0);
        step();
        // The form is first submitted without a plate; the refusal comes as a toast, which
        // screen() reports only if it is newer than the last screen() call.
        device.tap("tv_upload_submit");
        assertTrue(screen().contains("toast: \"请输入车牌号\""));
        device.type("ev_car_no", "浙E37214");
        device.type("ev_park_no", "LSV20230000178300");
        device.tap("tv_choose_address");
        step();
        // button1 is the platform id of an alert dialog's positive button.
        device.tap("button1");
        device.tap("radio_button_paper_yes");
        device.tap("radio_button_key_no");
        device.type("ev_mark", "备胎");
        // A photo group: a deleted picture leaves nothing to hand back; back offers to keep the pictures.
        device.tap(IN_GROUPS[0]);
        step();
        addPhoto("recycler_view");
        // Deleting the only picture empties the grid, so the submit below is refused with a
        // message instead of going back to the form.
        device.tap("iv_delete");
        step();
        device.tap("submit");
        assertTrue(screen().contains("你还没有选择图片/视频"));
        addPhoto("recycler_view");
        // With a picture again, the dialog that back brings up is confirmed with its positive
        // button, and the group's row then reads 已上传.
        device.back();
        step();
        device.tap("button1");
        step();
        assertTrue(screen().contains("tv_upload_something \"已上传\""));
        // Each remaining group gets one picture and is submitted, which returns to the form before
        // the next group is tapped.
        for (int i = 1; i < IN_GROUPS.length; i++) {
            device.tap(IN_GROUPS[i]);
            step();
            addPhoto("recycler_view");
            device.tap("submit");
            step();
        }
        // With every group filled, submitting shows a success dialog; its positive button leads to
        // the records, where the new application is row 0 and waits for approval.
        device.tap("tv_upload_submit");
        step();
        assertTrue(screen().contains("申请提交成功"));
        device.tap("button1");
        step();
        String records = screen();
        assertTrue(records, records.contains("入库记录") && row(records, 0).contains("宋涛") && row(records, 0).contains("待审批"));
        // The same car cannot be applied for twice while the first application waits.
        device.back();
        step();
        device.tap("tv_upload_submit");
        step();
        assertTrue(screen().contains("该车辆已有待审批的入库申请"));

        logout();
        // The employee account holds the approval queue, where the new application is row 0; its
        // detail shows the applicant and the garage address.
        login(EMPLOYEE, "123456", "2");
        open(IN_QUEUE);
        assertTrue(row(screen(), 0).contains("宋涛"));
        device.item("recyclerView", 0);
        step();
        String detail = screen();
        assertTrue(detail, detail.contains("申请人：王建国") && detail.contains("车库地址：北京市北京市朝阳区建国路88号停车场"));
        device.tap("button_pass");
        step();
        // dialog_submit confirms the approval; the row then leaves the pending tab and appears
        // first in tab_2.
        device.tap("dialog_submit");
        step();
        assertFalse(screen().contains("宋涛"));
        device.tap("tab_2");
        step();
        assertTrue(row(screen(), 0).contains("宋涛"));

        backToMain();
        // Once approved, the car is stored: the storage-in search now finds it with the garage's
        // address.
        open(IN);
        search("宋涛");
        assertTrue(row(screen(), 0).contains("车库地址：北京市北京市朝阳区建国路88号停车场"));
        backToMain();
        open(GARAGES);
        String garages = screen();
        // The garage list counts the stored car: row 0 is checked for 13 places in use and 35
        // left.
        assertTrue(garages, row(garages, 0).contains("已使用：13") && row(garages, 0).contains("剩余：35"));
    }

    @Test
    public void traderRevokesPendingApplicationsAndSearchesRecords() {
        login(TRADER, "123456", "1");
        open(TRADER_IN);
        // The top bar's right text opens the trader's application records, whose first pending row
        // is 马超.
        device.tap("ll_right_text");
        step();
        String pending = screen();
        assertTrue(pending, row(pending, 0).contains("马超"));
        device.item("recyclerView", 0);
        step();
        String detail = screen();
        // Seen by the trader, the detail offers revoking but no approval button.
        assertTrue(detail, detail.contains("button_cancle \"撤销申请\"") && !detail.contains("button_pass"));
        // Photo groups open read-only.
        device.tap("plateitem_rel");
        step();
        String photos = screen();
        // In the dump a TextView shows as its id followed by quoted text, so the absence of
        // `submit "` means no submit view with text is shown; [1 rows] is the grid holding its one
        // picture.
        assertTrue(photos, photos.contains("ChooseImageActivity") && !photos.contains("submit \"") && photos.contains("[1 rows]"));
        device.back();
        step();
        device.tap("button_cancle");
        step();
        // Revoking is confirmed in a dialog; the row moves to tab_1 and the store marks that
        // application with approvalStatus -1.
        device.tap("dialog_submit");
        step();
        assertFalse(row(screen(), 0).contains("马超"));
        device.tap("tab_1");
        step();
        assertTrue(row(screen(), 0).contains("马超"));
        assertEquals("-1", Store.str(server.store().find("storageIns", "storageInNo", "RK20240023").get("approvalStatus")));

        // Keyword search of the records: an empty word is refused, a plate finds its record.
        device.tap("ll_right_text");
        step();
        // These taps come with the input still empty and are refused with 请输入搜索内容.
        device.tap("ll_right_text");
        device.tap("ll_right_text");
        assertTrue(screen().contains("请输入搜索内容"));
        device.type("et_top_search_input", "粤C");
        device.tap("ll_right_text");
        step();
        String found = screen();
        // The 粤C search returns 刘洋's and 郭燕's records and leaves out 张伟's; tapping a result opens
        // its storage-in detail.
        assertTrue(found, found.contains("刘洋") && found.contains("郭燕") && !found.contains("张伟"));
        device.item("recyclerView", 0);
        step();
        assertTrue(screen().contains("StorageInDetailActivity"));

        backToMain();
        // A storage-out application is revoked with no confirm dialog: the store's status is -1
        // right after the tap.
        open(TRADER_OUT);
        device.tap("ll_right_text");
        step();
        device.item("recyclerView", 0);
        step();
        assertTrue(screen().contains("button_cancle \"撤销申请\""));
        device.tap("button_cancle");
        step();
        assertEquals("-1", Store.str(server.store().find("storageOuts", "customerName", "胡军").get("status")));
        device.tap("tab_1");
        step();
        assertTrue(screen().contains("胡军"));
    }

    @Test
    public void approverQueuePagesAndRejectionNeedsAReason() {
        login(EMPLOYEE, "123456", "2");
        // Counts the storage-in rows in the store that wait for approver E0001 (approvalStatus 1);
        // this is what the queue must hold once fully loaded, and the test needs more than ten of
        // them.
        int pending = 0;
        for (Map<String, Object> in : server.store().rows("storageIns")) {
            pending += "1".equals(in.get("approvalStatus")) && "E0001".equals(in.get("approvalUserCode")) ? 1 : 0;
        }
        assertTrue(pending > 10);
        open(IN_QUEUE);
        RecyclerView list = (RecyclerView) device.activity().findViewById(R.id.recyclerView);
        // Scrolling to the last row and waiting lets the list load any further rows; afterwards
        // the adapter's data must hold exactly the pending count.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        step();
        assertEquals(pending, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Back at the top, row 0 is 朱琳's application, which is rejected below.
        list.scrollToPosition(0);
        step();
        assertTrue(row(screen(), 0).contains("朱琳"));
        device.item("recyclerView", 0);
        step();
        device.tap("button_unpass");
        step();
        // A rejection submitted without a reason is refused with 请填写拒绝原因; once a reason is typed
        // it goes through and the row moves to tab_1.
        device.tap("dialog_submit");
        step();
        assertTrue(screen().contains("请填写拒绝原因"));
        device.type("dialog_edittext", "车架号照片不清晰");
        device.tap("dialog_submit");
        step();
        device.tap("tab_1");
        step();
        assertTrue(row(screen(), 0).contains("朱琳"));

        backToMain();
        // The storage-out queue is rejected the same way, with the reason typed before the first
        // submit.
        open(OUT_QUEUE);
        device.item("recyclerView", 0);
        step();
        device.tap("button_unpass");
        step();
        device.type("dialog_edittext", "处置金额偏低");
        device.tap("dialog_submit");
        step();
        device.tap("tab_1");
        step();
        String rejected = screen();
        // The new rejection (何斌) is listed before the earlier one (郭燕) in tab_1.
        assertTrue(rejected, row(rejected, 0).contains("何斌") && row(rejected, 1).contains("郭燕"));
        // A rejected application is edited and sent again.
        device.item("recyclerView", 0);
        step();
        // On a rejected application button_cancle opens the form again; btn_confirm sends it,
        // adding a new last row to storageOuts with status 1.
        device.tap("button_cancle");
        step();
        device.tap("btn_confirm");
        step();
        List<Map<String, Object>> outs = server.store().rows("storageOuts");
        Map<String, Object> again = outs.get(outs.size() - 1);
        assertEquals("何斌", again.get("customerName"));
        assertEquals("1", again.get("status"));
    }

    @Test
    public void storageOutIsAppliedApprovedBilledAndReceipted() throws IOException {
        login(EMPLOYEE, "123456", "2");
        open(OUT);
        search("郑爽");
        device.item("rv_search_result", 0);
        step();
        // The form is checked in turns: first the empty department, then, after the result dialog
        // and a photo, the amount 12a as badly formatted.
        device.tap("btn_confirm");
        assertTrue(screen().contains("发起部门为空"));
        device.type("tv_apartment", "资产保全部");
        device.tap("tv_result");
        step();
        device.tap("button1");
        device.type("tv_result_money", "12a");
        addPhoto("recycler_view");
        device.tap("btn_confirm");
        step();
        assertTrue(screen().contains("处置金额格式不正确"));
        // 88000 passes, and the application becomes row 0 of the storage-out records.
        device.type("tv_result_money", "88000");
        device.tap("btn_confirm");
        step();
        String records = screen();
        assertTrue(records, records.contains("出库记录") && row(records, 0).contains("郑爽"));

        backToMain();
        open(OUT_QUEUE);
        device.item("recyclerView", 0);
        step();
        String detail = screen();
        assertTrue(detail, detail.contains("处置结果：拍卖处置") && detail.contains("applay_status \"待审批\""));
        // After approval the application is found under tab_3 of the records, where tv_status
        // opens its bill form.
        device.tap("button_pass");
        step();
        device.tap("dialog_submit");
        step();

        backToMain();
        open(OUT);
        device.tap("ll_right_text");
        step();
        device.tap("tab_3");
        step();
        device.tap("tv_status");
        step();
        // Here ev_car_no takes the pick-up person's name; the downloaded bill below shows it after
        // 提车人.
        device.type("ev_car_no", "赵立新");
        device.type("ev_customer_phone", "1391111");
        device.type("ev_cert_no", "110105198506061234");
        device.type("ev_picker_det", "资产处置中心");
        device.tap("radio_button_paper_yes");
        device.tap("radio_button_key_yes");
        device.type("ev_mark", "备胎");
        for (String group : BILL_GROUPS) {
            device.tap(group);
            step();
            addPhoto("recycler_view");
            device.tap("submit");
            step();
        }
        // The seven-digit 1391111 is refused as a phone number; the eleven-digit 13911112222 is
        // accepted, and the row then reads 下载/上传出单.
        device.tap("submit");
        step();
        assertTrue(screen().contains("提车人电话格式不正确"));
        device.type("ev_customer_phone", "13911112222");
        device.tap("submit");
        step();
        assertTrue(row(screen(), 0).contains("下载/上传出单"));

        device.tap("tv_status");
        step();
        // tv_copy puts the bill's link on the clipboard. The test fetches it over HTTP and reads
        // the whole stream as one token, because the \A delimiter matches only at the start of
        // input.
        device.tap("tv_copy");
        ClipboardManager clipboard = (ClipboardManager) device.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        try (InputStream in = new URL(link).openStream()) {
            String bill = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(bill, bill.contains("提车人：赵立新") && bill.contains("粤B33503"));
        }
        // Submitting the receipt with no picture is refused. With one picture the app returns to
        // the records, the store's status is 5 and one receipt URL is kept.
        device.tap("submit");
        assertTrue(screen().contains("请上传图片"));
        addPhoto("recycler_view");
        device.tap("submit");
        step();
        assertTrue(screen().contains("StorageInOutHistoryActivity"));
        Map<String, Object> out = server.store().find("storageOuts", "customerName", "郑爽");
        assertEquals("5", out.get("status"));
        assertEquals(1, ((java.util.List<?>) out.get("receiptUrls")).size());
    }

    @Test
    public void garageAdminSetsPlacesOutOfUse() {
        login(EMPLOYEE, "123456", "2");
        open(GARAGES);
        String garages = screen();
        // Row 1 (天河) has 32 places left before the change.
        assertTrue(garages, row(garages, 1).contains("天河") && row(garages, 1).contains("剩余：32"));
        // tv_change is in every row, so the one in row 1 is clicked through tapIn.
        tapIn(1, R.id.tv_change);
        device.tap("dialog_submit");
        assertTrue(screen().contains("请输入数量"));
        device.type("dialog_edittext", "33");
        device.tap("dialog_submit");
        step();
        // 33 is more than the 32 places left and is refused, with the range 0 to 32 in the
        // message; 4 is accepted, leaving 32 - 4 = 28.
        assertTrue(screen().contains("不可用车位数应在0到32之间"));
        device.type("dialog_edittext", "4");
        device.tap("dialog_submit");
        step();
        String changed = screen();
        assertTrue(changed, row(changed, 1).contains("不可用：4") && row(changed, 1).contains("剩余：28"));
    }

    // ---- helpers

    private void step() {
        // Device.waitIdle rethrows a crash seen while waiting, so an app crash fails the test at
        // the step after the action that caused it.
        device.waitIdle();
    }

    private String screen() {
        // Each call clears the device's notes and marks toasts as seen, so a note or toast appears
        // only in the first screen() after it.
        return device.screen();
    }

    /** Opens the home menu row. */
    private void open(int menuRow) {
        // Waits first so that the home menu is built before its row is clicked.
        device.waitIdle();
        device.item("recyclerView", menuRow);
        step();
    }

    private void search(String text) {
        device.type("et_search_input", text);
        device.tap("tv_search");
        step();
    }

    /** The text of the list row (#n) in the screen text. */
    private static String row(String screen, int n) {
        // Device.screen marks each row of a list dumped at the activity's top level as four
        // spaces, #n and a newline, e.g. "    #0\n". The row's text runs to the next row's marker
        // or, for the last row, to the end of the dump, including any dialog and toast. A missing
        // row gives "", so any contains check on it fails.
        int from = screen.indexOf("    #" + n + "\n");
        if (from < 0) {
            return "";
        }
        int to = screen.indexOf("    #" + (n + 1) + "\n", from);
        return screen.substring(from, to < 0 ? screen.length() : to);
    }

    /** Clicks the view of row n of the list "recyclerView". */
    private void tapIn(int n, int id) {
        // device.tap by id would reach the first visible view with that id; going through the
        // row's view holder gives the one in row n.
        RecyclerView list = (RecyclerView) device.activity().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(n).itemView.findViewById(id).performClick();
        step();
    }

    /** In a photo grid: the add tile opens the picker, which ticks the folder's picture and confirms. */
    private void addPhoto(String gridId) {
        // The grid's id name is turned into its resource id within the app's package.
        RecyclerView tiles = (RecyclerView) device.activity().findViewById(
                device.activity().getResources().getIdentifier(gridId, "id", device.activity().getPackageName()));
        // The last tile of the grid is taken as the add tile that opens the picker.
        device.item(gridId, tiles.getAdapter().getItemCount() - 1);
        step();
        GridView pictures = find(device.activity().getWindow().getDecorView(), GridView.class);
        // The first picture in the picker's GridView is the one picture() put in the folder;
        // clickText must find 确定 for the choice to be confirmed.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertTrue(clickText(device.activity().getWindow().getDecorView(), "确定"));
        step();
    }
}
