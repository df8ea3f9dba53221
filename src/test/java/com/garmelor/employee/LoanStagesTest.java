/*
 * Drives the loan-order stage screens end to end under Robolectric. Each test logs in, opens a
 * workbench stage list, taps an order's next-step button, and fills the screen through tap, type
 * and picker helpers. It then checks the screen, the latest toast and the rows the stub server
 * stored. View lookups go through collect, a depth-first walk that skips hidden subtrees, so
 * pickers, grids and text views are found in layout order. RecyclerView rows are bound by forcing
 * a measure and layout before asking for a view holder. Every helper that acts on the UI waits for
 * idle afterwards, so the next lookup sees the settled screen.
 */
package com.garmelor.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.home.carbrand.DataService;
import com.garmelor.model.workbench.BillDetailEntity;
import com.garmelor.model.workbench.LoanOrderEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The loan-order stages after the application (certificate, contracts and video, GPS dispatch,
 * fee vouchers, warrant), the bill plan and the order management list, run from the workbench as
 * trader 13800000001 (merchant M0001) against the stub server.
 */
public class LoanStagesTest extends AppTest {

    /** Logs in, lets the preload service fill the option caches, opens the workbench stage. */
    private void openStage(int stage) {
        // Login must come first, because it is what queues the preload service whose intent is
        // read on the next line.
        login("13800000001", "123456", "1");
        // getNextStartedService hands over the queued service intent. It is then run synchronously
        // with handleIntent, so the option caches are filled before any picker on the stage
        // screens reads them.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DataService.class, started).handleIntent();
        device.tap("ntb_tab_1");
        device.waitIdle();
        // stage is a row position in the workbench list, not a stage code.
        device.item("recyclerView", stage);
        device.waitIdle();
    }

    /** The orders of the stage list now shown. */
    @SuppressWarnings("unchecked")
    private List<String> loanNos() {
        // Reads the adapter's backing data rather than the bound rows, so orders scrolled off
        // screen are still listed, in adapter order.
        List<String> loanNos = new ArrayList<>();
        for (LoanOrderEntity order : (List<LoanOrderEntity>) adapter(R.id.recyclerView).getData()) {
            loanNos.add(order.loanNo);
        }
        return loanNos;
    }

    /** Taps the row's "next step" button of that order in the stage list. */
    private void next(String loanNo) {
        // indexOf gives -1 for an order that is not listed. The assert turns that into a failure
        // that prints the current list, instead of a null view holder later.
        int position = loanNos().indexOf(loanNo);
        assertTrue(loanNo + " not in " + loanNos(), position >= 0);
        // The button is looked up inside the bound row, since every row carries a view with the
        // same id.
        row(device.activity().findViewById(R.id.recyclerView), position).findViewById(R.id.tv_next).performClick();
        device.waitIdle();
    }

    private BaseQuickAdapter<?, ?> adapter(int listId) {
        // The cast throws ClassCastException if the list uses any adapter other than a
        // BaseQuickAdapter.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) device.activity().findViewById(listId)).getAdapter();
    }

    private static View row(RecyclerView list, int position) {
        // The list gets no real layout pass here, so it is measured 320 wide and 4000 tall and
        // laid out by hand. A row that does not fit in those 4000 pixels gets no view holder, so
        // the call below returns null and .itemView throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(String id) {
        // Each tap is followed by waiting for idle, so the toast or new activity it causes is in
        // place before the next assertion.
        device.tap(id);
        device.waitIdle();
    }

    private String text(int id) {
        return ((TextView) device.activity().findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns only the most recent toast text. A tap that raises no toast leaves the earlier
        // text in place, so each check must follow the tap that should raise its toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** In the open picker, turns the wheels (first ones first) to the positions and confirms. */
    private void pick(int... positions) {
        // Takes the most recently shown dialog, so this must be called right after the tap that
        // opens the picker.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // collect walks depth-first in layout order and skips hidden wheels, so positions[0] sets
        // the first visible wheel. Passing more positions than there are wheels throws
        // IndexOutOfBoundsException; passing fewer leaves the rest as they are.
        collect(root, NumberPicker.class, wheels);
        for (int i = 0; i < positions.length; i++) {
            // Earlier wheels are set first, so any wheel whose choices depend on them is set
            // afterwards. For example, pick(0, 0, 1) sets the first two wheels to their first
            // entry and the third to its second.
            wheels.get(i).setValue(positions[i]);
        }
        // button1 is the platform id of a dialog's positive button.
        tap("button1");
    }

    /** Number of choices on the first wheel of the open picker. */
    private static int firstWheelSize() {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
        // Wheel values run from zero to getMaxValue, so a max of 0 means one choice. The GPS test
        // relies on that to tell a one-province wheel from a full one.
        return wheels.get(0).getMaxValue() + 1;
    }

    /** Puts a file into the pictures folder, where the picker looks. */
    private static void putPicture(String name) throws IOException {
        // mkdirs is called because the public pictures folder may not yet exist in a fresh test's
        // storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Any name not ending in .mp4 gets a 4x4 PNG whatever its extension, so b.jpg also
            // holds PNG bytes. Names ending in .mp4 get the fixed short byte header below instead
            // of an image.
            if (!name.endsWith(".mp4")) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            }
        }
    }

    /** On the picker screen: ticks the first file and confirms (the upload follows). */
    private void chooseFirstFile() {
        // The picker screen must be in front; otherwise the grid lookup below would act on
        // whatever screen is shown.
        assertEquals("MatisseActivity", activityName());
        View root = device.activity().getWindow().getDecorView();
        List<GridView> grids = new ArrayList<>();
        collect(root, GridView.class, grids);
        // Clicks position 0 of the first visible grid. The callers rely on the file written last
        // being at that position.
        grids.get(0).performItemClick(null, 0, 0);
        // Matched by prefix, so a confirm label with extra text after the word still matches.
        click(root, "确定");
    }

    /** Picks a.png, then b.jpg in a second round, through the grid's add tile; deletes b, the first tile. */
    private void pickTwiceAndDeleteTheNewer(Supplier<RecyclerView> grid) throws IOException {
        // Each round writes one new file and then picks it, so the two uploads are distinct files.
        for (String name : new String[]{"a.png", "b.jpg"}) {
            putPicture(name);
            RecyclerView tiles = grid.get();
            // The add tile is the last item of the grid, so its position comes from the item
            // count. That count grows after each upload, and the tile moves with it.
            row(tiles, tiles.getAdapter().getItemCount() - 1).performClick();
            device.waitIdle();
            chooseFirstFile();
        }
        // After both rounds the newer upload sits at position 0. Deleting row 0 leaves only a.png,
        // which each test then checks with assertOlderPickAlone.
        row(grid.get(), 0).findViewById(R.id.iv_delete).performClick();
        device.waitIdle();
    }

    private RecyclerView photos() {
        return device.activity().findViewById(R.id.recycler_view);
    }

    /**
     * Clicks the first visible TextView in layout order whose text starts with textStart, then
     * waits. If nothing matches, the test fails.
     */
    private void click(View root, String textStart) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView view : texts) {
            if (view.getText().toString().startsWith(textStart)) {
                view.performClick();
                device.waitIdle();
                return;
            }
        }
        throw new AssertionError("no " + textStart);
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        // A hidden view ends the walk for its whole subtree, so children of a GONE or INVISIBLE
        // parent are never collected, even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The view is tested before its children are, so a matching group comes ahead of its own
        // matching descendants.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private Map<String, Object> order(String loanNo) {
        // Reads the stub server's stored row, so these assertions check what the app sent, not
        // what it displays.
        return server.store().find("loanOrders", "loanNo", loanNo);
    }

    /** Fields and colour checked in turn, a photo uploaded, the order moves on; reshow of a stored one. */
    @Test
    public void certificateUploadMovesTheOrderOn() throws IOException {
        openStage(3);
        next("LN10020");
        assertEquals("LoanOrderCertificationActivity", activityName());
        // Submitting the empty form shows that the checks run in order: the first toast asks for
        // the VIN.
        tap("btn_confirm");
        assertEquals("请输入车架号", toast());
        device.type("et_car_vin", "LVHRW1234567890AB");
        device.type("et_car_engine", "EN12345");
        tap("ll_car_color");
        // Picks the third colour. The stored carColor checked below is the code the app sends for
        // that colour, not its displayed name.
        pick(2);
        assertEquals("银色", text(R.id.tv_car_color));
        tap("btn_confirm");
        assertEquals("请上传合格证", toast());
        pickTwiceAndDeleteTheNewer(this::photos);
        tap("btn_confirm");

        assertEquals("WaitUploadCertificationActivity", activityName());
        // The submitted order is gone from the stage list, which is back in front.
        assertEquals("[LN10021, LN10022]", loanNos().toString());
        assertEquals("40", order("LN10020").get("loanMenuCode"));
        Map<String, Object> cert = server.store().find("loanCertificates", "loanNo", "LN10020");
        assertEquals("03", cert.get("carColor"));
        assertOlderPickAlone(cert.get("images"));

        // The stored certificate of LN10022 comes back: numbers, colour by its name, the photo.
        next("LN10022");
        assertEquals("LFV3A000000002037", text(R.id.et_car_vin));
        assertEquals("白色", text(R.id.tv_car_color));
        assertTrue(((ImageItem) adapter(R.id.recycler_view).getData().get(0)).webPath.endsWith("/files/cert_LN10022_1.png"));
        // The second item's flag is checked to tell it apart from the stored photo at item 0.
        assertEquals("00", ((ImageItem) adapter(R.id.recycler_view).getData().get(1)).flag);
    }

    /** The submit is refused while a contract has no image; uploading it lets the order on. */
    @Test
    public void contractsSubmitNeedsEveryContract() throws IOException {
        openStage(4);
        next("LN10025");
        assertEquals("FragmentShellActivity", activityName());
        RecyclerView contracts = device.activity().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, row(contracts, 0).findViewById(R.id.tv_tip).getVisibility());
        // Row 2 is the contract without an image. Its tip turns visible once its image is stored,
        // as the later check shows.
        assertEquals(View.GONE, row(contracts, 2).findViewById(R.id.tv_tip).getVisibility());
        tap("tv_next");
        // The refusal names the first contract that has no image.
        assertEquals("请上传保证担保合同", toast());

        device.item("recyclerView", 2);
        device.waitIdle();
        assertEquals("LoanOrderAddContractActivity", activityName());
        pickTwiceAndDeleteTheNewer(this::photos);
        tap("btn_confirm");
        assertEquals("保存成功", toast());
        // Files are filtered by contract number; LN10025-C03 is the contract behind row 2.
        assertOlderPickAlone(server.store().filter("loanContractFiles",
                Collections.singletonMap("loanContractNo", "LN10025-C03"), "loanContractNo"));
        // Read again from the activity now in front, because the add-contract screen has closed.
        contracts = device.activity().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, row(contracts, 2).findViewById(R.id.tv_tip).getVisibility());

        tap("tv_next");
        assertEquals("WaitSignActivity", activityName());
        assertFalse(loanNos().contains("LN10025"));
        assertEquals("45", order("LN10025").get("loanMenuCode"));
    }

    /** Picked videos are copied by the compressor, uploaded, saved and shown again on return; a deleted one goes. */
    @Test
    public void signingVideoIsSavedAndShownAgain() throws IOException {
        openStage(4);
        next("LN10023");
        // A saved contract image is among the order's records that the video tab sends back.
        device.item("recyclerView", 0);
        device.waitIdle();
        putPicture("contract.png");
        device.item("recycler_view", 0);
        device.waitIdle();
        chooseFirstFile();
        tap("btn_confirm");
        tap("tab_1");
        putPicture("sign.mp4");
        // Taps tile 0 and then tile 1: after the first video the add tile moves to position 1, so
        // each round taps the current add tile.
        for (int tile = 0; tile < 2; tile++) {
            device.item("recycler_view", tile);
            device.waitIdle();
            chooseFirstFile();
        }
        // Two videos plus the add tile.
        assertEquals(3, adapter(R.id.recycler_view).getItemCount());
        tap("btn_confirm");
        assertEquals("保存成功", toast());
        List<Object> videos = videos("LN10023");
        // videos() keeps only rows with attachType "2", so the contract image saved earlier is not
        // counted.
        assertEquals(2, videos.size());
        assertTrue(videos.get(0).toString().endsWith(".mp4"));

        // Leaving and reopening shows the videos are loaded again from the server rather than kept
        // by the screen.
        device.back();
        device.waitIdle();
        next("LN10023");
        tap("tab_1");
        assertEquals(3, adapter(R.id.recycler_view).getItemCount());
        // Taps the delete icon inside row 0 of recycler_view, removing the first video.
        tap("recycler_view:0/iv_delete");
        tap("btn_confirm");
        // Only the second stored video remains.
        assertEquals(videos.subList(1, 2), videos("LN10023"));
    }

    private List<Object> videos(String loanNo) {
        List<Object> urls = new ArrayList<>();
        for (Map<String, Object> row : server.store().rows("loanContractFiles")) {
            if (loanNo.equals(row.get("loanNo")) && "2".equals(row.get("attachType"))) {
                urls.add(row.get("attachmentUrl"));
            }
        }
        return urls;
    }

    /** A new car's address stays in the merchant's city, 中瑞 needs a store; a used car's does not. */
    @Test
    public void gpsDispatchChecksTheFormAndMovesTheOrderOn() {
        openStage(5);
        next("LN10026");
        assertEquals("LN10026", text(R.id.tv_loan_no));
        tap("tv_next");
        assertEquals("请选择安装地址", toast());
        tap("ll_curr_addr");
        assertEquals(1, firstWheelSize());
        pick(0, 0, 1);
        assertEquals("北京市北京市西城区", text(R.id.tv_curr_addr));
        device.type("et_district_addr", "阳光小区3栋");
        tap("ll_visit_time");
        // Accepts the preset visit time.
        tap("button1");
        tap("ll_gps");
        // Vendor 0 requires an install store, so the next submit is refused until one is typed.
        pick(0);
        assertEquals("中瑞", text(R.id.tv_gps));
        device.type("et_contact_field", "张三");
        device.type("et_contact_mobile_field", "13900001111");
        device.type("et_contact_dispatch", "李四");
        device.type("et_contact_mobile_dispatch", "13900002222");
        tap("tv_next");
        assertEquals("请输入安装门店", toast());
        device.type("et_install_store", "朝阳店");
        tap("tv_next");

        assertEquals("WaitGpsActivity", activityName());
        assertFalse(loanNos().contains("LN10026"));
        assertEquals("50", order("LN10026").get("loanMenuCode"));
        Map<String, Object> dispatch = server.store().find("loanGpsOrders", "loanNo", "LN10026");
        assertEquals("GV01", dispatch.get("vendorNo"));
        assertEquals("110102", dispatch.get("districtCode"));
        assertEquals("朝阳店", dispatch.get("shopName"));

        // A used car may be installed in any province; another vendor needs no store.
        next("LN10027");
        tap("ll_curr_addr");
        assertTrue(firstWheelSize() > 1);
        // Closes the address picker without choosing anything.
        device.back();
        tap("ll_gps");
        pick(1);
        // The vendor at position 1 hides the store field.
        assertEquals(View.GONE, device.activity().findViewById(R.id.ll_install_store).getVisibility());
    }

    /** Vouchers checked row by row; the submit stores them and takes the order off the list. */
    @Test
    public void feeVouchersSubmitTakesTheOrderOffTheList() throws IOException {
        openStage(6);
        next("LN10029");
        assertEquals("LoanOrderPoundageActivity", activityName());
        tap("btn_confirm");
        // Each voucher row is checked field by field, with its time checked first.
        assertEquals("请选择缴纳凭证1-时间", toast());
        tap("tv_account");
        // The account picker needs a company first; with none chosen, it only shows a toast.
        assertEquals("无相应打款账户, 请重新选择打款公司", toast());
        tap("tv_time");
        tap("button1");
        tap("tv_company");
        // Picks company 1; the account picker then offers that company's accounts, and account 1
        // is the one checked below.
        pick(1);
        tap("tv_account");
        pick(1);
        assertEquals("农业银行 6228480000000004", text(R.id.tv_account));
        // Typed as 1200.5; the stored amount is checked as 1200.50.
        device.type("tv_bank", "1200.5");
        tap("btn_confirm");
        assertEquals("请选择缴纳凭证1-打款凭证", toast());
        // The voucher images are a grid nested inside voucher row 0. The supplier looks it up
        // again on each call, so it sees the row as currently bound.
        pickTwiceAndDeleteTheNewer(() -> row(photos(), 0).findViewById(R.id.recycler_view));
        tap("btn_confirm");

        // The list hears of the submit (CompletePoundageSuccEvent) and drops the order.
        assertEquals("WaitPoundageActivity", activityName());
        assertFalse(loanNos().contains("LN10029"));
        assertTrue(loanNos().contains("LN10031"));
        assertEquals("55", order("LN10029").get("loanMenuCode"));
        Map<String, Object> voucher = server.store().find("loanFeeVouchers", "loanNo", "LN10029");
        assertEquals("FC02", voucher.get("paymentCorpNo"));
        assertEquals("1200.50", voucher.get("paymentAmt"));
        assertOlderPickAlone(voucher.get("list"));

        // Vouchers already sent come back for a returned order.
        next("LN10031");
        // Row 0 of the returned order shows the voucher that was already sent.
        View first = row(photos(), 0);
        assertEquals("示例融资租赁有限公司", ((TextView) first.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("5000.00", ((TextView) first.findViewById(R.id.tv_bank)).getText().toString());
        // Another company picked for a sent voucher offers that company's accounts.
        tap("tv_company");
        pick(1);
        tap("tv_account");
        pick(1);
        assertEquals("农业银行 6228480000000004", text(R.id.tv_account));
    }

    /** The car fields the order already holds are locked; the warrant is stored with its photo. */
    @Test
    public void warrantUploadMovesTheOrderOn() throws IOException {
        openStage(7);
        next("LN10032");
        assertEquals("LoanOrderUploadAuthorityActivity", activityName());
        // The VIN field is disabled because the order already holds a VIN.
        assertFalse(device.activity().findViewById(R.id.et_car_vin).isEnabled());
        assertEquals("提车时间", text(R.id.tv_reg_time_tip));
        assertEquals("示例汽车销售有限公司 - 王建国", text(R.id.tv_person));
        tap("btn_confirm");
        assertEquals("请选择上牌日期", toast());
        tap("ll_reg_time");
        tap("button1");
        tap("tv_area");
        // The region wheel supplies the plate prefix: the stored plate is that prefix followed by
        // the typed A12345.
        pick(10);
        device.type("et_plate", "A12345");
        device.type("et_authority_no", "DY330100001");
        device.type("et_reg_agent", "杭州市车管所");
        tap("btn_confirm");
        assertEquals("请上传权证附件", toast());
        pickTwiceAndDeleteTheNewer(this::photos);
        tap("btn_confirm");

        assertEquals("WaitPledgeActivity", activityName());
        assertFalse(loanNos().contains("LN10032"));
        assertEquals("70", order("LN10032").get("loanMenuCode"));
        assertEquals("浙A12345", order("LN10032").get("carPlateNo"));
        Map<String, Object> warrant = server.store().find("loanMortgages", "loanNo", "LN10032");
        assertEquals("杭州市车管所", warrant.get("registOrgan"));
        assertOlderPickAlone(warrant.get("list"));
    }

    /** The three tabs split the bills by status; each total adds up what it should. */
    @Test
    public void billPlanTabsAndTotals() {
        openStage(9);
        next("LN10039");
        assertEquals("BillDetailActivity", activityName());
        List<BillDetailEntity> current = bills();
        assertFalse(current.isEmpty());
        // The current tab lists an overdue bill first.
        assertEquals("逾期", current.get(0).collectRepayStatus);
        assertEquals("合计待还", shown(R.id.tv_tip));
        // On the current and paid tabs, the total adds up every bill shown.
        assertEquals(total(current, false), money());

        tap("tab_1");
        List<BillDetailEntity> paid = bills();
        for (BillDetailEntity bill : paid) {
            assertEquals("已还款", bill.collectRepayStatus);
        }
        assertEquals("合计已还", shown(R.id.tv_tip));
        assertEquals(total(paid, false), money());

        tap("tab_2");
        List<BillDetailEntity> all = bills();
        assertEquals(12, all.size());
        assertEquals("合计待还", shown(R.id.tv_tip));
        // The all tab holds all 12 bills, but its total leaves out the paid ones.
        assertEquals(total(all, true), money());
    }

    /** Bills of the tab now shown (each tab has its own list and total). */
    @SuppressWarnings("unchecked")
    private List<BillDetailEntity> bills() {
        // Each tab keeps its own RecyclerView in the view tree, and collect skips only the hidden
        // ones.
        List<RecyclerView> lists = new ArrayList<>();
        collect(device.activity().getWindow().getDecorView(), RecyclerView.class, lists);
        for (RecyclerView list : lists) {
            // isShown can hold for a tab page laid out beside the current one.
            // getGlobalVisibleRect is false for a view that is wholly off screen, so the first
            // list that passes both checks belongs to the tab in front.
            if (list.isShown() && list.getGlobalVisibleRect(new android.graphics.Rect())) {
                return (List<BillDetailEntity>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            }
        }
        throw new AssertionError(device.screen());
    }

    private BigDecimal money() {
        // Strips grouping commas and the unit sign; for example, 2,550.00元 becomes 2550.00. The
        // two decimals are kept, so it can equal total().
        return new BigDecimal(shown(R.id.tv_money).replace(",", "").replace("元", ""));
    }

    /** Text of the view with that id on the tab now shown. */
    private String shown(int id) {
        List<TextView> texts = new ArrayList<>();
        collect(device.activity().getWindow().getDecorView(), TextView.class, texts);
        for (TextView view : texts) {
            // The same on-screen test as in bills(), so a same-id view on a neighbouring tab is
            // passed over.
            if (view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return view.getText().toString();
            }
        }
        throw new AssertionError(device.screen());
    }

    private static BigDecimal total(List<BillDetailEntity> bills, boolean unpaidOnly) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BillDetailEntity bill : bills) {
            // With unpaidOnly false every bill counts; with true, paid bills are skipped.
            if (!unpaidOnly || !"已还款".equals(bill.collectRepayStatus)) {
                // collectTotalAmt is parsed as a decimal string; a null or non-numeric value
                // throws.
                sum = sum.add(new BigDecimal(bill.collectTotalAmt));
            }
        }
        // BigDecimal.equals compares scale, so a sum of 300.5 must become 300.50 to equal money().
        // Since no rounding mode is given, a sum with more than two decimals throws
        // ArithmeticException.
        return sum.setScale(2);
    }

    /** Every order of the merchant, paged; a search shows just its matches; a row opens the detail. */
    @Test
    public void orderManagementSearch() {
        login("13800000001", "123456", "1");
        // Row 0 of the home list opens order management directly, without going through a
        // workbench stage.
        device.item("recyclerView", 0);
        device.waitIdle();
        assertEquals("OrderManagerActivity", activityName());
        // Ten orders, one page.
        assertEquals(10, loanNos().size());
        tap("ll_right_text");
        // The first tap opens the search box; the second submits it empty.
        tap("ll_right_text");
        assertEquals("请输入搜索内容", toast());
        device.type("et_top_search_input", "许慧");
        tap("ll_right_text");
        assertEquals("[LN10026]", loanNos().toString());
        device.item("recyclerView", 0);
        device.waitIdle();
        assertEquals("CusDetailActivity", activityName());
        // The detail screen receives the order number as its loanNo extra.
        assertEquals("LN10026", device.activity().getIntent().getStringExtra("loanNo"));
    }
}
