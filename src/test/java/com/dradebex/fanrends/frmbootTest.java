/*
 * Checks where the boot activity sends the user across two launches in one test. The first launch
 * must start the welcome guide and store the FIRST_OPEN flag in shared preferences. The second
 * launch, which then finds that flag set, must start the main console instead.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class frmbootTest {

    //首次打开进入欢迎页并记录，之后进入主控台
    @Test
    public void firstOpenGoesToGuideThenMainConsole() {
        Robolectric.buildActivity(frmboot.class).setup();
        Intent objFirst = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(frmwelcomeguide.class.getName(), objFirst.getComponent().getClassName());
        assertTrue(clsSharedPreference.getBoolean(RuntimeEnvironment.getApplication(), clsConstants.FIRST_OPEN));

        // This second build runs in the same application as the first, so the flag stored by the
        // first launch is what routes it to the main console.
        Robolectric.buildActivity(frmboot.class).setup();
        Intent objNext = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(frmmainmmc.class.getName(), objNext.getComponent().getClassName());
    }
}
