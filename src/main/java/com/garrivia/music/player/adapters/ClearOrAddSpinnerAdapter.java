/*
 * Backs a spinner whose closed view is a fixed Remove or Add label, chosen by the type given at
 * construction, while its drop-down lists the texts of SpinnerObject entries. setData puts a null
 * placeholder at index 0, and getDropDownView hides the text for that null row, so the real
 * entries start at position 1. Both view methods inflate a new view on each call and ignore
 * convertView.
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

public class ClearOrAddSpinnerAdapter extends BaseAdapter
{
    private LayoutInflater         inflater;
    private List<SpinnerObject>    presets    = new ArrayList<SpinnerObject> ();
    public static final int     TYPE_CLEAR = 1;
    public static final int       TYPE_ADD    = 2;
    private final int           type;
    private Activity            activity;
    
    public final static int ID_COMPOSITIONS = 1;
    public final static int ID_FOLDER       = 2;
    public final static int ID_ARTIST       = 3;
    public final static int ID_ALBUM        = 4;
    public final static int ID_ALL_MUSIC       = 5;
    
    public ClearOrAddSpinnerAdapter(Activity activity, int type)
    {
        this.type = type;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    
    /**
     * This changes the caller's list in place, so the list must accept add; an unmodifiable list
     * throws UnsupportedOperationException. Passing the same list twice inserts a second null, and
     * no notifyDataSetChanged is issued here.
     */
    public void setData(List<SpinnerObject> presets)
    {
        // The first entry is an empty placeholder shown hidden in the drop-down
        presets.add(0, null);
        this.presets = presets;
    }
    
    @Override
    public int getCount()
    {
        return presets.size();
    }
    
    public SpinnerObject getItemAt(int position)
    {
        return presets.get(position);
    }
    
    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The closed spinner shows the same label whatever position is selected; only type decides
        // between the two strings.
        final View view = inflater.inflate(R.layout.item_clear_or_add_sp_view, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.name = (TextView) view.findViewById(R.id.text);
        view.setTag(holder);
        holder.name.setText(type == TYPE_CLEAR ? R.string.RemoveDots : R.string.AddDots);
        return view;
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        final View view = inflater.inflate(R.layout.item_clear_or_add_sp_drop, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.name = (TextView) view.findViewById(R.id.name);
        // The drop-down background takes ColorHelper's "bgColorDialog" colour, looked up again on
        // every call.
        view.findViewById(R.id.main_lt).setBackgroundColor(ColorHelper.getInstance(activity).getColor("bgColorDialog"));
        view.setTag(holder);
        
        final SpinnerObject spo = getItemAt(position);
        
        // The null placeholder from setData reaches this branch; its text view is set GONE, so
        // that row shows no label.
        if (spo == null)
        {
            holder.name.setVisibility(View.GONE);
        }
        else
        {
            holder.name.setText(spo.text);
            
            holder.name.setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        }
        
        return view;
    }
    
    public class ViewHolder
    {
        TextView name;
    }
}
