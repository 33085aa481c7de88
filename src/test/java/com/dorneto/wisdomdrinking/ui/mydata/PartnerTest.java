/*
 * Tests the partner screen: an invitation code is accepted once, credits the inviter and shows in
 * the inviter's totals and profit list, and the loading dialog closes when the totals do not come.
 * newUser saves each new user's token, so after two registrations the screens act as the invitee
 * until the inviter's token is put back. A user's code is WD followed by the user id padded to
 * four digits, the same text the screen shows as the user's own code.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.myArea;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 27: partner totals, an invitation code accepted once, the profit list. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void anInvitationCodeIsAcceptedOnceAndShowsInTheInvitersTotalsAndProfits() {
        Context app = RuntimeEnvironment.getApplication();
        User inviter = newUser(app);
        String inviterToken = app.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN, "");
        // For an inviter with id 7 the code is WD0007.
        String code = String.format("WD%04d", inviter.id);
        User invitee = newUser(app);

        PartnerActivity partner = open(PartnerActivity.class, new Intent());
        // The screen shows the invitee's own code, since the invitee's token was saved last.
        assertTrue(TestServer.waitFor(() -> String.format("WD%04d", invitee.id).equals(text(partner, R.id.tv_my_refereecode))));
        enterCode(partner, code);
        assertTrue(toastShows("邀请码填写成功"));
        // The server records the inviter as the invitee's referee.
        assertEquals(Integer.valueOf(inviter.id), myArea().refereeOf(invitee.id));
        // A second code from the same user is refused with its own toast.
        enterCode(partner, code);
        assertTrue(toastShows("您已填写过邀请码"));

        app.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, inviterToken).commit();
        PartnerActivity inviters = open(PartnerActivity.class, new Intent());
        // One accepted invitation gives the inviter a total of 20, one partner and a score of 20.
        assertTrue(TestServer.waitFor(() -> "20".equals(text(inviters, R.id.tv_total_revenue))));
        assertEquals("1", text(inviters, R.id.tv_partnernum));
        assertEquals(20, inviter.score);

        click(inviters, R.id.tv_income_detail);
        ProfitActivity profit = next(inviters, ProfitActivity.class);
        RecyclerView rows = profit.findViewById(R.id.rv_profit);
        // The profit list holds one row, naming the invitee and showing +20.
        assertTrue(TestServer.waitFor(() -> rows.getChildCount() == 1));
        View row = rows.getChildAt(0);
        assertEquals(invitee.nickname, ((TextView) row.findViewById(R.id.tv_name_profit)).getText().toString());
        assertEquals("+20", ((TextView) row.findViewById(R.id.tv_score_profit)).getText().toString());

        // the partner detail screen, which nothing starts, opens by intent with its list
        assertNotNull(open(PartnerDetailActivity.class, new Intent()).findViewById(R.id.expandablelistview));
    }

    @Test
    public void theLoadingDialogClosesWhenTheTotalsDoNotCome() {
        // A login that the server no longer knows: it answers a result other than 0.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, "expired").commit();
        // The server refuses the expired token, and the dialog shown while waiting must close.
        open(PartnerActivity.class, new Intent());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(TestServer.waitFor(() -> !refused.isShowing()));
        // The network is down.
        TestServer.whileDown(() -> {
            open(PartnerActivity.class, new Intent());
            Dialog failed = ShadowDialog.getLatestDialog();
            assertTrue(TestServer.waitFor(() -> !failed.isShowing()));
        });
    }

    /**
     * Opens the code dialog, types the code and confirms; the latest dialog is the one just
     * opened.
     */
    private static void enterCode(PartnerActivity partner, String code) {
        click(partner, R.id.tv_fillin_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_addinvitationcode)).setText(code);
        dialog.findViewById(R.id.tv_confir_partner).performClick();
    }
}
