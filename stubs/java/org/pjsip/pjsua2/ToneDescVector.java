// Stand-in for pjsua2's ToneDescVector (a SWIG std::vector, a java.util list).
package org.pjsip.pjsua2;

public class ToneDescVector extends java.util.ArrayList<ToneDesc> {
}
