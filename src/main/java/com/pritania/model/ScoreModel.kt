/*
 * Makes score requests through one shared instance, exposed to Java through the JvmStatic
 * getInstance. addScore and getUserScoreInfo follow one path: a null body or a code other than 1
 * goes to onError; otherwise the integral is cached, BaseApplication.updateScore runs, and then
 * the callback fires. getHitRecord passes on any code 1 body, null included.
 */
package com.pritania.model

import android.content.Context
import com.lanrotro.cache.score.SpScore
import com.pritania.BaseApplication
import com.pritania.entity.GetHitBean
import com.pritania.entity.ScoreBean
import com.pritania.entity.UserScoreBean
import com.pritania.event.EventBusHelper
import com.pritania.event.RefreshFlowEvent
import com.pritania.http.ClassCallBack
import com.pritania.http.MyHttpUtil
import com.pritania.http.Result
import com.pritania.plugs.CommonCallBack
import okhttp3.Call

/**
 * Score requests: adding diamonds, the critical-hit record and the balance refresh. Every answer
 * that carries a balance is stored in SpScore and shown through BaseApplication.updateScore().
 */
class ScoreModel {

    /**
     * The ID_ constants are meant for addScore's id and the TYPE_ constants for its type; this
     * class checks only TYPE_SCORE_1, in addScore.
     */
    companion object {
        /** Random diamonds from a tap on the balance. */
        const val ID_ADD_SCORE_4 = "4"
        /** Tourist points carried over to a new account on login. */
        const val ID_ADD_SCORE_INHERIT = "inherit"
        const val TYPE_SCORE_1 = "1"
        const val TYPE_SCORE_INHERIT = "2"

        private val instance = ScoreModel()

        /**
         * JvmStatic lets Java call ScoreModel.getInstance() directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): ScoreModel = instance
    }

    @Suppress("UNUSED_PARAMETER")
    fun addScore(context: Context?, id: String, score: String, type: String, callBack: CommonCallBack<ScoreBean>) {
        // All three values go out as form strings, and type also decides whether a follow-up event
        // is posted after success.
        val params = hashMapOf("id" to id, "score" to score, "type" to type)
        MyHttpUtil.postWithToken("app/addScore", params).execute(object : ClassCallBack<Result<ScoreBean>>() {
            override fun onError(call: Call?, e: Exception?, requestId: Int) = callBack.onError()

            override fun onResponse(response: Result<ScoreBean>?, requestId: Int) {
                val bean = response?.resultBody
                // For a null response, response?.resultCode is null, and null is not 1, so a
                // missing reply also takes onError.
                if (response?.resultCode != 1 || bean == null) {
                    callBack.onError()
                    return
                }
                // The balance is cached before updateScore, so the refresh sees the new value; the
                // callback then receives the same bean.
                SpScore.saveScore(bean.integral)
                BaseApplication.updateScore()
                callBack.onCallBack(bean)
                // Type 1 starts a critical-hit round: the welfare home shows its float.
                if (type == TYPE_SCORE_1) EventBusHelper.post(RefreshFlowEvent())
            }
        })
    }

    /** Null data: no critical-hit round is running for the user. */
    @Suppress("UNUSED_PARAMETER")
    fun getHitRecord(context: Context?, callBack: CommonCallBack<GetHitBean>) {
        MyHttpUtil.getWithToken("app/getHitRecord").execute(object : ClassCallBack<Result<GetHitBean>>() {
            override fun onError(call: Call?, e: Exception?, requestId: Int) = callBack.onError()

            override fun onResponse(response: Result<GetHitBean>?, requestId: Int) {
                // resultCode 1 with a null body still reaches onCallBack with null, which callers
                // read as no running round.
                if (response?.resultCode == 1) callBack.onCallBack(response.resultBody) else callBack.onError()
            }
        })
    }

    /**
     * Unlike addScore, this posts no event after success: it only updates the balance cache, calls
     * updateScore and runs the callback.
     */
    fun getUserScoreInfo(callBack: CommonCallBack<UserScoreBean>) {
        MyHttpUtil.getWithToken("app/getUserScore").execute(object : ClassCallBack<Result<UserScoreBean>>() {
            override fun onError(call: Call?, e: Exception?, requestId: Int) = callBack.onError()

            override fun onResponse(response: Result<UserScoreBean>?, requestId: Int) {
                val bean = response?.resultBody
                if (response?.resultCode != 1 || bean == null) {
                    callBack.onError()
                    return
                }
                SpScore.saveScore(bean.integral)
                BaseApplication.updateScore()
                callBack.onCallBack(bean)
            }
        })
    }
}
