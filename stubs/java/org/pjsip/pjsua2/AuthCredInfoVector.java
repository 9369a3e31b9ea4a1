// Stand-in for pjsua2's AuthCredInfoVector (a SWIG std::vector, a java.util list).
package org.pjsip.pjsua2;

public class AuthCredInfoVector extends java.util.ArrayList<AuthCredInfo> {
}
