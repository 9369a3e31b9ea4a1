/*
 * Holds one notification history row as six text fields with plain getters and setters. The
 * database reader fills them, and NotificationDetails adds the list's expanded flag on top.
 * Nothing here parses or checks the values, so a timestamp or id stays exactly the text that was
 * stored.
 */
package com.dallelio.nexgetalkclass5.app.pushnotifications;

/**
 * One row of the notification history table, as DatabaseHelper reads it. All values are text.
 */
public class NotificationRecords {
    private String id;
    private String message;
    private String timeStamp;
    private String title;
    private String notificationType;
    private String fileName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
