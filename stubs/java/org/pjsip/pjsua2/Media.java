// Stand-in for pjsua2's Media (base of the conference-bridge ports).
package org.pjsip.pjsua2;

public class Media {
}
