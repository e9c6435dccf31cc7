package com.braritor.wifiassistant.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.DividerDecoration;
import com.galvevia.almighty.SettingAdapter;
import com.galvevia.almighty.UiUtils;

/**
 * Settings screen with a title, a back button and a list filled by SettingAdapter.
 */
public class SettingActivity extends BaseActivity {
    public TextView titleView;
    public ImageView backView;
    public RecyclerView recyclerView;
    public SettingAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131492909;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(2131296649);
        recyclerView = (RecyclerView) findViewById(2131297132);
        UiUtils.disableChangeAnimations(recyclerView);
    }

    @Override
    public void initData() {
        titleView.setText(2131820576);
        initList();
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(this::closeActivity);
    }

    private void closeActivity(View view) {
        finish();
    }

    public final void initList() {
        adapter = new SettingAdapter();
        // addItemDecoration adds rather than replaces, so each call to initList stacks another
        // divider on the same RecyclerView.
        recyclerView.addItemDecoration(new DividerDecoration(
                2131099735, 0.33F, 70.0F, 21.0F));
        recyclerView.setAdapter(adapter);
    }
}
