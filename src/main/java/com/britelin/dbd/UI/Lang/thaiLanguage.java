/*
 * Holds Thai alert strings as public static mutable fields, like engLanguage's alert fields.
 */
package com.britelin.dbd.UI.Lang;

public class thaiLanguage {
    //Alert
    public static String Error = "" ;
    public static String Success = "";
}
