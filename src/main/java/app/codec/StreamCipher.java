/*
 * Transforms byte arrays with a keystream derived from a 32-byte key. initState places key words
 * and fixed constants into a 16-word state, mixBlock turns that state into 64 keystream bytes, and
 * advanceState changes word 7 between blocks. crypt XORs each byte with the keystream and with the
 * previous output byte, while cryptChecked chains on the previous input byte instead, so
 * cryptChecked(crypt(x, k), k) equals x. The PROBE fields are shared static state rewritten by
 * many checks, and none of those checks feeds into the bytes produced.
 */
package app.codec;

public class StreamCipher {
    public static int PROBE_X1 = 4;
    public static int PROBE_OFFSET = 1;
    public static int PROBE_MODULO = 2;
    public static int PROBE_REMAINDER = 0;

    /**
     * Output byte i is data[i] ^ keystream[i] ^ result[i-1], and byte 0 has no chain term. The
     * chain crosses block boundaries because current is an absolute position. For example, data
     * {1,2} with keystream {5,7} gives {4, 2^7^4 = 1}. The key needs at least 32 bytes, because
     * initState reads offsets 0 to 31 even for empty data, which returns an empty array.
     */
    public static byte[] crypt(byte[] data, byte[] key) {
        int remaining = data.length;
        byte[] result = new byte[remaining];
        int[] workingState = initState(key);
        int[] keySnapshot = new int[64];
        int position = 0;
        while (remaining > 0) {
            mixBlock(workingState, keySnapshot);
            // Only a remainder strictly above 64 takes this branch, and a remainder of exactly 64
            // is handled by the tail loop. For example, 130 bytes run as 64, then 64, then 2.
            if (remaining > 64) {
                int index = 0;
                for (index = 0; index < 64; index++) {
                    int current = index + position;
                    if (current > 0) {
                        byte prev = result[current - 1];
                        byte plainByte = data[current];
                        int keyBit = keySnapshot[index];
                        // The cast keeps only the low 8 bits of keyBit, so the unmasked words
                        // stored by writeLittleEndianInt still yield the right byte.
                        byte xored = (byte) (plainByte ^ keyBit);
                        byte resultByte = (byte) (xored ^ prev);
                        result[current] = resultByte;
                    } else {
                        byte plainByte = data[current];
                        int keyBit = keySnapshot[index];
                        byte xored = (byte) (plainByte ^ keyBit);
                        if (PROBE_X1 * (PROBE_OFFSET + PROBE_X1) % PROBE_MODULO != 0) {
                            PROBE_X1 = getKeyOffset();
                            PROBE_REMAINDER = 1;
                        }
                        result[current] = xored;
                    }
                }
                remaining -= 64;
                position += 64;
                // Changing the state before the next mixBlock makes each block's keystream differ.
                // The tail branch breaks without advancing because no block follows it.
                advanceState(workingState);
                continue;
            }
            if (PROBE_X1 * (PROBE_OFFSET + PROBE_X1) % PROBE_MODULO != 0) {
                PROBE_X1 = 38 + 42;
                PROBE_REMAINDER = getKeyOffset();
            }
            int index = 0;
            while (index < remaining) {
                int current = index + position;
                if (current > 0) {
                    byte prev = result[current - 1];
                    byte plainByte = data[current];
                    int keyBit = keySnapshot[index];
                    byte xored = (byte) (plainByte ^ keyBit);
                    byte resultByte = (byte) (xored ^ prev);
                    result[current] = resultByte;
                } else {
                    byte plainByte = data[current];
                    int keyBit = keySnapshot[index];
                    byte xored = (byte) (plainByte ^ keyBit);
                    result[current] = xored;
                }
                index++;
            }
            break;
        }
        return result;
    }

    /**
     * Adds 82 to word 7, which initState filled from key bytes 4 to 7, and the int addition wraps
     * on overflow. The PROBE branch only rewrites static fields.
     */
    public static void advanceState(int[] state) {
        state[7] += 82;
        if ((PROBE_X1 * (PROBE_OFFSET + PROBE_X1)) % PROBE_MODULO != PROBE_REMAINDER) {
            if (PROBE_X1 * (getOne() + PROBE_X1) % PROBE_MODULO != 0) {
                PROBE_X1 = getKeyOffset();
                PROBE_REMAINDER = 29;
            }
            PROBE_X1 = 50;
            PROBE_REMAINDER = 60;
        }
    }

    /**
     * Works on a copy, so state itself is unchanged. The loop runs 8 times (16, 14, ..., 2), and
     * each pass does two sets of four quarter rounds whose index groups each cover all 16 words
     * once. The original state is then added back, and each word is spread over 4 entries, filling
     * 64 slots of output.
     */
    public static void mixBlock(int[] state, int[] output){
        int[] mixed = new int[16];
        for (int idx = 16; idx-- > 0; ) {
            mixed[idx] = state[idx];
        }

        for (int round = 16; round > 0; round -= 2) {
            quarterRound(mixed, 2, 0, 1, 3);
            quarterRound(mixed, 5, 4, 7, 6);
            quarterRound(mixed, 10, 9, 8, 11);
            quarterRound(mixed, 12, 13, 15, 14);
            quarterRound(mixed, 2, 5, 10, 12);
            quarterRound(mixed, 0, 4, 9, 13);
            quarterRound(mixed, 1, 7, 8, 15);
            quarterRound(mixed, 3, 6, 11, 14);
            try {
                // Integer division by zero always throws ArithmeticException, so the catch runs on
                // every round and only sets PROBE_X1.
                int trap = round / 0;
            } catch (Exception ignored) {
                PROBE_X1 = 15 * 2;
            }
        }

        for (int idx = 16; idx-- > 0; ) {
            mixed[idx] += state[idx];
        }

        for (int i = 16; i-- > 0; ) {
            writeLittleEndianInt(output, i * 4, mixed[i]);
            try {
                int[] empty = new int[-1];
            } catch (Exception ignored) {
                PROBE_X1 = getKeyOffset();
            }
        }
    }
    /**
     * Uses the same blocking as crypt, but each byte after the first chains on data[i-1]. Applied
     * to crypt's output with the same key, this recovers the input. For example, {4,1} with
     * keystream {5,7} gives {4^5 = 1, 1^7^4 = 2}.
     */
    public static byte[] cryptChecked(byte[] data, byte[] key) {
        int remaining = data.length;
        byte[] result = new byte[remaining];
        int[] workingState = initState(key);
        int[] keySnapshot = new int[64];
        int position = 0;
        while (remaining > 0) {
            mixBlock(workingState, keySnapshot);
            if (remaining > 64) {
                int index = 0;
                while(true) {
                    while (index < 64) {
                        int current = index + position;
                        if (current > 0) {
                            byte val = (byte) (data[current] ^ keySnapshot[index] ^ data[current - 1]);
                            result[current] = val;
                            if (PROBE_X1 * (PROBE_OFFSET + PROBE_X1) % PROBE_MODULO != 0) {
                                PROBE_X1 = getKeyOffset();
                                PROBE_REMAINDER = getKeyOffset();
                            }
                        } else {
                            byte val = (byte) (data[current] ^ keySnapshot[index]);
                            result[current] = val;
                        }
                        index++;
                    }
                    break;
                }
                remaining -= 64;
                position += 64;
                advanceState(workingState);
            } else {
                if (PROBE_X1 * (PROBE_OFFSET + PROBE_X1) % PROBE_MODULO != getZero()) {
                    PROBE_X1 = 80;
                    PROBE_REMAINDER = getKeyOffset();
                }
                int index = 0;
                while (index < remaining) {
                    int current = index + position;
                    if (current > 0) {
                        byte val = (byte) (data[current] ^ keySnapshot[index] ^ data[current - 1]);
                        result[current] = val;
                    } else {
                        byte val = (byte) (data[current] ^ keySnapshot[index]);
                        result[current] = val;
                    }
                    index++;
                }
                break;
            }
        }
        return result;
    }

    /**
     * The wrapped-around part uses an unsigned shift, so no sign bits leak in. For example,
     * rotateLeft(0x80000001, 1) gives 0x00000003. Callers pass widths 15, 10, 6 and 9.
     */
    public static int rotateLeft(int bits, int width) {
        int shifted = bits << width;
        if (PROBE_X1 * (PROBE_OFFSET + PROBE_X1) % PROBE_MODULO != getZero()) {
            PROBE_X1 = getKeyOffset();
            PROBE_REMAINDER = getKeyOffset();
        }
        int duplicate = bits >>> (32 - width);
        return shifted | duplicate;
    }

    /**
     * Byte b is the low byte, and each byte is masked with 255 so that sign extension cannot
     * spread. For example, bytes {0x01,0x02,0x03,0x04} give 0x04030201. Requires b + 3 to be below
     * content.length.
     */
    public static int readLittleEndianInt(byte[] content, int b) {
        int decoded = content[b] & 255 | (content[b + 1] & 255) << 8;
        // The second check uses the values read before the first one may change them.
        int probe = PROBE_X1;
        int sum = probe + PROBE_OFFSET;
        if (PROBE_X1 * (PROBE_OFFSET + PROBE_X1) % PROBE_MODULO != PROBE_REMAINDER) {
            PROBE_X1 = getKeyOffset();
            PROBE_REMAINDER = getKeyOffset();
        }
        if (probe * sum % PROBE_MODULO != 0) {
            PROBE_X1 = 15;
            PROBE_OFFSET = 82;
        }
        decoded |= (content[b + 2] & 255) << 16;
        return decoded | (content[b + 3] & 255) << 24;
    }

    /**
     * Mixes four words in place with additions that wrap modulo 2^32, XORs and rotations by 15,
     * 10, 6 and 9. Every call in mixBlock passes four distinct indices.
     */
    public static void quarterRound(int[] arr, int a, int b, int c, int d) {
        arr[a] += arr[b];
        arr[d] = rotateLeft(arr[d] ^ arr[a], 15);
        arr[c] += arr[d];
        arr[b] = rotateLeft(arr[b] ^ arr[c], 10);
        arr[a] += arr[b];
        if ((PROBE_X1 * (PROBE_OFFSET + PROBE_X1)) % PROBE_MODULO != 0) {
            PROBE_X1 = 49 + 10;
            PROBE_REMAINDER = 15 - 2;
        }
        int t1 = arr[d] ^ arr[a];
        arr[d] = rotateLeft(t1, 6);
        int t2 = arr[c];
        int t3 = arr[d];
        if (PROBE_X1 * (PROBE_OFFSET + PROBE_X1) % PROBE_MODULO != PROBE_REMAINDER) {
            PROBE_X1 = 93;
            PROBE_REMAINDER = 3 + 2;
        }
        arr[c] = t2 + t3;
        arr[b] = rotateLeft(arr[b] ^ arr[c], 9);
    }

    /**
     * Eight words are fixed constants and eight come from key bytes 0 to 31, placed out of order:
     * bytes 0-3 go to word 6, 4-7 to word 7, 8-11 to word 4, 12-15 to word 2, 16-19 to word 10,
     * 20-23 to word 5, 24-27 to word 12 and 28-31 to word 9. Key bytes beyond 31 are ignored.
     */
    public static int[] initState(byte[] content) {
        int[] res = new int[16];
        res[0] = 1028213265;
        res[1] = 885417151;
        if ((PROBE_X1 + PROBE_OFFSET) * PROBE_X1 % PROBE_MODULO != PROBE_REMAINDER) {
            PROBE_X1 = 30;
            PROBE_REMAINDER = 61 + 10;
        }
        res[2] = readLittleEndianInt(content, 12);
        res[3] = -96508859;
        res[4] = readLittleEndianInt(content, 8);
        if (PROBE_X1 * (PROBE_OFFSET + PROBE_X1) % PROBE_MODULO != 0) {
            PROBE_X1 = getKeyOffset();
            PROBE_REMAINDER = getKeyOffset();
        }
        res[5] = readLittleEndianInt(content, 20);
        res[6] = readLittleEndianInt(content, 0);
        res[7] = readLittleEndianInt(content, 4);
        res[8] = 1913507172;
        res[9] = readLittleEndianInt(content, 28);
        res[10] = readLittleEndianInt(content, 16);
        res[11] = 220856283;
        res[12] = readLittleEndianInt(content, 24);
        res[13] = 260493787;
        res[14] = -1057634678;
        res[15] = 397208795;
        return res;
    }

    /**
     * Stores value shifted right by 0, 8, 16 and 24 into four slots without masking, and consumers
     * keep only the low byte. For example, 0x12345678 leaves low bytes 0x78, 0x56, 0x34 and 0x12
     * at pos through pos+3.
     */
    public static void writeLittleEndianInt(int[] values, int pos, int value) {
        values[pos] = value;
        values[pos + 1] = value >>> 8;
        values[pos + 2] = value >>> 16;
        values[pos + 3] = value >>> 24;
        while (true) {
            // The negative-size allocation always throws, so this returns on the first pass.
            try {
                int[] arr = new int[-1];
            } catch (Exception ignored) {
                PROBE_X1 = getKeyOffset();
                return;
            }
            try {
                String t = null;
                while (true) {
                    t.length();
                }
            } catch (Exception ignored) {
                PROBE_X1 = 76;
                try {
                    while (true) {
                        int[] arr = new int[-1];
                    }
                } catch (Exception ignoredAgain) {
                    PROBE_X1 = getKeyOffset();
                }
            }
        }
    }
    public static int getKeyOffset() {
        return 68;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

}
