package com.garmelor.employee;

import org.junit.Test;

public class LoanOrdersTest extends AppTest {

    @Test
    public void probe() {
        login("13800000001", "123456", "1");
        ((android.view.ViewGroup) device.activity().findViewById(R.id.ntb_main)).getChildAt(1).performClick();
        device.waitIdle();
        android.support.v4.view.ViewPager vp = device.activity().findViewById(R.id.vp_main);
        System.out.println("PROBE current=" + vp.getCurrentItem() + " scrollX=" + vp.getScrollX() + " width=" + vp.getWidth());
        for (int i = 0; i < vp.getChildCount(); i++) System.out.println("PROBE child " + i + " left=" + vp.getChildAt(i).getLeft());
        System.out.println(device.screen());
        for (android.view.View v = device.activity().getWindow().getDecorView().findViewById(R.id.viewpager); v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null)
            System.out.println("PROBE " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " lr=" + v.isLayoutRequested());
        android.support.v7.widget.RecyclerView rv = null;
        android.view.ViewGroup pager = device.activity().findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) System.out.println("PROBE page " + i + " " + pager.getChildAt(i).getWidth() + "x" + pager.getChildAt(i).getHeight() + " left " + pager.getChildAt(i).getLeft());
        rv = pager.getChildAt(0).findViewById(R.id.recyclerView);
        System.out.println("PROBE rv " + rv.getWidth() + "x" + rv.getHeight() + " children " + rv.getChildCount() + " lr=" + rv.isLayoutRequested() + " lm=" + rv.getLayoutManager());
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("PROBE pos " + rv.getChildAdapterPosition(rv.getChildAt(i)) + " " + rv.getChildViewHolder(rv.getChildAt(i)));
        System.out.println("PROBE same " + (rv == device.activity().findViewById(R.id.recyclerView)));
        walk(device.activity().getWindow().getDecorView(), "");
        try { device.item("recyclerView", 0); } catch (RuntimeException e) { System.out.println("PROBE fail1 " + e); }
        rv.scrollToPosition(0);
        System.out.println("PROBE after scroll lr=" + rv.isLayoutRequested() + " " + rv.findViewHolderForAdapterPosition(0));
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(rv.getWidth(), android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(rv.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        System.out.println("PROBE after layout lr=" + rv.isLayoutRequested() + " " + rv.findViewHolderForAdapterPosition(0) + " children " + rv.getChildCount());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("PROBE after idle lr=" + rv.isLayoutRequested() + " " + rv.findViewHolderForAdapterPosition(0) + " children " + rv.getChildCount());
        for (int i = 0; i < 10; i++) {
            device.item("recyclerView", i);
            device.waitIdle();
            System.out.println(device.screen());
            device.back();
            device.waitIdle();
        }
    }

    static void walk(android.view.View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof android.view.ViewGroup && !(v instanceof android.support.v7.widget.RecyclerView)) {
            System.out.println("PROBE " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " sx=" + v.getScrollX() + " vis=" + v.getVisibility());
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), ind + " ");
        } else if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) v;
            System.out.println("PROBE " + ind + "RV " + id + " " + v.getWidth() + "x" + v.getHeight() + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " children=" + r.getChildCount() + " lr=" + r.isLayoutRequested());
        }
    }
}
