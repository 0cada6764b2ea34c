/*
 * Produces uppercase hexadecimal MD5 digests, plus a 16-character salted form that hashes the
 * first digest again with sv appended.
 */
package cn.com.gallelia.dpfs.common.utils.encryption;

import java.security.MessageDigest;

public class MD5 {

    /**
     * Md5_ appends this to the first digest; it is public and not final, so any code can change it
     * and with it every later Md5_ result.
     */
    public static String sv = "YOUR_SALT_HERE";

    /**
     * 计算MD5摘要，返回大写16进制字符串
     *
     * @param src src
     * @return md5
     */
    public static final String MD5(String src) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // getBytes with no charset uses the platform default, so non-ASCII input can hash
            // differently on different platforms.
            byte[] strTemp = src.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte becomes two characters, high nibble first, so byte 0x3A gives '3' then
                // 'A'; masking with 0xf after the shift keeps negative bytes in 0 to 15, so -1
                // gives 'F' twice.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null if the digest cannot be computed.
            return null;
        }
    }

    public static String Md5_(String src) {
        String spec= MD5(src);
        // A non-null MD5 result is always 32 characters, so every successful first hash leads to
        // this second hash.
        if(spec.length()>0){
            spec=MD5(spec+sv);
        }
        // Keeps indexes 8 to 23 of the 32-character second digest, 16 characters.
        return spec.substring(8,24);
    }
}
