/*
 * Collects the basic record for a free-tick survey, either creating a new one under a freshly
 * generated id or loading a stored one by the TABLEID extra for editing. initView binds the views,
 * initData reads the intent action and wires listeners, and refreshUi builds the date and time
 * pickers and loads lookup lists and the stored record on a worker thread before binding adapters
 * on the UI thread. On submit, validateForm checks every required field, then clickAddButtton
 * copies the form into mSurvey and saves the survey, its photos, the recording person and the
 * selected survey point. A dialog adds new survey points to the point spinner. Three photo slots
 * are filled by a viewer screen and returned through activity results.
 */
package com.obrivex.syndromicsurveillance.freetick;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;

import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_Person;
import com.obrivex.dao.Table_SurveyPoint;
import com.obrivex.dao.Table_TickInfo;
import com.obrivex.dao.Table_TickSurvey;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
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
 * 自由蜱虫 第一个activity
 */

public class FreeTickBaseInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Record being filled: a blank instance in ADD mode, replaced by the stored row in EDIT mode
     * once the worker thread in refreshUi loads it.
     */
    private Table_TickSurvey mSurvey;
    /**
     * Intent action, "ADD" or "EDIT"; many methods branch on it, and any other value leaves the
     * screen without data or listeners.
     */
    private String action;
    /**
     * Survey key: generated for ADD, taken from the TABLEID extra for EDIT; also passed to the
     * photo viewer and result screens and used as the photos' main id.
     */
    private String tableId;

    /**
     * Picker dialogs are built once in refreshUi and only shown from onClick; each writes its
     * formatted value straight into its field.
     */
    private DatePickerDialog dateBeginDialog;
    private DatePickerDialog dateEndDialog;
    private DatePickerDialog dateCaptureBegin;
    private TimePickerDialog timeCaptureBegin;
    private DatePickerDialog dateCaptureEnd;
    private TimePickerDialog timeCaptureEnd;

    /**
     * Starting value of the counter that AddPointTask advances each time a point is saved from the
     * dialog.
     */
    int testPointid = 800;

    private EditText et_memo;
    private TextView et_NO;
    private EditText et_date1, et_date2;
    private TextView tv_capture_begin_date, tv_capture_begin_time;
    private TextView tv_capture_end_date, tv_capture_end_time;
    private Spinner sp_type, sp_windspeed, sp_environment, sp_survey_point;
    private EditText etUsingClothFlagNumber;
    private EditText etAdultNumber;
    private EditText etYouthNumber;
    private EditText etYoungNumber;
    private EditText et_temperature, et_windspeed, et_relative_humidity;
    private AutoCompleteTextView et_weather;
    private Button btn_adult_m_list, btn_edit, btn_close;
    private TextView tv_add;

    /**
     * Lookup lists are filled on the worker thread in refreshUi and stay null until it finishes;
     * clickAddButtton reads testType and surveyPoint, so saving needs loading to be done.
     */
    private List<Table_Param> environment;
    private List<Table_Person> persons;
    private List<Table_Param> testType;
    private List<Table_Param> weather;
    /**
     * Stored points and their display maps are kept index-aligned: clickAddButtton takes the
     * spinner position, built from surveyPointList, and uses it to index surveyPoint, so
     * refreshPointAfterAdd appends to both.
     */
    private List<Table_SurveyPoint> surveyPoint;
    /**
     * Wind scale labels from resources; the spinner lists them in order and setViewWhileEdit
     * matches the saved unit by equal text.
     */
    private String[] windspeed_level;

    //弹窗内的控件
    private EditText address;
    private EditText longitudeDegree, longitudeMinute, longitudeSecond, latitudeDegree, latitudeMinute, latitudeSecond;
    private Button saveAddPoint, cancelAddPoint;
    private AlertDialog addPointDialog;
    /**
     * Inflated once in initView and reused, so every opening of the add-point dialog shows the
     * same fields, which addNewSurveyPoint clears first.
     */
    private View view;
    /**
     * Point filled by the last AddPointTask, a new instance for each added point, and appended to
     * surveyPoint by refreshPointAfterAdd.
     */
    private Table_SurveyPoint tablePort;

    private CommonTitle commonTitle;

    private List<HashMap<String, String>> surveyPointList;


    private TextView tv_field_monitoring_photo;
    private Button btn_field_monitoring_photo;
    private TextView tv_medical_media_photo;
    private Button btn_medical_media_photo;
    private TextView tv_media_specimen_photo;
    private Button btn_media_specimen_photo;

    private EditText etAddPerson;
    private Spinner spAddPerson;
    private TextView tvChangePerson;
    private TextView tvHint;

    /**
     * Photo slots for the three photo types; only element 0 of each is saved or shown, and
     * onActivityResult replaces the whole list.
     */
    private ArrayList<Table_photo> photos1 = new ArrayList<>();
    private ArrayList<Table_photo> photos2 = new ArrayList<>();
    private ArrayList<Table_photo> photos3 = new ArrayList<>();

    /**
     * Created on the UI thread, so runnables posted to it from the worker thread run there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tick_base_info_activity);
        // Views must be bound before initData, which disables some of them and attaches listeners.
        initView();
        initData();
    }

    public void initView() {
        commonTitle=new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_basic_information));
        view = getLayoutInflater().inflate(R.layout.add_survey_point_item, null);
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
        tv_capture_begin_date = (TextView) findViewById(R.id.tv_capture_begin_date);
        tv_capture_begin_time = (TextView) findViewById(R.id.tv_capture_begin_time);
        tv_capture_end_date = (TextView) findViewById(R.id.tv_capture_end_date);
        tv_capture_end_time = (TextView) findViewById(R.id.tv_capture_end_time);
        sp_windspeed = (Spinner) findViewById(R.id.sp_windspeed);
        sp_environment = (Spinner) findViewById(R.id.sp_environment);
        et_weather = (AutoCompleteTextView) findViewById(R.id.et_weather_adult_m);
        et_windspeed = (EditText) findViewById(R.id.et_windspeed_adult_m);
        et_temperature = (EditText) findViewById(R.id.et_temperature_adult_m);
        et_relative_humidity = (EditText) findViewById(R.id.et_relative_humidity_adult_m);
        etAdultNumber = (EditText) findViewById(R.id.et_adult_number);
        etYouthNumber = (EditText) findViewById(R.id.et_youth_number);
        etYoungNumber = (EditText) findViewById(R.id.et_young_number);
        etUsingClothFlagNumber = (EditText) findViewById(R.id.et_using_cloth_flag_number);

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
        //风速单位
        windspeed_level = getResources().getStringArray(R.array.wind_speed_level);

        // Fresh objects give ADD mode targets to fill; EDIT mode later swaps mSurvey for the
        // stored row.
        mSurvey = new Table_TickSurvey();
        tablePort = new Table_SurveyPoint();

        //获取上个activity传递过来的参数
        Intent intent = getIntent();
        action = intent.getAction();
        // ADD needs no extra, since the key is generated here; EDIT closes the screen at once when
        // TABLEID is missing.
        if ("ADD".equals(action)) {
            //添加数据：生成tableid
            tableId = IDUtil.generateId();
        } else if ("EDIT".equals(action)) {
            //修改数据：根据tableid从数据库获取数据存储到mSurvey
            tableId = intent.getStringExtra("TABLEID");
            if (tableId == null) {
                finish();
                return;
            }
            // In EDIT the fields that identify the record (type, point, code) and the wind scale
            // and person choosers are locked.
            sp_type.setEnabled(false);
            sp_survey_point.setEnabled(false);
            tv_add.setEnabled(false);
            et_NO.setEnabled(false);
            sp_windspeed.setEnabled(false);
            spAddPerson.setEnabled(false);
            hide(tvChangePerson);//编辑不可改人

            //编辑时不可添加调查点
            hide(tv_add);
        } else {
            // Unknown actions stop here, so no lists load and no click listeners are attached.
            return;
        }

        // refreshUi only starts the loading thread and returns; adapters and stored values arrive
        // later on the UI thread.
        refreshUi();
        //处理天气候列表点击事件
        et_weather.setOnTouchListener(new View.OnTouchListener() {//监听触摸事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_weather.showDropDown();            //显示自定义下拉列表
                // Returning false lets the view handle the touch normally, so the text stays
                // editable while the weather entries drop down.
                return false;
            }
        });

        //对各个按钮进行监听
        btn_edit.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        btn_adult_m_list.setOnClickListener(this);
        btn_field_monitoring_photo.setOnClickListener(this);
        btn_media_specimen_photo.setOnClickListener(this);
        btn_medical_media_photo.setOnClickListener(this);
        et_date1.setOnClickListener(this);
        et_date2.setOnClickListener(this);
        tv_capture_begin_date.setOnClickListener(this);
        tv_capture_begin_time.setOnClickListener(this);
        tv_capture_end_date.setOnClickListener(this);
        tv_capture_end_time.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tvChangePerson.setOnClickListener(this);
    }

    private void refreshUi() {
        //输入框不可编辑
        et_date1.setFocusable(false);
        et_date1.setFocusableInTouchMode(false);
        et_date2.setFocusable(false);
        et_date2.setFocusableInTouchMode(false);
        et_NO.setFocusable(false);
        et_NO.setFocusableInTouchMode(false);

        // The listener turns the picked day, month and year into text, which clickAddButtton later
        // parses back with TimeUtil.formatDate.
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
        dateCaptureBegin = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                tv_capture_begin_date.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });
        // Time text is written with getFormattedTime; clickAddButtton splits it on ':' into hour
        // and minute, so that separator must stay in the format.
        timeCaptureBegin = TimeUtil.getTime2PickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                tv_capture_begin_time.setText(TimeUtil.getFormattedTime(hourOfDay, minute));
            }
        });
        dateCaptureEnd = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                tv_capture_end_date.setText(TimeUtil.getFormattedDate(dayOfMonth, month, year));
            }
        });
        timeCaptureEnd = TimeUtil.getTime2PickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                tv_capture_end_time.setText(TimeUtil.getFormattedTime(hourOfDay, minute));
            }
        });

        // Database reads run off the UI thread; the destoryed check skips all work when the screen
        // is already gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (destoryed) return;
                environment = DaoUtil.getAllEnvironment(getParamDao());
                testType = DaoUtil.getTestType(getParamDao());
                weather = DaoUtil.getWeather(getParamDao());
                surveyPoint = DaoUtil.getSurveyPoints(getSurveyPointDao());
                // Display maps are built from the same list right after loading, which sets up the
                // index alignment the save path depends on.
                surveyPointList = getSuveryPointList(surveyPoint);
                persons = DaoUtil.getAllPerson(getPersonDao());
                if ("EDIT".equals(action)) {
                    // The stored row replaces the blank survey; if it no longer exists the screen
                    // closes without binding anything.
                    mSurvey = DaoUtil.getTickSurveyByTableId(getTickSurveyDao(), tableId);
                    if (mSurvey == null) {
                        finish();
                        return;
                    }
                    // Starts a further thread that totals the linked counts and updates the list
                    // button and hint.
                    refreshAdultMListCount();
                    // Stored photos per type are loaded so the viewer and savePhoto start from
                    // what is saved; the cast requires DaoUtil.getPhotos to return an ArrayList.
                    photos1 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId, getString(R.string.photo_type_field_monitoring), getPhotoDao());
                    photos2 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId, getString(R.string.photo_type_medical_media), getPhotoDao());
                    photos3 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId, getString(R.string.photo_type_media_specimen), getPhotoDao());
                }
                // Widget work is posted back to the UI thread, and the second destoryed check
                // covers the screen closing while loading ran.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destoryed) return;

                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(FreeTickBaseInfoActivity.this,
                                android.R.layout.simple_dropdown_item_1line,
                                getStringList(weather));
                        et_weather.setAdapter(arrayAdapter);

                        ArrayAdapter<String> speedAdapter = new ArrayAdapter<String>(FreeTickBaseInfoActivity.this, android.R.layout.simple_dropdown_item_1line, windspeed_level);
                        sp_windspeed.setAdapter(speedAdapter);

                        // Each SimpleAdapter copies the "text" key of its maps into the dropdown
                        // row, so every map list bound here must use that key.
                        SimpleAdapter adapter = new SimpleAdapter(FreeTickBaseInfoActivity.this,
                                getList(environment),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1});
                        sp_environment.setAdapter(adapter);
                        // 添加 蜱虫 类型
                        adapter = new SimpleAdapter(FreeTickBaseInfoActivity.this,
                                getList(testType),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1});
                        sp_type.setAdapter(adapter);
                        adapter = new SimpleAdapter(FreeTickBaseInfoActivity.this,
                                surveyPointList,
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1});
                        sp_survey_point.setAdapter(adapter);

                        adapter = new SimpleAdapter(FreeTickBaseInfoActivity.this,
                                getPersonList(persons),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1});
                        spAddPerson.setAdapter(adapter);

                        //数据回显
                        if ("EDIT".equals(action)) {
                            // Stored values are echoed only after every adapter is set, so
                            // selections land on filled spinners.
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
        //EDIT操作返回来可能改变了蜱虫数量
        if ("EDIT".equals(action)) {
            // Runs on first start as well; the count depends only on tableId, which initData has
            // already set by then.
            refreshAdultMListCount();
        }
    }

    /**
     * 按钮监听，进行点击事件的处理
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // Nothing is saved unless every required field passes; validateForm shows the
                // first failing field's message and stops.
                if (validateForm()) {
                    clickAddButtton();
                }
                break;
            case R.id.add_adult_m_point:
                //点击【增加】按钮，弹出添加调查点的dialog
                addNewSurveyPoint();
                break;
            case R.id.et_date11:
                dateBeginDialog.show();
                break;
            case R.id.et_date2:
                dateEndDialog.show();
                break;
            case R.id.tv_capture_begin_date:
                dateCaptureBegin.show();
                break;
            case R.id.tv_capture_end_date:
                dateCaptureEnd.show();
                break;
            case R.id.tv_capture_begin_time:
                timeCaptureBegin.show();
                break;
            case R.id.tv_capture_end_time:
                timeCaptureEnd.show();
                break;
            case R.id.tv_change:
                changeAddPerson();
                break;
            case R.id.btn_FieldMonitoringPhoto:
                // The request code ties the result back to its slot: 1, 2 and 3 map to photos1,
                // photos2 and photos3 in onActivityResult.
                addPhoto(getString(R.string.photo_type_field_monitoring), photos1, 1);
                break;
            case R.id.btn_MedicalMediaPhoto:
                addPhoto(getString(R.string.photo_type_medical_media), photos2, 2);
                break;
            case R.id.btn_MediaSpecimenPhoto:
                addPhoto(getString(R.string.photo_type_media_specimen), photos3, 3);

                break;
            case R.id.btn_adult_m_list:
                Intent intent;
                // The list screen receives only this record's table id.
                intent = new Intent(FreeTickBaseInfoActivity.this, TickIdenTestResultActivity.class);

                intent.putExtra("TABLEID", tableId);
                startActivity(intent);
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }


    /**
     * 添加新的调查点，见add_survey_point_item.xml
     */
    private void addNewSurveyPoint() {
        // Fields are cleared on every opening because the dialog view is reused.
        address.setText("");
        longitudeDegree.setText("");
        longitudeMinute.setText("");
        longitudeSecond.setText("");
        latitudeDegree.setText("");
        latitudeSecond.setText("");
        latitudeMinute.setText("");
        addPointDialog.show();
        //点击保存按钮，保存表单
        saveAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A valid form starts AddPointTask, which fills tablePort and appends the point on
                // the UI thread; on failure the dialog stays open for correction. Both listeners
                // are set again on every opening, replacing the previous ones.
                if (validateFormWhenAddPoint()) {
                    new AddPointTask(FreeTickBaseInfoActivity.this).execute("");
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


    //添加调查点成功时调用
    private void refreshPointAfterAdd() {
        //更新调查点列表
        HashMap<String, String> map = new HashMap<String, String>();
        // Reads the address while the dialog is still open; the "text" key matches the adapter's
        // from-key.
        map.put("text", address.getText().toString());
        surveyPointList.add(map);
        //重新填充调查点spinner，设置在最后一项
        SimpleAdapter adapter = new SimpleAdapter(this,
                surveyPointList,
                android.R.layout.simple_spinner_dropdown_item,
                new String[]{"text"},
                new int[]{android.R.id.text1});
        sp_survey_point.setAdapter(adapter);
        // Selecting the last index picks the new point, whose position equals its index in
        // surveyPoint after the add below.
        sp_survey_point.setSelection(surveyPointList.size() - 1);
        // The point is only held in memory here; it reaches the database when clickAddButtton
        // saves the survey with it selected.
        surveyPoint.add(tablePort);
        addPointDialog.dismiss();
    }

    //添加调查点表单的验证方法，验证失败用Toast提示
    private boolean validateFormWhenAddPoint() {
        // Checks run in order and stop at the first empty field, so only one toast shows.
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
        //经纬度是否正确
        double longtitude;
        double latitude;
        try {
            longtitude = Integer.parseInt(longitudeDegree.getText().toString())
                    + Double.parseDouble(longitudeMinute.getText().toString()) * (1.0 / 60)
                    + Double.parseDouble(longitudeSecond.getText().toString()) * (1.0 / 3600);
        } catch (NumberFormatException e) {
            toast(getString(R.string.toast_longitude_wrong));
            return false;
        }
        // Degrees parse as whole numbers and minutes and seconds as decimals, combined as degrees
        // + minutes/60 + seconds/3600; for example 116, 23, 30 gives 116 + 0.3833 + 0.0083 ≈
        // 116.3917. Text that does not parse is refused with the same toast as a value out of range.
        try {
            latitude = Integer.parseInt(latitudeDegree.getText().toString())
                    + Double.parseDouble(latitudeMinute.getText().toString()) * (1.0 / 60)
                    + Double.parseDouble(latitudeSecond.getText().toString()) * (1.0 / 3600);
        } catch (NumberFormatException e) {
            toast(getString(R.string.toast_latitude_wrong));
            return false;
        }
        // Only the total's magnitude is bounded, 180 for longitude and 90 for latitude; minutes or
        // seconds above 60 pass as long as the total stays inside, e.g. 10 degrees 90 minutes
        // gives 11.5.
        if (Math.abs(longtitude) > 180) {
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
        // An empty point spinner means no survey point exists yet, so the user is asked to add
        // one.
        String text = getSpinnerText(sp_survey_point);
        if (TextUtils.isEmpty(text)) {
            toast(getString(R.string.toast_you_should_add_a_point));
            return false;
        }
        // Dates and times are checked only for presence; their format comes from the picker
        // listeners.
        if (TextUtils.isEmpty(et_date1.getText())) {
            toast(getString(R.string.toast_begin_date_required));
            return false;
        }
        if (TextUtils.isEmpty(et_date2.getText())) {
            toast(getString(R.string.toast_end_date_required));
            return false;
        }
        if (TextUtils.isEmpty(tv_capture_begin_date.getText())) {
            toast(getString(R.string.toast_capture_begin_date_required));
            return false;
        }
        if (TextUtils.isEmpty(tv_capture_begin_time.getText())) {
            toast(getString(R.string.toast_capture_begin_time_required));
            return false;
        }
        if (TextUtils.isEmpty(tv_capture_end_date.getText())) {
            toast(getString(R.string.toast_capture_end_date_required));
            return false;
        }
        if (TextUtils.isEmpty(tv_capture_end_time.getText())) {
            toast(getString(R.string.toast_capture_end_time_required));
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
        // Count fields are checked only for being non-empty; clickAddButtton parses them with
        // Integer.parseInt and drops the save if that throws.
        if (TextUtils.isEmpty(etUsingClothFlagNumber.getText())) {
            toast(getString(R.string.toast_using_cloth_flag_number_required));
            return false;
        }
        if (TextUtils.isEmpty(etAdultNumber.getText())) {
            toast(getString(R.string.toast_adult_number_required));
            return false;
        }
        if (TextUtils.isEmpty(etYouthNumber.getText())) {
            toast(getString(R.string.toast_youth_number_required));
            return false;
        }
        if (TextUtils.isEmpty(etYoungNumber.getText())) {
            toast(getString(R.string.toast_young_number_required));
            return false;
        }
        // Checks whichever person input is visible, the same value clickAddButtton stores.
        if (TextUtils.isEmpty(isShown(etAddPerson) ? etAddPerson.getText().toString() : getSpinnerText(spAddPerson))) {
            toast(getString(R.string.toast_add_person_required));
            return false;
        }

        return true;
    }

    //------------------------------------------
    private void clickAddButtton() {
        String text;
        // Type and code are set only when adding; in EDIT mode they come with the stored row and
        // their controls are locked.
        if ("ADD".equals(action)) {
            mSurvey.setTableid(tableId);
            text = getSpinnerText(sp_type);
            // The spinner shows a parameter's name, but the stored type is its value; if no name
            // matches, the display text itself is stored.
            for (Table_Param param : testType) {
                if (param.getName().equals(text)) {
                    text = param.getValue();
                    break;
                }
            }
            mSurvey.setTabletype(text);
            mSurvey.setTablecode(tableId);
        }
        // The position indexes surveyPoint directly, which depends on its alignment with the
        // spinner's map list.
        int position = sp_survey_point.getSelectedItemPosition();
        //pointid设置为pointname
        mSurvey.setPointid(surveyPoint.get(position).getPointname());
        mSurvey.setWeather(et_weather.getText().toString());
        mSurvey.setWindspeed(et_windspeed.getText().toString());
        mSurvey.setWindspeedunit(getSpinnerText(sp_windspeed));
        mSurvey.setTemperature(et_temperature.getText().toString());
        mSurvey.setCondition(getSpinnerText(sp_environment));
        mSurvey.setHumidity(et_relative_humidity.getText().toString());
        // Any failure in this block, such as a count that is not an integer or a time without ':',
        // prints the stack trace, shows its message to the user and returns before anything is
        // saved.
        try {
            mSurvey.setBegindate(TimeUtil.formatDate(et_date1.getText().toString()));
            mSurvey.setEnddate(TimeUtil.formatDate(et_date2.getText().toString()));
            mSurvey.setCapturebegin(TimeUtil.formatDate(tv_capture_begin_date.getText().toString()));
            // A time such as "08:30" splits into hour "08" and minute "30".
            String[] split = tv_capture_begin_time.getText().toString().split(":");
            mSurvey.setCapturehourbegin(split[0]);
            mSurvey.setCaptureminutebegin(split[1]);
            mSurvey.setCaptureend(TimeUtil.formatDate(tv_capture_end_date.getText().toString()));
            split = tv_capture_end_time.getText().toString().split(":");
            mSurvey.setCapturehourend(split[0]);
            mSurvey.setCaptureminuteend(split[1]);
            mSurvey.setClothnumber(Integer.parseInt(etUsingClothFlagNumber.getText().toString()));
            mSurvey.setAdultnumber(Integer.parseInt(etAdultNumber.getText().toString()));
            mSurvey.setYouthnumber(Integer.parseInt(etYouthNumber.getText().toString()));
            mSurvey.setYoungnumber(Integer.parseInt(etYoungNumber.getText().toString()));

            // Each save stamps the current time and sets state "0"; setViewWhileEdit treats state
            // "1" as read-only, so a record saved here opens editable again.
            mSurvey.setAdddate(new Date());
            mSurvey.setState("0");
            //photo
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

        // Saving order: survey row, then photo rows that point at its table id, then the person
        // name so it appears in the person list next time.
        saveSurvey(mSurvey);
        savePhoto(mSurvey);
        saveAddPerson(addPerson);

        // finish() does not end this method, so the survey point insert below still runs in both
        // modes.
        if ("ADD".equals(action)) {
            toast(getString(R.string.toast_add_success));
            // A new record moves on to TickIdenTestResultActivity with the same table id.
            gotoAddInfo();
            finish();
        } else if ("EDIT".equals(action)) {
            toast(getString(R.string.toast_edit_success));
            refreshAdultMListCount();
            finish();
        }
        // insertOrReplace stores a point added through the dialog and writes an already stored
        // point back as it is.
        getSurveyPointDao().insertOrReplace(surveyPoint.get(position));
    }


    public void refreshAdultMListCount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads on a worker thread and applies the result on the UI thread, so any thread
                // may call this method.
                final List<Table_TickInfo> adultMInfos = DaoUtil.getTickInforByTableId(getTickInfoDao(), tableId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int count = 0;
                        if (adultMInfos != null) {
                            String adultMCount;
                            for (int i = 0; i < adultMInfos.size(); i++) {
                                // Each entry adds its female and male counts; e.g. entries (3, 2)
                                // and (1, 0) give 6, shown as the list label followed by "6]".
                                count += adultMInfos.get(i).getFemalenumber() + adultMInfos.get(i).getMalenumber();
                            }
                            adultMCount = getString(R.string.free_tick_list) + count + "]";
                            btn_adult_m_list.setText(adultMCount);
                        } else {
                            // A null result shows the zero label on the button, while the hint
                            // still reports a count of 0.
                            btn_adult_m_list.setText(R.string.free_tick_list_zero);
                        }
                        show(tvHint);
                        String hintText = getString(R.string.hint_there_are) + count
                                + getString(R.string.hint_free_tick_added);
                        tvHint.setText(hintText);
                    }
                });
            }
        }).start();

    }

    public void gotoAddInfo() {
        Intent intent = new Intent(FreeTickBaseInfoActivity.this, TickIdenTestResultActivity.class);
        // Action "ACTION_ADD" and the TABLEID extra let the next screen attach its results to this
        // survey.
        intent.setAction("ACTION_ADD");
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);

    }

    public void saveSurvey(Table_TickSurvey mSurvey) {
        // insertOrReplace lets one call serve both modes, since EDIT keeps the same table id.
        getTickSurveyDao().insertOrReplace(mSurvey);
    }

    private void savePhoto(Table_TickSurvey mSurvey) {
        getPhotoDao().deleteInTx((Iterable<Table_photo>) null);
        if (photos1 != null && !photos1.isEmpty()) {
            // An id of -1 is cleared to null before the insert; a missing main id is set to the
            // survey's table id, and the type comes from the slot.
            if (photos1.get(0).getId() == -1) photos1.get(0).setId(null);
            if (photos1.get(0).getMainId() == null) photos1.get(0).setMainId(mSurvey.getTableid());
            photos1.get(0).setType(getString(R.string.photo_type_field_monitoring));
            // Stored rows of this type are removed, and files whose path differs from the kept
            // photo are deleted from disk, so only the slot's first photo stays for the type.
            List<Table_photo> photos = DaoUtil.getPhotos(mSurvey.getTableid(), getString(R.string.photo_type_field_monitoring), getPhotoDao());
            for (Table_photo photo : photos) {
                if (!photos1.get(0).getName().equals(photo.getName())) {
                    File file = new File(photo.getName());
                    if (file.exists()) file.delete();
                }
            }
            getPhotoDao().deleteInTx(photos);
            // The insert comes after the delete, so a stored row for the same photo is written
            // back rather than lost.
            getPhotoDao().insertOrReplace(photos1.get(0));
        }
        if (photos2 != null && !photos2.isEmpty()) {
            if (photos2.get(0).getId() == -1) photos2.get(0).setId(null);
            if (photos2.get(0).getMainId() == null) photos2.get(0).setMainId(mSurvey.getTableid());
            photos2.get(0).setType(getString(R.string.photo_type_medical_media));
            List<Table_photo> photos = DaoUtil.getPhotos(mSurvey.getTableid(), getString(R.string.photo_type_medical_media), getPhotoDao());
            for (Table_photo photo : photos) {
                if (!photos2.get(0).getName().equals(photo.getName())) {
                    File file = new File(photo.getName());
                    if (file.exists()) file.delete();
                }
            }
            getPhotoDao().deleteInTx(photos);
            getPhotoDao().insertOrReplace(photos2.get(0));
        }
        if (photos3 != null && !photos3.isEmpty()) {
            if (photos3.get(0).getId() == -1) photos3.get(0).setId(null);
            if (photos3.get(0).getMainId() == null) photos3.get(0).setMainId(mSurvey.getTableid());
            photos3.get(0).setType(getString(R.string.photo_type_media_specimen));
            List<Table_photo> photos = DaoUtil.getPhotos(mSurvey.getTableid(), getString(R.string.photo_type_media_specimen), getPhotoDao());
            for (Table_photo photo : photos) {
                if (!photos3.get(0).getName().equals(photo.getName())) {
                    File file = new File(photo.getName());
                    if (file.exists()) file.delete();
                }
            }
            getPhotoDao().deleteInTx(photos);
            getPhotoDao().insertOrReplace(photos3.get(0));
        }
    }

    private void saveAddPerson(String addPerson) {
        List<Table_Person> persons = DaoUtil.getPersonByName(getPersonDao(), addPerson);
        // A new name, such as one typed in the free-text field, is added with a generated real id;
        // an existing name is left alone, so repeats add no duplicates.
        if (persons.isEmpty()) {
            Table_Person person = new Table_Person();
            person.setName(addPerson);
            person.setRealid(IDUtil.generateId());
            getPersonDao().insert(person);
        }
    }


    private void addPhoto(String type, ArrayList<Table_photo> photos, int request) {
        Intent intent;
        intent = new Intent(this, ImageViewerActivityCopy.class);
        // The current list goes to the viewer, which returns the updated list under the same key.
        intent.putExtra("PATHES", photos);
        intent.putExtra("TYPE", type);
        // A stored record with state "1" opens the viewer in VIEW mode; every other case,
        // including all new records, uses EDIT.
        if ("EDIT".equals(action) && "1".equals(mSurvey.getState())) intent.setAction("VIEW");
        else intent.setAction("EDIT");
        intent.putExtra("TABLEID", tableId);
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without a list leave the slots untouched.
        if (resultCode != RESULT_OK) return;
        ArrayList<Table_photo> photos = data.getParcelableArrayListExtra("PATHES");
        if (photos == null) return;
        // The returned list replaces the slot whole; an empty list clears it, and savePhoto then
        // skips that type.
        if (requestCode == 1) {
            photos1 = photos;
        } else if (requestCode == 2) {
            photos2 = photos;
        } else if (requestCode == 3) {
            photos3 = photos;
        }
        int size = photos.size();
        if (requestCode == 1) {
            // The label shows the first photo's name and the button switches between its one-photo
            // and zero-photo texts.
            if (size > 0) {
                tv_field_monitoring_photo.setText(photos.get(0).getName());
                btn_field_monitoring_photo.setText(R.string.one_photo);

            } else {
                tv_field_monitoring_photo.setText("");
                btn_field_monitoring_photo.setText(R.string.zero_photo);

            }
        } else if (requestCode == 2) {
            if (size > 0) {
                tv_medical_media_photo.setText(photos.get(0).getName());
                btn_medical_media_photo.setText(R.string.one_photo);
            } else {
                tv_medical_media_photo.setText("");
                btn_medical_media_photo.setText(R.string.zero_photo);
            }
        } else if (requestCode == 3) {
            if (size > 0) {
                tv_media_specimen_photo.setText(photos.get(0).getName());
                btn_media_specimen_photo.setText(R.string.one_photo);
            } else {
                tv_media_specimen_photo.setText("");
                btn_media_specimen_photo.setText(R.string.zero_photo);
            }
        }
    }

    /**
     * 切换添加人的spinner和edittext
     */
    private void changeAddPerson() {
        // Toggles by the visibility of the spinner's parent, showing the free-text field when that
        // container is visible and the reverse otherwise.
        if (isShown((View) spAddPerson.getParent())) {
            hide((View) spAddPerson.getParent());
            show(etAddPerson);
        } else {
            show((View) spAddPerson.getParent());
            hide(etAddPerson);
        }
    }

    private void setViewWhileEdit() {
        // Runs on the UI thread after the lookups and mSurvey are loaded; its only caller is the
        // post in refreshUi.
        setSpinner(sp_type, testType, mSurvey.getTabletype());
        setPortSpinner(sp_survey_point, surveyPoint, mSurvey.getPointid());

        et_NO.setText(mSurvey.getTablecode());
        et_date1.setText(TimeUtil.getFormattedDate(mSurvey.getBegindate()));
        et_date2.setText(TimeUtil.getFormattedDate(mSurvey.getEnddate()));
        tv_capture_begin_date.setText(TimeUtil.getFormattedDate(mSurvey.getCapturebegin()));
        // Hour and minute are joined with ':' so clickAddButtton can split them again.
        tv_capture_begin_time.setText(mSurvey.getCapturehourbegin() + ":" + mSurvey.getCaptureminutebegin());
        tv_capture_end_date.setText(TimeUtil.getFormattedDate(mSurvey.getCaptureend()));
        tv_capture_end_time.setText(mSurvey.getCapturehourend() + ":" + mSurvey.getCaptureminuteend());
        et_weather.setText(mSurvey.getWeather());
        et_windspeed.setText(mSurvey.getWindspeed());
        //设置风级
        for (int i = 0; i < windspeed_level.length; i++) {
            if (windspeed_level[i].equals(mSurvey.getWindspeedunit())) {
                sp_windspeed.setSelection(i);
                break;
            }
        }

        et_temperature.setText(mSurvey.getTemperature());
        setSpinner(sp_environment, environment, mSurvey.getCondition());
        et_relative_humidity.setText(mSurvey.getHumidity());
        etUsingClothFlagNumber.setText(String.valueOf(mSurvey.getClothnumber()));
        etAdultNumber.setText(String.valueOf(mSurvey.getAdultnumber()));
        etYouthNumber.setText(String.valueOf(mSurvey.getYouthnumber()));
        etYoungNumber.setText(String.valueOf(mSurvey.getYoungnumber()));

        // A stored person missing from the list is shown in the free-text field with the spinner
        // hidden, so the saved name is kept on the next save.
        boolean contains = false;
        for (Table_Person person : persons) {
            if (mSurvey.getAddperson().equals(person.getName())) {
                contains = true;
                break;
            }
        }
        if (contains) setPersonSpinner(spAddPerson, persons, mSurvey.getAddperson());
        else {
            show(etAddPerson);
            hide((View) spAddPerson.getParent());
            etAddPerson.setText(mSurvey.getAddperson());
        }

        // Photo labels come from the names saved on the survey; the photo lists were loaded
        // separately on the worker thread.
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
        if (mSurvey.getMemo() != null) et_memo.setText(mSurvey.getMemo());
        btn_edit.setText(R.string.edit);
        show(btn_adult_m_list);

        // State "1" makes the form read-only: the save button and person switch are hidden and the
        // inputs disabled.
        if ("1".equals(mSurvey.getState())) {
            hide(btn_edit);
            hide(tvChangePerson);

            disableAll();
        }
    }

    /**
     * Disables inputs only; the photo buttons stay active, and addPhoto opens the viewer in VIEW
     * mode for this state.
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
        tv_capture_begin_time.setEnabled(false);
        tv_capture_begin_date.setEnabled(false);
        tv_capture_end_date.setEnabled(false);
        tv_capture_end_time.setEnabled(false);
        etUsingClothFlagNumber.setEnabled(false);
        etAdultNumber.setEnabled(false);
        etYoungNumber.setEnabled(false);
        etYouthNumber.setEnabled(false);
        et_memo.setEnabled(false);
        spAddPerson.setEnabled(false);
        tvChangePerson.setEnabled(false);
        tvChangePerson.setEnabled(false);
    }

    /**
     * The background step only advances testPointid and returns it as text; all point data is read
     * from the dialog in onPostExecute, which runs on the UI thread where views may be touched.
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
            return "" + testPointid++;
        }

        @Override
        protected void onPostExecute(String strRsp) {
            super.onPostExecute(strRsp);

            // Each added point gets a newly generated id, while its name is the typed address.
            tablePort = new Table_SurveyPoint();
            tablePort.setPointid(IDUtil.generateId());
            tablePort.setPointname(address.getText().toString());
            tablePort.setAdddate(new Date());
            // Coordinates are kept as the typed parts joined with D, M and S; for example 116, 23,
            // 30 becomes "116D23M30S".
            tablePort.setJingdu(longitudeDegree.getText().toString() + "D" +
                    longitudeMinute.getText().toString() + "M" +
                    longitudeSecond.getText().toString() + "S");
            tablePort.setWeidu(latitudeDegree.getText().toString() + "D" +
                    latitudeMinute.getText().toString() + "M" +
                    latitudeSecond.getText().toString() + "S");
            refreshPointAfterAdd();
        }
    }
}
