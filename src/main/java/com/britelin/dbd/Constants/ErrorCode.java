/*
 * Decides whether an integer is one of a fixed set of special codes: checkErrorCode compares it
 * against a list that ArrayErrorCode builds afresh.
 */
package com.britelin.dbd.Constants;

import java.util.ArrayList;

public class ErrorCode {
    public static final int SUCCESS = 1;
    public static boolean checkErrorCode(int errorCode){
        // The list is rebuilt on every loop test and lookup; for 20002 the scan matches at index 1
        // and returns true.
        for(int i = 0 ; i < ArrayErrorCode().size() ; i++){
            if(errorCode == ArrayErrorCode().get(i)){
                return true;
            }
        }
        return false;
    }

    private static ArrayList<Integer> ArrayErrorCode(){

        ArrayList<Integer> messageCode = new ArrayList();

        /** ERROR SPECIAL **/
        messageCode.add(-1001);
        messageCode.add(20002);
        messageCode.add(20003);
        // add more if needs..

        return  messageCode;
    }
}
