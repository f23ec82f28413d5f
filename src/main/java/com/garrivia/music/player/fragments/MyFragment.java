/*
 * Base for the player's fragments: keeps the hosting MainActivity in mActivity, offers empty
 * onDoneClick and onListLoaded hooks, and routes fragment swaps through MainActivity.
 */
package com.garrivia.music.player.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.garrivia.music.player.MainActivity;

public class MyFragment extends Fragment {

	protected MainActivity mActivity = null;

	@Override
	public void onAttach(Activity activity) {
		// Throws ClassCastException if the host is not a MainActivity.
		mActivity = (MainActivity) activity;
		super.onAttach(activity);
	}

	public void onDoneClick() {
	}

	public void onListLoaded() {
	}

	protected void replaceToFragment(MyFragment fragment) {
		getMainActivity().replaceToFragment(fragment);
	}

	protected MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}
}
