// Small working replacement for a wave drawable that no registry serves: draws an image filled from
// the bottom up to its level (0 to 10000) under a wave edge that moves, and the rest of it faint.
package com.race604.drawable.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class WaveDrawable extends Drawable implements Runnable {
    private final Drawable image;
    private final Path wave = new Path();
    private int alpha = 255;
    private boolean moving = false;
    private int waveLength = 100;
    private int waveSpeed = 2;
    private int waveHeight = 10;
    private float phase = 0;

    public WaveDrawable(Context context, int imageId) {
        image = context.getResources().getDrawable(imageId).mutate();
    }

    /**
     * Whether the wave moves by itself; otherwise it moves one step at each change of level.
     */
    public void setIndeterminate(boolean moving) {
        this.moving = moving;
        unscheduleSelf(this);
        if (moving) {
            run();
        }
    }

    /**
     * The pixels the wave moves in one step.
     */
    public void setWaveSpeed(int speed) {
        waveSpeed = speed;
    }

    /**
     * The height of the wave, crest to trough, in pixels.
     */
    public void setWaveAmplitude(int height) {
        waveHeight = height;
        invalidateSelf();
    }

    /**
     * The length of one wave, in pixels.
     */
    public void setWaveLength(int length) {
        waveLength = Math.max(1, length);
        invalidateSelf();
    }

    @Override
    public void run() {
        phase = (phase + waveSpeed) % waveLength;
        invalidateSelf();
        if (moving) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        if (!moving) {
            run();
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        image.setBounds(bounds);
        image.setAlpha(alpha / 4);
        image.draw(canvas);
        // At level 0 the whole wave lies below the image, at 10000 wholly above it.
        float amplitude = waveHeight / 2f;
        float top = bounds.bottom + amplitude - (bounds.height() + 2 * amplitude) * getLevel() / 10000f;
        wave.reset();
        wave.moveTo(bounds.left, bounds.bottom);
        for (int x = bounds.left; x <= bounds.right; x += 2) {
            wave.lineTo(x, top + amplitude * (float) Math.sin(2 * Math.PI * (x - bounds.left + phase) / waveLength));
        }
        wave.lineTo(bounds.right, bounds.bottom);
        wave.close();
        canvas.save();
        canvas.clipPath(wave);
        image.setAlpha(alpha);
        image.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return image.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return image.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        image.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
