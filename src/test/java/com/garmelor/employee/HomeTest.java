/*
 * Checks the home tab after logging in as a trader (role "1") or an employee (role "2"): banner,
 * headlines, news list, top grid and bottom grid each open a screen. The test compares the
 * activity on top, a WebView's URL or an intent extra. Every step goes through device and waits
 * for idle before reading the new activity, and back pops it so the next item starts from the home
 * tab.
 */
package com.garmelor.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Home tab: banner, headlines and news, top grid, role-based bottom grid. */
public class HomeTest extends AppTest {

    private String webUrl() {
        // Reads the URL the WebView was given, so article checks do not depend on the page's own
        // content.
        return ((WebView) device.activity().findViewById(R.id.web_view)).getUrl();
    }

    private void open(String list, int position) {
        device.item(list, position);
        device.waitIdle();
    }

    private void back() {
        device.back();
        device.waitIdle();
    }

    @Test
    public void bannerOpensItsArticle() {
        login("13800000001", "123456", "1");
        device.tap("banner_image");
        device.waitIdle();
        assertEquals("NewsDetailActivity", activityName());
        // The carousel turns on its own: the article is the one of the banner on show.
        assertTrue(webUrl(), webUrl().matches(".*/pages/news/10[1-9]"));
        // The bottom bar of the web screen belongs to the customer pages only.
        assertEquals(View.GONE, device.activity().findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void withoutBannersTheDefaultImageOpensNothing() {
        // The banner rows are the store's live list, so clearing it empties what the server
        // serves; the copy is put back in finally so a failure leaves the data whole.
        List<Map<String, Object>> banners = server.store().rows("banners");
        List<Map<String, Object>> kept = new ArrayList<>(banners);
        banners.clear();
        try {
            login("13800000001", "123456", "1");
            // The pager is the first child of the banner view; a single page when no banners exist
            // is the default image.
            ViewPager pager = (ViewPager) ((ViewGroup) device.activity().findViewById(R.id.view_banner)).getChildAt(0);
            assertEquals(1, pager.getAdapter().getCount());
            device.tap("banner_image");
            device.waitIdle();
            // MainActivity still on top means tapping the default image started nothing.
            assertEquals("MainActivity", activityName());
        } finally {
            banners.addAll(kept);
        }
    }

    @Test
    public void headlinesAndNewsListOpenArticles() {
        login("13800000001", "123456", "1");
        device.tap("tv_headline_title");
        device.waitIdle();
        assertTrue(webUrl(), webUrl().endsWith("/pages/news/13"));
        back();
        device.tap("tv_headline_more");
        device.waitIdle();
        assertEquals("NewsListActivity", activityName());
        RecyclerView list = device.activity().findViewById(R.id.recyclerView);
        // First page of 10 newest, then the load-more footer fetches the last 3.
        assertEquals(11, list.getAdapter().getItemCount());
        // Tapping the footer at position 10 loads the rest: 13 news items plus the footer give 14.
        open("recyclerView", 10);
        assertEquals(14, list.getAdapter().getItemCount());
        // Position 12 is the last and oldest article, number 1.
        open("recyclerView", 12);
        assertTrue(webUrl(), webUrl().endsWith("/pages/news/1"));
    }

    @Test
    public void topGridSwitchesTabsAndOpensScreens() {
        login("13800000001", "123456", "1");
        open("management_gridview", 1);
        assertEquals("LoanAgentSelectActivity", activityName());
        back();
        open("management_gridview", 3);
        assertEquals("QuickDebtActivity", activityName());
        back();
        open("management_gridview", 2);
        ViewPager main = device.activity().findViewById(R.id.vp_main);
        ViewPager workbench = device.activity().findViewById(R.id.viewpager);
        // Item 2 moves the main pager to the workbench page and the workbench pager to its third
        // page.
        assertEquals(1, main.getCurrentItem());
        assertEquals(2, workbench.getCurrentItem());
        // ntb_tab_0 returns to the home tab so the grid can be tapped again; item 0 then opens the
        // workbench on its first page.
        device.tap("ntb_tab_0");
        device.waitIdle();
        open("management_gridview", 0);
        assertEquals(1, main.getCurrentItem());
        assertEquals(0, workbench.getCurrentItem());
    }

    /** Opens every item of the bottom grid; expected: activity, then extra name and value ("" = none). */
    private void walkBottomGrid(String[][] expected) {
        RecyclerView grid = device.activity().findViewById(R.id.recyclerView);
        // The grid's size must equal the table's, so a role gaining or losing an item fails here.
        assertEquals(expected.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            open("recyclerView", i);
            Activity screen = device.activity();
            assertEquals("item " + i, expected[i][0], activityName());
            // An empty extra name skips the extra check; otherwise the extra is read from the
            // intent of the screen just opened.
            if (!expected[i][1].isEmpty()) {
                assertEquals("item " + i, expected[i][2], screen.getIntent().getStringExtra(expected[i][1]));
            }
            // Going back after each item puts the home grid on top again for the next position.
            back();
        }
    }

    @Test
    public void traderBottomGridOpensItsScreens() {
        login("13800000001", "123456", "1");
        // The trader grid has eleven items, including the agent screens and mail archive that the
        // employee grid lacks.
        walkBottomGrid(new String[][]{
                {"OrderManagerActivity", "", ""}, {"DebtManagerActivity", "", ""},
                {"MClientActivity", "clientType", "M0"}, {"MClientActivity", "clientType", "M1"},
                {"MClientActivity", "clientType", "M2"}, {"MClientActivity", "clientType", "M3+"},
                {"AgentManagementActivity", "tag_agent", "show_agent"},
                {"StorageInOutSearchActivity", "StorageType_key", "1"}, {"StorageInOutSearchActivity", "StorageType_key", "2"},
                {"LoanAgentManagerActivity", "", ""}, {"MailArchiveActivity", "", ""}});
    }

    @Test
    public void employeeBottomGridOpensItsScreens() {
        login("13800000002", "123456", "2");
        // The employee grid also has eleven items, with storage management and its two out-storage
        // types in place of the trader's agent screens and mail archive.
        walkBottomGrid(new String[][]{
                {"OrderManagerActivity", "", ""}, {"DebtManagerActivity", "", ""},
                {"MClientActivity", "clientType", "M0"}, {"MClientActivity", "clientType", "M1"},
                {"MClientActivity", "clientType", "M2"}, {"MClientActivity", "clientType", "M3+"},
                {"StorageInOutSearchActivity", "StorageType_key", "1"}, {"StorageInOutSearchActivity", "StorageType_key", "2"},
                {"StorageManagerActivity", "", ""},
                {"StorageOutManagerActivity", "StorageType_key", "1"}, {"StorageOutManagerActivity", "StorageType_key", "2"}});
    }
}
