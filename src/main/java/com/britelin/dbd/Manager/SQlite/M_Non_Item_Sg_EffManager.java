/*
 * Holds one private TABLE_M_NON_ITEM_SG_EFF reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_NON_ITEM_SG_EFF;

public class M_Non_Item_Sg_EffManager {
    private TABLE_M_NON_ITEM_SG_EFF TMNISE;

    public M_Non_Item_Sg_EffManager() {
    }
}
