/*
 * Settings screen where the user picks a white, dark or custom theme, edits five custom colors and
 * toggles automatic stopping. onCreateView copies the stored theme and the five ColorHelper colors
 * into fields and wires every control to onClick. Clicks change only those fields and the
 * on-screen previews. onDoneClick compares the fields with the stored values: if anything differs
 * it writes them to SharedPrefUtils and restarts the app from its launch activity, otherwise it
 * just goes back.
 */
package com.garrivia.music.player.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.customviews.OnSelectColorListener;
import com.garrivia.music.player.customviews.SelectColorDialog;
import com.garrivia.music.player.helpers.ColorHelper;
import com.garrivia.music.player.utils.Utils;

/**
 * The fields hold pending edits; nothing but the auto-stop checkbox is persisted before the done
 * action.
 */
public class SettingsFragment extends MyFragment implements View.OnClickListener {

    private View color1;
    private View color2;
    private View color3;
    private View color4;
    private View color5;

    /**
     * Pending color values, one per preview view; they start equal to ColorHelper's colors, so any
     * later difference means the user edited that color.
     */
    private int color1Val;
    private int color2Val;
    private int color3Val;
    private int color4Val;
    private int color5Val;

    /**
     * Pending theme; it is compared with the stored theme to decide whether a restart is needed.
     */
    private int selectedTheme;
    private ImageView themeDark;
    private ImageView themeWhite;

    private ImageView themeCustom;
    private View ltColorSelector;

    private AppCompatCheckBox chAutomaticallyStopOnOtherInterrupt;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, null);

        chAutomaticallyStopOnOtherInterrupt = (AppCompatCheckBox) v.findViewById(R.id.ch_automatically_stop);
        ltColorSelector = v.findViewById(R.id.color_selector);

        // Snapshot of the current colors, taken before any edits; colorThemeWasChanged compares
        // against fresh ColorHelper reads, not against this snapshot.
        color1Val = ColorHelper.getInstance(mActivity).getColor("bgColorMain");
        color2Val = ColorHelper.getInstance(mActivity).getColor("bgColorDialog");
        color3Val = ColorHelper.getInstance(mActivity).getColor("colorImages");
        color4Val = ColorHelper.getInstance(mActivity).getColor("textMain");
        color5Val = ColorHelper.getInstance(mActivity).getColor("textSecondary");


        color1 = v.findViewById(R.id.color1);
        color2 = v.findViewById(R.id.color2);
        color3 = v.findViewById(R.id.color3);
        color4 = v.findViewById(R.id.color4);
        color5 = v.findViewById(R.id.color5);



        color1.setBackgroundColor(color1Val);
        color2.setBackgroundColor(color2Val);
        color3.setBackgroundColor(color3Val);
        color4.setBackgroundColor(color4Val);
        color5.setBackgroundColor(color5Val);

        v.findViewById(R.id.color1_lt).setOnClickListener(this);
        v.findViewById(R.id.color2_lt).setOnClickListener(this);
        v.findViewById(R.id.color3_lt).setOnClickListener(this);
        v.findViewById(R.id.color4_lt).setOnClickListener(this);
        v.findViewById(R.id.color5_lt).setOnClickListener(this);

        v.findViewById(R.id.btn_done).setOnClickListener(this);

        themeDark = (ImageView) v.findViewById(R.id.theme_dark);
        themeDark.setOnClickListener(this);


        themeWhite = (ImageView) v.findViewById(R.id.theme_white);
        themeWhite.setOnClickListener(this);


        themeCustom = (ImageView) v.findViewById(R.id.theme_custom);
        themeCustom.setOnClickListener(this);


        ((TextView) v.findViewById(R.id.tv_theme)).setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));

        // Starting from the stored theme makes checkToEditSettings report no edit until the user
        // picks something else.
        selectedTheme = SharedPrefUtils.getSelectedTheme(mActivity);
        // The preference stores the opposite of the checkbox: IS_AUTO_STOP_OFF true shows the box
        // unchecked, false shows it checked.
        chAutomaticallyStopOnOtherInterrupt.setChecked(!SharedPrefUtils.getPreferenceBoolean("IS_AUTO_STOP_OFF"));

        chAutomaticallyStopOnOtherInterrupt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only presses are saved, so programmatic setChecked calls do not write the
            // preference; the value is stored inverted, matching the read above.
            if (buttonView.isPressed()) {
                SharedPrefUtils.savePreferenceBoolean("IS_AUTO_STOP_OFF", !isChecked);
            }
        });

        // Draws the check mark for the stored theme before the view is returned.
        refreshSelectedTheme();
        return v;
    }

    /**
     * Puts the done icon on exactly one of the three theme images and clears the other two; the
     * color editor is visible only for the custom theme. A value matching none of the three
     * constants leaves the views unchanged.
     */
    private void refreshSelectedTheme() {
        if (selectedTheme == SharedPrefUtils.THEME_WHITE) { // selected white

            themeWhite.setImageResource(R.drawable.done);
            themeDark.setImageBitmap(null);
            themeCustom.setImageBitmap(null);


            ltColorSelector.setVisibility(View.GONE);
        } else if (selectedTheme == SharedPrefUtils.THEME_DARK) { // selected dark
            themeWhite.setImageBitmap(null);

            themeDark.setImageResource(R.drawable.done);
            themeCustom.setImageBitmap(null);

            ltColorSelector.setVisibility(View.GONE);
        } else if (selectedTheme == SharedPrefUtils.THEME_CUSTOM) { // selected custom
            themeWhite.setImageBitmap(null);
            themeDark.setImageBitmap(null);

            themeCustom.setImageResource(R.drawable.done);
            ltColorSelector.setVisibility(View.VISIBLE);
        }

        checkToEditSettings();
    }


    /**
     * True when the pending theme differs from the stored one or any pending color differs from
     * ColorHelper's value. Example: stored dark, user taps white, so the first test sets it true.
     */
    private boolean checkToEditSettings() {
        boolean wasEdit = false;
        if (SharedPrefUtils.getSelectedTheme(mActivity) != selectedTheme) {
            wasEdit = true;
        }

        if(colorThemeWasChanged()) {
            wasEdit = true;
        }

        return wasEdit;
    }

    private boolean colorThemeWasChanged() {
        // Any single mismatch among the five color pairs is enough; all five must match for false.
        return color1Val != ColorHelper.getInstance(mActivity).getColor("bgColorMain")
                || color2Val != ColorHelper.getInstance(mActivity).getColor("bgColorDialog")
                || color3Val != ColorHelper.getInstance(mActivity).getColor("colorImages")
                || color4Val != ColorHelper.getInstance(mActivity).getColor("textMain")
                || color5Val != ColorHelper.getInstance(mActivity).getColor("textSecondary");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDoneClick() {
        super.onDoneClick();
        if (checkToEditSettings()) {

            // The pending theme is written first, so a theme-only change is saved on its own.
            SharedPrefUtils.savePreferenceInt("THEME", selectedTheme, mActivity);

            // Color edits force THEME_CUSTOM over the theme just written. Example: user edits
            // color 2 and then taps white; the colors are saved and THEME ends up custom, not
            // white.
            if(colorThemeWasChanged()) {
                SharedPrefUtils.savePreferenceInt("bgColorMain", color1Val, mActivity);
                SharedPrefUtils.savePreferenceInt("bgColorDialog", color2Val, mActivity);
                SharedPrefUtils.savePreferenceInt("colorImages", color3Val, mActivity);
                SharedPrefUtils.savePreferenceInt("textMain", color4Val, mActivity);
                SharedPrefUtils.savePreferenceInt("textSecondary", color5Val, mActivity);
                SharedPrefUtils.savePreferenceInt("THEME", SharedPrefUtils.THEME_CUSTOM, mActivity);
            }

            // Restarts from the app's launch intent with CLEAR_TOP and finishes this activity, so
            // screens are created again after the new values are saved.
            Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mActivity.startActivity(i);
            mActivity.finish();
        } else {
            // Nothing differs from the stored values, so no preference is written and the screen
            // is simply left.
            mActivity.onBackPressed();
        }
    }

    /**
     * The custom theme is available when isFree returns true, or when the
     * CUSTOM_THEME_ENABLED_FREE_APP_1 flag is set.
     */
    private boolean isCustomThemeEnabled() {
        return SharedPrefUtils.isFree()
                || SharedPrefUtils.getPreferenceBoolean("CUSTOM_THEME_ENABLED_FREE_APP_1", mActivity);
    }

    @Override
    public void onClick(View v) {
        if (R.id.theme_white == v.getId()) {
            selectedTheme = SharedPrefUtils.THEME_WHITE;
            refreshSelectedTheme();
        } else if (R.id.theme_dark == v.getId()) {
            selectedTheme = SharedPrefUtils.THEME_DARK;
            refreshSelectedTheme();
        } else if (R.id.theme_custom == v.getId()) {
            if (isCustomThemeEnabled()) {
                selectedTheme = 2;
                refreshSelectedTheme();
            } else {

                // When locked, a question dialog is shown instead of selecting; its done button
                // calls the activity's unlock flow and closes the dialog.
                Dialog dialog = Utils.showQuestionDialog(mActivity, R.string.UnblockCustomTheme);
                dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.unlockCustomTheme();
                        dialog.dismiss();
                    }
                });
                // -2 marks a demo that was never started
                if (SharedPrefUtils.getPreferenceLong("CUSTOM_THEME_DEMO_START_TIME", mActivity) != -2L) {
                    // The try-it button is shown only when the stored demo start time is not -2.
                    dialog.findViewById(R.id.try_it).setVisibility(View.VISIBLE);
                } else {
                    dialog.findViewById(R.id.try_it).setVisibility(View.GONE);
                }
                dialog.findViewById(R.id.try_it).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets CUSTOM_THEME_ENABLED and stores the current time as the demo start,
                        // then closes the dialog; selectedTheme is not changed here.
                        SharedPrefUtils.savePreferenceBoolean("CUSTOM_THEME_ENABLED", true, mActivity);
                        SharedPrefUtils.savePreferenceLong("CUSTOM_THEME_DEMO_START_TIME", System.currentTimeMillis(), mActivity);
                        dialog.dismiss();
                    }
                });
            }
        } else if (R.id.color1_lt == v.getId()) {

            // Opens the picker on the current pending value; the callback updates only the field
            // and its preview, and the color is saved only by the done action under bgColorMain.
            Utils.showSelectColorDialog(mActivity, color1Val, SelectColorDialog.ALL_COLORS, new OnSelectColorListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                    color1Val = selectedColor;
                    color1.setBackgroundColor(color1Val);
                    checkToEditSettings();
                }
            });

        } else if (R.id.color2_lt == v.getId()) {

            // Same flow as color 1, for the value saved as bgColorDialog.
            Utils.showSelectColorDialog(mActivity, color2Val, SelectColorDialog.ALL_COLORS, new OnSelectColorListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                    color2Val = selectedColor;
                    color2.setBackgroundColor(color2Val);
                    checkToEditSettings();
                }
            });
        } else if (R.id.color3_lt == v.getId()) {

            // Same flow, for the value saved as colorImages.
            Utils.showSelectColorDialog(mActivity, color3Val, SelectColorDialog.ALL_COLORS, new OnSelectColorListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                    color3Val = selectedColor;
                    color3.setBackgroundColor(color3Val);
                    checkToEditSettings();
                }
            });
        } else if (R.id.color4_lt == v.getId()) {

            // Same flow, for the value saved as textMain.
            Utils.showSelectColorDialog(mActivity, color4Val, SelectColorDialog.ALL_COLORS, new OnSelectColorListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                    color4Val = selectedColor;
                    color4.setBackgroundColor(color4Val);
                    checkToEditSettings();
                }
            });
        } else if (R.id.color5_lt == v.getId()) {

            // Same flow, for the value saved as textSecondary.
            Utils.showSelectColorDialog(mActivity, color5Val, SelectColorDialog.ALL_COLORS, new OnSelectColorListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                    color5Val = selectedColor;
                    color5.setBackgroundColor(color5Val);
                    checkToEditSettings();
                }
            });
        } else if (R.id.btn_done == v.getId()) {
            // The on-screen done button uses the same save-or-back logic as the overridden
            // onDoneClick.
            onDoneClick();
        }
    }
}
