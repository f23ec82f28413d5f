/*
 * Links the phone player with a paired wearable in both directions. Each incoming wearable message
 * becomes a start intent for PlayerService, with the message path as the intent action. Going out,
 * sendStateToWear packs the track's display names and the playing and empty-list flags into a JSON
 * string. On a new background thread it then connects a GoogleApiClient, picks one connected node
 * and sends the JSON text as the message path, with no data payload.
 */
package com.garrivia.music.player.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.annotation.NonNull;
import android.util.Log;

import com.garrivia.music.player.content.MusicObject;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileForWearService extends WearableListenerService {

    /**
     * Caps the blocking connect at 5000 ms. The node query waits half of this, 2500 ms.
     */
    private static final long CONNECTION_TIME_OUT_MS = 5000;
    /**
     * These keys name the fields of the JSON state message built in sendStateToWear.
     */
    public static final String KEY_LINE1 = "KEY_LINE1";
    public static final String KEY_LINE2 = "KEY_LINE2";
    public static final String KEY_PLAYING = "KEY_PLAYING";
    public static final String KEY_LIST_EMPTY = "KEY_LIST_EMPTY";

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        super.onMessageReceived(messageEvent);
        Intent startIntent = new Intent(getApplicationContext(), PlayerService.class);
        // The path string is used unchanged as the action, so the wearable sends commands such as
        // "ACTION_PAUSE" as message paths.
        startIntent.setAction(messageEvent.getPath());
        startService(startIntent);
    }

    public static void sendStateToWear(final Context context, final MusicObject musicObject, final boolean isPlaying, final boolean listEmpty) {
        // The work runs on its own thread because blockingConnect and await block. Each call
        // builds, connects and disconnects its own client.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                // With a null track only the two flags are sent, so the message has no line keys.
                if (musicObject != null) {
                    String[] displayNames = musicObject.getDisplayNames();
                    try {
                        jsonObject.put(KEY_LINE1, displayNames[0]);
                        // Only a two-element array adds KEY_LINE2. Any other length sends
                        // KEY_LINE1 alone.
                        if (displayNames.length == 2)
                            jsonObject.put(KEY_LINE2, displayNames[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    jsonObject.put(KEY_PLAYING, isPlaying);
                    jsonObject.put(KEY_LIST_EMPTY, listEmpty);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    GoogleApiClient client = new GoogleApiClient.Builder(context)
                            .addApiIfAvailable(Wearable.API)
                            .build();

                    client.blockingConnect(CONNECTION_TIME_OUT_MS, TimeUnit.MILLISECONDS);

                    NodeApi.GetConnectedNodesResult nodes =
                            Wearable.NodeApi.getConnectedNodes(client).await(CONNECTION_TIME_OUT_MS / 2, TimeUnit.MILLISECONDS);

                    Collection<Node> colNodes = nodes.getNodes();
                    // Gets a nearby node if there is one. With no connected nodes this is null and
                    // nothing is sent.
                    String nodeId = pickBestNodeId(colNodes);

                    if (nodeId != null) {
                        PendingResult<MessageApi.SendMessageResult> sendMessageResultPendingResult =
                                Wearable.MessageApi.sendMessage(client, nodeId, jsonObject.toString(), null);

                        // The callbacks only log the outcome. The caller of sendStateToWear never
                        // learns whether delivery worked.
                        sendMessageResultPendingResult.setResultCallback(new ResultCallbacks<MessageApi.SendMessageResult>() {
                            @Override
                            public void onSuccess(@NonNull MessageApi.SendMessageResult sendMessageResult) {
                                Log.d("SendMessageResult", "onSuccess");
                            }

                            @Override
                            public void onFailure(@NonNull Status status) {
                                Log.d("SendMessageResult", "onFailure");
                            }
                        });
                    }
                    // Runs right after the send is queued, without waiting for the result
                    // callback.
                    client.disconnect();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns the first nearby node's id as soon as it is found. If none is nearby, it returns the
     * id of the last node iterated, for example B from [A, B] when both are far. An empty
     * collection gives null.
     */
    private static String pickBestNodeId(Collection<Node> nodes) {
        String bestNodeId = null;
        // Find a nearby node or pick one arbitrarily.
        for (Node node : nodes) {
            if (node.isNearby()) {
                return node.getId();
            }
            bestNodeId = node.getId();
        }
        return bestNodeId;
    }

    /**
     * Collects the ids of all connected nodes into a set, so duplicate ids count once. The await
     * has no time limit, so this blocks until the query completes.
     */
    private static Collection<String> getNodes(GoogleApiClient mGoogleApiClient) {
        HashSet<String> results = new HashSet<>();

        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
        for (Node node : nodes.getNodes()) {
            results.add(node.getId());
        }

        return results;
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
