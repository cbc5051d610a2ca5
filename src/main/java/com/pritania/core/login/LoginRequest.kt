/*
 * Builds the form parameters for the app/appLogin post from a third-party profile and from device
 * identifiers. It shows a LoadingDialog and hands that dialog to LoginCallback, which closes it
 * when the reply or error arrives. Each device identifier is read inside its own try block, so if
 * one read fails, that key is simply left out and the other keys and the request go ahead. Any
 * other exception sets the view model's login flag to false and shows a failure toast.
 */
package com.pritania.core.login

import android.content.Context
import android.text.TextUtils
import com.lanrotro.advertisement.utils.ChannelHelper
import com.lanrotro.advertisement.utils.MD5
import com.lanrotro.advertisement.utils.UuidHelper
import com.pritania.util.ToastUtil
import com.lanrotro.umeng.OaidHelper
import com.pritania.config.ConfigManager
import com.pritania.dialog.LoadingDialog
import com.pritania.http.MyHttpUtil
import com.pritania.plugs.login.LoginPlatform
import com.pritania.plugs.login.ThreePlatformUserInfoEntity

class LoginRequest(private val entity:ThreePlatformUserInfoEntity, private val context: Context, private val viewModel: LoginViewModel) {
    fun run() {
        try {
            val params = HashMap<String, String>()
            params["appId"] = ConfigManager.getInstance().AD_ID
            //平台
            params["wxId"] = entity.id
            params["name"] = entity.name
            params["imgUrl"] = entity.iconUrl
            // The platforms map to types as QQ "2", WeChat "1" and Tourist "3". Any other platform
            // sends no type key at all.
            if (entity.loginPlatform == LoginPlatform.QQ) {
                params["type"] = "2"
            } else if (entity.loginPlatform == LoginPlatform.Wechat) {
                params["type"] = "1"
            } else if (entity.loginPlatform == LoginPlatform.Tourist) {
                params["type"] = "3"
            }
            params["channel"] = ChannelHelper.getChannel(context)
            // The childChannel key is added only when a sub-channel is set.
            if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(context))) {
                params["childChannel"] = ChannelHelper.getSubChannel(context)
            }
            // The dialog is shown before the identifier lookups and the request are made. Only
            // LoginCallback cancels it, in both onError and onResponse.
            val loadingDialog = LoadingDialog(context)
            loadingDialog.show()
            try {
                val imei = UuidHelper.getImei(context)
                if (!TextUtils.isEmpty(imei)) {
                    // The IMEI is sent only as an MD5 hash, and the key is left out when the IMEI
                    // is empty.
                    params["imei"] = MD5.getMd5(imei)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val oaid = OaidHelper.getOaid(context)
                if (!TextUtils.isEmpty(oaid)) {
                    params["oaid"] = oaid
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val androidId = UuidHelper.getAndroidId(context)
                if (!TextUtils.isEmpty(androidId)) {
                    params["androidId"] = androidId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The request goes out here, and its result is delivered to LoginCallback rather than
            // returned.
            MyHttpUtil.post("app/appLogin", params)
                .execute(LoginCallback(loadingDialog, viewModel, entity, context))
        } catch (e: Exception) {
            viewModel.isLogin().value = false
            ToastUtil.show("登录失败，请重试")
        }
    }

}
