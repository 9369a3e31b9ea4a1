// Stand-in for pjsua2's OnCallTransferRequestParam (no member is read by the app).
package org.pjsip.pjsua2;

public class OnCallTransferRequestParam {
}
