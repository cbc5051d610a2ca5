/*
 * Shows a centred confirmation dialog with an amount, an icon read from SpFragment and an
 * info-flow ad. Confirm closes the dialog. With ads enabled it then plays a reward video and calls
 * the OnComposeListener only once the video completes; with ads off it calls the listener at once.
 * Cancel just closes. The listener must be set through setOnComposeListener before confirm is
 * tapped.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.lanrotro.advertisement.listener.RewardVideoListener;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.util.ImageUtils;

public class ComposeDialog extends DialogFragment {
    OnComposeListener listener;
    /**
     * Text shown in tv_compose_num; it stays null when the no-argument constructor is used.
     */
    private String amount;
    private FrameLayout fl_ad;

    public ComposeDialog() {
    }

    public ComposeDialog(String amount) {
        this.amount = amount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_compose, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tv_compose_confirm = view.findViewById(R.id.tv_compose_confirm);
        TextView tv_compose_cancel = view.findViewById(R.id.tv_compose_cancel);
        TextView tv_compose_num = view.findViewById(R.id.tv_compose_num);
        ImageView iv_compose_icon = view.findViewById(R.id.iv_compose_icon);

        tv_compose_num.setText(amount);
        tv_compose_confirm.setOnClickListener(v -> {
            // Dismissal comes first. The reward video then runs on the activity from
            // getActivity(), and the confirm callback waits for its completion.
            dismissAllowingStateLoss();
            if (AdConfig.OPEN_AD) {
                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoListener(){

                    @Override
                    public void onComplete() {
                        // Only onComplete is overridden, so the confirm fires only after the video
                        // completes.
                        listener.onConfirm();
                    }
                });
            } else {
                listener.onConfirm();
            }
        });
        ImageUtils.loadCornersImage(iv_compose_icon, SpFragment.getImg(), 8);
        tv_compose_cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        fl_ad = view.findViewById(R.id.fl_ad);
        // The ad is loaded into fl_ad each time the view is created.
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dp = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dp);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Width is 80% of the screen's pixel width (1080 gives 864), and the window is centred.
        wlp.width = (int) (dp.widthPixels * 0.8);
        window.setAttributes(wlp);
    }

    /**
     * Replaces any earlier listener; call it before the dialog can be confirmed.
     */
    public void setOnComposeListener(OnComposeListener onComposeListener) {
        this.listener = onComposeListener;
    }

    public interface OnComposeListener {
        void onConfirm();
    }
}
