package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_SPEC;

/**
 *  @Description รายละเอียดของ Class ที่สร้าง
 *      manage Item_Spec
 */
public class M_Item_SpecManager {
    /**
     * Private and never assigned in this class, so it stays null.
     */
    private TABLE_M_ITEM_SPEC TMIS;
}
