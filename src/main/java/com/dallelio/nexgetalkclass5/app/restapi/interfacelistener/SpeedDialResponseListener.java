/*
 * Callbacks for speed dial: the list of records on success, an error code string on failure, and a
 * bare network failure.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.SpeedDialRecordsResponse;

import java.util.List;

public interface SpeedDialResponseListener {

    void speedDialSuccessResponse(List<SpeedDialRecordsResponse> speedDialList);

    void speedDialFailureResponse(String ErrorCode);

    void speedDialNetworkFailure();
}
