/*
 * Handles the reply to the app/appLogin post sent by LoginRequest. It always closes the loading
 * dialog first. On success it stores the user profile, token, score and activity, posts a
 * LoginStatusEvent and sets the view model's login flag to true. On a network error it sets that
 * flag to false. On a rejected reply it only shows a toast and leaves the flag as it was.
 */
package com.pritania.core.login

import android.content.Context
import android.text.TextUtils
import com.lanrotro.cache.active.SpActive
import com.lanrotro.cache.score.SpScore
import com.pritania.util.ToastUtil
import com.pritania.BaseApplication
import com.pritania.cache.token.SpToken
import com.pritania.cache.user.SpUser
import com.pritania.cache.user.UserInfoEntity
import com.pritania.dialog.LoadingDialog
import com.pritania.entity.LoginBean
import com.pritania.event.EventBusHelper
import com.pritania.event.LoginStatusEvent
import com.pritania.http.ClassCallBack
import com.pritania.http.Result
import com.pritania.model.ScoreModel
import com.pritania.plugs.login.LoginPlatform
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import okhttp3.Call

class LoginCallback(private val loadingDialog: LoadingDialog,
                    private val viewModel: LoginViewModel,
                    private val entity: ThreePlatformUserInfoEntity,
                    private val context: Context) :
        ClassCallBack<Result<LoginBean>>() {

    override fun onError(call: Call, e: Exception, id: Int) {
        loadingDialog.cancel()
        ToastUtil.show("登录失败，请重试")
        viewModel.isLogin().value = false
    }

    override fun onResponse(response: Result<LoginBean>?, id: Int) {
        loadingDialog.cancel()
        // This must be read before saveUserInfo below, which overwrites the stored platform with
        // the new one.
        val oldLoginTourist = SpUser.getUserInfo().loginPlatform == LoginPlatform.Tourist
        if (response != null && response.resultCode == 1 && response.resultBody != null) {
            // The id, icon and platform come from the third-party profile, while the name and
            // telephone come from the server.
            SpUser.saveUserInfo(UserInfoEntity(entity.id, response.resultBody!!.name, response.resultBody!!.telephone, entity.iconUrl, entity.loginPlatform))
            SpToken.saveToken(response.resultBody!!.token)
            val loginIntegral = response.resultBody!!.integral
            val oldIntegral = SpScore.getScore()
            // Example: a tourist holds 12.5 points locally and the server returns 0.0. Then 12.5
            // is sent to the server as an inherit score, and the local score and activity are left
            // as they are. If the server returned 3.0 instead, the else branch would replace the
            // local 12.5 with 3.0.
            if (oldLoginTourist && loginIntegral == 0.0 && oldIntegral != 0.0) {
                //之前是游客登录，登录之后积分为0, 继承
                ScoreModel().addScore(context, ScoreModel.ID_ADD_SCORE_INHERIT, oldIntegral.toString(), type = ScoreModel.TYPE_SCORE_INHERIT) {

                }
            } else {
                SpScore.saveScore(response.resultBody?.integral!!)
                BaseApplication.updateScore()
                SpActive.saveActive(response.resultBody?.activity!!)
                BaseApplication.updateActive()
            }
            // The event is posted only on success, before the login flag turns true.
            EventBusHelper.post(LoginStatusEvent())
            viewModel.isLogin().value = true
        } else {
            // A response that is null, has a resultCode other than 1, or has no body shows the
            // server's message if there is one. Otherwise it shows the generic failure toast.
            if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
                ToastUtil.show(response.resultMsg)
            } else {
                ToastUtil.show("登录失败，请重试")
            }
        }
    }

}
