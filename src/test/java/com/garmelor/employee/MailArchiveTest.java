/*
 * Tests the archive-mailing screens: records split by status tab, search, the file detail, a new
 * mailing built across selector screens, and the history screen. Each test logs in and moves
 * through the screens with step, which runs one action and then waits for idle. It then compares
 * list sizes, view text, and the stub server's archiveMailings and archiveMailTasks rows.
 */
package com.garmelor.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmelor.employee.home.scb_three.home.ui.MailRecordHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Archive mailing: records by status, detail, a new mailing, history. */
public class MailArchiveTest extends AppTest {

    /** Logs in as trader 13800000001 and opens Home › 档案邮寄. */
    private void openArchive() {
        login("13800000001", "123456", "1");
        // Row 10 of the home list is the archive entry.
        step(() -> device.item("recyclerView", 10));
        assertEquals("MailArchiveActivity", activityName());
    }

    private void step(Runnable action) {
        // Running every action through here makes sure the wait for idle is never skipped, so the
        // assertions that follow see the settled screen.
        action.run();
        device.waitIdle();
    }

    private RecyclerView list(int id) {
        return device.activity().findViewById(id);
    }

    private int rows(int id) {
        // Counts adapter items, not bound views, so any footer row is included.
        return list(id).getAdapter().getItemCount();
    }

    private String text(int id) {
        // Returns the first view with that id in the activity, which for a list is the one in its
        // first bound row.
        return ((TextView) device.activity().findViewById(id)).getText().toString();
    }

    @Test
    public void recordsByStatusPageAndSearch() {
        openArchive();
        // 11 mailed customers: a page of 10 and the load-more footer, then the last one.
        assertEquals(11, rows(R.id.recyclerView));
        // Tapping the footer at position 10 loads the next page.
        step(() -> device.item("recyclerView", 10));
        assertEquals(12, rows(R.id.recyclerView));
        step(() -> device.tap("tab_1"));
        assertEquals("秦德华", text(R.id.tv_name));
        step(() -> device.tap("tab_2"));
        assertEquals("许丽华", text(R.id.tv_name));
        step(() -> device.tap("tab_0"));
        step(() -> device.tap("ll_right_text"));
        // The first tap shows the search box; the second submits it empty.
        step(() -> device.tap("ll_right_text"));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        device.type("et_top_search_input", "孙");
        step(() -> device.tap("ll_right_text"));
        // One match plus the footer.
        assertEquals(2, rows(R.id.recyclerView));
        assertEquals("孙志强", text(R.id.tv_name));
        // A search that matches nobody leaves no row of the last one.
        step(() -> device.tap("ll_right_text"));
        device.type("et_top_search_input", "无此客户");
        step(() -> device.tap("ll_right_text"));
        assertFalse(device.screen().contains("孙志强"));
    }

    @Test
    public void detailShowsFilesByCategoryAndWhatIsMissing() {
        openArchive();
        step(() -> device.tap("tab_2"));
        step(() -> device.tap("tv_detail"));
        assertEquals("MailingFileDetailActivity", activityName());
        assertEquals("审核状态：档案缺失", text(R.id.tv_audit_results));
        // 许丽华 (二手车分期贷) mailed 3 of the 4 必备材料; 行驶证复印件 is missing.
        assertEquals(3, rows(R.id.recycleview_mailed_file));
        assertEquals(1, rows(R.id.recycleview_missing_file));
        assertEquals("行驶证复印件", ((TextView) list(R.id.recycleview_missing_file).getChildAt(0)
                .findViewById(R.id.tv_item_name)).getText().toString());
        step(() -> device.tap("tab_1"));
        assertEquals(2, rows(R.id.recycleview_mailed_file));
        step(() -> device.back());
        step(() -> device.tap("tab_0"));
        step(() -> device.tap("tv_detail"));
        assertEquals(View.GONE, device.activity().findViewById(R.id.ll_missing_info).getVisibility());
        assertEquals(View.GONE, device.activity().findViewById(R.id.ll_missing_file).getVisibility());
        assertEquals(View.GONE, device.activity().findViewById(R.id.tv_mailed_file).getVisibility());
    }

    @Test
    public void newMailingOfTwoCustomersIsStoredAndListed() {
        openArchive();
        // Counted first, so the assertion holds no matter how many rows the stub already stores.
        int mailings = server.store().rows("archiveMailings").size();
        step(() -> device.tap("tv_add"));
        // The first customer's name as shown, label included; it is compared with that label added
        // later.
        String first = text(R.id.tv_name);
        step(() -> device.item("recyclerView", 0));
        assertEquals("MailRecordSelectorActivity", activityName());
        // The first file option's name, which is later expected in the detail.
        String firstFile = text(R.id.check_key);
        // Raises that file's count so the parcel holds at least one file.
        step(() -> device.tap("btnIncrease"));
        step(() -> device.tap("submit"));
        Activity customerList = device.activity();
        assertEquals("MailRecordCustomerListActivity", activityName());
        step(() -> device.tap("submit"));
        assertEquals("请输入快递公司", ShadowToast.getTextOfLatestToast());
        device.type("et_company", "顺丰速运");
        device.type("et_order_no", "SF1234567890");
        // 添加: the chosen customer can't be chosen again; a second one joins the same screen.
        step(() -> device.tap("ll_right_text"));
        assertEquals("MailCustomerSelectorActivity", activityName());
        RecyclerView customers = list(R.id.recyclerView);
        // The customer already added is shown disabled.
        assertFalse(customers.findViewHolderForAdapterPosition(0).itemView.isEnabled());
        step(() -> device.item("recyclerView", 1));
        String second = text(R.id.tv_name);
        step(() -> device.tap("tab_1"));
        step(() -> device.tap("btnIncrease"));
        step(() -> device.tap("submit"));
        // The flow returns to the same customer-list instance, which keeps the courier fields
        // typed earlier.
        assertSame(customerList, device.activity());
        assertEquals("共2位客户", text(R.id.tv_total));
        assertEquals("顺丰速运", text(R.id.et_company));
        step(() -> device.tap("submit"));
        // Confirms the submit dialog.
        step(() -> device.tap("button1"));
        assertEquals(mailings + 1, server.store().rows("archiveMailings").size());
        // Back to the archive: the parcel leads the mailed list and its detail lists the files.
        step(() -> device.back());
        step(() -> device.back());
        // The three backs unwind to the screen holding the home list.
        step(() -> device.back());
        step(() -> device.item("recyclerView", 10));
        assertEquals("SF1234567890", text(R.id.tv_no));
        assertEquals(first, "客户姓名：" + text(R.id.tv_name));
        step(() -> device.tap("tv_detail"));
        assertEquals(1, rows(R.id.recycleview_mailed_file));
        assertEquals(firstFile, text(R.id.tv_item_name));
        List<Map<String, Object>> stored = server.store().rows("archiveMailings");
        Object mailMgtNo = stored.get(stored.size() - 1).get("mailMgtNo");
        int inParcel = 0;
        for (Map<String, Object> row : server.store().rows("archiveMailTasks")) {
            // Counts the tasks that belong to the new mailing. Two customers were added, so two
            // are expected.
            inParcel += mailMgtNo.equals(row.get("mailMgtNo")) ? 1 : 0;
        }
        // The second customer's name serves as the failure message.
        assertEquals(second, 2, inParcel);
    }

    @Test
    public void mailingWithoutFilesIsRefusedAndCancelAsks() {
        openArchive();
        int mailings = server.store().rows("archiveMailings").size();
        step(() -> device.tap("tv_add"));
        step(() -> device.item("recyclerView", 0));
        step(() -> device.tap("submit"));
        device.type("et_company", "顺丰速运");
        device.type("et_order_no", "SF1234567890");
        step(() -> device.tap("submit"));
        // The courier fields are filled but no file was counted, so the submit is refused and
        // nothing is stored.
        assertEquals("请至少填写一份要邮寄的资料", ShadowToast.getTextOfLatestToast());
        assertEquals(mailings, server.store().rows("archiveMailings").size());
        step(() -> device.back());
        assertEquals("MailRecordCustomerListActivity", activityName());
        // Back asks for confirmation, and confirming returns to the customer selector.
        step(() -> device.tap("button1"));
        assertEquals("MailCustomerSelectorActivity", activityName());
    }

    @Test
    public void historyOpensDetailAndNewMailing() {
        login("13800000001", "123456", "1");
        // Started directly through its static starter rather than from a home row.
        step(() -> MailRecordHistoryActivity.startMailRecordHistoryActivity(device.activity()));
        assertEquals("MailRecordHistoryActivity", activityName());
        // Four placeholder rows and the load-more footer; no request.
        assertEquals(5, rows(R.id.recyclerView));
        step(() -> device.tap("button_detail"));
        assertEquals("MailingFileDetailActivity", activityName());
        assertEquals("邮寄客户详情", text(R.id.tv_top_title));
        step(() -> device.back());
        step(() -> device.tap("bt_add"));
        assertEquals("MailCustomerSelectorActivity", activityName());
    }
}
