/*
 * Form screen for creating or editing one mice survey record, keyed by a table id. The launching
 * Intent's action ("ADD" or "EDIT" with the TABLEID extra) decides whether a new id is generated
 * or the stored record is loaded. A worker thread reads the lookup lists (weather, environment,
 * test types, survey points, persons) and, in edit mode, the record and its photos. Besides the
 * fields the mosquito forms share, the form holds the snap traps, cages and glue boards set and
 * recovered and the capture count. Saving writes the survey, its photos, the person and the
 * selected point; IdenTestResultActivity lists the mice recorded for the survey.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.app.DatePickerDialog;
import android.content.Intent;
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

import com.obrivex.dao.Table_MiceSurvey;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_Person;
import com.obrivex.dao.Table_SurveyPoint;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.IDUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener so the single onClick switch handles every button and field that
 * initData registers.
 */
public class AddMiceBasicInfo extends BaseActivity implements View.OnClickListener {

    private Button btn_close, btn_edit, btn_adult_m_list, btn_field_monitoring_photo, btn_medical_media_photo, btn_media_specimen_photo;
    private TextView tv_add, tv_field_monitoring_photo, tv_medical_media_photo, tv_media_specimen_photo, tvChangePerson, tvHint, et_NO;
    private Spinner sp_type, sp_survey_point, sp_windspeed, sp_environment, spAddPerson;
    /**
     * et_date1 and et_date2 hold the begin and end dates, filled only through the date pickers.
     */
    private EditText et_date1, et_date2, et_windspeed, et_temperature, et_relative_humidity, et_capture_number, et_memo, etAddPerson;
    //布放和回收的鼠夹、鼠笼、粘鼠板数
    private EditText etUseShujia, etUseShulong, etUseNianshuban, etRecycleShujia, etRecycleShulong, etRecycleNianshuban;
    /**
     * Free text with drop-down suggestions from the weather params, so a value outside the list
     * can still be entered.
     */
    private AutoCompleteTextView et_weather;
    private AlertDialog addPointDialog;
    private DatePickerDialog dateBeginDialog, dateEndDialog;
    /**
     * "ADD" or "EDIT"; with any other action initData returns early, so nothing loads and no click
     * listeners are set.
     */
    private String action;
    /**
     * Photo lists of the three categories, matched to request codes 1, 2 and 3; only element 0
     * of each is saved or shown.
     */
    private ArrayList<Table_photo> photos1 = new ArrayList<>();
    private ArrayList<Table_photo> photos2 = new ArrayList<>();
    private ArrayList<Table_photo> photos3 = new ArrayList<>();
    /**
     * Filled by the worker thread in refreshUi and null until it finishes; testType also maps the
     * shown type name back to its stored value on save.
     */
    private List<Table_Param> testType, weather, environment;
    /**
     * Parallel lists: spinner row i describes surveyPoint entry i, because clickAddButtton
     * indexes surveyPoint by the spinner position.
     */
    private List<Table_SurveyPoint> surveyPoint;
    private List<HashMap<String, String>> surveyPointList;
    private List<Table_Person> persons;
    /**
     * Starts empty in initData, is replaced by the stored row in EDIT mode, and is filled and
     * written by clickAddButtton.
     */
    private Table_MiceSurvey mSurvey;
    /**
     * Also used as the table code of a new record and as the main id of its photos and mice.
     */
    private String tableId;
    /**
     * Fields of the add-point dialog, read by validateFormWhenAddPoint and addSurveyPoint.
     */
    private EditText address, longitudeDegree, longitudeMinute, longitudeSecond, latitudeDegree, latitudeMinute, latitudeSecond;
    /**
     * Created on the main thread; the worker in refreshUi posts its UI updates through it.
     */
    private Handler handler = new Handler();
    /**
     * Serves both as the wind-speed spinner rows and as the list setViewWhileEdit searches for the
     * stored unit.
     */
    private String[] windspeed_level;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mice_basic_info_activity);
        // initView must run first because initData and refreshUi use the views it looks up.
        initView();
        initData();
    }

    public void initView() {
        new CommonTitle(this).setTitle(getString(R.string.title_basic_information));

        // The add-point dialog is built once; addNewSurveyPoint clears its fields before each show.
        View view = getLayoutInflater().inflate(R.layout.add_survey_point_item, null);
        addPointDialog = new AlertDialog.Builder(this).create();
        addPointDialog.setView(view);
        longitudeDegree = (EditText) view.findViewById(R.id.longitude_tv_d_item);
        longitudeMinute = (EditText) view.findViewById(R.id.longitude_tv_m_item);
        longitudeSecond = (EditText) view.findViewById(R.id.longitude_tv_s_item);
        latitudeDegree = (EditText) view.findViewById(R.id.latitude_tv_d_item);
        latitudeMinute = (EditText) view.findViewById(R.id.latitude_tv_m_item);
        latitudeSecond = (EditText) view.findViewById(R.id.latitude_tv_s_item);
        address = (EditText) view.findViewById(R.id.add_point_address);
        // Only addSurveyPoint dismisses the dialog, so it stays open with its input when
        // validation fails.
        view.findViewById(R.id.btn_point_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFormWhenAddPoint()) {
                    addSurveyPoint();
                }
            }
        });
        view.findViewById(R.id.btn_point_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPointDialog.dismiss();
            }
        });

        sp_type = (Spinner) findViewById(R.id.sp_type);
        et_NO = (TextView) findViewById(R.id.et_NO_mice);
        sp_survey_point = (Spinner) findViewById(R.id.sp_survey_point);
        tv_add = (TextView) findViewById(R.id.add_adult_m_point);
        et_date1 = (EditText) findViewById(R.id.et_date11);
        et_date2 = (EditText) findViewById(R.id.et_date2);
        sp_windspeed = (Spinner) findViewById(R.id.sp_windspeed);
        sp_environment = (Spinner) findViewById(R.id.sp_environment);
        et_weather = (AutoCompleteTextView) findViewById(R.id.et_weather_adult_m);
        et_windspeed = (EditText) findViewById(R.id.et_windspeed_adult_m);
        et_temperature = (EditText) findViewById(R.id.et_temperature_adult_m);
        et_relative_humidity = (EditText) findViewById(R.id.et_relative_humidity_adult_m);
        etUseShujia = (EditText) findViewById(R.id.et_use_shujia);
        etUseShulong = (EditText) findViewById(R.id.et_use_shulong);
        etUseNianshuban = (EditText) findViewById(R.id.et_use_nianshuban);
        etRecycleShujia = (EditText) findViewById(R.id.et_recycle_shujia);
        etRecycleShulong = (EditText) findViewById(R.id.et_recycle_shulong);
        etRecycleNianshuban = (EditText) findViewById(R.id.et_recycle_nianshuban);
        et_capture_number = (EditText) findViewById(R.id.et_capture_number_adult_m);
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

    public void initData() {
        windspeed_level = getResources().getStringArray(R.array.wind_speed_level);
        mSurvey = new Table_MiceSurvey();
        Intent intent = getIntent();
        action = intent.getAction();
        // In ADD mode the id is made now, so photos taken before the first save already carry it.
        if ("ADD".equals(action)) {
            tableId = IDUtil.generateId();
        } else if ("EDIT".equals(action)) {
            tableId = intent.getStringExtra("TABLEID");
            // An EDIT launch without a table id has nothing to load, so the screen closes.
            if (tableId == null) {
                finish();
                return;
            }
            // The identity fields of a stored record cannot be changed while editing.
            sp_type.setEnabled(false);
            sp_survey_point.setEnabled(false);
            tv_add.setEnabled(false);
            et_NO.setEnabled(false);
            sp_windspeed.setEnabled(false);
            spAddPerson.setEnabled(false);
            hide(tvChangePerson);
            hide(tv_add);
        } else {
            return;
        }
        refreshUi();
        //触摸时显示下拉列表
        et_weather.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_weather.showDropDown();
                // Returning false lets normal touch handling continue, so the text can still be
                // typed.
                return false;
            }
        });
        for (View v : new View[]{btn_edit, btn_close, btn_adult_m_list, btn_field_monitoring_photo,
                btn_medical_media_photo, btn_media_specimen_photo, et_date1, et_date2, tv_add, tvChangePerson}) {
            v.setOnClickListener(this);
        }
    }

    private void refreshUi() {
        // The date and code fields are not focusable, so a tap opens the picker instead of the
        // keyboard.
        et_date1.setFocusable(false);
        et_date1.setFocusableInTouchMode(false);
        et_date2.setFocusable(false);
        et_date2.setFocusableInTouchMode(false);
        et_NO.setFocusable(false);
        et_NO.setFocusableInTouchMode(false);
        dateBeginDialog = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The formatter takes day, month and year, the reverse of the callback's order.
                et_date1.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });
        dateEndDialog = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                et_date2.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });
        //从数据库加载数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // destoryed is checked before the loading and again before touching views, so a
                // closed screen is left alone.
                if (destoryed) {
                    return;
                }
                environment = DaoUtil.getAllEnvironment(getParamDao());
                testType = DaoUtil.getTestType(getParamDao());
                weather = DaoUtil.getWeather(getParamDao());
                surveyPoint = DaoUtil.getSurveyPoints(getSurveyPointDao());
                // Built from surveyPoint in the same order, keeping the spinner rows aligned with
                // the point list.
                surveyPointList = getSuveryPointList(surveyPoint);
                persons = DaoUtil.getAllPerson(getPersonDao());
                if ("EDIT".equals(action)) {
                    mSurvey = DaoUtil.getMiceSurveyByTableId(getMiceSurveyDao(), tableId);
                    if (mSurvey == null) {
                        // The stored record is gone, so the screen closes and nothing is posted.
                        finish();
                        return;
                    }
                    // Photos are loaded only in EDIT mode; in ADD mode the empty lists stay until
                    // the viewer returns some.
                    photos1 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId,
                            getString(R.string.photo_type_field_monitoring), getPhotoDao());
                    photos2 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId,
                            getString(R.string.photo_type_medical_media), getPhotoDao());
                    photos3 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId,
                            getString(R.string.photo_type_media_specimen), getPhotoDao());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destoryed) {
                            return;
                        }
                        // The lists the worker assigned are read here after the post, on the main
                        // thread.
                        et_weather.setAdapter(new ArrayAdapter<>(AddMiceBasicInfo.this,
                                android.R.layout.simple_dropdown_item_1line, getStringList(weather)));
                        sp_windspeed.setAdapter(new ArrayAdapter<>(AddMiceBasicInfo.this,
                                android.R.layout.simple_dropdown_item_1line, windspeed_level));
                        sp_environment.setAdapter(getTextAdapter(getList(environment)));
                        sp_type.setAdapter(getTextAdapter(getList(testType)));
                        sp_survey_point.setAdapter(getTextAdapter(surveyPointList));
                        spAddPerson.setAdapter(getTextAdapter(getPersonList(persons)));
                        // Stored values are applied after the adapters, so the spinner selections
                        // have rows to match.
                        if ("EDIT".equals(action)) {
                            setViewWhileEdit();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Adapter showing the "text" key of each map, the shape BaseActivity's list helpers build.
     */
    private SimpleAdapter getTextAdapter(List<HashMap<String, String>> list) {
        // The text1 view of the stock dropdown layout shows each row.
        return new SimpleAdapter(this, list, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"text"}, new int[]{android.R.id.text1});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts after returning from the mice list, which may have added or removed mice.
        if ("EDIT".equals(action)) {
            refreshMiceListCount();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_adult_m_point:
                addNewSurveyPoint();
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
            case R.id.btn_FieldMonitoringPhoto:
                // Each category passes its own list and request code, so onActivityResult can put
                // the returned list back in the right place.
                addPhoto(getString(R.string.photo_type_field_monitoring), photos1, 1);
                break;
            case R.id.btn_MedicalMediaPhoto:
                addPhoto(getString(R.string.photo_type_medical_media), photos2, 2);
                break;
            case R.id.btn_MediaSpecimenPhoto:
                addPhoto(getString(R.string.photo_type_media_specimen), photos3, 3);
                break;
            case R.id.btn_edit:
                // Passing validation does not guarantee a save: clickAddButtton can still stop on
                // a date or number that does not parse.
                if (validateForm()) {
                    clickAddButtton();
                }
                break;
            case R.id.btn_adult_m_list:
                // A submitted survey (state "1") only shows its mice.
                gotoMiceList("1".equals(mSurvey.getState())
                        ? IdenTestResultActivity.ACTION_VIEW : IdenTestResultActivity.ACTION_EDIT);
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    private void addNewSurveyPoint() {
        // The dialog is reused, so the previous entry is cleared before it opens.
        address.setText("");
        longitudeDegree.setText("");
        longitudeMinute.setText("");
        longitudeSecond.setText("");
        latitudeDegree.setText("");
        latitudeMinute.setText("");
        latitudeSecond.setText("");
        addPointDialog.show();
    }

    //在添加完一个点，刷新界面，显示出新添加的点
    private void addSurveyPoint() {
        // Coordinates are stored as the field texts joined with D, M and S, e.g. "116D23M24S".
        Table_SurveyPoint point = new Table_SurveyPoint();
        // Each added point gets a newly generated id.
        point.setPointid(IDUtil.generateId());
        point.setPointname(address.getText().toString());
        point.setAdddate(new Date());
        point.setJingdu(longitudeDegree.getText().toString() + "D" + longitudeMinute.getText().toString() + "M" + longitudeSecond.getText().toString() + "S");
        point.setWeidu(latitudeDegree.getText().toString() + "D" + latitudeMinute.getText().toString() + "M" + latitudeSecond.getText().toString() + "S");
        HashMap<String, String> item = new HashMap<>();
        item.put("text", point.getPointname());
        // Both lists grow together, keeping them aligned; with three points the new one lands at
        // index 3 and is selected.
        surveyPoint.add(point);
        surveyPointList.add(item);
        sp_survey_point.setAdapter(getTextAdapter(surveyPointList));
        sp_survey_point.setSelection(surveyPointList.size() - 1);
        // The point is kept in memory only; clickAddButtton writes the selected point on save.
        addPointDialog.dismiss();
    }

    private boolean validateFormWhenAddPoint() {
        // TextUtils.isEmpty checks length only, so whitespace counts as filled in; the number
        // parsing below rejects it.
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
        // Example: 116, 23, 24 gives 116 + 23/60 + 24/3600 = 116.39.
        double longitude;
        double latitude;
        try {
            // Degrees must parse as a whole number while minutes and seconds may have decimals, so
            // a degree of "116.5" is reported as a wrong longitude.
            longitude = Integer.parseInt(longitudeDegree.getText().toString()) + Double.parseDouble(longitudeMinute.getText().toString()) / 60 + Double.parseDouble(longitudeSecond.getText().toString()) / 3600;
        } catch (NumberFormatException e) {
            toast(getString(R.string.toast_longitude_wrong));
            return false;
        }
        try {
            latitude = Integer.parseInt(latitudeDegree.getText().toString()) + Double.parseDouble(latitudeMinute.getText().toString()) / 60 + Double.parseDouble(latitudeSecond.getText().toString()) / 3600;
        } catch (NumberFormatException e) {
            toast(getString(R.string.toast_latitude_wrong));
            return false;
        }
        // The bounds are inclusive: 180 passes and 180.01 is rejected; latitude likewise stops at
        // 90.
        if (Math.abs(longitude) > 180) {
            toast(getString(R.string.toast_longitude_wrong));
            return false;
        }
        if (Math.abs(latitude) > 90) {
            toast(getString(R.string.toast_latitude_wrong));
            return false;
        }
        return true;
    }

    private boolean validateForm() {
        // Checked before anything else, because clickAddButtton reads surveyPoint at the spinner's
        // selected position.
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
        // The trap counts are not checked; an empty one is saved as 0.
        if (TextUtils.isEmpty(et_capture_number.getText())) {
            toast(getString(R.string.toast_capture_number_required));
            return false;
        }
        // The person is read from whichever of the two inputs is currently shown, the same choice
        // clickAddButtton makes.
        if (TextUtils.isEmpty(isShown(etAddPerson) ? etAddPerson.getText().toString() : getSpinnerText(spAddPerson))) {
            toast(getString(R.string.toast_add_person_required));
            return false;
        }
        return true;
    }

    private void clickAddButtton() {
        // Id, type and code are set only for a new record; in EDIT mode they come from the stored
        // row.
        if ("ADD".equals(action)) {
            mSurvey.setTableid(tableId);
            // The spinner shows the param name, but its value is stored; with no match the
            // displayed name itself is stored.
            String type = getSpinnerText(sp_type);
            // Example: if a param has name N and value V and the spinner shows N, V is stored.
            for (Table_Param param : testType) {
                if (param.getName().equals(type)) {
                    type = param.getValue();
                    break;
                }
            }
            mSurvey.setTabletype(type);
            mSurvey.setTablecode(tableId);
        }
        //存表时存的是测试点名称
        int current = sp_survey_point.getSelectedItemPosition();
        // setViewWhileEdit passes this stored name to setPortSpinner to select the point again.
        mSurvey.setPointid(surveyPoint.get(current).getPointname());
        mSurvey.setWeather(et_weather.getText().toString());
        mSurvey.setWindspeed(et_windspeed.getText().toString());
        mSurvey.setWindspeedunit(getSpinnerText(sp_windspeed));
        mSurvey.setTemperature(et_temperature.getText().toString());
        mSurvey.setCondition(getSpinnerText(sp_environment));
        mSurvey.setHumidity(et_relative_humidity.getText().toString());
        // A date or number that does not parse aborts the save before anything is written.
        try {
            // TimeUtil.formatDate turns the displayed text back into a date; a failure lands in
            // the catch below.
            mSurvey.setBegindate(TimeUtil.formatDate(et_date1.getText().toString()));
            mSurvey.setEnddate(TimeUtil.formatDate(et_date2.getText().toString()));
            mSurvey.setUseshujia(getCount(etUseShujia));
            mSurvey.setUseshulong(getCount(etUseShulong));
            mSurvey.setUsenianshuban(getCount(etUseNianshuban));
            mSurvey.setRecycleshujia(getCount(etRecycleShujia));
            mSurvey.setRecycleshulong(getCount(etRecycleShulong));
            mSurvey.setRecyclenianshuban(getCount(etRecycleNianshuban));
            // Unlike the trap counts, the capture count is required and parsed as it stands, so
            // "abc" aborts the save with a toast.
            mSurvey.setCapturecount(Integer.parseInt(et_capture_number.getText().toString()));
            mSurvey.setAdddate(new Date());
            // Every save, in both modes, sets the state to "0", the not-submitted state.
            mSurvey.setState("0");
            // Only the first photo name of each category goes on the record; "" marks none.
            mSurvey.setPhoto1(getPhotoName(photos1));
            mSurvey.setPhoto2(getPhotoName(photos2));
            mSurvey.setPhoto3(getPhotoName(photos3));
            mSurvey.setMemo(et_memo.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            // The exception text itself is shown, and nothing has been written at this point.
            toast(e.toString());
            return;
        }
        String addPerson = isShown(etAddPerson) ? etAddPerson.getText().toString() : getSpinnerText(spAddPerson);
        mSurvey.setAddperson(addPerson);
        // The survey is written first, then its photos, the person and the point, each by a
        // separate call.
        getMiceSurveyDao().insertOrReplace(mSurvey);
        savePhoto(photos1, getString(R.string.photo_type_field_monitoring));
        savePhoto(photos2, getString(R.string.photo_type_medical_media));
        savePhoto(photos3, getString(R.string.photo_type_media_specimen));
        saveAddPerson(addPerson);
        // Writes the selected point, which stores a point added through the dialog.
        getSurveyPointDao().insertOrReplace(surveyPoint.get(current));
        if ("ADD".equals(action)) {
            toast(getString(R.string.toast_add_success));
            // With mice captured, the new survey goes straight on to recording them.
            if (mSurvey.getCapturecount() != 0) {
                gotoMiceList(IdenTestResultActivity.ACTION_EDIT);
            }
        } else {
            toast(getString(R.string.toast_edit_success));
        }
        // Runs after gotoMiceList as well, so the mice list opens and this form closes.
        finish();
    }

    /**
     * An empty field counts as 0.
     */
    private int getCount(EditText editText) {
        // The text is trimmed before parsing, e.g. " 5 " gives 5; "5a" throws, and clickAddButtton
        // catches it.
        return TextUtils.isEmpty(editText.getText()) ? 0 : Integer.parseInt(editText.getText().toString().trim());
    }

    private String getPhotoName(ArrayList<Table_photo> photos) {
        // The stored name is also the photo's file path, which savePhoto deletes when the photo is
        // replaced.
        return photos == null || photos.isEmpty() ? "" : photos.get(0).getName();
    }

    /**
     * 刷新已添加的鼠的数目，新增或删除后返回时显示最新数目
     */
    public void refreshMiceListCount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The mice are counted on a worker thread; the views are updated on the UI thread.
                final int count = DaoUtil.getMiceInforByTableId(getMiceInfoDao(), tableId).size();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label is the resource text, then the count, then "]", e.g. a count
                        // of 2 ends in "2]".
                        btn_adult_m_list.setText(getString(R.string.lbl_miceinfo_mice_list) + count + "]");
                        show(tvHint);
                        tvHint.setText(getString(R.string.hint_there_are) + count + getString(R.string.lbl_miceinfo_hint_mice_added));
                    }
                });
            }
        }).start();
    }

    /**
     * IdenTestResultActivity accepts only ACTION_EDIT or ACTION_VIEW; any other action closes it.
     */
    public void gotoMiceList(String listAction) {
        Intent intent = new Intent(this, IdenTestResultActivity.class);
        intent.setAction(listAction);
        // The table id ties the mice list to this survey.
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);
    }

    /**
     * Keeps only the first photo of the category: stored photos of this type with another name
     * have their file deleted, their rows are removed, and the kept photo is written. An empty
     * list leaves the category as stored.
     */
    private void savePhoto(ArrayList<Table_photo> photos, String type) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        Table_photo photo = photos.get(0);
        // -1 marks a photo the viewer has not saved yet.
        if (photo.getId() == -1) {
            photo.setId(null);
        }
        // A photo without a main id is linked to this survey.
        if (photo.getMainId() == null) {
            photo.setMainId(tableId);
        }
        photo.setType(type);
        List<Table_photo> stored = DaoUtil.getPhotos(tableId, type, getPhotoDao());
        for (Table_photo p : stored) {
            // The name is used as a file path; files of replaced photos are deleted, and the kept
            // photo's file stays.
            if (!photo.getName().equals(p.getName())) {
                File file = new File(p.getName());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // Every stored row of this type is removed, including one for the kept photo, then the
        // kept photo is inserted, leaving one row for the type.
        getPhotoDao().deleteInTx(stored);
        getPhotoDao().insertOrReplace(photo);
    }

    private void saveAddPerson(String name) {
        // A person is added only when no person has this name yet.
        if (DaoUtil.getPersonByName(getPersonDao(), name).isEmpty()) {
            Table_Person p = new Table_Person();
            p.setName(name);
            p.setRealid(IDUtil.generateId());
            getPersonDao().insert(p);
        }
    }

    /**
     * The request code 1, 2 or 3 picks which photo list onActivityResult replaces.
     */
    private void addPhoto(String type, ArrayList<Table_photo> photos, int requestCode) {
        Intent intent = new Intent(this, ImageViewerActivityCopy.class);
        // The current list goes to the viewer, which returns its list under the same "PATHES" key.
        intent.putExtra("PATHES", photos);
        intent.putExtra("TYPE", type);
        // A submitted survey opens the viewer read-only.
        intent.setAction("EDIT".equals(action) && "1".equals(mSurvey.getState()) ? "VIEW" : "EDIT");
        intent.putExtra("TABLEID", tableId);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled viewer leaves the photo lists and labels as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<Table_photo> photos = data.getParcelableArrayListExtra("PATHES");
        if (photos == null) {
            return;
        }
        if (requestCode == 1) {
            photos1 = photos;
            showPhoto(photos, btn_field_monitoring_photo, tv_field_monitoring_photo);
        } else if (requestCode == 2) {
            photos2 = photos;
            showPhoto(photos, btn_medical_media_photo, tv_medical_media_photo);
        } else if (requestCode == 3) {
            photos3 = photos;
            showPhoto(photos, btn_media_specimen_photo, tv_media_specimen_photo);
        }
    }

    private void showPhoto(ArrayList<Table_photo> photos, Button button, TextView textView) {
        // Any non-empty list shows the one-photo label, since only its first photo is kept.
        textView.setText(photos.isEmpty() ? "" : photos.get(0).getName());
        button.setText(photos.isEmpty() ? R.string.zero_photo : R.string.one_photo);
    }

    private void changeAddPerson() {
        // The spinner is toggled through its parent, so tv_change stays outside that parent.
        if (isShown((View) spAddPerson.getParent())) {
            hide((View) spAddPerson.getParent());
            show(etAddPerson);
        } else {
            show((View) spAddPerson.getParent());
            hide(etAddPerson);
        }
    }

    private void setViewWhileEdit() {
        setSpinner(sp_type, testType, mSurvey.getTabletype());
        setPortSpinner(sp_survey_point, surveyPoint, mSurvey.getPointid());
        // For records made on this screen the code equals the table id, as clickAddButtton sets
        // it.
        et_NO.setText(mSurvey.getTablecode());
        et_date1.setText(TimeUtil.getFormattedDate(mSurvey.getBegindate()));
        et_date2.setText(TimeUtil.getFormattedDate(mSurvey.getEnddate()));
        et_weather.setText(mSurvey.getWeather());
        et_windspeed.setText(mSurvey.getWindspeed());
        // The stored unit is matched by exact text; with no match the spinner keeps its default
        // selection.
        for (int i = 0; i < windspeed_level.length; i++) {
            if (windspeed_level[i].equals(mSurvey.getWindspeedunit())) {
                sp_windspeed.setSelection(i);
                break;
            }
        }
        et_temperature.setText(mSurvey.getTemperature());
        setSpinner(sp_environment, environment, mSurvey.getCondition());
        et_relative_humidity.setText(mSurvey.getHumidity());
        // Counts are shown as numbers, so a trap field saved empty reappears as "0".
        etUseShujia.setText(String.valueOf(mSurvey.getUseshujia()));
        etUseShulong.setText(String.valueOf(mSurvey.getUseshulong()));
        etUseNianshuban.setText(String.valueOf(mSurvey.getUsenianshuban()));
        etRecycleShujia.setText(String.valueOf(mSurvey.getRecycleshujia()));
        etRecycleShulong.setText(String.valueOf(mSurvey.getRecycleshulong()));
        etRecycleNianshuban.setText(String.valueOf(mSurvey.getRecyclenianshuban()));
        et_capture_number.setText(String.valueOf(mSurvey.getCapturecount()));
        // A person missing from the person list is shown in the free-text field instead.
        boolean contains = false;
        for (Table_Person person : persons) {
            if (mSurvey.getAddperson().equals(person.getName())) {
                contains = true;
                break;
            }
        }
        if (contains) {
            setPersonSpinner(spAddPerson, persons, mSurvey.getAddperson());
        } else {
            show(etAddPerson);
            hide((View) spAddPerson.getParent());
            etAddPerson.setText(mSurvey.getAddperson());
        }
        // The labels come from the names on the record, using the upper-case label variant.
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
        // In edit mode the save button is relabelled and the mice list button is shown.
        btn_edit.setText(R.string.edit);
        show(btn_adult_m_list);
        // State "1" marks a submitted record: nothing can be changed.
        if ("1".equals(mSurvey.getState())) {
            hide(btn_edit);
            hide(tvChangePerson);
            disableAll();
        }
    }

    //所有的控件只可视，不可编辑
    private void disableAll() {
        // The photo buttons stay enabled; addPhoto opens the viewer in VIEW mode for a submitted
        // survey.
        for (View v : new View[]{et_date1, et_date2, et_weather, et_windspeed, sp_windspeed, et_temperature,
                sp_environment, et_relative_humidity, etUseShujia, etUseShulong, etUseNianshuban, etRecycleShujia,
                etRecycleShulong, etRecycleNianshuban, et_capture_number, et_memo, spAddPerson, tvChangePerson}) {
            v.setEnabled(false);
        }
    }
}
