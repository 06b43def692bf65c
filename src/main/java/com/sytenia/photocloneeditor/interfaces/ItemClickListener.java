/*
 * Callback for a click, passing the clicked View and its position.
 */
package com.sytenia.photocloneeditor.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onClick(View v, int pos);
}
