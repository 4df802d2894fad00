/*
 * Presents and collects the visit-and-treatment part of a surveillance form: whether the patient
 * visited a clinic, when and where, which specimens were taken, and which diagnoses and medicines
 * apply. For each specimen it records the label, number, test approach, result and photos.
 * onCreateView binds the widgets and wires their listeners. A background thread then loads the
 * diagnosis, medicine, district, chiefdom, approach and photo lists from the DAOs and posts back
 * to fill the spinners and, when editing, to restore a saved record. validate or fillInformation
 * read the widgets into a VisitAndTreatment snapshot, and setupTableInfo copies that snapshot into
 * a Table_SyndromicSurveillance; multi-choice fields show names but store comma-separated codes or
 * values, converted through the loaded lists.
 */
package com.obrivex.syndromicsurveillance;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.Table_Chiefdom;
import com.obrivex.dao.Table_Diagnosis;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.model.VisitAndTreatment;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 就诊和治疗信息的fragment
 *
 */
public class VisitAndTreatmentFragment extends BaseFragment {

    // 是否有到过诊所就诊
    RadioGroup rgVisitBefore;
    // 是否有采集样本
    RadioGroup rgSamplesAvailable;
    // 布局
    LinearLayout samplesLayout;
    LinearLayout clinicLayout;
    // 就诊日期
    EditText etDateOfVisit;
    // 卫生机构名称
    EditText etFacilityName;
    // 照片数量
    TextView tvBloodPhotoCount;
    TextView tvSerumPhotoCount;
    TextView tvSwabPhotoCount;
    TextView tvUrinePhotoCount;
    TextView tvFecesPhotoCount;
    TextView tvOtherPhotoCount;
    // 上传图片
    TextView tvBloodPhotoUpload;
    TextView tvSerumPhotoUpload;
    TextView tvSwabPhotoUpload;
    TextView tvUrinePhotoUpload;
    TextView tvFecesPhotoUpload;
    TextView tvOtherPhotoUpload;
    // 地区
    Spinner spDistrict;
    // 酋长领地
    Spinner spChiefdom;
    // 血检验方法
    Spinner spBloodApproach;
    // 粪便检验方法
    Spinner spFecesApproach;
    // 血清标本检验方法
    Spinner spSerumApproach;
    // 拭子标本类型和检验方法
    Spinner spSwabType;
    Spinner spSwabApproach;
    // 尿液标本检验方法
    Spinner spUrineApproach;
    // 其他标本检验方法
    EditText etOthersApproach;
    // 下面是标本检验结果
    EditText etBloodResult;
    EditText etFecesResult;
    EditText etSerumResult;
    EditText etSwabResult;
    EditText etUrineResult;
    EditText etOthersResult;
    // 下面是村
    EditText etVillage;
    // 下面是标本编号
    EditText etBloodLabel;
    EditText etBloodNo;
    EditText etSerumLabel;
    EditText etSerumNo;
    EditText etSwabLabel;
    EditText etSwabNo;
    EditText etUrineLabel;
    EditText etUrineNo;
    EditText etFecesLabel;
    EditText etFecesNo;
    EditText etOthersLabel;
    EditText etOthersNo;
    // checkBox
    CheckBox cbBlood;
    CheckBox cbSerum;
    CheckBox cbSwab;
    CheckBox cbUrine;
    CheckBox cbFeces;
    CheckBox cbOthers;
    // 其他病症
    EditText etOtherDiagnosis;
    // 健康信息/治疗措施
    EditText etTreatment;
    /*
     * 诊断下面的病症
     */
    EditText etVector;
    EditText etZoonoses;
    EditText etRespiratory;
    EditText etEnteric;
    EditText etInfectious;
    EditText etNoncommunicable;
    // 从哪里发的变化
    EditText etFrom;
    EditText etTo;
    // 药品
    EditText etMedicines;
    EditText etOtherMedicines;

    // 样品类型
    static String[] SWAB_TYPE;
    // 诊断和药品的值和选中状态
    String[] VECTOR, ZOO, RESP, ENTER, INFECT, NONC, MEDICINES;
    boolean[] bVECTOR, bZOO, bRESP, bENTER, bINFECT, bNONC, bMEDICINES;
    /**
     * Source rows kept after loading so nameToCode, codeToName and setChoices can map between
     * display names and realid codes; index i of each list matches index i of the arrays built
     * from it.
     */
    List<Table_Diagnosis> one, two, three, four, five, six;
    /**
     * Medicine rows, mapped between name and value (not realid) by nameToValue, valueToName and
     * setMedicineChoices.
     */
    List<Table_Param> medicines;

    /**
     * The multi-choice dialog last built; showChoiceDialog dismisses it if still showing before
     * building a replacement.
     */
    AlertDialog choiceDialog;
    /**
     * District rows; the district spinner adapter is built from this list, so a spinner position
     * indexes it directly when a district is selected.
     */
    private List<Table_Chiefdom> districts;
    /**
     * Chiefdoms of the currently chosen district; replaced whenever a district is selected or a
     * saved record is restored, and searched by validate and fillInformation to turn the chiefdom
     * spinner text into a realid.
     */
    private List<Table_Chiefdom> cheiefdoms;
    /**
     * District position whose chiefdoms a saved record has just restored; the next district
     * selection keeps the restored chiefdom adapter if it is at that position, and clears this
     * either way. -1 when none is pending.
     */
    private int restoredDistrictPosition = -1;
    /**
     * Test approach names per specimen kind, each given a blank entry at index 0 before being
     * shown in its spinner.
     */
    private List<String> bloods;
    private List<String> serums;
    private List<String> swabs;
    private List<String> feces;
    private List<String> urines;

    /**
     * Photo rows per specimen kind, filled from the photo DAO when editing or replaced by the list
     * returned from the image viewer. Each list pairs with one request code from 0 to 5, used the
     * same way in openImageActivity and onActivityResult.
     */
    private ArrayList<Table_photo> bloodPathes;
    private ArrayList<Table_photo> serumPathes;
    private ArrayList<Table_photo> swabPathes;
    private ArrayList<Table_photo> urinePathes;
    private ArrayList<Table_photo> fecesPathes;
    private ArrayList<Table_photo> otherPathes;

    /**
     * Last snapshot read from the widgets by validate or fillInformation; null until one of them
     * runs.
     */
    VisitAndTreatment visitAndTreatment;
    DatePickerDialog dateOfVisitDialog;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * instantiated the fragment; the loader thread uses it to reach the widgets from that thread.
     */
    Handler handler = new Handler();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.visit_and_treatment_information_fragment, container, false);
        // initView must run before initData, because initData attaches listeners and adapters to
        // the fields that initView assigns.
        initView();
        initData();
        return root;
    }

    /**
     * Receives the list returned by the image viewer for one specimen kind. The request code is
     * the type passed to startActivityForResult in openImageActivity: 0 blood, 1 serum, 2 swab, 3
     * urine, 4 feces, 5 others. The result code is not checked, and the returned list replaces the
     * stored one even when it is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Table_photo> pathes = data.getParcelableArrayListExtra("PATHES");
        // Label rule: a null list shows the zero-photo string; otherwise the count is prefixed to
        // the singular string for sizes 0 and 1 and to the plural string above 1, so a list of 3
        // gives "3" followed by the plural text.
        String photoText = getString(R.string.zero_photo);
        if (pathes != null) {
            int size = pathes.size();
            if (size > 1) photoText = size + getString(R.string.photos);
            else photoText = size + getString(R.string.photo);
        }

        switch (requestCode) {
            case 0:
                bloodPathes = pathes;
                tvBloodPhotoCount.setText(photoText);
                break;
            case 1:
                serumPathes = pathes;
                tvSerumPhotoCount.setText(photoText);
                break;
            case 2:
                swabPathes = pathes;
                tvSwabPhotoCount.setText(photoText);
                break;
            case 3:
                urinePathes = pathes;
                tvUrinePhotoCount.setText(photoText);
                break;
            case 4:
                fecesPathes = pathes;
                tvFecesPhotoCount.setText(photoText);
                break;
            case 5:
                otherPathes = pathes;
                tvOtherPhotoCount.setText(photoText);
                break;
            default:
                break;
        }
    }

    /**
     * Binds every widget field by casting what fid returns for its layout id; the diagnosis and
     * medicine pickers are EditTexts that act as buttons opening choice dialogs.
     */
    private void initView() {
        rgVisitBefore = (RadioGroup) fid(R.id.rg_visit_clinic_previously);
        rgSamplesAvailable = (RadioGroup) fid(R.id.rg_samples_available);
        samplesLayout = (LinearLayout) fid(R.id.samples_layout);
        clinicLayout = (LinearLayout) fid(R.id.visited_clinic_layout);
        etDateOfVisit = (EditText) fid(R.id.et_date_visit);
        etFacilityName = (EditText) fid(R.id.et_health_facility);
        tvBloodPhotoCount = (TextView) fid(R.id.tv_photo_count_blood);
        tvSerumPhotoCount = (TextView) fid(R.id.tv_photo_count_serum);
        tvSwabPhotoCount = (TextView) fid(R.id.tv_photo_count_swab);
        tvUrinePhotoCount = (TextView) fid(R.id.tv_photo_count_urine);
        tvFecesPhotoCount = (TextView) fid(R.id.tv_photo_count_feces);
        tvOtherPhotoCount = (TextView) fid(R.id.tv_photo_count_others);
        tvBloodPhotoUpload = (TextView) fid(R.id.tv_photo_upload_blood);
        tvSerumPhotoUpload = (TextView) fid(R.id.tv_photo_upload_serum);
        tvSwabPhotoUpload = (TextView) fid(R.id.tv_photo_upload_swab);
        tvUrinePhotoUpload = (TextView) fid(R.id.tv_photo_upload_urine);
        tvFecesPhotoUpload = (TextView) fid(R.id.tv_photo_upload_feces);
        tvOtherPhotoUpload = (TextView) fid(R.id.tv_photo_upload_others);
        spDistrict = (Spinner) fid(R.id.et_district);
        spChiefdom = (Spinner) fid(R.id.et_chiefdom);
        spBloodApproach = (Spinner) fid(R.id.sp_approach_of_blood);
        spFecesApproach = (Spinner) fid(R.id.sp_approach_of_feces);
        spSerumApproach = (Spinner) fid(R.id.sp_approach_of_serum);
        spSwabType = (Spinner) fid(R.id.sp_swab_type);
        spSwabApproach = (Spinner) fid(R.id.sp_approach_of_swab);
        spUrineApproach = (Spinner) fid(R.id.sp_approach_of_urine);
        etOthersApproach = (EditText) fid(R.id.et_approach_of_others);
        etBloodResult = (EditText) fid(R.id.et_result_of_blood);
        etFecesResult = (EditText) fid(R.id.et_result_of_feces);
        etSerumResult = (EditText) fid(R.id.et_result_of_serum);
        etSwabResult = (EditText) fid(R.id.et_result_of_swab);
        etUrineResult = (EditText) fid(R.id.et_result_of_urine);
        etOthersResult = (EditText) fid(R.id.et_result_of_others);
        etVillage = (EditText) fid(R.id.et_village_town);
        etBloodLabel = (EditText) fid(R.id.et_label_blood);
        etBloodNo = (EditText) fid(R.id.et_no_blood);
        etSerumLabel = (EditText) fid(R.id.et_label_serum);
        etSerumNo = (EditText) fid(R.id.et_no_serum);
        etSwabLabel = (EditText) fid(R.id.et_label_swab);
        etSwabNo = (EditText) fid(R.id.et_no_swab);
        etUrineLabel = (EditText) fid(R.id.et_label_urine);
        etUrineNo = (EditText) fid(R.id.et_no_urine);
        etFecesLabel = (EditText) fid(R.id.et_label_feces);
        etFecesNo = (EditText) fid(R.id.et_no_feces);
        etOthersLabel = (EditText) fid(R.id.et_label_others);
        etOthersNo = (EditText) fid(R.id.et_no_others);
        cbBlood = (CheckBox) fid(R.id.cb_blood);
        cbSerum = (CheckBox) fid(R.id.cb_serum);
        cbSwab = (CheckBox) fid(R.id.cb_swab);
        cbUrine = (CheckBox) fid(R.id.cb_urine);
        cbFeces = (CheckBox) fid(R.id.cb_feces);
        cbOthers = (CheckBox) fid(R.id.cb_others);
        etOtherDiagnosis = (EditText) fid(R.id.et_others);
        etTreatment = (EditText) fid(R.id.et_treatment_information);
        etVector = (EditText) fid(R.id.sp_vector_borne);
        etZoonoses = (EditText) fid(R.id.sp_zoonoses);
        etRespiratory = (EditText) fid(R.id.sp_respiratory);
        etEnteric = (EditText) fid(R.id.sp_enteric);
        etInfectious = (EditText) fid(R.id.sp_infectious);
        etNoncommunicable = (EditText) fid(R.id.sp_non_communicable);
        etFrom = (EditText) fid(R.id.et_from);
        etTo = (EditText) fid(R.id.et_to);
        etMedicines = (EditText) fid(R.id.sp_medicines);
        etOtherMedicines = (EditText) fid(R.id.et_other_medicines);
    }

    private void initData(){
        // Loaded first because the swab type adapter below and, later, setWidgetsByTable both read
        // SWAB_TYPE.
        SWAB_TYPE = getResources().getStringArray(R.array.swap_type);

        // Each diagnosis field opens a multi-choice dialog over its names array and checked-state
        // array. The arrays are read when the click happens, so the dialog uses whatever the
        // loader thread has assigned by then.
        etVector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceText(etVector, VECTOR, bVECTOR);
            }
        });
        etZoonoses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceText(etZoonoses, ZOO, bZOO);
            }
        });
        etRespiratory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceText(etRespiratory, RESP, bRESP);
            }
        });
        etEnteric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceText(etEnteric, ENTER, bENTER);
            }
        });
        etInfectious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceText(etInfectious, INFECT, bINFECT);
            }
        });
        etNoncommunicable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceText(etNoncommunicable, NONC, bNONC);
            }
        });
        // Medicines use the same dialog, but their names are later stored as parameter values
        // rather than realids.
        etMedicines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceText(etMedicines, MEDICINES, bMEDICINES);
            }
        });

        // 就诊时间
        dateOfVisitDialog = TimeUtil.getTimePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                etDateOfVisit.setText(TimeUtil.getFormattedDate(dayOfMonth, monthOfYear, year));
            }
        });

        // The date field cannot take focus, so a tap reaches the click listener and opens the
        // picker instead of a keyboard; its text is set only through the picker or when a saved
        // record is restored.
        etDateOfVisit.setFocusable(false);
        etDateOfVisit.setFocusableInTouchMode(false);
        etDateOfVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateOfVisitDialog.show();
            }
        });

        // 是否有去过卫生所就诊
        rgVisitBefore.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than R.id.yes, including -1 when the group is cleared,
                // hides both the date field and the clinic section.
                switch (checkedId){
                    case R.id.yes:
                        show(etDateOfVisit);
                        show(clinicLayout);
                        break;
                    default:
                        hide(etDateOfVisit);
                        hide(clinicLayout);
                        break;
                }
            }
        });
        // 是否有采集样本
        rgSamplesAvailable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the yes button shows the specimen section; every other id hides it.
                switch (checkedId){
                    case R.id.yes:
                        show(samplesLayout);
                        break;
                    default:
                        hide(samplesLayout);
                        break;
                }
            }
        });

        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int restored = restoredDistrictPosition;
                restoredDistrictPosition = -1;
                if (position == restored) {
                    return;
                }
                // Switching district reloads that district's chiefdoms and replaces the chiefdom
                // adapter, which keeps cheiefdoms in step with what the chiefdom spinner shows so
                // validate can find the chosen chiefdom in it.
                cheiefdoms = DaoUtil.getChiefdoms(districts.get(position).getRealid(), chiefdomDao);
                // Each adapter maps the "text" key of every row map to android.R.id.text1 of the
                // platform dropdown layout.
                SimpleAdapter adapter = new SimpleAdapter(
                        getActivity(),
                        getChiefdomList(cheiefdoms),
                        android.R.layout.simple_spinner_dropdown_item,
                        new String[]{"text"},
                        new int[]{android.R.id.text1}
                );
                spChiefdom.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The swab type spinner is filled directly from the resource array; the approach spinners
        // wait for the loader thread because their lists come from the DAO.
        SimpleAdapter adapter = new SimpleAdapter(
                getActivity(), getList(SWAB_TYPE),
                android.R.layout.simple_spinner_dropdown_item,
                new String[]{"text"},
                new int[]{android.R.id.text1}
        );
        spSwabType.setAdapter(adapter);

        // Upload labels use fixed request codes 0 to 5; enablePhotos registers the same mapping
        // again.
        tvBloodPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(bloodPathes, 0);
            }
        });
        tvSerumPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(serumPathes, 1);
            }
        });
        tvSwabPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(swabPathes, 2);
            }
        });
        tvUrinePhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(urinePathes, 3);
            }
        });
        tvFecesPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(fecesPathes, 4);
            }
        });
        tvOtherPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(otherPathes, 5);
            }
        });

        // Each specimen checkbox shows or hides the view tagged with its kind followed by 1; the
        // tag must exist in the layout, or the toggle does nothing.
        cbBlood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHideContent("blood1", isChecked);
            }
        });

        cbSerum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHideContent("serum1", isChecked);
            }
        });

        cbSwab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHideContent("swab1", isChecked);
            }
        });

        cbUrine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHideContent("urine1", isChecked);
            }
        });

        cbFeces.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHideContent("feces1", isChecked);
            }
        });

        cbOthers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHideContent("others1", isChecked);
            }
        });

        // 异步
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without the diagnosis DAO the thread returns before loading or posting anything,
                // so the spinners get no adapters and no saved record is restored.
                if(diagnosisDao == null){
                    return;
                }

                // Each call fetches one diagnosis category by the key passed in; the lists are
                // kept for the code conversions done on save and restore.
                one = DaoUtil.getDiagnosis(1, getDiaDao());
                two = DaoUtil.getDiagnosis(2, getDiaDao());
                three = DaoUtil.getDiagnosis(3, getDiaDao());
                four = DaoUtil.getDiagnosis(4, getDiaDao());
                five = DaoUtil.getDiagnosis(5, getDiaDao());
                six = DaoUtil.getDiagnosis(57, getDiaDao());
                medicines = DaoUtil.getMedicines(getParamDao());

                // For each non-null list, build a display-name array and an all-false checked
                // array of the same size; a null list leaves both arrays null.
                if (one != null){
                    int size = one.size();
                    VECTOR = new String[size];
                    bVECTOR = new boolean[size];
                    for (int i=0; i<size; i++){
                        VECTOR[i] = one.get(i).getDname();
                        bVECTOR[i] = false;
                    }
                }
                if (two != null){
                    int size = two.size();
                    ZOO = new String[size];
                    bZOO = new boolean[size];
                    for (int i=0; i<size; i++){
                        ZOO[i] = two.get(i).getDname();
                        bZOO[i] = false;
                    }
                }
                if (three != null){
                    int size = three.size();
                    RESP = new String[size];
                    bRESP = new boolean[size];
                    for (int i=0; i<size; i++){
                        RESP[i] = three.get(i).getDname();
                        bRESP[i] = false;
                    }
                }
                if (four != null){
                    int size = four.size();
                    ENTER = new String[size];
                    bENTER = new boolean[size];
                    for (int i=0; i<size; i++){
                        ENTER[i] = four.get(i).getDname();
                        bENTER[i] = false;
                    }
                }
                if (five != null){
                    int size = five.size();
                    INFECT = new String[size];
                    bINFECT = new boolean[size];
                    for (int i=0; i<size; i++){
                        INFECT[i] = five.get(i).getDname();
                        bINFECT[i] = false;
                    }
                }
                if (six != null){
                    int size = six.size();
                    NONC = new String[size];
                    bNONC = new boolean[size];
                    for (int i=0; i<size; i++){
                        NONC[i] = six.get(i).getDname();
                        bNONC[i] = false;
                    }
                }
                if (medicines != null){
                    int size = medicines.size();
                    MEDICINES = new String[size];
                    bMEDICINES = new boolean[size];
                    for (int i=0; i<size; i++){
                        MEDICINES[i] = medicines.get(i).getName();
                        bMEDICINES[i] = false;
                    }
                }

                // 下面是地区酋长领地
                districts = DaoUtil.getDistricts(getChiefDao());
                // Chiefdoms of the first district are preloaded so the chiefdom spinner starts
                // with entries for the district at position 0. With no districts, cheiefdoms stays
                // as it was.
                if(districts != null && !districts.isEmpty()){
                    cheiefdoms = DaoUtil.getChiefdoms(districts.get(0).getRealid(), getChiefDao());
                }

                // 检验方法
                bloods = DaoUtil.getApproach("Blood", getParamDao());
                serums = DaoUtil.getApproach("Serum", getParamDao());
                swabs = DaoUtil.getApproach("Swab", getParamDao());
                feces = DaoUtil.getApproach("Feces", getParamDao());
                urines = DaoUtil.getApproach("Urine", getParamDao());
                // A blank first entry gives each approach spinner a no-choice option at position
                // 0.
                bloods.add(0, "");
                serums.add(0, "");
                swabs.add(0, "");
                feces.add(0, "");
                urines.add(0, "");

                // In edit mode the stored photos for this form's mainid are loaded per specimen
                // kind, keyed by the same type strings that openImageActivity sends as TYPE.
                if(isActivityEdit()){
                    AddFormActivity activity = (AddFormActivity) getActivity();
                    // A page left in the meantime has no activity, and loads nothing more.
                    if (activity == null) {
                        return;
                    }
                    String mainid = activity.table_syndromicSurveillance.getMainid();
                    bloodPathes = (ArrayList<Table_photo>) DaoUtil.getPhotos(mainid, "Blood", getPhotoDao());
                    serumPathes = (ArrayList<Table_photo>) DaoUtil.getPhotos(mainid, "Serum", getPhotoDao());
                    swabPathes = (ArrayList<Table_photo>) DaoUtil.getPhotos(mainid, "Swab", getPhotoDao());
                    urinePathes = (ArrayList<Table_photo>) DaoUtil.getPhotos(mainid, "Urine", getPhotoDao());
                    fecesPathes = (ArrayList<Table_photo>) DaoUtil.getPhotos(mainid, "Feces", getPhotoDao());
                    otherPathes = (ArrayList<Table_photo>) DaoUtil.getPhotos(mainid, "Others", getPhotoDao());
                }

                // Adapters and widgets are changed only inside this runnable, which runs on the
                // handler's thread rather than the loader thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A page left while loading is no longer attached, and builds nothing.
                        if (!isAdded()) {
                            return;
                        }
                        SimpleAdapter adapter1 = new SimpleAdapter(
                                getActivity(),
                                getDistricList(districts),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1}
                        );
                        spDistrict.setAdapter(adapter1);

                        SimpleAdapter adapter2 = new SimpleAdapter(
                                getActivity(),
                                getChiefdomList(cheiefdoms),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1}
                        );
                        spChiefdom.setAdapter(adapter2);

                        // 血
                        SimpleAdapter bloodAdapter = new SimpleAdapter(
                                getActivity(),
                                getList2(bloods),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1}
                        );
                        spBloodApproach.setAdapter(bloodAdapter);

                        // serum
                        SimpleAdapter serumAdapter = new SimpleAdapter(
                                getActivity(),
                                getList2(serums),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1}
                        );
                        spSerumApproach.setAdapter(serumAdapter);

                        // swab
                        SimpleAdapter swabAdapter = new SimpleAdapter(
                                getActivity(),
                                getList2(swabs),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1}
                        );
                        spSwabApproach.setAdapter(swabAdapter);

                        // feces
                        SimpleAdapter fecesAdapter = new SimpleAdapter(
                                getActivity(),
                                getList2(feces),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1}
                        );
                        spFecesApproach.setAdapter(fecesAdapter);

                        // urine
                        SimpleAdapter urineAdapter = new SimpleAdapter(
                                getActivity(),
                                getList2(urines),
                                android.R.layout.simple_spinner_dropdown_item,
                                new String[]{"text"},
                                new int[]{android.R.id.text1}
                        );
                        spUrineApproach.setAdapter(urineAdapter);

                        // Restoring runs after all adapters are set, because saved spinner values
                        // are selected within these lists.
                        if(isActivityEdit()){
                            setWidgetsByTable(getSavedForm());
                        }
                    }
                });
            }
        }).start();

        // Runs on the calling thread without waiting for the loader. For a submitted record opened
        // for editing, disable is applied to the whole view tree, and enablePhotos then registers
        // the upload listeners again so the photos can still be opened; openImageActivity opens
        // them with the VIEW action in that case.
        if(isActivityEdit() && isTableSubmitted()){
            disable((ViewGroup) root);
            enablePhotos();
        }
    }

    private void showOrHideContent(String tag, boolean isShow){
        // Looks the target up by tag anywhere under root; an unknown tag makes the call do
        // nothing. The specimen checkboxes use this, including when setWidgetsByTable checks them.
        View target = root.findViewWithTag(tag);
        if(target != null){
            if(isShow){
                show(target);
            }else{
                hide(target);
            }
        }
    }

    private void enablePhotos(){
        // Same request-code mapping as the upload listeners in initData: 0 blood, 1 serum, 2 swab,
        // 3 urine, 4 feces, 5 others.
        tvBloodPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(bloodPathes, 0);
            }
        });
        tvSerumPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(serumPathes, 1);
            }
        });
        tvSwabPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(swabPathes, 2);
            }
        });
        tvUrinePhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(urinePathes, 3);
            }
        });
        tvFecesPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(fecesPathes, 4);
            }
        });
        tvOtherPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageActivity(otherPathes, 5);
            }
        });
    }

    /**
     * Opens the image viewer with the current list and the specimen type string for the code. A
     * new form, or an edited form not yet submitted, uses EDIT with startActivityForResult and the
     * code as request code, so onActivityResult stores what comes back. A submitted form uses VIEW
     * with plain startActivity, so no result arrives and the list is kept. A code outside 0 to 5
     * sends no TYPE extra.
     */
    private void openImageActivity(ArrayList<Table_photo> pathes, int type){
        Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
        intent.putExtra("PATHES", pathes);
        switch (type){
            case 0:
                intent.putExtra("TYPE", "Blood");
                break;
            case 1:
                intent.putExtra("TYPE", "Serum");
                break;
            case 2:
                intent.putExtra("TYPE", "Swab");
                break;
            case 3:
                intent.putExtra("TYPE", "Urine");
                break;
            case 4:
                intent.putExtra("TYPE", "Feces");
                break;
            case 5:
                intent.putExtra("TYPE", "Others");
                break;
        }
        if(!isActivityEdit()){
            intent.setAction("EDIT");
            startActivityForResult(intent, type);
        }else{
            if(isTableSubmitted()){
                intent.setAction("VIEW");
                startActivity(intent);
            }else{
                intent.setAction("EDIT");
                startActivityForResult(intent, type);
            }
        }
    }

    /**
     * Opens the choice dialog for one field and, on OK, writes the checked names into the field
     * joined by commas. Example: names A, B, C with checks true, false, true build "A,C," and the
     * last comma is cut to give "A,C". When nothing is checked the builder stays empty and the
     * field is cleared. The boolean array is the fragment's own field, so the checks
     * carry over to the next opening.
     */
    private void setChoiceText(final EditText editText, final String[] texts, final boolean[] bTexts){
        if (texts == null || bTexts == null) {
            return;
        }
        showChoiceDialog(
                texts,
                bTexts,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder sb = new StringBuilder();
                        for (int i=0; i<bTexts.length; i++){
                            if(bTexts[i]){
                                sb.append(texts[i]).append(",");
                            }
                        }
                        if (sb.length() > 0){
                            editText.setText(sb.toString().substring(0, sb.length()-1));
                        } else {
                            editText.setText("");
                        }
                    }
                }
        );
    }

    /**
     * These getters hand back the fragment's own lists, not copies; each is null until it has been
     * loaded or returned by the image viewer.
     */
    public ArrayList<Table_photo> getBloodPathes() {
        return bloodPathes;
    }

    public ArrayList<Table_photo> getSerumPathes() {
        return serumPathes;
    }

    public ArrayList<Table_photo> getSwabPathes() {
        return swabPathes;
    }

    public ArrayList<Table_photo> getUrinePathes() {
        return urinePathes;
    }

    public ArrayList<Table_photo> getFecesPathes() {
        return fecesPathes;
    }

    public ArrayList<Table_photo> getOtherPathes() {
        return otherPathes;
    }

    /**
     * Reads the widgets into a fresh VisitAndTreatment and reports whether the required answers
     * are present, showing a toast for the first one missing. Both yes/no groups are always
     * required; date, facility and village are required only when the visit answer equals the yes
     * string. A false return leaves the partly filled object in visitAndTreatment, and
     * setupTableInfo copies whatever object is there, because it rebuilds only when the field is
     * null.
     */
    public boolean validate(){
        visitAndTreatment = new VisitAndTreatment();
        visitAndTreatment.setVisitedBefore(getYesNoValue(rgVisitBefore));
        visitAndTreatment.setSamplesAvailable(getYesNoValue(rgSamplesAvailable));
        // Visited is true only when the group's value equals the R.string.yes text.
        visitAndTreatment.setVisited(getString(R.string.yes).equals(getYesNoValue(rgVisitBefore)));
        if(isEmpty(visitAndTreatment.getVisitedBefore())){
            toast(getString(R.string.toast_visit_a_health_clinic));
            return false;
        }
        if(isEmpty(visitAndTreatment.getSamplesAvailable())){
            toast(getString(R.string.toast_samples_available));
            return false;
        }
        visitAndTreatment.setVisitDate(etDateOfVisit.getText().toString());
        visitAndTreatment.setFacilityName(etFacilityName.getText().toString());
        // The spinners show names, so district and chiefdom are found by matching the shown text
        // to Dname and storing that row's realid; when nothing matches, the value is left unset.
        String districtName = getSpinnerText(spDistrict);
        for(Table_Chiefdom chiefdom : districts){
            if(chiefdom.getDname().equals(districtName)){
                visitAndTreatment.setDistrict(chiefdom.getRealid());
                break;
            }
        }
        String chiefName = getSpinnerText(spChiefdom);
        for(Table_Chiefdom chiefdom : cheiefdoms){
            if(chiefdom.getDname().equals(chiefName)){
                visitAndTreatment.setChiefdom(chiefdom.getRealid());
                break;
            }
        }
        visitAndTreatment.setVillage(etVillage.getText().toString());

        // 如果有去过诊所就诊，下面项目需填
        if(visitAndTreatment.isVisited()){
            // Checked in this order, so only the first missing entry produces a toast.
            if(TextUtils.isEmpty(etDateOfVisit.getText().toString())){
                toast(getString(R.string.toast_date_of_visit_need_to_set));
                return false;
            }else if(TextUtils.isEmpty(etFacilityName.getText().toString())){
                toast(getString(R.string.toast_health_facility_need_to_set));
                return false;
            }else if(TextUtils.isEmpty(etVillage.getText().toString())){
                toast(getString(R.string.toast_village_name_need_to_set));
                return false;
            }
        }

        // 临床样本
        if(cbBlood.isChecked()){
            visitAndTreatment.setBlood(
                    etBloodLabel.getText().toString() + "#"
                            + etBloodNo.getText().toString() + "#"
                            + getSpinnerText(spBloodApproach) + "#"
                            + etBloodResult.getText().toString()
            );
        }
        if(cbUrine.isChecked()){
            visitAndTreatment.setUrine(
                    etUrineLabel.getText().toString() + "#"
                            + etUrineNo.getText().toString() + "#"
                            + getSpinnerText(spUrineApproach) + "#"
                            + etUrineResult.getText().toString()
            );
        }
        if(cbFeces.isChecked()){
            visitAndTreatment.setFeces(
                    etFecesLabel.getText().toString() + "#"
                            + etFecesNo.getText().toString() + "#"
                            + getSpinnerText(spFecesApproach) + "#"
                            + etFecesResult.getText().toString()
            );
        }
        if(cbSwab.isChecked()){
            // Swab adds its type after the number, giving five parts, and is stored in the throat
            // field; serum below goes into the blood smear field. setupTableInfo and
            // setWidgetsByTable use the same pairing.
            visitAndTreatment.setThroat(
                    etSwabLabel.getText().toString() + "#"
                            + etSwabNo.getText().toString() + "#"
                            + getSpinnerText(spSwabType) + "#"
                            + getSpinnerText(spSwabApproach) + "#"
                            + etSwabResult.getText().toString()
            );
        }
        if(cbSerum.isChecked()){
            visitAndTreatment.setBloodSmear(
                    etSerumLabel.getText().toString() + "#"
                            + etSerumNo.getText().toString() + "#"
                            + getSpinnerText(spSerumApproach) + "#"
                            + etSerumResult.getText().toString()
            );
        }
        if(cbOthers.isChecked()){
            visitAndTreatment.setOtherSpecimen(
                    etOthersLabel.getText().toString() + "#"
                            + etOthersNo.getText().toString() + "#"
                            + etOthersApproach.getText().toString() + "#"
                            + etOthersResult.getText().toString()
            );
        }

        // Test approach and result stay blank at form level; each specimen string carries its own
        // approach and result.
        visitAndTreatment.setTestApproach("");
        visitAndTreatment.setResult("");

        // 病症
        visitAndTreatment.setVectorBorne(nameToCode(one, etVector.getText().toString()));
        visitAndTreatment.setZoonoses(nameToCode(two, etZoonoses.getText().toString()));
        visitAndTreatment.setRespiratory(nameToCode(three, etRespiratory.getText().toString()));
        visitAndTreatment.setEnteric(nameToCode(four, etEnteric.getText().toString()));
        visitAndTreatment.setInfectious(nameToCode(five, etInfectious.getText().toString()));
        visitAndTreatment.setNonCommunicable(nameToCode(six, etNoncommunicable.getText().toString()));
        // 常用药物

        visitAndTreatment.setMedicines(nameToValue(medicines, etMedicines.getText().toString()));
        // 其他药物
        visitAndTreatment.setOtherMedicines(etOtherMedicines.getText().toString());
        visitAndTreatment.setOthers(etOtherDiagnosis.getText().toString());
        visitAndTreatment.setTreatment(etTreatment.getText().toString());
        visitAndTreatment.setFrom(etFrom.getText().toString());
        visitAndTreatment.setTo(etTo.getText().toString());
        return true;
    }

    /**
     * Builds the same snapshot as validate, but with no required checks and no toasts, so it
     * always completes; setupTableInfo calls it when no snapshot exists yet.
     */
    public void fillInformation(){
        visitAndTreatment = new VisitAndTreatment();
        visitAndTreatment.setVisitedBefore(getYesNoValue(rgVisitBefore));
        visitAndTreatment.setSamplesAvailable(getYesNoValue(rgSamplesAvailable));
        visitAndTreatment.setVisited(getString(R.string.yes).equals(getYesNoValue(rgVisitBefore)));
        visitAndTreatment.setVisitDate(etDateOfVisit.getText().toString());
        visitAndTreatment.setFacilityName(etFacilityName.getText().toString());
        String districtName = getSpinnerText(spDistrict);
        for(Table_Chiefdom chiefdom : districts){
            if(chiefdom.getDname().equals(districtName)){
                visitAndTreatment.setDistrict(chiefdom.getRealid());
                break;
            }
        }
        String chiefName = getSpinnerText(spChiefdom);
        for(Table_Chiefdom chiefdom : cheiefdoms){
            if(chiefdom.getDname().equals(chiefName)){
                visitAndTreatment.setChiefdom(chiefdom.getRealid());
                break;
            }
        }
        visitAndTreatment.setVillage(etVillage.getText().toString());

        // 临床样本
        visitAndTreatment.setTestApproach("");
        visitAndTreatment.setResult("");
        if(cbBlood.isChecked()){
            visitAndTreatment.setBlood(
                    etBloodLabel.getText().toString() + "#"
                            + etBloodNo.getText().toString() + "#"
                            + getSpinnerText(spBloodApproach) + "#"
                            + etBloodResult.getText().toString()
            );
        }
        if(cbUrine.isChecked()){
            visitAndTreatment.setUrine(
                    etUrineLabel.getText().toString() + "#"
                            + etUrineNo.getText().toString() + "#"
                            + getSpinnerText(spUrineApproach) + "#"
                            + etUrineResult.getText().toString()
            );
        }
        if(cbFeces.isChecked()){
            visitAndTreatment.setFeces(
                    etFecesLabel.getText().toString() + "#"
                            + etFecesNo.getText().toString() + "#"
                            + getSpinnerText(spFecesApproach) + "#"
                            + etFecesResult.getText().toString()
            );
        }
        if(cbSwab.isChecked()){
            visitAndTreatment.setThroat(
                    etSwabLabel.getText().toString() + "#"
                            + etSwabNo.getText().toString() + "#"
                            + getSpinnerText(spSwabType) + "#"
                            + getSpinnerText(spSwabApproach) + "#"
                            + etSwabResult.getText().toString()
            );
        }
        if(cbSerum.isChecked()){
            visitAndTreatment.setBloodSmear(
                    etSerumLabel.getText().toString() + "#"
                            + etSerumNo.getText().toString() + "#"
                            + getSpinnerText(spSerumApproach) + "#"
                            + etSerumResult.getText().toString()
            );
        }
        if(cbOthers.isChecked()){
            visitAndTreatment.setOtherSpecimen(
                    etOthersLabel.getText().toString() + "#"
                            + etOthersNo.getText().toString() + "#"
                            + etOthersApproach.getText().toString() + "#"
                            + etOthersResult.getText().toString()
            );
        }

        // 病症
        visitAndTreatment.setVectorBorne(nameToCode(one, etVector.getText().toString()));
        visitAndTreatment.setZoonoses(nameToCode(two, etZoonoses.getText().toString()));
        visitAndTreatment.setRespiratory(nameToCode(three, etRespiratory.getText().toString()));
        visitAndTreatment.setEnteric(nameToCode(four, etEnteric.getText().toString()));
        visitAndTreatment.setInfectious(nameToCode(five, etInfectious.getText().toString()));
        visitAndTreatment.setNonCommunicable(nameToCode(six, etNoncommunicable.getText().toString()));
        // 常用药物
        visitAndTreatment.setMedicines(nameToValue(medicines, etMedicines.getText().toString()));
        // 其他药物
        visitAndTreatment.setOtherMedicines(etOtherMedicines.getText().toString());
        visitAndTreatment.setOthers(etOtherDiagnosis.getText().toString());
        visitAndTreatment.setTreatment(etTreatment.getText().toString());
        visitAndTreatment.setFrom(etFrom.getText().toString());
        visitAndTreatment.setTo(etTo.getText().toString());
    }

    /**
     * Splits the shown text on commas, matches each whole name against Dname and appends that
     * row's realid, then cuts the trailing comma. Example: text "A,B" where A has realid 11 and B
     * has 14 gives "11,14"; a name with no match is skipped, and if none match the result is
     * empty. The text must be in the exact form that setChoiceText or codeToName writes.
     */
    private String nameToCode(List<Table_Diagnosis> tables, String names){
        if(TextUtils.isEmpty(names)){
            return "";
        }
        String[] name = names.split(",");
        String codes = "";
        for(String item : name){
            for(Table_Diagnosis diagnosis : tables){
                if(diagnosis.getDname().equals(item)){
                    codes = codes + diagnosis.getRealid() + ",";
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(codes)){
            codes = codes.substring(0, codes.length()-1);
        }

        return codes;
    }

    /**
     * Reverse of nameToCode: each comma-separated realid is replaced by its row's Dname, unknown
     * codes are dropped, and the trailing comma is cut, so "11,14" becomes "A,B" for the rows in
     * that example.
     */
    private String codeToName(List<Table_Diagnosis> tables, String codes){
        if(TextUtils.isEmpty(codes)){
            return "";
        }
        String[] code = codes.split(",");
        String names = "";
        for(String item : code){
            for(Table_Diagnosis diagnosis : tables){
                if(diagnosis.getRealid().equals(item)){
                    names = names + diagnosis.getDname() + ",";
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(names)){
            names = names.substring(0, names.length()-1);
        }
        return names;
    }

    /**
     * Same scheme as nameToCode over parameter rows, matching getName and emitting getValue.
     */
    private String nameToValue(List<Table_Param> tables, String names){
        if(TextUtils.isEmpty(names)){
            return "";
        }
        String[] name = names.split(",");
        String values = "";
        for(String item : name){
            for(Table_Param param : tables){
                if(param.getName().equals(item)){
                    values = values + param.getValue() + ",";
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(values)){
            values = values.substring(0, values.length()-1);
        }
        return values;
    }

    /**
     * Reverse of nameToValue: stored values become names for display, and unknown values are
     * skipped.
     */
    private String valueToName(List<Table_Param> tables, String values){
        if(TextUtils.isEmpty(values)){
            return "";
        }
        String[] value = values.split(",");
        String names = "";
        for(String item : value){
            for(Table_Param param : tables){
                if(param.getValue().equals(item)){
                    names = names + param.getName() + ",";
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(names)){
            names = names.substring(0, names.length()-1);
        }
        return names;
    }

    /**
     * Returns the last snapshot, or null before validate or fillInformation has run.
     */
    public VisitAndTreatment getVisitAndTreatment() {
        return visitAndTreatment;
    }

    /**
     * Copies the snapshot field by field into the record. It builds a new snapshot only when none
     * exists, so one made by an earlier validate or fillInformation is reused as it stands, even
     * if the widgets have changed since.
     */
    public void setupTableInfo(Table_SyndromicSurveillance table_syndromicSurveillance){
        if(visitAndTreatment == null){
            fillInformation();
        }
        table_syndromicSurveillance.setIsVisitClinic(visitAndTreatment.getVisitedBefore());
        table_syndromicSurveillance.setIsSamplesAvailable(visitAndTreatment.getSamplesAvailable());
        // The shown date goes through TimeUtil.formatDate before storage, and setWidgetsByTable
        // passes the stored value through TimeUtil.getFormattedDate for display, so the two must
        // agree on their formats.
        table_syndromicSurveillance.setVisitDate(TimeUtil.formatDate(visitAndTreatment.getVisitDate()));
        table_syndromicSurveillance.setHealthFacilityName(visitAndTreatment.getFacilityName());
        table_syndromicSurveillance.setFacilityDistrict(visitAndTreatment.getDistrict());
        table_syndromicSurveillance.setFacilityChiefdom(visitAndTreatment.getChiefdom());
        table_syndromicSurveillance.setFacilityVillage(visitAndTreatment.getVillage());
        table_syndromicSurveillance.setBloodSpecimenID(visitAndTreatment.getBlood());
        table_syndromicSurveillance.setUrineSpecimenID(visitAndTreatment.getUrine());
        table_syndromicSurveillance.setFecesSpecimenID(visitAndTreatment.getFeces());
        table_syndromicSurveillance.setThroatswabSpecimenID(visitAndTreatment.getThroat());
        table_syndromicSurveillance.setBloodsmearSpecimenID(visitAndTreatment.getBloodSmear());
        table_syndromicSurveillance.setOthersSpecimenID(visitAndTreatment.getOtherSpecimen());
        table_syndromicSurveillance.setTestApproach(visitAndTreatment.getTestApproach());
        table_syndromicSurveillance.setTestResult(visitAndTreatment.getResult());
        table_syndromicSurveillance.setVectorbornediseases(visitAndTreatment.getVectorBorne());
        table_syndromicSurveillance.setZoonoses(visitAndTreatment.getZoonoses());
        table_syndromicSurveillance.setRespiratorydiseases(visitAndTreatment.getRespiratory());
        table_syndromicSurveillance.setEntericdiseases(visitAndTreatment.getEnteric());
        table_syndromicSurveillance.setInfectiousdiseases(visitAndTreatment.getInfectious());
        table_syndromicSurveillance.setNoncommunicablediseases(visitAndTreatment.getNonCommunicable());
        table_syndromicSurveillance.setCommonMedcine(visitAndTreatment.getMedicines());
        table_syndromicSurveillance.setOtherMedcine(visitAndTreatment.getOtherMedicines());
        table_syndromicSurveillance.setOthersdisease(visitAndTreatment.getOthers());
        table_syndromicSurveillance.setTreatment(visitAndTreatment.getTreatment());
        table_syndromicSurveillance.setChangefrom(visitAndTreatment.getFrom());
        table_syndromicSurveillance.setChangeto(visitAndTreatment.getTo());
    }

    /**
     * Restores a saved record into the widgets. It runs in the posted block after the lookup
     * lists, boolean arrays and adapters exist, because it selects spinner entries by value,
     * converts codes through the lists and marks checked states in the arrays.
     */
    private void setWidgetsByTable(Table_SyndromicSurveillance table_syndromicSurveillance){
        etDateOfVisit.setText(TimeUtil.getFormattedDate(table_syndromicSurveillance.getVisitDate()));
        etFacilityName.setText(table_syndromicSurveillance.getHealthFacilityName());
        etVillage.setText(table_syndromicSurveillance.getFacilityVillage());
        setYesNo(rgSamplesAvailable, table_syndromicSurveillance.getIsSamplesAvailable());

        // Each specimen block splits the stored string on # and branches on the part count: four
        // parts are label, number, approach and result, and two parts are approach and result. A
        // null stored value throws inside the try, and the empty catch leaves that specimen's
        // widgets as they were.
        try{
            String[] blood = table_syndromicSurveillance.getBloodSpecimenID().split("#", -1);
            if(blood.length > 0){
                // Checking the box also fires its listener, which shows the tagged detail view for
                // this specimen.
                cbBlood.setChecked(true);
                if(blood.length == 2){
                    setNormalSpinner(spBloodApproach, bloods, blood[0]);
                    etBloodResult.setText(blood[1]);
                }else if(blood.length == 4){
                    etBloodLabel.setText(blood[0]);
                    etBloodNo.setText(blood[1]);
                    setNormalSpinner(spBloodApproach, bloods, blood[2]);
                    etBloodResult.setText(blood[3]);
                }
            }else{
                cbBlood.setChecked(false);
            }
        }catch (Exception e){}

        try{
            String[] urine = table_syndromicSurveillance.getUrineSpecimenID().split("#", -1);
            if(urine.length > 0){
                cbUrine.setChecked(true);
                if(urine.length == 2){
                    setNormalSpinner(spUrineApproach, urines, urine[0]);
                    etUrineResult.setText(urine[1]);
                }else if(urine.length == 4){
                    etUrineLabel.setText(urine[0]);
                    etUrineNo.setText(urine[1]);
                    setNormalSpinner(spUrineApproach, urines, urine[2]);
                    etUrineResult.setText(urine[3]);
                }
            }else{
                cbUrine.setChecked(false);
            }
        }catch (Exception e){}

        try{
            String[] feces = table_syndromicSurveillance.getFecesSpecimenID().split("#", -1);
            if(feces.length > 0){
                cbFeces.setChecked(true);
                if(feces.length == 2){
                    setNormalSpinner(spFecesApproach, this.feces, feces[0]);
                    etFecesResult.setText(feces[1]);
                }else if(feces.length == 4){
                    etFecesLabel.setText(feces[0]);
                    etFecesNo.setText(feces[1]);
                    setNormalSpinner(spFecesApproach, this.feces, feces[2]);
                    etFecesResult.setText(feces[3]);
                }
            }else{
                cbFeces.setChecked(false);
            }
        }catch (Exception e){}

        try{
            // Serum is read back from the blood smear field, where validate stores it.
            String[] serum = table_syndromicSurveillance.getBloodsmearSpecimenID().split("#", -1);
            if(serum.length > 0){
                cbSerum.setChecked(true);
                if(serum.length == 2){
                    setNormalSpinner(spSerumApproach, serums, serum[0]);
                    etSerumResult.setText(serum[1]);
                }else{
                    etSerumLabel.setText(serum[0]);
                    etSerumNo.setText(serum[1]);
                    setNormalSpinner(spSerumApproach, serums, serum[2]);
                    etSerumResult.setText(serum[3]);
                }
            }else{
                cbSerum.setChecked(false);
            }
        }catch (Exception e){}

        try{
            String[] swab = table_syndromicSurveillance.getThroatswabSpecimenID().split("#", -1);
            if(swab.length > 0){
                cbSwab.setChecked(true);
                // Swab carries one more part, its type: three parts are type, approach and result,
                // and five are label, number, type, approach and result. The type is selected from
                // the resource labels.
                if(swab.length == 3){
                    setNormalSpinner(spSwabType, Arrays.asList(SWAB_TYPE), swab[0]);
                    setNormalSpinner(spSwabApproach, swabs, swab[1]);
                    etSwabResult.setText(swab[2]);
                }else if(swab.length == 5){
                    etSwabLabel.setText(swab[0]);
                    etSwabNo.setText(swab[1]);
                    setNormalSpinner(spSwabType, Arrays.asList(SWAB_TYPE), swab[2]);
                    setNormalSpinner(spSwabApproach, swabs, swab[3]);
                    etSwabResult.setText(swab[4]);
                }
            }else{
                cbSwab.setChecked(false);
            }
        }catch (Exception e){}

        try{
            // Others has no approach spinner, so approach and result go back into plain text
            // fields.
            String[] others = table_syndromicSurveillance.getOthersSpecimenID().split("#", -1);
            if(others.length > 0){
                cbOthers.setChecked(true);
                if(others.length == 2){
                    etOthersApproach.setText(others[0]);
                    etOthersResult.setText(others[1]);
                }else if(others.length == 4){
                    etOthersLabel.setText(others[0]);
                    etOthersNo.setText(others[1]);
                    etOthersApproach.setText(others[2]);
                    etOthersResult.setText(others[3]);
                }
            }else{
                cbOthers.setChecked(false);
            }
        }catch (Exception e){}

        // Photo counts use the lists the loader thread fetched for this record.
        setPhotoText(tvBloodPhotoCount, bloodPathes);
        setPhotoText(tvSerumPhotoCount, serumPathes);
        setPhotoText(tvSwabPhotoCount, swabPathes);
        setPhotoText(tvUrinePhotoCount, urinePathes);
        setPhotoText(tvFecesPhotoCount, fecesPathes);
        setPhotoText(tvOtherPhotoCount, otherPathes);
        // Stored codes and values become names for the text fields, and the same codes then mark
        // the dialogs' checked states, so reopening a dialog shows what the text shows.
        etVector.setText(codeToName(one, table_syndromicSurveillance.getVectorbornediseases()));
        etZoonoses.setText(codeToName(two, table_syndromicSurveillance.getZoonoses()));
        etRespiratory.setText(codeToName(three, table_syndromicSurveillance.getRespiratorydiseases()));
        etEnteric.setText(codeToName(four, table_syndromicSurveillance.getEntericdiseases()));
        etInfectious.setText(codeToName(five, table_syndromicSurveillance.getInfectiousdiseases()));
        etNoncommunicable.setText(codeToName(six, table_syndromicSurveillance.getNoncommunicablediseases()));
        // 常用药物描述需要转成页面显示
        etMedicines.setText(valueToName(medicines, table_syndromicSurveillance.getCommonMedcine()));

        setChoices(bVECTOR, one, table_syndromicSurveillance.getVectorbornediseases());
        setChoices(bZOO, two, table_syndromicSurveillance.getZoonoses());
        setChoices(bRESP, three, table_syndromicSurveillance.getRespiratorydiseases());
        setChoices(bENTER, four, table_syndromicSurveillance.getEntericdiseases());
        setChoices(bINFECT, five, table_syndromicSurveillance.getInfectiousdiseases());
        setChoices(bNONC, six, table_syndromicSurveillance.getNoncommunicablediseases());
        setMedicineChoices(bMEDICINES, medicines, table_syndromicSurveillance.getCommonMedcine());
        etOtherMedicines.setText(table_syndromicSurveillance.getOtherMedcine());
        etOtherDiagnosis.setText(table_syndromicSurveillance.getOthersdisease());
        etTreatment.setText(table_syndromicSurveillance.getTreatment());

        setPregYesNo(rgVisitBefore, table_syndromicSurveillance.getIsVisitClinic());
        // The district is selected first, and its returned index is used to reload that district's
        // chiefdoms. The chiefdom adapter is replaced before the saved chiefdom is selected, since
        // that chiefdom is looked for in the reloaded list.
        int latestChiefDistIndex = setChiefSpinner(spDistrict, districts, table_syndromicSurveillance.getFacilityDistrict());
        restoredDistrictPosition = latestChiefDistIndex;
        cheiefdoms = DaoUtil.getChiefdoms(districts.get(latestChiefDistIndex).getRealid(), chiefdomDao);
        SimpleAdapter adapter = new SimpleAdapter(
                getActivity(),
                getChiefdomList(cheiefdoms),
                android.R.layout.simple_spinner_dropdown_item,
                new String[]{"text"},
                new int[]{android.R.id.text1}
        );
        spChiefdom.setAdapter(adapter);
        setChiefSpinner(spChiefdom, cheiefdoms, table_syndromicSurveillance.getFacilityChiefdom());
        etFrom.setText(table_syndromicSurveillance.getChangefrom());
        etTo.setText(table_syndromicSurveillance.getChangeto());
    }

    /**
     * Marks choices[i] true when the realid of diagnoses[i] appears among the comma-separated
     * codes, so index i in choices must match index i in the list, as the loader builds them
     * together. Example: codes "3,7" with realids 1, 3, 5, 7 mark positions 1 and 3. Entries are
     * only ever set to true, never cleared, and an empty value changes nothing.
     */
    private void setChoices(boolean[] choices, List<Table_Diagnosis> diagnoses, String value){
        if(!TextUtils.isEmpty(value)){
            String[] values = value.split(",");
            for(int i=0; i<choices.length; i++){
                for(String item : values){
                    if(item.equals(diagnoses.get(i).getRealid())){
                        choices[i] = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same as setChoices for medicines, comparing each stored part against the row's value.
     */
    private void setMedicineChoices(boolean[] choices, List<Table_Param> params, String value){
        if(!TextUtils.isEmpty(value)){
            String[] values = value.split(",");
            for(int i=0; i<choices.length; i++){
                for(String item : values){
                    if(item.equals(params.get(i).getValue())){
                        choices[i] = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same label rule as onActivityResult: null gives the zero-photo text, sizes 0 and 1 the
     * singular text, and larger sizes the plural text, with the count prefixed.
     */
    private void setPhotoText(TextView textView, ArrayList<Table_photo> pathes){
        if(pathes == null) textView.setText(R.string.zero_photo);
        else if(pathes.size() < 2) textView.setText(pathes.size()+getString(R.string.photo));
        else textView.setText(pathes.size()+getString(R.string.photos));
    }

    /**
     * Builds and shows a multi-choice dialog over items, with bItems as the initial checked
     * states; a dialog still showing from an earlier call is dismissed first. Only an OK button is
     * added, and it calls onOkListener.
     */
    private void showChoiceDialog(final String[] items, final boolean[] bItems, DialogInterface.OnClickListener onOkListener){
        if(choiceDialog != null && choiceDialog.isShowing()){
            choiceDialog.dismiss();
        }
        choiceDialog = new AlertDialog.Builder(getActivity())
                .setMultiChoiceItems(
                        items,
                        bItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Writes each toggle straight into the caller's array, which is
                                // why setChoiceText can read the final selection from that same
                                // array when OK is pressed.
                                bItems[which] = isChecked;
                            }
                        }
                )
                .setPositiveButton(R.string.ok, onOkListener)
                .create();
        choiceDialog.show();
    }
}
