// Small working replacement for the ExplosionField library, which no registry serves: a view laid
// over the window that bursts a view into particles of the view's own colours.
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {
    private static final int GRID = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<Particle>();
    private float fraction;

    private ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        content.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    /**
     * The library first shakes the view and then shrinks and fades it out; this stub bursts at
     * once and only sets the view INVISIBLE.
     */
    public void explode(View view) {
        int width = view.getWidth(), height = view.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            int[] viewAt = new int[2], fieldAt = new int[2];
            view.getLocationInWindow(viewAt);
            getLocationInWindow(fieldAt);
            particles.clear();
            for (int row = 0; row < GRID; row++) {
                for (int column = 0; column < GRID; column++) {
                    int x = (column * 2 + 1) * width / (GRID * 2), y = (row * 2 + 1) * height / (GRID * 2);
                    int color = bitmap.getPixel(x, y);
                    if (Color.alpha(color) > 0) {
                        Particle particle = new Particle();
                        particle.x = viewAt[0] - fieldAt[0] + x;
                        particle.y = viewAt[1] - fieldAt[1] + y;
                        particle.speedX = (random.nextFloat() - 0.5f) * width * 3;
                        particle.speedY = (random.nextFloat() - 0.5f) * height * 3;
                        particle.color = color;
                        particles.add(particle);
                    }
                }
            }
            bitmap.recycle();
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    if (fraction == 1f) {
                        particles.clear();
                    }
                    invalidate();
                }
            });
            animator.start();
        }
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Particle particle : particles) {
            paint.setColor(particle.color);
            paint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(particle.x + particle.speedX * fraction, particle.y + particle.speedY * fraction,
                    4 * getResources().getDisplayMetrics().density * (1 - fraction / 2), paint);
        }
    }

    // Where a particle starts in this view's pixels, how far it travels over the burst, its colour.
    private static class Particle {
        float x, y, speedX, speedY;
        int color;
    }
}
