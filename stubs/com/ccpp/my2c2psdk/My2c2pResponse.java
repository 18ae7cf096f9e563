// Stand-in for the 2C2P payment SDK's answer (the card payment service can't be had here):
// what My2c2pActivity hands back under the extra RESPONSE.
package com.ccpp.my2c2psdk;

import java.io.Serializable;

public class My2c2pResponse implements Serializable {
    public static final String RESPONSE = "my2c2p_response";

    public String merchantID = "";
    public String uniqueTransactionCode = "";
    public String respCode = "";
    public String status = "";
    public String failReason = "";
    public String amt = "";
    public String pan = "";
    public String tranRef = "";
    public String approvalCode = "";
    public String bankName = "";
    public String hashValue = "";
}
