/*
 * Shows a centred reminder dialog built from dialog_gold with a fixed title, optional body and
 * button text, and an info-flow ad. Close and cancel only dismiss. The OK row calls the Listener,
 * then dismisses; taps FastClickUtil reports as too quick are ignored. The Listener is passed in
 * the constructor or set later with setListener.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.R;
import com.pritania.util.FastClickUtil;

/**
 * 秒杀弹窗
 */
public class MiaoshaDialog extends DialogFragment {

    /**
     * Body text; when it is null or empty, the layout's own text stays.
     */
    private String content;
    private Listener listener;

    private FrameLayout mFlAd;

    /**
     * Label for btn_ok; when it is null or empty, the layout's own label stays.
     */
    private String confirm;

    public MiaoshaDialog() {

    }

    public MiaoshaDialog(String content, String confirm, Listener listener) {
        this.content = content;
        this.listener = listener;
        this.confirm = confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_gold, container, false);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        ImageView ivVideo = view.findViewById(R.id.iv_video);
        LinearLayout llOk = view.findViewById(R.id.ll_ok);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        TextView btnOk = view.findViewById(R.id.btn_ok);
        mFlAd = view.findViewById(R.id.express_container);
        mTvTitle.setText("温馨提醒");
        if(!TextUtils.isEmpty(confirm)){
            btnOk.setText(confirm);
        }
        // The video icon from the layout is always hidden in this dialog.
        ivVideo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // The whole ll_ok row is the click target, not btn_ok alone.
        llOk.setOnClickListener(v -> {
            // The row's view id is the key passed to FastClickUtil. A tap it flags returns early,
            // skipping both onConfirm and the dismissal.
            if (FastClickUtil.isFastClick(llOk.getId())) {
                return;
            }
            if (listener != null) {
                listener.onConfirm();
            }
            // Dismissal follows the callback, so onConfirm runs before the dialog starts closing.
            dismissAllowingStateLoss();
        });
        InfoFlowAdHelper.initAd(getActivity(), mFlAd);
        return view;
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
        // Width is 85% of the screen's pixel width, so 1080 gives 918; the height wraps the
        // content.
        wlp.width = (int) (dp.widthPixels * 0.85);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Overrides the listener given to the constructor, if any.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
