/*
 * Creates or edits one adult-mosquito survey record, with the mode set by the intent action "ADD"
 * or "EDIT". onCreate binds the views, then initData sets the record id and calls refreshUi.
 * refreshUi loads parameter lists, survey points and people on a worker thread, plus the stored
 * record and its photos when editing, then binds the spinners and fills the form on the UI thread.
 * Saving runs validateForm and then clickAddButtton, which copies the form into the shared
 * table_adultMosquitoSurvey and writes the record, its photos and the recorder's name. A dialog
 * can add a survey point, which stays in memory until a record is saved with it selected.
 */
package com.obrivex.syndromicsurveillance.adultmosquito;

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

import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.dao.Table_AdultMosquitoSurvey;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_Person;
import com.obrivex.dao.Table_SurveyPoint;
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
 * Acts as its own click listener; onClick dispatches every registered view by id.
 */
public class AddAdultMosquitoBasicInfo extends BaseActivity implements View.OnClickListener
{
	private DatePickerDialog          dateBeginDialog;
	private DatePickerDialog          dateEndDialog;
	private DatePickerDialog          dateCapture;
	private TimePickerDialog          timeCapture;
	/**
	 * Filled in initData with "00" through "24", two digits each.
	 */
	private String[]                  captureDateHour  = new String[25];
	/**
	 * Created in initData with 60 entries, "00" through "59".
	 */
	private String[]                  captureDateMinute;
	/**
	 * Field-monitoring photos, tied to request code 1 in addPhoto and onActivityResult; only
	 * element 0 is stored on save.
	 */
	private ArrayList<Table_photo>    photos1          = new ArrayList<Table_photo>();
	/**
	 * Medical-media photos, request code 2.
	 */
	private ArrayList<Table_photo>    photos2          = new ArrayList<Table_photo>();
	/**
	 * Media-specimen photos, request code 3.
	 */
	private ArrayList<Table_photo>    photos3          = new ArrayList<Table_photo>();
	/**
	 * The record the form reads from and writes to; in EDIT mode the worker thread in refreshUi
	 * replaces it with the stored row.
	 */
	private Table_AdultMosquitoSurvey table_adultMosquitoSurvey;
	/**
	 * The intent action; "ADD" and "EDIT" select the two modes that are checked throughout.
	 */
	private String                    action;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread and may touch views.
	 */
	private Handler                   handler          = new Handler();
	private Spinner                   sp_type;
	private Spinner                   sp_survey_point;
	private Spinner                   sp_windspeed;
	private Spinner                   sp_environment;
	private Spinner                   spAddPerson;
	private Spinner                   sp_capture_date_hour;
	private Spinner                   sp_capture_date_minute;
	private TextView                  et_NO;
	private TextView                  tv_add;
	private EditText                  et_date1;
	private EditText                  et_date2;
	private EditText                  et_capture_date;
	private EditText                  et_capture_time;
	private EditText                  et_windspeed;
	private EditText                  et_temperature;
	private EditText                  et_relative_humidity;
	private EditText			      et_capture_number;
	private EditText                  et_co2_zapper_lamp_number_adult_m;
	private EditText                  et_other_name;
	private EditText                  et_other_number;
	private EditText                  etAddPerson;
	private TextView                  tvChangePerson;
	private EditText                  et_memo;
	/**
	 * Created once in initView and reused; addNewSurveyPoint clears its inputs before each
	 * showing.
	 */
	private AlertDialog               addPointDialog;
	private CommonTitle				  commonTitle;
	/**
	 * Kept index-aligned with surveyPointList, so the spinner position picks the matching point in
	 * clickAddButtton; refreshPointAfterAdd appends to both lists.
	 */
	private List<Table_SurveyPoint>   surveyPoint;
	/**
	 * One map per point with the key "text", which holds the label the survey-point spinner shows.
	 */
	private List<HashMap<String, String>>surveyPointList;
	private View view;
	
	/******Add Survey Point  Dialog***********/
	private EditText latitudeDegree;
	private EditText latitudeMinute;
	private EditText latitudeSecond;

	private EditText longitudeDegree;
	private EditText longitudeMinute;
	private EditText longitudeSecond;

	private Button saveAddPoint;
	private Button cancelAddPoint;

	private EditText address;

	/***************************/

	private Table_SurveyPoint tablePort;
	/**
	 * Wind-speed unit labels; the spinner shows them, and setViewWhileEdit matches a stored unit
	 * against them by exact text.
	 */
	private String[] windspeed_level;

	/**
	 * The record key: newly generated in ADD, taken from the "TABLEID" extra in EDIT. It is also
	 * stored as tablecode and passed to the photo viewer and the result list.
	 */
	private String tableId;
	// BUTTON
	private Button btn_field_monitoring_photo;
	private TextView tv_field_monitoring_photo;
	private Button btn_medical_media_photo;
	private TextView tv_medical_media_photo;
	private Button btn_media_specimen_photo;
	private TextView tv_media_specimen_photo;
	/**
	 * Incremented by each AddPointTask run; its value becomes that task's result string.
	 */
	int testPointid = 800;
	private Button btn_edit;
	private Button btn_adult_m_list;
	private Button btn_close;
	private TextView tvHint;
	private List<Table_Param> weather;
	private List<Table_Param> environment;
	private List<Table_Param> testType;
	private List<Table_Person> persons;
	private AutoCompleteTextView et_weather;


	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adult_m_basicinfo_activity);
		initView();
		initData();
	}

	/**
	 * Looks up every view once. It must run after setContentView and before initData, which sets
	 * state and listeners on these fields.
	 */
	public void initView()
	{
		commonTitle = new CommonTitle(this);
		commonTitle.setTitle(getString(R.string.title_basic_information));
		// The survey-point dialog's layout is inflated without a parent, so its fields are found
		// through view rather than through the activity's content.
		view = getLayoutInflater().inflate(R.layout.add_survey_point_item, null);
		addPointDialog = new AlertDialog.Builder(this).create();
		addPointDialog.setView(view);
		// dialog里的控件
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
		et_capture_date = (EditText) findViewById(R.id.et_capture_date);
		et_capture_time = (EditText) findViewById(R.id.et_capture_time);
		sp_windspeed = (Spinner) findViewById(R.id.sp_windspeed);
		sp_environment = (Spinner) findViewById(R.id.sp_environment);
		et_weather = (AutoCompleteTextView) findViewById(R.id.et_weather_adult_m);
		et_windspeed = (EditText) findViewById(R.id.et_windspeed_adult_m);
		et_temperature = (EditText) findViewById(R.id.et_temperature_adult_m);
		et_co2_zapper_lamp_number_adult_m = (EditText) findViewById(R.id.et_co2_zapper_lamp_number_adult_m);
		et_relative_humidity = (EditText) findViewById(R.id.et_relative_humidity_adult_m);
		et_other_name = (EditText) findViewById(R.id.et_other_name);
		et_other_number = (EditText) findViewById(R.id.et_other_number);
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
		tvHint = (TextView)findViewById(R.id.tv_hint_text);
	}

	/**
	 * Chooses the mode from the intent action before refreshUi starts loading. In EDIT without a
	 * "TABLEID" extra the activity finishes. For any action other than "ADD" or "EDIT" it returns
	 * before refreshUi runs and before any listener is attached.
	 */
	public void initData()
	{
		windspeed_level = this.getResources().getStringArray(R.array.wind_speed_level);
		table_adultMosquitoSurvey = new Table_AdultMosquitoSurvey();
		tablePort = new Table_SurveyPoint();
		Intent intent = getIntent();
		action = intent.getAction();
		if ("ADD".equals(action))
		{
			tableId = IDUtil.generateId();
		}
		else if (action.equals("EDIT"))
		{
			tableId = intent.getStringExtra("TABLEID");
			if (tableId == null)
			{
				finish();
				return;
			}

			// In EDIT the type, survey point, number, wind unit and recorder spinner cannot
			// change, and the links to add a point or switch the recorder input are hidden.
			sp_type.setEnabled(false);
			sp_survey_point.setEnabled(false);
			tv_add.setEnabled(false);
			et_NO.setEnabled(false);
			sp_windspeed.setEnabled(false);

			spAddPerson.setEnabled(false);
			hide(tvChangePerson);
			hide(tv_add);
		}
		else
		{
			return;
		}
		/**获得时间*/
		for (int i = 0; i < 25; i++)
		{
			// Zero-pads single digits: 7 becomes "07", while 12 stays "12".
			if (i < 10)
			{
				captureDateHour[i] = "0" + String.valueOf(i);
			}
			else
			{
				captureDateHour[i] = String.valueOf(i);
			}
		}
		captureDateMinute = new String[60];
		for (int i = 0; i < 60; i++)
		{
			if (i < 10)
			{
				captureDateMinute[i] = "0" + String.valueOf(i);
			}
			else
			{
				captureDateMinute[i] = String.valueOf(i);
			}
		}
		// Starts the background load; the listeners below are attached right away, without waiting
		// for it to finish.
		refreshUi();
		// Opens the weather suggestions on any touch; returning false lets the field still handle
		// the touch itself, for example to place the cursor.
		et_weather.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch( View view,  MotionEvent e)
			{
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
		et_capture_date.setOnClickListener(this);
		et_capture_time.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		tvChangePerson.setOnClickListener(this);
	}

	/**
	 * Makes the date and time fields non-focusable, so a tap reaches onClick and opens a picker
	 * instead of the keyboard. It then builds the pickers and loads data off the UI thread.
	 */
	private void refreshUi()
	{
		et_date1.setFocusable(false);
		et_date1.setFocusableInTouchMode(false);
		et_date2.setFocusable(false);
		et_date2.setFocusableInTouchMode(false);
		et_capture_date.setFocusable(false);
		et_capture_date.setFocusableInTouchMode(false);
		et_capture_time.setFocusable(false);
		et_capture_time.setFocusableInTouchMode(false);
		et_NO.setFocusable(false);
		et_NO.setFocusableInTouchMode(false);

		// Each picker writes its value into its own field through TimeUtil's formatter;
		// clickAddButtton later parses the same text with TimeUtil.formatDate.
		dateBeginDialog = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				et_date1.setText(TimeUtil.getFormattedDate(dayOfMonth, monthOfYear, year));
			}
		});

		dateEndDialog = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				et_date2.setText(TimeUtil.getFormattedDate(dayOfMonth, monthOfYear, year));
			}
		});

		dateCapture = TimeUtil.getTimePickerDialog(this, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				et_capture_date.setText(TimeUtil.getFormattedDate(dayOfMonth, monthOfYear, year));
			}
		});

		// clickAddButtton later splits this field's text on ":", so hour and minute must come out
		// separated by a colon.
		timeCapture = TimeUtil.getTime2PickerDialog(this, new TimePickerDialog.OnTimeSetListener()
		{
			@Override
			public void onTimeSet( TimePicker timePicker, int hour, int minute)
			{
				et_capture_time.setText(TimeUtil.getFormattedTime(hour, minute));
			}
		});
		// All database reads happen here, off the UI thread; destoryed is checked so the work
		// stops once the activity is gone.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if(destoryed)
				{
					return;
				}
				environment = DaoUtil.getAllEnvironment(getParamDao());
				testType = DaoUtil.getTestType(getParamDao());
				weather = DaoUtil.getWeather(getParamDao());
				surveyPoint = DaoUtil.getSurveyPoints(getSurveyPointDao());
				surveyPointList = getSuveryPointList(surveyPoint);
				persons = DaoUtil.getAllPerson(getPersonDao());
				if("EDIT".equals(action))
				{
					// A record id that no longer exists closes the screen without touching any
					// views.
					table_adultMosquitoSurvey = DaoUtil.getAdultMosquitoSurveyByTableId(getAdultMosquitoSurveyDao(), tableId);
					if(table_adultMosquitoSurvey == null)
					{
						finish();
						return;
					}
					// Starts its own thread and posts its result with runOnUiThread, so it can be
					// called from this worker thread.
					refreshAdultMListCount();
					photos1 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId, getString(R.string.photo_type_field_monitoring), getPhotoDao());
					photos2 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId, getString(R.string.photo_type_medical_media), getPhotoDao());
					photos3 = (ArrayList<Table_photo>) DaoUtil.getPhotos(tableId, getString(R.string.photo_type_media_specimen), getPhotoDao());
				}

				// Adapters are built on the UI thread from the lists just loaded; the second
				// destoryed check covers the activity closing while the load ran.
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if(destoryed)
						{
							return;
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddAdultMosquitoBasicInfo.this, android.R.layout.simple_dropdown_item_1line, getStringList(weather));
						et_weather.setAdapter( adapter );

						ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(AddAdultMosquitoBasicInfo.this,android.R.layout.simple_dropdown_item_1line,windspeed_level);
						sp_windspeed.setAdapter( adapter5 );

						SimpleAdapter SimpleAdapter1 = new SimpleAdapter(AddAdultMosquitoBasicInfo.this,
								getList(environment),android.R.layout.simple_spinner_dropdown_item, new String[]{"text"},
								new int[]{android.R.id.text1});
						sp_environment.setAdapter( SimpleAdapter1 );

						SimpleAdapter SimpleAdapter2 = new SimpleAdapter(AddAdultMosquitoBasicInfo.this,
								getList(testType),android.R.layout.simple_spinner_dropdown_item, new String[]{"text"},
								new int[]{android.R.id.text1});
						sp_type.setAdapter( SimpleAdapter2 );

						SimpleAdapter SimpleAdapter3 = new SimpleAdapter(AddAdultMosquitoBasicInfo.this,
								surveyPointList,android.R.layout.simple_spinner_dropdown_item, new String[]{"text"},
								new int[]{android.R.id.text1});
						sp_survey_point.setAdapter( SimpleAdapter3 );

						SimpleAdapter SimpleAdapter4 = new SimpleAdapter(AddAdultMosquitoBasicInfo.this, getPersonList(persons),
								android.R.layout.simple_spinner_dropdown_item, new String[]{"text"}, new int[]{android.R.id.text1});
						spAddPerson.setAdapter( SimpleAdapter4 );

						// Filling the form must follow the adapter setup, because setViewWhileEdit
						// selects spinner positions within these adapters.
						if("EDIT".equals(action))
						{
							setViewWhileEdit();
						}
					}
				});
			}
		}).start();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Also runs on the first resume, while refreshUi's load may still be running; the count
		// depends only on tableId, which initData has already set.
		if("EDIT".equals(action))
		{
			// 刷新成蚊数量，新增或删除成蚊后返回时显示最新数目
			refreshAdultMListCount();
		}

	}
	@Override
	public void onClick(View v) {
		// Each photo button passes its own list and request code; onActivityResult matches the
		// same code to store the returned list.
		switch (v.getId()) {
			case R.id.btn_close:
				finish();
				break;

			case R.id.btn_edit:
				//保存数据到表格
				if(validateForm()){
					clickAddButtton();
				}
				break;
			case R.id.btn_adult_m_list:
				// Opens the result list with only the record id and no action, unlike
				// gotoAddAdultMosquitoInfo, which sets "ACTION_ADD".
				Intent intent = new Intent(this, MosquitoIdenTestResultActivity.class);
				intent.putExtra("TABLEID", tableId);
				startActivity(intent);
				break;
			case R.id.et_date11:
				// 选择日期
				dateBeginDialog.show();
				break;

			case R.id.et_date2:
				// 选择日期
				dateEndDialog.show();
				break;
			case R.id.et_capture_date:
				// 选择日期
				dateCapture.show();
				break;
			case R.id.et_capture_time:
				// 选择时间
				timeCapture.show();
			break;
			case R.id.btn_FieldMonitoringPhoto:
				addPhoto(getString(R.string.photo_type_field_monitoring), photos1, 1);
				break;
			case R.id.btn_MedicalMediaPhoto:
				addPhoto(getString(R.string.photo_type_medical_media), photos2, 2);
				break;
			case R.id.btn_MediaSpecimenPhoto:
				addPhoto(getString(R.string.photo_type_media_specimen), photos3, 3);
				break;
			case R.id.add_adult_m_point:
				// 新增监测点
				addNewSurveyPoint();
				break;
			case R.id.tv_change:
				changeAddPerson();
				break;
			default:
				break;
		}

	}

	/**
	 * Clears the dialog's inputs before showing it so an earlier entry never carries over. Both
	 * buttons are rebound on each call, and each new listener replaces the previous one.
	 */
	private void addNewSurveyPoint()
	{
		address.setText("");
		longitudeDegree.setText("");
		longitudeMinute.setText("");
		longitudeSecond.setText("");
		latitudeDegree.setText("");
		latitudeSecond.setText("");
		latitudeMinute.setText("");
		addPointDialog.show();

		saveAddPoint.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v)
			{
				if (validateFormWhenAddPoint())
				{
					// By this point validation has confirmed every field is filled and in range;
					// the point itself is built in AddPointTask.onPostExecute on the UI thread.
					new AddPointTask(AddAdultMosquitoBasicInfo.this).execute("");
				}
			}
		});
		cancelAddPoint.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v)
			{
				addPointDialog.dismiss();
			}
		});
	}

	/**
	 * Appends the new label and selects the last position, then appends tablePort to surveyPoint
	 * at the same index so both lists stay aligned. The point exists only in memory here;
	 * clickAddButtton writes it when a record is saved with it selected.
	 */
	private void refreshPointAfterAdd()
	{
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("text", address.getText().toString());
		surveyPointList.add(hashMap);
		SimpleAdapter SimpleAdapter3 = new SimpleAdapter(AddAdultMosquitoBasicInfo.this,
				surveyPointList,android.R.layout.simple_spinner_dropdown_item, new String[]{"text"},
				new int[]{android.R.id.text1});
		sp_survey_point.setAdapter( SimpleAdapter3 );
		sp_survey_point.setSelection(surveyPointList.size() -1 );
		surveyPoint.add(tablePort);
		addPointDialog.dismiss();
	}

	class AddPointTask extends AsyncTask<String, Integer, String>
	{
		AddPointTask( Context context)
		{
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected String doInBackground( String... params)
		{
			return "" + testPointid++;
		}
		@Override
		protected void onPostExecute( String result)
		{
			super.onPostExecute(result);
			// Each point gets a fresh id, and coordinates are stored as text with D, M and S
			// markers: inputs 116, 23 and 30 become "116D23M30S".
			tablePort = new Table_SurveyPoint();
			tablePort.setPointid(IDUtil.generateId());
			tablePort.setPointname(address.getText().toString());
			tablePort.setAdddate(new Date());
			tablePort.setJingdu(longitudeDegree.getText().toString() + "D" + longitudeMinute.getText().toString() + "M" + longitudeSecond.getText().toString() + "S");
			tablePort.setWeidu(latitudeDegree.getText().toString() + "D" + latitudeMinute.getText().toString() + "M" + latitudeSecond.getText().toString() + "S");
			refreshPointAfterAdd();
		}
	}

	// 验证新使用的监测点表单
	private boolean validateFormWhenAddPoint()
	{
		if (TextUtils.isEmpty(address.getText()))
		{
			toast(getString(R.string.toast_address_required));
			return false;
		}
		if (TextUtils.isEmpty(longitudeDegree.getText()))
		{
			toast(getString(R.string.toast_longitude_degree_required));
			return false;
		}
		if (TextUtils.isEmpty(longitudeMinute.getText()))
		{
			toast(getString(R.string.toast_longitude_minite_required));
			return false;
		}
		if (TextUtils.isEmpty(longitudeSecond.getText()))
		{
			toast(getString(R.string.toast_longitude_second_required));
			return false;
		}
		if (TextUtils.isEmpty(latitudeDegree.getText()))
		{
			toast(getString(R.string.toast_latitude_degree_required));
			return false;
		}
		if (TextUtils.isEmpty(latitudeMinute.getText()))
		{
			toast(getString(R.string.toast_latitude_minute_required));
			return false;
		}
		if (TextUtils.isEmpty(latitudeSecond.getText()))
		{
			toast(getString(R.string.toast_latitude_second_required));
			return false;
		}
		// Computes degrees plus minutes/60 plus seconds/3600; degrees are parsed as an integer,
		// minutes and seconds as decimals. Example: 116, 23 and 30 give 116 + 0.38333 + 0.00833 =
		// 116.39167.
		double longitude;
		double latitude;
		try
		{
			longitude = Integer.parseInt(longitudeDegree.getText().toString()) + Double.parseDouble(
					longitudeMinute.getText().toString()) * 0.016666666666666666
					+ Double.parseDouble(longitudeSecond.getText().toString()) * 0.0002777777777777778;
		}
		catch (NumberFormatException e)
		{
			toast(getString(R.string.toast_longitude_wrong));
			return false;
		}
		try
		{
			latitude = Integer.parseInt(latitudeDegree.getText().toString()) + Double.parseDouble(
					latitudeMinute.getText().toString()) * 0.016666666666666666
					+ Double.parseDouble(latitudeSecond.getText().toString()) * 0.0002777777777777778;
		}
		catch (NumberFormatException e)
		{
			toast(getString(R.string.toast_latitude_wrong));
			return false;
		}
		// The range checks use the absolute value, so longitudes from -180 to 180 and latitudes
		// from -90 to 90 pass; 181 degrees is rejected.
		if (Math.abs(longitude) > 180.0)
		{
			toast(getString(R.string.toast_longitude_wrong));
			return false;
		}
		if (Math.abs(latitude) > 90.0)
		{
			toast(getString(R.string.toast_latitude_wrong));
			return false;
		}
		return true;
	}
	/** 验证表单 */
	private boolean validateForm()
	{
		if (TextUtils.isEmpty(getSpinnerText(sp_survey_point)))
		{
			toast(getString(R.string.toast_you_should_add_a_point));
			return false;
		}
		if (TextUtils.isEmpty(et_date1.getText()))
		{
			toast(getString(R.string.toast_begin_date_required));
			return false;
		}
		if (TextUtils.isEmpty(et_date2.getText()))
		{
			toast(getString(R.string.toast_end_date_required));
			return false;
		}
		if (TextUtils.isEmpty(et_weather.getText()))
		{
			toast(getString(R.string.toast_weather_required));
			return false;
		}
		if (TextUtils.isEmpty(et_windspeed.getText()))
		{
			toast(getString(R.string.toast_wind_speed_required));
			return false;
		}
		if (TextUtils.isEmpty(et_temperature.getText()))
		{
			toast(getString(R.string.toast_temperature_required));
			return false;
		}

		if (TextUtils.isEmpty(et_relative_humidity.getText()))
		{
			toast(getString(R.string.toast_relative_humidity_required));
			return false;
		}
		if (TextUtils.isEmpty(et_capture_number.getText()))
		{
			toast(getString(R.string.toast_capture_number_required));
			return false;
		}
		if (TextUtils.isEmpty(et_capture_date.getText()))
		{
			toast(getString(R.string.toast_capture_date_required));
			return false;
		}
		if (TextUtils.isEmpty(et_capture_time.getText()))
		{
			toast(getString(R.string.toast_capture_time_required));
			return false;
		}
		if (TextUtils.isEmpty(isShown(etAddPerson)?etAddPerson.getText().toString():getSpinnerText(spAddPerson)))
		{
			toast(getString(R.string.toast_add_person_required));
			return false;
		}
		return true;
	}

	/**
	 * Copies the form into table_adultMosquitoSurvey and saves it. Type and code are set only in
	 * ADD, because EDIT keeps the loaded row's values and locks those spinners.
	 */
	private void clickAddButtton() {
		if("ADD".equals(action))
		{
			table_adultMosquitoSurvey.setTableid(tableId);
			String typeStr = getSpinnerText(sp_type);
			// Maps the spinner's displayed name to its stored value from testType; if no name
			// matches, the displayed text itself is stored.
			for(Table_Param param : testType)
			{
				if(param.getName().equals(typeStr))
				{
					typeStr = param.getValue();
					break;
				}
			}
			table_adultMosquitoSurvey.setTabletype(typeStr );
			table_adultMosquitoSurvey.setTablecode(tableId);
		}
		// The spinner position indexes surveyPoint directly, which relies on surveyPointList and
		// surveyPoint being built and appended in the same order.
		int currentSurveyPointPosition = sp_survey_point.getSelectedItemPosition();
		table_adultMosquitoSurvey.setPointid(surveyPoint.get(currentSurveyPointPosition).getPointname());
		table_adultMosquitoSurvey.setWeather(et_weather.getText().toString());
		table_adultMosquitoSurvey.setWindspeed(et_windspeed.getText().toString());
		table_adultMosquitoSurvey.setWindspeedunit(getSpinnerText(sp_windspeed));
		table_adultMosquitoSurvey.setTemperature(et_temperature.getText().toString());
		table_adultMosquitoSurvey.setCondition(getSpinnerText(sp_environment));
		table_adultMosquitoSurvey.setHumidity(et_relative_humidity.getText().toString());
		table_adultMosquitoSurvey.setOthertoolsname(et_other_name.getText().toString());
		// An empty other-tools number is stored as 0.
		if(TextUtils.isEmpty(et_other_number.getText().toString())){
			table_adultMosquitoSurvey.setOthertoolscount(0);
		}
		else
		{
			table_adultMosquitoSurvey.setOthertoolscount(Integer.parseInt(et_other_number.getText().toString()));
		}
		// If any date or number in this block fails to parse, the exception is printed and shown
		// in a toast, and the method returns before anything is written, so nothing is saved.
		try
		{
			table_adultMosquitoSurvey.setBegindate(TimeUtil.formatDate(et_date1.getText().toString()));
			table_adultMosquitoSurvey.setEnddate(TimeUtil.formatDate(et_date2.getText().toString()));
			table_adultMosquitoSurvey.setCapturecount(Integer.parseInt(et_capture_number.getText().toString()));
			table_adultMosquitoSurvey.setZapperlampcount(Integer.parseInt(et_co2_zapper_lamp_number_adult_m.getText().toString()));
			table_adultMosquitoSurvey.setCapturedate(TimeUtil.formatDate(et_capture_date.getText().toString()));
			// Splits the time on ":", so "08:05" gives hour "08" and minute "05".
			String[] captureTimeArray = et_capture_time.getText().toString().split(":");
			table_adultMosquitoSurvey.setCapturedatehour(captureTimeArray[0]);
			table_adultMosquitoSurvey.setCapturedateminute(captureTimeArray[1]);
			table_adultMosquitoSurvey.setAdddate(new Date());
			// Every save sets state "0". setViewWhileEdit treats "1" as read-only, and addPhoto
			// then opens the viewer in VIEW mode.
			table_adultMosquitoSurvey.setState("0");
			// Only the first photo's name of each type is kept on the record; an empty or null
			// list stores an empty string.
			if(photos1 == null || photos1.isEmpty()){
				table_adultMosquitoSurvey.setPhoto1("");
			}
			else{
				table_adultMosquitoSurvey.setPhoto1(photos1.get(0).getName());
			}
			if(photos2 == null || photos2.isEmpty()){
				table_adultMosquitoSurvey.setPhoto2("");
			}
			else{
				table_adultMosquitoSurvey.setPhoto2(photos2.get(0).getName());
			}
			if(photos3 == null || photos3.isEmpty()){
				table_adultMosquitoSurvey.setPhoto3("");
			}
			else{
				table_adultMosquitoSurvey.setPhoto3(photos3.get(0).getName());
			}
			if(TextUtils.isEmpty(et_memo.getText())){
				table_adultMosquitoSurvey.setMemo("");
			}
			else{
				table_adultMosquitoSurvey.setMemo(et_memo.getText().toString());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			toast(e.toString());
			return;
		}
		String addPersonStr = isShown(etAddPerson)?etAddPerson.getText().toString():getSpinnerText(spAddPerson);
		table_adultMosquitoSurvey.setAddperson(addPersonStr);
		// Writes the record first, then the photos, which take its tableid as their main id, then
		// the recorder name.
		saveAdultMosquitoSurcey(table_adultMosquitoSurvey);
		saveAdultMosquitoPhoto(table_adultMosquitoSurvey);
		saveAddPerson(addPersonStr);
		if ("ADD".equals(action))
		{
			toast(getString(R.string.toast_add_success));
			// With a nonzero capture count, a new record leads straight to entering mosquito
			// results; with 0 the screen just closes.
			if (table_adultMosquitoSurvey.getCapturecount() != 0)
			{
				gotoAddAdultMosquitoInfo();
			}
			finish();
		}
		else if ("EDIT".equals(action))
		{
			toast(getString(R.string.toast_edit_success));
			refreshAdultMListCount();
			finish();
		}
		// finish() only schedules closing, so this line still runs in both modes and writes the
		// selected survey point, including one added through the dialog.
		getSurveyPointDao().insertOrReplace(surveyPoint.get(currentSurveyPointPosition));
	}
	/**
	 * 刷新成蚊数量，新增或删除成蚊后返回时显示最新数目
	 */
	public void refreshAdultMListCount()
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final List<Table_AdultMInfo> tablemiceinfo_list =
						DaoUtil.getAdultMInforByTableId(getAdultmInfoDao(), tableId);
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						int count = 0;
						if(null != tablemiceinfo_list)
						{
							for (int i = 0; i < tablemiceinfo_list.size(); i++)
							{
								count += tablemiceinfo_list.get(i).getAdultmfemalenumber() + tablemiceinfo_list.get(i).getAdultmmalenumber();
							}
							// The count goes between the label string and a closing "]".
							btn_adult_m_list.setText(getString(R.string.adult_mosquito_list) + count + "]");
						}
						else
						{
							// A null list shows the zero label; the hint below still runs, with a
							// count of 0.
							btn_adult_m_list.setText(R.string.adult_mosquito_list_zero);
						}
						show(tvHint);
						String tip = getString(R.string.hint_there_are) + count + getString(R.string.hint_adult_mosquitoes_added);
						tvHint.setText( tip );
					}
				});
			}
		}).start();
	}
	/**
	 * 首次添加且捕获数不为0时跳转成蚊信息界面
	 */
	public void gotoAddAdultMosquitoInfo()
	{
		Intent intent = new Intent(this, MosquitoIdenTestResultActivity.class);
		intent.setAction("ACTION_ADD");
		intent.putExtra("TABLEID", tableId);
		// Called before finish() in clickAddButtton, so the result screen opens as this one
		// closes.
		startActivity(intent);
	}
	/**
	 * 保存成虫监测数据
	 */
	public void saveAdultMosquitoSurcey(Table_AdultMosquitoSurvey item)
	{
		// insertOrReplace writes the row whether or not it already exists, so ADD and EDIT share
		// this path.
		getAdultMosquitoSurveyDao().insertOrReplace(item);
	}

	/**
	 * For each of the three types with a non-empty list, keeps only the first photo. Files of
	 * stored photos of that type with other names are deleted, all stored rows of the type are
	 * removed, and the kept photo is inserted. A type whose list is null or empty is left as
	 * stored.
	 */
	private void saveAdultMosquitoPhoto(Table_AdultMosquitoSurvey table_adultMosquitoSurvey)
	{
		getPhotoDao().deleteInTx((Iterable<Table_photo>) null);
		if (photos1 != null && !photos1.isEmpty()){
			// An id of -1 is cleared to null before the insert, so the row is not written under
			// -1.
			if(photos1.get(0).getId() == -1){
				photos1.get(0).setId(null);
			}

			// A photo without a main id is linked to this record's tableid.
			if(photos1.get(0).getMainId() == null){
				photos1.get(0).setMainId(table_adultMosquitoSurvey.getTableid());
			}
			photos1.get(0).setType(getString(R.string.photo_type_field_monitoring));
			// This query runs before the delete below. If the kept photo's row is already stored,
			// it is removed and then written back by insertOrReplace.
			List<Table_photo> allPhotos = DaoUtil.getPhotos(table_adultMosquitoSurvey.getTableid(), getString(R.string.photo_type_field_monitoring), getPhotoDao());
			for(Table_photo photo : allPhotos)
			{
				// The photo name is used as the file path; a file whose name matches the kept
				// photo is never deleted.
				if(!photos1.get(0).getName().equals(photo.getName()))
				{
					File file = new File(photo.getName());
					if(file.exists()){
						file.delete();
					}
				}
			}
			getPhotoDao().deleteInTx(allPhotos);

			getPhotoDao().insertOrReplace(photos1.get(0));

		}
		if (photos2 != null && !photos2.isEmpty()){
			if(photos2.get(0).getId() == -1){
				photos2.get(0).setId(null);
			}
			if(photos2.get(0).getMainId() == null){
				photos2.get(0).setMainId(table_adultMosquitoSurvey.getTableid());
			}
			photos2.get(0).setType(getString(R.string.photo_type_medical_media));
			List<Table_photo> allPhotos = DaoUtil.getPhotos(table_adultMosquitoSurvey.getTableid(), getString(R.string.photo_type_medical_media), getPhotoDao());
			for(Table_photo photo : allPhotos)
			{
				if(!photos2.get(0).getName().equals(photo.getName()))
				{
					File file = new File(photo.getName());
					if(file.exists()){
						file.delete();
					}
				}
			}
			getPhotoDao().deleteInTx(allPhotos);
			getPhotoDao().insertOrReplace(photos2.get(0));
		}
		if (photos3 != null && !photos3.isEmpty()){
			if(photos3.get(0).getId() == -1){
				photos3.get(0).setId(null);
			}
			if(photos3.get(0).getMainId() == null){
				photos3.get(0).setMainId(table_adultMosquitoSurvey.getTableid());
			}
			photos3.get(0).setType(getString(R.string.photo_type_media_specimen));
			List<Table_photo> allPhotos = DaoUtil.getPhotos(table_adultMosquitoSurvey.getTableid(), getString(R.string.photo_type_media_specimen), getPhotoDao());
			for(Table_photo photo : allPhotos)
			{
				if(!photos3.get(0).getName().equals(photo.getName()))
				{
					File file = new File(photo.getName());
					if(file.exists()){
						file.delete();
					}
				}
			}
			getPhotoDao().deleteInTx(allPhotos);
			getPhotoDao().insertOrReplace(photos3.get(0));
		}
	}

	/**
	 * Adds the recorder to the people table only when no person has that exact name, so repeated
	 * saves with one name add just one row. The new row gets a generated id.
	 */
	private void saveAddPerson(String name) {
		if(DaoUtil.getPersonByName(getPersonDao(), name).isEmpty())
		{
			Table_Person person = new Table_Person();
			person.setName(name);
			person.setRealid(IDUtil.generateId());
			getPersonDao().insert(person);
		}
	}

	/**
	 * Opens the image viewer with the current list, its type and the record id. resultCode is used
	 * as the request code, which onActivityResult maps back to photos1, photos2 or photos3. A
	 * record in state "1" opens in VIEW mode when editing; anything else opens in EDIT.
	 */
	private void addPhoto(String photoType, ArrayList<Table_photo> photos, int resultCode)
	{
		Intent intent = new Intent(this, ImageViewerActivityCopy.class);
		intent.putExtra("PATHES", photos);
		intent.putExtra("TYPE", photoType);
		if("EDIT".equals(action) && "1".equals(table_adultMosquitoSurvey.getState())){
			intent.setAction("VIEW");
		}
		else
		{
			intent.setAction("EDIT");
		}
		intent.putExtra("TABLEID", tableId);
		startActivityForResult(intent, resultCode);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with a non-null list replaces the stored list, so cancelling keeps the
		// previous photos. The label then shows the first photo's name, and the button shows the
		// one-photo or zero-photo text.
		if (resultCode == RESULT_OK)
		{
			ArrayList<Table_photo> photos = data.getParcelableArrayListExtra("PATHES");
			if (photos != null)
			{
				if (requestCode == 1)
				{
					photos1 = photos;
				}
				else if (requestCode == 2)
				{
					photos2 = photos;
				}
				else if (requestCode == 3)
				{
					photos3 = photos;
				}
				int size = photos.size();
				if (requestCode == 1)
				{
					if (size > 0)
					{
						tv_field_monitoring_photo.setText(photos.get(0).getName());
						btn_field_monitoring_photo.setText(R.string.one_photo);
					}
					else{
						tv_field_monitoring_photo.setText("");
						btn_field_monitoring_photo.setText(R.string.zero_photo);
					}
				}
				else if (requestCode == 2)
				{
					if (size > 0)
					{
						tv_medical_media_photo.setText(photos.get(0).getName());
						btn_medical_media_photo.setText(R.string.one_photo);
					}
					else{
						tv_medical_media_photo.setText("");
						btn_medical_media_photo.setText(R.string.zero_photo);
					}
				}
				else if (requestCode == 3)
				{
					if (size > 0)
					{
						tv_media_specimen_photo.setText(photos.get(0).getName());
						btn_media_specimen_photo.setText(R.string.one_photo);
					}
					else{
						tv_media_specimen_photo.setText("");
						btn_media_specimen_photo.setText(R.string.zero_photo);
					}
				}
			}
		}
	}

	/**
	 * Switches between picking a known recorder in the spinner, by showing or hiding its parent
	 * container, and typing a new name. validateForm and clickAddButtton read whichever input is
	 * shown.
	 */
	private void changeAddPerson()
	{
		if(isShown((View) spAddPerson.getParent()))
		{
			hide((View) spAddPerson.getParent());
			show(etAddPerson);
		}
		else
		{
			show((View) spAddPerson.getParent());
			hide(etAddPerson);
		}
	}
	/**
	 * Fills the form from the loaded record on the UI thread, after the adapters exist; spinners
	 * are selected by matching stored text against the loaded lists.
	 */
	private void setViewWhileEdit()
	{

		setSpinner(sp_type, testType, table_adultMosquitoSurvey.getTabletype());
		setPortSpinner(sp_survey_point, surveyPoint, table_adultMosquitoSurvey.getPointid());
		et_NO.setText(table_adultMosquitoSurvey.getTablecode());
		et_date1.setText(TimeUtil.getFormattedDate(table_adultMosquitoSurvey.getBegindate()));
		et_date2.setText(TimeUtil.getFormattedDate(table_adultMosquitoSurvey.getEnddate()));
		et_capture_date.setText(TimeUtil.getFormattedDate(table_adultMosquitoSurvey.getCapturedate()));
		et_capture_time.setText(table_adultMosquitoSurvey.getCapturedatehour()+":"+table_adultMosquitoSurvey.getCapturedateminute());
		et_weather.setText(table_adultMosquitoSurvey.getWeather());
		et_windspeed.setText(table_adultMosquitoSurvey.getWindspeed());
		// A stored unit not found in windspeed_level leaves the spinner at its default position.
		for (int i = 0; i < windspeed_level.length; i++)
		{
			if (windspeed_level[i].equals(table_adultMosquitoSurvey.getWindspeedunit()))
			{
				sp_windspeed.setSelection(i);
				break;
			}
		}
		et_temperature.setText(table_adultMosquitoSurvey.getTemperature());
		setSpinner(sp_environment, environment, table_adultMosquitoSurvey.getCondition());
		et_relative_humidity.setText(table_adultMosquitoSurvey.getHumidity());
		et_capture_number.setText(""+table_adultMosquitoSurvey.getCapturecount());
		et_co2_zapper_lamp_number_adult_m.setText("" + table_adultMosquitoSurvey.getZapperlampcount());
		if(table_adultMosquitoSurvey.getOthertoolsname() == null){
			et_other_name.setText("");
		}
		et_other_name.setText(table_adultMosquitoSurvey.getOthertoolsname());
		if(table_adultMosquitoSurvey.getOthertoolscount() == 0){
			et_other_number.setText("");
		}
		else
		{
			et_other_number.setText("" + table_adultMosquitoSurvey.getOthertoolscount());
		}
		// A recorder not in the people list goes into the free-text field with the spinner
		// container hidden, so a later save keeps the same name.
		boolean isExist = false;
		for(Table_Person person : persons)
		{
			if(table_adultMosquitoSurvey.getAddperson().equals(person.getName()))
			{
				isExist = true;
				break;
			}
		}
		if(isExist){
			setPersonSpinner(spAddPerson, persons, table_adultMosquitoSurvey.getAddperson());
		}
		else
		{
			show(etAddPerson);
			hide((View) spAddPerson.getParent());
			etAddPerson.setText(table_adultMosquitoSurvey.getAddperson());
		}
		// Only the stored name is shown here; the photo lists themselves were loaded separately in
		// refreshUi.
		if (!TextUtils.isEmpty(table_adultMosquitoSurvey.getPhoto1())) {
			btn_field_monitoring_photo.setText(R.string.one_photo_upper);
			tv_field_monitoring_photo.setText(table_adultMosquitoSurvey.getPhoto1());
		}
		if (!TextUtils.isEmpty(table_adultMosquitoSurvey.getPhoto2())) {
			btn_medical_media_photo.setText(R.string.one_photo_upper);
			tv_medical_media_photo.setText(table_adultMosquitoSurvey.getPhoto2());
		}
		if (!TextUtils.isEmpty(table_adultMosquitoSurvey.getPhoto3())) {
			btn_media_specimen_photo.setText(R.string.one_photo_upper);
			tv_media_specimen_photo.setText(table_adultMosquitoSurvey.getPhoto3());
		}
		if(table_adultMosquitoSurvey.getMemo() != null){
			et_memo.setText(table_adultMosquitoSurvey.getMemo());
		}
		// State "1" makes the record read-only: the save button and the recorder switch are hidden
		// and the inputs disabled, but the result list stays reachable.
		if("1".equals(table_adultMosquitoSurvey.getState()))
		{
			btn_edit.setText(R.string.edit);
			show(btn_adult_m_list);
			hide(btn_edit);
			hide(tvChangePerson);
			disableAll();
		}
		else
		{
			btn_edit.setText(R.string.edit);
			show(btn_adult_m_list);
		}
	}
	/**
	 * Called only from setViewWhileEdit, for records in state "1".
	 */
	private void disableAll()
	{
		et_date1.setEnabled(false);
		et_date2.setEnabled(false);
		et_weather.setEnabled(false);
		et_windspeed.setEnabled(false);
		sp_windspeed.setEnabled(false);
		et_temperature.setEnabled(false);
		sp_environment.setEnabled(false);
		et_relative_humidity.setEnabled(false);
		et_capture_date.setEnabled(false);
		et_co2_zapper_lamp_number_adult_m.setEnabled(false);
		et_other_number.setEnabled(false);
		et_other_name.setEnabled(false);
		et_capture_number.setEnabled(false);
		et_memo.setEnabled(false);
		spAddPerson.setEnabled(false);
		tvChangePerson.setEnabled(false);
		tvChangePerson.setEnabled(false);
	}
}
