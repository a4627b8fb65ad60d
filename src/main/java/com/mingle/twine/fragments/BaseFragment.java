/*
 * Base for fragments that build their view in createView and need guarded access to the host
 * activity and its loading indicator. withActivity skips the action when the fragment is detached
 * or the activity is finishing. setLoadingVisible forwards to the host only when it is a
 * BaseActivity.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseActivity;

import java.util.function.Consumer;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses build their view here; onCreateView only forwards its three arguments.
        return createView(inflater, container, savedInstanceState);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs the action only while the fragment is attached to an activity that is not finishing.
     */
    public void withActivity(Consumer<FragmentActivity> action) {
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null && !activity.isFinishing()) {
            action.accept(activity);
        }
    }

    public void showLoading() {
        setLoadingVisible(true);
    }

    public void setLoadingVisible(boolean visible) {
        // Any other kind of host leaves the call without effect.
        if (getActivity() instanceof BaseActivity) {
            if (visible) {
                ((BaseActivity) getActivity()).showLoading(false);
            } else {
                ((BaseActivity) getActivity()).hideLoading();
            }
        }
    }
}
