/*
 * Empty common base for the app's fragments.
 */
package com.cybelor.repairhelperfactorys.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
