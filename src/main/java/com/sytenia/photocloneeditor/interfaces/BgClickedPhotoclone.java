/*
 * Callback interface passing the int index of a click to its implementer.
 */
package com.sytenia.photocloneeditor.interfaces;

public interface BgClickedPhotoclone {

    void OnBgClickedphotoclone(int index);
}
