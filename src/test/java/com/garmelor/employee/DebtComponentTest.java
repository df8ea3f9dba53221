/*
 * Drives the debt, overdue and repayment-customer screens through CC component calls and checks
 * each rendered screen dump against the fake server's data. Each test starts with call, which logs
 * in as the employee only while the login screen is on top. The test then walks the screens with
 * helpers that act, wait for the main looper to go idle and return a fresh dump. Helpers that
 * reach into views need the list's activity on top, and the submit tests read back what the server
 * store kept.
 */
package com.garmelor.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.order.OrderInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The debt component screens, the overdue list and the repayment customers, reached through the
 * CC calls that their callers make, as an employee.
 */
public class DebtComponentTest extends AppTest {

    /** Logs in as the employee and makes a CC call from the screen on top; params in pairs. */
    private String call(String component, String action, String... params) {
        // Only the first call in a test meets the login screen; later calls reuse that session and
        // start from whatever screen is on top.
        if (activityName().equals("LoginActivity")) {
            login("13800000002", "123456", "2");
        }
        CC.Builder builder = CC.obtainBuilder(component).setContext(device.activity()).setActionName(action);
        // Params are read as name/value pairs, so ("orderCode", "34130003", "taskType", "1") adds
        // two params; the count must be even.
        for (int i = 0; i < params.length; i += 2) {
            builder.addParam(params[i], params[i + 1]);
        }
        builder.build().call();
        // Waiting for idle after the call lets the started activity finish its loading before the
        // screen is read.
        device.waitIdle();
        return device.screen();
    }

    private String tap(String id) {
        device.tap(id);
        device.waitIdle();
        return device.screen();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) device.activity().findViewById(id);
    }

    /** A finger tap on a row, for lists that listen to touches rather than clicks. */
    private String touchRow(int listId, int position) {
        RecyclerView recyclerView = list(listId);
        // The row must be laid out, since findViewHolderForAdapterPosition finds holders only for
        // rows that have views; callers scroll it into view first.
        View row = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // The point is the row's centre in the RecyclerView's own coordinates, which is what
        // dispatchTouchEvent on the list expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the list's touch listener
        // sees a short tap rather than a drag.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        device.waitIdle();
        return device.screen();
    }

    /** Taps the link at the end of a timeline entry. */
    private String tapLink(int position) {
        TextView text = list(R.id.recyclerView).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_debt_detail_content);
        Spanned spanned = (Spanned) text.getText();
        // Only the first clickable span of the entry is fired, by calling its onClick directly
        // instead of touching the text.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        device.waitIdle();
        return device.screen();
    }

    /** Confirms the open picker, its first wheel on that index (-1 keeps the wheels as they are). */
    private String pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        View confirm = null;
        // Walks the dialog's view tree breadth first: children are appended to the same list while
        // it is read, so the loop ends once no view adds more.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // Only the first NumberPicker met gets the index; resetting index to -1 leaves every
            // later wheel on its current value.
            if (view instanceof NumberPicker && index >= 0) {
                ((NumberPicker) view).setValue(index);
                index = -1;
            }
            // When several views read 确定, the last one met in the walk is the one clicked.
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                confirm = view;
            }
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        confirm.performClick();
        device.waitIdle();
        return device.screen();
    }

    private String back() {
        device.back();
        device.waitIdle();
        return device.screen();
    }

    private void scrollToEnd(int listId) {
        // Each pass scrolls to the current last row, which can trigger load-more and append a
        // page, so three passes reach up to three pages past the first.
        for (int i = 0; i < 3; i++) {
            RecyclerView recyclerView = list(listId);
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            device.waitIdle();
        }
    }

    private static void assertShows(String screen, String... texts) {
        for (String text : texts) {
            // The failure message carries the whole screen dump, so a miss shows what was on
            // screen.
            assertTrue("no " + text + " in\n" + screen, screen.contains(text));
        }
    }

    // Customer detail, its web pages and bottom tabs; records (orderState "2"), paging; a record's detail.
    @Test
    public void customerDetailOpensInfoPagesAndCollectionRecords() {
        assertShows(call("ComponentDebt", "ACustomerDetailActivity"), "CustomerDetailActivity", "基本信息", "材料信息");
        // Row 1 of the customer detail list opens the basic-info web page, row 5 the material
        // page, both for customer 2342412.
        device.item("recycler_view", 1);
        device.waitIdle();
        assertShows(device.screen(), "CustomerWebActivity", "tv_top_title \"基本信息\"",
                "url:" + server.baseUrl() + "/#/customer/basicInfo?id=2342412");
        // Besides the screen dump, the WebView's own URL is checked so the page really loaded that
        // address.
        String page = ((WebView) device.activity().findViewById(R.id.web_view)).getUrl();
        assertTrue(page, page.endsWith("basicInfo?id=2342412"));
        back();
        device.item("recycler_view", 5);
        device.waitIdle();
        assertShows(device.screen(), "datumInfo?id=2342412");

        // The web page's left tab and the detail's both ask for all records (orderState "2").
        assertShows(tap("tv_bottom_tab_left"), "DebtResultActivity", "tv_top_title \"催收记录\"", "34123423", "34130003");
        scrollToEnd(R.id.recyclerView);
        // After paging, all 7 records of orderState "2" are in the adapter and the end footer
        // shows.
        assertEquals(7, ((BaseQuickAdapter) list(R.id.recyclerView).getAdapter()).getData().size());
        assertShows(device.screen(), "没有更多数据了");
        back();
        assertShows(tap("tv_bottom_tab_right"), "DebtResultEditActivity", "hint:\"请选择催收类型\"");
        // The first back leaves the edit form for the web page, the second leaves the web page for
        // the customer detail, whose own left tab is tapped next.
        back();
        back();
        assertShows(tap("tv_bottom_tab_left"), "tv_top_title \"催收记录\"");

        // After scrollToEnd the first row may have no view; scrolling back to the top gives
        // touchRow a holder at position 0.
        list(R.id.recyclerView).scrollToPosition(0);
        device.waitIdle();
        assertShows(touchRow(R.id.recyclerView, 0), "DebtResultDetailActivity", "李明提交了催收申请", "李明已接单");
    }

    // Timeline links: the application, the tapped result (auditState 1), the returned one (2); the result
    // check via CC; the order info screen.
    @Test
    public void timelineLinksOpenTheTappedAudit() throws IOException {
        assertShows(call("ComponentDebt", "AOverdueDebtDetail", "orderCode", "34130003", "taskType", "1"),
                "DebtResultDetailActivity", "总部派单", "李明提交了催收结果");
        String result = tapLink(2);
        assertShows(result, "DebtResultCheckActivity", "恢复GPS", "已完成GPS恢复，客户配合处理");
        // The fixed default text is absent, which shows the check screen took the tapped audit
        // rather than the fallback.
        assertTrue(result, !result.contains("上门见到客户本人"));
        back();
        back();

        // A second order, with taskType "3", has its application entry at position 0 and its
        // returned result at 3.
        call("ComponentDebt", "AOverdueDebtDetail", "orderCode", "34123423", "taskType", "3");
        assertShows(tapLink(0), "CheckDebtApplyActivity", "tv_top_title \"催收申请\"", "recycler_view [5 rows]");
        back();
        String edit = tapLink(3);
        assertShows(edit, "DebtResultEditActivity", "tv_debt_type \"收车催收\"", "北京市朝阳区建国路88号停车场", "王师傅",
                "recycler_view [3 rows]");
        // The result tip stays hidden for the vehicle-collection type the returned result carries.
        assertTrue(edit, !edit.contains("tv_debt_result_tip"));
        // The result form sends the photos on the screen: a new one and the reshown one left, not the
        // deleted one.
        addPicture("result.png");
        // Slot 2 of the photo grid, item 0 of the list dialog and button1 are the steps that add
        // the picture staged by addPicture.
        device.item("recycler_view", 2);
        device.waitIdle();
        device.item("list", 0);
        tap("button1");
        // Deleting row 1 drops one reshown photo, so the other old one and the new one are what
        // the form sends.
        tap("recycler_view:1/iv_delete");
        assertShows(tap("bt_submit"), "toast: \"提交成功\"");
        // Of the audits stored for the order with photos, the reduce keeps the last one, which is
        // the one this submit made.
        String sent = String.valueOf(server.store().rows("collectionAudits").stream()
                .filter(audit -> "34123423".equals(audit.get("orderCode")) && audit.containsKey("attList"))
                .reduce((first, last) -> last).get().get("attList"));
        // Splitting on /files/ gives three parts only when the sent list holds exactly two file
        // URLs.
        assertTrue(sent, sent.contains("result_34123_1.png") && !sent.contains("result_34123_2.png")
                && sent.split("/files/").length == 3);
        back();

        // A caller that names no result gets the fixed one.
        assertShows(call("ComponentDebt", "ADebtResultCheckActivity", "taskType", "2"), "上门见到客户本人");
        back();
        // OrderInfoActivity is started directly with no extras, so it must render its labels
        // without any caller data.
        device.activity().startActivity(new android.content.Intent(device.activity(), OrderInfoActivity.class));
        device.waitIdle();
        assertShows(device.screen(), "OrderInfoActivity", "派单信息", "任务类型*");
    }

    // Required fields by type, the caller's order and the uploaded photo stored, one result per order in progress.
    @Test
    public void collectionResultIsCheckedAndStoredOnce() throws IOException {
        addPicture("result.png");
        call("ComponentDebt", "EditDebtResultActivity", "orderCode", "34130010", "taskType", "3");
        assertShows(tap("bt_submit"), "toast: \"请选择催收类型\"");
        tap("ll_debt_type");
        // Index 2 on the type wheel selects vehicle collection, which shows the address and
        // handover fields and hides the result field.
        String car = pick(2);
        assertShows(car, "tv_debt_type \"收车催收\"", "tv_addr_tip", "tv_handover_tip");
        assertTrue(car, !car.contains("tv_debt_result_tip"));
        assertShows(tap("bt_submit"), "toast: \"请选择收车时间\"");
        tap("ll_debt_date_car");
        // pick(-1) confirms the date picker on its preset value; the chosen time itself is not
        // checked.
        pick(-1);
        device.type("tv_addr", "上海市浦东新区停车场");
        tap("ll_storage_time");
        pick(-1);
        assertShows(tap("bt_submit"), "toast: \"请填写接收人\"");
        device.type("tv_handover", "李师傅");
        device.item("recycler_view", 0);
        device.waitIdle();
        device.item("list", 0);
        tap("button1");
        assertShows(tap("bt_submit"), "toast: \"提交成功\"");
        // The loop keeps the last audit of type "2" for the order, so stored is the newest result.
        Map<String, Object> stored = null;
        for (Map<String, Object> audit : server.store().rows("collectionAudits")) {
            if ("34130010".equals(audit.get("orderCode")) && "2".equals(audit.get("auditType"))) {
                stored = audit;
            }
        }
        assertTrue(String.valueOf(stored.get("attList")).contains("/files/"));

        // The order has left "处理中", so a second result is turned down.
        call("ComponentDebt", "EditDebtResultActivity", "orderCode", "34130010");
        tap("ll_debt_type");
        pick(1);
        tap("ll_debt_date");
        pick(-1);
        device.type("tv_debt_result", "客户已还款");
        // The refusal keeps the form on screen, checked by its activity name next to the toast.
        assertShows(tap("bt_submit"), "DebtResultEditActivity", "toast: \"该工单当前不能提交催收结果\"");
        back();
        // The order detail timeline still shows the first result, which the refusal left in place.
        assertShows(call("ComponentDebt", "AOverdueDebtDetail", "orderCode", "34130010"), "提交了催收结果");
    }

    // The customer comes back from the search screen (ComponentSearch ADebt); one open collection per loan.
    @Test
    public void applyPicksCustomerThroughSearchAndRefusesSecondApplication() {
        call("ComponentDebt", "AOverdueApplyDebt");
        // The customer picked on the search screen fills the name and mobile fields of the apply
        // form.
        assertShows(pickCustomer(), "ApplyDebtActivity", "tv_customer_name \"赵磊\"", "et_mobile \"13910688655\"");
        assertShows(tap("btn_confirm"), "toast: \"请选择催收类型\"");
        tap("layout_chooseType");
        pick(0);
        tap("layout_chooseTime");
        pick(-1);
        assertShows(tap("btn_confirm"), "toast: \"请填写申请理由\"");
        device.type("et_apply_reason", "逾期三期");
        // Overwrites the mobile filled from the customer, so the stored order must carry the typed
        // number.
        device.type("et_mobile", "13910688600");
        assertShows(tap("btn_confirm"), "toast: \"提交成功\"");
        // The stored order is found by the picked customer's loan number, and its member number
        // ties it to that customer.
        Map<String, Object> order = server.store().find("collectionOrders", "loanNo", "XM202306160015");
        assertEquals("102300000105", order.get("memberNo"));
        assertEquals("13910688600", order.get("mobile"));

        call("ComponentDebt", "AOverdueApplyDebt");
        pickCustomer();
        tap("layout_chooseType");
        pick(1);
        tap("layout_chooseTime");
        pick(-1);
        device.type("et_apply_reason", "再次申请");
        assertShows(tap("btn_confirm"), "ApplyDebtActivity", "toast: \"该客户正有一笔催收\"");
    }

    /** Picks 赵磊 on the search screen that the apply form opens. */
    private String pickCustomer() {
        assertShows(tap("layout_chooseUser"), "SearchActivity", "选择客户");
        device.type("et_search_input", "赵磊");
        device.waitIdle();
        // Row 0 of the results returns the customer to the apply form, which is then on top again.
        device.item("rv_search_result", 0);
        device.waitIdle();
        return device.screen();
    }

    // Overdue list and its tabs; search with history.
    @Test
    public void overdueListAndSearch() {
        assertShows(call("ComponentOverdue", "AApp"), "OverdueListActivity", "逾期管理", "唐悦", "催收结果：1");
        // Load-more shows every page: 19 overdue customers.
        scrollToEnd(R.id.recyclerView);
        // 19 rows in the adapter after the load-more passes means every page was fetched.
        assertEquals(19, ((BaseQuickAdapter) list(R.id.recyclerView).getAdapter()).getData().size());
        assertShows(tap("tv_bottom_tab_left"), "DebtResultActivity", "34123423");
        back();
        // The right tab is refused with a dialog for this customer, which button2 then dismisses.
        assertShows(tap("tv_bottom_tab_right"), "该客户正有一笔催收");
        device.tap("button2");
        device.waitIdle();

        assertShows(tap("ll_right_text"), "SearchActivity", "搜索客户");
        device.type("et_search_input", "张伟");
        device.waitIdle();
        // The result row shows its loan number and a record count of zero.
        assertShows(device.screen(), "XM202301010010", "催收记录(0)");
        assertShows(tap("tv_bottom_tab_right"), "ApplyDebtActivity");
        back();
        back();
        // Reopening search shows the earlier term in its history.
        assertShows(tap("ll_right_text"), "SearchActivity", "张伟");
    }

    // Repayment customers and their tabs; their search.
    @Test
    public void repaymentCustomersAndSearch() throws InterruptedException {
        call("ComponentRepaymentCustomer", "com.garmelor.employee.repaymentcustomer.ui.activity.RepaymentCusManagmentActivity");
        // The screen's rows come from its own thread after half a second.
        Thread.sleep(800);
        device.waitIdle();
        assertShows(device.screen(), "RepaymentCusManagmentActivity", "还款客户管理", "全部", "已结清", "张三");
        assertShows(tap("tv_bottom_tab_left"), "DebtResultActivity");
        back();
        assertShows(tap("tv_bottom_tab_right"), "ApplyDebtActivity");
        back();
        assertShows(tap("ll_right_text"), "SearchActivity", "还款客户管理");
        device.type("et_search_input", "XM2023");
        device.waitIdle();
        assertShows(device.screen(), "项目编号：XM202301010010", "客户姓名：张伟");
        assertShows(tap("tv_bottom_tab_left"), "DebtResultActivity");
        back();
        assertShows(tap("tv_bottom_tab_right"), "ApplyDebtActivity");
    }
}
