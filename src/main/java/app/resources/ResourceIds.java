/*
 * Holds a fixed table of named int constants followed by named int arrays, with no methods and no
 * state that changes after class initialization. The scalar fields are compile-time constants, so
 * javac copies each value into every class that reads it, and a changed value here reaches those
 * classes only once they are recompiled. The arrays are not constants: each initializer builds one
 * array when the class is first initialized, and every reader then shares that same object.
 * Nothing in the class links a scalar to an array, so an index taken from a scalar is checked
 * against an array's length only at run time.
 */
package app.resources;

/**
 * Declared final, so no subclass can add to or hide these fields; every member is public static,
 * so code reads them through the class name without creating an instance.
 */
public final class ResourceIds {
  /**
   * Part of a run that climbs by one per letter and carries on from lowercase into uppercase:
   * ID_z0 is 22, ID_A0 is 23, ID_B0 24, and so on up to ID_O0 at 37. ID_P0 then holds 39, so no
   * field of the run holds 38.
   */
  public static final int ID_A0 = 23;
  /**
   * ID_A3 at 8 and ID_B3 at 9 pick up where the lowercase run ends: ID_s3 is 0, each later letter
   * adds one up to ID_z3 at 7, so A3 and B3 take the next two values.
   */
  public static final int ID_A3 = 8;
  /**
   * The same carry-over holds for suffix 4: ID_w4 through ID_z4 hold 0 to 3, and ID_A4 through
   * ID_F4 continue with 4 to 9.
   */
  public static final int ID_A4 = 4;
  /**
   * ID_A5 to ID_D5 hold 22 to 25, following ID_z5 at 21 in a run that starts at ID_e5 = 0. The
   * value 22 is also held by ID_z0, so a number read back cannot show which of the two names
   * produced it.
   */
  public static final int ID_A5 = 22;
  /**
   * Longest run of the table: ID_a6 starts it at 5, ID_z6 reaches 30, ID_A6 carries on at 31 and
   * ID_V6 reaches 52. ID_W6 jumps to 55, leaving 53 and 54 unused, and after ID_Z6 at 58 the run
   * moves to suffix 7 with ID_a7 at 59 through ID_d7 at 62.
   */
  public static final int ID_A6 = 31;

  public static final int ID_B0 = 24;
  /**
   * ID_B1 and ID_C1 form a two-step run of 0 and 1; the same pair of values recurs for ID_P1 and
   * ID_Q1 and for several other groups, so equality with one of these fields does not single out
   * which name a value came from.
   */
  public static final int ID_B1 = 0;
  public static final int ID_B3 = 9;
  public static final int ID_B4 = 5;
  /**
   * ID_B5 holds 23, the same value as ID_A0 and ID_s6. Because these are compile-time constants, a
   * switch that used two of them as case labels would be rejected by javac as a duplicate label,
   * even though the names differ.
   */
  public static final int ID_B5 = 23;
  public static final int ID_B6 = 32;

  public static final int ID_C0 = 25;
  public static final int ID_C1 = 1;
  public static final int ID_C4 = 6;
  public static final int ID_C5 = 24;
  public static final int ID_C6 = 33;

  /**
   * ID_D through ID_J hold 0 to 6 with no suffix; the unsuffixed run restarts at ID_O = 0 and
   * reaches 11 at ID_Z, so ID_D and ID_O share 0, ID_E and ID_P share 1, and so on up to ID_J and
   * ID_U at 6.
   */
  public static final int ID_D = 0;
  public static final int ID_D0 = 26;
  public static final int ID_D4 = 7;
  public static final int ID_D5 = 25;
  public static final int ID_D6 = 34;

  public static final int ID_E = 1;
  public static final int ID_E0 = 27;
  public static final int ID_E3 = 0;
  public static final int ID_E4 = 8;
  public static final int ID_E6 = 35;

  public static final int ID_F = 2;
  public static final int ID_F0 = 28;
  public static final int ID_F3 = 1;
  public static final int ID_F4 = 9;
  /**
   * ID_F5 restarts the suffix-5 values at 0 and climbs by one through ID_P5 at 10. ID_Q5 then
   * holds 12 and ID_R5 holds 14, so 11 and 13 belong to no field of this run.
   */
  public static final int ID_F5 = 0;
  public static final int ID_F6 = 36;

  public static final int ID_G = 3;
  public static final int ID_G0 = 29;
  public static final int ID_G5 = 1;
  public static final int ID_G6 = 37;

  public static final int ID_H = 4;
  public static final int ID_H0 = 30;
  public static final int ID_H3 = 0;
  public static final int ID_H5 = 2;
  public static final int ID_H6 = 38;

  public static final int ID_I = 5;
  public static final int ID_I0 = 31;
  public static final int ID_I3 = 1;
  public static final int ID_I5 = 3;
  public static final int ID_I6 = 39;

  public static final int ID_J = 6;
  public static final int ID_J0 = 32;
  public static final int ID_J2 = 0;
  public static final int ID_J5 = 4;
  public static final int ID_J6 = 40;

  public static final int ID_K0 = 33;
  public static final int ID_K3 = 0;
  /**
   * ID_K4 through ID_R4 form a second suffix-4 run from 0 to 7, overlapping the values 4 to 7
   * already held by ID_A4 to ID_D4.
   */
  public static final int ID_K4 = 0;
  public static final int ID_K5 = 5;
  public static final int ID_K6 = 41;

  public static final int ID_L0 = 34;
  public static final int ID_L2 = 0;
  public static final int ID_L3 = 1;
  public static final int ID_L4 = 1;
  public static final int ID_L5 = 6;
  public static final int ID_L6 = 42;

  public static final int ID_M0 = 35;
  public static final int ID_M2 = 1;
  public static final int ID_M4 = 2;
  public static final int ID_M5 = 7;
  public static final int ID_M6 = 43;

  public static final int ID_N0 = 36;
  public static final int ID_N2 = 2;
  /**
   * ID_N3, ID_O3 and ID_P3 count 0, 1, 2, as do ID_R3, ID_S3 and ID_T3 after ID_Q has no suffix-3
   * field; ID_W3 then starts again at 0.
   */
  public static final int ID_N3 = 0;
  public static final int ID_N4 = 3;
  public static final int ID_N5 = 8;
  public static final int ID_N6 = 44;

  public static final int ID_O = 0;
  public static final int ID_O0 = 37;
  public static final int ID_O2 = 3;
  public static final int ID_O3 = 1;
  public static final int ID_O4 = 4;
  public static final int ID_O5 = 9;
  public static final int ID_O6 = 45;

  public static final int ID_P = 1;
  public static final int ID_P0 = 39;
  public static final int ID_P1 = 0;
  public static final int ID_P2 = 4;
  public static final int ID_P3 = 2;
  public static final int ID_P4 = 5;
  public static final int ID_P5 = 10;
  public static final int ID_P6 = 46;

  public static final int ID_Q = 2;
  public static final int ID_Q0 = 40;
  public static final int ID_Q1 = 1;
  public static final int ID_Q2 = 5;
  public static final int ID_Q4 = 6;
  public static final int ID_Q5 = 12;
  public static final int ID_Q6 = 47;

  public static final int ID_R = 3;
  public static final int ID_R0 = 41;
  public static final int ID_R2 = 6;
  public static final int ID_R3 = 0;
  public static final int ID_R4 = 7;
  public static final int ID_R5 = 14;
  public static final int ID_R6 = 48;

  public static final int ID_S = 4;
  public static final int ID_S1 = 0;
  public static final int ID_S2 = 7;
  public static final int ID_S3 = 1;
  public static final int ID_S6 = 49;

  public static final int ID_T = 5;
  /**
   * ID_T0 through ID_Z0 count 0 to 6 independently of the run that passes 22 at ID_z0, so ID_T0
   * shares 0 with ID_d0 and ID_Z0 shares 6 with ID_j0.
   */
  public static final int ID_T0 = 0;
  public static final int ID_T1 = 1;
  public static final int ID_T2 = 8;
  public static final int ID_T3 = 2;
  /**
   * ID_T5 and ID_V5 both hold 0, with no suffix-5 field for U between them; ID_W5 to ID_Z5 then
   * continue with 1 to 4 from ID_V5.
   */
  public static final int ID_T5 = 0;
  public static final int ID_T6 = 50;

  public static final int ID_U = 6;
  public static final int ID_U0 = 1;
  public static final int ID_U1 = 2;
  public static final int ID_U2 = 9;
  public static final int ID_U6 = 51;

  public static final int ID_V = 7;
  public static final int ID_V0 = 2;
  public static final int ID_V1 = 3;
  public static final int ID_V2 = 10;
  public static final int ID_V5 = 0;
  public static final int ID_V6 = 52;

  public static final int ID_W = 8;
  public static final int ID_W0 = 3;
  public static final int ID_W1 = 4;
  public static final int ID_W2 = 11;
  public static final int ID_W3 = 0;
  public static final int ID_W5 = 1;
  public static final int ID_W6 = 55;

  public static final int ID_X = 9;
  public static final int ID_X0 = 4;
  public static final int ID_X1 = 5;
  public static final int ID_X2 = 12;
  public static final int ID_X5 = 2;
  public static final int ID_X6 = 56;

  public static final int ID_Y = 10;
  public static final int ID_Y0 = 5;
  public static final int ID_Y1 = 6;
  public static final int ID_Y2 = 13;
  public static final int ID_Y5 = 3;
  public static final int ID_Y6 = 57;

  public static final int ID_Z = 11;
  public static final int ID_Z0 = 6;
  public static final int ID_Z1 = 7;
  public static final int ID_Z2 = 14;
  public static final int ID_Z5 = 4;
  public static final int ID_Z6 = 58;

  /**
   * ID_a2 to ID_e2 hold 8 to 12; ID_f2 then jumps to 15 and ID_g2 to 16, the same values as ID_a3
   * and ID_b3.
   */
  public static final int ID_a2 = 8;
  public static final int ID_a3 = 15;
  public static final int ID_a5 = 0;
  public static final int ID_a6 = 5;
  public static final int ID_a7 = 59;

  public static final int ID_b2 = 9;
  public static final int ID_b3 = 16;
  public static final int ID_b5 = 1;
  public static final int ID_b6 = 6;
  public static final int ID_b7 = 60;

  public static final int ID_c1 = 0;
  public static final int ID_c2 = 10;
  /**
   * ID_c3 at 19 and ID_d3 at 20 skip 17 and 18 after ID_b3 at 16.
   */
  public static final int ID_c3 = 19;
  public static final int ID_c5 = 2;
  public static final int ID_c6 = 7;
  public static final int ID_c7 = 61;

  /**
   * ID_d0 starts the suffix-0 run that adds one per letter up to ID_z0 at 22 and continues through
   * the uppercase fields from ID_A0 at 23.
   */
  public static final int ID_d0 = 0;
  public static final int ID_d1 = 1;
  public static final int ID_d2 = 11;
  public static final int ID_d3 = 20;
  public static final int ID_d6 = 8;
  public static final int ID_d7 = 62;

  public static final int ID_e0 = 1;
  public static final int ID_e2 = 12;
  public static final int ID_e5 = 0;
  public static final int ID_e6 = 9;

  public static final int ID_f0 = 2;
  public static final int ID_f1 = 0;
  public static final int ID_f2 = 15;
  public static final int ID_f3 = 0;
  public static final int ID_f5 = 1;
  public static final int ID_f6 = 10;
  /**
   * ID_f7 to ID_h7 restart suffix 7 at 0, so they overlap nothing in the 59 to 62 range used by
   * ID_a7 to ID_d7.
   */
  public static final int ID_f7 = 0;

  public static final int ID_g0 = 3;
  public static final int ID_g1 = 1;
  public static final int ID_g2 = 16;
  public static final int ID_g3 = 1;
  public static final int ID_g5 = 2;
  public static final int ID_g6 = 11;
  public static final int ID_g7 = 1;

  public static final int ID_h0 = 4;
  public static final int ID_h1 = 2;
  public static final int ID_h3 = 2;
  public static final int ID_h5 = 3;
  public static final int ID_h6 = 12;
  public static final int ID_h7 = 2;

  public static final int ID_i0 = 5;
  public static final int ID_i2 = 0;
  public static final int ID_i5 = 4;
  public static final int ID_i6 = 13;

  public static final int ID_j0 = 6;
  /**
   * ID_j1 starts the longest suffix-1 run, one per letter up to ID_z1 at 16; the shorter lowercase
   * runs ID_c1 to ID_d1 and ID_f1 to ID_h1 each restart at 0.
   */
  public static final int ID_j1 = 0;
  public static final int ID_j3 = 1;
  public static final int ID_j5 = 5;
  public static final int ID_j6 = 14;

  public static final int ID_k0 = 7;
  public static final int ID_k1 = 1;
  public static final int ID_k2 = 0;
  public static final int ID_k3 = 2;
  public static final int ID_k5 = 6;
  public static final int ID_k6 = 15;

  /**
   * Unsuffixed lowercase fields count ID_l to ID_s as 0 to 7, then restart with ID_v at 0 and ID_w
   * at 1.
   */
  public static final int ID_l = 0;
  public static final int ID_l0 = 8;
  public static final int ID_l1 = 2;
  public static final int ID_l2 = 1;
  public static final int ID_l3 = 3;
  public static final int ID_l5 = 7;
  public static final int ID_l6 = 16;

  public static final int ID_m = 1;
  public static final int ID_m0 = 9;
  public static final int ID_m1 = 3;
  /**
   * The suffix-3 run from ID_j3 at 1 steps by one to ID_m3 at 4; ID_n3 then holds 6, so 5 is
   * skipped, and ID_o3 to ID_q3 carry on from 7 to 9.
   */
  public static final int ID_m3 = 4;
  public static final int ID_m5 = 8;
  public static final int ID_m6 = 17;

  public static final int ID_n = 2;
  public static final int ID_n0 = 10;
  public static final int ID_n1 = 4;
  public static final int ID_n3 = 6;
  public static final int ID_n4 = 0;
  public static final int ID_n5 = 9;
  public static final int ID_n6 = 18;

  public static final int ID_o = 3;
  public static final int ID_o0 = 11;
  public static final int ID_o1 = 5;
  public static final int ID_o3 = 7;
  public static final int ID_o5 = 10;
  public static final int ID_o6 = 19;

  public static final int ID_p = 4;
  public static final int ID_p0 = 12;
  public static final int ID_p1 = 6;
  public static final int ID_p2 = 0;
  public static final int ID_p3 = 8;
  public static final int ID_p5 = 11;
  public static final int ID_p6 = 20;

  public static final int ID_q = 5;
  public static final int ID_q0 = 13;
  public static final int ID_q1 = 7;
  public static final int ID_q2 = 1;
  public static final int ID_q3 = 9;
  public static final int ID_q5 = 12;
  public static final int ID_q6 = 21;

  public static final int ID_r = 6;
  public static final int ID_r0 = 14;
  public static final int ID_r1 = 8;
  public static final int ID_r2 = 2;
  public static final int ID_r5 = 13;
  public static final int ID_r6 = 22;

  public static final int ID_s = 7;
  public static final int ID_s0 = 15;
  public static final int ID_s1 = 9;
  public static final int ID_s3 = 0;
  public static final int ID_s5 = 14;
  public static final int ID_s6 = 23;

  public static final int ID_t0 = 16;
  public static final int ID_t1 = 10;
  public static final int ID_t3 = 1;
  /**
   * ID_t4 and ID_n4 each stand alone at 0, while ID_w4 starts a run of four that ends at ID_z4
   * with 3.
   */
  public static final int ID_t4 = 0;
  public static final int ID_t5 = 15;
  public static final int ID_t6 = 24;

  public static final int ID_u0 = 17;
  public static final int ID_u1 = 11;
  public static final int ID_u3 = 2;
  public static final int ID_u5 = 16;
  public static final int ID_u6 = 25;

  public static final int ID_v = 0;
  public static final int ID_v0 = 18;
  public static final int ID_v1 = 12;
  public static final int ID_v3 = 3;
  public static final int ID_v5 = 17;
  public static final int ID_v6 = 26;

  public static final int ID_w = 1;
  public static final int ID_w0 = 19;
  public static final int ID_w1 = 13;
  public static final int ID_w3 = 4;
  public static final int ID_w4 = 0;
  public static final int ID_w5 = 18;
  public static final int ID_w6 = 27;

  public static final int ID_x0 = 20;
  public static final int ID_x1 = 14;
  public static final int ID_x3 = 5;
  public static final int ID_x4 = 1;
  public static final int ID_x5 = 19;
  public static final int ID_x6 = 28;

  public static final int ID_y0 = 21;
  public static final int ID_y1 = 15;
  public static final int ID_y3 = 6;
  public static final int ID_y4 = 2;
  public static final int ID_y5 = 20;
  public static final int ID_y6 = 29;

  public static final int ID_z0 = 22;
  public static final int ID_z1 = 16;
  public static final int ID_z3 = 7;
  public static final int ID_z4 = 3;
  public static final int ID_z5 = 21;
  public static final int ID_z6 = 30;

  /**
   * IDS_a holds 29 values in ascending order, so its valid indices are 0 to 28. Declaring it final
   * pins only the reference: every reader shares these same elements, and a value written into any
   * slot is what every later read of that slot returns. Several of its values also appear in IDS_e
   * and IDS_i7, but each initializer builds its own array.
   */
  public static final int[] IDS_a = { 2130903112, 2130903119, 2130903120, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903398, 2130903414, 2130903415, 2130903439, 2130903526, 2130903533, 2130903539, 2130903540, 2130903543, 2130903556, 2130903575, 2130903684, 2130903751, 2130903795, 2130903802, 2130903803, 2130903881, 2130903884, 2130903974, 2130903984 };

  /**
   * IDS_b has one element, so 0 is its only valid index; its value also opens IDS_K1 and IDS_D2.
   */
  public static final int[] IDS_b = { 16842931 };

  /**
   * IDS_c holds a single value that also opens IDS_b0 and appears inside IDS_F1, IDS_G1, IDS_I1
   * and IDS_j7.
   */
  public static final int[] IDS_c = { 16843071 };

  /**
   * IDS_d is empty: its length is 0, a loop over it runs no times, and reading index 0 throws
   * ArrayIndexOutOfBoundsException. It is still a distinct array object, not null.
   */
  public static final int[] IDS_d = {};

  /**
   * IDS_e shares 2130903112, 2130903119, 2130903526, 2130903884 and 2130903984 with IDS_a; only
   * 2130903292 is absent from IDS_a.
   */
  public static final int[] IDS_e = { 2130903112, 2130903119, 2130903292, 2130903526, 2130903884, 2130903984 };

  public static final int[] IDS_f = { 2130903458, 2130903563 };

  /**
   * IDS_g, like many arrays here, lists its values below 17000000 before those above 2130000000,
   * and each part is in ascending order, so the whole array ascends.
   */
  public static final int[] IDS_g = { 16842994, 2130903166, 2130903167, 2130903673, 2130903674, 2130903747, 2130903845, 2130903847 };

  /**
   * IDS_h and IDS_U4 hold the same six values in the same order, yet they are two separate
   * objects: IDS_h == IDS_U4 is false while java.util.Arrays.equals on them is true, and a write
   * into one leaves the other unchanged.
   */
  public static final int[] IDS_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

  /**
   * IDS_i ends with 16843161, the value that opens IDS_j and is the sole element of IDS_V4.
   */
  public static final int[] IDS_i = { 16842960, 16843161 };

  public static final int[] IDS_j = { 16843161, 16843849, 16843850, 16843851 };

  public static final int[] IDS_k = { 16842964, 16843919, 16844096, 2130903439, 2130903459, 2130903663, 2130903664, 2130903875 };

  /**
   * IDS_t steps from 2130903870 to 2130903872, passing over 2130903871, which IDS_C3 holds.
   */
  public static final int[] IDS_t = { 2130903869, 2130903870, 2130903872, 2130903873 };

  public static final int[] IDS_u = { 2130903661, 2130903662 };

  /**
   * IDS_x and IDS_y below each hold one smaller value followed by three larger ones, four elements
   * in all.
   */
  public static final int[] IDS_x = { 16843033, 2130903860, 2130903972, 2130903973 };

  public static final int[] IDS_y = { 16843074, 2130903968, 2130903969, 2130903970 };

  /**
   * IDS_z has seven values, all below 17000000, and its first value 16842804 also opens IDS_A,
   * IDS_c0, IDS_Q3, IDS_e7 and IDS_j7.
   */
  public static final int[] IDS_z = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

  /**
   * IDS_A holds 21 values: 2130903423 to 2130903426, then 2130903428 to 2130903431, passing over
   * 2130903427, which IDS_M1 holds. Its values 2130903508, 2130903516, 2130903924 and 2130903952
   * are also the last four elements of IDS_E5.
   */
  public static final int[] IDS_A = { 16842804, 2130903106, 2130903107, 2130903108, 2130903109, 2130903110, 2130903423, 2130903424, 2130903425, 2130903426, 2130903428, 2130903429, 2130903430, 2130903431, 2130903486, 2130903508, 2130903516, 2130903597, 2130903666, 2130903924, 2130903952 };

  /**
   * IDS_B has 125 elements, so indices run from 0 to 124; two values below 17000000 come first and
   * the rest ascend from 2130903054. 2130903067 is passed over between 2130903066 and 2130903068
   * and appears in IDS_Y3 instead.
   */
  public static final int[] IDS_B = { 16842839, 16842926, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903088, 2130903089, 2130903090, 2130903091, 2130903092, 2130903105, 2130903142, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903169, 2130903170, 2130903243, 2130903252, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903313, 2130903314, 2130903321, 2130903346, 2130903411, 2130903412, 2130903413, 2130903416, 2130903418, 2130903433, 2130903434, 2130903436, 2130903437, 2130903438, 2130903539, 2130903554, 2130903669, 2130903670, 2130903671, 2130903672, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903773, 2130903774, 2130903775, 2130903794, 2130903796, 2130903806, 2130903808, 2130903809, 2130903810, 2130903827, 2130903828, 2130903829, 2130903830, 2130903857, 2130903858, 2130903891, 2130903935, 2130903937, 2130903938, 2130903939, 2130903941, 2130903942, 2130903943, 2130903944, 2130903947, 2130903948, 2130903986, 2130903987, 2130903988, 2130903989, 2130904017, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030, 2130904031, 2130904032, 2130904033, 2130904034, 2130904035 };

  /**
   * IDS_C and IDS_K hold 7 and 9 values and have no element in common.
   */
  public static final int[] IDS_C = { 2130903113, 2130903123, 2130903125, 2130903541, 2130903717, 2130903755, 2130904016 };

  public static final int[] IDS_K = { 16843065, 2130903531, 2130903557, 2130903728, 2130903838, 2130903840, 2130903996, 2130903999, 2130904001 };

  /**
   * IDS_L has 11 values and ends with 2130903767, 2130903769 and 2130903770, the exact contents of
   * IDS_v2. IDS_L, IDS_M and IDS_N each contain 2130903121, and IDS_L and IDS_M both start with it
   * followed by 2130903439.
   */
  public static final int[] IDS_L = { 2130903121, 2130903439, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903534, 2130903767, 2130903769, 2130903770 };

  public static final int[] IDS_M = { 2130903121, 2130903439, 2130903567, 2130903570, 2130903572, 2130903573, 2130903576, 2130903588, 2130903589, 2130903590, 2130903596, 2130903724 };

  /**
   * IDS_N runs 2130903132 to 2130903136 and 2130903138 to 2130903140; the value between,
   * 2130903137, is the single element of IDS_s4. Its last two values are the pair that makes up
   * IDS_J3.
   */
  public static final int[] IDS_N = { 16843840, 2130903121, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903138, 2130903139, 2130903140, 2130903521, 2130903833, 2130903836 };

  public static final int[] IDS_a0 = { 2130903093 };

  /**
   * IDS_b0 has 13 values: it skips 2130903176, which IDS_C3 holds, and holds 2130903337, 338, 340,
   * 341 and 343, while IDS_G4 holds the full run 2130903337 to 2130903343.
   */
  public static final int[] IDS_b0 = { 16843071, 16843072, 2130903173, 2130903174, 2130903175, 2130903177, 2130903178, 2130903179, 2130903337, 2130903338, 2130903340, 2130903341, 2130903343 };

  /**
   * IDS_c0 holds 42 values, seven below 17000000 and 35 above, so its valid indices are 0 to 41.
   */
  public static final int[] IDS_c0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903246, 2130903247, 2130903250, 2130903251, 2130903253, 2130903254, 2130903255, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903263, 2130903268, 2130903269, 2130903270, 2130903272, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903450, 2130903532, 2130903544, 2130903548, 2130903817, 2130903833, 2130903836, 2130903842, 2130903949, 2130903953 };

  public static final int[] IDS_S0 = { 2130903245, 2130903264, 2130903265, 2130903266, 2130903831, 2130903848, 2130903849 };

  public static final int[] IDS_a1 = { 2130903558, 2130903560, 2130903562 };

  public static final int[] IDS_b1 = { 2130903281, 2130903284 };

  public static final int[] IDS_e1 = { 2130903282, 2130903709, 2130903832 };

  /**
   * IDS_i1 has 17 values; its run 2130903461 to 2130903467 has no gaps, and 2130903974 also
   * appears in IDS_a and IDS_i7.
   */
  public static final int[] IDS_i1 = { 2130903296, 2130903297, 2130903344, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903720, 2130903822, 2130903824, 2130903876, 2130903974, 2130903975, 2130903985 };

  public static final int[] IDS_A1 = { 2130903605, 2130903606 };

  public static final int[] IDS_D1 = { 16843173, 16843551, 2130903094 };

  public static final int[] IDS_E1 = { 16843015, 2130903164, 2130903171, 2130903172 };

  /**
   * IDS_F1's long run from 2130903607 to 2130903657 passes over 2130903649, a value that IDS_K1
   * holds, and 2130903501 is likewise absent between 2130903500 and 2130903502. IDS_G1 and IDS_I1
   * share both gaps.
   */
  public static final int[] IDS_F1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903097, 2130903127, 2130903128, 2130903129, 2130903242, 2130903326, 2130903327, 2130903422, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903741, 2130903742, 2130903781, 2130903788, 2130904005, 2130904007, 2130904018 };

  /**
   * IDS_G1 ends with 2130903657 and 2130903660; the two values between them, 2130903658 and
   * 2130903659, close IDS_K1.
   */
  public static final int[] IDS_G1 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903127, 2130903128, 2130903129, 2130903242, 2130903323, 2130903326, 2130903327, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903599, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903660 };

  public static final int[] IDS_H1 = { 2130903329, 2130903792 };

  /**
   * IDS_I1 equals IDS_F1 with 16843189, 16843190 and 2130903410 added in ascending place and
   * 2130904018 left out, so from 16843551 onward an index here is two more than in IDS_F1, and
   * three more from 2130903422 onward.
   */
  public static final int[] IDS_I1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903097, 2130903127, 2130903128, 2130903129, 2130903242, 2130903326, 2130903327, 2130903410, 2130903422, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903741, 2130903742, 2130903781, 2130903788, 2130904005, 2130904007 };

  public static final int[] IDS_J1 = { 2130903593, 2130903874 };

  /**
   * IDS_K1 holds 2130903602 to 2130903604, then 2130903649, 2130903658 and 2130903659, after a
   * first value shared with IDS_b.
   */
  public static final int[] IDS_K1 = { 16842931, 2130903602, 2130903603, 2130903604, 2130903649, 2130903658, 2130903659 };

  /**
   * IDS_L1 has nine values; 2130903398 is passed over between 2130903397 and 2130903399 and
   * appears in IDS_a.
   */
  public static final int[] IDS_L1 = { 2130903104, 2130903392, 2130903393, 2130903394, 2130903395, 2130903396, 2130903397, 2130903399, 2130903400 };

  public static final int[] IDS_M1 = { 2130903102, 2130903103, 2130903126, 2130903299, 2130903427, 2130903520, 2130903856, 2130903956 };

  public static final int[] IDS_N1 = { 2130903295, 2130903439, 2130903468, 2130903532, 2130903842, 2130903846 };

  public static final int[] IDS_O1 = { 2130903130, 2130903131 };

  /**
   * IDS_R1 has 17 values and carries the pair 2130903121, 2130903122 right after its first,
   * smaller value; the same pair also appears in IDS_K2, IDS_J4 and IDS_o7.
   */
  public static final int[] IDS_R1 = { 16842766, 2130903121, 2130903122, 2130903141, 2130903439, 2130903450, 2130903475, 2130903476, 2130903532, 2130903542, 2130903719, 2130903801, 2130903817, 2130903833, 2130903836, 2130903842, 2130904013 };

  /**
   * IDS_h2's single value is the first of the two in IDS_O1.
   */
  public static final int[] IDS_h2 = { 2130903130 };

  public static final int[] IDS_j2 = { 2130903584, 2130903667 };

  /**
   * IDS_m2 is six consecutive values, 2130903509 to 2130903514; IDS_n2 holds the neighbours
   * 2130903507 and 2130903515.
   */
  public static final int[] IDS_m2 = { 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514 };

  public static final int[] IDS_n2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903507, 2130903515, 2130903516, 2130903517, 2130904012 };

  public static final int[] IDS_o2 = { 16843017, 16843264, 2130903518 };

  public static final int[] IDS_s2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

  public static final int[] IDS_t2 = { 16843173, 16844052 };

  public static final int[] IDS_u2 = { 2130903096, 2130903158, 2130903345, 2130903389, 2130903765, 2130903818, 2130903819, 2130903820, 2130904020 };

  public static final int[] IDS_v2 = { 2130903767, 2130903769, 2130903770 };

  /**
   * IDS_w2 has 18 values and includes 16843552 and 16843553, which IDS_x2 and IDS_z2 lack; those
   * two contain every other value of IDS_w2.
   */
  public static final int[] IDS_w2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903391, 2130903519, 2130903741, 2130903743, 2130904005, 2130904007 };

  /**
   * IDS_x2 and IDS_z2 each hold 20 values and agree in their first 16; IDS_x2 ends 2130904022 to
   * 2130904025 and IDS_z2 ends 2130904021 to 2130904024, so any index from 16 to 19 gives values
   * one apart.
   */
  public static final int[] IDS_x2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903391, 2130903519, 2130903741, 2130903743, 2130904005, 2130904007, 2130904022, 2130904023, 2130904024, 2130904025 };

  public static final int[] IDS_y2 = { 2130903391, 2130903422, 2130903519, 2130903591, 2130903743, 2130903781, 2130903783, 2130903784, 2130903785, 2130903786, 2130903850, 2130904005 };

  public static final int[] IDS_z2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903391, 2130903519, 2130903741, 2130903743, 2130904005, 2130904007, 2130904021, 2130904022, 2130904023, 2130904024 };

  public static final int[] IDS_A2 = { 2130903519, 2130903743, 2130903744, 2130903745, 2130903757, 2130903759, 2130903760, 2130904009, 2130904010, 2130904011 };

  /**
   * IDS_B2's run from 2130903607 to 2130903657 passes over 2130903638, which IDS_l4 holds, as well
   * as 2130903649.
   */
  public static final int[] IDS_B2 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903127, 2130903128, 2130903129, 2130903242, 2130903326, 2130903327, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903718, 2130903722, 2130903727, 2130903731 };

  public static final int[] IDS_C2 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903415, 2130903417, 2130903723, 2130903841 };

  public static final int[] IDS_D2 = { 16842931, 16842996, 16842997, 16843137 };

  public static final int[] IDS_E2 = { 2130903555, 2130903559 };

  public static final int[] IDS_F2 = { 16843436, 16843437 };

  public static final int[] IDS_G2 = { 2130903114, 2130903115, 2130903116, 2130903117 };

  public static final int[] IDS_H2 = { 2130903686, 2130903687, 2130903688, 2130903689, 2130903690 };

  public static final int[] IDS_I2 = { 16843296 };

  /**
   * IDS_K2 holds 21 values, among them 2130903353, the one value passed over in IDS_v4's runs.
   */
  public static final int[] IDS_K2 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903121, 2130903122, 2130903353, 2130903439, 2130903543, 2130903545, 2130903546, 2130903547, 2130903549, 2130903550, 2130903817, 2130903833, 2130903836, 2130903877, 2130903878 };

  public static final int[] IDS_e3 = { 2130903244, 2130903831, 2130903849 };

  public static final int[] IDS_i3 = { 16843277, 2130903401, 2130903402, 2130903403, 2130903404, 2130903754, 2130903807, 2130904036, 2130904037, 2130904038 };

  public static final int[] IDS_r3 = { 16843191, 16843192, 16843193, 16843194, 2130903568, 2130903577, 2130903578, 2130903585, 2130903586, 2130903590 };

  public static final int[] IDS_C3 = { 16843237, 2130903176, 2130903246, 2130903248, 2130903249, 2130903250, 2130903817, 2130903833, 2130903836, 2130903871, 2130903877, 2130903878 };

  /**
   * IDS_D3 and IDS_G3 hold the same two values as separate objects, so they compare equal with
   * java.util.Arrays.equals but not with ==; the second value alone makes up IDS_Y4.
   */
  public static final int[] IDS_D3 = { 2130903171, 2130904014 };

  public static final int[] IDS_G3 = { 2130903171, 2130904014 };

  /**
   * IDS_J3's pair 2130903833, 2130903836 also appears, in that order, in IDS_N, IDS_c0, IDS_R1,
   * IDS_K2, IDS_C3, IDS_g4, IDS_G4 and IDS_U5.
   */
  public static final int[] IDS_J3 = { 2130903833, 2130903836 };

  /**
   * IDS_M3 and IDS_Q3 differ only in their first element; the values at indices 1 and 2 are the
   * same in both.
   */
  public static final int[] IDS_M3 = { 16843958, 16844159, 2130903666 };

  public static final int[] IDS_Q3 = { 16842804, 16844159, 2130903666 };

  public static final int[] IDS_U3 = { 2130903283, 2130903592 };

  public static final int[] IDS_V3 = { 2130903750 };

  public static final int[] IDS_X3 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

  /**
   * IDS_Y3 has 23 values, thirteen below 17000000 and ten above, so its last valid index is 22.
   */
  public static final int[] IDS_Y3 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903067, 2130903085, 2130903087, 2130903095, 2130903330, 2130903549, 2130903550, 2130903756, 2130903839, 2130903991 };

  public static final int[] IDS_Z3 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903800, 2130903879 };

  public static final int[] IDS_a4 = { 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737 };

  public static final int[] IDS_b4 = { 2130903097, 2130903422, 2130903740, 2130903742, 2130903781, 2130904005 };

  public static final int[] IDS_c4 = { 2130903758, 2130903761 };

  public static final int[] IDS_d4 = { 2130903100, 2130903390, 2130903599, 2130903738, 2130903741, 2130903843 };

  public static final int[] IDS_e4 = { 2130903405, 2130903600 };

  public static final int[] IDS_f4 = { 2130903921, 2130903922, 2130903923 };

  /**
   * IDS_g4 holds 23 values, three small ones first; 2130903572 and 2130903573 are among the values
   * it shares with IDS_M.
   */
  public static final int[] IDS_g4 = { 16842964, 16842973, 16843039, 2130903439, 2130903525, 2130903567, 2130903569, 2130903571, 2130903572, 2130903573, 2130903574, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903587, 2130903590, 2130903724, 2130903833, 2130903836 };

  public static final int[] IDS_h4 = { 2130903280, 2130903920 };

  public static final int[] IDS_i4 = { 2130903419, 2130903420, 2130903421, 2130903665, 2130903714, 2130903721, 2130903746, 2130903753, 2130903762, 2130903992, 2130903993, 2130903994 };

  public static final int[] IDS_j4 = { 16843126, 16843465, 2130903764 };

  public static final int[] IDS_k4 = { 2130903868 };

  public static final int[] IDS_l4 = { 16842972, 16843551, 2130903638, 2130903741, 2130904018 };

  public static final int[] IDS_m4 = { 2130903709 };

  public static final int[] IDS_o4 = { 2130903729, 2130904015 };

  public static final int[] IDS_p4 = { 2130903766, 2130903772 };

  public static final int[] IDS_q4 = { 16842948, 16842987, 16842993, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903601, 2130903816, 2130903855, 2130903861 };

  public static final int[] IDS_r4 = { 2130903564 };

  public static final int[] IDS_s4 = { 2130903137 };

  public static final int[] IDS_u4 = { 16842970, 16843039, 16843296, 16843364, 2130903285, 2130903322, 2130903406, 2130903522, 2130903551, 2130903598, 2130903804, 2130903805, 2130903825, 2130903826, 2130903880, 2130903888, 2130904019 };

  /**
   * IDS_v4 holds ten values in two runs of five, 2130903348 to 2130903352 and 2130903354 to
   * 2130903358.
   */
  public static final int[] IDS_v4 = { 2130903348, 2130903349, 2130903350, 2130903351, 2130903352, 2130903354, 2130903355, 2130903356, 2130903357, 2130903358 };

  public static final int[] IDS_G4 = { 2130903337, 2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903833, 2130903836, 2130903877, 2130903878 };

  /**
   * IDS_H4 holds 22 values; indices 0 to 4 carry the smaller ones and indices 5 to 21 the larger.
   */
  public static final int[] IDS_H4 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130903523, 2130903524, 2130903594, 2130903595, 2130903957, 2130903958, 2130903959, 2130903960, 2130903961, 2130903965, 2130903966, 2130903967, 2130903971, 2130903996, 2130903997, 2130903998, 2130904000 };

  public static final int[] IDS_I4 = { 2130903852, 2130903853, 2130903854 };

  public static final int[] IDS_J4 = { 16843039, 2130903086, 2130903098, 2130903118, 2130903121, 2130903122, 2130903439, 2130903715 };

  public static final int[] IDS_S4 = { 16842930, 16843126, 16843131, 16843362, 2130903795 };

  public static final int[] IDS_T4 = { 16842960, 2130903328 };

  public static final int[] IDS_U4 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

  public static final int[] IDS_V4 = { 16843161 };

  public static final int[] IDS_W4 = { 2130903407 };

  /**
   * IDS_X4 holds 14 values, three smaller ones first.
   */
  public static final int[] IDS_X4 = { 16843044, 16843045, 16843074, 2130903844, 2130903859, 2130903889, 2130903890, 2130903892, 2130903962, 2130903963, 2130903964, 2130903995, 2130904002, 2130904003 };

  public static final int[] IDS_Y4 = { 2130904014 };

  public static final int[] IDS_Z4 = { 16842754, 16842994, 16843087 };

  /**
   * IDS_d5 holds 26 values: the run 2130903893 to 2130903915 at indices 0 to 22, then 2130903917
   * to 2130903919 at indices 23 to 25, with 2130903916 left out.
   */
  public static final int[] IDS_d5 = { 2130903893, 2130903894, 2130903895, 2130903896, 2130903897, 2130903898, 2130903899, 2130903900, 2130903901, 2130903902, 2130903903, 2130903904, 2130903905, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914, 2130903915, 2130903917, 2130903918, 2130903919 };

  /**
   * IDS_E5 has 16 values: twelve below 17000000 at indices 0 to 11, and four above that also
   * appear in IDS_A.
   */
  public static final int[] IDS_E5 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903508, 2130903516, 2130903924, 2130903952 };

  public static final int[] IDS_S5 = { 2130903950 };

  /**
   * IDS_U5 starts with three values below 17000000, then a long ascending list that includes the
   * pair held by IDS_J3.
   */
  public static final int[] IDS_U5 = { 16842766, 16842906, 16843088, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903442, 2130903443, 2130903444, 2130903445, 2130903446, 2130903447, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903460, 2130903527, 2130903528, 2130903529, 2130903530, 2130903535, 2130903536, 2130903537, 2130903538, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903789, 2130903790, 2130903791, 2130903797, 2130903798, 2130903799, 2130903833, 2130903836, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903885, 2130903886, 2130903887 };

  public static final int[] IDS_e7 = { 16842804, 2130903448, 2130903449 };

  /**
   * IDS_i7 holds 30 values and shares 2130903331 to 2130903336, 2130903684, 2130903795, 2130903881
   * and 2130903974 with IDS_a.
   */
  public static final int[] IDS_i7 = { 16842927, 16843072, 2130903165, 2130903293, 2130903294, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903684, 2130903685, 2130903716, 2130903724, 2130903748, 2130903749, 2130903795, 2130903881, 2130903882, 2130903883, 2130903974, 2130903976, 2130903977, 2130903978, 2130903979, 2130903980, 2130903981, 2130903982, 2130903983 };

  public static final int[] IDS_j7 = { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903121 };

  /**
   * IDS_k7 is the smaller values of IDS_w2 minus 16843551: 16843552 to 16843560, then 16843770 and
   * 16843840, eleven in all.
   */
  public static final int[] IDS_k7 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840 };

  public static final int[] IDS_l7 = { 16842960, 2130903111, 2130903324, 2130903325, 2130903435, 2130903600, 2130903739, 2130903781, 2130903862, 2130904004, 2130904006 };

  public static final int[] IDS_m7 = { 2130903328, 2130903812, 2130903813, 2130903814, 2130903815 };

  public static final int[] IDS_n7 = { 16842752, 16842970, 2130903768, 2130903771, 2130903954 };

  /**
   * IDS_o7 is one smaller value followed by the pair 2130903121, 2130903122 that also sits in
   * IDS_R1, IDS_K2 and IDS_J4.
   */
  public static final int[] IDS_o7 = { 16842964, 2130903121, 2130903122 };

  /**
   * IDS_p7's one value, 16842948, also opens IDS_F1, IDS_G1, IDS_B2 and IDS_q4.
   */
  public static final int[] IDS_p7 = { 16842948 };

  /**
   * IDS_q7 closes the table with three values below 17000000, the last two consecutive; as with
   * every array here, its length, 3, is the bound an index must stay under.
   */
  public static final int[] IDS_q7 = { 16842960, 16842994, 16842995 };
}
