package com.taltetec.parkingfs.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments (the main screen's map and parking-fee pages).
 */
public class BaseFragment extends Fragment {
}
