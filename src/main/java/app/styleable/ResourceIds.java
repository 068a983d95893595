/*
 * Holds two kinds of fixed data: int arrays of ids, each written in ascending order, and int
 * constants that are positions into those arrays. Every field is a blank final that gets its
 * single value in the static block, which Java runs once when the class is first initialized. The
 * class initialization lock then makes those values visible to any thread that uses the class.
 * There are no methods, so a reader takes an array, indexes it with a position constant and gets
 * an id. Nothing here ties a constant to its array, so that pairing is made only where the fields
 * are read.
 */
package app.styleable;

// Styleable attribute id arrays and the index constants into them.
public final class ResourceIds {
    /**
     * Each ID_ field is a position inside one of the IDS_ arrays below, not an id itself. Because
     * these are blank finals set in the static block rather than by initializers, Java does not
     * treat them as constant expressions. Other classes read their values when this class is
     * loaded instead of copying them in at compile time, and none of them can be used as a switch
     * case label.
     */
    public static final int ID_A0;

    /**
     * Set to 2 below. ID_y1 = 0 and ID_z1 = 1 come first, then ID_A1 through ID_U1 rise by one to
     * 22. These twenty-three names cover positions 0 to 22 without a gap, so any array that all of
     * them index needs at least 23 entries.
     */
    public static final int ID_A1;

    /**
     * Set to 12. ID_o2 = 0 through ID_A2 = 12 is one unbroken run of thirteen names. ID_l2 = 0 and
     * ID_m2 = 1 stand apart from it, because the count starts over at ID_o2.
     */
    public static final int ID_A2;

    /**
     * Set to 15. ID_l3 = 0 through ID_B3 = 16 is a run of seventeen names for seventeen
     * consecutive positions. ID_S3 to ID_Z3 form a separate run from 0 to 7, and ID_F3, ID_G3 and
     * ID_H3 another from 0 to 2.
     */
    public static final int ID_A3;

    /**
     * Set to 1. ID_z5 = 0 and ID_A5 through ID_G5 give eight names for positions 0 to 7. ID_l5 = 0
     * through ID_u5 = 9 and ID_R5 = 0 through ID_Z5 = 8 are further runs that also start at 0.
     */
    public static final int ID_A5;

    /**
     * Set to 8. From ID_s6 = 0 the values rise by one to ID_C6 = 10, then ID_D6 is 12 and ID_E6 is
     * 14, so positions 11 and 13 carry no name in this run.
     */
    public static final int ID_A6;

    public static final int ID_A7;

    /**
     * Set to 9. The count from ID_s0 = 0 runs through ID_A0 = 8 and ID_P0 = 23 and carries on into
     * ID_Q0 = 24. ID_B0 and ID_Q0 are therefore fifteen positions apart in one unbroken sequence,
     * even though their assignments sit far apart in the static block.
     */
    public static final int ID_B0;

    public static final int ID_B1;

    public static final int ID_B2;

    public static final int ID_B3;

    public static final int ID_B4;

    public static final int ID_B5;

    public static final int ID_B6;

    public static final int ID_B7;

    public static final int ID_C0;

    public static final int ID_C1;

    public static final int ID_C2;

    public static final int ID_C3;

    public static final int ID_C4;

    public static final int ID_C5;

    public static final int ID_C6;

    public static final int ID_C7;

    public static final int ID_D0;

    public static final int ID_D1;

    public static final int ID_D3;

    public static final int ID_D5;

    public static final int ID_D6;

    public static final int ID_D7;

    public static final int ID_E;

    public static final int ID_E0;

    public static final int ID_E1;

    public static final int ID_E2;

    public static final int ID_E4;

    public static final int ID_E5;

    public static final int ID_E6;

    public static final int ID_E7;

    public static final int ID_F;

    public static final int ID_F0;

    public static final int ID_F1;

    public static final int ID_F3;

    public static final int ID_F4;

    public static final int ID_F5;

    public static final int ID_F7;

    public static final int ID_G;

    public static final int ID_G0;

    public static final int ID_G1;

    public static final int ID_G2;

    public static final int ID_G3;

    public static final int ID_G4;

    public static final int ID_G5;

    public static final int ID_G6;

    public static final int ID_G7;

    public static final int ID_H;

    public static final int ID_H0;

    public static final int ID_H1;

    public static final int ID_H2;

    public static final int ID_H3;

    public static final int ID_H4;

    public static final int ID_H7;

    public static final int ID_I;

    public static final int ID_I0;

    public static final int ID_I1;

    public static final int ID_I4;

    public static final int ID_I6;

    public static final int ID_I7;

    public static final int ID_J;

    public static final int ID_J0;

    public static final int ID_J1;

    public static final int ID_J3;

    public static final int ID_J6;

    public static final int ID_J7;

    public static final int ID_K;

    public static final int ID_K0;

    public static final int ID_K1;

    public static final int ID_K3;

    public static final int ID_K6;

    public static final int ID_K7;

    public static final int ID_L;

    public static final int ID_L0;

    public static final int ID_L1;

    public static final int ID_L2;

    public static final int ID_L3;

    public static final int ID_L6;

    public static final int ID_L7;

    public static final int ID_M;

    public static final int ID_M0;

    public static final int ID_M1;

    public static final int ID_M2;

    public static final int ID_M3;

    public static final int ID_M6;

    public static final int ID_M7;

    public static final int ID_N;

    public static final int ID_N0;

    public static final int ID_N1;

    public static final int ID_N2;

    public static final int ID_N3;

    public static final int ID_N6;

    public static final int ID_N7;

    public static final int ID_O;

    public static final int ID_O0;

    public static final int ID_O1;

    public static final int ID_O3;

    public static final int ID_O5;

    public static final int ID_O6;

    public static final int ID_O7;

    public static final int ID_P;

    public static final int ID_P0;

    public static final int ID_P1;

    public static final int ID_P3;

    public static final int ID_P6;

    public static final int ID_P7;

    public static final int ID_Q0;

    public static final int ID_Q1;

    /**
     * Set to 9, the end of a run that begins at ID_J3 = 1 and passes ID_M3 = 4 before ID_N3 = 6,
     * so position 5 has no name in it.
     */
    public static final int ID_Q3;

    /**
     * Set to 8. ID_I6 = 0 through ID_P6 = 7 continue into ID_Q6 through ID_Z6 = 17, which gives
     * eighteen names for positions 0 to 17. ID_G6 is 0 as well, outside that run.
     */
    public static final int ID_Q6;

    public static final int ID_Q7;

    public static final int ID_R0;

    public static final int ID_R1;

    public static final int ID_R5;

    public static final int ID_R6;

    public static final int ID_R7;

    public static final int ID_S0;

    public static final int ID_S1;

    public static final int ID_S3;

    public static final int ID_S5;

    public static final int ID_S6;

    public static final int ID_S7;

    public static final int ID_T0;

    public static final int ID_T1;

    public static final int ID_T3;

    public static final int ID_T5;

    public static final int ID_T6;

    public static final int ID_T7;

    /**
     * Set to 0. ID_U through ID_Z take 0 to 5 and ID_l through ID_s take 0 to 7. ID_v, ID_w and
     * ID_x start over at 0, 1 and 2, so the single-letter names form several separate counts, not
     * one.
     */
    public static final int ID_U;

    public static final int ID_U0;

    public static final int ID_U1;

    public static final int ID_U3;

    public static final int ID_U5;

    public static final int ID_U6;

    public static final int ID_U7;

    public static final int ID_V;

    public static final int ID_V0;

    public static final int ID_V3;

    public static final int ID_V5;

    public static final int ID_V6;

    public static final int ID_W;

    public static final int ID_W0;

    public static final int ID_W1;

    public static final int ID_W3;

    public static final int ID_W5;

    public static final int ID_W6;

    /**
     * Set to 0, with ID_X7 = 1 and ID_Y7 = 2 after it. These three sit far below the run from
     * ID_a7 = 18 to ID_U7 = 66, so the 7 at the end of a name says nothing about how large its
     * position is.
     */
    public static final int ID_W7;

    public static final int ID_X;

    public static final int ID_X0;

    public static final int ID_X1;

    public static final int ID_X3;

    public static final int ID_X5;

    public static final int ID_X6;

    public static final int ID_X7;

    public static final int ID_Y;

    public static final int ID_Y0;

    public static final int ID_Y3;

    public static final int ID_Y5;

    public static final int ID_Y6;

    public static final int ID_Y7;

    public static final int ID_Z;

    public static final int ID_Z0;

    public static final int ID_Z3;

    public static final int ID_Z5;

    public static final int ID_Z6;

    /**
     * Set to 6. The run ID_a0 = 6 to ID_o0 = 20 overlaps in value with the run from ID_s0 = 0. As
     * a result ID_a0 and ID_y0 are both 6, and ID_c0 and ID_A0 are both 8.
     */
    public static final int ID_a0;

    public static final int ID_a1;

    /**
     * Set to 8, and ID_b4 to 9. Every other constant ending in 4 lies between 0 and 4, so an array
     * indexed by ID_b4 needs at least ten entries. An array used only with those others can have
     * as few as five.
     */
    public static final int ID_a4;

    public static final int ID_a6;

    public static final int ID_a7;

    public static final int ID_b0;

    public static final int ID_b1;

    public static final int ID_b4;

    public static final int ID_b6;

    public static final int ID_b7;

    public static final int ID_c0;

    public static final int ID_c1;

    public static final int ID_c5;

    public static final int ID_c6;

    public static final int ID_c7;

    public static final int ID_d0;

    public static final int ID_d1;

    public static final int ID_d6;

    public static final int ID_d7;

    public static final int ID_e0;

    public static final int ID_e1;

    public static final int ID_e4;

    public static final int ID_e6;

    public static final int ID_e7;

    public static final int ID_f0;

    public static final int ID_f1;

    public static final int ID_f4;

    public static final int ID_f6;

    public static final int ID_f7;

    public static final int ID_g0;

    public static final int ID_g1;

    public static final int ID_g4;

    public static final int ID_g6;

    public static final int ID_g7;

    public static final int ID_h0;

    public static final int ID_h3;

    public static final int ID_h6;

    public static final int ID_h7;

    public static final int ID_i0;

    public static final int ID_i1;

    public static final int ID_i3;

    public static final int ID_i4;

    public static final int ID_i5;

    public static final int ID_i6;

    public static final int ID_i7;

    public static final int ID_j0;

    public static final int ID_j1;

    public static final int ID_j3;

    public static final int ID_j4;

    public static final int ID_j6;

    public static final int ID_j7;

    public static final int ID_k0;

    public static final int ID_k1;

    public static final int ID_k4;

    public static final int ID_k6;

    public static final int ID_k7;

    public static final int ID_l;

    public static final int ID_l0;

    public static final int ID_l1;

    public static final int ID_l2;

    public static final int ID_l3;

    /**
     * Set to 3, the last of ID_i4 = 0, ID_j4 = 1, ID_k4 = 2 and ID_l4. ID_n4 and ID_o4, and then
     * ID_q4 and ID_r4, restart at 0 and 1 right after it in name order.
     */
    public static final int ID_l4;

    public static final int ID_l5;

    public static final int ID_l6;

    public static final int ID_l7;

    public static final int ID_m;

    public static final int ID_m0;

    public static final int ID_m1;

    public static final int ID_m2;

    public static final int ID_m3;

    public static final int ID_m5;

    public static final int ID_m6;

    public static final int ID_m7;

    public static final int ID_n;

    public static final int ID_n0;

    public static final int ID_n1;

    public static final int ID_n3;

    public static final int ID_n4;

    public static final int ID_n5;

    public static final int ID_n6;

    public static final int ID_n7;

    public static final int ID_o;

    public static final int ID_o0;

    public static final int ID_o1;

    public static final int ID_o2;

    public static final int ID_o3;

    public static final int ID_o4;

    public static final int ID_o5;

    public static final int ID_o6;

    public static final int ID_o7;

    public static final int ID_p;

    public static final int ID_p2;

    public static final int ID_p3;

    public static final int ID_p5;

    public static final int ID_p6;

    public static final int ID_p7;

    public static final int ID_q;

    public static final int ID_q2;

    public static final int ID_q3;

    public static final int ID_q4;

    public static final int ID_q5;

    public static final int ID_q6;

    public static final int ID_q7;

    public static final int ID_r;

    public static final int ID_r1;

    public static final int ID_r2;

    public static final int ID_r3;

    public static final int ID_r4;

    public static final int ID_r5;

    public static final int ID_r7;

    public static final int ID_s;

    public static final int ID_s0;

    public static final int ID_s1;

    public static final int ID_s2;

    public static final int ID_s3;

    public static final int ID_s5;

    public static final int ID_s6;

    public static final int ID_s7;

    public static final int ID_t0;

    public static final int ID_t2;

    public static final int ID_t3;

    public static final int ID_t4;

    public static final int ID_t5;

    public static final int ID_t6;

    public static final int ID_t7;

    public static final int ID_u0;

    public static final int ID_u1;

    public static final int ID_u2;

    public static final int ID_u3;

    public static final int ID_u4;

    public static final int ID_u5;

    public static final int ID_u6;

    public static final int ID_u7;

    public static final int ID_v;

    public static final int ID_v0;

    public static final int ID_v1;

    public static final int ID_v2;

    public static final int ID_v3;

    public static final int ID_v4;

    public static final int ID_v6;

    public static final int ID_v7;

    public static final int ID_w;

    public static final int ID_w0;

    public static final int ID_w1;

    public static final int ID_w2;

    public static final int ID_w3;

    public static final int ID_w6;

    public static final int ID_w7;

    public static final int ID_x;

    public static final int ID_x0;

    public static final int ID_x2;

    public static final int ID_x3;

    public static final int ID_x4;

    public static final int ID_x6;

    public static final int ID_x7;

    public static final int ID_y0;

    public static final int ID_y1;

    public static final int ID_y2;

    public static final int ID_y3;

    public static final int ID_y4;

    public static final int ID_y6;

    public static final int ID_y7;

    public static final int ID_z0;

    public static final int ID_z1;

    public static final int ID_z2;

    public static final int ID_z3;

    public static final int ID_z4;

    public static final int ID_z5;

    public static final int ID_z6;

    /**
     * Set to 43. ID_z7 and ID_A7 = 44 are neighbours in value, so the run from ID_a7 = 18 crosses
     * from lower- to upper-case names without a break. Inserting an entry at or before position 43
     * of the array this run indexes means raising ID_z7 and each later position counted in that
     * array.
     */
    public static final int ID_z7;

    /**
     * Every IDS_ array is kept in ascending order, smaller ids first, and the ID_ positions are
     * counted from the start of whichever array they are used with. Adding, removing or reordering
     * one entry moves every entry after it. Each position constant past that point must move with
     * it, or it will name the neighbouring entry instead.
     */
    public static final int[] IDS_A;

    /**
     * Holds 22 entries, positions 0 to 21. Constants above 21, such as ID_U1 = 22 or ID_Q7 = 62,
     * fall outside it and throw ArrayIndexOutOfBoundsException if used to index it.
     */
    public static final int[] IDS_B;

    /**
     * Holds 127 entries, positions 0 to 126. The largest value any ID_ constant takes is 66, so
     * every constant lies inside its range. That does not hold for most of the smaller arrays.
     */
    public static final int[] IDS_C;

    public static final int[] IDS_D;

    public static final int[] IDS_E3;

    public static final int[] IDS_F2;

    public static final int[] IDS_F6;

    public static final int[] IDS_H5;

    public static final int[] IDS_H6;

    public static final int[] IDS_I2;

    public static final int[] IDS_I3;

    public static final int[] IDS_J2;

    public static final int[] IDS_J4;

    public static final int[] IDS_J5;

    public static final int[] IDS_K2;

    public static final int[] IDS_K4;

    public static final int[] IDS_K5;

    public static final int[] IDS_L4;

    public static final int[] IDS_M4;

    public static final int[] IDS_M5;

    public static final int[] IDS_N4;

    public static final int[] IDS_N5;

    public static final int[] IDS_O2;

    public static final int[] IDS_O4;

    public static final int[] IDS_P2;

    public static final int[] IDS_P4;

    public static final int[] IDS_P5;

    public static final int[] IDS_Q2;

    public static final int[] IDS_Q4;

    public static final int[] IDS_Q5;

    public static final int[] IDS_R2;

    public static final int[] IDS_R3;

    public static final int[] IDS_R4;

    public static final int[] IDS_S2;

    public static final int[] IDS_S4;

    public static final int[] IDS_T2;

    public static final int[] IDS_T4;

    public static final int[] IDS_U2;

    public static final int[] IDS_U4;

    public static final int[] IDS_V1;

    public static final int[] IDS_V2;

    public static final int[] IDS_V4;

    public static final int[] IDS_V7;

    public static final int[] IDS_W2;

    public static final int[] IDS_W4;

    public static final int[] IDS_X2;

    public static final int[] IDS_X4;

    public static final int[] IDS_Y1;

    public static final int[] IDS_Y2;

    public static final int[] IDS_Y4;

    public static final int[] IDS_Z1;

    public static final int[] IDS_Z2;

    public static final int[] IDS_Z4;

    public static final int[] IDS_Z7;

    public static final int[] IDS_a3;

    public static final int[] IDS_a5;

    public static final int[] IDS_a8;

    public static final int[] IDS_b2;

    public static final int[] IDS_b3;

    public static final int[] IDS_b5;

    public static final int[] IDS_b8;

    public static final int[] IDS_c2;

    public static final int[] IDS_c3;

    public static final int[] IDS_c4;

    public static final int[] IDS_c8;

    public static final int[] IDS_d2;

    public static final int[] IDS_d3;

    public static final int[] IDS_d4;

    public static final int[] IDS_d5;

    public static final int[] IDS_d8;

    public static final int[] IDS_e2;

    public static final int[] IDS_e3;

    public static final int[] IDS_e5;

    public static final int[] IDS_e8;

    public static final int[] IDS_f2;

    public static final int[] IDS_f3;

    public static final int[] IDS_f5;

    public static final int[] IDS_f8;

    public static final int[] IDS_g2;

    public static final int[] IDS_g3;

    public static final int[] IDS_g5;

    public static final int[] IDS_g8;

    public static final int[] IDS_h1;

    public static final int[] IDS_h2;

    public static final int[] IDS_h4;

    public static final int[] IDS_h5;

    public static final int[] IDS_h8;

    public static final int[] IDS_i2;

    public static final int[] IDS_j2;

    public static final int[] IDS_j5;

    public static final int[] IDS_k2;

    public static final int[] IDS_k3;

    public static final int[] IDS_k5;

    public static final int[] IDS_n2;

    public static final int[] IDS_p0;

    public static final int[] IDS_p1;

    public static final int[] IDS_p4;

    public static final int[] IDS_q0;

    public static final int[] IDS_q1;

    public static final int[] IDS_r0;

    public static final int[] IDS_r6;

    public static final int[] IDS_s4;

    public static final int[] IDS_t1;

    /**
     * IDS_s4 and IDS_w4 differ only at position 0, where one has 16843958 and the other 16842804.
     * Positions 1 and 2 hold 16844159 and 2130903809 in both, so those two positions read the same
     * id from either array.
     */
    public static final int[] IDS_w4;

    public static final int[] IDS_x1;

    public static final int[] IDS_x5;

    public static final int[] IDS_y5;

    public static final int[] IDS_z;

    public static final int[] IDS_a;

    public static final int[] IDS_b;

    public static final int[] IDS_c;

    public static final int[] IDS_d;

    public static final int[] IDS_e;

    public static final int[] IDS_f;

    public static final int[] IDS_g;

    public static final int[] IDS_h;

    public static final int[] IDS_i;

    public static final int[] IDS_j;

    public static final int[] IDS_k;

    public static final int[] IDS_t;

    public static final int[] IDS_u;

    public static final int[] IDS_y;

    public static final int[] IDS_Q;

    public static final int[] IDS_R;

    public static final int[] IDS_S;

    public static final int[] IDS_T;

    public static final int[] IDS_a2;

    public static final int[] IDS_D2;

    public static final int[] IDS_m4;

    public static final int[] IDS_A4;

    public static final int[] IDS_D4;

    public static final int[] IDS_v5;

    public static final int[] IDS_w5;

    public static final int[] IDS_I5;

    public static final int[] IDS_L5;

    static {
        // ID_E through ID_P take the twelve consecutive positions 0 to 11, so an array used with
        // all of them needs at least 12 entries.
        ID_E = 0;
        ID_F = 1;
        ID_G = 2;
        ID_H = 3;
        ID_I = 4;
        ID_J = 5;
        ID_K = 6;
        ID_L = 7;
        ID_M = 8;
        ID_N = 9;
        ID_O = 10;
        ID_P = 11;
        // ID_Q0, ID_R0 and the names after them count up by one (24, 25, 26 and on to ID_Z0 = 33),
        // with other series interleaved between them. Adding a position to one run does not
        // renumber the others.
        ID_Q0 = 24;
        // The assignments are not sorted by value. ID_Q0 = 24 is followed by ID_Q1 = 18 and ID_Q3
        // = 9, which belong to different runs. To find a constant's neighbours in its run, look
        // for the value one lower or higher, not the next line.
        ID_Q1 = 18;
        ID_Q3 = 9;
        ID_Q6 = 8;
        // ID_Q7 through ID_U7 run from 62 to 66. A position of 66 needs an array of at least 67
        // entries. IDS_H6 holds exactly 67, so removing one entry from an array of that size
        // leaves the top position out of range.
        ID_Q7 = 62;
        ID_R0 = 25;
        ID_R1 = 19;
        ID_R5 = 0;
        ID_R6 = 9;
        ID_R7 = 63;
        ID_S0 = 26;
        ID_S1 = 20;
        ID_S3 = 0;
        ID_S5 = 1;
        ID_S6 = 10;
        ID_S7 = 64;
        ID_T0 = 27;
        ID_T1 = 21;
        ID_T3 = 1;
        ID_T5 = 2;
        ID_T6 = 11;
        ID_T7 = 65;
        // Many constants share a value: ID_R5, ID_S3, ID_U, ID_l and others are all 0. They are
        // positions in different arrays, so equal values do not mean the same attribute. A change
        // to one array must not be copied into constants that belong to another.
        ID_U = 0;
        ID_U0 = 28;
        ID_U1 = 22;
        ID_U3 = 2;
        ID_U5 = 3;
        ID_U6 = 12;
        ID_U7 = 66;
        ID_V = 1;
        ID_V0 = 29;
        ID_V3 = 3;
        ID_V5 = 4;
        ID_V6 = 13;
        ID_W = 2;
        ID_W0 = 30;
        ID_W1 = 0;
        ID_W3 = 4;
        ID_W5 = 5;
        ID_W6 = 14;
        ID_W7 = 0;
        ID_X = 3;
        ID_X0 = 31;
        ID_X1 = 1;
        ID_X3 = 5;
        ID_X5 = 6;
        ID_X6 = 15;
        ID_X7 = 1;
        ID_Y = 4;
        ID_Y0 = 32;
        ID_Y3 = 6;
        ID_Y5 = 7;
        ID_Y6 = 16;
        ID_Y7 = 2;
        ID_Z = 5;
        ID_Z0 = 33;
        ID_Z3 = 7;
        ID_Z5 = 8;
        ID_Z6 = 17;
        ID_a0 = 6;
        ID_a1 = 34;
        ID_a4 = 8;
        ID_a6 = 9;
        ID_a7 = 18;
        ID_b0 = 7;
        ID_b1 = 35;
        ID_b4 = 9;
        ID_b6 = 10;
        ID_b7 = 19;
        ID_c0 = 8;
        ID_c1 = 36;
        ID_c5 = 0;
        ID_c6 = 11;
        ID_c7 = 20;
        ID_d0 = 9;
        ID_d1 = 37;
        ID_d6 = 12;
        ID_d7 = 21;
        ID_e0 = 10;
        // ID_d1 is 37 and ID_e1 is 39, so position 38 has no constant here. The same happens at 57
        // and 58 before ID_N7 = 59. The constants therefore cannot be renumbered by counting
        // names; each value has to be checked against its own array.
        ID_e1 = 39;
        ID_e4 = 0;
        ID_e6 = 13;
        ID_e7 = 22;
        ID_f0 = 11;
        ID_f1 = 40;
        ID_f4 = 1;
        ID_f6 = 14;
        ID_f7 = 23;
        ID_g0 = 12;
        ID_g1 = 41;
        ID_g4 = 2;
        ID_g6 = 15;
        ID_g7 = 24;
        ID_h0 = 13;
        ID_h3 = 0;
        ID_h6 = 16;
        ID_h7 = 25;
        ID_i0 = 14;
        // ID_i1 to ID_o1 take 0 to 6, while ID_a1 to ID_d1 hold 34 to 37 and ID_e1 to ID_g1 hold
        // 39 to 41. Other names ending in 1 form further counts from 0, such as ID_r1 and ID_s1,
        // and ID_u1 to ID_w1.
        ID_i1 = 0;
        ID_i3 = 1;
        ID_i4 = 0;
        ID_i5 = 0;
        ID_i6 = 17;
        ID_i7 = 26;
        ID_j0 = 15;
        ID_j1 = 1;
        ID_j3 = 2;
        ID_j4 = 1;
        ID_j6 = 18;
        ID_j7 = 27;
        ID_k0 = 16;
        ID_k1 = 2;
        ID_k4 = 2;
        ID_k6 = 19;
        ID_k7 = 28;
        ID_l = 0;
        ID_l0 = 17;
        ID_l1 = 3;
        ID_l2 = 0;
        ID_l3 = 0;
        ID_l4 = 3;
        ID_l5 = 0;
        ID_l6 = 20;
        ID_l7 = 29;
        ID_m = 1;
        ID_m0 = 18;
        ID_m1 = 4;
        ID_m2 = 1;
        ID_m3 = 1;
        ID_m5 = 1;
        ID_m6 = 21;
        ID_m7 = 30;
        ID_n = 2;
        ID_n0 = 19;
        ID_n1 = 5;
        ID_n3 = 2;
        ID_n4 = 0;
        ID_n5 = 2;
        ID_n6 = 22;
        ID_n7 = 31;
        ID_o = 3;
        ID_o0 = 20;
        ID_o1 = 6;
        ID_o2 = 0;
        ID_o3 = 3;
        ID_o4 = 1;
        ID_o5 = 3;
        ID_o6 = 23;
        ID_o7 = 32;
        ID_p = 4;
        ID_p2 = 1;
        ID_p3 = 4;
        ID_p5 = 4;
        ID_p6 = 24;
        ID_p7 = 33;
        ID_q = 5;
        ID_q2 = 2;
        ID_q3 = 5;
        ID_q4 = 0;
        ID_q5 = 5;
        ID_q6 = 25;
        ID_q7 = 34;
        ID_r = 6;
        ID_r1 = 0;
        ID_r2 = 3;
        ID_r3 = 6;
        ID_r4 = 1;
        ID_r5 = 6;
        ID_r7 = 35;
        ID_s = 7;
        // ID_s0 = 0 opens the count that runs through ID_P0 = 23 and ID_Z0 = 33. ID_a1 = 34
        // follows directly in value, so the values 0 to 37 succeed one another across names ending
        // in both 0 and 1.
        ID_s0 = 0;
        ID_s1 = 1;
        ID_s2 = 4;
        ID_s3 = 7;
        ID_s5 = 7;
        ID_s6 = 0;
        ID_s7 = 36;
        ID_t0 = 1;
        ID_t2 = 5;
        ID_t3 = 8;
        ID_t4 = 0;
        ID_t5 = 8;
        ID_t6 = 1;
        ID_t7 = 37;
        ID_u0 = 2;
        ID_u1 = 0;
        ID_u2 = 6;
        ID_u3 = 9;
        ID_u4 = 1;
        ID_u5 = 9;
        ID_u6 = 2;
        ID_u7 = 38;
        ID_v = 0;
        ID_v0 = 3;
        ID_v1 = 1;
        ID_v2 = 7;
        ID_v3 = 10;
        ID_v4 = 2;
        ID_v6 = 3;
        ID_v7 = 39;
        ID_w = 1;
        ID_w0 = 4;
        ID_w1 = 2;
        ID_w2 = 8;
        ID_w3 = 11;
        ID_w6 = 4;
        ID_w7 = 40;
        ID_x = 2;
        ID_x0 = 5;
        ID_x2 = 9;
        ID_x3 = 12;
        ID_x4 = 0;
        ID_x6 = 5;
        ID_x7 = 41;
        ID_y0 = 6;
        ID_y1 = 0;
        ID_y2 = 10;
        ID_y3 = 13;
        ID_y4 = 1;
        ID_y6 = 6;
        ID_y7 = 42;
        ID_z0 = 7;
        ID_z1 = 1;
        ID_z2 = 11;
        ID_z3 = 14;
        ID_z4 = 2;
        ID_z5 = 0;
        ID_z6 = 7;
        ID_z7 = 43;
        ID_A0 = 8;
        ID_A1 = 2;
        ID_A2 = 12;
        ID_A3 = 15;
        ID_A5 = 1;
        ID_A6 = 8;
        ID_A7 = 44;
        ID_B0 = 9;
        ID_B1 = 3;
        // ID_A2 is 12 and ID_B2 is 15, and ID_B3 is 16 with ID_C3 at 19. These runs also skip
        // positions, so a missing name does not mean a missing array entry.
        ID_B2 = 15;
        ID_B3 = 16;
        ID_B4 = 0;
        ID_B5 = 2;
        ID_B6 = 9;
        ID_B7 = 45;
        ID_C0 = 10;
        ID_C1 = 4;
        ID_C2 = 16;
        ID_C3 = 19;
        ID_C4 = 1;
        ID_C5 = 3;
        ID_C6 = 10;
        ID_C7 = 46;
        ID_D0 = 11;
        ID_D1 = 5;
        ID_D3 = 20;
        ID_D5 = 4;
        ID_D6 = 12;
        ID_D7 = 47;
        ID_E0 = 12;
        ID_E1 = 6;
        // ID_E2, ID_G2 and ID_L2 are all 0. ID_G2 and ID_H2 cover 0 and 1, and ID_L2 to ID_N2
        // cover 0 to 2, each a short count of its own.
        ID_E2 = 0;
        ID_E4 = 0;
        ID_E5 = 5;
        ID_E6 = 14;
        ID_E7 = 48;
        ID_F0 = 13;
        ID_F1 = 7;
        ID_F3 = 0;
        ID_F4 = 1;
        ID_F5 = 6;
        ID_F7 = 49;
        ID_G0 = 14;
        ID_G1 = 8;
        ID_G2 = 0;
        ID_G3 = 1;
        ID_G4 = 2;
        ID_G5 = 7;
        ID_G6 = 0;
        ID_G7 = 50;
        ID_H0 = 15;
        ID_H1 = 9;
        ID_H2 = 1;
        ID_H3 = 2;
        ID_H4 = 3;
        ID_H7 = 51;
        ID_I0 = 16;
        ID_I1 = 10;
        ID_I4 = 4;
        ID_I6 = 0;
        ID_I7 = 52;
        ID_J0 = 17;
        ID_J1 = 11;
        ID_J3 = 1;
        ID_J6 = 1;
        ID_J7 = 53;
        ID_K0 = 18;
        ID_K1 = 12;
        ID_K3 = 2;
        ID_K6 = 2;
        ID_K7 = 54;
        ID_L0 = 19;
        ID_L1 = 13;
        ID_L2 = 0;
        ID_L3 = 3;
        ID_L6 = 3;
        ID_L7 = 55;
        ID_M0 = 20;
        ID_M1 = 14;
        ID_M2 = 1;
        ID_M3 = 4;
        ID_M6 = 4;
        ID_M7 = 56;
        ID_N0 = 21;
        ID_N1 = 15;
        ID_N2 = 2;
        ID_N3 = 6;
        ID_N6 = 5;
        ID_N7 = 59;
        ID_O0 = 22;
        ID_O1 = 16;
        ID_O3 = 7;
        ID_O5 = 0;
        ID_O6 = 6;
        ID_O7 = 60;
        ID_P0 = 23;
        ID_P1 = 17;
        ID_P3 = 8;
        ID_P6 = 7;
        // ID_P7 = 61 is one below ID_Q7 = 62, which is set much earlier in the block. The run from
        // ID_a7 = 18 to ID_U7 = 66 is spread across the whole block, so a renumbering has to visit
        // both ends of it.
        ID_P7 = 61;
        // None of the array assignments reads a field, so their order relative to the constants
        // above has no effect on any value. Java only requires each blank final to be assigned
        // exactly once in this block, and the class will not compile if one is missed or set
        // twice. IDS_a has 29 entries, so positions 0 to 28 are valid for it. The id 2130903467
        // sits at position 12 here, at position 0 in IDS_i2 and at position 1 in IDS_j2. A
        // position is meaningful only together with the array it was counted in.
        IDS_a = new int[]{2130903122, 2130903129, 2130903130, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903404, 2130903426, 2130903427, 2130903467, 2130903603, 2130903611, 2130903620, 2130903621, 2130903625, 2130903644, 2130903679, 2130903828, 2130903952, 2130904010, 2130904019, 2130904020, 2130904172, 2130904176, 2130904305, 2130904319};
        // Its only id, 16842931, is also the first entry of IDS_f2, IDS_b3 and IDS_V4. Only
        // position 0 is valid here, so a constant such as ID_V = 1 would throw
        // ArrayIndexOutOfBoundsException on this array.
        IDS_b = new int[]{16842931};
        // 16843071 is also at position 0 in IDS_q0, position 3 in IDS_H6, position 4 in IDS_a8 and
        // position 11 in IDS_a2.
        IDS_c = new int[]{16843071};
        // IDS_d has no entries, so no position constant can apply to it, and indexing it at 0
        // throws ArrayIndexOutOfBoundsException.
        IDS_d = new int[0];
        // The first two ids match IDS_a, but 2130903281 then takes position 2, where IDS_a has
        // 2130903130. From there the positions part ways: 2130903603 is at 3 here and 13 in IDS_a,
        // and 2130904319 is at 5 here and 28 there.
        IDS_e = new int[]{2130903122, 2130903129, 2130903281, 2130903603, 2130904176, 2130904319};
        IDS_f = new int[]{2130903491, 2130903651};
        IDS_g = new int[]{16842994, 2130903189, 2130903190, 2130903816, 2130903817, 2130903947, 2130904117, 2130904126};
        IDS_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // 16843161 is at position 1 here. It is at position 0 in IDS_j and in IDS_K5, which holds
        // nothing else.
        IDS_i = new int[]{16842960, 16843161};
        IDS_j = new int[]{16843161, 16843849, 16843850, 16843851};
        IDS_k = new int[]{16842964, 16843919, 16844096, 2130903467, 2130903492, 2130903806, 2130903807, 2130904162};
        // 2130904158 is not here, though it lies between the second and third entries, so
        // 2130904159 is at position 2. The skipped id is at position 10 in IDS_c4.
        IDS_t = new int[]{2130904156, 2130904157, 2130904159, 2130904160};
        IDS_u = new int[]{2130903801, 2130903802, 2130903803};
        IDS_y = new int[]{16843033, 2130904145, 2130904303, 2130904304};
        IDS_z = new int[]{16843074, 2130904298, 2130904299, 2130904300};
        // IDS_A and IDS_B both begin with 16842804 and share no other id, so position 0 is the
        // only place they agree. The same id also opens IDS_r0, IDS_w4, IDS_V7 and IDS_a8.
        IDS_A = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        IDS_B = new int[]{16842804, 2130903114, 2130903115, 2130903116, 2130903117, 2130903118, 2130903444, 2130903445, 2130903446, 2130903447, 2130903449, 2130903450, 2130903451, 2130903452, 2130903471, 2130903542, 2130903575, 2130903584, 2130903708, 2130903809, 2130904219, 2130904274};
        // IDS_C has well over a hundred entries. An entry inserted near its front shifts more than
        // a hundred positions, and every constant counted against it must be moved.
        IDS_C = new int[]{16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903080, 2130903089, 2130903090, 2130903091, 2130903092, 2130903113, 2130903159, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903192, 2130903193, 2130903227, 2130903237, 2130903294, 2130903295, 2130903296, 2130903298, 2130903299, 2130903300, 2130903301, 2130903318, 2130903320, 2130903331, 2130903375, 2130903423, 2130903424, 2130903425, 2130903432, 2130903437, 2130903456, 2130903457, 2130903460, 2130903461, 2130903462, 2130903620, 2130903638, 2130903812, 2130903813, 2130903814, 2130903815, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903979, 2130903980, 2130903981, 2130904009, 2130904011, 2130904032, 2130904034, 2130904035, 2130904036, 2130904071, 2130904072, 2130904073, 2130904074, 2130904136, 2130904137, 2130904184, 2130904242, 2130904244, 2130904245, 2130904246, 2130904248, 2130904249, 2130904250, 2130904251, 2130904262, 2130904263, 2130904321, 2130904322, 2130904324, 2130904325, 2130904375, 2130904394, 2130904395, 2130904396, 2130904397, 2130904398, 2130904399, 2130904400, 2130904401, 2130904402, 2130904403};
        IDS_D = new int[]{2130903123, 2130903133, 2130903134, 2130903136, 2130903137, 2130903138, 2130903622, 2130903623, 2130903895, 2130903959, 2130904373, 2130904374};
        IDS_Q = new int[]{16843065, 2130903608, 2130903646, 2130903908, 2130904106, 2130904109, 2130904335, 2130904338, 2130904340};
        // Its last three ids, 2130903972, 2130903974 and 2130903975, sit at positions 9 to 11
        // here. The same ids are at 16 to 18 in IDS_T and at 3 to 5 in IDS_T2.
        IDS_R = new int[]{2130903131, 2130903467, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903612, 2130903951, 2130903972, 2130903974, 2130903975};
        IDS_S = new int[]{16843072, 2130903673};
        // Positions 13 to 19 here hold the seven ids of IDS_T2 in the same order, so position k in
        // IDS_T2 matches position k + 13 here. That offset lasts only while neither array gains or
        // loses an entry before those ids.
        IDS_T = new int[]{16843039, 16843040, 16843840, 2130903131, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903152, 2130903153, 2130903154, 2130903596, 2130903852, 2130903853, 2130903854, 2130903972, 2130903974, 2130903975, 2130903978, 2130904080, 2130904083};
        IDS_p0 = new int[]{2130903096};
        // The ids 2130903366 to 2130903372 appear here without 2130903368 and 2130903371, which
        // IDS_v5 keeps. So 2130903369 is at position 10 here but at position 3 in IDS_v5.
        IDS_q0 = new int[]{16843071, 16843072, 2130903204, 2130903205, 2130903206, 2130903208, 2130903209, 2130903210, 2130903366, 2130903367, 2130903369, 2130903370, 2130903372};
        // Holds 42 entries, positions 0 to 41. Its 2130904080 and 2130904083 sit at 37 and 38,
        // compared with 20 and 21 in IDS_T and 7 and 8 in IDS_v5.
        IDS_r0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903230, 2130903231, 2130903235, 2130903236, 2130903238, 2130903239, 2130903240, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903253, 2130903254, 2130903255, 2130903257, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903280, 2130903481, 2130903610, 2130903626, 2130903630, 2130904051, 2130904080, 2130904083, 2130904114, 2130904264, 2130904279};
        // 2130904077 and 2130904128 are also in IDS_E3, at positions 1 and 2 there but at 4 and 6
        // here. 2130904127 lies between them only in this array.
        IDS_h1 = new int[]{2130903229, 2130903249, 2130903250, 2130903251, 2130904077, 2130904127, 2130904128};
        IDS_p1 = new int[]{2130903647, 2130903649, 2130903650};
        IDS_q1 = new int[]{2130903270, 2130903273};
        IDS_t1 = new int[]{2130903271, 2130903883, 2130904078};
        IDS_x1 = new int[]{2130903285, 2130903286, 2130903287, 2130903373, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903508, 2130903592, 2130903899, 2130904061, 2130904063, 2130904163, 2130904305, 2130904307, 2130904308, 2130904316, 2130904320};
        IDS_V1 = new int[]{2130903723, 2130903724};
        IDS_Y1 = new int[]{16843173, 16843551, 16844359, 2130903097, 2130903703};
        IDS_Z1 = new int[]{16843015, 2130903187, 2130903194, 2130903195};
        // IDS_a2 and IDS_d2 start alike, but IDS_d2 has two extra ids, 16843189 and 16843190,
        // right after 16843072. As a result, 16843551 is at position 13 here and at position 15 in
        // IDS_d2. Later differences between the two change the offset again, so positions from one
        // cannot be reused for the other.
        IDS_a2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903101, 2130903102, 2130903141, 2130903142, 2130903143, 2130903223, 2130903355, 2130903356, 2130903443, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903599, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903775, 2130903776, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903791, 2130903805, 2130903941, 2130903942, 2130903987, 2130903994, 2130904002, 2130904026, 2130904027, 2130904028, 2130904343, 2130904345, 2130904347, 2130904380};
        IDS_b2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903141, 2130903142, 2130903143, 2130903223, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903352, 2130903355, 2130903356, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903599, 2130903716, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903775, 2130903776, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903791, 2130903796, 2130903805};
        IDS_c2 = new int[]{2130903358, 2130903998};
        // Holds 122 entries against 124 in IDS_a2, so the gap between matching positions changes
        // along the array. 2130903443 is at 35 in IDS_a2 and 39 here, and 2130903747 is at 74
        // there and 77 here. 2130903770 is at 97 there and 99 here, because each array has ids the
        // other lacks.
        IDS_d2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903101, 2130903102, 2130903141, 2130903142, 2130903143, 2130903223, 2130903351, 2130903355, 2130903356, 2130903420, 2130903443, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903599, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903770, 2130903771, 2130903772, 2130903773, 2130903775, 2130903776, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903791, 2130903805, 2130903941, 2130903942, 2130903987, 2130903994, 2130904002, 2130904028, 2130904345, 2130904347};
        IDS_e2 = new int[]{2130903702, 2130904161};
        IDS_f2 = new int[]{16842931, 2130903720, 2130903721, 2130903722, 2130903774, 2130903789, 2130903790};
        // 2130903404 is missing between 2130903403 and 2130903405, so 2130903405 is at position 7.
        // Counting up from 2130903398 at position 1 would give 8. The skipped id is at position 9
        // in IDS_a.
        IDS_g2 = new int[]{2130903111, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903405, 2130903406, 2130903407, 2130903905};
        IDS_h2 = new int[]{2130903109, 2130903110, 2130903139, 2130903293, 2130903448, 2130903595, 2130904135, 2130904286};
        IDS_i2 = new int[]{2130903467};
        // 2130903610 is at position 3 here, at 8 in IDS_n2 and at 33 in IDS_r0. 2130904114 is at 4
        // here, 15 in IDS_n2 and 39 in IDS_r0.
        IDS_j2 = new int[]{2130903284, 2130903467, 2130903502, 2130903610, 2130904114, 2130904122};
        IDS_k2 = new int[]{2130903144, 2130903145};
        IDS_n2 = new int[]{16842766, 2130903131, 2130903132, 2130903158, 2130903467, 2130903481, 2130903514, 2130903515, 2130903610, 2130903624, 2130903897, 2130904018, 2130904051, 2130904080, 2130904083, 2130904114, 2130904364};
        // IDS_D2 and IDS_k2 both start with 2130903144, so position 0 names the same id in either.
        // Position 1 exists only in IDS_k2.
        IDS_D2 = new int[]{2130903144};
        IDS_F2 = new int[]{2130903690, 2130903810};
        // Its seven ids are consecutive, so here a position equals the id minus 2130903576;
        // 2130903580, for example, is at 4. The rule holds only because no id is skipped, and it
        // fails in IDS_g2 and IDS_Q5.
        IDS_I2 = new int[]{2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582};
        IDS_J2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903574, 2130903583, 2130903584, 2130903585, 2130904352};
        IDS_K2 = new int[]{16843017, 16843264, 2130903593};
        // IDS_P2 is IDS_O2 without its middle entry. That moves 16842961 from position 2 in IDS_O2
        // to position 1 in IDS_P2, the same shift any removal causes in a single array.
        IDS_O2 = new int[]{16842755, 16842960, 16842961};
        IDS_P2 = new int[]{16842755, 16842961};
        IDS_Q2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        IDS_R2 = new int[]{16843173, 16844052};
        IDS_S2 = new int[]{2130903099, 2130903155, 2130903176, 2130903374, 2130903395, 2130903639, 2130903640, 2130903641, 2130903642, 2130903970, 2130904053, 2130904054, 2130904058, 2130904387};
        IDS_T2 = new int[]{2130903852, 2130903853, 2130903854, 2130903972, 2130903974, 2130903975, 2130903978};
        IDS_U2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903397, 2130903594, 2130903941, 2130903943, 2130904343, 2130904345, 2130904347};
        // IDS_U2 has 16843552 and 16843553 right after 16843551, and this array does not. So
        // 16843554 is at position 3 in IDS_U2 but at position 1 here.
        IDS_V2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903397, 2130903594, 2130903941, 2130903943, 2130904345, 2130904347, 2130904389, 2130904390, 2130904391, 2130904392, 2130904393};
        IDS_W2 = new int[]{2130903397, 2130903443, 2130903594, 2130903700, 2130903943, 2130903987, 2130903989, 2130903990, 2130903991, 2130903992, 2130904129, 2130904345};
        // IDS_V2 and IDS_X2 both hold 21 entries and agree up to position 15. IDS_X2 then starts
        // with 2130904388, so 2130904389 is at position 17 here but at 16 in IDS_V2. Positions
        // match only up to the first entry where such near-copies differ.
        IDS_X2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903397, 2130903594, 2130903941, 2130903943, 2130904345, 2130904347, 2130904388, 2130904389, 2130904390, 2130904391, 2130904392};
        IDS_Y2 = new int[]{2130903594, 2130903943, 2130903944, 2130903945, 2130903961, 2130903963, 2130903964, 2130904349, 2130904350, 2130904351, 2130904377, 2130904378, 2130904379};
        // The long climb from 2130903728 skips 2130903762, which IDS_a5 holds. 2130903728 is at
        // position 16 and 2130903761 at 49, so 2130903763 is at 50, one less than counting ids
        // would give.
        IDS_Z2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903141, 2130903142, 2130903143, 2130903223, 2130903355, 2130903356, 2130903599, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903775, 2130903776, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903791, 2130903805, 2130903896, 2130903901, 2130903907, 2130903911};
        IDS_a3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903427, 2130903435, 2130903902, 2130904113};
        IDS_b3 = new int[]{16842931, 16842996, 16842997, 16843137};
        IDS_c3 = new int[]{2130903643, 2130903648};
        IDS_d3 = new int[]{16843436, 16843437};
        IDS_e3 = new int[]{2130903124, 2130903125, 2130903126, 2130903127};
        IDS_f3 = new int[]{2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860};
        IDS_g3 = new int[]{16843296, 2130904124, 2130904125};
        // 2130903625 is at position 10 here and at 17 in IDS_a. 2130903467 is at 9 here and 12 in
        // IDS_a.
        IDS_k3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903131, 2130903132, 2130903383, 2130903467, 2130903625, 2130903627, 2130903628, 2130903629, 2130903631, 2130903632, 2130904051, 2130904080, 2130904083, 2130904164, 2130904165};
        IDS_E3 = new int[]{2130903228, 2130904077, 2130904128};
        // 2130904410, the last entry here, is still below Integer.MAX_VALUE, 2147483647. The ids
        // in this class are positive ints, so their ascending order is the same whether they are
        // compared signed or unsigned. An id literal above that limit would not compile as an int.
        IDS_I3 = new int[]{16843277, 2130903410, 2130903411, 2130903412, 2130903413, 2130903957, 2130904033, 2130904408, 2130904409, 2130904410};
        // Starts with 16843191 to 16843194, the same four ids that sit at positions 1 to 4 in
        // IDS_k3. They are one place later there because 16842964 comes first in that array.
        IDS_R3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903671, 2130903683, 2130903684, 2130903691, 2130903692, 2130903696};
        IDS_c4 = new int[]{16843237, 2130903207, 2130903230, 2130903232, 2130903233, 2130903234, 2130903235, 2130904051, 2130904080, 2130904083, 2130904158, 2130904164, 2130904165};
        // The id 2130904366 is at position 2 in IDS_d4, at position 1 in IDS_m4 and at position 0
        // in IDS_N5. All three arrays share it, yet each needs its own position for it.
        IDS_d4 = new int[]{2130903194, 2130903222, 2130904366};
        IDS_h4 = new int[]{2130903428, 2130903433, 2130903434, 2130903436, 2130903709};
        IDS_m4 = new int[]{2130903194, 2130904366};
        IDS_p4 = new int[]{2130904080, 2130904083};
        IDS_s4 = new int[]{16843958, 16844159, 2130903809};
        IDS_w4 = new int[]{16842804, 16844159, 2130903809};
        IDS_A4 = new int[]{2130903272, 2130903701};
        IDS_D4 = new int[]{2130903829, 2130903831, 2130903951, 2130904173, 2130904306};
        IDS_J4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // The first five ids of IDS_J4 appear here at later positions. 16842766 moves from 0 to 1
        // and 16843156 from 2 to 4. The last id of IDS_J4, 16843232, is not here at all.
        IDS_K4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903098, 2130903359, 2130903631, 2130903632, 2130903960, 2130904107, 2130904327};
        IDS_L4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904017, 2130904166};
        IDS_M4 = new int[]{2130903912, 2130903913, 2130903914, 2130903915, 2130903916, 2130903917};
        IDS_N4 = new int[]{2130903101, 2130903102, 2130903443, 2130903940, 2130903942, 2130903987, 2130904026, 2130904027, 2130904028, 2130904345};
        IDS_O4 = new int[]{2130903962, 2130903965};
        IDS_P4 = new int[]{2130903105, 2130903396, 2130903716, 2130903918, 2130903941, 2130904115};
        IDS_Q4 = new int[]{2130903414, 2130903717};
        IDS_R4 = new int[]{2130904216, 2130904217, 2130904218};
        IDS_S4 = new int[]{16843093, 16843097, 16843173, 2130903851, 2130904080};
        IDS_T4 = new int[]{2130903131, 2130903467, 2130903669, 2130903670, 2130903675, 2130903676, 2130903680, 2130903681, 2130903682, 2130903694, 2130903695, 2130903696, 2130903707, 2130903903};
        IDS_U4 = new int[]{2130903602, 2130903678, 2130903904, 2130903972, 2130903978};
        // Holds 35 entries, positions 0 to 34. 2130903467 is at position 8 here and at position 1
        // in IDS_T4, which shares several of the ids that follow it.
        IDS_V4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903161, 2130903433, 2130903434, 2130903454, 2130903467, 2130903602, 2130903670, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903693, 2130903696, 2130903697, 2130903903, 2130904080, 2130904083, 2130904167, 2130904168, 2130904169, 2130904170, 2130904328};
        IDS_W4 = new int[]{2130903268, 2130904214};
        IDS_X4 = new int[]{2130903112, 2130903439, 2130903441, 2130903442, 2130903808, 2130903892, 2130903900, 2130903946, 2130903955, 2130903967, 2130904052, 2130904140, 2130904141, 2130904142, 2130904143, 2130904144, 2130904330, 2130904331, 2130904332};
        IDS_Y4 = new int[]{16843126, 16843465, 2130903969};
        IDS_Z4 = new int[]{2130904155};
        IDS_a5 = new int[]{16842972, 16843551, 2130903762, 2130903941, 2130904380};
        IDS_b5 = new int[]{2130903883};
        IDS_d5 = new int[]{2130903909, 2130904372};
        IDS_e5 = new int[]{2130903971, 2130903977};
        IDS_f5 = new int[]{16842948, 16842987, 16842993, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903718, 2130904049, 2130904134, 2130904147};
        IDS_g5 = new int[]{2130903653};
        IDS_h5 = new int[]{2130903151};
        IDS_j5 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903274, 2130903350, 2130903415, 2130903597, 2130903633, 2130903715, 2130904029, 2130904030, 2130904069, 2130904070, 2130904171, 2130904180, 2130904381};
        IDS_k5 = new int[]{2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388};
        IDS_v5 = new int[]{2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130904080, 2130904083, 2130904164, 2130904165};
        // Holds 22 entries, positions 0 to 21. 2130904335 is at position 18 here and at position 6
        // in IDS_Q.
        IDS_w5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903600, 2130903601, 2130903704, 2130903705, 2130904287, 2130904288, 2130904289, 2130904290, 2130904291, 2130904295, 2130904296, 2130904297, 2130904301, 2130904335, 2130904336, 2130904337, 2130904339};
        IDS_x5 = new int[]{2130904131, 2130904132, 2130904133};
        IDS_y5 = new int[]{16843039, 2130903077, 2130903103, 2130903128, 2130903131, 2130903132, 2130903467, 2130903893};
        IDS_H5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130904010};
        IDS_I5 = new int[]{16842960, 2130903357};
        // IDS_J5 holds the same six ids in the same order as IDS_h, but each is built by its own
        // new int[]. They are two distinct objects that compare unequal with ==, and editing one
        // list here does not change the other.
        IDS_J5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        IDS_K5 = new int[]{16843161};
        IDS_L5 = new int[]{2130903416};
        IDS_M5 = new int[]{16843044, 16843045, 16843074, 2130904116, 2130904139, 2130904182, 2130904183, 2130904185, 2130904292, 2130904293, 2130904294, 2130904334, 2130904341, 2130904342};
        IDS_N5 = new int[]{2130904366};
        IDS_P5 = new int[]{16842754, 16842994, 16843087};
        // Its 26 ids run from 2130904186 to 2130904213 but skip 2130904208 and 2130904210. A
        // position therefore cannot be found by subtracting the first id: 2130904209 sits at
        // position 22, not 23.
        IDS_Q5 = new int[]{2130904186, 2130904187, 2130904188, 2130904189, 2130904190, 2130904191, 2130904192, 2130904193, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904199, 2130904200, 2130904201, 2130904202, 2130904203, 2130904204, 2130904205, 2130904206, 2130904207, 2130904209, 2130904211, 2130904212, 2130904213};
        // Its last four ids, 2130903575, 2130903584, 2130904219 and 2130904274, sit at positions
        // 12 to 15 here. In IDS_B they are at 16, 17, 20 and 21, because IDS_B has two more ids
        // between the second and third.
        IDS_r6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903575, 2130903584, 2130904219, 2130904274};
        IDS_F6 = new int[]{2130904269};
        // IDS_H6 has 67 entries, so positions 0 to 66 are valid for it. Its 2130904080 and
        // 2130904083 are also the only two entries of IDS_p4, where they sit at positions 0 and 1.
        IDS_H6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393, 2130903394, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903493, 2130903604, 2130903605, 2130903606, 2130903607, 2130903616, 2130903617, 2130903618, 2130903619, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986, 2130903995, 2130903996, 2130903997, 2130904014, 2130904015, 2130904016, 2130904080, 2130904083, 2130904150, 2130904151, 2130904152, 2130904153, 2130904154, 2130904177, 2130904178, 2130904179};
        IDS_V7 = new int[]{16842804, 2130903479, 2130903480};
        // Shares the run 2130903360 to 2130903365 with IDS_a. It is at positions 5 to 10 here and
        // 3 to 8 there, so these positions differ by two between the arrays.
        IDS_Z7 = new int[]{16842927, 16843072, 2130903188, 2130903282, 2130903283, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903828, 2130903830, 2130903894, 2130903903, 2130903949, 2130903950, 2130904010, 2130904172, 2130904174, 2130904175, 2130904305, 2130904309, 2130904310, 2130904311, 2130904312, 2130904313, 2130904314, 2130904317, 2130904318};
        IDS_a8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903131};
        // Positions 0 to 10 repeat what IDS_U2 holds at positions 1 to 11. Its final id,
        // 2130904343, is at position 11 here and at 16 in IDS_U2.
        IDS_b8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904343};
        IDS_c8 = new int[]{16842960, 2130903119, 2130903353, 2130903354, 2130903458, 2130903717, 2130903938, 2130903987, 2130904148, 2130904344, 2130904346};
        IDS_d8 = new int[]{2130903357, 2130904042, 2130904043, 2130904044, 2130904045};
        IDS_e8 = new int[]{16842752, 16842970, 2130903973, 2130903976, 2130904284};
        IDS_f8 = new int[]{16842964, 2130903131, 2130903132};
        // Holds only 16842948, so only position 0 is valid. The same id is at position 0 in
        // IDS_a2, IDS_b2, IDS_d2, IDS_Z2 and IDS_f5, and at position 1 in IDS_a3.
        IDS_g8 = new int[]{16842948};
        // 16842994 is at position 1 both here and in IDS_P5, and at position 0 in IDS_g. The other
        // entries of this array and IDS_P5 differ.
        IDS_h8 = new int[]{16842960, 16842994, 16842995};
    }
}
