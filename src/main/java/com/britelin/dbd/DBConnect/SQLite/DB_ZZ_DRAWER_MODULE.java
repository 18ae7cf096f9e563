/*
 * Holds one drawer_module entry with its name, a remark and an inactive value, all strings set
 * once by the constructor.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_DRAWER_MODULE {

    private String drawer_module;
    private String drawer_module_name;
    private String remark;
    /**
     * inactive is kept as given text and never read by this class, so callers decide which string
     * values count as inactive.
     */
    private String inactive;

    public DB_ZZ_DRAWER_MODULE(String drawer_module,String drawer_module_name,String remark,String inactive){
        this.drawer_module=drawer_module;
        this.drawer_module_name=drawer_module_name;
        this.remark=remark;
        this.inactive=inactive;
    }

    public String getDrawer_module() {
        return drawer_module;
    }

    public String getDrawer_module_name() {
        return drawer_module_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getInactive() {
        return inactive;
    }
}
