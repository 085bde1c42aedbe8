/*
 * Runs Boost3gActivity through a whole boost on Robolectric's paused clock, using ScreenTest's
 * start and idle helpers. At each timed stage it checks the two spots dialogs, the ring's percent,
 * the image, the animations and the button text. The finished state must carry over to a newly
 * started screen through the flag that ScreenTest clears before each test. Destroying a screen
 * must also stop the steps it still has posted.
 */
package jalvavo.wifi.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class Boost3gActivityTest extends ScreenTest {

    /**
     * Takes the dialog shown most recently. It must be open and show the message in the spots
     * library's title view, and it is returned so the caller can later assert that it closed.
     */
    static Dialog dialogShowing(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, text(dialog.findViewById(dmax.dialog.R.id.dmax_spots_title)));
        return dialog;
    }

    @Test
    public void boostRunsDialogsAndRingThenFinishes() {
        Boost3gActivity activity = start(Boost3gActivity.class);
        activity.findViewById(R.id.btnBoost).performClick();
        Dialog preparing = dialogShowing(activity.getString(R.string.preparing));
        // Each dialog stays up for 4000 ms: preparing closes at 4000 ms, and analyze opens then
        // and closes at 8000 ms.
        idle(4000);
        assertFalse(preparing.isShowing());
        Dialog analyze = dialogShowing(activity.getString(R.string.analyze));
        idle(4000);
        assertFalse(analyze.isShowing());
        // No third dialog opens after analyze closes; instead the ring starts at percent 1.
        assertEquals(analyze, ShadowDialog.getLatestDialog());
        assertEquals(1, activity.percent);
        // Starting from 1 at 8000 ms, the ring must reach 100 by 17900 ms, which is 99 points in
        // 9900 ms.
        idle(9900);
        assertEquals(100, activity.percent);
        View image = activity.findViewById(R.id.img);
        assertEquals(View.INVISIBLE, image.getVisibility());
        // The image and the finished visuals must appear within 5000 ms of the ring reaching 100.
        idle(5000);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(activity.findViewById(R.id.rotateloading).getAnimation());
        assertNotNull(activity.findViewById(R.id.imgKim).getAnimation());
        assertEquals(R.drawable.dongho_fast,
                shadowOf(activity.findViewById(R.id.relative_dong_ho).getBackground()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.back), text(activity.findViewById(R.id.btnBoost)));
        idle(4000);
        assertEquals(View.INVISIBLE, image.getVisibility());
        assertNull(activity.findViewById(R.id.rotateloading).getAnimation());

        activity.findViewById(R.id.btnBoost).performClick();
        assertTrue(activity.isFinishing());
        // The finished flag outlives the activity that was closed, so a new instance opens
        // straight in the finished state.
        Boost3gActivity reopened = start(Boost3gActivity.class);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.img).getVisibility());
        assertNotNull(reopened.findViewById(R.id.rotateloading).getAnimation());
        assertEquals(reopened.getString(R.string.back), text(reopened.findViewById(R.id.btnBoost)));
    }

    @Test
    public void aSecondBoostBeforeTheFinishedStateCountsTheRingToOneHundredAgain() {
        Boost3gActivity activity = start(Boost3gActivity.class);
        activity.findViewById(R.id.btnBoost).performClick();
        // A click at 17900 ms comes before the finished state, which arrives by 22900 ms, so it
        // restarts the whole sequence: both dialogs for 8000 ms again, then 1 to 100 within 12000
        // ms.
        idle(17900);
        assertEquals(100, activity.percent);
        activity.findViewById(R.id.btnBoost).performClick();
        idle(8000);
        assertEquals(1, activity.percent);
        idle(12000);
        assertEquals(100, activity.percent);
    }

    @Test
    public void leavingTheScreenStopsItsPendingSteps() {
        ActivityController<Boost3gActivity> preparing = Robolectric.buildActivity(Boost3gActivity.class).setup();
        preparing.get().findViewById(R.id.btnBoost).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The screen is destroyed while the preparing dialog is up, so no analyze dialog may open
        // afterwards.
        preparing.pause().stop().destroy();
        idle(5000);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        ActivityController<Boost3gActivity> finished = Robolectric.buildActivity(Boost3gActivity.class).setup();
        finished.get().findViewById(R.id.btnBoost).performClick();
        // By 23000 ms the screen is finished; once it is destroyed, colorIndex must stay the same
        // for the next 2000 ms.
        idle(23000);
        finished.pause().stop().destroy();
        int colorIndex = finished.get().colorIndex;
        idle(2000);
        assertEquals(colorIndex, finished.get().colorIndex);
    }
}
