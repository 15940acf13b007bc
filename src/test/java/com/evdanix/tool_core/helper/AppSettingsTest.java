/*
 * Checks AppSettings values kept in the "duia_share_common" shared preferences: defaults before
 * any write, how pinned class ids are encoded, and when the agreement needs updating. prefs opens
 * the same file so tests can read the raw stored values, and Robolectric gives each test a fresh
 * application, so the defaults test starts empty.
 */
package com.evdanix.tool_core.helper;

import static com.evdanix.tool_core.helper.AppSettings.getClassTopIds;
import static com.evdanix.tool_core.helper.AppSettings.getDownTime;
import static com.evdanix.tool_core.helper.AppSettings.getPwAccount;
import static com.evdanix.tool_core.helper.AppSettings.getStorageLocation;
import static com.evdanix.tool_core.helper.AppSettings.isPrivateGuideAccepted;
import static com.evdanix.tool_core.helper.AppSettings.needUpdateAgreement;
import static com.evdanix.tool_core.helper.AppSettings.setClassTopIds;
import static com.evdanix.tool_core.helper.AppSettings.setEffectiveDate;
import static com.evdanix.tool_core.helper.AppSettings.setPrivateGuideAccepted;
import static com.evdanix.tool_core.helper.AppSettings.setPrivateGuideUpdate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("duia_share_common", 0);
    }

    @Test
    public void defaultsBeforeAnythingIsStored() {
        assertNull(getPwAccount());
        assertEquals(-1, getDownTime());
        assertEquals("PHONE_STORAGE", getStorageLocation());
    }

    @Test
    public void classTopIdsRoundTrip() {
        setClassTopIds(Arrays.asList(3, 12));
        // Each id is written with a trailing "#@LG@#" separator, the last one included, so [3, 12]
        // becomes "3#@LG@#12#@LG@#".
        assertEquals("3#@LG@#12#@LG@#", prefs().getString("ai_class_classes_top_ids", null));
        assertEquals(Arrays.asList(3, 12), getClassTopIds());
        // An empty list reads back as an empty list, not null.
        setClassTopIds(Collections.<Integer>emptyList());
        assertTrue(getClassTopIds().isEmpty());
    }

    @Test
    public void agreementUpdateNeededUntilAcceptedAfterItsDate() {
        long now = System.currentTimeMillis();
        // With no stored update info, no update is needed.
        assertFalse(needUpdateAgreement());
        // An effective date one second in the past makes an update needed.
        setPrivateGuideUpdate("{\"effectiveDate\":" + (now - 1000) + "}");
        assertTrue(needUpdateAgreement());
        // Declining keeps it needed; accepting stores the current time as login_effectiveDate,
        // which is after the effective date, so the need clears.
        setPrivateGuideAccepted(false);
        assertTrue(needUpdateAgreement());
        setPrivateGuideAccepted(true);
        assertTrue(isPrivateGuideAccepted());
        assertTrue(prefs().getLong("login_effectiveDate", 0) >= now);
        assertFalse(needUpdateAgreement());
        // An update that takes effect a minute from now is not yet needed.
        setPrivateGuideUpdate("{\"effectiveDate\":" + (now + 60000) + "}");
        assertFalse(needUpdateAgreement());
        // With the acceptance time reset to 0 and unparseable JSON stored, the answer is false and
        // no exception is thrown.
        setEffectiveDate(0);
        setPrivateGuideUpdate("{broken");
        assertFalse(needUpdateAgreement());
    }
}
