/*
 * Callbacks for a payment gateway request: status, amount and remarks on success, and an int code
 * with a message for both failure kinds.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

public interface PaymentGatewayListener {

    void getPaymentGatewayUrlSuccessResponse(String paymentStatus, String amount, String remarks);

    void getPaymentGatewayUrlFailureResponse(int code, String message);

    void getPaymentGatewayUrlNetworkFailureException(int code, String message);
}
