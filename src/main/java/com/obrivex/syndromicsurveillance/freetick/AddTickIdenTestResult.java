/*
 * Form screen that adds or edits one tick identification test record, chosen by the intent action.
 * ACTION_ADD needs a TABLEID extra and creates a new record in that table, while ACTION_EDIT needs
 * an ADULTMID extra and loads the stored record. initData checks the action, then loads the type
 * and method choices (and, when editing, the record) on a background thread. It posts back to the
 * main thread to fill the drop-down lists and fields. The add button runs validate, then
 * saveResult, which writes the record with insertOrReplace, and then closes the screen.
 */
package com.obrivex.syndromicsurveillance.freetick;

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

import com.obrivex.dao.Table_CheckMethod;
import com.obrivex.dao.Table_TickInfo;
import com.obrivex.dao.Table_WenType;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.IDUtil;

import java.util.List;

public class AddTickIdenTestResult extends BaseActivity implements View.OnTouchListener {
    /**
     * Intent action values. TickIdenTestResultActivity sets these when it starts this screen.
     */
    public static final String ACTION_ADD = "ACTION_ADD";

    public static final String ACTION_EDIT = "ACTION_EDIT";

    private CommonTitle commonTitle;

    private EditText etNo;

    private EditText etTestUnit, etFemaleNumber, etMaleNumber, etBorreliaNumber, etForestNumber;

    private AutoCompleteTextView atvType;

    private AutoCompleteTextView atvForestMethod, atvBorreliaMethod;

    private Button btnAdd, btnCancel;

    private EditText etMemo;

    /**
     * Choice lists loaded on the worker thread in initData. They are read only inside the runnable
     * posted to the main thread.
     */
    private List<Table_WenType> type;

    private List<Table_CheckMethod> forestMethod, borreliaMethod;

    /**
     * Record id from the ADULTMID extra, set only in edit mode.
     */
    private String adultmId;

    /**
     * Owning table id from the TABLEID extra, set only in add mode, where it becomes the new
     * record's table id.
     */
    private String tableId;

    /**
     * Stored record loaded in edit mode. saveResult updates this same object instead of creating a
     * new one.
     */
    private Table_TickInfo tickInfo;

    private String action;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_tick_iden_test_result_activity);
        initView();
        initData();
    }

    public void initView() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_identification_test_result));

        etNo = (EditText) findViewById(R.id.adultmNo_test_result);
        etTestUnit = (EditText) findViewById(R.id.test_unit_test_result);
        etFemaleNumber = (EditText) findViewById(R.id.female_number_test_result);
        etMaleNumber = (EditText) findViewById(R.id.male_number_test_result);
        etForestNumber = (EditText) findViewById(R.id.forest_number);
        etBorreliaNumber = (EditText) findViewById(R.id.borrelia_number);

        atvType = (AutoCompleteTextView) findViewById(R.id.adultmType_test_result);
        atvForestMethod = (AutoCompleteTextView) findViewById(R.id.testMethod_forest);
        atvBorreliaMethod = (AutoCompleteTextView) findViewById(R.id.testMethod_borrelia);

        // Touching any of the three autocomplete fields opens its full drop-down list (see
        // onTouch).
        atvType.setOnTouchListener(this);
        atvForestMethod.setOnTouchListener(this);
        atvBorreliaMethod.setOnTouchListener(this);

        btnAdd = (Button) findViewById(R.id.btn_add);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        etMemo = (EditText) findViewById(R.id.et_memo_adult_m);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes only after validation passes and the record has been written.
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

    public void initData() {
        // Any action other than the two known ones, or a missing required extra, closes the screen
        // before anything is loaded.
        action = getIntent().getAction();
        if (ACTION_ADD.equals(action)) {
            tableId = getIntent().getStringExtra("TABLEID");
            if (tableId == null) {
                this.finish();
                return;
            }
        } else if (ACTION_EDIT.equals(action)) {
            btnAdd.setText(R.string.edit);
            adultmId = getIntent().getStringExtra("ADULTMID");
            if (adultmId == null) {
                this.finish();
                return;
            }
        } else {
            finish();
            return;
        }

        // Database reads run off the main thread. The results come back through handler, so views
        // are touched only on the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                /*
                 * 查询值类型
                 */
                type = DaoUtil.getTickType(getWenTypeDao());
                forestMethod = DaoUtil.getAlphavirusMethod(getCheckMethodDao());
                borreliaMethod = DaoUtil.getBorreliaMethod(getCheckMethodDao());
                if (ACTION_EDIT.equals(action)) {
                    tickInfo = DaoUtil.getTickInforById(getTickInfoDao(), adultmId);
                    if (tickInfo == null) {
                        finish();
                        return;
                    }
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The screen may have been closed while the worker thread was reading. In
                        // that case the views are left unfilled.
                        if (destoryed) {
                            return;
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddTickIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getWenTypeList(type));
                        atvType.setAdapter(adapter);

                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(AddTickIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getCheckMethodList(forestMethod));
                        atvForestMethod.setAdapter(adapter1);

                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(AddTickIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getCheckMethodList(borreliaMethod));
                        atvBorreliaMethod.setAdapter(adapter2);

                        // 编辑状态
                        if (ACTION_EDIT.equals(action)) {
                            etNo.setText(tickInfo.getCode());
                            atvType.setText(tickInfo.getType());
                            etTestUnit.setText(String.valueOf(tickInfo.getTestunit()));
                            etFemaleNumber.setText(String.valueOf(tickInfo.getFemalenumber()));
                            etMaleNumber.setText(String.valueOf(tickInfo.getMalenumber()));
                            // A stored zero is treated as not entered and leaves the field blank,
                            // matching saveResult, which stores 0 when the field is empty. For
                            // example, a forest number of 0 shows an empty box rather than "0".
                            if (tickInfo.getForestnumber() != 0) {
                                etForestNumber.setText(String.valueOf(tickInfo.getForestnumber()));
                            }

                            // Null method and memo values also leave their fields blank.
                            if (tickInfo.getForestmethod() != null) {
                                atvForestMethod.setText(tickInfo.getForestmethod());
                            }

                            if (tickInfo.getBorrelianumber() !=  0) {
                                etBorreliaNumber.setText(String.valueOf(tickInfo.getBorrelianumber()));
                            }
                            if (tickInfo.getBorreliamethod() != null) {
                                atvBorreliaMethod.setText(tickInfo.getBorreliamethod());
                            }
                            if(tickInfo.getMemo() != null){
                                etMemo.setText(tickInfo.getMemo());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (id) {
            case R.id.adultmType_test_result:
                atvType.showDropDown();
                break;
            case R.id.testMethod_forest:
                atvForestMethod.showDropDown();
                break;
            case R.id.testMethod_borrelia:
                atvBorreliaMethod.showDropDown();
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the field still gets focus and normal
        // text editing after the drop-down opens.
        return false;
    }

    private boolean validate() {
        // Rejects a code already used by another record in the same table. The comparison uses
        // String.equals, so it is exact and case-sensitive: "A1" and "a1" count as different.
        String ownerTableId = ACTION_EDIT.equals(action) ? tickInfo.getTableid() : tableId;
        List<Table_TickInfo> TickInfolist = DaoUtil.getTickInforByTableId(getTickInfoDao(), ownerTableId);
        if (TickInfolist.size() != 0) {
            for (Table_TickInfo model : TickInfolist) {

                if (model.getCode().equals(etNo.getText().toString())
                        && !TextUtils.equals(model.getMid(), adultmId)) {
                    toast(getString(R.string.toast_adult_mosquito_no_existed));
                    return false;
                }
            }
        }

        // Code, type, test unit, female number and male number are required. The forest and
        // Borrelia numbers, their methods and the memo are optional.
        if (TextUtils.isEmpty(etNo.getText())) {
            toast(getString(R.string.toast_adult_mosquito_no_required));
            return false;
        }

        if (TextUtils.isEmpty(atvType.getText())) {
            toast(getString(R.string.toast_type_required));
            return false;
        }

        if (TextUtils.isEmpty(etTestUnit.getText())) {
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

    private void saveResult() {

        Table_TickInfo tickInfo_add = new Table_TickInfo();
        // In edit mode the loaded record is reused, so its existing mid and table id stay
        // unchanged. In add mode a fresh object gets the table id and a new id from IDUtil.
        if (ACTION_EDIT.equals(action)) {
            tickInfo_add = tickInfo;
        } else if (ACTION_ADD.equals(action)) {
            tickInfo_add.setTableid(tableId);
            tickInfo_add.setMid(IDUtil.generateId());
        }

        tickInfo_add.setCode(etNo.getText().toString());
        tickInfo_add.setType(atvType.getText().toString());
        // Required numeric fields are parsed as int. validate has already ensured they are not
        // empty.
        tickInfo_add.setTestunit(Integer.parseInt(etTestUnit.getText().toString()));
        tickInfo_add.setFemalenumber(Integer.parseInt(etFemaleNumber.getText().toString()));
        tickInfo_add.setMalenumber(Integer.parseInt(etMaleNumber.getText().toString()));

        // This form never leaves an optional field null. Empty number fields are stored as 0 and
        // empty text fields as an empty string.
        if(!TextUtils.isEmpty(etForestNumber.getText())){
            tickInfo_add.setForestnumber(Integer.parseInt(etForestNumber.getText().toString()));
        }else {
            tickInfo_add.setForestnumber(0);
        }

        if(!TextUtils.isEmpty(atvForestMethod.getText())){
            tickInfo_add.setForestmethod(atvForestMethod.getText().toString());
        }else {
            tickInfo_add.setForestmethod("");
        }

        if(!TextUtils.isEmpty(etBorreliaNumber.getText())) {
            tickInfo_add.setBorrelianumber(Integer.parseInt(etBorreliaNumber.getText().toString()));

        }else {
            tickInfo_add.setBorrelianumber(0);
        }

        if(!TextUtils.isEmpty(atvBorreliaMethod.getText())){
            tickInfo_add.setBorreliamethod(atvBorreliaMethod.getText().toString());

        }else {
            tickInfo_add.setBorreliamethod("");
        }
        if(!TextUtils.isEmpty(etMemo.getText())){
            tickInfo_add.setMemo(etMemo.getText().toString());

        }else {
            tickInfo_add.setMemo("");
        }

        // The same insertOrReplace call serves both modes: it writes the new add-mode record and
        // writes back the edited one.
        getTickInfoDao().insertOrReplace(tickInfo_add);
    }
}
