/*
 * Holds six String values, set once by a constructor and exposed through matching getters, with no
 * setters and no checking of content.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_FINDOC_FT {
    private String outlet_id;
    private String doc_id;
    private String seq;
    private String ft_id;
    private String ft_seq;
    private String ft_text;

    public DB_T_ORDER_FINDOC_FT(String outlet_id, String doc_id, String seq,
                            String ft_id, String ft_seq, String ft_text){
        // Arguments are stored by position in declaration order; ft_seq and seq are separate
        // values, and swapping any two String arguments still compiles.
        this.outlet_id = outlet_id;
        this.doc_id = doc_id;
        this.seq = seq;
        this.ft_id = ft_id;
        this.ft_seq = ft_seq;
        this.ft_text = ft_text;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getSeq() {
        return seq;
    }

    public String getFt_id() {
        return ft_id;
    }

    public String getFt_seq() {
        return ft_seq;
    }

    public String getFt_text() {
        return ft_text;
    }
}
