/*
 * AboutUsActivity is opened, and its title, its about text from the my_about_content resource and
 * its version label are checked.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorneto.wisdomdrinking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29, its About part. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTheVersionAndTheAboutText() {
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());

        assertEquals(about.getString(R.string.my_about_content), text(about, R.id.tv_content_about));
        assertEquals("关于我们", text(about, R.id.tv_name_titlebar));
        // The label must read exactly "版本 1.0", so a change to the version the screen shows breaks
        // this test.
        assertEquals("版本 1.0", text(about, R.id.tv_version_about));
    }
}
