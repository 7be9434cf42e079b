/*
 * Decodes Base32 text into bytes using a configurable alphabet whose size is a power of two. The
 * shared default instance uses the standard 32-symbol alphabet. The constructor works out how many
 * bits each symbol carries and builds a reverse lookup from symbol to index. Decoding cleans up
 * the input, then packs those bits into whole bytes.
 */
package bbin.mobile.extension.otp;

import java.util.HashMap;
import java.util.Locale;

public class Base32String {
    public static final Base32String DEFAULT = new Base32String("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567");

    public char[] alphabetChars;
    public HashMap<Character, Integer> indexByChar;
    public int mask;
    public int bitsPerChar;
    public String alphabet;

    public Base32String(String alphabet) {

        this.alphabet = alphabet;
        this.alphabetChars = alphabet.toCharArray();
        this.mask = alphabetChars.length - 1;
        // The count of trailing zeros of a power of two is its bit width, so a 32-symbol alphabet
        // gives 5 bits per symbol.
        this.bitsPerChar = Integer.numberOfTrailingZeros(alphabetChars.length);
        this.indexByChar = new HashMap<Character, Integer>();

        for (int i = 0; i < alphabetChars.length; i++) {
            indexByChar.put(alphabetChars[i], i);
        }
    }

    public static Base32String getInstance() {
        return DEFAULT;
    }

    public static byte[] decodeText(String str) throws DecodingException {

        return getInstance().decodeBytes(str);
    }

    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public byte[] decodeBytes(String encoded) throws DecodingException {
        // normalize data
        encoded = encoded
                .trim()
                .replaceAll("-", "")
                .replaceAll(" ", "")
                .replaceFirst("[=]*$", "")
                .toUpperCase(Locale.US);


        if (encoded.length() == 0) {
            return new byte[0];
        }
        int encodedLength = encoded.length();
        // Leftover bits that do not fill a whole byte are dropped. For example, 8 symbols give 40
        // bits and 5 bytes, while 5 symbols give 25 bits and 3 bytes.
        int outLength = encodedLength * bitsPerChar / 8;
        byte[] result = new byte[outLength];
        int buffer = 0;
        int next = 0;
        int bitsLeft = 0;

        for (char c : encoded.toCharArray()) {
            if (!indexByChar.containsKey(c)) {
                throw new DecodingException("Illegal character: " + c);
            }
            buffer <<= bitsPerChar;
            buffer |= indexByChar.get(c) & mask;
            bitsLeft += bitsPerChar;
            if (bitsLeft >= 8) {
                // The cast to byte keeps only the low 8 bits, so older bits shifted higher in the
                // buffer are ignored.
                result[next++] = (byte) (buffer >> (bitsLeft - 8));
                bitsLeft -= 8;
            }
        }
        return result;
    }

}
