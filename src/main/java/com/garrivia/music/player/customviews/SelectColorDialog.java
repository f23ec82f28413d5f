/*
 * Shows a two-list color picker dialog and reports the picked color as an ARGB int through
 * getSelectedColor. The first list holds one swatch per hue plus a few neutrals, and tapping one
 * of them fills the second list with that hue's shades. Both click listeners write the tapped
 * value into selectedColor and update the two adapters' selectedColor and selectedParent, which
 * decide whether a row shows a check mark or an arrow. A color passed to setSelectedColor before
 * onCreate runs is looked up in either list and marked when the dialog opens. In COMPATIBLE_WHITE
 * mode, white and the _50/_100 shades (and grey _200/_300) are left out of both lists.
 */
package com.garrivia.music.player.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.garrivia.music.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns both lists and their adapters, and holds the chosen color as its result. The dialog does
 * not call back to its caller, so the caller reads the result with getSelectedColor.
 */
public class SelectColorDialog extends MyDialog {

    /**
     * list1 shows one main color per hue plus neutrals, and list2 shows the shades of whichever
     * main color was last tapped or found during preselection.
     */
    private ListView list1;
    private ListView list2;

    /**
     * Each adapter also keeps the marking state (selected color and parent color) that its rows
     * are drawn from, so the listeners change the display only through these two objects.
     */
    private ListColorsAdapter list1Adapter;
    private ListColorsAdapter list2Adapter;

    /**
     * Modes for typeColors: ALL_COLORS offers every listed swatch, while COMPATIBLE_WHITE drops
     * white and the palest shades from both lists.
     */
    public static final int ALL_COLORS = 0;
    public static final int COMPATIBLE_WHITE = 1;

    /**
     * Set only by the constructor and read whenever a list is built. Every check is written as "!=
     * COMPATIBLE_WHITE", so any value other than 1 behaves like ALL_COLORS.
     */
    private int typeColors = ALL_COLORS;
    /**
     * Holds a resolved ARGB value, never a resource id. It is both the input for preselection and
     * the dialog's result, and 0 is treated as "nothing chosen".
     */
    private int selectedColor = 0;
    /**
     * Kept from the constructor's context so that onCreate and getColorsList2 can turn R.color ids
     * into ARGB ints.
     */
    private Resources resources;

    /**
     * typeColors is expected to be ALL_COLORS or COMPATIBLE_WHITE. Nothing is built here; the
     * lists are filled later in onCreate.
     */
    public SelectColorDialog(Context context, int typeColors) {
        super(context);
        this.resources = context.getResources();
        this.typeColors = typeColors;
    }

    /**
     * Builds the layout, fills list1, wires both click listeners, and then applies any preselected
     * color. Dialog calls this once, when the dialog is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_colors_dialog);

        list1 = findViewById(R.id.list1);
        list2 = findViewById(R.id.list2);

        // Both adapters exist before any listener runs or preselection starts, because each of
        // those paths updates both adapters.
        list1Adapter = new ListColorsAdapter(getContext());
        list1.setAdapter(list1Adapter);

        list2Adapter = new ListColorsAdapter(getContext());
        list2.setAdapter(list2Adapter);

        //List 1
        List<ColorObject> colorObjects = new ArrayList<>();
        // With ALL_COLORS this list gets 22 entries: 19 hue swatches plus white, black and
        // grey_850. With COMPATIBLE_WHITE it gets 21. Each entry keeps the resource id for the
        // shade lookup and the resolved color for drawing and comparing.
        colorObjects.add(new ColorObject(R.color.red_500, resources.getColor(R.color.red_500)));
        colorObjects.add(new ColorObject(R.color.pink_500, resources.getColor(R.color.pink_500)));
        colorObjects.add(new ColorObject(R.color.purple_500, resources.getColor(R.color.purple_500)));
        colorObjects.add(new ColorObject(R.color.deep_purple_500, resources.getColor(R.color.deep_purple_500)));
        colorObjects.add(new ColorObject(R.color.indigo_500, resources.getColor(R.color.indigo_500)));
        colorObjects.add(new ColorObject(R.color.blue_500, resources.getColor(R.color.blue_500)));
        colorObjects.add(new ColorObject(R.color.light_blue_500, resources.getColor(R.color.light_blue_500)));
        colorObjects.add(new ColorObject(R.color.cyan_500, resources.getColor(R.color.cyan_500)));
        colorObjects.add(new ColorObject(R.color.teal_500, resources.getColor(R.color.teal_500)));
        colorObjects.add(new ColorObject(R.color.green_500, resources.getColor(R.color.green_500)));
        colorObjects.add(new ColorObject(R.color.light_green_500, resources.getColor(R.color.light_green_500)));
        colorObjects.add(new ColorObject(R.color.lime_500, resources.getColor(R.color.lime_500)));
        colorObjects.add(new ColorObject(R.color.yellow_500, resources.getColor(R.color.yellow_500)));
        colorObjects.add(new ColorObject(R.color.amber_500, resources.getColor(R.color.amber_500)));
        colorObjects.add(new ColorObject(R.color.orange_500, resources.getColor(R.color.orange_500)));
        colorObjects.add(new ColorObject(R.color.deep_orange_500, resources.getColor(R.color.deep_orange_500)));
        colorObjects.add(new ColorObject(R.color.brown_500, resources.getColor(R.color.brown_500)));
        colorObjects.add(new ColorObject(R.color.grey_500, resources.getColor(R.color.grey_500)));
        colorObjects.add(new ColorObject(R.color.blue_grey_500, resources.getColor(R.color.blue_grey_500)));
        // Dropped in COMPATIBLE_WHITE mode, so a preselected white is then not found in list1.
        if (typeColors != COMPATIBLE_WHITE)
            colorObjects.add(new ColorObject(R.color.white, resources.getColor(R.color.white)));
        // black and grey_850 have no case in getColorsList2, so tapping either of them empties
        // list2.
        colorObjects.add(new ColorObject(R.color.black, resources.getColor(R.color.black)));
        colorObjects.add(new ColorObject(R.color.grey_850, resources.getColor(R.color.grey_850)));
        list1Adapter.setData(colorObjects);

        // Tapping a main color makes it the result and reloads list2 with its shades.
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks the item up by position, since every row reports id 0.
                ColorObject color = (ColorObject) adapterView.getItemAtPosition(i);
                selectedColor = color.color;

                list1Adapter.setSelectedColor(color.color);
                // Clears any arrow from an earlier shade pick, because the main color itself is
                // now selected. It also re-arms the parent capture in the list2 handler.
                list1Adapter.setSelectedParent(0);

                // Looks up shades by resource id rather than by color value. For example, tapping
                // red_500 gives 10 red shades (8 in COMPATIBLE_WHITE mode), while tapping black
                // gives an empty list.
                list2Adapter.setData(getColorsList2(color.colorId));
                // list2 contains the tapped _500 entry with the same ARGB value, so that shade row
                // shows the check as well.
                list2Adapter.setSelectedColor(color.color);
            }
        });

        //List 2
        List<ColorObject> colorObjects2 = new ArrayList<>();
        // list2 stays empty until a main color is tapped or the preselection below fills it.
        list2Adapter.setData(colorObjects2);

        // Tapping a shade makes it the result and moves list1's mark from a check to an arrow on
        // the shade's main color.
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ColorObject color = (ColorObject) adapterView.getItemAtPosition(i);
                selectedColor = color.color;

                // On the first shade tap after a main-color tap, list1's selected color is still
                // that main color, so it is kept as the parent. Example: tap blue_500, then
                // blue_700, and the parent becomes the blue_500 value. Tapping blue_300 next
                // leaves the parent alone; without this check it would become the blue_700 value,
                // which has no row in list1.
                if (list1Adapter.getSelectedParent() == 0)
                    list1Adapter.setSelectedParent(list1Adapter.getSelectedColor());

                // list1 now holds the shade value, so no list1 row shows a check unless the shade
                // is the _500 one. That shade equals the main row's color, so the check reappears
                // there and the arrow is hidden.
                list1Adapter.setSelectedColor(color.color);

                list2Adapter.setSelectedColor(color.color);
            }
        });

        // Runs only if setSelectedColor was called before onCreate. Calling it afterwards changes
        // the returned value but does not re-mark the lists.
        if (selectedColor != 0) {
            list1Adapter.setSelectedColor(selectedColor);
            list2Adapter.setSelectedColor(selectedColor);

            // Records whether either search placed the color, so the shade search runs only when
            // the exact search fails.
            boolean result = false;

            //primeiro buscar através da cor exata
            for (ColorObject co : colorObjects) {
                // The loop does not stop at a match, so a later match would replace list2's data.
                // No parent is set on this path, so the main row shows a check rather than an
                // arrow.
                if (co.color == selectedColor) {
                    list2Adapter.setData(getColorsList2(co.colorId));
                    result = true;
                }
            }

            //se falhar busca nas tonalidades de cada cor
            if (!result) {
                // Builds each hue's shade list in turn until one contains the color. Example: a
                // preselected red_700 is not in list1 but is found in red's shades; the red row
                // then gets the arrow, and list2 shows the red shades with red_700 checked.
                for (ColorObject co : colorObjects) {
                    List<ColorObject> subColorObjects = getColorsList2(co.colorId);

                    for (ColorObject sco : subColorObjects) {
                        if (sco.color == selectedColor) {
                            // Sets the parent to the main color's value, not to its resource id,
                            // because getView compares parents with ColorObject.color.
                            list1Adapter.setSelectedParent(co.color);
                            list2Adapter.setData(subColorObjects);
                            result = true;
                            break;
                        }
                    }

                    // Stops at the first hue whose shades contain the color. If no hue matches,
                    // list2 stays empty and no row is marked, even though both adapters hold the
                    // color.
                    if (result)
                        break;
                }
            }
        }
    }

    /**
     * Maps the resource id of a main _500 color to a new list of that hue's shades, from _50 up to
     * _900. Any other id, including white, black and grey_850, falls through the switch and gives
     * an empty list. Each call resolves the colors again and builds new objects, so callers can
     * hand the result straight to an adapter.
     */
    private List<ColorObject> getColorsList2(int colorId) {
        List<ColorObject> colorObjects = new ArrayList<>();
        switch (colorId) {
            case R.color.red_500:
                // COMPATIBLE_WHITE leaves out the _50 and _100 shades, which turns 10 entries into
                // 8. The same rule repeats in every case except grey.
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.red_50, resources.getColor(R.color.red_50)));
                    colorObjects.add(new ColorObject(R.color.red_100, resources.getColor(R.color.red_100)));
                }
                colorObjects.add(new ColorObject(R.color.red_200, resources.getColor(R.color.red_200)));
                colorObjects.add(new ColorObject(R.color.red_300, resources.getColor(R.color.red_300)));
                colorObjects.add(new ColorObject(R.color.red_400, resources.getColor(R.color.red_400)));
                // This entry has the same value as the hue's row in list1, which is what lets a
                // check on the main color also show in list2, and the reverse.
                colorObjects.add(new ColorObject(R.color.red_500, resources.getColor(R.color.red_500)));
                colorObjects.add(new ColorObject(R.color.red_600, resources.getColor(R.color.red_600)));
                colorObjects.add(new ColorObject(R.color.red_700, resources.getColor(R.color.red_700)));
                colorObjects.add(new ColorObject(R.color.red_800, resources.getColor(R.color.red_800)));
                colorObjects.add(new ColorObject(R.color.red_900, resources.getColor(R.color.red_900)));
                break;
            case R.color.pink_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.pink_50, resources.getColor(R.color.pink_50)));
                    colorObjects.add(new ColorObject(R.color.pink_100, resources.getColor(R.color.pink_100)));
                }
                colorObjects.add(new ColorObject(R.color.pink_200, resources.getColor(R.color.pink_200)));
                colorObjects.add(new ColorObject(R.color.pink_300, resources.getColor(R.color.pink_300)));
                colorObjects.add(new ColorObject(R.color.pink_400, resources.getColor(R.color.pink_400)));
                colorObjects.add(new ColorObject(R.color.pink_500, resources.getColor(R.color.pink_500)));
                colorObjects.add(new ColorObject(R.color.pink_600, resources.getColor(R.color.pink_600)));
                colorObjects.add(new ColorObject(R.color.pink_700, resources.getColor(R.color.pink_700)));
                colorObjects.add(new ColorObject(R.color.pink_800, resources.getColor(R.color.pink_800)));
                colorObjects.add(new ColorObject(R.color.pink_900, resources.getColor(R.color.pink_900)));
                break;
            case R.color.purple_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.purple_50, resources.getColor(R.color.purple_50)));
                    colorObjects.add(new ColorObject(R.color.purple_100, resources.getColor(R.color.purple_100)));
                }
                colorObjects.add(new ColorObject(R.color.purple_200, resources.getColor(R.color.purple_200)));
                colorObjects.add(new ColorObject(R.color.purple_300, resources.getColor(R.color.purple_300)));
                colorObjects.add(new ColorObject(R.color.purple_400, resources.getColor(R.color.purple_400)));
                colorObjects.add(new ColorObject(R.color.purple_500, resources.getColor(R.color.purple_500)));
                colorObjects.add(new ColorObject(R.color.purple_600, resources.getColor(R.color.purple_600)));
                colorObjects.add(new ColorObject(R.color.purple_700, resources.getColor(R.color.purple_700)));
                colorObjects.add(new ColorObject(R.color.purple_800, resources.getColor(R.color.purple_800)));
                colorObjects.add(new ColorObject(R.color.purple_900, resources.getColor(R.color.purple_900)));
                break;
            case R.color.deep_purple_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.deep_purple_50, resources.getColor(R.color.deep_purple_50)));
                    colorObjects.add(new ColorObject(R.color.deep_purple_100, resources.getColor(R.color.deep_purple_100)));
                }
                colorObjects.add(new ColorObject(R.color.deep_purple_200, resources.getColor(R.color.deep_purple_200)));
                colorObjects.add(new ColorObject(R.color.deep_purple_300, resources.getColor(R.color.deep_purple_300)));
                colorObjects.add(new ColorObject(R.color.deep_purple_400, resources.getColor(R.color.deep_purple_400)));
                colorObjects.add(new ColorObject(R.color.deep_purple_500, resources.getColor(R.color.deep_purple_500)));
                colorObjects.add(new ColorObject(R.color.deep_purple_600, resources.getColor(R.color.deep_purple_600)));
                colorObjects.add(new ColorObject(R.color.deep_purple_700, resources.getColor(R.color.deep_purple_700)));
                colorObjects.add(new ColorObject(R.color.deep_purple_800, resources.getColor(R.color.deep_purple_800)));
                colorObjects.add(new ColorObject(R.color.deep_purple_900, resources.getColor(R.color.deep_purple_900)));
                break;
            case R.color.indigo_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.indigo_50, resources.getColor(R.color.indigo_50)));
                    colorObjects.add(new ColorObject(R.color.indigo_100, resources.getColor(R.color.indigo_100)));
                }
                colorObjects.add(new ColorObject(R.color.indigo_200, resources.getColor(R.color.indigo_200)));
                colorObjects.add(new ColorObject(R.color.indigo_300, resources.getColor(R.color.indigo_300)));
                colorObjects.add(new ColorObject(R.color.indigo_400, resources.getColor(R.color.indigo_400)));
                colorObjects.add(new ColorObject(R.color.indigo_500, resources.getColor(R.color.indigo_500)));
                colorObjects.add(new ColorObject(R.color.indigo_600, resources.getColor(R.color.indigo_600)));
                colorObjects.add(new ColorObject(R.color.indigo_700, resources.getColor(R.color.indigo_700)));
                colorObjects.add(new ColorObject(R.color.indigo_800, resources.getColor(R.color.indigo_800)));
                colorObjects.add(new ColorObject(R.color.indigo_900, resources.getColor(R.color.indigo_900)));
                break;
            case R.color.blue_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.blue_50, resources.getColor(R.color.blue_50)));
                    colorObjects.add(new ColorObject(R.color.blue_100, resources.getColor(R.color.blue_100)));
                }
                colorObjects.add(new ColorObject(R.color.blue_200, resources.getColor(R.color.blue_200)));
                colorObjects.add(new ColorObject(R.color.blue_300, resources.getColor(R.color.blue_300)));
                colorObjects.add(new ColorObject(R.color.blue_400, resources.getColor(R.color.blue_400)));
                colorObjects.add(new ColorObject(R.color.blue_500, resources.getColor(R.color.blue_500)));
                colorObjects.add(new ColorObject(R.color.blue_600, resources.getColor(R.color.blue_600)));
                colorObjects.add(new ColorObject(R.color.blue_700, resources.getColor(R.color.blue_700)));
                colorObjects.add(new ColorObject(R.color.blue_800, resources.getColor(R.color.blue_800)));
                colorObjects.add(new ColorObject(R.color.blue_900, resources.getColor(R.color.blue_900)));
                break;
            case R.color.light_blue_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.light_blue_50, resources.getColor(R.color.light_blue_50)));
                    colorObjects.add(new ColorObject(R.color.light_blue_100, resources.getColor(R.color.light_blue_100)));
                }
                colorObjects.add(new ColorObject(R.color.light_blue_200, resources.getColor(R.color.light_blue_200)));
                colorObjects.add(new ColorObject(R.color.light_blue_300, resources.getColor(R.color.light_blue_300)));
                colorObjects.add(new ColorObject(R.color.light_blue_400, resources.getColor(R.color.light_blue_400)));
                colorObjects.add(new ColorObject(R.color.light_blue_500, resources.getColor(R.color.light_blue_500)));
                colorObjects.add(new ColorObject(R.color.light_blue_600, resources.getColor(R.color.light_blue_600)));
                colorObjects.add(new ColorObject(R.color.light_blue_700, resources.getColor(R.color.light_blue_700)));
                colorObjects.add(new ColorObject(R.color.light_blue_800, resources.getColor(R.color.light_blue_800)));
                colorObjects.add(new ColorObject(R.color.light_blue_900, resources.getColor(R.color.light_blue_900)));
                break;
            case R.color.cyan_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.cyan_50, resources.getColor(R.color.cyan_50)));
                    colorObjects.add(new ColorObject(R.color.cyan_100, resources.getColor(R.color.cyan_100)));
                }
                colorObjects.add(new ColorObject(R.color.cyan_200, resources.getColor(R.color.cyan_200)));
                colorObjects.add(new ColorObject(R.color.cyan_300, resources.getColor(R.color.cyan_300)));
                colorObjects.add(new ColorObject(R.color.cyan_400, resources.getColor(R.color.cyan_400)));
                colorObjects.add(new ColorObject(R.color.cyan_500, resources.getColor(R.color.cyan_500)));
                colorObjects.add(new ColorObject(R.color.cyan_600, resources.getColor(R.color.cyan_600)));
                colorObjects.add(new ColorObject(R.color.cyan_700, resources.getColor(R.color.cyan_700)));
                colorObjects.add(new ColorObject(R.color.cyan_800, resources.getColor(R.color.cyan_800)));
                colorObjects.add(new ColorObject(R.color.cyan_900, resources.getColor(R.color.cyan_900)));
                break;
            case R.color.teal_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.teal_50, resources.getColor(R.color.teal_50)));
                    colorObjects.add(new ColorObject(R.color.teal_100, resources.getColor(R.color.teal_100)));
                }
                colorObjects.add(new ColorObject(R.color.teal_200, resources.getColor(R.color.teal_200)));
                colorObjects.add(new ColorObject(R.color.teal_300, resources.getColor(R.color.teal_300)));
                colorObjects.add(new ColorObject(R.color.teal_400, resources.getColor(R.color.teal_400)));
                colorObjects.add(new ColorObject(R.color.teal_500, resources.getColor(R.color.teal_500)));
                colorObjects.add(new ColorObject(R.color.teal_600, resources.getColor(R.color.teal_600)));
                colorObjects.add(new ColorObject(R.color.teal_700, resources.getColor(R.color.teal_700)));
                colorObjects.add(new ColorObject(R.color.teal_800, resources.getColor(R.color.teal_800)));
                colorObjects.add(new ColorObject(R.color.teal_900, resources.getColor(R.color.teal_900)));
                break;
            case R.color.green_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.green_50, resources.getColor(R.color.green_50)));
                    colorObjects.add(new ColorObject(R.color.green_100, resources.getColor(R.color.green_100)));
                }
                colorObjects.add(new ColorObject(R.color.green_200, resources.getColor(R.color.green_200)));
                colorObjects.add(new ColorObject(R.color.green_300, resources.getColor(R.color.green_300)));
                colorObjects.add(new ColorObject(R.color.green_400, resources.getColor(R.color.green_400)));
                colorObjects.add(new ColorObject(R.color.green_500, resources.getColor(R.color.green_500)));
                colorObjects.add(new ColorObject(R.color.green_600, resources.getColor(R.color.green_600)));
                colorObjects.add(new ColorObject(R.color.green_700, resources.getColor(R.color.green_700)));
                colorObjects.add(new ColorObject(R.color.green_800, resources.getColor(R.color.green_800)));
                colorObjects.add(new ColorObject(R.color.green_900, resources.getColor(R.color.green_900)));
                break;
            case R.color.light_green_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.light_green_50, resources.getColor(R.color.light_green_50)));
                    colorObjects.add(new ColorObject(R.color.light_green_100, resources.getColor(R.color.light_green_100)));
                }
                colorObjects.add(new ColorObject(R.color.light_green_200, resources.getColor(R.color.light_green_200)));
                colorObjects.add(new ColorObject(R.color.light_green_300, resources.getColor(R.color.light_green_300)));
                colorObjects.add(new ColorObject(R.color.light_green_400, resources.getColor(R.color.light_green_400)));
                colorObjects.add(new ColorObject(R.color.light_green_500, resources.getColor(R.color.light_green_500)));
                colorObjects.add(new ColorObject(R.color.light_green_600, resources.getColor(R.color.light_green_600)));
                colorObjects.add(new ColorObject(R.color.light_green_700, resources.getColor(R.color.light_green_700)));
                colorObjects.add(new ColorObject(R.color.light_green_800, resources.getColor(R.color.light_green_800)));
                colorObjects.add(new ColorObject(R.color.light_green_900, resources.getColor(R.color.light_green_900)));
                break;
            case R.color.lime_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.lime_50, resources.getColor(R.color.lime_50)));
                    colorObjects.add(new ColorObject(R.color.lime_100, resources.getColor(R.color.lime_100)));
                }
                colorObjects.add(new ColorObject(R.color.lime_200, resources.getColor(R.color.lime_200)));
                colorObjects.add(new ColorObject(R.color.lime_300, resources.getColor(R.color.lime_300)));
                colorObjects.add(new ColorObject(R.color.lime_400, resources.getColor(R.color.lime_400)));
                colorObjects.add(new ColorObject(R.color.lime_500, resources.getColor(R.color.lime_500)));
                colorObjects.add(new ColorObject(R.color.lime_600, resources.getColor(R.color.lime_600)));
                colorObjects.add(new ColorObject(R.color.lime_700, resources.getColor(R.color.lime_700)));
                colorObjects.add(new ColorObject(R.color.lime_800, resources.getColor(R.color.lime_800)));
                colorObjects.add(new ColorObject(R.color.lime_900, resources.getColor(R.color.lime_900)));
                break;
            case R.color.yellow_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.yellow_50, resources.getColor(R.color.yellow_50)));
                    colorObjects.add(new ColorObject(R.color.yellow_100, resources.getColor(R.color.yellow_100)));
                }
                colorObjects.add(new ColorObject(R.color.yellow_200, resources.getColor(R.color.yellow_200)));
                colorObjects.add(new ColorObject(R.color.yellow_300, resources.getColor(R.color.yellow_300)));
                colorObjects.add(new ColorObject(R.color.yellow_400, resources.getColor(R.color.yellow_400)));
                colorObjects.add(new ColorObject(R.color.yellow_500, resources.getColor(R.color.yellow_500)));
                colorObjects.add(new ColorObject(R.color.yellow_600, resources.getColor(R.color.yellow_600)));
                colorObjects.add(new ColorObject(R.color.yellow_700, resources.getColor(R.color.yellow_700)));
                colorObjects.add(new ColorObject(R.color.yellow_800, resources.getColor(R.color.yellow_800)));
                colorObjects.add(new ColorObject(R.color.yellow_900, resources.getColor(R.color.yellow_900)));
                break;
            case R.color.amber_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.amber_50, resources.getColor(R.color.amber_50)));
                    colorObjects.add(new ColorObject(R.color.amber_100, resources.getColor(R.color.amber_100)));
                }
                colorObjects.add(new ColorObject(R.color.amber_200, resources.getColor(R.color.amber_200)));
                colorObjects.add(new ColorObject(R.color.amber_300, resources.getColor(R.color.amber_300)));
                colorObjects.add(new ColorObject(R.color.amber_400, resources.getColor(R.color.amber_400)));
                colorObjects.add(new ColorObject(R.color.amber_500, resources.getColor(R.color.amber_500)));
                colorObjects.add(new ColorObject(R.color.amber_600, resources.getColor(R.color.amber_600)));
                colorObjects.add(new ColorObject(R.color.amber_700, resources.getColor(R.color.amber_700)));
                colorObjects.add(new ColorObject(R.color.amber_800, resources.getColor(R.color.amber_800)));
                colorObjects.add(new ColorObject(R.color.amber_900, resources.getColor(R.color.amber_900)));
                break;
            case R.color.orange_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.orange_50, resources.getColor(R.color.orange_50)));
                    colorObjects.add(new ColorObject(R.color.orange_100, resources.getColor(R.color.orange_100)));
                }
                colorObjects.add(new ColorObject(R.color.orange_200, resources.getColor(R.color.orange_200)));
                colorObjects.add(new ColorObject(R.color.orange_300, resources.getColor(R.color.orange_300)));
                colorObjects.add(new ColorObject(R.color.orange_400, resources.getColor(R.color.orange_400)));
                colorObjects.add(new ColorObject(R.color.orange_500, resources.getColor(R.color.orange_500)));
                colorObjects.add(new ColorObject(R.color.orange_600, resources.getColor(R.color.orange_600)));
                colorObjects.add(new ColorObject(R.color.orange_700, resources.getColor(R.color.orange_700)));
                colorObjects.add(new ColorObject(R.color.orange_800, resources.getColor(R.color.orange_800)));
                colorObjects.add(new ColorObject(R.color.orange_900, resources.getColor(R.color.orange_900)));
                break;
            case R.color.deep_orange_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.deep_orange_50, resources.getColor(R.color.deep_orange_50)));
                    colorObjects.add(new ColorObject(R.color.deep_orange_100, resources.getColor(R.color.deep_orange_100)));
                }
                colorObjects.add(new ColorObject(R.color.deep_orange_200, resources.getColor(R.color.deep_orange_200)));
                colorObjects.add(new ColorObject(R.color.deep_orange_300, resources.getColor(R.color.deep_orange_300)));
                colorObjects.add(new ColorObject(R.color.deep_orange_400, resources.getColor(R.color.deep_orange_400)));
                colorObjects.add(new ColorObject(R.color.deep_orange_500, resources.getColor(R.color.deep_orange_500)));
                colorObjects.add(new ColorObject(R.color.deep_orange_600, resources.getColor(R.color.deep_orange_600)));
                colorObjects.add(new ColorObject(R.color.deep_orange_700, resources.getColor(R.color.deep_orange_700)));
                colorObjects.add(new ColorObject(R.color.deep_orange_800, resources.getColor(R.color.deep_orange_800)));
                colorObjects.add(new ColorObject(R.color.deep_orange_900, resources.getColor(R.color.deep_orange_900)));
                break;
            case R.color.brown_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.brown_50, resources.getColor(R.color.brown_50)));
                    colorObjects.add(new ColorObject(R.color.brown_100, resources.getColor(R.color.brown_100)));
                }
                colorObjects.add(new ColorObject(R.color.brown_200, resources.getColor(R.color.brown_200)));
                colorObjects.add(new ColorObject(R.color.brown_300, resources.getColor(R.color.brown_300)));
                colorObjects.add(new ColorObject(R.color.brown_400, resources.getColor(R.color.brown_400)));
                colorObjects.add(new ColorObject(R.color.brown_500, resources.getColor(R.color.brown_500)));
                colorObjects.add(new ColorObject(R.color.brown_600, resources.getColor(R.color.brown_600)));
                colorObjects.add(new ColorObject(R.color.brown_700, resources.getColor(R.color.brown_700)));
                colorObjects.add(new ColorObject(R.color.brown_800, resources.getColor(R.color.brown_800)));
                colorObjects.add(new ColorObject(R.color.brown_900, resources.getColor(R.color.brown_900)));
                break;
            case R.color.grey_500:
                // Grey drops four shades here (_50 to _300) instead of two, so in COMPATIBLE_WHITE
                // mode its list has 6 entries.
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.grey_50, resources.getColor(R.color.grey_50)));
                    colorObjects.add(new ColorObject(R.color.grey_100, resources.getColor(R.color.grey_100)));
                    colorObjects.add(new ColorObject(R.color.grey_200, resources.getColor(R.color.grey_200)));
                    colorObjects.add(new ColorObject(R.color.grey_300, resources.getColor(R.color.grey_300)));
                }
                colorObjects.add(new ColorObject(R.color.grey_400, resources.getColor(R.color.grey_400)));
                colorObjects.add(new ColorObject(R.color.grey_500, resources.getColor(R.color.grey_500)));
                colorObjects.add(new ColorObject(R.color.grey_600, resources.getColor(R.color.grey_600)));
                colorObjects.add(new ColorObject(R.color.grey_700, resources.getColor(R.color.grey_700)));
                colorObjects.add(new ColorObject(R.color.grey_800, resources.getColor(R.color.grey_800)));
                colorObjects.add(new ColorObject(R.color.grey_900, resources.getColor(R.color.grey_900)));
                break;
            case R.color.blue_grey_500:
                if (typeColors != COMPATIBLE_WHITE) {
                    colorObjects.add(new ColorObject(R.color.blue_grey_50, resources.getColor(R.color.blue_grey_50)));
                    colorObjects.add(new ColorObject(R.color.blue_grey_100, resources.getColor(R.color.blue_grey_100)));
                }
                colorObjects.add(new ColorObject(R.color.blue_grey_200, resources.getColor(R.color.blue_grey_200)));
                colorObjects.add(new ColorObject(R.color.blue_grey_300, resources.getColor(R.color.blue_grey_300)));
                colorObjects.add(new ColorObject(R.color.blue_grey_400, resources.getColor(R.color.blue_grey_400)));
                colorObjects.add(new ColorObject(R.color.blue_grey_500, resources.getColor(R.color.blue_grey_500)));
                colorObjects.add(new ColorObject(R.color.blue_grey_600, resources.getColor(R.color.blue_grey_600)));
                colorObjects.add(new ColorObject(R.color.blue_grey_700, resources.getColor(R.color.blue_grey_700)));
                colorObjects.add(new ColorObject(R.color.blue_grey_800, resources.getColor(R.color.blue_grey_800)));
                colorObjects.add(new ColorObject(R.color.blue_grey_900, resources.getColor(R.color.blue_grey_900)));
                break;
        }

        // Empty when colorId matches none of the cases.
        return colorObjects;
    }

    /**
     * Takes an ARGB value, not an R.color id, because it is compared with ColorObject.color. It
     * only affects the marks shown when called before onCreate.
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /**
     * Returns the last tapped color, or the preset value if nothing was tapped; 0 if neither
     * happened.
     */
    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Pairs a color resource id with its resolved value. colorId is used only to look up shades,
     * and color is used for drawing and for every comparison.
     */
    class ColorObject {

        public int colorId;
        public int color;

        public ColorObject(int colorId, int color) {
            this.colorId = colorId;
            this.color = color;
        }
    }

    /**
     * Shared by both lists to draw color swatches. Rows are marked from two values: a check where
     * a row equals selectedColor, and an arrow where it equals selectedParent but is not selected.
     */
    class ListColorsAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        /**
         * Starts empty, so getCount is 0 until setData is called.
         */
        private List<ColorObject> colorObjects = new ArrayList<>();
        /**
         * Both hold ARGB values, and 0 means no mark. Only list1's adapter ever has a non-zero
         * parent.
         */
        private int selectedColor;
        private int selectedParent;

        public ListColorsAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the given list itself rather than a copy, then redraws the rows.
         */
        public void setData(List<ColorObject> colorObjects) {
            this.colorObjects = colorObjects;
            notifyDataSetChanged();
        }

        /**
         * Each setter calls notifyDataSetChanged so that rows already on screen redraw with the
         * new marks at once.
         */
        public void setSelectedColor(int color) {
            this.selectedColor = color;
            notifyDataSetChanged();
        }

        public int getSelectedColor() {
            return selectedColor;
        }

        public void setSelectedParent(int color) {
            this.selectedParent = color;
            notifyDataSetChanged();
        }

        /**
         * Read by the list2 handler to decide whether the parent still needs to be captured.
         */
        public int getSelectedParent() {
            return selectedParent;
        }

        @Override
        public int getCount() {
            // Row count follows the current list, so replacing the data with an empty list hides
            // every row.
            return colorObjects.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the ColorObject itself, which the click handlers cast back from
            // getItemAtPosition.
            return getColorItem(i);
        }

        public ColorObject getColorItem(int i) {
            return colorObjects.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports the same id; the click handlers work from the position instead.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewGroup row;

            ViewHolder holder;

            // A new row is inflated only when there is none to recycle, and its child views are
            // looked up once and kept in the holder.
            if (view == null) {
                // Passing the parent with attachToRoot false lets the item layout's params apply
                // without adding the row to the list directly.
                row = (ViewGroup) inflater.inflate(R.layout.item_color, viewGroup, false);
                holder = new ViewHolder();

                holder.colorView = row.findViewById(R.id.color_view);
                holder.selected = row.findViewById(R.id.color_selected);
                holder.arrowSelected = row.findViewById(R.id.arrow_color_selected);

                row.setTag(holder);
            } else {
                row = (ViewGroup) view;
                // A recycled row already carries its holder in the tag, so no view lookup is
                // repeated.
                holder = (ViewHolder) row.getTag();
            }

            // Both marks are set on every call, because a recycled row may still show the marks of
            // the item it showed before.
            final ColorObject co = getColorItem(i);
            holder.colorView.setBackgroundColor(co.color);
            // A check appears on every row whose value equals selectedColor. In list1 this is the
            // main color, or the _500 shade picked in list2.
            holder.selected.setVisibility(selectedColor == co.color ? View.VISIBLE : View.GONE);
            // The arrow needs both conditions. Example: parent blue_500 and selected blue_700 puts
            // the arrow on the blue_500 row; if the selection then becomes blue_500, that row
            // shows the check instead.
            holder.arrowSelected.setVisibility(selectedParent == co.color && selectedColor != co.color ? View.VISIBLE : View.GONE);

            return row;
        }

    }

    /**
     * Caches a row's swatch view and its two mark images so that getView can update recycled rows
     * without looking them up again.
     */
    class ViewHolder {

        public View colorView;
        public ImageView selected;
        public ImageView arrowSelected;

    }
}
