/*
 * onCreateView fills an AddOrRemoveArtistAdapter in add mode from the not-added songs.
 * onDoneClicked maps selectedPositions back to artist names through getItemText and matches every
 * song against them. It then stores the resulting rows through DataSource in one batch, refreshes
 * through Utils and goes back.
 */
package com.garrivia.music.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.adapters.AddOrRemoveArtistAdapter;
import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the artists of the songs not yet in the list kept under CURRENT_LIST_ID and, on Done,
 * adds every such song of the selected artists to it.
 */
public class AddArtistsFragment extends DoneBtnFragment {

    private ListView listView;
    private AddOrRemoveArtistAdapter adapter;

    public static AddArtistsFragment newInstance() {
        return new AddArtistsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass supplies the inflated view, which must hold R.id.list, and the inherited
        // mActivity used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView = (ListView)view.findViewById(R.id.list);

        adapter = new AddOrRemoveArtistAdapter(mActivity, AddOrRemoveArtistAdapter.TYPE_ADD);
        listView.setAdapter(adapter);

        ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_NOT_ADDED);
        List<String> artists = Utils.getArtistsByMusicObjects(objects, mActivity);
        adapter.setData(artists);
        return view;
    }

    @Override
    public void onDoneClicked() {
        // The not-added songs are fetched again at Done instead of being kept from onCreateView,
        // so the match sees the current set.
        ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_NOT_ADDED);
        long currentListId = SharedPrefUtils.getPreferenceLong("CURRENT_LIST_ID", mActivity);
        List<String> selectedArtists = new ArrayList<String>();
        for (int i = 0; i < adapter.selectedPositions.size(); i++) {
            selectedArtists.add(adapter.getItemText(adapter.selectedPositions.get(i)));
        }

        List<ListInfoObject> listInfoObjectsToAdd = new ArrayList<>();
        // Each song is checked against the picked artists in turn, and the break ends the search
        // at the first hit, so a song adds at most one row. With Ana and Leo picked, a song by ANA
        // adds one row.
        for (int i = 0; i < objects.size(); i++) {
            for (int j = 0; j < selectedArtists.size(); j++) {
                // Matched ignoring case, as the artist names were grouped.
                if (objects.get(i).artistName.equalsIgnoreCase(selectedArtists.get(j))) {
                    ListInfoObject listInfoObject = new ListInfoObject();
                    listInfoObject.listId = currentListId;
                    listInfoObject.path = objects.get(i).path;
                    listInfoObjectsToAdd.add(listInfoObject);
                    break;
                }
            }
        }

        // All rows go in one transaction; with nothing selected the list is empty and nothing is
        // stored, but the screen still closes.
        DataSource.getInstance(mActivity).createListInfoObjects(listInfoObjectsToAdd);

        // The refresh follows the write, and the back press runs before the superclass's own Done
        // handling.
        Utils.refreshDataStorageMusicObjects(mActivity);
        mActivity.onBackPressed();
        super.onDoneClicked();
    }
}
