/*
 * Checks that the dark and white 4x1 widgets show the playing song and control the player under
 * Robolectric. ShadowAppWidgetManager creates both widgets and returns their views, and the app's
 * updates change those views. Most steps tap one widget and read the other, so every update has to
 * reach both widgets. tap clicks the button, idles the main looper, runs Host.deliverStarts with
 * the service, and idles again so work posted by the service runs before the views are read.
 */
package com.garrivia.music.player;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.music.player.service.PlayerService;
import com.garrivia.music.player.widget.Widget4_1_Dark;
import com.garrivia.music.player.widget.Widget4_1_White;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayerService service;

    /** The user taps a widget button; Android starts what its PendingIntent names. */
    private void tap(View widget, int id) {
        widget.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Host.deliverStarts(service);
        ShadowLooper.idleMainLooper();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private static int playIcon(View widget) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the icon can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) widget.findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void widgetsShowSongAndDrivePlayer() {
        Host.library(Host.SONGS);
        Host.grantStorage();
        service = Host.playerService();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View dark = widgets.getViewFor(widgets.createWidget(Widget4_1_Dark.class, R.layout.widget_4_1_dark));
        View white = widgets.getViewFor(widgets.createWidget(Widget4_1_White.class, R.layout.widget_4_1_white));
        // The song line is empty before anything has played.
        assertEquals("", text(dark, R.id.text1));

        tap(dark, R.id.play);
        // Only the dark widget was tapped, yet both are checked.
        for (View widget : new View[] {dark, white}) {
            assertEquals("Bob", text(widget, R.id.text1));
            assertEquals("Blue", text(widget, R.id.text2));
            assertEquals(R.drawable.pause_orange, playIcon(widget));
        }
        tap(white, R.id.next);
        assertEquals("Cold", text(dark, R.id.text2));
        // previous goes back from Cold to Blue.
        tap(dark, R.id.previous);
        assertEquals("Blue", text(white, R.id.text2));
        // A second play tap while playing pauses, so the dark widget shows play_orange again.
        tap(white, R.id.play);
        assertEquals(R.drawable.play_orange, playIcon(dark));

        // the song's text opens the app
        dark.findViewById(R.id.text_lt).performClick();
        // The click has to open the activity the launcher would start for this package;
        // getNextStartedActivity reads the start Robolectric recorded.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
    }
}
