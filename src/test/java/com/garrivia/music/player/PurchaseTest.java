/*
 * Checks how the custom theme purchase reacts to the in-app billing service. With no billing stub,
 * buying from settings shows the service-unavailable toast and saves nothing that unlocks the
 * theme. With a stub whose getPurchases reports the custom theme item as owned, starting the main
 * screen alone unlocks and selects it.
 */
package com.garrivia.music.player;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void purchaseUnpaidStaysLocked() {
        MainActivity activity = Host.startMain();
        activity.findViewById(R.id.settings).performClick();
        ShadowLooper.idleMainLooper();
        // Opening settings, tapping the custom theme and pressing done in its dialog starts the
        // purchase.
        activity.getCurrentFragment().getView().findViewById(R.id.theme_custom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();

        // The unavailable-service toast and the three preference checks show the theme stays
        // locked and unselected.
        assertEquals(activity.getString(R.string.SorryButServiceIsUnavailableTryLater), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefUtils.getPreferenceBoolean(SharedPrefUtils.CUSTOM_THEME_ENABLED, context));
        assertNotEquals(SharedPrefUtils.THEME_CUSTOM, SharedPrefUtils.getPreferenceInt(SharedPrefUtils.THEME, context));
        // AppValidator's licence app is absent, so validated() never runs
        assertFalse(SharedPrefUtils.getPreferenceBoolean(SharedPrefUtils.CUSTOM_THEME_ENABLED_FREE_APP_1, context));
    }

    @Test
    public void purchasePaidUnlocksOnBind() {
        // The Play Store of a user who bought the custom theme
        Host.startMain(new IInAppBillingService.Stub() {
            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
                // Only getPurchases matters to this test; the other calls return null.
                return null;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                return null;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                Bundle owned = new Bundle();
                // RESPONSE_CODE 0 with the item listed in INAPP_PURCHASE_ITEM_LIST reports it as
                // owned.
                owned.putInt("RESPONSE_CODE", 0);
                owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST",
                        new ArrayList<>(Collections.singletonList("forsound_customtheme")));
                return owned;
            }
        });
        // Starting with this billing stub, with no tap, both unlocks the custom theme and makes it
        // the saved theme.
        assertTrue(SharedPrefUtils.getPreferenceBoolean(SharedPrefUtils.CUSTOM_THEME_ENABLED, context));
        assertEquals(SharedPrefUtils.THEME_CUSTOM, SharedPrefUtils.getPreferenceInt(SharedPrefUtils.THEME, context));
    }
}
