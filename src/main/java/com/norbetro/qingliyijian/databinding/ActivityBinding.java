/*
 * Wraps the FrameLayout root of the activity layout. It exposes no child views, only that root,
 * which inflate builds without attaching it to any parent.
 */
package com.norbetro.qingliyijian.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.mumasterdan.fiqlfo.R;

/** Binding for activity.xml, as the Android build generates it. */
public final class ActivityBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return new ActivityBinding((FrameLayout) inflater.inflate(R.layout.activity, null, false));
    }
}
