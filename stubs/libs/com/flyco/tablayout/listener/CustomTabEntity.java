// Stand-in for FlycoTabLayout (not served by any registry): the data of one tab, its title and two icon ids.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
