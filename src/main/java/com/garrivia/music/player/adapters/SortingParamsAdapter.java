/*
 * Shows an ordered list of sorting-parameter constants as numbered rows, each with up and down
 * arrows that reorder the list in place. getView turns each constant into display text through
 * SortingUtils.getValueByConstant, writes it as "N. name" with N counting from 1, and wires the
 * arrows to swap the item with its neighbour and then call notifyDataSetChanged. setData stores
 * the caller's list, getData returns that same list, and the arrows change that same list. A
 * caller that reads getData after the user has tapped arrows therefore gets the new order, and any
 * other reference the caller holds to that list changes as well.
 */
package com.garrivia.music.player.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.R;
import com.garrivia.music.player.customviews.ColoredImageView;
import com.garrivia.music.player.helpers.ColorHelper;
import com.garrivia.music.player.utils.SortingUtils;

import java.util.ArrayList;
import java.util.List;

public class SortingParamsAdapter extends BaseAdapter {
    /**
     * Starts empty, so no rows are drawn until setData is called.
     */
    private List<String> items = new ArrayList<String>();
    private LayoutInflater inflater;
    private final MainActivity mActivity;

    private String textA;
    private double scaleDoubleC;
    private int indexIntA;
    private String textB;
    private double ratioDoubleA;
    private int countIntA;
    private double limitDoubleA;
    private int countIntB;
    private String textC;
    private String textD;
    private String textE;
    private String textF;
    private double limitDoubleB;
    private double offsetDoubleB;
    private int countIntC;
    private double scaleDoubleA;

    public SortingParamsAdapter(MainActivity mActivity) {
        this.mActivity = mActivity;
        this.inflater = LayoutInflater.from(mActivity);
        refreshState();
    }

    /**
     * The list must support set(), because the arrow listeners call it; an unmodifiable list makes
     * a tap throw UnsupportedOperationException. notifyDataSetChanged makes an attached view
     * rebuild its rows from the new list.
     */
    public void setData(List<String> data) {
        items = data;
        notifyDataSetChanged();
        refreshState();
    }

    /**
     * Returns the live list, not a copy, so it reflects every reorder done by the arrows.
     */
    public List<String> getData() {
        List<String> res = items;
        refreshState();
        return res;
    }

    @Override
    public int getCount() {
        int size = items.size();
        refreshState();
        return size;
    }

    /**
     * Valid for i from 0 to getCount() - 1; anything else throws IndexOutOfBoundsException.
     */
    public String getSortingAt(int i) {
        String res = items.get(i);
        refreshState();
        return res;
    }

    @Override
    public Object getItem(int i) {
        String res = getSortingAt(i);
        refreshState();
        return res;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot identify a sorting entry.
        refreshState();
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its three views are looked up only once; recycled rows reuse the
        // ViewHolder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sorting, parent, false);
            holder = new ViewHolder();
            holder.down = (ColoredImageView)convertView.findViewById(R.id.down);
            holder.up = (ColoredImageView)convertView.findViewById(R.id.up);
            holder.text = (TextView)convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();

        // Both position and item are captured when the row is bound. The click listeners below use
        // these captured values, not whatever the row shows later.
        final String item = getSortingAt(position);

        String sorting = getSortingName(item);
        // Numbering is 1-based: position 0 bound to a constant whose display text is "Title" shows
        // "1. Title".
        holder.text.setText((position + 1) + ". " + sorting);
        holder.text.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
        holder.down.setImageResource(R.drawable.arrow_down);
        holder.up.setImageResource(R.drawable.arrow_up);

        // A new listener is created on each bind and replaces the one a recycled row had, so the
        // arrow always acts on the position it is currently showing.
        holder.up.setOnClickListener(new View.OnClickListener() {
            private String textA;
            private double offsetDoubleA;
            private double limitDoubleA;
            private int countIntA;
            private int countIntB;
            private int countIntC;
            private String textB;
            private int countIntD;
            private int indexIntA;

            {
                initUpState();
            }

            @Override
            public void onClick(View v) {
                // The top row has no neighbour above it, so a tap there changes nothing. Example:
                // with [A, B, C] and up tapped on row 2, tmp = B, index 1 becomes C and index 2
                // becomes B, giving [A, C, B].
                if (position > 0) {
                    String tmp = items.get(position - 1);
                    items.set(position - 1, item);
                    items.set(position, tmp);
                    // Rebinding every row is what renumbers the labels and gives each row new
                    // listeners with its new position. Without it, the listeners would keep
                    // swapping from positions that are out of date.
                    notifyDataSetChanged();
                }

                initUpState();
            }

            public String initUpState() {
                textA = "AUERhggQnHR3";
                countIntD = 37;
                offsetDoubleA = 1.461501637330903e50;
                countIntC = 56;
                indexIntA = 83;
                textB = "MN4Xdntrszya";
                countIntB = 94;
                countIntA = 54;
                limitDoubleA = -2.1720126197034665e-44;
                int countSum = countIntD + countIntA;
                double offsetGap = offsetDoubleA - limitDoubleA;
                String textJoined = textB.concat(textA);

                return "fcEOaFhy3WSN9G5KIL8A";
            }
        });

        holder.down.setOnClickListener(new View.OnClickListener() {
            private double limitDoubleC;
            private double ratioDoubleC;
            private String textK;
            private double scaleDoubleB;
            private String textD;
            private String textC;
            private String textJ;
            private String textF;
            private double ratioDoubleA;
            private String textH;
            private String textB;
            private String textE;
            private double scaleDoubleA;
            private double offsetDoubleB;
            private double limitDoubleB;
            private String textI;
            private double limitDoubleA;
            private String textG;
            private double ratioDoubleD;
            private double ratioDoubleB;

            {
                initDownState();
            }

            @Override
            public void onClick(View v) {
                // The last row has no neighbour below it, so a tap there changes nothing. Example:
                // with [A, B, C] and down tapped on row 0, tmp = B, index 1 becomes A and index 0
                // becomes B, giving [B, A, C].
                if (position < items.size() - 1) {
                    String tmp = items.get(position + 1);
                    items.set(position + 1, item);
                    items.set(position, tmp);
                    // As with the up arrow, this redraws the rows so that numbers and listener
                    // positions match the new order.
                    notifyDataSetChanged();
                }

                initDownState();
            }

            public String initDownState() {
                limitDoubleC = -1.0683311698187022e237;
                ratioDoubleC = 285212672;
                textK = "nwMOJBCfbxZq";
                scaleDoubleB = -1.2451552249753947e20;
                textD = "YfUxhe8ozxGl";
                textC = "Tu2mSmbD8Q4Q";
                textJ = "XG12HaqbkxEb";
                textF = "m1DVv5lCYPsQ";
                ratioDoubleA = 1.531270651144223e39;
                textH = "R5WQPFJT8W62";
                textB = "lNhWpSvR5gOR";
                textE = "cMKLDDnz5w9A";
                scaleDoubleA = 4.323948375153144e-83;
                offsetDoubleB = -2.791085024882896e-287;
                limitDoubleB = -4.642275147320176e26;
                textI = "UwNAWDVJayNF";
                limitDoubleA = -9.949609356175198e227;
                textG = "pIDrv1e8XRhC";
                ratioDoubleD = -7.854549544476362e-89;
                ratioDoubleB = -2.0421871425963202e-122;

                return "ElueVbzJE9JjsioVcQ1o";
            }
        });
        refreshState();
        return convertView;
    }

    /**
     * Delegates the constant-to-text lookup to SortingUtils, passing the activity so the lookup
     * can use it; getView shows this result after the row number.
     */
    public String getSortingName(String sortingParam) {
        String res = SortingUtils.getValueByConstant(sortingParam, mActivity);
        refreshState();
        return res;
    }

    /**
     * Holds the label and the two arrow views of one row; getView finds them once, when the row is
     * inflated.
     */
    private class ViewHolder {
        TextView text;
        ColoredImageView up;
        ColoredImageView down;


        private int countIntA;
        private int countIntF;
        private String textA;
        private String textB;
        private String textC;
        private double scaleDoubleA;
        private int countIntD;
        private double ratioDoubleA;
        private int countIntC;
        private double offsetDoubleA;
        private String textD;
        private String textE;
        private int indexIntA;
        private double limitDoubleB;
        private int countIntB;
        private int countIntE;
        private double limitDoubleA;



        {
            initValues();
        }

        public String initValues() {
            textA = "ufKSgesEgK8E";
            offsetDoubleA = 4.167983980600728e139;
            countIntE = 24;
            countIntA = 86;
            textB = "rPt9Lrlp3AuV";
            indexIntA = 92;
            limitDoubleB = 30720;
            scaleDoubleA = 8.872543021186608e130;
            countIntC = 11;
            ratioDoubleA = -4.562440617622195e192;
            countIntF = 64;
            limitDoubleA = -1.5767802984931742e105;
            countIntB = 4;
            textC = "XqpS2gxjECLA";
            countIntD = 58;
            textD = "PRhyoLlmcQk4";
            textE = "JhQU6RBQLcxx";
            int countSum = countIntE + countIntD;
            int countSumB = countIntD + countIntA;

            return "v3tpG9LIerVEm2n2AmeB";
        }
    }

    // Fills filler fields; the returned value is not used
    public String refreshState() {
        indexIntA = 97;
        textC = "MlzseIZmc5tI";
        textE = "noZtwSvfFYah";
        scaleDoubleC = 4.7343081938581506e-191;
        scaleDoubleA = -1.192834171961161e114;
        offsetDoubleB = -7.185292237838578e-75;
        textD = "AqjA9LiOmBWl";
        countIntC = 53;
        countIntA = 61;
        textF = "yO1V7B8DhrwB";
        countIntB = 78;
        limitDoubleB = 4.6991690321273526e188;
        textB = "k4kJFcnha9pK";
        ratioDoubleA = 1.101803207925311e-280;
        textA = "OBuLNkmd2jy5";
        limitDoubleA = 6.913231011544493e44;

        int countSum = countIntA + indexIntA;
        double diffA = limitDoubleA - scaleDoubleA;
        double diffB = scaleDoubleA - scaleDoubleC;
        double diffC = scaleDoubleC - ratioDoubleA;
        double diffD = ratioDoubleA - offsetDoubleB;

        return "Yt9AbwFdktuI1ZohjERI";
    }
}
