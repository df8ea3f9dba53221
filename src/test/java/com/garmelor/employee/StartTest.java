package com.garmelor.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The launcher hands over to the login screen when nobody is logged in. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsLogin() {
        assertEquals("LoginActivity", activityName());
        String screen = device.screen();
        assertTrue(screen, screen.contains("edit_phone"));
        assertTrue(screen, screen.contains("btn_login"));
    }
}
