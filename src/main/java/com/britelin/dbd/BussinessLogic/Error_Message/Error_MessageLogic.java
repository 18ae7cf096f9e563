package com.britelin.dbd.BussinessLogic.Error_Message;

/**
 * Business Logic : Error_MessageLogic
 */
public class Error_MessageLogic {
}
