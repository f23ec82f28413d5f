// Stand-in for Google Play services wearable: the one watch connected to this phone (node id
// "watch", nearby). It keeps every message the phone sends it, in order, for tests to read.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Watch {

    public static final String NODE_ID = "watch";

    private static final Node NODE = new Node(NODE_ID, true);
    private static final List<MessageEvent> received = new ArrayList<>();

    private Watch() {
    }

    /** The messages the watch got so far, oldest first. */
    public static List<MessageEvent> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * Waits up to timeoutMs until the watch got at least count messages (the phone sends from
     * its own threads), then returns them as received() does.
     */
    public static List<MessageEvent> awaitReceived(int count, long timeoutMs)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            long left = timeoutMs;
            while (received.size() < count && left > 0) {
                received.wait(left);
                left = end - System.currentTimeMillis();
            }
            return new ArrayList<>(received);
        }
    }

    /** Forgets the messages received so far. */
    public static void clear() {
        synchronized (received) {
            received.clear();
        }
    }

    static List<Node> connectedNodes() {
        return Collections.singletonList(NODE);
    }

    /** Keeps the message when it is addressed to this watch; returns whether it was. */
    static boolean deliver(String nodeId, String path) {
        if (!NODE_ID.equals(nodeId)) {
            return false;
        }
        synchronized (received) {
            received.add(new MessageEvent(path));
            received.notifyAll();
        }
        return true;
    }
}
