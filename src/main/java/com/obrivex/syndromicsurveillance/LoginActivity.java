/*
 * Signs the user in and decides where the app goes next. onCreate first reads the stored account,
 * password and login time. If the screen was not opened by a caller action and the last login is
 * younger than HttpConstant.MAX_KEEP_LOGIN_TIME, it rebuilds the user and opens WelcomeActivity
 * without showing the form. Otherwise the form is shown, and a valid tap calls requestLogin. On
 * success that stores the credentials and time and calls requestParams, which refreshes the local
 * code tables and then calls onLoggedIn to close the screen.
 */
package com.obrivex.syndromicsurveillance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.obrivex.syndromicsurveillance.model.InitialParams;
import com.obrivex.syndromicsurveillance.model.User;
import com.obrivex.syndromicsurveillance.util.HttpConstant;
import com.obrivex.syndromicsurveillance.util.HttpUtil;
import com.obrivex.syndromicsurveillance.util.NetUtil;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 * 作为启动页：一周内登录过则直接进入菜单；由其他页面以 "WelcomeActivity"/"AddFormActivity" 启动时，登录后返回该页面
 */

public class LoginActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etPwd;
    private HttpUtil httpUtil = new HttpUtil(this);

    /**
     * Created on the main thread while the activity is built, so runnables posted from the worker
     * thread in requestParams run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpConstant.loadServerConstant();

        String account = PreferenceUtil.getString(PreferenceUtil.USER_ACCOUNT, null);
        String password = PreferenceUtil.getString(PreferenceUtil.USER_PASS, null);
        // With no stored time the default 0 makes the age equal to the current epoch milliseconds.
        // Otherwise the age is now minus the last successful login, e.g. stored at T and checked
        // at T + x restores only if x < MAX_KEEP_LOGIN_TIME.
        long loginTime = PreferenceUtil.getLong(PreferenceUtil.LOGIN_TIME, 0);
        // 启动页且登录未过期：恢复用户
        if (!isBackToCaller() && account != null && password != null
                && System.currentTimeMillis() - loginTime < HttpConstant.MAX_KEEP_LOGIN_TIME) {
            // The user is rebuilt from the stored password without asking the server again.
            MyApplication.instance.setUser(new User(account, password));
            startActivity(WelcomeActivity.class);
            finish();
            // Returning here skips setContentView and all view lookups for an activity that is
            // already finishing.
            return;
        }

        setContentView(R.layout.login_activity);
        new CommonTitle(this).setTitle(getString(R.string.login));
        etAccount = (EditText) findViewById(R.id.et_account);
        etPwd = (EditText) findViewById(R.id.et_password);
        // A null stored value leaves the field empty.
        etAccount.setText(account);
        etPwd.setText(password);

        ((Button) findViewById(R.id.btn_login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so surrounding spaces are not sent and whitespace-only input counts as
                // empty.
                String account = etAccount.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    toast(getString(R.string.toast_input_account));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    toast(getString(R.string.toast_input_password));
                    return;
                }
                // Checked after both fields, so input errors are reported before a missing
                // connection.
                if (!NetUtil.isNetworkConnected(LoginActivity.this)) {
                    toast(getString(R.string.toast_network_error_and_check_settings));
                    return;
                }
                requestLogin(account, password);
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisterActivity.class);
            }
        });
    }

    /**
     * 从注册页返回：显示注册保存的账号
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when this stopped screen comes back, e.g. from RegisterActivity, and overwrites
        // anything typed with the stored values.
        etAccount.setText(PreferenceUtil.getString(PreferenceUtil.USER_ACCOUNT, null));
        etPwd.setText(PreferenceUtil.getString(PreferenceUtil.USER_PASS, null));
    }

    /**
     * 由其他页面启动，登录后返回
     */
    private boolean isBackToCaller() {
        String action = getIntent().getAction();
        // A null or any other action counts as a normal launch.
        return "WelcomeActivity".equals(action) || "AddFormActivity".equals(action);
    }

    private void requestLogin(final String account, final String password) {
        // The progress dialog stays up through requestParams on success and is dismissed on every
        // other path.
        showProgress(null);
        httpUtil.requestLogin(account, password, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("LoginActivity", "login:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString turns a numeric code 1 into "1" as well, so either form counts as
                    // success.
                    if ("1".equals(jsonObject.optString("code"))) {
                        MyApplication.instance.setUser(new User(account, password));
                        PreferenceUtil.putString(PreferenceUtil.USER_ACCOUNT, account);
                        PreferenceUtil.putString(PreferenceUtil.USER_PASS, password);
                        PreferenceUtil.putLong(PreferenceUtil.LOGIN_TIME, System.currentTimeMillis());
                        // Returning skips dismissProgress; onLoggedIn dismisses it once the code
                        // tables are handled.
                        requestParams();
                        return;
                    }
                    // error code
                    toast(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast(getString(R.string.toast_error));
                }
                dismissProgress();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                if (volleyError != null && volleyError.getMessage() != null) {
                    Log.e("LoginActivity", "login " + volleyError.getMessage());
                }
                toast(getString(R.string.toast_network_error));
            }
        });
    }

    /**
     * 下载代码表，失败时保留本地代码表
     */
    private void requestParams() {
        httpUtil.requestGetParams(new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Parsing and refreshing all tables run off the main thread; onLoggedIn is posted
                // back because it touches UI and finishes the activity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InitialParams body = new Gson().fromJson(response, InitialParams.class);
                            if (body != null) {
                                body.refreshLocalParams(getSynDao(), getDiaDao(), getChiefDao(), getOfficeDao(), getParamDao(), getPortDao(), getCheckMethodDao(), getMiceTypeDao(), getMicePetTypeDao(), getWenTypeDao(), getSurveyPointDao(), getReportDao());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onLoggedIn();
                            }
                        });
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed download still completes the login, using the local tables.
                onLoggedIn();
            }
        });
    }

    private void onLoggedIn() {
        dismissProgress();
        // When a caller launched this screen, finish alone returns to it.
        if (!isBackToCaller()) {
            startActivity(WelcomeActivity.class);
        }
        finish();
    }
}
