/*
 * Generic envelope that every API reply is parsed into, holding a status code, a message and a
 * payload of type T. Callers test success(), which is true only when the code is exactly 1.
 */
package cn.com.gallelia.dpfs.common.net;

import java.io.Serializable;

/**
 * 接口返回的统一外壳：code、msg、data；code 为 1 表示成功，-500 表示登录失效
 */
public class RspModel<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean success() {
        return code == 1;
    }
}
