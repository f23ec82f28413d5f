package com.garrivia.music.player;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;

import com.android.vending.billing.StandInBillingService;
import com.garrivia.music.player.service.PlayerService;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** The host's part that Robolectric lacks: what Android, the user and the config server do. */
public class Host {

    private static HttpServer configServer;

    /** Serves stubs/server on this machine's port 80 (stubs/hosts names the config host). */
    public static synchronized void serveConfig() throws Exception {
        if (configServer != null) {
            return;
        }
        configServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        configServer.createContext("/", exchange -> {
            File file = new File("stubs/server" + exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        configServer.start();
    }

    /** The config server is down. */
    public static synchronized void stopConfig() {
        if (configServer != null) {
            configServer.stop(0);
            configServer = null;
        }
    }

    /**
     * A fresh install: the app's singletons (kept by the JVM across tests) are dropped, so the
     * database and preferences are this test's own.
     */
    public static void reset() {
        try {
            for (String[] field : new String[][] {{"com.garrivia.music.player.SharedPrefUtils", "sharedPreferences"},
                    {"com.garrivia.music.player.database.DataSource", "instance"},
                    {"com.garrivia.music.player.helpers.ColorHelper", "instance"},
                    {"com.garrivia.music.player.helpers.BitmapHelper", "instance"},
                    {"com.garrivia.music.player.DataStorage", "dataStorage"}}) {
                Field singleton = Class.forName(field[0]).getDeclaredField(field[1]);
                singleton.setAccessible(true);
                singleton.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds and starts PlayerService and the Play Store's billing as Android would. */
    public static PlayerService playerService() {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        // MediaPlayer plays whatever it is given, for the duration the library names
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class).create();
        PlayerService service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        bindBilling(Robolectric.setupService(StandInBillingService.class).onBind(null));
        return service;
    }

    /** Binds the Play Store's billing intent to the given binder, as Android would. */
    public static void bindBilling(IBinder binder) {
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billing.setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                billing, new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), binder);
    }

    /** Hands the intents the app started since the last call to PlayerService. */
    public static void deliverStarts(PlayerService service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric lists binds here too; the app's starts are the ones with an action
            if (new ComponentName(app, PlayerService.class).equals(intent.getComponent()) && intent.getAction() != null) {
                service.onStartCommand(intent, 0, 0);
            }
        }
    }

    /** A small library: two folders, three artists, three albums, one path with an apostrophe. */
    public static final String MUSIC = new File("target/sdcard/Music").getAbsolutePath();
    public static final String[][] SONGS = {
            {MUSIC + "/Rock/Don't Stop.mp3", "Don't Stop", "Ann", "First"},
            {MUSIC + "/Rock/Echo.mp3", "Echo", "Ann", "First"},
            {MUSIC + "/Jazz/Blue.mp3", "Blue", "Bob", "Second"},
            {MUSIC + "/Jazz/Cold.mp3", "Cold", "Cid", "Third"},
    };

    /** Starts the main screen as the app does after the start screen, on SONGS, storage allowed. */
    public static MainActivity startMain() {
        return startMain(null);
    }

    /** As startMain(), with the Play Store's billing answering through billing (null: the stand-in). */
    public static MainActivity startMain(IBinder billing) {
        return startMain(billing, SONGS);
    }

    /** As startMain(billing), on the given songs. */
    public static MainActivity startMain(IBinder billing, String[]... songs) {
        library(songs);
        grantStorage();
        PlayerService service = playerService();
        if (billing != null) {
            bindBilling(billing);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        deliverStarts(service);
        return activity;
    }

    /** The user taps Allow on the storage permission. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The device's media library and folders, holding the given songs: {path, title, artist, album}. */
    public static void library(String[]... songs) {
        reset();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, title TEXT,"
                + " album TEXT, album_id INTEGER, duration INTEGER, artist TEXT, artist_id INTEGER, is_music INTEGER)");
        for (String[] song : songs) {
            new File(song[0]).getParentFile().mkdirs();
            ContentValues values = new ContentValues();
            values.put("_display_name", song[0].substring(song[0].lastIndexOf('/') + 1));
            values.put("_data", song[0]);
            values.put("title", song[1]);
            values.put("artist", song[2]);
            values.put("artist_id", song[2].hashCode());
            values.put("album", song[3]);
            values.put("album_id", song[3].hashCode());
            values.put("duration", 60000);
            values.put("is_music", 1);
            db.insert("audio", null, values);
        }
        ContentProvider provider = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return db.query("audio", null, selection, args, null, null, order);
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
    }
}
