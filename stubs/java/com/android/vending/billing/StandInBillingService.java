// Stand-in for the Play Store's billing service (the target of
// com.android.vending.billing.InAppBillingService.BIND). It always answers unpaid: it offers the
// custom theme, owns nothing, and refuses every buy as BILLING_UNAVAILABLE.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class StandInBillingService extends Service {

    /** The product the app sells (its custom theme). */
    private static final String CUSTOM_THEME_SKU = "forsound_customtheme";

    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type,
                Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                if (CUSTOM_THEME_SKU.equals(sku)) {
                    details.add(customThemeDetails());
                }
            }
            Bundle bundle = response(RESULT_OK);
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            return response(RESULT_BILLING_UNAVAILABLE);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            // Only the item list is filled; Play's getPurchases also returns purchase data and
            // signature lists, which callers here never get.
            Bundle bundle = response(RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            return bundle;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private static String customThemeDetails() {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", CUSTOM_THEME_SKU);
            json.put("price", "$0.99");
            json.put("title", "Custom theme");
            json.put("description", "Unlocks the custom theme and its colour settings.");
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
