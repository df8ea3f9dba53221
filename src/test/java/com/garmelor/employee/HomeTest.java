package com.garmelor.employee;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void probe() {
        login("13800000001", "123456", "1");
        device.tap("tv_headline_more");
        device.waitIdle();
        View v = device.activity().findViewById(R.id.recyclerView);
        while (v != null) {
            System.out.println("PROBE " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " layoutReq=" + v.isLayoutRequested() + " vis=" + v.getVisibility());
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        android.support.v7.widget.RecyclerView rv = device.activity().findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) { View c = rv.getChildAt(i); System.out.println("PROBE child " + rv.getChildAdapterPosition(c) + " " + c.getClass().getSimpleName() + " " + c.getTop() + "/" + c.getHeight() + " vis=" + c.getVisibility()); }
        device.item("recyclerView", 0);
    }
}
