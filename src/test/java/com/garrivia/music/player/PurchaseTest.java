package com.garrivia.music.player;

import android.app.Dialog;
import android.content.Context;

import com.android.vending.billing.StandInBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        StandInBillingService.paid = false;
    }

    @Test
    public void purchaseUnpaidStaysLocked() {
        MainActivity activity = Host.startMain();
        activity.findViewById(R.id.settings).performClick();
        ShadowLooper.idleMainLooper();
        activity.getCurrentFragment().getView().findViewById(R.id.theme_custom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.SorryButServiceIsUnavailableTryLater), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefUtils.getPreferenceBoolean(SharedPrefUtils.CUSTOM_THEME_ENABLED, context));
        assertNotEquals(SharedPrefUtils.THEME_CUSTOM, SharedPrefUtils.getPreferenceInt(SharedPrefUtils.THEME, context));
        // AppValidator's licence app is absent, so validated() never runs
        assertFalse(SharedPrefUtils.getPreferenceBoolean(SharedPrefUtils.CUSTOM_THEME_ENABLED_FREE_APP_1, context));
    }

    @Test
    public void purchasePaidUnlocksOnBind() {
        StandInBillingService.paid = true;
        Host.startMain();
        assertTrue(SharedPrefUtils.getPreferenceBoolean(SharedPrefUtils.CUSTOM_THEME_ENABLED, context));
        assertEquals(SharedPrefUtils.THEME_CUSTOM, SharedPrefUtils.getPreferenceInt(SharedPrefUtils.THEME, context));
    }
}
