/*
 * onCreateView fills an AddOrRemoveCompositionsAdapter in add mode with the not-added songs
 * themselves. onDoneClicked turns each selected position back into its song and builds one row per
 * selection. It writes the rows through DataSource in a single batch, then refreshes through Utils
 * and goes back.
 */
package com.garrivia.music.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.adapters.AddOrRemoveCompositionsAdapter;
import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the songs not yet in the list kept under CURRENT_LIST_ID and, on Done, adds the selected
 * ones to it.
 */
public class AddCompositionsFragment extends DoneBtnFragment {

    private ListView listView;
    private AddOrRemoveCompositionsAdapter adapter;

    public static AddCompositionsFragment newInstance() {
        return new AddCompositionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the superclass and must contain R.id.list; mActivity is inherited as
        // well.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView = (ListView)view.findViewById(R.id.list);

        adapter = new AddOrRemoveCompositionsAdapter(mActivity, AddOrRemoveCompositionsAdapter.TYPE_ADD);
        listView.setAdapter(adapter);

        ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_NOT_ADDED);
        adapter.setData(objects);
        return view;
    }

    @Override
    public void onDoneClicked() {
        long currentListId = SharedPrefUtils.getPreferenceLong("CURRENT_LIST_ID", mActivity);

        List<ListInfoObject> listInfoObjectsToAdd = new ArrayList<>();
        // One row is built per entry of selectedPositions, in that order. Each path is read from
        // the adapter's song at that position, so the positions refer to the list passed to
        // setData in onCreateView.
        for (int i = 0; i < adapter.selectedPositions.size(); i++) {
            ListInfoObject listInfoObject = new ListInfoObject();
            listInfoObject.listId = currentListId;
            listInfoObject.path = adapter.getMusicObject(adapter.selectedPositions.get(i)).path;
            listInfoObjectsToAdd.add(listInfoObject);
        }

        // One transaction holds every row; with no selection nothing is written.
        DataSource.getInstance(mActivity).createListInfoObjects(listInfoObjectsToAdd);

        // The refresh runs after the write, and the back press comes before the superclass handles
        // Done.
        Utils.refreshDataStorageMusicObjects(mActivity);
        mActivity.onBackPressed();
        super.onDoneClicked();
    }
}
