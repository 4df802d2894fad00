/*
 * Registration screen that collects account, password, real name and unit type, plus a brigade and
 * battalion when the type needs them. It posts these with HttpUtil and, on a success code, saves
 * the account and password to preferences. On creation it binds the views through RegisterHolder
 * and starts a background thread. That thread seeds the parameter tables from a bundled config
 * asset when they are empty, loads brigades and the first brigade's battalions, and posts the
 * spinner adapters back to the UI thread. The brigades and battalions fields are shared by that
 * thread, the spinner listeners and requestRegister, which reads the selected code from them by
 * spinner position.
 */
package com.obrivex.syndromicsurveillance;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_office;
import com.obrivex.dao.Table_port;
import com.obrivex.syndromicsurveillance.model.InitialParams;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.HttpUtil;
import com.obrivex.syndromicsurveillance.util.NetUtil;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    /**
     * Unit type labels from resources; spinner positions index into this array, and
     * requestRegister turns positions 0, 1 and 2 into types 1, 2 and 3.
     */
    private String[] UNITTYPE;

    //brigade list
    private List<Table_office> brigades;
    /**
     * Battalions of the currently selected brigade, replaced whenever a brigade is chosen; its
     * order matches the rows of the battalion spinner.
     */
    private List<Table_port> battalions;
    private RegisterHolder registerHolder;
    private HttpUtil httpUtil = new HttpUtil(this);

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        //unit type
        UNITTYPE = getResources().getStringArray(R.array.unit_type);
        // The holder needs UNITTYPE already loaded for its unit-type adapter, and the background
        // loader started next posts adapters onto the holder's spinners, so the holder must exist
        // first.
        registerHolder = new RegisterHolder();
        initParamsIfEmpty();
    }

    /**
     * Wraps each label in a one-entry map under the key text, which SimpleAdapter maps to
     * R.id.textview in spinner_layout; an empty input gives an empty list.
     */
    protected List<HashMap<String, String>> getUnitTypeList(String[] lists) {
        List<HashMap<String, String>> listMap = new ArrayList<>();
        for (String list1 : lists) {
            HashMap<String, String> listMap1 = new HashMap<>();
            listMap1.put("text", list1);
            listMap.add(listMap1);
        }
        return listMap;
    }

    /**
     * Row i shows the office name of lists.get(i), so spinner position i maps back to the same
     * office.
     */
    protected List<HashMap<String, String>> getBrigadeList(List<Table_office> lists) {
        List<HashMap<String, String>> listMap = new ArrayList<>();
        for (Table_office list1 : lists) {
            HashMap<String, String> listMap1 = new HashMap<>();
            listMap1.put("text", list1.getOfficename());
            listMap.add(listMap1);
        }
        return listMap;
    }

    /**
     * Row i shows the port name of lists.get(i), so battalion spinner position i maps back to
     * battalions.get(i).
     */
    protected List<HashMap<String, String>> getBattalionList(List<Table_port> lists) {
        List<HashMap<String, String>> listMap = new ArrayList<>();
        for (Table_port list1 : lists) {
            HashMap<String, String> listMap1 = new HashMap<>();
            listMap1.put("text", list1.getPortname());
            listMap.add(listMap1);
        }
        return listMap;
    }

    /**
     * Binds the registration form's views once, in the constructor, and wires the register button
     * and the unit-type and brigade spinners; requestRegister reads the form through this holder's
     * fields.
     */
    class RegisterHolder {
        private LinearLayout layoutBrigade;
        private LinearLayout layoutBattalion;
        private EditText etAccount;
        private EditText etPwd;
        private EditText etPwdConfirm;
        private EditText etRealName;
        private Spinner spUnitType;
        private Spinner spBrigade;
        private Spinner spBattalion;
        private EditText etPhone;
        private EditText etIP;
        private EditText etDescribe;
        private Button btRegister;
        private CommonTitle commonTitle;

        public RegisterHolder() {
            layoutBrigade = (LinearLayout) findViewById(R.id.ll_brigade);
            layoutBattalion = (LinearLayout) findViewById(R.id.ll_battalion);
            etAccount = (EditText) findViewById(R.id.et_maccount);
            etPwd = (EditText) findViewById(R.id.et_passward);
            etPwdConfirm = (EditText) findViewById(R.id.et_confirm);
            etRealName = (EditText) findViewById(R.id.et_realname);
            spUnitType = (Spinner) findViewById(R.id.sp_unit_type);
            spBrigade = (Spinner) findViewById(R.id.sp_brigade);
            spBattalion = (Spinner) findViewById(R.id.sp_battalion);
            etPhone = (EditText) findViewById(R.id.et_phone);
            etIP = (EditText) findViewById(R.id.et_ip_addr);
            etDescribe = (EditText) findViewById(R.id.et_describe);
            btRegister = (Button) findViewById(R.id.btn_Register);
            commonTitle = new CommonTitle(RegisterActivity.this);
            commonTitle.setTitle(getString(R.string.title_register));

            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            btRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Field checks run first; the network check here lets an offline user get the
                    // settings hint before any progress dialog appears.
                    if (validate()) {
                        if (!NetUtil.isNetworkConnected(RegisterActivity.this)) {
                            toast(getString(R.string.toast_network_error_and_check_settings));
                            return;
                        }
                        requestRegister();
                    }
                }
            });

            spUnitType.setAdapter(new SimpleAdapter(RegisterActivity.this, getUnitTypeList(UNITTYPE),
                                                    R.layout.spinner_layout,
                                                    new String[]{"text"}, new int[]{R.id.textview}));
            // Compares the selected label with the hospital, brigade and battalion strings:
            // hospital hides both rows, brigade shows only the brigade row, battalion shows both,
            // and any other label leaves the rows as they were.
            spUnitType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    //hospital
                    if (getString(R.string.hospital).equals(UNITTYPE[position])) {
                        layoutBrigade.setVisibility(View.GONE);
                        layoutBattalion.setVisibility(View.GONE);
                    } else if (getString(R.string.brigade).equals(UNITTYPE[position])) {
                        layoutBrigade.setVisibility(View.VISIBLE);
                        layoutBattalion.setVisibility(View.GONE);
                    } else if (getString(R.string.battalion).equals(UNITTYPE[position])) {
                        layoutBrigade.setVisibility(View.VISIBLE);
                        layoutBattalion.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Selecting brigade i reloads battalions for brigades.get(i) and swaps in a new
            // battalion adapter, so the battalion list belongs to the chosen brigade; this relies
            // on brigades being the list that built this spinner's adapter.
            spBrigade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    battalions = DaoUtil.getBattalion(brigades.get(position), getPortDao());
                    SimpleAdapter adapter = new SimpleAdapter(RegisterActivity.this, getBattalionList(battalions),
                                                              R.layout.spinner_layout,
                                                              new String[]{"text"},
                                                              new int[]{R.id.textview});
                    spBattalion.setAdapter(adapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Prefills the IP field with the device address from NetUtil; the user can still edit
            // it.
            etIP.setText(NetUtil.getIp(RegisterActivity.this));
        }

        /**
         * Checks fields in a fixed order and stops at the first failure with its toast: account,
         * real name, password, confirmation, whether both passwords match after trimming, then
         * phone. Unit, brigade, battalion, IP and description are not checked here.
         */
        boolean validate() {
            if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                toast(getString(R.string.toast_input_account));
                return false;
            }
            if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
                toast(getString(R.string.toast_input_realname));
                return false;
            }
            if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                toast(getString(R.string.toast_input_password));
                return false;
            }
            if (TextUtils.isEmpty(etPwdConfirm.getText().toString().trim())) {
                toast(getString(R.string.toast_input_confirm_password));
                return false;
            }
            if (!(etPwdConfirm.getText().toString().trim().equals(etPwd.getText().toString().trim()))) {
                toast(getString(R.string.toast_confirm_password_different));
                return false;
            }
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast(getString(R.string.toast_input_phone));
                return false;
            }
            return true;
        }
    }

    /**
     * Reads the form, works out the organization type and code, and sends them; each early return
     * after showProgress dismisses the dialog first so it does not stay on screen.
     */
    private void requestRegister() {
        if (!NetUtil.isNetworkConnected(this)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        showProgress(null);

        String account = registerHolder.etAccount.getText().toString().trim();
        String password = registerHolder.etPwd.getText().toString().trim();
        String realName = registerHolder.etRealName.getText().toString().trim();
        String orgCode = null;
        // Spinner position plus one. Position 0 gives type 1, which sends code 00; position 1
        // gives type 2 with the selected brigade's office code; position 2 gives type 3 with the
        // selected battalion's port code. A position of -1 gives 0, no case matches, and orgCode
        // stays null.
        int orgType = registerHolder.spUnitType.getSelectedItemPosition() + 1;
        switch (orgType){
            case 1:
                orgCode = "00";
                break;
            case 2:
                int brigadeIndex = registerHolder.spBrigade.getSelectedItemPosition();
                // A negative index means the brigade spinner has no selection, for example when no
                // brigades were loaded.
                if (brigadeIndex < 0) {
                    dismissProgress();
                    toast(getString(R.string.toast_error));
                    return;
                }
                orgCode = brigades.get(brigadeIndex).getOfficecode();
                break;
            case 3:
                int battalionIndex = registerHolder.spBattalion.getSelectedItemPosition();
                if (battalionIndex < 0) {
                    dismissProgress();
                    toast(getString(R.string.toast_error));
                    return;
                }
                orgCode = battalions.get(battalionIndex).getPortcode();
                break;
        }

        String phone = registerHolder.etPhone.getText().toString().trim();
        // IP and description are sent untrimmed, unlike the other fields.
        String ip = registerHolder.etIP.getText().toString();
        String describe = registerHolder.etDescribe.getText().toString();

        // orgType goes out as a string, so type 2 is sent as 2 in text form.
        httpUtil.requestRegister(account, password, realName, orgCode, "" + orgType, phone, ip, describe, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissProgress();  //when msg receive,progress bar is closed
                Log.d("RegisterActivity", "register:" + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString yields an empty string for a missing key, so a reply without code
                    // falls into the error branch and shows msg, which may then be empty.
                    String retCode = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // On success the account and password are read again from the fields at reply
                    // time and stored in preferences under USER_ACCOUNT and USER_PASS.
                    if ("1".equals(retCode)) {
                        String account = registerHolder.etAccount.getText().toString().trim();
                        String password = registerHolder.etPwd.getText().toString().trim();

                        PreferenceUtil.putString("USER_ACCOUNT", account);
                        PreferenceUtil.putString("USER_PASS", password);
                        toast(getString(R.string.toast_register_success));
                    } else {// error code
                        toast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON ends in the generic error toast.
                    toast(getString(R.string.toast_error));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();  //when msg receive,progress bar is closed
                // Logs only when a message exists; the user gets the generic error toast either
                // way.
                if (volleyError != null && volleyError.getMessage() != null) {
                    Log.e("LoginActivity", "register " + volleyError.getMessage());
                }
                toast(getString(R.string.toast_error));
            }
        });

    }

    /**
     * True when the parameter table has no rows, including when loadAll returns null.
     */
    private boolean isLocalParamsEmpty() {
        //check params exists
        List<Table_Param> tableParams = getParamDao().loadAll();
        if (tableParams != null && !tableParams.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Runs on a new thread so database access and asset parsing stay off the UI thread; the
     * spinners are filled only through handler.post.
     */
    private void initParamsIfEmpty() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a parameter DAO the thread ends here, and the brigade and battalion
                // spinners never get adapters.
                if (getParamDao() == null){
                    return;
                }

                // Seeds the local tables only when the parameter table is empty. The bundled asset
                // initConfig.cfg is parsed by Gson into InitialParams; read failures are printed
                // and skipped, and the reader is closed in finally either way.
                if (isLocalParamsEmpty()) {
                    Reader reader = null;
                    Gson gson = new Gson();
                    try {
                        reader = new InputStreamReader(getAssets().open("initConfig.cfg"));
                        InitialParams body = gson.fromJson(reader, InitialParams.class);
                        if (body != null) {
                            // Hands every DAO to InitialParams so it can write its contents into
                            // the local tables.
                            body.refreshLocalParams(getSynDao(), getDiaDao(), getChiefDao(), getOfficeDao(), getParamDao(), getPortDao(), getCheckMethodDao(), getMiceTypeDao(), getMicePetTypeDao(), getWenTypeDao(), getSurveyPointDao(), getReportDao());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // load data
                brigades =  DaoUtil.getBrigade(getOfficeDao());
                // Battalions start as those of the first brigade, matching the brigade spinner's
                // first row; with no brigades, an empty list keeps getBattalionList from receiving
                // null.
                if (brigades != null && !brigades.isEmpty()){
                    battalions = DaoUtil.getBattalion(brigades.get(0), getPortDao());
                } else {
                    battalions = new ArrayList<>();
                }

                //fulfill spinner
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both fields are assigned before this post, so the runnable builds
                        // adapters from the lists just loaded.
                        SimpleAdapter adapter = new SimpleAdapter(RegisterActivity.this, getBrigadeList(brigades),
                                                                  R.layout.spinner_layout,
                                                                  new String[]{"text"},
                                                                  new int[]{R.id.textview});
                        registerHolder.spBrigade.setAdapter(adapter);

                        adapter = new SimpleAdapter(RegisterActivity.this, getBattalionList(battalions),
                                                                  R.layout.spinner_layout,
                                                                  new String[]{"text"},
                                                                  new int[]{R.id.textview});
                        registerHolder.spBattalion.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }
}
