/*
 * Pairs an int code with an optional value of type T, both fixed at construction; with the
 * one-argument constructor the value stays null.
 */
package cn.com.gallelia.dpfs.common.event;

public class TypedHolder<T> {
    private int code;
    private T value;

    public TypedHolder(int code) {
        this.code = code;
    }

    public TypedHolder(int code, T value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }
}
