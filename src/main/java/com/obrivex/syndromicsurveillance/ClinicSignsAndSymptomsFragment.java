/*
 * Builds the clinical signs-and-symptoms page of the surveillance form and moves its answers to
 * and from a Table_SyndromicSurveillance record. initView inflates the fixed widgets and wires
 * their listeners. initData reads symptom and bleeding parameters (and, when editing, stored
 * photos) on a worker thread, then posts back to build one SymptonItem row per parameter plus the
 * fixed bleeding and "other" rows. validate or fillInformation turns the widget state into a
 * ClinicInformation, packing the answers into "#code:value" strings; setupTableInfo copies it onto
 * the record, and setWidgetsByTable does the reverse when an existing record is opened. The rows
 * and the photo list are shared by the listeners, the posted build step and the public methods, so
 * the collecting methods need the posted build to have run first.
 */
package com.obrivex.syndromicsurveillance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.model.ClinicInformation;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicSignsAndSymptomsFragment extends BaseFragment {

    /**
     * Symptom parameters read on the worker thread in initData and only read again in the posted
     * build step.
     */
    List<Table_Param> symptons;
    /**
     * Holds both ordinary symptom rows and the bleeding-type rows; isBleeding() tells them apart,
     * and validate, fillInformation and setWidgetsByTable use it to split them into two encoded
     * strings. The three fixed rows below are not in this list.
     */
    List<SymptonItem> symptonItems = new ArrayList<>();
    List<Table_Param> bleedSymptons;
    LinearLayout rootLayout;
    /**
     * Master "unexplained bleeding" row: answering yes shows every bleeding row in symptonItems,
     * and any other answer hides them again.
     */
    SymptonItem bleedOption;
    /**
     * Fixed row whose yes answer reveals hemorrhagicLayout; its answer is saved on its own rather
     * than in the encoded bleeding string.
     */
    SymptonItem otherHemoItem;
    /**
     * Fixed row whose yes answer reveals nonHemorrhagiLayout; stored separately, like
     * otherHemoItem.
     */
    SymptonItem otherNoHemoItem;
    LinearLayout checkAllLayout;
    /**
     * Check-all group that copies one answer onto every row at once; it is hidden for submitted
     * records.
     */
    RadioGroup rgCheckAll;

    EditText etDateOfInitial;
    EditText etDateOfMIR;
    /**
     * Only year, month and day are set from the picker, so the time of day stays whatever it was
     * when initData created the Calendar.
     */
    Calendar dateOfInitial;
    Calendar dateOfMIR;
    DatePickerDialog datePickerDialog;
    DatePickerDialog datePickerMIRDialog;
    EditText etHemorrhagicSymptoms;
    EditText etNonhemorrhagicSymptoms;
    EditText etTemp;
    EditText etMaximunTemp;
    LinearLayout tempLayout;

    /**
     * Rows whose parameter name starts with "Other", keyed by that exact name; only four literal
     * names are ever looked up, so rows under any other "Other…" name are built but their specify
     * text is not read.
     */
    Map<String, SymptonItem> othersItems = new HashMap<>();

    LinearLayout hemorrhagicLayout;
    LinearLayout nonHemorrhagiLayout;

    /**
     * Null until validate or fillInformation runs; setupTableInfo fills it on demand when it is
     * still null.
     */
    ClinicInformation clinicInformation;

    TextView tvPhotoCount;
    TextView tvUpload;

    private View uploadView;

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs the
     * fragment; initData depends on this to build views after the worker thread finishes.
     */
    Handler handler = new Handler();

    /**
     * Replaced wholesale by the stored photos when editing and by the image viewer's result;
     * getPhotos hands out this same list.
     */
    ArrayList<Table_photo> photos = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData's date setup and posted build step
        // use the views that initView finds and inflates.
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.clinic_information_fragment, container, false);
        initView();
        initData();
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            photos = data.getParcelableArrayListExtra("PATHES");
            if (photos != null) {
                int size = photos.size();
                // Label example: 3 photos gives "3" plus the plural string, while 1 or 0 photos
                // both use the singular string with the number in front; a missing list shows the
                // zero-photo string.
                if (size > 1) {
                    tvPhotoCount.setText(size + getString(R.string.photos));
                } else {
                    tvPhotoCount.setText(size + getString(R.string.photo));
                }
            } else {
                tvPhotoCount.setText(R.string.zero_photo);
            }
        }

    }

    /**
     * The temperature, two hemorrhagic and upload views are inflated here without a parent and
     * only added to rootLayout in initData's posted build step, which fixes their position among
     * the rows.
     */
    private void initView() {

        checkAllLayout = (LinearLayout) fid(R.id.check_all_symptoms_layout);
        rgCheckAll = (RadioGroup) fid(R.id.rg_all_symptom_group);

        etDateOfInitial = (EditText) fid(R.id.et_date_of_initial);
        etDateOfMIR = (EditText) fid(R.id.et_date_of_mir);

        rootLayout = (LinearLayout) fid(R.id.clinic_base_layout);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View tempView = inflater.inflate(R.layout.temprature_layout, null);
        etTemp = (EditText) tempView.findViewById(R.id.et_temp);
        etMaximunTemp = (EditText) tempView.findViewById(R.id.et_maximum_temp);
        tempLayout = (LinearLayout) tempView.findViewById(R.id.temprature_layout);

        View hemoView = inflater.inflate(R.layout.hemorrhagic_layout, null);
        etHemorrhagicSymptoms = (EditText) hemoView.findViewById(R.id.et_hemorrhagic_symptoms);
        hemorrhagicLayout = (LinearLayout) hemoView.findViewById(R.id.hemorrhagic_layout);

        // The same layout is inflated a second time so that the non-hemorrhagic "specify" box is a
        // separate EditText from the hemorrhagic one, even though both share the same id.
        View nonHemoView = inflater.inflate(R.layout.hemorrhagic_layout, null);
        etNonhemorrhagicSymptoms = (EditText) nonHemoView.findViewById(R.id.et_hemorrhagic_symptoms);
        nonHemorrhagiLayout = (LinearLayout) nonHemoView.findViewById(R.id.hemorrhagic_layout);

        uploadView = inflater.inflate(R.layout.image_of_classical_layout, null);
        tvPhotoCount = (TextView) uploadView.findViewById(R.id.tv_photo_count);
        tvUpload = (TextView) uploadView.findViewById(R.id.tv_upload);

        rgCheckAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Index 0, 1 and 2 select yes, no and unknown, so every row's radio group must
                // have its three buttons in that order; an unmatched id falls back to unknown.
                int index = 2;
                String value = getString(R.string.unk);
                switch (checkedId) {
                    case R.id.yes:
                        value = getString(R.string.yes);
                        index = 0;
                        break;
                    case R.id.no:
                        value = getString(R.string.no);
                        index = 1;
                        break;
                    case R.id.unknown:
                        value = getString(R.string.unk);
                        index = 2;
                        break;
                }
                // Hidden bleeding rows get the answer too, because they are in symptonItems.
                for (SymptonItem item : symptonItems) {
                    item.setValue(value);
                    RadioButton button = (RadioButton) item.getRadioGroup().getChildAt(index);
                    button.setChecked(true);
                }
                // The three fixed rows are not in symptonItems, so they are set one by one; they
                // exist only after initData's build step has run.
                bleedOption.setValue(value);
                ((RadioButton) bleedOption.getRadioGroup().getChildAt(index)).setChecked(true);

                otherHemoItem.setValue(value);
                ((RadioButton) otherHemoItem.getRadioGroup().getChildAt(index)).setChecked(true);

                otherNoHemoItem.setValue(value);
                ((RadioButton) otherNoHemoItem.getRadioGroup().getChildAt(index)).setChecked(true);
            }
        });

        // Not in edit mode, or editing an unsubmitted record, opens the viewer in EDIT mode for a
        // result (request code 0, handled by onActivityResult); a submitted record opens it in
        // VIEW mode with no result expected.
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
                intent.putExtra("PATHES", photos);
                intent.putExtra("TYPE", "Table");

                if (!isActivityEdit()) {
                    intent.setAction("EDIT");
                    startActivityForResult(intent, 0);
                } else {
                    if (isTableSubmitted()) {
                        intent.setAction("VIEW");
                        startActivity(intent);
                    } else {
                        intent.setAction("EDIT");
                        startActivityForResult(intent, 0);
                    }
                }

            }
        });

        // Turns typed digits into a "NN.N" temperature. Dots are stripped, one leading zero is
        // dropped, at most three digits are kept, and a dot goes after the second digit. For
        // example, "37" becomes "37.", then typing 5 gives "37.5" unchanged, and typing 6 as well
        // is cut back to "37.5".
        etTemp.addTextChangedListener(new TextWatcher() {
            String before;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                String onChanged = str;
                // A change that only removed the last character is left alone, so backspace can
                // get past the inserted dot; without this, deleting "37." to "37" would at once be
                // turned back into "37.".
                if(before.length() > 0 && str.equals(before.substring(0,before.length() - 1))){
                    return;
                }
                if(str.contains(".")){
                    str = str.replace(".", "");
                }
                if(str.length() > 0) {
                    if (str.charAt(0) == '0') {
                        str = str.substring(1, str.length());
                    }
                    if(str.length() > 3){
                        str = str.substring(0,3);
                    }
                    if(str.length() == 3){
                        str =  str.substring(0, 2) + "." + str.substring(2, 3);
                    }else if(str.length() == 2){
                        str = str + ".";
                    }
                }
                // setText fires this watcher again, but the new text already has the target form
                // and maps to itself, so the second pass changes nothing and the recursion stops.
                // The cursor is then moved to the end.
                if(!str.equals(onChanged)){
                    etTemp.setText(str);
                    etTemp.setSelection(str.length());
                }
            }
        });

        // Same formatting rules as the temperature field above, applied to the maximum
        // temperature.
        etMaximunTemp.addTextChangedListener(new TextWatcher() {
            String before;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                String onChanged = new String(str);
                if(before.length() > 0 && str.equals(before.substring(0,before.length() - 1))){
                    return;
                }
                if(str.contains(".")){
                    str = str.replace(".", "");
                }
                if(str.length() > 0) {
                    if (str.charAt(0) == '0') {
                        str = str.substring(1, str.length());
                    }
                    if(str.length() > 3){
                        str = str.substring(0,3);
                    }
                    if(str.length() == 3){
                        str =  str.substring(0, 2) + "." + str.substring(2, 3);
                    }else if(str.length() == 2){
                        str = str + ".";
                    }
                }
                if(!str.equals(onChanged)){
                    etMaximunTemp.setText(str);
                    etMaximunTemp.setSelection(str.length());
                }
            }
        });

        // When focus leaves, a value ending in a dot is completed with a zero, for example "38."
        // becomes "38.0"; the watcher then sees a three-digit value already in final form and
        // leaves it.
        etTemp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String str = etTemp.getText().toString().trim();
                    if (str.endsWith(".")) {
                        etTemp.setText(str + "0");
                    }
                }
            }
        });

        etMaximunTemp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String str = etMaximunTemp.getText().toString().trim();
                    if (str.endsWith(".")) {
                        etMaximunTemp.setText(str + "0");
                    }
                }
            }
        });
    }

    /**
     * The database reads run off the main thread, and all view work is posted to handler. The date
     * dialogs and hide calls below run right away; when this is called on the handler's thread, as
     * from onCreateView, the posted block cannot start until this method has returned.
     */
    private void initData() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // With no parameter DAO the thread ends before posting, so no rows are built and
                // the fixed row fields stay null.
                if (paramDao == null) {
                    return;
                }

                symptons = DaoUtil.getSymptons(getParamDao());
                bleedSymptons = DaoUtil.getBleedingOptions(getParamDao());

                // Only an edit of an existing record loads stored photos, using the record's main
                // id and the same "Table" type string that is sent to the image viewer.
                if (isActivityEdit()) {
                    AddFormActivity activity = (AddFormActivity) getActivity();
                    // A page left in the meantime has no activity, and loads nothing more.
                    if (activity == null) {
                        return;
                    }
                    Table_SyndromicSurveillance surveillance = activity.table_syndromicSurveillance;
                    photos = (ArrayList<Table_photo>) DaoUtil.getPhotos(surveillance.getMainid(), "Table", getPhotoDao());
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A page left while loading is no longer attached, and builds nothing.
                        if (!isAdded()) {
                            return;
                        }
                        // Rows are added in parameter order, and each extra view is added right
                        // after its row, which sets the on-screen order.
                        for (Table_Param param : symptons) {
                            final SymptonItem item = new SymptonItem(root, param.getValue(), param.getName(), false, null);
                            symptonItems.add(item);
                            item.addToLayout(rootLayout);

                            // Any row whose name contains the fever string gets the temperature
                            // block placed directly below it, hidden until that row is answered
                            // yes.
                            if (param.getName().contains(getString(R.string.fever))) {
                                rootLayout.addView(tempLayout);
                                hide(tempLayout);
                                item.setOnYesCheckListener(new SymptonItem.OnYesCheckedListener() {
                                    @Override
                                    public void onChecked(boolean isYes) {
                                        if (isYes) {
                                            show(tempLayout);
                                        } else {
                                            hide(tempLayout);
                                        }
                                    }
                                });
                            }

                            // "Other…" rows get a specify field and are recorded by name so that
                            // validate, fillInformation and setWidgetsByTable can reach their
                            // specify text.
                            if (param.getName().startsWith("Other")){
                                othersItems.put(param.getName(), item);
                                item.attachSpecify(rootLayout);
                            }
                        }
                        // The master bleeding row has a null code and is kept outside
                        // symptonItems, so its answer is stored on its own and not in either
                        // encoded string.
                        bleedOption = new SymptonItem(root, null, getString(R.string.unexplained_bleeding_from_any_site), false, null);
                        bleedOption.addToLayout(rootLayout);
                        bleedOption.setOnYesCheckListener(new SymptonItem.OnYesCheckedListener() {
                            @Override
                            public void onChecked(boolean isYes) {
                                for (SymptonItem item : symptonItems) {
                                    if (item.isBleeding()) {
                                        if (isYes) {
                                            item.show();
                                        } else {
                                            item.hide();
                                        }
                                    }
                                }
                            }
                        });

                        // Bleeding rows are flagged as bleeding, start hidden and join
                        // symptonItems, so the master bleeding row's listener and the check-all
                        // group both reach them.
                        for (Table_Param param : bleedSymptons) {
                            final SymptonItem item = new SymptonItem(root, param.getValue(), param.getName(), true, null);
                            item.hide();
                            symptonItems.add(item);
                            item.addToLayout(rootLayout);
                        }
                        // Flagged as bleeding but not added to symptonItems, so neither the master
                        // bleeding row nor the encoding loops touch it.
                        otherHemoItem = new SymptonItem(root, null, getString(R.string.other_hemorrhagic_symptoms), true, null);
                        otherHemoItem.setOnYesCheckListener(new SymptonItem.OnYesCheckedListener() {
                            @Override
                            public void onChecked(boolean isYes) {
                                if (isYes) {
                                    show(hemorrhagicLayout);
                                } else {
                                    hide(hemorrhagicLayout);
                                }
                            }
                        });

                        otherHemoItem.addToLayout(rootLayout);
                        rootLayout.addView(hemorrhagicLayout);
                        otherNoHemoItem = new SymptonItem(root, null, getString(R.string.other_non_hemorrhagic_clinical_symptoms), true, null);
                        otherNoHemoItem.setOnYesCheckListener(new SymptonItem.OnYesCheckedListener() {
                            @Override
                            public void onChecked(boolean isYes) {
                                if (isYes) {
                                    show(nonHemorrhagiLayout);
                                } else {
                                    hide(nonHemorrhagiLayout);
                                }
                            }
                        });
                        otherNoHemoItem.addToLayout(rootLayout);
                        rootLayout.addView(nonHemorrhagiLayout);

                        // Label rules: null or empty shows the zero string, one photo shows the
                        // single-photo string, and n photos shows n followed by the plural string.
                        if (photos == null || photos.size() == 0) {
                            tvPhotoCount.setText(R.string.zero_photo);
                        } else {
                            if (photos.size() == 1) {
                                tvPhotoCount.setText(R.string.one_photo);
                            } else {
                                tvPhotoCount.setText(photos.size() + getString(R.string.photos));
                            }
                        }

                        rootLayout.addView(uploadView);

                        // Saved answers are applied only after every row exists, because
                        // setWidgetsByTable looks up rows by code and name.
                        if (isActivityEdit()) {
                            setWidgetsByTable(getSavedForm());
                        }

                        // A submitted record becomes read-only: the check-all group is hidden and
                        // the whole view tree is disabled. The upload click handler is then
                        // registered again so the photos can still be opened, in VIEW mode.
                        if (isActivityEdit() && isTableSubmitted()) {
                            hide(checkAllLayout);
                            disable((ViewGroup) root);

                            enablePhotos();
                        }
                    }
                });


            }
        }).start();


        // The picker's month is zero-based and is passed unchanged both to the Calendar, which
        // also counts months from zero, and to the date formatter.
        datePickerDialog = TimeUtil.getTimePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                dateOfInitial.set(Calendar.YEAR, year);
                dateOfInitial.set(Calendar.MONTH, month);
                dateOfInitial.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                etDateOfInitial.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });

        datePickerMIRDialog = TimeUtil.getTimePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                dateOfMIR.set(Calendar.YEAR, year);
                dateOfMIR.set(Calendar.MONTH, month);
                dateOfMIR.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                etDateOfMIR.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });


        dateOfInitial = Calendar.getInstance();
        dateOfMIR = Calendar.getInstance();
        // The date fields cannot take focus, so a tap opens the picker instead of the keyboard and
        // typing is not possible.
        etDateOfInitial.setFocusableInTouchMode(false);
        etDateOfInitial.setFocusable(false);
        etDateOfInitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });

        etDateOfMIR.setFocusableInTouchMode(false);
        etDateOfMIR.setFocusable(false);
        etDateOfMIR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerMIRDialog.show();
            }
        });

        // The three revealable sections start hidden; they are shown only by a yes on the row they
        // belong to.
        hide(tempLayout);
        hide(hemorrhagicLayout);
        hide(nonHemorrhagiLayout);

    }

    /**
     * Registers the same upload behaviour as initView; it is used after the view tree of a
     * submitted record has been disabled.
     */
    private void enablePhotos() {
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
                intent.putExtra("PATHES", photos);
                intent.putExtra("TYPE", "Table");

                if (!isActivityEdit()) {
                    intent.setAction("EDIT");
                    startActivityForResult(intent, 0);
                } else {
                    if (isTableSubmitted()) {
                        intent.setAction("VIEW");
                        startActivity(intent);
                    } else {
                        intent.setAction("EDIT");
                        startActivityForResult(intent, 0);
                    }
                }

            }
        });
    }

    /**
     * Builds a new ClinicInformation step by step and stops at the first missing answer with a
     * toast. A false return leaves the fields set so far in place, and setupTableInfo will use
     * that object as it is because it is no longer null.
     */
    public boolean validate() {
        clinicInformation = new ClinicInformation();

        // Each date is stored before its text is checked, so the values come from the Calendar
        // even though the check uses the text field.
        clinicInformation.setDateOfInitial(dateOfInitial.getTime());
        if (TextUtils.isEmpty(etDateOfInitial.getText().toString())) {
            toast(getString(R.string.toast_date_of_initial_symptom_onset_is_needed));
            return false;
        }
        clinicInformation.setDateOfMIR(dateOfMIR.getTime());
        if (TextUtils.isEmpty(etDateOfMIR.getText().toString())) {
            toast(getString(R.string.date_of_mir_is_needed));
            return false;
        }

        clinicInformation.setHemorrhagicSpecify(etHemorrhagicSymptoms.getText().toString());
        if (isEmpty(otherHemoItem.getValue())) {
            toast(getString(R.string.toast_symptoms_need_to_be_set));
            return false;
        }

        clinicInformation.setNonhemorrhagicSpecify(etNonhemorrhagicSymptoms.getText().toString());
        if (isEmpty(otherNoHemoItem.getValue())) {
            toast(getString(R.string.toast_symptoms_need_to_be_set));
            return false;
        }

        // A temperature still ending in a dot is completed here as on focus loss, for example
        // "37." becomes "37.0". Both temperatures must be stored before the row loop below, which
        // reads them back for the fever check.
        String temp = etTemp.getText().toString().trim();
        if (temp.endsWith(".")) {
            temp = temp + "0";
        }
        clinicInformation.setTemp(temp);
        String maxTemp = etMaximunTemp.getText().toString().trim();
        if (maxTemp.endsWith(".")) {
            maxTemp = maxTemp + "0";
        }
        clinicInformation.setMaxTemp(maxTemp);

        // The bleeding answer is read before the loop because it decides whether blank bleeding
        // rows are allowed.
        String value = bleedOption.getValue();
        clinicInformation.setIsUnexplainedBleeding(value);
        if (isEmpty(value)) {
            toast(getString(R.string.toast_symptoms_need_to_be_set));
            return false;
        }

        // Each answered row is appended as "#", its code, ":" and its value, so rows with codes 12
        // and 15 give "#12:" plus the first answer, followed by "#15:" plus the second;
        // setWidgetsByTable splits on the same characters.
        StringBuilder symptons = new StringBuilder();
        StringBuilder bleedSymptons = new StringBuilder();
        // Rows are checked in list order, so the toast reports the first blank row found; a blank
        // bleeding row is tolerated only when the master bleeding row is not yes.
        for (SymptonItem item : symptonItems) {

            if (TextUtils.isEmpty(item.getValue())) {
                // bleeding symptoms may stay empty unless bleeding from any site is yes
                if (!item.isBleeding() || getString(R.string.yes).equals(value)) {
                    toast(getString(R.string.toast_symptoms_need_to_be_set));
                    return false;
                }
            } else {
                if (item.isBleeding()) {
                    // append bleeding symptoms
                    bleedSymptons.append("#");
                    bleedSymptons.append(item.getCode());
                    bleedSymptons.append(":");
                    bleedSymptons.append(item.getValue());
                } else {
                    // Here temperatures are required only for a row whose name equals the fever
                    // string exactly, while initData attaches the temperature block to any row
                    // whose name contains it.
                    if (getString(R.string.fever).equals(item.getName())) {
                        if (yes(item.getValue())) {
                            if (TextUtils.isEmpty(clinicInformation.getTemp())
                                    || TextUtils.isEmpty(clinicInformation.getMaxTemp())) {
                                toast(getString(R.string.toast_tempratures_need_to_be_set));
                                return false;
                            }
                        }
                    }
                    // symptoms
                    symptons.append("#");
                    symptons.append(item.getCode());
                    symptons.append(":");
                    symptons.append(item.getValue());
                }
            }
        }

        clinicInformation.setBleedingSymptons(bleedSymptons.toString());
        clinicInformation.setSymptons(symptons.toString());

        // A yes on either fixed "other" row needs its specify text; other answers leave that text
        // optional.
        if (getString(R.string.yes).equals(otherHemoItem.getValue())) {
            if (isEmpty(etHemorrhagicSymptoms.getText().toString())) {
                toast(getString(R.string.toast_other_hemorrhagic_need_specify));
                return false;
            }
        }

        if (getString(R.string.yes).equals(otherNoHemoItem.getValue())) {
            if (isEmpty(etNonhemorrhagicSymptoms.getText().toString())) {
                toast(getString(R.string.toast_other_non_hemorrhagic_symptoms_need_specify));
                return false;
            }
        }

        if (!TextUtils.isEmpty(otherHemoItem.getValue())) {
            clinicInformation.setHemorrhagic(otherHemoItem.getValue());
        }

        if (!TextUtils.isEmpty(otherNoHemoItem.getValue())) {
            clinicInformation.setNonhemorrhagic(otherNoHemoItem.getValue());
        }

        // Specify text is required only when the row is yes, but it is stored in every case, so
        // text typed before switching to no or unknown is still saved.
        if (!othersItems.isEmpty()) {
            if (othersItems.containsKey("Other musculoskeletal symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other musculoskeletal symptoms");
                if (yes(item.getValue())) {
                    if (TextUtils.isEmpty(item.getSpecifyText())) {
                        toast("Other musculoskeletal symptoms is empty!");
                        return false;
                    }
                }
                clinicInformation.setMusculoskeletalSymptom(item.getSpecifyText());
            }
            if (othersItems.containsKey("Other eye symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other eye symptoms");
                if (yes(item.getValue())) {
                    if (TextUtils.isEmpty(item.getSpecifyText())) {
                        toast("Other eye symptoms is empty!");
                        return false;
                    }
                }
                clinicInformation.setEyeSymptom(item.getSpecifyText());
            }
            if (othersItems.containsKey("Other gastrointestinal symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other gastrointestinal symptoms");
                if (yes(item.getValue())) {
                    if (TextUtils.isEmpty(item.getSpecifyText())) {
                        toast("Other gastrointestinal symptoms is empty!");
                        return false;
                    }
                }
                clinicInformation.setGastrointestinalSymptom(item.getSpecifyText());
            }
            if (othersItems.containsKey("Other symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other symptoms");
                if (yes(item.getValue())) {
                    if (TextUtils.isEmpty(item.getSpecifyText())) {
                        toast("Other symptoms is empty!");
                        return false;
                    }
                }
                clinicInformation.setOtherSymptom(item.getSpecifyText());
            }
        }

        return true;
    }

    /**
     * Same collection as validate with no checks: blank rows are skipped, temperatures are taken
     * exactly as typed without adding a zero, and every specify text is copied.
     */
    public void fillInformation() {
        clinicInformation = new ClinicInformation();

        clinicInformation.setDateOfInitial(dateOfInitial.getTime());
        clinicInformation.setDateOfMIR(dateOfMIR.getTime());

        clinicInformation.setHemorrhagicSpecify(etHemorrhagicSymptoms.getText().toString());
        clinicInformation.setNonhemorrhagicSpecify(etNonhemorrhagicSymptoms.getText().toString());

        clinicInformation.setTemp(etTemp.getText().toString());
        clinicInformation.setMaxTemp(etMaximunTemp.getText().toString());

        clinicInformation.setIsUnexplainedBleeding(bleedOption.getValue());

        StringBuilder symptons = new StringBuilder();
        StringBuilder bleedSymptons = new StringBuilder();
        for (SymptonItem item : symptonItems) {

            if (!TextUtils.isEmpty(item.getValue())) {
                if (item.isBleeding()) {
                    // append bleeding symptoms
                    bleedSymptons.append("#");
                    bleedSymptons.append(item.getCode());
                    bleedSymptons.append(":");
                    bleedSymptons.append(item.getValue());
                } else {
                    // symptoms
                    symptons.append("#");
                    symptons.append(item.getCode());
                    symptons.append(":");
                    symptons.append(item.getValue());
                }
            }
        }

        clinicInformation.setBleedingSymptons(bleedSymptons.toString());
        clinicInformation.setSymptons(symptons.toString());

        if (!TextUtils.isEmpty(otherHemoItem.getValue())) {
            clinicInformation.setHemorrhagic(otherHemoItem.getValue());
        }

        if (!TextUtils.isEmpty(otherNoHemoItem.getValue())) {
            clinicInformation.setNonhemorrhagic(otherNoHemoItem.getValue());
        }

        if (!othersItems.isEmpty()) {
            if (othersItems.containsKey("Other musculoskeletal symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other musculoskeletal symptoms");
                clinicInformation.setMusculoskeletalSymptom(item.getSpecifyText());
            }
            if (othersItems.containsKey("Other eye symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other eye symptoms");
                clinicInformation.setEyeSymptom(item.getSpecifyText());
            }
            if (othersItems.containsKey("Other gastrointestinal symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other gastrointestinal symptoms");
                clinicInformation.setGastrointestinalSymptom(item.getSpecifyText());
            }
            if (othersItems.containsKey("Other symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other symptoms");
                clinicInformation.setOtherSymptom(item.getSpecifyText());
            }
        }
    }

    /**
     * Null until validate or fillInformation has run.
     */
    public ClinicInformation getClinicInformation() {
        return clinicInformation;
    }

    /**
     * Uses the ClinicInformation left by the last validate or fillInformation call; widget changes
     * made after that call are not seen unless one of those methods runs again.
     */
    public void setupTableInfo(Table_SyndromicSurveillance table_syndromicSurveillance) {
        if (clinicInformation == null) {
            fillInformation();
        }

        table_syndromicSurveillance.setSymptomonsetdate(clinicInformation.getDateOfInitial());
        table_syndromicSurveillance.setDateofMIR(clinicInformation.getDateOfMIR());
        table_syndromicSurveillance.setSymptoms(clinicInformation.getSymptons());
        table_syndromicSurveillance.setTemperature(clinicInformation.getTemp());
        table_syndromicSurveillance.setMaxTemperature(clinicInformation.getMaxTemp());
        table_syndromicSurveillance.setIsbleeding(clinicInformation.getIsUnexplainedBleeding());
        table_syndromicSurveillance.setBleedingType(clinicInformation.getBleedingSymptons());
        table_syndromicSurveillance.setOtherBleedingsymptom(clinicInformation.getHemorrhagic());
        table_syndromicSurveillance.setOtherBleedingsSpecify(clinicInformation.getHemorrhagicSpecify());
        table_syndromicSurveillance.setOtherSymptom(clinicInformation.getNonhemorrhagic());
        table_syndromicSurveillance.setOtherSymptomSpecify(clinicInformation.getNonhemorrhagicSpecify());

        table_syndromicSurveillance.setOthermusculoskeletal(clinicInformation.getMusculoskeletalSymptom());
        table_syndromicSurveillance.setOthereye(clinicInformation.getEyeSymptom());
        table_syndromicSurveillance.setOthergastrointestinal(clinicInformation.getGastrointestinalSymptom());
        table_syndromicSurveillance.setOthersymptoms(clinicInformation.getOtherSymptom());
    }

    /**
     * Inverse of the encoding in validate: each stored string is split on "#", the leading empty
     * piece is skipped, and each piece is split on ":" into code and value. For example
     * "#12:a#15:b" gives {12=a, 15=b}.
     */
    private void setWidgetsByTable(Table_SyndromicSurveillance surveillance) {
        etDateOfInitial.setText(TimeUtil.getFormattedDate(surveillance.getSymptomonsetdate()));
        etDateOfMIR.setText(TimeUtil.getFormattedDate(surveillance.getDateofMIR()));
        // The Calendars are also set, so saving again without touching the pickers keeps the
        // stored dates instead of the current date.
        dateOfInitial.setTime(surveillance.getSymptomonsetdate());
        dateOfMIR.setTime(surveillance.getDateofMIR());
        etTemp.setText(surveillance.getTemperature());
        etMaximunTemp.setText(surveillance.getMaxTemperature());
        etHemorrhagicSymptoms.setText(surveillance.getOtherBleedingsSpecify());
        etNonhemorrhagicSymptoms.setText(surveillance.getOtherSymptomSpecify());

        setYesNo(bleedOption.getRadioGroup(), surveillance.getIsbleeding());
        setYesNo(otherHemoItem.getRadioGroup(), surveillance.getOtherBleedingsymptom());
        setYesNo(otherNoHemoItem.getRadioGroup(), surveillance.getOtherSymptom());

        if (!TextUtils.isEmpty(surveillance.getSymptoms())) {
            Map<String, String> map = new HashMap<String, String>();
            String[] test = surveillance.getSymptoms().split("#");
            for(String str : test) {
                if (!TextUtils.isEmpty(str)){
                    String[] values = str.split(":");
                    map.put(values[0], values[1]);
                }
            }

            // Only ordinary rows are matched against the symptom string; rows whose code is absent
            // keep their current state.
            for (SymptonItem item : symptonItems) {
                if (!item.isBleeding()) {
                    if (map.containsKey(item.getCode())){
                        setYesNo(item.getRadioGroup(), map.get(item.getCode()));
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(surveillance.getBleedingType())) {
            Map<String, String> map = new HashMap<String, String>();
            String[] test = surveillance.getBleedingType().split("#");
            for(String str : test) {
                if (!TextUtils.isEmpty(str)){
                    String[] values = str.split(":");
                    map.put(values[0], values[1]);
                }
            }
            // Bleeding rows are restored from their own string, so a code shared between the two
            // lists cannot cross over.
            for (SymptonItem item : symptonItems) {
                if (item.isBleeding()) {
                    if (map.containsKey(item.getCode())){
                        setYesNo(item.getRadioGroup(), map.get(item.getCode()));
                    }
                }
            }
        }
        // The four specify texts are restored by the same literal names that validate and
        // fillInformation use.
        if (!othersItems.isEmpty()) {
            if (othersItems.containsKey("Other musculoskeletal symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other musculoskeletal symptoms");
                item.setSpecify(surveillance.getOthermusculoskeletal());
            }
            if (othersItems.containsKey("Other eye symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other eye symptoms");
                item.setSpecify(surveillance.getOthereye());
            }
            if (othersItems.containsKey("Other gastrointestinal symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other gastrointestinal symptoms");
                item.setSpecify(surveillance.getOthergastrointestinal());
            }
            if (othersItems.containsKey("Other symptoms")) {
                SymptonItem item = (SymptonItem) othersItems.get("Other symptoms");
                item.setSpecify(surveillance.getOthersymptoms());
            }
        }

    }

    /**
     * True only for an exact match with the yes string; null or any other text gives false.
     */
    private boolean yes(String value) {
        return getString(R.string.yes).equals(value);
    }

    /**
     * Returns the field itself, so changes made by the caller show up in this fragment's list.
     */
    public ArrayList<Table_photo> getPhotos() {
        return photos;
    }
}
