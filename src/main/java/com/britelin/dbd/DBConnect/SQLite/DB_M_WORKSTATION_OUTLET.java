/*
 * Pairs one ws_id with one outlet_id as fixed strings, which getws_id and getoutlet_id return
 * unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_WORKSTATION_OUTLET {
    private String ws_id;
    private String outlet_id;

    public DB_M_WORKSTATION_OUTLET(String ws_id, String outlet_id) {
        this.ws_id = ws_id;
        this.outlet_id = outlet_id;
    }

    public String getws_id() {
        return ws_id;
    }

    public String getoutlet_id() {
        return outlet_id;
    }
}
