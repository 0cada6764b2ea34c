/*
 * Holds a fenced station's outline as an ordered list of vertices, each a latitude and longitude
 * pair kept as text.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fenced station: polygon vertices.
 */
public class PolygonalStationBean implements Serializable {

    private List<Pv> pv;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<Pv> getPv() {
        return pv;
    }

    public void setPv(List<Pv> pv) {
        this.pv = pv;
    }

    /**
     * One vertex.
     */
    public static class Pv implements Serializable {

        /**
         * Text, so a caller must parse it before using it as a coordinate.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
