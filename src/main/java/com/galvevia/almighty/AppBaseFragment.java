package com.galvevia.almighty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One base for every fragment: the layout is inflated, then initView, init and setupDecoration run
 * on the new view. loadFirstPage runs once, when the page is first resumed.
 */
public abstract class AppBaseFragment extends Fragment {
    private boolean firstPageLoaded;

    public abstract int getLayoutId();

    public abstract void initView(View root);

    public void init() {
    }

    public void setupDecoration() {
    }

    public void loadFirstPage() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstPageLoaded = false;
        initView(view);
        init();
        setupDecoration();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstPageLoaded) {
            firstPageLoaded = true;
            loadFirstPage();
        }
    }
}
