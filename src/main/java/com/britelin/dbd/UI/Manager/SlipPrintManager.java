/*
 * Builds printouts for a Bluetooth printer by sending strings and command constants through
 * PrinterBluetoothManager.Send, one call per fragment, so each printed line is the result of the
 * order of those calls. The static methods print a sales receipt, a card sign slip, a refund slip
 * and a settlement list from JSON inputs. They catch JSON errors, print the stack trace and go on,
 * so later sections still print. The instance methods print daily summary reports: each one first
 * calls the shared private header routine, then a bold underlined heading and one row per JSON
 * object, and passes any exception to its caller. The code sends an alignment command before each
 * block and relies on it applying to the text sent after it.
 */
package com.britelin.dbd.UI.Manager;

import com.britelin.dbd.Constants.POSType;
import com.britelin.dbd.PriceFormat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlipPrintManager {

    /**
     * Carriage return plus line feed ends a printed line. A fragment sent without it is followed
     * directly by the next fragment, as where a left-aligned label is followed by a right-aligned
     * value.
     */
    static String enterLine = "\r\n";

    /**
     * Prints a sales receipt: header, item lines, an optional customer block, the total, one row
     * per payment (plus change), then the footer. orderMode, printArray and payments must be non-null.
     * Only telNo and customerData have null handling here.
     */
    public static void slipPrinter(PrinterBluetoothManager printer, String VAT, String shopName, String shopAddress, String shopCode, String telNo,
                                   String taxId,String branchName,String posNo, String posTxnDate,String posTxnTime , String smanId, String tableName,
                                   String guestChkNumber, JSONArray printArray, String totalPrice, JSONArray payments, String orderMode,
                                   JSONObject customerData){


        // Two line ends feed blank paper before the centered shop header.
        printer.Send(enterLine);
        printer.Send(enterLine);
                printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send(shopName + enterLine);

                // A null telNo still prints the "Tel." label with nothing after it, so the header
                // has the same number of lines either way.
                if (telNo != null) {
                    printer.Send("Tel." + telNo + enterLine);
                } else {
                    printer.Send("Tel." + enterLine);
                }

                printer.Send("ใบรับเงิน" + enterLine);


                printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                printer.Send(posTxnDate + "  " + posTxnTime + enterLine);
                // The guest check number is passed through PriceFormat.setGuestChkFormat, the same
                // helper the terminal id and the daily bill rows use.
                printer.Send("บิลเลขที่ " + PriceFormat.setGuestChkFormat(guestChkNumber) + enterLine);
                printer.Send("พนักงานขาย " + smanId + enterLine);


                printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
                printer.Send("-------------------------" + enterLine);

                /** รายการสินค้า */
                for (int i = 0; i < printArray.length(); i++) {
                    // Each item has its own try block. A missing or mistyped key stops only that
                    // item's remaining lines; lines already sent for it stay on paper, and the
                    // loop goes on to the next item.
                    try {

                        // Booking-service items get their order document number above the name and
                        // a delivery-date line plus a blank line below it. Other pos_type values
                        // get only the name and price lines.
                        if (printArray.getJSONObject(i).getLong("pos_type") == POSType.ORDER_BOOKING_SERVICE) {
                            printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                            printer.Send("เลขคำสั่งซื้อ " + printArray.getJSONObject(i).getString("os_doc_no") + enterLine);
                        }


                        // Quantities above one use two lines: the name on the left, then a
                        // right-aligned line of quantity, "@", unit price and line total. For
                        // example, qty 3, b_price 20 and price_show 60 give a second line built
                        // from 3, 20 and 60 in that order. qty is read as an int for the test but
                        // as a string for printing.
                        if (printArray.getJSONObject(i).getInt("qty") > 1) {
                            printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                            printer.Send(printArray.getJSONObject(i).getString("item_name") + enterLine);
                            printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
                            printer.Send(PriceFormat.setNumberFormat(printArray.getJSONObject(i).getString("qty")) + "@" + PriceFormat.setPriceFormat(printArray.getJSONObject(i).getString("b_price")) + "      ฿" + PriceFormat.setPriceFormat(printArray.getJSONObject(i).getString("price_show")) + enterLine);


                        } else {
                            // A quantity of one, zero or below prints the name and the ฿ total
                            // together on one line through Print2Text, with no unit price.
                            printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                            printer.Send(setPrint2Colume.Print2Text(printArray.getJSONObject(i).getString("item_name"), "฿" + PriceFormat.setPriceFormat(printArray.getJSONObject(i).getString("price_show"))) + enterLine);

                        }


                        if (printArray.getJSONObject(i).getLong("pos_type") == POSType.ORDER_BOOKING_SERVICE) {
                            printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
                            printer.Send("จัดส่งสินค้าภายในวันที่ " + printArray.getJSONObject(i).getString("os_dv_date") + enterLine);

                            printer.Send(enterLine);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
                printer.Send("-------------------------" + enterLine);




                try {

                    // The customer block prints only when orderMode is exactly "3" and customerData is
                    // present. A missing name, address or postcode key stops the block part-way.
                    // The rest of the receipt still prints.
                    if (orderMode.equals("3") && customerData != null) {

                        // A missing cust_fname or cust_lname throws before anything after the
                        // heading is sent, leaving only the heading printed.
                        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                        printer.Send("ชื่อผู้สั่งจอง" + enterLine);
                        printer.Send(customerData.getString("cust_fname") + "   " + customerData.getString("cust_lname") + enterLine);
                        printer.Send(customerData.getString("cust_addr1") + " " + customerData.getString("cust_postcode") + enterLine);

                        // The mobile line needs three checks: the key must exist, must not be JSON
                        // null and must not be blank after trimming. The other customer fields
                        // have no such checks.
                        if (customerData.has("cust_mobile") && !customerData.isNull("cust_mobile") && customerData.getString("cust_mobile").trim().length() > 0)
                            printer.Send("โทรศัพท์ " + customerData.getString("cust_mobile") + enterLine);

                        printer.Send(enterLine);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }


                printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                // Print2Text takes a left text and a right text: here the fixed label and the
                // ฿-prefixed total.
                printer.Send(setPrint2Colume.Print2Text("รวมทั้งสิ้น", "฿" + PriceFormat.setPriceFormat(totalPrice) + ""));





                // Each payment has its own try block, so a bad entry is skipped and later payments
                // still print.
                for(int i=0; i<payments.length(); i++) {
                    try {
                        // Defaults for absent keys: an empty name, a paid amount of 0.0 and "0.0"
                        // as the change text.
                        String paymentName = "";
                        String changeText = "";
                        String Change = "0.0";
                        Double paidAmount = 0.0;

                        // py_name takes priority over remark. With neither key, the payment row
                        // prints with an empty left label.
                        if(payments.getJSONObject(i).has("py_name")){
                            paymentName = payments.getJSONObject(i).getString("py_name");
                        }else if(payments.getJSONObject(i).has("remark")){
                            paymentName = payments.getJSONObject(i).getString("remark");
                        }

                        if(payments.getJSONObject(i).has("amount")){
                            payments.getJSONObject(i).getString("amount");
                            // getDouble accepts a JSON number or numeric string. A value that
                            // cannot be parsed throws, and the whole payment is skipped.
                            paidAmount = payments.getJSONObject(i).getDouble("amount");
                        }

                        // the printed paid amount includes the change given back
                        if(payments.getJSONObject(i).has("change") && !payments.getJSONObject(i).isNull("change")){
                            // Change of exactly 0.0 counts as none: no label, no addition and no
                            // change row. Example: amount 80 and change 20 print a payment row
                            // built from 100.0 and a change row built from the string "20".
                            if(payments.getJSONObject(i).getDouble("change") != 0.0){
                                changeText = "เงินทอน";
                                Change = payments.getJSONObject(i).getString("change");
                                paidAmount += payments.getJSONObject(i).getDouble("change");
                            }
                        }

                        // paidAmount goes through Double.toString before PriceFormat, so an amount
                        // of 100 reaches the formatter as "100.0".
                        printer.Send(setPrint2Colume.Print2Text(paymentName,"฿" + PriceFormat.setPriceFormat(paidAmount.toString())) + "");

                        // This repeats the test above, so the change row appears exactly when the
                        // change was added to paidAmount.
                        if(payments.getJSONObject(i).has("change") && !payments.getJSONObject(i).isNull("change")){
                            if (payments.getJSONObject(i).getDouble("change") != 0.0)
                                printer.Send(setPrint2Colume.Print2Text(changeText,"฿" + PriceFormat.setPriceFormat(Change)) + "");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }





                // The footer is centered: two blank lines, the thank-you line, then two more blank
                // lines to feed the slip out.
                printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
                printer.Send(enterLine);
                printer.Send(enterLine);


                printer.Send("ขอบคุณที่ใช้บริการ" + enterLine);
                printer.Send(enterLine);
                printer.Send(enterLine);

    }

    /**
     * Prints a card payment slip: merchant name, terminal and merchant ids, the payment name from
     * slip, card number, date and time, and a right-aligned total, followed by a signature line
     * and a centered no-refund notice. The terminal id goes through setGuestChkFormat, as bill
     * numbers do.
     */
    public static void printSignSlip(PrinterBluetoothManager printer,
           String head1, String merchantName, String alipayName, String merchatId, String walletName, String paymentType, String slipNo,
           String walletPhoneNo, String date, String time, String terminalId2, String refNo, String terminalId, String amount, String cardNo, JSONObject slip){


        printer.Send(enterLine);
        printer.Send(enterLine);
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send(merchantName + enterLine);

        printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send("-------------------------" + enterLine);

        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
        printer.Send("TID# " + PriceFormat.setGuestChkFormat(terminalId) + enterLine);
        printer.Send("MER# " + merchatId + enterLine);
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send("#########################" + enterLine);

            // If slip has no py_name, getString throws before the card number, date, time and
            // total are sent. The signature footer below still prints.
            try {

                printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                printer.Send(slip.getString("py_name") + enterLine);
                printer.Send(cardNo + enterLine);

                printer.Send(date + "  " + time + enterLine);

                printer.Send(enterLine);
                printer.Send("TOTAL " + enterLine);
                printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
                printer.Send("฿" + PriceFormat.setPriceFormat(amount) + enterLine);

                } catch (JSONException e) {
                    e.printStackTrace();

                }

        printer.Send(enterLine);
        printer.Send(enterLine);
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
        printer.Send("SIGN X_________________________" + enterLine);
        printer.Send(enterLine);
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send("*** NO REFUND ***"+ enterLine);
        printer.Send(enterLine);

    }

    /**
     * Prints the same layout as printSignSlip, but with a fixed refund title in place of the
     * merchant name, and it ends at the signature line with no notice below it.
     */
    public static void printRefundSlip(PrinterBluetoothManager printer,
                                   String head1, String merchantName, String alipayName, String merchatId, String walletName, String paymentType, String slipNo,
                                   String walletPhoneNo, String date, String time, String terminalId2, String refNo, String terminalId, String amount, String cardNo, JSONObject slip){


        printer.Send(enterLine);
        printer.Send(enterLine);
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send("Refund Slip" + enterLine);

        printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send("-------------------------" + enterLine);

        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
        printer.Send("TID# " + PriceFormat.setGuestChkFormat(terminalId) + enterLine);
        printer.Send("MER# " + merchatId + enterLine);
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send("#########################" + enterLine);

        // A missing py_name skips the card number, date, time and total, leaving the header
        // followed directly by the signature line.
        try {

            printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
            printer.Send(slip.getString("py_name") + enterLine);
            printer.Send(cardNo + enterLine);

            printer.Send(date + "  " + time + enterLine);

            printer.Send(enterLine);
            printer.Send("TOTAL " + enterLine);
            printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
            printer.Send("฿" + PriceFormat.setPriceFormat(amount) + enterLine);

        } catch (JSONException e) {
            e.printStackTrace();

        }

        printer.Send(enterLine);
        printer.Send(enterLine);
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
        printer.Send("SIGN X_________________________" + enterLine);

    }

    /**
     * Prints a settlement list: shop and date rows, one entry per element of result's DATA.ARRAY,
     * then totalCount and totalAmount exactly as given, with no PriceFormat applied.
     */
    public static void printCreditCardSettlement(PrinterBluetoothManager printer,
           String shop, String date, String totalCount, String totalAmount,
           JSONObject result){

        printer.Send(enterLine);
        printer.Send(enterLine);

        // ชื่อร้าน
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
        // The label has no line end, so the value sent after the right-align command goes out on
        // the same printed line.
        printer.Send("ชื่อร้าน");
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
        printer.Send(shop + enterLine);

        // วันที่เรียกดูรายงาน
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
        printer.Send("วันที่เรียกดูรายงาน");
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
        printer.Send(date + enterLine);

        printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
        printer.Send("-------------------------" + enterLine);
        printer.Send(enterLine);

        // Any Exception is caught here, so a missing DATA or ARRAY, or a bad entry, stops the list
        // at that point. The totals below still print.
        try {
            JSONArray data = result.getJSONObject("DATA").getJSONArray("ARRAY");
            for(int i=0; i<data.length(); i++) {
                JSONObject dt = data.getJSONObject(i);
                // รหัสสินค้า
                printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                printer.Send(dt.getString("item_id") + enterLine);
                //จำนวน (@ราคา)
                printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
                // sum_qty is printed raw while price_show is formatted. For example, sum_qty "3"
                // and price_show "10" give a left part starting "3(@", with the formatted sum_amt
                // and " บาท" on the right.
                printer.Send(dt.getString("sum_qty") + "(@" + PriceFormat.setPriceFormat(dt.getString("price_show")) + ")");
                printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
                printer.Send(PriceFormat.setPriceFormat(dt.getString("sum_amt")) + " บาท" + enterLine);
            }
            printer.Send(enterLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
        printer.Send(enterLine);
        printer.Send(enterLine);
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
        printer.Send("จำนวนรวม");
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
        printer.Send(totalCount + enterLine);

        printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
        printer.Send("ยอดรวม");
        printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
        printer.Send(totalAmount + enterLine);

        printer.Send(enterLine);
    }

    /**
     * Prints a daily sales summary: the shared header, a heading of bill number and amount, one
     * row per object of formatted guest_chk_no and total as given, then reportNameValue
     * right-aligned as the total. A missing key throws out of the method after earlier rows have
     * printed.
     */
    public void printOrderByDay(PrinterBluetoothManager printer, String head1, String merchantName, String printTime, ArrayList<JSONObject> column, String reportNameValue) throws Exception {
        try {
            setHeaderReportSummaryByDay(printer, "รายงานสรุปการขาย", head1, merchantName, printTime);

            // Bold and underline are on only for the heading and are switched off before the rows.
            printer.Send(PrinterBluetoothManager.CMD_Blod_ON);
            printer.Send(PrinterBluetoothManager.CMD_UNDERLINE_ON_2);
            printer.Send(setPrint2Colume.Print2Text("หมายเลขบิล", "จำนวนเงิน"));
            printer.Send(PrinterBluetoothManager.CMD_UNDERLINE_OFF);
            printer.Send(PrinterBluetoothManager.CMD_BLOD_OFF);
            printer.Send(enterLine);

            for (int i = 0; i < column.size(); i++) {
                printer.Send(setPrint2Colume.Print2Text(PriceFormat.setGuestChkFormat(column.get(i).getString("guest_chk_no")), column.get(i).getString("total")));
                printer.Send(enterLine);
            }

            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
            printer.Send("รวมรายได้ " + reportNameValue + enterLine);
            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_NEWLINE);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same flow as printOrderByDay, with payment_type and total per row and reportNameValue as the
     * payment total line.
     */
    public void printOrderPaymentTypeByDay(PrinterBluetoothManager printer, String head1, String merchantName, String printTime, ArrayList<JSONObject> column, String reportNameValue) throws Exception {
        try {
            setHeaderReportSummaryByDay(printer, "รายงานสรุปการรับชำระ", head1, merchantName, printTime);

            printer.Send(PrinterBluetoothManager.CMD_Blod_ON);
            printer.Send(PrinterBluetoothManager.CMD_UNDERLINE_ON_1);
            printer.Send(setPrint2Colume.Print2Text("ประเภทการรับชำระ", "จำนวนเงิน"));
            printer.Send(PrinterBluetoothManager.CMD_UNDERLINE_OFF);
            printer.Send(PrinterBluetoothManager.CMD_BLOD_OFF);
            printer.Send(enterLine);

            for (int i = 0; i < column.size(); i++) {
                printer.Send(setPrint2Colume.Print2Text(column.get(i).getString("payment_type"), column.get(i).getString("total")));
                printer.Send(enterLine);
            }

            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
            printer.Send("รวมรายการรับชำระ " + reportNameValue + enterLine);
            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_NEWLINE);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same flow as the other daily reports, listing item_name against qty as given. There is no
     * total line: the rows end with a blank line and a newline command.
     */
    public void printStockItemByDay(PrinterBluetoothManager printer, String head1, String merchantName, String printTime, ArrayList<JSONObject> column) throws Exception {
        try {
            setHeaderReportSummaryByDay(printer, "รายงานสรุปการตัดสินค้าประจำวัน", head1, merchantName, printTime);

            printer.Send(PrinterBluetoothManager.CMD_Blod_ON);
            printer.Send(PrinterBluetoothManager.CMD_UNDERLINE_ON_1);
            printer.Send(setPrint2Colume.Print2Text("รายการสินค้า", "จำนวน"));
            printer.Send(PrinterBluetoothManager.CMD_UNDERLINE_OFF);
            printer.Send(PrinterBluetoothManager.CMD_BLOD_OFF);
            printer.Send(enterLine);

            for (int i = 0; i < column.size(); i++) {
                printer.Send(setPrint2Colume.Print2Text(column.get(i).getString("item_name"), column.get(i).getString("qty")));
                printer.Send(enterLine);
            }

            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_NEWLINE);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same flow as printOrderByDay for bookings, pairing os_doc_no with price_show per row,
     * followed by the booking income total taken from reportNameValue.
     */
    public void printRevenueOrderSummary(PrinterBluetoothManager printer, String head1, String merchantName, String printTime, ArrayList<JSONObject> column, String reportNameValue) throws Exception {
        try {
            setHeaderReportSummaryByDay(printer, "รายงานสรุปการสั่งจอง", head1, merchantName, printTime);

            printer.Send(PrinterBluetoothManager.CMD_Blod_ON);
            printer.Send(PrinterBluetoothManager.CMD_UNDERLINE_ON_1);
            printer.Send(setPrint2Colume.Print2Text("เลขที่สั่งจอง", "จำนวน"));
            printer.Send(PrinterBluetoothManager.CMD_UNDERLINE_OFF);
            printer.Send(PrinterBluetoothManager.CMD_BLOD_OFF);
            printer.Send(enterLine);

            for (int i = 0; i < column.size(); i++) {
                printer.Send(setPrint2Colume.Print2Text(column.get(i).getString("os_doc_no"), column.get(i).getString("price_show")));
                printer.Send(enterLine);
            }

            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_ALIGN_RIGHT);
            printer.Send("รวมรายได้จากการสั่งจอง " + reportNameValue + enterLine);
            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_NEWLINE);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Prints the shared report header: a centered title from head0, then in bold the shop name
     * from head1 and a two-column line of merchantName and printTime, then a centered divider.
     * Each of the four report methods calls it before its own heading.
     */
    private void setHeaderReportSummaryByDay(PrinterBluetoothManager printer, String head0, String head1, String merchantName, String printTime) {
        try {
            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
            printer.Send(head0 + enterLine);
            printer.Send(PrinterBluetoothManager.CMD_Blod_ON);
            printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);
            printer.Send("ชื่อร้านค้า : " + head1 + enterLine);
            printer.Send(PrinterBluetoothManager.CMD_ALIGN_LEFT);

            printer.Send(setPrint2Colume.Print2Text("รหัสร้านค้า : " + merchantName, "วันที่ : " + printTime));
            printer.Send(enterLine);
            printer.Send(PrinterBluetoothManager.CMD_BLOD_OFF);

            printer.Send(PrinterBluetoothManager.CMD_ALIGN_MIDDLE);
            printer.Send("---------------------------" + enterLine);
        } catch (Exception e) {
            // Only unchecked exceptions can reach this catch, so Java allows the rethrow without a
            // throws clause.
            throw e;
        }
    }

}
