/*
 * Plays a five-second animation that shifts the background between two colours while counting a
 * number up from 0 to the memory usage percent, and loads a list of apps into a RecyclerView at
 * the same time. When the animation ends, the clean button is enabled and the summary and detail
 * texts appear. The button records the clean as done and replaces this screen with SvgaActivity,
 * passing an animation file name and a result type. onDestroy cancels both the load task and a
 * running animation.
 */
package com.braritor.wifiassistant.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.AppListAdapter;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.AppLoadTask;
import com.galvevia.almighty.IntentUtils;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.ProgressTracker;
import com.galvevia.almighty.ResultType;
import com.galvevia.almighty.SystemInfoUtils;
import com.galvevia.almighty.UiUtils;
import com.braritor.wifiassistant.main.SvgaActivity;

import java.util.List;

public class SuperCleanActivity extends BaseActivity {
  public ImageView backButton;
  public TextView titleView;
  public RecyclerView recyclerView;
  public Button cleanButton;
  public ConstraintLayout rootLayout;
  public TextView countView;
  public TextView summaryView;
  public TextView detailView;

  /**
   * Kept as fields so onDestroy can stop the load task and the animation if the screen closes
   * early.
   */
  public AppListAdapter adapter;
  public AppLoadTask loadTask;
  public AnimatorSet animatorSet;

  @Override
  public int getLayoutId() {
    return R.layout.activity_super_clean;
  }

  @Override
  public void initListeners() {
    backButton.setOnClickListener(this::onBackClick);
    cleanButton.setOnClickListener(this::onCleanClick);
  }

  @Override
  public void initView() {
    backButton = findViewById(R.id.back_iv);
    titleView = findViewById(R.id.tv_title);
    cleanButton = findViewById(R.id.btn_solve);
    countView = findViewById(R.id.tv_count);
    detailView = findViewById(R.id.tv_detail);
    summaryView = findViewById(R.id.tv_summary);
    recyclerView = findViewById(R.id.rv_clean);
    UiUtils.disableChangeAnimations(recyclerView);
    // Must be found before startAnimation, since each colour update writes straight to this
    // layout.
    rootLayout = findViewById(R.id.root_layout);
  }

  @Override
  public void bindData() {
    titleView.setText(R.string.super_clean);
    // The animation and the app load start together, and neither waits for the other, so the list
    // may appear before or after the count finishes.
    startAnimation();
    loadApps();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    if (animatorSet != null && animatorSet.isRunning()) {
      // Listeners are removed first because AnimatorSet.cancel also calls onAnimationEnd, which
      // would otherwise touch the views of a destroyed activity.
      animatorSet.removeAllListeners();
      animatorSet.cancel();
    }
  }

  private void onBackClick(View v) {
    finish();
  }

  private void onCleanClick(View v) {
    // The clean is marked done before leaving. The SVGA screen receives "super_clean.svga" and
    // ResultType.SUPER_CLEAN as extras.
    ProgressTracker.markCleanDone();
    Intent intent = new Intent(this, SvgaActivity.class);
    intent.putExtra("svga_name", "super_clean.svga");
    intent.putExtra("result_type", ResultType.SUPER_CLEAN);
    IntentUtils.startActivityAndFinish(this, intent, true);
  }

  public final void startAnimation() {
    int colorFrom = ContextCompat.getColor(this, R.color.spend_animation_color_start);
    int colorTo = ContextCompat.getColor(this, R.color.spend_animation_color_end);
    ValueAnimator colorAnimator = ValueAnimator.ofArgb(colorFrom, colorTo);
    colorAnimator.addUpdateListener(this::onColorUpdate);

    int memoryUsagePercent = SystemInfoUtils.getMemoryUsagePercent();
    // For example, a reading of 63 makes the counter step through whole numbers from 0 to 63 over
    // the five seconds.
    ValueAnimator countAnimator = ValueAnimator.ofInt(0, memoryUsagePercent);
    countAnimator.addUpdateListener(this::onCountUpdate);

    animatorSet = new AnimatorSet();
    // A duration set on the set overrides each child's own duration, so both animators run for
    // exactly 5000 ms side by side.
    animatorSet.setDuration(5000);
    animatorSet.playTogether(colorAnimator, countAnimator);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        cleanButton.setEnabled(true);
        summaryView.setVisibility(View.VISIBLE);
        detailView.setVisibility(View.VISIBLE);
      }
    });
    animatorSet.start();
  }

  private void onColorUpdate(ValueAnimator animation) {
    // ofArgb produces packed ARGB ints, so the value casts straight to an int colour.
    int color = (int) animation.getAnimatedValue();
    rootLayout.setBackgroundColor(color);
  }

  private void onCountUpdate(ValueAnimator animation) {
    int percent = (int) animation.getAnimatedValue();
    countView.setText(String.valueOf(percent));
  }

  public final void loadApps() {
    loadTask = new AppLoadTask(list -> showApps(list));
    loadTask.execute();
  }

  private void showApps(List list) {
    adapter = new AppListAdapter(list);
    // The app count is saved only for a non-null list, but the adapter is still built with
    // whatever was passed, null included.
    if (list != null) {
      PrefStore.putInt("clean_app_num", list.size());
    }
    // Setting the layout animation before the adapter makes the rows slide in from the bottom when
    // they are first laid out.
    final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
    recyclerView.setLayoutAnimation(controller);
    recyclerView.setAdapter(adapter);
  }
}
