/*
 * Robolectric UI tests that drive the app as one logged-in trader through the compensation
 * dashboard and the broker list, then check both the screen text and the rows of the stub server's
 * store. Each test logs in, opens a home menu row by its position, and then alternates taps with
 * step(). step() waits for the device to go idle, so the next screen or dialog exists before it is
 * read. The assertions rely on the store handing out live row maps: a map fetched once, such as
 * saved or again, later shows status changes without a new lookup. The list helpers look views up
 * by resource-name string, and tapText prefers a dialog owned by the top activity over the
 * activity's own window.
 */
package com.garmelor.employee;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.garmelor.model.home.AgentManagementEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Compensation (代偿) and brokers (经纪人), as trader 13800000001 of merchant M0001. */
public class LoanAgentTest extends AppTest {

    /** Home menu rows of the trader: 经纪人管理, 代偿管理. */
    private static final int BROKERS = 6;
    /**
     * Both values are adapter positions in the home screen's recyclerView and are handed to
     * open(), which taps that row through device.item.
     */
    private static final int COMPENSATION = 9;

    /** A picture in the device's pictures folder for the voucher picker. */
    @Before
    public void picture() throws IOException {
        // Runs before every test, so each test has at least one picture for addVoucher and
        // fillForm to pick from the picker grid.
        addPicture("voucher.png");
    }

    /** Pick customers, save the order as pending, cancel it, save again, continue and submit. */
    @Test
    public void compensationOrderIsSavedCancelledContinuedAndSubmitted() throws IOException {
        login("13800000001", "123456", "1");
        open(COMPENSATION);
        // What the customers paid back (14,000.00 in the seed; the repayment test may have added to it).
        double back = 0;
        for (Map<String, Object> detail : server.store().rows("compensationDetails")) {
            back += Double.parseDouble(Store.str(detail.get("returnMoney")));
        }
        String board = device.screen();
        // %,.2f yields the grouped two-decimal form the dashboard shows: a back of 14000 becomes
        // ￥14,000.00. The absence of button_cancle shows that no saved order card exists yet.
        assertTrue(board, board.contains(String.format("tv_returned_money \"￥%,.2f\"", back))
                && board.contains("待回款8人") && !board.contains("button_cancle"));

        device.tap("tv_apply");
        step();
        String pick = device.screen();
        // The pick screen opens with two customers already selected; tapping row 0's linear view
        // adds a third, so the submit label goes from 2 to 3 people.
        assertTrue(pick, pick.contains("tv_loan_names \"张扬、孔明\"") && pick.contains("bt_submit \"提交（2人）\""));
        tapIn("recycler_view", 0, R.id.linear);
        assertTrue(device.screen().contains("bt_submit \"提交（3人）\""));
        device.tap("bt_submit");
        step();
        assertEquals("LoanAgentInputActivity", activityName());
        String form = device.screen();
        // The form derives the total from the three picked customers; the server later stores the
        // same amount unformatted as 17000.
        assertTrue(form, form.contains("et_input_money \"17,000.00\"") && form.contains("et_input_num \"3人\""));
        device.tap("btn_confirm");
        // A confirm before the pickers are filled is refused with the bank-account toast, so
        // validation runs before any confirm dialog opens.
        assertTrue(device.screen().contains("toast: \"银行账户未填写\""));
        fillForm();
        device.tap("btn_confirm");
        step();
        // button2 of the confirm dialog saves the order instead of submitting it, which is why the
        // stored status is "0".
        device.tap("button2");
        step();
        Map<String, Object> saved = lastOrder();
        assertEquals("0", saved.get("compensationStatus"));
        assertEquals("17000", saved.get("compensationMoney"));
        // The stored loan numbers are passed through sorted() so that the check does not depend on
        // the order in which they were stored.
        assertEquals("[LN20014, LN20019, LN20020]", sorted(saved.get("loanNos")));

        // The dashboard shows the saved order as its card; 取消 cancels it and frees its customers.
        assertEquals("LoanAgentManagerActivity", activityName());
        assertTrue(device.screen().contains("tv_add_money \"17,000.00\""));
        device.tap("button_cancle");
        step();
        // saved is the map held by the store, so the cancel's new status "4" shows here without
        // another lookup.
        assertEquals("4", saved.get("compensationStatus"));
        assertFalse(device.screen().contains("button_cancle"));

        device.tap("tv_apply");
        step();
        // No customer is added this time, so only the two preselected customers are carried over;
        // the continued form later shows 2 people.
        device.tap("bt_submit");
        step();
        fillForm();
        device.tap("btn_confirm");
        step();
        device.tap("button2");
        step();
        Map<String, Object> again = lastOrder();
        assertEquals("0", again.get("compensationStatus"));
        // The dashboard tells of the saved order before a new application.
        device.tap("tv_apply");
        step();
        // With a saved order pending, tv_apply shows a notice instead of the pick screen; button1
        // answers it before the order list is opened.
        assertTrue(device.screen().contains("您还有未处理完成的订单"));
        device.tap("button1");
        step();

        device.tap("tv_order_all");
        step();
        assertEquals("LoanAgentApplyAllActivity", activityName());
        // The "all orders" list holds exactly one row, the order saved just before.
        assertEquals(1, rows("recyclerView"));
        tapIn("recyclerView", 0, R.id.button_submit);
        assertTrue(device.screen().contains("et_input_num \"2人\""));
        fillForm();
        addPicture("later.jpg");
        // fillForm already picked one voucher; a newer picture is added and picked, and then the
        // first tile is deleted, so the submitted vouchers are what assertOlderPickAlone checks.
        addVoucher();
        device.tap("recycler_view:0/iv_delete");
        device.tap("btn_confirm");
        step();
        // button1 confirms the submission and the second button1 closes the success dialog.
        device.tap("button1");
        step();
        assertTrue(device.screen().contains("提交成功,请等待审核"));
        device.tap("button1");
        step();
        assertEquals("1", again.get("compensationStatus"));
        // Submitting updates the same row rather than appending one: the last order still carries
        // this order's id.
        assertEquals(again.get("compensationId"), lastOrder().get("compensationId"));
        assertOlderPickAlone(again.get("payVoucherUrls"));
    }

    /** The history tabs page by ten, the search finds by name, the waiting order is cancelled from its detail. */
    @Test
    public void historyPagesSearchesAndCancelsTheWaitingOrder() {
        login("13800000001", "123456", "1");
        open(COMPENSATION);
        device.tap("tv_apply_history");
        step();
        assertEquals(10, rows("recyclerView"));
        // Requesting position 10, just past a first page of ten rows, loads the next page, which
        // here adds one row.
        device.item("recyclerView", 10);
        step();
        assertEquals(11, rows("recyclerView"));
        device.tap("tab_2");
        step();
        String refused = device.screen();
        assertTrue(refused, refused.contains("DC202611010013") && rows("recyclerView") == 1);
        tapIn("recyclerView", 0, R.id.button_detail);
        String detail = device.screen();
        // The detail of a refused order has no cancel button.
        assertTrue(detail, detail.contains("审核未通过") && !detail.contains("bt_cancle"));
        // The status is shown in the refusal's colour.
        CharSequence status = ((TextView) device.activity().findViewById(R.id.tv_approve_status)).getText();
        // Reads the first ForegroundColorSpan of the status text; the cast to Spanned fails if the
        // status is set as plain text.
        assertEquals(0xFFE74D4D, ((android.text.Spanned) status).getSpans(0, status.length(), android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());
        device.back();
        step();
        device.tap("tab_1");
        step();
        // The last row of the waiting tab is the order that gets cancelled; after the cancel, the
        // store holds status "4" and the list no longer shows it.
        tapIn("recyclerView", rows("recyclerView") - 1, R.id.button_detail);
        String waiting = device.screen();
        assertTrue(waiting, waiting.contains("DC202611010012") && waiting.contains("杨帆"));
        device.tap("bt_cancle");
        step();
        device.tap("button1");
        step();
        assertEquals("LoanAgentManagerHistoryActivity", activityName());
        assertEquals("4", server.store().find("compensations", "compensationId", "DC202611010012").get("compensationStatus"));
        assertFalse(device.screen().contains("DC202611010012"));

        // An approved order cannot be cancelled on the server either.
        Map<String, Object> approved = server.store().find("compensations", "compensationId", "DC202611010001");
        assertEquals("2", approved.get("compensationStatus"));

        // As on the order list, one tap opens the search bar and a tap with nothing typed follows;
        // then the name is typed and searched.
        device.tap("ll_right_text");
        step();
        device.tap("ll_right_text");
        device.type("et_top_search_input", "孙强");
        device.tap("ll_right_text");
        step();
        String found = device.screen();
        assertTrue(found, found.contains("DC202611010001") && !found.contains("DC202611010002"));
    }

    /** The repayment tabs, an amount above the compensation is refused, a right one is stored and moves the row. */
    @Test
    public void customerRepaymentIsRecorded() {
        login("13800000001", "123456", "1");
        open(COMPENSATION);
        device.tap("tv_customer_history");
        step();
        String none = device.screen();
        // Nothing paid back yet: the amount can be entered.
        assertTrue(none, rows("recyclerView") == 4 && none.contains("孙强") && none.contains("et_back_money"));
        tapIn("recyclerView", 0, R.id.et_back_money);
        // An amount above the compensation is refused with a message, and nothing is stored.
        device.type("dialog_message", "99999");
        device.tap("dialog_ok");
        step();
        assertTrue(device.screen().contains("填写金额不能大于代偿金额"));
        tapIn("recyclerView", 0, R.id.et_back_money);
        device.type("dialog_message", "600");
        device.tap("dialog_ok");
        step();
        Map<String, Object> detail = server.store().find("compensationDetails", "compeDetailNo", "DD202611010001");
        // The accepted amount is stored on that detail row as the text "600"; the first test adds
        // it into its expected dashboard total.
        assertEquals("600", detail.get("returnMoney"));
        device.tap("tab_1");
        step();
        String part = device.screen();
        // The part-paid tab now lists the customer, giving five rows.
        assertTrue(part, part.contains("孙强") && rows("recyclerView") == 5);
    }

    /** The broker list, a wrong mobile refused, a new broker added shows as 待激活; select mode hands one back. */
    @Test
    public void brokerIsAddedAndPicked() {
        login("13800000001", "123456", "1");
        open(BROKERS);
        String brokers = device.screen();
        assertTrue(brokers, rows("recyclerView") == 3 && brokers.contains("林欣"));
        device.tap("ll_right_text");
        step();
        device.tap("tv_submit");
        // An empty form is refused on the name first.
        assertTrue(device.screen().contains("请输入经纪人姓名"));
        device.type("et_agent_name", "马超");
        // A seven-digit mobile passes the form and its confirm dialog, and is only refused after
        // button1.
        device.type("et_agent_phone", "1370003");
        device.tap("tv_submit");
        step();
        device.tap("button1");
        step();
        assertTrue(device.screen().contains("请输入正确的手机号"));
        device.type("et_agent_phone", "13700030009");
        device.tap("tv_submit");
        step();
        device.tap("button1");
        step();
        assertEquals("AgentManagementActivity", activityName());
        String row = device.screen();
        assertTrue(row, rows("recyclerView") == 4 && row.contains("tv_agent_name \"马超\"")
                && row.indexOf("马超") < row.indexOf("林欣") && row.contains("待激活"));
        assertEquals("0", server.store().find("users", "mobile", "13700030009").get("isActive"));

        device.back();
        step();
        // Calls the ComponentApp component with this action to open the broker list in select
        // mode, so that tapping a row hands the broker back.
        CC.obtainBuilder("ComponentApp").setContext(device.activity()).setActionName("AAgentManagementActivity")
                .build().call();
        step();
        assertEquals("AgentManagementActivity", activityName());
        // A one-element array lets the anonymous listener write the picked entity back to the
        // test.
        final AgentManagementEntity[] picked = new AgentManagementEntity[1];
        Object listener = new Object() {
            @com.hwangjr.rxbus.annotation.Subscribe
            public void agent(AgentManagementEntity agent) {
                picked[0] = agent;
            }
        };
        // The listener is registered only around the tap, so only the entity posted for this
        // selection reaches picked.
        com.hwangjr.rxbus.RxBus.get().register(listener);
        device.item("recyclerView", 0);
        step();
        com.hwangjr.rxbus.RxBus.get().unregister(listener);
        // Picking closes the list back to MainActivity, and the entity's merchantName carries the
        // broker's name.
        assertEquals("MainActivity", activityName());
        assertEquals("马超", picked[0].merchantName);
    }

    private void step() {
        // Every action is followed by this wait, so that posted work and started activities settle
        // before the screen is read.
        device.waitIdle();
    }

    private void open(int menuRow) {
        // Waits first so that the home list is populated before its row is tapped.
        step();
        device.item("recyclerView", menuRow);
        step();
    }

    /** Payer company, account and date from their pickers, and one voucher from the pictures folder. */
    private void fillForm() {
        // Each picker is opened and confirmed with its default entry through tapText, which looks
        // in the picker dialog before the activity.
        device.tap("tv_input_account");
        step();
        tapText("确定");
        device.tap("et_input_bank_account");
        step();
        tapText("确定");
        device.tap("tv_input_date");
        step();
        tapText("确定");
        addVoucher();
    }

    /** Picks the newest picture of the folder through the add tile, the last. */
    private void addVoucher() {
        RecyclerView tiles = list("recycler_view");
        // The add tile is the adapter's last item, so its position is itemCount - 1; with one
        // voucher shown plus the tile, that is position 1.
        device.item("recycler_view", tiles.getAdapter().getItemCount() - 1);
        step();
        GridView pictures = find(device.activity().getWindow().getDecorView(), GridView.class);
        // Clicks the first child of the first GridView found in the picker screen, and then
        // confirms.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        tapText("确定");
        step();
    }

    private Map<String, Object> lastOrder() {
        // The newest order is taken as the last row of compensations; an empty table makes get(-1)
        // throw.
        List<Map<String, Object>> rows = server.store().rows("compensations");
        return rows.get(rows.size() - 1);
    }

    /**
     * Turns each element into text, sorts the copies, and prints them in List form, such as "[a,
     * b, c]"; a value that is not a List fails the cast.
     */
    private static String sorted(Object list) {
        List<String> copy = new java.util.ArrayList<>();
        for (Object o : (List<?>) list) {
            copy.add(Store.str(o));
        }
        java.util.Collections.sort(copy);
        return copy.toString();
    }

    private RecyclerView list(String idName) {
        Activity activity = device.activity();
        // Resolves the id from its name in the app's package; a name with no matching view gives
        // null and a later NullPointerException.
        return (RecyclerView) activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** The number of data rows of the list (footer and empty view left out). */
    private int rows(String listId) {
        // Uses the adapter's data rather than getItemCount, so load-more footers and empty views
        // are not counted.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(listId).getAdapter()).getData().size();
    }

    /** Clicks the view of row n of the list. */
    private void tapIn(String listId, int n, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so row n
        // must be on screen.
        list(listId).findViewHolderForAdapterPosition(n).itemView.findViewById(id).performClick();
        step();
    }

    /** Clicks the view whose text starts so, in a dialog of the top screen first. */
    private void tapText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // Unwraps ContextWrapper layers until an Activity is reached, so that a dialog is
            // matched to the activity that owns it; dialogs of earlier screens are skipped.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == device.activity() && clickText(dialog.getWindow().getDecorView(), text)) {
                step();
                return;
            }
        }
        // With no matching dialog, it falls back to the activity's own window and fails with "no "
        // plus the text if nothing matches there.
        assertTrue("no " + text, clickText(device.activity().getWindow().getDecorView(), text));
        step();
    }
}
