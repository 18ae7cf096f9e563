/*
 * Routes order-booking calls for one outlet to static BookingOrderLogic methods, each given a
 * writable database opened from the helper. Grouping by salesperson id and the per-salesperson
 * detail both key on outletId and bookingdate, and the settlement update adds spId. A separate
 * lookup keys on os_doc_no.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Booking.BookingOrderLogic;

import org.json.JSONObject;

public class OrderBookingManager {
    public JSONObject OrderBookingGroupbySP(int outletId, String bookingdate, SQLiteOpenHelper sq_helper) {
        JSONObject obj = BookingOrderLogic.OrderBookingGroupbySP(outletId, bookingdate, sq_helper.getWritableDatabase());
        return obj;
    }

    public JSONObject OrderBookingDetail(int outletId, String bookingdate, int spId, SQLiteOpenHelper sq_helper) {
        JSONObject obj = BookingOrderLogic.OrderBookingDetail(outletId, bookingdate, spId, sq_helper.getWritableDatabase());
        return obj;
    }

    public JSONObject UpdateOSSettlement(int outletId, String bookingdate, int spId, SQLiteOpenHelper sq_helper) {
        JSONObject obj = BookingOrderLogic.UpdateOSSettlement(outletId, bookingdate, spId, sq_helper.getWritableDatabase());
        return obj;
    }

    /**
     * Looks up by os_doc_no instead of a booking date; like the other three, it returns the
     * logic's JSONObject unchanged.
     */
    public JSONObject OrderBookingGetInfo(int outletId, String os_doc_no, SQLiteOpenHelper sq_helper) {
        JSONObject obj = BookingOrderLogic.OrderBookingGetInfo(outletId, os_doc_no, sq_helper.getWritableDatabase());
        return obj;
    }

}
