/*
 * Shows the songs of the current play list in a ListView and lets the user change that list
 * through two spinners, one for removing music and one for adding it, plus save and open buttons.
 * The save and open buttons rebuild rows of table_list_info between list id 0 and a list picked in
 * a dialog. Clearing or adding all music acts directly on the database, then reloads DataStorage,
 * refills the adapter and calls updateServiceMusic on the main activity. Every other spinner
 * choice hands over to a dedicated add or remove fragment through replaceToFragment.
 */
package com.garrivia.music.player.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.garrivia.music.player.DataStorage;
import com.garrivia.music.player.OnListSelectedListener;
import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.adapters.ClearOrAddSpinnerAdapter;
import com.garrivia.music.player.adapters.ListAdapter;
import com.garrivia.music.player.adapters.SpinnerObject;
import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.ListObject;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.customviews.ColoredBtnView;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends MyFragment implements View.OnClickListener {

	private ListView listView;
	private Spinner clear;
	private Spinner add;

	private ListAdapter adapter;
	private ColoredBtnView save;
	private ColoredBtnView open;

	public static ListFragment newInstance() {
		return new ListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params on the layout root are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.fragment_list, null);

		listView = (ListView) view.findViewById(R.id.list);
		adapter = new ListAdapter(mActivity);
		listView.setAdapter(adapter);

		view.findViewById(R.id.btns_lt).setVisibility(View.VISIBLE);

		clear = (Spinner) view.findViewById(R.id.clear);
		add = (Spinner) view.findViewById(R.id.add);
		save = (ColoredBtnView) view.findViewById(R.id.save);
		open = (ColoredBtnView) view.findViewById(R.id.open);

		adapter.setData(DataStorage.getInstance().getMusicObjects());

		// Both fill methods use the clear and add fields, so they must run after the findViewById
		// calls above.
		fillClearSpinner();
		fillAddSpinner();

		// Each choice is handled once, and then the spinner is reset to position 0. This lets the
		// same entry fire onItemSelected when picked again, and any callback caused by the reset
		// arrives as position 0, which the guard ignores.
		clear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 triggers no action
				if (position != 0) {
					SpinnerObject obj = (SpinnerObject) parent
							.getItemAtPosition(position);

					switch (obj.id) {
					// Clearing everything asks for confirmation first: clearAll runs only when the
					// dialog's done button is pressed, and the dialog is dismissed after it.
					case ClearOrAddSpinnerAdapter.ID_ALL_MUSIC:
						final Dialog dialog = Utils
								.showQuestionSimpleDialog(
										getMainActivity(),
										R.string.DeleteAllMusicQuestion);

						dialog.findViewById(R.id.done).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										clearAll();
										dialog.dismiss();
									}
								});

						break;
					case ClearOrAddSpinnerAdapter.ID_ALBUM:
						replaceToFragment(RemoveAlbumsFragment.newInstance());
						break;
					case ClearOrAddSpinnerAdapter.ID_ARTIST:
						replaceToFragment(RemoveArtistsFragment.newInstance());
						break;
					case ClearOrAddSpinnerAdapter.ID_COMPOSITIONS:
						replaceToFragment(RemoveCompositionsFragment
								.newInstance());
						break;
					case ClearOrAddSpinnerAdapter.ID_FOLDER:
						replaceToFragment(RemoveFoldersFragment.newInstance());
						break;
					default:
						break;
					}
					clear.setSelection(0);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Mirrors the clear spinner: position 0 is skipped and the selection is reset after each
		// action. Here the all-music entry runs addAll at once, without a dialog.
		add.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 triggers no action
				if (position != 0) {
					SpinnerObject obj = (SpinnerObject) parent
							.getItemAtPosition(position);

					switch (obj.id) {
					case ClearOrAddSpinnerAdapter.ID_ALL_MUSIC:
						addAll();
						break;
					case ClearOrAddSpinnerAdapter.ID_ALBUM:
						replaceToFragment(AddAlbumsFragment.newInstance());
						break;
					case ClearOrAddSpinnerAdapter.ID_ARTIST:
						replaceToFragment(AddArtistsFragment.newInstance());
						break;
					case ClearOrAddSpinnerAdapter.ID_COMPOSITIONS:
						replaceToFragment(AddCompositionsFragment.newInstance());
						break;
					case ClearOrAddSpinnerAdapter.ID_FOLDER:
						replaceToFragment(AddFoldersFragment.newInstance());
						break;
					default:
						break;
					}
					add.setSelection(0);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		save.setOnClickListener(this);
		open.setOnClickListener(this);

		return view;
	}

	/**
	 * Five entries in a fixed order. The listeners dispatch on each SpinnerObject's id, not on its
	 * position, so the order can change without touching the switch statements.
	 */
	public void fillClearSpinner() {
		ClearOrAddSpinnerAdapter spinnerAdapter = new ClearOrAddSpinnerAdapter(
				getMainActivity(), ClearOrAddSpinnerAdapter.TYPE_CLEAR);

		ArrayList<SpinnerObject> items = new ArrayList<SpinnerObject>();

		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_COMPOSITIONS,
				getString(R.string.Compositions)));
		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_FOLDER,
				getString(R.string.Folders)));
		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_ARTIST,
				getString(R.string.Artists)));
		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_ALBUM,
				getString(R.string.Albums)));
		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_ALL_MUSIC, getString(R.string.All)));

		spinnerAdapter.setData(items);
		clear.setAdapter(spinnerAdapter);
	}

	/**
	 * Same entries as the clear spinner; it differs only in the TYPE_ADD flag and the spinner it
	 * is attached to.
	 */
	public void fillAddSpinner() {
		ClearOrAddSpinnerAdapter spinnerAdapter = new ClearOrAddSpinnerAdapter(
				getMainActivity(), ClearOrAddSpinnerAdapter.TYPE_ADD);

		ArrayList<SpinnerObject> items = new ArrayList<SpinnerObject>();

		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_COMPOSITIONS,
				getString(R.string.Compositions)));
		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_FOLDER,
				getString(R.string.Folders)));
		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_ARTIST,
				getString(R.string.Artists)));
		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_ALBUM,
				getString(R.string.Albums)));
		items.add(new SpinnerObject(ClearOrAddSpinnerAdapter.ID_ALL_MUSIC, getString(R.string.All)));

		spinnerAdapter.setData(items);
		add.setAdapter(spinnerAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			Utils.selectListForSave(getMainActivity(),
					new OnListSelectedListener() {

						@Override
						public void onListSelected(ListObject object) {
							// Saving first deletes the chosen list's rows, then calls
							// copyListInfos with 0 and that list's id. The chosen list is thus
							// rebuilt rather than having rows appended, so saving twice does not
							// duplicate entries.
							String[] where = { String.valueOf(object.id) };
							DataSource.getInstance().removeObject(
									"table_list_info",
									"list_id = ? ", where);

							DataSource.getInstance().copyListInfos(
									0L, object.id);

							Utils.refreshDataStorageMusicObjects();
						}
					});
			break;
		case R.id.open:
			Utils.selectListForLoad(getMainActivity(),
					new OnListSelectedListener() {

						@Override
						public void onListSelected(ListObject object) {
							// Opening is the reverse: rows of list 0 are deleted and copyListInfos
							// is called with the chosen id and 0. Only this branch calls
							// onListLoaded; save leaves the adapter untouched.
							String[] where = { String
									.valueOf(0) };
							DataSource.getInstance().removeObject(
									"table_list_info",
									"list_id = ? ", where);

							DataSource.getInstance().copyListInfos(object.id,
									0L);

							Utils.refreshDataStorageMusicObjects();

							onListLoaded();
						}
					});
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshFields();
	}

	public void refreshFields() {

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void clearAll() {
		// The list id is read from the CURRENT_LIST_ID preference, and all of that list's rows are
		// deleted. Then DataStorage is reloaded before the adapter reads from it, and the service
		// is told to update its music.
		long currentListId = SharedPrefUtils.getPreferenceLong(
				"CURRENT_LIST_ID", mActivity);
		String[] where = { String.valueOf(currentListId) };

		DataSource.getInstance(mActivity).removeObject(
				"table_list_info",
				"list_id = ?", where);
		Utils.refreshDataStorageMusicObjects(mActivity);
		adapter.setData(DataStorage.getInstance().getMusicObjects());

		getMainActivity().updateServiceMusic();
	}

	/**
	 * Done acts like the back key.
	 */
	@Override
	public void onDoneClick() {
		mActivity.onBackPressed();
	}

	/**
	 * Replaces the current list's contents with every song the scan returns. Old rows are deleted
	 * first, so earlier entries are not kept beside the new ones. For example, a scan that returns
	 * 3 songs leaves exactly 3 rows, each with listId equal to the current list id and one song's
	 * path.
	 */
	public void addAll() {
		long currentListId = SharedPrefUtils.getPreferenceLong(
				"CURRENT_LIST_ID", mActivity);
		String[] where = { String.valueOf(currentListId) };

		DataSource.getInstance(mActivity).removeObject(
				"table_list_info",
				"list_id = ?", where);

		ArrayList<MusicObject> objects = Utils.getAllSongsFromSDCARD(mActivity, Utils.TYPE_MUSIC_OBJECTS_ALL);

		List<ListInfoObject> infos = new ArrayList<ListInfoObject>();

		for (int i = 0; i < objects.size(); i++) {
			MusicObject object = objects.get(i);

			ListInfoObject info = new ListInfoObject();
			info.listId = currentListId;
			info.path = object.path;

			infos.add(info);
		}

		// All rows are written in one call after the loop. If the scan finds nothing, infos is
		// empty and the list stays cleared, as after clearAll.
		DataSource.getInstance(mActivity).createListInfoObjects(infos);
		Utils.refreshDataStorageMusicObjects(mActivity);
		adapter.setData(DataStorage.getInstance().getMusicObjects());

		getMainActivity().updateServiceMusic();
	}

	@Override
	public void onListLoaded() {
		super.onListLoaded();

		adapter.setData(DataStorage.getInstance().getMusicObjects());

		getMainActivity().updateServiceMusic();
	}
}
