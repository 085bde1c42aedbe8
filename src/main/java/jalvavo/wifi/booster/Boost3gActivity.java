/*
 * Runs a timed, simulated boost screen. Pressing the boost button shows a preparing dialog, then
 * an analyze dialog, then fills a circular loading view from 1 to 100 percent. After that it spins
 * a rotating loader, animates a clock hand and cycles the loader's colour. Each step is chained by
 * posting runnables to the one Handler that initViews creates, and the runnables share tickCount,
 * percent and colorIndex as counters. The static boostDone flag marks a finished boost: the button
 * then closes the screen, and any new instance opens straight in the finished state.
 */
package jalvavo.wifi.booster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.victor.loading.rotate.RotateLoading;

import dmax.dialog.SpotsDialog;

import java.util.List;

public class Boost3gActivity extends AppCompatActivity {

    ImageView statusImage, handImage;
    RelativeLayout clockLayout;
    Button boostButton;
    private AnimatedCircleLoadingView circleLoadingView;
    RotateLoading rotateLoading;
    SpotsDialog progressDialog;
    /**
     * Static, so it outlives this instance: after a boost completes, later instances in the same
     * process start finished through showFinishedState, and their boost button closes the screen.
     */
    static boolean boostDone = false;
    /**
     * Created in initViews, and every runnable below posts to it, so initViews must run before any
     * of them.
     */
    Handler handler;

    // Shows the "preparing" dialog for 4 ticks, the "analyze" dialog for 4 more, then starts the progress
    int tickCount = 0;
    /**
     * Timeline from startBoost's direct call: tick 1 runs at once and ticks 2 to 4 follow one
     * second apart. Tick 5, at about 4 s, swaps in the analyze dialog. Tick 9, at about 8 s, stops
     * the chain and hands over to progressRunnable.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tickCount++;
            if(tickCount <= 4){
                handler.postDelayed(tickRunnable,1000);
                Log.e("Tag","LOG D");
            }else{
                if(tickCount <= 8){
                    // Only tick 5 swaps the dialog; ticks 6 to 8 only repost, which keeps the
                    // analyze dialog up for about four seconds.
                    if(tickCount == 5){
                        progressDialog.dismiss();
                        // The field now holds the new dialog, so the dismiss at tick 9 closes the
                        // analyze dialog rather than the preparing one.
                        progressDialog = new SpotsDialog(Boost3gActivity.this, getResources()
                                .getString(R.string.analyze)
                                , R.style.CustomDialog);
                        progressDialog.show();
                    }
                    handler.postDelayed(tickRunnable,1000);
                }else{
                    // Reset so a later startBoost counts from tick 1 and percent 1 again.
                    tickCount = 0;
                    handler.removeCallbacks(tickRunnable);
                    progressDialog.dismiss();
                    // Empties the ring before counting starts again, so a second run fills from
                    // zero.
                    resetLoadingView();
                    percent = 0;
                    progressRunnable.run();
                }
            }
        }
    };

    int percent = 0;
    /**
     * The first call sets 1 percent at once, and each later step comes 100 ms apart, so 100 is
     * reached about 9.9 s later; the finishing work waits a further 5 s.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            percent++;
            updatePercent(percent);
            if(percent == 100){
                handler.removeCallbacks(progressRunnable);
                // At 100 no further step is posted. This delayed block shows the status image,
                // spins the loader for 4 s on the view's own queue, starts the clock animation and
                // colour cycling, and sets boostDone so the button reads back.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        statusImage.setVisibility(View.VISIBLE);
                        startOrStopLoading(1);
                        statusImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                statusImage.setVisibility(View.INVISIBLE);
                                startOrStopLoading(0);
                            }
                        },4000);
                        startClockAnimation();
                        colorRunnable.run();
                        boostDone = true;
                        boostButton.setText(getResources().getString(R.string.back));
                    }
                },5000);
            }else{
                handler.postDelayed(progressRunnable,100);
                tickCount = 0;
            }
        }
    };

    private void updatePercent(int percent){
        circleLoadingView.setPercent(percent);
    }

    private void resetLoadingView(){
        circleLoadingView.resetLoading();
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout; it also turns
     * the clock hand to its starting rotation of -120 degrees.
     */
    public void initViews(){
        circleLoadingView = findViewById(R.id.circle_loading_view);
        handler = new Handler();
        statusImage = findViewById(R.id.img);
        handImage = findViewById(R.id.imgKim);
        clockLayout = findViewById(R.id.relative_dong_ho);
        boostButton = findViewById(R.id.btnBoost);
        rotateLoading = findViewById(R.id.rotateloading);
        // Starting spinner colour; colorRunnable replaces it once a boost completes.
        rotateLoading.setLoadingColor(Color.parseColor("#ec1e23"));
        rotateLoading.setVisibility(View.VISIBLE);
        handImage.setRotation(-120);
    }

    /**
     * Status 1 starts the spinner; any other value stops it.
     */
    public void startOrStopLoading(int status){
        if(status == 1){
            rotateLoading.start();
        }else{
            rotateLoading.stop();
        }
    }

    // Shares through the first installed app of Facebook, Google+, Instagram or Twitter, else the Facebook web sharer
    public void shareToSocialApps(String message) {
        // The activities are queried once and the list is scanned four times, so the package order
        // decides, not the list order: with both Twitter and Instagram installed, Instagram is
        // chosen.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.equals("com.facebook.katana")) {
                share.setPackage(info.activityInfo.packageName);
                startActivity(share);
                return;
            }
        }

        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.equals("com.google.android.apps.plus")) {
                share.setPackage(info.activityInfo.packageName);
                startActivity(share);
                return;
            }
        }

        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.equals("com.instagram.android")) {
                share.setPackage(info.activityInfo.packageName);
                startActivity(share);
                return;
            }
        }

        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.equals("com.twitter.android")) {
                share.setPackage(info.activityInfo.packageName);
                startActivity(share);
                return;
            }
        }
        // Reached when none of the four packages handles text/plain sends, including when the
        // query returns nothing; the message is appended as the u parameter exactly as it is.
        String url = "https://www.facebook.com/sharer/sharer.php?u=" + message;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Does nothing unless boostDone is set. Otherwise it replays the end of a boost without the
     * dialogs or the percent count, and after 4 s it hides the image, stops the spinner, resets
     * the ring and calls stopOk on it.
     */
    public void showFinishedState(){
        if(boostDone){
                statusImage.setVisibility(View.VISIBLE);
                startOrStopLoading(1);
                startClockAnimation();
                colorRunnable.run();
                boostDone = true;
                boostButton.setText(getResources().getString(R.string.back));
                statusImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        statusImage.setVisibility(View.INVISIBLE);
                        startOrStopLoading(0);
                        resetLoadingView();
                        circleLoadingView.stopOk();
                    }
                },4000);
        }
    }

    public void startClockAnimation(){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_kim);
        handImage.startAnimation(animation);
        clockLayout.setBackgroundResource(R.drawable.dongho_fast);
    }

    /**
     * Cancelling the dialog by touch only closes it: the tick chain keeps running, and tick 5
     * still dismisses it and opens the analyze dialog.
     */
    public void startBoost(){
        progressDialog = new SpotsDialog(Boost3gActivity.this,getResources()
                .getString(R.string.preparing)
                ,R.style.CustomDialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
        // Runs the first tick at once instead of posting it, so tickCount is 1 straight away.
        tickRunnable.run();
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnRate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No app handles the market scheme; the screen stays as it is.
                }
                break;
            case R.id.btnShare:
                shareToSocialApps("https://play.google.com/store/apps/details?id="+getPackageName());
                break;
            case R.id.btnBoost:
                // Once a boost has completed, in this instance or an earlier one, the same button
                // closes the screen instead.
                if(boostDone == true){
                    finish();
                }else{
                    startBoost();
                    boostDone = false;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after the layout is set, and showFinishedState uses them, so
        // these three calls must stay in this order.
        setContentView(R.layout.activity_boost3g);
        initViews();
        showFinishedState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending ticks, ring steps, finished state and colour cycling of this screen.
        handler.removeCallbacksAndMessages(null);
    }

    // Cycles the loading color once a second
    int colorIndex = 1;
    /**
     * colorIndex starts at 1 and is set back to 1 as soon as it reaches 7, so the cycle shows the
     * six colours from red to pink and then begins again at red.
     */
    Runnable colorRunnable = new Runnable() {
        @Override
        public void run() {
            if (colorIndex == 1) {
                rotateLoading.setLoadingColor(Color.parseColor("#FF0000"));
            } else if (colorIndex == 2) {
                rotateLoading.setLoadingColor(Color.parseColor("#00FF00"));
            } else if (colorIndex == 3) {
                rotateLoading.setLoadingColor(Color.parseColor("#0000FF"));
            } else if (colorIndex == 4) {
                rotateLoading.setLoadingColor(Color.parseColor("#FFA500"));
            } else if (colorIndex == 5) {
                rotateLoading.setLoadingColor(Color.parseColor("#FFFF00"));
            } else if (colorIndex == 6) {
                rotateLoading.setLoadingColor(Color.parseColor("#FFC0CB"));
            } else {
                rotateLoading.setLoadingColor(Color.parseColor("#EE82EE"));
            }
            colorIndex++;
            if (colorIndex == 7) {
                colorIndex = 1;
            }
            // Reposts itself every second; in this class only onDestroy's
            // removeCallbacksAndMessages ends the cycle.
            handler.postDelayed(colorRunnable, 1000);
        }
    };
}
