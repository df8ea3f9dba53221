/*
 * Tells whether pages remain after currPage.
 */
package com.garmelor.model.util;

public class PageUtil {

    /**
     * 是否有更多页
     *
     */
    public static boolean hasMorePage(int total, int pageSize, int currPage) {

        // 当前页是否有更多页
        boolean hasMorePage = false;

        // 总页数
        int totalPage = (int) Math.ceil(total * 1.0 / pageSize * 1.0);
        // Example: total 45, pageSize 10 gives 5 pages; currPage 4 is true, 5 false.
        hasMorePage = currPage < totalPage;

        return hasMorePage;
    }
}
