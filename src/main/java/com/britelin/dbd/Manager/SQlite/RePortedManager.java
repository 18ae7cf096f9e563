package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.RePortedLogic;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.SlipPrintManager;

import org.json.JSONObject;

/**
 * Forwards report queries to RePortedLogic. PATTERN and Date are passed through unchanged, so
 * RePortedLogic sets their meaning and format.
 */
public class RePortedManager {

    public JSONObject SumRetailSale(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.SumRetailSale(PATTERN, Date, openHelper.getReadableDatabase());
    }

    public JSONObject SumCreditCardSettlement(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.SumCreditCardSettlement(PATTERN, Date, openHelper.getReadableDatabase());
    }

    public JSONObject SumPaymentSettlement(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.SumPaymentSettlement(PATTERN, Date, openHelper.getReadableDatabase());
    }

    public JSONObject SummaryOrderItemReport(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.SummaryOrderItemReport(PATTERN, Date, openHelper.getReadableDatabase());
    }

    /**
     * Unlike the static report calls above, this makes a new RePortedLogic instance per call, so
     * this class keeps nothing between calls.
     */
    public JSONObject SummaryOrderReport(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().SumOrderReport(PATTERN, Date, openHelper.getReadableDatabase());
    }

    public JSONObject CIDPaymentReport(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.CIDPaymentReport(PATTERN, Date, openHelper.getReadableDatabase());
    }

    public JSONObject QRPaymentReport(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.QRPaymentReport(PATTERN, Date, openHelper.getReadableDatabase());
    }

    public JSONObject MobilePaymentReport(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.MobilePaymentReport(PATTERN, Date, openHelper.getReadableDatabase());
    }

    public JSONObject CashPaymentReport(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.CashPaymentReport(PATTERN, Date, openHelper.getReadableDatabase());
    }

    public JSONObject CashPaymentReportDetail(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return RePortedLogic.CashPaymentReportDetail(PATTERN, Date, openHelper.getReadableDatabase());
    }

    /**
     * SLIP_NO goes before AMT in the print call, the reverse of this method's parameter order.
     * Concatenating with "" turns a null argument into the text "null".
     */
    public void reportSlipPrinter(CenterParam CenterParam, String QTY_M, String QTY_D, String AMT, String SLIP_NO, JSONObject OBJ) {
        SlipPrintManager.printCreditCardSettlement(CenterParam.printerBluetoothManagerSlip, "" + QTY_M, "" + QTY_D, "" + SLIP_NO, "" + AMT, OBJ);
    }

    /**
     * Uses the same credit card settlement layout and Bluetooth slip printer as reportSlipPrinter.
     */
    public void reportRetailSlipPrinter(CenterParam CenterParam, String QTY_M, String QTY_D, String AMT, String SLIP_NO, JSONObject OBJ) {
        SlipPrintManager.printCreditCardSettlement(CenterParam.printerBluetoothManagerSlip, "" + QTY_M, "" + QTY_D, "" + SLIP_NO, "" + AMT, OBJ);
    }

    /**
     * This report and the stock, revenue and address reports below take a writable handle from the
     * helper.
     */
    public JSONObject ReportOrderItem(int PATTERN, String Date, int TYPE, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().GetOrderItemReport(PATTERN, Date, TYPE, openHelper.getWritableDatabase());
    }

    public JSONObject ReportStockItemByDay(int PATTERN, String Date, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().GetStockItemByDayReport(PATTERN, Date, openHelper.getWritableDatabase());
    }

    public JSONObject SummaryOrderBypaymentTypeReport(String Date, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().SumByPaymentOrderReport(Date, openHelper.getReadableDatabase());
    }

    public JSONObject SumItemByChkQty(String Date, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().SumItemByChkQty(Date, openHelper.getReadableDatabase());
    }

    /**
     * The range bounds go through unchanged and unvalidated, so a FROM_DATE later than END_DATE is
     * not caught here.
     */
    public JSONObject SumItemRevenueOrderByDay(String FROM_DATE, String END_DATE, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().SumItemRevenueOrderByDay(FROM_DATE, END_DATE, openHelper.getWritableDatabase());
    }

    public JSONObject GetRevenueAddrInfo(String FROM_DATE, String END_DATE, String ADDR, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().GetRevenueAddrInfo(FROM_DATE, END_DATE, ADDR, openHelper.getWritableDatabase());
    }
}
