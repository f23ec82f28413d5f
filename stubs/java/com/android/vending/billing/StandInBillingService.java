// Stand-in for the Play Store's billing service (the target of
// com.android.vending.billing.InAppBillingService.BIND). It sells one product, the custom theme,
// and answers unpaid: nothing is owned and a buy is refused as BILLING_UNAVAILABLE. Only a test
// may set paid to true; then the custom theme is owned and a buy completes.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class StandInBillingService extends Service {

    /** The product the app sells (its custom theme). */
    public static final String CUSTOM_THEME_SKU = "forsound_customtheme";

    /** For tests only: when true the custom theme counts as bought. The app never sets it. */
    public static volatile boolean paid;

    static final int RESULT_OK = 0;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_DEVELOPER_ERROR = 5;

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type,
                Bundle skusBundle) {
            int check = checkRequest(apiVersion, type);
            if (check != RESULT_OK) {
                return response(check);
            }
            ArrayList<String> skus =
                    skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (skus == null) {
                return response(RESULT_DEVELOPER_ERROR);
            }
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skus) {
                if ("inapp".equals(type) && CUSTOM_THEME_SKU.equals(sku)) {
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
            int check = checkRequest(apiVersion, type);
            if (check != RESULT_OK) {
                return response(check);
            }
            if (!"inapp".equals(type) || !CUSTOM_THEME_SKU.equals(sku)) {
                return response(RESULT_ITEM_UNAVAILABLE);
            }
            if (!paid) {
                return response(RESULT_BILLING_UNAVAILABLE);
            }
            // The purchase screen's answer: the intent carries the extras the Play Store returns
            // with RESULT_OK when a buy completes.
            Intent purchase = new Intent("com.android.vending.billing.PURCHASE");
            purchase.setPackage("com.android.vending");
            purchase.putExtra("RESPONSE_CODE", RESULT_OK);
            purchase.putExtra("INAPP_PURCHASE_DATA",
                    purchaseData(packageName, sku, developerPayload));
            purchase.putExtra("INAPP_DATA_SIGNATURE", "");
            PendingIntent pendingIntent = PendingIntent.getActivity(StandInBillingService.this, 0,
                    purchase, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bundle bundle = response(RESULT_OK);
            bundle.putParcelable("BUY_INTENT", pendingIntent);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            int check = checkRequest(apiVersion, type);
            if (check != RESULT_OK) {
                return response(check);
            }
            ArrayList<String> items = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            if (paid && "inapp".equals(type)) {
                items.add(CUSTOM_THEME_SKU);
                data.add(purchaseData(packageName, CUSTOM_THEME_SKU, null));
                signatures.add("");
            }
            Bundle bundle = response(RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static int checkRequest(int apiVersion, String type) {
        if (apiVersion < 3) {
            return RESULT_BILLING_UNAVAILABLE;
        }
        if (!"inapp".equals(type) && !"subs".equals(type)) {
            return RESULT_DEVELOPER_ERROR;
        }
        return RESULT_OK;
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
            json.put("type", "inapp");
            json.put("price", "$0.99");
            json.put("price_amount_micros", 990000L);
            json.put("price_currency_code", "USD");
            json.put("title", "Custom theme");
            json.put("description", "Unlocks the custom theme and its colour settings.");
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String purchaseData(String packageName, String sku, String developerPayload) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "stand-in-order-" + sku);
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("developerPayload", developerPayload == null ? "" : developerPayload);
            json.put("purchaseToken", "stand-in-token-" + sku);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
