/*
 * The adapters here call colorClick with a tag naming their list and the tapped row position.
 */
package com.sytenia.photocloneeditor.text;

public interface TextAdapterInterface {
    void colorClick(String type, int position);
}
