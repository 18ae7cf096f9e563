/*
 * Package prefix of activity classes, ending in a dot for appending a class name.
 */
package com.britelin.dbd.Constants;

public class PackageName {
    public final static String PACKAGE_NAME_ACTIVITY = "com.britelin.dbd.UI.Page.Activity.";
}
