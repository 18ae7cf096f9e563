// Stand-in for me.aflak.bluetooth.BluetoothCallback (aflak Bluetooth library): adapter state changes.
package me.aflak.bluetooth;

public interface BluetoothCallback {

    void onBluetoothTurningOn();

    void onBluetoothOn();

    void onBluetoothTurningOff();

    void onBluetoothOff();

    void onUserDeniedActivation();
}
