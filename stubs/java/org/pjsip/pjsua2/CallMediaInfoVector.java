// Stand-in for pjsua2's CallMediaInfoVector (a SWIG std::vector, a java.util list).
package org.pjsip.pjsua2;

public class CallMediaInfoVector extends java.util.ArrayList<CallMediaInfo> {
}
