/*
 * Callbacks for an add-money request: success delivers a list of records together with one
 * currency details object, failure carries only a Boolean flag, and network failure carries a
 * message and an int.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyCurrencyDetailsResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyRecordResponse;

import java.util.List;

public interface AddMoneyListener {

    void addMoneySuccessfullResponse(List<AddMoneyRecordResponse> addMoneyRecordResponseList, AddMoneyCurrencyDetailsResponse moneyCurrencyDetailsResponsesList);

    void addMoneyFailureResponse(Boolean isFrom);

    void addMoneyNetworkFailureResponse(String ErrorMessage,int Message);
}
