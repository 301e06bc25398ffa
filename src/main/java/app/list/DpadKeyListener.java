/*
 * Handles remote-control and keyboard keys for four kinds of views, chosen by kind: 0 for a column
 * grid driven by ChannelListState, 1 for a ListNavAdapter list, 2 for an ItemAdapterBase list or
 * grid, and any other value for the main fragment's tab row. Each branch casts target and host to
 * the types for its kind, so a mismatched pair throws ClassCastException only when the first key
 * arrives. Arrow keys either move focus through the target's own move methods or, at an edge, post
 * a numbered message to Spark.mainHandler and set static page or video-type flags on VodFragment
 * or VodFragment2. Returning true consumes the key; returning false leaves it to default focus
 * handling.
 */
package app.list;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import text.StringBuilders;
import com.nexdev.fluap2p.R;
import com.tencent.mars.xlog.Log;

import app.home.MainFragment;
import app.home.VodFragment;
import app.home.VodFragment2;
import handlers.BackKeyHandler;
import org.welbenix.android.Constants;
import org.welbenix.android.PlaybackState;
import org.welbenix.android.Spark;
import org.welbenix.android.utils.PrefUtils;
import strings.StringDecoder;
import tabs.TabState;

public final class DpadKeyListener implements View.OnKeyListener {
    /**
     * Adapter or fragment the keys act on.
     */
    public final Object target;
    /**
     * RecyclerView or tab the listener belongs to.
     */
    public final Object host;
    /**
     * Selects which key handling applies.
     */
    public final int kind;

    /**
     * target and host must match the types expected by kind: ChannelListState with RecyclerView,
     * ListNavAdapter with RecyclerView, ItemAdapterBase with RecyclerView, or MainFragment with
     * TabState.
     */
    public DpadKeyListener(Object target, int kind, Object host) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                ChannelListState channelListState = (ChannelListState) this.target;
                ((RecyclerView) this.host).getLayoutManager();
                String TAG = ChannelListState.TAG;
                StringBuilder sb = new StringBuilder();
                // Every key event reaching the grid is logged with its key code and the event
                // itself.
                StringBuilders.append("", "", sb, keyCode);
                String logLine = sb.append(StringDecoder.decode("", "")).append(keyEvent).toString();
                boolean debug = PrefUtils.debug;
                Log.i(TAG, logLine);
                // Back is acted on only on ACTION_DOWN, and every down is consumed. The matching
                // up is logged and returned false, so it passes on without triggering a second
                // back action.
                if (PrefUtils.isBackKey(keyCode)) {
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        Log.i(TAG, StringDecoder.decode("", ""));
                        return false;
                    } else {
                        // PRIMARY mode hands back to the controller and SECONDARY posts 106. Any
                        // other mode goes to PrefUtils.handleBackKey with the anchor index.
                        if (channelListState.mode == PlaybackState.PRIMARY) {
                            channelListState.controller.onBack();
                        } else if (channelListState.mode == PlaybackState.SECONDARY) {
                            Spark.mainHandler.sendEmptyMessage(106);
                        } else {
                            Log.i(TAG, StringDecoder.decode("", ""));
                            PrefUtils.handleBackKey(channelListState.anchorIndex);
                        }
                        return true;
                    }
                } else if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Detects the first column; columnCount must be non-zero or the modulo
                            // throws ArithmeticException. With 4 columns, position 5 gives 1 and
                            // moves left to 4, while position 4 gives 0 and leaves the grid.
                            if (channelListState.selectedPosition % channelListState.columnCount != 0) {
                                return channelListState.moveBy(-1);
                            }
                            // Leaving the grid to the left posts 120 in PRIMARY mode with no
                            // reload pending, 106 in SECONDARY mode, or 107 in PRIMARY mode with a
                            // reload pending; both PRIMARY cases also reset the static page mode.
                            if (channelListState.mode == PlaybackState.PRIMARY && !VodFragment.reloadPending) {
                                Spark.mainHandler.sendEmptyMessage(120);
                                VodFragment.pageMode = PlaybackState.PRIMARY;
                            } else if (channelListState.mode == PlaybackState.SECONDARY) {
                                Spark.mainHandler.sendEmptyMessage(106);
                            } else if (channelListState.mode == PlaybackState.PRIMARY && VodFragment.reloadPending) {
                                Spark.mainHandler.sendEmptyMessage(107);
                                VodFragment.pageMode = PlaybackState.PRIMARY;
                            }
                            // Clears the remembered row and column after leaving, and the key is
                            // consumed at the return true below.
                            channelListState.pendingRow = -1;
                            channelListState.pendingColumn = -1;
                        } else if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                // Down moves a whole row, for example by 4 with 4 columns.
                                return channelListState.moveBy(channelListState.columnCount);
                            }
                            return false;
                        } else if (channelListState.mode != PlaybackState.SECONDARY || channelListState.selectedPosition > channelListState.columnCount) {
                            return channelListState.moveBy(-channelListState.columnCount);
                        }
                    } else {
                        return channelListState.moveBy(1);
                    }
                    return true;
                }
            case 1:
                ListNavAdapter listNavAdapter = (ListNavAdapter) this.target;
                ((RecyclerView) this.host).getLayoutManager();
                // A back press is consumed even when no backKeyHandler is set, through the final
                // return true of this kind.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && PrefUtils.isBackKey(keyCode)) {
                    BackKeyHandler handler = listNavAdapter.backKeyHandler;
                    if (handler != null) {
                        handler.onBackKey();
                    }
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // In focus mode 11, up and down step through the list by one and right
                            // is given away. In other modes, left and right step by one and up is
                            // given away after clearing pendingPosition.
                            if (listNavAdapter.focusMode != 11) {
                                listNavAdapter.pendingPosition = -1;
                                return false;
                            }
                            return ListNavAdapter.moveFocus(listNavAdapter, -1);
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (listNavAdapter.focusMode == 11) {
                                return ListNavAdapter.moveFocus(listNavAdapter, 1);
                            }
                            // Down outside mode 11 resets the page mode and pending position, and
                            // is passed on unless focus mode is 2 and
                            // VodFragment.channelRecyclerView is missing or GONE (8); only then is
                            // it consumed.
                            VodFragment.pageMode = PlaybackState.PRIMARY;
                            listNavAdapter.pendingPosition = -1;
                            if (listNavAdapter.focusMode != 2) {
                                return false;
                            }
                            View view2 = VodFragment.channelRecyclerView;
                            if (view2 != null && view2.getVisibility() != 8) {
                                return false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (listNavAdapter.focusMode == 11) {
                                // Left in mode 11 posts 105 and is consumed.
                                Spark.mainHandler.sendEmptyMessage(105);
                            } else {
                                return ListNavAdapter.moveFocus(listNavAdapter, -1);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (listNavAdapter.focusMode == 11) {
                                listNavAdapter.pendingPosition = -1;
                                return false;
                            }
                            return ListNavAdapter.moveFocus(listNavAdapter, 1);
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        // 96 is KEYCODE_BUTTON_A, treated like the centre and Enter keys.
                        case 96:
                            // 128 is KeyEvent.FLAG_LONG_PRESS. A held key long-clicks the focused
                            // row, if its holder is bound. Otherwise startTracking lets the
                            // framework flag a later repeat of the same key as a long press.
                            if ((keyEvent.getFlags() & 128) == 128) {
                                if (listNavAdapter.recyclerView.findViewHolderForAdapterPosition(listNavAdapter.focusPosition) != null) {
                                    listNavAdapter.recyclerView.findViewHolderForAdapterPosition(listNavAdapter.focusPosition).itemView.performLongClick();
                                }
                            } else {
                                keyEvent.startTracking();
                            }
                            return true;
                        default:
                            return false;
                    }
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        case 96:
                            // The up that ends a long press is passed on, so no click follows the
                            // long click; a normal release clicks the focused row if its holder is
                            // bound.
                            if ((keyEvent.getFlags() & 128) == 128) {
                                return false;
                            }
                            if (listNavAdapter.recyclerView.findViewHolderForAdapterPosition(listNavAdapter.focusPosition) != null) {
                                listNavAdapter.recyclerView.findViewHolderForAdapterPosition(listNavAdapter.focusPosition).itemView.performClick();
                            }
                            return true;
                        default:
                            return false;
                    }
                } else {
                    // Actions other than down and up, such as ACTION_MULTIPLE, are not handled.
                    return false;
                }
                return true;
            case 2:
                ItemAdapterBase itemAdapterBase = (ItemAdapterBase) this.target;
                RecyclerView.LayoutManager layoutManager2 = ((RecyclerView) this.host).getLayoutManager();
                // Back on ACTION_DOWN is swallowed; the back action runs on release, in the block
                // at the end of this kind.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && PrefUtils.isBackKey(keyCode)) {
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The history list uses different edge rules: up never moves, down always uses
                    // moveDown, and leaving to the left sets the live video type.
                    boolean historyList = ((RecyclerView) this.host).getId() == R.id.history_vod_rview;
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (historyList) {
                                return true;
                            }
                            if (ItemAdapterBase.isLinearLayout(layoutManager2)) {
                                ItemAdapterBase itemAdapterBase2 = (ItemAdapterBase) this.target;
                                // 33 is View.FOCUS_UP. When a view above lies outside this
                                // RecyclerView, the offset -(focusPosition)-1 targets position -1;
                                // for example, from position 3 it is moveBy(-4). With no such
                                // view, the key is consumed in place.
                                View focusSearch = itemAdapterBase2.recyclerView.focusSearch(33);
                                if (focusSearch == null || focusSearch == itemAdapterBase2.recyclerView) {
                                    return true;
                                }
                                return itemAdapterBase2.moveBy((-itemAdapterBase2.focusPosition) - 1);
                            }
                            // In a grid, up moves by one span, for example by 5 with 5 spans.
                            return ((ItemAdapterBase) this.target).moveBy(-ItemAdapterBase.spanCount(layoutManager2));
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (historyList || ItemAdapterBase.isLinearLayout(layoutManager2)) {
                                return ItemAdapterBase.moveDown((ItemAdapterBase) this.target);
                            }
                            return ((ItemAdapterBase) this.target).moveBy(ItemAdapterBase.spanCount(layoutManager2));
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            int p2 = ((ItemAdapterBase) this.target).focusPosition;
                            boolean layout = ItemAdapterBase.isLinearLayout(layoutManager2);
                            // Detects the first column: position 0 in a linear layout, or position
                            // % span == 0 in a grid. With 5 spans, 10 leaves the list while 11
                            // moves to 10.
                            if (layout ? p2 != 0 : p2 % ItemAdapterBase.spanCount(layoutManager2) != 0) {
                                return ((ItemAdapterBase) this.target).moveBy(-1);
                            }
                            // Both exits post 112 and differ only in the static video type set on
                            // VodFragment2.
                            if (historyList) {
                                Spark.mainHandler.sendEmptyMessage(112);
                                VodFragment2.videoType = Constants.VIDEO_TYPE.BSLIVE;
                            } else {
                                Spark.mainHandler.sendEmptyMessage(112);
                                VodFragment2.videoType = Constants.VIDEO_TYPE.BSVOD;
                            }
                            ((ItemAdapterBase) this.target).pendingPosition = -1;
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return ((ItemAdapterBase) this.target).moveBy(1);
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        case 96:
                            ((ItemAdapterBase) this.target).longPressArmed = true;
                            if ((keyEvent.getFlags() & 128) == 128) {
                                ItemAdapterBase itemAdapterBase3 = (ItemAdapterBase) this.target;
                                if (itemAdapterBase3.recyclerView.findViewHolderForAdapterPosition(itemAdapterBase3.focusPosition) != null) {
                                    ItemAdapterBase itemAdapterBase4 = (ItemAdapterBase) this.target;
                                    if (itemAdapterBase4.recyclerView.findViewHolderForAdapterPosition(itemAdapterBase4.focusPosition).itemView != null) {
                                        ItemAdapterBase itemAdapterBase5 = (ItemAdapterBase) this.target;
                                        itemAdapterBase5.recyclerView.findViewHolderForAdapterPosition(itemAdapterBase5.focusPosition).itemView.performLongClick();
                                    }
                                }
                            } else {
                                keyEvent.startTracking();
                            }
                            return true;
                        default:
                            return false;
                    }
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        case 96:
                            if ((keyEvent.getFlags() & 128) == 128) {
                                return false;
                            }
                            ItemAdapterBase itemAdapterBase6 = (ItemAdapterBase) this.target;
                            // Every exit path disarms, so each down yields at most one click.
                            if (!itemAdapterBase6.longPressArmed || itemAdapterBase6.recyclerView.findViewHolderForAdapterPosition(itemAdapterBase6.focusPosition) == null) {
                                ((ItemAdapterBase) this.target).longPressArmed = false;
                                return true;
                            } else if (((ItemAdapterBase) this.target).recyclerView.findViewHolderForAdapterPosition(((ItemAdapterBase) this.target).focusPosition).itemView != null) {
                                ItemAdapterBase itemAdapterBase7 = (ItemAdapterBase) this.target;
                                itemAdapterBase7.recyclerView.findViewHolderForAdapterPosition(itemAdapterBase7.focusPosition).itemView.performClick();
                                ((ItemAdapterBase) this.target).longPressArmed = false;
                                return true;
                            } else {
                                ((ItemAdapterBase) this.target).longPressArmed = false;
                                return true;
                            }
                        // Other keys on release fall through to the back-key check below.
                        default:
                            break;
                    }
                }
                // Back key on release: consume a pending skip or leave the list.
                if (!PrefUtils.isBackKey(keyCode)) {
                    return false;
                }
                // A positive pendingSkips count is cleared in one go, so that back press is
                // swallowed. With no skips pending, 112 is posted.
                if (ItemAdapterBase.pendingSkips > 0) {
                    ItemAdapterBase.pendingSkips = 0;
                } else {
                    Spark.mainHandler.sendEmptyMessage(112);
                }
                return true;
            default:
                // Back is consumed on both actions but acts only on ACTION_UP.
                if (PrefUtils.isBackKey(keyCode)) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        ((MainFragment) this.target).backDispatcher.handleBack();
                    }
                } else if ((keyCode != KeyEvent.KEYCODE_DPAD_LEFT || ((TabState) this.host).selectedTab != 0) && (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || ((TabState) this.host).selectedTab != ((MainFragment) this.target).tabLayout.getTabCount() - 1)) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        return false;
                    }
                    // Up moves focus to the search field on down, and both actions are consumed.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        ((MainFragment) this.target).searchField.requestFocus();
                    }
                }
                return true;
        }
    }
}
