/*
 * Drives a three-tab filter bar: each tab title opens a drop-down popup for task type, time or
 * task status, and item picks, confirmed time choices and cancel all push type, time and status
 * filters to one callback. initTab must run first; it fills parallel title, icon and popup lists
 * in type, time, status order, builds the popups and wires the tab clicks. The type and status
 * lists mark their chosen entry only by its color, and the getters later read the choice back by
 * that color. The time popup hosts a month picker and a day picker in one container and keeps the
 * last confirmed time choice in shared fields.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.TaskFilterAdapter;
import com.garmelor.model.home.FilterEntity;
import com.garmelor.model.home.TimeFilterEntity;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.view.RecycleViewDivider;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action3;

public class MyTaskTopPresenter extends BasePresenter<IController.IView> {
    /**
     * Parallel lists indexed 0 for type, 1 for time and 2 for status; config, the item handlers
     * and the dismiss listeners address entries by these fixed indexes.
     */
    private List<TextView> tvTitles;
    private List<ImageView> ivIcons;
    private List<EasyPopup> popups;
    /**
     * The up triangle is set while a tab's popup is open, and each popup's dismiss listener sets
     * the down triangle back, whatever closed it.
     */
    private int mIconSelectIds = R.mipmap.ic_tab_triangle_up;
    private int mIconUnselectIds = R.mipmap.ic_tab_triangle_down;
    /**
     * Resources from the application context, used mainly for the highlight and plain colors that
     * also serve as the selection marker in the filter lists.
     */
    private Resources resources = BaseApp.getContext().getResources();
    private TaskFilterAdapter statusFilterAdapter;
    private TaskFilterAdapter typeFilterAdapter;
    /**
     * Default tab texts in the same index order; picking the first list entry puts the type or
     * status title back to the text stored here.
     */
    private String[] titles = new String[]{"类型筛选", "时间筛选", "状态筛选"};

    public MyTaskTopPresenter(IController.IView view) {
        super(view);
    }

    /**
     * Stores the views so index i of each list belongs to one tab, then builds the popups and
     * wires the title clicks; it returns this so onFilter can be chained.
     */
    public MyTaskTopPresenter initTab(TextView typeTitle,
                                      TextView timeTitle,
                                      TextView statusTitle,
                                      ImageView typeIcon,
                                      ImageView timeIcon,
                                      ImageView statusIcon) {
        if (tvTitles == null) {
            tvTitles = new ArrayList<>();
        }
        if (ivIcons == null) {
            ivIcons = new ArrayList<>();
        }
        if (popups == null) {
            popups = new ArrayList<>();
        }
        tvTitles.add(typeTitle);
        tvTitles.add(timeTitle);
        tvTitles.add(statusTitle);
        ivIcons.add(typeIcon);
        ivIcons.add(timeIcon);
        ivIcons.add(statusIcon);

        // Building the time popup runs init on its content, whose cancel and confirm handlers read
        // popups.get(1); they only run on later clicks, by which time timePop has been added at
        // index 1.
        EasyPopup typePop = getTypePopup(getTypeItems());
        EasyPopup timePop = getTimePopup();
        EasyPopup statusPop = getStatusPopup(getStatusItems());
        popups.add(typePop);
        popups.add(timePop);
        popups.add(statusPop);
        registClickListener(typeTitle, timeTitle, statusTitle);
        return this;
    }

    /**
     * Receives the type, time and status filters in that order; it may stay null, and every call
     * site checks it before calling.
     */
    private Action3<FilterEntity, TimeFilterEntity, FilterEntity> filterAction;
    public MyTaskTopPresenter onFilter(Action3<FilterEntity, TimeFilterEntity, FilterEntity> action) {
        filterAction = action;
        return this;
    }

    /**
     * Builds a full-width popup that dims the background and closes on outside touch, holding a
     * list with 0.5dp dividers; typeFilterAdapter is kept so getTypeFilter can read the current
     * choice later.
     */
    @NonNull
    private EasyPopup getTypePopup(List<FilterEntity> list) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_task_filter, null);
        EasyPopup pop = EasyPopup.create()
                .setContentView(contentView)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimValue(0.4f)
                .apply();
        RecyclerView recyclerView = pop.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 0.5f),
                resources.getColor(R.color.color_E5E5E5));
        recyclerView.addItemDecoration(divider);
        typeFilterAdapter = new TaskFilterAdapter();
        typeFilterAdapter.bindToRecyclerView(recyclerView);
        typeFilterAdapter.setNewData(list);
        typeFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<FilterEntity> data = typeFilterAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    FilterEntity entity = data.get(i);
                    // The tapped row gets the highlight color and every other row the plain one,
                    // so exactly one row passes the color test in getTypeFilter. Example: tapping
                    // position 2 highlights the third entry and clears the first, which started
                    // highlighted.
                    entity.color = i == position ? resources.getColor(R.color.color_E7B24D) : resources.getColor(R.color.color_313131);
                }
                typeFilterAdapter.notifyDataSetChanged();
                // Position 0 is the entry with the empty id, so the tab shows its default label
                // instead of that entry's name.
                tvTitles.get(0).setText(position == 0 ? titles[0] : data.get(position).name);
                // Dismissing fires the listener below, which turns the type icon back to the down
                // triangle.
                pop.dismiss();
                if (filterAction != null) {
                    // The time filter comes from the last confirmed time state, not from whatever
                    // the time popup currently shows.
                    filterAction.call(data.get(position), getTimeFilter(), getStatusFilter());
                }
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivIcons.get(0).setImageResource(mIconUnselectIds);
            }
        });
        return pop;
    }

    /**
     * Returns the first status entry whose color equals the highlight color; before the status
     * popup exists, or when no row matches, it builds a fresh entry with an empty id, so callers
     * never get null.
     */
    @NonNull
    private FilterEntity getStatusFilter() {
        if (statusFilterAdapter != null) {
            for (FilterEntity entity : statusFilterAdapter.getData()) {
                if (entity.color == resources.getColor(R.color.color_E7B24D)) {
                    return entity;
                }
            }
        }
        return new FilterEntity("", "全部类型", true, resources.getColor(R.color.color_E7B24D));
    }

    /**
     * Same color scan over the type list, with the same empty-id fallback.
     */
    @NonNull
    private FilterEntity getTypeFilter() {
        if (typeFilterAdapter != null) {
            for (FilterEntity entity : typeFilterAdapter.getData()) {
                if (entity.color == resources.getColor(R.color.color_E7B24D)) {
                    return entity;
                }
            }
        }
        return new FilterEntity("", "全部类型", true, resources.getColor(R.color.color_E7B24D));
    }

    /**
     * The start and end strings are passed exactly as they were shown in the text views, with the
     * year, month and day characters still in place.
     */
    @NonNull
    private TimeFilterEntity getTimeFilter() {
        // -1 means no time filter. 0 sends selectMonth, and 1 sends the confirmed start and end
        // texts. A tab tapped but not confirmed keeps the last confirmed time filter.
        if (confirmedTimeType == 0) {
            return new TimeFilterEntity(0, selectMonth, null, null);
        } else if (confirmedTimeType == 1) {
            return new TimeFilterEntity(1, null, selectDayStart, selectDayEnd);
        } else {
            return new TimeFilterEntity(-1, null, null, null);
        }
    }

    /**
     * Same construction as the type popup, bound to statusFilterAdapter and to index 2 of the
     * title and icon lists.
     */
    @NonNull
    private EasyPopup getStatusPopup(List<FilterEntity> list) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_task_filter, null);
        EasyPopup pop = EasyPopup.create()
                .setContentView(contentView)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimValue(0.4f)
                .apply();
        RecyclerView recyclerView = pop.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 0.5f),
                resources.getColor(R.color.color_E5E5E5));
        recyclerView.addItemDecoration(divider);
        statusFilterAdapter = new TaskFilterAdapter();
        statusFilterAdapter.bindToRecyclerView(recyclerView);
        statusFilterAdapter.setNewData(list);
        statusFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<FilterEntity> data = statusFilterAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    FilterEntity entity = data.get(i);
                    entity.color = i == position ? resources.getColor(R.color.color_E7B24D) : resources.getColor(R.color.color_313131);
                }
                statusFilterAdapter.notifyDataSetChanged();
                // Index 2 is the status tab; entry 0 restores its default title text.
                tvTitles.get(2).setText(position == 0 ? titles[2] : data.get(position).name);
                pop.dismiss();
                if (filterAction != null) {
                    // The tapped status entry is sent directly, while the type comes from the
                    // color scan and the time from the confirmed time state.
                    filterAction.call(getTypeFilter(), getTimeFilter(), data.get(position));
                }
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivIcons.get(2).setImageResource(mIconUnselectIds);
            }
        });
        return pop;
    }

    /**
     * Each title calls config with the index that matches the order initTab used for the lists.
     */
    private void registClickListener(TextView typeTitle, TextView timeTitle, TextView statusTitle) {
        click(typeTitle, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                config(0);
            }
        });
        click(timeTitle, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                config(1);
            }
        });
        click(statusTitle, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                config(2);
            }
        });
    }

    /**
     * Works as a tab switch: the tapped title turns bold and its popup opens 12dp below the title
     * with the up icon, while any other popup that is showing is closed, which resets its icon.
     * Tapping a tab whose popup is already open leaves it as it is. Example: with the type popup
     * open, tapping the status title bolds index 2, shows the status popup and dismisses the type
     * popup.
     */
    private void config(int pos) {
        for (int i = 0; i < tvTitles.size(); i++) {
            tvTitles.get(i).getPaint().setFakeBoldText(i == pos);
            // Changing the paint flag alone does not redraw the text, so each title is
            // invalidated.
            tvTitles.get(i).invalidate();
            if (i == pos) {
                if (!popups.get(i).isShowing()) {
                    popups.get(i).showAsDropDown(tvTitles.get(i), 0, DensityUtil.dp2px(getContext(), 12f));
                    ivIcons.get(i).setImageResource(mIconSelectIds);
                }
            } else {
                if (popups.get(i).isShowing()) {
                    popups.get(i).dismiss();
                }
            }
        }
    }

    /**
     * The first entry has an empty id and starts highlighted, so the color scans find it before
     * the user picks anything; ids 1 to 4 follow in list order.
     */
    private List<FilterEntity> getTypeItems() {
        List<FilterEntity> items = new ArrayList<>();
        items.add(new FilterEntity("", "全部类型", true, resources.getColor(R.color.color_E7B24D)));
        items.add(new FilterEntity("1", "外访", false, resources.getColor(R.color.color_313131)));
        items.add(new FilterEntity("2", "收车", false, resources.getColor(R.color.color_313131)));
        items.add(new FilterEntity("3", "恢复GPS", false, resources.getColor(R.color.color_313131)));
        items.add(new FilterEntity("4", "提前解约", false, resources.getColor(R.color.color_313131)));
        return items;
    }

    /**
     * Same shape as the type list: a highlighted first entry with an empty id, then ids 1 to 4.
     */
    private List<FilterEntity> getStatusItems() {
        List<FilterEntity> items = new ArrayList<>();
        items.add(new FilterEntity("", "全部类型", true, resources.getColor(R.color.color_E7B24D)));
        items.add(new FilterEntity("1", "进行中", false, resources.getColor(R.color.color_313131)));
        items.add(new FilterEntity("2", "已完成", false, resources.getColor(R.color.color_313131)));
        items.add(new FilterEntity("3", "已过期", false, resources.getColor(R.color.color_313131)));
        items.add(new FilterEntity("4", "已拒绝", false, resources.getColor(R.color.color_313131)));
        return items;
    }

    /**
     * Outside touches do not close this popup; the cancel and confirm handlers and config dismiss
     * it. init fills the picker views and handlers, and the dismiss listener resets the time icon
     * at index 1.
     */
    private EasyPopup getTimePopup() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_time_filter, null);
        EasyPopup pop = EasyPopup.create()
                .setContentView(contentView)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimValue(0.4f)
                .apply();
        init(contentView);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivIcons.get(1).setImageResource(mIconUnselectIds);
            }
        });
        return pop;
    }

    /**
     * Views inside the time popup, assigned in init before the pickers are built.
     */
    private TextView tvFilterMonth;
    private TextView tvFilterDay;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private LinearLayout llTimeRange;
    /**
     * 时间类型 月 or 日
     * 0:月
     * 1:日
     * 默认为-1
     */
    private int timeType = -1;
    /**
     * Time type of the last reported month pick or confirmed day range, -1 when none.
     */
    private int confirmedTimeType = -1;
    /**
     * Both pickers draw into timePickerContainer, and setSelectMonth keeps at most one of them
     * showing.
     */
    private TimePickerView monthTimePicker;
    private TimePickerView dayTimePicker;
    private FrameLayout timePickerContainer;
    /**
     * 判断是否选择了开始时间
     */
    private boolean isSelectTimeStart = true;
    /**
     * 判断是否选择了结束时间
     */
    private boolean isSelectTimeEnd = false;
    /**
     * Confirmed values read by getTimeFilter; selectMonth defaults to the current moment but is
     * sent only once a month has been confirmed, and the two day strings are set together only
     * after confirm passes its checks.
     */
    private Date selectMonth = new Date();
    private String selectDayStart = "";
    private String selectDayEnd = "";

    /**
     * Finds the views first because initTimePicker uses the container as the pickers' decor view
     * and attaches listeners to the start and end texts. setSelectMonth then runs with timeType at
     * -1, which takes its else branch: the day picker shows, the range row is visible and neither
     * tab is marked selected.
     */
    private void init(View contentView) {
        tvFilterMonth = contentView.findViewById(R.id.tv_filter_month);
        tvFilterDay = contentView.findViewById(R.id.tv_filter_day);
        llTimeRange = contentView.findViewById(R.id.ll_time_range);
        tvTimeStart = contentView.findViewById(R.id.tv_time_start);
        tvTimeEnd = contentView.findViewById(R.id.tv_time_end);
        timePickerContainer = contentView.findViewById(R.id.fragment_time_picker_container);
        final TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        final TextView tvReset = contentView.findViewById(R.id.tv_reset);
        final TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);

        // currDate is captured once, so reset and cancel restore the moment this popup was built,
        // not the time of the tap.
        Calendar currDate = Calendar.getInstance();
        initTimePicker(currDate);
        setSelectMonth();

        click(tvFilterMonth, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Both route flags are cleared, so month mode writes to neither text view; the
                // month picker reports its value only through its select listener on confirm.
                timeType = 0;
                isSelectTimeStart = false;
                isSelectTimeEnd = false;
                setSelectMonth();
            }
        });
        click(tvFilterDay, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Day mode starts by routing wheel changes to the start date; an empty start field
                // is filled with the captured date so confirm has a value to check.
                timeType = 1;
                isSelectTimeStart = true;
                isSelectTimeEnd = false;
                setSelectMonth();
                if (TextUtils.isEmpty(tvTimeStart.getText())) {
                    tvTimeStart.setText(DateUtil.dateToSimpleString(currDate.getTime()));
                }
            }
        });
        click(tvCancel, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Logger.t("WFH").d("点击取消");
                EasyPopup pop = popups.get(1);
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                // performClick runs the month handler above, which shows the month picker and
                // sets timeType to 0; timeType then goes back to -1, so neither the callback below
                // nor later type or status picks send a time filter until the user chooses one.
                tvFilterMonth.performClick();
                timeType = -1;
                confirmedTimeType = -1;
                tvTimeStart.setText(DateUtil.dateToSimpleString(currDate.getTime()));
                tvTimeEnd.setText("");
                if (monthTimePicker != null && monthTimePicker.isShowing()) {
                    monthTimePicker.setDate(currDate);
                }
                if (dayTimePicker != null && dayTimePicker.isShowing()) {
                    dayTimePicker.setDate(currDate);
                }
                if (filterAction != null) {
                    filterAction.call(getTypeFilter(), new TimeFilterEntity(-1, null, null, null), getStatusFilter());
                }
            }
        });
        // Only resets the visible pickers and the two texts; timeType, the confirmed fields and
        // the callback are untouched, so getTimeFilter still returns the last confirmed values.
        click(tvReset, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (monthTimePicker != null && monthTimePicker.isShowing()) {
                    monthTimePicker.setDate(currDate);
                }
                if (dayTimePicker != null && dayTimePicker.isShowing()) {
                    dayTimePicker.setDate(currDate);
                }
                tvTimeStart.setText(DateUtil.dateToSimpleString(currDate.getTime()));
                tvTimeEnd.setText("");
            }
        });
        click(tvConfirm, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // returnData makes the month picker call its select listener, which stores
                // selectMonth, sets confirmedTimeType to 0 and calls the callback. When timeType
                // is -1 neither branch runs and confirm only closes the popup.
                if (timeType == 0) {
                    if (monthTimePicker != null && monthTimePicker.isShowing()) {
                        monthTimePicker.returnData();
                    }
                }
                if (timeType == 1) {
                    // When a check fails the handler returns before the dismiss below, so the
                    // popup stays open for correction.
                    if (!TextUtil.check(tvTimeStart, "请选择开始时间")) {
                        return;
                    }
                    if (!TextUtil.check(tvTimeEnd, "请选择结束时间")) {
                        return;
                    }

                    String timeStartString = tvTimeStart.getText().toString();
                    String timeEndString = tvTimeEnd.getText().toString();
                    // Removing the year, month and day characters leaves digits that parse as one
                    // integer, so the range is compared numerically; equal values pass, so a
                    // single-day range is accepted.
                    timeStartString = timeStartString.replace("年", "").replace("月", "").replace("日", "");
                    timeEndString = timeEndString.replace("年", "").replace("月", "").replace("日", "");
                    int start = Integer.valueOf(timeStartString);
                    int end = Integer.valueOf(timeEndString);

                    if (start > end) {
                        Toasty.error(getContext(), "结束时间要大于等于开始时间");
                        return;
                    }

                    // The displayed texts are stored rather than the stripped numbers, and
                    // confirmedTimeType is set before the callback so getTimeFilter already
                    // returns the new range.
                    selectDayStart = tvTimeStart.getText().toString();
                    selectDayEnd = tvTimeEnd.getText().toString();
                    confirmedTimeType = 1;
                    if (filterAction != null) {
                        filterAction.call(getTypeFilter(), getTimeFilter(), getStatusFilter());
                    }
                }

                // Reached after a month confirm, after a valid day range, and when no time tab has
                // been chosen; failed checks have returned earlier.
                EasyPopup pop = popups.get(1);
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
    }

    /**
     * Syncs the popup to timeType: in month mode the range row is hidden but keeps its space, and
     * any other value, -1 included, shows the day picker and the range row. Each picker is shown
     * or dismissed only when its state differs, so repeated calls change nothing.
     */
    private void setSelectMonth() {
        tvFilterMonth.setSelected(this.timeType == 0);
        tvFilterDay.setSelected(this.timeType == 1);
        llTimeRange.setVisibility(this.timeType == 0 ? View.INVISIBLE : View.VISIBLE);
        if (this.timeType == 0) {
            if (monthTimePicker != null && !monthTimePicker.isShowing()) {
                monthTimePicker.show();
            }
            if (dayTimePicker != null && dayTimePicker.isShowing()) {
                dayTimePicker.dismiss();
            }
        } else {
            if (dayTimePicker != null && !dayTimePicker.isShowing()) {
                dayTimePicker.show();
            }
            if (monthTimePicker != null && monthTimePicker.isShowing()) {
                monthTimePicker.dismiss();
            }
        }
    }

    /**
     * Both pickers get the same bounds; set changes only year, month and day, so the bounds keep
     * the current time of day from getInstance. The text listeners added below only choose which
     * field the day picker's wheel changes update.
     */
    private void initTimePicker(Calendar currDate) {
        Calendar startDate = Calendar.getInstance();
        //设置当前时间的前50年
        startDate.set(currDate.get(Calendar.YEAR) - 50, Calendar.FEBRUARY, 1);
        Calendar endDate = Calendar.getInstance();
        //设置当前时间的后50年
        endDate.set(currDate.get(Calendar.YEAR) + 50, Calendar.DECEMBER, 31);

        initMonthTimePicker(currDate, startDate, endDate);
        initDayTimePicker(currDate, startDate, endDate);
        tvTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectTimeStart = true;
                isSelectTimeEnd = false;
            }
        });
        tvTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectTimeEnd = true;
                isSelectTimeStart = false;
            }
        });
    }

    /**
     * Shows year and month wheels only, inside the popup container on a transparent background,
     * and ignores outside taps and the back key so it stays embedded; its select listener runs
     * when confirm calls returnData.
     */
    private void initMonthTimePicker(Calendar currDate, Calendar startDate, Calendar endDate) {
        //时间选择器使用自定义布局
        monthTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectMonth = date;
                confirmedTimeType = 0;
                if (filterAction != null) {
                    filterAction.call(getTypeFilter(), new TimeFilterEntity(0, selectMonth, null, null), getStatusFilter());
                }
            }
        }).setLayoutRes(R.layout.pop_time_filter_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(resources.getColor(R.color.color_EEEEEE))
                .setContentTextSize(18)
                .setDate(currDate)
                .setRangDate(startDate, endDate)
                .setDecorView(timePickerContainer)
                .setBackgroundId(0x00000000)
                .setOutSideCancelable(false)
                .build();
        monthTimePicker.setKeyBackCancelable(false);
    }

    /**
     * Adds the day wheel. Its select listener does nothing; each wheel change is instead copied
     * into the start or end text by the route flags, and confirm later reads those texts.
     */
    private void initDayTimePicker(Calendar currDate, Calendar startDate, Calendar endDate) {
        //时间选择器使用自定义布局
        dayTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // When both flags are false, as after choosing month mode, wheel changes are
                // written nowhere.
                if (isSelectTimeStart) {
                    tvTimeStart.setText(DateUtil.dateToSimpleString(date));
                }
                if (isSelectTimeEnd) {
                    tvTimeEnd.setText(DateUtil.dateToSimpleString(date));
                }
            }
        }).setLayoutRes(R.layout.pop_time_filter_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(resources.getColor(R.color.color_EEEEEE))
                .setContentTextSize(18)
                .setDate(currDate)
                .setRangDate(startDate, endDate)
                .setDecorView(timePickerContainer)
                .setBackgroundId(0x00000000)
                .setOutSideCancelable(false)
                .build();
        dayTimePicker.setKeyBackCancelable(false);
    }
}
