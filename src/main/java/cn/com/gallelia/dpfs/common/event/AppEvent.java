package cn.com.gallelia.dpfs.common.event;

/**
 * An app-wide event on the bus: a code and its value (e.g. 6 with true when the map tab finds the
 * login no longer valid). Only screens that subscribe to AppEvent hear it; TypedHolder is the
 * event the base screens dispatch.
 */
public class AppEvent {
    private final int code;
    private final Object value;

    public AppEvent(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public Object getValue() {
        return value;
    }
}
