/*
 * Decodes a raw resource with android.graphics.Movie and sizes the view to the movie's frame. Each
 * onDraw picks the frame for the elapsed time and invalidates again, so the animation keeps
 * redrawing for as long as the view is drawn. Before a resource is set, or if decoding fails,
 * nothing is drawn.
 */
package jalrivo.com.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * A view that plays the GIF resource it is given.
 */
public class GifImageView extends View {

    private Movie movie;
    /**
     * Uptime at the first drawn frame of the current movie. Zero means not started yet.
     */
    private long movieStart;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageResource(int resId) {
        InputStream stream = getContext().getResources().openRawResource(resId);
        try {
            // decodeStream gives null for data it cannot decode. onMeasure and onDraw then take
            // their no-movie paths.
            movie = Movie.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            // Uses the movie's own size and ignores the parent's measure specs.
            setMeasuredDimension(movie.width(), movie.height());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // Example: with a duration of 2000 ms and 4500 ms elapsed, the frame time is 500. A movie
        // reporting 0 loops over 1000 ms, which keeps the modulo from dividing by zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        movie.draw(canvas, 0, 0);
        invalidate();
    }
}
