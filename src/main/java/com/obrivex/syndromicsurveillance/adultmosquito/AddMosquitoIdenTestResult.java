/*
 * Lets the user enter or edit one adult mosquito identification test record and stores it through
 * the AdultMInfo DAO. The intent action picks the mode: ACTION_ADD needs a TABLEID extra and
 * creates a new record with a generated id, while ACTION_EDIT needs an ADULTMID extra and loads
 * that record. initView must run before initData, because initData relabels btnAdd and the loader
 * thread later fills the views that initView looked up. A background thread reads the dropdown
 * choices and, in edit mode, the record. It then posts back to the UI thread to set the adapters
 * and prefill the fields. Pressing save runs validate and then saveResult, which writes the form
 * into the record and closes the screen.
 */
package com.obrivex.syndromicsurveillance.adultmosquito;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.dao.Table_CheckMethod;
import com.obrivex.dao.Table_WenType;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.IDUtil;

import java.util.List;

/**
 * 添加虫媒传染病病媒（媒介）生物鉴定检测实验室检测结果
 */
public class AddMosquitoIdenTestResult extends BaseActivity implements View.OnTouchListener {
    /**
     * Intent action strings that select the mode in initData; MosquitoIdenTestResultActivity sends
     * these same values.
     */
    public static final String ACTION_ADD = "ACTION_ADD";
    public static final String ACTION_EDIT = "ACTION_EDIT";
    /**
     * Created while the activity is constructed on the main thread, so runnables that the loader
     * thread posts to it run on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Read in initData and checked again on the loader thread, in the posted UI update and in
     * saveResult to choose between add and edit behaviour.
     */
    private String action;
    /**
     * Set only in add mode; it becomes the new record's table id and scopes the duplicate-number
     * check in validate.
     */
    private String tableId;
    /**
     * Set only in edit mode; it is the id of the record to load.
     */
    private String adultmId;
    private Button btnAdd, btnCancel;
    /**
     * Dropdown sources filled on the loader thread and turned into adapter strings in the posted
     * UI update.
     */
    private List<Table_WenType> adultMType;
    private List<Table_CheckMethod> alphavirusMethod;
    private List<Table_CheckMethod> flavivirusMethod;
    private List<Table_CheckMethod> plasmodiumMethod;
    /**
     * Record loaded in edit mode; the form is prefilled from it, and saveResult overwrites and
     * reinserts this same object.
     */
    private Table_AdultMInfo adultMInfo;

    private EditText etAdultMNo, etAdultMTestUnit, etFemaleNumber, etMaleNumber,
            etAlphavirusNumber, etFlavivirusNumber, etPlasmodiumNumber, etMemo;
    private AutoCompleteTextView atvAudltType,
            atvAlphavirusMethod, atvFlavivirusMethod, atvPlasmodiumMethod;
    private CommonTitle commonTitle;
    /**
     * initView runs first because initData calls btnAdd.setText and the posted update writes into
     * the views that initView found.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_adult_iden_test_result_activity);
        initView();
        initData();
    }

    /**
     * 初始化界面显示
     */
    public void initView() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_identification_test_result));

        etAdultMNo = (EditText) findViewById(R.id.adultmNo_test_result);
        etAdultMTestUnit = (EditText) findViewById(R.id.test_unit_test_result);
        etFemaleNumber = (EditText) findViewById(R.id.female_number_test_result);
        etMaleNumber = (EditText) findViewById(R.id.male_number_test_result);
        etAlphavirusNumber = (EditText) findViewById(R.id.alphavirus_number);
        etFlavivirusNumber = (EditText) findViewById(R.id.flavivirus_number);
        etPlasmodiumNumber = (EditText) findViewById(R.id.plasmodium_number);

        atvAudltType = (AutoCompleteTextView) findViewById(R.id.adultmType_test_result);
        atvAlphavirusMethod = (AutoCompleteTextView) findViewById(R.id.testMethod_alphavirus);
        atvFlavivirusMethod = (AutoCompleteTextView) findViewById(R.id.testMethod_Flavivirus);
        atvPlasmodiumMethod = (AutoCompleteTextView) findViewById(R.id.testMethod_Plasmodium);

        // A touch on any of the four dropdown fields reaches onTouch, which opens that field's
        // list.
        atvAudltType.setOnTouchListener(this);
        atvAlphavirusMethod.setOnTouchListener(this);
        atvFlavivirusMethod.setOnTouchListener(this);
        atvPlasmodiumMethod.setOnTouchListener(this);

        btnAdd = (Button) findViewById(R.id.btn_add);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        etMemo = (EditText) findViewById(R.id.et_memo_adult_m);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validation fails the screen stays open after the toast, so the user can
                // correct the fields.
                if (validate()) {
                    saveResult();
                    finish();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取页面上的数据
     */
    public void initData() {
        // Each mode needs its own extra. A missing extra or any other action closes the screen
        // before the loader thread starts.
        action = getIntent().getAction();
        if (ACTION_ADD.equals(action)) {
            tableId = getIntent().getStringExtra("TABLEID");
            if (tableId == null) {
                finish();
                return;
            }
        } else if (ACTION_EDIT.equals(action)) {
            // Edit mode only relabels the save button; the click handler stays the same and
            // saveResult branches on action.
            btnAdd.setText(R.string.edit);
            adultmId = getIntent().getStringExtra("ADULTMID");
            if (adultmId == null) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        // DAO reads happen off the UI thread, and their results reach the views only through
        // handler.post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                adultMType = DaoUtil.getAdultMosqType(getWenTypeDao());
                alphavirusMethod = DaoUtil.getAlphavirusMethod(getCheckMethodDao());
                flavivirusMethod = DaoUtil.getAlphavirusMethod(getCheckMethodDao());
                plasmodiumMethod = DaoUtil.getPlasmodiumMethod(getCheckMethodDao());
                if (ACTION_EDIT.equals(action)) {
                    adultMInfo = DaoUtil.getAdultmInforByAdultmId(getAdultmInfoDao(), adultmId);
                    // With no record for the id the screen is closed and no UI update is posted.
                    if (adultMInfo == null) {
                        finish();
                        return;
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When destoryed is true the update is skipped and the views are left
                        // untouched.
                        if (destoryed) {
                            return;
                        }

                        // getWenTypeList and getCheckMethodList turn the loaded rows into the
                        // display strings that each dropdown offers.
                        ArrayAdapter<String> adultadapter = new ArrayAdapter<String>(AddMosquitoIdenTestResult.this, android.R.layout.simple_dropdown_item_1line, getWenTypeList(adultMType));
                        atvAudltType.setAdapter(adultadapter);

                        ArrayAdapter<String> alphavirusadapter = new ArrayAdapter<String>(AddMosquitoIdenTestResult.this, android.R.layout.simple_dropdown_item_1line, getCheckMethodList(alphavirusMethod));
                        atvAlphavirusMethod.setAdapter(alphavirusadapter);

                        ArrayAdapter<String> flavivirusadapter = new ArrayAdapter<String>(AddMosquitoIdenTestResult.this, android.R.layout.simple_dropdown_item_1line, getCheckMethodList(flavivirusMethod));
                        atvFlavivirusMethod.setAdapter(flavivirusadapter);

                        ArrayAdapter<String> plasmodiumadapter = new ArrayAdapter<String>(AddMosquitoIdenTestResult.this, android.R.layout.simple_dropdown_item_1line, getCheckMethodList(plasmodiumMethod));
                        atvPlasmodiumMethod.setAdapter(plasmodiumadapter);

                        if (ACTION_EDIT.equals(action)) {
                            etAdultMNo.setText(adultMInfo.getAdultmcode());

                            atvAudltType.setText(adultMInfo.getAdultmtype());

                            // Integers are joined to an empty string so setText receives text;
                            // setText with a bare int would be read as a resource id.
                            etAdultMTestUnit.setText(""+adultMInfo.getAdultmtestunit());
                            etFemaleNumber.setText(""+adultMInfo.getAdultmfemalenumber());
                            etMaleNumber.setText(""+adultMInfo.getAdultmmalenumber());

                            // A stored count of 0 leaves the field blank, and saveResult writes a
                            // blank field back as 0, so an alphavirus count of 0 survives an edit
                            // unchanged. Methods are filled only when not null.
                            if(adultMInfo.getAdultmalphavirusnumber()!=0){
                                etAlphavirusNumber.setText(""+adultMInfo.getAdultmalphavirusnumber());
                            }
                            if (adultMInfo.getAdultmalphavirusmethod()!=null){
                                atvAlphavirusMethod.setText(""+adultMInfo.getAdultmalphavirusmethod());
                            }

                            if(adultMInfo.getAdultmflavivirusnumber()!=0) {
                                etFlavivirusNumber.setText(""+adultMInfo.getAdultmflavivirusnumber());
                            }
                            if (adultMInfo.getAdultmflavivirusmethod()!=null){
                                atvFlavivirusMethod.setText(""+adultMInfo.getAdultmflavivirusmethod());
                            }

                            if(adultMInfo.getAdultmplasmodiumnumber()!=0) {
                                etPlasmodiumNumber.setText(""+adultMInfo.getAdultmplasmodiumnumber());
                            }
                            if (adultMInfo.getAdultmplasmodiummethod()!=null){
                                atvPlasmodiumMethod.setText(""+adultMInfo.getAdultmplasmodiummethod());
                            }

                            // A null memo leaves the field blank; saving then stores an empty
                            // string.
                            if(adultMInfo.getMemo()!=null){
                                etMemo.setText(adultMInfo.getMemo());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 获取点击事件，设置AutoCompleteTextView的下来框显示，
     * 点击时显示下拉框，在搜索框为空的情况下，AutoCompleteTextView 默认无法显示下拉框
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Opening the list on every touch lets the user pick a value without typing first, which
        // an empty AutoCompleteTextView would not otherwise allow. Returning false leaves the
        // event unconsumed, so the field still gets its normal focus and cursor handling.
        switch (v.getId()) {
            case R.id.adultmType_test_result:
                atvAudltType.showDropDown();
                break;
            case R.id.testMethod_Flavivirus:
                atvFlavivirusMethod.showDropDown();
                break;
            case R.id.testMethod_Plasmodium:
                atvPlasmodiumMethod.showDropDown();
                break;
            case R.id.testMethod_alphavirus:
                atvAlphavirusMethod.showDropDown();
                break;
        }
        return false;
    }

    /**
     * 验证数据完整性
     */
    private boolean validate() {
        // Numbers must be unique within the table. The typed number is compared with every other
        // record already stored under the same table id, and any match rejects the form. This
        // check runs before the required-field checks.
        String scopeTableId = ACTION_EDIT.equals(action) ? adultMInfo.getTableid() : tableId;
        List<Table_AdultMInfo> adultmlist = DaoUtil.getAdultMInforByTableId(getAdultmInfoDao(), scopeTableId);
        if (adultmlist.size() != 0) {
            for (Table_AdultMInfo aminfo : adultmlist) {
                if (ACTION_EDIT.equals(action) && adultmId.equals(aminfo.getAdultmid())) {
                    continue;
                }
                if (aminfo.getAdultmcode().equals(etAdultMNo.getText().toString())) {
                    toast(getString(R.string.toast_adult_mosquito_no_existed));
                    return false;
                }
            }
        }
        // Number, type, test unit and the female and male counts are required and checked in that
        // order, and only the first missing one is reported. The three pathogen counts, their
        // methods and the memo are optional.
        if (TextUtils.isEmpty(etAdultMNo.getText())) {
            toast(getString(R.string.toast_adult_mosquito_no_required));
            return false;
        }
        if (TextUtils.isEmpty(atvAudltType.getText())) {
            toast(getString(R.string.toast_type_required));
            return false;
        }
        if (TextUtils.isEmpty(etAdultMTestUnit.getText())) {
            toast(getString(R.string.toast_test_unit_required));
            return false;
        }
        if (TextUtils.isEmpty(etFemaleNumber.getText())) {
            toast(getString(R.string.toast_female_number_required));
            return false;
        }
        if (TextUtils.isEmpty(etMaleNumber.getText())) {
            toast(getString(R.string.toast_male_number_required));
            return false;
        }
        return true;
    }

    /**
     * 把结果存入数据库的方法
     */
    private void saveResult() {
        // In edit mode the fresh object is replaced by the loaded record, which keeps its own id
        // and table id. In add mode the new object gets tableId and a generated id.
        Table_AdultMInfo adultmInfo = new Table_AdultMInfo();
        if (ACTION_EDIT.equals(action)) {
            adultmInfo = adultMInfo;
        } else if (ACTION_ADD.equals(action)) {
            adultmInfo.setTableid(tableId);
            adultmInfo.setAdultmid(IDUtil.generateId());
        }
        adultmInfo.setAdultmcode(etAdultMNo.getText().toString());
        adultmInfo.setAdultmtype(atvAudltType.getText().toString());
        // The three required counts are parsed straight to int, so these fields must hold digits
        // when save is pressed.
        adultmInfo.setAdultmtestunit(Integer.parseInt(etAdultMTestUnit.getText().toString()));
        adultmInfo.setAdultmfemalenumber(Integer.parseInt(etFemaleNumber.getText().toString()));
        adultmInfo.setAdultmmalenumber(Integer.parseInt(etMaleNumber.getText().toString()));
        // When left blank, optional counts are stored as 0 and optional methods as an empty
        // string, so none of them is written as null.
        if(!TextUtils.isEmpty(etAlphavirusNumber.getText())) {
            adultmInfo.setAdultmalphavirusnumber(Integer.parseInt(etAlphavirusNumber.getText().toString()));
        } else {
            adultmInfo.setAdultmalphavirusnumber(0);
        }
        if (!TextUtils.isEmpty(atvAlphavirusMethod.getText())) {
            adultmInfo.setAdultmalphavirusmethod(atvAlphavirusMethod.getText().toString());
        }else {
            adultmInfo.setAdultmalphavirusmethod("");
        }

        if(!TextUtils.isEmpty(etFlavivirusNumber.getText())) {
            adultmInfo.setAdultmflavivirusnumber(Integer.parseInt(etFlavivirusNumber.getText().toString()));
        }else {
            adultmInfo.setAdultmflavivirusnumber(0);
        }
        if (!TextUtils.isEmpty(atvFlavivirusMethod.getText())) {
            adultmInfo.setAdultmflavivirusmethod(atvFlavivirusMethod.getText().toString());
        }else {
            adultmInfo.setAdultmflavivirusmethod("");
        }

        if(!TextUtils.isEmpty(etPlasmodiumNumber.getText())) {
            adultmInfo.setAdultmplasmodiumnumber(Integer.parseInt(etPlasmodiumNumber.getText().toString()));
        }else {
            adultmInfo.setAdultmplasmodiumnumber(0);
        }
        if (!TextUtils.isEmpty(atvPlasmodiumMethod.getText())) {
            adultmInfo.setAdultmplasmodiummethod(atvPlasmodiumMethod.getText().toString());
        }else {
            adultmInfo.setAdultmplasmodiummethod("");
        }

        if (!TextUtils.isEmpty(etMemo.getText())) {
            adultmInfo.setMemo(etMemo.getText().toString());
        } else {
            adultmInfo.setMemo("");
        }

        // insertOrReplace writes by key: a generated id adds a new row, and the loaded record's id
        // replaces the existing row.
        getAdultmInfoDao().insertOrReplace(adultmInfo);
    }
}
