/*
 * Wraps a Bluetooth library instance so the user can pick a paired printer from a dialog and
 * connect to it, with the outcome reported through BluetoothSelectCallback.
 * showDialogBluetoothPrinterList fills listName from the paired devices plus saved default-printer
 * entries. It reloads that list on a Handler every delay milliseconds and, on OK, connects by the
 * chosen name. The device callback registered by setListener or setBluetoothSelectListener then
 * dismisses the loading dialog and calls the listener. The listener and the loading dialog must
 * therefore both be set before a connection event arrives.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.aflak.bluetooth.Bluetooth;
import me.aflak.bluetooth.BluetoothCallback;
import me.aflak.bluetooth.DeviceCallback;
import me.aflak.bluetooth.DiscoveryCallback;

public class BluetoothManager {

    private final Context context;
    private BluetoothSelectCallback mListener;
    /**
     * Display names shown in the dialog. The adapter holds this same list object, so it is cleared
     * and refilled in place rather than replaced.
     */
    private ArrayList<String> listName = new ArrayList<>();
    /**
     * Addresses of the paired devices in list order, without the default-printer rows that
     * listName has.
     */
    private ArrayList<String> listAddress = new ArrayList<>();
    private Bluetooth bluetooth;
    /**
     * Interval in milliseconds between the dialog's paired-device reloads;
     * setRefreshTimeFindBluetooth changes it.
     */
    private int delay = 5000;
    private BluetoothListAdapter adapter;
    private Dialog dialogBlue, dialogLoading;
    /**
     * Index into listName of the chosen row, or 999 when nothing is chosen.
     */
    private int selectPosition;
    /**
     * True until a row is chosen, either by a tap or by the first refresh that preselects the
     * saved slip printer.
     */
    private boolean checkFirst;
    /**
     * Last result of getBluetoothPairedList. changeDeviceToName and changeDeviceToAddress read it,
     * so it must be loaded before either is called.
     */
    private List<BluetoothDevice> list;

    /**
     * The library object is created here, but its lifecycle starts only with StartBluetooth.
     */
    public BluetoothManager(Context _context) {
        bluetooth = new Bluetooth(_context);
        context = _context;
    }

    public void setOnBluetoothSelectListener(BluetoothSelectCallback listener) {
        mListener = listener;
    }

    /**
     * Errors from the library start are printed and shown as a toast, not thrown. Returns this so
     * calls chain, e.g. setListener().StartBluetooth().
     */
    public BluetoothManager StartBluetooth() {
        try {
            bluetooth.onStart();
        } catch (Exception e) {
            e.printStackTrace();
            if (context != null) {
                Toast.makeText(context, getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        return this;
    }

    public void StopBluetooth() {
        try {
            bluetooth.onStop();
        } catch (Exception e) {
            e.printStackTrace();
            if (context != null) {
                Toast.makeText(context, getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * OK with a row selected closes the list, shows _dialogLoading while connecting by that row's
     * text, and stops the refresh. Cancel only closes and stops the refresh.
     */
    public BluetoothManager showDialogBluetoothPrinterList(String header, Dialog _dialogLoading) {
        try {
            // Reset on every dialog open so the first refresh may preselect the saved slip printer
            // again.
            checkFirst = true;
            dialogBlue = new Dialog(context);
            dialogBlue.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialogBlue.getWindow()).setBackgroundDrawable((new ColorDrawable(Color.TRANSPARENT)));

            dialogBlue.setContentView(R.layout.dialog_bluetooth_list);
            // Not cancelable, so the dialog closes only through OK or Cancel, which are also the
            // only buttons that stop the refresh loop.
            dialogBlue.setCancelable(false);
            final ListView listView = (ListView) dialogBlue.findViewById(R.id.listview_dialog_blue);

            // Kept in the field so the device callbacks can dismiss it when the connection
            // succeeds or fails.
            dialogLoading = _dialogLoading;

            // 999 means no printer selected yet
            selectPosition = 999;

            // Bound to the calling thread's Looper, so refreshes run on the thread that opened the
            // dialog, and that thread must have a Looper.
            final Handler handler = new Handler();
            // Periodically refreshes the paired device list while the dialog is open
            final Runnable runnable = new Runnable() {
                public void run() {
                    System.out.println("refresh");
                    getBluetoothPairedList();
                    changeDeviceToName();
                    adapter.notifyDataSetChanged();
                    // Only on the first refresh, and only if a slip printer was saved, this
                    // selects row 0 and highlights the first visible child. changeDeviceToName
                    // always puts the Default Slip Printer entry in row 0 in that case.
                    if (checkFirst)
                        if (!SharedPrefer.getString(context, "SLIP_PRINT_SELECT").equals("")) {
                            selectPosition = 0;
                            listView.getChildAt(0).setBackgroundColor(context.getResources().getColor(R.color.colorGarduinPinkPrimary));
                            checkFirst = false;
                        }
                    // Reschedules itself, so the reload repeats every delay ms until OK or Cancel
                    // removes the callback.
                    handler.postDelayed(this, delay);
                }
            };

            final TextView textError = (TextView) dialogBlue.findViewById(R.id.textView_dialogbluetooth_error);
            textError.setVisibility(View.GONE);
            // The message stays hidden until OK is pressed with no row chosen.
            textError.setText("กรุณากดเลือกเครื่องปริ้นก่อนทำการตกลง");

            TextView textHeader = (TextView) dialogBlue.findViewById(R.id.textView_Header_bluetoothlist);
            textHeader.setText(header);

            // Passes listName by reference, so notifyDataSetChanged after changeDeviceToName is
            // enough to redraw.
            adapter = new BluetoothListAdapter(context, listName);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Remembers the last tapped row so its highlight can be cleared on the next tap.
                View oldView = null;
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectPosition = position;
                    checkFirst = false;
                    if (oldView != null)
                        oldView.setBackgroundColor(0);
                    view.setBackgroundColor(context.getResources().getColor(R.color.colorGarduinPinkPrimary));
                    oldView = view;
                }
            });

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Saves the row's printer name, without a default prefix, as the slip printer,
                    // which the next refresh shows as the first row. Returning false leaves the long
                    // press unconsumed.
                    SharedPrefer.saveString(context, "SLIP_PRINT_SELECT", listName.get(position).replaceFirst("^Default (Slip|Label) Printer : ", ""));
                    return false;
                }
            });

            // Fills the list once before showing, so rows appear without waiting for the first
            // delayed refresh.
            getBluetoothPairedList();
            changeDeviceToName();
            adapter.notifyDataSetChanged();

            Button btn_dialog_bluetooth_ok = (Button) dialogBlue.findViewById(R.id.button_dialog_bluetooth_ok);
            btn_dialog_bluetooth_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 999 check blocks OK until a row is chosen and shows the error text
                    // instead.
                    if (selectPosition != 999) {
                        dialogBlue.dismiss();
                        _dialogLoading.show();
                        // With rows ["Default Slip Printer : P1", "P1", "P2"] and row 0 chosen,
                        // the prefix is stripped and connectToName gets "P1".
                        bluetooth.connectToName(listName.get(selectPosition).replaceFirst("^Default (Slip|Label) Printer : ", ""));
                        // Stops the refresh right after the connect call; the connection outcome
                        // arrives later through the device callback.
                        handler.removeCallbacks(runnable);
                    } else {
                        textError.setVisibility(View.VISIBLE);
                    }
                }
            });

            Button btn_dialog_bluetooth_cancel = (Button) dialogBlue.findViewById(R.id.button_dialog_bluetooth_cancel);
            btn_dialog_bluetooth_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBlue.dismiss();
                    handler.removeCallbacks(runnable);
                }
            });

            dialogBlue.show();
            // The first refresh runs delay ms after the dialog shows.
            handler.postDelayed(runnable, delay);

        } catch (Exception e) {
            // Any setup failure is shown as a toast, and the method still returns this.
            e.printStackTrace();
            if (context != null) {
                Toast.makeText(context, getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        return this;
    }

    public boolean checkConnect() {
        return bluetooth.isConnected();
    }

    /**
     * The runnable reads delay each time it reschedules, so a change applies from the next refresh
     * even while the dialog is open.
     */
    public BluetoothManager setRefreshTimeFindBluetooth(int millis) {
        delay = millis;
        return this;
    }

    /**
     * Stores the paired devices in the list field as well as returning them; the name and address
     * builders depend on that field.
     */
    public List<BluetoothDevice> getBluetoothPairedList() {
        list = bluetooth.getPairedDevices();
        return list;
    }

    /**
     * Rebuilds listName: paired names in order, then the saved label and slip printers inserted at
     * index 0, slip last so it ends up first. Paired [A, B] with slip A and label B gives
     * ["Default Slip Printer : A", "Default Label Printer : B", "A", "B"], so a saved printer
     * appears twice.
     */
    private ArrayList<String> changeDeviceToName() {
        listName.clear();
        for (int i = 0; i < list.size(); i++) {
            listName.add(list.get(i).getName());
        }
        if (!SharedPrefer.getString(context, "LABEL_PRINT_SELECT").equals(""))
            listName.add(0, "Default Label Printer : " + SharedPrefer.getString(context, "LABEL_PRINT_SELECT"));
        if (!SharedPrefer.getString(context, "SLIP_PRINT_SELECT").equals(""))
            listName.add(0, "Default Slip Printer : " + SharedPrefer.getString(context, "SLIP_PRINT_SELECT"));
        return listName;
    }

    /**
     * Indexes match list, not listName, which is offset by up to two default rows.
     */
    public ArrayList<String> changeDeviceToAddress() {
        listAddress.clear();
        for (int i = 0; i < list.size(); i++) {
            listAddress.add(list.get(i).getAddress());
        }
        return listAddress;
    }

    /**
     * Bluetooth-state and discovery events are only printed. Every device event other than a
     * connection counts as failure: each dismisses the loading dialog if it is showing and calls
     * onSelectFail. dialogLoading and mListener are used without null checks, so both must be set
     * before events arrive.
     */
    public BluetoothManager setListener() {
        bluetooth.setBluetoothCallback(new BluetoothCallback() {
            @Override
            public void onBluetoothTurningOn() {
                System.out.println("onBluetoothTurningOn");
            }

            @Override
            public void onBluetoothOn() {
                System.out.println("onBluetoothOn");
            }

            @Override
            public void onBluetoothTurningOff() {
                System.out.println("onBluetoothTurningOff");
            }

            @Override
            public void onBluetoothOff() {
                System.out.println("onBluetoothOff");
            }

            @Override
            public void onUserDeniedActivation() {
                System.out.println("onUserDeniedActivation");
            }
        });
        bluetooth.setDiscoveryCallback(new DiscoveryCallback() {
            @Override
            public void onDiscoveryStarted() {
                System.out.println("onDiscoveryStarted");
            }

            @Override
            public void onDiscoveryFinished() {
                System.out.println("onDiscoveryFinished");
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                System.out.println("onDeviceFound");
            }

            @Override
            public void onDevicePaired(BluetoothDevice device) {
                System.out.println("onDevicePaired");
            }

            @Override
            public void onDeviceUnpaired(BluetoothDevice device) {
                System.out.println("onDeviceUnpaired");
            }

            @Override
            public void onError(String message) {
                System.out.println("onError");
            }
        });
        bluetooth.setDeviceCallback(new DeviceCallback() {
            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                System.out.println("onDeviceConnected");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectSuccess(bluetooth);
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice device, String message) {
                System.out.println("onDeviceDisconnected");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectFail();
            }

            @Override
            public void onMessage(String message) {
                System.out.println("onMessage");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectFail();
            }

            @Override
            public void onError(String message) {
                System.out.println("onError");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectFail();
            }

            @Override
            public void onConnectError(BluetoothDevice device, String message) {
                System.out.println("onConnectError");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectFail();
            }
        });
        return this;
    }

    /**
     * Enables the adapter only when it is off; returns this for chaining.
     */
    public BluetoothManager OpenBluetooth() {
        if (!bluetooth.isEnabled()) {
            bluetooth.enable();
        }
        return this;
    }

    /**
     * Toggles discovery: stops it if running, starts it if Bluetooth is on, and otherwise only
     * shows a toast.
     */
    private void discover(View view) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter.isDiscovering()) {

            mBluetoothAdapter.cancelDiscovery();

            if (context != null) {
                Toast.makeText(context, "Discovery stopped", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mBluetoothAdapter.isEnabled()) {
                adapter.clear();

                mBluetoothAdapter.startDiscovery();

                if (context != null) {
                    Toast.makeText(context, "Discovery started", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (context != null) {
                    Toast.makeText(context, "Bluetooth not on", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Registers the same device callback as setListener, without the Bluetooth-state and discovery
     * callbacks.
     */
    public void setBluetoothSelectListener() {
        bluetooth.setDeviceCallback(new DeviceCallback() {
            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                System.out.println("onDeviceConnected");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectSuccess(bluetooth);
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice device, String message) {
                System.out.println("onDeviceDisconnected");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectFail();
            }

            @Override
            public void onMessage(String message) {
                System.out.println("onMessage");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectFail();
            }

            @Override
            public void onError(String message) {
                System.out.println("onError");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectFail();
            }

            @Override
            public void onConnectError(BluetoothDevice device, String message) {
                System.out.println("onConnectError");
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
                mListener.onSelectFail();
            }
        });
    }

    /**
     * Passes the name unchanged, so it must be the bare device name without a Default prefix. The
     * result arrives through the device callback, which needs dialogLoading set.
     */
    public void connectByName(String _name) {
        bluetooth.connectToName(_name);
    }

    /**
     * onSelectSuccess receives this manager's Bluetooth instance. onSelectFail is called on
     * disconnect, message, error and connect error alike.
     */
    public interface BluetoothSelectCallback {
        void onSelectSuccess(Bluetooth bluetooth);

        void onSelectFail();
    }

    /**
     * Shows each listName string in one row. getItem returns the position and getItemId is always
     * 0, so neither identifies a device.
     */
    public class BluetoothListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> strName = new ArrayList<>();
        private Typeface font;

        BluetoothListAdapter(Context context, ArrayList<String> name) {
            mContext = context;
            strName = name;
        }

        @Override
        public int getCount() {
            return strName.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates only when no recycled row is given; the text is set every time so reused
            // rows show the right name.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.adapter_bluetooth_list, parent, false);
            }

            Fonts fonts = new Fonts(mContext);
            font = fonts.getFontContent();

            TextView textView = (TextView) convertView.findViewById(R.id.textView_adapter_bluetoothlist);
            textView.setText(strName.get(i));

            return convertView;
        }
    }
}
