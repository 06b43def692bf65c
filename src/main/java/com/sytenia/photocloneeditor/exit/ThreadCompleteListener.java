/*
 * Callback pair for reporting completion of the main and exit threads.
 */
package com.sytenia.photocloneeditor.exit;

public interface ThreadCompleteListener
{
    void notifyOfMainThreadComplete();

    void notifyOfExitThreadComplete();
}
