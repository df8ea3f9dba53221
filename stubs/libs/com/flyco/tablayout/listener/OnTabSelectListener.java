// Stand-in for FlycoTabLayout (not served by any registry): callback for a tapped tab, new or already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
