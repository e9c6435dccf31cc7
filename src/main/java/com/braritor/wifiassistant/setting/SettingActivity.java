/*
 * Shows the settings list: a SettingAdapter in a RecyclerView with divider decorations, a title
 * and a back button that finishes the activity. initView must run before initData, because
 * initData sets the title text and initList uses the RecyclerView found there.
 */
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

public class SettingActivity extends BaseActivity {
    public TextView titleView;
    public ImageView backView;
    public RecyclerView recyclerView;
    public SettingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.rv_setting);
        UiUtils.disableChangeAnimations(recyclerView);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.title_setting);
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
        // Each call adds another decoration, so calling initList twice would draw the dividers
        // twice.
        recyclerView.addItemDecoration(new DividerDecoration(
                R.color.gray21_color, 0.33F, 70.0F, 21.0F));
        recyclerView.setAdapter(adapter);
    }
}
