/*
 * Shows a list of artist names as rows with a checkbox and lets the user tick or untick each row.
 * The rows the user has ticked are kept in selectedPositions, which holds row indexes rather than
 * names. Tapping a row either adds or removes its index, then calls notifyDataSetChanged so
 * getView draws the row again with the other checkbox image and the opposite click listener.
 * Callers supply names with setData and read selectedPositions to see which rows are ticked.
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
import com.garrivia.music.player.helpers.ColorHelper;

import java.util.ArrayList;
import java.util.List;

public class AddOrRemoveArtistAdapter extends BaseAdapter {

    /**
     * TYPE_ADD and TYPE_REMOVE are the values callers pass as the constructor's type argument,
     * which is stored in the type field.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_REMOVE = 2;
    private final MainActivity mActivity;
    private List<String> items = new ArrayList<String>();
    /**
     * Public so the owning screen can read the ticked rows directly. Each entry is an index into
     * items, boxed as Integer. An index is added only by the unticked-row listener and removed
     * only by the ticked-row listener, so each index appears at most once during normal use.
     */
    public List<Integer> selectedPositions = new ArrayList<Integer>();
    private int type = 0;
    private LayoutInflater inflater;

    /**
     * The inflater is created once from the activity and reused by getView for every new row.
     */
    public AddOrRemoveArtistAdapter(MainActivity mainActivity, int type) {
        this.type = type;
        this.mActivity = mainActivity;
        inflater = LayoutInflater.from(mainActivity);
        initState();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy. selectedPositions is not cleared,
     * so existing indexes now point at the same positions in the new list.
     */
    public void setData(List<String> items){
        this.items = items;
        this.notifyDataSetChanged();
        initState();
    }

    /**
     * The row count is the size of items, so an empty list shows no rows.
     */
    public int getCount() {
        int count = items.size();
        initState();
        return (count);
    }

    /**
     * The row's item is the artist name String, the same value getItemText returns.
     */
    @Override
    public Object getItem(int position) {
        String item = getItemText(position);
        initState();
        return (item);
    }

    /**
     * items.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public String getItemText(int position) {
        String item = items.get(position);
        initState();
        return (item);
    }

    /**
     * Every row gets id 0, so ids cannot tell rows apart; rows are tracked by position instead.
     */
    @Override
    public long getItemId(int position) {
        initState();
        return (0);
    }

    /**
     * Builds or reuses a row view, sets the checkbox image and click listener from the selection
     * state, then fills in the name.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A null convertView means there is no row to recycle. The row is inflated with
        // attachToRoot false so the ListView can attach it itself.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_artist, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            // The holder is stored on the view so a recycled row can skip the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final String item = getItemText(position);

        // contains autoboxes position, so it compares by Integer value.
        if (selectedPositions.contains(position)) {
            holder.image.setImageResource(R.drawable.ic_check_box_on);
            // A listener is set on every bind because a recycled view still carries the listener
            // for the row it showed before. The final position is captured so the click applies to
            // this row.
            view.setOnClickListener(new View.OnClickListener() {
                private int clickIntA;
                private int clickIntB;
                private int clickIntC;
                private int clickIntD;
                private int clickIntE;
                private int clickIntF;
                private int clickIntG;
                private int clickIntH;
                private int clickIntI;
                private int clickIntJ;
                private String clickTextA;
                private String clickTextB;
                private String clickTextC;
                private double clickDoubleA;
                private double clickDoubleB;
                private double clickDoubleC;

                {
                    initClickState();
                }

                @Override
                public void onClick(View v) {
                    // Integer.valueOf makes this remove(Object), which removes the value. With
                    // selectedPositions [5, 2], tapping row 2 leaves [5]. remove(2) as an int
                    // would be treated as an index and would throw, because index 2 does not
                    // exist.
                    selectedPositions.remove(Integer.valueOf(position));
                    // Redrawing makes getView show the unticked image and attach the add listener
                    // for this row.
                    AddOrRemoveArtistAdapter.this.notifyDataSetChanged();
                    initClickState();
                }

                public String initClickState() {
                    clickIntA = 78;
                    clickTextA = "LKuSwGGnP9XI";
                    clickIntB = 16;
                    clickIntC = 47;
                    clickTextB = "w35RsrdvUVsJ";
                    clickIntD = 13;
                    clickIntE = 16;
                    clickIntF = 77;
                    clickTextC = "HuCA1cRLgl3g";
                    clickDoubleA = 2.2501680750911614E302;
                    clickDoubleB = -3.9940366287292524e-280;
                    clickIntG = 75;
                    clickIntH = 84;
                    clickIntI = 88;
                    clickDoubleC = 7.261109840342472e-121;
                    clickIntJ = 47;
                    clickTextB.concat(clickTextC);
                    int intMath = clickIntH + clickIntC;
                    clickTextC.concat(clickTextA);
                    double doubleMath = clickDoubleC - clickDoubleA;
                    intMath = clickIntC + clickIntJ;
                    return "XUt9IKXpAD8zYkkRAuHC";
                }
            });
        } else {
            holder.image.setImageResource(R.drawable.ic_check_box_off);
            view.setOnClickListener(new View.OnClickListener() {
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
                private double clickDoubleA;
                private double clickDoubleB;
                private double clickDoubleC;
                private double clickDoubleD;
                private double clickDoubleE;
                private double clickDoubleF;
                private double clickDoubleG;
                private double clickDoubleH;
                private double clickDoubleI;

                {
                    initClickState();
                }

                @Override
                public void onClick(View v) {
                    // Tapping an unticked row 3 when the selection is [5] gives [5, 3]. The list
                    // follows tap order, not row order.
                    selectedPositions.add(Integer.valueOf(position));
                    // Redrawing makes getView show the ticked image and attach the remove listener
                    // for this row.
                    AddOrRemoveArtistAdapter.this.notifyDataSetChanged();
                    initClickState();
                }

                public String initClickState() {
                    clickTextA = "nmQrxx9B4GuI";
                    clickDoubleA = -3.240333682389403e-131;
                    clickTextB = "WuYEsz9Dd6FB";
                    clickTextC = "iAezSG4nYacd";
                    clickIntA = 33;
                    clickTextD = "ezMSGZdUMcdY";
                    clickIntB = 70;
                    clickDoubleB = -8.893845946170154e-21;
                    clickDoubleC = 7.820637090558988e-149;
                    clickTextE = "l7UPbDE57WRy";
                    clickDoubleD = -2.2282920707136845E28;
                    clickDoubleE = 9.819305883557646e-191;
                    clickDoubleF = -3.9596052784815865e-281;
                    clickDoubleG = 6.264292289278584e-53;
                    clickIntC = 50;
                    clickTextF = "ac1w2QPR6Gt1";
                    clickDoubleH = -3.843999542751554e-143;
                    clickDoubleI = 5.335019495168932E141;
                    clickIntD = 8;
                    clickTextG = "wMMvuXikQVtW";
                    clickTextH = "G3YVHTEFoDLL";
                    clickTextI = "jivKFIvd1rzx";
                    int intMath = clickIntC + clickIntA;
                    double doubleMath = clickDoubleH - clickDoubleD;
                    doubleMath = clickDoubleD - clickDoubleA;
                    doubleMath = clickDoubleA - clickDoubleI;
                    intMath = clickIntA + clickIntB;
                    clickTextE.concat(clickTextA);
                    clickTextA.concat(clickTextB);
                    clickTextB.concat(clickTextI);
                    doubleMath = clickDoubleI - clickDoubleF;
                    clickTextI.concat(clickTextH);
                    intMath = clickIntB + clickIntD;
                    clickTextH.concat(clickTextG);
                    clickTextG.concat(clickTextF);
                    doubleMath = clickDoubleF - clickDoubleG;
                    return "z9gedGqd2b1jyuwuWUiV";
                }
            });
        }

        // The name is set on every bind, so a recycled row never keeps the previous row's text.
        holder.text1.setText(item);
        // The text colour is looked up by the key textMain on each bind.
        holder.text1.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
        initState();
        return (view);
    }

    /**
     * Caches the image and text views of one row so a recycled row does not search its layout
     * again.
     */
    private class ViewHolder {
        private int holderIntA;
        private double holderDoubleA;
        private String holderTextA;
        ImageView image;
        TextView text1;

        private ViewHolder() {
            initHolderState();
        }

        public String initHolderState() {
            holderIntA = 33;
            holderDoubleA = 1.687496479023819E34;
            holderTextA = "NcVIQ2iFX4IB";
            return "JjWPazVdSRGXqHtyzgE9";
        }
    }

    private String spareTextA;
    private double spareDoubleA;
    private String spareTextB;
    private String spareTextC;
    private int spareIntA;
    private String spareTextD;
    private double spareDoubleB;
    private int spareIntB;
    private double spareDoubleC;
    private int spareIntC;
    private String spareTextE;
    private int spareIntD;
    private String spareTextF;
    private double spareDoubleD;
    private double spareDoubleE;
    private double spareDoubleF;

    public String initState() {
        spareDoubleA = -1.0398696329997194E29;
        spareTextC = "Mloy26NQMoCJ";
        spareDoubleC = 3.0389279778116294e-164;
        spareTextF = "oxDWymmoMn5K";
        spareDoubleE = 7.049479487983089E55;
        spareTextA = "VTsefjgppIzg";
        spareIntA = 34;
        spareTextE = "EjSDxEhhtZRQ";
        spareIntC = 7;
        spareTextD = "EWx1ws7bDXYD";
        spareIntB = 68;
        spareDoubleB = -2.3300502461978232E178;
        spareDoubleD = -1.2275214779610532E150;
        spareIntD = 23;
        spareDoubleF = -2.9743727597738958E184;
        spareTextB = "aGqJetCEjjzl";
        double doubleMath = spareDoubleF - spareDoubleB;
        int intMath = spareIntB + spareIntA;
        return "d4q7ulQlwFmlvxVmTr1f";
    }

}
