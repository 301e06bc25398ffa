package app.core;

import java.util.HashMap;
import java.util.List;

import org.welbenix.android.beans.EpgBeans;

/** The programme guides the app has loaded, by EPG id. */
public final class EpgStore {
    public static final HashMap<Integer, List<EpgBeans.EpgBean>> epgById = new HashMap<>();

    private EpgStore() {}

    public static List<EpgBeans.EpgBean> getEpgList(int epgId) {
        return epgById.get(epgId);
    }
}
