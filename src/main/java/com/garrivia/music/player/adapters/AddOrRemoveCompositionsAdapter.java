/*
 * Shows a list of MusicObject tracks as checkbox rows with a title, an optional second line and a
 * duration. The user ticks or unticks rows by tapping them. The ticked row indexes are kept in the
 * public selectedPositions list. Each tap changes that list and calls notifyDataSetChanged, which
 * makes getView redraw the row with the other checkbox image and the opposite listener. Callers
 * load tracks with setData and read selectedPositions to find the chosen rows.
 */
package com.garrivia.music.player.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.R;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.helpers.ColorHelper;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddOrRemoveCompositionsAdapter extends BaseAdapter {

    /**
     * These are the values callers pass as the constructor's type argument, which is kept in the
     * type field.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_REMOVE = 2;
    private final MainActivity mActivity;
    private List<MusicObject> items = new ArrayList<MusicObject>();
    /**
     * Holds indexes into items, not MusicObject references. An index is added only from an
     * unticked row and removed only from a ticked one, so during normal taps it appears at most
     * once.
     */
    public List<Integer> selectedPositions = new ArrayList<Integer>();
    private int type = 0;

    /**
     * The inflater is built here and reused for every row that getView creates.
     */
    public AddOrRemoveCompositionsAdapter(MainActivity mainActivity, int type) {
        this.type = type;
        this.mActivity = mainActivity;
        inflater = LayoutInflater.from(mainActivity);
        initState();
    }

    /**
     * Assigned only in the constructor, before any row is built.
     */
    private LayoutInflater inflater;

    /**
     * Stores the caller's list itself rather than a copy. The selected indexes are kept, so after
     * a new list is loaded they refer to whatever tracks now sit at those positions.
     */
    public void setData(List<MusicObject> items){
        this.items = items;
        this.notifyDataSetChanged();
        initState();
    }

    /**
     * Row count equals the number of tracks, so an empty list gives no rows.
     */
    public int getCount() {
        int count = items.size();
        initState();
        return (count);
    }

    /**
     * Returns the MusicObject at the position, cast to Object as BaseAdapter requires.
     */
    @Override
    public Object getItem(int position) {
        MusicObject musicObject = getMusicObject(position);
        initState();
        return (musicObject);
    }

    /**
     * items.get throws IndexOutOfBoundsException for a position below 0 or at or beyond the size.
     */
    public MusicObject getMusicObject(int position) {
        MusicObject object = items.get(position);
        initState();
        return (object);
    }

    /**
     * Every row has id 0, so ids do not identify rows; selection relies on positions.
     */
    @Override
    public long getItemId(int position) {
        initState();
        return (0);
    }

    /**
     * Reuses or inflates a row, sets the checkbox and listener from the selection state, then
     * fills the title, the second line and the duration.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // Rows are inflated with attachToRoot false so the list view adds them itself.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_list, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.text2 = (TextView) view.findViewById(R.id.text2);
            holder.text3 = (TextView) view.findViewById(R.id.text3);
            // The holder is stored on the view so later binds of this recycled row avoid
            // findViewById.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        MusicObject musicObject = getMusicObject(position);

        // Autoboxes position and checks whether that value is in the selection.
        if (selectedPositions.contains(position)) {
            holder.image.setImageResource(R.drawable.ic_check_box_on);
            // A new listener is set on every bind because a recycled row still has the listener of
            // its previous position. The captured final position binds the listener to this row.
            view.setOnClickListener(new View.OnClickListener() {
                private double clickDoubleA;
                private double clickDoubleB;
                private int clickIntA;
                private int clickIntB;
                private int clickIntC;
                private int clickIntD;
                private int clickIntE;
                private int clickIntF;
                private String clickTextA;
                private String clickTextB;

                {
                    initClickState();
                }

                @Override
                public void onClick(View v) {
                    // Integer.valueOf selects remove(Object), which removes by value. With
                    // selectedPositions [0, 4], tapping row 4 leaves [0]. remove(4) as an int
                    // would be an index and would throw.
                    selectedPositions.remove(Integer.valueOf(position));
                    // The redraw swaps this row to the unticked image and the add listener.
                    AddOrRemoveCompositionsAdapter.this.notifyDataSetChanged();
                    initClickState();
                }

                public String initClickState() {
                    clickIntA = 60;
                    clickIntB = 19;
                    clickIntC = 3;
                    clickTextA = "sOI6ZrarhcG3";
                    clickDoubleA = -8.807034685401875E108;
                    clickIntD = 24;
                    clickDoubleB = -6.438448104583186E35;
                    clickIntE = 62;
                    clickIntF = 44;
                    clickTextB = "j1jD8WJwCwNu";
                    double doubleMath = clickDoubleA - clickDoubleB;
                    clickTextA.concat(clickTextB);
                    int intMath = clickIntC + clickIntD;
                    return "DzZTHRhwz4U9hecopsGB";
                }
            });
        } else {
            holder.image.setImageResource(R.drawable.ic_check_box_off);
            view.setOnClickListener(new View.OnClickListener() {
                private double clickDoubleA;
                private double clickDoubleB;
                private double clickDoubleC;
                private double clickDoubleD;
                private double clickDoubleE;
                private double clickDoubleF;
                private double clickDoubleG;
                private double clickDoubleH;
                private double clickDoubleI;
                private String clickTextA;
                private String clickTextB;
                private String clickTextC;
                private String clickTextD;
                private String clickTextE;
                private String clickTextF;
                private String clickTextG;
                private String clickTextH;
                private String clickTextI;
                private int clickIntA;
                private int clickIntB;
                private int clickIntC;
                private int clickIntD;
                private int clickIntE;

                {
                    initClickState();
                }

                @Override
                public void onClick(View v) {
                    // Adds this row's index at the end. Tapping rows 6 then 1 gives [6, 1], so the
                    // order reflects taps, not row order.
                    selectedPositions.add(Integer.valueOf(position));
                    // The redraw swaps this row to the ticked image and the remove listener.
                    AddOrRemoveCompositionsAdapter.this.notifyDataSetChanged();
                    initClickState();
                }

                public String initClickState() {
                    clickDoubleA = -2.308244654446434e-127;
                    clickTextA = "ME2f5EON6z3l";
                    clickDoubleB = 6.947525354238972E78;
                    clickTextB = "Kky5x2EYBTRr";
                    clickDoubleC = -1.477444940175112e-226;
                    clickDoubleD = -5.4795233725210076e-192;
                    clickDoubleE = 1.6857406998579034E180;
                    clickIntA = 33;
                    clickTextC = "uIXMoM5DqRJd";
                    clickTextD = "KepVsfwle9B1";
                    clickIntB = 15;
                    clickDoubleF = 4.162494831859795e-256;
                    clickIntC = 14;
                    clickTextE = "w2borlEkwaXu";
                    clickTextF = "B7xfIsLCgENp";
                    clickDoubleG = 7.985786800606121e-285;
                    clickDoubleH = 9.398318454580948E222;
                    clickTextG = "mXfMyn2IgfS9";
                    clickIntD = 58;
                    clickTextH = "RQFhogDm2lLp";
                    clickIntE = 40;
                    clickDoubleI = -1.2679566583262882e-131;
                    clickTextI = "OsFWjQATnBWH";
                    clickTextD.concat(clickTextB);
                    clickTextB.concat(clickTextC);
                    return "FPyfgGaGuOKpATrENaMa";
                }
            });
        }

        // The first display name always goes in text1.
        String[] displayNames = musicObject.getDisplayNames();
        holder.text1.setText(displayNames[0]);
        // Only a result of exactly two names fills text2. Lengths 1 or 3 both clear it to "", so a
        // recycled row does not keep the previous track's second line.
        if (displayNames.length == 2) {
            holder.text2.setText(displayNames[1]);
        } else {
            holder.text2.setText("");
        }

        // The track's duration value is turned into display text by Utils.getTimeForDisplay.
        holder.text3.setText(Utils.getTimeForDisplay(musicObject.duration));

        // The title and the duration both use the textMain colour key.
        holder.text1.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));

        // The second line uses the textSecondary key, which sets it apart from the title.
        holder.text2.setTextColor(ColorHelper.getInstance(mActivity).getColor("textSecondary"));

        holder.text3.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
        initState();
        return (view);
    }

    /**
     * Caches the checkbox image and the three text views of one row for reuse when the row is
     * recycled.
     */
    private class ViewHolder {
        private double holderDoubleA;
        private double holderDoubleB;
        private double holderDoubleC;
        private double holderDoubleD;
        private double holderDoubleE;
        private String holderTextA;
        private String holderTextB;
        private String holderTextC;
        private String holderTextD;
        private String holderTextE;
        ImageView image;
        TextView text1;
        TextView text2;
        TextView text3;

        private ViewHolder() {
            initHolderState();
        }

        public String initHolderState() {
            holderTextA = "MCGYi2uqO9ZJ";
            holderTextB = "HUiJMQ1Dk8C1";
            holderDoubleA = -1.7795463811704259e-90;
            holderTextC = "M5OYgMW9ByNF";
            holderDoubleB = 2.67639441070252e-56;
            holderDoubleC = -5.405246990154148E235;
            holderDoubleD = 5.03214747624776e-233;
            holderTextD = "tvBziafsyY9G";
            holderDoubleE = 5.370005326464149e-153;
            holderTextE = "UpxgBm7buoO1";
            double doubleMath = holderDoubleB - holderDoubleA;
            doubleMath = holderDoubleA - holderDoubleD;
            doubleMath = holderDoubleD - holderDoubleE;
            return "FnBpt3wjq5wAuewpxdKp";
        }
    }

    private String spareTextA;
    private double spareDoubleA;
    private String spareTextB;
    private String spareTextC;
    private int spareIntA;
    private String spareTextD;
    private double spareDoubleB;
    private double spareDoubleC;
    private double spareDoubleD;
    private int spareIntB;
    private int spareIntC;
    private String spareTextE;
    private double spareDoubleE;
    private int spareIntD;
    private String spareTextF;
    private double spareDoubleF;
    private double spareDoubleG;
    private String spareTextG;
    private String spareTextH;
    private int spareIntE;
    private double spareDoubleH;
    private int spareIntF;

    public String initState() {
        spareTextA = "o2wKZ46J5m3R";
        spareDoubleC = -9.75781955236954e-19;
        spareIntF = 40;
        spareDoubleB = 3.324621101670178E101;
        spareTextC = "LwiTN1SyiAsj";
        spareDoubleF = -1.560935561947423e-258;
        spareIntE = 4;
        spareTextH = "ZwU5Z3R9wwVs";
        spareDoubleA = -5.397605346934028e-78;
        spareTextE = "SjueBJr3vYtC";
        spareTextD = "Ar9NEUHjUmvD";
        spareDoubleH = -1.9326762412674725e-12;
        spareDoubleE = 7.099531261182395e-52;
        spareIntA = 45;
        spareTextG = "WzehmHZS46Z5";
        spareIntB = 5;
        spareTextB = "iMshwzRV7KFx";
        spareIntC = 73;
        spareDoubleG = -9.0194313216E10;
        spareTextF = "iQmnoDgevywm";
        spareIntD = 67;
        spareDoubleD = 1.0715086071862673E303;
        double doubleMath = spareDoubleB - spareDoubleE;
        doubleMath = spareDoubleE - spareDoubleG;
        return "B6d9uMyE7UowlXD3Gb3n";
    }

}
