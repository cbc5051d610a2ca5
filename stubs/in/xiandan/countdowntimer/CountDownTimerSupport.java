package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for CountDownTimerSupport: a countdown on a main-thread Handler that can pause and
 * resume. start() ticks at once with the time left, then once per interval; when nothing is left
 * it finishes (onFinish). pause() keeps the time left, resume() goes on from it; stop() ends a
 * running or paused timer with onCancel. After a finish or stop, start() begins again from the
 * full time.
 */
public class CountDownTimerSupport {
    private static final int IDLE = 0;
    private static final int START = 1;
    private static final int PAUSE = 2;
    private static final int FINISH = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mMillisInFuture;
    private final long mInterval;
    private long mMillisUntilFinished;
    private int mState = IDLE;
    private OnCountDownTimerListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != START) {
                return;
            }
            if (mMillisUntilFinished <= 0) {
                mState = FINISH;
                mMillisUntilFinished = mMillisInFuture;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            if (mListener != null) {
                mListener.onTick(mMillisUntilFinished);
            }
            long delay = Math.min(mInterval, mMillisUntilFinished);
            mMillisUntilFinished -= delay;
            if (mState == START) {
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public CountDownTimerSupport(long millisInFuture, long interval) {
        mMillisInFuture = millisInFuture;
        mInterval = interval > 0 ? interval : 1000;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        if (mState == START) {
            return;
        }
        if (mState != PAUSE) {
            mMillisUntilFinished = mMillisInFuture;
        }
        mState = START;
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void pause() {
        if (mState == START) {
            mHandler.removeCallbacks(mTick);
            mState = PAUSE;
        }
    }

    public void resume() {
        if (mState == PAUSE) {
            start();
        }
    }

    public void stop() {
        if (mState == START || mState == PAUSE) {
            mHandler.removeCallbacks(mTick);
            mState = FINISH;
            mMillisUntilFinished = mMillisInFuture;
            if (mListener != null) {
                mListener.onCancel();
            }
        }
    }

    public boolean isStart() {
        return mState == START;
    }
}
