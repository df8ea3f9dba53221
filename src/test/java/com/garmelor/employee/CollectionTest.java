/*
 * Drives the app's post-loan collection screens end to end on the Robolectric device, with the
 * server that AppTest starts from the seed, and checks both what the screens show and what the
 * server's store holds afterwards. Each test logs in as an employee or a trader, opens a screen
 * through the home grid or FragmentShellActivity, and works it with taps, pickers and photo picks.
 * The private helpers at the end each wait for the device to go idle before reading views,
 * adapters, toasts or dialogs. The expected counts and codes come from the seed, so a change to
 * the seed means a change to these asserts.
 */
package com.garmelor.employee;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.WorkbenchFragment;
import com.garmelor.model.entity.DebtListEntity;
import com.garmelor.model.entity.MClientBean;
import com.garmelor.model.entity.MyDebtApplyBean;
import com.garmelor.model.home.AgentManagementEntity;
import com.garmelor.model.home.DebtManagerEntity;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.home.WaitReceiveOrderEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Post-loan collection. The employee 13800000002 (E0001) holds 13 taken tasks and 11 dispatched
 * ones; the work-order list and its search run from the calls their code offers (WorkbenchFragment
 * in FragmentShellActivity, its search icon = CC ComponentSearch/ADebtList).
 */
public class CollectionTest extends AppTest {

    private static final String EMPLOYEE = "13800000002";
    private static final String TRADER = "13800000001";
    /**
     * Positions in the home screen's recyclerView grid. The tests show that GRID_DEBT opens
     * DebtManagerActivity and that GRID_M1 opens the list titled M1客户.
     */
    private static final int GRID_DEBT = 1;
    private static final int GRID_M1 = 3;
    /**
     * The same bytes that AppTest.addPicture writes. picture() saves them as visit.png, so every
     * test starts with one picture in the folder to pick.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Before
    public void picture() throws IOException {
        // The launcher's DataService caches the pickers' choices (enums, result codes).
        device.runServices = true;
        // Lets the work queued at boot run with services switched on, before any test step.
        device.waitIdle();
        // Granting storage access up front means the image picker can read the pictures folder
        // without stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The public pictures folder may not exist in a fresh environment, so it is created before
        // the file is written.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "visit.png"))) {
            out.write(PNG);
        }
    }

    // ---- dashboard, due tasks, taking a dispatched order

    @Test
    public void dashboardAndTakeOrder() {
        login(EMPLOYEE, "123456", "2");
        // Opens the debt manager from the home grid; the three counters then come from the seed's
        // tasks for this employee.
        device.item("recyclerView", GRID_DEBT);
        step();
        assertEquals("DebtManagerActivity", activityName());
        assertEquals("13", text(R.id.tv_sum_receive));
        assertEquals("累计已催收5人", text(R.id.tv_sum_debt));
        assertEquals("1", text(R.id.tv_today_receive));
        // Tasks in progress with at most 7 days left, the nearest first.
        List<DebtManagerEntity> due = rows(R.id.recyclerView);
        // Only three seeded tasks are in progress with 7 days or less left, and RE0005 has the
        // fewest days, so it is listed first.
        assertEquals(3, due.size());
        assertEquals("RE0005", due.get(0).remindExtNo);
        // The tip opens a dialog whose text is read back through the screen dump. button1 is the
        // standard id of an AlertDialog's positive button.
        device.tap("iv_tip");
        assertTrue(step().contains("任务自接单日起30天内有效"));
        device.tap("button1");
        // A due task waiting for approval refuses both buttons.
        rowChild(R.id.recyclerView, 0, R.id.tv_right);
        assertEquals("您已提交，请等待审核结果", toast());

        device.tap("ll_tab1");
        step();
        // The waiting list pages its rows, so it is scrolled to the end until all 11 dispatched
        // orders are loaded.
        scrollToEnd(R.id.recyclerView);
        List<WaitReceiveOrderEntity> waiting = rows(R.id.recyclerView);
        assertEquals(11, waiting.size());
        String loanNo = waiting.get(0).loanNo;
        // Taking the first order asks for confirmation. The list already holds 10 rows while the
        // dialog shows, and button1 then opens the task list.
        rowChild(R.id.recyclerView, 0, R.id.tv_next);
        assertTrue(step().contains("该订单将出现在我的任务列表"));
        assertEquals(10, rows(R.id.recyclerView).size());
        device.tap("button1");
        step();
        assertEquals("DebtManagerMyTaskActivity", activityName());
        // The taken order is first in the task list, in progress (status "1") with the full 30
        // days left.
        DebtManagerEntity taken = this.<DebtManagerEntity>rows(R.id.recyclerView).get(0);
        assertEquals(loanNo, taken.loanNo);
        assertEquals("1", taken.remindExtStatus);
        assertEquals("30", taken.residueDays);

        // Three backs leave the task list, the debt manager and the screen under it, and land on
        // MainActivity.
        for (int i = 0; i < 3; i++) {
            device.back();
            step();
        }
        assertEquals("MainActivity", activityName());
        device.item("recyclerView", GRID_DEBT);
        step();
        // After one order is taken, the total goes from 13 to 14 and today's count from 1 to 2.
        assertEquals("14", text(R.id.tv_sum_receive));
        assertEquals("2", text(R.id.tv_today_receive));
    }

    // ---- my tasks, filters and search

    @Test
    public void myTasksFilterAndSearch() {
        openMyTasks();
        // A first tap on the title bar's right item, then a second with nothing typed, gives the
        // empty-search toast.
        device.tap("ll_right_text");
        device.tap("ll_right_text");
        assertEquals("请输入搜索内容", toast());
        device.type("et_top_search_input", "吴婷");
        device.tap("ll_right_text");
        step();
        List<DebtManagerEntity> found = rows(R.id.recyclerView);
        // The search can match several tasks; every returned task must carry the searched name.
        assertTrue(found.size() >= 2);
        for (DebtManagerEntity task : found) {
            assertEquals("吴婷", task.memberName);
        }

        device.tap("tv_filter_type");
        // Item 1 of the type popup is 外访, which filters on remindExtType "1".
        device.item("recyclerView", 1);
        step();
        assertEquals("外访", text(R.id.tv_filter_type));
        List<DebtManagerEntity> visits = rows(R.id.recyclerView);
        assertTrue(visits.size() >= 6);
        for (DebtManagerEntity task : visits) {
            assertEquals("1", task.remindExtType);
        }
        device.tap("tv_filter_status");
        // Item 2 of the status popup narrows to done tasks. With the 外访 filter still set, only
        // RE0006 is left.
        device.item("recyclerView", 2);
        step();
        List<DebtManagerEntity> done = rows(R.id.recyclerView);
        assertEquals(1, done.size());
        assertEquals("RE0006", done.get(0).remindExtNo);

        // A day range needs both ends; cancel drops the time filter and keeps the other two.
        device.tap("tv_filter_time");
        // Day mode is chosen and confirmed with no end day, which is what raises the end-time
        // toast.
        device.tap("tv_filter_day");
        device.tap("tv_confirm");
        assertEquals("请选择结束时间", toast());
        device.tap("tv_cancel");
        step();
        // Still one row: cancelling cleared the time filter only, so the type and status filters
        // still apply.
        assertEquals(1, rows(R.id.recyclerView).size());
        // Nor does a later pick: all done tasks, those of earlier months (RE0007) too.
        device.tap("tv_filter_type");
        device.item("recyclerView", 0);
        // indexOf is the assertion here, because it throws an AssertionError when RE0007 is not in
        // the reloaded list.
        indexOf(R.id.recyclerView, "RE0007");
    }

    // ---- record a visit, then read it back

    @Test
    public void recordVisit() throws IOException {
        openMyTasks();
        // The row's left button opens the record input screen for that task. Its header joins the
        // customer's name and phone.
        rowChild(R.id.recyclerView, indexOf(R.id.recyclerView, "RE0012"), R.id.tv_left);
        assertEquals("DebtRecordInputActivity", activityName());
        assertEquals("吴婷 13911101848", text(R.id.tv_customer_details));
        // Save checks its fields in a fixed order: execution time first, then the phone number,
        // then the vouchers. Each tap here clears one check.
        device.tap("tv_save");
        assertEquals("执行时间不能为空", toast());
        device.tap("rl_execution_time");
        // Every picker is accepted with its first choice, so the relationship becomes 父母 and the
        // time becomes today.
        confirmPicker();
        device.type("et_recipient_name", "张丽");
        device.tap("rl_relationship");
        confirmPicker();
        assertEquals("父母", text(R.id.tv_relationship));
        // A seven-digit number fails the phone check with the same toast as an empty field; the
        // full number passes.
        device.type("et_contact_number", "1391234");
        device.type("et_debt_description", "见到家属，约定下周还款");
        device.tap("tv_save");
        assertEquals("电话号码不能为空", toast());
        device.type("et_contact_number", "13912340000");
        device.tap("tv_save");
        assertEquals("请上传凭证", toast());
        addTwoPhotosAndDeleteTheNewer();
        device.tap("tv_save");
        step();
        assertEquals("保存成功", toast());
        assertEquals("DebtManagerMyTaskActivity", activityName());
        // Looks up the stored record by task number and checks that its urls hold the PNG's upload
        // and no JPEG.
        assertOlderPickAlone(server.store().find("collectionRecords", "remindExtNo", "RE0012").get("urls"));

        // The list reloads (RefreshEvent): the task now has one record, which opens in the shell.
        int task = indexOf(R.id.recyclerView, "RE0012");
        assertEquals("催收记录(1)", rowText(R.id.recyclerView, task, R.id.tv_left));
        rowChild(R.id.recyclerView, task, R.id.tv_left);
        // The task's first record opens in FragmentShellActivity, showing the contact typed above
        // and one photo row.
        device.item("recycler_view_debt_record", 0);
        step();
        assertEquals("FragmentShellActivity", activityName());
        assertEquals("张丽", text(R.id.tv_name));
        assertEquals("父母", text(R.id.tv_relationship));
        assertEquals("13912340000", text(R.id.tv_mobile));
        assertEquals(1, rows(R.id.recycler_view).size());
    }

    // ---- a finished task and one of its records

    @Test
    public void finishedTask() {
        openMyTasks();
        device.tap("tv_filter_status");
        device.item("recyclerView", 2);
        step();
        // With no type filter, three done tasks remain.
        assertEquals(3, rows(R.id.recyclerView).size());
        int visit = indexOf(R.id.recyclerView, "RE0006");
        rowChild(R.id.recyclerView, visit, R.id.tv_left);
        assertEquals("DebtRecordCompletedActivity", activityName());
        assertEquals("审核状态：同意完成", text(R.id.tv_audit_results));
        assertEquals("结果代码：联系到第三方", text(R.id.tv_result_code));
        // RE0006 is a visit, so its repossession block is hidden. Item 1 of its two records opens
        // the second record.
        assertEquals(View.GONE, device.activity().findViewById(R.id.ll_closed_car).getVisibility());
        assertEquals(2, rows(R.id.recycler_view_debt_record).size());
        device.item("recycler_view_debt_record", 1);
        step();
        assertEquals("高峰", text(R.id.tv_name));
        assertEquals("配偶", text(R.id.tv_relationship));

        // An expired task (no result) opens the same screen with its result fields empty.
        device.back();
        step();
        device.back();
        step();
        device.tap("tv_filter_status");
        // Item 3 of the status popup lists expired tasks. RE0010 has no result, so its labels end
        // at the colon.
        device.item("recyclerView", 3);
        step();
        rowChild(R.id.recyclerView, indexOf(R.id.recyclerView, "RE0010"), R.id.tv_left);
        assertEquals("DebtRecordCompletedActivity", activityName());
        assertEquals("是否入库：", text(R.id.tv_warehousing));
        assertEquals("结果描述：", text(R.id.tv_result_description));
    }

    // ---- submit a result (visit with a promised repayment; repossession needs a garage)

    @Test
    public void submitResult() throws IOException {
        openMyTasks();
        rowChild(R.id.recyclerView, indexOf(R.id.recyclerView, "RE0001"), R.id.tv_right);
        assertEquals("SubmitResultsActivity", activityName());
        // For a visit task the storage address row is hidden; for RE0011 further down it shows and
        // the visit block hides.
        assertEquals(View.GONE, device.activity().findViewById(R.id.ll_storage_address).getVisibility());
        device.tap("tv_submit_results_review");
        assertEquals("执行时间不能为空", toast());
        device.tap("rl_execution_time");
        confirmPicker();
        device.tap("tv_submit_results_review");
        // Submit checks in this order: execution time, result code, debt result, then the promised
        // repayment time. Description and photos are filled before the last check.
        assertEquals("结果代码不能为空", toast());
        device.tap("rl_result_code");
        confirmPicker();
        device.tap("rl_debt_result");
        confirmPicker();
        assertEquals("承诺还款", text(R.id.tv_debt_result));
        // Another result code drops the debt result picked under the first one.
        device.tap("rl_result_code");
        // Index 1 is picked in the open result-code picker. Confirming it clears the debt result
        // chosen under the first code.
        device.pick(1);
        confirmPicker();
        device.tap("tv_submit_results_review");
        assertEquals("催收结果不能为空", toast());
        // Going back to the first code brings back the same first debt result, 承诺还款. That result
        // makes the promised repayment time mandatory.
        device.tap("rl_result_code");
        confirmPicker();
        device.tap("rl_debt_result");
        confirmPicker();
        device.type("et_result_description", "客户承诺月底前还清");
        addTwoPhotosAndDeleteTheNewer();
        device.tap("tv_submit_results_review");
        assertEquals("承诺还款时间不能为空", toast());
        device.tap("rl_commitment_repayment_time");
        confirmPicker();
        device.tap("tv_submit_results_review");
        step();
        assertEquals("提交成功，请等待审核", toast());
        assertEquals("DebtManagerMyTaskActivity", activityName());
        // The stored task's resultVoucherUrls must hold the PNG's upload alone.
        assertOlderPickAlone(server.store().find("collectionTasks", "remindExtNo", "RE0001").get("resultVoucherUrls"));
        // Once submitted, the task's right button only shows the waiting toast.
        rowChild(R.id.recyclerView, indexOf(R.id.recyclerView, "RE0001"), R.id.tv_right);
        assertEquals("您已提交，请等待审核结果", toast());

        // RE0011 (收车): the garage is required.
        rowChild(R.id.recyclerView, indexOf(R.id.recyclerView, "RE0011"), R.id.tv_right);
        assertEquals(View.GONE, device.activity().findViewById(R.id.ll_foreign_visit).getVisibility());
        device.tap("rl_execution_time");
        confirmPicker();
        device.tap("tv_submit_results_review");
        assertEquals("入库地址不能为空", toast());
        // The first garage in the storage picker fills the address field with its full address.
        device.tap("rl_storage_address");
        confirmPicker();
        assertEquals("北京市北京市朝阳区建国路88号停车场", text(R.id.tv_storage_address));
    }

    // ---- my applications by tab, the delegation letter link

    @Test
    public void myApplications() {
        login(EMPLOYEE, "123456", "2");
        device.item("recyclerView", GRID_DEBT);
        step();
        // Tab 3 lists the employee's applications: 10 on the first page, 11 once paging ends.
        device.tap("ll_tab3");
        step();
        assertEquals(10, rows(R.id.recyclerView).size());
        scrollToEnd(R.id.recyclerView);
        assertEquals(11, rows(R.id.recyclerView).size());
        device.tap("tab_1");
        step();
        List<MyDebtApplyBean> pending = rows(R.id.recyclerView);
        assertTrue(pending.size() >= 3);
        // tab_1 shows pending applications (approvalStatus "1") and tab_2 refused ones ("3").
        // tab_0 goes back to all of them.
        assertEquals("1", pending.get(0).approvalStatus);
        device.tap("tab_2");
        step();
        List<MyDebtApplyBean> refused = rows(R.id.recyclerView);
        assertEquals(2, refused.size());
        assertEquals("3", refused.get(0).approvalStatus);
        device.tap("tab_0");
        MyDebtApplyBean first = this.<MyDebtApplyBean>rows(R.id.recyclerView).get(0);
        // The download button copies the first application's proxyUrl to the clipboard. The URL
        // must point at the server's proxy files.
        rowChild(R.id.recyclerView, 0, R.id.tv_download);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(first.proxyUrl.startsWith(server.baseUrl() + "/files/proxy_"));
        assertEquals(first.proxyUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- quick collection application

    @Test
    public void quickApplication() throws IOException {
        login(EMPLOYEE, "123456", "2");
        // Item 3 of management_gridview opens the quick application screen. Its next button checks
        // the customer, then the vouchers.
        device.item("management_gridview", 3);
        step();
        assertEquals("QuickDebtActivity", activityName());
        device.tap("bt_next");
        assertEquals("请选择客户", toast());
        device.tap("ll_customer");
        step();
        assertEquals("SelectCustomerActivity", activityName());
        List<MClientBean.DataBean> customers = rows(R.id.recyclerView);
        int applied = -1;
        int free = -1;
        // Finds the first customer who already applied ("1") and the first one who has not ("0").
        // The seed must contain both, or an index stays -1.
        for (int i = 0; i < customers.size(); i++) {
            if ("1".equals(customers.get(i).isApplyRemind) && applied < 0) {
                applied = i;
            } else if ("0".equals(customers.get(i).isApplyRemind) && free < 0) {
                free = i;
            }
        }
        // Picking a customer who already applied keeps the picker open and shows a toast. Picking
        // a free one returns with the name and loan number filled in.
        device.item("recyclerView", applied);
        step();
        assertEquals("该用户已申请催收！请勿重复提交", toast());
        MClientBean.DataBean customer = customers.get(free);
        device.item("recyclerView", free);
        step();
        assertEquals("QuickDebtActivity", activityName());
        assertEquals(customer.memberName, text(R.id.tv_customer));
        assertEquals(customer.loanNo, text(R.id.tv_loan_no));
        device.tap("ll_apply_type");
        confirmPicker();
        device.type("et_apply_reason", "多次联系未果");
        device.tap("bt_next");
        assertEquals("请添加凭证", toast());
        addTwoPhotosAndDeleteTheNewer();
        device.tap("bt_next");
        assertTrue(step().contains("提交成功, 请等待审核!"));
        // The newest row of collectionApplies is the one just sent, so its voucher list is
        // checked.
        List<Map<String, Object>> applies = server.store().rows("collectionApplies");
        assertOlderPickAlone(applies.get(applies.size() - 1).get("list"));
        device.tap("button1");
        step();
        assertEquals("MainActivity", activityName());

        // The new application shows among the pending ones, matched by loan number.
        device.item("recyclerView", GRID_DEBT);
        step();
        device.tap("ll_tab3");
        step();
        device.tap("tab_1");
        step();
        assertTrue(this.<MyDebtApplyBean>rows(R.id.recyclerView).stream().anyMatch(a -> customer.loanNo.equals(a.loanNo)));
    }

    // ---- overdue buckets, paging, apply from a row

    @Test
    public void overdueCustomers() {
        login(EMPLOYEE, "123456", "2");
        device.item("recyclerView", GRID_M1);
        step();
        assertEquals("M1客户", text(R.id.tv_top_title));
        assertEquals(10, rows(R.id.recyclerView).size());
        scrollToEnd(R.id.recyclerView);
        List<MClientBean.DataBean> all = rows(R.id.recyclerView);
        assertEquals(11, all.size());
        int free = -1;
        // Each pass sets free to i on "0" and back to -1 otherwise, and the loop stops once free
        // is set. For "1","0" that gives i=0 → -1, then i=1 → 1.
        for (int i = 0; i < all.size() && free < 0; i++) {
            free = "0".equals(all.get(i).isApplyRemind) ? i : -1;
        }
        // A row's apply button opens the quick application screen already set to that customer.
        rowChild(R.id.recyclerView, free, R.id.tv_apply_debt);
        assertEquals("QuickDebtActivity", activityName());
        assertEquals(all.get(free).memberName, text(R.id.tv_customer));
        device.back();
        step();

        // One tap opens the search input and a second tap runs it; the name search must return
        // exactly one customer.
        device.tap("ll_right_text");
        device.type("et_top_search_input", "赵磊");
        device.tap("ll_right_text");
        step();
        List<MClientBean.DataBean> found = rows(R.id.recyclerView);
        assertEquals(1, found.size());
        assertEquals("赵磊", found.get(0).memberName);
    }

    // ---- the work-order list in WorkbenchFragment and its search

    @Test
    public void workOrders() {
        login(TRADER, "123456", "1");
        // The trader opens WorkbenchFragment directly in the shell, with no arguments.
        device.activity().startActivity(FragmentShellActivity.createIntent(device.activity(), WorkbenchFragment.class, null));
        step();
        // 今日 = created today: 34130007, 34130008.
        assertEquals(2, rows(R.id.rcv_debt).size());
        device.tap("txt_option_all");
        // Item 0 of the filter popup widens the list to all 13 orders. Paging must not repeat an
        // order code.
        device.item("rcv_workbench_filter", 0);
        step();
        scrollToEnd(R.id.rcv_debt);
        List<DebtListEntity.DebtListData> all = rows(R.id.rcv_debt);
        assertEquals(13, all.size());
        assertEquals(13, all.stream().map(DebtListEntity.DebtListData::getOrderCode).distinct().count());

        device.tap("txt_option_waitOrder");
        step();
        assertEquals("确认接单", rowText(R.id.rcv_debt, 0, R.id.btn_debt_control));
        // Taking the first waiting order leaves two rows on that tab.
        rowChild(R.id.rcv_debt, 0, R.id.btn_debt_control);
        assertEquals(2, rows(R.id.rcv_debt).size());

        // 待催收: 查看催收详情 of an order with an agent opens its detail once.
        device.tap("txt_option_waitDebt");
        step();
        // indexOf finds the order by code, so the row's position does not matter. Back must return
        // to the shell.
        rowChild(R.id.rcv_debt, indexOf(R.id.rcv_debt, "34130010"), R.id.btn_debt_control);
        assertEquals("DebtResultDetailActivity", activityName());
        device.back();
        step();
        assertEquals("FragmentShellActivity", activityName());

        // The order without an agent offers 转单 to one of the trader's agents, sent once.
        int free = -1;
        List<DebtListEntity.DebtListData> processing = rows(R.id.rcv_debt);
        int size = processing.size();
        // Same first-match loop as in overdueCustomers: the first row with a null or empty handler
        // name is the one without an agent.
        for (int i = 0; i < processing.size() && free < 0; i++) {
            free = processing.get(i).getGetOrderName() == null || processing.get(i).getGetOrderName().isEmpty() ? i : -1;
        }
        String order = processing.get(free).getOrderCode();
        // 转单 opens the agent list. Picking row 0 transfers the order and returns to the shell.
        rowChild(R.id.rcv_debt, free, R.id.btn_debt_right);
        assertEquals("AgentManagementActivity", activityName());
        String agent = this.<AgentManagementEntity>rows(R.id.recyclerView).get(0).merchantName;
        device.item("recyclerView", 0);
        step();
        assertEquals("FragmentShellActivity", activityName());
        int row = indexOf(R.id.rcv_debt, order);
        // The row now names the agent as handler and shows its publish block. The list keeps its
        // size and the store holds exactly one transfer audit.
        assertEquals("处理人：" + agent, rowText(R.id.rcv_debt, row, R.id.txt_sendOrderPeople));
        assertEquals(View.VISIBLE, row(R.id.rcv_debt, row).findViewById(R.id.layout_publish).getVisibility());
        assertEquals(size, rows(R.id.rcv_debt).size());
        assertEquals(1, transfers(order));

        // The search icon calls ComponentSearch/ADebtList.
        device.tap("iv_search");
        step();
        assertEquals("SearchActivity", activityName());
        // Typing alone runs the search; no button is tapped.
        device.type("et_search_input", "郭燕");
        step();
        List<DebtListEntity.DebtListData> found = rows(R.id.rv_search_result);
        assertEquals(1, found.size());
        assertEquals("34130008", found.get(0).getOrderCode());
        // Its control button on the search result takes the order, leaving one row on the waiting
        // tab.
        rowChild(R.id.rv_search_result, 0, R.id.btn_debt_control);
        assertEquals("FragmentShellActivity", activityName());
        device.tap("txt_option_waitOrder");
        step();
        assertEquals(1, rows(R.id.rcv_debt).size());

        // 转单 on a search result transfers that order, once.
        device.tap("iv_search");
        step();
        device.type("et_search_input", "林娜");
        step();
        rowChild(R.id.rv_search_result, 0, R.id.btn_debt_right);
        // This time the second agent is picked. Each order keeps exactly one transfer audit, so
        // nothing was sent twice.
        device.item("recyclerView", 1);
        step();
        assertEquals("FragmentShellActivity", activityName());
        assertEquals(1, transfers("34123423"));
        assertEquals(1, transfers(order));

        // An employee's 填写催收结果 stores the result under the row's order.
        logout();
        login(EMPLOYEE, "123456", "2");
        device.activity().startActivity(FragmentShellActivity.createIntent(device.activity(), WorkbenchFragment.class, null));
        step();
        device.tap("txt_option_waitDebt");
        // The second processing row's control button must open the result editor for that row's
        // order code, passed as the orderCode extra.
        String processed = this.<DebtListEntity.DebtListData>rows(R.id.rcv_debt).get(1).getOrderCode();
        rowChild(R.id.rcv_debt, 1, R.id.btn_debt_control);
        assertEquals("DebtResultEditActivity", activityName());
        assertEquals(processed, device.activity().getIntent().getStringExtra("orderCode"));
    }

    /**
     * Counts the collectionAudits rows for this order whose auditInfo contains 转单给. String.valueOf
     * turns a missing auditInfo into "null", which never matches.
     */
    private long transfers(String orderCode) {
        return server.store().rows("collectionAudits").stream().filter(audit -> orderCode.equals(audit.get("orderCode"))
                && String.valueOf(audit.get("auditInfo")).contains("转单给")).count();
    }

    // ---- helpers

    private void openMyTasks() {
        login(EMPLOYEE, "123456", "2");
        device.item("recyclerView", GRID_DEBT);
        step();
        // Tab 2 of the debt manager is the employee's task list (DebtManagerMyTaskActivity).
        device.tap("ll_tab2");
        step();
    }

    /**
     * Returns the device's screen dump, which the tests search for dialog text and use as a
     * failure message.
     */
    private String step() {
        device.waitIdle();
        return device.screen();
    }

    /**
     * Reads the latest toast shown so far. An action that shows no toast leaves the earlier text
     * in place, and a missing toast reads as "null".
     */
    private String toast() {
        device.waitIdle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The id must be a TextView on the current activity; otherwise the cast or the lookup throws.
     */
    private String text(int id) {
        device.waitIdle();
        return ((TextView) device.activity().findViewById(id)).getText().toString();
    }

    /**
     * Assumes a BaseQuickAdapter and returns its data list. The element type is set by the caller,
     * through the assignment target or an explicit this.<T>rows.
     */
    @SuppressWarnings("unchecked")
    private <T> List<T> rows(int listId) {
        device.waitIdle();
        RecyclerView list = device.activity().findViewById(listId);
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Handles only two row types: tasks keyed by remindExtNo and work orders keyed by order code.
     * Any other row type fails the cast.
     */
    private int indexOf(int listId, String code) {
        List<Object> rows = rows(listId);
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            String key = row instanceof DebtManagerEntity ? ((DebtManagerEntity) row).remindExtNo
                    : ((DebtListEntity.DebtListData) row).getOrderCode();
            if (code.equals(key)) {
                return i;
            }
        }
        throw new AssertionError(code + " is not in the list");
    }

    /** The row's view, scrolled into place and laid out. */
    private View row(int listId, int position) {
        device.waitIdle();
        RecyclerView list = device.activity().findViewById(listId);
        // scrollToPosition only requests the scroll. Measuring and laying out the list at its
        // current size makes it bind that row now, so the view holder lookup finds it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int listId, int position, int childId) {
        return ((TextView) row(listId, position).findViewById(childId)).getText().toString();
    }

    /**
     * Clicks a child view of the row, then waits for whatever screen or toast it triggers.
     */
    private void rowChild(int listId, int position, int childId) {
        row(listId, position).findViewById(childId).performClick();
        device.waitIdle();
    }

    /** Scrolls to the last row until no more page comes. */
    private void scrollToEnd(int listId) {
        // Starting at -1 makes the loop run at least once. Laying out the last item can load
        // another page, and the loop stops once a pass leaves the count unchanged. Example: 10
        // rows, page 2 brings 11, and the next pass still counts 11, so it stops.
        int size = -1;
        while (size != rows(listId).size()) {
            size = rows(listId).size();
            RecyclerView list = device.activity().findViewById(listId);
            // The position comes from getItemCount, which can include items beyond the data rows,
            // such as a load-more footer.
            row(listId, list.getAdapter().getItemCount() - 1);
        }
    }

    /** Confirms the open picker dialog with its first choices (today for a date). */
    private void confirmPicker() {
        device.waitIdle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with the screen dump unless the newest dialog is showing. Its 确定 button is found
        // by text prefix anywhere in the dialog window.
        assertTrue(step(), dialog != null && dialog.isShowing());
        View ok = withText(dialog.getWindow().getDecorView(), "确定");
        ok.performClick();
        device.waitIdle();
    }

    /** Picks visit.png, then later.jpg in a second round, and deletes later.jpg, the first tile. */
    private void addTwoPhotosAndDeleteTheNewer() throws IOException {
        // visit.png is the only picture at first. later.jpg is written next, so the second round
        // picks it as the newest, and it sits on tile 0, which the delete removes.
        addPhoto(0);
        addPicture("later.jpg");
        addPhoto(1);
        device.tap("recycler_view:0/iv_delete");
    }

    /** Picks the newest picture of the folder through the add tile, after the shown photos, and uploads it. */
    private void addPhoto(int shown) {
        // Tapping position shown hits the add tile after the photos already there. The picker's
        // GridView is then found under the window.
        device.item("recycler_view", shown);
        device.waitIdle();
        View root = device.activity().getWindow().getDecorView();
        GridView grid = find(root, GridView.class);
        assertTrue(step(), grid != null);
        // The picker's first cell is the newest picture, and 确定 accepts the pick.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        withText(root, "确定").performClick();
        device.waitIdle();
        // The list then counts the earlier photos, the new one and the add tile: 0 shown gives 2,
        // 1 shown gives 3.
        assertEquals(shown + 2, rows(R.id.recycler_view).size());
    }

    /**
     * Depth-first search for the first TextView whose text starts with the given text. Unlike
     * AppTest.clickText it ignores visibility and returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
