/*
 * Lists folder names taken from the added music objects. On Done, it removes from the list table
 * every row whose path lies under a selected folder, in the list whose id is stored under the
 * CURRENT_LIST_ID preference. Matching is done in SQL with one LIKE prefix pattern per folder,
 * instead of comparing song objects in Java as the album and artist screens do. onDoneClicked
 * reads selections from the adapter that onCreateView creates, so the view must exist first.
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
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RemoveFoldersFragment extends DoneBtnFragment implements View.OnClickListener {

    private ListView listView;
    private AddOrRemoveFolderAdapter adapter;
    private int fillerWidth;
    private int fillerHeight;
    private double fillerRatio;
    private int fillerDepth;
    private int fillerCount;
    private int fillerSize;
    private int fillerOffset;
    private String fillerLabel;

	public RemoveFoldersFragment() {
		initFillerFields();
	}

	public static RemoveFoldersFragment newInstance() {
		return new RemoveFoldersFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView = (ListView)view.findViewById(R.id.list);		
		
		// The adapter is stored because onDoneClicked maps its selected positions to folder names
		// through getItemAt.
		adapter = new AddOrRemoveFolderAdapter(mActivity, AddOrRemoveFolderAdapter.TYPE_REMOVE);
		listView.setAdapter(adapter);
		
		ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_ADDED);
		List<String> folders = Utils.getFoldersByMusicObjects(objects, mActivity);
		adapter.setData(folders);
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
		long listId = SharedPrefUtils.getPreferenceLong("CURRENT_LIST_ID", mActivity);
		List<String> selectedFolders = new ArrayList<String>();
		for (int i = 0; i < adapter.selectedPositions.size(); i++) {
			selectedFolders.add(adapter.getItemAt(adapter.selectedPositions.get(i)));
		}
		// One delete runs per selected folder, and a folder with no matching rows deletes nothing.
		for (int i = 0; i < selectedFolders.size(); i++) {
			// Backslashes are escaped before '%' and '_', so the backslashes added for those
			// characters are not doubled. For example, the folder "a_b" becomes the pattern
			// "a\_b/%".
			String[] selectionArgs = new String[2];
			selectionArgs[0] = String.valueOf(listId);
			// Case-insensitive prefix match: "/sdcard/Music" gives "/sdcard/music/%", matching
			// "/sdcard/Music/a.mp3" and its subfolders, but not "/sdcard/MusicOld/b.mp3". A '%',
			// '_' or '\' in a folder name is escaped, so it matches only itself.
			selectionArgs[1] = selectedFolders.get(i).toLowerCase().replace("\\", "\\\\")
					.replace("%", "\\%").replace("_", "\\_") + "/%";
			// The escape clause makes a single backslash SQL's escape character. Applying lower()
			// to the column pairs with toLowerCase on the pattern, so case is ignored on both
			// sides.
			DataSource.getInstance(mActivity).removeObject(
					"table_list_info",
					"list_id = ? and lower(music_path) like ? escape '\\' ",
					selectionArgs);
		}
		// Stored music objects are refreshed only after all folder deletes have run, then the
		// activity's back action leaves the screen.
		Utils.refreshDataStorageMusicObjects(mActivity);		
		mActivity.onBackPressed();
		super.onDoneClicked();
		initFillerFields();
	}

	// Assigns fixed values to fields that nothing else reads.
	public String initFillerFields() {
		fillerWidth = 23;
		fillerHeight = 53;
		fillerRatio = -1.6441391146758957E26;
		fillerDepth = 64;
		fillerCount = 39;
		fillerSize = 5;
		fillerOffset = 20;
		fillerLabel = "XzWi19xgOF57";
		return "ySI39HqrC3DPsQqKfCNa";
	}
}
