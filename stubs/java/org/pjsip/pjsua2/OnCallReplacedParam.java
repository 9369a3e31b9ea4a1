// Stand-in for pjsua2's OnCallReplacedParam (no member is read by the app).
package org.pjsip.pjsua2;

public class OnCallReplacedParam {
}
