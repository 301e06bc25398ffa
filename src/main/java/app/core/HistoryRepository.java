package app.core;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.welbenix.android.Constants;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.HistoryBean;
import org.welbenix.android.utils.LimitQueue;
import org.welbenix.android.utils.PrefUtils;

/** What was watched, newest last and at most {@link #LIMIT} records, kept in the preferences across restarts. */
public final class HistoryRepository {
    public static final int LIMIT = 50;
    static final String KEY = "history_records";
    /** Ticks each time the records change, for the pages that show them. */
    public static final MutableLiveData<Long> changes = new MutableLiveData<>();

    private HistoryRepository() {}

    private static LimitQueue<HistoryBean> load() {
        LimitQueue<HistoryBean> records = new LimitQueue<>(LIMIT);
        String saved = PrefUtils.getString(KEY, "");
        if (!saved.isEmpty()) records.addAll(JSON.parseArray(saved, HistoryBean.class));
        return records;
    }

    private static void save(LimitQueue<HistoryBean> records) {
        PrefUtils.putString(KEY, JSON.toJSONString(records));
        changes.postValue(System.nanoTime());
    }

    /** Records that a channel (an episode of it: subTitle) was played, replacing its earlier record. */
    public static synchronized HistoryBean record(ChannelBean channel, Constants.VIDEO_TYPE type, String subTitle, long position) {
        HistoryBean record = new HistoryBean();
        record.type = type;
        record.chid = channel.getChid();
        record.name = channel.getName() == null ? "" : channel.getName().getInit();
        record.subTitle = subTitle;
        record.date = new Date();
        record.lastPosition = position;
        record.posterUrl = app.list.HistoryAdapter.posterUrlOf(channel);
        record.channel = channel;
        LimitQueue<HistoryBean> records = load();
        records.removeIf(r -> r.chid == record.chid && r.type == type);
        records.add(record);
        save(records);
        return record;
    }

    /** Keeps the position (ms) reached in a record, where it stands among the others. */
    public static synchronized void keepPosition(HistoryBean record, long position) {
        LimitQueue<HistoryBean> records = load();
        for (HistoryBean r : records) {
            if (r.chid == record.chid && r.type == record.type && java.util.Objects.equals(r.subTitle, record.subTitle)) r.lastPosition = position;
        }
        save(records);
    }

    /** The records, newest first. */
    public static synchronized List<HistoryBean> records() {
        ArrayList<HistoryBean> list = new ArrayList<>(load());
        java.util.Collections.reverse(list);
        return list;
    }

    public static synchronized void remove(HistoryBean record) {
        LimitQueue<HistoryBean> records = load();
        records.removeIf(r -> r.chid == record.chid && r.type == record.type);
        save(records);
    }
}
