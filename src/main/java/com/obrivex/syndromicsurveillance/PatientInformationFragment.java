/*
 * Builds and runs the patient section of a syndromic surveillance form. It binds the layout's
 * widgets and loads lookup lists (genders, ethnicities, occupations, districts with chiefdoms,
 * brigades with battalions) on a worker thread, then hands them to spinners through a main-thread
 * Handler. Listeners show or hide dependent sections as gender, occupation, patient type and the
 * same-location box change, and each parent spinner reloads its child list when it changes.
 * validate or fillInformation copy the widgets into a PatientInformation, turning spinner labels
 * into stored codes; setupTableInfo and savePatientInfo then copy that snapshot into database
 * rows. Saved rows are read back into the widgets, and the restored positions stop the cascade listeners
 * from overwriting the restored child selections.
 */
package com.obrivex.syndromicsurveillance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.TablePersonBase;
import com.obrivex.dao.Table_Chiefdom;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_office;
import com.obrivex.dao.Table_port;
import com.obrivex.syndromicsurveillance.model.PatientInformation;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import java.util.List;

/**
 * Holds the widget references, the lookup lists and the last PatientInformation snapshot. The
 * lookup lists stay null until the worker thread in initData finishes, so any code that iterates
 * them assumes loading is complete.
 */
public class PatientInformationFragment extends BaseFragment {
    private EditText etPatientID;
    private Button btnCheckID;
    private EditText etSurname;
    private EditText etOthername;
    private EditText etDateOfBirth;
    private EditText etPregnantWeeks;
    private EditText etPhone;
    private EditText etOcupation;
    private LinearLayout specifyOcupationLayout;
    private EditText etBusiness;
    private LinearLayout businessLayout;
    private EditText etTransport;
    private LinearLayout transportLayout;
    private EditText etPosition;
    private EditText etFacility;
    private LinearLayout healthcareLayout;
    private Spinner spDistrict;
    private Spinner spChiefdom;
    private EditText etVillage;
    private EditText etHouseOfHold;
    private LinearLayout houseOfHoldLayout;
    private EditText etBeginDate;
    private EditText etEndDate;
    private Spinner spDistrictIll;
    private Spinner spChiefdomIll;
    private EditText etVillageIll;
    private EditText etHouseOfHoldIll;
    private LinearLayout houseOfHoldLayoutIll;
    private LinearLayout pregnantWeeksLayout;
    private Spinner spGender;
    private Spinner spEthnicity;
    private Spinner spOcupation;

    private TextView tvAffiliation;
    private LinearLayout affiliationLayout;
    private LinearLayout affiliationLayoutIll;
    private TextView tvProvisional;
    private TextView tvPermanant;

    private Spinner spBrigade;
    private Spinner spBattalion;

    private Spinner spBrigadeIll;
    private Spinner spBattalionIll;

    private RadioGroup rgPregnant;
    private RadioGroup rgPatientType;
    private RelativeLayout pregnantLayout;
    private LinearLayout villageLayout;
    private LinearLayout villageLayoutIll;

    private LinearLayout dateLayoutIll;
    private LinearLayout districtLayout;
    private LinearLayout districtLayoutIll;

    /**
     * The latest snapshot built by validate or fillInformation. Each call replaces it with a new
     * object, and after a failed validate it holds only the fields read before the failing check.
     */
    private PatientInformation patientInformation;

    private CheckBox cbSameLocation;

    /**
     * Filled by the worker thread in initData and null until then. The listeners treat spinner
     * position i as element i of the list behind that spinner's adapter, so list order must match
     * adapter order.
     */
    private List<Table_Param> genders;
    private List<Table_Param> ethnicitys;
    private List<Table_Param> armyOccupations;
    private List<Table_Param> noArmyOccupations;
    /**
     * districts and cheiefdoms serve the residence spinners, and the ill pair serves the
     * place-of-illness spinners. Each child list is replaced whenever its district changes by hand
     * or a saved record is restored.
     */
    private List<Table_Chiefdom> districts;
    private List<Table_Chiefdom> cheiefdoms;
    private List<Table_Chiefdom> illDistricts;
    private List<Table_Chiefdom> illCheiefdoms;
    /**
     * The same split for brigade and battalion. battalions and illBattalions are swapped for a new
     * list each time their brigade changes, so validate always searches the list currently shown.
     */
    private List<Table_office> brigades;
    private List<Table_port> battalions;
    private List<Table_office> illBrigades;
    private List<Table_port> illBattalions;

    /**
     * Created once in initData. Each writes its picked date, formatted by TimeUtil, into its own
     * read-only text field.
     */
    private DatePickerDialog beginDateDialog;
    private DatePickerDialog endDateDialog;
    private DatePickerDialog dayOfBirthDialog;

    /**
     * Built when the fragment is constructed, so it posts to that thread's Looper, normally the
     * main thread. The worker thread uses it to set adapters, because widgets may only be touched
     * from that thread.
     */
    private Handler handler = new Handler();

    /**
     * Inflates the layout into root. initView must run before initData, because every listener and
     * adapter set up in initData uses the widget fields that initView assigns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.patients_information_fragment,container,false);
        initView();
        initData();
        return root;
    }

    /**
     * Caches every widget through fid so later code never searches the view tree again. It only
     * assigns fields and attaches no behaviour.
     */
    private void initView(){
        etPatientID = (EditText) fid(R.id.et_patient_id);
        btnCheckID = (Button) fid(R.id.btn_check_id);
        etSurname = (EditText) fid(R.id.et_surname);
        etOthername = (EditText) fid(R.id.et_othername);
        etDateOfBirth = (EditText) fid(R.id.et_birth);
        etPregnantWeeks = (EditText) fid(R.id.et_preg_weeks);
        etPhone = (EditText) fid(R.id.et_phonenumber);
        etOcupation = (EditText) fid(R.id.et_specify_occupation);
        etBusiness = (EditText) fid(R.id.et_business);
        etTransport = (EditText) fid(R.id.et_transport);
        etPosition = (EditText) fid(R.id.et_position);
        etFacility = (EditText) fid(R.id.et_healthcare);
        spDistrict = (Spinner) fid(R.id.sp_district);
        spChiefdom = (Spinner) fid(R.id.sp_chiefdom);
        etVillage = (EditText) fid(R.id.et_village_town);
        etHouseOfHold = (EditText) fid(R.id.et_head_of_household);
        etBeginDate = (EditText) fid(R.id.et_reside_begin_date);
        etEndDate = (EditText) fid(R.id.et_reside_end_date);
        spDistrictIll = (Spinner) fid(R.id.sp_district_ill);
        spChiefdomIll = (Spinner) fid(R.id.sp_chiefdom_ill);
        etVillageIll = (EditText) fid(R.id.et_village_town_ill);
        etHouseOfHoldIll = (EditText) fid(R.id.et_head_of_household_ill);

        pregnantLayout =(RelativeLayout) fid(R.id.pregnant_layout);
        pregnantWeeksLayout = (LinearLayout) fid(R.id.pregnant_week_layout);
        specifyOcupationLayout = (LinearLayout) fid(R.id.specify_occupation_layout);
        businessLayout = (LinearLayout) fid(R.id.business_layout);
        transportLayout = (LinearLayout) fid(R.id.transport_layout);
        houseOfHoldLayout = (LinearLayout) fid(R.id.head_of_household_layout);
        houseOfHoldLayoutIll = (LinearLayout) fid(R.id.ill_head_of_house_layout);
        healthcareLayout = (LinearLayout)  fid(R.id.healthcare_layout);
        affiliationLayout = (LinearLayout)  fid(R.id.affiliation_layout);
        affiliationLayoutIll = (LinearLayout)  fid(R.id.ill_affiliation_layout);
        districtLayout = (LinearLayout)  fid(R.id.district_layout);
        districtLayoutIll = (LinearLayout)  fid(R.id.ill_district_layout);
        villageLayout = (LinearLayout)  fid(R.id.village_layout);
        villageLayoutIll = (LinearLayout)  fid(R.id.ill_village_layout);
        dateLayoutIll = (LinearLayout)  fid(R.id.ill_date_layout);

        spGender = (Spinner) fid(R.id.sp_gender);
        spEthnicity = (Spinner) fid(R.id.sp_ethnicity);
        spOcupation = (Spinner) fid(R.id.sp_occupation);
        spBrigade = (Spinner) fid(R.id.sp_brigade);
        spBattalion = (Spinner) fid(R.id.sp_battalion);

        spBrigadeIll = (Spinner) fid(R.id.sp_brigade_ill);
        spBattalionIll = (Spinner) fid(R.id.sp_battalion_ill);

        rgPregnant = (RadioGroup) fid(R.id.rg_pregnant);
        rgPatientType = (RadioGroup) fid(R.id.rg_patient_type);

        tvAffiliation = (TextView) fid(R.id.tv_affiliation);
        tvProvisional = (TextView) fid(R.id.tv_provisional_residence);
        tvPermanant = (TextView) fid(R.id.tv_permanent_residence);

        cbSameLocation = (CheckBox) fid(R.id.cb_same_location);

    }

    /**
     * Wires all listeners, sets the starting visibility and starts the background lookup load. For
     * an edit of a form that was already submitted, it also disables the whole view tree. The
     * lookup-backed spinners stay empty until the posted block runs.
     */
    private void initData(){
        btnCheckID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that an ID made only of spaces counts as empty, and surrounding
                // spaces never reach the lookup key.
                String patientID = etPatientID.getText().toString().trim();
                if(TextUtils.isEmpty(patientID)){
                    toast(getString(R.string.toast_patient_id_empty));
                    return;
                }
                // Looks up an earlier person record by this ID. When one is found, every widget is
                // refilled from it, replacing whatever the user has already typed. When none is
                // found, only a toast is shown and the form is left untouched.
                TablePersonBase base=DaoUtil.getPersonBase(personBaseDao,patientID);
                if(base!=null){
                    setWidgetsByPatientInfo(base);
                }else{
                    toast(getString(R.string.toast_patient_id_not_exist));
                }
            }
        });

        // Starting visibility: no gender or occupation detail is shown, and the
        // permanent-residence label and head-of-household section are hidden. This matches the
        // army-related layout, which also fits the army occupation list that the posted block
        // installs first.
        hide(pregnantLayout);
        hide(specifyOcupationLayout);
        hide(businessLayout);
        hide(transportLayout);
        hide(healthcareLayout);
        hide(tvPermanant);
        hide(houseOfHoldLayout);

        // Each date field gets its own dialog. The platform passes a zero-based monthOfYear, and
        // it is handed to getFormattedDate day first, then month, then year.
        dayOfBirthDialog = TimeUtil.getTimePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    etDateOfBirth.setText(TimeUtil.getFormattedDate(dayOfMonth, monthOfYear, year));
            }
        });

        beginDateDialog = TimeUtil.getTimePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                etBeginDate.setText(TimeUtil.getFormattedDate(dayOfMonth,monthOfYear,year));
            }
        });
        endDateDialog = TimeUtil.getTimePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                etEndDate.setText(TimeUtil.getFormattedDate(dayOfMonth,monthOfYear,year));
            }
        });

       // With focus disabled, a tap does not bring up the keyboard and goes straight to the click
       // listeners below, so dates can only be entered through the picker dialogs.
       etDateOfBirth.setFocusable(false);
        etDateOfBirth.setFocusableInTouchMode(false);
        etBeginDate.setFocusable(false);
        etBeginDate.setFocusableInTouchMode(false);
        etEndDate.setFocusable(false);
        etEndDate.setFocusableInTouchMode(false);
        etDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOfBirthDialog.show();
            }
        });
        etBeginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginDateDialog.show();
            }
        });
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDateDialog.show();
            }
        });

        // Shows the pregnancy question only when the chosen gender's name contains the female
        // label. The weeks field is shown as well only if yes is already ticked, so switching from
        // male back to female brings back an earlier answer. Any other gender hides both.
        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is set only in the posted block, after genders has been assigned, so
                // this callback never sees a null list.
                if(genders.get(position) != null
                        && genders.get(position).getName().contains(getString(R.string.sp_female))){
                    show(pregnantLayout);
                    // getYesNoValue reads the pregnancy group's current answer, so the weeks field
                    // only appears again when the stored answer is yes.
                    if(getString(R.string.yes).equals(getYesNoValue(rgPregnant))){
                        show(pregnantWeeksLayout);
                    }
                }else{
                    hide(pregnantLayout);
                    hide(pregnantWeeksLayout);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Matches the chosen occupation to its detail section by a substring test on the name
        // taken at this position from the occupation list of the checked patient type. Others, business, transport and
        // healthcare each show one layout and hide the other three, and any other name hides all
        // four. A null list, or a position past its end, leaves visibility unchanged.
        spOcupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<Table_Param> occupations = rgPatientType.getCheckedRadioButtonId() == R.id.rb_no_army
                        ? noArmyOccupations : armyOccupations;
                if(occupations != null && position < occupations.size()){
                    String value = occupations.get(position).getName();
                    if(value.contains(getString(R.string.occupy_others))){
                        show(specifyOcupationLayout);
                        hide(businessLayout);
                        hide(transportLayout);
                        hide(healthcareLayout);
                    }else if(value.contains(getString(R.string.occupy_business))){
                        show(businessLayout);
                        hide(specifyOcupationLayout);
                        hide(transportLayout);
                        hide(healthcareLayout);
                    }else if(value.contains(getString(R.string.occupy_transport))){
                        show(transportLayout);
                        hide(businessLayout);
                        hide(specifyOcupationLayout);
                        hide(healthcareLayout);
                    }else if(value.contains(getString(R.string.occupy_healthcare))){
                        show(healthcareLayout);
                        hide(businessLayout);
                        hide(transportLayout);
                        hide(specifyOcupationLayout);
                    }else{
                        hide(healthcareLayout);
                        hide(businessLayout);
                        hide(transportLayout);
                        hide(specifyOcupationLayout);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Swaps the occupation spinner between the army and non-army lists and switches the
        // residence labels and sections between the two patient types. The place-of-illness
        // sections are changed only while the same-location box is clear, because a checked box
        // must keep them hidden.
        rgPatientType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
             if(checkedId == R.id.rb_army){
                 SimpleAdapter pAdapter = new SimpleAdapter(getActivity(),getList(armyOccupations),
                         android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                         android.R.id.text1});
                 spOcupation.setAdapter(pAdapter);

                 show(affiliationLayout);
                 show(tvAffiliation);
                 show(tvProvisional);
                 hide(tvPermanant);
                 hide(houseOfHoldLayout);
                 //居住地若和发病地点相同，不重新显示affiliationLayoutIll
                 if(!cbSameLocation.isChecked()){
                     show(affiliationLayoutIll);
                     hide(houseOfHoldLayoutIll);
                 }

                 // An army patient starts with every occupation detail section closed. The
                 // non-army branch leaves these to the occupation listener, which reacts to the
                 // new adapter's selection.
                 hide(healthcareLayout);
                 hide(businessLayout);
                 hide(transportLayout);
                 hide(specifyOcupationLayout);
             }else {
                 SimpleAdapter pAdapter = new SimpleAdapter(getActivity(),getList(noArmyOccupations),
                         android.R.layout.simple_spinner_dropdown_item,new String[]{
                         "text"},new int[]{android.R.id.text1});

                 spOcupation.setAdapter(pAdapter);
                 hide(affiliationLayout);
                 hide(tvAffiliation);
                 hide(tvProvisional);
                 show(tvPermanant);
                 // A non-army residence needs a head of household instead of a brigade and
                 // battalion, so the two sections swap here and on the illness side below.
                 show(houseOfHoldLayout);

                 if(!cbSameLocation.isChecked()){
                     hide(affiliationLayoutIll);
                     show(houseOfHoldLayoutIll);
                 }
             }

            }
        });

        // Only the yes button shows the weeks field. No, unknown and a cleared group (checkedId
        // -1) all hide it.
        rgPregnant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.yes){
                    show(pregnantWeeksLayout);
                }else{
                        hide(pregnantWeeksLayout);
                }
            }
        });

        // When the brigade is changed by hand, this reloads the battalions of the selected brigade
        // and installs a new adapter, so the battalion choice resets to the new list. A selection at
        // restoredBrigadePosition came from restoring a record: nothing is reloaded, because the
        // restore code loads and selects the battalion itself. Any selection clears that position.
        spBrigade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                boolean byRestore = position == restoredBrigadePosition;
                restoredBrigadePosition = -1;
                if(!byRestore){
                    //此时为手动在界面下拉框切换事件
                    Log.e("patient","onSelected spbrigade");
                    // brigades.get(position) relies on the spinner positions lining up with the
                    // order of the brigades list.
                    battalions = DaoUtil.getBattalion(brigades.get(position),portDao);
                    SimpleAdapter brigadeAdapter = new SimpleAdapter(getActivity(),getBattalionList(battalions),
                            android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                            android.R.id.text1});
                    spBattalion.setAdapter(brigadeAdapter);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The same pattern for the place-of-illness brigade. It has its own restored position and lists, so the
        // residence and illness chains never affect each other.
        spBrigadeIll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                boolean byRestore = position == restoredBrigadeIllPosition;
                restoredBrigadeIllPosition = -1;
                if(!byRestore){
                    //此时为手动在界面下拉框切换事件
                    illBattalions = DaoUtil.getBattalion(illBrigades.get(position),portDao);
                    SimpleAdapter brigadeAdapter = new SimpleAdapter(getActivity(),getBattalionList(illBattalions),
                            android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                            android.R.id.text1});
                    spBattalionIll.setAdapter(brigadeAdapter);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // After a manual change, reloads the chiefdoms of the selected district using its realid.
        // The restored district's own selection is skipped instead, so the restored chiefdom is
        // not replaced by the district's default list.
        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    boolean byRestore = position == restoredDistrictPosition;
                    restoredDistrictPosition = -1;
                    if(!byRestore){
                        //此时为手动在界面下拉框切换事件
                        cheiefdoms = DaoUtil.getChiefdoms(districts.get(position).getRealid(),chiefdomDao);
                        SimpleAdapter chiefdomAdapter = new SimpleAdapter(getActivity(),getChiefdomList(cheiefdoms),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spChiefdom.setAdapter(chiefdomAdapter);
                    }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The illness-side district chain. It keeps its own restored position and list so it can be restored or
        // changed independently of the residence district.
        spDistrictIll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    boolean byRestore = position == restoredDistrictIllPosition;
                    restoredDistrictIllPosition = -1;
                    if(!byRestore){
                        illCheiefdoms = DaoUtil.getChiefdoms(illDistricts.get(position).getRealid(),chiefdomDao);
                        SimpleAdapter chiefdomAdapter = new SimpleAdapter(getActivity(),getChiefdomList(illCheiefdoms),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spChiefdomIll.setAdapter(chiefdomAdapter);

                    }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When checked, hides the date, affiliation, district and village sections of the place of
        // illness. When cleared, it shows them again and picks the affiliation or
        // head-of-household part from the current patient type. Example: an army patient with the
        // box cleared gets affiliationLayoutIll shown and houseOfHoldLayoutIll hidden.
        cbSameLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    hide(dateLayoutIll);
                    hide(affiliationLayoutIll);
                    hide(districtLayoutIll);
                    hide(villageLayoutIll);
                }else{
                    if(rgPatientType.getCheckedRadioButtonId()==R.id.rb_army){
                        show(affiliationLayoutIll);
                        hide(houseOfHoldLayoutIll);
                    }else{
                        hide(affiliationLayoutIll);
                        show(houseOfHoldLayoutIll);
                    }
                    show(districtLayoutIll);
                    show(dateLayoutIll);
                    show(villageLayoutIll);
                }
            }
        });

        // Read here, as the loader thread may still run after this page has been left.
        final String male = getString(R.string.sp_male);
        //在子线程中初始化数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because each DaoUtil call queries the database. Results
                // are only written to fields here. The posted block reads them, and the Handler
                // runs it after all of these assignments.
                genders = DaoUtil.getGenders(getParamDao());

                // Moves the male entry to the front so the gender spinner opens on male and the
                // pregnancy section stays hidden. The loop breaks right after changing the list,
                // so the for-each iterator is never advanced over a modified list. If no male
                // entry exists, the order is left as loaded.
                if(genders != null){
                    for(Table_Param param : genders){
                        if(male.equals(param.getName())){
                            genders.remove(param);
                            genders.add(0,param);
                            break;
                        }
                    }
                }

                // These three lists are used as returned; a null occupation list leaves the
                // listeners and validate loops that depend on it with nothing to use.
                ethnicitys = DaoUtil.getEthnicitys(getParamDao());
                armyOccupations = DaoUtil.getArmyOccupations(getParamDao());
                noArmyOccupations = DaoUtil.getNoArmyOccupations(getParamDao());
                districts = DaoUtil.getDistricts(getChiefDao());
                // Fetched a second time instead of sharing districts, so the residence and illness
                // sides hold separate list objects that can each be replaced alone.
                illDistricts = DaoUtil.getDistricts(getChiefDao());

                // The chiefdoms of the first district preload the chiefdom spinner, matching the
                // district spinner's starting position 0. A null or empty district list leaves
                // cheiefdoms null.
                if(districts != null && !districts.isEmpty())
                    cheiefdoms = DaoUtil.getChiefdoms(districts.get(0).getRealid(),getChiefDao());

                if(illDistricts != null && !illDistricts.isEmpty())
                    illCheiefdoms = DaoUtil.getChiefdoms(illDistricts.get(0).getRealid(),getChiefDao());

                // Brigades are also fetched twice, for the same reason as the districts.
                brigades = DaoUtil.getBrigade(getOfficeDao());
                illBrigades= DaoUtil.getBrigade(getOfficeDao());

                // The battalions of the first brigade preload the battalion spinner, matching the
                // brigade spinner's starting position 0.
                if(brigades!=null&&!brigades.isEmpty()){
                    battalions = DaoUtil.getBattalion(brigades.get(0),getPortDao());
                }

                if(illBrigades!=null&&!illBrigades.isEmpty()){
                    illBattalions = DaoUtil.getBattalion(illBrigades.get(0),getPortDao());
                }

                // Every adapter is built and set here on the Handler's thread. Each uses the
                // simple dropdown row and shows the "text" key of the maps built by the get...List
                // helpers.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A page left while loading is no longer attached, and builds nothing.
                        if (!isAdded()) {
                            return;
                        }
                        SimpleAdapter mAdapter = new SimpleAdapter(getActivity(),getList(genders),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spGender.setAdapter(mAdapter);

                        SimpleAdapter eAdapter = new SimpleAdapter(getActivity(),getList(ethnicitys),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spEthnicity.setAdapter(eAdapter);

                        // The occupation spinner starts with the army list, which matches the
                        // army-related visibility set up at the top of initData.
                        SimpleAdapter pAdapter = new SimpleAdapter(getActivity(),getList(armyOccupations),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spOcupation.setAdapter(pAdapter);

                        SimpleAdapter districtAdapter = new SimpleAdapter(getActivity(),getDistricList(districts),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spDistrict.setAdapter(districtAdapter);

                        SimpleAdapter districtIllAdapter = new SimpleAdapter(getActivity(),getDistricList(illDistricts),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spDistrictIll.setAdapter(districtIllAdapter);

                        // The child spinners get the lists preloaded for position 0 of their
                        // parents, so they match the parents' starting selection without waiting
                        // for a cascade callback.
                        SimpleAdapter chiefdomAdapter = new SimpleAdapter(getActivity(),getChiefdomList(cheiefdoms),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spChiefdom.setAdapter(chiefdomAdapter);

                        SimpleAdapter chiefdomIllAdapter = new SimpleAdapter(getActivity(),getChiefdomList(illCheiefdoms),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spChiefdomIll.setAdapter(chiefdomIllAdapter);

                        SimpleAdapter brigadeAdapter = new SimpleAdapter(getActivity(),getBrigadeList(brigades),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spBrigade.setAdapter(brigadeAdapter);

                        SimpleAdapter brigadeAdapterIll = new SimpleAdapter(getActivity(),getBrigadeList(illBrigades),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spBrigadeIll.setAdapter(brigadeAdapterIll);

                        SimpleAdapter battalionAdapter = new SimpleAdapter(getActivity(),getBattalionList(battalions),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spBattalion.setAdapter(battalionAdapter);

                        SimpleAdapter battalionIllAdapter = new SimpleAdapter(getActivity(),getBattalionList(illBattalions),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                                android.R.id.text1});
                        spBattalionIll.setAdapter(battalionIllAdapter);

                        // A saved form can only be restored after every adapter is set, because
                        // setWidgetsByTable selects items by searching these lists and uses the
                        // returned positions to load child lists.
                        if(isActivityEdit()){
                            setWidgetsByTable(getSavedForm());
                        }
                    }
                });
            }
        }).start();

        // Runs synchronously while the lookup load is still pending, so a submitted form is locked
        // before the posted block fills in its values.
        if(isActivityEdit()){
            if(isTableSubmitted()){
                disable((ViewGroup) root);//表单已提交，不可更改
            }
        }
    }

    /**
     * Builds a new PatientInformation from the widgets and checks the required fields in screen
     * order. The first empty one shows its toast and returns false. Returns true only when every
     * check that applies passes. Example: female, pregnant yes, weeks blank: isPregnant becomes
     * yes, weeks becomes the empty string, the weeks toast appears and false is returned.
     */
    public boolean validate(){
        patientInformation = new PatientInformation();
        patientInformation.setPatientID(etPatientID.getText().toString().trim());
        // Only the ID is trimmed. Names and the other text fields are stored exactly as typed,
        // including surrounding spaces.
        if(isEmpty(patientInformation.getPatientID())){
            toast(getString(R.string.toast_patient_id_empty));
            return false;
        }

        patientInformation.setOtherName(etOthername.getText().toString());
        if(isEmpty(etOthername.getText().toString())){
            toast(getString(R.string.toast_given_name_cant_null));
            return false;
        }

        patientInformation.setSurname(etSurname.getText().toString());
        if(isEmpty(etSurname.getText().toString())){
            toast(getString(R.string.toast_surname_cant_null));
            return false;
        }
        patientInformation.setDateOfBirth(etDateOfBirth.getText().toString());
        if(isEmpty(etDateOfBirth.getText().toString())){
            toast(getString(R.string.toast_date_birth_cant_null));
            return false;
        }
        // The gender is stored as its displayed label, not as a param value like the occupation.
        String  spValue = getSpinnerText(spGender);
        patientInformation.setGender(spValue);
        if(isEmpty(spValue)){
            toast(getString(R.string.toast_choose_gender));
            return false;
        }
        // Pregnancy is recorded only when the gender label equals the female label exactly. For
        // any other gender, isPregnant and weeks stay unset. If no pregnancy button is checked,
        // the switch matches nothing and pregnancy stays unset without an error.
        if(spValue.equals(getString(R.string.sp_female))){
            switch (rgPregnant.getCheckedRadioButtonId()){
                case R.id.yes:
                    patientInformation.setIsPregnant(getString(R.string.yes));
                    String weeks = etPregnantWeeks.getText().toString();
                    patientInformation.setPregnantWeeks(weeks);
                    if(isEmpty(weeks)){
                        toast(getString(R.string.toast_weeks_cant_null));
                        return false;
                    }
                    break;
                case R.id.no:
                    patientInformation.setIsPregnant(getString(R.string.no));
                    break;
                case R.id.unknown:
                    patientInformation.setIsPregnant(getString(R.string.unknown));
                    break;
            }
        }

        // Ethnicity has no required check, and whatever the spinner shows is stored as is.
        spValue = getSpinnerText(spEthnicity);
        patientInformation.setEthnicity(spValue);

        // The phone number is required but its format is not checked; any non-empty text passes.
        patientInformation.setPhoneNumber(etPhone.getText().toString());
        if(isEmpty(etPhone.getText().toString())){
            toast(getString(R.string.toast_contact_phone_cant_null));
            return false;
        }

        // Any checked id other than rb_no_army, including none at all, counts as army. Type 01
        // means army-related and 02 means others, the same codes the restore methods read back.
        boolean isArmy = true;
        switch (rgPatientType.getCheckedRadioButtonId()){
            case R.id.rb_no_army:
                isArmy = false;
                break;
        }
        patientInformation.setArmy(isArmy);
        patientInformation.setPatientType(isArmy ? "01" : "02");

        // The stored occupation is the param value whose name equals the shown label; with no
        // match, patientOccu stays unset. The detail checks below branch on the label text itself,
        // by substring.
        spValue = getSpinnerText(spOcupation);

        if(isArmy){
            for(Table_Param param : armyOccupations){
                if(param.getName().equals(spValue)){
                    patientInformation.setPatientOccu(param.getValue());
                break;
                }
            }
        }else{
            for(Table_Param param : noArmyOccupations){
                if(param.getName().equals(spValue)){
                    patientInformation.setPatientOccu(param.getValue());
                    break;
                }
            }
        }

        // Only the first matching category is checked, in the order business, transporter, others,
        // healthcare. A label that contains none of them needs no detail text.
        if(spValue.contains(getString(R.string.occupy_business))){
            patientInformation.setBusiness(etBusiness.getText().toString());
            if(isEmpty(etBusiness.getText().toString())){
                toast(getString(R.string.toast_type_of_business_cant_null));
                return false;
            }

        }else if(spValue.contains(getString(R.string.occupy_transporter))){
            patientInformation.setTransporter(etTransport.getText().toString());
            if(isEmpty(etTransport.getText().toString())){
                toast(getString(R.string.toast_type_of_transport_cant_null));
                return false;
            }

        }else if(spValue.contains(getString(R.string.occupy_others))){
            patientInformation.setOtherOccu(etOcupation.getText().toString());
            if(isEmpty(etOcupation.getText().toString())){
                toast(getString(R.string.toast_specify_occupation_cant_null));
                return false;
            }

        }else if(spValue.contains(getString(R.string.occpy_healthcare))){
            patientInformation.setPosition(etPosition.getText().toString());
            patientInformation.setFacility(etFacility.getText().toString());

            if(isEmpty(etPosition.getText().toString())){
                toast(getString(R.string.toast_position_cant_null));
                return false;
            }

            if(isEmpty(etFacility.getText().toString())){
                toast(getString(R.string.toast_healthcare_facility_cant_null));
                return false;
            }

        }

        // Brigade and battalion codes are found by matching the displayed names against the lists
        // currently behind those spinners. Neither is required, so a failed match just leaves the
        // code unset.
        if(isArmy){
            spValue = getSpinnerText(spBrigade);

            for(Table_office brigade : brigades){
                if(brigade.getOfficename().equals(spValue)){
                    patientInformation.setBrigade(brigade.getOfficecode());
                    break;
                }
            }

            spValue = getSpinnerText(spBattalion);

            for(Table_port battalion : battalions){
                if(battalion.getPortname().equals(spValue)){
                    patientInformation.setBattalion(battalion.getPortcode());
                    break;
                }
            }

        }

        // Residence district and chiefdom are stored as their realid values. They are not
        // required, so a label with no match leaves them unset.
        spValue = getSpinnerText(spDistrict);

        for(Table_Chiefdom district : districts){
            if(district.getDname().equals(spValue)){
                patientInformation.setDistrict(district.getRealid());
                break;
            }
        }

        spValue = getSpinnerText(spChiefdom);
        for(Table_Chiefdom chiefdom : cheiefdoms){
            if(chiefdom.getDname().equals(spValue)){
                patientInformation.setChiefdom(chiefdom.getRealid());
                break;
            }
        }

        // The residence village is required for both patient types.
        patientInformation.setVillage(etVillage.getText().toString());
        if(isEmpty(etVillage.getText().toString())){
            toast(getString(R.string.toast_village_cant_null));
            return false;
        }

        // Head of household is required only for non-army patients, matching the sections the
        // patient-type listener shows.
        if(!isArmy){
            patientInformation.setHousehold(etHouseOfHold.getText().toString());
            if(isEmpty(etHouseOfHold.getText().toString())){
                toast(getString(R.string.toast_head_of_household_cant_null));
                return false;
            }
        }

        patientInformation.setSameLocation(cbSameLocation.isChecked());

        // When the place of illness is the same as the residence, no illness dates, place or
        // household is read, so those fields stay unset in the snapshot.
        if(!cbSameLocation.isChecked()){
            patientInformation.setBeginDate(etBeginDate.getText().toString());
            patientInformation.setEndDate(etEndDate.getText().toString());

            // Both stay dates are required, but their order is not checked, so an end date before
            // the begin date still passes.
            if(isEmpty(etBeginDate.getText().toString())){
                toast(getString(R.string.toast_begin_date_cant_null));
                return false;
            }

            if(isEmpty(etEndDate.getText().toString())){
                toast(getString(R.string.toast_end_date_cant_null));
                return false;
            }

            // The illness district and chiefdom are looked up in their own lists, which can differ
            // from the residence lists after a manual change.
            spValue = getSpinnerText(spDistrictIll);

            for(Table_Chiefdom district : illDistricts){
                if(district.getDname().equals(spValue)){
                    patientInformation.setDistrictIll(district.getRealid());
                    break;
                }
            }

            spValue = getSpinnerText(spChiefdomIll);

            for(Table_Chiefdom chiefdom : illCheiefdoms){
                if(chiefdom.getDname().equals(spValue)){
                    patientInformation.setChiefdomIll(chiefdom.getRealid());
                    break;
                }
            }

            patientInformation.setVillageIll(etVillageIll.getText().toString());
            if(isEmpty(etVillageIll.getText().toString())){
                toast(getString(R.string.toast_village_cant_null));
                return false;
            }

            // An army patient's place of illness is described by brigade and battalion, which are
            // optional. Any other patient must give a head of household.
            if(isArmy){
                spValue = getSpinnerText(spBrigadeIll);

                for(Table_office brigade : illBrigades){
                    if(brigade.getOfficename().equals(spValue)){
                        patientInformation.setBrigadeIll(brigade.getOfficecode());
                        break;
                    }
                }

                spValue = getSpinnerText(spBattalionIll);
                for(Table_port battalion : illBattalions){
                    if(battalion.getPortname().equals(spValue)){
                        patientInformation.setBattalionIll(battalion.getPortcode());
                        break;
                    }
                }
            }else{
                patientInformation.setHouseholdIll(etHouseOfHoldIll.getText().toString());
                if(isEmpty(etHouseOfHoldIll.getText().toString())){
                    toast(getString(R.string.toast_head_of_household_cant_null));
                    return false;
                }
            }
        }
        return true;
    }

    //并不进行动态表单的校验
   public void fillInformation(){
       // Reads the widgets and turns labels into codes the same way validate does, but with no
       // required-field checks or toasts, so a partly filled form can still be stored. Blank text
       // fields end up as empty strings.
       patientInformation = new PatientInformation();
       patientInformation.setPatientID(etPatientID.getText().toString().trim());

       patientInformation.setSurname(etSurname.getText().toString());

       patientInformation.setOtherName(etOthername.getText().toString());

       patientInformation.setDateOfBirth(etDateOfBirth.getText().toString());

       String  spValue = getSpinnerText(spGender);
       patientInformation.setGender(spValue);
       // As in validate, pregnancy and weeks are filled only for the exact female label and a
       // checked pregnancy button.
       if(spValue.equals(getString(R.string.sp_female))){
           switch (rgPregnant.getCheckedRadioButtonId()){
               case R.id.yes:
                   patientInformation.setIsPregnant(getString(R.string.yes));
                   String weeks = etPregnantWeeks.getText().toString();
                   patientInformation.setPregnantWeeks(weeks);
                   break;
               case R.id.no:
                   patientInformation.setIsPregnant(getString(R.string.no));
                   break;
               case R.id.unknown:
                   patientInformation.setIsPregnant(getString(R.string.unknown));
                   break;
           }
       }

       spValue = getSpinnerText(spEthnicity);
       patientInformation.setEthnicity(spValue);

       patientInformation.setPhoneNumber(etPhone.getText().toString());

        boolean isArmy = true;
        switch (rgPatientType.getCheckedRadioButtonId()){
            case R.id.rb_no_army:
                isArmy = false;
                break;
        }
        patientInformation.setArmy(isArmy);
        patientInformation.setPatientType(isArmy ? "01" : "02");

       spValue = getSpinnerText(spOcupation);

       if(isArmy){
           for(Table_Param param : armyOccupations){
               if(param.getName().equals(spValue)){
                   patientInformation.setPatientOccu(param.getValue());
                   break;
               }
           }
       }else{
           for(Table_Param param : noArmyOccupations){
               if(param.getName().equals(spValue)){
                   patientInformation.setPatientOccu(param.getValue());
                   break;
               }
           }
       }

       // Only one detail field is copied: the first category whose label the occupation text
       // contains.
       if(spValue.contains(getString(R.string.occupy_business))){
           patientInformation.setBusiness(etBusiness.getText().toString());

       }else if(spValue.contains(getString(R.string.occupy_transporter))){
           patientInformation.setTransporter(etTransport.getText().toString());

       }else if(spValue.contains(getString(R.string.occupy_others))){
           patientInformation.setOtherOccu(etOcupation.getText().toString());

       }else if(spValue.contains(getString(R.string.occupy_healthcare))){
           patientInformation.setPosition(etPosition.getText().toString());
           patientInformation.setFacility(etFacility.getText().toString());
       }

       // The lists searched here are the ones currently behind the spinners, so a lookup still in
       // progress or a spinner with no item leaves the codes unset.
       if(isArmy){
           spValue = getSpinnerText(spBrigade);

           for(Table_office brigade : brigades){
               if(brigade.getOfficename().equals(spValue)){
                   patientInformation.setBrigade(brigade.getOfficecode());
                   break;
               }
           }

           spValue = getSpinnerText(spBattalion);
           for(Table_port battalion : battalions){
               if(battalion.getPortname().equals(spValue)){
                   patientInformation.setBattalion(battalion.getPortcode());
                   break;
               }
           }

       }

       spValue = getSpinnerText(spDistrict);

       for(Table_Chiefdom district : districts){
           if(district.getDname().equals(spValue)){
               patientInformation.setDistrict(district.getRealid());
               break;
           }
       }

       spValue = getSpinnerText(spChiefdom);
       for(Table_Chiefdom chiefdom : cheiefdoms){
           if(chiefdom.getDname().equals(spValue)){
               patientInformation.setChiefdom(chiefdom.getRealid());
               break;
           }
       }

       patientInformation.setVillage(etVillage.getText().toString());

       if(!isArmy){
           patientInformation.setHousehold(etHouseOfHold.getText().toString());
       }
       patientInformation.setSameLocation(cbSameLocation.isChecked());

       // A checked same-location box skips every illness field, as in validate.
       if(!cbSameLocation.isChecked()){
           patientInformation.setBeginDate(etBeginDate.getText().toString());
           patientInformation.setEndDate(etEndDate.getText().toString());

           spValue = getSpinnerText(spDistrictIll);

           for(Table_Chiefdom district : illDistricts){
               if(district.getDname().equals(spValue)){
                   patientInformation.setDistrictIll(district.getRealid());
                   break;
               }
           }

           spValue = getSpinnerText(spChiefdomIll);

           for(Table_Chiefdom chiefdom : illCheiefdoms){
               if(chiefdom.getDname().equals(spValue)){
                   patientInformation.setChiefdomIll(chiefdom.getRealid());
                   break;
               }
           }

           patientInformation.setVillageIll(etVillageIll.getText().toString());

           if(isArmy){
               spValue = getSpinnerText(spBrigadeIll);

               for(Table_office brigade : illBrigades){
                   if(brigade.getOfficename().equals(spValue)){
                       patientInformation.setBrigadeIll(brigade.getOfficecode());
                       break;
                   }
               }

               spValue = getSpinnerText(spBattalionIll);
               for(Table_port battalion : illBattalions){
                   if(battalion.getPortname().equals(spValue)){
                       patientInformation.setBattalionIll(battalion.getPortcode());
                       break;
                   }
               }
           }else{
               patientInformation.setHouseholdIll(etHouseOfHoldIll.getText().toString());
           }
       }
   }

    /**
     * Returns the last snapshot, or null if neither validate nor fillInformation has run yet.
     */
    public PatientInformation getPatientInformation(){
        return patientInformation;
    }

    /**
     * Copies the snapshot into a survey row, first building one with fillInformation if none
     * exists. An existing snapshot is reused as is, so edits made after the last validate or
     * fillInformation are not copied.
     */
    public void setupTableInfo(Table_SyndromicSurveillance tableSub){
        if(patientInformation == null){
            fillInformation();
        }
        tableSub.setPatientID(patientInformation.getPatientID());
        tableSub.setPatientSurname(patientInformation.getSurname());
        tableSub.setOthername(patientInformation.getOtherName());
        // Dates are stored through TimeUtil.formatDate, and the restore methods turn them back
        // into display text with getFormattedDate.
        tableSub.setBirthday(TimeUtil.formatDate(patientInformation.getDateOfBirth()));
        tableSub.setGender(patientInformation.getGender());
        tableSub.setEthnicity(patientInformation.getEthnicity());
        tableSub.setPhoneNumber(patientInformation.getPhoneNumber());
        tableSub.setPregnant(patientInformation.getIsPregnant());
        tableSub.setPregnantweek(patientInformation.getPregnantWeeks());

        tableSub.setPatientType(patientInformation.getPatientType());
        tableSub.setOccupation(patientInformation.getPatientOccu());
        tableSub.setOtheroccupation(patientInformation.getOtherOccu());
        tableSub.setTypeofbusiness(patientInformation.getBusiness());
        tableSub.setTypeoftransport(patientInformation.getTransporter());
        tableSub.setHealthcarePosition(patientInformation.getPosition());
        tableSub.setHealthcarefacility(patientInformation.getFacility());
        tableSub.setAffiliationBrigade(patientInformation.getBrigade());
        tableSub.setAffiliationbattalion(patientInformation.getBattalion());

        tableSub.setResidenceDistrict(patientInformation.getDistrict());
        tableSub.setResidenceChiefdom(patientInformation.getChiefdom());

        tableSub.setVillage(patientInformation.getVillage());
        tableSub.setHeadofHousehold(patientInformation.getHousehold());

        // 1 when the place of illness is the same as the residence, otherwise 0. The restore
        // methods turn this back into the checkbox state.
        tableSub.setTheSamePosition(patientInformation.isSameLocation()?"1":"0");

        tableSub.setResideBegindate(TimeUtil.formatDate(patientInformation.getBeginDate()));
        tableSub.setResideEnddate(TimeUtil.formatDate(patientInformation.getEndDate()));
        tableSub.setBecameIllVillage(patientInformation.getVillageIll());
        tableSub.setBecameIllbattalion(patientInformation.getBattalionIll());
        tableSub.setBecameIllDistrict(patientInformation.getDistrictIll());
        tableSub.setBecameIllChiefdom(patientInformation.getChiefdomIll());
        tableSub.setBecameIllBrigade(patientInformation.getBrigadeIll());
        tableSub.setBecameIllHeadofHousehold(patientInformation.getHouseholdIll());
    }

    /**
     * Writes the same fields as setupTableInfo into a person record saved through
     * savePersonBaseById, so the check-ID button can later refill the form from it. Unlike
     * setupTableInfo, it does not build a snapshot first: validate or fillInformation must have
     * run, or the first getter call throws a NullPointerException.
     */
    public void savePatientInfo(){
        TablePersonBase pb=new TablePersonBase();
        pb.setPatientID(patientInformation.getPatientID());
        pb.setPatientSurname(patientInformation.getSurname());
        pb.setOthername(patientInformation.getOtherName());
        pb.setBirthday(TimeUtil.formatDate(patientInformation.getDateOfBirth()));
        pb.setGender(patientInformation.getGender());
        pb.setEthnicity(patientInformation.getEthnicity());
        pb.setPhoneNumber(patientInformation.getPhoneNumber());
        pb.setPregnant(patientInformation.getIsPregnant());
        pb.setPregnantweek(patientInformation.getPregnantWeeks());

        pb.setPatientType(patientInformation.getPatientType());
        pb.setOccupation(patientInformation.getPatientOccu());
        pb.setOtheroccupation(patientInformation.getOtherOccu());
        pb.setTypeofbusiness(patientInformation.getBusiness());
        pb.setTypeoftransport(patientInformation.getTransporter());
        pb.setHealthcarePosition(patientInformation.getPosition());
        pb.setHealthcarefacility(patientInformation.getFacility());
        pb.setAffiliationBrigade(patientInformation.getBrigade());
        pb.setAffiliationbattalion(patientInformation.getBattalion());

        pb.setResidenceDistrict(patientInformation.getDistrict());
        pb.setResidenceChiefdom(patientInformation.getChiefdom());

        pb.setVillage(patientInformation.getVillage());
        pb.setHeadofHousehold(patientInformation.getHousehold());

        pb.setTheSamePosition (patientInformation.isSameLocation()?"1":"0");

        pb.setResideBegindate(TimeUtil.formatDate(patientInformation.getBeginDate()));
        pb.setResideEnddate(TimeUtil.formatDate(patientInformation.getEndDate()));
        pb.setBecameIllVillage(patientInformation.getVillageIll());
        pb.setBecameIllbattalion(patientInformation.getBattalionIll());
        pb.setBecameIllDistrict(patientInformation.getDistrictIll());
        pb.setBecameIllChiefdom(patientInformation.getChiefdomIll());
        pb.setBecameIllBrigade(patientInformation.getBrigadeIll());
        pb.setBecameIllHeadofHousehold(patientInformation.getHouseholdIll());

        DaoUtil.savePersonBaseById(personBaseDao,pb);
    }


    // 这些标记用以控制spinner在非手动切换状态下是否再次触发其切换事件
    private int restoredBrigadePosition = -1;
    private int restoredBrigadeIllPosition = -1;
    /**
     * Each position is set right after its spinner is moved in code. Because the spinner reports
     * the selection later, the callback for that position skips its reload. Every callback clears
     * it, and a restore that left the selection as it was reports nothing, so a later manual
     * change is never skipped.
     */
    private int restoredDistrictPosition = -1;
    private int restoredDistrictIllPosition = -1;

    /****
     * 通过数据库tablet的表单信息设置fragment界面内容
     */
    private void setWidgetsByTable(Table_SyndromicSurveillance tableSub){
        /********** 将数据库中存储的人员信息显示于fragment界面中 **********/
        etPatientID.setText(tableSub.getPatientID());
        // Runs on the Handler's thread after every lookup list and adapter is in place, and
        // indexes several of those lists. The order of the steps below matters for the listeners
        // they trigger.
        etSurname.setText(tableSub.getPatientSurname());
        etOthername.setText(tableSub.getOthername());
        etDateOfBirth.setText(TimeUtil.getFormattedDate(tableSub.getBirthday()));
        setSpinner(spGender,genders,tableSub.getGender());
        setSpinner(spEthnicity,ethnicitys,tableSub.getEthnicity());
        etPhone.setText(tableSub.getPhoneNumber());
        setPregYesNo(rgPregnant,tableSub.getPregnant());
        etPregnantWeeks.setText(tableSub.getPregnantweek());
        // Checking a radio button fires the patient-type listener at once, which installs the
        // matching occupation adapter. That is why the occupation spinner is set only further
        // down.
        if("01".equals(tableSub.getPatientType())){
            setPatientType(rgPatientType,"Army-related");
        }else{
            setPatientType(rgPatientType,"Others");
        }

        etOcupation.setText(tableSub.getOtheroccupation()); // specify other occupation
        etBusiness.setText(tableSub.getTypeofbusiness());
        etTransport.setText(tableSub.getTypeoftransport());
        etPosition.setText(tableSub.getHealthcarePosition());
        etFacility.setText(tableSub.getHealthcarefacility());

        // setOfficeSpinner returns the index it selected, which is used below to load that
        // brigade's battalions. Its position is kept right after, so the brigade listener's delayed
        // callback skips its reload and the battalion chosen below is kept.
        int posBrigade = setOfficeSpinner(spBrigade,brigades,tableSub.getAffiliationBrigade());
        restoredBrigadePosition = posBrigade;
        int posDistrict = setChiefSpinner(spDistrict,districts,tableSub.getResidenceDistrict());
        restoredDistrictPosition = posDistrict;

        etVillage.setText(tableSub.getVillage());
        etHouseOfHold.setText(tableSub.getHeadofHousehold());

        // Checking or clearing the box fires its listener at once, hiding or showing the illness
        // sections to match the saved row.
        cbSameLocation.setChecked("1".endsWith(tableSub.getTheSamePosition()));
        etBeginDate.setText(TimeUtil.getFormattedDate(tableSub.getResideBegindate()));
        etEndDate.setText(TimeUtil.getFormattedDate(tableSub.getResideEnddate()));

        etVillageIll.setText(tableSub.getBecameIllVillage());
        etHouseOfHoldIll.setText(tableSub.getBecameIllHeadofHousehold());

        int posBrigadeIll = setOfficeSpinner(spBrigadeIll,illBrigades,tableSub.getBecameIllBrigade());
        restoredBrigadeIllPosition = posBrigadeIll;
        int posDistrictIll = setChiefSpinner(spDistrictIll,illDistricts,tableSub.getBecameIllDistrict());
        restoredDistrictIllPosition = posDistrictIll;

        // Set after the patient type, so the search runs against the occupation list the radio
        // listener just installed.
        if("01".equals(tableSub.getPatientType())){
            setSpinner(spOcupation,armyOccupations,tableSub.getOccupation());
        }else{
            setSpinner(spOcupation,noArmyOccupations,tableSub.getOccupation());
        }

        // The dependent battalion and chiefdom lists are loaded and selected here directly, in
        // place of the cascade listeners that the restored positions hold off.
        battalions = DaoUtil.getBattalion(brigades.get(posBrigade),portDao);
        SimpleAdapter battalionAdapter = new SimpleAdapter(getActivity(),getBattalionList(battalions),
                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                android.R.id.text1});
        spBattalion.setAdapter(battalionAdapter);
        setPortSpinner(spBattalion,battalions,tableSub.getAffiliationbattalion());

        cheiefdoms = DaoUtil.getChiefdoms(districts.get(posDistrict).getRealid(),chiefdomDao);
        SimpleAdapter chiefdomAdapter = new SimpleAdapter(getActivity(),getChiefdomList(cheiefdoms),
                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                android.R.id.text1});
        spChiefdom.setAdapter(chiefdomAdapter);
        setChiefSpinner(spChiefdom,cheiefdoms,tableSub.getResidenceChiefdom());

        // The illness side is restored the same way, with its own brigade position and lists.
        illBattalions = DaoUtil.getBattalion(illBrigades.get(posBrigadeIll),portDao);
        SimpleAdapter battalionIllAdapter = new SimpleAdapter(getActivity(),getBattalionList(illBattalions),
                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                android.R.id.text1});
        spBattalionIll.setAdapter(battalionIllAdapter);
        setPortSpinner(spBattalionIll,illBattalions,tableSub.getBecameIllbattalion());

        illCheiefdoms = DaoUtil.getChiefdoms(districts.get(posDistrictIll).getRealid(),chiefdomDao);
        SimpleAdapter chiefdomIllAdapter = new SimpleAdapter(getActivity(),getChiefdomList(illCheiefdoms),
                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                android.R.id.text1});
        spChiefdomIll.setAdapter(chiefdomIllAdapter);
        setChiefSpinner(spChiefdomIll,illCheiefdoms,tableSub.getBecameIllChiefdom());
    }

    /**
     * The same restore as setWidgetsByTable, but from a person record found by the check-ID
     * button. It runs on a click, so the lookup lists must already be loaded, and a found record
     * replaces every field the user has entered.
     */
    private void setWidgetsByPatientInfo(TablePersonBase table){
        /********** 将数据库中存储的人员信息显示于fragment界面中 **********/
        etPatientID.setText(table.getPatientID());
        etSurname.setText(table.getPatientSurname());
        etOthername.setText(table.getOthername());
        etDateOfBirth.setText(TimeUtil.getFormattedDate(table.getBirthday()));
        setSpinner(spGender,genders,table.getGender());
        setSpinner(spEthnicity,ethnicitys,table.getEthnicity());
        etPhone.setText(table.getPhoneNumber());
        setPregYesNo(rgPregnant,table.getPregnant());
        etPregnantWeeks.setText(table.getPregnantweek());
        // 01 selects the army button; any other or missing type selects the second button.
        if("01".equals(table.getPatientType())){
            setPatientType(rgPatientType,"Army-related");
        }else{
            setPatientType(rgPatientType,"Others");
        }

        etOcupation.setText(table.getOtheroccupation()); // specify other occupation
        etBusiness.setText(table.getTypeofbusiness());
        etTransport.setText(table.getTypeoftransport());
        etPosition.setText(table.getHealthcarePosition());
        etFacility.setText(table.getHealthcarefacility());

        // As in setWidgetsByTable, each parent spinner's position is kept right after it is moved,
        // so the child selections restored below are not reset by a delayed cascade callback.
        int posBrigade = setOfficeSpinner(spBrigade,brigades,table.getAffiliationBrigade());
        restoredBrigadePosition = posBrigade;
        int posDistrict = setChiefSpinner(spDistrict,districts,table.getResidenceDistrict());
        restoredDistrictPosition = posDistrict;

        etVillage.setText(table.getVillage());
        etHouseOfHold.setText(table.getHeadofHousehold());

        cbSameLocation.setChecked("1".endsWith(table.getTheSamePosition()));
        etBeginDate.setText(TimeUtil.getFormattedDate(table.getResideBegindate()));
        etEndDate.setText(TimeUtil.getFormattedDate(table.getResideEnddate()));

        etVillageIll.setText(table.getBecameIllVillage());
        etHouseOfHoldIll.setText(table.getBecameIllHeadofHousehold());

        int posBrigadeIll = setOfficeSpinner(spBrigadeIll,illBrigades,table.getBecameIllBrigade());
        restoredBrigadeIllPosition = posBrigadeIll;
        int posDistrictIll = setChiefSpinner(spDistrictIll,illDistricts,table.getBecameIllDistrict());
        restoredDistrictIllPosition = posDistrictIll;

        if("01".equals(table.getPatientType())){
            setSpinner(spOcupation,armyOccupations,table.getOccupation());
        }else{
            setSpinner(spOcupation,noArmyOccupations,table.getOccupation());
        }

        // Loads and selects the child lists directly for the restored parents before the user can
        // change them.
        battalions = DaoUtil.getBattalion(brigades.get(posBrigade),portDao);
        SimpleAdapter battalionAdapter = new SimpleAdapter(getActivity(),getBattalionList(battalions),
                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                android.R.id.text1});
        spBattalion.setAdapter(battalionAdapter);
        setPortSpinner(spBattalion,battalions,table.getAffiliationbattalion());

        cheiefdoms = DaoUtil.getChiefdoms(districts.get(posDistrict).getRealid(),chiefdomDao);
        SimpleAdapter chiefdomAdapter = new SimpleAdapter(getActivity(),getChiefdomList(cheiefdoms),
                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                android.R.id.text1});
        spChiefdom.setAdapter(chiefdomAdapter);
        setChiefSpinner(spChiefdom,cheiefdoms,table.getResidenceChiefdom());

        illBattalions = DaoUtil.getBattalion(illBrigades.get(posBrigadeIll),portDao);
        SimpleAdapter battalionIllAdapter = new SimpleAdapter(getActivity(),getBattalionList(illBattalions),
                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                android.R.id.text1});
        spBattalionIll.setAdapter(battalionIllAdapter);
        setPortSpinner(spBattalionIll,illBattalions,table.getBecameIllbattalion());

        illCheiefdoms = DaoUtil.getChiefdoms(districts.get(posDistrictIll).getRealid(),chiefdomDao);
        SimpleAdapter chiefdomIllAdapter = new SimpleAdapter(getActivity(),getChiefdomList(illCheiefdoms),
                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"},new int[]{
                android.R.id.text1});
        spChiefdomIll.setAdapter(chiefdomIllAdapter);
        setChiefSpinner(spChiefdomIll,illCheiefdoms,table.getBecameIllChiefdom());
    }

    /**
     * Checks the first child for Army-related and the second for Others; any other string changes
     * nothing. It relies on the two radio buttons being the group's first two children in that
     * order, and checking one fires the patient-type listener.
     */
    private void setPatientType(RadioGroup radioGroup,String type){
        if("Army-related".equals(type)){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
        }else if("Others".equals(type)){
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(true);
        }
    }
}
