/*
 * Builds menu lists for a user from MenuLogic: mainMenu and slideMenu go through loadMenu with a
 * fixed group id, and bottomMenu goes through loadBottomMenu with a caller-supplied menu type.
 * Both loaders read DATA.ARRAY from the response and check ERRORCODE against ErrorCode.SUCCESS.
 * They copy the entries into a new JSONArray and return null on any other code or on a
 * JSONException. MenuLogic receives the helper itself, not a database handle.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.Menu.MenuLogic;
import com.britelin.dbd.Constants.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuManager {
    /**
     * Static, so one array is shared by every MenuManager instance.
     */
    private static JSONArray jArr;

    public MenuManager() {
    }

    private JSONObject getMenu(String mg_id,String user_id,SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMenu = MenuLogic.GetMenu(mg_id,user_id,sqLiteOpenHelper);

        return jMenu;
    }

    private JSONObject getBottomMenu(String menuType,String user_id,SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMenu = MenuLogic.GetBottomMenu(menuType,user_id,sqLiteOpenHelper);

        return jMenu;
    }

    private JSONObject chkPermission(String menuType,String user_id,SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMenu = MenuLogic.GetBottomMenu(menuType,user_id,sqLiteOpenHelper);

        return jMenu;
    }

    /**
     * Menu group "2" selects the main menu and "1" the slide menu.
     */
    public JSONArray mainMenu(String user_id,SQLiteOpenHelper sqLiteOpenHelper){
        return loadMenu("2",user_id,sqLiteOpenHelper);
    }

    public JSONArray slideMenu(String user_id,SQLiteOpenHelper sqLiteOpenHelper){
        return loadMenu("1",user_id,sqLiteOpenHelper);
    }

    /**
     * Returns null rather than an empty array when loading fails, whereas an empty array means the
     * lookup succeeded with no rows.
     */
    public JSONArray bottomMenu(String menuType,String user_id,SQLiteOpenHelper sqLiteOpenHelper){
        return loadBottomMenu(menuType,user_id,sqLiteOpenHelper);
    }

    private JSONArray loadMenu(String mg_id,String user_id,SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMenu = getMenu(mg_id,user_id,sqLiteOpenHelper);
        System.out.println("jMenu :"+jMenu);

        try {
            // DATA.ARRAY is read before ERRORCODE is checked, so a response lacking either key
            // lands in the catch and returns null whatever its code.
            JSONArray jarr = jMenu.getJSONObject("DATA").getJSONArray("ARRAY");
            Log.d("getMenu",""+jarr);
            JSONArray jArrMenu = new JSONArray();

            int t=0;
            if(jMenu.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                // Copies entries in order: for three entries t runs 0, 1, 2 alongside i, giving a
                // new array holding the same three objects, and a non-object entry throws so the
                // call returns null.
                for (int i=0; i<jarr.length(); i++){

                    jArrMenu.put(t,jarr.getJSONObject(i));

                    t++;
                }
                return  jArrMenu;
            }else{
                return null;
            }
        }catch (JSONException ex){
            ex.printStackTrace();
            return null;
        }
    }

    private JSONArray loadBottomMenu(String menuType,String user_id,SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMenu = getBottomMenu(menuType,user_id,sqLiteOpenHelper);
        System.out.println("jMenu :"+jMenu);

        try {
            // Same steps as loadMenu, fed by getBottomMenu instead of getMenu.
            JSONArray jarr = jMenu.getJSONObject("DATA").getJSONArray("ARRAY");
            Log.d("getMenu",""+jarr);
            JSONArray jArrMenu = new JSONArray();

            int t=0;
            if(jMenu.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                for (int i=0; i<jarr.length(); i++){

                    jArrMenu.put(t,jarr.getJSONObject(i));

                    t++;
                }
                return  jArrMenu;
            }else{
                return null;
            }
        }catch (JSONException ex){
            ex.printStackTrace();
            return null;
        }
    }
}
