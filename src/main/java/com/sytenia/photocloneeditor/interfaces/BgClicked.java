/*
 * Callback a listener implements to receive the index of a click.
 */
package com.sytenia.photocloneeditor.interfaces;

public interface BgClicked {

    void OnBgClicked(int index);
}
