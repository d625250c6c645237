/*
 * Holds the joke screen's LinearLayout root with its text view and its refresh and copy buttons,
 * each found by id once in the constructor. The tree is inflated with no parent, so the activity's
 * setContentView attaches it.
 */
package com.norbetro.qingliyijian.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.mumasterdan.fiqlfo.R;

/** Binding for activity_more_joke.xml, as the Android build generates it. */
public final class ActivityMoreJokeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView jokeText;
    public final Button refreshButton;
    public final Button copyButton;

    private ActivityMoreJokeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        jokeText = rootView.findViewById(R.id.joke_text);
        refreshButton = rootView.findViewById(R.id.refresh_button);
        copyButton = rootView.findViewById(R.id.copy_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMoreJokeBinding inflate(LayoutInflater inflater) {
        // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityMoreJokeBinding((LinearLayout) inflater.inflate(R.layout.activity_more_joke, null, false));
    }
}
