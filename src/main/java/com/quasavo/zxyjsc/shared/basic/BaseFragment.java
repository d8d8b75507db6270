/*
 * Empty common base for the app's fragments, such as UserCenterFragment.
 */
package com.quasavo.zxyjsc.shared.basic;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
