/*
 * Shows a list of folder paths as checkbox rows and records which rows are ticked in the public
 * selectedPositions list. setData swaps in the path list and redraws. getView then binds each row:
 * it picks the checked or unchecked icon from selectedPositions and attaches a click listener that
 * toggles that position and calls notifyDataSetChanged so the icon redraws. Selections are stored
 * as row indices, not paths, so they refer to whatever list was last passed to setData.
 */
package com.garrivia.music.player.adapters;

import android.os.Environment;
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

public class AddOrRemoveFolderAdapter extends BaseAdapter
{
    private LayoutInflater         inflater;
    private List<String>           items        = new ArrayList<String>();
    /**
     * Row indices that are currently ticked; callers read this list, and row clicks in getView
     * change it.
     */
    public List<Integer>            selectedPositions = new ArrayList<Integer> ();
    private int                     type         = 0;
    public static final int      TYPE_ADD  = 1;
    public static final int    TYPE_REMOVE = 2;
    private final MainActivity activity;
    
    public AddOrRemoveFolderAdapter(MainActivity activity, int type)
    {
        this.type = type;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    
    /**
     * Keeps the given list itself rather than a copy, then redraws; selectedPositions is left
     * unchanged.
     */
    public void setData(List<String> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    public String getItemAt(int position)
    {
        return items.get(position);
    }
    
    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }
    
    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so child views are looked up
        // only when a new row is inflated.
        if (view == null)
        {
            view = inflater.inflate(R.layout.item_folder, parent, false);
            holder = new ViewHolder();
            // get ref to layout view
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            view.setTag(holder);
        }else
        {
            holder = (ViewHolder) view.getTag();
        }
        String item = getItemAt(position);
        
        // Set the state: checked or unchecked
        if (selectedPositions.contains(position))
        {
            holder.image.setImageResource(R.drawable.ic_check_box_on);
            // This replaces any listener a recycled row still holds, so a click always acts on the
            // position bound here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Integer cast makes this call List.remove(Object), which removes the
                    // value; without it, remove(int) would drop the element at index position.
                    selectedPositions.remove((Integer) position);
                    notifyDataSetChanged();
                }
            });
        }
        else
        {
            holder.image.setImageResource(R.drawable.ic_check_box_off);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPositions.add(position);
                    notifyDataSetChanged();
                }
            });
        }
        
        // Show paths relative to the external storage root
        if (item.indexOf(Environment.getExternalStorageDirectory().getPath()) == 0)
        {
            item = item.replace(Environment.getExternalStorageDirectory().getPath(), "");
        }
        holder.text1.setText(item);
        holder.text1.setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        return view;
    }
    
    private class ViewHolder
    {
        ImageView image;
        TextView text1;
    }
}
