/*
 * Shows a browsing page made of a first-level menu, a bar of groups and a grid of channels, with
 * an on-screen search keyboard. Choosing a group ends in loadChannelList. That method either shows
 * the group's list from channelCache or fetches it page by page through loadChannelPage.
 * showChannels then puts each result into the grid adapter and writes the accumulated list back to
 * the cache. Scroll callbacks ask for the next page while the group has more. The static fields,
 * and the per-group page and hasMore maps, are shared by every instance. onCreateView must run
 * first: until it sets channelRecyclerView, loadChannelList does nothing, and onDestroyView clears
 * that field again.
 */
package app.home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.TextChangeListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import text.StringBuilders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.welbenix.android.AppConfig;
import org.welbenix.android.AppConstants;
import org.welbenix.android.PlaybackState;
import org.welbenix.android.Spark;
import org.welbenix.android.SpkApplication;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.Group;
import org.welbenix.android.beans.GroupBeanModel;
import org.welbenix.android.beans.GroupL1;
import org.welbenix.android.keyboard.custom.MyKeyBoardView;
import org.welbenix.android.utils.LimitQueue;
import org.welbenix.android.utils.PrefUtils;
import org.welbenix.android.utils.ScrollListener;
import org.welbenix.android.view.CircularProgressBar;
import org.welbenix.android.viewmodel.SparkViewModel;

import app.core.ApiRequester;
import app.core.ChannelCache;
import app.core.FavoriteRepository;
import app.core.GroupCache;
import app.data.ServerConfig;
import app.list.ChannelListAdapter;
import app.ui.LayoutChangeListener;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import app.list.ChannelGroupAdapter;
import app.list.GroupAdapter;
import app.list.GroupL1Adapter;
import app.list.DpadKeyListener;
import app.list.ListNavAdapter;
import app.ui.ClickHandler;
import strings.StringDecoder;
import app.view.SpacingItemDecoration;

public class VodFragment extends BaseFragment implements View.OnKeyListener, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {
    // 频道 recyclerView
    public static RecyclerView channelRecyclerView;
    public static RelativeLayout favoriteHint;
    /**
     * A new handler is bound to the current instance in every onCreateView, and its pending
     * messages are dropped in onDestroy.
     */
    public static VodHandler fragmentHandler;
    // 分组频道列表缓存
    public static Cache channelCache;
    public static View lastFocusView;
    public static final String TAG;
    public static PlaybackState pageMode;
    public static boolean reloadPending;
    // 分组id -> 下一页页码
    public static final HashMap pageByGroup;
    // 分组id -> 是否还有下一页
    public static final HashMap hasMoreByGroup;
    public static int lastPosition;
    public com.bumptech.glide.request.RequestOptions options;
    public android.widget.PopupWindow popupWindow;
    // true 使用 fragment_vod 布局，false 使用 fragment_vod_v 布局
    public boolean horizontalLayout;
    public androidx.recyclerview.widget.LinearSmoothScroller smoothScroller;
    public LayoutChangeListener layoutChangeListener;
    public ScrollListener scrollListener;
    public RelativeLayout l1Menu;
    public RelativeLayout l1MenuVertical;
    public SparkViewModel viewModel;
    public View rootView;
    public RecyclerView groupL1RecyclerView;
    public RecyclerView groupRecyclerView;
    public RecyclerView groupL1RecyclerViewV;
    public RecyclerView groupRecyclerViewV;
    public GroupL1Adapter groupL1Adapter;
    public GroupAdapter groupAdapter;
    public ChannelGroupAdapter channelGroupAdapter;
    public ChannelListAdapter channelAdapter;
    public GridLayoutManager layoutManager;
    public RelativeLayout vodRootView;
    public View vodLayoutView;
    public boolean vodLayoutPosted;
    public CircularProgressBar loadingProgress;
    public LinearLayout keyboardLayout;
    public ImageButton searchButton;
    public FrameLayout searchButtonV;
    public ImageView searchImage;
    public TextView searchText;
    public ImageButton backspaceButton;
    public ImageButton deleteButton;
    public EditText searchEditText;
    public MyKeyBoardView keyboardView;
    public TextChangeListener textWatcher; // 输入变化的监听器
    public RecyclerView resultRecyclerView;
    /**
     * While true, onGridScrolled fetches no further pages. hideKeyboard sets it back to false.
     */
    public boolean searchMode = false;
    /**
     * This is the next page to request for the current group: after page n arrives it holds n + 1.
     */
    public int currentPage = 1;
    public boolean hasMore = true;
    /**
     * It is set while a page request is in flight, so that repeated scroll events do not queue
     * duplicate requests.
     */
    public boolean loadingMore = false;
    /**
     * This is the group's list URL without a page parameter; loadChannelPage appends one on each
     * request.
     */
    public String currentUrl = "";
    public ExecutorService executor = null;
    public Future future = null;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean scrollPending = false;
    // 当前选中的分组 id
    public volatile int currentGroupId = 0;
    // 用分隔符分成两段，交给 replaceInUrl() 改写请求地址
    public String urlRewriteRule = "";
    public FrameLayout vodDetailContainer = null;
    public RelativeLayout vodLayout = null;
    public final HashMap stateMap = new HashMap<>();
    public Runnable pendingTask = null;

    static {
        NativeUtil.classes2Init0(14);
        TAG = StringDecoder.decode("", "");
        pageMode = PlaybackState.DEFAULT;
        reloadPending = false;
        pageByGroup = new HashMap<>();
        hasMoreByGroup = new HashMap<>();
        lastPosition = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view creation gets a new handler that points at this instance.
        fragmentHandler = new VodHandler(this);

        // 初始化 viewModel
        viewModel = new ViewModelProvider(requireActivity()).get(SparkViewModel.class);

        // The last watched group is restored from preferences, with 0 when nothing is stored.
        setCurrentGroup(PrefUtils.getInt(0, StringDecoder.decode("", "")));

        String key = StringDecoder.decode("", "");
        boolean contains = SpkApplication.instance.getApplicationContext()
                .getSharedPreferences(StringDecoder.decode("", ""), 0).contains(key);

        // The saved layout is read only when its key exists; otherwise the application-wide
        // default applies.
        if (contains) {
            horizontalLayout = PrefUtils.getBoolean(StringDecoder.decode("", ""), false);
        } else {
            horizontalLayout = AppConfig.defaultLandscapeLayout;
        }

        boolean horizontal = horizontalLayout;
        // The column count is stored in AppConfig so that the grid's layout manager, the adapter
        // and onGridSized all read the same value.
        if (horizontal) {
            AppConfig.spanCount = 6;
        } else {
            AppConfig.spanCount = 5;
        }

        if (horizontal) {
            rootView = inflater.inflate(R.layout.fragment_vod, null);
        } else {
            rootView = inflater.inflate(R.layout.fragment_vod_v, null);
        }

        vodRootView = rootView.findViewById(R.id.vod_root_view);
        vodRootView.setOnKeyListener(this);

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
                0,
                0,
                0,
                0,
                true);

        groupL1RecyclerView = rootView.findViewById(R.id.groupL1_rview);
        groupRecyclerView = rootView.findViewById(R.id.group_rview);
        // Both the landscape and the portrait menu views are looked up, because setUpGroupMenus
        // chooses between them.
        groupL1RecyclerViewV = rootView.findViewById(R.id.groupL1_rview_v);
        groupRecyclerViewV = rootView.findViewById(R.id.group_rview_v);

        l1Menu = rootView.findViewById(R.id.l1menu); // 一级菜单布局
        l1MenuVertical = rootView.findViewById(R.id.l1menu_v); // 同上

        // 频道 recyclerView
        channelRecyclerView = rootView.findViewById(R.id.channel_rview);

        // This must run after the four menu views are found and before their key listeners are
        // set. In portrait it points groupL1RecyclerView and groupRecyclerView at the portrait
        // views, so the listeners below are then set twice on the same objects.
        setUpGroupMenus();

        layoutManager = new GridLayoutManager(requireContext(), AppConfig.spanCount);
        channelRecyclerView.addItemDecoration(itemDecoration);
        channelRecyclerView.setLayoutManager(layoutManager);
        channelRecyclerView.setOnFocusChangeListener(this);
        groupRecyclerView.setOnKeyListener(this);
        groupL1RecyclerView.setOnKeyListener(this);
        groupRecyclerViewV.setOnKeyListener(this);
        groupL1RecyclerViewV.setOnKeyListener(this);
        channelRecyclerView.setOnKeyListener(this);
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        favoriteHint = rootView.findViewById(R.id.favorite_hint); // 收藏提示布局
        favoriteHint.setVisibility(View.GONE);

        searchButton = rootView.findViewById(R.id.searchBtn);
        searchButton.setOnKeyListener(this);
        searchButton.setOnClickListener(this);
        searchButton.setOnTouchListener(this);

        backspaceButton = rootView.findViewById(R.id.backspace_btn);
        backspaceButton.setOnKeyListener(this);
        backspaceButton.setOnClickListener(this);
        backspaceButton.setOnTouchListener(this);

        deleteButton = rootView.findViewById(R.id.delete_btn);
        deleteButton.setOnKeyListener(this);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnTouchListener(this);

        // 搜索框 搜索按钮布局
        searchButtonV = rootView.findViewById(R.id.searchBtn_v);

        // 搜索图标
        searchImage = rootView.findViewById(R.id.img_search);
        // 搜索文字
        searchText = rootView.findViewById(R.id.tv_search);

        vodDetailContainer = rootView.findViewById(R.id.vod_detail_container); // vod_detail 父布局(FrameLayout)

        vodLayout = rootView.findViewById(R.id.vod_layout);

        searchButtonV.setOnKeyListener(this);
        searchButtonV.setOnClickListener(this);
        searchButtonV.setOnTouchListener(this);

        // 键盘
        keyboardView = rootView.findViewById(R.id.keyboardView);
        searchEditText = rootView.findViewById(R.id.searchET);
        searchEditText.setOnKeyListener(this);
        keyboardView.setOnKeyClickListener(s -> {
        });
        keyboardView.setEditText(searchEditText);
        keyboardView.setOnBackDownPressedListener(() -> {
            if (keyboardView.isShown()) {
                searchEditText.setText("");
                keyboardView.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.GONE);
                searchEditText.clearFocus(); // 失去焦点
            }
        });

        // The watcher gets this fragment so that typed text can reach the page.
        textWatcher = new TextChangeListener(4, this);
        searchEditText.addTextChangedListener(textWatcher);

        // 键盘布局
        keyboardLayout = rootView.findViewById(R.id.keyboard_layout);
        // params is the grid's own layout params object, captured once. gridMargin is its start
        // margin as inflated, before the listener below changes it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) channelRecyclerView.getLayoutParams();
        int gridMargin = params.getMarginStart();
        // while the keyboard shows, the grid starts beside it: every result in sight
        vodLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // anchor is where the margin begins, in vodLayout coordinates. Example: margin 20,
            // grid left 120, anchor 100, keyboard right 400 gives start = max(20, 400 + 20 - 100)
            // = 320. The grid then begins at 420, 20 pixels past the keyboard. With the keyboard
            // hidden, start goes back to 20.
            int anchor = channelRecyclerView.getLeft() - params.getMarginStart();
            int start = keyboardLayout.getVisibility() == View.VISIBLE ? Math.max(gridMargin, keyboardLayout.getRight() + gridMargin - anchor) : gridMargin;
            // Params are applied only when the margin changes. setLayoutParams requests a new
            // layout, which fires this listener again, and the check stops that from repeating.
            if (start != params.getMarginStart()) {
                params.setMarginStart(start);
                channelRecyclerView.setLayoutParams(params);
            }
        });

        // This needs groupL1RecyclerView, which setUpGroupMenus has already pointed at the visible
        // menu.
        fillL1Menu();

        // vodLayoutPosted makes sure onGridSized is posted only once per instance. post runs it on
        // the UI thread after this method has returned.
        if (isAdded() && getContext() != null && rootView != null && !vodLayoutPosted) {
            vodLayoutView = rootView.findViewById(R.id.vod_layout);
            if (vodLayoutView != null) {
                vodLayoutPosted = true;
                vodLayoutView.post(this::onGridSized);
            }
        }

        // 频道列表缓存：最多 200 项，写入 60 分钟后过期
        CacheBuilder builder = CacheBuilder.newBuilder();
        builder.maximumSize(200L); // 缓存最大容量
        TimeUnit unit = TimeUnit.MINUTES;
        builder.expireAfterWrite(60L, unit);
        // A new cache is built on every view creation, so lists cached by an earlier view are not
        // reused.
        channelCache = builder.build();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        return rootView;
    }

    /**
     * Loads and shows one group's channels. epgId may be empty, in which case a list URL is
     * derived from the group id or from the group cache. A cached list is shown at once and its
     * paging state is restored from the static maps. Otherwise page 1 is fetched.
     */
    public final void loadChannelList(int group_id, String epgId) {

        // 页面尚未完全加载
        if (channelRecyclerView == null) {
            return;
        }

        // The previous id is kept only to tell a group change from a reload of the same group.
        int tmp = currentGroupId; // 上次加载的分组id

        currentGroupId = group_id;

        String tag = TAG;

        StringBuilder builder = new StringBuilder();
        StringBuilders.append("", "", builder, group_id);
        String s = builder.append(StringDecoder.decode("", "")).append(epgId).append(']').toString();

        boolean isDebugMode = PrefUtils.debug;
        Log.i(tag, s);

        // diffGroup is true only when the id changes. For example, 3 to 7 gives true, while 7 to 7
        // keeps the list, listeners and scroll position. Because setCurrentGroup sets the id at
        // startup, the first load of the restored group also counts as no change.
        boolean result;
        // 是否是不同的分组
        if (tmp == group_id) {
            result = false;
        } else {
            result = true;
        }

        final boolean diffGroup = result;

        // 切换分组时移除旧的监听，并滚动到顶端
        if (diffGroup) {
            if (channelRecyclerView != null) {
                LayoutChangeListener tmp1 = layoutChangeListener;
                if (tmp1 != null) {
                    channelRecyclerView.removeOnLayoutChangeListener(tmp1);
                    layoutChangeListener = null;
                }
            }

            if (channelRecyclerView != null) {
                ScrollListener tmp2 = scrollListener;
                if (tmp2 != null) {
                    channelRecyclerView.removeOnScrollListener(tmp2);
                    scrollListener = null;
                }
            }

            // onGridStopped uses this flag to scroll to the top once more after any scroll that is
            // still settling.
            scrollPending = true;

            if (channelRecyclerView != null) {
                channelRecyclerView.stopScroll();
                channelRecyclerView.scrollToPosition(0);
            }
        }

        // The old group's items are cleared before the new list arrives. A selectedPosition or
        // focusPosition of -1 marks no cell.
        if (channelAdapter != null && diffGroup) {
            channelAdapter.items.clear();
            channelAdapter.originalItems.clear();
            channelAdapter.notifyDataSetChanged();
            channelAdapter.selectedPosition = -1;
            channelAdapter.offset = 0;
            channelAdapter.focusPosition = -1;
        }

        final List cs;
        // Group -5 always reads the favourites repository and never channelCache. The counts are
        // only written to the log.
        if (group_id == -5) {
            cs = Spark.favoriteRepository.getFavorites();
            StringBuilder countLine = new StringBuilder();
            countLine.append(StringDecoder.decode("", ""));
            StringBuilders.append(countLine, cs == null ? -1 : cs.size(), "", "");
            int favoriteCount = -1;
            if (Spark.favoriteRepository != null) {
                LimitQueue favoriteQueue = FavoriteRepository.channelQueue;
                if (favoriteQueue != null) {
                    favoriteCount = favoriteQueue.size();
                }
            }
            Log.i(tag, countLine.append(favoriteCount).toString());
        } else {
            // 从缓存中取出该分组的频道列表，没有则为 null
            String key = String.valueOf(group_id);
            // This returns null when the group was never cached in this view or its entry is older
            // than 60 minutes.
            cs = (List) channelCache.getIfPresent(key);
        }

        // A URL is derived only when the caller gave none. Groups -10 and -20 (the latter only
        // while hotGroupsEnabled) build one from the server base and their id. Other groups take
        // it from their cached group entry.
        if (TextUtils.isEmpty(epgId)) {
            if (group_id == -10) {
                String q = ApiRequester.toBaseUrl(ServerConfig.current) + StringDecoder.decode("", "") + "-10";

                epgId = ApiRequester.resolveUrl(q);

            } else if (AppConstants.hotGroupsEnabled && group_id == -20) {
                String q2 = ApiRequester.toBaseUrl(ServerConfig.current) + StringDecoder.decode("", "") + "-20";

                epgId = ApiRequester.resolveUrl(q2);
            } else {
                // 检查缓存
                if (GroupCache.groupBeans != null) {
                    Iterator it = GroupCache.groupBeans.iterator();
                    while (it.hasNext()) {

                        final GroupBeanModel next = (GroupBeanModel) it.next();

                        if (next.group_id == group_id) {
                            // 取出 id 最小的一项
                            int id = Integer.MAX_VALUE;

                            //循环整个列表
                            for (ChannelBean.TagsBean bean : next.items) {
                                // Because the comparison is >=, ties go to the later item. Ids 5,
                                // 2, 2 end with the third item's URL. A group with no items leaves
                                // epgId empty.
                                if (id >= bean.getId()) {
                                    id = bean.getId();
                                    epgId = bean.url;
                                }
                            }

                            break;
                        }
                    }
                }
            }
        }

        String pageUrl;
        if (!TextUtils.isEmpty(epgId)) {
            pageUrl = ApiRequester.resolveUrl(epgId);

            // The rule is split once, at most into two parts, and every literal occurrence of the
            // first part in the resolved URL is replaced by the second.
            if (!TextUtils.isEmpty(urlRewriteRule)) {
                final String[] split = urlRewriteRule.split(StringDecoder.decode("", ""), 2);
                if (split.length == 2) {
                    pageUrl = replaceInUrl(pageUrl, split[0], split[1]);
                }
            }
        } else {
            pageUrl = "";
        }

        if (cs != null) {
            if (isServerGroup(group_id)) {
                currentUrl = pageUrl;

                int page;
                if (isServerGroup(group_id)) {
                    Integer nextPage = (Integer) pageByGroup.get(String.valueOf(group_id));

                    if (nextPage == null || nextPage <= 0) {
                        // With no stored page, a non-empty cached list is treated as page 1, so
                        // the next request asks for page 2. An empty list starts again at 1.
                        page = cs.isEmpty() ? 1 : 2;
                    } else {
                        page = nextPage.intValue();
                    }
                } else {
                    page = 1;
                }

                currentPage = page;

                boolean hasNext;
                if (isServerGroup(group_id)) {
                    Boolean hasNextPage = (Boolean) hasMoreByGroup.get(String.valueOf(group_id));
                    if (hasNextPage != null) {
                        hasNext = hasNextPage.booleanValue();
                    } else {
                        // Without a stored flag, a non-empty cached list is assumed to have more
                        // pages.
                        hasNext = !cs.isEmpty();
                    }
                } else {
                    hasNext = false;
                }

                hasMore = hasNext;
                loadingMore = false;
            } else {
                // Favourites are not paged, so scrolling never requests more for them.
                currentUrl = "";
                currentPage = 1;
                hasMore = false;
                loadingMore = false;

                if (isServerGroup(group_id)) {
                    String key = String.valueOf(group_id);
                    pageByGroup.remove(key);
                    hasMoreByGroup.remove(key);
                }
            }

            // Passing false builds a fresh adapter from the cached list instead of appending to
            // the current one.
            showChannels(cs, group_id, false);
            loadingProgress.setVisibility(View.GONE);
            selectGroup(group_id);
            return;
        }

        // With neither a cached list nor a URL, nothing is loaded and the grid stays as cleared
        // above.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }

        // 缓存中没有，从第一页开始拉取
        if (isServerGroup(group_id)) {
            // On a cache miss the group restarts at page 1 whatever the static maps hold.
            currentUrl = pageUrl;
            currentPage = 1;
            hasMore = true;
            loadingMore = false;
        } else {
            currentUrl = "";
            currentPage = 1;
            hasMore = false;
            loadingMore = false;
            if (isServerGroup(group_id)) {
                String key = String.valueOf(group_id);
                pageByGroup.remove(key);
                hasMoreByGroup.remove(key);
            }
        }

        // Passing false means the first page replaces the grid's contents.
        loadChannelPage(pageUrl, group_id, currentPage, false);

    }

    public static native void V(VodFragment fragment, int currentChosenChannelIndex);

    /* when the grid shows its last row (or has room for more), a paged group loads its next page; not while searching */
    public static void onGridScrolled(VodFragment fragment, RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls (dy < 0) are ignored. nearEnd means the last visible cell is in the final
        // row: with 30 items and 6 columns, any position from 24 up qualifies.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (dy < 0 || manager == null || fragment.channelAdapter == null) return;
        boolean nearEnd = manager.findLastVisibleItemPosition() >= fragment.channelAdapter.getItemCount() - manager.getSpanCount();
        if (nearEnd && isServerGroup(fragment.currentGroupId) && fragment.hasMore && !fragment.loadingMore && !fragment.searchMode) {
            // currentPage is passed as it stands; only a successful reply advances it, so a failed
            // page is asked for again on the next scroll.
            fragment.loadChannelPage(fragment.currentUrl, fragment.currentGroupId, fragment.currentPage, true);
        }
    }

    /* once scrolling stops after a group change, the grid starts from its top */
    public static void onGridStopped(VodFragment fragment, RecyclerView recyclerView) {
        // The flag is cleared first, so the jump to the top happens only once per group change.
        if (fragment.scrollPending) {
            fragment.scrollPending = false;
            recyclerView.scrollToPosition(0);
        }
    }

    public static String replaceInUrl(String url, String key, String value) {
        // String.replace swaps every literal occurrence without treating the key as a regular
        // expression.
        return url.replace(key, value);
    }

    public static native void b0();

    /* every group but the favourites comes from the server, page by page */
    public static boolean isServerGroup(int groupId) {
        // Every other id, including -10 and -20, counts as paged.
        return groupId != -5;
    }

    public static void setSpanCount(int spanCount, int firstVisiblePosition, boolean skipLayoutFix) {
        // The method does nothing once the view is gone or when the grid has no GridLayoutManager.
        if (channelRecyclerView == null || !(channelRecyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        ((GridLayoutManager) channelRecyclerView.getLayoutManager()).setSpanCount(spanCount);
        // The position is clamped at 0. Passing skipLayoutFix true keeps the current scroll
        // position.
        if (!skipLayoutFix) channelRecyclerView.scrollToPosition(Math.max(0, firstVisiblePosition));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on both handlers.
        fragmentHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Requests tagged in loadChannelPage are cancelled so that their callbacks do not reach
        // views that are being released.
        OkGo.getInstance().cancelTag(this);
        if (scrollListener != null) channelRecyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
        searchEditText.removeTextChangedListener(textWatcher);
        loadingProgress.setVisibility(View.GONE);
        // The static views are cleared so that static callers and loadChannelList return early
        // until the next onCreateView.
        channelRecyclerView = null;
        favoriteHint = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the page always closes the search keyboard and ends search mode.
        hideKeyboard();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The hosting activity is told which instance is current, since each view creation makes a
        // new one.
        if (getActivity() instanceof Spark) ((Spark) getActivity()).vodFragment = this;
    }

    public final native void Z();

    public final native void a0(int page, int groupId, RecyclerView rv, RecyclerView rv2);

    public final native boolean c0(int itemPos);

    public final native String d0(int timeInSeconds);

    public final native void f0();

    public final native void g0();

    /* shows a group's channels: a new list, or a page appended to it; the favourites group shows its hint when empty */
    public final void showChannels(List result, int groupId, boolean incrementalAppend) {
        if (channelRecyclerView == null) return;
        // A new adapter is built when there is none, when the caller is not appending, or when the
        // adapter's displayMode differs from groupId. Only a page for the group already shown is
        // appended.
        if (channelAdapter == null || !incrementalAppend || channelAdapter.displayMode != groupId) {
            channelAdapter = new ChannelListAdapter(result, getActivity(), groupId);
            channelAdapter.columnCount = AppConfig.spanCount;
            channelAdapter.focusView = channelRecyclerView;
            channelAdapter.controller = () -> groupRecyclerView.requestFocus();
            channelRecyclerView.setAdapter(channelAdapter);
        } else {
            // Appending 30 items to 30 notifies an insert of 30 items starting at position 30.
            int start = channelAdapter.items.size();
            channelAdapter.items.addAll(result);
            channelAdapter.originalItems.addAll(result);
            channelAdapter.notifyItemRangeInserted(start, result.size());
        }
        // The empty hint is shown only for an empty favourites group; the grid is hidden while it
        // shows.
        boolean emptyFavorites = groupId == -5 && channelAdapter.items.isEmpty();
        favoriteHint.setVisibility(emptyFavorites ? View.VISIBLE : View.GONE);
        channelRecyclerView.setVisibility(emptyFavorites ? View.GONE : View.VISIBLE);
        // The cache gets a copy of every item loaded so far, so later appends to the adapter do
        // not alter the cached list.
        if (isServerGroup(groupId)) channelCache.put(String.valueOf(groupId), new java.util.ArrayList(channelAdapter.originalItems));
        // loadChannelList removes the scroll listener on a group change, so it is added again here
        // once per list.
        if (scrollListener == null) {
            scrollListener = new ScrollListener(this);
            channelRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    public final native void i0();

    /* fetches one page of a group's channels; the reply says whether more pages follow */
    public final void loadChannelPage(String url, int groupId, int page, boolean incrementalAppend) {
        // This is set before sending and cleared in both callbacks, which blocks overlapping page
        // requests.
        loadingMore = true;
        loadingProgress.setVisibility(View.VISIBLE);
        // The page goes after "&" when the URL already has a query and after "?" otherwise. For
        // example, page 3 adds "page=3".
        String pageUrl = url + (url.contains("?") ? "&" : "?") + "page=" + page;
        OkGo.<String>get(pageUrl).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                loadingMore = false;
                if (loadingProgress != null) loadingProgress.setVisibility(View.GONE);
                JSONObject reply = JSON.parseObject(response.body());
                List<ChannelBean> channels = reply.getJSONArray("channels").toJavaList(ChannelBean.class);
                // Every received channel is recorded in the shared channel map by its chid, even
                // when the reply is not shown.
                for (ChannelBean channel : channels) ChannelCache.channelMap.put(channel.getChid(), channel);
                String key = String.valueOf(groupId);
                // Paging state is stored before the group check, so a group left mid-load resumes
                // from the right page when it is reopened from the cache.
                pageByGroup.put(key, page + 1);
                hasMoreByGroup.put(key, reply.getBooleanValue("hasMore"));
                // A reply for a group that is no longer current updates only the maps and the
                // channel map, not the grid.
                if (groupId != currentGroupId) return;
                currentPage = page + 1;
                hasMore = reply.getBooleanValue("hasMore");
                showChannels(channels, groupId, incrementalAppend);
                selectGroup(groupId);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Clearing the flag lets a later scroll retry the same page.
                loadingMore = false;
                if (loadingProgress != null) loadingProgress.setVisibility(View.GONE);
                Spark.showMessage(-1, String.valueOf(response.getException()));
            }
        });
    }

    public final native void m0();

    /* fills the first-level menu from the group cache; its current entry fills the group bar, whose first group loads */
    public final void fillL1Menu() {
        // The group cache is rebuilt only when its first-level index is missing.
        if (GroupCache.groupL1ById == null) GroupCache.rebuildGroups();
        groupL1Adapter = new GroupL1Adapter(this, GroupL1Adapter.fromCache());
        groupL1RecyclerView.setAdapter(groupL1Adapter);
    }

    /* the page has its size: the grid takes its columns */
    public final void onGridSized() {
        // Passing true applies the column count without moving the scroll position.
        setSpanCount(AppConfig.spanCount, 0, true);
    }

    /** Opens the page on a group (an event's list): its first-level group becomes the current one. */
    public final void openGroup(int groupId) {
        // The first first-level group whose list holds the id wins. If none holds it, nothing
        // changes.
        for (int i = 0; i < groupL1Adapter.groups.size(); i++) {
            if (!groupL1Adapter.groups.get(i).groups.contains(groupId)) continue;
            groupL1Adapter.focusPosition = groupL1Adapter.shownPosition = i;
            groupL1Adapter.notifyDataSetChanged();
            groupL1RecyclerView.scrollToPosition(i);
            showGroups(groupL1Adapter.groups.get(i));
            return;
        }
    }

    /** Shows the groups of a first-level group in the group bar, and loads the first (or the last watched) one. */
    public final void showGroups(GroupL1 groupL1) {
        // Only ids present in GroupCache.groupsById enter the bar. If that map is null the bar is
        // empty and the method returns after setting the adapter.
        SparseArray groups = new SparseArray();
        for (Integer id : groupL1.groups) {
            Object group = GroupCache.groupsById == null ? null : GroupCache.groupsById.get(id);
            if (group != null) groups.put(id, group);
        }
        channelGroupAdapter = new ChannelGroupAdapter(groups, getActivity(), fragmentHandler);
        groupRecyclerView.setAdapter(channelGroupAdapter);
        if (channelGroupAdapter.groupKeys.isEmpty()) return;
        // The current group is kept when the bar has it, otherwise the first is chosen. With keys
        // [4, 7, 9], current 7 gives index 1 and current 12 gives index 0.
        int index = Math.max(0, channelGroupAdapter.groupKeys.indexOf(currentGroupId));
        channelGroupAdapter.focusPosition = index;
        channelGroupAdapter.selectedPosition = index;
        int groupId = (Integer) channelGroupAdapter.groupKeys.get(index);
        Group group = (Group) groups.get(groupId);
        // An earlier pending message 3 is removed, so only the latest choice reaches the handler.
        // The message carries the group id in arg1 and its URL in obj.
        fragmentHandler.removeMessages(3);
        Message message = Message.obtain(fragmentHandler, 3, groupId, 0);
        message.obj = group.url;
        fragmentHandler.sendMessage(message);
    }

    @Override
    public final void onClick(View v) {
        if (v == searchButton || v == searchButtonV) {
            // Search mode pauses paging in onGridScrolled until hideKeyboard ends it.
            searchMode = true;
            keyboardLayout.setVisibility(View.VISIBLE);
            keyboardView.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
        } else if (v == backspaceButton) {
            Editable text = searchEditText.getText();
            // Only the last character is removed, and an empty field is left alone.
            if (text.length() > 0) text.delete(text.length() - 1, text.length());
        } else if (v == deleteButton) {
            searchEditText.setText("");
        }
    }

    /* the grid takes the focus: its current cell shows it */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v == channelRecyclerView && channelAdapter != null) {
            if (hasFocus) {
                // Gaining focus puts the page and the adapter in PRIMARY mode and moves the
                // focused cell to the selected one. The selected cell is redrawn on both gain and
                // loss.
                pageMode = PlaybackState.PRIMARY;
                channelAdapter.mode = pageMode;
                channelAdapter.focusPosition = channelAdapter.selectedPosition;
            }
            channelAdapter.notifyItemChanged(channelAdapter.selectedPosition);
        }
    }

    /* the grid and the group lists move with the D-pad; OK opens the current cell; back closes the keyboard */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ok = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (v == channelRecyclerView && channelAdapter != null) {
            if (ok) {
                // OK is consumed on both key down and key up, but the click runs only on up, so
                // one press opens the cell once.
                if (event.getAction() == KeyEvent.ACTION_UP) new ClickHandler(13, channelAdapter).onClick(v);
                return true;
            }
            return new DpadKeyListener(channelAdapter, 0, channelRecyclerView).onKey(v, keyCode, event);
        }
        // Any other list whose adapter is a ListNavAdapter gets D-pad handling with the second
        // mode.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ListNavAdapter) {
            return new DpadKeyListener(((RecyclerView) v).getAdapter(), 1, v).onKey(v, keyCode, event);
        }
        // Back is consumed only while the keyboard shows, and the keyboard closes on key up.
        // Otherwise the key is left to other handlers.
        if (PrefUtils.isBackKey(keyCode) && keyboardLayout.getVisibility() == View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) hideKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false lets every touch continue to the views' click handling.
        return false;
    }

    /** Closes the detail page over the grid; the grid takes the focus back. */
    public final void closeDetail() {
        androidx.fragment.app.Fragment detail = getChildFragmentManager().findFragmentById(R.id.vod_detail_container);
        // commitNowAllowingStateLoss removes the page synchronously and still works after the
        // activity has saved its state, at the cost of that change not being saved.
        if (detail != null) getChildFragmentManager().beginTransaction().remove(detail).commitNowAllowingStateLoss();
        if (channelRecyclerView != null) channelRecyclerView.requestFocus();
    }

    /** Hides the search keyboard and clears the search. */
    public final void hideKeyboard() {
        // When the keyboard is already hidden, search mode and the text are left as they are.
        if (keyboardLayout.getVisibility() != View.VISIBLE) return;
        searchMode = false;
        searchEditText.setText("");
        keyboardView.setVisibility(View.GONE);
        keyboardLayout.setVisibility(View.GONE);
        searchEditText.clearFocus();
    }

    /* the first-level menu and the group bar: the landscape page shows the left menu, the portrait one its own */
    public final void setUpGroupMenus() {
        l1Menu.setVisibility(horizontalLayout ? View.VISIBLE : View.GONE);
        l1MenuVertical.setVisibility(horizontalLayout ? View.GONE : View.VISIBLE);
        // In portrait the shared fields are pointed at the portrait views, so all later code
        // drives the visible pair.
        if (!horizontalLayout) {
            groupL1RecyclerView = groupL1RecyclerViewV;
            groupRecyclerView = groupRecyclerViewV;
        }
        groupL1RecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first-level menu scrolls vertically, and the group bar scrolls horizontally.
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public final native void q0(int itemPos);

    public final native void r0();

    /* the group whose list shows is the group bar's current one */
    public final void selectGroup(int epg_id) {
        if (channelGroupAdapter == null) return;
        int index = channelGroupAdapter.groupKeys.indexOf(epg_id);
        // An id that is not in the bar leaves the selection unchanged. Only selectedPosition is
        // set, without redrawing the bar.
        if (index >= 0) channelGroupAdapter.selectedPosition = index;
    }

    /* the page opens on the last watched group */
    public final void setCurrentGroup(int lastWatchedChannelGroupId) {
        // Only the id is stored; nothing loads here. loadChannelList later compares against it.
        currentGroupId = lastWatchedChannelGroupId;
    }
}
