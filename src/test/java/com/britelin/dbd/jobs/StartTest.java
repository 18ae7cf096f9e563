package com.britelin.dbd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.britelin.dbd.Device;
import com.britelin.dbd.UI.Page.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToTheLoginForm() throws Exception {
        Device device = new Device().start();
        device.waitFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, device.activity().getClass());
        assertTrue(device.find("edt_login_username").isShown());
        assertTrue(device.find("edt_login_password").isShown());
        assertTrue(device.find("btn_login_login").isShown());
    }
}
