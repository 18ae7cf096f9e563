/*
 * Holds only a reference field typed to the TABLE_TPL_M_DOC_RUNNING definition.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_DOC_RUNNING;

public class Tpl_M_Doc_RunningManager {

    private TABLE_TPL_M_DOC_RUNNING TTPMDR;


}
