/*
 * Encodes bytes as Base64 on a single line; NO_WRAP leaves out line breaks.
 */
package cn.com.gallelia.dpfs.common.utils.encryption;

import android.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
