/*
 * Builds a request parameter map. Values come from the subclass and are paired by index with the
 * constructor keys. A timestamp is added if absent, plus an uppercase MD5 sign over the
 * concatenated keys and values and a fixed suffix. The constructor does all of this, so getParam
 * holds the finished map once construction returns.
 */
package cn.com.gallelia.dpfs.common.net;

import cn.com.gallelia.dpfs.common.utils.Md5Util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NetRequestParam {

    /**
     * 内部集合
     */
    private Map<String, String> param = new HashMap<>();

    private boolean hasTimeStamp = false;

    private boolean hasSign = false;

    /**
     * Accumulates key then value for each pair in key order; the auto-added timestamp is never
     * appended, so it is not covered by the sign.
     */
    private String secretParam = "";

    private List<String> value_lsit;


    /**
     * 此处的key、value及顺序相互对应
     *
     * @param keys
     */
    public NetRequestParam(String... keys) {
        // setValue runs inside this constructor, before any subclass constructor body, so it
        // cannot rely on subclass fields set there.
        value_lsit = setValue();

        if (value_lsit != null && value_lsit.size() > 0) {
            // Pairs are added only when the value count equals the key count; on a mismatch or
            // with no keys, the map holds only timestamp and sign.
            if (keys != null && keys.length > 0 && value_lsit.size() == keys.length) {
                for (int i = 0; i < keys.length; i++) {
                    //判断客户端是否传入timestamp参数，没有传入，在返回参数组中添加
                    if (keys[i].equals("timestamp")) {
                        hasTimeStamp = true;
                    }
                    //判断客户端是否传入sign参数，没有传入，在返回参数组中添加
                    if (keys[i].equals("sign")) {
                        hasSign = true;
                    }
                    if (keys[i] != null) {
                        //值为空，将值置为空字符串
                        String value = value_lsit.get(i);
                        if (value != null) {
                            // Removes every bracket from a bracketed value, e.g. "[1, 2]" becomes
                            // "1, 2".
                            if (value.startsWith("[") && value.endsWith("]")) {
                                value = value.replace("[", "");
                                value = value.replace("]", "");
                            }
                        } else {
                            value = "";
                        }
                        param.put(keys[i], value);
                        //参数拼接，用于生成签名
                        secretParam += keys[i];
                        secretParam += value;
                    } else {
                        param.put(keys[i], "");
                        secretParam += keys[i];
                        secretParam += value_lsit.get(i);
                    }

                }
            }
        }
        //如果客户端没有传入时间戳,在此处添加
        if (!hasTimeStamp) {
            param.put("timestamp", "" + System.currentTimeMillis());
        }
        //通过字符串拼接后来的sign是通过MD5加密生成的
        secretParam += "YOUR_SIGN_SECRET";
        // Example: keys ("phone", "code") with values ("138", "[12]") give phone138code12 plus the
        // suffix, whose MD5 hex is uppercased. The sign is computed even when the caller passed
        // one, but then the caller's value is kept.
        String sign = Md5Util.GetMD5Code(secretParam).toUpperCase();
        if (!hasSign) {
            param.put("sign", sign);
        }
    }


    public abstract List<String> setValue();

    public Map<String, String> getParam() {
        // Returns the live internal map, so changes made by callers alter the parameters.
        return param;
    }


    /**
     * 获取值
     *
     * @return
     */
    private StringBuffer getParamBody() {
        // Joins key=value pairs with '&' in HashMap iteration order and URL-encodes each value as
        // UTF-8, so "a b" becomes "a+b". A failed encode leaves the value empty, the trailing '&'
        // is dropped, and an empty map gives an empty buffer.
        String key = "";
        String val = "";
        StringBuffer sb = new StringBuffer();
        if (getParam() != null && getParam().size() > 0) {
            for (Map.Entry<String, String> entry : getParam().entrySet()) {
                key = entry.getKey().toString();
                if (entry.getValue() != null) {
                    val = entry.getValue().toString();
                } else {
                    val = "";
                }
                sb.append(key);
                sb.append("=");
                if (val == null) {
                    sb.append("");
                } else {
                    try {
                        sb.append(URLEncoder.encode(val, "UTF-8"));
                    } catch (Exception e) {
                        sb.append("");
                    }
                }
                sb.append("&");
            }
            if (sb.length() > 0) {
                if (sb.substring(sb.length() - 1).equalsIgnoreCase("&")) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }
            }
        }
        return sb;
    }

}
