/*
 * A click listener for a ChannelFragment whose behavior is fixed by the constructor used: the one
 * taking a channel (mode 0) only shows a download-unavailable toast, and the fragment-only one
 * (mode 1) makes the view model handle back.
 */
package app.home;

import android.view.View;

import com.nexdev.fluap2p.R;

import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.utils.PrefUtils;

public final class DownloadClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ChannelFragment fragment;

    public DownloadClickListener2(final ChannelFragment fragment, final ChannelBean channel) {
        this.mode = 0;
        this.fragment = fragment;
    }

    public DownloadClickListener2(final ChannelFragment fragment) {
        this.mode = 1;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ChannelFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                PrefUtils.showToast(fragment.getContext(), fragment.getResources().getString(R.string.vod_download_unavailable));
                break;
            default:
                // Mode 1 delegates the back handling entirely to the fragment's view model.
                fragment.viewModel.handleBack();
                break;
        }
    }
}
