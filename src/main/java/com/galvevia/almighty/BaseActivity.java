package com.galvevia.almighty;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Template base of the feature screens: the layout is set, then the views are bound, then the
 * listeners, then the data. Subclasses override either name of each hook pair; both are called.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void bindData() {
    }

    public void releaseWaveView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initListener();
        initListeners();
        initData();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWaveView();
    }
}
