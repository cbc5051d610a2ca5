/*
 * Lets the user enter a phone number, checks it locally and submits it with the user's token to
 * the update-phone endpoint. A tap on the bind button passes a fast-click guard, an empty check
 * and a format check before bindPhone sends the request. Only a server result code of 1 updates
 * the cached user, shows success and closes the screen with result code 33 for the caller to read.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.FastClickUtil;
import com.pritania.util.RegexValidateUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initLayout() {
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("绑定手机");
    }

    @OnClick(R.id.btn_bind)
    public void onViewClicked(View view) {
        // Drops taps on the same button id that FastClickUtil reports as too close together, so
        // one deliberate tap sends one request.
        if (FastClickUtil.isFastClick(view.getId())) return;
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!RegexValidateUtil.isChinaPhoneLegal(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        bindPhone(phone);
    }

    private void bindPhone(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        // Both callbacks cancel this dialog, so it closes on success, on a server-side failure and
        // on a network error alike.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_UPDATE_PHONE, params)
                .execute(new ClassCallBack<Result>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(e.getMessage());
                        if (loadingDialog != null) loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(Result result, int i) {
                        if (loadingDialog != null) loadingDialog.cancel();
                        // The cached phone changes only after the server confirms it. Any other
                        // code leaves the cache untouched, shows the server's message and keeps
                        // the screen open for another try.
                        if (result.getResultCode() == 1) {      //修改成功
                            SpUser.saveUserInfo(SpUser.getUserInfo().setPhone(phone));
                            ToastUtil.show("绑定成功");
                            setResult(33);
                            finish();
                        } else {        //修改失败
                            ToastUtil.show(result.getResultMsg());
                        }
                    }
                });
    }
}
