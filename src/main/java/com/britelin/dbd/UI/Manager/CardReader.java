/*
 * Declares the CardReader type, which has no fields or methods.
 */
package com.britelin.dbd.UI.Manager;

public class CardReader {

}
