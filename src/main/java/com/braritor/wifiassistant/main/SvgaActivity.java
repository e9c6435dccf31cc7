/*
 * Plays a one-time SVGA animation and then replaces itself with ResultActivity for the same result
 * type. initData picks the file from "svga_name" (falling back to "finish.svga"), sets the title
 * and preloads ads under the keys ResultActivity later releases. When parsing succeeds,
 * SvgaCallback.onFinished calls launchResult, unless the screen is already finishing.
 */
package com.braritor.wifiassistant.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.braritor.wifiassistant.R;
import com.galvevia.almighty.AdHelper;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.IntentUtils;
import com.galvevia.almighty.ResultType;
import com.galvevia.almighty.SVGAParser;
import com.galvevia.almighty.SVGAVideoEntity;
import com.galvevia.almighty.SvgaPlayCallback;

/**
 * 动画页
 */
public class SvgaActivity extends BaseActivity {

    public ImageView backButton;
    public SVGAImageView svgaView;
    public TextView titleView;
    /**
     * Read from the intent in initData and passed on unchanged to ResultActivity when the
     * animation ends.
     */
    public ResultType resultType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_svga;
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this::onBackClick);

    }

    @Override
    public void initView() {

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        svgaView = findViewById(R.id.svga_image);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // When there is no "svga_name" extra, "finish.svga" is played.
            if (!intent.hasExtra("svga_name")) {
                playSvga("finish.svga");
            } else {
                playSvga(intent.getStringExtra("svga_name"));
            }
            resultType = (ResultType) intent.getSerializableExtra("result_type");
            // The switch throws NullPointerException on a missing result type; types not listed
            // keep the layout's own title.
            setTitleFor(resultType);
            AdHelper.loadAds(this,600004,600024);
        }
    }

    public final void setTitleFor(ResultType resultType) {
        switch (resultType) {
            case BATTERY_COOL:
                titleView.setText(R.string.title_battery_cool);
                break;

            case SUPER_CLEAN:
                titleView.setText(R.string.title_super_clean);
                break;
            case HARDWARE_OPTIMIZATION:
                titleView.setText(R.string.title_hardware);
                break;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void playSvga(String svgaName) {
        new SVGAParser(this).parse(svgaName, new SVGAParser.ParseCallback() {
            @Override
            public void onParsed(SVGAVideoEntity videoItem) {
                // Setting the callback before starting, with a single loop, means onFinished is
                // the signal to move on to the result screen.
                svgaView.setVideoItem(videoItem);
                svgaView.setCallback(new SvgaCallback());
                svgaView.setLoops(1);
                svgaView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    public final void launchResult(ResultType resultType) {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("result_type", resultType);
        // No "start" extra is added, so ResultActivity's back uses the default behaviour.
        IntentUtils.startActivityAndFinish(this, intent, false);
    }

    public class SvgaCallback implements SvgaPlayCallback {

        @Override
        public void onFinished() {
            // If the user left during the animation, the result screen is not launched.
            if (SvgaActivity.this.isFinishing()) {return;}
            launchResult(resultType);
        }

        @Override
        public void onFrame(int frame, double percentage) {

        }

        @Override
        public void onRepeat() {

        }
    }
}
