package com.pritania.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.adapter.SignInResultAdapter;
import com.pritania.common.SignInManager;
import com.pritania.entity.SignResultBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The daily sign-in popup of the main screen. The first call of the day (SignInManager) signs in
 * with the server ({@code app/signIn}) and shows the day's rewards; closing that dialog runs the
 * callback. Any other call, a failed request or an empty reward list runs the callback at once.
 */
public final class SignHelper {

    private SignHelper() {
    }

    /** Run once the sign-in popup is done with (or was not needed). */
    public interface OnSignFinish {
        void onFinish();
    }

    public static void openSignAtMain(Activity activity, OnSignFinish finish) {
        if (activity == null || !SignInManager.getInstance().signIn(activity)) {
            done(finish);
            return;
        }
        MyHttpUtil.postWithToken("app/signIn", new HashMap<>()).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                done(finish);
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null
                        || response.getResultBody().getFragments() == null
                        || response.getResultBody().getFragments().isEmpty()
                        || activity.isFinishing() || activity.isDestroyed()) {
                    done(finish);
                    return;
                }
                showResult(activity, response.getResultBody(), finish);
            }
        });
    }

    private static void showResult(Activity activity, SignResultBean bean, OnSignFinish finish) {
        Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_sign_in_result);
        RecyclerView rv = dialog.findViewById(R.id.rv_sign_in_result);
        SignInResultAdapter adapter = new SignInResultAdapter();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setNewData(bean.getFragments());
        dialog.findViewById(R.id.tv_sign_in_close).setOnClickListener(v -> dialog.dismiss());
        // Back and the close button both end here, so the callback runs exactly once.
        dialog.setOnDismissListener(d -> done(finish));
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static void done(OnSignFinish finish) {
        if (finish != null) {
            finish.onFinish();
        }
    }
}
