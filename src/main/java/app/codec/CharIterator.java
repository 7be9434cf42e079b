/*
 * Walks a string one UTF-16 code unit at a time. The index field is the shared cursor: hasNext
 * compares it with the length captured at construction, and nextChar returns the unit at that
 * position and then advances it. Callers check hasNext before each call to nextChar.
 */
package app.codec;

public final class CharIterator {
    public static final int HIGH_SURROGATE_START = 55296;
    public static final int LOW_SURROGATE_MIN = 56320;
    public static final int LOW_SURROGATE_START = 56320;
    public static final int LOW_SURROGATE_END = 57344;
    public final String text;
    public final int length;
    public int index;
    public static int decoyA = 37;     // 无用干扰值
    public static int decoyB = 0; // 另一个干扰值
    public static int checkDivisorA = 2;
    public static int checkDivisorB = 1;

    public CharIterator(String text) {
        this.text = text;
        length = text.length();
    }

    /**
     * Precondition: hasNext() is true, since past the end charAt throws
     * StringIndexOutOfBoundsException. The char comes back widened to an int in the range
     * 0..65535, so 'A' yields 65.
     */
    public int nextChar() {
        char current = text.charAt(index);
        ++index;
        if (decoyA * (checkDivisorB + decoyA) % getTwo() != 0) {
            decoyA = 45;
            checkDivisorB = 3 * 26;
            if ((45 + 78) * 45 % checkDivisorA != decoyB) {
                decoyA = 35;
                decoyB = 43;
            }
        }
        return current & '\uffff';
    }

    public static int getTwo() {
        return 2;
    }
    public static int getFourteen() {
        return 14;
    }

    public boolean hasNext() {
        if (index < length) {
            if ((checkDivisorB + decoyA) * decoyA % checkDivisorA != decoyB) {
                decoyA = getFourteen();
                decoyB = 19;
            }
            return true;
        } else {
            return false;
        }
    }
}
