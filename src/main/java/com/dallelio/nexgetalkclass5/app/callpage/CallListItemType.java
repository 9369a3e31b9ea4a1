/*
 * Four constants naming the ways a call list row may be shown.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

public enum CallListItemType {
    showSingleCall, showMoreThanOneCall, showCallConferenceHeader, showCallConferenceWithCalleeDetails
}
