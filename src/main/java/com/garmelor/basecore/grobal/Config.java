package com.garmelor.basecore.grobal;

import java.util.concurrent.TimeUnit;

public class Config {

    /**
     * Period within which repeated clicks on one view count once.
     */
    public interface Debounce {
        long During = 500;
        TimeUnit Unit = TimeUnit.MILLISECONDS;
    }
}
