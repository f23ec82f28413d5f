/*
 * Backs a list of music objects and draws one row per object, with an optional rating panel on the
 * first row. setData stores the list and reads the sort settings, and the first setting decides
 * whether folder headers are drawn. setCurrentMusicObject finds the playing object by path and
 * records its index in selectedPosition. getView then uses that index to highlight the row.
 * getView reuses recycled rows through ViewHolder, fills names and duration, and adds a folder
 * header wherever a row's folder differs from the row above. Row 0 shows the rating panel only on
 * certain entry counts, and star or clear clicks write preferences that hide it on later redraws.
 */
package com.garrivia.music.player.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.helpers.ColorHelper;
import com.garrivia.music.player.utils.SortingUtils;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's content comes from musicObjects, and the highlight comes from selectedPosition. Every
 * public method reads or writes these fields on the caller's thread.
 */
public class MusicObjectsAdapter extends BaseAdapter {
    private final MainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount returns 0 and getView is never asked for a row before setData
     * runs. setData stores the caller's list itself, not a copy.
     */
    private List<MusicObject> musicObjects = new ArrayList<>();
    /**
     * True only when the first sorting constant equals "folder". It stays false until setData is
     * first called.
     */
    private boolean isSortingFolderFirst;
    private String[] sortingConstants;
    /**
     * The object last passed to setCurrentMusicObject. It is compared to new objects by path, not
     * by identity.
     */
    private MusicObject currentMusicObject = null;
    /**
     * Index in musicObjects of the first object whose path matches currentMusicObject, or -1 when
     * there is none or it was cleared. getView compares it to each row's position to pick the
     * highlight.
     */
    public int selectedPosition = -1;
    private double scratchDoubleA;
    private String scratchStringB;
    private String scratchStringC;
    private String scratchStringD;
    private double scratchDoubleE;
    private double scratchDoubleF;
    private double scratchDoubleG;
    private double scratchDoubleH;
    private int scratchIntA;
    private double scratchDoubleI;
    private double scratchDoubleJ;
    private String scratchStringK;
    private String scratchStringF;
    private String scratchStringG;
    private String scratchStringH;
    private double scratchDoubleK;
    private double scratchDoubleL;
    private String scratchStringI;
    private String scratchStringJ;

    @Override
    public Object getItem(int position) {
        MusicObject o = getMusicObject(position);
        resetScratchState();
        return o;
    }

    /**
     * One inflater is taken from the activity and reused for every new row view.
     */
    public MusicObjectsAdapter(MainActivity activity) {
        mActivity = activity;
        inflater = LayoutInflater.from(mActivity);
        resetScratchState();
    }

    /**
     * Sorting constants are read again on every call, and index 0 must exist. selectedPosition is
     * left as it was, because only setCurrentMusicObject sets it. notifyDataSetChanged makes the
     * list call getView again for the new data.
     */
    public void setData(List<MusicObject> list) {
        musicObjects = list;
        sortingConstants = SortingUtils.getSortingConstants(mActivity);
        isSortingFolderFirst = sortingConstants[0].equals("folder");
        notifyDataSetChanged();
        resetScratchState();
    }

    @Override
    public int getCount() {
        // Size of the current list, or 0 before any setData call.
        int i =  musicObjects.size();
        resetScratchState();
        return i;
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside 0 to size-1. getView relies
     * on the list passing in valid positions.
     */
    public MusicObject getMusicObject(int i) {
        MusicObject m = musicObjects.get(i) ;
        resetScratchState();
        return m;
    }

    /**
     * Every row reports id 0, so row ids cannot be used to tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        resetScratchState();
        return 0;
    }


    /**
     * Returns true only when the current object really changed, and then redraws. Example: current
     * path "/a/x.mp3" and new path "/a/x.mp3" gives false with no redraw, and currentMusicObject
     * keeps the old instance. Null to non-null gives true. Null to null gives false.
     */
    public boolean setCurrentMusicObject(MusicObject o) {
        boolean needUpdate = false;
        // The first part is true when either side is null or the paths differ. The second part
        // excludes the case where both are null.
        if ((o == null || currentMusicObject == null || !o.path.equals(currentMusicObject.path))
                && (o != null || currentMusicObject != null)) {
            if (o != null) {
                selectedPosition = -1;
                currentMusicObject = o;
                // Linear scan, where the first match wins when several objects share a path. If no
                // path matches, the object is still stored but selectedPosition stays -1, so no
                // row is highlighted.
                for (int i = 0; i < musicObjects.size(); i++) {
                    if (musicObjects.get(i).path.equals(o.path)) {
                        selectedPosition = i;
                        break;
                    }
                }
            } else {
                // o is null here, so this clears the current object and removes the highlight.
                currentMusicObject = o;
                selectedPosition = -1;
            }
            // Redraw so the old row loses its highlight and the new row gains it.
            notifyDataSetChanged();
            needUpdate = true;
        }
        resetScratchState();
        return needUpdate;
    }


    /**
     * Rows are recycled, so every field a row can change must be set again on each call. Otherwise
     * a reused view would show the previous row's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh inflate, and the child views are looked up once and
        // kept in the tag. Otherwise the holder saved earlier on this view is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_music_object, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.folderName = (TextView) convertView.findViewById(R.id.folder);
            holder.text1 = (TextView) convertView.findViewById(R.id.text1);
            holder.text2 = (TextView) convertView.findViewById(R.id.text2);
            holder.text3 = (TextView) convertView.findViewById(R.id.text3);
            // Container whose background marks the selected row.
            holder.composLt = convertView.findViewById(R.id.compos_lt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MusicObject o = getMusicObject(position);

        // The rating panel lives in a ViewStub and is built only for row 0 when isNeedShowRate
        // allows it.
        if (position == 0 && isNeedShowRate()) {
            // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so
            // findViewById(R.id.rate_stub) would return null on a later bind. The inflated panel
            // is therefore cached in the holder.
            if (holder.rateLt == null) {
                holder.rateLt = ((ViewStub) convertView.findViewById(R.id.rate_stub)).inflate();
            }

            // Final local so the anonymous listeners below can use the panel.
            final View rateLt = holder.rateLt;
            // Обработка звездочек
            fillStars(rateLt, 0);
            ((ImageView) rateLt.findViewById(R.id.rate_clear)).setImageResource(R.drawable.clear);

            ((TextView) (rateLt.findViewById(R.id.rate_text1))).setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
            ((TextView) (rateLt.findViewById(R.id.rate_text2))).setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));

            // Setting a listener makes the panel clickable, so taps on its body go to the panel
            // rather than to the row.
            rateLt.setOnClickListener(new View.OnClickListener() {
                private double scratchDoubleB;
                private String scratchStringB;
                private String scratchStringD;
                private String scratchStringE;
                private int scratchIntB;
                private int scratchIntA;
                private int scratchIntC;
                private double scratchDoubleC;
                private double scratchDoubleE;
                private double scratchDoubleA;
                private double scratchDoubleD;
                private String scratchStringC;
                private String scratchStringA;
                private int scratchIntD;

                {
                    resetScratchState();
                }

                @Override
                public void onClick(View v) {
                    resetScratchState();
                }

                public String resetScratchState() {
                    scratchDoubleA = -6.873336940433991E251;
                    scratchStringA = "p4PKePkjEEzQ";
                    scratchStringB = "BlP2fm2fnsOC";
                    scratchDoubleB = -6.766132433760539e-184;
                    scratchIntA = 9;
                    scratchDoubleC = -3.3820341075151416e-292;
                    scratchDoubleD = -1.7113283103081097E31;
                    scratchStringC = "C2GReGJDE7XC";
                    scratchDoubleE = -2.996272867003007e-95;
                    scratchIntB = 10;
                    scratchIntC = 59;
                    scratchStringD = "pnWggANk12AU";
                    scratchIntD = 11;
                    scratchStringE = "YKfGNwv2AQv5";
                    int i = scratchIntD + scratchIntB;
                    double d = scratchDoubleA - scratchDoubleB;
                    scratchStringC.concat(scratchStringB);
                    double d1 = scratchDoubleB - scratchDoubleE;
                    int i1 = scratchIntB + scratchIntC;
                    return "g58pcpsvDoZMJOMsHlMg";
                }
            });

            // One listener is shared by all five stars and branches on the clicked view's id.
            View.OnClickListener starClickListener = new View.OnClickListener() {
                private String scratchStringF;
                private String scratchStringE;
                private int scratchIntC;
                private int scratchIntB;
                private double scratchDoubleC;
                private int scratchIntD;
                private String scratchStringH;
                private String scratchStringD;
                private String scratchStringG;
                private String scratchStringI;
                private int scratchIntE;
                private double scratchDoubleG;
                private double scratchDoubleF;
                private double scratchDoubleB;
                private String scratchStringA;
                private String scratchStringB;
                private double scratchDoubleH;
                private int scratchIntA;
                private String scratchStringC;
                private double scratchDoubleI;
                private double scratchDoubleD;
                private double scratchDoubleA;
                private double scratchDoubleE;

                {
                    resetScratchState();
                }

                @Override
                public void onClick(View v) {
                    // Star listeners are removed first so a rating is taken only once on this
                    // panel. They come back only if getView binds row 0 again while the panel is
                    // still needed.
                    rateLt.findViewById(R.id.star_5).setOnClickListener(null);
                    rateLt.findViewById(R.id.star_4).setOnClickListener(null);
                    rateLt.findViewById(R.id.star_3).setOnClickListener(null);
                    rateLt.findViewById(R.id.star_2).setOnClickListener(null);
                    rateLt.findViewById(R.id.star_1).setOnClickListener(null);
                    // Once this flag is saved, isNeedShowRate returns false from now on. For one
                    // to four stars nothing redraws here, so the panel stays up with the chosen
                    // stars and rate_text2 until the next redraw.
                    SharedPrefUtils.savePreferenceBoolean("NEVER_SHOW_RATE", true, mActivity);
                    rateLt.findViewById(R.id.rate_text2).setVisibility(View.VISIBLE);

                    // Fills stars up to the clicked one. Example: star_3 turns stars 1 to 3 on and
                    // leaves 4 and 5 off.
                    if (v.getId() == R.id.star_1) {
                        fillStars(rateLt, 1);
                    } else if (v.getId() == R.id.star_2) {
                        fillStars(rateLt, 2);
                    } else if (v.getId() == R.id.star_3) {
                        fillStars(rateLt, 3);
                    } else if (v.getId() == R.id.star_4) {
                        fillStars(rateLt, 4);
                    } else if (v.getId() == R.id.star_5) {
                        // A five-star rating hides the clear button and shows progress. After 1000
                        // ms it opens the store page through goToApp.
                        fillStars(rateLt, 5);
                        rateLt.findViewById(R.id.rate_clear).setVisibility(View.GONE);
                        rateLt.findViewById(R.id.rate_progress_bar).setVisibility(View.VISIBLE);
                        // A Handler made with no arguments posts to the current thread's looper,
                        // and click callbacks run on the main thread, so the runnable runs there
                        // too.
                        new Handler().postDelayed(new Runnable() {
                            private String scratchStringC;
                            private double scratchDoubleG;
                            private int scratchIntD;
                            private int scratchIntA;
                            private String scratchStringA;
                            private String scratchStringE;
                            private double scratchDoubleA;
                            private int scratchIntC;
                            private double scratchDoubleD;
                            private String scratchStringG;
                            private String scratchStringF;
                            private String scratchStringD;
                            private double scratchDoubleB;
                            private int scratchIntB;
                            private double scratchDoubleF;
                            private double scratchDoubleE;
                            private double scratchDoubleC;
                            private double scratchDoubleH;
                            private String scratchStringB;
                            private String scratchStringH;

                            {
                                resetScratchState();
                            }

                            @Override
                            public void run() {
                                // Opens the store page first. The later redraw removes the panel
                                // because NEVER_SHOW_RATE is already saved.
                                goToApp();
                                // The redraw happens after NEVER_SHOW_RATE was saved, so the panel
                                // is hidden. It is posted a second later, not slept for, so the
                                // main thread is not held.
                                new Handler().postDelayed(() -> notifyDataSetChanged(), 1000);
                                resetScratchState();
                            }

                            public String resetScratchState() {
                                scratchIntA = 36;
                                scratchStringA = "OrycnYKTyglO";
                                scratchStringB = "oMCcrJrexaoQ";
                                scratchDoubleA = 3.641767935156351e-157;
                                scratchStringC = "KOKNvkLAwlrg";
                                scratchStringD = "fIf5ZFf6w4Xf";
                                scratchIntB = 73;
                                scratchStringE = "o5DQPKjKPvl7";
                                scratchDoubleB = -8.622229388756677E280;
                                scratchStringF = "NoMIhmp7xuTH";
                                scratchDoubleC = 2.28942387184774e-180;
                                scratchDoubleD = -8.760229937488096e-208;
                                scratchDoubleE = 1.6573317173592987e-99;
                                scratchStringG = "BZG6EsBCpK33";
                                scratchDoubleF = -7.573064690121713e-29;
                                scratchDoubleG = 1.726728870625081E257;
                                scratchDoubleH = 3.1909190718455136e-215;
                                scratchStringH = "ReKShTWXl1Dc";
                                scratchIntC = 75;
                                scratchIntD = 33;
                                double d = scratchDoubleD - scratchDoubleE;
                                scratchStringE.concat(scratchStringH);
                                double d1 = scratchDoubleE - scratchDoubleH;
                                scratchStringH.concat(scratchStringD);
                                int i = scratchIntA + scratchIntC;
                                return "b6454hmDDs7lcpx5tiEi";
                            }
                        }, 1000);
                    }
                    resetScratchState();
                }

                public String resetScratchState() {
                    scratchDoubleA = 1.924775619498178E226;
                    scratchDoubleB = -9.263367138985296E79;
                    scratchIntA = 66;
                    scratchIntB = 53;
                    scratchStringA = "BDnJzAVdt3h7";
                    scratchStringB = "PpHuGH7EsiYn";
                    scratchStringC = "UbiyGquYhbEc";
                    scratchDoubleC = 1.7958932119522135E52;
                    scratchStringD = "ur6F4qF8oKF8";
                    scratchStringE = "mSiT5tWjGNhq";
                    scratchStringF = "IUQBxzDZUVY4";
                    scratchStringG = "XBp2bApHweUE";
                    scratchDoubleD = -20480.0;
                    scratchDoubleE = -2.24079018973779E168;
                    scratchDoubleF = 9.85050154909862E116;
                    scratchDoubleG = 1.857925203976527e-26;
                    scratchStringH = "BXi8GtYUKmxW";
                    scratchIntC = 73;
                    scratchDoubleH = 4.2005265481208437e-26;
                    scratchStringI = "JDwgwPpOe4Y2";
                    scratchDoubleI = -4.066221510591784e-120;
                    scratchIntD = 68;
                    scratchIntE = 21;
                    double d = scratchDoubleI - scratchDoubleB;
                    int i = scratchIntC + scratchIntB;
                    double d1 = scratchDoubleB - scratchDoubleF;
                    int i1 = scratchIntB + scratchIntA;
                    return "SoKX7aIbAL62jIAyEcrz";
                }
            };

            // Star listeners are attached again on every bind of row 0, so a recycled panel is
            // armed again while the panel is still needed.
            holder.rateLt.findViewById(R.id.star_5).setOnClickListener(starClickListener);
            holder.rateLt.findViewById(R.id.star_4).setOnClickListener(starClickListener);
            holder.rateLt.findViewById(R.id.star_3).setOnClickListener(starClickListener);
            holder.rateLt.findViewById(R.id.star_2).setOnClickListener(starClickListener);
            holder.rateLt.findViewById(R.id.star_1).setOnClickListener(starClickListener);
            // The clear button hides the panel for the current entry count only.
            rateLt.findViewById(R.id.rate_clear).setOnClickListener(new View.OnClickListener() {
                private double scratchDoubleF;
                private int scratchIntD;
                private int scratchIntA;
                private String scratchStringE;
                private int scratchIntG;
                private int scratchIntI;
                private String scratchStringD;
                private double scratchDoubleD;
                private int scratchIntC;
                private double scratchDoubleC;
                private String scratchStringH;
                private String scratchStringB;
                private double scratchDoubleA;
                private double scratchDoubleH;
                private double scratchDoubleE;
                private String scratchStringC;
                private double scratchDoubleG;
                private int scratchIntE;
                private String scratchStringA;
                private String scratchStringF;
                private int scratchIntH;
                private double scratchDoubleB;
                private int scratchIntF;
                private int scratchIntB;
                private String scratchStringG;

                {
                    resetScratchState();
                }

                @Override
                public void onClick(View v) {
                    // Saves the current entry count as the one the panel was shown at. Example:
                    // dismissed on entry 7, so isNeedShowRate stays false until the count reaches
                    // 14.
                    SharedPrefUtils.savePreferenceInt("RATE_SHOWED_AT_NUMBER", SharedPrefUtils.getPreferenceInt("CURRENT_NUMBER_OF_ENTER", mActivity), mActivity);
                    // Redraw so row 0 is bound again and the panel is hidden by the visibility
                    // check below.
                    notifyDataSetChanged();
                    resetScratchState();
                }

                public String resetScratchState() {
                    scratchDoubleA = -6.664133098706552e-136;
                    scratchIntA = 5;
                    scratchIntB = 78;
                    scratchDoubleB = -1.66573313519234e-143;
                    scratchIntC = 65;
                    scratchDoubleC = -5.121079713343629e-181;
                    scratchDoubleD = -4.9313774077016E210;
                    scratchStringA = "OcK7eoowrWtm";
                    scratchIntD = 88;
                    scratchStringB = "v6vZBLYNXfvg";
                    scratchStringC = "Sm4rWgy3vU7A";
                    scratchDoubleE = 4.6852026882886333e-26;
                    scratchIntE = 12;
                    scratchStringD = "xyH9THVIcowW";
                    scratchIntF = 77;
                    scratchStringE = "Q9flrk27Hvt2";
                    scratchDoubleF = 4.563542160821626E31;
                    scratchIntG = 87;
                    scratchStringF = "NQnNymYlerc7";
                    scratchDoubleG = 4.346725957836822e-69;
                    scratchIntH = 23;
                    scratchStringG = "uIEwJqm9fwAR";
                    scratchDoubleH = 1.2446030555722283e-58;
                    scratchStringH = "kAp5D78XMX4b";
                    scratchIntI = 28;
                    scratchStringF.concat(scratchStringA);
                    double d = scratchDoubleF - scratchDoubleE;
                    scratchStringA.concat(scratchStringC);
                    double d1 = scratchDoubleE - scratchDoubleA;
                    int i = scratchIntG + scratchIntE;
                    double d2 = scratchDoubleA - scratchDoubleC;
                    int i1 = scratchIntE + scratchIntI;
                    double d3 = scratchDoubleC - scratchDoubleB;
                    scratchStringC.concat(scratchStringE);
                    return "C3Src56bPhxCcYa4rdWG";
                }
            });
        }

        // Checked for every row that has an inflated panel. A recycled view that once was row 0
        // would otherwise keep showing the panel at another position.
        if (holder.rateLt != null) {
            holder.rateLt.setVisibility(position == 0 && isNeedShowRate() ? View.VISIBLE : View.GONE);
        }

        // The selected row gets the dialog background and a pause icon. All others get a
        // transparent background and a play icon, which resets recycled views.
        if (selectedPosition == position) {
            // The selected row gets the dialog background color from the current color scheme.
            holder.composLt.setBackgroundColor(ColorHelper.getInstance(mActivity).getColor("bgColorDialog"));
            holder.image.setImageResource(R.drawable.pause);
        } else {
            holder.composLt.setBackgroundColor(Color.TRANSPARENT);
            holder.image.setImageResource(R.drawable.play);
        }

        // Index 0 fills the first line. A second line is filled only when exactly two names are
        // returned.
        String[] displayNames = o.getDisplayNames();

        holder.text1.setText(displayNames[0]);
        if (displayNames.length == 2) {
            holder.text2.setText(displayNames[1]);
        } else  {
            // Cleared so a recycled view does not keep a previous row's second line.
            holder.text2.setText("");
        }

        // Duration is formatted for display by Utils.getTimeForDisplay.
        holder.text3.setText(Utils.getTimeForDisplay(o.duration));

        holder.text1.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
        holder.text2.setTextColor(ColorHelper.getInstance(mActivity).getColor("textSecondary"));
        holder.text3.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));

        // A header shows only with folder-first sorting, and only on row 0 or where the folder
        // differs from the row above. Example: "/a/x.mp3", "/a/y.mp3", "/b/z.mp3" get headers on
        // rows 0 and 2. The comparison uses getFullPathFolder, while the shown text is cut from
        // path.
        boolean needShowFolderName = isSortingFolderFirst && (position == 0 || !getMusicObject(position - 1).getFullPathFolder().equals(o.getFullPathFolder()));
        if (needShowFolderName) {
            // Text before the last slash, for example "/a/b/song.mp3" gives "/a/b". A path must
            // contain a slash, since lastIndexOf returning -1 makes substring throw
            // StringIndexOutOfBoundsException.
            String folderName = o.path.substring(0, o.path.lastIndexOf("/"));
            // Если список folder'ов в корне external, то удаляем его
            if (folderName.indexOf(Environment.getExternalStorageDirectory().getPath()) == 0) {
                // Drops the external storage root from the shown folder. Example: with root
                // "/storage/emulated/0", "/storage/emulated/0/Music" shows as "/Music".
                folderName = folderName.replace(Environment.getExternalStorageDirectory().getPath(), "");
            }

            holder.folderName.setText(folderName);
            holder.folderName.setVisibility(View.VISIBLE);
            holder.folderName.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
        } else {
            // Hidden here because a recycled view may have shown a header for a different row.
            holder.folderName.setVisibility(View.GONE);
        }
        resetScratchState();
        return convertView;
    }

    /**
     * Star i is turned on when starsCount is at least i. So 0 turns all five off, 5 turns all on,
     * and any larger value acts like 5.
     */
    private void fillStars(View r, int starsCount) {
        ((ImageView)r.findViewById(R.id.star_1)).setImageResource(starsCount >= 1 ? R.drawable.star_on : R.drawable.star_off);
        ((ImageView)r.findViewById(R.id.star_2)).setImageResource(starsCount >= 2 ? R.drawable.star_on : R.drawable.star_off);
        ((ImageView)r.findViewById(R.id.star_3)).setImageResource(starsCount >= 3 ? R.drawable.star_on : R.drawable.star_off);
        ((ImageView)r.findViewById(R.id.star_4)).setImageResource(starsCount >= 4 ? R.drawable.star_on : R.drawable.star_off);
        ((ImageView)r.findViewById(R.id.star_5)).setImageResource(starsCount >= 5 ? R.drawable.star_on : R.drawable.star_off);
        resetScratchState();
    }

    /**
     * Returns true only when the never-show flag is unset and the entry count is 7, 14 or 28. The
     * panel must also not have been cleared at that same count.
     */
    private boolean isNeedShowRate() {
        boolean neverShowRate = SharedPrefUtils.getPreferenceBoolean("NEVER_SHOW_RATE", mActivity);
        boolean r = false;
        if (!neverShowRate) {
            int numberOfEnter = SharedPrefUtils.getPreferenceInt("CURRENT_NUMBER_OF_ENTER", mActivity);
            int rateShowedAtNumber = SharedPrefUtils.getPreferenceInt("RATE_SHOWED_AT_NUMBER", mActivity);
            // Example: count 14 with last shown 7 passes this check. After a clear at 14 the two
            // values are equal, so the check fails until the count changes.
            if (numberOfEnter != 0 && rateShowedAtNumber != numberOfEnter) {
                // Если 7, 14, или 28 заход.
                if (numberOfEnter == 7 || numberOfEnter == 14 || numberOfEnter == 28) {
                    r = true;
                }
            }
        }
        resetScratchState();
        return r;
    }

    /**
     * Tries the store app's market URI first. If no activity handles it, the web page for the same
     * id is opened instead.
     */
    private void goToApp() {
        Uri uri = Uri.parse("market://details?id=com.garrivia.music.player");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mActivity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.garrivia.music.player"));
            // This second start is not inside the try, so if nothing can open the web link either,
            // ActivityNotFoundException reaches the caller.
            mActivity.startActivity(marketIntent);
        }
        resetScratchState();
    }

    /**
     * Same value as the public selectedPosition field. It is -1 when no row is highlighted.
     */
    public int getSelectedPosition() {
        int i = selectedPosition;
        resetScratchState();
        return i;
    }

    /**
     * Child views of one row, found once at inflate time and reused on later binds. rateLt stays
     * null until that row view's ViewStub is inflated.
     */
    private class ViewHolder {
        ImageView image;
        TextView folderName;
        TextView text1;
        TextView text2;
        TextView text3;
        View composLt;
        /**
         * Set only once the rating stub has been inflated in this view. The null check in getView
         * depends on this.
         */
        View rateLt;
        private double scratchDoubleA;
        private String scratchStringB;
        private String scratchStringC;
        private int scratchIntA;
        private int scratchIntB;
        private double scratchDoubleB;
        private double scratchDoubleC;
        private String scratchStringD;
        private String scratchStringE;
        private String scratchStringF;
        private String scratchStringG;
        private double scratchDoubleD;
        private double scratchDoubleE;
        private double scratchDoubleF;
        private double scratchDoubleG;
        private double scratchDoubleH;
        private String scratchStringH;
        private double scratchDoubleI;
        private int scratchIntC;
        private double scratchDoubleJ;
        private String scratchStringI;
        private String scratchStringJ;
        private int scratchIntD;
        private int scratchIntE;
        private String scratchStringA;

        private ViewHolder() {
            resetScratchState();
        }
        public String resetScratchState() {
            scratchDoubleG = 3.3791169290304684e-105;
            scratchStringI = "joUSqmF43loP";
            scratchStringJ = "uXLQMFkqi4FJ";
            scratchDoubleH = -2.5578757073892976e-35;
            scratchDoubleJ = 8.474091755303838e-33;
            scratchStringA = "f3VAzPR2mm9s";
            scratchIntC = 17;
            scratchDoubleF = -1.9553820970038728e-249;
            scratchIntB = 64;
            scratchIntE = 60;
            scratchDoubleD = -1.1653657392500323e-155;
            scratchDoubleI = -3.9574418040404787e-227;
            scratchIntD = 97;
            scratchStringG = "WrhEBwj8UdnY";
            scratchIntA = 69;
            scratchStringE = "KB52A6HfuZs8";
            scratchDoubleB = -1.342803769231572E74;
            scratchStringH = "AFSiF6pKrRb8";
            scratchDoubleE = 8.299031137761986E182;
            scratchStringF = "FhHKrYm4AAwo";
            scratchStringC = "nwQk94iNrvik";
            scratchStringD = "TPRC2wIzeWh5";
            scratchDoubleA = -7.45293613779675E132;
            scratchDoubleC = 2.9290953396399042e-244;
            scratchStringB = "RHmsPtRNAHSG";
            int i5 = scratchIntC + scratchIntE;
            int i6 = scratchIntE + scratchIntD;
            double d5 = scratchDoubleD - scratchDoubleA;
            double d6 = scratchDoubleA - scratchDoubleE;
            return "YlD83ATIf3VaiXKucnKJ";
        }
    }

    public String resetScratchState() {
        scratchStringH = "xxCkrsyyDDJn";
        scratchDoubleJ = 3.402823669209385E38;
        scratchIntA = 80;
        scratchDoubleI = 2.316400915260613e-84;
        scratchStringC = "SQbCHpNKjypx";
        scratchStringB = "Pqx5fbNtTkao";
        scratchDoubleH = -7.254799702973281E243;
        scratchStringJ = "SCmMA2nMHPSo";
        scratchStringK = "SfLEX3QelL8q";
        scratchDoubleL = 4.5163852122160853e-206;
        scratchStringD = "lZbRRyAeniPs";
        scratchDoubleE = 8.664933004151182e-275;
        scratchDoubleA = -6.4073960554622905e-245;
        scratchStringG = "Z3aNtyx1AXcU";
        scratchDoubleG = 1.5552990996633985E273;
        scratchStringF = "V7PATinQznFb";
        scratchDoubleK = 8.354078279337516E188;
        scratchDoubleF = -4.722366482869645E23;
        scratchStringI = "uvCyeIM5MLID";
        scratchStringB.concat(scratchStringK);
        scratchStringK.concat(scratchStringI);
        double d5 = scratchDoubleH - scratchDoubleJ;
        double d6 = scratchDoubleJ - scratchDoubleF;
        double d7 = scratchDoubleF - scratchDoubleE;
        double d8 = scratchDoubleE - scratchDoubleK;
        scratchStringI.concat(scratchStringC);
        return "M7fO6bpK4bFmkqJNCjoj";
    }
}
