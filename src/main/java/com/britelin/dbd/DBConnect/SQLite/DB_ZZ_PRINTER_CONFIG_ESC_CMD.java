/*
 * Stores one command entry for a printer configuration: config_id, seq, prn_cmd_type and esc_cmd,
 * all as strings fixed by the constructor. Each getter returns its field unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PRINTER_CONFIG_ESC_CMD {
    private String config_id;
    private String seq;
    private String prn_cmd_type;
    private String esc_cmd;

    public DB_ZZ_PRINTER_CONFIG_ESC_CMD(String config_id,String seq,
                                        String prn_cmd_type,String esc_cmd){
        this.config_id=config_id;
        // seq is text. If callers sort by it as a String, "10" comes before "2".
        this.seq=seq;
        this.prn_cmd_type=prn_cmd_type;
        // esc_cmd is stored exactly as passed, with no escaping or decoding here.
        this.esc_cmd=esc_cmd;

    }

    public String getConfig_id(){
        return this.config_id;
    }
    public String getSeq(){
        return this.seq;
    }
    public String getPrn_cmd_type(){
        return this.prn_cmd_type;
    }
    public String getEsc_cmd(){
        return this.esc_cmd;
    }


}
