/*
 * Shows a form for one captured mouse's measurements and its plague, hantavirus and Borrelia
 * antibody results, either adding a new record under a table or editing an existing one. The
 * intent action chooses the mode, and the TABLEID or MICEID extra is required; any other action
 * closes the screen. initView binds views and listeners. initData then loads lookup lists, plus
 * the stored record when editing, on a worker thread and posts back to the main thread to fill the
 * dropdowns and fields. The add button runs validate, and if it passes, saveResult writes the
 * record through insertOrReplace and the screen closes.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.obrivex.dao.Table_CheckMethod;
import com.obrivex.dao.Table_MiceInfo;
import com.obrivex.dao.Table_MiceType;
import com.obrivex.dao.Table_Param;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.IDUtil;

import java.util.List;

/**
 * Activity that is also the touch listener for all nine dropdown fields, so each opens its
 * suggestion list when touched.
 */
public class AddIdenTestResult extends BaseActivity implements View.OnTouchListener {

    private CommonTitle commonTitle;

    private AutoCompleteTextView atvMiceType;
    private AutoCompleteTextView atvSex;
    private AutoCompleteTextView atvAge;
    private AutoCompleteTextView atvPlagueAnti;
    private AutoCompleteTextView atvPlagueMethod;
    private AutoCompleteTextView atvHantaAnti;
    private AutoCompleteTextView atvHantaMethod;
    private AutoCompleteTextView atvBorreliaAnti;
    private AutoCompleteTextView atvBorreliaMethod;

    private Button btnCancel;
    private Button btnAdd;
    private EditText etMiceNo;

    private EditText etBodyLength;
    private EditText etEar;
    private EditText etFoot;
    private EditText etTail;
    private EditText etWeight;
    private EditText etMemo;

    /**
     * Intent actions accepted by initData; ACTION_ADD needs the TABLEID extra, ACTION_EDIT the
     * MICEID extra.
     */
    public static final String ACTION_ADD = "ACTION_ADD";
    public static final String ACTION_EDIT = "ACTION_EDIT";
    /**
     * Set once in initData from the intent and read later by the worker thread, the posted UI
     * runnable and saveResult.
     */
    private String action;
    /**
     * Table a new record is attached to; set only in add mode and also used by validate's
     * duplicate check.
     */
    private String tableId;
    /**
     * Id of the record to edit; set only in edit mode.
     */
    private String miceId;

    /**
     * Lookup lists written on the worker thread before the post that reads them to build the
     * dropdown adapters.
     */
    private List<Table_MiceType> miceType;
    private List<Table_Param> sex;
    private List<Table_Param> age;
    private List<Table_Param> Antibody;
    private List<Table_CheckMethod> PlaguecheckMethod;
    private List<Table_CheckMethod> HantavirusMethod;
    private List<Table_CheckMethod> BorreliaMethod;
    /**
     * Record loaded in edit mode; saveResult updates this same object so its ids carry over into
     * the saved row.
     */
    private Table_MiceInfo miceInfo;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * initView must run first: initData may change btnAdd's text, and its posted runnable fills
     * the views that initView looks up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_iden_test_result_activity);
        initView();
        initData();
    }

    /**
     * Reads the mode and its required extra and finishes early when either is missing, before any
     * background work starts.
     */
    private void initData() {
        action = getIntent().getAction();
        if (ACTION_ADD.equals(action)) {
            tableId = getIntent().getStringExtra("TABLEID");
            if (tableId == null) {
                finish();
                return;
            }
        } else if (ACTION_EDIT.equals(action)) {
            btnAdd.setText(R.string.edit);
            miceId = getIntent().getStringExtra("MICEID");
            if (miceId == null) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }

        // Database reads run off the main thread; results go into fields and are applied by the
        // runnable posted at the end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Skips all reads when the activity is already marked destoryed by the time the
                // thread runs.
                if (destoryed) return;

                // Age, antibody result and sex options come from the param DAO; mouse types and
                // the three test method lists come from their own DAOs.
                age = DaoUtil.getAge(getParamDao());
                Antibody = DaoUtil.getPathogenDetection(getParamDao());
                miceType = DaoUtil.getMiceTypeByKeyword(getMiceTypeDao(), "");
                sex = DaoUtil.getGenders(getParamDao());
                PlaguecheckMethod = DaoUtil.getPlagueMethodByKeyword(getCheckMethodDao(), "");
                HantavirusMethod = DaoUtil.getHantavirusMethod(getCheckMethodDao());
                BorreliaMethod = DaoUtil.getBorreliaMethodByKeyword(getCheckMethodDao(), "");
                // In edit mode a missing record closes the screen and nothing is posted, so the
                // runnable never sees a null miceInfo.
                if (ACTION_EDIT.equals(action)) {
                    miceInfo = DaoUtil.getMiceInforByMiceId(getMiceInfoDao(), miceId);
                    if (miceInfo == null) {
                        finish();
                        return;
                    }
                }
                // Back on the main thread, each dropdown gets an adapter of display strings built
                // from its list by getStringList, getCheckMethodList or getMiceTypeList.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the activity may have been destroyed while the
                        // reads were running.
                        if (destoryed) return;

                        ArrayAdapter<String> sexAdapter = new ArrayAdapter<>(AddIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getStringList(sex));
                        atvSex.setAdapter(sexAdapter);

                        ArrayAdapter<String> ageAdapter = new ArrayAdapter<>(AddIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getStringList(age));
                        atvAge.setAdapter(ageAdapter);

                        ArrayAdapter<String> checkMethodAdapter = new ArrayAdapter<>(AddIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getCheckMethodList(PlaguecheckMethod));
                        atvPlagueMethod.setAdapter(checkMethodAdapter);

                        ArrayAdapter<String> HantacheckMethodAdapter = new ArrayAdapter<>(AddIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getCheckMethodList(HantavirusMethod));
                        atvHantaMethod.setAdapter(HantacheckMethodAdapter);

                        ArrayAdapter<String> BorreliacheckMethodAdapter = new ArrayAdapter<>(AddIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getCheckMethodList(BorreliaMethod));
                        atvBorreliaMethod.setAdapter(BorreliacheckMethodAdapter);

                        // One adapter backs all three antibody result fields, since they offer the
                        // same option list.
                        ArrayAdapter<String> antibodyAdapter = new ArrayAdapter<>(AddIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getStringList(Antibody));
                        atvPlagueAnti.setAdapter(antibodyAdapter);
                        atvHantaAnti.setAdapter(antibodyAdapter);
                        atvBorreliaAnti.setAdapter(antibodyAdapter);

                        ArrayAdapter<String> miceTypeAdapter = new ArrayAdapter<>(AddIdenTestResult.this,
                                android.R.layout.simple_dropdown_item_1line, getMiceTypeList(miceType));
                        atvMiceType.setAdapter(miceTypeAdapter);

                        // Fills the form from the stored record; the test and memo fields are set
                        // only when non-null, so otherwise they stay empty.
                        if (ACTION_EDIT.equals(action)) {
                            etMiceNo.setText(miceInfo.getMicecode());
                            atvMiceType.setText(miceInfo.getMicetype());
                            atvSex.setText(miceInfo.getMicesex());
                            atvAge.setText(miceInfo.getMiceage());
                            etBodyLength.setText(miceInfo.getMicewidth());
                            etEar.setText(miceInfo.getMiceear());
                            etFoot.setText(miceInfo.getMicerightleg());
                            etTail.setText(miceInfo.getMiceweichang());
                            etWeight.setText(miceInfo.getMiceweight());
                            if(miceInfo.getShuyijun()!=null){
                                atvPlagueAnti.setText(miceInfo.getShuyijun());
                            }
                            if(miceInfo.getShuyijunmethod()!=null){
                                atvPlagueMethod.setText(miceInfo.getShuyijunmethod());
                            }
                            if(miceInfo.getHantan()!=null){
                                atvHantaAnti.setText(miceInfo.getHantan());
                            }
                            if(miceInfo.getHantanmethod()!=null){
                                atvHantaMethod.setText(miceInfo.getHantanmethod());
                            }
                            if(miceInfo.getBoshi()!=null){
                                atvBorreliaAnti.setText(miceInfo.getBoshi());
                            }
                            if(miceInfo.getBoshimethod()!=null){
                                atvBorreliaMethod.setText(miceInfo.getBoshimethod());
                            }
                            if(miceInfo.getMemo()!=null){
                                etMemo.setText(miceInfo.getMemo());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Looks up every view by id and wires the listeners; the title text goes through CommonTitle.
     */
    private void initView() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_identification_test_result));
        etMiceNo = (EditText) findViewById(R.id.miceNo_test_result);
        etBodyLength = (EditText) findViewById(R.id.et_bodelength_test_result);
        etEar = (EditText) findViewById(R.id.et_earHigh_test_result);
        etFoot = (EditText) findViewById(R.id.et_footLength_test_result);
        etTail = (EditText) findViewById(R.id.et_tailLength_test_result);
        etWeight = (EditText) findViewById(R.id.et_weight_test_result);
        etMemo = (EditText) findViewById(R.id.et_memo_mice);
        btnAdd = (Button) findViewById(R.id.btn_edit);
        btnCancel = (Button) findViewById(R.id.btn_cancel);


        atvMiceType = (AutoCompleteTextView) findViewById(R.id.miceType_test_result);
        atvSex = (AutoCompleteTextView) findViewById(R.id.sex_test_result);
        atvAge = (AutoCompleteTextView) findViewById(R.id.age_test_result);

        atvPlagueAnti = (AutoCompleteTextView) findViewById(R.id.PlagueBacteriaAntibody_test_result);
        atvPlagueMethod = (AutoCompleteTextView) findViewById(R.id.testMethod_PlagueBacteria);
        atvHantaAnti = (AutoCompleteTextView) findViewById(R.id.HantavirusAntibody_test_result);
        atvHantaMethod = (AutoCompleteTextView) findViewById(R.id.testMethod_Hantavirus);
        atvBorreliaAnti = (AutoCompleteTextView) findViewById(R.id.BorreliaBurgdorferiAntibody_test_result);
        atvBorreliaMethod = (AutoCompleteTextView) findViewById(R.id.testMethod_BorreliaBurgdorferi);

        // Touch opens the dropdown even before the user types anything.
        atvMiceType.setOnTouchListener(this);
        atvSex.setOnTouchListener(this);
        atvAge.setOnTouchListener(this);
        atvPlagueAnti.setOnTouchListener(this);
        atvPlagueMethod.setOnTouchListener(this);
        atvHantaAnti.setOnTouchListener(this);
        atvHantaMethod.setOnTouchListener(this);
        atvBorreliaAnti.setOnTouchListener(this);
        atvBorreliaMethod.setOnTouchListener(this);

        // Saving runs on the main thread and the screen then closes; when validation fails, the
        // screen stays open with the toast shown.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    saveResult();
                    finish();
                }
            }
        });
        // Cancel closes the screen without saving anything.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only defers to the superclass; no menu items are added here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs for every touch event, down, move and up alike, and shows the matching dropdown each
     * time. Returning false lets the view's own touch handling, such as focus and cursor
     * placement, still run.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.miceType_test_result:
                atvMiceType.showDropDown();
                break;
            case R.id.sex_test_result:
                atvSex.showDropDown();
                break;
            case R.id.age_test_result:
                atvAge.showDropDown();
                break;
            case R.id.PlagueBacteriaAntibody_test_result:
                atvPlagueAnti.showDropDown();
                break;
            case R.id.testMethod_PlagueBacteria:
                atvPlagueMethod.showDropDown();
                break;
            case R.id.HantavirusAntibody_test_result:
                atvHantaAnti.showDropDown();
                break;
            case R.id.testMethod_Hantavirus:
                atvHantaMethod.showDropDown();
                break;
            case R.id.BorreliaBurgdorferiAntibody_test_result:
                atvBorreliaAnti.showDropDown();
                break;
            case R.id.testMethod_BorreliaBurgdorferi:
                atvBorreliaMethod.showDropDown();
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The mouse code is first
     * compared with the codes of the other mice stored under the same table. Then code, type, sex,
     * age and the five measurements must be non-empty; the antibody, method and memo fields are
     * optional.
     */
    private boolean validate() {
        // 同一张表内鼠编号不能重复
        if (ACTION_EDIT.equals(action) && miceInfo == null) return false;
        List<Table_MiceInfo> childMicInfoBytableInfoList = DaoUtil.getMiceInforByTableId(getMiceInfoDao(), ACTION_EDIT.equals(action) ? miceInfo.getTableid() : tableId);
        if(childMicInfoBytableInfoList.size() != 0){
           for(Table_MiceInfo micInfo : childMicInfoBytableInfoList){
               // The input is trimmed before comparing, so typing 'A1 ' matches a stored 'A1' and
               // is rejected.
               if(!micInfo.getMiceid().equals(miceId) && micInfo.getMicecode().trim().equals(etMiceNo.getText().toString().trim())){
                   toast(getString(R.string.toast_mice_no_existed));
                   return  false;
               }
           }
        }

        // TextUtils.isEmpty treats only zero length as empty, so input made only of spaces passes
        // these checks.
        if (TextUtils.isEmpty(etMiceNo.getText())) {
            toast(getString(R.string.toast_mice_no_required));
            return false;
        }
        if (TextUtils.isEmpty(atvMiceType.getText())) {
            toast(getString(R.string.toast_mice_type_required));
            return false;
        }
        if (TextUtils.isEmpty(atvSex.getText())) {
            toast(getString(R.string.toast_sex_required));
            return false;
        }
        if (TextUtils.isEmpty(atvAge.getText())) {
            toast(getString(R.string.toast_age_required));
            return false;
        }
        if (TextUtils.isEmpty(etBodyLength.getText())) {
            toast(getString(R.string.toast_body_length_required));
            return false;
        }
        if (TextUtils.isEmpty(etEar.getText())) {
            toast(getString(R.string.toast_ear_high_required));
            return false;
        }
        if (TextUtils.isEmpty(etFoot.getText())) {
            toast(getString(R.string.toast_foot_length_required));
            return false;
        }
        if (TextUtils.isEmpty(etTail.getText())) {
            toast(getString(R.string.toast_tail_length_required));
            return false;
        }
        if (TextUtils.isEmpty(etWeight.getText())) {
            toast(getString(R.string.toast_weight_required));
            return false;
        }
        return true;
    }

    /**
     * Builds the record from the form. In edit mode the loaded miceInfo is reused, so its miceid
     * and tableid stay unchanged; in add mode a new object gets tableId and a fresh id from
     * IDUtil. Texts are stored exactly as typed, without the trim that validate applies.
     */
    private void saveResult() {
        Table_MiceInfo miceResult = new Table_MiceInfo();
        if (ACTION_EDIT.equals(action)) miceResult = miceInfo;
        else if (ACTION_ADD.equals(action)) {
            miceResult.setTableid(tableId);
            miceResult.setMiceid(IDUtil.generateId());
        }
        miceResult.setMicecode(etMiceNo.getText().toString());
        miceResult.setMicetype(atvMiceType.getText().toString());
        miceResult.setMicesex(atvSex.getText().toString());
        miceResult.setMiceage(atvAge.getText().toString());
        miceResult.setMicewidth(etBodyLength.getText().toString());
        miceResult.setMiceear(etEar.getText().toString());
        miceResult.setMicerightleg(etFoot.getText().toString());
        miceResult.setMiceweichang(etTail.getText().toString());
        miceResult.setMiceweight(etWeight.getText().toString());

        // Empty optional fields are written as an empty string rather than null, so a later edit
        // passes the null checks and shows empty text.
        if(!TextUtils.isEmpty(atvPlagueAnti.getText())){
            miceResult.setShuyijun(atvPlagueAnti.getText().toString());
        }else{
            miceResult.setShuyijun("");
        }
        if(!TextUtils.isEmpty(atvPlagueMethod.getText())){
            miceResult.setShuyijunmethod(atvPlagueMethod.getText().toString());
        }else{
            miceResult.setShuyijunmethod("");
        }
        if(!TextUtils.isEmpty(atvHantaAnti.getText())){
            miceResult.setHantan(atvHantaAnti.getText().toString());
        }else{
            miceResult.setHantan("");
        }
        if(!TextUtils.isEmpty(atvHantaMethod.getText())){
            miceResult.setHantanmethod(atvHantaMethod.getText().toString());
        }else{
            miceResult.setHantanmethod("");
        }
        if(!TextUtils.isEmpty(atvBorreliaAnti.getText())){
            miceResult.setBoshi(atvBorreliaAnti.getText().toString());
        }else{
            miceResult.setBoshi("");
        }
        if(!TextUtils.isEmpty(atvBorreliaMethod.getText())){
            miceResult.setBoshimethod(atvBorreliaMethod.getText().toString());
        }else{
            miceResult.setBoshimethod("");
        }
        if(!TextUtils.isEmpty(etMemo.getText())){
            miceResult.setMemo(etMemo.getText().toString());
        }else{
            miceResult.setMemo("");
        }
        // insertOrReplace replaces any row with the same key; because edit mode reuses the loaded
        // object, an edit overwrites the stored record instead of adding a new one.
        getMiceInfoDao().insertOrReplace(miceResult);
    }
}
