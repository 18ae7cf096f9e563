package com.britelin.dbd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.britelin.dbd.Device;
import com.britelin.dbd.Shop;
import com.britelin.dbd.UI.Page.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void signUpOpenShopAndLogInShowsTheGroupsMenus() throws Exception {
        Device d = Shop.open("INVITE-0001", "owner1");
        assertEquals(MainActivity.class, d.activity().getClass());
        String screen = d.screen();
        assertTrue(screen, screen.contains("ร้าน owner1"));
        assertTrue(screen, screen.contains("ขายสินค้า"));
        assertTrue(screen, screen.contains("สำรองและเรียกคืนข้อมูล"));
    }
}
