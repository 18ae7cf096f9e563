/*
 * Callback type whose single method, barcodeEvent, receives a BarcodeEvent.
 */
package com.syderix.sdk;

public interface BarcodeListener {

	public void barcodeEvent(BarcodeEvent e);
	
}
