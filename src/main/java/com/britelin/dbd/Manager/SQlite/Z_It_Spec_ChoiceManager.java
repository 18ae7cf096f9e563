/*
 * Holds one private TABLE_Z_IT_SPEC_CHOICE field and declares no methods.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_SPEC_CHOICE;

public class Z_It_Spec_ChoiceManager {

    private TABLE_Z_IT_SPEC_CHOICE TZISC;

}
