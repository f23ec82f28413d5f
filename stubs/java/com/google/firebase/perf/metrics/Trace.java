// Stand-in for Firebase Performance: a trace whose start and stop record nothing.
package com.google.firebase.perf.metrics;

public class Trace {

    public Trace(String name) {
    }

    public void start() {
    }

    public void stop() {
    }
}
