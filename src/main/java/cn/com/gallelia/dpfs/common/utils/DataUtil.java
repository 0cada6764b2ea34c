/*
 * Converts byte data to an uppercase hex string and splits a single byte into its eight bits, most
 * significant first.
 */
package cn.com.gallelia.dpfs.common.utils;

/**
 * 字节数据转换
 */
public class DataUtil {

    /**
     * 字节数组转十六进制字符串，不带空格，大写，例如 {0x24, 0x01} 为 "2401"
     */
    public static String getHexStringTrim(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF turns a negative byte such as -1 into 255, so it prints as "FF".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 一个字节的 8 位，下标 0 为最高位，下标 7 为最低位
     */
    public static byte[] getBitArray(byte b) {
        byte[] array = new byte[8];
        for (int i = 7; i >= 0; i--) {
            // Filling from index 7 downward puts the lowest bit last; 0x05 gives 0,0,0,0,0,1,0,1.
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return array;
    }
}
