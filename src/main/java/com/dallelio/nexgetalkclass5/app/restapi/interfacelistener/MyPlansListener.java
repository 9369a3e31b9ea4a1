/*
 * Callbacks for a plans request: the record list on success, and a message plus status code for
 * both server failures and exceptions.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RecordResponse;

import java.util.ArrayList;

public interface MyPlansListener {

    void getMyPlansSuccessResponse(ArrayList<RecordResponse> listData);

    void getMyPlansFailureResponse(String message, int statusCode);

    void getMyPlansFailureException(String message, int statusCode);

}
