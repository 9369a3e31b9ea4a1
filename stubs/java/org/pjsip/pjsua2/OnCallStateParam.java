// Stand-in for pjsua2's OnCallStateParam (no member is read by the app).
package org.pjsip.pjsua2;

public class OnCallStateParam {
}
