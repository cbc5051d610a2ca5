package in.xiandan.countdowntimer;

/** Stand-in for CountDownTimerSupport's listener: told on the main thread. */
public interface OnCountDownTimerListener {
    /** Each interval, with the milliseconds left. */
    void onTick(long millisUntilFinished);

    /** The time ran out. */
    void onFinish();

    /** stop() ended a running or paused timer. */
    void onCancel();
}
