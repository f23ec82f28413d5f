/*
 * Lists the added music objects themselves. On Done, it deletes from the list table the row for
 * each selected song, in the list whose id is stored under the CURRENT_LIST_ID preference. Unlike
 * the album and artist screens, selections map straight to music objects, so there is no scan of
 * all songs and no name comparison. onDoneClicked reads selected positions from the adapter that
 * onCreateView creates, so the view must exist first. After deleting, stored music objects are
 * refreshed and the activity's back action runs.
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
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;

public class RemoveCompositionsFragment extends DoneBtnFragment implements View.OnClickListener {

    private ListView listView;
    private AddOrRemoveCompositionsAdapter adapter;
    private String fillerLabel;
    private String fillerTitle;
    private double fillerStart;
    private double fillerEnd;
    private int fillerWidth;
    private double fillerLimit;
    private int fillerHeight;
    private double fillerScale;
    private String fillerTag;
    private double fillerOffset;
    private String fillerSuffix;
    private String fillerName;
    private String fillerPrefix;
    private int fillerDepth;
    private double fillerRatio;
    private int fillerCount;

	public RemoveCompositionsFragment() {
		initFillerFields();
	}

	public static RemoveCompositionsFragment newInstance() {
		return new RemoveCompositionsFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView = (ListView)view.findViewById(R.id.list);		
		
		// The adapter is kept in a field so onDoneClicked can resolve selected positions to music
		// objects through getMusicObject.
		adapter = new AddOrRemoveCompositionsAdapter(mActivity, AddOrRemoveCompositionsAdapter.TYPE_REMOVE);
		listView.setAdapter(adapter);

		ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_ADDED);
		adapter.setData(objects);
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
		// Exactly one delete is issued per selected position. With nothing selected the loop is
		// skipped, and only the refresh and the back navigation happen.
		for (int i = 0; i < adapter.selectedPositions.size(); i++) {
			MusicObject object = adapter.getMusicObject(adapter.selectedPositions.get(i));
			// The raw path is bound as a parameter, as stored, so "Don't.mp3" matches as it is.
			String path = object.path;
			DataSource.getInstance(mActivity).removeObject(
					"table_list_info",
					"list_id = ? and music_path = ? ",
					new String[] { String.valueOf(listId), path });
		}
		// Refreshing after the loop keeps the stored music objects in step with the rows just
		// removed.
		Utils.refreshDataStorageMusicObjects(mActivity);		
		mActivity.onBackPressed();
		super.onDoneClicked();
		initFillerFields();
	}

	// Assigns fixed values to fields that nothing else reads.
	public String initFillerFields() {
		fillerLabel = "Gc1qBioSPtWZ";
		fillerTitle = "RLpM8qA5MkW9";
		fillerStart = -9.842628261523554E99;
		fillerEnd = 1.8526734277970591E78;
		fillerWidth = 87;
		fillerLimit = 2.1954243404881918E293;
		fillerHeight = 35;
		fillerScale = 3.4385618819913417E81;
		fillerTag = "Tv3bu4J5DQ3R";
		fillerOffset = -8.183797839022905e-252;
		fillerSuffix = "x3JPFdSAwhQ4";
		fillerName = "nsqipcfrc3nN";
		fillerPrefix = "GzPvmVGluiGk";
		fillerDepth = 69;
		fillerRatio = 2.2277542078233375E189;
		fillerCount = 48;
		double span = fillerStart - fillerEnd;
		int sum = fillerWidth + fillerCount;
		int total = fillerCount + fillerHeight;
		fillerPrefix.concat(fillerSuffix);
		return "GysI5ZweBdUYlzfjrr7Q";
	}
}
