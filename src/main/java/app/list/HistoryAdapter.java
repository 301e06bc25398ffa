/*
 * Shows history records as plain rows, or in download mode as cards with a poster. The constructor
 * builds rounded loading and error drawables and starts HistoryFilter with no constraint. On bind,
 * a row is selected when it matches focusPosition. The info line shows either the first EPG entry
 * of a live channel or the formatted last position with a suffix. In download mode a poster is
 * resolved through a chain of fallbacks and loaded with Glide. The background and title colour
 * depend on focus and mode, and each row gets a RowClickListener.
 */
package app.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.recyclerview.widget.RecyclerView;

import com.nmmedit.protect.NativeUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.welbenix.android.Constants;
import org.welbenix.android.R;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.EpgBeans;
import org.welbenix.android.beans.HistoryBean;

import app.core.ChannelCache;
import app.core.EpgStore;
import app.core.GroupCache;
import strings.StringDecoder;
import display.DensityUtil;
import download.DownloadController;
import text.StringUtils;

public final class HistoryAdapter extends SelectableAdapter implements Filterable {
    public final SimpleDateFormat dateFormat;
    public final Constants.VIDEO_TYPE videoType;
    /**
     * Chooses the card layout at creation and enables poster loading and card backgrounds on bind.
     */
    public final boolean downloadMode;
    public final int posterRadius;
    public final RoundedBitmapDrawable loadingDrawable;
    public final RoundedBitmapDrawable errorDrawable;
    /**
     * The list that getItemCount and binding read; HistoryFilter is handed this adapter.
     */
    public List records;
    public ItemClickListener itemListener;

    static {
        NativeUtil.classes2Init0(317);
        StringDecoder.decode("", "");
    }

    public HistoryAdapter(List list, Constants.VIDEO_TYPE videoType, FragmentActivity fragmentActivity, boolean downloadMode) {
        // Row 0 starts selected. pendingPosition -1 keeps every row out of the focused look until
        // it is set to 0 or more.
        this.focusPosition = 0;
        this.pendingPosition = -1;
        this.focused = false;
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault());
        this.videoType = videoType;
        this.downloadMode = downloadMode;
        // One radius in pixels, shared by both placeholder drawables and the Glide RoundedCorners
        // transform.
        int radius = DensityUtil.dpToPx(fragmentActivity, 8);
        this.posterRadius = radius;
        Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(fragmentActivity.getResources(), R.mipmap.loading);
        this.loadingDrawable = RoundedBitmapDrawableFactory.create(fragmentActivity.getResources(), bitmapDecodeResource);
        float f = radius;
        this.loadingDrawable.setCornerRadius(f);
        this.loadingDrawable.getPaint().setAntiAlias(true);
        // Redraws the drawable with the new corner radius and anti-aliasing.
        this.loadingDrawable.invalidateSelf();
        Bitmap bitmapDecodeResource2 = BitmapFactory.decodeResource(fragmentActivity.getResources(), R.mipmap.load_error);
        this.errorDrawable = RoundedBitmapDrawableFactory.create(fragmentActivity.getResources(), bitmapDecodeResource2);
        this.errorDrawable.setCornerRadius(f);
        this.errorDrawable.getPaint().setAntiAlias(true);
        this.errorDrawable.invalidateSelf();
        this.records = list;
        // android.widget.Filter filters on a worker thread and publishes results afterwards, so
        // any filtered result arrives after the constructor returns.
        new HistoryFilter(this).filter(null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryHolder holder = (HistoryHolder) viewHolder;
        boolean selected = position == focusPosition;
        // The focused look needs both the selected row and a pendingPosition of 0 or more;
        // selection alone only sets the selected state.
        boolean hasFocus = selected && pendingPosition >= 0;
        boolean vodDownload = this.downloadMode && this.videoType == Constants.VIDEO_TYPE.BSVOD;
        boolean liveDownload = this.downloadMode && this.videoType == Constants.VIDEO_TYPE.BSLIVE;
        holder.itemView.setSelected(selected);
        // Rows never take focus themselves; focus shows only through the selected state,
        // background and text colour.
        holder.itemView.setFocusableInTouchMode(false);
        holder.itemView.setFocusable(false);
        HistoryBean historyBean = (HistoryBean) this.records.get(position);
        holder.time.setText(this.dateFormat.format(historyBean.date));
        // In VOD download mode, playback records swap fields: the subtitle becomes the title when
        // present, and the name goes to the info line.
        boolean playback = vodDownload && historyBean.type == Constants.VIDEO_TYPE.BSPALYBACK;
        holder.title.setText((playback && !TextUtils.isEmpty(historyBean.subTitle)) ? historyBean.subTitle : historyBean.name);
        String epgName = "";
        // Live records whose channel is in channelMap show the name of the first EPG entry, or an
        // empty line when there is none.
        if (historyBean.type == Constants.VIDEO_TYPE.BSLIVE && ChannelCache.channelMap != null && ChannelCache.channelMap.get(historyBean.chid) != null) {
            // Channels that share another channel's EPG are looked up under that channel's id
            int epgId = ((ChannelBean) ChannelCache.channelMap.get(Integer.valueOf(historyBean.chid))).getEpgSameAs() > 0
                    ? ((ChannelBean) ChannelCache.channelMap.get(Integer.valueOf(historyBean.chid))).getEpgSameAs() : historyBean.chid;
            List epgList = EpgStore.getEpgList(epgId);
            if (epgList != null && !epgList.isEmpty()) {
                epgName = ((EpgBeans.EpgBean) epgList.get(0)).getName();
            }
            holder.info.setText(epgName);
        } else {
            String strR;
            if (playback) {
                strR = historyBean.name;
            } else {
                strR = historyBean.subTitle;
            }
            // A non-empty text is appended after a space; otherwise epgName adds nothing, since it
            // is still empty here.
            String suffix = !TextUtils.isEmpty(strR) ? StringUtils.concat(" ", strR) : epgName;
            // The pattern and time zone are decoded, and a new formatter is built on every bind.
            SimpleDateFormat positionFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINESE);
            positionFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", "")));
            holder.info.setText(positionFormat.format(historyBean.lastPosition) + suffix);
        }
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.RESOURCE;
        Object logo = null;
        // Poster order: the record's own URL, then the downloaded channel, then groupMap, then
        // channelMap, and finally the app logo. A null map skips straight to the next source.
        if (vodDownload && holder.poster != null) {
            Object posterUrl;
            if (!TextUtils.isEmpty(historyBean.posterUrl)) {
                posterUrl = historyBean.posterUrl;
            } else {
                posterUrl = posterUrlOf(DownloadController.getInstance().getDownloadedChannel(historyBean.chid));
                if (posterUrl == null) {
                    HashMap groupMap = GroupCache.groupMap;
                    int chid = historyBean.chid;
                    if (groupMap == null) {
                        posterUrl = null;
                    } else {
                        posterUrl = posterUrlOf((ChannelBean) groupMap.get(chid));
                    }
                    if (posterUrl == null) {
                        HashMap channelMap = ChannelCache.channelMap;
                        int channelId = historyBean.chid;
                        if (channelMap == null) {
                            posterUrl = null;
                        } else {
                            posterUrl = posterUrlOf((ChannelBean) channelMap.get(channelId));
                        }
                        if (posterUrl == null) {
                            posterUrl = R.mipmap.home_logo;
                        }
                    }
                }
            }
            com.bumptech.glide.Glide.with(holder.poster).load(posterUrl).placeholder(this.loadingDrawable).error(this.errorDrawable)
                    .diskCacheStrategy(cacheStrategy).skipMemoryCache(false).transform(new CenterCrop(), new RoundedCorners(this.posterRadius)).into(holder.poster);
        }
        if (liveDownload && holder.poster != null) {
            // Live cards look for the channel's own logo first, then its full, big and small
            // images. With no channel or no image they fall back to the app logo.
            ChannelBean channelBean = ChannelCache.channelMap == null ? null : (ChannelBean) ChannelCache.channelMap.get(historyBean.chid);
            if (channelBean != null) {
                if (!TextUtils.isEmpty(channelBean.getImage_logo())) {
                    logo = channelBean.getImage_logo();
                } else if (channelBean.getLogo() != null && channelBean.getLogo().getImage() != null) {
                    if (!TextUtils.isEmpty(channelBean.getLogo().getImage().getFull())) {
                        logo = channelBean.getLogo().getImage().getFull();
                    } else if (!TextUtils.isEmpty(channelBean.getLogo().getImage().getBig())) {
                        logo = channelBean.getLogo().getImage().getBig();
                    } else if (!TextUtils.isEmpty(channelBean.getLogo().getImage().getSmall())) {
                        logo = channelBean.getLogo().getImage().getSmall();
                    }
                }
            }
            if (logo == null) {
                logo = posterUrlOf(channelBean);
                if (logo == null) {
                    logo = R.mipmap.home_logo;
                }
            }
            com.bumptech.glide.Glide.with(holder.poster).load(logo).placeholder(this.loadingDrawable).error(this.errorDrawable)
                    .diskCacheStrategy(cacheStrategy).skipMemoryCache(false).transform(new CenterCrop(), new RoundedCorners(this.posterRadius)).into(holder.poster);
        }
        boolean downloaded = vodDownload || liveDownload;
        // Outside download mode, live rows use the plain focus and unfocus backgrounds. -1 is
        // opaque white, and -1342177281 (0xAFFFFFFF) is white at about 69% opacity.
        if (!this.downloadMode && this.videoType == Constants.VIDEO_TYPE.BSLIVE) {
            if (hasFocus) {
                holder.title.setTextColor(-1);
                holder.itemView.setBackgroundResource(R.drawable.history_focus_bg);
            } else {
                holder.title.setTextColor(-1342177281);
                holder.itemView.setBackgroundResource(R.drawable.history_unfocus_bg);
            }
        } else if (hasFocus) {
            holder.title.setTextColor(-1);
            // Download cards keep the card background whether or not they are focused; only the
            // title colour changes.
            holder.itemView.setBackgroundResource(downloaded ? R.drawable.history_download_card_bg : R.drawable.history_focus_bg);
        } else {
            // Unfocused VOD download cards keep an opaque white title; all other unfocused rows
            // are dimmed.
            holder.title.setTextColor(vodDownload ? -1 : -1342177281);
            holder.itemView.setBackgroundResource(downloaded ? R.drawable.history_download_card_bg : R.drawable.history_unfocus_bg);
        }
        // A new listener (mode 3) is attached on every bind, so it always refers to this holder.
        holder.itemView.setOnClickListener(new RowClickListener(this, 3, holder));
    }

    /* a channel's picture: its own logo, else the logo's full, big or small image; null without one */
    public static String posterUrlOf(ChannelBean channelBean) {
        // Returns null for a null channel or for one with no non-empty image, so callers can move
        // on to the next source.
        if (channelBean == null) return null;
        if (!TextUtils.isEmpty(channelBean.getImage_logo())) return channelBean.getImage_logo();
        if (channelBean.getLogo() == null || channelBean.getLogo().getImage() == null) return null;
        ChannelBean.ImageBean image = channelBean.getLogo().getImage();
        if (!TextUtils.isEmpty(image.getFull())) return image.getFull();
        if (!TextUtils.isEmpty(image.getBig())) return image.getBig();
        return TextUtils.isEmpty(image.getSmall()) ? null : image.getSmall();
    }

    @Override
    public final Filter getFilter() {
        // Each call returns a new HistoryFilter bound to this adapter.
        return new HistoryFilter(this);
    }

    @Override
    public final int getItemCount() {
        return records.size();
    }

    /* a row, or in download mode a card with a poster */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout follows downloadMode. A view without a history_poster leaves poster null, and
        // both poster loaders check for that.
        android.view.View view = android.view.LayoutInflater.from(viewGroup.getContext())
                .inflate(downloadMode ? R.layout.item_history_card : R.layout.item_history, viewGroup, false);
        HistoryHolder holder = new HistoryHolder(view);
        holder.time = view.findViewById(R.id.history_time);
        holder.title = view.findViewById(R.id.history_title);
        holder.info = view.findViewById(R.id.history_info);
        holder.poster = view.findViewById(R.id.history_poster);
        return holder;
    }
}
