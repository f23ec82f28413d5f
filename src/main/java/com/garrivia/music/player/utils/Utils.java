/*
 * Loads the device's music files from MediaStore, filters them against the current saved list,
 * sorts them and builds theme-coloured dialogs for picking, loading, sorting and confirming lists.
 * getAllSongsFromSDCARD is the core path: it checks the storage permission, reads the current list
 * id from preferences, queries the provider, filters each row by list membership, seeds list 0 on
 * first run and sorts with a comparator built from the saved sorting constants. The dialog
 * builders all follow the same order: set the content view, colour the views from ColorHelper,
 * show the dialog, then wire the buttons. Theme colours are written into preferences by
 * setSelectedTheme and read back by those dialogs.
 */
package com.garrivia.music.player.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrivia.music.player.DataStorage;
import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.MyApplication;
import com.garrivia.music.player.OnListSelectedListener;
import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.adapters.ListNameAdapter;
import com.garrivia.music.player.adapters.SortingParamsAdapter;
import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.ListObject;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.customviews.MyDialog;
import com.garrivia.music.player.customviews.OnSelectColorListener;
import com.garrivia.music.player.customviews.SelectColorDialog;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.helpers.BitmapHelper;
import com.garrivia.music.player.helpers.ColorHelper;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Static-only helper class, with no instance state apart from the two scratch fields used by
 * getTimeForDisplay.
 */
public class Utils {

    /**
     * Scratch values shared by every call of getTimeForDisplay; each call overwrites them before
     * reading them.
     */
    private static int seconds;
    private static int minutes;

    /**
     * One week in milliseconds: 7*24*60*60 = 604800 seconds, times 1000L = 604,800,000. The L
     * suffix makes the last multiplication long.
     */
    public static final long WEEK = 7*24*60*60*1000L;


    /**
     * Selectors for getAllSongsFromSDCARD. ADDED keeps songs whose path is in the current list,
     * NOT_ADDED keeps the rest, and ALL (or any other value) keeps every song.
     */
    public static final int TYPE_MUSIC_OBJECTS_ALL = 0; //return all sound files on SDCARD
    public static final int TYPE_MUSIC_OBJECTS_ADDED = 1;
    public static final int TYPE_MUSIC_OBJECTS_NOT_ADDED = 2;


    /**
     * @param typeAddedSongs TYPE_MUSIC_OBJECTS_*
     */
    public static ArrayList<MusicObject> getAllSongsFromSDCARD(Context context, int typeAddedSongs) {
        // Without read permission nothing is queried. A broadcast signals that the permission is
        // needed, and an empty list is returned before the trace starts.
        if(!PermissionUtils.checkPermission(null, "android.permission.READ_EXTERNAL_STORAGE", false)) {
            BroadcastUtils.sendBroadcast("REQUESTED_READ_EXTERNAL_STORAGE");
            return new ArrayList<>();
        }
        // Create a new trace
        Trace myTrace = FirebasePerformance.getInstance().newTrace("getAllSongsFromSDCARD");
        myTrace.start();
        ArrayList<MusicObject> arrayList = new ArrayList<>();
        // A projection of "*" asks for every column, so each getColumnIndex below finds its
        // column.
        String[] STAR = {"*"};
        Uri allsongsuri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Keeps only rows MediaStore marks as music, dropping ringtones, notifications and similar
        // audio.
        String selection = MediaStore.Audio.Media.IS_MUSIC+" != 0";

        //Filter by list id
        List<ListInfoObject> listInfoObjects = null;

        // The current list id decides the filtering. A value of 0 or more loads that list's rows,
        // and -1 means no list has been chosen yet, which triggers the seeding step further down.
        long listId = SharedPrefUtils.getPreferenceLong("CURRENT_LIST_ID", context);
        if(listId >= 0) {
            String whereClause = "list_id = ? ";
            String[] selectionArgs = {String.valueOf(listId)};
            listInfoObjects = DataSource.getInstance(context).getAllRecords(ListInfoObject.class, "table_list_info", whereClause, selectionArgs, null);
        }

        // The query happens after the list rows are loaded, so every cursor row is matched against
        // the same in-memory list.
        Cursor cursor = context.getContentResolver().query(allsongsuri, STAR, selection, null, null);
        if (cursor != null) {
            // moveToFirst on an empty cursor leaves it after the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String song_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                int song_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String fullpath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String album_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                int album_id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                long duration = cursor
                        .getLong(cursor
                                .getColumnIndex(MediaStore.Audio.Media.DURATION));
                String artist_name = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ARTIST));
                int artist_id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                MusicObject musicObject = new MusicObject();
                // The display name falls back to the last path segment. For example,
                // "/music/a.mp3" has its last slash at index 6 and gives "a.mp3". A path ending in
                // "/" has no segment after the slash, so the whole path is kept.
                if (song_name != null) {
                    musicObject.displayName = song_name;
                } else if (fullpath != null) {
                    int indSpl = fullpath.lastIndexOf("/");
                    if (indSpl + 1 < fullpath.length()) {
                        musicObject.displayName = fullpath.substring(indSpl + 1);
                    } else {
                        musicObject.displayName = fullpath;
                    }
                }

                musicObject.title = title;
                musicObject.artistName = artist_name;
                musicObject.album = album_name;
                musicObject.path = fullpath;
                musicObject.duration = duration;
                // Rows without a file path are skipped, and the cursor must be advanced before
                // continue or the loop would stay on the same row.
                if (musicObject.path==null) {
                    cursor.moveToNext();
                    continue;
                }


                //CHECK TYPE of MUSIC OBJECTS
                if(musicObject != null) {
                    // Membership is an exact string match on path against each list row, a linear
                    // scan per song. With no list loaded (listInfoObjects null), both filters fall
                    // through to the else branch and every song is kept.
                    if(typeAddedSongs == TYPE_MUSIC_OBJECTS_ADDED && listInfoObjects != null) {
                        for(int i=0;i<listInfoObjects.size();i++) {
                            if(listInfoObjects.get(i).path.equals(musicObject.path)) {
                                arrayList.add(musicObject);
                                break;
                            }
                        }
                    } else if(typeAddedSongs == TYPE_MUSIC_OBJECTS_NOT_ADDED && listInfoObjects != null) {
                        boolean isAdded = false;
                        for(int i=0;i<listInfoObjects.size();i++) {
                            if(listInfoObjects.get(i).path.equals(musicObject.path)) {
                                isAdded = true;
                                break;
                            }
                        }
                        // A song is kept for NOT_ADDED only when no list row has its path.
                        if(!isAdded) {
                            arrayList.add(musicObject);
                        }
                    } else {
                        arrayList.add(musicObject);
                    }
                }
                cursor.moveToNext();
            }
            cursor.close();
        }

        //add music objects from sdcard to DB
        if(listId == -1) {
            listId = 0L;
            List<ListInfoObject> listInfoObjectsToInsert = new ArrayList<>();
            for(int i=0; i<arrayList.size(); i++) {
                ListInfoObject listInfoObject = new ListInfoObject();
                listInfoObject.listId = listId;
                listInfoObject.path = arrayList.get(i).path;
                listInfoObjectsToInsert.add(listInfoObject);
            }
            DataSource.getInstance(context).createListInfoObjects(listInfoObjectsToInsert);
            SharedPrefUtils.savePreferenceLong("CURRENT_LIST_ID", listId, context);

        }

        //sort here
        collectionSort(context, arrayList);
        myTrace.stop();
        return arrayList;
    }

    /**
     * Sorts in place with a chained comparator. The saved sorting constants are tried in their
     * stored order, and the first one that tells the two songs apart decides.
     */
    private static void collectionSort(Context context, List<MusicObject> arrayList) {
        final String[] arraySortingConstants = SortingUtils.getSortingConstants(context);
        Comparator<MusicObject> comparator = new Comparator<MusicObject>() {

            @Override
            public int compare(MusicObject o1, MusicObject o2) {
                int result = 0;
                // With constants ["artist","song"], two songs by the same artist compare 0 on
                // "artist" and are then ordered by title. If every constant returns 0, the songs
                // stay equal and Collections.sort keeps their relative order.
                for(int i=0;i<arraySortingConstants.length;i++) {
                    result = compareByType(arraySortingConstants[i], o1, o2);
                    if(result != 0) { //there is difference between first type and detect how we should sort music objects
                        break;
                    }
                }
                return result;
            }

        };
        Collections.sort(arrayList, comparator);
    }


    /**
     * Null values are ordered first; an unknown type compares as equal.
     *
     * @return 0 means both are equal
     */
    private static int compareByType(String type, MusicObject o1, MusicObject o2) {
        // Starts at 1, so when o1's value is set and o2's is null, o1 sorts after o2. Together
        // with the -1 branches, this puts null values first.
        int result = 1;
        if("fileName".equals(type)) {
            if(o1.path != null && o2.path != null) {
                // The substring starts at the last "/", so the slash is included. "/a/b.mp3" and
                // "/c/a.mp3" compare "/b.mp3" with "/a.mp3". Both paths are expected to contain a
                // slash.
                String s1 = o1.path.substring(o1.path.lastIndexOf("/"));
                String s2 = o2.path.substring(o2.path.lastIndexOf("/"));
                result = s1.compareTo(s2);
            } else if(o1.path == null) {
                // Both null gives 0, and only o1 null gives -1.
                result = o2.path != null ? -1 : 0;
            }
        } else if("song".equals(type)) {
            String s1 = o1.title;
            String s2 = o2.title;
            if(s1 != null && s2 != null) {
                // String.compareTo is case-sensitive, so "Zed" sorts before "abba" because
                // uppercase letters have lower character codes.
                result = s1.compareTo(s2);
            } else if(s1 == null) {
                result = s2 != null ? -1 : 0;
            }
        } else if("artist".equals(type)) {
            String s1 = o1.artistName;
            String s2 = o2.artistName;
            if(s1 != null && s2 != null) {
                result = s1.compareTo(s2);
            } else if(s1 == null) {
                result = s2 != null ? -1 : 0;
            }
        } else if("folder".equals(type)) {
            if(o1.path != null && o2.path != null) {
                // The folder is everything before the last "/". For example, "/music/rock/x.mp3"
                // gives "/music/rock".
                String s1 = o1.path.substring(0, o1.path.lastIndexOf("/"));
                String s2 = o2.path.substring(0, o2.path.lastIndexOf("/"));
                result = s1.compareTo(s2);
            } else if(o1.path == null) {
                result = o2.path != null ? -1 : 0;
            }
        } else {
            // Unrecognised sort keys return 0, so the comparator moves on to the next constant.
            result = 0;
        }
        return result;
    }

    /**
     * Exchange sort by display names. For each position i, any later song whose first name is
     * smaller is swapped in, so position i ends up holding the minimum of the rest. Ties on the
     * first name are broken by the second name, but only when both arrays have exactly two
     * entries.
     */
    private static void sortMusicObjects(ArrayList<MusicObject> musicObjects) {
        for (int i = 0; i < musicObjects.size(); i++) {
            for (int j = i + 1; j < musicObjects.size(); j++) {
                MusicObject o1 = musicObjects.get(i);
                MusicObject o2 = musicObjects.get(j);

                String[] displayNames1 = o1.getDisplayNames();
                String[] displayNames2 = o2.getDisplayNames();

                int result = displayNames2[0].compareTo(displayNames1[0]);
                if (result < 0) {
                    musicObjects.set(i, o2);
                    musicObjects.set(j, o1);
                } else if (result == 0) {
                    if (displayNames2.length == 2 && displayNames1.length == 2) {
                        if (displayNames2[1].compareTo(displayNames1[1]) < 0) {
                            musicObjects.set(i, o2);
                            musicObjects.set(j, o1);
                        }
                    }
                }

            }
        }
    }

    /**
     * Converts milliseconds to m:ss. For 125000 ms, minutes = floor(2.083) = 2 and seconds =
     * floor(5000/1000) = 5, which gives "2:05". Minutes are not wrapped into hours, so 3,700,000
     * ms gives "61:40".
     */
    public static String getTimeForDisplay(long time) {
        StringBuilder b = new StringBuilder();
        minutes = (int) Math.floor(time/ 60000F);
        seconds = (int) Math.floor((time-minutes* 60000)/1000F);
        b.append(minutes);
        b.append(":");
        // Pads single-digit seconds so that 65000 ms gives "1:05" and not "1:5".
        if(seconds<10) {
            b.append("0");
        }
        b.append(seconds);
        return b.toString();
    }

    /**
     * Sorted alphabetically
     */
    public static List<String> getFoldersByMusicObjects(List<MusicObject> arrayList, Context context) {
        // Returns the distinct parent folders of the songs, cut at each path's last "/".
        List<String> result = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            MusicObject mo = arrayList.get(i);
            String path = mo.path;
            String folderPath = path.substring(0, path.lastIndexOf("/"));
            // The existence check runs only for a folder's first occurrence. A folder missing on
            // disk is checked again for every later song in it, since it never enters the result.
            if (!result.contains(folderPath)) {
                if (new File(folderPath).exists()) {
                    result.add(folderPath);
                }
            }
        }
        // Uses the same case-sensitive exchange sort as the album and artist lists.
        sortStrings(result);
        return result;
    }

    public static List<String> getAlbumsByMusicObjects(List<MusicObject> arrayList, Context context) {
        List<String> result = new ArrayList<>();

        // Removes duplicates ignoring case, keeping the first spelling seen. "Abbey Road" followed
        // by "abbey road" yields only "Abbey Road". The nested scan makes this quadratic in the
        // number of distinct names.
        for (int i = 0; i < arrayList.size(); i++) {
            String name = arrayList.get(i).album;
            boolean found = false;
            for (int j = 0; j < result.size(); j++) {
                if (result.get(j).equalsIgnoreCase(name)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                result.add(name);
            }
        }
        sortStrings(result);
        return result;
    }


    /**
     * Same case-insensitive dedupe-then-sort as getAlbumsByMusicObjects, applied to artist names.
     */
    public static List<String> getArtistsByMusicObjects(List<MusicObject> arrayList, Context context) {
        List<String> result = new ArrayList<>();

        for (int i = 0; i < arrayList.size(); i++) {
            String name = arrayList.get(i).artistName;
            boolean found = false;
            for (int j = 0; j < result.size(); j++) {
                if (result.get(j).equalsIgnoreCase(name)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                result.add(name);
            }
        }

        sortStrings(result);
        return result;

    }

    /**
     * Hides the soft keyboard for the window that owns the view, using that view's window token.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Dialog for choosing a target list to save into. The user either selects an existing list or
     * types a name for a new one. The listener receives the chosen or newly created ListObject,
     * and the dialog closes only after a valid choice.
     */
    public static Dialog selectListForSave(final MainActivity activity, final OnListSelectedListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enter_name);
        // Colours are applied right after setContentView and before show, using the palette stored
        // by setSelectedTheme.
        updateNameListDialog(dialog, activity);

        dialog.show();

        final EditText etName = (EditText) dialog.findViewById(R.id.name);

        ListView list = (ListView) dialog.findViewById(R.id.list);
        final ListNameAdapter adapter = new ListNameAdapter(activity) {
            @Override
            public void onListDeleteClicked(final ListObject listObject) {
                // The confirmation dialog comes with only Cancel wired, so Done is wired here to
                // dismiss it and delete the list through the adapter's deleteList. This local
                // dialog hides the outer one inside this method.
                final Dialog dialog = showQuestionSimpleDialog(activity, R.string.DeleteListQuestion);
                dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteList(listObject);
                    }
                });
            }

            @Override
            public void onListDeleted() {
                super.onListDeleted();
                // When the last list is removed, the list section and the "or" separator are
                // hidden, leaving only the name field.
                if(getCount() == 0) {
                    dialog.findViewById(R.id.list_lt).setVisibility(View.GONE);
                    dialog.findViewById(R.id.or).setVisibility(View.GONE);
                }
            }
        };
        list.setAdapter(adapter);

        List<ListObject> listObject = DataSource.getInstance(activity).getAllRecords(ListObject.class,"table_music_objects" , null, null);
        // With no saved lists, only the name entry is shown.
        if(listObject.size() == 0) { //there are no any lists
            dialog.findViewById(R.id.list_lt).setVisibility(View.GONE);
            dialog.findViewById(R.id.or).setVisibility(View.GONE);
        }
        adapter.setData(listObject);

        dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ListObject listObjectResult;
                // A selection counts only if it is set and still within the adapter's count.
                // Otherwise the typed name is used.
                if(adapter.selectedPosition != -1 && adapter.selectedPosition < adapter.getCount()) {
                    listObjectResult = adapter.getItem(adapter.selectedPosition);
                    listener.onListSelected(listObjectResult);
                    dialog.dismiss();
                } else {
                    listObjectResult = new ListObject();

                    listObjectResult.name = etName.getText().toString();
                    // A blank or all-space name shows a toast and leaves the dialog open. A valid
                    // name is stored first, so the listener gets an object that already carries
                    // its database id.
                    if(listObjectResult.name.trim().length() == 0) {
                        Toast.makeText(activity, R.string.EnterNameForList, Toast.LENGTH_SHORT).show();
                    } else {
                        long id = DataSource.getInstance(activity).createOrUpdateRecord(listObjectResult);
                        listObjectResult.setId(id);
                        listener.onListSelected(listObjectResult);
                        dialog.dismiss();
                    }

                }
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    private static void updateNameListDialog(Dialog dialog, Activity activity) {
        dialog.findViewById(R.id.main_lt).setBackgroundColor(ColorHelper.getInstance(activity).getColor("bgColorDialog"));
        ((TextView)dialog.findViewById(R.id.name)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        ((TextView)dialog.findViewById(R.id.name)).setHintTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        ((TextView)dialog.findViewById(R.id.tv_name)).setTextColor(ColorHelper.getInstance(activity).getColor("textSecondary"));
        ((TextView)dialog.findViewById(R.id.cancel)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        ((TextView)dialog.findViewById(R.id.done)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        ((TextView)dialog.findViewById(R.id.or)).setTextColor(ColorHelper.getInstance(activity).getColor("textSecondary"));
    }

    /**
     * Dialog for choosing an existing list to load. It reuses the save layout with the name entry
     * and "or" separator hidden, and Done does nothing until a list is selected.
     */
    public static Dialog selectListForLoad(final MainActivity activity, final OnListSelectedListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enter_name);
        updateNameListDialog(dialog, activity);

        dialog.show();

        //hide this part of dialog
        dialog.findViewById(R.id.name_lt).setVisibility(View.GONE);
        dialog.findViewById(R.id.or).setVisibility(View.GONE);

        ListView list = (ListView) dialog.findViewById(R.id.list);
        final ListNameAdapter adapter = new ListNameAdapter(activity) {
            @Override
            public void onListDeleteClicked(final ListObject listObject) {
                final Dialog dialog = showQuestionSimpleDialog(activity, R.string.DeleteListQuestion);
                dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteList(listObject);
                    }
                });
            }

            @Override
            public void onListDeleted() {
                // Shows the empty-state message once deletions leave no lists.
                if(getCount() == 0) {
                    dialog.findViewById(R.id.lists_is_empty).setVisibility(View.VISIBLE);
                }
            }
        };
        list.setAdapter(adapter);


        List<ListObject> listObject = DataSource.getInstance(activity).getAllRecords(ListObject.class,"table_music_objects", null, null);
        adapter.setData(listObject);

        if(listObject.size() == 0) {//there are no lists
            dialog.findViewById(R.id.lists_is_empty).setVisibility(View.VISIBLE);
        }

        dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a valid selection, Done is ignored and the dialog stays open.
                if(adapter.selectedPosition != -1 && adapter.selectedPosition < adapter.getCount()) {
                    listener.onListSelected(adapter.getItem(adapter.selectedPosition));
                    dialog.dismiss();
                }

            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Applies the selected theme. Cached colours and bitmaps are cleared first so that later
     * lookups read the new values. The palette is then written into preferences under the keys the
     * dialogs read. A theme value other than white or dark leaves the stored palette as it was.
     */
    public static void setSelectedTheme(Activity activity) {
        int typeTheme = SharedPrefUtils.getSelectedTheme(activity);

        ColorHelper.getInstance(activity).clear();
        BitmapHelper.getInstance(activity).clear();

        if(typeTheme == SharedPrefUtils.THEME_WHITE) {
            SharedPrefUtils.savePreferenceInt("colorImages", activity.getResources().getColor(R.color.bright_color), activity);
            SharedPrefUtils.savePreferenceInt("bgColorMain", activity.getResources().getColor(R.color.white_mp_backgroundColorMain), activity);
            SharedPrefUtils.savePreferenceInt("bgColorDialog", activity.getResources().getColor(R.color.white_mp_backgroundColorDialog), activity);
            SharedPrefUtils.savePreferenceInt("textMain", activity.getResources().getColor(R.color.white_mp_textColorPrimary), activity);
            SharedPrefUtils.savePreferenceInt("textSecondary", activity.getResources().getColor(R.color.white_mp_textColorSecondary), activity);
        } else if(typeTheme == SharedPrefUtils.THEME_DARK) {
            SharedPrefUtils.savePreferenceInt("colorImages", activity.getResources().getColor(R.color.bright_color), activity);
            SharedPrefUtils.savePreferenceInt("bgColorMain", activity.getResources().getColor(R.color.dark_mp_backgroundColorMain), activity);
            SharedPrefUtils.savePreferenceInt("bgColorDialog", activity.getResources().getColor(R.color.dark_mp_backgroundColorDialog), activity);
            SharedPrefUtils.savePreferenceInt("textMain", activity.getResources().getColor(R.color.dark_mp_textColorPrimary), activity);
            SharedPrefUtils.savePreferenceInt("textSecondary", activity.getResources().getColor(R.color.dark_mp_textColorSecondary), activity);
        }

        // The status bar takes the main background colour only when that colour is dark and the
        // device is on Lollipop or newer, where setStatusBarColor exists.
        if(isColorDark(SharedPrefUtils.getPreferenceInt("bgColorMain", activity))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(SharedPrefUtils.getPreferenceInt("bgColorMain", activity));
        }
    }

    /**
     * Decides darkness from the weighted luminance of the color.
     */
    public static boolean isColorDark(int color){
        // Darkness is one minus the weighted luminance scaled to 0..1. White (255,255,255) gives
        // 0, which is light. Pure red (255,0,0) gives 1 - 0.299 = 0.701, which is dark. Luminance
        // above 191.25 out of 255 counts as light.
        double darkness = 1-(0.299*Color.red(color) + 0.587*Color.green(color) + 0.114*Color.blue(color))/255;
        if(darkness<0.25){
            return false; // It's a light color
        }else{
            return true; // It's a dark color
        }
    }

    /**
     * In-place exchange sort in ascending compareTo order, which is case-sensitive. ["b","a","C"]
     * becomes ["C","a","b"]. The cost is quadratic, which is fine for short lists of folders,
     * albums or artists.
     */
    private static void sortStrings(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                String s1 = list.get(i);
                String s2 = list.get(j);
                int result = s2.compareTo(s1);
                if (result < 0) {
                    list.set(i, s2);
                    list.set(j, s1);
                }
            }
        }
    }

    /**
     * Convenience overload that uses the application instance as the context.
     */
    public static void refreshDataStorageMusicObjects() {
        Utils.refreshDataStorageMusicObjects(MyApplication.getInstance());
    }
    public static void refreshDataStorageMusicObjects(Context context) {
        // Reloads the shared song list with only the songs that belong to the current list.
        DataStorage.getInstance().setMusicObjects(Utils.getAllSongsFromSDCARD(context, TYPE_MUSIC_OBJECTS_ADDED));
    }

    public static Dialog showSelectColorDialog(Activity activity, Integer selectedColor, int typeColors, final OnSelectColorListener listener) {
        final SelectColorDialog dialog = new SelectColorDialog(activity, typeColors);
        // A null colour leaves the dialog's own default selection in place.
        if(selectedColor != null) {
            dialog.setSelectedColor(selectedColor);
        }
        dialog.show();
        // The views are looked up after show, and the done icon is set explicitly before its click
        // handler passes the chosen colour to the listener.
        dialog.findViewById(R.id.main_lt).setBackgroundColor(ColorHelper.getInstance(activity).getColor("bgColorDialog"));
        ((ImageView)dialog.findViewById(R.id.done)).setImageResource(R.drawable.done);
        dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(dialog.getSelectedColor());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Builds and shows a yes/no dialog with only Cancel wired. Callers attach their own action to
     * the returned dialog's done view, as the list-delete handlers do.
     */
    public static Dialog showQuestionSimpleDialog(Activity activity, int question) {
        final Dialog dialog = new MyDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question);
        updateQuestionDialog(dialog, activity);

        TextView tvQuestion = (TextView) dialog.findViewById(R.id.question);
        tvQuestion.setText(question);
        dialog.show();
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Same as showQuestionSimpleDialog but with the unlock-theme layout. Done is again left for
     * the caller to wire.
     */
    public static Dialog showQuestionDialog(Activity activity, int question) {
        final Dialog dialog = new MyDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unlock_theme);
        updateQuestionDialog(dialog, activity);

        TextView tvQuestion = (TextView) dialog.findViewById(R.id.question);
        tvQuestion.setText(question);
        dialog.show();
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private static void updateQuestionDialog(Dialog dialog, Activity activity) {
        dialog.findViewById(R.id.main_lt).setBackgroundColor(ColorHelper.getInstance(activity).getColor("bgColorDialog"));
        ((TextView)dialog.findViewById(R.id.question)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        ((TextView)dialog.findViewById(R.id.cancel)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        ((TextView)dialog.findViewById(R.id.done)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));


        // findViewById returns null when the layout has no try_it view, so its colour is set only
        // where the view exists. This lets both question layouts share this method.
        TextView tvTryIt = (TextView)dialog.findViewById(R.id.try_it);
        if(tvTryIt != null) {
            tvTryIt.setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        }
    }

    /**
     * Shows the current sort keys in their saved order. On Done, the adapter's current order is
     * saved as the new sorting constants, and then the caller's listener runs so it can re-sort.
     * Cancel saves nothing.
     */
    public static Dialog showSortingDialog(final MainActivity activity, final View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sort);
        updateSortingDialog(dialog, activity);

        dialog.show();

        ListView list = (ListView) dialog.findViewById(R.id.list);
        final SortingParamsAdapter adapter = new SortingParamsAdapter(activity);
        list.setAdapter(adapter);

        String[] arraySortingConstants = SortingUtils.getSortingConstants(activity);
        // Arrays.asList gives a fixed-size list backed by the array, which is handed to the
        // adapter as its data.
        List<String> listSortingParams = Arrays.asList(arraySortingConstants);
        adapter.setData(listSortingParams);


        dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> listSortingConstants = adapter.getData();
                // The keys are saved before the listener runs, so any re-sort it triggers through
                // collectionSort reads the new order.
                SortingUtils.saveSortingConstants(listSortingConstants.toArray(new String[listSortingConstants.size()]), activity);
                onClickListener.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private static void updateSortingDialog(Dialog dialog, Activity activity) {
        // Colours the sorting dialog from the stored palette, the same way the other dialog
        // helpers do.
        dialog.findViewById(R.id.main_lt).setBackgroundColor(ColorHelper.getInstance(activity).getColor("bgColorDialog"));
        ((TextView)dialog.findViewById(R.id.sorting_lb)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        ((TextView)dialog.findViewById(R.id.cancel)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
        ((TextView)dialog.findViewById(R.id.done)).setTextColor(ColorHelper.getInstance(activity).getColor("textMain"));
    }
}
