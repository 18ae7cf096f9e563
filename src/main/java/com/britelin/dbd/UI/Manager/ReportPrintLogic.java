/*
 * Holds a CRLF line-ending string and a static printSomething method with an empty body.
 */
package com.britelin.dbd.UI.Manager;

public class ReportPrintLogic {
    static String enterLine = "\r\n";

    public static void printSomething() {}
}
