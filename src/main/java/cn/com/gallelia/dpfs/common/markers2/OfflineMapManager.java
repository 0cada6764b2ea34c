/*
 * Starts offline map downloads for a numeric city ID through MKOfflineMap and logs its progress
 * callbacks. getInstance hands out one lazily created instance. The MKOfflineMap is created and
 * bound to this listener on the first startDownload, so callbacks only arrive after that call. A
 * city already present in the update list is not started again.
 */
package cn.com.gallelia.dpfs.common.markers2;

import android.text.TextUtils;

import cn.com.gallelia.dpfs.common.utils.LogUtil;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;

public class OfflineMapManager implements MKOfflineMapListener {

    private static OfflineMapManager instance = null;

    private MKOfflineMap offlineMap = null;
    private ArrayList<MKOLUpdateElement> updateElements = null;

    private OfflineMapManager() {

    }

    public static OfflineMapManager getInstance() {
        if (instance == null) {
            instance = new OfflineMapManager();
        }
        return instance;
    }

    /**
     * The city must be a numeric city ID, otherwise parseInt throws NumberFormatException. An
     * empty city does nothing. The MKOfflineMap is created and initialised once and then reused.
     */
    public void startDownload(String city) throws Exception  {
        if (!TextUtils.isEmpty(city)) {
            int cityid = Integer.parseInt(city);
            if (offlineMap == null) {
                offlineMap = new MKOfflineMap();
                offlineMap.init(this);
            }
            updateElements = new ArrayList<>();
            // A null result is treated as no downloaded cities, so the download starts.
            updateElements = offlineMap.getAllUpdateInfo();

            // 只有尚未下载过的城市才开始下载
            int findIndex = -1;
            if (updateElements != null) {
                for (int i = 0; i < updateElements.size(); i++) {
                    if (updateElements.get(i).cityID == cityid) {
                        findIndex = i;
                        break;
                    }
                }
            }

            // findIndex stays -1 only when no entry has this city ID.
            if (findIndex < 0) {
                offlineMap.start(cityid);
            }
        }
    }

    @Override
    public void onGetOfflineMapState(int pro, int city) {
        // State codes other than 0 and 6 are ignored.
        switch (pro) {
            // 下载进度更新
            case 0: {
                // offlineMap is set by now, because this listener is only registered inside
                // startDownload.
                MKOLUpdateElement update = offlineMap.getUpdateInfo(city);
                if (update != null) {
                    // For example, a city at 45 percent logs as its name followed by " : 45%".
                    LogUtil.e(String.format("%s : %d%%", update.cityName, update.ratio));
                }
            }
            break;

            // 新增离线地图
            case 6: {
                LogUtil.e(String.format("add offlinemap num:%d", city));
            }
            break;
        }
    }
}
