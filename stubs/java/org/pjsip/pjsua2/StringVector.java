// Stand-in for pjsua2's StringVector (a SWIG std::vector, a java.util list).
package org.pjsip.pjsua2;

public class StringVector extends java.util.ArrayList<String> {
}
