package in.xiandan.countdowntimer;

/** Stand-in: OnCountDownTimerListener with empty bodies. */
public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
