package app.home;

import androidx.fragment.app.Fragment;

/** The base of the app's pages. */
public class BaseFragment extends Fragment {}
