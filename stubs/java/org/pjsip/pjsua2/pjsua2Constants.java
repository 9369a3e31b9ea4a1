// Stand-in for pjsua2's pjsua2Constants (only the constant the app uses).
package org.pjsip.pjsua2;

public interface pjsua2Constants {
    int INVALID_ID = -1;
}
