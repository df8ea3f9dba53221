package com.garmelor.employee;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

public class CollectionTest extends AppTest {

    @Test
    public void debug() {
        login("13800000002", "123456", "2");
        device.item("recyclerView", 1);
        device.waitIdle();
        device.tap("ll_tab1");
        device.waitIdle();
        System.out.println("DBG SCREEN1 " + device.screen());
        RecyclerView rv = (RecyclerView) device.activity().findViewById(R.id.recyclerView);
        System.out.println("DBG h=" + rv.getHeight() + " w=" + rv.getWidth() + " children=" + rv.getChildCount()
                + " lm=" + rv.getLayoutManager() + " count=" + rv.getAdapter().getItemCount() + " layoutReq=" + rv.isLayoutRequested());
        for (int i = 0; i < rv.getChildCount(); i++) { View c = rv.getChildAt(i); System.out.println("DBG before child " + c + " pos=" + rv.getChildAdapterPosition(c) + " h=" + c.getHeight() + " holder=" + rv.getChildViewHolder(c)); }
        View p = rv;
        while (p != null) { System.out.println("DBG " + p.getClass().getSimpleName() + " " + p.getWidth() + "x" + p.getHeight() + " vis=" + p.getVisibility()); p = p.getParent() instanceof View ? (View) p.getParent() : null; }
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
        System.out.println("DBG after children=" + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) { View c = rv.getChildAt(i); System.out.println("DBG child " + c + " pos=" + rv.getChildAdapterPosition(c) + " h=" + c.getHeight() + " holder=" + rv.getChildViewHolder(c)); }
        System.out.println(device.screen());
    }
}
