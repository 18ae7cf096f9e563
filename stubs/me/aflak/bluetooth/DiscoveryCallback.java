// Stand-in for me.aflak.bluetooth.DiscoveryCallback (aflak Bluetooth library): discovery and
// pairing events.
package me.aflak.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface DiscoveryCallback {

    void onDiscoveryStarted();

    void onDiscoveryFinished();

    void onDeviceFound(BluetoothDevice device);

    void onDevicePaired(BluetoothDevice device);

    void onDeviceUnpaired(BluetoothDevice device);

    void onError(String message);
}
