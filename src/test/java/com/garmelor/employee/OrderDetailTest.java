/*
 * Exercises the order detail screen and what it opens: the basic, comment, warrant, guarantor,
 * financing, voucher and SMS views, the preview screens, and the receive-order car info with its
 * brand, city and account pickers. Most checks read device.screen(), in which a view appears as
 * its id followed by its quoted text and a list as its id with a row count, so the assertions are
 * substring matches. Order rows are reached by paging the order list. Car info instead runs the
 * preload service by hand and starts its fragment in FragmentShellActivity.
 */
package com.garmelor.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garmelor.employee.home.scb_three.home.order.detail.tab.ReceiveOrderCarInfoFragment;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.home.carbrand.DataService;
import com.garmelor.model.order.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order detail screen (CusDetailActivity) opened from the order list, its tabs and the screens
 * they open; the preview screens; the receive-order car info with its pickers.
 */
public class OrderDetailTest extends AppTest {

    /** Logs in trader 13800000001, opens 订单管理 and the order at that row, loading pages on the way. */
    private String openOrder(int position) {
        login("13800000001", "123456", "1");
        device.item("recyclerView", 0);
        device.waitIdle();
        // The list loads ten orders at a time, and rows 10, 20 and so on are the load-more
        // footers. For position 34, the loop taps 10, 20 and 30, then row 34.
        for (int page = 10; page <= position; page += 10) {
            device.item("recyclerView", page);
            device.waitIdle();
        }
        device.item("recyclerView", position);
        device.waitIdle();
        assertEquals("CusDetailActivity", activityName());
        return device.screen();
    }

    private String tap(String id) {
        device.tap(id);
        device.waitIdle();
        return device.screen();
    }

    /** The view of the tab now shown. */
    private View currentTab() {
        ViewPager pager = device.activity().findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measured 320 by 2000 so these short lists bind all their rows; a row beyond that height
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A finger tap on the row showing that text (lists that listen to touches, not clicks). */
    private void touchRowWithText(String text) {
        View decor = device.activity().getWindow().getDecorView();
        // Without a forced layout the rows have zero bounds, and the touch would land on nothing.
        layOutLists(decor);
        View view = find(decor, text);
        assertTrue(device.screen(), view != null);
        View rowView = view;
        // Climbs from the text to the row, the ancestor whose parent is the RecyclerView. A text
        // outside any list climbs to the root, where the cast to View throws ClassCastException.
        while (!(rowView.getParent() instanceof RecyclerView)) {
            rowView = (View) rowView.getParent();
        }
        RecyclerView list = (RecyclerView) rowView.getParent();
        // The touch point is one pixel inside the row's top-left corner, in the list's
        // coordinates.
        float x = rowView.getLeft() + 1;
        float y = rowView.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, reach the list's touch handling as a
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        device.waitIdle();
    }

    private static void layOutLists(View view) {
        // Lists with zero width were never laid out and are skipped. A list that is laid out here
        // is not searched further, so any lists nested in its rows keep their own layout.
        if (view instanceof RecyclerView && view.getWidth() > 0) {
            // Tall enough for every row of these short lists.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + 4000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOutLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String text) {
        // Exact text match, depth-first. The first match in layout order wins, and hidden views
        // are not skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void basicInfoShowsTheOrder() {
        String screen = openOrder(3);
        assertTrue(screen, screen.contains("tv_customer_name \"马超\""));
        assertTrue(screen, screen.contains("tv_customer_mobile \"13900010444\""));
        assertTrue(screen, screen.contains("tv_car_type \"新车\""));
        assertTrue(screen, screen.contains("tv_apply_amt \"158,000.00元\""));
    }

    @Test
    public void commentsPageNewestFirst() {
        openOrder(3);
        String screen = tap("tv_left");
        assertEquals("FragmentShellActivity", activityName());
        assertTrue(screen, screen.contains("订单评论"));
        // Ten comments and the load-more footer.
        assertTrue(screen, screen.contains("recyclerView [11 rows]"));
        // A smaller index in the dump means the comment appears higher on screen, so the newer one
        // is listed first.
        assertTrue(screen, screen.indexOf("2026-12-14 12:15:00") < screen.indexOf("2026-12-13 11:15:00"));
        // The footer of page one asks for page two: twelve comments and the end footer.
        device.item("recyclerView", 10);
        device.waitIdle();
        screen = device.screen();
        assertTrue(screen, screen.contains("recyclerView [13 rows]"));
    }

    @Test
    public void warrantImageOpensPreview() {
        openOrder(34);
        String screen = tap("tv_right");
        assertTrue(screen, screen.contains("tv_pledge_no \"DY3302202612010001\""));
        assertTrue(screen, screen.contains("recycler_view [2 rows]"));
        // Row 1 is the second warrant image.
        device.item("recycler_view", 1);
        device.waitIdle();
        assertEquals("PreviewActivity", activityName());
        ImageItem shown = device.activity().getIntent().getParcelableExtra("selectedPic");
        assertTrue(shown.webPath, shown.webPath.endsWith("/files/warrant_LN10035_2.png"));
        screen = device.screen();
        assertTrue(screen, screen.contains("图片预览") && screen.contains("photo_view"));
    }

    @Test
    public void newOrderHasNoWarrantGuarantorVouchersOrMessages() {
        openOrder(0);
        String screen = tap("tab_1");
        // An order with no guarantor shows an empty name rather than hiding the field.
        assertTrue(screen, screen.contains("tv_customer_name \"\""));
        screen = tap("tab_3");
        assertTrue(screen, screen.contains("recycler_view [0 rows]"));
        screen = tap("tab_4");
        // The list has one row but no tv_mobile, so no sender is listed.
        assertTrue(screen, screen.contains("recyclerView [1 rows]") && !screen.contains("tv_mobile"));
        tap("tab_0");
        screen = tap("tv_right");
        assertEquals("FragmentShellActivity", activityName());
        assertTrue(screen, screen.contains("tv_pledge_no \"\"") && screen.contains("recycler_view [0 rows]"));
    }

    @Test
    public void guarantorTabShowsTheFirstGuarantor() {
        openOrder(3);
        String screen = tap("tab_1");
        assertTrue(screen, screen.contains("tv_customer_name \"马建军\""));
        assertTrue(screen, screen.contains("tv_guarantee_relationship \"父母\""));
    }

    @Test
    public void financingTabShowsPlanAndOpensBills() {
        openOrder(39);
        String screen = tap("tab_2");
        assertTrue(screen, screen.contains("tv_package \"12期 年化8.0%\""));
        assertTrue(screen, screen.contains("tv_approve_amt \"102,000.00元\""));
        assertTrue(screen, screen.contains("tv_fee_amt \"2,550.00元\""));
        assertTrue(screen, screen.contains("tv_per_repay_amt \"9,180.00元\""));
        // The repay date is the date of the first bill.
        assertTrue(screen, screen.contains("tv_repay_date \"2026-06-20\""));
        tap("tv_left");
        assertEquals("BillDetailActivity", activityName());
    }

    @Test
    public void voucherTabShowsEachVoucherWithItsImages() {
        openOrder(31);
        String screen = tap("tab_3");
        assertTrue(screen, screen.contains("recycler_view [2 rows]"));
        RecyclerView vouchers = currentTab().findViewById(R.id.recycler_view);
        // Each voucher row has its own nested image list: two images in the first row, one in the
        // second.
        RecyclerView first = row(vouchers, 0).itemView.findViewById(R.id.recycler_view);
        RecyclerView second = row(vouchers, 1).itemView.findViewById(R.id.recycler_view);
        assertEquals(2, first.getAdapter().getItemCount());
        assertEquals(1, second.getAdapter().getItemCount());
        // Clicking an image opens the preview with that image as its selectedPic extra.
        row(second, 0).itemView.performClick();
        device.waitIdle();
        assertEquals("PreviewActivity", activityName());
        ImageItem shown = device.activity().getIntent().getParcelableExtra("selectedPic");
        assertTrue(shown.webPath, shown.webPath.endsWith("/files/fee_3_1.png"));
    }

    @Test
    public void smsHistoryPagesSendersAndTheirMessages() {
        openOrder(37);
        String screen = tap("tab_4");
        assertTrue(screen, screen.contains("recyclerView [11 rows]"));
        assertTrue(screen, screen.contains("tv_mobile \"13700000001\""));
        device.item("recyclerView", 10);
        device.waitIdle();
        // Eleven senders plus the end footer after page two loads.
        assertTrue(device.screen().contains("recyclerView [12 rows]"));
        device.item("recyclerView", 0);
        device.waitIdle();
        assertEquals("MsgHistoryDetailActivity", activityName());
        screen = device.screen();
        assertTrue(screen, screen.contains("recyclerView [11 rows]"));
        device.item("recyclerView", 10);
        device.waitIdle();
        screen = device.screen();
        assertTrue(screen, screen.contains("recyclerView [13 rows]"));
        // Page two includes a message whose sending failed.
        assertTrue(screen, screen.contains("tv_status \"发送失败\""));
    }

    /** Opens the preview class with the file and tells which view shows it: "photo", "video" or "". */
    private String preview(Class<?> preview, ImageItem file) {
        device.activity().startActivity(new Intent(device.activity(), preview).putExtra("selectedPic", file));
        device.waitIdle();
        // Both checks append to the result: only the photo view visible gives "photo", only the
        // video view gives "video", both give "photovideo", and neither gives an empty string.
        String shown = device.activity().findViewById(R.id.photo_view).getVisibility() == View.VISIBLE ? "photo" : "";
        shown += device.activity().findViewById(R.id.video_view).getVisibility() == View.VISIBLE ? "video" : "";
        return shown;
    }

    @Test
    public void previewShowsImagesPlaysVideosAndRefusesOtherFiles() {
        ImageItem video = new ImageItem();
        video.localPath = "/sdcard/Pictures/sign.mp4";
        // A local .mp4 path goes to the video view.
        assertEquals("video", preview(PreviewActivity.class, video));
        assertTrue(device.screen().contains("播放视频"));
        device.back();
        device.waitIdle();

        ImageItem image = new ImageItem();
        image.webPath = server.baseUrl() + "/files/fee_1_1.png";
        // A second preview class that takes the same selectedPic extra.
        Class<?> twin = com.garmelor.componentdebt.preview.PreviewActivity.class;
        assertEquals("photo", preview(twin, image));
        assertTrue(device.screen().contains("图片预览"));
        device.back();
        device.waitIdle();

        ImageItem other = new ImageItem();
        other.webPath = server.baseUrl() + "/files/contract.pdf";
        // A PDF shows neither view and raises the unsupported-format toast.
        assertEquals("", preview(twin, other));
        assertEquals("不支持的格式", ShadowToast.getTextOfLatestToast());
    }

    /** The car info runs from FragmentShellActivity; the brand and region lists come from DataService. */
    private String openCarInfo(String loanNo, String memberName) {
        login("13800000001", "123456", "1");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Login must have queued DataService. It is run synchronously, so the brand and region
        // lists exist before the fragment opens.
        assertEquals(DataService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(DataService.class, started).handleIntent();
        device.waitIdle();
        // Only loanNo and memberName are set; the fragment receives the bean as its order_bean
        // argument.
        OrderBean order = new OrderBean();
        order.loanNo = loanNo;
        order.memberName = memberName;
        Bundle args = new Bundle();
        args.putParcelable("order_bean", order);
        device.activity().startActivity(FragmentShellActivity.createIntent(device.activity(),
                ReceiveOrderCarInfoFragment.class, args));
        device.waitIdle();
        return device.screen();
    }

    private void pickOption(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The first visible wheel found in a depth-first search.
        NumberPicker wheel = findWheel(root);
        wheel.setValue(index);
        // The confirm button is found by exact text; if it is absent, find returns null and the
        // click throws.
        find(root, "确定").performClick();
        device.waitIdle();
    }

    private static NumberPicker findWheel(View view) {
        // Only the wheel's own visibility is checked, so a visible wheel inside a hidden parent is
        // still returned.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void carInfoPicksModelCityAndAccountType() {
        String screen = openCarInfo("LN10017", "何军");
        assertTrue(screen, screen.contains("车辆信息（1/4）"));
        assertTrue(screen, screen.contains("tv_car_model \"2023款 DM-i 冠军版 55KM 领先型\""));
        assertTrue(screen, screen.contains("tv_reg_city \"广东省广州市\""));
        assertTrue(screen, screen.contains("tv_account_type \"本人户\""));
        assertTrue(screen, screen.contains("tv_store_addr \"示例汽车销售有限公司\""));

        tap("ll_car_model");
        assertEquals("BrandSelectActivity", activityName());
        // The brand, series and model lists react to touches, so each step uses touchRowWithText
        // rather than an item click.
        touchRowWithText("宝马");
        assertEquals("CarSeriesActivity", activityName());
        touchRowWithText("宝马X1");
        assertEquals("CarsModelActivity", activityName());
        touchRowWithText("宝马X1 2023款 sDrive25Li 领先型");
        assertEquals("FragmentShellActivity", activityName());
        screen = device.screen();
        assertTrue(screen, screen.contains("tv_car_model \"宝马X1 2023款 sDrive25Li 领先型\""));

        tap("ll_reg_city");
        assertEquals("SelectCityActivity", activityName());
        // Province position 2 fills the city sublist.
        device.item("listView", 2);
        device.waitIdle();
        // The header row of the city list is no city: the picker stays open.
        device.item("subListView", 0);
        device.waitIdle();
        assertEquals("SelectCityActivity", activityName());
        device.item("subListView", 2);
        device.waitIdle();
        assertEquals("FragmentShellActivity", activityName());
        screen = device.screen();
        // After this pick only the city is shown, not the province and city pair that was loaded
        // at first.
        assertTrue(screen, screen.contains("tv_reg_city \"深圳市\""));
    }

    @Test
    public void accountTypeOwnAccountNamesTheCustomer() {
        openCarInfo("LN10038", "蒋涛本人");
        tap("ll_account_type");
        // Option 1 sets the account name to a name other than memberName; option 0 below puts
        // memberName itself back.
        pickOption(1);
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_account_type \"直租户\"") && screen.contains("tv_account_name \"蒋涛\""));
        tap("ll_account_type");
        pickOption(0);
        screen = device.screen();
        assertTrue(screen, screen.contains("tv_account_type \"本人户\"") && screen.contains("tv_account_name \"蒋涛本人\""));
    }
}
