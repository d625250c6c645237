/*
 * Holds the main layout's LinearLayout root and its two buttons. The buttons are looked up once by
 * id in the constructor, so MainActivity reaches them as plain fields. inflate builds the tree
 * unattached, and setContentView places it.
 */
package com.norbetro.qingliyijian.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.mumasterdan.fiqlfo.R;

/** Binding for activity_main.xml, as the Android build generates it. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button jokeButton;
    public final Button loveTalkButton;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById yields null if the layout lacks the id, so both fields depend on the XML
        // keeping these ids.
        jokeButton = rootView.findViewById(R.id.joke_button);
        loveTalkButton = rootView.findViewById(R.id.love_talk_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
