/*
 * Main menu screen that opens each survey screen, shows un-uploaded versus total local record
 * counts per survey type, and manages login state and the server address. On creation it loads the
 * server settings, puts the returned-form list stored in the local database into the application
 * object, and, if a user is logged in, asks the server for returned forms. It then marks matching
 * local syndromic records as returned and stores their return details. Each onResume refreshes the
 * login-dependent views and recounts records on a worker thread. The counts reach the views
 * through the shared handler.
 */
package com.obrivex.syndromicsurveillance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_ReturnInfo;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.syndromicsurveillance.adultmosquito.AudltMosquitoSurveillanceActivity;
import com.obrivex.syndromicsurveillance.conditionreport.ConditionReportActivity;
import com.obrivex.syndromicsurveillance.freetick.FreeTickSurveillanceActivity;
import com.obrivex.syndromicsurveillance.mice.MiceSurveillanceActivity;
import com.obrivex.syndromicsurveillance.model.UnsubmitList;
import com.obrivex.syndromicsurveillance.model.UnsubmitModel;
import com.obrivex.syndromicsurveillance.mosquitoeggs.MosquitoEggsSurveillanceActivity;
import com.obrivex.syndromicsurveillance.mosquitolarvae.MosquitoLarvaeSurveillanceActivity;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.HttpConstant;
import com.obrivex.syndromicsurveillance.util.HttpUtil;
import com.obrivex.syndromicsurveillance.util.MD5Util;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu activity whose click listeners are all wired in onCreate; views are refreshed in onResume
 * and by the background callbacks.
 */
public class WelcomeActivity extends BaseActivity {

    private CommonTitle commonTitle;
    private TextView tvUserName;
    private TextView tvCountSyndromic;
    private ImageView ivSetting;
    private RelativeLayout rlStatistic;
    private TextView tvLogout;
    private TextView tvCountMice;
    /**
     * Count labels, one per survey type, each filled by initParamsIfEmpty with text of the form
     * "(unuploaded/total)".
     */
    private TextView tvCountAdultM;
    private TextView tvCountLarvae;
    private TextView tvCountEggs;
    private TextView tvCountTick;
    private RelativeLayout syndLayout;
    /**
     * Created during construction, so it is bound to the thread building the activity; worker
     * threads post view updates through it so that setText runs on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_menu_list));
        // The title's right-side action opens the login screen, marking the intent with the action
        // string "WelcomeActivity", as the user-name label and the logged-out login button also
        // do.
        commonTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                intent.setAction("WelcomeActivity");
                startActivity(intent);
            }
        });


        findViewById(R.id.mice_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MiceSurveillanceActivity.class);
            }
        });
        // Each survey tile is paired with its count label, looked up here so initParamsIfEmpty can
        // write into it later.
        tvCountMice = (TextView) findViewById(R.id.tv_count_mice);
        findViewById(R.id.adult_mosquito_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AudltMosquitoSurveillanceActivity.class);
            }
        });
        findViewById(R.id.condition_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ConditionReportActivity.class);
            }
        });


        tvCountAdultM = (TextView) findViewById(R.id.tv_count_adult_m);
        findViewById(R.id.mosquito_larvae_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MosquitoLarvaeSurveillanceActivity.class);
            }
        });
        tvCountLarvae = (TextView) findViewById(R.id.tv_count_larvae_m);
        findViewById(R.id.mosquito_eggs_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MosquitoEggsSurveillanceActivity.class);
            }
        });
        tvCountEggs = (TextView) findViewById(R.id.tv_count_egg_m);
        findViewById(R.id.free_tick_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FreeTickSurveillanceActivity.class);
            }
        });
        tvCountTick = (TextView) findViewById(R.id.tv_count_freetick);

        syndLayout = (RelativeLayout) findViewById(R.id.synd_layout);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvCountSyndromic = (TextView) findViewById(R.id.tv_count);
        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                intent.setAction("WelcomeActivity");
                startActivity(intent);
            }
        });

        syndLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-parameters toast is only a notice; the report list opens whether or
                // not the local parameter table has rows.
                if (isLocalParamsEmpty()) {
                    toast(getString(R.string.toast_empty));
                }
                startActivity(ReportListActivity.class);
            }
        });

        ivSetting = (ImageView) findViewById(R.id.iv_setting);
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingDialog();
            }
        });

        rlStatistic = (RelativeLayout) findViewById(R.id.statistic_layout);
        rlStatistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                String url = "";
                try {
                    url = "http://"
                            + PreferenceUtil.getString("SERVER_IP", "www.server.example")
                            + ":" + PreferenceUtil.getString("SERVER_PORT", "80")
                            + "/?uname=" + PreferenceUtil.getString("USER_ACCOUNT", "")
                            + "&pwd=" + MD5Util.GetMD5Code(PreferenceUtil.getString("USER_PASS", ""));
                } catch (Exception e) {
                }
                // WebViewActivity receives the address under the extra key "URL".
                intent.putExtra("URL", url);
                startActivity(intent);
            }
        });

        tvLogout = (TextView) findViewById(R.id.tv_login);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 用户已登录
                if (MyApplication.instance.getUser_2() != null) {
                    // A logged-in user is asked to confirm before logging out, while a logged-out
                    // user goes straight to the login screen; the same button serves as both login
                    // and logout, and onResume sets its text.
                    showLogoutConfirmDialog();
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    intent.setAction("WelcomeActivity");
                    startActivity(intent);
                }
            }
        });

        // Server constants must be loaded before any request is built, because the settings dialog
        // and HttpUtil read them.
        HttpConstant.loadServerConstant();
        setupDaos();
        // 从数据库加载退回表单列表
        UnsubmitList unsubmitListFromDB = getUnsubmitListFromDB();
        MyApplication.instance.setUnsubmitList(unsubmitListFromDB);
        // The server query runs only with a logged-in user, because tryToGetReturnState reads the
        // account from getUser_2() when it builds the request.
        if (MyApplication.instance.getUser_2() == null) {
            toast(getString(R.string.toast_not_log_in));
        } else {
            tryToGetReturnState();
        }
    }

    /**
     * Requests the list of returned forms for the current account. Parsing and database work run
     * on a new thread so that the loops and writes stay off the thread that delivered the
     * response.
     */
    private void tryToGetReturnState() {
        HttpUtil httpUtil = new HttpUtil(this);
        httpUtil.requestGetReturn(new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.d("WelcomeActivity","getReturn response:" + response);

                    //数据处理
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson gson = new Gson();
                                // If the response does not parse into an UnsubmitList, the
                                // exception thrown here or at the next line is caught below and
                                // nothing is changed.
                                UnsubmitList unsubmitList = gson.fromJson(response, UnsubmitList.class);
                                List<UnsubmitModel> unSubmits = unsubmitList.getUnSubmitList();
                                // The parsed server list replaces the list loaded from the
                                // database in onCreate, even when it is empty.
                                MyApplication.instance.setUnsubmitList(unsubmitList);
                                if (unSubmits != null && !unSubmits.isEmpty()) {
                                    List<Table_SyndromicSurveillance> synList = getSynDao().loadAll();
                                    if (!synList.isEmpty()) {
                                        for (Table_SyndromicSurveillance table_synd : synList) {
                                            for (UnsubmitModel unsubmit : unSubmits) {
                                                // A local syndromic record counts as returned when
                                                // its main id equals a server entry's old table id.
                                                // The inner loop stops at the first match, so each
                                                // record is handled at most once.
                                                if (unsubmit.getOldtableid().equals(table_synd.getMainid())) {
                                                    // 未完成的表单不标记为退回
                                                    if (!getString(R.string.tablecode_unfinished).equals(table_synd.getTablecode())) {
                                                        // 表单set未上传，缓存状态为退回
                                                        table_synd.setIsUploaded(false);
                                                        // A returned record is flagged as not uploaded and
                                                        // its table code becomes the return code, so the
                                                        // record shows up again among unsent forms.
                                                        table_synd.setTablecode(getString(R.string.tablecode_return));
                                                        // 把退回表单存入数据库
                                                        Table_ReturnInfo returnForm = UnsubmitModel.toReturnInfo(unsubmit);
                                                        // Return details are stored with return type 1 and
                                                        // insertOrReplace, so a form returned again
                                                        // overwrites its earlier return row instead of
                                                        // adding a duplicate.
                                                        returnForm.setReturntype(1);
                                                        getReturnInfoDao().insertOrReplace(returnForm);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        // Every loaded syndromic record is written back in one
                                        // transaction, including records that had no match; only
                                        // the matched ones have changed fields.
                                        getSynDao().insertOrReplaceInTx(synList);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }, MyApplication.instance.getUser_2().getAccount());
    }

    /**
     * Rebuilds the returned-form list from every stored return-info row. When the table is empty,
     * the list field of the new UnsubmitList is never set.
     */
    private UnsubmitList getUnsubmitListFromDB() {
        UnsubmitList unsubmitList = new UnsubmitList();
        List<Table_ReturnInfo> returnInfoList = getReturnInfoDao().loadAll();
        if (!returnInfoList.isEmpty()){
            List<UnsubmitModel> unsubmitModels = new ArrayList<>();
            // The list is attached before it is filled; it is the same object, so the entries
            // added in the loop still appear in the result.
            unsubmitList.setUnSubmitList(unsubmitModels);
            // 将退回信息转换为模型
            for (Table_ReturnInfo returnInfo : returnInfoList) {
                unsubmitModels.add(UnsubmitModel.fromReturnInfo(returnInfo));
            }
        }
        return unsubmitList;
    }

    /**
     * On confirmation, the saved login time, account and password are removed, the user is cleared
     * on the application object, and the views switch to the logged-out layout. "No" just closes
     * the dialog.
     */
    private void showLogoutConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_submit_not_allowed)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtil.removeKey("LOGIN_TIME");
                        PreferenceUtil.removeKey("USER_ACCOUNT");
                        PreferenceUtil.removeKey("USER_PASS");
                        MyApplication.instance.setUser(null);
                        // These four view updates match the logged-out branch of onResume, so the
                        // screen looks the same before and after a later resume.
                        tvUserName.setText(R.string.click_to_login);
                        rlStatistic.setVisibility(View.GONE);
                        tvLogout.setText(R.string.login);
                        tvUserName.setVisibility(View.GONE);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is re-checked on every resume, so coming back from the login screen shows
        // the account and the statistics entry without recreating the activity.
        if (MyApplication.instance.getUser_2() != null) {
            tvUserName.setText(MyApplication.instance.getUser_2().getAccount());
            rlStatistic.setVisibility(View.VISIBLE);
            tvLogout.setText(R.string.logout);
            tvUserName.setVisibility(View.VISIBLE);
        } else {
            tvUserName.setText(R.string.click_to_login);
            rlStatistic.setVisibility(View.GONE);
            tvLogout.setText(R.string.login);
            tvUserName.setVisibility(View.GONE);
        }

        // Counts are refreshed on each resume, so records added or uploaded in another screen show
        // up here when the user returns.
        initParamsIfEmpty();
    }

    private void setupDaos() {

    }

    private void setupPgyUpdate() {
    }

    /**
     * Opens a dialog pre-filled with the current server IP and port. OK passes both text fields to
     * HttpConstant.setServerConstant as typed, and Cancel changes nothing.
     */
    private void showSettingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.net_const_dialog, null);
        final EditText etIp = (EditText) view.findViewById(R.id.et_ip_addr);
        final EditText etPort = (EditText) view.findViewById(R.id.et_port);
        etIp.setText(HttpConstant.REAL_IP);
        etPort.setText(HttpConstant.REAL_PORT);
        new AlertDialog.Builder(WelcomeActivity.this)
                .setTitle(R.string.ip_address_config)
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpConstant.setServerConstant(etIp.getText().toString(), etPort.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Returns true when the parameter table gives back null or no rows, and false when it has at
     * least one row.
     */
    private boolean isLocalParamsEmpty() {
        List<Table_Param> paramList = getParamDao().loadAll();
        if (paramList == null || paramList.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Runs twelve count queries, a total and an un-uploaded count for each of the six survey
     * types, on a new thread, then posts a single update that writes all six labels. The syndromic
     * type uses its own un-uploaded counter, while the other five share DaoUtil.getUnUploadCount.
     */
    private void initParamsIfEmpty() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int ssCount = DaoUtil.getCount(getSynDao());
                final int ssUnUploadCount = DaoUtil.getSSUnUploadCount(getSynDao());
                final int miceCount = DaoUtil.getCount(getMiceSurveyDao());
                final int miceUnUploadCount = DaoUtil.getUnUploadCount(getMiceSurveyDao());
                final int amCount = DaoUtil.getCount(getAdultMosquitoSurveyDao());
                final int amUnUploadCount = DaoUtil.getUnUploadCount(getAdultMosquitoSurveyDao());
                final int mlCount = DaoUtil.getCount(getMosquitoLarvaeSurveyDao());
                final int mlUnUploadCount = DaoUtil.getUnUploadCount(getMosquitoLarvaeSurveyDao());
                final int meCount = DaoUtil.getCount(getMosquitoEggsSurveyDao());
                final int meUnUploadCount = DaoUtil.getUnUploadCount(getMosquitoEggsSurveyDao());
                final int ftCount = DaoUtil.getCount(getTickSurveyDao());
                final int ftUnUploadCount = DaoUtil.getUnUploadCount(getTickSurveyDao());

                // Values are captured in final locals and written in one posted runnable, so the
                // labels change together on the handler's thread. For example, 3 un-uploaded mouse
                // records out of 10 show as "(3/10)".
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvCountSyndromic.setText("(" + ssUnUploadCount + "/" + ssCount + ")");
                        tvCountMice.setText("(" + miceUnUploadCount + "/" + miceCount + ")");
                        tvCountAdultM.setText("(" + amUnUploadCount + "/" + amCount + ")");
                        tvCountLarvae.setText("(" + mlUnUploadCount + "/" + mlCount + ")");
                        tvCountEggs.setText("(" + meUnUploadCount + "/" + meCount + ")");
                        tvCountTick.setText("(" + ftUnUploadCount + "/" + ftCount + ")");
                    }
                });
            }
        }).start();
    }

    /**
     * Public and taking a View, so it can act as an onClick handler declared in a layout; it opens
     * the image viewer.
     */
    public void upload(View view) {
        startActivity(ImageViewerActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
