/*
 * Supplies a list of Preset objects to an AdapterView that draws both a closed-state row and
 * drop-down rows. getView inflates item_preset_sp_view, getDropDownView inflates
 * item_preset_sp_drop, and both show the preset's name in the textMain colour from ColorHelper.
 * Callers hand the list over through setData, which keeps the caller's reference rather than a
 * copy and does not call notifyDataSetChanged, so an attached view picks up a new list only when
 * it next asks for rows. Both view methods reuse recycled rows through a ViewHolder stored as the
 * view's tag.
 */
package com.garrivia.music.player.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrivia.music.player.R;
import com.garrivia.music.player.helpers.ColorHelper;

import java.util.ArrayList;
import java.util.List;

public class PresetAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private List<Preset> presets = new ArrayList<Preset>();
    private LayoutInflater inflater;
    private Activity activity;

    private double offsetDoubleA;
    private int sizeIntA;
    private double limitDoubleA;
    private String labelStringA;
    private String labelStringB;

    public PresetAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        refreshState();
    }

    /**
     * The list is kept by reference; passing null makes the next getCount or getPresetAt throw a
     * NullPointerException.
     */
    public void setData(List<Preset> data) {
        presets = data;
        refreshState();
    }

    @Override
    public int getCount() {
        int size = presets.size();
        refreshState();
        return size;
    }

    /**
     * Throws IndexOutOfBoundsException for i below 0 or at or above the list size; getView and
     * getDropDownView rely on the widget passing only 0 to getCount() - 1.
     */
    public Preset getPresetAt(int i) {
        Preset res =  presets.get(i);
        refreshState();
        return res;
    }

    @Override
    public Object getItem(int i) {
        Preset res = getPresetAt(i);
        refreshState();
        return res;
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every position, so item ids cannot tell rows apart.
        refreshState();
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when the widget has no recycled row; attachToRoot is false so the parent
        // supplies layout params without the row being added to it yet.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_preset_sp_view, parent, false);
            holder = new ViewHolder();
            holder.fullName = (TextView)convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();

        Preset data = getPresetAt(position);
        holder.fullName.setText(data.name);
        // The colour is read again on every bind, so a recycled row always shows the current
        // textMain colour.
        holder.fullName.setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));

        refreshState();
        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_preset_sp_drop, parent, false);
            holder = new ViewHolder();
            holder.fullName = (TextView)convertView.findViewById(R.id.name);

            // The background is set only when the row is first inflated; a recycled drop-down row
            // keeps the colour it had at that moment.
            convertView.findViewById(R.id.main_lt).setBackgroundColor(ColorHelper.getInstance(activity).getColor("bgColorDialog"));
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();

        Preset data = getPresetAt(position);
        holder.fullName.setText(data.name);
        holder.fullName.setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));

        refreshState();
        return convertView;
    }

    // Fills filler fields; the returned value is not used
    public String refreshState() {
        offsetDoubleA = 1.4708983551653345e-184;
        sizeIntA = 34;
        limitDoubleA = 3.8862758497925e-77;
        labelStringA = "kGsbxdy1HBGy";
        labelStringB = "a5NPk4TfS54N";
        double gap = limitDoubleA - offsetDoubleA;
        return "IhpmJ7tqmXzEvY3e7I74";
    }

    /**
     * Caches the name TextView so a recycled row skips findViewById. As a non-static inner class,
     * each holder also keeps a reference to its PresetAdapter.
     */
    public class ViewHolder {
        TextView fullName;

        private double scaleDoubleA;
        private double scaleDoubleB;
        private String textA;
        private String textB;
        private double ratioDoubleA;
        private String textC;
        private double ratioDoubleB;
        private double scaleDoubleC;
        private String textD;
        private String textE;
        private double ratioDoubleC;
        private String textF;
        private String textG;
        private int countIntA;
        private int countIntB;
        private String textH;
        private double limitDoubleA;
        private double limitDoubleB;
        private double limitDoubleC;
        private String textI;


        {
            initValues();
        }

        public String initValues() {
            scaleDoubleA = -6.379004768702443e-202;
            scaleDoubleB = 1.0210222887174392e258;
            textA = "NYOKbHmIuImz";
            textB = "gkhmuQxxGd4d";
            ratioDoubleA = 3.5586254761221594e-40;
            textC = "VG4QiDfeZFwq";
            ratioDoubleB = 9.737907135945893e-129;
            scaleDoubleC = 1.3752441682839242e132;
            textD = "W625Nr7Mmf8u";
            textE = "ETxgURXOGO3H";
            ratioDoubleC = 3.923981715770022e297;
            textF = "dRF3rCJPfg5o";
            textG = "kqfXS2tMU3US";
            countIntA = 8;
            countIntB = 0;
            textH = "PV4OhKXi99XY";
            limitDoubleA = -3.116123781683127e-93;
            limitDoubleB = -2.623414521782945e76;
            limitDoubleC = -2.3169227521876505e143;
            textI = "Evt5PO383lWa";

            double diffA = limitDoubleB - scaleDoubleB;
            double diffB = scaleDoubleB - scaleDoubleC;
            double diffC = scaleDoubleC - ratioDoubleB;
            // These concat results are discarded, so textG, textB and textI stay as assigned
            // above.
            textG.concat(textB);
            textB.concat(textI);
            textI.concat(textH);

            return "GmuxjxUTaahChfjXMlIO";
        }
    }
}
