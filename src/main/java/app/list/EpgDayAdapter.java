/*
 * Builds an expandable EPG list in which each group is a day-start timestamp taken from the
 * programs map in ascending order, and each child is one programme of that day. The current time
 * is device time plus PrefUtils.timeOffset. When the channel is absent from ChannelCache or has no
 * playback, the constructor drops days before today and records, per day, the indices of
 * programmes that have already ended; dayPrograms removes those indices whenever children are
 * counted or fetched. getGroupView labels each day, expands or collapses today's group according
 * to expandOnOpen, and picks the arrow image from expandedState. A click on a programme row goes
 * to the EpgListener.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core.ChannelCache;
import app.home.EpgHost;
import app.home.EpgListener;
import input.IndexedKeyListener;
import org.welbenix.android.AppConstants;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.EpgBeans;
import org.welbenix.android.utils.PrefUtils;
import strings.StringDecoder;

/**
 * Expandable EPG adapter that renders day-level groups and program rows.
 */
public final class EpgDayAdapter extends BaseExpandableListAdapter {
    static {
        NativeUtil.classes2Init0(339);
    }

    /**
     * Formats day header labels for grouping days in the EPG list.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Labels parallel to dayKeys, formatted once in the constructor; index i labels day
     * dayKeys[i].
     */
    public String[] dayLabels;

    /**
     * Expansion state used to switch the arrow icons on group headers.
     */
    public final HashMap expandedState;

    /**
     * Day start timestamps for each visible day group (sorted ascending).
     */
    public ArrayList dayKeys;
    /**
     * Whether the current day group gets expanded when shown.
     */
    public boolean expandOnOpen;
    /**
     * Index of today's group, set whenever that group's header is bound.
     */
    public int expandedGroup;

    /**
     * Channel ID for which this EPG data is displayed.
     */
    public final int channelId;
    public EpgHost owner;
    /**
     * Day start mapped to the ascending indices of programmes already ended; it stays empty for
     * channels with playback, so every programme is shown for them.
     */
    public HashMap playbackPositions;

    /**
     * List view this adapter is attached to.
     */
    public final ExpandableListView listView;
    /**
     * Receives the programme bound to a child row when that row is clicked.
     */
    public final EpgListener listener;

    /**
     * Map of startTimestamp -> list of EpgBean entries for that day.
     */
    public HashMap programs;
    public static String defaultText;
    /**
     * Start of the current day, offset included; it is used to drop past days and to find today's
     * header.
     */
    public final long startTime;

    static {
        StringDecoder.decode("", "");
        defaultText = "";
    }

    public EpgDayAdapter(HashMap programs, EpgHost host, ExpandableListView listView, boolean expand, int channelId, EpgListener listener) {
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault());
        this.expandedState = new HashMap();
        this.expandedState.clear();
        this.listener = listener;
        this.channelId = channelId;
        this.listView = listView;
        this.expandOnOpen = expand;
        this.owner = host;
        this.programs = programs;
        listView.setOnGroupExpandListener(new EpgGroupExpandListener(this));
        listView.setOnGroupCollapseListener(new EpgGroupCollapseListener(this));
        // Works on a copy of the key set, so removing past days leaves the programs map untouched.
        ArrayList dayKeys = new ArrayList(programs.keySet());
        long now = new Date().getTime() + PrefUtils.timeOffset;
        this.startTime = PrefUtils.dayStart(now);
        String timeZoneId = AppConstants.timeZoneId;
        // Sorts ascending; keys must be Long, as the loop below and getGroupView cast them.
        Collections.sort(dayKeys);
        HashMap playbackPositions = new HashMap<>();
        HashMap channels = ChannelCache.channelMap;
        // Without playback, past days are dropped and already ended programs are recorded per day.
        if (channels == null || ChannelCache.channelMap.get(channelId) == null || !((ChannelBean) ChannelCache.channelMap.get(channelId)).isHasPlayBack()) {
            Iterator it = dayKeys.iterator();
            while (it.hasNext()) {
                Long dayStart = (Long) it.next();
                // Only earlier days are dropped; today's day start equals startTime and stays.
                if (dayStart < this.startTime) {
                    it.remove();
                } else {
                    List dayPrograms = (List) programs.get(dayStart);
                    ArrayList skipIndices = new ArrayList();
                    for (int i = 0; i < dayPrograms.size(); i++) {
                        EpgBeans.EpgBean epg = (EpgBeans.EpgBean) dayPrograms.get(i);
                        // The end time decides when present, otherwise the start time does. With
                        // now at 10:00, a programme from 8:00 to 9:30 and one starting at 9:50
                        // with no end are both recorded, while one from 9:00 to 11:00 is kept.
                        if (epg.getEndTime() != null) {
                            if (epg.getEndTime() < now) {
                                skipIndices.add(Integer.valueOf(i));
                            }
                        } else if (epg.getTime() < now) {
                            skipIndices.add(Integer.valueOf(i));
                        }
                    }
                    playbackPositions.put(dayStart, skipIndices);
                }
            }
        }
        this.dayKeys = dayKeys;
        this.dayLabels = new String[dayKeys.size()];
        // Labels use the dateFormat pattern in the default locale.
        for (int labelIndex = 0; labelIndex < dayKeys.size(); labelIndex++) {
            this.dayLabels[labelIndex] = this.dateFormat.format(this.dayKeys.get(labelIndex));
        }
        this.playbackPositions = playbackPositions;
    }

    /**
     * Returns a data object for the requested item.
     */
    /* a day's programmes, without those recorded as ended for a channel without playback */
    public final List dayPrograms(int groupPosition) {
        Object day = this.dayKeys.get(groupPosition);
        // Copies the list so removals never touch the stored day list.
        ArrayList shown = new ArrayList((List) this.programs.get(day));
        List ended = (List) this.playbackPositions.get(day);
        if (ended != null) {
            // Removes from the highest index down so that earlier removals do not shift indices
            // still waiting. From five items with ended [0, 1, 3], removing 3, then 1, then 0
            // leaves the original items 2 and 4; this relies on the indices having been recorded
            // in ascending order.
            for (int i = ended.size() - 1; i >= 0; i--) shown.remove(((Integer) ended.get(i)).intValue());
        }
        return shown;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Builds a freshly filtered list on each call, so positions match the filtered count from
        // getChildrenCount.
        return dayPrograms(groupPosition).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    /**
     * Child (program) row view.
     */
    /* a programme: its start and name; a click or OK goes to the listener */
    @Override
    public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_epg_program, null);
        }
        final EpgBeans.EpgBean program = (EpgBeans.EpgBean) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.epg_program_time)).setText(
                DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(program.getTime())));
        ((TextView) convertView.findViewById(R.id.epg_program_name)).setText(program.getName());
        convertView.setOnClickListener(v -> listener.onProgramClick(program));
        convertView.setOnKeyListener(new IndexedKeyListener(childPosition, 2, this));
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return dayPrograms(groupPosition).size();
    }

    /**
     * Returns a data object for the requested item.
     */
    @Override
    public final Object getGroup(int groupPosition) {
        return this.dayKeys.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.dayKeys.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group (day) row view.
     */
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.epg_day_item, null);
        }
        convertView.setOnKeyListener(new IndexedKeyListener(groupPosition, 1, this));
        convertView.setOnClickListener(new ItemClickListener(0));
        convertView.setOnTouchListener(new EpgTouchListener(groupPosition, 0, this));
        TextView dayText = convertView.findViewById(R.id.epg_day_text);
        // Headers with a null day key keep whatever text and arrow the reused view already had.
        if (this.dayKeys.get(groupPosition) != null && this.dayKeys.size() > 0) {
            dayText.setText(this.dayLabels[groupPosition]);
            ImageView arrow = convertView.findViewById(R.id.epg_group_arrow);
            long dayKey = (Long) this.dayKeys.get(groupPosition);
            // Runs on every bind of today's header, so today's group is expanded or collapsed
            // again each time it is drawn.
            if (this.startTime == dayKey) {
                if (this.expandOnOpen) {
                    this.listView.expandGroup(groupPosition);
                } else {
                    this.listView.collapseGroup(groupPosition);
                }
                this.expandedGroup = groupPosition;
            }
            // A stored expansion state, keyed by the boxed group position, overrides isExpanded:
            // true shows the up image and false shows down. With no entry, an expanded group shows
            // down and a collapsed one shows up.
            if (this.expandedState.get(groupPosition) != null) {
                if (!((Boolean) this.expandedState.get(groupPosition)).booleanValue()) {
                    arrow.setImageResource(R.mipmap.down);
                } else {
                    arrow.setImageResource(R.mipmap.up);
                }
            } else if (isExpanded) {
                arrow.setImageResource(R.mipmap.down);
            } else {
                arrow.setImageResource(R.mipmap.up);
            }
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every programme row can be selected, so focus and clicks reach the child views.
        return true;
    }
}
