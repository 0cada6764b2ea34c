/*
 * Stores and reads app settings in one private SharedPreferences file named by PREF_FILE_COMMON,
 * using the string constants below as keys. Primitive and String values go through typed put
 * methods that write with commit, and through get methods that take a caller-supplied default.
 * setObject saves a whole object with Java serialization, Base64-encodes the bytes and stores them
 * under an MD5-derived key. getObject reverses those steps with the same key transform, so objects
 * must be read back through getObject, not getString.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.gallelia.dpfs.common.app.Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 偏好设置存储工具
 */
public class SPUtil {


    /**
     * 常用文件
     */
    public final static String PREF_FILE_COMMON = "sharingcar_app";

    /**
     * 首次登录
     */
    public final static String IS_FIRST = "is_first";

    /**
     * 会员编号
     */
    public final static String MEMBERNO = "memberNo";

    /**
     * 会员昵称
     */
    public final static String MEMBERNICK = "memberNick";

    /**
     * 会员手机号码
     */
    public final static String MOBILEPHONE = "mobilePhone";


    /**
     * 首次登录时间
     */
    public final static String FIRSR_ENTER = "first_enter";

    /**
     * 保存会员信息
     */
    public final static String MEMBERINFO = "PersonalCenterBean";

    /**
     * 保存车辆座位类型
     */
    public final static String SEATLIST = "seatlist";

    /**
     * 保存是否有底部广告
     */
    public final static String SHOWADTIME = "showadtime";


    /**
     * 首次安装使用引导
     */
    public final static String FIRST_GUIDE = "first_guide";


    public final static String MEMBER = "icon_member";


    /**
     * 预约订单编码
     */
    public static final String BT_ORDERNO = "bt_orderno";

    /**
     * 版本号
     */
    public static final String VERSIONCODE = "versionCode";
    /**
     * 版本名称
     */
    public static final String VERSIONNAME = "versionName";

    /**
     * 更新APP的下载ID
     */
    public static final String DOWN_ID = "downId";

    /**
     * 更新APP的文件名
     */
    public static final String DOWN_NAME = "downName";

    /**
     * 更新APP的文件类型
     */
    public static final String DOWN_MIMETYPE = "downMimeType";

    /**
     * 预约时间
     */
    public static final String BT_STARTTIME = "bt_stattime";

    /**
     * 手机唯一标识
     */
    public static final String PHONE_DEVICEID = "phone_deviceid";


    /**
     * 手机唯一标识
     */
    public static final String PHONE_IMSI = "phone_imsi";


    /**
     * 手机唯一标识
     */
    public static final String PHONE_IMEI = "phone_imei";


    /**
     * 安卓API版本
     */
    public static final String PHONE_SDK_INT = "phone_sdk_int";


    /**
     * 图片的URL
     */
    public static final String PHOTOURL = "url";


    /**
     * 测试接口地址
     */
    public static final String APP_BASE_URL = "uj_app_url";


    /**
     * 需要car检查照片
     */
    public static final String NEEDCARPHOTO = "isneedcarphoto";

    /**
     * 需要人字符串
     */

    public static final String NEEDSEAT = "isneedseat";


    /**
     * 拨打电话
     */
    public static final String TEL_PHONE = "telphone";

    /**
     * 电话号码
     */
    public static final String PHONE = "phone";

    public static final String STATUS_BAR_HEIGHT = "status_bar_height";

    /**
     * 蓝牙开锁
     **/
    public static final String CAR_UNLOCK = "carUnlock";
    /**
     * 蓝牙上锁
     **/
    public static final String CAR_LOCK = "carLock";


    public static final String CAR_FIND = "carFind";

    /**
     * 更新首页聚合版块月份
     */
    public static final String UPDATE_MONTH = "updateMonth";

    /**
     * 更新首页聚合版块日
     */
    public static final String UPDATE_DAY = "updateDay";

    /**
     * 首次分享
     */
    public static final String ISSHARE = "isShare";
    /**
     * 首次优惠
     */
    public static final String ISFAVOURABLE = "isFavourable";


    public static final String BD_LOCATION = "bd_location";

    /**
     * 用户解码KEY
     */
    public static final String IS_DECRYPT = "isDecrypt";

    /**
     * 共享偏好设置内单位
     */
    private static SharedPreferences getSharedPreferences() {
        // The preferences are fetched anew on each call rather than cached, and MODE_PRIVATE
        // limits the file to this app.
        return Application.getInstance().getSharedPreferences(PREF_FILE_COMMON, Context.MODE_PRIVATE);
    }

    /**
     * 存入boolean
     */
    public static boolean put(String key, boolean value) {
        // commit writes synchronously on the calling thread and returns true only if the write
        // succeeded, and every put overload passes that result back.
        return getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    /**
     * 存入int
     */
    public static boolean put(String key, int value) {
        return getSharedPreferences().edit().putInt(key, value).commit();
    }

    /**
     * 存入long
     */
    public static boolean put(String key, long value) {
        return getSharedPreferences().edit().putLong(key, value).commit();
    }

    /**
     * 存入float
     */
    public static boolean put(String key, float value) {
        return getSharedPreferences().edit().putFloat(key, value).commit();
    }

    /**
     * 存入String
     */
    public static boolean put(String key, String value) {
        return getSharedPreferences().edit().putString(key, value).commit();
    }


    /**
     * 获取boolean
     */
    public static boolean getBoolean(String key, boolean defaultValues) {
        // The default is returned when the key is absent. A key holding another type makes the
        // getter throw ClassCastException, so each key must be read with the type it was written
        // with.
        return getSharedPreferences().getBoolean(key, defaultValues);
    }

    /**
     * 获取int
     */
    public static int getInt(String key, int defaultValues) {
        return getSharedPreferences().getInt(key, defaultValues);
    }

    /**
     * 获取long
     */
    public static long getLong(String key, long defaultValues) {
        return getSharedPreferences().getLong(key, defaultValues);
    }

    /**
     * 获取float
     */
    public static float getFloat(String key, float defaultValues) {
        return getSharedPreferences().getFloat(key, defaultValues);
    }

    /**
     * 获取String
     */
    public static String getString(String key, String defaultValues) {
        return getSharedPreferences().getString(key, defaultValues);
    }

    /**
     * 删除 key
     *
     * @param key
     */
    public static void remove(String key) {
        // Removing an absent key changes nothing, and the commit result is discarded.
        SharedPreferences.Editor editor = getSharedPreferences().edit().remove(key);
        editor.commit();
    }

    /**
     * 存储对象
     *
     * @param key
     * @param obj
     */
    public static void setObject(String key, Object obj) {
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 创建对象输出流，并封装字节流
        ObjectOutputStream oos = null;
        try {
            // obj and everything it references must be Serializable. Otherwise writeObject throws
            // NotSerializableException, an IOException, so nothing is stored and the exception is
            // only printed.
            oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(obj);
            // 将字节流编码成base64的字符串
            String oAuth = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // A non-empty key is replaced by its uppercased MD5 code, so for example MEMBERINFO is
            // saved under a hex digest instead of its own text. An empty or null key is used
            // unchanged.
            if (!TextUtils.isEmpty(key)) {
                key = Md5Util.GetMD5Code(key).toUpperCase();
            }
            SharedPreferences sharedPreferences = getSharedPreferences();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, oAuth);
            // The commit result is not passed back, since setObject returns nothing.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so closing baos before oos loses no
            // data.
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取对象
     *
     * @param key
     * @param tClass
     * @return
     */
    public static <T> T getObject(String key, Class<T> tClass) {
        T bean = null;
        SharedPreferences sharedPreferences = getSharedPreferences();
        // This applies the same transform as setObject, so callers pass the raw key and the lookup
        // name still matches.
        if (!TextUtils.isEmpty(key)) {
            key = Md5Util.GetMD5Code(key).toUpperCase();
        }
        // An absent key leaves bean null, so callers get null rather than an exception.
        if (sharedPreferences.contains(key)) {
            String oAuthBase64 = sharedPreferences.getString(key, "");
            // 读取字节
            byte[] base64 = Base64.decode(oAuthBase64, Base64.DEFAULT);
            // 封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            // 封装到对象流
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked, so a stored object of another class is not detected here,
                // and a ClassCastException appears only where the caller uses the result as T.
                bean = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is null when the key is absent or reading failed, and otherwise it is the
        // deserialized object.
        return bean;
    }
}
