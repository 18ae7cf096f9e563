package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_DOC_RUNNING;

/**
 * @Description รายละเอียดของ Class ที่สร้าง
 *   manage Document Running
 */
public class M_Doc_RunningManager {
    /**
     * Private and never assigned in this class, so it stays null.
     */
    private TABLE_M_DOC_RUNNING TMDR;


}
