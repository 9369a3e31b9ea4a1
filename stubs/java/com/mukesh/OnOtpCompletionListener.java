// Stand-in for the OTP view library's completion listener (com.mukesh), which no reachable registry
// serves. Only what the app uses.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
