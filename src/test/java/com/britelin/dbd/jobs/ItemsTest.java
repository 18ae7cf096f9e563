/*
 * Drives the item screens: adding items by typed or scanned barcode with pictures and stock,
 * filling the form from the server by barcode, the form's checks, loading a template, editing,
 * stock counts, price changes and adding offline. shopItems opens a shop and its item menu.
 * addItem and fillCategoryAndUnit fill the add form, and loadTemplate imports the first template.
 * Results are read from the screen dump and from m_item and m_item_wh through value() and item().
 */
package com.britelin.dbd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Device;
import com.britelin.dbd.Shop;
import com.britelin.dbd.UI.Page.Activity.StockListItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    /**
     * The pause used after each step that waits on a lookup, a save or a screen change.
     */
    private static final Duration SECOND = Duration.ofSeconds(1);

    /** The first value the query finds in the app's local database, or null. */
    private static String value(String sql, String... args) {
        // An empty result gives null; an addItem refusal test uses this to prove that no item was
        // saved.
        try (Cursor c = new SQLHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** One column of the first local m_item row the query finds, or null. */
    private static String item(String column, String where, String... args) {
        // column and where are placed into the SQL text as given; only the ? marks in where take
        // args.
        return value("SELECT " + column + " FROM m_item WHERE " + where, args);
    }

    /** On the add-item form: an item with stock counting on, saved and its message closed. */
    private static Device addItem(Device d, String barcode, String name, String level) {
        // Moving to the name field and waiting after typing the barcode gives the barcode lookup
        // time before the name is typed. The server-barcode test shows that lookup filling the
        // form.
        d.type("editText_add_item_barcode", barcode).click("editText_add_item_name").waitFor(SECOND);
        // The item is saved at cost 10 and price 20 with stock counting on, starting stock level
        // and minimum 1. The success message is closed so the caller can chain further steps.
        fillCategoryAndUnit(d.type("editText_add_item_name", name))
                .type("editText_add_item_cost", "10").type("editText_add_item_price", "20")
                .click("switch_add_item_stock").type("edt_add_item_level", level).type("editText_add_item_min", "1")
                .click("button_additem").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("เพิ่มสินค้าสำเร็จ"));
        return d.click("btnconfirm");
    }

    private static Device shopItems(String invitation, String username) throws Exception {
        return Shop.open(invitation, username).click("จัดการสินค้าในร้าน");
    }

    /** The "small shop" template loaded into the shop, back on the shop-items menu. */
    private static Device loadTemplate(Device d) {
        // The first grid entry is the template loaded. After its success message is closed, the
        // helper returns to the shop-items menu.
        d.click("ดึงข้อมูลสินค้า").waitFor(SECOND).pick("grid_additem_menu", 0).waitFor(SECOND)
                .click("success").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("โหลดสินค้าเรียบร้อย"));
        return d.click("btnconfirm").click("back");
    }

    private static Device fillCategoryAndUnit(Device d) {
        // The category picker is answered three times with its first row, then the unit picker
        // once.
        return d.click("editText_add_item_catagory").pick("rv_select_data", 0).pick("rv_select_data", 0)
                .pick("rv_select_data", 0).click("editText_add_item_unit").pick("rv_select_data", 0);
    }

    @Test
    public void addItemScannedWithPictureAndStockIsSavedOnServerAndListed() throws Exception {
        Device d = shopItems("INVITE-0001", "items1").click("เพิ่มสินค้าในร้าน");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 64 by 64 PNG in the cache folder is the file handed to the picture picker.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);

        // 8851234567898 carries a correct EAN-13 check digit. Its first twelve digits, weighted 1
        // and 3 in turn, sum to 8+24+5+3+2+9+4+15+6+21+8+27 = 132, and 10 minus 2 gives 8.
        d.click("btn_scan").scan("8851234567898").waitFor(SECOND);
        fillCategoryAndUnit(d.type("editText_add_item_name", "ขนมเปี๊ยะไข่"))
                .type("editText_add_item_cost", "10").type("editText_add_item_price", "20")
                .click("switch_add_item_stock").type("edt_add_item_level", "50").type("editText_add_item_min", "5")
                .click("imageview_product_item").picture(picture).waitFor(SECOND)
                .click("button_additem").waitFor(SECOND);

        assertTrue(d.screen(), d.screen().contains("เพิ่มสินค้าสำเร็จ"));
        // it_type_id 1 is the value the offline test reaches only after its sync.
        assertEquals("1", item("it_type_id", "barcode = ?", "8851234567898"));
        String pic = item("pic_path_local", "barcode = ?", "8851234567898");
        // The first five characters of pic_path_local are dropped to leave the file name inside
        // the folder that getDir("item") returns.
        assertTrue(pic, new File(RuntimeEnvironment.getApplication().getDir("item", 0), pic.substring(5)).exists());
        String list = d.click("btnconfirm").click("back").click("รายการสินค้า").waitFor(SECOND).screen();
        // The list must show the name, the price with two decimals and a stock of 50.
        assertTrue(list, list.contains("ขนมเปี๊ยะไข่") && list.contains("ราคา 20.00") && list.contains("คงคลัง 50"));
        // With a server picture path beside the local file, an edit saved with no new picture keeps it.
        new SQLHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "UPDATE m_item SET pic_path = 'img/content/1.png' WHERE barcode = ?", new Object[] {"8851234567898"});
        // Saving the edit with no new picture must leave pic_path as it was set.
        d.click("ขนมเปี๊ยะไข่").waitFor(SECOND).click("textView_item_info_edit_item").waitFor(SECOND)
                .click("button_additem").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("แก้ไขข้อมูลสินค้าเรียบร้อย"));
        assertEquals("img/content/1.png", item("pic_path", "barcode = ?", "8851234567898"));
    }

    @Test
    public void aBarcodeTheServerKnowsFillsTheFormAndIsSaved() throws Exception {
        Device d = shopItems("INVITE-0003", "items8").click("เพิ่มสินค้าในร้าน")
                .type("editText_add_item_barcode", "8850000000034").waitFor(SECOND);
        String form = d.screen();
        assertTrue(form, form.contains("field \"ทองหยิบ\"") && form.contains("field \"กล่อง\"") && form.contains("field \"60\""));
        assertTrue(((android.widget.Switch) d.find("switch_add_item_vat")).isChecked());
        d.click("button_additem").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("เพิ่มสินค้าสำเร็จ"));
        assertEquals("1", item("it_type_id", "barcode = ?", "8850000000034"));
    }

    @Test
    public void addItemRefusesAnEmptyNameAndABadGtinBarcodeAndSavesNothing() throws Exception {
        Device d = shopItems("INVITE-0002", "items2").click("เพิ่มสินค้าในร้าน");
        // An empty form is refused first for its missing name.
        d.click("button_additem");
        assertTrue(d.screen(), d.screen().contains("กรุณากรอกชื่อสินค้า"));

        // 8851234567890 differs from the accepted 8851234567898 only in its last digit. The check
        // digit for 885123456789 is 8, so a final 0 is refused and nothing is saved.
        d.click("btnconfirm").type("editText_add_item_barcode", "8851234567890").waitFor(SECOND);
        fillCategoryAndUnit(d.type("editText_add_item_name", "บาร์โค้ดผิด"))
                .type("editText_add_item_cost", "10").type("editText_add_item_price", "20")
                .click("button_additem").waitFor(SECOND);

        assertTrue(d.screen(), d.screen().contains("รูปแบบบาร์โค้ดไม่ถูกต้อง"));
        // The condition 1 = 1 matches any row, so null shows that m_item is empty; the list then
        // shows the not-found message and 0 items.
        assertEquals(null, item("item_id", "1 = 1"));
        String list = d.click("btnconfirm").click("back").click("รายการสินค้า").waitFor(SECOND).screen();
        assertTrue(list, list.contains("ไม่พบข้อมูลที่ค้นหา") && list.contains("0  รายการ"));
    }

    @Test
    public void loadTemplateBringsItsItemsIntoTheList() throws Exception {
        Device d = loadTemplate(shopItems("INVITE-0003", "items3"));
        String list = d.click("รายการสินค้า").waitFor(SECOND).screen();
        // The template brings four items into the list.
        assertTrue(list, list.contains("ขนมเปียะ") && list.contains("น้ำดื่ม 600 มล.") && list.contains("4  รายการ"));
    }

    @Test
    public void editAnItemFromTheListSavesAndShowsTheChange() throws Exception {
        // The first listed item is opened, and its price is edited to 30.
        Device d = loadTemplate(shopItems("INVITE-0004", "items4")).click("รายการสินค้า").waitFor(SECOND)
                .pick("listview_ListItem_Showitem", 0).waitFor(SECOND);
        d.click("textView_item_info_edit_item").waitFor(SECOND).type("editText_add_item_price", "30")
                .click("button_additem").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("แก้ไขข้อมูลสินค้าเรียบร้อย"));

        String info = d.click("btnconfirm").waitFor(SECOND).screen();
        assertTrue(info, info.contains("ข้อมูลสินค้า") && info.contains("field \"30.00\""));
        // The info page shows 30.00, and its name field must be visible on screen.
        assertTrue(info, d.find("editText_item_info_item_name").getGlobalVisibleRect(new android.graphics.Rect()));
        String list = d.click("view_item_info_back").waitFor(SECOND).screen();
        assertTrue(list, list.contains("ราคา 30.00"));
        // Scanning 8850000000041 narrows the list to the one matching item.
        list = d.click("btn_list_item_scan").scan("8850000000041").waitFor(SECOND).screen();
        assertTrue(list, list.contains("น้ำดื่ม 600 มล.") && !list.contains("ขนมเปียะ") && list.contains("1  รายการ"));
    }

    @Test
    public void stockCountPicksOneOfSeveralMatchesAndAdjustsItsStock() throws Exception {
        Device d = shopItems("INVITE-0005", "items5").click("เพิ่มสินค้าในร้าน");
        // Two items whose names share a part are added. A barcode search for ABC runs first; then
        // the barcode is cleared and the shared name part finds both.
        addItem(addItem(d, "1001", "ขนมปัง", "10"), "1002", "ขนมครก", "20").click("back")
                .click("นับสินค้าคงคลัง").type("editText_check_stock_barcode", "ABC").click("button_check_stock_search")
                .type("editText_check_stock_barcode", "").type("editText_check_stock_item_name", "ขนม")
                .click("button_check_stock_search").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("ขนมปัง") && d.screen().contains("ขนมครก"));

        // The chosen item shows its stock of 20. The adjustment to 35 lands in m_item_wh.for_sale,
        // which is joined to m_item on both item ids.
        d.click("ขนมครก").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("field \"20\""));
        d.click("button_check_stock_edit_stock").type("edt_update_stock", "35").click("btn_void_bill").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("ปรับปรุงสต็อก เรียบร้อย"));
        String stock = "SELECT w.for_sale FROM m_item_wh w JOIN m_item m ON m.item_id = w.item_id"
                + " AND m.outlet_item_id = w.outlet_item_id WHERE m.item_name = ?";
        assertEquals("35", value(stock, "ขนมครก"));

        // With the minimum field cleared, the next adjustment to 40 leaves the stored 35
        // unchanged.
        d.click("btnconfirm").waitFor(SECOND).type("editText_check_stock_min", "")
                .click("button_check_stock_edit_stock").type("edt_update_stock", "40").click("btn_void_bill").waitFor(SECOND);
        assertEquals("35", value(stock, "ขนมครก"));
        // The stock item list, opened as StockFragment.listitemData opens it: a camera scan searches it.
        d.click("btnconfirm").activity().startActivityForResult(new Intent(d.activity(), StockListItemActivity.class)
                .putExtra("barcode", "").putExtra("item_id", "").putExtra("item_name", "ขนม"), 123);
        // settle lets the new activity come up before its scan button is tapped. Scanning 1001
        // then leaves only the matching item.
        d.settle().click("button_scanbarcode").scan("1001").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("ขนมปัง") && !d.screen().contains("ขนมครก"));
    }

    @Test
    public void stockCountFindsABarcodeWithLeadingZerosAsTyped() throws Exception {
        Device d = shopItems("INVITE-0003", "items10").click("เพิ่มสินค้าในร้าน");
        // Barcode 0012345 must be found with its leading zeros kept, showing stock 7.
        addItem(d, "0012345", "ขนมถ้วย", "7").click("back").click("นับสินค้าคงคลัง")
                .type("editText_check_stock_barcode", "0012345").click("button_check_stock_search").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("field \"7\""));
    }

    @Test
    public void aStockWithDecimalsIsShownAsSavedInTheItemListAndTheStockCount() throws Exception {
        Device d = shopItems("INVITE-0005", "items9").click("เพิ่มสินค้าในร้าน");
        // Stock levels 2.05, 20 and 10000000 must appear exactly as typed in the list, on the item
        // page and in the stock count.
        addItem(addItem(addItem(d, "1003", "ขนมชั้น", "2.05"), "1004", "ขนมกล้วย", "20"), "1005", "ขนมต้ม", "10000000").click("back");
        String list = d.click("รายการสินค้า").waitFor(SECOND).screen();
        assertTrue(list, list.contains("คงคลัง 2.05") && list.contains("คงคลัง 20") && list.contains("คงคลัง 10000000"));
        String info = d.click("ขนมต้ม").waitFor(SECOND).screen();
        assertTrue(info, info.contains("field \"10000000\""));

        d.back().back().click("นับสินค้าคงคลัง").type("editText_check_stock_item_name", "ขนม")
                .click("button_check_stock_search").waitFor(SECOND);
        assertTrue(d.screen(), d.screen().contains("คงคลัง 2.05"));
    }

    @Test
    public void adjustPriceSavesANewPrice() throws Exception {
        // A barcode search for ABC comes first, then the name search. The chosen item's new price
        // shows as 40.00 on screen while the stored price reads 40.
        Device d = loadTemplate(shopItems("INVITE-0001", "items6")).click("ปรับราคาสินค้า")
                .type("editText_adj_itp_barcode", "ABC").click("button_adj_itp_search").type("editText_adj_itp_barcode", "")
                .type("editText_adj_itp_item_name", "ขนม").click("button_adj_itp_search").waitFor(SECOND)
                .click("ขนมชั้น").waitFor(SECOND);
        d.type("editText_adj_itp_price", "40").click("button_adj_itp_edit_price").waitFor(SECOND);
        String shown = d.screen();
        assertTrue(shown, shown.contains("ปรับราคาขาย เรียบร้อย") && shown.contains("field \"40.00\""));
        assertEquals("40", item("price", "item_name = ?", "ขนมชั้น"));
    }

    @Test
    public void anItemAddedOfflineIsSyncedWhenTheMainMenuStarts() throws Exception {
        Device d = shopItems("INVITE-0002", "items7").click("เพิ่มสินค้าในร้าน");
        // The connected network info is kept for restoring later. Setting the active network to
        // null leaves the app with no connection while the item is added.
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        addItem(d, "8851234567904", "ขนมออฟไลน์", "5");
        // Added while offline, the item has it_type_id 3.
        assertEquals("3", item("it_type_id", "barcode = ?", "8851234567904"));

        // Back online, the test leaves the menus, confirms and logs in again. The item must then
        // have it_type_id 1, still be active, and have only one row for its barcode.
        network.setActiveNetworkInfo(connected);
        d.click("back").back().back().click("btnOK").waitFor(SECOND);
        Shop.logIn(d, "items7", Shop.PASSWORD).waitFor(SECOND);
        assertEquals("1", item("it_type_id", "barcode = ? AND inactive NOT IN ('1', 'true')", "8851234567904"));
        assertEquals("1", value("SELECT count(*) FROM m_item WHERE barcode = ?", "8851234567904"));
    }
}
