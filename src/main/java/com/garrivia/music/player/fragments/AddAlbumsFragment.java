/*
 * onCreateView fills an AddOrRemoveAlbumAdapter in add mode from the not-added songs.
 * onDoneClicked maps the adapter's selectedPositions back to album names and matches songs against
 * them. It then writes the rows through DataSource in one batch, refreshes through Utils and goes
 * back.
 */
package com.garrivia.music.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.adapters.AddOrRemoveAlbumAdapter;
import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the albums of the songs not yet in the list kept under CURRENT_LIST_ID and, on Done,
 * adds every such song of the selected albums to it.
 */
public class AddAlbumsFragment extends DoneBtnFragment {

    private ListView listView;
    private AddOrRemoveAlbumAdapter adapter;

    public static AddAlbumsFragment newInstance() {
        return new AddAlbumsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the view, which must contain R.id.list; mActivity, used
        // throughout, is inherited from it too.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView = (ListView)view.findViewById(R.id.list);

        adapter = new AddOrRemoveAlbumAdapter(mActivity, AddOrRemoveAlbumAdapter.TYPE_ADD);
        listView.setAdapter(adapter);

        ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_NOT_ADDED);
        List<String> albums = Utils.getAlbumsByMusicObjects(objects, mActivity);
        adapter.setData(albums);
        return view;
    }

    @Override
    public void onDoneClicked() {
        // The songs are read again rather than kept from onCreateView, so the match uses the
        // not-added set as it stands when Done is pressed.
        ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_NOT_ADDED);
        long currentListId = SharedPrefUtils.getPreferenceLong("CURRENT_LIST_ID", mActivity);
        List<String> selectedAlbums = new ArrayList<String>();
        for (int i = 0; i < adapter.selectedPositions.size(); i++) {
            selectedAlbums.add(adapter.getAlbumItem(adapter.selectedPositions.get(i)));
        }

        List<ListInfoObject> listInfoObjectsToAdd = new ArrayList<>();
        // Songs keep the order they were returned in, and the break stops at the first matching
        // album, so each song yields at most one row. For example, with Blue and Red selected, a
        // song of album BLUE adds a single row.
        for (int i = 0; i < objects.size(); i++) {
            for (int j = 0; j < selectedAlbums.size(); j++) {
                // Matched ignoring case, as the album names were grouped.
                if (objects.get(i).album.equalsIgnoreCase(selectedAlbums.get(j))) {
                    ListInfoObject listInfoObject = new ListInfoObject();
                    listInfoObject.listId = currentListId;
                    listInfoObject.path = objects.get(i).path;
                    listInfoObjectsToAdd.add(listInfoObject);
                    break;
                }
            }
        }

        // The whole batch is written in one transaction; an empty selection writes nothing and the
        // screen is still left.
        DataSource.getInstance(mActivity).createListInfoObjects(listInfoObjectsToAdd);

        // The refresh is called only after the rows are written, and the back press closes this
        // screen before the superclass handles Done.
        Utils.refreshDataStorageMusicObjects(mActivity);
        mActivity.onBackPressed();
        super.onDoneClicked();
    }
}
