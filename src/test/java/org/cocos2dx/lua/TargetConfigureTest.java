/*
 * Edits the APP_CHANNEL meta-data of the installed package and builds a new AppActivity after each
 * edit, so that TargetConfigure.init reads the channel again. Each block of asserts then checks
 * the values that channel leaves behind.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channels other than the manifest's "fortest". Surefire gives each test class a JVM of its
 * own, so the defaults here are the ones a freshly started game has.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetConfigureTest {
    /**
     * Returns the live meta-data Bundle of the package Robolectric installed, so changes made here
     * are seen by the next activity's init.
     */
    private static Bundle metaData() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.normelor.wareternals").applicationInfo.metaData;
    }

    @Test
    public void unknownOrNoChannelKeepsTheDefaultsAndPublishSetsTheKeys() {
        // Channel matching is case-sensitive: "ForTest" does not match the manifest's "fortest".
        // Like a missing key, it falls back to the AR defaults with no app id.
        metaData().putString("APP_CHANNEL", "ForTest");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(TargetConfigure.isAR());
        assertFalse(TargetConfigure.isBeta());
        assertNull(TargetConfigure.getAppID());

        metaData().remove("APP_CHANNEL");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(TargetConfigure.isAR());
        assertNull(TargetConfigure.getPushwooshAppID());

        metaData().putString("APP_CHANNEL", "forpublish");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(TargetConfigure.isAR());
        assertFalse(TargetConfigure.isBeta());
        assertEquals("YOUR_PUSHWOOSH_APP_ID", TargetConfigure.getPushwooshAppID());
        assertEquals("YOUR_APP_KEY", TargetConfigure.getAppKey());
    }
}
