// Stand-in for Play Core (no app store is reached here): a task's success callback.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
