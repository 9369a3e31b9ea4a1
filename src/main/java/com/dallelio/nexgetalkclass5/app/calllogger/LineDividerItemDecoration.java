package com.dallelio.nexgetalkclass5.app.calllogger;

import android.content.Context;
import android.graphics.Color;

import utility.SeparatorDecoration;

/**
 * The divider line between the rows of a vertical list: the project's SeparatorDecoration in light
 * grey, one dp thick. The callers' lists are all vertical, so the orientation is not needed, and
 * SeparatorDecoration keeps its own side insets.
 */
public class LineDividerItemDecoration extends SeparatorDecoration {

    public LineDividerItemDecoration(Context context, int orientation, int inset) {
        super(context, Color.LTGRAY, 1f);
    }
}
