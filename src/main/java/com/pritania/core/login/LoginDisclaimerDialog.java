/*
 * Shows a centred consent dialog before login whose text carries two tappable titles, each opening
 * NoX5H5Activity with a page address. Tapping agree stores the consent flag through SpFirst, then
 * notifies the listener from setLoginOnAgreeListener, then dismisses. Tapping disagree only
 * dismisses. onCreate applies the dialog style, onCreateView builds the text and buttons, and
 * onStart sizes the window.
 */
package com.pritania.core.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.activity.H5Activity;
import com.pritania.activity.NoX5H5Activity;
import com.pritania.cache.first.SpFirst;
import com.pritania.config.ConfigManager;

/**
 * 登录前用户协议与隐私政策确认弹窗
 */
public class LoginDisclaimerDialog extends DialogFragment {

    /**
     * Optional; when it is unset, agreeing still saves the flag and closes the dialog.
     */
    private LoginOnAgreeListener mOnAgreeListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_logion_disclaimer, container, false);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        TextView tvDisagree = view.findViewById(R.id.tv_disagree);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // 创建一个 SpannableString对象
        String str = "登录前请您先认真阅读并同意《用户协议》、《隐私政策》";
        SpannableString sp = new SpannableString(str);
        //设置可点击文字
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getContext(), NoX5H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, "http://www.app-host.example/static/html/mzsm.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline; the ForegroundColorSpans set below supply
                // the colour.
                ds.setUnderlineText(false);
            }
        }, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The second title opens the privacy policy address read from ConfigManager at tap
                // time.
                startActivity(new Intent(getContext(), NoX5H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().getPRIVACY_POLICY_URL()));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文字的前景色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#b1b1b1")), 0, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The grey span covers the whole text, and these later spans recolour the two titles blue
        // on top of it.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#32C6FE")), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#32C6FE")), 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置 sp显示
        tvContent.setText(sp);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Disagreeing writes nothing, so the stored flag stays as it was.
        tvDisagree.setOnClickListener(v -> dismissAllowingStateLoss());
        tvAgree.setOnClickListener(v -> {
            // The flag is written before the listener runs, so code reacting to agree() already
            // sees consent stored.
            SpFirst.saveIKnow(true);
            if (mOnAgreeListener != null) {
                mOnAgreeListener.agree();
            }
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    public void setLoginOnAgreeListener(LoginOnAgreeListener loginOnAgreeListener) {
        mOnAgreeListener = loginOnAgreeListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dp = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dp);
        // The attributes are edited and written back with setAttributes in onStart, where the
        // dialog's window exists. For example, a 1080-pixel-wide screen gives a width of 864.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (dp.widthPixels * 0.8);  //宽度按屏幕大小的0.8倍
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度按内容适配
        window.setAttributes(wlp);
    }

    public interface LoginOnAgreeListener {
        void agree();
    }
}
