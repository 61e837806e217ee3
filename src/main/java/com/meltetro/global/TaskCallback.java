/*
 * Single no-argument callback that signals a task has finished.
 */
package com.meltetro.global;

public interface TaskCallback {
    void onDone();
}
