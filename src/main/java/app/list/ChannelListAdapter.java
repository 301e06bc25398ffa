/*
 * Binds a list of ChannelBean items to RecyclerView rows that show a logo, a name and a mark, and
 * filters that list by channel name. The constructor copies the given list into items, which is
 * what gets shown, and into originalItems, which is what the filter searches. It also builds the
 * rounded loading and error placeholders that every logo request uses. onBindViewHolder reads the
 * selection and focus state held by ChannelListState to decide which row gets the gradient border
 * and bold name. Rows are filled only while GroupCache.channelIds is non-null, and onViewRecycled
 * cancels the logo load of a row that is being reused.
 */
package app.list;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import text.StringBuilders;
import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import selector.ChannelSelector;
import app.core.GroupCache;
import display.DensityUtil;
import app.home.VodFragment;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.view.GradientBorderView;

/**
 * ChannelListAdapter — channel list for a RecyclerView.
 *
 * <p>Displays each channel's logo and name and highlights the selected item
 * with a gradient border.</p>
 */
public final class ChannelListAdapter extends ChannelListState implements Filterable {


    /**
     * Built on the first selected bind from the color resources that resolve, then reused for
     * every later row; null means it has not been built yet.
     */
    public int[] gradientColors = null;
    public Object fragmentTask = null;
    public Object dataSource = null;
    /**
     * The list currently shown and counted by getItemCount; publishResults replaces its contents
     * with each filter result.
     */
    public final ArrayList items = new ArrayList();
    /**
     * The full, unfiltered list; the filter always searches this one, so clearing the query brings
     * every channel back.
     */
    public final ArrayList originalItems = new ArrayList();
    public final com.bumptech.glide.load.resource.bitmap.RoundedCorners cornerTransform;
    /**
     * Passed to transform before cornerTransform, so the logo is first cropped to fill the view
     * and then rounded.
     */
    public final com.bumptech.glide.load.resource.bitmap.CenterCrop requestOptions = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
    public ChannelSelector channelSelector;
    public FragmentActivity activity;
    public RoundedBitmapDrawable loadingDrawable;
    public int displayMode;
    public RoundedBitmapDrawable errorDrawable;

    static {
        NativeUtil.classes2Init0(236);
        StringDecoder.decode("", "");
    }

    /**
     * @param list initial channel list (copied into items + originalItems)
     * @param activity FragmentActivity context
     * @param displayMode display mode flag
     */
    public ChannelListAdapter(List list, FragmentActivity activity, int displayMode) {
        super(activity, VodFragment.pageMode);

        this.activity = activity;
        items.clear();
        originalItems.clear();
        // Both lists hold the same element references; the list passed in is not kept itself.
        items.addAll(list);
        originalItems.addAll(list);


        // — Loading placeholder (mipmap/loading) —
        Bitmap loadBmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.loading);
        Resources loadRes = activity.getResources();
        this.loadingDrawable = RoundedBitmapDrawableFactory.create(loadRes, loadBmp);
        // 9dp corner radius shared by the placeholders and the logo transform
        int cornerPx = DensityUtil.dpToPx(activity, 9);
        this.cornerTransform = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerPx);
        this.loadingDrawable.setCornerRadius((float) cornerPx);
        this.loadingDrawable.getPaint().setAntiAlias(true);
        // Redraws the placeholder so the new radius and anti-aliasing take effect.
        this.loadingDrawable.invalidateSelf();

        // — Error placeholder (mipmap/load_error) —
        Bitmap errBmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.load_error);
        Resources errRes = activity.getResources();
        this.errorDrawable = RoundedBitmapDrawableFactory.create(errRes, errBmp);
        this.errorDrawable.setCornerRadius((float) cornerPx);
        this.errorDrawable.getPaint().setAntiAlias(true);
        this.errorDrawable.invalidateSelf();

        this.displayMode = displayMode;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder h = (ChannelViewHolder) holder;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // A row is highlighted only when it is the selected row, the list has focus (or
        // alwaysFocused forces it) and focusPosition is not negative; for example, with
        // selectedPosition 3 and focus lost, row 3 is drawn plain.
        boolean isSelected = (position == selectedPosition);
        boolean isFocused = alwaysFocused || (focusView != null && focusView.hasFocus());
        boolean selected = isSelected && isFocused && focusPosition >= 0;
        if (items.size() != 0) {
            // Clamps a stale position to the last item, for example position 5 with 4 items binds
            // item 3, so a list shrunk by the filter cannot go out of bounds.
            int index = position >= items.size() ? items.size() - 1 : position;
            // When channelIds is null nothing is set, and a recycled row keeps its previous
            // content.
            if (GroupCache.channelIds != null) {
                ChannelBean bean = (ChannelBean) items.get(index);
                String name = bean.getName().getInit();
                String imageUrl = null;
                // Prefers the big image and falls back to the small one when big is empty;
                // imageUrl stays null when the bean has no logo or image.
                if (bean.getLogo() != null && bean.getLogo().getImage() != null) {
                    imageUrl = bean.getLogo().getImage().getBig();
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = bean.getLogo().getImage().getSmall();
                    }
                }
                String n = name;
                // channelIds holds ids as strings, so the chid is turned into a string before the
                // lookup; the same check decides markView further down.
                if (GroupCache.channelIds.contains("" + ((ChannelBean) items.get(index)).getChid())) {
                    n = StringBuilders.wrap("", "", n, new StringBuilder());
                }
                h.nameView.setText(n);

                if (selected) {
                    GradientBorderView border = h.borderView;
                    // The gradient is only built when it does not exist yet, so the resource
                    // lookups run once per adapter.
                    if (gradientColors == null) {
                        ArrayList<Integer> colorList = new ArrayList<>();
                        String[] colorKeys = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                        for (final String key : colorKeys) {
                            // getIdentifier returns 0 for a name that has no resource, and such
                            // keys are skipped; if none resolve, the array ends up empty.
                            int identifier = activity.getResources().getIdentifier(key, StringDecoder.decode("", ""), activity.getPackageName());
                            if (identifier != 0) colorList.add(ContextCompat.getColor(activity, identifier));
                        }
                        // Gradient pair: duplicate single color if only one defined
                        if (colorList.size() == 1) colorList.add(colorList.get(0));
                        int[] colorsArray = new int[colorList.size()];
                        for (int i = 0; i < colorList.size(); i++) colorsArray[i] = colorList.get(i);
                        gradientColors = colorsArray;
                    }
                    border.setColor(gradientColors);
                    // Records which row was highlighted last.
                    if (selectedPosition != previousPosition) {
                        previousPosition = selectedPosition;
                    }
                    h.nameView.getPaint().setFakeBoldText(true);
                } else {
                    // Color 0 clears the border for rows that are not selected.
                    h.borderView.setColor(0);
                    h.nameView.getPaint().setFakeBoldText(false);
                }
                // The item view's selected state matches the border, so state-based drawables
                // follow the same rule.
                h.itemView.setSelected(selected);
                // A new focus listener is set on every bind, replacing the one from the holder's
                // earlier use.
                h.contentView.setOnFocusChangeListener(new FocusListener(2));
                int chid = bean.getChid();

                if (GroupCache.channelIds.contains("" + chid)) {
                    h.markView.setVisibility(View.VISIBLE);
                } else {
                    h.markView.setVisibility(View.GONE);
                }
                // Uses the measured size if the view has been laid out, otherwise the layout
                // params; MATCH_PARENT or WRAP_CONTENT are negative, fail the check below, and
                // leave sizing to Glide.
                int targetW = h.logoView.getWidth() > 0 ? h.logoView.getWidth() : h.logoView.getLayoutParams().width;
                int targetH = h.logoView.getHeight() > 0 ? h.logoView.getHeight() : h.logoView.getLayoutParams().height;
                // RESOURCE disk caching stores the decoded, transformed image, so a cached logo
                // already comes cropped and rounded.
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(activity)
                        .load(imageUrl)
                        .placeholder(loadingDrawable)
                        .error(errorDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .transform(requestOptions, cornerTransform);
                if (targetW > 0 && targetH > 0) {
                    request = request.override(targetW, targetH);
                }
                request.into(h.logoView);
                // Both listeners capture the position and bean at bind time, so a click acts on
                // the row as it was bound.
                h.itemView.setOnLongClickListener(new ChannelLongClickListener(this, bean, chid, position));
                h.itemView.setOnClickListener(new ChannelClickListener(this, position, h, bean));
            }
        }
    }


    /* the channels whose name holds the typed text (any case); an empty text shows them all */
    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                ArrayList matches = new ArrayList();
                // A null query counts as empty; the query is trimmed and lowercased, so "  BBC "
                // becomes "bbc" and matches "BBC One".
                String query = text == null ? "" : text.toString().trim().toLowerCase();
                for (Object item : originalItems) {
                    ChannelBean channel = (ChannelBean) item;
                    // A channel with no name object is matched against an empty name, so it only
                    // appears when the query is empty.
                    String name = channel.getName() == null ? "" : channel.getName().getInit();
                    if (query.isEmpty() || (name != null && name.toLowerCase().contains(query))) matches.add(channel);
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                items.clear();
                items.addAll((List) results.values);
                // The highlight moves to the first match, because the old index may point past the
                // shorter result.
                selectedPosition = 0;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public final native void a();


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel, viewGroup, false);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        holder.borderView = view.findViewById(R.id.channel_border);
        holder.contentView = view.findViewById(R.id.channel_content);
        holder.logoView = view.findViewById(R.id.channel_logo);
        holder.nameView = view.findViewById(R.id.channel_name);
        holder.markView = view.findViewById(R.id.channel_mark);
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Clearing cancels any pending load, so a late image cannot land in a row that now shows
        // another channel.
        com.bumptech.glide.Glide.with(activity).clear(((ChannelViewHolder) viewHolder).logoView);
    }

}
