/*
 * Callback contract that hands a pattern identifier string to whoever implements it.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

public interface PatternIdListener {
    public void getPatternId(String patternId);
}
