/*
 * Callback a listener implements to be given an int index on click.
 */
package com.sytenia.photocloneeditor.interfaces;

public interface BgClickedEcho {

    void OnBgClickedecho(int index);
}
