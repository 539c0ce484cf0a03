/*
 * Holds a fixed table of 238 strings that is built once, when the class is initialized, and then
 * hands those strings out by index to a TelemetryData sink. The static initializer fills the
 * shared payload byte array first. It then calls decode for the table slots, passing a start term,
 * a length term and a first-value term, many of them drawn from bytes of payload itself. decode
 * walks payload forward from the start position and emits one character per step, so payload must
 * be assigned before the first decode call. After initialization the table is only read, by
 * writeEntry and write.
 */
package o;

import java.io.IOException;

/**
 * Implements StringTable by answering index lookups from the single table built in the static
 * block. Instances hold no fields of their own, so every instance writes the same strings.
 */
public final class FavaDiagnosticsEntity implements StringTable {
    /**
     * Shared source bytes for decode. decode reads this field rather than taking the array as a
     * parameter, which is why it is assigned before any table entry is built.
     */
    public static final byte[] payload;
    /**
     * Set to 10 before any decode call. Many arguments are written as base | N, and with 10
     * (binary 1010) that sets bits 1 and 3 of N: for example base | 36 is 46 and base | 0 is 10.
     */
    public static final int base;
    /**
     * Index-to-string table with 238 slots, indexes 0 to 237. Callers of writeEntry and write must
     * pass an index in that range, or the array access throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] strings;

    // Builds the string table from the encoded byte payload.
    static {
        // Everything that can fail, including the charset lookup in getBytes, runs inside this
        // try, so any Throwable reaches the single catch below.
        try {
            // Fixed size of 2331 bytes. Every payload index used below, and every position decode
            // walks to, must fall inside it.
            byte[] payload2 = new byte[2331];
            // ISO-8859-1 maps each char below 256 to one byte of equal value, so characters of the
            // literal become bytes one to one, and arraycopy takes the first 2331 of them.
            // getBytes with a charset name declares the checked UnsupportedEncodingException.
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, payload2, 0, 2331);
            // Published to the static field before the first decode call just below, since decode
            // reads payload and not this local copy.
            payload = payload2;
            // Assigned here rather than at the declaration because a static final field set in a
            // static block must be definitely assigned exactly once on every normal path through
            // it.
            base = 10;
            // 237 + 1 gives 238 slots, so index 237, the highest one filled below, is in range.
            String[] table = new String[237 + 1];
            // Here s is base | 2308, which is 2318, so decode starts at position 2321 - 2318 = 3
            // and first reads payload[4]. The length and first value come from payload[1378] and
            // the negation of payload[58].
            table[30] = decode((short) (base | 2308), (byte) payload2[1378], (byte) (-payload2[58]));
            table[58] = decode((short) (base | 2289), (byte) (-payload2[8]), (byte) (-payload2[235]));
            // Entries without base pass s directly: 2291 starts the walk at position 30.
            table[52] = decode((short) 2291, (byte) payload2[1611], (byte) payload2[1053]);
            // A literal third argument fixes the first value without a payload read, while the
            // length still comes from a payload byte.
            table[236] = decode((short) 2284, (byte) (-payload2[8]), (byte) 52);
            table[130] = decode((short) 2276, (byte) payload2[25], (byte) payload2[142]);
            table[197] = decode((short) 2261, (byte) payload2[54], (byte) payload2[179]);
            table[212] = decode((short) 2245, (byte) payload2[1107], (byte) (-payload2[321]));
            table[220] = decode((short) (base | 2229), (byte) (-payload2[8]), (byte) payload2[2020]);
            table[108] = decode((short) 2231, (byte) payload2[1328], (byte) payload2[142]);
            table[116] = decode((short) 2226, (byte) payload2[873], (byte) (-payload2[1392]));
            table[106] = decode((short) (base | 2212), (byte) payload2[873], (byte) payload2[1842]);
            table[73] = decode((short) (base | 2208), (byte) payload2[1328], (byte) (-payload2[235]));
            table[97] = decode((short) 2213, (byte) payload2[1196], (byte) (-payload2[492]));
            table[79] = decode((short) (base | 2193), (byte) payload2[1328], (byte) payload2[1191]);
            table[77] = decode((short) 2198, (byte) payload2[1196], (byte) (-payload2[1392]));
            table[192] = decode((short) 2188, (byte) payload2[1053], (byte) (-payload2[235]));
            table[68] = decode((short) (base | 2165), (byte) payload2[366], (byte) (-payload2[180]));
            table[35] = decode((short) 2161, (byte) payload2[192], (byte) payload2[2020]);
            table[105] = decode((short) 2150, (byte) payload2[25], (byte) payload2[2020]);
            table[184] = decode((short) 2135, (byte) payload2[873], (byte) (-payload2[346]));
            table[232] = decode((short) 2131, (byte) payload2[1107], (byte) payload2[293]);
            // base | 36 evaluates to 46, a constant first-value term formed like the literal 52
            // used elsewhere.
            table[102] = decode((short) 2125, (byte) payload2[1510], (byte) (base | 36));
            table[36] = decode((short) 2113, (byte) payload2[1196], (byte) payload2[1191]);
            table[26] = decode((short) 2103, (byte) payload2[1510], (byte) (-payload2[1454]));
            table[87] = decode((short) (base | 2081), (byte) payload2[1391], (byte) (-payload2[346]));
            table[84] = decode((short) 2088, (byte) payload2[42], (byte) (base | 36));
            table[141] = decode((short) 2071, (byte) payload2[1328], (byte) (-payload2[1392]));
            table[209] = decode((short) 2066, (byte) payload2[1107], (byte) payload2[179]);
            table[189] = decode((short) 2060, (byte) payload2[1053], (byte) payload2[1842]);
            table[42] = decode((short) (base | 2037), (byte) payload2[1322], (byte) (-payload2[1511]));
            table[3] = decode((short) 2038, (byte) payload2[1328], (byte) payload2[29]);
            table[227] = decode((short) 2033, (byte) payload2[1053], (byte) (-payload2[1221]));
            table[170] = decode((short) 2020, (byte) payload2[1191], (byte) (-payload2[321]));
            table[44] = decode((short) 2018, (byte) payload2[873], (byte) payload2[142]);
            table[181] = decode((short) (base | 2004), (byte) (-payload2[8]), (byte) (-payload2[180]));
            table[81] = decode((short) 2006, (byte) payload2[1107], (byte) 52);
            table[60] = decode((short) 2000, (byte) payload2[25], (byte) (-payload2[492]));
            table[98] = decode((short) 1985, (byte) payload2[1295], (byte) payload2[1053]);
            table[224] = decode((short) 1965, (byte) payload2[366], (byte) payload2[1842]);
            table[23] = decode((short) (base | 1941), (byte) payload2[1611], (byte) (-payload2[1454]));
            table[1] = decode((short) 1944, (byte) payload2[1842], (byte) (-payload2[1392]));
            table[149] = decode((short) 1943, (byte) payload2[1107], (byte) payload2[1191]);
            table[88] = decode((short) 1937, (byte) payload2[42], (byte) payload2[179]);
            table[174] = decode((short) 1920, (byte) payload2[1053], (byte) (base | 36));
            table[161] = decode((short) 1907, (byte) payload2[54], (byte) (-payload2[1454]));
            table[76] = decode((short) 1891, (byte) payload2[1510], (byte) payload2[1842]);
            table[221] = decode((short) 1879, (byte) payload2[1196], (byte) payload2[293]);
            table[118] = decode((short) 1869, (byte) payload2[42], (byte) (-payload2[346]));
            table[218] = decode((short) 1852, (byte) payload2[1328], (byte) (-payload2[180]));
            // This entry and the next two share s = 1847, so they walk the same payload bytes.
            // Because each next value is the previous one minus the same byte minus 14, their
            // outputs differ at every position by the same amount modulo 256, namely the
            // difference of their first values, up to the shorter length.
            table[154] = decode((short) 1847, (byte) payload2[2020], (byte) payload2[2]);
            table[2] = decode((short) 1847, (byte) payload2[2020], (byte) (-payload2[55]));
            table[32] = decode((short) 1847, (byte) payload2[1196], (byte) payload2[1842]);
            table[91] = decode((short) 1837, (byte) payload2[54], (byte) (base | 36));
            table[129] = decode((short) 1821, (byte) payload2[1322], (byte) payload2[1191]);
            table[74] = decode((short) 1812, (byte) payload2[873], (byte) payload2[42]);
            table[168] = decode((short) 1808, (byte) payload2[1107], (byte) (-payload2[1843]));
            table[177] = decode((short) (base | 1792), (byte) payload2[1053], (byte) (-payload2[1454]));
            table[21] = decode((short) 1789, (byte) payload2[1107], (byte) payload2[2020]);
            table[156] = decode((short) 1783, (byte) payload2[1322], (byte) payload2[1842]);
            table[7] = decode((short) (base | 1764), (byte) payload2[873], (byte) (-payload2[1454]));
            table[234] = decode((short) (base | 1760), (byte) payload2[1328], (byte) (-payload2[1392]));
            // (byte) base makes the length term 10, so decode builds 34 - 10 = 24 characters.
            table[8] = decode((short) 1765, (byte) base, (byte) (-payload2[492]));
            table[230] = decode((short) (base | 1732), (byte) payload2[1391], (byte) 52);
            table[93] = decode((short) (base | 1729), (byte) payload2[1107], (byte) (base | 36));
            table[132] = decode((short) 1733, (byte) payload2[192], (byte) (-payload2[58]));
            table[56] = decode((short) (base | 1712), (byte) payload2[1107], (byte) payload2[179]);
            table[173] = decode((short) 1716, (byte) payload2[192], (byte) payload2[293]);
            table[193] = decode((short) 1705, (byte) payload2[1378], (byte) payload2[2020]);
            table[203] = decode((short) 1686, (byte) payload2[366], (byte) payload2[1842]);
            table[41] = decode((short) 1672, (byte) payload2[1053], (byte) (-payload2[58]));
            table[29] = decode((short) (base | 1649), (byte) payload2[167], (byte) payload2[179]);
            table[107] = decode((short) 1638, (byte) payload2[1611], (byte) (-payload2[1454]));
            table[233] = decode((short) (base | 1621), (byte) payload2[1842], (byte) payload2[142]);
            table[18] = decode((short) (base | 1620), (byte) payload2[1510], (byte) (base | 36));
            table[50] = decode((short) 1618, (byte) payload2[1611], (byte) payload2[2020]);
            table[176] = decode((short) (base | 1601), (byte) payload2[192], (byte) (-payload2[180]));
            table[34] = decode((short) 1600, (byte) payload2[1391], (byte) (-payload2[1221]));
            table[95] = decode((short) 1597, (byte) payload2[1510], (byte) (-payload2[346]));
            table[213] = decode((short) 1585, (byte) payload2[192], (byte) (base | 36));
            table[204] = decode((short) 1574, (byte) payload2[1611], (byte) (-payload2[1221]));
            table[226] = decode((short) (base | 1557), (byte) payload2[366], (byte) (-payload2[1454]));
            // base | 0 is plain 10, used here as the first-value term.
            table[47] = decode((short) 1553, (byte) payload2[167], (byte) (base | 0));
            table[179] = decode((short) 1532, (byte) payload2[192], (byte) (-payload2[180]));
            table[160] = decode((short) 1521, (byte) payload2[1391], (byte) payload2[293]);
            table[67] = decode((short) (base | 1508), (byte) payload2[25], (byte) (-payload2[1454]));
            table[89] = decode((short) (base | 1493), (byte) payload2[1842], (byte) payload2[293]);
            table[127] = decode((short) (base | 1492), (byte) payload2[873], (byte) payload2[2020]);
            table[9] = decode((short) (base | 1488), (byte) payload2[1328], (byte) (-payload2[1843]));
            table[182] = decode((short) 1493, (byte) payload2[1196], (byte) payload2[179]);
            table[69] = decode((short) (base | 1473), (byte) payload2[54], (byte) (-payload2[1843]));
            table[128] = decode((short) (base | 1457), (byte) payload2[1322], (byte) (-payload2[1843]));
            table[99] = decode((short) 1458, (byte) payload2[873], (byte) (-payload2[180]));
            table[59] = decode((short) (base | 1444), (byte) payload2[1328], (byte) (-payload2[492]));
            table[16] = decode((short) 1449, (byte) payload2[1328], (byte) (-payload2[58]));
            table[103] = decode((short) 1444, (byte) payload2[366], (byte) (-payload2[1454]));
            table[82] = decode((short) 1430, (byte) payload2[1196], (byte) (-payload2[58]));
            table[101] = decode((short) 1420, (byte) payload2[1107], (byte) payload2[1053]);
            table[188] = decode((short) 1414, (byte) payload2[33], (byte) (-payload2[346]));
            table[162] = decode((short) 1385, (byte) payload2[25], (byte) (-payload2[1454]));
            table[15] = decode((short) (base | 1360), (byte) payload2[1328], (byte) (-payload2[1392]));
            table[54] = decode((short) 1365, (byte) payload2[1611], (byte) (-payload2[346]));
            table[158] = decode((short) (base | 1348), (byte) payload2[1196], (byte) (-payload2[58]));
            table[228] = decode((short) 1348, (byte) payload2[25], (byte) (-payload2[1843]));
            table[53] = decode((short) 1333, (byte) payload2[873], (byte) 52);
            table[146] = decode((short) 1329, (byte) payload2[1328], (byte) (-payload2[180]));
            table[86] = decode((short) 1324, (byte) payload2[873], (byte) (-payload2[1843]));
            table[40] = decode((short) 1320, (byte) payload2[1107], (byte) (-payload2[235]));
            table[126] = decode((short) 1314, (byte) payload2[1107], (byte) (-payload2[58]));
            table[19] = decode((short) 1308, (byte) payload2[366], (byte) (-payload2[492]));
            table[171] = decode((short) (base | 1284), (byte) payload2[1510], (byte) payload2[2020]);
            table[70] = decode((short) 1282, (byte) payload2[1081], (byte) payload2[1191]);
            table[85] = decode((short) 1264, (byte) (-payload2[8]), (byte) (-payload2[1454]));
            table[148] = decode((short) 1256, (byte) payload2[17], (byte) (base | 0));
            table[206] = decode((short) 1223, (byte) payload2[1611], (byte) (-payload2[1843]));
            table[151] = decode((short) 1216, (byte) payload2[1107], (byte) (-payload2[235]));
            table[175] = decode((short) (base | 1200), (byte) payload2[1191], (byte) payload2[1842]);
            table[144] = decode((short) 1208, (byte) payload2[1107], (byte) payload2[179]);
            table[225] = decode((short) 1202, (byte) payload2[1391], (byte) (-payload2[180]));
            table[165] = decode((short) (base | 1189), (byte) (-payload2[8]), (byte) payload2[1842]);
            table[122] = decode((short) 1191, (byte) payload2[1328], (byte) (-payload2[1221]));
            table[12] = decode((short) 1186, (byte) payload2[1196], (byte) (-payload2[1454]));
            table[137] = decode((short) 1176, (byte) payload2[1107], (byte) payload2[1842]);
            table[13] = decode((short) 1170, (byte) payload2[1510], (byte) payload2[1191]);
            table[37] = decode((short) 1158, (byte) payload2[366], (byte) (base | 36));
            table[92] = decode((short) 1144, (byte) payload2[1611], (byte) (-payload2[1392]));
            table[119] = decode((short) 1137, (byte) payload2[192], (byte) (base | 36));
            table[237] = decode((short) 1126, (byte) payload2[1196], (byte) (-payload2[58]));
            table[48] = decode((short) 1116, (byte) payload2[1107], (byte) (base | 36));
            table[178] = decode((short) 1110, (byte) payload2[1842], (byte) (-payload2[346]));
            table[123] = decode((short) 1109, (byte) payload2[873], (byte) (base | 36));
            table[199] = decode((short) 1105, (byte) payload2[1510], (byte) (base | 36));
            table[49] = decode((short) 1093, (byte) payload2[366], (byte) (base | 36));
            table[186] = decode((short) 1079, (byte) payload2[366], (byte) (-payload2[346]));
            table[55] = decode((short) 1065, (byte) payload2[1391], (byte) (-payload2[346]));
            table[66] = decode((short) 1062, (byte) payload2[1196], (byte) payload2[2020]);
            table[14] = decode((short) 1052, (byte) (-payload2[8]), (byte) (-payload2[346]));
            table[24] = decode((short) 1044, (byte) payload2[366], (byte) (base | 36));
            table[57] = decode((short) 1030, (byte) payload2[192], (byte) payload2[2020]);
            table[167] = decode((short) (base | 1009), (byte) payload2[1196], (byte) (-payload2[346]));
            table[109] = decode((short) 1009, (byte) payload2[1611], (byte) (base | 36));
            table[211] = decode((short) (base | 992), (byte) payload2[1053], (byte) (-payload2[58]));
            table[75] = decode((short) 989, (byte) payload2[192], (byte) (-payload2[1843]));
            table[159] = decode((short) 978, (byte) payload2[1053], (byte) payload2[1191]);
            table[110] = decode((short) 965, (byte) payload2[1510], (byte) (-payload2[1392]));
            table[152] = decode((short) 953, (byte) payload2[1391], (byte) (-payload2[346]));
            table[215] = decode((short) 950, (byte) payload2[54], (byte) (-payload2[58]));
            table[214] = decode((short) 934, (byte) payload2[1322], (byte) (-payload2[1511]));
            table[25] = decode((short) 925, (byte) payload2[1196], (byte) payload2[1842]);
            table[72] = decode((short) 915, (byte) payload2[25], (byte) (base | 36));
            table[185] = decode((short) 900, (byte) (-payload2[8]), (byte) (base | 36));
            table[100] = decode((short) 892, (byte) payload2[1328], (byte) (-payload2[1392]));
            table[219] = decode((short) 887, (byte) payload2[1510], (byte) payload2[1842]);
            table[190] = decode((short) (base | 865), (byte) payload2[366], (byte) (-payload2[492]));
            table[201] = decode((short) 861, (byte) payload2[1322], (byte) payload2[2020]);
            table[124] = decode((short) 852, (byte) payload2[192], (byte) (-payload2[1392]));
            table[147] = decode((short) 841, (byte) payload2[1510], (byte) (-payload2[180]));
            table[39] = decode((short) 829, (byte) payload2[1196], (byte) payload2[460]);
            table[196] = decode((short) 819, (byte) payload2[192], (byte) (-payload2[58]));
            table[121] = decode((short) 808, (byte) payload2[1322], (byte) payload2[142]);
            table[90] = decode((short) (base | 789), (byte) payload2[167], (byte) (-payload2[1454]));
            table[164] = decode((short) (base | 768), (byte) payload2[366], (byte) payload2[1191]);
            table[131] = decode((short) 764, (byte) payload2[1053], (byte) payload2[142]);
            table[96] = decode((short) (base | 741), (byte) payload2[1328], (byte) payload2[1295]);
            table[194] = decode((short) (base | 736), (byte) payload2[42], (byte) payload2[179]);
            table[31] = decode((short) 729, (byte) (-payload2[8]), (byte) (-payload2[492]));
            table[45] = decode((short) 721, (byte) payload2[1328], (byte) payload2[1191]);
            table[125] = decode((short) 716, (byte) payload2[1378], (byte) (-payload2[1454]));
            table[133] = decode((short) 697, (byte) payload2[1191], (byte) (-payload2[1511]));
            // payload2[2] - 1 is computed as an int and then cast, so a byte of -128 would wrap to
            // 127.
            table[10] = decode((short) 695, (byte) payload2[873], (byte) (payload2[2] - 1));
            table[155] = decode((short) 691, (byte) (-payload2[8]), (byte) (-payload2[1392]));
            table[78] = decode((short) (base | 681), (byte) payload2[1191], (byte) payload2[25]);
            // One payload byte serves as both the length term and, shifted left one bit, the
            // first-value term. b << 1 promotes b to int first, and the byte cast then drops any
            // bit shifted out of the low eight.
            byte b = payload2[1196];
            table[145] = decode((short) 681, (byte) b, (byte) (b << 1));
            table[229] = decode((short) (base | 661), (byte) payload2[1378], (byte) (-payload2[492]));
            table[198] = decode((short) 652, (byte) payload2[366], (byte) payload2[1191]);
            table[83] = decode((short) (base | 628), (byte) payload2[1196], (byte) (-payload2[58]));
            table[166] = decode((short) 628, (byte) payload2[1322], (byte) payload2[1191]);
            table[150] = decode((short) (base | 609), (byte) payload2[1510], (byte) payload2[1191]);
            table[51] = decode((short) (base | 597), (byte) payload2[1391], (byte) payload2[179]);
            table[38] = decode((short) 604, (byte) payload2[1295], (byte) (-payload2[492]));
            table[183] = decode((short) 584, (byte) payload2[1322], (byte) payload2[1842]);
            table[112] = decode((short) (base | 565), (byte) payload2[1322], (byte) (-payload2[180]));
            table[134] = decode((short) 566, (byte) payload2[1391], (byte) payload2[1842]);
            table[120] = decode((short) 563, (byte) payload2[1107], (byte) (-payload2[1454]));
            table[217] = decode((short) 557, (byte) payload2[1391], (byte) (-payload2[1511]));
            table[136] = decode((short) (base | 544), (byte) payload2[25], (byte) (-payload2[58]));
            table[27] = decode((short) (base | 529), (byte) (-payload2[8]), (byte) (-payload2[1454]));
            // Copying base into a local changes nothing: (byte) i3 is 10, giving a length of 24,
            // and i3 | 36 is 46.
            int i3 = base;
            table[205] = decode((short) 531, (byte) i3, (byte) (i3 | 36));
            table[202] = decode((short) 508, (byte) payload2[1191], (byte) (base | 36));
            table[104] = decode((short) (base | 496), (byte) payload2[167], (byte) (-payload2[180]));
            int i4 = base;
            table[111] = decode((short) 485, (byte) i4, (byte) payload2[2020]);
            table[138] = decode((short) (base | 452), (byte) payload2[1107], (byte) (-payload2[58]));
            // Negation happens in int before the cast, so a byte of -128 becomes 128 and casts
            // back to -128.
            table[71] = decode((short) 456, (byte) (-payload2[16]), (byte) payload2[1053]);
            table[46] = decode((short) 432, (byte) payload2[1107], (byte) 52);
            table[191] = decode((short) (base | 416), (byte) payload2[1510], (byte) (-payload2[1511]));
            table[115] = decode((short) (base | 404), (byte) payload2[38], (byte) (-payload2[1454]));
            table[5] = decode((short) 388, (byte) payload2[1328], (byte) payload2[2020]);

            // Same result as base | 373 and base | 36, written through a local copy of base.
            int i5 = base;
            table[117] = decode((short) (i5 | 373), (byte) payload2[1053], (byte) (i5 | 36));
            table[113] = decode((short) 370, (byte) payload2[1611], (byte) (-payload2[1392]));
            table[61] = decode((short) (base | 353), (byte) (-payload2[8]), (byte) payload2[1842]);
            table[140] = decode((short) 355, (byte) payload2[1107], (byte) 52);
            table[63] = decode((short) 349, (byte) payload2[873], (byte) (-payload2[492]));
            table[143] = decode((short) 345, (byte) payload2[1322], (byte) (-payload2[235]));
            table[153] = decode((short) 336, (byte) payload2[192], (byte) payload2[179]);
            table[64] = decode((short) 325, (byte) payload2[1107], (byte) payload2[142]);

            // Again a local copy of base, so i6 | 309 and i6 | 36 equal base | 309 and base | 36.
            int i6 = base;
            table[195] = decode((short) (i6 | 309), (byte) payload2[192], (byte) (i6 | 36));
            table[142] = decode((short) 308, (byte) payload2[54], (byte) 52);
            table[11] = decode((short) 292, (byte) payload2[873], (byte) (-payload2[1392]));
            table[43] = decode((short) 288, (byte) payload2[873], (byte) (-payload2[180]));
            table[22] = decode((short) 284, (byte) payload2[344], (byte) (-payload2[180]));
            table[157] = decode((short) 259, (byte) payload2[1196], (byte) (-payload2[1392]));
            table[169] = decode((short) 249, (byte) payload2[366], (byte) payload2[179]);
            table[65] = decode((short) (base | 225), (byte) payload2[873], (byte) payload2[142]);
            table[94] = decode((short) 231, (byte) payload2[1611], (byte) payload2[1842]);
            table[208] = decode((short) 224, (byte) payload2[192], (byte) payload2[2020]);
            table[20] = decode((short) 213, (byte) payload2[192], (byte) payload2[25]);
            table[187] = decode((short) (base | 192), (byte) (-payload2[8]), (byte) payload2[29]);
            table[231] = decode((short) 194, (byte) payload2[25], (byte) (-payload2[346]));
            table[33] = decode((short) 179, (byte) payload2[1107], (byte) payload2[1842]);
            table[172] = decode((short) 173, (byte) payload2[192], (byte) payload2[2020]);
            table[222] = decode((short) 162, (byte) payload2[42], (byte) (-payload2[58]));
            table[207] = decode((short) 145, (byte) payload2[1328], (byte) payload2[54]);
            table[235] = decode((short) 140, (byte) payload2[1322], (byte) (base | 36));
            table[17] = decode((short) 131, (byte) payload2[1322], (byte) (-payload2[1392]));
            table[139] = decode((short) (base | 122), (byte) payload2[192], (byte) payload2[2020]);
            table[0] = decode((short) (base | 101), (byte) payload2[192], (byte) (-payload2[180]));
            table[114] = decode((short) 100, (byte) payload2[873], (byte) 52);
            // The start term is a payload byte minus one, computed in int and then narrowed to
            // short, so the start position 2321 - s depends on data rather than on a constant.
            table[6] = decode((short) (payload2[1] - 1), (byte) payload2[1053], (byte) payload2[1191]);
            table[62] = decode((short) 83, (byte) payload2[1328], (byte) payload2[1191]);
            table[223] = decode((short) (base | 68), (byte) payload2[1611], (byte) (-payload2[1454]));
            table[210] = decode((short) 71, (byte) payload2[1107], (byte) (-payload2[346]));

            // From here the start terms themselves come from payload bytes, and the last two
            // arguments again share one byte, b2 and b2 doubled.
            byte offset = payload2[473];
            byte b2 = payload2[1611];
            table[200] = decode((short) offset, b2, (byte) (b2 << 1));

            // Negated bytes act as start terms: a payload byte of -20, for instance, gives s = 20
            // and a start position of 2301, so the walk has to end before index 2331.
            table[4] = decode((short) (-payload2[43]), (byte) payload2[1053], (byte) (-payload2[1392]));
            table[216] = decode((short) (-payload2[1843]), (byte) payload2[1611], (byte) (base | 36));
            table[28] = decode((short) (-payload2[235]), (byte) payload2[192], (byte) payload2[17]);
            table[135] = decode((short) payload2[1107], (byte) payload2[1081], (byte) (-payload2[1454]));
            table[163] = decode((short) (-payload2[16]), (byte) payload2[1391], (byte) (-payload2[1511]));
            table[80] = decode((short) payload2[7], (byte) payload2[1107], (byte) payload2[1191]);
            table[180] = decode((short) payload2[17], (byte) payload2[1322], (byte) payload2[2020]);
            // The table is published only after every entry is built. If anything above throws,
            // strings stays unassigned and the class fails to initialize, so later uses of the
            // class throw NoClassDefFoundError.
            strings = table;
        } catch (Throwable thrown) {
            // Because sneakyThrow declares a RuntimeException return type, this can be a throw
            // statement. The compiler then sees the catch path end abruptly and does not require
            // payload, base and strings to be assigned on it. At run time the JVM wraps a
            // non-Error throwable escaping a static initializer in ExceptionInInitializerError.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up index i and passes the string to TelemetryData.write. An index outside 0 to 237
     * throws before anything is written, and any IOException comes from the sink.
     */
    @Override
    public final void writeEntry(TelemetryData telemetryData, int i) throws IOException {
        telemetryData.write(strings[i]);
    }

    /**
     * Same lookup as writeEntry, but the string goes to writeValue, so the two methods differ only
     * in which TelemetryData method receives it.
     */
    @Override
    public final void write(TelemetryData telemetryData, int i) throws IOException {
        telemetryData.writeValue(strings[i]);
    }

    // Each output byte is derived from the previous one and the next payload byte.
    private static String decode(short s, byte b, byte b2) {
        // The result has 34 - b characters, so b = 10 gives 24. One character is stored before the
        // count is checked, so b must be below 34: 34 gives an empty array whose first store
        // throws, and anything above 34 gives a negative size.
        int length = 34 - b;
        // The first value is held as an int, and only its low eight bits reach the output when it
        // is cast to byte.
        int i = b2 + 66;
        // A larger s means an earlier start position. The byte at this position is never read;
        // each step reads the one after the current position.
        int i2 = 2321 - s;
        // Reads the static field, which the initializer has already set by the time of the first
        // call.
        byte[] source = payload;
        int i3 = 0;
        byte[] chars = new byte[length];
        if (source == null) {
            i3 = 0;
            i = (i2 + (-i)) - 14;
        }
        // Runs exactly length times, storing one value per pass, and leaves only through the
        // return.
        while (true) {
            int i4 = i2 + 1;
            // The cast keeps the low eight bits. Subtraction agrees modulo 256, so letting i run
            // far below zero as an int still yields the same bytes that byte-wide arithmetic
            // would.
            chars[i3] = (byte) i;
            i3++;
            if (i3 == length) {
                // The deprecated String(byte[], int hibyte) constructor with hibyte 0 turns each
                // byte into the char equal to its unsigned value, 0 to 255, without any charset.
                return new String(chars, 0);
            }
            i2 = i4;
            // The next value is the previous one minus the next payload byte minus 14: with a
            // current value of 100 and a byte of 20, the next is 66. The read index moves forward
            // one per character, so a call reads length - 1 bytes.
            i = (i + (-source[i4])) - 14;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check runs and the original throwable,
        // checked or not, is thrown unchanged. The declared return value is never produced.
        throw (T) thrown;
    }
}
