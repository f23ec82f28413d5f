/*
 * Checks the PantallitaInicio start screen. It checks the texts with and without the config Host
 * serves, and that siBoton and noBoton both lead to MainActivity whether or not an ad is ready. It
 * also checks the votarBoton rating dialog. The answer given there is remembered by later
 * instances of the screen: the positive answer hides votarBoton on the next launch, while the
 * neutral one keeps it.
 */
package com.garrivia.music.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void startScreenWithConfig() throws Exception {
        Host.serveConfig();
        PantallitaInicio screen = Robolectric.buildActivity(PantallitaInicio.class).setup().get();
        // With the config served its texts show; startScreenWithoutConfig checks the texts shown
        // without it.
        assertEquals("Welcome to Music Player! Ready to play your songs?", text(screen, R.id.textoguayid));
        assertEquals("Yes, let's go", text(screen, R.id.siBoton));
        assertEquals("No, thanks", text(screen, R.id.noBoton));

        // Each button is checked twice: a single tap, which starts main only after looper work,
        // and a quick second tap, which starts it at once.
        assertOpensMain(screen, R.id.siBoton);
        assertOpensMain(screen, R.id.noBoton);
        assertOpensMainWithNoAdReady(screen, R.id.siBoton);
        assertOpensMainWithNoAdReady(screen, R.id.noBoton);

        View rate = screen.findViewById(R.id.votarBoton);
        assertEquals(View.VISIBLE, rate.getVisibility());
        // Tapping votarBoton hides it and shows the rating dialog; the positive answer then keeps
        // it hidden on the next launch.
        rate.performClick();
        assertEquals(View.GONE, rate.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Back on the start screen finishes it.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        PantallitaInicio next = Robolectric.buildActivity(PantallitaInicio.class).setup().get();
        assertEquals(View.GONE, next.findViewById(R.id.votarBoton).getVisibility());
    }

    @Test
    public void startScreenWithoutConfig() throws Exception {
        Host.stopConfig();
        PantallitaInicio screen = Robolectric.buildActivity(PantallitaInicio.class).setup().get();
        assertEquals("Welcome to Music Player. Start listening now?", text(screen, R.id.textoguayid));
        assertEquals("Yes", text(screen, R.id.siBoton));

        assertOpensMain(screen, R.id.siBoton);
        assertOpensMain(screen, R.id.noBoton);
        assertOpensMainWithNoAdReady(screen, R.id.siBoton);
        assertOpensMainWithNoAdReady(screen, R.id.noBoton);
    }

    @Test
    public void startScreenRateAnswers() {
        PantallitaInicio screen = Robolectric.buildActivity(PantallitaInicio.class).setup().get();
        screen.findViewById(R.id.votarBoton).performClick();
        // The neutral answer leaves votarBoton shown on the next launch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        screen = Robolectric.buildActivity(PantallitaInicio.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.votarBoton).getVisibility());

        screen.findViewById(R.id.votarBoton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A five-star rating with the positive answer opens the app's store page by a market URI
        // and hides votarBoton afterwards.
        ratingBar(dialog.getWindow().getDecorView()).setRating(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + screen.getPackageName(),
                shadowOf(screen).getNextStartedActivity().getDataString());
        screen = Robolectric.buildActivity(PantallitaInicio.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.votarBoton).getVisibility());
    }

    private static RatingBar ratingBar(View view) {
        // Depth-first search of the view tree for the first RatingBar; the loop condition skips
        // views that are not groups, and null means none was found.
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RatingBar found = ratingBar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertOpensMain(PantallitaInicio screen, int button) {
        screen.findViewById(button).performClick();
        // The tap itself starts nothing: the move to MainActivity waits for the looper, so it is
        // found only after idling.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A second tap comes while the first tap's ad shows, so no ad is ready for it. */
    private static void assertOpensMainWithNoAdReady(PantallitaInicio screen, int button) {
        screen.findViewById(button).performClick();
        screen.findViewById(button).performClick();
        // Main is started by the second tap before any idling; the idle then runs the first tap's
        // queued work and the clear drops what it started, so the next check reads an empty queue.
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        shadowOf(screen).clearNextStartedActivities();
    }

    private static String text(PantallitaInicio screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
