/*
 * Serializable holder for a single string, readable and writable only from this package.
 */
package com.sytenia.photocloneeditor.exit;

import java.io.Serializable;

class AdsNumbers implements Serializable
{
    private String numbersString;

    String getNumbersString()
    {
        return numbersString;
    }

    void setNumbersString(String numbersString)
    {
        this.numbersString = numbersString;
    }
}
