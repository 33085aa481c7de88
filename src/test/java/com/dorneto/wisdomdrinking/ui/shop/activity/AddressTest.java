package com.dorneto.wisdomdrinking.ui.shop.activity;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.waitForText;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.waitForRows;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.cart;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.click;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.newUser;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.CartArea;
import com.dorneto.wisdomdrinking.stubserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 15: addresses (picking one for an order is in ConfirmOrderTest). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        User user = newUser();
        // Built with an ActivityController rather than open so that the test can pause and resume
        // this same screen later to reload it.
        ActivityController<AddressListActivity> screen = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = screen.get();
        // A new user has no addresses, so the empty view must appear once the load returns.
        assertTrue(TestServer.waitFor(() -> list.findViewById(R.id.ll_noaddress).getVisibility() == View.VISIBLE));

        // Only the first address is saved as the default, which the isMain values below confirm: 1
        // for the first and 0 for the second.
        addThroughForm(list, "张三", "13511112222", "科技园路1号", true);
        addThroughForm(list, "李四", "13533334444", "滨海大道2号", false);
        List<CartArea.Address> held = cart().addresses(user);
        assertEquals(2, held.size());
        // fullAddress joins province, city, area and detail with no separator, giving 广东省 + 深圳市 +
        // 南山区 + 科技园路1号.
        assertEquals("广东省深圳市南山区科技园路1号", held.get(0).fullAddress());
        assertEquals(1, held.get(0).isMain);
        assertEquals(0, held.get(1).isMain);

        // Pausing and resuming makes the list load again, so the addresses saved while the form
        // was on top appear.
        screen.pause().resume();
        RecyclerView rows = list.findViewById(R.id.rv_addresslist);
        waitForRows(rows, 2);
        assertEquals("张三", text(row(rows, 0), R.id.tv_name_address));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_default).getVisibility());

        // Edit the second: a new name, and it becomes the default.
        row(rows, 1).findViewById(R.id.ll_edit_address).performClick();
        // The edit screen is built from the intent the row started, so it edits the address that
        // row passed.
        EditAddressActivity edit = open(EditAddressActivity.class, started(list, EditAddressActivity.class));
        ((EditText) edit.findViewById(R.id.et_edit_name)).setText("李四四");
        // Turning on the default toggle for the second address makes it the default and clears the
        // flag on the first.
        click(edit, R.id.iv_toggle_edit);
        click(edit, R.id.tv_right_titlebar);
        assertTrue(TestServer.waitFor(edit::isFinishing));
        held = cart().addresses(user);
        // The server now lists the edited default address first: 李四四 at index 0, with 张三 moved to
        // index 1.
        assertEquals("李四四", held.get(0).name);
        assertEquals(1, held.get(0).isMain);
        assertEquals(0, held.get(1).isMain);

        screen.pause().resume();
        assertTrue(TestServer.waitFor(() -> "李四四".equals(text(row(rows, 0), R.id.tv_name_address))));
        // The second row, no longer the default, hides its default label.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.tv_default).getVisibility());

        // Delete the first one added.
        row(rows, 1).findViewById(R.id.ll_edit_address).performClick();
        // Row 1 now holds 张三, the first address added, so this delete leaves only 李四四.
        EditAddressActivity delete = open(EditAddressActivity.class, started(list, EditAddressActivity.class));
        click(delete, R.id.rl_delete_address);
        assertTrue(TestServer.waitFor(delete::isFinishing));
        screen.pause().resume();
        waitForRows(rows, 1);
        assertEquals(1, cart().addresses(user).size());
        assertEquals("李四四", cart().addresses(user).get(0).name);
    }

    @Test
    public void anEmptyFieldIsRefused() {
        User user = newUser();
        AddAddresssActivity add = open(AddAddresssActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.et_address_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13555556666");
        pickRegion(add);
        click(add, R.id.tv_right_titlebar);

        assertTrue(toastShows("请输入完整地址信息"));
        // A refused form stays open instead of finishing.
        assertFalse(add.isFinishing());
        assertEquals(0, cart().addresses(user).size());
    }

    /**
     * Adds one address through the list's add button and the form, then waits for the form to
     * finish before returning.
     */
    private static void addThroughForm(Activity list, String name, String phone, String detail, boolean isDefault) {
        click(list, R.id.iv_right_titlebar);
        AddAddresssActivity add = open(AddAddresssActivity.class, started(list, AddAddresssActivity.class));
        ((EditText) add.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_address_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.et_address_detail)).setText(detail);
        pickRegion(add);
        // The toggle is clicked only for a default address, so a non-default one is saved with the
        // toggle untouched.
        if (isDefault) {
            click(add, R.id.iv_toggle);
        }
        click(add, R.id.tv_right_titlebar);
        assertTrue(TestServer.waitFor(add::isFinishing));
    }

    /** Picks 广东省, 深圳市, 南山区 in the three dialogs the region button opens. */
    private static void pickRegion(AddAddresssActivity add) {
        click(add, R.id.ib_select_address);
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        // The three picks must leave the region field showing the three names separated by two
        // spaces.
        waitForText(add, R.id.tv_province_city_area, "广东省  深圳市  南山区");
    }

    private static void pick(String name) {
        // Each pick reads the latest dialog, so the picks must run in order: province, city, then
        // area. Each waits for its list to fill before scanning it.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview_choose_address);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() > 0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Item views are made through the adapter rather than taken from the ListView's
            // children, so an entry scrolled out of sight can still be found and clicked.
            View item = list.getAdapter().getView(i, null, list);
            if (name.equals(text(item, R.id.tv_province))) {
                list.performItemClick(item, i, i);
                return;
            }
        }
        // A name missing from the list fails the test instead of leaving the dialog open.
        throw new AssertionError(name + " not offered");
    }
}
