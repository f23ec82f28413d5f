/*
 * Lists artist names taken from the added music objects. On Done, it deletes from the list table
 * the row of every song whose artist matches a selected name, ignoring case, in the list whose id
 * is stored under the CURRENT_LIST_ID preference. onCreateView builds the remove-mode adapter, and
 * onDoneClicked reads selections from it, so the view must be created first. After the deletions,
 * stored music objects are refreshed and the activity's back action runs.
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
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RemoveArtistsFragment extends DoneBtnFragment implements View.OnClickListener {

    private ListView listView;
    private AddOrRemoveArtistAdapter adapter;
    private double fillerStart;
    private int fillerWidth;
    private String fillerLabel;
    private double fillerLimit;
    private int fillerHeight;
    private double fillerScale;
    private String fillerTitle;
    private int fillerDepth;
    private String fillerPrefix;
    private String fillerSuffix;
    private int fillerCount;
    private int fillerSize;
    private double fillerEnd;
    private double fillerOffset;
    private String fillerTag;

	public RemoveArtistsFragment() {
		initFillerFields();
	}

	public static RemoveArtistsFragment newInstance() {
		return new RemoveArtistsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView = (ListView)view.findViewById(R.id.list);		
		
		// The adapter is stored because onDoneClicked maps its selected positions to artist names
		// through getItemText.
		adapter = new AddOrRemoveArtistAdapter(mActivity, AddOrRemoveArtistAdapter.TYPE_REMOVE);
		listView.setAdapter(adapter);
		
		ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_ADDED);
		List<String> artists = Utils.getArtistsByMusicObjects(objects, mActivity);
		adapter.setData(artists);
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
		ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_ADDED);
		// A single list id is read once and used for every delete, so all removals apply to the
		// same list.
		long listId = SharedPrefUtils.getPreferenceLong("CURRENT_LIST_ID", mActivity);
		List<String> selectedArtists = new ArrayList<String>();
		for (int i = 0; i < adapter.selectedPositions.size(); i++) {
			selectedArtists.add(adapter.getItemText(adapter.selectedPositions.get(i)));
		}		
		// Matching costs songs times selections. With x.mp3 by "Ann", y.mp3 by "Bob" and the
		// selection "ann", only the row for x.mp3 is deleted.
		for (int i = 0; i < objects.size(); i++) {
			for (int j = 0; j < selectedArtists.size(); j++) {
				if (objects.get(i).artistName.equalsIgnoreCase(selectedArtists.get(j))) {
					String path = objects.get(i).path;
					DataSource.getInstance(mActivity).removeObject(
							"table_list_info",
							"list_id = ? and music_path = ? ",
							new String[] { String.valueOf(listId), path });
					// Breaking after the first matching artist issues at most one delete per song,
					// even if selections repeat a name in different case.
					break;
				}
			}
		}
		// The refresh follows every deletion so the stored music objects no longer include removed
		// songs when this screen closes.
		Utils.refreshDataStorageMusicObjects(mActivity);		
		mActivity.onBackPressed();
		super.onDoneClicked();
		initFillerFields();
	}

	// Assigns fixed values to fields that nothing else reads.
	public String initFillerFields() {
		fillerStart = -3.1329747615320456e-228;
		fillerWidth = 85;
		fillerLabel = "RUOI99F1oSPT";
		fillerLimit = 1.6264247436475752E283;
		fillerHeight = 68;
		fillerScale = 8.998853047850346E61;
		fillerTitle = "ara9xpfkzSdA";
		fillerDepth = 72;
		fillerPrefix = "NtiDEDeHriWj";
		fillerSuffix = "fcQOihgZcbBb";
		fillerCount = 8;
		fillerSize = 54;
		fillerEnd = 1.0002414372682849e-161;
		fillerOffset = -1.0955843606150485E141;
		fillerTag = "L9HH3GeY4JVZ";
		double span = fillerEnd - fillerStart;
		double shift = fillerStart - fillerOffset;
		double margin = fillerOffset - fillerLimit;
		return "KixFNhVjCDGxEUZe3YI7";
	}
}
