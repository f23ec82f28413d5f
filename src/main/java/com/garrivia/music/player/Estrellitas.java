/*
 * Shows a five-star rating dialog once a stored launch counter passes a threshold, then sends high
 * ratings to the app's store page and low ones to a support email. The setters set the title,
 * message, force mode and star cutoff, and each returns the same instance so the calls can be
 * chained before showAfter. The counter and the disabled flag are kept in a private preferences
 * file named after the package.
 */
package com.garrivia.music.player;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class Estrellitas {

    private final Context context;
    private final String supportEmail;
    private final SharedPreferences sharedPrefs;

    private String title;
    private String rateText;
    private boolean forceMode;
    /**
     * Ratings strictly above this go to the store. It is 0 when never set, so any nonzero rating
     * then counts as high.
     */
    private int upperBound;

    public Estrellitas(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
        this.sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public Estrellitas setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public Estrellitas setTitle(String title) {
        this.title = title;
        return this;
    }

    public Estrellitas setForceMode(boolean forceMode) {
        this.forceMode = forceMode;
        return this;
    }

    public Estrellitas setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    /**
     * Increments and saves the counter on every call, then shows the dialog only once the new
     * count is above numberOfAccess. With 3, the fourth call is the first to show it, and each
     * later call shows it again.
     */
    public void showAfter(int numberOfAccess) {
        int count = sharedPrefs.getInt("numOfAccess", 0) + 1;
        sharedPrefs.edit().putInt("numOfAccess", count).apply();
        if (count > numberOfAccess) {
            show();
        }
    }

    private void show() {
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step size of 1 keeps ratings whole, so the int cast in the OK handler loses nothing.
        ratingBar.setStepSize(1);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // In force mode the dialog cannot be cancelled by back or outside taps and offers only OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rateText)
                .setView(layout)
                .setCancelable(!forceMode)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rate((int) ratingBar.getRating());
                    }
                });
        if (!forceMode) {
            builder.setNeutralButton(R.string.estrellas_not_now, null)
                    .setNegativeButton(R.string.estrellas_never, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            disable();
                        }
                    });
        }
        builder.show();
    }

    /**
     * Choosing OK always sets the disabled flag first. With upperBound 3, four or five stars open
     * the store listing, while zero to three stars open an email to supportEmail, including OK
     * pressed with no star chosen.
     */
    private void rate(int stars) {
        disable();
        if (stars > upperBound) {
            String packageName = context.getPackageName();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            context.startActivity(new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + supportEmail)));
        }
    }

    private void disable() {
        sharedPrefs.edit().putBoolean("disabled", true).apply();
    }
}
