/*
 * Shows a random temperature reading and a cooling sequence driven by timed callbacks, plus share
 * and rate buttons. On creation the views are bound and a progress view is shown; after 3000 ms it
 * is swapped for a result panel reading 35–44 °C. Clicking the cooler button starts a fan
 * animation and, 3000 ms later, shows a lower reading of 20–29 °C. Both the cooled flag and that
 * reading are static, so they outlive the activity instance. A recreated screen therefore jumps
 * straight to the cooled display, and the button then closes it.
 */
package jalvavo.wifi.booster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.ProgressView;

import java.util.List;
import java.util.Random;

public class CoolerActivity extends AppCompatActivity {

    ImageView imgFan, imgSnow, imgThermometer;
    TextView tvTemperature, tvStatus;
    LinearLayout layoutResult;
    ProgressView progressView;
    Button btnCooler;
    static boolean cooled = false;
    static int temperature;

    /**
     * nextInt(max - min) returns 0 to max - min - 1, so the result runs from minValue inclusive to
     * maxValue exclusive; for (35, 45) that is 35..44. maxValue must exceed minValue, since
     * nextInt throws IllegalArgumentException on a bound of zero or less.
     */
    public int randomBetween(int minValue, int maxValue) {
        Random rand = new Random();
        return rand.nextInt(maxValue - minValue) + minValue;
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and every
     * later call dereferences these fields.
     */
    public void initViews() {
        imgFan = findViewById(R.id.img);
        imgSnow = findViewById(R.id.img_tuyet);
        tvTemperature = findViewById(R.id.tvNhietKe);
        tvStatus = findViewById(R.id.tv1);
        btnCooler = findViewById(R.id.btnCooler);
        imgThermometer = findViewById(R.id.img_nhiet_ke);
        layoutResult = findViewById(R.id.linear_1);
        // The result panel stays hidden until the delayed runnable below swaps it in for the
        // progress view.
        layoutResult.setVisibility(View.INVISIBLE);
        progressView = findViewById(R.id.pv);
        progressView.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.INVISIBLE);
                layoutResult.setVisibility(View.VISIBLE);
            }
        },3000);
        // The first reading is drawn fresh each time views are set up; showCooledState overwrites
        // it when the flag is already set.
        tvTemperature.setText(randomBetween(35, 45) + " °C");
        tvStatus.setText(getResources().getString(R.string.your_device_need_to_cooler));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCooler:
                // The flag is static, so once any instance finishes cooling, this button closes
                // the screen in every later instance.
                if (CoolerActivity.cooled)
                    finish();
                else {

                    // The reading is stored in the static field so showCooledState can show the
                    // same value after recreation.
                    temperature = randomBetween(20, 30);
                    Animation animationFan = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
                    imgFan.startAnimation(animationFan);
                    imgSnow.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgSnow.setVisibility(View.VISIBLE);
                            Animation animationSnow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_2);
                            imgSnow.startAnimation(animationSnow);
                            tvTemperature.setText(temperature + " °C");
                            imgThermometer.setBackgroundResource(R.drawable.nhiet_ke_1);
                            tvStatus.setText(getResources().getString(R.string.cpu_cooler_finish));
                            // The flag is set only inside the delayed runnable, so it becomes true
                            // after the cooled display appears, not at the click.
                            cooled = true;
                            btnCooler.setText(getResources().getString(R.string.back));
                        }
                    }, 3000);
                }
                break;
            case R.id.btnShare:
                // The store link is built from this app's package name, so it follows whatever id
                // the build uses.
                String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareLink(appLink);
                break;
            case R.id.btnRate:
                try {
                    // If no activity handles the market scheme, the exception is caught and
                    // nothing happens.
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No app handles the market scheme; the screen stays as it is.
                }
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the delayed runnable's view updates without touching the flag, so onCreate can
     * rebuild the cooled screen.
     */
    public void showCooledState() {
        imgSnow.setVisibility(View.VISIBLE);
        Animation animationSnow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_2);
        imgSnow.startAnimation(animationSnow);
        tvTemperature.setText(temperature + " °C");
        imgThermometer.setBackgroundResource(R.drawable.nhiet_ke_1);
        tvStatus.setText(getResources().getString(R.string.cpu_cooler_finish));
        btnCooler.setText(getResources().getString(R.string.back));
    }

    // Tries each social app in turn, then falls back to the web sharer.
    public void shareLink(String shareBody) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        PackageManager packageManager = getPackageManager();
        // One query feeds all four loops, so the loop order, not the list order, sets the
        // priority: with Twitter and Facebook both installed, Facebook is chosen.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(shareIntent, 0);

        for (final ResolveInfo app : activities) {
            if (app.activityInfo.packageName.equals("com.facebook.katana")) {
                shareIntent.setPackage(app.activityInfo.packageName);
                startActivity(shareIntent);
                return;
            }
        }

        for (final ResolveInfo app : activities) {
            if (app.activityInfo.packageName.equals("com.google.android.apps.plus")) {
                shareIntent.setPackage(app.activityInfo.packageName);
                startActivity(shareIntent);
                return;
            }
        }

        for (final ResolveInfo app : activities) {
            if (app.activityInfo.packageName.equals("com.instagram.android")) {
                shareIntent.setPackage(app.activityInfo.packageName);
                startActivity(shareIntent);
                return;
            }
        }

        for (final ResolveInfo app : activities) {
            if (app.activityInfo.packageName.equals("com.twitter.android")) {
                shareIntent.setPackage(app.activityInfo.packageName);
                startActivity(shareIntent);
                return;
            }
        }
        // shareBody is appended to the URL as is, without encoding.
        String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + shareBody;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooler);
        initViews();
        // initViews runs first, so the cooled state is drawn over freshly bound views.
        if (cooled) {
            showCooledState();
        }
    }
}
