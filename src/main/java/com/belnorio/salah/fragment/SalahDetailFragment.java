/*
 * Builds one pager page. newInstance stores the item and the picture id in the fragment's
 * arguments, and onCreateView reads them back, so a page that the framework recreates from its
 * arguments shows the same content.
 */
package com.belnorio.salah.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnorio.osratouna.R;
import com.belnorio.salah.data.PrayerItem;

/**
 * One page of ActivitySalahDetail: the item's text and its picture.
 */
public class SalahDetailFragment extends Fragment {
    private static final String ARG_ITEM = "item";
    private static final String ARG_IMAGE = "image";

    // imageResId -1 means the page has no picture.
    public static SalahDetailFragment newInstance(PrayerItem item, int imageResId) {
        SalahDetailFragment fragment = new SalahDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        args.putInt(ARG_IMAGE, imageResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_salah_detail, container, false);
        // requireArguments throws if the fragment was made without newInstance; a null item would
        // fail at getText.
        PrayerItem item = (PrayerItem) requireArguments().getSerializable(ARG_ITEM);
        int imageResId = requireArguments().getInt(ARG_IMAGE);
        ((TextView) view.findViewById(R.id.tvSalahDetail)).setText(item.getText());
        ImageView imageView = view.findViewById(R.id.imgSalahDetail);
        // Only -1 hides the picture; GONE also frees its space for the text, and any other value
        // is used as a drawable id.
        if (imageResId == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(imageResId);
        }
        return view;
    }
}
