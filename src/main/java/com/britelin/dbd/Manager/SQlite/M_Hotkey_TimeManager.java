package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_HOTKEY_TIME;

/**
 *  @Description รายละเอียดของ Class ที่สร้าง
 *      manage Hotkey_Time
 */
public class M_Hotkey_TimeManager {
    /**
     * Private and never assigned in this class, so it stays null.
     */
    private TABLE_M_HOTKEY_TIME TMHT;


}
