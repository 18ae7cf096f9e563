/*
 * Keeps orientation_id and orientation_name as given to the constructor. Each is returned through
 * its own getter, with no validation or conversion.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_ORIENTATION {
    private String orientation_id;
    private String orientation_name;

    public DB_ZZ_PF_ORIENTATION(String orientation_id, String orientation_name){
        this.orientation_id=orientation_id;
        this.orientation_name=orientation_name;

    }

    public String getOrientation_id(){
        return this.orientation_id;
    }
    public String getOrientation_name(){
        return this.orientation_name;
    }

}
