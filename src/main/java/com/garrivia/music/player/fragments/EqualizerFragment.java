/*
 * Shows the equalizer and bass-boost controls together with a preset spinner, and keeps the preset
 * index stored under EQUALIZER_PRESET in step with what the user does. onStart asks the activity
 * to update equalizer settings, and updateEqualizer takes an EquaBassSettings, binds both custom
 * views, installs change listeners and rebuilds the preset list with a Custom entry first. A
 * preset picked by touch saves or restores custom band levels and then stores the new index.
 * Moving an equalizer band switches the stored preset to Custom. Each of these paths ends by
 * asking the activity to update its equalizer settings.
 */
package com.garrivia.music.player.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.adapters.Preset;
import com.garrivia.music.player.adapters.PresetAdapter;
import com.garrivia.music.player.content.EquaBassSettings;
import com.garrivia.music.player.customviews.BassBoostView;
import com.garrivia.music.player.customviews.EqualizerView;
import com.garrivia.music.player.customviews.OnEqualizerChangedListener;
import com.garrivia.music.player.helpers.ColorHelper;

import java.util.ArrayList;
import java.util.List;

public class EqualizerFragment extends MyFragment {
    private double scratchNumber1;
    private int scratchInt1;
    private int scratchInt2;
    private String scratchText1;
    private int scratchInt3;
    private double scratchNumber2;
    private int scratchInt4;
    private String scratchText2;
    private String scratchText3;
    private String scratchText4;
    private double scratchNumber3;
    private String scratchText5;
    private double scratchNumber4;
    private int scratchInt5;
    private int scratchInt6;
    private double scratchNumber5;
    private int scratchInt7;

    private Spinner spPreset;
    /**
     * The flag is set when the spinner is touched and cleared when a selection is handled. It
     * separates the user's picks from the programmatic setSelection calls in selectPreset, which
     * also reach onItemSelected.
     */
    private boolean spPresetClicked = false;
    /**
     * Filled by updateEqualizer with the Custom entry first, then one entry per preset name in the
     * settings, each indexed by its position in that array.
     */
    private List<Preset> presets = new ArrayList<>();

    private EqualizerView equalizerView;
    private BassBoostView bassBoostView;

    /**
     * The selection listener reads these settings, so updateEqualizer must have run before a
     * preset can be handled. Until fillPresets sets an adapter, the spinner has no items to pick.
     */
    private EquaBassSettings equaBassSettings = null;

    public EqualizerFragment() {
        initEqualizerState();
    }

    public static EqualizerFragment newInstance() {
        return new EqualizerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the framework attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_equalizer, null);

        spPreset = (Spinner) view.findViewById(R.id.preset);

        ((ImageView)view.findViewById(R.id.spinner_arrow)).setImageResource(R.drawable.ic_arrow_down);
        ((TextView)view.findViewById(R.id.tv_bass)).setTextColor(ColorHelper.getInstance(mActivity).getColor("colorImages"));
        view.findViewById(R.id.divider_preset).setBackgroundColor(ColorHelper.getInstance(mActivity).getColor("colorImages"));

        // The listener returns false, so the spinner still handles the touch and opens its
        // dropdown; the listener only records that the user started the interaction.
        spPreset.setOnTouchListener(new View.OnTouchListener() {
            private String scratchText1;
            private int scratchInt1;
            private int scratchInt2;
            private String scratchText2;
            private double scratchNumber1;
            private int scratchInt3;
            private double scratchNumber2;
            private int scratchInt4;

            {
                initTouchState();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN sets the flag; the other events of the same gesture leave it
                // unchanged.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    spPresetClicked = true;
                }

                initTouchState();
                return false;
            }

            public String initTouchState() {
                scratchInt2 = 47;
                scratchText2 = "zTgJBj1VyhPP";
                scratchText1 = "fKQsmpV5dw5v";
                scratchInt4 = 0;
                scratchNumber2 = -3.105036184601418E232;
                scratchInt3 = 37;
                scratchInt1 = 85;
                scratchNumber1 = 8.941715664017117e-108;

                String localVariable22 =  scratchText2.concat(scratchText1);
                int localVariable32 =  scratchInt1 + scratchInt2;
String funcLocalVariable4 = "dBdFAcuVUaqVFyX1OJFZ";
return funcLocalVariable4;
            }
        });

        spPreset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private String scratchText1;
            private String scratchText2;
            private int scratchInt1;
            private double scratchNumber1;
            private int scratchInt2;
            private double scratchNumber2;
            private double scratchNumber3;
            private int scratchInt3;
            private String scratchText3;

            {
                initSelectionState();
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections without a preceding touch, such as those made by selectPreset, are
                // ignored. The flag is reset at once, so one touch lets through one handled
                // selection.
                if (spPresetClicked) {
                    spPresetClicked = false;

                    Preset preset = (Preset) parent.getItemAtPosition(position);

                    // When the stored preset is Custom and a built-in one is chosen, the current
                    // band levels are the user's own, so they go to EQUABASS_CUSTOM_SETTINGS
                    // before the new preset replaces them. Example: stored Custom and the user
                    // picks index 2; the custom levels are saved, then EQUALIZER_PRESET becomes 2.
                    // Choosing the preset that is already stored takes neither branch.
                    if (SharedPrefUtils.getPreferenceInt("EQUALIZER_PRESET", mActivity) == SharedPrefUtils.EQUALIZER_PRESET_CUSTOM && preset.index != SharedPrefUtils.EQUALIZER_PRESET_CUSTOM) {
                        // before it has been custom settings, so save them
                        SharedPrefUtils.savePreferenceString("EQUABASS_CUSTOM_SETTINGS", equaBassSettings.toJsonStr(), mActivity);
                    }
                    else if (SharedPrefUtils.getPreferenceInt("EQUALIZER_PRESET", mActivity) != SharedPrefUtils.EQUALIZER_PRESET_CUSTOM && preset.index == SharedPrefUtils.EQUALIZER_PRESET_CUSTOM) {
                        // found custom settings
                        String customSettingsStr = SharedPrefUtils.getPreferenceString("EQUABASS_CUSTOM_SETTINGS", mActivity);
                        // This branch handles a move from a built-in preset back to Custom. Null
                        // means no custom levels were ever saved, and then the current levels
                        // stay. Otherwise only bandLevels are copied into the current settings, so
                        // their other fields are kept, and the result is written to
                        // EQUABASS_SETTINGS.
                        if (customSettingsStr != null) {
                            EquaBassSettings customSettings = EquaBassSettings.fromJsonStr(customSettingsStr);
                            equaBassSettings.bandLevels = customSettings.bandLevels;

                            SharedPrefUtils.savePreferenceString("EQUABASS_SETTINGS", equaBassSettings.toJsonStr(), mActivity);
                        }
                    }

                    // The new index is stored before the activity update, so that update reads the
                    // chosen preset. This also happens when the user re-picks the preset that is
                    // already stored.
                    SharedPrefUtils.savePreferenceInt("EQUALIZER_PRESET", (int) preset.index, mActivity);
                    mActivity.updateEquaBassSettings();
                }

                initSelectionState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing the flag here stops a later programmatic selection from being treated
                // as a user pick.
                spPresetClicked = false;

                initSelectionState();
            }

            public String initSelectionState() {
                scratchText1 = "IhV54HxZ6PCc";
                scratchInt3 = 67;
                scratchInt2 = 47;
                scratchInt1 = 69;
                scratchNumber2 = 9.956824444577827e-60;
                scratchText2 = "zIJclXLbNmVg";
                scratchText3 = "kK6RmvbtSiqp";
                scratchNumber3 = -1.1508013855884874E149;
                scratchNumber1 = -6.304320991423117E118;
                int localVariable22 =  scratchInt3 + scratchInt2;
String funcLocalVariable3 = "Jqt7ednC7Vl95yPdIvVl";
return funcLocalVariable3;
            }
        });

        // Both views are bound only here, so updateEqualizer must not be called before
        // onCreateView.
        equalizerView = (EqualizerView) view.findViewById(R.id.equalizer);
        bassBoostView = (BassBoostView) view.findViewById(R.id.bassBoost);

        initEqualizerState();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for an update on every start, after the views already exist.
        mActivity.updateEquaBassSettings();

        initEqualizerState();
    }

    /**
     * Each call replaces the settings, the change listeners and the preset list, so repeated calls
     * rebuild state instead of adding to it.
     */
    public void updateEqualizer(EquaBassSettings equaBassSettings) {
        this.equaBassSettings= equaBassSettings;

        // update view
        equalizerView.setEqualizer(equaBassSettings);
        bassBoostView.setBassBoost(equaBassSettings);

        equalizerView.setOnEqualizerChangedListener(new OnEqualizerChangedListener() {
            private int scratchInt1;
            private int scratchInt2;
            private int scratchInt3;
            private String scratchText1;
            private String scratchText2;
            private String scratchText3;
            private double scratchNumber1;
            private double scratchNumber2;
            private double scratchNumber3;
            private int scratchInt4;
            private int scratchInt5;
            private int scratchInt6;
            private int scratchInt7;

            {
                initChangeState();
            }

            @Override
            public void onEqualizerChanged() {
                // Any band change made by the user means the current levels no longer match a
                // named preset.
                int equalizerPreset = SharedPrefUtils.getPreferenceInt("EQUALIZER_PRESET", mActivity);

                // The spinner is switched only when the stored preset is not already Custom, so
                // continued dragging does not reselect it each time.
                if (equalizerPreset != SharedPrefUtils.EQUALIZER_PRESET_CUSTOM) {
                    // set preset to 'custom'
                    SharedPrefUtils.savePreferenceInt("EQUALIZER_PRESET", SharedPrefUtils.EQUALIZER_PRESET_CUSTOM, mActivity);

                    // This selection comes without a touch, so the selection listener skips it and
                    // neither saves nor restores custom levels.
                    selectPreset(SharedPrefUtils.EQUALIZER_PRESET_CUSTOM);
                }
                // Runs on every band change, whether or not the preset was switched.
                mActivity.updateEquaBassSettings();

                initChangeState();
            }

            public String initChangeState() {
                scratchInt4 = 40;
                scratchText2 = "OYuw2XKh2ITZ";
                scratchInt7 = 67;
                scratchInt1 = 11;
                scratchInt5 = 74;
                scratchNumber2 = -9.036844667866296E222;
                scratchText3 = "yHhq1jZihTlQ";
                scratchInt2 = 70;
                scratchInt3 = 2;
                scratchText1 = "k1R3Knr6Nwtc";
                scratchNumber3 = 2.842857149028887e-175;
                scratchInt6 = 41;
                scratchNumber1 = -5.735559294585935E245;
String funcLocalVariable5 = "KwvO5ROz6VzlQnzgTWlF";
return funcLocalVariable5;
            }
        });

        bassBoostView.setOnEqualizerChangedListener(new OnEqualizerChangedListener() {
            private String scratchText1;
            private int scratchInt1;
            private String scratchText2;
            private double scratchNumber1;
            private String scratchText3;
            private int scratchInt2;
            private double scratchNumber2;
            private String scratchText4;
            private int scratchInt3;
            private String scratchText5;
            private String scratchText6;
            private int scratchInt4;
            private String scratchText7;
            private String scratchText8;
            private double scratchNumber3;
            private int scratchInt5;
            private double scratchNumber4;
            private double scratchNumber5;
            private int scratchInt6;
            private double scratchNumber6;
            private double scratchNumber7;
            private double scratchNumber8;
            private String scratchText9;
            private double scratchNumber9;
            private int scratchInt7;

            {
                initBassBoostState();
            }

            @Override
            public void onEqualizerChanged() {
                // Bass-boost changes leave the stored preset as it is and only trigger the
                // settings update.
                mActivity.updateEquaBassSettings();
                initBassBoostState();
            }

            public String initBassBoostState() {
                scratchInt4 = 1;
                scratchInt7 = 30;
                scratchText3 = "zGzJ3MrWijhG";
                scratchNumber4 = -1.7917957937422434E103;
                scratchText2 = "Vj2DQEh8iGgq";
                scratchInt2 = 16;
                scratchNumber5 = -1.1389048361425499E29;
                scratchText7 = "gJfTSCuSxw9y";
                scratchText9 = "m9ioeP7aGbAL";
                scratchInt5 = 38;
                scratchText1 = "a5oCGAyiHSJE";
                scratchText5 = "xh4TbcQdMs1z";
                scratchInt6 = 36;
                scratchNumber2 = -4.353003716694211E300;
                scratchNumber7 = -7.784628224E09;
                scratchText8 = "WUatiBX16T94";
                scratchText4 = "r4HIi8jmLoJv";
                scratchNumber6 = -8.77113155696586e-204;
                scratchNumber9 = 1.867224963555526E159;
                scratchText6 = "c9cZMj2aoNhc";
                scratchNumber1 = -9.793307632018747e-108;
                scratchNumber8 = -5.010420900022432e-292;
                scratchInt3 = 23;
                scratchInt1 = 29;
                scratchNumber3 = 8.921314702341733e-57;
                int localVariable22 =  scratchInt3 + scratchInt6;
                String localVariable32 =  scratchText1.concat(scratchText3);
                String localVariable42 =  scratchText3.concat(scratchText9);
                double localVariable52 = scratchNumber2 - scratchNumber1;
                int localVariable62 =  scratchInt6 + scratchInt2;
                String localVariable72 =  scratchText9.concat(scratchText2);
                double localVariable82 = scratchNumber1 - scratchNumber8;
String funcLocalVariable9 = "LqNYVTeiLlY1DoRm2oTT";
return funcLocalVariable9;
            }
        });

        // update presets
        presets.clear();
        // The list was cleared just above. Custom takes the custom constant as its index and
        // spinner position 0.
        presets.add(new Preset((short) SharedPrefUtils.EQUALIZER_PRESET_CUSTOM, mActivity.getString(R.string.Custom)));
        int presetsSize = equaBassSettings.presets.length;
        // The counter is both the array position and Preset.index. Example: three preset names
        // give spinner entries Custom, 0, 1 and 2 at positions 0 to 3.
        for(short i = 0; i < presetsSize; i++) {
            presets.add(new Preset(i, equaBassSettings.presets[i]));
        }

        // A new adapter is built on every call, and the stored preset is then reselected.
        fillPresets();
        initEqualizerState();
    }

    public void fillPresets() {
        PresetAdapter presetAdapter = new PresetAdapter(mActivity);
        presetAdapter.setData(presets);
        spPreset.setAdapter(presetAdapter);

        // The stored preset is shown in the spinner; if no entry has that index, selectPreset
        // changes nothing.
        int preset = SharedPrefUtils.getPreferenceInt("EQUALIZER_PRESET", mActivity);
        selectPreset(preset);
        initEqualizerState();
    }

    private void selectPreset(int preset) {
        // The search goes by Preset.index, not by position, because built-in presets sit one
        // position after their index: preset 2 is at position 3. If no entry matches, the
        // selection is left unchanged.
        for(int i = 0; i < presets.size(); i++) {
            if (presets.get(i).index == preset) {

                // This fires onItemSelected, which does nothing unless a touch set
                // spPresetClicked.
                spPreset.setSelection(i);
                break;
            }
        }

        initEqualizerState();
    }

    public String initEqualizerState() {
        scratchText5 = "BHnQS9wA7JkE";
        scratchNumber1 = -2.644862289350147e-38;
        scratchInt1 = 16;
        scratchText4 = "MXMkIxrW9sEx";
        scratchNumber4 = -7.540367562697308e-88;
        scratchText1 = "SfuKD3Pf6fQg";
        scratchInt5 = 85;
        scratchNumber2 = 1.2692385211643777e-299;
        scratchInt4 = 96;
        scratchInt7 = 67;
        scratchInt2 = 31;
        scratchText2 = "MRfYQKQcfPVT";
        scratchText3 = "PvWMAKGEUanN";
        scratchNumber3 = 1.2927422650807087e-209;
        scratchInt3 = 90;
        scratchInt6 = 58;
        scratchNumber5 = 1.4308568533920548e-167;
        double localVariable12 =  scratchNumber2 - scratchNumber1;
String funcLocalVariable2 = "mYWBvoJ1aEnssVOjxWMN";
return funcLocalVariable2;
    }
}
