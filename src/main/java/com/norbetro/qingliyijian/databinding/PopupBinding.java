/*
 * Holds the consent popup's root with its content, refuse and agree texts, each found by id once.
 * Unlike the other bindings, inflate takes a parent so the root's layout attributes resolve
 * against it. Attaching to that parent is a separate step.
 */
package com.norbetro.qingliyijian.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.mumasterdan.fiqlfo.R;

/** Binding for popup.xml, as the Android build generates it. */
public final class PopupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContent;
    public final TextView tvRefuse;
    public final TextView tvAgree;

    private PopupBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvContent = rootView.findViewById(R.id.tv_content);
        tvRefuse = rootView.findViewById(R.id.tv_refuse);
        tvAgree = rootView.findViewById(R.id.tv_agree);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.popup, parent, false);
        // Because inflation passed false, attaching happens only here, and parent must be non-null
        // when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return new PopupBinding(root);
    }
}
