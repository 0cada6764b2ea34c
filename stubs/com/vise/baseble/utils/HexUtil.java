/*
 * Stand-in for the ViseBle library's com.vise.baseble.utils.HexUtil: bytes to hexadecimal text
 * and back, and text to and from the hexadecimal of its bytes (the car's BLE unit speaks ASCII).
 */
package com.vise.baseble.utils;

import java.nio.charset.StandardCharsets;

public class HexUtil {

    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    /** Bytes as lower-case hexadecimal text, two digits a byte. */
    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0, j = 0; i < data.length; i++) {
            out[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS_LOWER[0x0F & data[i]];
        }
        return new String(out);
    }

    /** Hexadecimal text back to its bytes; an odd length or a non-hex digit throws. */
    public static byte[] decodeHex(char[] data) {
        if ((data.length & 1) != 0) {
            throw new RuntimeException("Odd number of characters.");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0, j = 0; j < data.length; i++) {
            int f = toDigit(data[j], j) << 4;
            j++;
            f = f | toDigit(data[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }
        return out;
    }

    public static byte[] decodeHex(String data) {
        if (data == null) {
            return new byte[0];
        }
        return decodeHex(data.toCharArray());
    }

    /** Text to the hexadecimal of its bytes: "cf<" gives "63663c". */
    public static String strToHexStr(String str) {
        return encodeHexStr(str.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The hexadecimal of some bytes back to their text: "31" gives "1". */
    public static String hexStrToStr(String hex) {
        return new String(decodeHex(hex), StandardCharsets.ISO_8859_1);
    }

    private static int toDigit(char ch, int index) {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }
}
