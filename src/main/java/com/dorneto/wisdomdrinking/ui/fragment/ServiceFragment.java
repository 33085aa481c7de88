/*
 * Shows the service screen from a fixed layout and holds no state or logic. It extends the
 * platform android.app.Fragment, not the AndroidX one.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorneto.wisdomdrinking.R;

public class ServiceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_service,container,false);
    }
}
