package app.home;

/** The settings page. */
public class SettingsFragment extends BaseFragment {}
