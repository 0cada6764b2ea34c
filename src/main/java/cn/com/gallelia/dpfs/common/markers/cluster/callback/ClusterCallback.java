/*
 * Receives one set of loaded cluster results, typed by T.
 */
package cn.com.gallelia.dpfs.common.markers.cluster.callback;

import java.util.Set;

public interface ClusterCallback<T extends Object> {
    void onClustersLoaded(Set<? extends T> results);
}
