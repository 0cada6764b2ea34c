/*
 * Stand-in for the ViseBle library's com.vise.baseble.callback.IConnectCallback: how a connection
 * attempt ends.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;

public interface IConnectCallback {

    /** Connected and its services discovered. */
    void onConnectSuccess(DeviceMirror deviceMirror);

    void onConnectFailure(int status);

    /** The link dropped; isActive when this side closed it. */
    void onDisconnect(boolean isActive);
}
