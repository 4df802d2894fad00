/*
 * Form screen for creating or editing one mosquito larvae survey record, keyed by a table id. The
 * launching Intent's action ("ADD" or "EDIT") decides whether a new id is generated or an existing
 * record is loaded. A worker thread reads the lookup lists (weather, environment, test types,
 * survey points, persons) and, in edit mode, the record and its photos; the widgets are then bound
 * on the UI thread. Users can add a survey point through a dialog, pick photos in three categories
 * via ImageViewerActivityCopy, and open MosquitoIdenTestResultActivity for this survey's results.
 * Saving validates the form, copies widget values into the shared mSurvey object, and writes the
 * survey, its photos, the person and the selected point through DAOs.
 */
package com.obrivex.syndromicsurveillance.mosquitolarvae;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.dao.Table_MosquitoLarvaeSurvey;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_Person;
import com.obrivex.dao.Table_SurveyPoint;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.adultmosquito.MosquitoIdenTestResultActivity;
import com.obrivex.syndromicsurveillance.mice.ImageViewerActivityCopy;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.IDUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener: onClick dispatches by view id, so every widget wired in
 * initData needs a matching case there.
 */
public class MosquitoLarvaeBaseInfoActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_edit;
    private Button btn_field_monitoring_photo;
    private Button btn_medical_media_photo;
    private Button btn_media_specimen_photo;
    private Button btn_adult_m_list;
    private Button btn_close;
    private AutoCompleteTextView et_weather;
    private Spinner sp_windspeed;
    private EditText et_windspeed;
    private EditText et_temperature;
    private Spinner sp_environment;
    private EditText et_relative_humidity;
    private EditText et_capture_number;
    private TextView et_NO;
    private EditText et_date1;
    private EditText et_date2;
    private TextView tv_field_monitoring_photo;
    private TextView tv_media_specimen_photo;
    private TextView tv_medical_media_photo;
    private EditText et_memo;
    private Spinner sp_type;
    private Spinner sp_survey_point;
    /**
     * These lookup lists are filled on the loader thread in refreshUi and stay null until that
     * thread finishes. The adapters and the EDIT-mode selections read them only after
     * handler.post.
     */
    private List<Table_Param> weather;
    private List<Table_Param> testType;
    private List<Table_Param> environment;
    /**
     * surveyPoint and surveyPointList are parallel: spinner row i must describe surveyPoint entry
     * i, because clickAddButtton indexes surveyPoint by the spinner position. refreshPointAfterAdd
     * appends to both lists to keep them aligned.
     */
    private List<Table_SurveyPoint> surveyPoint;
    private List<HashMap<String, String>> surveyPointList;
    /**
     * Intent action, "ADD" or "EDIT"; any other value makes initData stop before loading data or
     * wiring listeners.
     */
    private String action;
    /**
     * Primary key of the survey. It is generated fresh in ADD mode and taken from the TABLEID
     * extra in EDIT mode, and it is passed to child screens so their records link back here.
     */
    private String tableId;
    /**
     * Photo lists for the three categories, matched to request codes 1, 2 and 3 in addPhoto and
     * onActivityResult; only element 0 of each is saved or displayed.
     */
    private ArrayList<Table_photo> photos1 = new ArrayList<>();
    private ArrayList<Table_photo> photos2 = new ArrayList<>();
    private ArrayList<Table_photo> photos3 = new ArrayList<>();
    /**
     * Created on the UI thread; the loader thread in refreshUi posts its widget updates through
     * it.
     */
    private Handler handler = new Handler();
    private CommonTitle commonTitle;
    private DatePickerDialog dateBeginDialog;
    private DatePickerDialog dateEndDialog;
    /**
     * Content view of addPointDialog, inflated once in initView; the coordinate and address fields
     * below live in it, not in the activity layout.
     */
    private View view;
    private AlertDialog addPointDialog;
    private Button saveAddPoint;
    private Button cancelAddPoint;
    private EditText longitudeDegree;
    private EditText longitudeMinute;
    private EditText longitudeSecond;
    private EditText latitudeDegree;
    private EditText latitudeMinute;
    private EditText latitudeSecond;
    private EditText address;
    /**
     * Wind speed labels from resources; setViewWhileEdit matches the stored unit against this
     * array to restore the spinner position.
     */
    private String[] windspeed_level;
    /**
     * Record being edited. In EDIT mode it is replaced by the database copy, and clickAddButtton
     * fills it from the widgets before saving.
     */
    private Table_MosquitoLarvaeSurvey mSurvey;

    private TextView tv_add;
    private EditText etSurveyToolsNumber;
    private EditText etElseMethod;
    private EditText etElseDensity;

    private Spinner spAddPerson;
    private List<Table_Person> persons;
    private EditText etAddPerson;
    private TextView tvChangePerson;
    /**
     * The point that AddPointTask last created and filled, which refreshPointAfterAdd appends to
     * surveyPoint.
     */
    private Table_SurveyPoint tablePort;
    private TextView tvHint;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mosquito_larvae_base_info_activity);
        // initView must run first, because initData and the loader thread reach the widgets it
        // looks up.
        initView();
        initData();
    }

    public void initView(){
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_basic_information));

        // The add-point dialog is built once here and reused; addNewSurveyPoint clears its fields
        // before each show.
        view=getLayoutInflater().inflate(R.layout.add_survey_point_item,null);
        addPointDialog =new AlertDialog.Builder(this).create();
        addPointDialog.setView(view);
        longitudeDegree= view.findViewById(R.id.longitude_tv_d_item);
        longitudeMinute=view.findViewById(R.id.longitude_tv_m_item);
        longitudeSecond=view.findViewById(R.id.longitude_tv_s_item);
        latitudeDegree=view.findViewById(R.id.latitude_tv_d_item);
        latitudeMinute=view.findViewById(R.id.latitude_tv_m_item);
        latitudeSecond=view.findViewById(R.id.latitude_tv_s_item);
        saveAddPoint=view.findViewById(R.id.btn_point_save);
        cancelAddPoint=view.findViewById(R.id.btn_point_cancel);
        address=view.findViewById(R.id.add_point_address);
        sp_type = (Spinner) findViewById(R.id.sp_type);
        et_NO = (TextView) findViewById(R.id.et_NO_mice);
        sp_survey_point = (Spinner) findViewById(R.id.sp_survey_point);
        tv_add = (TextView) findViewById(R.id.add_adult_m_point);
        et_date1 = (EditText) findViewById(R.id.et_date11);
        et_date2 = (EditText) findViewById(R.id.et_date2);
        sp_windspeed = (Spinner) findViewById(R.id.sp_windspeed);
        sp_environment = (Spinner) findViewById(R.id.sp_environment);
        et_weather = (AutoCompleteTextView) findViewById(R.id.et_weather_adult_m);
        et_windspeed = findViewById(R.id.et_windspeed_adult_m);
        et_temperature = (EditText) findViewById(R.id.et_temperature_adult_m);
        et_relative_humidity = (EditText) findViewById(R.id.et_relative_humidity_adult_m);
        et_capture_number = (EditText) findViewById(R.id.et_capture_number_adult_m);

        etSurveyToolsNumber = (EditText) findViewById(R.id.et_survey_tools_number);
        etElseMethod = (EditText) findViewById(R.id.et_else_method);
        etElseDensity = (EditText) findViewById(R.id.et_else_density);

        spAddPerson = (Spinner) findViewById(R.id.sp_add_person_adult_m);
        etAddPerson = (EditText) findViewById(R.id.et_add_person_adult_m);
        tvChangePerson = (TextView) findViewById(R.id.tv_change);

        btn_field_monitoring_photo = (Button) findViewById(R.id.btn_FieldMonitoringPhoto);
        tv_field_monitoring_photo = (TextView) findViewById(R.id.tv_FieldMonitoringPhoto);
        btn_medical_media_photo = (Button) findViewById(R.id.btn_MedicalMediaPhoto);
        tv_medical_media_photo = (TextView) findViewById(R.id.tv_MedicalMediaPhoto);
        btn_media_specimen_photo = (Button) findViewById(R.id.btn_MediaSpecimenPhoto);
        tv_media_specimen_photo = (TextView) findViewById(R.id.tv_MediaSpecimenPhoto);
        et_memo = (EditText) findViewById(R.id.et_memo_adult_m);
        btn_edit = (Button) findViewById(R.id.btn_edit);
        btn_adult_m_list = (Button) findViewById(R.id.btn_adult_m_list);
        btn_close = (Button) findViewById(R.id.btn_close);
        tvHint = (TextView) findViewById(R.id.tv_hint_text);
    }

    public void initData(){
        windspeed_level = getResources().getStringArray(R.array.wind_speed_level);
        mSurvey = new Table_MosquitoLarvaeSurvey();
        tablePort = new Table_SurveyPoint();
        Intent intent = getIntent();
        action = intent.getAction();
        // In ADD mode the id is made now, so photos and child results opened before the first save
        // already carry it.
        if ("ADD".equals(action)) {
            tableId = IDUtil.generateId();
        } else if ("EDIT".equals(action)) {
            tableId = intent.getStringExtra("TABLEID");
            // Without an id there is nothing to load, so the screen closes; the return keeps
            // refreshUi from starting.
            if (tableId == null) {
                finish();
                return;
            }
            // When editing, the identity fields (type, point, number, wind speed unit, person and
            // the add/change links) are locked, and only the remaining inputs stay editable.
            sp_type.setEnabled(false);
            sp_survey_point.setEnabled(false);

            tv_add.setEnabled(false);

            et_NO.setEnabled(false);
            sp_windspeed.setEnabled(false);
            spAddPerson.setEnabled(false);
            hide(tvChangePerson);
            hide(tv_add);
        } else {
            // Any other action leaves the form unbound: no data load and no click listeners.
            return;
        }
        // refreshUi starts the database load on a worker thread and returns at once; the listeners
        // below are attached without waiting for it.
        refreshUi();
        //触摸时显示下拉列表
        et_weather.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_weather.showDropDown();
                // Returning false lets the view also handle the touch normally after the list
                // opens.
                return false;
            }
        });
        btn_edit.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        btn_adult_m_list.setOnClickListener(this);
        btn_field_monitoring_photo.setOnClickListener(this);
        btn_media_specimen_photo.setOnClickListener(this);
        btn_medical_media_photo.setOnClickListener(this);
        et_date1.setOnClickListener(this);
        et_date2.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tvChangePerson.setOnClickListener(this);
    }

    private void refreshUi() {
        // The date and number fields are not focusable, so a tap reaches onClick, which opens the
        // matching picker, instead of bringing up the keyboard.
        et_date1.setFocusable(false);
        et_date1.setFocusableInTouchMode(false);
        et_date2.setFocusable(false);
        et_date2.setFocusableInTouchMode(false);
        et_NO.setFocusable(false);
        et_NO.setFocusableInTouchMode(false);

        // Each picker writes the chosen date back into its field as text; clickAddButtton later
        // converts that text with TimeUtil.formatDate.
        dateBeginDialog = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                et_date1.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });

        dateEndDialog = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                et_date2.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });

        //从数据库加载数据
        new Thread(new Runnable() {
            public void run() {
                // Skips the work if the destoryed flag is already set when this thread starts.
                if (destoryed) {
                    return;
                }

                environment = DaoUtil.getAllEnvironment(getParamDao());
                testType = DaoUtil.getTestType(getParamDao());
                weather = DaoUtil.getWeather(getParamDao());

                // getSuveryPointList builds the spinner rows from surveyPoint, which sets up the
                // parallel order that clickAddButtton relies on.
                surveyPoint = DaoUtil.getSurveyPoints(getSurveyPointDao());
                surveyPointList = getSuveryPointList(surveyPoint);
                persons = DaoUtil.getAllPerson(getPersonDao());

                // In EDIT mode the stored record replaces the empty mSurvey; if no row matches
                // tableId, the screen is closed.
                if ("EDIT".equals(action)) {
                    mSurvey = DaoUtil.getMosquitoLarvaeSurveyByTableId(getMosquitoLarvaeSurveyDao(),tableId);
                    if (mSurvey == null) {
                        finish();
                        return;
                    }
                    // Starts a separate counting thread; it needs only tableId, so it does not
                    // wait for the rest of this load.
                    refreshAdultMListCount();

                    // Existing photos of each category are looked up by survey id plus the type
                    // string, the same pair that savePhoto uses.
                    photos1 = (ArrayList<Table_photo>) DaoUtil.getPhotos
                        (tableId,getString(R.string.photo_type_field_monitoring),getPhotoDao());

                    photos2 = (ArrayList<Table_photo>) DaoUtil.getPhotos
                    (tableId,getString(R.string.photo_type_medical_media),getPhotoDao());

                    photos3 = (ArrayList<Table_photo>) DaoUtil.getPhotos
                        (tableId,getString(R.string.photo_type_media_specimen),getPhotoDao());
                }

                // Widget work is posted to the UI thread through handler, since this worker thread
                // must not touch views.
                handler.post(new Runnable() {
                    public void run() {
                        // Checked again because the activity may have been destroyed while the
                        // queries ran.
                        if (destoryed) {
                            return;
                        }

                        ArrayAdapter<String> adapter1;
                        adapter1 = new ArrayAdapter<String>(MosquitoLarvaeBaseInfoActivity.this,
                                android.R.layout.simple_dropdown_item_1line,
                                getStringList(weather));
                        et_weather.setAdapter(adapter1);

                        // The wind speed spinner uses the raw resource array, so its positions
                        // line up with windspeed_level indices.
                        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(
                                MosquitoLarvaeBaseInfoActivity.this,
                                android.R.layout.simple_dropdown_item_1line, windspeed_level);
                        sp_windspeed.setAdapter(adapter4);


                        // The param-based spinners display the "text" key of the maps returned by
                        // getList.
                        SimpleAdapter adapter2 = new SimpleAdapter(
                                MosquitoLarvaeBaseInfoActivity.this,
                                getList(environment),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1});
                        sp_environment.setAdapter(adapter2);

                        SimpleAdapter adapter3 = new SimpleAdapter(
                                MosquitoLarvaeBaseInfoActivity.this,
                                getList(testType),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1});
                        sp_type.setAdapter(adapter3);

                        SimpleAdapter adapter5 = new SimpleAdapter(
                                MosquitoLarvaeBaseInfoActivity.this,
                                surveyPointList,
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1});
                        sp_survey_point.setAdapter(adapter5);

                        SimpleAdapter adapter6 = new SimpleAdapter(
                                MosquitoLarvaeBaseInfoActivity.this,
                                getPersonList(persons),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1});
                        spAddPerson.setAdapter(adapter6);

                        // Stored values are applied only after every adapter is set, since
                        // selecting a spinner entry needs its list in place.
                        if ("EDIT".equals(action)) {
                            setViewWhileEdit();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts after returning from the results screen, which may have added or removed rows
        // for this tableId.
        if ("EDIT".equals(action)) {
            refreshAdultMListCount();
        }
    }

    public void onClick(View v){
        // Request codes 1, 2 and 3 passed to addPhoto tell onActivityResult which photo list and
        // labels to update.
        switch (v.getId()){
            case R.id.add_adult_m_point:
                addNewSurveyPoint();
            break;
            case R.id.btn_FieldMonitoringPhoto:
                addPhoto(getString(R.string.photo_type_field_monitoring),photos1,1);
            break;
            case R.id.btn_MedicalMediaPhoto:
                addPhoto(getString(R.string.photo_type_medical_media),photos2,2);
            break;
            case R.id.btn_MediaSpecimenPhoto:
                addPhoto(getString(R.string.photo_type_media_specimen),photos3,3);
            break;
            case R.id.btn_edit:
                // Nothing is saved unless every required field passes validateForm.
                if (validateForm()) {
                    clickAddButtton();
                }
            break;
            case R.id.btn_adult_m_list:
                // Opens the results list for this survey without an action, unlike gotoAddInfo,
                // which sets ACTION_ADD.
                Intent intent1 = new Intent(this, MosquitoIdenTestResultActivity.class);
                intent1.putExtra("TABLEID", tableId);
                startActivity(intent1);
            break;
            case R.id.btn_close:
                finish();
            break;
            case R.id.et_date11:
                dateBeginDialog.show();
            break;
            case R.id.et_date2:
                dateEndDialog.show();
            break;
            case R.id.tv_change:
                changeAddPerson();
            break;
            default:
            break;
        }
    }

    private void addNewSurveyPoint(){
        // The fields are cleared because the dialog view is reused across openings.
        address.setText("");
        longitudeDegree.setText("");
        longitudeMinute.setText("");
        longitudeSecond.setText("");
        latitudeDegree.setText("");
        latitudeSecond.setText("");
        latitudeMinute.setText("");
        addPointDialog.show();

        // Listeners are set on every opening, and each replaces the previous one, so repeated
        // openings do not stack handlers.
        saveAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddPointTask runs only on valid input; it fills tablePort and then calls
                // refreshPointAfterAdd, which closes the dialog.
                if (validateFormWhenAddPoint()) {
                    new AddPointTask(MosquitoLarvaeBaseInfoActivity.this).execute("");
                }

            }
        });
        cancelAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPointDialog.dismiss();
            }
        });
    }

    private void refreshPointAfterAdd() {
        // The new spinner row shows the address text, the same value AddPointTask stores as the
        // point name.
        HashMap<String, String> item = new HashMap<>();
        item.put("text", address.getText().toString());
        surveyPointList.add(item);
        SimpleAdapter adapter5 = new SimpleAdapter(
                MosquitoLarvaeBaseInfoActivity.this,
                surveyPointList,
                android.R.layout.simple_spinner_dropdown_item,
                new String[]{"text"},
                new int[]{android.R.id.text1});
        sp_survey_point.setAdapter(adapter5);
        // Selects the new last entry, which is the point just added; its index matches the
        // tablePort appended to surveyPoint on the next line.
        sp_survey_point.setSelection(surveyPointList.size() - 1);
        surveyPoint.add(tablePort);
        // The point exists only in memory here; clickAddButtton writes the selected point to the
        // database on save.
        addPointDialog.dismiss();
    }

    private boolean validateFormWhenAddPoint() {
        // Checks run in field order and stop at the first empty field, so only one toast is shown.
        if (TextUtils.isEmpty(address.getText())) {
            toast(getString(R.string.toast_address_required));
            return false;
        }

        if (TextUtils.isEmpty(longitudeDegree.getText())) {
            toast(getString(R.string.toast_longitude_degree_required));
            return false;
        }
        if (TextUtils.isEmpty(longitudeMinute.getText())) {
            toast(getString(R.string.toast_longitude_minite_required));
            return false;
        }
        if (TextUtils.isEmpty(longitudeSecond.getText())) {
            toast(getString(R.string.toast_longitude_second_required));
            return false;
        }
        if (TextUtils.isEmpty(latitudeDegree.getText())) {
            toast(getString(R.string.toast_latitude_degree_required));
            return false;
        }
        if (TextUtils.isEmpty(latitudeMinute.getText())) {
            toast(getString(R.string.toast_latitude_minute_required));
            return false;
        }
        if (TextUtils.isEmpty(latitudeSecond.getText())) {
            toast(getString(R.string.toast_latitude_second_required));
            return false;
        }
        // Degrees go through Integer.parseInt, so they must be whole numbers, while minutes and
        // seconds may be decimals; non-numeric text is refused with a toast. Example: 116,
        // 23, 24 gives 116 + 23/60 + 24/3600 = 116 + 0.3833 + 0.0067 = 116.39.
        double longitude;
        double latitude;
        try {
            double longitudeD=Integer.parseInt(longitudeDegree.getText().toString());
            double longitudeM=Double.parseDouble(longitudeMinute.getText().toString())/60d;
            double longitudeS=Double.parseDouble(longitudeSecond.getText().toString())/3600d;
            longitude = longitudeD + longitudeM + longitudeS;
        } catch (NumberFormatException e) {
            toast(getString(R.string.toast_longitude_wrong));
            return false;
        }
        try {
            double latitudeD=Integer.parseInt(latitudeDegree.getText().toString());
            double latitudeM=Double.parseDouble(latitudeMinute.getText().toString())/60d;
            double latitudeS=Double.parseDouble(latitudeSecond.getText().toString())/3600d;
            latitude = latitudeD + latitudeM + latitudeS;
        } catch (NumberFormatException e) {
            toast(getString(R.string.toast_latitude_wrong));
            return false;
        }
        // The range check uses the absolute value, so a negative degree entry passes as long as
        // the total stays within 180 for longitude and 90 for latitude. For example, 181, 0, 0
        // fails and 180, 0, 0 passes.
        if (Math.abs(longitude)>180){
            toast(getString(R.string.toast_longitude_wrong));
            return false;
        }
        if (Math.abs(latitude)>90){
            toast(getString(R.string.toast_latitude_wrong));
            return false;
        }

        return true;
    }

    private boolean validateForm() {
        // An empty survey point spinner means no point exists yet, so the user is asked to add
        // one; this also keeps the selected position usable by clickAddButtton.
        if (TextUtils.isEmpty(getSpinnerText(sp_survey_point))) {
            toast(getString(R.string.toast_you_should_add_a_point));
            return false;
        }

        if (TextUtils.isEmpty(et_date1.getText())) {
            toast(getString(R.string.toast_begin_date_required));
            return false;
        }

        if (TextUtils.isEmpty(et_date2.getText())) {
            toast(getString(R.string.toast_end_date_required));
            return false;
        }

        if (TextUtils.isEmpty(et_weather.getText())) {
            toast(getString(R.string.toast_weather_required));
            return false;
        }

        if (TextUtils.isEmpty(et_windspeed.getText())) {
            toast(getString(R.string.toast_wind_speed_required));
            return false;
        }

        if (TextUtils.isEmpty(et_temperature.getText())) {
            toast(getString(R.string.toast_temperature_required));
            return false;
        }

        if (TextUtils.isEmpty(et_relative_humidity.getText())) {
            toast(getString(R.string.toast_relative_humidity_required));
            return false;
        }

        // The other-method, other-density and memo fields are not checked and may be left empty.
        if (TextUtils.isEmpty(etSurveyToolsNumber.getText())) {
            toast(getString(R.string.toast_survey_tools_number_required));
            return false;
        }

        if (TextUtils.isEmpty(et_capture_number.getText())) {
            toast(getString(R.string.toast_capture_number_required));
            return false;
        }

        // Reads whichever person input changeAddPerson left visible: the free-text field or the
        // spinner.
        boolean showing = isShown(etAddPerson);
        String value = showing ? etAddPerson.getText().toString() : getSpinnerText(spAddPerson);
        if (TextUtils.isEmpty(value)) {
            toast(getString(R.string.toast_add_person_required));
            return false;
        }

        return true;
    }

    private void clickAddButtton() {
        // Id, type and code are set only for a new record; in EDIT mode they come from the stored
        // row, and the type spinner is disabled.
        if ("ADD".equals(action)) {
            mSurvey.setTableid(tableId);
            // Maps the displayed test type name to its stored value. If no param name matches, the
            // displayed name itself is stored.
            String testName = getSpinnerText(sp_type);
            String testValue = testName;
            for (Table_Param param : testType) {
                if (param.getName().equals(testName)) {
                    testValue = param.getValue();
                    break;
                }
            }

            mSurvey.setTabletype(testValue);
            mSurvey.setTablecode(tableId);
        }

        // The spinner position indexes surveyPoint directly, relying on surveyPointList and
        // surveyPoint being in the same order.
        int position = sp_survey_point.getSelectedItemPosition();
        mSurvey.setPointid(surveyPoint.get(position).getPointname());
        mSurvey.setWeather(et_weather.getText().toString());
        mSurvey.setWindspeed(et_windspeed.getText().toString());
        mSurvey.setWindspeedunit(getSpinnerText(sp_windspeed));
        mSurvey.setTemperature(et_temperature.getText().toString());
        mSurvey.setCondition(getSpinnerText(sp_environment));
        mSurvey.setHumidity(et_relative_humidity.getText().toString());
        // These Integer.parseInt calls sit outside the try block below, so non-numeric text is not
        // caught by it; the text is trimmed first.
        if (!TextUtils.isEmpty(etSurveyToolsNumber.getText())) {
            mSurvey.setSurveytoolsnumber(Integer.parseInt(etSurveyToolsNumber.getText().toString().trim()));
        } else {
            mSurvey.setSurveytoolsnumber(0);
        }
        mSurvey.setCapturenumber(Integer.parseInt(et_capture_number.getText().toString().trim()));
        mSurvey.setElsemethod(etElseMethod.getText().toString().trim());
        // When the density field is empty, no density is written, so mSurvey keeps whatever value
        // it already held.
        if (!TextUtils.isEmpty(etElseDensity.getText())) {
            mSurvey.setDensity(Integer.parseInt(etElseDensity.getText().toString().trim()));
        }

        // Any exception in this block returns before anything is saved, so a date that
        // TimeUtil.formatDate cannot convert stops the whole save.
        try {
            mSurvey.setBegindate(TimeUtil.formatDate(et_date1.getText().toString()));
            mSurvey.setEnddate(TimeUtil.formatDate(et_date2.getText().toString()));
            mSurvey.setAdddate(new Date());
            // State "0" is written on every save; setViewWhileEdit and addPhoto treat state "1" as
            // read-only.
            mSurvey.setState("0");
            // Only the first photo name of each category goes on the record; an empty string marks
            // a category without a photo.
            if (photos1 != null && !photos1.isEmpty()) {
                mSurvey.setPhoto1(photos1.get(0).getName());
            } else {
                mSurvey.setPhoto1("");
            }
            if (photos2 != null && !photos2.isEmpty()) {
                mSurvey.setPhoto2(photos2.get(0).getName());
            } else {
                mSurvey.setPhoto2("");
            }
            if (photos3 != null && !photos3.isEmpty()) {
                mSurvey.setPhoto3(photos3.get(0).getName());
            } else {
                mSurvey.setPhoto3("");
            }
            if (TextUtils.isEmpty(et_memo.getText())) {
                mSurvey.setMemo("");
            } else {
                mSurvey.setMemo(et_memo.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String person = isShown(etAddPerson)
                ? etAddPerson.getText().toString() : getSpinnerText(spAddPerson);
        mSurvey.setAddperson(person);

        // Save order: the survey row, then its photos, then the person name, so that name can be
        // picked next time.
        saveSurvey(mSurvey);
        savePhoto(mSurvey);
        saveAddPerson(person);
        if ("ADD".equals(action)) {
            toast(getString(R.string.toast_add_success));
            // With a nonzero capture number, the results screen opens straight away in add mode
            // for this tableId.
            if (mSurvey.getCapturenumber() != 0) {
                gotoAddInfo();
            }
            // finish() only asks the activity to close; the statements after this branch still
            // run.
            finish();
        } else if ("EDIT".equals(action)) {
            toast(getString(R.string.toast_edit_success));
            refreshAdultMListCount();
            finish();
        }
        // Persists the selected point with insertOrReplace, which stores a point added through the
        // dialog in this session and rewrites an existing one.
        getSurveyPointDao().insertOrReplace(surveyPoint.get(position));
    }

    public void refreshAdultMListCount() {
        new Thread(new Runnable() {
            public void run() {
                // Reads the result rows for tableId off the UI thread, then updates the button and
                // hint on it.
                final List<Table_AdultMInfo> list = DaoUtil.getAdultMInforByTableId(getAdultmInfoDao(), tableId);
                runOnUiThread(new Runnable() {
                    public void run() {
                        int count = 0;
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                // Each row adds its female and male counts. For example, rows 3+2
                                // and 1+0 give 6, and the button shows the list label followed by
                                // "6]".
                                count += list.get(i).getAdultmfemalenumber()+list.get(i).getAdultmmalenumber();
                            }
                            btn_adult_m_list.setText(getString(R.string.mosquito_larvae_list) + count+"]");
                        } else {
                            btn_adult_m_list.setText(R.string.mosquito_larvae_list_zero);
                        }
                        // The hint is made visible on every refresh, even when the count is 0.
                        show(tvHint);
                        String hint = getString(R.string.hint_there_are) + count + getString(R.string.hint_mosquito_larvae_added);
                        tvHint.setText(hint);
                    }
                });
            }
        }).start();
    }

    public void gotoAddInfo() {
        Intent intent1 = new Intent(this, MosquitoIdenTestResultActivity.class);
        // ACTION_ADD tells the results screen to start a new entry for this survey.
        intent1.setAction("ACTION_ADD");
        intent1.putExtra("TABLEID", tableId);
        startActivity(intent1);
    }

    public void saveSurvey(Table_MosquitoLarvaeSurvey survey) {
        getMosquitoLarvaeSurveyDao().insertOrReplace(survey);
    }

    private void savePhoto(Table_MosquitoLarvaeSurvey survey) {
        getPhotoDao().deleteInTx((Iterable<Table_photo>) null);
        if (photos1 != null && !photos1.isEmpty()) {
            // An id of -1 is cleared to null before insertOrReplace, so the photo is not stored
            // under id -1.
            if (photos1.get(0).getId() == -1){
                photos1.get(0).setId(null);
            }
            // A photo with no owner is linked to this survey's table id.
            if (photos1.get(0).getMainId() == null) {
                photos1.get(0).setMainId(survey.getTableid());
            }
            photos1.get(0).setType(getString(R.string.photo_type_field_monitoring));
            // The photo name is used as a file path: stored photos of this category whose name
            // differs from the kept one have their file deleted from disk. The old rows are then
            // removed and the kept photo is written.
            List<Table_photo> list =  DaoUtil.getPhotos(survey.getTableid(),
                    getString(R.string.photo_type_field_monitoring),getPhotoDao());
            for (Table_photo p : list) {
                if (!photos1.get(0).getName().equals(p.getName())) {
                    File file = new File(p.getName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            getPhotoDao().deleteInTx(list);
            getPhotoDao().insertOrReplace(photos1.get(0));
        }

        if (photos2 != null && !photos2.isEmpty()) {
            if (photos2.get(0).getId() == -1){
                photos2.get(0).setId(null);
            }
            if (photos2.get(0).getMainId() == null) {
                photos2.get(0).setMainId(survey.getTableid());
            }
            // Same sequence for the second category, keyed by its own type string.
            photos2.get(0).setType(getString(R.string.photo_type_medical_media));
            List<Table_photo> list =  DaoUtil.getPhotos(survey.getTableid(),
                    getString(R.string.photo_type_medical_media),getPhotoDao());
            for (Table_photo p : list) {
                if (!photos2.get(0).getName().equals(p.getName())) {
                    File file = new File(p.getName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            getPhotoDao().deleteInTx(list);
            getPhotoDao().insertOrReplace(photos2.get(0));
        }

        if (photos3 != null && !photos3.isEmpty()) {
            if (photos3.get(0).getId() == -1){
                photos3.get(0).setId(null);
            }
            if (photos3.get(0).getMainId() == null) {
                photos3.get(0).setMainId(survey.getTableid());
            }
            // Third category: files of replaced photos are removed from disk, the old rows are
            // removed, and the kept photo is written with insertOrReplace.
            photos3.get(0).setType(getString(R.string.photo_type_media_specimen));
            List<Table_photo> list =  DaoUtil.getPhotos(survey.getTableid(),
                    getString(R.string.photo_type_media_specimen),getPhotoDao());
            for (Table_photo p : list) {
                if (!photos3.get(0).getName().equals(p.getName())) {
                    File file = new File(p.getName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            getPhotoDao().deleteInTx(list);
            getPhotoDao().insertOrReplace(photos3.get(0));
        }
    }

    private void saveAddPerson(String person) {
        // Adds the person only when no row with this exact name exists, so repeated saves do not
        // create duplicates; the new row gets a generated realid.
        List<Table_Person> list = DaoUtil.getPersonByName(getPersonDao(), person);
        if (list.isEmpty()) {
            Table_Person p = new Table_Person();
            p.setName(person);
            p.setRealid(IDUtil.generateId());
            getPersonDao().insert(p);
        }
    }

    private void addPhoto(String type,ArrayList<Table_photo> photoPath, int requestCode) {
        // The current list and type string are passed to the viewer; the list comes back in
        // onActivityResult under the same PATHES key.
        Intent intent1 = new Intent(this, ImageViewerActivityCopy.class);
        intent1.putExtra("PATHES", photoPath);
        intent1.putExtra("TYPE",type);
        // A stored survey with state "1" opens the viewer read-only; every other case allows
        // editing.
        if ("EDIT".equals(action) && "1".equals(mSurvey.getState())) {
            intent1.setAction("VIEW");
        } else {
            intent1.setAction("EDIT");
        }
        intent1.putExtra("TABLEID", tableId);
        startActivityForResult(intent1, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing PATHES list leaves the photos and labels unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<Table_photo> p = data.getParcelableArrayListExtra("PATHES");
            if (p != null) {
                if (requestCode==1) {
                    photos1 = p;
                }
                else if (requestCode == 2){
                    photos2 = p;
                }
                else if (requestCode==3){
                    photos3 = p;
                }
                // Only the first photo's name is shown; an empty list clears the label and sets
                // the zero-photo text on the button.
                int size = p.size();
                if (requestCode == 1) {
                    if (size > 0) {
                        tv_field_monitoring_photo.setText(p.get(0).getName());
                        btn_field_monitoring_photo.setText(R.string.one_photo);
                    } else {
                        tv_field_monitoring_photo.setText("");
                        btn_field_monitoring_photo.setText(R.string.zero_photo);
                    }
                } else if (requestCode == 2) {
                    if (size > 0) {
                        tv_medical_media_photo.setText(p.get(0).getName());
                        btn_medical_media_photo.setText(R.string.one_photo);
                    } else {
                        tv_medical_media_photo.setText("");
                        btn_medical_media_photo.setText(R.string.zero_photo);
                    }
                } else if (requestCode == 3) {
                    if (size > 0) {
                        tv_media_specimen_photo.setText(p.get(0).getName());
                        btn_media_specimen_photo.setText(R.string.one_photo);
                    } else {
                        tv_media_specimen_photo.setText("");
                        btn_media_specimen_photo.setText(R.string.zero_photo);
                    }
                }
            }
        }
    }

    private void changeAddPerson() {
        // Toggles between the spinner's parent container and the free-text field; hiding the
        // parent hides the spinner's surrounding layout along with it.
        if (isShown((View)spAddPerson.getParent())) {
            hide((View)spAddPerson.getParent());
            show(etAddPerson);
        } else {
            show((View)spAddPerson.getParent());
            hide(etAddPerson);
        }
    }

    private void setViewWhileEdit() {
        // setSpinner, setPortSpinner and setPersonSpinner restore selections from stored values,
        // so they need the lists that refreshUi loaded.
        setSpinner(sp_type, testType, mSurvey.getTabletype());
        setPortSpinner(sp_survey_point, surveyPoint, mSurvey.getPointid());
        et_NO.setText(mSurvey.getTablecode());
        et_date1.setText(TimeUtil.getFormattedDate(mSurvey.getBegindate()));
        et_date2.setText(TimeUtil.getFormattedDate(mSurvey.getEnddate()));
        et_weather.setText(mSurvey.getWeather());
        et_windspeed.setText(mSurvey.getWindspeed());
        // Uses an exact string match against the resource labels; if nothing matches, the spinner
        // keeps its current selection.
        for (int i=0;i<windspeed_level.length;i++){
            if (windspeed_level[i].equals(mSurvey.getWindspeedunit())){
                sp_windspeed.setSelection(i);
                break;
            }
        }
        et_temperature.setText(mSurvey.getTemperature());
        setSpinner(sp_environment, environment, mSurvey.getCondition());
        et_relative_humidity.setText(mSurvey.getHumidity());
        et_capture_number.setText(String.valueOf(mSurvey.getCapturenumber()));

        etSurveyToolsNumber.setText(String.valueOf(mSurvey.getSurveytoolsnumber()));
        etElseMethod.setText(TextUtils.isEmpty(mSurvey.getElsemethod()) ? "" : mSurvey.getElsemethod());
        etElseDensity.setText(String.valueOf(mSurvey.getDensity()));

        // A person name not found in the person list is shown in the free-text field with the
        // spinner container hidden, so it is kept as typed when saved again.
        boolean exist = false;
        for (Table_Person p : persons) {
            if (mSurvey.getAddperson().equals(p.getName())) {
                exist = true;
                break;
            }
        }
        if (exist) {
            setPersonSpinner(spAddPerson, persons, mSurvey.getAddperson());
        } else {
            show(etAddPerson);
            hide((View)spAddPerson.getParent());
            etAddPerson.setText(mSurvey.getAddperson());
        }

        // Only non-empty stored names update the photo labels; empty ones leave the layout's
        // defaults.
        if (!TextUtils.isEmpty(mSurvey.getPhoto1())) {
            btn_field_monitoring_photo.setText(R.string.one_photo_upper);
            tv_field_monitoring_photo.setText(mSurvey.getPhoto1());
        }

        if (!TextUtils.isEmpty(mSurvey.getPhoto2())) {
            btn_medical_media_photo.setText(R.string.one_photo_upper);
            tv_medical_media_photo.setText(mSurvey.getPhoto2());
        }

        if (!TextUtils.isEmpty(mSurvey.getPhoto3())) {
            btn_media_specimen_photo.setText(R.string.one_photo_upper);
            tv_media_specimen_photo.setText(mSurvey.getPhoto3());
        }

        if (mSurvey.getMemo() != null) {
            et_memo.setText(mSurvey.getMemo());
        }

        // In edit mode the save button reads as edit, and the results list button becomes visible.
        btn_edit.setText(R.string.edit);
        show(btn_adult_m_list);
        // State "1" makes the record read-only: the save button and person toggle are hidden, and
        // the inputs are disabled.
        if ("1".equals(mSurvey.getState())) {
            hide(btn_edit);
            hide(tvChangePerson);
            disableAll();
        }
    }

    /**
     * Disables every input that stays editable in EDIT mode; type, point and number were already
     * disabled in initData.
     */
    private void disableAll() {
        et_date1.setEnabled(false);
        et_date2.setEnabled(false);
        et_weather.setEnabled(false);
        et_windspeed.setEnabled(false);
        sp_windspeed.setEnabled(false);
        et_temperature.setEnabled(false);
        sp_environment.setEnabled(false);
        et_relative_humidity.setEnabled(false);
        et_capture_number.setEnabled(false);
        et_memo.setEnabled(false);
        spAddPerson.setEnabled(false);
        tvChangePerson.setEnabled(false);
        tvChangePerson.setEnabled(false);
        etSurveyToolsNumber.setEnabled(false);
        etElseMethod.setEnabled(false);
        etElseDensity.setEnabled(false);
    }

    /**
     * Adds a point in AsyncTask steps. The background step only produces a counter string, and the
     * point fields are set in onPostExecute, which runs on the UI thread where the dialog fields
     * can be read.
     */
    class AddPointTask extends AsyncTask<String, Integer, String> {

        public AddPointTask(Context context) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Returns the current testPointid as text and then increments it; for example, the
            // first call gives "800" and the next gives "801".
            return testPointid++ + "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);  //s为doInBackground的返回值

            // The point gets a fresh generated id, the address as its name, and its coordinates
            // packed as text; for example, 116, 23, 24 becomes "116D23M24S".
            tablePort = new Table_SurveyPoint();
            tablePort.setPointid(IDUtil.generateId());
            tablePort.setPointname(address.getText().toString());
            tablePort.setAdddate(new Date());
            tablePort.setJingdu(longitudeDegree.getText().toString()+"D"+longitudeMinute.getText().toString()+"M"+longitudeSecond.getText().toString()+"S");
            tablePort.setWeidu(latitudeDegree.getText().toString()+"D"+latitudeMinute.getText().toString()+"M"+latitudeSecond.getText().toString()+"S");
            // refreshPointAfterAdd reads the address again and appends tablePort, so it must run
            // after these setters.
            refreshPointAfterAdd();
        }

    }
    /**
     * Counter read and advanced by AddPointTask.doInBackground, starting at 800.
     */
    int testPointid = 800;
}
