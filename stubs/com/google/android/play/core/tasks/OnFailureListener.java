// Stand-in for Play Core (no app store is reached here): a task's failure callback.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
