/*
 * Serves report queries and slip printing. Each query method opens a database handle from the
 * given SQLiteOpenHelper, forwards its arguments to RePortedLogic and returns the JSONObject that
 * call builds. The two print methods turn their text arguments into strings and pass them to
 * SlipPrintManager. No state is kept, so the methods can be called in any order.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.RePortedLogic;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.SlipPrintManager;

import org.json.JSONObject;

/**
 * Forwards report queries to RePortedLogic. The outlet id and order date are passed through
 * unchanged, so RePortedLogic sets their format.
 */
public class RePortedManager {

    /**
     * Static call on RePortedLogic with a readable handle. The sum, CID, QR, mobile and cash
     * methods below follow the same shape and change only the target method.
     */
    public JSONObject SumRetailSale(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.SumRetailSale(outletId, orderDate, openHelper.getReadableDatabase());
    }

    public JSONObject SumCreditCardSettlement(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.SumCreditCardSettlement(outletId, orderDate, openHelper.getReadableDatabase());
    }

    public JSONObject SumPaymentSettlement(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.SumPaymentSettlement(outletId, orderDate, openHelper.getReadableDatabase());
    }

    public JSONObject SummaryOrderItemReport(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.SummaryOrderItemReport(outletId, orderDate, openHelper.getReadableDatabase());
    }

    /**
     * Unlike the static forwards around it, this creates a new RePortedLogic for each call and
     * calls an instance method whose name differs from this one.
     */
    public JSONObject SummaryOrderReport(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().SumOrderReport(outletId, orderDate, openHelper.getReadableDatabase());
    }

    public JSONObject CIDPaymentReport(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.CIDPaymentReport(outletId, orderDate, openHelper.getReadableDatabase());
    }

    public JSONObject QRPaymentReport(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.QRPaymentReport(outletId, orderDate, openHelper.getReadableDatabase());
    }

    public JSONObject MobilePaymentReport(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.MobilePaymentReport(outletId, orderDate, openHelper.getReadableDatabase());
    }

    public JSONObject CashPaymentReport(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.CashPaymentReport(outletId, orderDate, openHelper.getReadableDatabase());
    }

    public JSONObject CashPaymentReportDetail(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return RePortedLogic.CashPaymentReportDetail(outletId, orderDate, openHelper.getReadableDatabase());
    }

    /**
     * QTY goes before AMT in the print call, the reverse of this method's parameter order.
     * Concatenating with "" turns a null argument into the text "null".
     */
    public void reportSlipPrinter(CenterParam CenterParam, String SHOP_NAME, String DATE, String AMT, String QTY, JSONObject OBJ) {
        // Prints through the Bluetooth slip printer held in CenterParam, so CenterParam itself
        // must not be null because its printer field is read here.
        SlipPrintManager.printCreditCardSettlement(CenterParam.printerBluetoothManagerSlip, "" + SHOP_NAME, "" + DATE, "" + QTY, "" + AMT, OBJ);
    }

    /**
     * Makes the same printCreditCardSettlement call as reportSlipPrinter, again with QTY before
     * AMT, so the two methods produce an identical call for the same arguments.
     */
    public void reportRetailSlipPrinter(CenterParam CenterParam, String SHOP_NAME, String DATE, String AMT, String QTY, JSONObject OBJ) {
        SlipPrintManager.printCreditCardSettlement(CenterParam.printerBluetoothManagerSlip, "" + SHOP_NAME, "" + DATE, "" + QTY, "" + AMT, OBJ);
    }

    /**
     * Takes a writable handle, as do the stock, revenue and address methods below. It adds an
     * order id to the outlet and date filter.
     */
    public JSONObject ReportOrderItem(int outletId, String orderDate, int orderId, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().GetOrderItemReport(outletId, orderDate, orderId, openHelper.getWritableDatabase());
    }

    public JSONObject ReportStockItemByDay(int outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().GetStockItemByDayReport(outletId, orderDate, openHelper.getWritableDatabase());
    }

    /**
     * The query string goes to RePortedLogic as given, so the caller composes it. No outlet id or
     * date is added here.
     */
    public JSONObject SummaryOrderBypaymentTypeReport(String query, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().SumByPaymentOrderReport(query, openHelper.getReadableDatabase());
    }

    public JSONObject SumItemByChkQty(String query, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().SumItemByChkQty(query, openHelper.getReadableDatabase());
    }

    /**
     * The outlet id and order date go through unchanged and unvalidated.
     */
    public JSONObject SumItemRevenueOrderByDay(String outletId, String orderDate, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().SumItemRevenueOrderByDay(outletId, orderDate, openHelper.getWritableDatabase());
    }

    /**
     * Passes the outlet id, order id and document number as strings, unlike the int outlet id of
     * the earlier report methods.
     */
    public JSONObject GetRevenueAddrInfo(String outletId, String orderId, String osDocNo, SQLiteOpenHelper openHelper) {
        return new RePortedLogic().GetRevenueAddrInfo(outletId, orderId, osDocNo, openHelper.getWritableDatabase());
    }
}
