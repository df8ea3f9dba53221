/*
 * Robolectric UI tests for the workbench's loan-order flow, driven as the same trader and checked
 * against the stub server's loanOrders, loanMembers, loanReviews and loanDocs rows. CODES and
 * TITLES are parallel arrays: grid cell i counts the orders whose loanMenuCode is CODES[i] and is
 * titled TITLES[i]. Each test calls openWorkbench first. It runs the DataService intent the
 * application started, logs in, and then opens the workbench tab. Rows are reached through
 * orders() and tapInRow(), which find an order's row by its loan number and lay it out. pick()
 * drives the NumberPicker dialogs by wheel index and then clears ShadowDialog, so the next pick
 * sees only its own dialog.
 */
package com.garmelor.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.model.home.carbrand.DataService;
import com.garmelor.model.workbench.LoanOrderEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Store;

/** The workbench's loan-order stages, accepting, commenting, returning and completing an order. */
public class LoanOrdersTest extends AppTest {

    /**
     * Index i is both the grid's adapter position and the stage; the two arrays must stay the same
     * length and in the same order.
     */
    private static final String[] CODES = {"1", "5", "30", "32", "40", "45", "50", "55", "70", "75"};
    private static final String[] TITLES = {"待接单", "已接单", "待绑卡", "待上传合格证", "待签约", "待GPS派单",
            "待缴手续费", "待抵押", "待放款", "已放款"};

    /** The grid counts each stage; every cell opens the list of that stage, which pages and searches. */
    @Test
    public void stageGridOpensEachStageList() {
        openWorkbench();
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_num \"" + count("1") + "\"") && screen.contains("tv_title \"待接单\""));
        RecyclerView grid = list();
        for (int i = 0; i < CODES.length; i++) {
            // Cells that are not laid out have no holder, so their number is not compared, but the
            // cell is still opened through device.item.
            TextView num = grid.findViewHolderForAdapterPosition(i) == null ? null
                    : (TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_num);
            // Cells whose stage has no orders in the store are not compared with the stored count.
            if (num != null && count(CODES[i]) > 0) {
                assertEquals(TITLES[i], String.valueOf(count(CODES[i])), num.getText().toString());
            }
            device.item("recyclerView", i);
            device.waitIdle();
            assertTrue(device.screen(), device.screen().contains("-" + TITLES[i] + "\""));
            List<LoanOrderEntity> rows = orders();
            // Only the first page is loaded, at most ten rows: for example, 13 waiting orders give
            // 10 rows. Every row must carry the stage's code.
            assertEquals(TITLES[i], Math.min(10, count(CODES[i])), rows.size());
            for (LoanOrderEntity row : rows) {
                assertEquals(row.loanNo, CODES[i], row.loanStatus);
            }
            if (i == 0) {
                // Scrolling to the end of the first page loads the second.
                showRow(10);
                device.waitIdle();
                assertEquals(count("1"), orders().size());
                // An empty search is refused; a name finds its order only.
                device.tap("ll_right_text");
                device.tap("ll_right_text");
                device.waitIdle();
                assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
                // The last loaded row's member name is searched, and the result must be that one
                // order alone.
                LoanOrderEntity wanted = orders().get(orders().size() - 1);
                device.type("et_top_search_input", wanted.memberName);
                device.tap("ll_right_text");
                device.waitIdle();
                assertEquals(1, orders().size());
                assertEquals(wanted.loanNo, orders().get(0).loanNo);
            }
            device.back();
            device.waitIdle();
        }
    }

    /** Accepting moves the order to 已接单; an order someone else took stays with a message. */
    @Test
    public void acceptOrderMovesItToAccepted() {
        openWorkbench();
        device.item("recyclerView", 0);
        device.waitIdle();
        LoanOrderEntity first = orders().get(0);
        LoanOrderEntity second = orders().get(1);
        int waiting = count("1");
        int accepted = count("5");
        tapInRow(first.loanNo, R.id.tv_next);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // Accepting changes the stored code to "5" and drops the row from the waiting list.
        assertEquals("5", order(first.loanNo).get("loanMenuCode"));
        assertFalse(loanNos().contains(first.loanNo));

        // Moving the second order to "5" in the store before the tap makes the server answer that
        // it is already taken, so its row stays.
        order(second.loanNo).put("loanMenuCode", "5");
        tapInRow(second.loanNo, R.id.tv_next);
        assertEquals("该订单已被接单", ShadowToast.getTextOfLatestToast());
        assertTrue(loanNos().contains(second.loanNo));

        device.back();
        device.waitIdle();
        String screen = device.screen();
        // Both orders ended up with code "5", so each count moves by two: 12 waiting and 3
        // accepted become 10 and 5.
        assertTrue(screen, screen.contains("tv_num \"" + (waiting - 2) + "\"")
                && screen.contains("tv_num \"" + (accepted + 2) + "\""));
    }

    /** A comment needs six characters; returning an order asks for a reason and takes it off the list. */
    @Test
    public void commentAndReturnAcceptedOrder() {
        openWorkbench();
        device.item("recyclerView", 1);
        device.waitIdle();
        tapInRow("LN10015", R.id.tv_comment);
        assertEquals("FragmentShellActivity", activityName());
        // This comment is four characters, under the six required, so it is refused and the screen
        // stays open.
        device.type("et_comment", "资料齐全");
        device.tap("tv_submit");
        device.waitIdle();
        assertEquals("请输入点评内容(6-255字)", ShadowToast.getTextOfLatestToast());
        assertEquals("FragmentShellActivity", activityName());
        // The surrounding spaces are trimmed before storing, so the stored content is found by its
        // trimmed text.
        device.type("et_comment", "  客户资料齐全，沟通顺畅  ");
        device.tap("tv_submit");
        device.waitIdle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("AlreadyReceiveOrderActivity", activityName());
        assertEquals("客户资料齐全，沟通顺畅", server.store().find("loanReviews", "content", "客户资料齐全，沟通顺畅").get("content"));

        tapInRow("LN10015", R.id.tv_reject);
        // Wheel position 2 of the reason picker is chosen; returning clears the order's code to ""
        // and stores the reason.
        pick(2);
        Map<String, Object> order = order("LN10015");
        assertEquals("", order.get("loanMenuCode"));
        assertEquals("征信不符合要求", order.get("rebackReason"));
        assertFalse(loanNos().contains("LN10015"));
    }

    /** Financing plan, customer information, one material with an uploaded picture, then submit. */
    @Test
    public void completeApplicationAndSubmit() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        // Writes a 4×4 PNG into the public Pictures folder so that the material picker has a
        // picture to offer.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "idcard.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openWorkbench();
        device.item("recyclerView", 1);
        device.waitIdle();
        tapInRow("LN10014", R.id.tv_complete);
        device.tap("tv_next");
        device.waitIdle();
        // Next is refused until an account type is chosen.
        assertEquals("请选择账户类型", ShadowToast.getTextOfLatestToast());
        // Another account than the borrower's own: its holder comes from the server's list.
        device.tap("ll_account_type");
        pick(1);
        device.tap("ll_account_name");
        pick(1);
        device.tap("ll_product_name");
        pick(0);
        device.tap("ll_period");
        pick(1);
        device.type("et_car_amt", "200000");
        device.type("et_apply_amt", "150000");
        device.tap("ll_car_use_type");
        pick(0);
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_account_type \"直租户\"") && screen.contains("tv_account_name \"钱秀英\"")
                && screen.contains("tv_period \"24期 年化7.2%\"") && screen.contains("et_apply_amt \"150,000\""));
        device.tap("tv_next");
        device.waitIdle();
        Map<String, Object> order = order("LN10014");
        assertEquals("1", order.get("doorType"));
        assertEquals("钱秀英", order.get("doorOwner"));
        assertEquals("PK012", order.get("packageNo"));
        // The stored amount is parsed as a double, so 150000 and 150000.0 both match.
        assertEquals(150000, Double.parseDouble(Store.str(order.get("applyAmt"))), 0);

        assertTrue(device.screen().contains("-客户信息\""));
        device.tap("ll_edu");
        pick(1);
        device.tap("ll_marry");
        pick(0);
        device.tap("ll_house");
        pick(0);
        device.type("et_income", "12000");
        device.tap("ll_profession");
        pick(2);
        device.type("et_work_unit", "广州云帆物流有限公司");
        device.type("et_work_addr", "广州市天河区天河路385号");
        device.tap("ll_create_time");
        // With no positions, pick() only confirms the picker's defaults.
        pick();
        device.tap("ll_census_addr");
        pick(0, 0, 1);
        device.type("et_district_addr_census", "西单北大街1号");
        device.tap("ll_curr_addr");
        pick(0, 0, 2);
        device.type("et_district_addr", "建国路8号");
        screen = device.screen();
        // The marriage choice at wheel 0 leaves the spouse block hidden.
        assertFalse(screen, screen.contains("et_spouse_name"));
        device.tap("tv_next");
        device.waitIdle();
        // The profession at position 2 asks for a social credit code before the page can be saved.
        assertEquals("请输入统一社会信用代码", ShadowToast.getTextOfLatestToast());
        device.type("et_social_credit_code", "91440101ma5abcde1x");
        device.tap("tv_next");
        device.waitIdle();
        Map<String, Object> member = server.store().find("loanMembers", "loanNo", "LN10014");
        assertEquals("3", member.get("workType"));
        // The code is stored in upper case, although it was typed in lower case.
        assertEquals("91440101MA5ABCDE1X", member.get("socialCreditCode"));
        assertEquals("西城区", member.get("censusDistrictName"));

        screen = device.screen();
        assertTrue(screen, screen.contains("tv_material_name \"身份证\"") && !screen.contains("tv_tip"));
        device.item("recyclerView", 0);
        device.waitIdle();
        assertEquals("LoanOrderAddMaterialActivity", activityName());
        // With no photo shown yet, the add tile is at position 0; after one pick it moves to
        // position 1.
        pickNewestPicture(0);
        addPicture("later.jpg");
        pickNewestPicture(1);
        // The first tile is deleted before saving, so the stored documents for the loan are what
        // assertOlderPickAlone checks.
        device.tap("recycler_view:0/iv_delete");
        device.tap("btn_confirm");
        device.waitIdle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> doc = server.store().find("loanDocs", "loanNo", "LN10014");
        assertEquals("D01", doc.get("attachClassify"));
        assertOlderPickAlone(server.store().filter("loanDocs", Collections.singletonMap("loanNo", "LN10014"), "loanNo"));
        assertTrue(device.screen().contains("tv_tip \"已上传\""));

        device.tap("tv_next");
        device.waitIdle();
        assertEquals("AlreadyReceiveOrderActivity", activityName());
        // Submitting moves the order to code "30", the third stage of TITLES, and off the accepted
        // list.
        assertEquals("30", order.get("loanMenuCode"));
        assertFalse(loanNos().contains("LN10014"));
    }

    /**
     * Plan and customer reshow: the saved account type (0 = own account) and work type "2" read back
     * from the enums.
     */
    @Test
    public void savedPlanAndCustomerShowAgain() {
        openWorkbench();
        device.item("recyclerView", 1);
        device.waitIdle();
        tapInRow("LN10016", R.id.tv_complete);
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_account_type \"本人户\"") && screen.contains("tv_account_name \"郭婷\"")
                && screen.contains("tv_product_name \"新车分期贷\"") && screen.contains("tv_car_use_type \"家用\""));
        // The own account has no holder to pick.
        ShadowDialog.reset();
        device.tap("ll_account_name");
        device.waitIdle();
        assertNull(ShadowDialog.getLatestDialog());
        // A new car needs its assessed price, which this saved plan lacks.
        device.tap("tv_next");
        device.waitIdle();
        assertEquals("请输入车辆评估价", ShadowToast.getTextOfLatestToast());
        device.type("et_car_amt", "230000");
        device.tap("tv_next");
        device.waitIdle();
        assertEquals("0", order("LN10016").get("doorType"));
        screen = device.screen();
        assertTrue(screen, screen.contains("tv_profession \"企业职员\"") && screen.contains("et_work_unit \"北京星辰科技有限公司\"")
                && !screen.contains("et_social_credit_code") && !screen.contains("et_spouse_name"));
        // A spouse's ID number is checked when the spouse block shows.
        device.tap("ll_create_time");
        pick();
        device.tap("ll_curr_addr");
        pick(0, 0, 0);
        device.type("et_district_addr", "中关村大街1号");
        device.tap("ll_marry");
        pick(1);
        device.type("et_spouse_name", "林美");
        device.type("et_spouse_mobile", "13900020001");
        // A five-digit spouse ID is refused once the spouse block is shown and every other field
        // is filled.
        device.type("et_spouse_id", "12345");
        device.tap("ll_spouse_addr");
        pick(0, 0, 0);
        device.type("et_spouse_district_addr", "中关村大街1号");
        device.tap("tv_next");
        device.waitIdle();
        assertEquals("请输入有效的配偶身份证号码", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    /** Picks the newest picture of the folder through the add tile, after the shown photos. */
    private void pickNewestPicture(int shown) {
        // The add tile sits right after the shown photos, so its position equals shown.
        device.item("recycler_view", shown);
        device.waitIdle();
        assertEquals("MatisseActivity", activityName());
        AdapterView<?> files = findGrid(device.activity().getWindow().getDecorView());
        // Clicks the first cell of the first visible AdapterView, passing no view.
        files.performItemClick(null, 0, 0);
        // Confirms through the view whose text contains "确定(1/", the picker's confirm label once
        // one item is selected.
        find(device.activity().getWindow().getDecorView(), "确定(1/").performClick();
        device.waitIdle();
        // The tiles are the shown photos, the new one and the add tile: shown 0 gives 2.
        assertEquals(shown + 2, list().getAdapter().getItemCount());
    }

    /** Logs the trader in, lets the launcher's data service fill the caches and opens the workbench tab. */
    private void openWorkbench() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the next service the application started and checks that it is DataService; if no
        // service was started, started is null and the next line throws.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DataService.class.getName(), started.getComponent().getClassName());
        // Runs the intent synchronously, so that its work is done before the login and the
        // workbench read it.
        Robolectric.buildIntentService(DataService.class, started).handleIntent();
        login("13800000001", "123456", "1");
        device.tap("ntb_tab_1");
        device.waitIdle();
    }

    private int count(String code) {
        int count = 0;
        for (Map<String, Object> order : server.store().rows("loanOrders")) {
            // Counts only this merchant's orders that have the stage code, matching what the grid
            // shows for the logged-in trader.
            count += "M0001".equals(order.get("merchantNo")) && code.equals(order.get("loanMenuCode")) ? 1 : 0;
        }
        return count;
    }

    private Map<String, Object> order(String loanNo) {
        return server.store().find("loanOrders", "loanNo", loanNo);
    }

    private RecyclerView list() {
        return (RecyclerView) device.activity().findViewById(
                "LoanOrderAddMaterialActivity".equals(activityName()) ? R.id.recycler_view : R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private List<LoanOrderEntity> orders() {
        return ((BaseQuickAdapter<LoanOrderEntity, ?>) list().getAdapter()).getData();
    }

    private String loanNos() {
        // Joins the loan numbers with spaces, so callers can check membership with contains.
        StringBuilder out = new StringBuilder();
        for (LoanOrderEntity row : orders()) {
            out.append(row.loanNo).append(' ');
        }
        return out.toString();
    }

    /** Clicks the view of the row that shows the order. */
    private void tapInRow(String loanNo, int viewId) {
        List<LoanOrderEntity> rows = orders();
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            // Keeps the last matching position; -1 means no row shows the order, and the assert
            // fails with the loan number.
            position = rows.get(i).loanNo.equals(loanNo) ? i : position;
        }
        assertTrue(loanNo, position >= 0);
        showRow(position).itemView.findViewById(viewId).performClick();
        device.waitIdle();
    }

    /** Scrolls the list to the row and lays it out. */
    private RecyclerView.ViewHolder showRow(int position) {
        RecyclerView list = list();
        // Scrolls, then measures and lays out at the current size, so that the holder exists
        // without waiting for a frame; it is null if the row is still not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Turns the wheels of the open picker to the positions and confirms. */
    private void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View root = dialog.getWindow().getDecorView();
        for (int i = 0; i < positions.length; i++) {
            // Wheels are counted in depth-first order of visible NumberPickers, so positions[0]
            // goes to the first wheel.
            wheel(root, i).setValue(positions[i]);
        }
        find(root, "确定").performClick();
        device.waitIdle();
        // Clearing the shown dialogs keeps the next pick or null check from seeing this dialog.
        ShadowDialog.reset();
    }

    private static NumberPicker wheel(View root, int index) {
        List<View> found = new java.util.ArrayList<>();
        collect(root, found, NumberPicker.class);
        // Throws IndexOutOfBoundsException when the dialog has fewer visible wheels than
        // positions.
        return (NumberPicker) found.get(index);
    }

    private static void collect(View view, List<View> out, Class<?> type) {
        // Hidden subtrees are skipped, and a matching view's own children are not searched.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, type);
            }
        }
    }

    private static AdapterView<?> findGrid(View root) {
        List<View> found = new java.util.ArrayList<>();
        collect(root, found, AdapterView.class);
        // Returns the first visible AdapterView in depth-first order.
        return (AdapterView<?>) found.get(0);
    }

    private static View find(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case; the first
        // match is used, and an empty result fails with the text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }
}
