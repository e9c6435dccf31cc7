/*
 * Plays a five-second animation that shifts the background colour while a counter climbs from 0 to
 * the battery temperature reading, and fills a RecyclerView with apps from an AppLoadTask at the
 * same time. Finishing the animation enables the cool button and reveals the summary and detail
 * texts. The button records the cooling as done and hands off to SvgaActivity with the animation
 * file name and result type. Both the task and a running animation are stopped in onDestroy.
 */
package com.braritor.wifiassistant.cool;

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
import com.galvevia.almighty.ProgressTracker;
import com.galvevia.almighty.ResultType;
import com.galvevia.almighty.SystemInfoUtils;
import com.galvevia.almighty.UiUtils;
import com.braritor.wifiassistant.main.SvgaActivity;

import java.util.List;

public class BatteryCoolActivity extends BaseActivity {
  public ImageView backButton;
  public TextView titleView;
  public RecyclerView recyclerView;
  public Button coolButton;
  public ConstraintLayout rootLayout;
  public TextView countView;
  public TextView summaryView;
  public TextView detailView;

  public AppListAdapter adapter;
  public AppLoadTask loadTask;
  /**
   * Held so onDestroy can cancel it. It is null until startAnimation runs.
   */
  public AnimatorSet animatorSet;

  @Override
  public int getLayoutId() {
    return R.layout.activity_battery_cool;
  }

  @Override
  public void initListeners() {
    backButton.setOnClickListener(this::onBackClick);
    coolButton.setOnClickListener(this::onCoolClick);
  }

  @Override
  public void initView() {
    backButton = findViewById(R.id.back_iv);
    titleView = findViewById(R.id.tv_title);
    coolButton = findViewById(R.id.btn_cool);
    countView = findViewById(R.id.tv_temperature);
    detailView = findViewById(R.id.tv_detail);
    summaryView = findViewById(R.id.tv_summary);
    recyclerView = findViewById(R.id.rv_clean);
    UiUtils.disableChangeAnimations(recyclerView);
    // startAnimation paints this layout on every frame, so it has to be looked up here first.
    rootLayout = findViewById(R.id.root_layout);
  }

  @Override
  public void bindData() {
    titleView.setText(R.string.battery_cool);
    startAnimation();
    // The two calls run concurrently; the list can arrive at any point during the five-second
    // animation.
    loadApps();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    if (animatorSet != null && animatorSet.isRunning()) {
      // Dropping the listener first matters because cancelling an AnimatorSet also fires
      // onAnimationEnd, which would enable the button and change views of a finished activity.
      animatorSet.removeAllListeners();
      animatorSet.cancel();
    }
  }

  private void onBackClick(View v) {
    finish();
  }

  private void onCoolClick(View v) {
    // The cooling step is recorded before the hand-off. SvgaActivity gets ResultType.BATTERY_COOL
    // and "battery_cool.svga" as extras.
    ProgressTracker.markCoolDone();
    Intent intent = new Intent(this, SvgaActivity.class);
    intent.putExtra("result_type", ResultType.BATTERY_COOL);
    intent.putExtra("svga_name", "battery_cool.svga");
    IntentUtils.startActivityAndFinish(this, intent, true);
  }

  public final void startAnimation() {
    int colorFrom = ContextCompat.getColor(this, R.color.spend_animation_color_start);
    int colorTo = ContextCompat.getColor(this, R.color.spend_animation_color_end);
    ValueAnimator colorAnimator = ValueAnimator.ofArgb(colorFrom, colorTo);
    colorAnimator.addUpdateListener(this::onColorUpdate);

    int temperature = SystemInfoUtils.getBatteryTemperature();
    // For example, a reading of 38 makes the counter show whole numbers rising from 0 to 38.
    ValueAnimator countAnimator = ValueAnimator.ofInt(0, temperature);
    countAnimator.addUpdateListener(this::onCountUpdate);

    animatorSet = new AnimatorSet();
    // The set's duration applies to both children, so the colour shift and the count end together
    // after 5000 ms.
    animatorSet.setDuration(5000);
    animatorSet.playTogether(colorAnimator, countAnimator);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        coolButton.setEnabled(true);
        summaryView.setVisibility(View.VISIBLE);
        detailView.setVisibility(View.VISIBLE);
      }
    });
    animatorSet.start();
  }

  private void onColorUpdate(ValueAnimator animation) {
    // ofArgb yields packed ARGB ints, so the cast gives a colour ready for setBackgroundColor.
    int color = (int) animation.getAnimatedValue();
    rootLayout.setBackgroundColor(color);
  }

  private void onCountUpdate(ValueAnimator animation) {
    int temperature = (int) animation.getAnimatedValue();
    countView.setText(String.valueOf(temperature));
  }

  public final void loadApps() {
    loadTask = new AppLoadTask(list -> showApps(list));
    loadTask.execute();
  }

  private void showApps(List list) {
    // Unlike the clean screen, no app count is stored here; the list goes to the adapter as given,
    // null included.
    adapter = new AppListAdapter(list);
    // The layout animation is set before the adapter so that the first layout of the rows plays
    // the slide-in from the bottom.
    final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
    recyclerView.setLayoutAnimation(controller);
    recyclerView.setAdapter(adapter);
  }
}
