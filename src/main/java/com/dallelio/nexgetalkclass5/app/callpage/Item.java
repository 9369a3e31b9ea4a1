package com.dallelio.nexgetalkclass5.app.callpage;

/****************************************************************************************
 * item does the menu option show in options menu. text is name of the option and icon is the
 * icon of the option
 * *************************************************************************************/
public class Item {
    public final String text;

    public final int icon;

    /**
     * icon is unboxed into an int, so passing null throws NullPointerException.
     */
    public Item(String text, Integer icon) {
        this.text = text;
        this.icon = icon;
    }

    @Override
    public String toString() {
        // Returns only the option name, so anything that shows items through toString shows text.
        return text;
    }
}
