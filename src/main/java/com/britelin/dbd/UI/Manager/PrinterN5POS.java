/*
 * Declares a public class with no fields or methods.
 */
package com.britelin.dbd.UI.Manager;

public class PrinterN5POS {}
