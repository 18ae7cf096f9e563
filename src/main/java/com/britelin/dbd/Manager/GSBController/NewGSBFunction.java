/*
 * Assembles a signed, URL-encoded form body for a payment gateway request. Fluent setters fill the
 * fields, and setInvoiceNo appends the current epoch second to the given prefix. getFormData first
 * requires the gateway ID, invoice, description, amount, currency and all five user-defined values
 * to be non-empty. It then signs those ten values with HMAC-SHA1, keyed by secretKey, over their
 * sorted concatenation and appends the upper-case hex digest as hashValue. The last body built is
 * kept for getStringFormData.
 */
package com.britelin.dbd.Manager.GSBController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class NewGSBFunction {

    /**
     * Indexed by a 4-bit value, so each byte maps to two characters.
     */
    private static final char HEX_CHARS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private String paymentGatewayId;
    private String Nonsecure;
    private String secretKey;
    private String FormData;
    private String invoiceNo;
    private String productDesc;
    private String amount;
    private String currencyCode = "764";
    /**
     * These non-empty defaults let the required-field check pass even when no user-defined setter
     * is called; setting any of them to null or "" makes getFormData return null.
     */
    private String userDefined1 = "User Defined 1";
    private String userDefined2 = "User Defined 2";
    private String userDefined3 = "User Defined 3";
    private String userDefined4 = "User Defined 4";
    private String userDefined5 = "User Defined 5";


    public NewGSBFunction setPaymentGatewayId(String paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
        return this;
    }

    public NewGSBFunction setInvoiceNo(String invoiceNo) {
        // The stored value is the argument plus a timestamp: "INV" becomes "INV1234567" when the
        // clock reads 1234567890 ms, and two calls in the same second give the same suffix.
        this.invoiceNo = setSenateInvoiceNo(invoiceNo);
        return this;
    }

    public NewGSBFunction setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public NewGSBFunction setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public NewGSBFunction setCurrencyCoded(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public NewGSBFunction setUserDefined1(String userDefined1) {
        this.userDefined1 = userDefined1;
        return this;
    }

    public NewGSBFunction setUserDefined2(String userDefined2) {
        this.userDefined2 = userDefined2;
        return this;
    }

    public NewGSBFunction setUserDefined3(String userDefined3) {
        this.userDefined3 = userDefined3;
        return this;
    }

    public NewGSBFunction setUserDefined4(String userDefined4) {
        this.userDefined4 = userDefined4;
        return this;
    }

    public NewGSBFunction setUserDefined5(String userDefined5) {
        this.userDefined5 = userDefined5;
        return this;
    }

    public NewGSBFunction setNonsecure(String Nonsecure) {
        this.Nonsecure = Nonsecure;
        return this;
    }

    /**
     * secretKey is not part of the required-field check, but getHMAC reads it, so it must be set
     * before getFormData.
     */
    public NewGSBFunction setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    //Builds the form body, or returns null when a required field is missing
    public byte[] getFormData() {
        // The hash is computed here for the check and again when appended; both runs read the same
        // fields and key, so they give the same digest.
        if (!getHashValue().equals("")) {
            FormData = "paymentGatewayId="+encodeValue(paymentGatewayId)
                    +"&invoiceNo="+encodeValue(invoiceNo)
                    +"&productDesc="+encodeValue(productDesc)
                    +"&amount="+encodeValue(amount)
                    +"&currencyCode="+encodeValue(currencyCode)
                    +"&userDefined1="+encodeValue(userDefined1)
                    +"&userDefined2="+encodeValue(userDefined2)
                    +"&userDefined3="+encodeValue(userDefined3)
                    +"&userDefined4="+encodeValue(userDefined4)
                    +"&userDefined5="+encodeValue(userDefined5)
                    +"&Nonsecure="+encodeValue(Nonsecure)
                    +"&secretKey="+encodeValue(secretKey)
                    +"&hashValue="+getHashValue();
            FormData = FormData.replace(" ","+");
            // Every part is URL-encoded or hex, so the bytes are ASCII whatever the platform
            // charset.
            byte[] FormDatabyte = FormData.getBytes();
            return FormDatabyte;
        }
        return null;
    }

    //Form data built by the last getFormData call
    public String getStringFormData() {
        return FormData;
    }

    private static String encodeValue(String value) {
        // A null becomes an empty parameter rather than the text "null"; only Nonsecure and
        // secretKey can be null here, since getHashValue requires the others.
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            throw new RuntimeException(e);
        }
    }

    private String setSenateInvoiceNo(String Keyword) {
        return Keyword + getUniqueNumber();
    }

    //Handle HashData
    private String getHashValue() {
        if (paymentGatewayId != null && !paymentGatewayId.equals("") && invoiceNo != null && !invoiceNo.equals("")
                && productDesc != null && !productDesc.equals("") && amount != null && !amount.equals("")
                && currencyCode != null && !currencyCode.equals("") && userDefined1 != null && !userDefined1.equals("")
                && userDefined2 != null && !userDefined2.equals("") && userDefined3 != null && !userDefined3.equals("")
                && userDefined4 != null && !userDefined4.equals("") && userDefined5 != null && !userDefined5.equals("")) {
            String data = calculateData();
            String key = secretKey;
            String result = getHMAC(data, key);
            return result;
        }
        return "";
    }

    //Concatenates the fields in sorted order
    private String calculateData() {
        ArrayList<String> temp = new ArrayList();

        temp.add(paymentGatewayId);
        temp.add(invoiceNo);
        temp.add(productDesc);
        temp.add(amount);
        temp.add(currencyCode);
        temp.add(userDefined1);
        temp.add(userDefined2);
        temp.add(userDefined3);
        temp.add(userDefined4);
        temp.add(userDefined5);
        // Natural String order compares UTF-16 code units, so digits sort before upper-case
        // letters: "100", "ABC", "764" join as "100764ABC".
        Collections.sort(temp);
        String result = "";
        for (String t : temp) {
            System.out.println(t);
            result += t;
        }

        return result;
    }

    // HMAC-SHA1 as upper-case hex
    private String getHMAC(String data, String key) {
        System.out.println("Data :" + data);
        byte keyBytes[] = key.getBytes();
        SecretKeySpec signingKey = null;
        byte[] sha1HMAC = null;
        try {
            signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            // SHA-1 gives a 20-byte MAC, which becomes 40 hex characters.
            sha1HMAC = mac.doFinal(data.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ByteArraytoHexString(sha1HMAC);
    }

    private static String ByteArraytoHexString(byte DataClass[]) {
        char Stringline[] = new char[2 * DataClass.length];
        for (int i = 0; i < DataClass.length; i++) {
            byte databyte = DataClass[i];
            // Masking with 0xff turns a negative byte into 0 to 255 before splitting it into
            // nibbles: byte -1 gives 255, written "FF", and 0x3C gives "3C".
            int v = databyte & 0xff;
            Stringline[2 * i] = HEX_CHARS[v >>> 4];
            Stringline[2 * i + 1] = HEX_CHARS[v & 0xf];
        }
        return new String(Stringline);
    }

    private String getUniqueNumber() {
        // Integer division drops the milliseconds, so the value changes once per second.
        String timenow = String.valueOf(System.currentTimeMillis() / 1000);
        return timenow;
    }
}
