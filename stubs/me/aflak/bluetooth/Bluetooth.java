// Stand-in for me.aflak.bluetooth.Bluetooth (aflak Bluetooth library), on Android's
// BluetoothAdapter. connectToName opens an RFCOMM (SPP) socket to the paired device of that name on
// a background thread; callers write to getSocket().getOutputStream(). Each line the device sends
// back arrives as onMessage, and the end of the stream as onDeviceDisconnected. All callbacks run
// on the main thread. onStart/onStop register and unregister the receiver behind the adapter-state
// and discovery callbacks; onStop leaves the connection open.
package me.aflak.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Connection state lives in the volatile socket and connected fields, shared by the caller's
 * thread and one reader thread per connect: connect closes any earlier socket first, and that
 * socket's reader then finds socket no longer its own and posts no disconnect. A failed socket
 * connect comes back as onConnectError, and a name with no paired match comes back as onError.
 * Events whose callback is unset are dropped. onStop must follow onStart, since Android's
 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
 */
public class Bluetooth {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile BluetoothSocket socket;
    private volatile boolean connected;
    private BluetoothCallback bluetoothCallback;
    private DiscoveryCallback discoveryCallback;
    private DeviceCallback deviceCallback;

    public Bluetooth(Context context) {
        this.context = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public void onStop() {
        context.unregisterReceiver(receiver);
    }

    public boolean isEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    public void enable() {
        bluetoothAdapter.enable();
    }

    public List<BluetoothDevice> getPairedDevices() {
        return new ArrayList<>(bluetoothAdapter.getBondedDevices());
    }

    public void connectToName(String name) {
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            if (name.equals(device.getName())) {
                connect(device);
                return;
            }
        }
        final String message = "No paired device named " + name;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (deviceCallback != null) {
                    deviceCallback.onError(message);
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public void setBluetoothCallback(BluetoothCallback bluetoothCallback) {
        this.bluetoothCallback = bluetoothCallback;
    }

    public void setDiscoveryCallback(DiscoveryCallback discoveryCallback) {
        this.discoveryCallback = discoveryCallback;
    }

    public void setDeviceCallback(DeviceCallback deviceCallback) {
        this.deviceCallback = deviceCallback;
    }

    private void connect(final BluetoothDevice device) {
        // A new connection replaces the old one; the old socket's reader stays silent when it ends.
        BluetoothSocket old = socket;
        socket = null;
        connected = false;
        if (old != null) {
            try {
                old.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket s;
                try {
                    s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    bluetoothAdapter.cancelDiscovery();
                    s.connect();
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (deviceCallback != null) {
                                deviceCallback.onConnectError(device, e.getMessage());
                            }
                        }
                    });
                    return;
                }
                socket = s;
                connected = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceCallback != null) {
                            deviceCallback.onDeviceConnected(device);
                        }
                    }
                });
                String reason = "Connection closed";
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        final String message = line;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (deviceCallback != null) {
                                    deviceCallback.onMessage(message);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    reason = e.getMessage();
                }
                if (socket != s) {
                    return;
                }
                connected = false;
                try {
                    s.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String message = reason;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceCallback != null) {
                            deviceCallback.onDeviceDisconnected(device, message);
                        }
                    }
                });
            }
        }).start();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                if (bluetoothCallback == null) {
                    return;
                }
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        bluetoothCallback.onBluetoothTurningOn();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        bluetoothCallback.onBluetoothOn();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bluetoothCallback.onBluetoothTurningOff();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        bluetoothCallback.onBluetoothOff();
                        break;
                }
                return;
            }
            if (discoveryCallback == null) {
                return;
            }
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                discoveryCallback.onDiscoveryStarted();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                discoveryCallback.onDiscoveryFinished();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                discoveryCallback.onDeviceFound(device);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                if (state == BluetoothDevice.BOND_BONDED) {
                    discoveryCallback.onDevicePaired(device);
                } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDED) {
                    discoveryCallback.onDeviceUnpaired(device);
                } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
                    discoveryCallback.onError("Pairing with " + device.getName() + " failed");
                }
            }
        }
    };
}
