/*
 * Declares an empty class with no fields or methods.
 */
package com.britelin.dbd.UI.Manager;

public class ScannerN5 {
}
