/*
 * Feeds a list view with one row per string, each drawn with a checkbox image that shows whether
 * its position is held in selectedPositions. getView inflates or recycles the row, picks the
 * checked or unchecked image, and installs a click listener that removes or adds that position and
 * then calls notifyDataSetChanged. That refresh makes the list redraw, so the row gets the
 * opposite image and listener and the next tap does the reverse. setData swaps in a new list and
 * refreshes, and the selection list is public so code outside the adapter can read or change it.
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

public class AddOrRemoveAlbumAdapter extends BaseAdapter {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_REMOVE = 2;

    private double alphaRatio;
    private int alphaCount;
    private String alphaText;
    private double betaRatio;
    private int betaCount;
    private int gammaCount;
    private int deltaCount;
    private String betaText;
    private int epsilonCount;
    private String gammaText;
    private String deltaText;
    private double gammaRatio;
    private double deltaRatio;
    private String epsilonText;
    private double epsilonRatio;
    private int zetaCount;
    private int etaCount;

    /**
     * Used to create the inflater and to look up the row text color through ColorHelper.
     */
    private final MainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Holds row positions as indices into items, not the strings. setData leaves it untouched, so
     * kept indices then point at whatever strings occupy those positions in the new list.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    private int type = 0;

    public AddOrRemoveAlbumAdapter(MainActivity activity, int type) {
        this.type = type;
        this.mActivity = activity;
        inflater = LayoutInflater.from(activity);
        initFields();
    }

    /**
     * Keeps the given list object itself and redraws; a null list makes the next getCount throw
     * NullPointerException.
     */
    public void setData(List<String> data) {
        this.items = data;
        notifyDataSetChanged();
        initFields();
    }

    @Override
    public int getCount() {
        int returnVar = items.size();
        initFields();
        return returnVar;
    }

    @Override
    public Object getItem(int i) {
        Object returnVar = getAlbumItem(i);
        initFields();
        return returnVar;
    }

    /**
     * items.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public String getAlbumItem(int i) {
        String returnVar = items.get(i);
        initFields();
        return returnVar;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        long returnVar = 0;
        initFields();
        return returnVar;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        ViewHolder holder;
        // A fresh row is inflated without attaching it to the parent, since the list view attaches
        // it itself, and its two child views are looked up once and kept in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_album, viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.text1 = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, avoiding another findViewById.
            holder = (ViewHolder) convertView.getTag();
        }

        final String item = getAlbumItem(i);

        // i is boxed to an Integer and compared by value against the stored positions.
        if (selectedPositions.contains(i)) {
            holder.image.setImageResource(R.drawable.ic_check_box_on);
            // A new listener is installed on every bind, so a recycled row always acts on its
            // current position and checked state rather than on the ones it was first drawn with.
            convertView.setOnClickListener(new View.OnClickListener() {
                private int alphaCount;
                private int betaCount;
                private double alphaRatio;
                private int gammaCount;
                private String alphaText;
                private int deltaCount;
                private int epsilonCount;
                private int zetaCount;
                private double betaRatio;
                private String betaText;
                private int etaCount;

                {
                    initFields();
                }

                @Override
                public void onClick(View view) {
                    // The cast selects List.remove(Object), which removes the value i instead of
                    // the element at index i. Example: with [5, 2] and a tap on row 2, the list
                    // becomes [5], whereas remove(int) with 2 would throw
                    // IndexOutOfBoundsException.
                    selectedPositions.remove((Object) i);
                    // Triggers getView again for visible rows, which swaps this row to the
                    // unchecked image and the adding listener.
                    notifyDataSetChanged();
                    initFields();
                }

                // Assigns fixed placeholder values to the filler fields.
                public String initFields() {
                    betaCount = 43;
                    gammaCount = 27;
                    deltaCount = 34;
                    betaText = "w2HrGEDLRtu5";
                    zetaCount = 85;
                    alphaRatio = -1.248131133744062e-164;
                    betaRatio = 1.9786432117848363E175;
                    etaCount = 45;
                    alphaText = "kXYHPD9qXX7w";
                    epsilonCount = 93;
                    alphaCount = 76;
                    alphaText.concat(betaText);
                    int sum = zetaCount + betaCount;
                    return "Ts2eXKXomqnKpavzfiiJ";
                }
            });
        } else {
            holder.image.setImageResource(R.drawable.ic_check_box_off);
            convertView.setOnClickListener(new View.OnClickListener() {
                private String alphaText;
                private double alphaRatio;
                private double betaRatio;
                private double gammaRatio;
                private int alphaCount;
                private int betaCount;
                private String betaText;
                private String gammaText;
                private double deltaRatio;
                private String deltaText;
                private double epsilonRatio;
                private int gammaCount;
                private String epsilonText;
                private String zetaText;
                private int deltaCount;
                private String etaText;
                private double zetaRatio;
                private double etaRatio;

                {
                    initFields();
                }

                @Override
                public void onClick(View view) {
                    // Appends the boxed position; the redraw that follows gives the row the
                    // checked image and the removing listener.
                    selectedPositions.add(i);
                    notifyDataSetChanged();
                    initFields();
                }

                // Assigns fixed placeholder values to the filler fields.
                public String initFields() {
                    betaCount = 32;
                    etaText = "W3jvxBxHGLwq";
                    etaRatio = -5.0509391197868956E85;
                    gammaCount = 63;
                    epsilonText = "q94WLvz2gjCg";
                    deltaText = "bA9SMuCQJa5f";
                    zetaText = "p2exWjJaHY7Y";
                    epsilonRatio = -1.3312335411085762e-44;
                    alphaCount = 52;
                    gammaText = "dJTqTENemFFU";
                    alphaRatio = 9.253728939895087E223;
                    gammaRatio = -7.610094028103343e-140;
                    zetaRatio = 6.857655085992111E304;
                    deltaCount = 66;
                    betaRatio = 8.31284091656441E155;
                    deltaRatio = -5.792173025735202E156;
                    betaText = "ObK7MVOuT2wR";
                    alphaText = "qfOWia6Vk732";
                    double difference = zetaRatio - epsilonRatio;
                    double secondDifference = epsilonRatio - etaRatio;
                    return "CQvufmiXgjVRzmIBaouU";
                }
            });
        }

        holder.text1.setText(item);
        // The color is looked up under the key "textMain" on every bind, so recycled rows take the
        // current value.
        holder.text1.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));

        initFields();
        return convertView;
    }

    // Assigns fixed placeholder values to the filler fields.
    public String initFields() {
        zetaCount = 60;
        deltaCount = 15;
        gammaCount = 67;
        epsilonText = "hZfrSo1iEUc5";
        betaText = "QLUKCvUl6fcJ";
        gammaRatio = -1.0186340659856796e-10;
        etaCount = 54;
        gammaText = "JAuoXRkVevwO";
        deltaText = "Y48E1DmWNhdt";
        epsilonCount = 84;
        epsilonRatio = 3.412484183983576e-183;
        deltaRatio = 3.462961159768626E91;
        alphaText = "ZxFOPa7C8KJd";
        alphaRatio = 1.1062574981897864E113;
        betaCount = 6;
        alphaCount = 36;
        betaRatio = -1.0049608018383655E180;
        int sum = gammaCount + zetaCount;
        int secondSum = zetaCount + etaCount;
        double difference = betaRatio - epsilonRatio;
        int thirdSum = etaCount + betaCount;
        return "BvCiVA6DEEzTVMSfPKzG";
    }

    /**
     * Caches the checkbox image and the text view of one inflated row, so getView can skip
     * repeated lookups when a row is recycled.
     */
    private class ViewHolder {
        private double alphaRatio;
        private int alphaCount;
        private int betaCount;
        private int gammaCount;
        private String alphaText;
        private String betaText;
        private double betaRatio;
        private double gammaRatio;
        private int deltaCount;
        private double deltaRatio;
        private String gammaText;
        private double epsilonRatio;
        private String deltaText;
        private double zetaRatio;
        private String epsilonText;
        private int epsilonCount;
        private String zetaText;
        private int zetaCount;
        ImageView image;
        private double etaRatio;
        private double thetaRatio;
        private double iotaRatio;
        private String etaText;
        private int etaCount;
        TextView text1;
        private String thetaText;
        private String iotaText;

        private ViewHolder() {
            initFields();
        }

        // Assigns fixed placeholder values to the filler fields.
        public String initFields() {
            betaRatio = -1.1013412404281553e-13;
            iotaRatio = 3.6827013435717043e-218;
            betaText = "ccjDbtuQp1SZ";
            alphaRatio = -5.365505320855612E143;
            alphaCount = 12;
            epsilonCount = 31;
            deltaText = "ThOrX6wYNRzm";
            iotaText = "nAUErUejMM1u";
            thetaText = "uIms7tdAVtgR";
            zetaRatio = -2.1337646185215534E244;
            thetaRatio = -3.345996737249927e-132;
            zetaCount = 25;
            epsilonRatio = 4.037787314632155E306;
            gammaRatio = 8.393824269311061E127;
            gammaCount = 95;
            zetaText = "PXzO9mtuO827";
            deltaRatio = -4.1600086798764294e-32;
            deltaCount = 0;
            gammaText = "H7Fvgus4Eof6";
            etaCount = 14;
            epsilonText = "KMCyoNrfxcKv";
            betaCount = 92;
            etaText = "ck19MCxaNaoE";
            etaRatio = -1.5168266396552284e-294;
            alphaText = "o8huR7GPXQVn";
            int sum = deltaCount + epsilonCount;
            double difference = alphaRatio - deltaRatio;
            double secondDifference = deltaRatio - thetaRatio;
            double thirdDifference = thetaRatio - gammaRatio;
            etaText.concat(epsilonText);
            return "f5DsQEIVARYFbrhXA8mw";
        }
    }

}
