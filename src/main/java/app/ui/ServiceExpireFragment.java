/*
 * Shows the current account's service details and time left from ApiRequester.authInfo, with a
 * renew button that opens PaymentActivity. onCreateView fills the views once and then observes
 * ApiRequester.lock. An update arriving while the page is not resumed sets pendingRefresh, and
 * onResume applies it. Views already in the container are kept from taking focus, and the back key
 * finishes the activity.
 */
package app.ui;

import android.content.Intent;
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
import org.welbenix.android.payment.PaymentActivity;
import org.welbenix.android.utils.PrefUtils;

public class ServiceExpireFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener {
    /** The page's tag: Spark shows one at a time. */
    public static final String TAG = "ServiceExpireFragment";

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

    /**
     * Set by the ApiRequester.lock observer when the page is not resumed; onResume clears it and
     * refills the views.
     */
    public boolean pendingRefresh = false;
    static {
        NativeUtil.classes2Init0(229);
    }

    /**
     * Writes the end date and time left into the views. Without authInfo or a service it changes
     * nothing.
     */
    public final void updateExpireInfo(long expireTs) {
        AuthInfo authInfo = ApiRequester.authInfo;
        if (authInfo != null && authInfo.service != null) {
            // A time of zero or less means no end, which is shown as the no-limit text.
            if (expireTs > 0L) {
                Format format = new SimpleDateFormat(StringDecoder.decode("", ""),
                        Locale.getDefault());
                expireDateText.setText(format.format(Long.valueOf(expireTs)));
                // Whole hours left until expiry, measured against the offset-adjusted clock
                long hoursLeft = (expireTs - (System.currentTimeMillis() + PrefUtils.timeOffset)) / 3600L / 1000L;
                // For example, 50 hours left gives 2 days and 2 hours, and 10 hours gives 0 days
                // and 10 hours. Integer division truncates toward zero, so 5 hours past expiry
                // gives 0 days and -5 hours.
                int days = (int) (hoursLeft / 24L);
                int hours = (int) (hoursLeft % 24L);
                // Both parts are clamped, so an expired service shows 0 hours rather than a
                // negative count.
                if (days < 0) {
                    days = 0;
                }
                if (hours < 0) {
                    hours = 0;
                }
                // The days text shows whenever at least one full day is left. Only under a day
                // does the hours text appear.
                if (days == 0) {
                    expireInfoText.setText(String.format(getString(R.string.service_expire_info_hours),
                            Integer.valueOf(hours)));
                } else {
                    expireInfoText.setText(String.format(getString(R.string.service_expire_info), Integer.valueOf(days)));
                }
            } else {
                expireDateText.setText(getResources().getString(R.string.nolimit));
            }
            // Type 1 replaces the time-left text with the demo text, even when there is no end
            // date.
            if (ApiRequester.authInfo.service.type == 1) {
                expireInfoText.setText(getResources().getString(R.string.demo_service));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the view to the container.
        contentView = inflater.inflate(R.layout.fragment_service_expire, container, false);
        serviceNameText = contentView.findViewById(R.id.expire_service_name);
        serviceTypeText = contentView.findViewById(R.id.expire_service_type);
        expireDateText = contentView.findViewById(R.id.expire_date);
        expireInfoText = contentView.findViewById(R.id.expire_info);
        dataUsageText = contentView.findViewById(R.id.expire_data_usage);
        balanceText = contentView.findViewById(R.id.expire_balance);
        statusText = contentView.findViewById(R.id.expire_status);
        speedText = contentView.findViewById(R.id.expire_speed);
        renewButton = contentView.findViewById(R.id.expire_renew);
        // Key events are handled on both the button and the root view, so back is caught whether
        // the button or the root view has focus.
        renewButton.setOnClickListener(this);
        renewButton.setOnKeyListener(this);
        contentView.setOnKeyListener(this);
        // Fills the views from the data already loaded, before any update arrives.
        V();
        // what lies under the page takes no focus while it shows (its clickable root takes the clicks)
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            View under = container.getChildAt(i);
            // Blocking descendant focus and clearing focus keeps key navigation from reaching the
            // views beneath.
            if (under instanceof ViewGroup) ((ViewGroup) under).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            under.clearFocus();
        }
        renewButton.post(renewButton::requestFocus); // once the page is on the screen (not in touch mode there)
        // a synced account shows at once on a resumed page, else when the page resumes
        ApiRequester.lock.observe(getViewLifecycleOwner(), account -> {
            if (isResumed()) V();
            else pendingRefresh = true;
        });
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    /* a refresh that waited for the page comes now */
    @Override
    public final void onResume() {
        super.onResume();
        if (pendingRefresh) {
            // Cleared before V runs, so one pending update is applied only once.
            pendingRefresh = false;
            V();
        }
    }

    /* the account's service: its name, type, usage, balance, status, speed and end */
    public final void V() {
        AuthInfo authInfo = ApiRequester.authInfo;
        // Without an account or service, the views keep whatever text they had.
        if (authInfo == null || authInfo.service == null) return;
        AuthInfo.Service service = authInfo.service;
        serviceNameText.setText(service.name);
        serviceTypeText.setText(service.typeName);
        dataUsageText.setText(service.dataUsage);
        balanceText.setText(service.balance);
        statusText.setText(service.status);
        speedText.setText(service.speed);
        updateExpireInfo(service.expireTime);
    }

    /* renew opens the renewal screen */
    @Override
    public final void onClick(View v) {
        if (v == renewButton) startActivity(new Intent(requireContext(), PaymentActivity.class));
    }

    /* back leaves the app: the service has to be renewed first */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false and keep their default handling, such as moving focus or
        // clicking the button.
        if (!PrefUtils.isBackKey(keyCode)) return false;
        // Both the down and up events of back are consumed, but only the up finishes the activity,
        // so one press finishes it once.
        if (event.getAction() == KeyEvent.ACTION_UP) requireActivity().finish();
        return true;
    }
}
