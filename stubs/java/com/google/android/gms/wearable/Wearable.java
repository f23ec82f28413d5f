// Stand-in for Google Play services wearable: its API, NodeApi and MessageApi talk to the one
// stand-in Watch in this process; nothing is sent anywhere else.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi.SendMessageResult;
import com.google.android.gms.wearable.NodeApi.GetConnectedNodesResult;

import java.util.Collections;
import java.util.List;

public final class Wearable {

    public static final Api API = new Api("Wearable.API");

    public static final NodeApi NodeApi = new NodeApi() {
        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            final boolean connected = client.isConnected();
            final Status status = new Status(connected ? Status.SUCCESS : Status.API_NOT_CONNECTED);
            final List<Node> nodes = connected ? Watch.connectedNodes() : Collections.<Node>emptyList();
            return new PendingResult<GetConnectedNodesResult>(new GetConnectedNodesResult() {
                @Override
                public List<Node> getNodes() {
                    return nodes;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }
    };

    public static final MessageApi MessageApi = new MessageApi() {
        @Override
        public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId,
                String path, byte[] data) {
            final Status status;
            // The data bytes are dropped and only the path reaches Watch, whereas the real
            // MessageApi also delivers the payload.
            if (!client.isConnected()) {
                status = new Status(Status.API_NOT_CONNECTED);
            } else if (Watch.deliver(nodeId, path)) {
                status = new Status(Status.SUCCESS);
            } else {
                status = new Status(Status.TARGET_NODE_NOT_CONNECTED);
            }
            return new PendingResult<SendMessageResult>(new SendMessageResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }
    };

    private Wearable() {
    }
}
