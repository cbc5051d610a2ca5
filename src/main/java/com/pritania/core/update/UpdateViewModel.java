/*
 * Sends one GET to app/getVersionInfo. When the answer is usable, it compares the server's
 * versionCode with the installed package's and shows an AlertDialog on the given activity. The
 * callback keeps a reference to the activity until the answer arrives.
 */
package com.pritania.core.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;

import com.pritania.entity.VersionBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import okhttp3.Call;

/**
 * Asks the server for the latest version; a newer versionCode than the installed one shows a plain
 * dialog with the release notes. Failures show nothing.
 */
public class UpdateViewModel extends ViewModel {

    public void getVersionInfo(Activity activity) {
        MyHttpUtil.get("app/getVersionInfo").execute(new ClassCallBack<Result<VersionBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<VersionBean> response, int id) {
                // The finishing check comes last, just before any dialog is built, so an activity
                // that closed while the request ran gets no dialog.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null
                        || activity.isFinishing()) {
                    return;
                }
                VersionBean version = response.getResultBody();
                // A server versionCode of 12 against an installed 11 shows the dialog. A server
                // value of 11 or lower shows nothing.
                if (version.getVersionCode() > installedVersionCode(activity)) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + version.getVersionName())
                            .setMessage(version.getContent())
                            .setPositiveButton("知道了", null)
                            .show();
                }
            }
        });
    }

    /**
     * Uses the deprecated int versionCode, matching the server's int value.
     */
    @SuppressWarnings("deprecation")
    private static int installedVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, MAX_VALUE makes no server version look
            // newer, so no dialog appears.
            return Integer.MAX_VALUE;
        }
    }
}
