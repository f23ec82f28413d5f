/*
 * Binds MusicObject entries to rows that show an icon, one or two display names and a formatted
 * duration. setData keeps the given list and redraws. getView reuses recycled rows through a
 * ViewHolder stored in the view tag and rebinds every field each time, so nothing from a previous
 * row survives. Text colours are fetched from the ColorHelper instance by name on each bind.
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

public class ListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List<MusicObject> musicObjects = new ArrayList<MusicObject> ();
    private final MainActivity      mActivity;
    
    public ListAdapter(MainActivity activity)
    {
        mActivity = activity;
        inflater = LayoutInflater.from(mActivity);
    }
    
    /**
     * Holds the caller's list itself, not a copy, so later changes to it appear after the next
     * redraw.
     */
    public void setData(List<MusicObject> deviceMusic)
    {
        musicObjects = deviceMusic;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return musicObjects.size();
    }
    
    public MusicObject getItemAt(int position)
    {
        return musicObjects.get(position);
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
        View view = convertView;
        final ViewHolder holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.item_list, parent, false);
            holder = new ViewHolder();
            
            // get ref to layout view
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.text2 = (TextView) view.findViewById(R.id.text2);
            holder.text3 = (TextView) view.findViewById(R.id.text3);
            
            view.setTag(holder);
        }else
        {
            holder = (ViewHolder) view.getTag();
        }
        MusicObject item = getItemAt(position);
        
        
        // Every row gets the same generic music icon, whatever the item.
        holder.image.setImageResource(R.drawable.music);
        // Clears any click listener a reused row view may still carry. Clearing it marks the row
        // clickable, so that is undone and the list's own item clicks still reach it.
        view.setOnClickListener(null);
        view.setClickable(false);
        
        
        // names[0] is read without a check, so getDisplayNames must return at least one element. A
        // second line is filled only when exactly two names come back.
        String[] names = item.getDisplayNames();
        holder.text1.setText(names[0]);
        if (names.length == 2)
        {
            holder.text2.setText(names[1]);
        }
        else
        {
            // Clearing text2 for other lengths keeps a recycled row from showing the previous
            // item's subtitle.
            holder.text2.setText("");
        }
        holder.text3.setText(Utils.getTimeForDisplay(item.duration));
       
        // Title and duration use the "textMain" colour and the subtitle uses "textSecondary", all
        // read from ColorHelper on each bind.
        holder.text1.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
        holder.text2.setTextColor(ColorHelper.getInstance(mActivity).getColor("textSecondary"));
        holder.text3.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
        
        return view;
    }
    
    private class ViewHolder
    {
        ImageView image;
        TextView  text1;
        TextView text2;
        TextView text3;
    }
}
