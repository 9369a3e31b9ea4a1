/*
 * Tags each basic request so its reply reaches the matching parser.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.basicvasapi;

public enum VasBasicApiRequestType {
    GetAllService,
    EnableService,
    DisableService
}
