package jp.co.briratia.ninaru.views.extension;

import android.content.Context;
import android.os.SystemClock;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text rises from below the view up and out of its top, like closing credits.
 * Scrolling starts when the view is attached to a window and takes SCROLL_DURATION_MILLIS; then the
 * listener is told once.
 */
public class ScrollingTextView extends TextView {

    private static final String TAG = ScrollingTextView.class.getName();

    /**
     * Time from the text entering at the bottom to leaving at the top, whatever its length.
     */
    private static final long SCROLL_DURATION_MILLIS = 8000;
    /**
     * One step per frame (about 60 fps).
     */
    private static final long FRAME_MILLIS = 16;

    private ScrollingFinishListener scrollingFinishListener;
    private long startTime;
    private boolean finished = false;

    /**
     * Moves the text one step. Sizes are read on each step, so a layout that arrives after the
     * start is followed.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // From scrollY = -height (text just below the view) to the text's full height (text
            // just above the view).
            int from = -getHeight();
            int to = getTextHeight();
            if (elapsed >= SCROLL_DURATION_MILLIS) {
                scrollTo(0, to);
                finished = true;
                if (scrollingFinishListener != null) {
                    scrollingFinishListener.scrollingFinish();
                }
                return;
            }
            scrollTo(0, from + (int) ((to - from) * elapsed / SCROLL_DURATION_MILLIS));
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingFinishListener(ScrollingFinishListener listener) {
        this.scrollingFinishListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached before the end starts over when attached again; a finished one stays
        // scrolled out.
        if (!finished) {
            startTime = SystemClock.uptimeMillis();
            post(scrollStep);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }

    /**
     * Height of the laid-out text with the top padding, 0 before the first layout.
     */
    private int getTextHeight() {
        Layout layout = getLayout();
        if (layout == null) return 0;
        return getTotalPaddingTop() + layout.getHeight();
    }

    /**
     * Told once, when the text has scrolled out of the view.
     */
    public interface ScrollingFinishListener {
        void scrollingFinish();
    }
}
