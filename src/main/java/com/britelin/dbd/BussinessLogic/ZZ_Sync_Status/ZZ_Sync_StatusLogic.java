/*
 * Holds the column names sync_status, sync_status_name and remark and the table name
 * zz_sync_status as static strings, with no methods.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Sync_Status;

import org.json.JSONObject;

public class ZZ_Sync_StatusLogic {
    private static JSONObject setData;
    private static String   sync_status = "sync_status",
                            sync_status_name = "sync_status_name",
                            TABLE_NAME = "zz_sync_status",
                            remark = "remark";

}
