/*
 * Callbacks for call package details, split into a combined success, a tariff-plan-only delivery,
 * a server failure with message and status, and a raw Throwable for exceptions.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.ChargeDetail;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RecordResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TariffPlanDetails;

import java.util.List;

public interface CallPackageDetailsListener {

    /**
     * Delivers charge details, record responses and the tariff plan together in one call.
     */
    void getCallPackageDetailsSuccessResponse(List<ChargeDetail> chargeDetailsArrayList, List<RecordResponse> recordResponseList, TariffPlanDetails tariffPlan);

    void getCallPackageDetailsTariffPlanDetails(TariffPlanDetails tariffPlanDetails);

    void getCallPackageDetailsFailureResponse(String message, String status);

    void getCallPackageDetailsFailureException(Throwable t);
}
