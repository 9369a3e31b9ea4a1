// Stand-in for pjsua2's OnCallMediaStateParam (no member is read by the app).
package org.pjsip.pjsua2;

public class OnCallMediaStateParam {
}
