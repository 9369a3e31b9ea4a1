package com.dallelio.nexgetalkclass5.app.pushnotifications;

/**
 * A notification as the notification list shows it: a history row, with whether its row is
 * expanded.
 */
public class NotificationDetails extends NotificationRecords {
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
