/*
 * Holds one error message entry: ERR_ID, ERR_SUB and ERR_CODE; three parallel groups of title,
 * message and fix numbered 1 to 3; and a remark. All thirteen strings are set once by the
 * constructor and read back through getters. Nothing here chooses between the three groups; the
 * caller decides which numbered getters to read.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_ERROR_MESSAGE {

    private String ERR_ID;
    private String ERR_SUB;
    private String ERR_CODE;
    private String TITLE1;
    private String ERR_MSG1;
    private String ERR_FIX1;
    private String TITLE2;
    private String ERR_MSG2;
    private String ERR_FIX2;
    private String TITLE3;
    private String ERR_MSG3;
    private String ERR_FIX3;
    private String REMARK;

    /**
     * Parameters run ERR_ID, ERR_SUB, ERR_CODE, then title, message and fix for group 1, 2 and 3
     * in turn, then REMARK. Since all are strings, a call with them out of order still compiles.
     */
    public DB_ZZ_ERROR_MESSAGE (String ERR_ID,String ERR_SUB,String ERR_CODE,String TITLE1,String ERR_MSG1,
                                String ERR_FIX1,String TITLE2,String ERR_MSG2,String ERR_FIX2,String TITLE3,
                                String ERR_MSG3,String ERR_FIX3,String REMARK){
        this.ERR_ID=ERR_ID;
        this.ERR_SUB=ERR_SUB;
        this.ERR_CODE=ERR_CODE;
        this.TITLE1=TITLE1;
        this.ERR_MSG1=ERR_MSG1;
        this.ERR_FIX1=ERR_FIX1;
        this.TITLE2=TITLE2;
        this.ERR_MSG2=ERR_MSG2;
        this.ERR_FIX2=ERR_FIX2;
        this.TITLE3=TITLE3;
        this.ERR_MSG3=ERR_MSG3;
        this.ERR_FIX3=ERR_FIX3;
        this.REMARK=REMARK;

    }

    public String getERR_ID() {
        return ERR_ID;
    }

    public String getERR_SUB() {
        return ERR_SUB;
    }

    public String getERR_CODE() {
        return ERR_CODE;
    }

    public String getTITLE1() {
        return TITLE1;
    }

    public String getERR_MSG1() {
        return ERR_MSG1;
    }

    public String getERR_FIX1() {
        return ERR_FIX1;
    }

    public String getTITLE2() {
        return TITLE2;
    }

    public String getERR_MSG2() {
        return ERR_MSG2;
    }

    public String getERR_FIX2() {
        return ERR_FIX2;
    }

    public String getTITLE3() {
        return TITLE3;
    }

    public String getERR_MSG3() {
        return ERR_MSG3;
    }

    public String getERR_FIX3() {
        return ERR_FIX3;
    }

    public String getREMARK() {
        return REMARK;
    }
}
