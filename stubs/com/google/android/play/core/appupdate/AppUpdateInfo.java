// Stand-in for Play Core: what the store says of an update (availability 1 is UPDATE_NOT_AVAILABLE,
// 2 UPDATE_AVAILABLE); no update type is allowed here.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
