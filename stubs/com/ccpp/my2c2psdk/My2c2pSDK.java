// Stand-in for the 2C2P payment SDK's request (the card payment service can't be had here):
// the payment details that My2c2pActivity is started with, under the extra PARAMS.
package com.ccpp.my2c2psdk;

import java.io.Serializable;

public class My2c2pSDK implements Serializable {
    public static final String PARAMS = "my2c2p_params";

    public String merchantID;
    public String secretKey;
    public String uniqueTransactionCode;
    public String desc;
    public double amount;
    public String currencyCode;
    public boolean productionMode;
}
