/*
 * Tests the person center screen for a freshly registered user: avatar upload through the picture
 * selector, nickname change, and a phone change confirmed with codes sent by the test server.
 * Every test registers its own user with newUser because the account is changed, and reads the
 * server's User object to check what was saved. The full phone change takes a code for the old
 * phone on UpdatePhoneActivity before CommitPhoneActivity takes the new phone and its code; the
 * last two tests open CommitPhoneActivity directly with the oldcode and userphone extras.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.type;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.myArea;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.newUser;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** Job 26: avatar upload, nickname change and phone change with codes. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void uploadsTheAvatarChangesTheNicknameAndThePhone() throws IOException {
        User user = newUser(RuntimeEnvironment.getApplication());
        String oldPhone = user.mobile;
        PersonCenterActivity center = open(PersonCenterActivity.class, new Intent());
        // The phone shown marks the profile as loaded before the nickname is compared.
        assertTrue(TestServer.waitFor(() -> oldPhone.equals(text(center, R.id.tv_myphone))));
        assertEquals(user.nickname, text(center, R.id.tv_nickname));

        // avatar: the picture selector stand-in returns the picked file, which is uploaded
        File picture = new File(center.getCacheDir(), "avatar.png");
        // An 8 by 8 PNG in the cache directory serves as the picked picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(center, R.id.relative_header);
        // The center starts the selector for a result, and the selector starts its own pick; the
        // pick's result goes to the selector, and the selector's result is then passed back to the
        // center.
        Intent select = shadowOf(center).getNextStartedActivityForResult().intent;
        PictureSelectActivity selector = open(PictureSelectActivity.class, select);
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(center).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // The portrait becomes a link once the upload is done, and the server's stored image has
        // the same bytes as the file.
        assertTrue(TestServer.waitFor(() -> user.portrait.startsWith("http")));
        assertNotNull(myArea().image(user.portrait));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), myArea().image(user.portrait));

        // nickname
        click(center, R.id.rl_nickname);
        UpdataNikeNameActivity name = next(center, UpdataNikeNameActivity.class);
        assertEquals(user.nickname, text(name, R.id.et_nickname));
        type(name, R.id.et_nickname, "清泉");
        click(name, R.id.tv_right_titlebar);
        // Saving shows a success toast, closes the name screen and changes the name on the server.
        assertTrue(toastShows("成功"));
        assertTrue(name.isFinishing());
        assertEquals("清泉", user.nickname);

        // phone: a code to the old phone, then one to the new phone
        String newPhone = "137" + oldPhone.substring(3);
        click(center, R.id.rl_update_phone);
        UpdatePhoneActivity verify = next(center, UpdatePhoneActivity.class);
        click(verify, R.id.tv_get_oldcode);
        // The code reaches the server asynchronously, so the test waits for it before typing it.
        assertTrue(TestServer.waitFor(() -> TestServer.lastCode(oldPhone) != null));
        type(verify, R.id.et_oldphone, TestServer.lastCode(oldPhone));
        click(verify, R.id.tv_next_updatephone);
        CommitPhoneActivity commit = next(verify, CommitPhoneActivity.class);
        type(commit, R.id.et_new_phone, newPhone);
        click(commit, R.id.tv_get_newcode);
        assertTrue(TestServer.waitFor(() -> TestServer.lastCode(newPhone) != null));
        type(commit, R.id.et_new_code, TestServer.lastCode(newPhone));
        click(commit, R.id.tv_commit_phone);
        assertTrue(toastShows("手机号修改成功"));
        // A successful change leads to MainActivity and the server holds the new number.
        started(commit, MainActivity.class);
        assertEquals(newPhone, user.mobile);
    }

    @Test
    public void aResentCodeGoesToTheCorrectedNewPhone() {
        User user = newUser(RuntimeEnvironment.getApplication());
        String oldPhone = user.mobile;
        String mistyped = "136" + oldPhone.substring(3);
        String newPhone = "137" + oldPhone.substring(3);
        // Asks for the old phone's code directly, to pass it as the oldcode extra the commit
        // screen reads.
        TestServer.call(null, "GET", "message/get?type=5&mobile=" + oldPhone, null);
        Intent intent = new Intent().putExtra("oldcode", TestServer.lastCode(oldPhone)).putExtra("userphone", oldPhone);
        CommitPhoneActivity commit = open(CommitPhoneActivity.class, intent);
        type(commit, R.id.et_new_phone, mistyped);
        click(commit, R.id.tv_get_newcode);
        assertTrue(TestServer.waitFor(() -> TestServer.lastCode(mistyped) != null));

        // Running the main looper past 60 seconds ends the button's countdown, after which it
        // reads 重新获取验证码 and can send again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(commit, R.id.tv_get_newcode));
        type(commit, R.id.et_new_phone, newPhone);
        click(commit, R.id.tv_get_newcode);
        // The resent code must go to the corrected number, and that code completes the change.
        assertTrue(TestServer.waitFor(() -> TestServer.lastCode(newPhone) != null));
        type(commit, R.id.et_new_code, TestServer.lastCode(newPhone));
        click(commit, R.id.tv_commit_phone);
        assertTrue(toastShows("手机号修改成功"));
        assertEquals(newPhone, user.mobile);
    }

    @Test
    public void aWrongCodeIsRefused() {
        User user = newUser(RuntimeEnvironment.getApplication());
        String oldPhone = user.mobile;
        String newPhone = "137" + oldPhone.substring(3);
        Intent intent = new Intent().putExtra("oldcode", "000000").putExtra("userphone", oldPhone);
        CommitPhoneActivity commit = open(CommitPhoneActivity.class, intent);
        type(commit, R.id.et_new_phone, newPhone);
        // A new code the server never sent is refused, and the phone stays as it was.
        type(commit, R.id.et_new_code, "999999");
        click(commit, R.id.tv_commit_phone);
        assertTrue(toastShows("验证码错误"));
        assertEquals(oldPhone, user.mobile);
    }
}
