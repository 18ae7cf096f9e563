package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_LOCATION;

/**
 *  @Description รายละเอียดของ Class ที่สร้าง
 *      manage M_Location
 */
public class M_LocationManager {
    /**
     * Private and never assigned in this class, so it stays null.
     */
    private TABLE_M_LOCATION TML;
}
