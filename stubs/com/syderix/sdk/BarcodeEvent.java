// Stand-in for com.syderix.sdk.BarcodeEvent (the Syderix terminal's scanner SDK): an event from
// the built-in scanner, named by its order (e.g. "SCANNER_READ"). This stand-in's BarcodeManager
// has no scanner, so none is ever sent.
package com.syderix.sdk;

public class BarcodeEvent {

    private final String order;

    public BarcodeEvent(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
