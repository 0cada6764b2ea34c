package cn.com.gallelia.dpfs.common.utils.encryption;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密类
 *
 */
public class AESCipher {

    private static final String charset      = "UTF-8";
    private static final String IV_STRING    = "A-16-Byte-String";


    /**
     * AES Encrypt
     *
     * @param orignal  :原始字串需要加密的字符串
     * @param key      :密钥
     * @return  返回字符串，并以Base64进行编码
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws UnsupportedEncodingException
     *
     */
    public static String aesEncryptString(String orignal, String key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] bOrignal = orignal.getBytes(charset);
        byte[] bKey = key.getBytes(charset);
        byte[] bResult = aesEncryptBytes(bOrignal, bKey);
        return Base64Encoder.encode(bResult);
    }

    /** AES Encrypt
     * @param orignal  : 需要加密的数据
     * @param bKey  :密钥
     * @return  加密后的字节数组
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws UnsupportedEncodingException
     *
     */
    public static byte[] aesEncryptBytes(byte[] orignal, byte[] bKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return cipherOperation(orignal, bKey, 1);
    }


    /** AES Decrypt
     * @param bOrignal   :需要解密的数据
     * @param bKey   :密钥
     * @return  解密后的字节数组
     * @throws UnsupportedEncodingException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     */
    public static byte[] aesDecryptBytes(byte[] bOrignal, byte[] bKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return cipherOperation(bOrignal, bKey, 2);
    }

    private static byte[] cipherOperation(byte[] bOrignal, byte[] bKey, int model) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        SecretKeySpec sKey = new SecretKeySpec(bKey, "AES");
        byte[] bIVString = IV_STRING.getBytes(charset);

        IvParameterSpec ivParameterSpec = new IvParameterSpec(bIVString);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(model, sKey, ivParameterSpec);

        return cipher.doFinal(bOrignal);
    }
}
