/*
 * Returns the set of clusters to show for a given zoom level.
 */
package cn.com.gallelia.dpfs.common.markers.cluster.query;

import java.util.Set;

public interface ClusterQuery<T extends Object> {
    Set<? extends T> getClustersForZoom(final double zoom);
}
