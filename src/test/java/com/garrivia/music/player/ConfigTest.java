/*
 * Checks how NubecitaXml parses the served configuration and the Spanish texts shown by
 * PantallitaInicio. A second test checks that a read against a server that never replies ends with
 * false.
 */
package com.garrivia.music.player;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * The es qualifier runs this test under a Spanish locale, which the PantallitaInicio texts
     * asserted below expect.
     */
    @Test
    @Config(qualifiers = "es")
    public void remoteConfig() throws Exception {
        Host.serveConfig();
        NubecitaXml xml = new NubecitaXml();
        assertTrue(xml.read(RuntimeEnvironment.getApplication(),
                "http://apps-host.example/wp-content/uploads/apps/fildomusic17/xmlstructure.xml"));
        assertEquals(1, xml.layoutTypes().size());
        assertEquals("No, thanks", xml.layoutTypes().get(0).buttonNoEn);
        assertEquals(0, xml.layoutTypes().get(0).forceExit);
        NubecitaXml.XmlInfo ads = xml.adTypes().get(0);
        assertEquals(1, xml.adTypes().size());
        // The first argument is only the failure message. The five flags are joined with spaces,
        // so one string comparison checks them all.
        assertEquals("admob appnext staticAds exitadFB exitadAppnext", "1 1 0 0 0",
                ads.admob + " " + ads.appnext + " " + ads.staticAds + " " + ads.exitadFB + " " + ads.exitadAppnext);

        PantallitaInicio screen = Robolectric.buildActivity(PantallitaInicio.class).setup().get();
        assertEquals("¡Bienvenido a Music Player! ¿Listo para escuchar tus canciones?", text(screen, R.id.textoguayid));
        assertEquals("Sí, vamos", text(screen, R.id.siBoton));
        assertEquals("No, gracias", text(screen, R.id.noBoton));
    }

    /** A server that takes the connection and never answers: the start screen is not held. */
    @Test
    public void silentConfigServer() throws Exception {
        // Port 0 takes any free port, bound to loopback with a backlog of 1. The system completes
        // the connection, but nothing is ever read or written.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            FutureTask<Boolean> read = new FutureTask<>(() -> new NubecitaXml().read(RuntimeEnvironment.getApplication(),
                    "http://localhost:" + silent.getLocalPort() + "/xmlstructure.xml"));
            Thread reader = new Thread(read);
            // As a daemon, the thread cannot keep the JVM alive if read never returns.
            reader.setDaemon(true);
            reader.start();
            // The test passes only if read returns false within 10 seconds; a hang makes get throw
            // TimeoutException and fails the test.
            assertFalse(read.get(10, TimeUnit.SECONDS));
        }
    }

    private static String text(PantallitaInicio screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
