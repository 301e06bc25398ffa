package app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.core.ApiRequester;
import app.home.BaseFragment;

import strings.StringDecoder;

import org.welbenix.android.beans.AuthInfo;
import org.welbenix.android.utils.PrefUtils;

public class ServiceExpireFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener {

    public View contentView;
    public boolean fromServer = false;

    public TextView serviceNameText;
    public TextView serviceTypeText;
    public TextView expireDateText;
    public TextView expireInfoText;
    public TextView dataUsageText;
    public TextView balanceText;
    public TextView statusText;
    public TextView speedText;
    public Button renewButton;

    public boolean pendingRefresh = false;
    static {
        NativeUtil.classes2Init0(229);
    }

    public final void updateExpireInfo(long expireTs) {
        AuthInfo authInfo = ApiRequester.authInfo;
        if (authInfo != null && authInfo.service != null) {
            if (expireTs > 0L) {
                Format format = new SimpleDateFormat(StringDecoder.decode("", ""),
                        Locale.getDefault());
                expireDateText.setText(format.format(Long.valueOf(expireTs)));
                // Whole hours left until expiry, measured against the offset-adjusted clock
                long hoursLeft = (expireTs - (System.currentTimeMillis() + PrefUtils.timeOffset)) / 3600L / 1000L;
                int days = (int) (hoursLeft / 24L);
                int hours = (int) (hoursLeft % 24L);
                if (days < 0) {
                    days = 0;
                }
                if (hours < 0) {
                    hours = 0;
                }
                if (days == 0) {
                    expireInfoText.setText(String.format(getString(R.string.service_expire_info_hours),
                            Integer.valueOf(hours)));
                } else {
                    expireInfoText.setText(String.format(getString(R.string.service_expire_info), Integer.valueOf(days)));
                }
            } else {
                expireDateText.setText(getResources().getString(R.string.nolimit));
            }
            if (ApiRequester.authInfo.service.type == 1) {
                expireInfoText.setText(getResources().getString(R.string.demo_service));
            }
        }
    }

    @Override
    public final native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public final native void onDestroyView();

    @Override
    public final native void onResume();

    public final native void V();

    @Override
    public final native void onClick(View v);

    @Override
    public final native boolean onKey(View v, int keyCode, KeyEvent event);
}
