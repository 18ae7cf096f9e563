// Stand-in for com.syderix.sdk.BarcodeManager (the Syderix terminal's scanner SDK). There is no
// built-in scanner here: starting it does nothing, no BarcodeEvent is ever sent and getBarcode
// has nothing to read. Callers see no scanner through BarcodeConfig.getScannerOn() < 0 and scan
// with the camera instead.
package com.syderix.sdk;

import android.content.Context;

public class BarcodeManager {

    public BarcodeManager(Context context) {
    }

    public void addListener(BarcodeListener listener) {
    }

    public void removeListener(BarcodeListener listener) {
    }

    public void startScanner() {
    }

    public void stopScanner() {
    }

    public String getBarcode() {
        return null;
    }

    public void dismiss() {
    }
}
