// Stand-in for Firebase Performance: the launcher activity's timing hooks; they record nothing.
package com.google.firebase.perf.metrics;

public class AppStartTrace {

    private AppStartTrace() {
    }

    public static void setLauncherActivityOnCreateTime(String activityName) {
    }

    public static void setLauncherActivityOnStartTime(String activityName) {
    }

    public static void setLauncherActivityOnResumeTime(String activityName) {
    }
}
