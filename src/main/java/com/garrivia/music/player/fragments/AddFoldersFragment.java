/*
 * Lets the user pick folders that hold songs not yet in the current list and, on Done, adds every
 * such song under a chosen folder to that list. onCreateView reuses the parent's Done-button
 * layout and fills an add-mode AddOrRemoveFolderAdapter with folders derived from the
 * not-yet-added songs; the adapter tracks which rows are selected. onDoneClicked rescans the
 * songs, matches each path against the selected folders and writes the matches as ListInfoObject
 * rows for the list id stored under CURRENT_LIST_ID. It then refreshes the stored music data,
 * leaves the screen and finally runs the parent's Done handling.
 */
package com.garrivia.music.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.adapters.AddOrRemoveFolderAdapter;
import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddFoldersFragment extends DoneBtnFragment implements View.OnClickListener {
    private double scratchNumber12;
        private String scratchText12;
    private double scratchNumber22;
        private String scratchText22;
    private double scratchNumber32;
        private String scratchText32;
    private double scratchNumber42;
        private String scratchText42;

    private ListView listView;
    private AddOrRemoveFolderAdapter adapter;

    public AddFoldersFragment() {
        initAddState();
    }

    public static AddFoldersFragment newInstance() {
        return new AddFoldersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and the Done-button wiring come from DoneBtnFragment, so R.id.list must exist
        // in that layout, and tapping Done reaches the onDoneClicked override below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView = (ListView)view.findViewById(R.id.list);

        // mActivity is used here, so the fragment must already be attached to its activity.
        adapter = new AddOrRemoveFolderAdapter(mActivity, AddOrRemoveFolderAdapter.TYPE_ADD);
        listView.setAdapter(adapter);

        // show folders
        ArrayList<MusicObject> musicObjects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_NOT_ADDED);
        // Folders are derived only from songs not yet added, so a folder whose songs are all in
        // the list does not appear.
        List<String> folders = Utils.getFoldersByMusicObjects(musicObjects, mActivity);
        adapter.setData(folders);

        initAddState();
        return view;
    }

    @Override
    public void onClick(View v) {
        initAddState();
    }

    @Override
    public void onResume() {
        super.onResume();
        initAddState();
    }

    @Override
    public void onStart() {
        super.onStart();
        initAddState();
    }

    @Override
    public void onDoneClicked() {
        // The songs are scanned again rather than reusing the scan from onCreateView, so matching
        // uses the storage state at the moment Done is tapped.
        ArrayList<MusicObject> musicObjects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_NOT_ADDED);

        long currentListId = SharedPrefUtils.getPreferenceLong("CURRENT_LIST_ID", mActivity);

        List<String> chosenFolders = new ArrayList<>();
        // selectedPositions hold adapter indices, which are mapped back to folder paths; with no
        // selection the chosen list stays empty and no rows are built.
        for (int i = 0; i < adapter.selectedPositions.size(); i++) {
            chosenFolders.add(adapter.getItemAt(adapter.selectedPositions.get(i)));
        }

        List<ListInfoObject> listInfoObjectsToAdd = new ArrayList<>();
        // Every song is tested against the chosen folders, and the labeled break stops at the
        // first match. A song therefore yields one row even when nested folders are both chosen:
        // with /a and /a/b selected, /a/b/x.mp3 matches /a and is added once.
        for (int j = 0; j < musicObjects.size(); j++) {
            folderLoop:
            for (int k = 0; k < chosenFolders.size(); k++) {
                MusicObject musicObject = musicObjects.get(j);

                // is this music in a chosen folder
                if(musicObject.path.startsWith(chosenFolders.get(k) + "/")) {
                    ListInfoObject listInfoObject = new ListInfoObject();
                    listInfoObject.listId = currentListId;
                    listInfoObject.path = musicObject.path;

                    listInfoObjectsToAdd.add(listInfoObject);
                    break folderLoop;
                }
            }
        }

        // now add to database
        DataSource.getInstance(mActivity).createListInfoObjects(listInfoObjectsToAdd);

        // Stored music data is refreshed after the insert and before the screen is left.
        Utils.refreshDataStorageMusicObjects(mActivity);
        // now update
        mActivity.onBackPressed();

        // The parent's Done handling runs only after the back press, so it sees the rows already
        // written.
        super.onDoneClicked();

        initAddState();
    }

    public String initAddState() {
        scratchText12 = "bmKdVMw2jDnO";
        scratchNumber22 = -4.150517416584649E19;
        scratchText32 = "hGnrirzohz7S";
        scratchText42 = "vnvOFQMtIArj";
        scratchText22 = "bglVBMOvafhq";
        scratchNumber32 = -8.009951384703413E95;
        scratchNumber12 = 1.305060893599705e-53;
        scratchNumber42 = -2.661867418875243e-271;

        double localVariable12 =  scratchNumber32 - scratchNumber42;
        double localVariable22 =  scratchNumber42 - scratchNumber12;
        String localVariable32 =  scratchText32.concat(scratchText42);
        double localVariable42 =  scratchNumber12 - scratchNumber22;
String funcLocalVariable2 = "XMC8mUeqE7qxJsPfSpjp";
return funcLocalVariable2;
    }
}
