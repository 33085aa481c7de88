package com.dorneto.wisdomdrinking.ui.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.CartArea;
import com.dorneto.wisdomdrinking.stubserver.OrderArea;
import com.dorneto.wisdomdrinking.stubserver.ShopArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.mydata.MyScreens;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the order and after-sale tests do on the screens, the server's order store, and a fresh
 * user (the seeded one is shared by every test) with an address, who places orders through the
 * order confirmation endpoint (order/createOrder) as the app does; what the shop does next
 * (sending the goods, reviewing a request) is done on the server's order area.
 */
public final class OrderScreens {

    /** Seeded goods (stubs/server/seed-shop.json): a 水分子 entity (250 each) and a cash one (1999.00). */
    public static final long SCORE_ENTITY = 1041;
    public static final long CASH_ENTITY = 1001;

    private static String token;
    private static int addressId;

    private OrderScreens() {
    }

    /** The first view under root holding a TextView whose text contains this, or null. */
    public static TextView findText(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a shown TextView under root contains the text, and returns it. */
    public static TextView waitForText(View root, String part) {
        TextView[] found = new TextView[1];
        assertTrue("no \"" + part + "\" shown, toast: " + ShadowToast.getTextOfLatestToast(),
                TestServer.waitFor(() -> (found[0] = findText(root, part)) != null));
        return found[0];
    }

    /** The child of list (a row) that shows this text. */
    public static View rowWith(ViewGroup list, String part) {
        waitForText(list, part);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), part) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + part);
    }

    /** The shown dialog that holds a view of this id. */
    public static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        assertTrue(TestServer.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    public static OrderArea orders() {
        return TestServer.start().area(OrderArea.class);
    }

    /**
     * The new user's order of one entity, placed at order/createOrder: payment 0 pays its 水分子 at
     * once, 1 (Alipay) leaves it waiting for payment.
     */
    public static OrderArea.Order placeOrder(long entityId, boolean byScore, int count, int payment) {
        JsonObject reply = call("POST", "order/createOrder", "{\"addressId\":" + addressId + ",\"payment\":" + payment
                + ",\"source\":0,\"" + (byScore ? "scoreList" : "cashList") + "\":[{\"productEntityId\":" + entityId
                + ",\"count\":" + count + "}]}");
        int id = reply.getAsJsonObject("object").get("orderId").getAsInt();
        for (OrderArea.Order order : orders().orders(TestServer.start().users().userOf(token).id)) {
            if (order.id == id) {
                return order;
            }
        }
        throw new AssertionError("order " + id + " is not in the order area");
    }

    /** The name of a seeded entity's good. */
    public static String goodName(long entityId) {
        return TestServer.start().area(ShopArea.class).entity(entityId).good.name;
    }

    /** The user confirms receipt of a sent order (order/confirmReceipt). */
    public static void confirmReceipt(OrderArea.Order order) {
        call("GET", "order/confirmReceipt?id=" + order.id, null);
    }

    /**
     * A new user of MyScreens (code, register, password login, token kept where the app does) with
     * an address of their own; returns the user.
     */
    public static User newUser(Context context) {
        User user = MyScreens.newUser(context);
        assertNotNull(user);
        token = context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, null);
        call("POST", "address/add", "{\"name\":\"李四\",\"mobile\":\"" + user.mobile + "\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"area\":\"西湖区\",\"address\":\"文三路8号\",\"isMain\":1}");
        addressId = TestServer.start().area(CartArea.class).addresses(user).get(0).id;
        return user;
    }

    private static JsonObject call(String method, String path, String json) {
        return TestServer.call(token, method, path, json);
    }
}
