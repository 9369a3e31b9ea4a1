/*
 * Defines two families of int codes: NE1–NE11 with values 1–11, and SE1–SE6 with values 1001–1006.
 */
package utility;

public class MessageCode {

    public static final int NE1 = 1;
    public static final int NE2 = 2;
    public static final int NE3 = 3;
    public static final int NE4 = 4;
    public static final int NE5 = 5;
    public static final int NE6 = 6;
    public static final int NE7 = 7;
    public static final int NE8 = 8;
    public static final int NE9 = 9;
    public static final int NE10 = 10;
    public static final int NE11 = 11;

    /**
     * The SE family starts at 1001, so an SE code is never equal to an NE code.
     */
    public static final int SE1 = 1001;
    public static final int SE2 = 1002;
    public static final int SE3 = 1003;
    public static final int SE4 = 1004;
    public static final int SE5 = 1005;
    public static final int SE6 = 1006;
}
