/*
 * Shows the fixed fragment_cut_to_call layout and has no input handling of its own. It is built
 * through a no-argument factory or constructor, and on every resume it runs updateVisualization.
 */
package com.garrivia.music.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrivia.music.player.R;

public class CutToCallFragment extends MyFragment {
    private String scratchText1;
    private double scratchNumber1;
    private String scratchText2;
    private String scratchText3;
    private double scratchNumber2;
    private double scratchNumber3;
    private String scratchText4;
    private double scratchNumber4;
    private int scratchInt1;
    private int scratchInt2;
    private double scratchNumber5;
    private String scratchText5;
    private int scratchInt3;
    private int scratchInt4;
    private int scratchInt5;
    private int scratchInt6;
    private int scratchInt7;

    /**
     * Takes no arguments and does the same as the public constructor, which the framework also
     * needs when it recreates the fragment.
     */
    public static CutToCallFragment newInstance() {
        return new CutToCallFragment();
    }

    public CutToCallFragment() {
        initCutState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the view is not attached here and its root layout params are not
        // resolved against a container; the framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_cut_to_call, null);

        initCutState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the view is refreshed each time the fragment comes back to the
        // foreground, not only when it is first created.
        updateVisualization();
        initCutState();
    }

    public void updateVisualization() {

        initCutState();
    }

    public String initCutState() {
        scratchInt1 = 91;
        scratchInt2 = 13;
        scratchInt3 = 58;
        scratchNumber1 = -4.1636473437377926E285;
        scratchText1 = "YYofS7bvenxV";
        scratchInt4 = 33;
        scratchNumber2 = -2.78969282152207E113;
        scratchInt5 = 11;
        scratchNumber3 = -3.4638197146925747e-248;
        scratchInt6 = 11;
        scratchText2 = "RwsNHPnyHKZs";
        scratchNumber4 = -4.8098152095208105E113;
        scratchNumber5 = -3.036768392587848E71;
        scratchInt7 = 12;
        scratchText3 = "o3MTJyUpHGA1";
        scratchText4 = "yr39QEHLDo1N";
        scratchText5 = "ADrQ1bHlAwGt";

        String localVariable12 =  scratchText4.concat(scratchText1);
        String localVariable22 =  scratchText1.concat(scratchText5);
        int localVariable32 =  scratchInt7 + scratchInt3;
        String localVariable42 =  scratchText5.concat(scratchText2);
        String localVariable52 =  scratchText2.concat(scratchText3);
        int localVariable62 =  scratchInt3 + scratchInt5;
        int localVariable72 =  scratchInt5 + scratchInt1;
        int localVariable82 =  scratchInt1 + scratchInt4;
String funcLocalVariable2 = "H2xBArXZht6OsxoOHMbR";
return funcLocalVariable2;
    }
}
