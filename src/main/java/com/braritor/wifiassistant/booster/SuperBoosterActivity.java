/*
 * Runs a ProgressTask that hands over a list of items and then step updates, which are shown in a
 * RecyclerView. When the task finishes, the activity stores a percent string and replaces itself
 * with ResultActivity. The "start" extra marks a launch that returns to MainActivity on back and
 * stores a fixed figure instead of a random one; it is also forwarded to the result screen.
 * onDestroy cancels the task so its callbacks stop once the screen is gone.
 */
package com.braritor.wifiassistant.booster;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.AdHelper;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.IntentUtils;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.ProgressAdapter;
import com.galvevia.almighty.ProgressItem;
import com.galvevia.almighty.ProgressTask;
import com.galvevia.almighty.ProgressTracker;
import com.galvevia.almighty.ResultType;
import com.galvevia.almighty.UiUtils;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.ResultActivity;

import java.util.ArrayList;
import java.util.List;

public class SuperBoosterActivity extends BaseActivity {
  public TextView titleView;
  public RecyclerView recyclerView;
  public ImageView backButton;

  /**
   * Read once from the "start" extra in bindData, then used by back handling and by onFinished.
   */
  public boolean started;
  public ProgressTask scanTask;
  public List<ProgressItem> items;
  public ProgressAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_booster;
  }

  @Override
  public void initListeners() {
    backButton.setOnClickListener(this::onBackClick);
  }

  @Override
  public void initView() {
    titleView = findViewById(R.id.tv_title);
    backButton = findViewById(R.id.back_iv);
    recyclerView = findViewById(R.id.rv_booster);
    UiUtils.disableChangeAnimations(recyclerView);
  }

  @Override
  public void bindData() {
    titleView.setText(R.string.booster);
    started = getIntent().getBooleanExtra("start", false);
    startScan();
    AdHelper.loadAds(this, 600004, 600024);
  }

  @Override
  public void onBackPressed() {
    if (started) {
      // A launch flagged "start" does not pop back. It opens MainActivity and finishes this
      // screen.
      IntentUtils.startActivityClassAndFinish(this, MainActivity.class, true);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (scanTask != null) {
      // Passing true also interrupts the task's worker if it is running, so onFinished cannot open
      // the result screen for a destroyed activity.
      scanTask.cancel(true);
    }
  }

  public final void startScan() {
    scanTask = new ProgressTask(new ProgressTask.ProgressListener() {
      @Override
      public void onStep(int stepStatus) {
        // Any step reported before onItemsReady has built the adapter is dropped.
        if (adapter != null) {
          adapter.setStep(stepStatus);
        }
      }

      @Override
      public void onItemsReady(List<ProgressItem> items) {
        // Copies the item references into a new list owned by this activity; the items themselves
        // stay shared with the task.
        SuperBoosterActivity.this.items = new ArrayList<>();
        SuperBoosterActivity.this.items.addAll(items);

        adapter = new ProgressAdapter(SuperBoosterActivity.this.items);
        recyclerView.setAdapter(adapter);
      }

      @Override
      public void onFinished() {
        // Without "start", the stored value is a random percent with "%" appended. With it, the
        // value is "70%".
        if (!started) {
          PrefStore.putString("booster_network", UiUtils.randomPercent() + "%");
        } else{
          PrefStore.putString("booster_network", "70%");
        }
        // The booster is recorded as done before the result screen replaces this one, and started
        // travels along as the "start" extra.
        ProgressTracker.markBoosterDone();

        Intent intent = new Intent(SuperBoosterActivity.this, ResultActivity.class);
        intent.putExtra("result_type", ResultType.SUPER_BOOSTER);
        intent.putExtra("start", started);
        IntentUtils.startActivityAndFinish(SuperBoosterActivity.this, intent, false);
      }
    });
    scanTask.execute();
  }

  private void onBackClick(View v) {
    onBackPressed();
  }
}
