/*
 * Runs a simulated Wi-Fi boost. At creation it collects the installed non-system apps that hold
 * the INTERNET permission. Pressing the boost button steps through them on a shared Handler,
 * showing each icon and label and exploding the last icon. It then fills a donut progress and a
 * wave-filled rocket image from 1 to 100. When the count ends it shows the finish title, rotates
 * the rocket, blinks a snow image and sets the static boostDone flag, after which the button
 * closes the screen. A new instance created after a finished boost skips the scan and replays only
 * the progress fill.
 */
package jalvavo.wifi.booster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.race604.drawable.wave.WaveDrawable;

import java.util.ArrayList;
import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class BoostWifiActivity extends AppCompatActivity {

    DonutProgress donutProgress;
    TextView statusText, titleText;
    /**
     * Static, so a completed boost carries over to later instances in the same process, where
     * onCreate calls showBoostingState without waiting for a press.
     */
    static boolean boostDone = false;
    Handler handler;
    int progress = 0;
    ImageView appIconView, rocketImage, snowImage;
    AppInfo currentApp;
    ArrayList<AppInfo> appList;
    Button boostButton;
    ExplosionField explosionField;
    private WaveDrawable waveDrawable;

    /**
     * Each step adds 1 and reposts after 100 ms. The wave level is progress times 100, so 50 gives
     * 5000 and 100 gives 10000, the full drawable level range.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress++;
            donutProgress.setProgress(progress);
            waveDrawable.setLevel(progress * 100);
            if (progress < 100) {
                handler.postDelayed(progressRunnable, 100);
            } else {
                handler.removeCallbacks(progressRunnable);
                // Set back to zero at the end so that showBoostingState, or another run, counts up
                // from 1 again.
                progress = 0;
                titleText.clearAnimation();
                titleText.setText(getResources().getString(R.string.finish));
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate2);
                rocketImage.startAnimation(animation);
                snowImage.setVisibility(View.VISIBLE);
                Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_2);
                snowImage.startAnimation(animation1);
                boostDone = true;
                boostButton.setText(getResources().getString(R.string.back));
            }
        }
    };

    /**
     * Scratch value that loadInstalledApps overwrites with the label of each package it checks.
     */
    String appLabel = "";
    /**
     * Never reset in this class, so one instance walks the list only once.
     */
    int appIndex = 0;

    // Shows each app in turn; the last one is exploded, then the progress starts
    Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // With an empty list this branch runs on the first call, and the screen goes straight
            // to the progress fill. Example with three apps: icons appear at 0, 2.5 and 5 s, the
            // third is exploded, and the progress starts at about 6 s.
            if (appIndex == appList.size()) {
                handler.removeCallbacks(scanRunnable);
                rocketImage.setVisibility(View.VISIBLE);
                initWaveDrawable();
                progressRunnable.run();
                appIconView.setVisibility(View.INVISIBLE);
            } else {
                appIconView.setBackgroundDrawable(appList.get(appIndex).getIcon());
                if (appIndex == appList.size() - 1) {
                    explosionField.explode(appIconView);
                    handler.postDelayed(scanRunnable, 1000);
                    statusText.setText("");
                } else {
                    statusText.setText("Stop: " + appList.get(appIndex).getLabel());
                    // The zoom-out is posted on the view's own queue and runs after 500 ms, while
                    // the next scan step comes from the handler at 2.5 s.
                    appIconView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
                            appIconView.startAnimation(animation);
                        }
                    }, 500);
                    handler.postDelayed(scanRunnable, 2500);
                }
                // Incrementing after the post still works: the posted run executes later on the
                // same main looper, after this one has returned.
                appIndex++;
            }
        }
    };

    public void initViews() {
        appList = new ArrayList<AppInfo>();
        donutProgress = findViewById(R.id.donut_progress);
        donutProgress.setProgress(0);
        statusText = findViewById(R.id.tvStatus);
        titleText = findViewById(R.id.tv1);
        handler = new Handler();
        appIconView = findViewById(R.id.img);
        rocketImage = findViewById(R.id.img2);
        snowImage = findViewById(R.id.img_tuyet);
        boostButton = findViewById(R.id.btnBoost);
        // Must run after rocketImage is found, since it sets the drawable on that view.
        initWaveDrawable();
        statusText.setText(getResources().getString(R.string.wifi_need_to_booster));
    }

    // Shares through the first installed app of Facebook, Google+, Instagram or Twitter, else the Facebook web sharer
    public void shareToSocialApps(String message) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        // The four passes make the package order decide the choice, not the order the query
        // returns; if none of them matches, the browser fallback below is used.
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
        String url = "https://www.facebook.com/sharer/sharer.php?u=" + message;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Builds a new drawable at level 0 on every call, so the second call at the end of the scan
     * shows an empty rocket before progressRunnable fills it.
     */
    public void initWaveDrawable() {
        waveDrawable = new WaveDrawable(this, R.drawable.tenlua);
        rocketImage.setImageDrawable(waveDrawable);
        waveDrawable.setLevel(0);
        waveDrawable.setIndeterminate(false);
        waveDrawable.setWaveLength(200);
        waveDrawable.setWaveSpeed(5);
        waveDrawable.setWaveAmplitude(20);
    }

    /**
     * Called only from onCreate for a boost finished earlier. progress is 0 in a new instance, so
     * this runs the full fill of about 10 s again, and its end restores the finish title.
     */
    public void showBoostingState() {
        boostButton.setText(getResources().getString(R.string.back));
        progressRunnable.run();
        titleText.setText(getResources().getString(R.string.wifi_booster_2));
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        titleText.startAnimation(animation);
        statusText.setText("");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No app handles the market scheme; the screen stays as it is.
                }
                break;
            case R.id.btnShare:
                shareToSocialApps("https://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            case R.id.btnBoost:
                if (boostDone == false) {
                    // The rocket stays hidden during the scan; scanRunnable shows it again when
                    // the list is done.
                    rocketImage.setVisibility(View.INVISIBLE);
                    scanRunnable.run();
                    titleText.setText(getResources().getString(R.string.wifi_booster_2));
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    titleText.startAnimation(animation);
                    System.out.println("First");
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_wifi);
        initViews();
        loadInstalledApps();
        // Attached before any click can start scanRunnable, which explodes the last icon through
        // this field.
        explosionField = ExplosionField.attach2Window(this);
        if (boostDone) {
            showBoostingState();
        }
    }

    // Collects the non-system apps that hold the INTERNET permission
    public void loadInstalledApps() {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Keeps packages whose FLAG_SYSTEM bit is clear and, among those, only the ones
            // granted INTERNET; a new AppInfo is created for each non-system package even when the
            // permission check then skips it.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                currentApp = new AppInfo();
                if (packageManager.checkPermission("android.permission.INTERNET", packageInfo.packageName) ==
                        PackageManager.PERMISSION_GRANTED) {
                    appLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    Log.d("App== ", "" + appLabel);
                    currentApp.setLabel(appLabel);
                    try {
                        Drawable icon = getPackageManager().getApplicationIcon(packageInfo.applicationInfo.packageName);
                        currentApp.setIcon(icon);
                    } catch (PackageManager.NameNotFoundException e) {
                        // A failed icon lookup only shows a toast: the app is still added, with
                        // its label.
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    }
                    if (appLabel != null)
                        appList.add(currentApp);
                }
            }
        }
    }
}
