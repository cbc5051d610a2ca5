/*
 * Creates a fragment whose only content is a title. newInstance stores the title in the arguments
 * Bundle, and onCreateView inflates the plain page layout and writes that title into its text
 * view.
 */
package com.pritania.core.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pritania.R;

/**
 * A main tab that has no page of its own: shows the tab's title.
 */
public class PlainPageFragment extends Fragment {

    private static final String KEY_TITLE = "title";

    /**
     * The title travels in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static PlainPageFragment newInstance(String title) {
        PlainPageFragment fragment = new PlainPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain_page, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_plain_page_title);
        // Without arguments the title shows as empty text.
        tvTitle.setText(getArguments() == null ? "" : getArguments().getString(KEY_TITLE));
        return view;
    }
}
