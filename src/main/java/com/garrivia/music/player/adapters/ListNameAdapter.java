/*
 * Lists saved lists by name, tracks one selected row by index and deletes a list from the database
 * on request. getView highlights the selected row, makes a row tap change the selection and sends
 * a delete tap to the onListDeleteClicked hook. deleteList removes the list's rows from two tables
 * and keeps selectedPosition aligned with the shortened list before calling onListDeleted.
 */
package com.garrivia.music.player.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.R;
import com.garrivia.music.player.content.ListObject;
import com.garrivia.music.player.customviews.ColoredImageView;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.helpers.ColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the saved lists. Tapping a row selects it; each row's delete control calls
 * onListDeleteClicked.
 */
public class ListNameAdapter extends BaseAdapter {
    private final MainActivity mActivity;
    private LayoutInflater inflater;
    private List<ListObject> items = new ArrayList<ListObject>();
    /**
     * Index into items, or -1 for no selection. setData does not reset it, so it can point past a
     * new, shorter list.
     */
    public int selectedPosition = -1;

    public ListNameAdapter(MainActivity activity) {
        mActivity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The list is kept by reference, and deleteList later removes entries from it directly.
     */
    public void setData(List<ListObject> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListObject getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Both hooks are empty here, so the delete control and the after-delete step do nothing unless
     * a subclass overrides them.
     */
    public void onListDeleteClicked(ListObject listObject) {
    }

    public void onListDeleted() {
    }

    /**
     * Deletes the saved list and its rows, then drops it from the rows shown. The selection keeps
     * pointing at the same list, or at none when that list was the one deleted.
     */
    public void deleteList(ListObject listObject) {
        // The list's id is the single bound argument for both removals: its own row by id, and its
        // entries by list_id.
        String[] args = {String.valueOf(listObject.id)};
        DataSource.getInstance(mActivity).removeObject("table_music_objects", "id = ?", args);
        DataSource.getInstance(mActivity).removeObject("table_list_info", "list_id = ?", args);

        // The list must be in items, since indexOf returns -1 otherwise and remove(-1) throws. For
        // example, with selection 3, deleting row 1 moves it to 2, while deleting row 5 leaves it
        // at 3.
        int position = items.indexOf(listObject);
        items.remove(position);
        if (position == selectedPosition) {
            selectedPosition = -1;
        } else if (position < selectedPosition) {
            selectedPosition--;
        }
        notifyDataSetChanged();
        onListDeleted();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_name, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.delete = (ColoredImageView) view.findViewById(R.id.delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ListObject listObject = getItem(position);

        holder.name.setText(listObject.name);
        holder.name.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));

        // The selected row takes the main background, which stands out on the dialog's own.
        if (selectedPosition == position) {
            view.setBackgroundColor(ColorHelper.getInstance(mActivity).getColor("bgColorMain"));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this view was bound. Each rebind sets a new
                // listener, so the position stays current.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListDeleteClicked(listObject);
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView name;
        ColoredImageView delete;
    }
}
