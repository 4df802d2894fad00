/*
 * Lets the user add a new Table_MicePet record, or edit an existing one, holding a category, a
 * type name, male and female counts and up to two pathogen tests, each with a name, a method and a
 * result. onCreate binds the views, then initData reads the intent action and ids and, for edits,
 * loads the stored record. loadFromDB then reads the category, type and result lists on a worker
 * thread and hands them to refreshUI on the UI thread. refreshUI builds the adapters and, in edit
 * mode, fills the form. Confirm validates the form, copies it into the record, packs the tests
 * into one details string and saves it.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.Table_MicePet;
import com.obrivex.dao.Table_MicePetType;
import com.obrivex.dao.Table_Param;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.IDUtil;

import java.util.ArrayList;
import java.util.List;

public class MiceAddPathogenActivity extends BaseActivity {

    /**
     * Intent actions that choose the mode: ADD expects TABLEID and MICEID extras, EDIT expects
     * PETID.
     */
    public static final String ACTION_ADD = "ACTION_ADD";
    public static final String ACTION_EDIT = "ACTION_EDIT";

    private String action;
    /**
     * Set only in edit mode, and only once the PETID lookup found a row, so the later edit-only
     * code can read it without a null check.
     */
    private Table_MicePet micePet;

    private CommonTitle commonTitle;
    private Spinner spCategory;
    private TextView tvPathType;
    private AutoCompleteTextView atvPathType;
    private AutoCompleteTextView atvPathResult1;
    private AutoCompleteTextView atvPathResult2;
    private EditText etMaleCount;
    private EditText etFemaleCount;
    private EditText etPathName1;
    private EditText etPathMethod1;
    private EditText etPathName2;
    private EditText etPathMethod2;
    private Button btnConfirm;
    private Button btnCancel;

    /**
     * These three lists are filled on the worker thread in loadFromDB and read only after
     * refreshUI moves to the UI thread.
     */
    private List<Table_MicePetType> category;
    private List<Table_MicePetType> petTypes;
    private List<Table_Param> results;

    /**
     * tableId and miceId are read only for ADD and are copied onto the new record; petId is read
     * only for EDIT.
     */
    private String tableId;
    private String miceId;
    private String petId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mice_add_pathogen_activity);
        initView();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button just closes the screen, with no save.
        if (item.getItemId() == android.R.id.home) { // 左上角返回键
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_add_pathogen));
        spCategory = findViewById(R.id.sp_category);
        tvPathType = findViewById(R.id.tv_path_type);
        atvPathType = findViewById(R.id.atv_path_type);
        atvPathResult1 = findViewById(R.id.atv_path_result1);
        atvPathResult2 = findViewById(R.id.atv_path_result2);
        etMaleCount = findViewById(R.id.et_male_number);
        etFemaleCount = findViewById(R.id.et_female_number);
        etPathName1 = findViewById(R.id.et_path_name1);
        etPathMethod1 = findViewById(R.id.et_path_method1);
        etPathName2 = findViewById(R.id.et_path_name2);
        etPathMethod2 = findViewById(R.id.et_path_method2);
        btnConfirm = findViewById(R.id.btn_add);
        btnCancel = findViewById(R.id.btn_cancel);
    }

    private void initData() {
        action = getIntent().getAction();
        if (ACTION_ADD.equals(action)) {
            tableId = getIntent().getStringExtra("TABLEID");
            miceId = getIntent().getStringExtra("MICEID");
        } else if (ACTION_EDIT.equals(action)) {
            petId = getIntent().getStringExtra("PETID");
            // A missing PETID and an unmatched id are treated alike: both close the screen before
            // the listeners are set or loadFromDB runs, so edit mode never goes on without
            // micePet.
            List<Table_MicePet> pets = petId == null ? null
                    : getMicePetDao().queryRaw("WHERE petid = ?", petId);
            if (pets == null || pets.isEmpty()) {
                finish();
                return;
            }
            micePet = pets.get(0);
            btnConfirm.setText(R.string.edit);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirmButton();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last, so the worker thread sees the action and micePet that were set above.
        loadFromDB();
    }

    /**
     * Runs the database reads off the UI thread, then hands the filled lists to refreshUI.
     */
    private void loadFromDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 加载品类对象
                category = DaoUtil.getMicePetCategory(getMicePetTypeDao());
                String spinnerSeletedText;
                if (ACTION_EDIT.equals(action)) {
                    // The first type list matches the category being shown: in edit mode that is
                    // the stored category, otherwise the first category. Add mode therefore needs
                    // at least one category row, or get(0) throws.
                    spinnerSeletedText = micePet.getPettype();
                } else {
                    spinnerSeletedText = category.get(0).getDname();
                }
                if (getString(R.string.pet_tick).equals(spinnerSeletedText)) {
                    petTypes = DaoUtil.getTickTypeByKeyword(getMicePetTypeDao(), "");
                } else if (getString(R.string.pet_flea).equals(spinnerSeletedText)) {
                    petTypes = DaoUtil.getFleaTypeByKeyword(getMicePetTypeDao(), "");
                } else if (getString(R.string.pet_mite).equals(spinnerSeletedText)) {
                    petTypes = DaoUtil.getMiteTypeByKeyword(getMicePetTypeDao(), "");
                } else {
                    // A category other than tick, flea or mite gets an empty list, so the type
                    // field starts with no suggestions.
                    petTypes = new ArrayList<>();
                }
                // 加载结果分类数据
                results = DaoUtil.getPathogenDetection(getParamDao());
                refreshUI();
            }
        }).start();
    }

    private void refreshUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // destoryed is inherited; when it is true nothing is bound, since the worker can
                // finish after the screen has gone.
                if (destoryed) {
                    return;
                }
                // 更新品类
                SimpleAdapter adapter = new SimpleAdapter(MiceAddPathogenActivity.this, getPetTypeList(category),
                        android.R.layout.simple_spinner_dropdown_item,
                        new String [] {"text"}, new int [] {android.R.id.text1});
                spCategory.setAdapter(adapter);
                // When a category is picked, the type label changes and the type suggestions are
                // reloaded for that category. A name outside the three known ones leaves the label
                // and petTypes as they were, and the adapter is rebuilt from the old list.
                spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Table_MicePetType category_node = category.get(position);
                        if (getString(R.string.pet_tick).equals(category_node.getDname())) {
                            tvPathType.setText(R.string.tick_type);
                            petTypes = DaoUtil.getTickTypeByKeyword(getMicePetTypeDao(), "");
                        } else if (getString(R.string.pet_flea).equals(category_node.getDname())) {
                            tvPathType.setText(R.string.flea_type);
                            petTypes = DaoUtil.getFleaTypeByKeyword(getMicePetTypeDao(), "");
                        } else if (getString(R.string.pet_mite).equals(category_node.getDname())) {
                            tvPathType.setText(R.string.mite_type);
                            petTypes = DaoUtil.getMiteTypeByKeyword(getMicePetTypeDao(), "");
                        }
                        // Each selection makes a new adapter, so any suggestions typed over
                        // earlier are dropped.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(MiceAddPathogenActivity.this,
                                android.R.layout.simple_spinner_dropdown_item,
                                android.R.id.text1,
                                getPetTypeStringList(petTypes));
                        atvPathType.setAdapter(adapter);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
                ArrayAdapter<String> adapter1 = new ArrayAdapter<>(MiceAddPathogenActivity.this,
                        android.R.layout.simple_spinner_dropdown_item,
                        getPetTypeStringList(petTypes));
                // Seeds the type suggestions with the list from loadFromDB until the spinner
                // reports a selection.
                atvPathType.setAdapter(adapter1);
                ArrayAdapter<String> adapter2 = new ArrayAdapter<>(MiceAddPathogenActivity.this,
                        android.R.layout.simple_spinner_dropdown_item,
                        getParamStringList(results));
                // Both result fields offer the same pathogen-detection values, but each gets its
                // own adapter, so filtering one does not change the other.
                atvPathResult1.setAdapter(adapter2);
                ArrayAdapter<String> adapter3 = new ArrayAdapter<>(MiceAddPathogenActivity.this,
                        android.R.layout.simple_spinner_dropdown_item,
                        getParamStringList(results));
                atvPathResult2.setAdapter(adapter3);

                // 修改为下拉模式
                atvPathType.setThreshold(1);
                // With a threshold of 1 and the touch listeners below, the fields act like
                // drop-down pickers. Touching one shows its full list, and typing one character
                // filters it.
                atvPathResult1.setThreshold(1);
                atvPathResult2.setThreshold(1);
                atvPathType.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        atvPathType.showDropDown();
                        // Returning false lets the normal touch handling (focus, cursor) go on
                        // after the list opens.
                        return false;
                    }
                });
                atvPathResult1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        atvPathResult1.showDropDown();
                        return false;
                    }
                });
                atvPathResult2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        atvPathResult2.showDropDown();
                        return false;
                    }
                });
                // Edit values are filled in after the adapters are set, so the stored text is not
                // replaced when an adapter is attached.
                if (ACTION_EDIT.equals(action)) {
                    setViewWhileEdit();
                }
            }
        });
    }

    private void setViewWhileEdit() {
        String petType = micePet.getPettype();
        String petName = micePet.getPetname();
        int male = micePet.getPetxiongcount();
        int female = micePet.getPetcicount();
        String details = micePet.getDetails();
        // Asks setPetCategorySpinner to select the entry whose name matches the stored category.
        setPetCategorySpinner(spCategory, category, petType);
        if (getString(R.string.pet_tick).equals(micePet.getPettype())) {
            tvPathType.setText(R.string.tick_type);
        } else if (getString(R.string.pet_flea).equals(micePet.getPettype())) {
            tvPathType.setText(R.string.flea_type);
        } else if (getString(R.string.pet_mite).equals(micePet.getPettype())) {
            tvPathType.setText(R.string.mite_type);
        }
        atvPathType.setText(petName);
        etMaleCount.setText("" + male);
        etFemaleCount.setText("" + female);
        // details is packed by getDetails as name@method@result#name@method@result. For example
        // "Bart@PCR@positive#@@" splits on "#" into "Bart@PCR@positive" and "@@". The first part
        // gives three fields. For "@@", split drops the trailing empty strings and returns an
        // empty array, so reading index 0 throws and the inner catch leaves the second test blank.
        String[] parts = details.split("#");
        if (parts != null) {
            try {
                String [] pathogen1_parts = parts[0].split("@");
                if (pathogen1_parts != null) {
                    try {
                        etPathName1.setText(pathogen1_parts[0]);
                        etPathMethod1.setText(pathogen1_parts[1]);
                        atvPathResult1.setText(pathogen1_parts[2]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // A details string with no "#" has a single part, so parts[1] throws. The outer
                // catch then skips the second test, and the first test stays filled.
                String [] pathogen2_parts = parts[1].split("@");
                if (pathogen2_parts != null) {
                    try {
                        etPathName2.setText(pathogen2_parts[0]);
                        etPathMethod2.setText(pathogen2_parts[1]);
                        atvPathResult2.setText(pathogen2_parts[2]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 确定按钮点击时将控件数据写入到对象中
     */
    private void clickConfirmButton() {
        if (!validateForm()) {
            return;
        }
        Table_MicePet pet;
        if (ACTION_EDIT.equals(action)) {
            // Edit mode changes the loaded object in place, so it keeps its table, mice and pet
            // ids. Add mode builds a new object with the intent's ids and a freshly generated pet
            // id.
            pet = micePet;
        } else {
            pet = new Table_MicePet();
            pet.setTableid(tableId);
            pet.setMiceid(miceId);
            String petId = IDUtil.generateId();
            pet.setPetid(petId);
        }
        pet.setPettype(getSpinnerText(spCategory));
        pet.setPetname(atvPathType.getText().toString());
        try {
            // Empty counts were already rejected, but input such as "12a" or a value beyond int
            // range still throws NumberFormatException. The method then shows the toast for that
            // count and returns with no save, and the screen stays open.
            pet.setPetcicount(Integer.parseInt(etFemaleCount.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            toast(getString(R.string.toast_female_number_required));
            return;
        }
        try {
            pet.setPetxiongcount(Integer.parseInt(etMaleCount.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            toast(getString(R.string.toast_male_number_required));
            return;
        }
        // Empty test fields are still written. With nothing entered, the stored details become
        // "@@#@@".
        pet.setDetails(getDetails());
        savePet(pet);
        // The same success toast string is shown in add and edit modes.
        toast(getString(R.string.toast_add_success));
        finish();
    }

    /**
     * Checks only that the type and both counts are non-empty, in that order, and stops at the
     * first gap with its own toast. The pathogen fields are optional.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(atvPathType.getText())) {
            toast(getString(R.string.toast_type_required));
            return false;
        }
        if (TextUtils.isEmpty(etFemaleCount.getText())) {
            toast(getString(R.string.toast_female_number_required));
            return false;
        }
        if (TextUtils.isEmpty(etMaleCount.getText())) {
            toast(getString(R.string.toast_male_number_required));
            return false;
        }
        return true;
    }

    /**
     * The field order here must match the split order in setViewWhileEdit. Text that contains "@"
     * or "#" would move the fields when the record is read back.
     */
    private String getDetails() {
        StringBuilder sb = new StringBuilder();
        sb.append(etPathName1.getText().toString());
        sb.append("@");
        sb.append(etPathMethod1.getText().toString());
        sb.append("@");
        sb.append(atvPathResult1.getText().toString());
        sb.append("#");
        sb.append(etPathName2.getText().toString());
        sb.append("@");
        sb.append(etPathMethod2.getText().toString());
        sb.append("@");
        sb.append(atvPathResult2.getText().toString());
        return sb.toString();
    }

    private void savePet(Table_MicePet pet) {
        // Add and edit both go through this one insert-or-replace call.
        getMicePetDao().insertOrReplace(pet);
    }

}
