/*
 * Routes clicks from many different views through one listener. The kind fixed at construction
 * picks a branch of onClick, and target is cast to whatever that branch expects. The branches
 * cover a network-check dialog for ConnectFragment and MainFragment, menu and toolbar actions,
 * text field end icons, an ad skip for a remote media session, row selection in several
 * RecyclerView adapters, dialog dismissal and page navigation. The ConnectFragment branch also
 * hides its check button, and NetworkStatusListener.onDismiss shows it again. A target or view of
 * the wrong type for its kind fails with ClassCastException on click.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.material.datepicker.r_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.l_2;
import com.google.android.material.textfield.m_2;
import com.google.android.material.textfield.q_2;
import com.libtvcar.Libtvcar;
import com.nexdev.fluap2p.R;
import com.tencent.mars.xlog.Log;
import com.tvbus.engine.TVCore;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.welbenix.android.utils.PrefUtils;

import app.home.SettingsFragment;
import app.home.MainFragmentCallback;
import app.home.HomeFragment;
import app.home.EventBannerAdapter;
import app.home.MainFragment;

import app.list.ChannelListState;
import app.list.ItemAdapterBase;
import app.list.SelectionAdapter;
import app.list.ChoiceAdapter;
import app.list.OptionAdapter;

import strings.StringDecoder;

import dialog.CheckNetworkDialog;
import dialog.MessageDialog;
import dialog.TipDialog;

import listener.MainDialogListener;

import model.ListItem;

/**
 * Consolidated click listeners, dispatched by kind.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * The object the chosen branch acts on. Its runtime type must match kind, since each branch
     * casts it without checking.
     */
    public final Object target;
    /**
     * Selects the branch in onClick. Values 0 to 21 have their own cases, and any other value
     * falls into the default branch, which treats target as a MainFragment.
     */
    public final int kind;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        MenuItemImpl expandedItem = null;
        // Only case 5 uses this flag. It starts at 1 and drops to 0 when no checked item was set,
        // which skips the menu refresh.
        int changed = 1;
        Object obj = this.target;
        switch (kind)
        {
            case 0:
            {
                ConnectFragment connectFragment = (ConnectFragment) obj;
                androidx.fragment.app.FragmentActivity fragmentActivity = connectFragment.getActivity();
                if (fragmentActivity != null)
                {
                    // Cleared before the old dialog is torn down, so the fragment holds no
                    // reference to a dialog being removed. It points to the new dialog only once
                    // its arguments are in place.
                    connectFragment.networkDialog = null;
                    // Looks up the dialog under the same tag that show uses below, so repeated
                    // clicks replace the earlier dialog instead of stacking a second one.
                    Fragment existingDialog = fragmentActivity
                            .getSupportFragmentManager().findFragmentByTag(StringDecoder.decode("", ""));
                    if (existingDialog != null)
                    {
                        ((DialogFragment) existingDialog).dismiss();
                        FragmentManager fragmentManager = fragmentActivity
                                .getSupportFragmentManager();
                        fragmentManager.getClass();
                        // After dismiss, an explicit remove is committed even if state was already
                        // saved, and executePendingTransactions runs it at once. That way the old
                        // fragment is gone from the manager before show adds a new one under the
                        // same tag.
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(existingDialog);
                        transaction.commitAllowingStateLoss();
                        FragmentManager pendingManager = fragmentActivity
                                .getSupportFragmentManager();
                        pendingManager.executePendingTransactions();
                    }
                    // Kinds 2 and 3 of ConnectFragmentCallback become the dialog's ok and cancel
                    // listeners.
                    ConnectFragmentCallback okListener = new
                            ConnectFragmentCallback(connectFragment, 2);
                    ConnectFragmentCallback cancelListener = new
                            ConnectFragmentCallback(connectFragment, 3);
                    String message;
                    // NetworkStatusListener.showNoNetwork sets networkBad to true, so after a
                    // no-network report this dialog shows the not-good text.
                    if (connectFragment.networkBad)
                    {
                        message = connectFragment.getString(R.string.network_status_not_good);
                    }
                    else
                    {
                        message = connectFragment.getString(R.string.network_status_good);
                    }
                    CheckNetworkDialog checkNetworkFragment = new CheckNetworkDialog();
                    checkNetworkFragment.okListener = okListener;
                    checkNetworkFragment.cancelListener = cancelListener;
                    // Only the message travels in the arguments bundle. The listeners are assigned
                    // as plain fields on the dialog instance.
                    Bundle bundle = new Bundle();
                    bundle.putString(CheckNetworkDialog.KEY_MESSAGE, message);
                    checkNetworkFragment.setArguments(bundle);
                    connectFragment.networkDialog = checkNetworkFragment;
                    // On dismiss, NetworkStatusListener makes checkNetworkButton visible again and
                    // clears networkDialog.
                    checkNetworkFragment.dismissListener = new NetworkStatusListener(connectFragment);
                    checkNetworkFragment.show(fragmentActivity
                            .getSupportFragmentManager(), StringDecoder.decode("", ""));
                }
                // Hidden on every click, whether or not a dialog was shown.
                // NetworkStatusListener.onDismiss makes it visible again.
                connectFragment.checkNetworkButton.setVisibility(View.INVISIBLE);
                return;
            }
            case 1:
            {
                androidx.appcompat.app.g_2 controller = (androidx.appcompat.app.g_2) obj;
                Button button = controller.h;
                // This message is sent only when the clicked view is the target's button h and i
                // is set. Message.obtain sends a copy of i, so i itself is not consumed and can be
                // sent again on a later click.
                if (view == button && controller.i != null) android.os.Message.obtain(controller.i).sendToTarget();
                // Sent on every click, whichever view it came from, as message code 1 carrying b
                // through x.
                controller.x.obtainMessage(1, controller.b).sendToTarget();
                return;
            }
            case 2:
                ((androidx.appcompat.view.ActionMode) obj).finish();
                return;
            case 3:
            {
                ((Toolbar) obj).collapseActionView();
                return;
            }
            case 4:
            {
                // Flips f0 between two values: 2 leads to X(1), 1 leads to X(2), and any other
                // value leaves it unchanged.
                int inputMode = ((r_2) obj).f0;
                if (inputMode == 2) {
                    ((r_2) obj).X(1);
                    return;
                } else if (inputMode != 1) {
                    return;
                } else {
                    ((r_2) obj).X(2);
                    return;
                }
            }
            case 5:
            {
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationMenuPresenter menuPresenter = (NavigationMenuPresenter) obj;
                // Presenter updates are suspended while the item is invoked and the checked item
                // changes. Both therefore happen before the menu view is refreshed once at the
                // end.
                menuPresenter.setUpdateSuspended(true);
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean performed = itemData.invoke();

                // Only a checkable item whose invoke() returned true becomes the checked item. For
                // example, a plain action item leaves changed at 0, so the menu view is not
                // refreshed.
                if (itemData != null && itemData.isCheckable() && performed) {
                    menuPresenter.setCheckedItem(itemData);
                } else {
                    changed = 0;
                }
                menuPresenter.setUpdateSuspended(false);
                if (changed != 0) {
                    menuPresenter.updateMenuView(false);
                    return;
                }
                return;
            }
            case 6:
            {
                MenuItemImpl itemData = ((NavigationBarItemView) view).getItemData();
                // The item is marked checked only when invoke() reports that nothing handled it.
                if (!itemData.invoke()) {
                    itemData.setChecked(true);
                    return;
                }
                return;
            }
            case 7:
            {
                m_2 endIconDelegate = (com.google.android.material.textfield.e_2) obj;
                // The Editable is cleared in place rather than replaced. The end icon state is
                // then refreshed for the now-empty field.
                Editable text = endIconDelegate.a.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                TextInputLayout textInputLayout = endIconDelegate.a;
                textInputLayout.refreshEndIconDrawableState();
                return;
            }
            case 8:
            {
                l_2 dropdownDelegate = (l_2) obj;
                // The layout's edit text is cast to AutoCompleteTextView, so this branch needs a
                // layout that holds one. Any other EditText fails with ClassCastException.
                l_2.d(dropdownDelegate, (AutoCompleteTextView) dropdownDelegate.a.getEditText());
                return;
            }
            case 9:
            {
                q_2 passwordDelegate = (q_2) obj;
                EditText editText = passwordDelegate.a.getEditText();
                if (editText != null) {
                    // Changing the transformation method can move the cursor, so its end is read
                    // first and restored afterwards. getSelectionEnd returns -1 when there is no
                    // selection, and that case is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // A true result from q_2.d shows the text plainly. A false result masks it
                    // with the password transformation.
                    if (q_2.d(passwordDelegate)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0)
                    {
                        editText.setSelection(selectionEnd);
                    }
                    TextInputLayout textInputLayout2 = passwordDelegate.a;
                    textInputLayout2.refreshEndIconDrawableState();
                    return;
                }
                return;
            }
            case 10:
                ((p6.c_2) obj).a.getClass();
                return;
            case 11:
            {
                ExpandedControllerActivity expandedControllerActivity = (ExpandedControllerActivity) obj;
                // A click on a non-clickable view is ignored. With no active remote client,
                // getRemoteMediaClient returns null and nothing is skipped.
                if (view.isClickable()) {
                    RemoteMediaClient client = expandedControllerActivity.getUIMediaController().getRemoteMediaClient();
                    if (client != null) {
                        client.skipAd();
                        return;
                    }
                    return;
                }
                return;
            }
            case 12:
            {
                SelectionAdapter selectionAdapter = (SelectionAdapter) obj;
                // The old selected row is notified first so it redraws unselected. Both positions
                // then move to the clicked row, which is notified to redraw selected. For example,
                // with row 2 selected, a click on row 5 redraws rows 2 and 5.
                selectionAdapter.notifyItemChanged(selectionAdapter.selectedPosition);
                selectionAdapter.clickedPosition = selectionAdapter.recyclerView.getChildLayoutPosition(view);
                selectionAdapter.selectedPosition = selectionAdapter.recyclerView.getChildLayoutPosition(view);
                selectionAdapter.notifyItemChanged(selectionAdapter.selectedPosition);
                return;
            }
            case 13:
            {
                boolean logEnabled = PrefUtils.debug;
                Log.i(ChannelListState.TAG, StringDecoder.decode("", ""));
                ChannelListState channelListState = (ChannelListState) obj;
                // Forwards the click to the row at selectedPosition.
                // findViewHolderForAdapterPosition returns null when that row is not laid out, and
                // then nothing happens.
                if (channelListState.recyclerView.findViewHolderForAdapterPosition(channelListState.selectedPosition) != null && channelListState.recyclerView.findViewHolderForAdapterPosition(channelListState.selectedPosition).itemView != null) {
                    channelListState.recyclerView.findViewHolderForAdapterPosition(channelListState.selectedPosition).itemView.performClick();
                    return;
                }
                return;
            }
            case 14:
            {
                boolean logEnabled = PrefUtils.debug;
                Log.i(ItemAdapterBase.TAG, StringDecoder.decode("", ""));
                ItemAdapterBase itemAdapterBase = (ItemAdapterBase) obj;
                // Forwards the click to the row at focusPosition, and is skipped when that row has
                // no view holder.
                if (itemAdapterBase.recyclerView.findViewHolderForAdapterPosition(itemAdapterBase.focusPosition) != null && itemAdapterBase.recyclerView.findViewHolderForAdapterPosition(itemAdapterBase.focusPosition).itemView != null) {
                    itemAdapterBase.recyclerView.findViewHolderForAdapterPosition(itemAdapterBase.focusPosition).itemView.performClick();
                    // The static clickState is set to 1 only after a click was actually forwarded.
                    ItemAdapterBase.clickState = 1;
                    return;
                }
                return;
            }
            case 15:
            {
                ChoiceAdapter choiceAdapter = (ChoiceAdapter) obj;
                // Same redraw order as case 12: the old row first, then the clicked row once both
                // positions point to it.
                choiceAdapter.notifyItemChanged(choiceAdapter.selectedPosition);
                choiceAdapter.clickedPosition = choiceAdapter.recyclerView.getChildLayoutPosition(view);
                choiceAdapter.selectedPosition = choiceAdapter.recyclerView.getChildLayoutPosition(view);
                choiceAdapter.notifyItemChanged(choiceAdapter.selectedPosition);
                return;
            }
            case 16:
            {
                OptionAdapter optionAdapter = (OptionAdapter) obj;
                int childLayoutPosition = optionAdapter.recyclerView.getChildLayoutPosition(view);
                // A position of -1 means the view has no layout position in the list, for example
                // while it is being removed. The selection then stays as it was.
                if (childLayoutPosition != -1) {
                    optionAdapter.notifyItemChanged(optionAdapter.selectedPosition);
                    optionAdapter.clickedPosition = childLayoutPosition;
                    optionAdapter.selectedPosition = childLayoutPosition;
                    optionAdapter.notifyItemChanged(optionAdapter.selectedPosition);
                    return;
                }
                return;
            }
            case 17:
                ((MessageDialog) obj).dismiss();
                return;
            // Kinds 18 and 19 do the same thing and dismiss the TipDialog.
            case 18:
                ((TipDialog) obj).dismiss();
                return;
            case 19:
                ((TipDialog) obj).dismiss();
                return;
            case 20:
            {
                HomeFragment owner = ((EventBannerAdapter) obj).fragment;
                // Selects the owner fragment's current index again, reached through the adapter's
                // fragment reference.
                owner.selectItem(owner.currentIndex);
                return;
            }
            case 21:
                // requireActivity throws IllegalStateException if the settings fragment is no
                // longer attached.
                PrefUtils.openPage(((SettingsFragment) obj).requireActivity());
                return;
            default:
            {
                // Any kind outside 0 to 21 lands here and repeats the case 0 flow for
                // MainFragment. It uses the same tag lookup and synchronous removal,
                // MainFragmentCallback kinds 0 and 1 as ok and cancel, and MainDialogListener for
                // dismissal. Unlike case 0, it hides no button.
                MainFragment mainFragment = (MainFragment) obj;
                androidx.fragment.app.FragmentActivity fragmentActivity = mainFragment.getActivity();
                if (fragmentActivity != null)
                {
                    mainFragment.networkDialog = null;
                    Fragment existingDialog = fragmentActivity
                            .getSupportFragmentManager().findFragmentByTag(StringDecoder.decode("", ""));
                    if (existingDialog != null)
                    {
                        ((DialogFragment) existingDialog).dismiss();
                        FragmentManager fragmentManager = fragmentActivity
                                .getSupportFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(existingDialog);
                        transaction.commitAllowingStateLoss();

                        FragmentManager pendingManager = fragmentActivity
                                .getSupportFragmentManager();
                        pendingManager.executePendingTransactions();
                    }
                    MainFragmentCallback okListener = new MainFragmentCallback(mainFragment, 0);
                    MainFragmentCallback cancelListener = new MainFragmentCallback(mainFragment, 1);
                    String message;
                    if (mainFragment.networkBad)
                    {
                        message = mainFragment.getString(R.string.network_status_not_good);
                    }
                    else
                    {
                        message = mainFragment.getString(R.string.network_status_good);
                    }
                    
                    CheckNetworkDialog checkNetworkFragment = new CheckNetworkDialog();
                    checkNetworkFragment.okListener = okListener;
                    checkNetworkFragment.cancelListener = cancelListener;
                    Bundle bundle = new Bundle();
                    bundle.putString(CheckNetworkDialog.KEY_MESSAGE, message);
                    checkNetworkFragment.setArguments(bundle);
                    mainFragment.networkDialog = checkNetworkFragment;
                    checkNetworkFragment.dismissListener = new MainDialogListener(mainFragment);
                    checkNetworkFragment.show(fragmentActivity
                            .getSupportFragmentManager(), StringDecoder.decode("", ""));
                    
                    // After the dialog is shown, two version strings are logged, one from TVCore
                    // and one from Libtvcar.
                    String string = StringDecoder.decode("", "") + TVCore.getInstance().getVersion(2026) + StringDecoder.decode("", "");
                    boolean logEnabled = PrefUtils.debug;
                    String str = MainFragment.TAG;
                    Log.i(str, string);
                    Log.i(str, StringDecoder.decode("", "") + Libtvcar.getVersion(2026L) + StringDecoder.decode("", ""));
                }
                return;
            }
        }
    }



    /**
     * Builds a kind 12 handler for the given adapter. The ListItem argument is not stored.
     */
    public ClickHandler(SelectionAdapter out, ListItem in) {
        kind = 12;
        target = out;
    }
}
