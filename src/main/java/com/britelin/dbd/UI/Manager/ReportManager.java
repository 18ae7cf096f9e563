/*
 * Runs the print-or-skip flow for a summary report and shares one Bluetooth printer setup through
 * CenterParam. Construction reuses the stored BluetoothManager when this class owns it and a
 * device is set; otherwise it creates and registers a new one. printSummarySale asks through
 * PrinterBluetoothManager's dialog. A yes leads to setPrinter, which shows the printer list or
 * reconnects by name; a no reports onSuccess(false). A successful selection stores the Bluetooth
 * and a slip PrinterBluetoothManager in the shared data. A failed selection clears the device,
 * rebuilds the manager and asks again.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import me.aflak.bluetooth.Bluetooth;

public class ReportManager {
    //Interface
    private CallBackReportManager mStrListener;
    public interface CallBackReportManager {
        void onSuccess(Boolean status);
    }
    /**
     * Must be set before the user can decline in printSummarySale, because that path calls the
     * listener directly.
     */
    public void setOnReportManagerListener(CallBackReportManager listener) {
        mStrListener = listener;
    }

    private BluetoothManager bluetoothManager;
    private final Context mContext;
    private final Activity mActivity;
    private final CenterParam mShareData;
    private DialogPopup dialogPopup;

    public ReportManager(Context context, Activity activity, CenterParam shareData) {
        mContext = context;
        mActivity = activity;
        mShareData = shareData;
        dialogPopup = new DialogPopup(mContext, mActivity);
        setBluetooth();
    }

    public void printSummarySale(String header, String detail) {
        // On a device whose model is "n5", in any letter case, nothing happens and the listener is
        // never called.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            // Built without a Bluetooth connection, so it serves only the dialog and cannot send
            // data.
            PrinterBluetoothManager printerBluetoothManager = new PrinterBluetoothManager();
            printerBluetoothManager.setCallBackDialogPrinter(new PrinterBluetoothManager.CallBackDialogPrinter() {
                @Override
                public void onPrinter(Boolean print) {
                    if(print) {
                        setPrinter();
                    } else {
                        mStrListener.onSuccess(print);
                    }
                }
            });
            printerBluetoothManager.dialogPrinterChoice(mContext, header, detail);
        }
    }

    private void setBluetooth() {
        // Reuse needs both a stored device and an owner name equal to this class's name.
        // bluetoothPageClass is compared with equals, so it must be non-null whenever bluetooth is
        // set.
        if (mShareData.bluetooth != null && mShareData.bluetoothPageClass.equals(ReportManager.this.getClass().getName())) {
            bluetoothManager = mShareData.bluetoothManager;
        } else {
            bluetoothManager = new BluetoothManager(mContext);
            bluetoothManager.StartBluetooth();
            bluetoothManager.OpenBluetooth();
            bluetoothManager.getBluetoothPairedList();
            mShareData.bluetoothManager = bluetoothManager;
            mShareData.bluetoothPageClass = ReportManager.this.getClass().getName();
        }
    }

    private void setPrinter() {
        bluetoothManager.setBluetoothSelectListener();
        bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
            @Override
            public void onSelectSuccess(Bluetooth bluetooth) {
                mShareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                mShareData.bluetooth = bluetooth;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            @Override
            public void onSelectFail() {
                mShareData.bluetooth = null;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bluetoothManager != null)
                            bluetoothManager.StopBluetooth();
                        // Rebuilding and calling setPrinter again repeats the selection for as
                        // long as it keeps failing.
                        setBluetooth();
                        setPrinter();
                    }
                });
            }
        });
        // With no stored device, or no live connection, the printer list is shown with a progress
        // dialog. Otherwise it reconnects to the stored device by name.
        if (mShareData.bluetooth == null || !bluetoothManager.checkConnect()) {
            bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน", dialogPopup.CustomProgress());
        } else {
            bluetoothManager.connectByName(mShareData.bluetooth.getSocket().getRemoteDevice().getName());
        }
    }

}
