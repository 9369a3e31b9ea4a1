// Stand-in for pjsua2's OnDtmfDigitParam.
package org.pjsip.pjsua2;

/**
 * Holds the received digit only.
 */
public class OnDtmfDigitParam {
    private final String digit;

    OnDtmfDigitParam(String digit) {
        this.digit = digit;
    }

    public String getDigit() {
        return digit;
    }
}
