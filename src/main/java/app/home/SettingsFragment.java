/*
 * Builds the settings page from its layout and hands the device row's clicks to a ClickHandler of
 * kind 21 that holds this fragment.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nexdev.fluap2p.R;

import app.ui.ClickHandler;

/** The settings page: its row opens the device's settings. */
public class SettingsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to the container
        // itself.
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        root.findViewById(R.id.settings_device).setOnClickListener(new ClickHandler(21, this));
        return root;
    }
}
