/*
 * Screen for creating or editing one mosquito-egg survey record, with its survey point, weather
 * readings, egg counts, person and up to three photos. initView binds the widgets and builds the
 * add-point dialog. initData reads the intent action ("ADD" makes a new table id, "EDIT" loads the
 * record named by the "TABLEID" extra) and wires the listeners. refreshUi loads the lookup lists
 * on a worker thread, then fills the adapters on the main thread; in edit mode it then copies the
 * stored record into the form. Saving runs validateForm, then clickAddButtton, which writes the
 * survey, its photos, the person and the selected survey point. The photo lists photos1 to photos3
 * are shared by addPhoto, onActivityResult and savePhoto through request codes 1 to 3.
 */
package com.obrivex.syndromicsurveillance.mosquitoeggs;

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
import com.obrivex.dao.Table_MosquitoEggsSurvey;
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
 * Hosts the survey form and acts as the click listener for every button and clickable field
 * registered in initData.
 */
public class MosquitoEggsBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_close, btn_edit, btn_adult_m_list, btn_field_monitoring_photo, btn_medical_media_photo, btn_media_specimen_photo;
    private TextView tv_add,tv_field_monitoring_photo, tv_medical_media_photo, tv_media_specimen_photo, tvChangePerson, tvHint, et_NO;
    private Spinner sp_type, sp_survey_point, sp_windspeed, sp_environment,spAddPerson; //spType是检测类型，是固定的
    private EditText et_date1, et_date2,et_windspeed,et_temperature,et_relative_humidity,et_memo,etEggsPureApparatusNumber,etPositiveEggsNumber,etAddPerson;
    private AutoCompleteTextView et_weather;
    private AlertDialog addPointDialog;
    private CommonTitle commonTitle;
    private DatePickerDialog dateBeginDialog;
    private DatePickerDialog dateEndDialog;
    /**
     * Intent action read once in initData. Only "ADD" and "EDIT" lead to data loading and listener
     * wiring; any other value leaves the form inert.
     */
    private String action;
    /**
     * Photo lists for request codes 1, 2 and 3: field monitoring, medical media and media
     * specimen. Each starts empty, is filled from the database in edit mode and is replaced by the
     * list returned from the image viewer. Only element 0 of each list is ever saved.
     */
    private ArrayList<Table_photo> photos1 = new ArrayList<>();
    private ArrayList<Table_photo> photos2 = new ArrayList<>();
    private ArrayList<Table_photo> photos3 = new ArrayList<>();
    private List<Table_Param> testType;
    private List<Table_Param> weather;
    private List<Table_Param> environment;
    private List<Table_SurveyPoint> surveyPoint;
    /**
     * Display maps for the survey-point spinner. clickAddButtton indexes surveyPoint with the
     * spinner position, so this list and surveyPoint must stay the same length and order.
     */
    private List<HashMap<String, String>> surveyPointList;
    private List<Table_Person> persons;
    /**
     * Starts as an empty record for ADD and is replaced by the stored record in edit mode.
     * clickAddButtton fills it in and saves it.
     */
    private Table_MosquitoEggsSurvey mSurvey;
    /**
     * Key shared by the survey, its photos and the list screen opened from this form. It is
     * generated for ADD and taken from the intent for EDIT.
     */
    private String tableId;
    private View view;
    private EditText address, longitudeDegree, longitudeMinute, longitudeSecond,latitudeDegree,latitudeMinute,latitudeSecond;
    private Button saveAddPoint, cancelAddPoint;
    /**
     * Survey point last built from the add-point dialog. refreshPointAfterAdd appends it to
     * surveyPoint.
     */
    private Table_SurveyPoint tablePort;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Wind-speed spinner entries from resources. The stored unit is matched back to an index by
     * exact string equality in setViewWhileEdit.
     */
    private String[] windspeed_level;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // initView must run before initData, because initData disables widgets and attaches
        // listeners to them.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mosquito_eggs_base_info_activity);
        initView();
        initData();
    }

    //初始化视图
    public void initView() {
        // The title bar is built before any widget lookups.
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_basic_information));

        // The dialog layout is inflated once and reused for every point added. addNewSurveyPoint
        // clears its fields before each show.
        view = this.getLayoutInflater().inflate(R.layout.add_survey_point_item, null);
        addPointDialog = new AlertDialog.Builder(this).create();
        addPointDialog.setView(view);

        longitudeDegree = (EditText) view.findViewById(R.id.longitude_tv_d_item);
        longitudeMinute = (EditText) view.findViewById(R.id.longitude_tv_m_item);
        longitudeSecond = (EditText) view.findViewById(R.id.longitude_tv_s_item);
        latitudeDegree = (EditText) view.findViewById(R.id.latitude_tv_d_item);
        latitudeMinute = (EditText) view.findViewById(R.id.latitude_tv_m_item);
        latitudeSecond = (EditText) view.findViewById(R.id.latitude_tv_s_item);
        saveAddPoint = (Button) view.findViewById(R.id.btn_point_save);
        cancelAddPoint = (Button) view.findViewById(R.id.btn_point_cancel);
        address = (EditText) view.findViewById(R.id.add_point_address);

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
        etEggsPureApparatusNumber = (EditText)findViewById(R.id.et_egg_number);
        etPositiveEggsNumber = (EditText)findViewById(R.id.et_positive_egg_number);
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
        // Loaded before any thread starts, because the UI-thread adapter setup and
        // setViewWhileEdit both read it.
        windspeed_level = getResources().getStringArray(R.array.wind_speed_level);
        mSurvey = new Table_MosquitoEggsSurvey();
        tablePort = new Table_SurveyPoint();

        Intent intent = getIntent();
        action = intent.getAction();
        if ("ADD".equals(action)) {
            // A new record gets a fresh id, which also becomes its table code on save.
            tableId = IDUtil.generateId();
        } else if ("EDIT".equals(action)) {
            tableId = intent.getStringExtra("TABLEID");
            // Editing without a "TABLEID" extra has nothing to load, so the screen closes at once.
            if (tableId == null) {
                finish();
                return;
            }

            // In edit mode the record's identity fields (type, point, code, wind unit, person
            // choice) are locked, and the controls that change the point or the person are hidden.
            sp_type.setEnabled(false);
            sp_survey_point.setEnabled(false);
            tv_add.setEnabled(false);
            et_NO.setEnabled(false);
            sp_windspeed.setEnabled(false);
            spAddPerson.setEnabled(false);
            hide(tvChangePerson);
            hide(tv_add);
        } else {
            // For an unknown action, refreshUi never runs and no listener is attached, so the form
            // stays empty and its buttons do nothing.
            return;
        }
        refreshUi();
        // Touching the weather field opens its suggestion list at once. Returning false lets the
        // normal touch handling, such as placing the cursor, still run.
        et_weather.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_weather.showDropDown();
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

        // The date fields and the code field cannot take focus, so a tap reaches the click
        // listener and opens a picker instead of a keyboard.
        et_date1.setFocusable(false);
        et_date1.setFocusableInTouchMode(false);
        et_date2.setFocusable(false);
        et_date2.setFocusableInTouchMode(false);
        et_NO.setFocusable(false);
        et_NO.setFocusableInTouchMode(false);
        // Each picker writes its chosen date back into its own field, passing the DatePicker's
        // year, month and day to TimeUtil for formatting.
        dateBeginDialog = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                et_date1.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });
        dateEndDialog = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                et_date2.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });
        // Database reads run off the main thread. All results land in fields that the posted
        // runnable below reads after the loads finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the activity is already flagged as destroyed, nothing is loaded.
                if (destoryed) {
                    return;
                }
                environment = DaoUtil.getAllEnvironment(getParamDao());
                testType = DaoUtil.getTestType(getParamDao());
                weather = DaoUtil.getWeather(getParamDao());
                surveyPoint = DaoUtil.getSurveyPoints(getSurveyPointDao());
                surveyPointList = getSuveryPointList(surveyPoint);
                persons = DaoUtil.getAllPerson(getPersonDao());
                if ("EDIT".equals(action)) {
                    // In edit mode, a table id with no stored record closes the screen before any
                    // adapter is set up.
                    mSurvey = DaoUtil.getMosquitoEggsSurveyByTableId(getMosquitoEggsSurveyDao(),tableId);
                    if (mSurvey == null) {
                        finish();
                        return;
                    }
                    //如果是编辑状态就把已添加的蚊卵点的数目显示出来
                    refreshAdultMListCount();
                    // The casts need DaoUtil.getPhotos to return an ArrayList instance, because
                    // these fields travel as Parcelable list extras in addPhoto.
                    photos1 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId,
                            getString(R.string.photo_type_field_monitoring),
                            getPhotoDao());
                    photos2 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId,
                            getString(R.string.photo_type_medical_media),
                            getPhotoDao());
                    photos3 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId,
                            getString(R.string.photo_type_media_specimen),
                            getPhotoDao());

                }
                // Adapters must be attached on the UI thread, so they are set through the
                // main-thread handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have been destroyed while the loads ran, so the
                        // adapters are only built if it is still alive.
                        if (destoryed) {
                            return;
                        }
                        // The weather field offers the names of the weather parameters as
                        // free-text suggestions; any typed value is still accepted.
                        ArrayAdapter<String> arrAdt = new ArrayAdapter<>(MosquitoEggsBaseInfoActivity.this,
                                android.R.layout.simple_dropdown_item_1line,
                                getStringList(weather));
                        et_weather.setAdapter(arrAdt);

                        ArrayAdapter<String> arrAdt1 = new ArrayAdapter<>(MosquitoEggsBaseInfoActivity.this,
                                android.R.layout.simple_dropdown_item_1line,
                                windspeed_level);
                        sp_windspeed.setAdapter(arrAdt1);

                        // Each SimpleAdapter shows the "text" entry of its row maps in the
                        // built-in single-line spinner row.
                        SimpleAdapter sp_environmentAdt = new SimpleAdapter(MosquitoEggsBaseInfoActivity.this,
                                getList(environment),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"}, new int[]{android.R.id.text1});
                        sp_environment.setAdapter(sp_environmentAdt);

                        SimpleAdapter sp_typeAdt = new SimpleAdapter(MosquitoEggsBaseInfoActivity.this,
                                getList(testType),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"}, new int[]{android.R.id.text1});
                        sp_type.setAdapter(sp_typeAdt);

                        SimpleAdapter sp_survey_pointAdt = new SimpleAdapter(MosquitoEggsBaseInfoActivity.this,
                                surveyPointList,
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"}, new int[]{android.R.id.text1});
                        sp_survey_point.setAdapter(sp_survey_pointAdt);

                        SimpleAdapter spPersonAdt = new SimpleAdapter(MosquitoEggsBaseInfoActivity.this,
                                getPersonList(persons),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"}, new int[]{android.R.id.text1});
                        spAddPerson.setAdapter(spPersonAdt);

                        // setViewWhileEdit selects spinner items, so it must run only after every
                        // adapter above is attached.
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
        // In edit mode the count is refreshed on every return to this screen, for example after
        // the result list screen has added entries.
        super.onResume();
        if ("EDIT".equals(action)) {
            refreshAdultMListCount();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_adult_m_point:
                addNewSurveyPoint();
                break;
            case R.id.et_date11:
                this.dateBeginDialog.show();
                break;
            case R.id.et_date2:
                this.dateEndDialog.show();
                break;
            case R.id.tv_change:
                changeAddPerson();
                break;
            case R.id.btn_FieldMonitoringPhoto:
                // Request codes 1, 2 and 3 tie each button to its photo list and its labels in
                // onActivityResult.
                addPhoto(getString(R.string.photo_type_field_monitoring), photos1, 1);
                break;
            case R.id.btn_MediaSpecimenPhoto:
                addPhoto(getString(R.string.photo_type_media_specimen), photos3, 3);
                break;
            case R.id.btn_MedicalMediaPhoto:
                addPhoto(getString(R.string.photo_type_medical_media), photos2, 2);
                break;
            case R.id.btn_edit:
                if (validateForm()) {
                    // Nothing is written unless every required field passes validateForm.
                    clickAddButtton();
                }
                break;
            case R.id.btn_adult_m_list:
                // Opens the result list for this table without an action. gotoAddInfo opens the
                // same screen with "ACTION_ADD".
                Intent intent = new Intent(this, MosquitoIdenTestResultActivity.class);
                intent.putExtra("TABLEID", tableId);
                this.startActivity(intent);
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    private void addNewSurveyPoint() {
        // Every dialog field is cleared, so a previous point's values never carry over.
        address.setText("");
        longitudeDegree.setText("");
        longitudeMinute.setText("");
        longitudeSecond.setText("");
        latitudeDegree.setText("");
        latitudeSecond.setText("");
        latitudeMinute.setText("");
        addPointDialog.show();
        // The listeners are attached again on each show and replace the previous ones.
        saveAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFormWhenAddPoint()) {
                    // The point is only built after every field passes validateFormWhenAddPoint.
                    new AddPointTask(MosquitoEggsBaseInfoActivity.this).execute("");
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

    /**
     * Counter advanced by each AddPointTask. It starts at 800 and is not persisted.
     */
    int testPointid = 800;

    /**
     * Builds a survey point from the dialog. doInBackground only advances the counter, and
     * onPostExecute, which runs on the UI thread, reads the dialog fields and adds the point.
     */
    class AddPointTask extends AsyncTask<String, Integer, String> {

        AddPointTask(Context context) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Post-increment: the first run returns "800" and leaves the counter at 801.
            String r = testPointid++ + "";
            return r;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Each point added in this screen gets its own object, so the entries appended to
            // surveyPoint stay apart.
            tablePort = new Table_SurveyPoint();
            // The point gets a generated id, the typed address as its name and the current time as
            // its add date.
            tablePort.setPointid(IDUtil.generateId());
            tablePort.setPointname(address.getText().toString());
            tablePort.setAdddate(new Date());
            // The three parts are joined with D, M and S markers. For example, 120, 30 and 36 give
            // "120D30M36S", and the latitude fields are joined the same way below.
            tablePort.setJingdu(longitudeDegree.getText().toString() + "D" + longitudeMinute.getText().toString() + "M"+ longitudeSecond.getText().toString() + "S");
            tablePort.setWeidu(latitudeDegree.getText().toString() + "D" + latitudeMinute.getText().toString() + "M" + latitudeSecond.getText().toString() + "S");
            // The point is only kept in memory here. clickAddButtton writes it to the database
            // when the survey is saved.
            refreshPointAfterAdd();
        }

    }

    //在添加完一个点，刷新界面，显示出新添加的点
    private void refreshPointAfterAdd() {
        // The display map and the point object are appended together, so the spinner position
        // keeps indexing surveyPoint.
        HashMap<String, String> item = new HashMap<>();
        item.put("text", address.getText().toString());
        surveyPointList.add(item);
        SimpleAdapter sp_survey_pointAdt = new SimpleAdapter(MosquitoEggsBaseInfoActivity.this,
                surveyPointList,
                android.R.layout.simple_spinner_dropdown_item,
                new String[]{"text"}, new int[]{android.R.id.text1});
        // A new adapter is built over the grown list, and the new last item is selected so the new
        // point is preselected.
        sp_survey_point.setAdapter(sp_survey_pointAdt);
        sp_survey_point.setSelection(surveyPointList.size() - 1);
        surveyPoint.add(tablePort);
        addPointDialog.dismiss();
    }

    private boolean validateFormWhenAddPoint() {
        // Fields are checked in order: address, longitude parts, then latitude parts. The first
        // empty one stops the check with its own toast.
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
        // Degrees are parsed as an int and minutes and seconds as doubles, so a decimal degree
        // such as "12.5" is rejected with a toast. Example: 120°30'36" gives 120 + 30/60 + 36/3600 = 120.51.
        double longitude;
        double latitude;
        try {
            // A non-numeric part fails the parse and shows the longitude-error toast. The latitude
            // below works the same way.
            longitude = Integer.parseInt(longitudeDegree.getText().toString()) + Double.parseDouble(longitudeMinute.getText().toString())/60 + Double.parseDouble(longitudeSecond.getText().toString())/3600;
        } catch (NumberFormatException e) {
            toast(getString(R.string.toast_longitude_wrong));
            return false;
        }
        try {
            latitude = Integer.parseInt(latitudeDegree.getText().toString()) + Double.parseDouble(latitudeMinute.getText().toString())/60 + Double.parseDouble(latitudeSecond.getText().toString())/3600;
        } catch (NumberFormatException e) {
            toast(getString(R.string.toast_latitude_wrong));
            return false;
        }
        // The degree may be negative, so the absolute value is tested. For example, 181°0'0" is
        // rejected, while 180°0'0" passes.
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
        // An empty point spinner means no survey point exists yet, so the user is asked to add one
        // first.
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
        // These checks only test for empty text. The egg counts are parsed as ints later in
        // clickAddButtton, and a parse failure there cancels the save.
        if (TextUtils.isEmpty(etEggsPureApparatusNumber.getText())) {
            toast(getString(R.string.toast_egg_number_required));
            return false;
        }
        if (TextUtils.isEmpty(etPositiveEggsNumber.getText())) {
            toast(getString(R.string.toast_positive_egg_number_required));
            return false;
        }
        // The person is read from whichever input is visible: the free-text field after
        // changeAddPerson, otherwise the spinner.
        if (TextUtils.isEmpty(isShown(etAddPerson) ? etAddPerson.getText().toString() : getSpinnerText(spAddPerson))) {
            toast(getString(R.string.toast_add_person_required));
            return false;
        }
        return true;
    }

    private void clickAddButtton() {
        // Type and code are set only for a new record. In edit mode their spinners are locked and
        // the loaded values are kept.
        if ("ADD".equals(action)) {
            mSurvey.setTableid(tableId);
            String type = getSpinnerText(sp_type);
            // The spinner shows parameter names, but the record stores the matching value. If no
            // name matches, the shown text itself is stored.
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
        // The spinner position indexes surveyPoint, which holds both loaded points and points
        // added in the dialog.
        mSurvey.setPointid(surveyPoint.get(current).getPointname());
        mSurvey.setWeather(et_weather.getText().toString());
        mSurvey.setWindspeed(et_windspeed.getText().toString());
        mSurvey.setWindspeedunit(getSpinnerText(sp_windspeed));
        mSurvey.setTemperature(et_temperature.getText().toString());
        mSurvey.setCondition(getSpinnerText(sp_environment));
        mSurvey.setHumidity(et_relative_humidity.getText().toString());
        // Date or number parse failures abort the whole save. The error is printed and shown in a
        // toast, and nothing has been persisted at that point.
        try {
            // The date texts are converted back to dates by TimeUtil.formatDate.
            mSurvey.setBegindate(TimeUtil.formatDate(et_date1.getText().toString()));
            mSurvey.setEnddate(TimeUtil.formatDate(et_date2.getText().toString()));
            mSurvey.setEggnumber(Integer.parseInt(etEggsPureApparatusNumber.getText().toString()));
            mSurvey.setPositiveeggnumber(Integer.parseInt(etPositiveEggsNumber.getText().toString()));
            mSurvey.setAdddate(new Date());
            // New and edited records are saved with state "0". A stored state of "1" makes
            // setViewWhileEdit show the record read-only and addPhoto open photos in view mode.
            mSurvey.setState("0");

            // Only the first photo name of each list is stored on the record, and an empty list
            // stores an empty name.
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
            toast(e.toString());
            return;
        }
        String addPerson = isShown(etAddPerson) ? etAddPerson.getText().toString() : getSpinnerText(spAddPerson);
        mSurvey.setAddperson(addPerson);
        // The survey is written first, then its photos, which use its table id as their main id,
        // then the person, when the name is new.
        saveSurvey(mSurvey);
        savePhoto(mSurvey);
        saveAddPerson(addPerson);
        if ("ADD".equals(action)) {
            toast(getString(R.string.toast_add_success));
            // After a new survey, the result entry screen opens for the same table id and this
            // form closes.
            gotoAddInfo();
            finish();
        } else if ("EDIT".equals(action)) {
            toast(getString(R.string.toast_edit_success));
            refreshAdultMListCount();
            finish();
        }
        // finish does not end this method, so this line still runs. It writes the selected point,
        // including one added in the dialog, whenever the survey is saved.
        getSurveyPointDao().insertOrReplace(surveyPoint.get(current));
    }

    /**
     * Sums the female and male numbers of every result row for this table on a worker thread, then
     * updates the list button and the hint on the UI thread. For example, rows with 3+2 and 1+0
     * give 6, and the button reads the list label followed by "6]".
     */
    public void refreshAdultMListCount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Table_AdultMInfo> tableAdultmInfo = DaoUtil.getAdultMInforByTableId(getAdultmInfoDao(), tableId);
                MosquitoEggsBaseInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int total = 0;
                        if (tableAdultmInfo != null) {
                            for (int i = 0; i < tableAdultmInfo.size(); i++) {
                                total += tableAdultmInfo.get(i).getAdultmfemalenumber() + tableAdultmInfo.get(i).getAdultmmalenumber();
                            }
                            btn_adult_m_list.setText(getString(R.string.mosquito_eggs_list) + total + "]");
                        } else {
                            // A null result keeps the zero label, and the hint below still shows a
                            // total of 0.
                            btn_adult_m_list.setText(R.string.mosquito_eggs_list_zero);
                        }
                        // The hint is shown on every refresh, including when no rows exist.
                        show(tvHint);
                        String str = getString(R.string.hint_there_are) + total + getString(R.string.hint_mosquito_eggs_added);
                        tvHint.setText(str);
                    }
                });
            }
        }).start();
    }

    public void gotoAddInfo(){
        Intent intent = new Intent(this, MosquitoIdenTestResultActivity.class);
        // The "ACTION_ADD" action tells the result screen to start adding entries under this table
        // id.
        intent.setAction("ACTION_ADD");
        intent.putExtra("TABLEID",tableId);
        startActivity(intent);
    }

    public void saveSurvey(Table_MosquitoEggsSurvey survey) {
        // insertOrReplace covers both modes: a new table id inserts a row, and an existing one
        // overwrites it.
        getMosquitoEggsSurveyDao().insertOrReplace(survey);
    }

    /**
     * Each of the three photo types is handled the same way. The first photo is linked to the
     * survey, older stored photos of that type are dropped, and the first photo is written back.
     */
    private void savePhoto(Table_MosquitoEggsSurvey survey) {
        getPhotoDao().deleteInTx((Iterable<Table_photo>) null);
        if (photos1 != null && !photos1.isEmpty()) {
            // An id of -1 is set to null before the insertOrReplace below, so the row is not
            // written under -1.
            if (photos1.get(0).getId() == -1) {
                photos1.get(0).setId(null);
            }
            // A photo without a main id is linked to this survey's table id.
            if (photos1.get(0).getMainId() == null) {
                photos1.get(0).setMainId(survey.getTableid());
            }
            photos1.get(0).setType(getString(R.string.photo_type_field_monitoring));
            // Photo names are used as file paths. Stored photos of this type whose name differs
            // from the kept one have their files deleted, then all their rows are removed before
            // the kept photo is written.
            List<Table_photo> photos = DaoUtil.getPhotos(survey.getTableid(),
                    getString(R.string.photo_type_field_monitoring),
                    getPhotoDao());
            for (Table_photo photo : photos) {
                if (!photos1.get(0).getName().equals(photo.getName())) {
                    File file = new File(photo.getName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            getPhotoDao().deleteInTx(photos);
            getPhotoDao().insertOrReplace(photos1.get(0));
        }
        // The medical-media photo follows the same steps as the field-monitoring photo above.
        if (photos2 != null && !photos2.isEmpty()) {
            if (photos2.get(0).getId() == -1) {
                photos2.get(0).setId(null);
            }
            if (photos2.get(0).getMainId() == null) {
                photos2.get(0).setMainId(survey.getTableid());
            }
            photos2.get(0).setType(getString(R.string.photo_type_medical_media));
            List<Table_photo> photos = DaoUtil.getPhotos(survey.getTableid(),
                    getString(R.string.photo_type_medical_media),
                    getPhotoDao());
            for (Table_photo photo : photos) {
                if (!photos2.get(0).getName().equals(photo.getName())) {
                    File file = new File(photo.getName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            getPhotoDao().deleteInTx(photos);
            getPhotoDao().insertOrReplace(photos2.get(0));
        }
        // The media-specimen photo follows the same steps again.
        if (photos3 != null && !photos3.isEmpty()) {
            if (photos3.get(0).getId() == -1) {
                photos3.get(0).setId(null);
            }
            if (photos3.get(0).getMainId() == null) {
                photos3.get(0).setMainId(survey.getTableid());
            }
            photos3.get(0).setType(getString(R.string.photo_type_media_specimen));
            List<Table_photo> photos = DaoUtil.getPhotos(survey.getTableid(),
                    getString(R.string.photo_type_media_specimen),
                    getPhotoDao());
            for (Table_photo photo : photos) {
                if (!photos3.get(0).getName().equals(photo.getName())) {
                    File file = new File(photo.getName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            getPhotoDao().deleteInTx(photos);
            getPhotoDao().insertOrReplace(photos3.get(0));
        }

    }

    private void saveAddPerson(String name) {
        // A name typed in the free-text field is stored as a new person with a generated id, so it
        // appears in the person spinner next time. A name that already exists adds no row.
        List<Table_Person> person = DaoUtil.getPersonByName(getPersonDao(), name);
        if (person.isEmpty()) {
            Table_Person p = new Table_Person();
            p.setName(name);
            p.setRealid(IDUtil.generateId());
            getPersonDao().insert(p);
        }
    }

    /**
     * The action parameter is the request code, which hides the field of the same name; the screen
     * mode is read through this.action.
     */
    private void addPhoto(String type, ArrayList<Table_photo> photos, int action) {
        Intent intent = new Intent(this, ImageViewerActivityCopy.class);
        intent.putExtra("PATHES", photos);
        intent.putExtra("TYPE", type);
        // A saved record in state "1" opens its photos in view mode, and every other case allows
        // editing.
        if ("EDIT".equals(this.action) && "1".equals(mSurvey.getState())) {
            intent.setAction("VIEW");
        } else {
            intent.setAction("EDIT");
        }
        intent.putExtra("TABLEID", tableId);
        startActivityForResult(intent, action);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<Table_photo> temp = data.getParcelableArrayListExtra("PATHES");
            if (temp != null) {
                if (requestCode == 1) {
                    photos1 = temp;
                } else if (requestCode == 2) {
                    photos2 = temp;
                } else if (requestCode == 3) {
                    photos3 = temp;
                }
                // The label shows the first photo's name and the button shows the one-photo text,
                // while an empty list clears the label and shows the zero-photo text.
                int size = temp.size();
                if (requestCode == 1) {
                    if (size > 0) {
                        tv_field_monitoring_photo.setText(temp.get(0).getName());
                        btn_field_monitoring_photo.setText(R.string.one_photo);
                    } else {
                        tv_field_monitoring_photo.setText("");
                        btn_field_monitoring_photo.setText(R.string.zero_photo);
                    }
                } else if (requestCode == 2) {
                    if (size > 0) {
                        tv_medical_media_photo.setText(temp.get(0).getName());
                        btn_medical_media_photo.setText(R.string.one_photo);
                    } else {
                        tv_medical_media_photo.setText("");
                        btn_medical_media_photo.setText(R.string.zero_photo);
                    }
                } else if (requestCode == 3) {
                    if (size > 0) {
                        tv_media_specimen_photo.setText(temp.get(0).getName());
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
        // The spinner is toggled through its parent container, while the text field is toggled
        // directly. validateForm and clickAddButtton read whichever of the two is visible.
        if (isShown((View) spAddPerson.getParent())) {
            hide((View) spAddPerson.getParent());
            show(etAddPerson);
        } else {
            show((View) spAddPerson.getParent());
            hide(etAddPerson);
        }
    }

    private void setViewWhileEdit() {
        // Spinners are set from the stored values through the helpers; the point is matched by the
        // stored point name, which clickAddButtton saved from the point's name.
        setSpinner(sp_type, testType, mSurvey.getTabletype());
        setPortSpinner(sp_survey_point, surveyPoint, mSurvey.getPointid());
        et_NO.setText(mSurvey.getTablecode());
        et_date1.setText(TimeUtil.getFormattedDate(mSurvey.getBegindate()));
        et_date2.setText(TimeUtil.getFormattedDate(mSurvey.getEnddate()));
        et_weather.setText(mSurvey.getWeather());
        et_windspeed.setText(mSurvey.getWindspeed());
        // The stored unit is matched to its index in the wind-speed levels. With no match, the
        // spinner keeps its current selection.
        for (int i = 0; i < windspeed_level.length; i++) {
            if (windspeed_level[i].equals(mSurvey.getWindspeedunit())) {
                sp_windspeed.setSelection(i);
                break;
            }
        }
        et_temperature.setText(mSurvey.getTemperature());
        setSpinner(sp_environment, environment, mSurvey.getCondition());
        et_relative_humidity.setText(mSurvey.getHumidity());
        etEggsPureApparatusNumber.setText(String.valueOf(mSurvey.getEggnumber()));
        etPositiveEggsNumber.setText(String.valueOf(mSurvey.getPositiveeggnumber()));
        boolean contains = false;
        // A stored person found in the loaded list is selected in the spinner. Otherwise the
        // free-text field is shown with the stored name.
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
        // A stored photo name shows on its label, and its button uses the capitalised one-photo
        // text.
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
        // The save button is relabelled for editing, and the result list button becomes visible.
        btn_edit.setText(R.string.edit);
        show(btn_adult_m_list);
        // A record in state "1" is read-only: the save and person-switch controls are hidden and
        // the inputs are disabled.
        if ("1".equals(mSurvey.getState())) {
            hide(btn_edit);
            hide(tvChangePerson);
            disableAll();
        }
    }

//所有的控件只可视，不可编辑
    private void disableAll() {
        // Disables every input that initData leaves enabled in edit mode. Fields already locked
        // there, such as the type and point spinners, are not touched again.
        et_date1.setEnabled(false);
        et_date2.setEnabled(false);
        et_weather.setEnabled(false);
        et_windspeed.setEnabled(false);
        sp_windspeed.setEnabled(false);
        et_temperature.setEnabled(false);
        sp_environment.setEnabled(false);
        et_relative_humidity.setEnabled(false);
        etEggsPureApparatusNumber.setEnabled(false);
        et_memo.setEnabled(false);
        spAddPerson.setEnabled(false);
        tvChangePerson.setEnabled(false);
        tvChangePerson.setEnabled(false);
        etPositiveEggsNumber.setEnabled(false);
    }
}
