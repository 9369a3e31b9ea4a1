/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

public interface DeleteTokenIdAppServer {
}
