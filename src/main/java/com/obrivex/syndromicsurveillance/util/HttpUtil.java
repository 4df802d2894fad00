/*
 * Builds HTTP requests to one server address and adds them to the shared Volley queue held by
 * MyApplication.instance. Every public method posts form parameters whose "type" value picks the
 * server operation, and many also send a "json" value holding the serialized payload. Results come
 * back later on the listeners the caller passes, not as return values. The survey submit methods
 * read related rows through the given DAOs and DaoUtil, reshape the Gson output with org.json, and
 * need a logged-in user from getUser_2(). Photos travel in separate multipart requests that carry
 * only a file name and user, not the record itself.
 */
package com.obrivex.syndromicsurveillance.util;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.dao.Table_AdultMInfoDao;
import com.obrivex.dao.Table_AdultMosquitoSurvey;
import com.obrivex.dao.Table_MiceInfo;
import com.obrivex.dao.Table_MiceInfoDao;
import com.obrivex.dao.Table_MicePet;
import com.obrivex.dao.Table_MicePetDao;
import com.obrivex.dao.Table_MiceSurvey;
import com.obrivex.dao.Table_MosquitoEggsSurvey;
import com.obrivex.dao.Table_MosquitoLarvaeSurvey;
import com.obrivex.dao.Table_SurveyPoint;
import com.obrivex.dao.Table_SurveyPointDao;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_TickInfo;
import com.obrivex.dao.Table_TickInfoDao;
import com.obrivex.dao.Table_TickSurvey;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.imageupload.MultiPartRequest;
import com.obrivex.syndromicsurveillance.model.FormModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * Log tag used by the upload and submit methods for their debug and JSON dumps.
     */
    static final String TAG = "HttpUtil";
    /**
     * Initial socket timeout in milliseconds (200 seconds) given to each DefaultRetryPolicy below.
     * With one retry and a multiplier of 1.0, Volley adds timeout times multiplier after the first
     * failure, so the retry waits 200000 + 200000 × 1.0 = 400000 ms.
     */
    static final int TIMEOUT = 200000;
    /**
     * Used only as the context for NetUtil.isNetworkConnected. String lookups go through the
     * application instance instead.
     */
    private BaseActivity activity;

    /**
     * Keeps the activity for connectivity checks. Requests themselves go to the application-wide
     * queue, so they are not tied to this object.
     */
    public HttpUtil(BaseActivity activity) {
        this.activity = activity;
    }

    private void toast(String message) {
    }

    /**
     * Resolves a string resource through MyApplication.instance, which must already be set when
     * any request method runs.
     */
    private String getString(int resId) {
        return MyApplication.instance.getString(resId);
    }

    //获取参数
    public void requestGetParams(final Response.Listener<String> listener,
                                 final Response.ErrorListener errorListener, final String... tableCode) {

        // Posts type "getParam". Unlike login or register, there is no connectivity check first,
        // so an offline call still reaches Volley and fails through errorListener.
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                new Response.Listener<String>() {
                    // Forwards the raw response string unchanged. The caller parses it.
                    @Override
                    public void onResponse(String response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Forwards the Volley error as is, with no toast, unlike login and register.
                errorListener.onErrorResponse(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it writes the body, so the varargs captured here are
                // read at send time.
                Map<String, String> map = new HashMap<>();
                map.put("type", "getParam");
                // unitcode is sent only when exactly one code is passed. With zero codes, two or
                // more codes, or an explicit null array, only type goes out. For example,
                // requestGetParams(l, e, "U01") adds unitcode=U01, and requestGetParams(l, e,
                // "U01", "U02") adds nothing.
                if(tableCode != null && tableCode.length == 1) {
                    map.put("unitcode", tableCode[0]);
                }
                return map;
            }
        };
        // Allows one retry after a timeout. The second attempt gets a doubled timeout, as worked
        // out on TIMEOUT.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f));
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }


    //    登录
    public void requestLogin(final String userId, final String password,
                             final Response.Listener<String> listener,
                             final Response.ErrorListener errorListener) {
        // When offline, the method returns before any request is built, so neither listener is
        // ever called. Callers that show a progress state must end it themselves on this path.
        if (!NetUtil.isNetworkConnected(activity)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path runs toast before handing the error to the caller's
                // errorListener.
                toast(getString(R.string.toast_error));
                errorListener.onErrorResponse(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Login uses operation "checkPerson". The credentials go as one JSON string under
                // "json", not as separate form fields.
                map.put("type", "checkPerson");
                JSONObject object = new JSONObject();
                try {
                    object.put("userId", userId);
                    object.put("password", password);
                    map.put("json", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return map;
            }
        };
        // The anonymous subclass has an empty body, so it behaves exactly like a plain
        // DefaultRetryPolicy with the same arguments.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f) {
        });
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

    //注册账户
    public void requestRegister(final String userId, final String password, final String realName,
                                final String unitCode, final String unitType, final String phone,
                                final String macAddr, final String description,
                                final Response.Listener<String> listener,
                                final Response.ErrorListener errorListener) {
        // Same offline early return as login: no callback fires.
        if (!NetUtil.isNetworkConnected(activity)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toast(getString(R.string.toast_error));
                errorListener.onErrorResponse(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Registration sends all eight account fields inside one JSON object under "json".
                // A null argument is handed to JSONObject.put, which then leaves that key out.
                map.put("type", "register");
                JSONObject object = new JSONObject();
                try {
                    object.put("userId", userId);
                    object.put("password", password);
                    object.put("realName", realName);
                    object.put("unitCode", unitCode);
                    object.put("unitType", unitType);
                    object.put("phone", phone);
                    object.put("macAddr", macAddr);
                    object.put("description", description);
                    map.put("json", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f));
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

    //向服务器传输登记的数据
    public void upload(Table_SyndromicSurveillance syndromicSurveillance,
                       final Response.Listener<String> listener,
                       final Response.ErrorListener errorListener) {
        // Offline: returns with no callback, and nothing is marked as sent.
        if (!NetUtil.isNetworkConnected(activity)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        // Needed because tableSurveiToForm reads getUser_2().getAccount(). Without a logged-in
        // user the upload is silently skipped, again with no callback.
        if (MyApplication.instance.getUser_2() == null)
            return;
        // Order matters here. The entity is copied first, then null strings become "", and only
        // then are the coded extras appended. If symptoms were still null, Java concatenation
        // would give "null#101:..." instead of "#101:...".
        final FormModel formModel = tableSurveiToForm(syndromicSurveillance);
        replaceNull(formModel);
        // Free-text extras are packed into the symptoms string as "#code:value" pieces, codes 101
        // to 104, each added only when non-empty. For example, symptoms "3#7" with otherSymptom
        // "cough" and isVisitClinic "1" becomes "3#7#102:cough#103:1".
        if (!TextUtils.isEmpty(formModel.getOtherBleedingsymptom()))
            formModel.setSymptoms(formModel.getSymptoms() + "#101:" +
                    formModel.getOtherBleedingsymptom());
        if (!TextUtils.isEmpty(formModel.getOtherSymptom()))
            formModel.setSymptoms(formModel.getSymptoms() + "#102:" + formModel.getOtherSymptom());
        if (!TextUtils.isEmpty(formModel.getIsVisitClinic()))
            formModel.setSymptoms(formModel.getSymptoms() + "#103:" + formModel.getIsVisitClinic());
        // Code 104 comes straight from the entity, not from formModel, because tableSurveiToForm
        // does not copy isSamplesAvailable into the form.
        if (!TextUtils.isEmpty(syndromicSurveillance.getIsSamplesAvailable()))
            formModel.setSymptoms(formModel.getSymptoms() + "#104:" +
                    syndromicSurveillance.getIsSamplesAvailable());
        Log.d(TAG, "syndromicSurveillance:" + syndromicSurveillance);
        Log.d(TAG, "FormModel:" + formModel);
        // The JSON is built once here. getParams returns this captured string, so later changes to
        // formModel or the entity do not reach the request.
        final String jsonStr = new Gson().toJson(formModel);
        // The caller's listeners are passed directly, so no toast runs on failure for this upload.
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Operation "receiveData" receives the whole FormModel as one JSON string.
                map.put("type", "receiveData");
                map.put("json", jsonStr);
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f));
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

    /**
     * Copies the survey entity into a FormModel field by field. Most values pass through
     * unchanged. Date fields are formatted by TimeUtil.getFormattedDate, and addperson is taken
     * from the logged-in account rather than from the entity. Callers must ensure getUser_2() is
     * non-null first.
     */
    private static FormModel tableSurveiToForm(Table_SyndromicSurveillance ss) {
        FormModel formModel = new FormModel();
        // The local mainid becomes the form's tableID.
        formModel.setTableID(ss.getMainid());
        // addperson is always the account of the current user at upload time, whoever filled in
        // the record.
        formModel.setAddperson(MyApplication.instance.getUser_2().getAccount());
        formModel.setAffiliationbattalion(ss.getAffiliationbattalion());
        formModel.setAffiliationBrigade(ss.getAffiliationBrigade());
        formModel.setBecameIllbattalion(ss.getBecameIllbattalion());
        formModel.setBecameIllBrigade(ss.getBecameIllBrigade());
        formModel.setBecameIllChiefdom(ss.getBecameIllChiefdom());
        formModel.setBecameIllDistrict(ss.getBecameIllDistrict());
        formModel.setBecameIllHeadofHousehold(ss.getBecameIllHeadofHousehold());
        formModel.setBecameIllVillage(ss.getBecameIllVillage());
        // Birthday, reside begin and end, symptom onset, visit date and dateofMIR are the six
        // values converted by TimeUtil.getFormattedDate. Every other value is copied as stored.
        formModel.setBirthday(TimeUtil.getFormattedDate(ss.getBirthday()));
        formModel.setBleedingType(ss.getBleedingType());
        formModel.setBloodsmearSpecimenID(ss.getBloodsmearSpecimenID());
        formModel.setBloodSpecimenID(ss.getBloodSpecimenID());
        formModel.setEntericdiseases(ss.getEntericdiseases());
        formModel.setEthnicity(ss.getEthnicity());
        formModel.setFacilityChiefdom(ss.getFacilityChiefdom());
        formModel.setFacilityDistrict(ss.getFacilityDistrict());
        formModel.setFacilityVillage(ss.getFacilityVillage());
        formModel.setFecesSpecimenID(ss.getFecesSpecimenID());
        formModel.setGender(ss.getGender());
        formModel.setHealthFacilityName(ss.getHealthFacilityName());
        formModel.setHeadofHousehold(ss.getHeadofHousehold());
        formModel.setHealthcarefacility(ss.getHealthcarefacility());
        formModel.setHealthcarePosition(ss.getHealthcarePosition());
        formModel.setIsbleeding(ss.getIsbleeding());
        formModel.setInfectiousdiseases(ss.getInfectiousdiseases());
        formModel.setIsVisitClinic(ss.getIsVisitClinic());
        formModel.setMaxTemperature(ss.getMaxTemperature());
        formModel.setOtherSymptom(ss.getOtherSymptom());
        formModel.setOtherBleedingsSpecify(ss.getOtherBleedingsSpecify());
        formModel.setOtherBleedingsymptom(ss.getOtherBleedingsymptom());
        formModel.setOccupation(ss.getOccupation());
        formModel.setOthername(ss.getOthername());
        formModel.setOthersdisease(ss.getOthersdisease());
        formModel.setOtheroccupation(ss.getOtheroccupation());
        formModel.setOthersSpecimenID(ss.getOthersSpecimenID());
        formModel.setOtherSymptomSpecify(ss.getOtherSymptomSpecify());
        formModel.setPregnant(ss.getPregnant());
        formModel.setPhoneNumber(ss.getPhoneNumber());
        formModel.setPatientType(ss.getPatientType());
        formModel.setPatientSurname(ss.getPatientSurname());
        formModel.setPregnantweek(ss.getPregnantweek());
        formModel.setResidenceChiefdom(ss.getResidenceChiefdom());
        formModel.setResidenceDistrict(ss.getResidenceDistrict());
        formModel.setResideBegindate(TimeUtil.getFormattedDate(ss.getResideBegindate()));
        formModel.setResideEnddate(TimeUtil.getFormattedDate(ss.getResideEnddate()));
        formModel.setRespiratorydiseases(ss.getRespiratorydiseases());
        formModel.setSymptomonsetdate(TimeUtil.getFormattedDate(ss.getSymptomonsetdate()));
        // The raw symptom codes are copied here. upload later appends the coded extras to this
        // same field.
        formModel.setSymptoms(ss.getSymptoms());
        formModel.setThroatswabSpecimenID(ss.getThroatswabSpecimenID());
        formModel.setTemperature(ss.getTemperature());
        formModel.setTypeofbusiness(ss.getTypeofbusiness());
        formModel.setTestApproach(ss.getTestApproach());
        formModel.setTestResult(ss.getTestResult());
        formModel.setTheSamePosition(ss.getTheSamePosition());
        formModel.setTypeoftransport(ss.getTypeoftransport());
        formModel.setTreatment(ss.getTreatment());
        formModel.setUrineSpecimenID(ss.getUrineSpecimenID());
        formModel.setVectorbornediseases(ss.getVectorbornediseases());
        formModel.setVillage(ss.getVillage());
        formModel.setVisitDate(TimeUtil.getFormattedDate(ss.getVisitDate()));
        formModel.setZoonoses(ss.getZoonoses());
        formModel.setPatientID(ss.getPatientID());
        formModel.setNoncommunicablediseases(ss.getNoncommunicablediseases());
        formModel.setOthermusculoskeletal(ss.getOthermusculoskeletal());
        formModel.setOthereye(ss.getOthereye());
        formModel.setOthergastrointestinal(ss.getOthergastrointestinal());
        formModel.setOthersymptoms(ss.getOthersymptoms());
        formModel.setChangefrom(ss.getChangefrom());
        formModel.setChangeto(ss.getChangeto());
        formModel.setDateofMIR(TimeUtil.getFormattedDate(ss.getDateofMIR()));
        formModel.setCommonMedcine(ss.getCommonMedcine());
        formModel.setOtherMedcine(ss.getOtherMedcine());
        return formModel;
    }

    // 将所有为 null 的 String 字段置为空字符串
    private void replaceNull(FormModel formModel) {
        // getDeclaredFields returns only fields declared in FormModel itself, so String fields
        // inherited from a superclass would be left as they are.
        Field[] fields = FormModel.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                // The check is for exact type String. Non-String fields keep their nulls, which
                // Gson then leaves out of the JSON.
                if (field.getType() == String.class) {
                    if (field.get(formModel) == null) {
                        field.set(formModel, "");
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    //向服务器上传登记数据的图片
    public void uploadPhoto(Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String jsonFinal, File photoFile, String photoInput, String reportTime,
                            String userId) {
        // Unlike the record uploads, there is no connectivity or login check. The caller supplies
        // userId and the pieces of the file name.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "receivePhoto");
        params.put("userId", userId);
        params.put("fileName", photoInput + "_" + reportTime + "_" + jsonFinal);
        // The file goes in the multipart part "fileData". The name is the photo input joined to
        // the report time and the picture's own file name, e.g. "photo1_20240101_1700000000000.jpg",
        // so that two pictures of one type get different names.
        MultiPartRequest request = new MultiPartRequest(HttpConstant.getURL(), errorListener,
                listener, "fileData", photoFile, params);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f));
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

    public void uploadMicePhoto(Response.Listener<String> listener, Response.ErrorListener errorListener,
                                File photoFile, String tableId, int photoIndex, String userId) {
        // Mouse-survey photos use operation "receiveSurveyPhoto". The server-side name is built
        // from the table id and index.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "receiveSurveyPhoto");
        params.put("userId", userId);
        // For example, tableId "T7" with photoIndex 2 gives "T7_mice_2". The index keeps a
        // survey's photos apart, and the table id keeps surveys apart.
        params.put("fileName", tableId + "_" + "mice" + "_" + photoIndex);
        MultiPartRequest request = new MultiPartRequest(HttpConstant.getURL(), errorListener,
                listener, "fileData", photoFile, params);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f));
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

    public void uploadAdultMPhoto(Response.Listener<String> listener, Response.ErrorListener errorListener,
                                File photoFile, String tableId, int photoIndex, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "receiveSurveyPhoto");
        params.put("userid", userId);
        // Built the same way with "adultm" in the middle, so the same table id and index give
        // "T7_adultm_2", distinct from the mouse photo name.
        params.put("filename", tableId + "_" + "adultm" + "_" + photoIndex);
        MultiPartRequest request = new MultiPartRequest(HttpConstant.getURL(), errorListener,
                listener, "fileData", photoFile, params);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f));
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

    /**
     * Submits one mouse survey under operation "receiveMice". The survey is serialized with Gson,
     * local bookkeeping keys are dropped, and dates and people are rewritten. Photo paths are cut
     * to file names and the survey point's coordinates are added. Then every mouse row is nested
     * with its converted parasite list.
     */
    public void submitMice(final Table_MiceInfoDao miceInfoDao, final Table_MicePetDao micePetDao,
                           final Table_SurveyPointDao pointDao,
                           final Table_MiceSurvey miceSurvey,
                           final Response.Listener<String> listener,
                           final Response.ErrorListener errorListener) {
        if (!NetUtil.isNetworkConnected(activity)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        // A logged-in user is required, because addperson below is read from getUser_2().
        if (MyApplication.instance.getUser_2() == null)
            return;
        Log.d(TAG, "miceSurvey:" + miceSurvey);
        Gson gson = new Gson();
        // The Gson serialization is the starting point and also the fallback. If any JSON step
        // below throws, this string is what gets posted.
        String json = gson.toJson(miceSurvey);
        try {
            JSONObject object = new JSONObject(json);
            // Removes keys the server does not take under these names. The survey's temperature
            // value is sent again under another key just below.
            object.remove("id");
            object.remove("adddate");
            object.remove("state");
            object.remove("temperature");
            // Overwrites Gson's own date encoding with TimeUtil's formatted string under the same
            // keys.
            object.put("begindate", TimeUtil.getFormattedDate(miceSurvey.getBegindate()));
            object.put("enddate", TimeUtil.getFormattedDate(miceSurvey.getEnddate()));
            // addperson is whoever is logged in now, and writeperson keeps the name stored on the
            // survey when it was filled in.
            object.put("addperson", MyApplication.instance.getUser_2().getAccount());
            object.put("writeperson", miceSurvey.getAddperson());
            object.put("humidity", miceSurvey.getTemperature());
            object.put("relativehumidity", miceSurvey.getHumidity());

            String photo1 = miceSurvey.getPhoto1();
            if (!TextUtils.isEmpty(photo1)) {
                // Keeps only the text after the last slash. For example, "/sdcard/pics/a.jpg" has
                // its last slash at index 12, so substring(13) gives "a.jpg". A path with no slash
                // gives -1, and substring(0) keeps the whole string.
                int start = photo1.lastIndexOf("/");
                photo1 = photo1.substring(start + 1, photo1.length());
                object.put("photo1", photo1);
            }

            // An empty or null photo path skips the put, so the key keeps whatever Gson wrote.
            // Gson omits null fields by default, so a null path sends no key at all.
            String photo2 = miceSurvey.getPhoto2();
            if (!TextUtils.isEmpty(photo2)) {
                int start = photo2.lastIndexOf("/");
                photo2 = photo2.substring(start + 1, photo2.length());
                object.put("photo2", photo2);
            }

            String photo3 = miceSurvey.getPhoto3();
            if (!TextUtils.isEmpty(photo3)) {
                int start = photo3.lastIndexOf("/");
                photo3 = photo3.substring(start + 1, photo3.length());
                object.put("photo3", photo3);
            }

            // Coordinates come from the survey point looked up by pointid, not from the survey
            // row.
            Table_SurveyPoint surveyPoint = DaoUtil.getSurveyPointByName(pointDao,
                    miceSurvey.getPointid());
            if (surveyPoint != null) {
                object.put("jingdu", surveyPoint.getJingdu());
                object.put("weidu", surveyPoint.getWeidu());
            } else {
                object.put("jingdu", "");
                object.put("weidu", "");
            }

            // Mouse rows are found by the survey's tableid. An empty result still sends "micelist"
            // as an empty array.
            List<Table_MiceInfo> miceInfoList = DaoUtil.getMiceInforByTableId(miceInfoDao,
                    miceSurvey.getTableid());
            JSONArray miceJsonArray = new JSONArray();
            for (Table_MiceInfo miceInfo : miceInfoList) {
                // Each row goes through Gson and back into a JSONObject, so its keys follow the
                // entity's field names and null fields are absent.
                JSONObject miceObj = new JSONObject(gson.toJson(miceInfo));
                List<Table_MicePet> micePetList = DaoUtil.getMicePetByMiceId(micePetDao,
                        miceInfo.getMiceid());
                // 转换为服务器使用的寄生虫类型代码
                for (Table_MicePet micePet : micePetList) {
                    // detached first, so the session's cached pet keeps its stored type
                    micePetDao.detach(micePet);
                    // Maps the stored type names to the server's codes, for example "Tick" to
                    // "pi". Any other value, including null, is sent unchanged.
                    if ("Tick".equals(micePet.getPettype()))
                        micePet.setPettype("pi");
                    else if ("Flea".equals(micePet.getPettype()))
                        micePet.setPettype("shi");
                    else if ("Mite".equals(micePet.getPettype()))
                        micePet.setPettype("man");
                }
                // The pets are serialized after the mapping above, so the nested "petlist" carries
                // the server codes.
                JSONArray petJsonArray = new JSONArray(gson.toJson(micePetList));
                miceObj.put("petlist", petJsonArray);
                miceJsonArray.put(miceObj);
            }
            // The mouse array replaces any "micelist" key that Gson might have written from the
            // survey itself.
            object.put("micelist", miceJsonArray);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "json---->" + json);
        // The anonymous request can capture only an effectively final local, so the finished
        // string is copied here.
        final String jsonFinal = json;
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("type", "receiveMice");
                map.put("json", jsonFinal);
                return map;
            }
        };

        // Same single-retry policy as the other requests, through an empty anonymous subclass.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f) {
        });
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

    /**
     * Submits an adult mosquito survey with the same steps as submitMice: drop keys, format dates,
     * set people, trim photo names, add coordinates. The difference is that the nested rows are
     * plain Gson objects with no sub-list. They go under "adultmlist" with operation
     * "receiveAdultM".
     */
    public void submitAdultM(final Table_AdultMInfoDao adultMInfoDao,
                           final Table_SurveyPointDao pointDao,
                           final Table_AdultMosquitoSurvey adultMSurvey,
                           final Response.Listener<String> listener,
                           final Response.ErrorListener errorListener) {
        if (!NetUtil.isNetworkConnected(activity)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        // Login is required for the addperson value read below.
        if (MyApplication.instance.getUser_2() == null)
            return;
        Log.d(TAG, "adultmSurvey:" + adultMSurvey);
        Gson gson = new Gson();
        String json = gson.toJson(adultMSurvey);
        try {
            JSONObject object = new JSONObject(json);
            object.remove("id");
            object.remove("adddate");
            object.remove("state");
            object.remove("temperature");
            object.put("begindate", TimeUtil.getFormattedDate(adultMSurvey.getBegindate()));
            object.put("enddate", TimeUtil.getFormattedDate(adultMSurvey.getEnddate()));
            object.put("addperson", MyApplication.instance.getUser_2().getAccount());
            object.put("writeperson", adultMSurvey.getAddperson());
            object.put("humidity", adultMSurvey.getTemperature());
            object.put("relativehumidity", adultMSurvey.getHumidity());

            String photo1 = adultMSurvey.getPhoto1();
            if (!TextUtils.isEmpty(photo1)) {
                int start = photo1.lastIndexOf("/");
                photo1 = photo1.substring(start + 1, photo1.length());
                object.put("photo1", photo1);
            }

            String photo2 = adultMSurvey.getPhoto2();
            if (!TextUtils.isEmpty(photo2)) {
                int start = photo2.lastIndexOf("/");
                photo2 = photo2.substring(start + 1, photo2.length());
                object.put("photo2", photo2);
            }

            String photo3 = adultMSurvey.getPhoto3();
            if (!TextUtils.isEmpty(photo3)) {
                int start = photo3.lastIndexOf("/");
                photo3 = photo3.substring(start + 1, photo3.length());
                object.put("photo3", photo3);
            }

            // A missing survey point gives empty jingdu and weidu rather than absent keys.
            Table_SurveyPoint surveyPoint = DaoUtil.getSurveyPointByName(pointDao,
                    adultMSurvey.getPointid());
            if (surveyPoint != null) {
                object.put("jingdu", surveyPoint.getJingdu());
                object.put("weidu", surveyPoint.getWeidu());
            } else {
                object.put("jingdu", "");
                object.put("weidu", "");
            }

            // The detail rows are read by tableid through the adult-mosquito DAO, and each row is
            // serialized whole with no per-field conversion.
            List<Table_AdultMInfo> adultMInfoList = DaoUtil.getAdultMInforByTableId(adultMInfoDao,
                    adultMSurvey.getTableid());
            JSONArray adultMJsonArray = new JSONArray();
            for (Table_AdultMInfo adultMInfo : adultMInfoList) {
                JSONObject adultMObj = new JSONObject(gson.toJson(adultMInfo));
                adultMJsonArray.put(adultMObj);
            }
            object.put("adultmlist", adultMJsonArray);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "json---->" + json);
        final String jsonFinal = json;
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("type", "receiveAdultM");
                map.put("json", jsonFinal);
                return map;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f) {
        });
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }


    /**
     * Takes a larvae survey but reads its detail rows with getAdultMInforByTableId from the
     * Table_AdultMInfoDao it is given. It posts them under "adultmlist" with operation
     * "receiveAdultM", exactly as submitAdultM does.
     */
    public void submitMosquitoLarvae(final Table_AdultMInfoDao MosquitoLarvaeInfoDao,
                           final Table_SurveyPointDao pointDao,
                           final Table_MosquitoLarvaeSurvey adultMSurvey,
                           final Response.Listener<String> listener,
                           final Response.ErrorListener errorListener) {
        if (!NetUtil.isNetworkConnected(activity)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        // Returns silently without a logged-in user, as in the other submit methods.
        if (MyApplication.instance.getUser_2() == null)
            return;
        Log.d(TAG, "adultmSurvey:" + adultMSurvey);
        Gson gson = new Gson();
        String json = gson.toJson(adultMSurvey);
        try {
            JSONObject object = new JSONObject(json);
            // Removes the same four keys as the other submit methods, whatever fields this survey
            // class has.
            object.remove("id");
            object.remove("adddate");
            object.remove("state");
            object.remove("temperature");
            object.put("begindate", TimeUtil.getFormattedDate(adultMSurvey.getBegindate()));
            object.put("enddate", TimeUtil.getFormattedDate(adultMSurvey.getEnddate()));
            object.put("addperson", MyApplication.instance.getUser_2().getAccount());
            object.put("writeperson", adultMSurvey.getAddperson());
            object.put("humidity", adultMSurvey.getTemperature());
            object.put("relativehumidity", adultMSurvey.getHumidity());

            String photo1 = adultMSurvey.getPhoto1();
            if (!TextUtils.isEmpty(photo1)) {
                int start = photo1.lastIndexOf("/");
                photo1 = photo1.substring(start + 1, photo1.length());
                object.put("photo1", photo1);
            }

            String photo2 = adultMSurvey.getPhoto2();
            if (!TextUtils.isEmpty(photo2)) {
                int start = photo2.lastIndexOf("/");
                photo2 = photo2.substring(start + 1, photo2.length());
                object.put("photo2", photo2);
            }

            String photo3 = adultMSurvey.getPhoto3();
            if (!TextUtils.isEmpty(photo3)) {
                int start = photo3.lastIndexOf("/");
                photo3 = photo3.substring(start + 1, photo3.length());
                object.put("photo3", photo3);
            }

            // The point lookup and its empty-string fallback match the other submits.
            Table_SurveyPoint surveyPoint = DaoUtil.getSurveyPointByName(pointDao,
                    adultMSurvey.getPointid());
            if (surveyPoint != null) {
                object.put("jingdu", surveyPoint.getJingdu());
                object.put("weidu", surveyPoint.getWeidu());
            } else {
                object.put("jingdu", "");
                object.put("weidu", "");
            }

            // Rows are selected by this larvae survey's tableid inside the Table_AdultMInfoDao
            // that was passed in.
            List<Table_AdultMInfo> adultMInfoList = DaoUtil.getAdultMInforByTableId(MosquitoLarvaeInfoDao,
                    adultMSurvey.getTableid());
            JSONArray adultMJsonArray = new JSONArray();
            for (Table_AdultMInfo adultMInfo : adultMInfoList) {
                JSONObject adultMObj = new JSONObject(gson.toJson(adultMInfo));
                adultMJsonArray.put(adultMObj);
            }
            object.put("adultmlist", adultMJsonArray);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "json---->" + json);
        final String jsonFinal = json;
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The operation name and list key are the same as in submitAdultM, so the server
                // receives the same request shape.
                map.put("type", "receiveAdultM");
                map.put("json", jsonFinal);
                return map;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f) {
        });
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }


    /**
     * Same flow as submitMosquitoLarvae for an eggs survey. Detail rows come from the given
     * Table_AdultMInfoDao by tableid and are posted under "adultmlist" with operation
     * "receiveAdultM".
     */
    public void submitMosquitoEggs(final Table_AdultMInfoDao MosquitoEggsInfoDao,
                           final Table_SurveyPointDao pointDao,
                           final Table_MosquitoEggsSurvey adultMSurvey,
                           final Response.Listener<String> listener,
                           final Response.ErrorListener errorListener) {
        if (!NetUtil.isNetworkConnected(activity)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        // Requires getUser_2() because addperson is read from it below.
        if (MyApplication.instance.getUser_2() == null)
            return;
        Log.d(TAG, "adultmSurvey:" + adultMSurvey);
        Gson gson = new Gson();
        String json = gson.toJson(adultMSurvey);
        try {
            JSONObject object = new JSONObject(json);
            object.remove("id");
            object.remove("adddate");
            object.remove("state");
            object.remove("temperature");
            object.put("begindate", TimeUtil.getFormattedDate(adultMSurvey.getBegindate()));
            object.put("enddate", TimeUtil.getFormattedDate(adultMSurvey.getEnddate()));
            object.put("addperson", MyApplication.instance.getUser_2().getAccount());
            object.put("writeperson", adultMSurvey.getAddperson());
            object.put("humidity", adultMSurvey.getTemperature());
            object.put("relativehumidity", adultMSurvey.getHumidity());

            // Photo paths are trimmed to file names. Empty paths leave Gson's value in place.
            String photo1 = adultMSurvey.getPhoto1();
            if (!TextUtils.isEmpty(photo1)) {
                int start = photo1.lastIndexOf("/");
                photo1 = photo1.substring(start + 1, photo1.length());
                object.put("photo1", photo1);
            }

            String photo2 = adultMSurvey.getPhoto2();
            if (!TextUtils.isEmpty(photo2)) {
                int start = photo2.lastIndexOf("/");
                photo2 = photo2.substring(start + 1, photo2.length());
                object.put("photo2", photo2);
            }

            String photo3 = adultMSurvey.getPhoto3();
            if (!TextUtils.isEmpty(photo3)) {
                int start = photo3.lastIndexOf("/");
                photo3 = photo3.substring(start + 1, photo3.length());
                object.put("photo3", photo3);
            }

            Table_SurveyPoint surveyPoint = DaoUtil.getSurveyPointByName(pointDao,
                    adultMSurvey.getPointid());
            if (surveyPoint != null) {
                object.put("jingdu", surveyPoint.getJingdu());
                object.put("weidu", surveyPoint.getWeidu());
            } else {
                object.put("jingdu", "");
                object.put("weidu", "");
            }

            // An empty result still sends an empty "adultmlist" array.
            List<Table_AdultMInfo> adultMInfoList = DaoUtil.getAdultMInforByTableId(MosquitoEggsInfoDao,
                    adultMSurvey.getTableid());
            JSONArray adultMJsonArray = new JSONArray();
            for (Table_AdultMInfo adultMInfo : adultMInfoList) {
                JSONObject adultMObj = new JSONObject(gson.toJson(adultMInfo));
                adultMJsonArray.put(adultMObj);
            }
            object.put("adultmlist", adultMJsonArray);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "json---->" + json);
        final String jsonFinal = json;
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The "receiveAdultM" operation is used here as well.
                map.put("type", "receiveAdultM");
                map.put("json", jsonFinal);
                return map;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f) {
        });
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

    /**
     * Submits a tick survey with the shared reshaping steps. The detail rows come from
     * getTickInforByTableId, but they are still posted under "adultmlist" with operation
     * "receiveAdultM".
     */
    public void submitFreeTick(final Table_TickInfoDao TickInfoDao,
                                   final Table_SurveyPointDao pointDao,
                                   final Table_TickSurvey adultMSurvey,
                                   final Response.Listener<String> listener,
                                   final Response.ErrorListener errorListener) {
        if (!NetUtil.isNetworkConnected(activity)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        // Skipped silently when nobody is logged in.
        if (MyApplication.instance.getUser_2() == null)
            return;
        Log.d(TAG, "adultmSurvey:" + adultMSurvey);
        Gson gson = new Gson();
        String json = gson.toJson(adultMSurvey);
        try {
            JSONObject object = new JSONObject(json);
            object.remove("id");
            object.remove("adddate");
            object.remove("state");
            object.remove("temperature");
            object.put("begindate", TimeUtil.getFormattedDate(adultMSurvey.getBegindate()));
            object.put("enddate", TimeUtil.getFormattedDate(adultMSurvey.getEnddate()));
            object.put("addperson", MyApplication.instance.getUser_2().getAccount());
            object.put("writeperson", adultMSurvey.getAddperson());
            object.put("humidity", adultMSurvey.getTemperature());
            object.put("relativehumidity", adultMSurvey.getHumidity());

            String photo1 = adultMSurvey.getPhoto1();
            if (!TextUtils.isEmpty(photo1)) {
                int start = photo1.lastIndexOf("/");
                photo1 = photo1.substring(start + 1, photo1.length());
                object.put("photo1", photo1);
            }

            String photo2 = adultMSurvey.getPhoto2();
            if (!TextUtils.isEmpty(photo2)) {
                int start = photo2.lastIndexOf("/");
                photo2 = photo2.substring(start + 1, photo2.length());
                object.put("photo2", photo2);
            }

            String photo3 = adultMSurvey.getPhoto3();
            if (!TextUtils.isEmpty(photo3)) {
                int start = photo3.lastIndexOf("/");
                photo3 = photo3.substring(start + 1, photo3.length());
                object.put("photo3", photo3);
            }

            // Coordinates come from the survey point named by pointid, or become empty strings
            // when it is not found.
            Table_SurveyPoint surveyPoint = DaoUtil.getSurveyPointByName(pointDao,
                    adultMSurvey.getPointid());
            if (surveyPoint != null) {
                object.put("jingdu", surveyPoint.getJingdu());
                object.put("weidu", surveyPoint.getWeidu());
            } else {
                object.put("jingdu", "");
                object.put("weidu", "");
            }

            // Each tick row is serialized whole with Gson. None of the pet-type code mapping from
            // submitMice is applied here.
            List<Table_TickInfo> adultMInfoList = DaoUtil.getTickInforByTableId(TickInfoDao,
                    adultMSurvey.getTableid());
            JSONArray adultMJsonArray = new JSONArray();
            for (Table_TickInfo adultMInfo : adultMInfoList) {
                JSONObject adultMObj = new JSONObject(gson.toJson(adultMInfo));
                adultMJsonArray.put(adultMObj);
            }
            object.put("adultmlist", adultMJsonArray);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "json---->" + json);
        final String jsonFinal = json;
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("type", "receiveAdultM");
                map.put("json", jsonFinal);
                return map;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f) {
        });
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }


    //数据收回情况
    public void requestGetReturn(final Response.Listener<String> listener,
                                 final Response.ErrorListener errorListener, final String userAcc) {

        // Posts operation "getReturn" with no connectivity check, so offline failures come back
        // through errorListener.
        StringRequest request = new StringRequest(Request.Method.POST, HttpConstant.getURL(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is forwarded untouched to the caller's listener.
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("type", "getReturn");
                // The account is taken from the argument rather than from getUser_2(), so this
                // call works without a logged-in user object.
                map.put("addperson", userAcc);
                return map;
            }
        };
        // Same timeout and single retry as every other request in this class.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f));
        MyApplication.instance.getVolleyRequestQueue().add(request);
    }

}
