/*
 * Boxed Long codes for item actions: DELETE is 9, VOID 10.
 */
package com.britelin.dbd.Constants;

public class ItemFunction {
    public static Long DELETE = 9l;
    public static Long VOID = 10l;
}
