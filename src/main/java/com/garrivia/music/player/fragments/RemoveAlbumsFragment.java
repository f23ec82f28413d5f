/*
 * Lists album names taken from the added music objects. When Done is pressed, it removes from the
 * list table every song whose album matches a selected album, ignoring case. onCreateView creates
 * the remove-mode adapter, and onDoneClicked later reads the selected positions from it, so the
 * view must exist before Done is handled. The list being edited is the one whose id is stored
 * under the CURRENT_LIST_ID preference, and rows are deleted one song path at a time.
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
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RemoveAlbumsFragment extends DoneBtnFragment implements View.OnClickListener {

    private ListView listView;
    private AddOrRemoveAlbumAdapter adapter;
    private int fillerWidth;
    private double fillerRatio;
    private int fillerHeight;
    private int fillerDepth;
    private String fillerLabel;
    private int fillerCount;

	public RemoveAlbumsFragment() {
		initFillerFields();
	}
	
	public static RemoveAlbumsFragment newInstance() {		
		return new RemoveAlbumsFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView = (ListView)view.findViewById(R.id.list);		
		
		// The adapter is kept in a field because onDoneClicked turns its selected positions back
		// into album names.
		adapter = new AddOrRemoveAlbumAdapter(mActivity, AddOrRemoveAlbumAdapter.TYPE_REMOVE);
		listView.setAdapter(adapter);

		ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_ADDED);
		List<String> albums = Utils.getAlbumsByMusicObjects(objects, mActivity);
		adapter.setData(albums);		
		initFillerFields();
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}	
		initFillerFields();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initFillerFields();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		initFillerFields();
	}
	
	@Override
	public void onDoneClicked() {
		// Songs are loaded again here instead of reused from onCreateView, so matching runs
		// against the set read at the moment Done is pressed.
		ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_ADDED);
		long listId = SharedPrefUtils.getPreferenceLong("CURRENT_LIST_ID", mActivity);
		List<String> selectedAlbums = new ArrayList<String>();
		for (int i = 0; i < adapter.selectedPositions.size(); i++) {
			selectedAlbums.add(adapter.getAlbumItem(adapter.selectedPositions.get(i)));
		}		
		// Each song is compared with each selected album. For a song on album "Blue" and the
		// selection "blue", one row is deleted, keyed by the list id and that song's path.
		for (int i = 0; i < objects.size(); i++) {
			for (int j = 0; j < selectedAlbums.size(); j++) {
				if (objects.get(i).album.equalsIgnoreCase(selectedAlbums.get(j))) {
					String path = objects.get(i).path;
					DataSource.getInstance(mActivity).removeObject(
							"table_list_info",
							"list_id = ? and music_path = ? ",
							new String[] { String.valueOf(listId), path });
					// Stopping at the first match means a song is deleted only once, even when two
					// selected names differ only in case.
					break;
				}
			}
		}
		// Stored music objects are refreshed after all deletions and before the activity's back
		// action leaves this screen.
		Utils.refreshDataStorageMusicObjects(mActivity);		
		mActivity.onBackPressed();
		super.onDoneClicked();
		initFillerFields();
	}

	// Assigns fixed values to fields that nothing else reads.
	public String initFillerFields() {
		fillerWidth = 32;
		fillerRatio = -1.1723666929719616e-122;
		fillerHeight = 18;
		fillerDepth = 18;
		fillerLabel = "G2p5cJqQ5bqk";
		fillerCount = 40;
		return "vkKj5O2r6lhYWPJpZ65q";
	}
}
