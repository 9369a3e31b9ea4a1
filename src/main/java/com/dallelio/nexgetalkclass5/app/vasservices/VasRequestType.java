/*
 * Lists three request kinds: View, Update and Delete.
 */
package com.dallelio.nexgetalkclass5.app.vasservices;

public enum VasRequestType {
    View,
    Update,
    Delete
}
