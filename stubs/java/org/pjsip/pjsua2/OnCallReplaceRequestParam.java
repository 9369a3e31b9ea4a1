// Stand-in for pjsua2's OnCallReplaceRequestParam (no member is read by the app).
package org.pjsip.pjsua2;

public class OnCallReplaceRequestParam {
}
