package com.pritania.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.util.ImageUtils;

/**
 * The plain tip dialog behind most of DialogUtil: a title, an optional image, a text and one or
 * two buttons. Confirm dismisses and then runs its action; cancel, Back or a tap outside cancels
 * and runs the cancel action. An empty cancel text hides the cancel button.
 */
public class CommonTipDialog extends Dialog {

    private CharSequence mTitle;
    private CharSequence mContent;
    private String mImageUrl;
    private int mImageRes;
    private CharSequence mConfirmText = "确定";
    private CharSequence mCancelText;
    private Runnable mOnConfirm;
    private Runnable mOnCancel;
    private Runnable mOnSecond;

    public CommonTipDialog(Context context) {
        super(context, R.style.DialogStyle);
        setOnCancelListener(dialog -> {
            if (mOnCancel != null) {
                mOnCancel.run();
            }
        });
    }

    public CommonTipDialog setTitleText(CharSequence title) {
        mTitle = title;
        return this;
    }

    public CommonTipDialog setContent(CharSequence content) {
        mContent = content;
        return this;
    }

    public CommonTipDialog setImage(String url) {
        mImageUrl = url;
        return this;
    }

    public CommonTipDialog setImage(int res) {
        mImageRes = res;
        return this;
    }

    /** Empty text keeps "确定"; the action may be null. */
    public CommonTipDialog setConfirm(CharSequence text, Runnable action) {
        if (!TextUtils.isEmpty(text)) {
            mConfirmText = text;
        }
        mOnConfirm = action;
        return this;
    }

    /** Empty text hides the cancel button (Back still cancels); the action may be null. */
    public CommonTipDialog setCancel(CharSequence text, Runnable action) {
        mCancelText = text;
        mOnCancel = action;
        mOnSecond = null;
        return this;
    }

    /**
     * Puts a second action on the left button instead of cancel: tapping it dismisses and runs
     * the action; Back then only closes the dialog.
     */
    public CommonTipDialog setSecondButton(CharSequence text, Runnable action) {
        mCancelText = text;
        mOnCancel = null;
        mOnSecond = action;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tip);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tv_tip_title);
        ImageView ivImage = findViewById(R.id.iv_tip_image);
        TextView tvContent = findViewById(R.id.tv_tip_content);
        TextView tvConfirm = findViewById(R.id.tv_tip_confirm);
        TextView tvCancel = findViewById(R.id.tv_tip_cancel);

        setTextOrHide(tvTitle, mTitle);
        setTextOrHide(tvContent, mContent);
        if (!TextUtils.isEmpty(mImageUrl)) {
            ivImage.setVisibility(View.VISIBLE);
            ImageUtils.loadImgByUrl(ivImage, mImageUrl);
        } else if (mImageRes != 0) {
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(mImageRes);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        tvConfirm.setText(mConfirmText);
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (mOnConfirm != null) {
                mOnConfirm.run();
            }
        });
        setTextOrHide(tvCancel, mCancelText);
        tvCancel.setOnClickListener(v -> {
            if (mOnSecond == null) {
                cancel();
                return;
            }
            dismiss();
            mOnSecond.run();
        });

        Window window = getWindow();
        if (window != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static void setTextOrHide(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
