/*
 * Base for screens that end with a Done button. onCreateView inflates fragment_list_done and wires
 * btn_done to onDoneClicked, whose default asks the main activity to update its music service.
 * Subclasses such as AddFoldersFragment call super.onCreateView to get this layout, look up their
 * own views in it, and override onDoneClicked. They call super.onDoneClicked last so that the
 * service update runs after their own work.
 */
package com.garrivia.music.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrivia.music.player.R;

public class DoneBtnFragment extends MyFragment {
    private double scratchNumber1;
    private int scratchInt1;
    private String scratchText1;
    private double scratchNumber2;
    private double scratchNumber3;
    private int scratchInt2;
    private int scratchInt3;
    private int scratchInt4;
    private double scratchNumber4;
    private double scratchNumber5;
    private String scratchText2;
    private String scratchText3;
    private String scratchText4;
    private int scratchInt5;
    private int scratchInt6;
    private String scratchText5;
    private String scratchText6;
    private double scratchNumber6;

    public DoneBtnFragment() {
        initDoneState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it is neither attached here nor given the
        // container's layout params; the returned view is attached by the framework.
        View view = inflater.inflate(R.layout.fragment_list_done, null);

        // The listener is installed on every view creation and holds no state between clicks.
        view.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            private double scratchNumber1;
            private String scratchText1;
            private String scratchText2;
            private int scratchInt1;
            private int scratchInt2;
            private double scratchNumber2;
            private double scratchNumber3;
            private double scratchNumber4;
            private int scratchInt3;
            private int scratchInt4;
            private String scratchText3;
            private int scratchInt5;
            private String scratchText4;
            private String scratchText5;
            private double scratchNumber5;
            private int scratchInt6;
            private String scratchText6;
            private double scratchNumber6;
            private int scratchInt7;
            private String scratchText7;
            private double scratchNumber7;
            private int scratchInt8;
            private int scratchInt9;

            {
                initDoneButtonState();
            }

            @Override
            public void onClick(View v) {
                // The call is virtual, so a subclass override runs instead of the default below;
                // an override that skips super also skips the service update.
                onDoneClicked();
                initDoneButtonState();
            }

            public String initDoneButtonState() {
                scratchInt1 = 26;
                scratchInt9 = 87;
                scratchText2 = "mLXYqNR1YDXM";
                scratchNumber7 = -5.078138239782155e-127;
                scratchText4 = "csAjaCYYdpIE";
                scratchText3 = "RrhnDWMMveA5";
                scratchNumber2 = 1.8821995995402816E151;
                scratchInt8 = 41;
                scratchNumber4 = -2.7853650883921056E27;
                scratchInt5 = 63;
                scratchText7 = "GaXPT4WkjmIB";
                scratchNumber6 = -2.6734100151025685e-212;
                scratchInt3 = 19;
                scratchNumber5 = -4.795047560890954e-277;
                scratchInt6 = 33;
                scratchInt7 = 65;
                scratchInt4 = 53;
                scratchText1 = "wkHsxCP13MKj";
                scratchNumber3 = -3.0002241001215485E302;
                scratchInt2 = 53;
                scratchNumber1 = -2.1185218356930048E58;
                scratchText6 = "QAOwqd64mdB4";
                scratchText5 = "HMnBsIYwYTKa";
                String localVariable12 =  scratchText7.concat(scratchText5);
                int localVariable22 =  scratchInt5 + scratchInt3;
                double localVariable32 = scratchNumber6 - scratchNumber4;
String funcLocalVariable3 = "rDAdQ7e1RZPhSIYvqLaO";
return funcLocalVariable3;
            }
        });

        initDoneState();
        return view;
    }

    /**
     * Protected hook for the Done button. getMainActivity is called on each tap, so the fragment
     * must be attached to its activity when the button is pressed. Overrides do their own work
     * first and then call this, so the service update sees data they have just changed.
     */
    protected void onDoneClicked() {
        getMainActivity().updateServiceMusic();

        initDoneState();
    }

    public String initDoneState() {
        scratchText2 = "IJOXAnD79SIB";
        scratchNumber3 = 3.572557697657767E140;
        scratchInt4 = 24;
        scratchInt2 = 7;
        scratchNumber4 = -2.961193260766428E225;
        scratchText6 = "twbAN8GH5MJW";
        scratchNumber5 = 6.717876107567089e-138;
        scratchInt3 = 5;
        scratchNumber2 = -5.5428156897366335e-180;
        scratchNumber6 = -6.272084587086738E42;
        scratchInt6 = 42;
        scratchText5 = "I3WsFMwFcly1";
        scratchText4 = "XRFZkisb5koU";
        scratchText3 = "ZTopGxndUSCv";
        scratchInt5 = 97;
        scratchText1 = "jHESbgfB8jnT";
        scratchInt1 = 41;
        scratchNumber1 = 1.808427999276539e-234;

        String localVariable12 =  scratchText3.concat(scratchText2);
        int localVariable22 = scratchInt3 + scratchInt1;
        double localVariable32 = scratchNumber4 - scratchNumber2;
        String localVariable42 =  scratchText2.concat(scratchText4);
        String localVariable52 =  scratchText4.concat(scratchText5);
String funcLocalVariable6 = "z2jE7sPEwrmPq7aOk8c2";
return funcLocalVariable6;
    }
}
