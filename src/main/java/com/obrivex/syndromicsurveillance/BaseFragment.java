/*
 * Gives subclass fragments shared access to the app-wide DAO session, plus a set of form helpers.
 * onCreate caches one DAO per table from MyApplication.instance's session, and onDestroy clears
 * most of them. The get...Dao methods instead fetch a DAO afresh on each call, so they still work
 * outside that window. The helpers turn entity lists into single-key "text" maps for list
 * adapters, move stored strings into and out of spinners and yes/no/unknown radio groups, read
 * state from a hosting AddFormActivity, and make a filled form read-only.
 */
package com.obrivex.syndromicsurveillance;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obrivex.dao.DaoSession;
import com.obrivex.dao.TablePersonBaseDao;
import com.obrivex.dao.Table_CheckMethodDao;
import com.obrivex.dao.Table_Chiefdom;
import com.obrivex.dao.Table_ChiefdomDao;
import com.obrivex.dao.Table_DiagnosisDao;
import com.obrivex.dao.Table_MiceInfoDao;
import com.obrivex.dao.Table_MicePetDao;
import com.obrivex.dao.Table_MicePetTypeDao;
import com.obrivex.dao.Table_MiceSurveyDao;
import com.obrivex.dao.Table_MiceTypeDao;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_ParamDao;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_SyndromicSurveillanceDao;
import com.obrivex.dao.Table_WenTypeDao;
import com.obrivex.dao.Table_office;
import com.obrivex.dao.Table_officeDao;
import com.obrivex.dao.Table_photoDao;
import com.obrivex.dao.Table_port;
import com.obrivex.dao.Table_portDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * Shared session taken from MyApplication in onCreate and set to null in onDestroy, so it is
     * null outside that span.
     */
    protected DaoSession daoSession;
    /**
     * Each DAO field below is filled from daoSession in onCreate and is null before onCreate runs.
     */
    protected Table_ParamDao paramDao;
    protected Table_ChiefdomDao chiefdomDao;
    protected Table_DiagnosisDao diagnosisDao;
    protected Table_officeDao officeDao;
    protected Table_portDao portDao;
    protected Table_photoDao photoDao;
    protected Table_MiceInfoDao miceInfoDao;
    protected Table_MicePetDao micePetDao;
    protected Table_MiceSurveyDao miceSurveyDao;
    protected Table_CheckMethodDao checkMethodDao;
    protected Table_MiceTypeDao miceTypeDao;
    protected Table_MicePetTypeDao micePetTypeDao;
    protected Table_WenTypeDao wenTypeDao;

    /**
     * Set in onCreate like the others, but onDestroy does not clear it, so it keeps its reference
     * after the fragment is destroyed.
     */
    protected TablePersonBaseDao personBaseDao;

    /**
     * Layout that fid searches. Nothing in this class assigns it, so a subclass must set it before
     * calling fid, or fid throws NullPointerException.
     */
    protected View root;
    /**
     * The only dialog this fragment tracks: showProgress replaces it and dismissProgress hides it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Dismisses any earlier dialog first so repeated calls never stack two dialogs, then shows an
     * indeterminate one. A null msg falls back to the R.string.msg_loading text. The fragment must
     * be attached, because the dialog is built on getActivity().
     */
    protected void showProgress(String msg) {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        if (msg == null)
            msg = getString(R.string.msg_loading);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden. The reference is kept,
     * and the next showProgress dismisses and replaces it.
     */
    protected void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferences MyApplication.instance without a check, so the application singleton must
        // exist before any subclass fragment is created; the getters below check it for null
        // instead.
        daoSession = MyApplication.instance.getSession();
        paramDao = daoSession.getTable_ParamDao();
        chiefdomDao = daoSession.getTable_ChiefdomDao();
        diagnosisDao = daoSession.getTable_DiagnosisDao();
        officeDao = daoSession.getTable_officeDao();
        portDao = daoSession.getTable_portDao();
        photoDao = daoSession.getTable_photoDao();
        miceInfoDao = daoSession.getTable_MiceInfoDao();
        micePetDao = daoSession.getTable_MicePetDao();
        miceSurveyDao = daoSession.getTable_MiceSurveyDao();
        checkMethodDao = daoSession.getTable_CheckMethodDao();
        miceTypeDao = daoSession.getTable_MiceTypeDao();
        micePetTypeDao = daoSession.getTable_MicePetTypeDao();
        wenTypeDao = daoSession.getTable_WenTypeDao();

        personBaseDao = daoSession.getTablePersonBaseDao();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Looks the DAO up in the current session on every call instead of using the cached field, and
     * returns null only when MyApplication.instance is null. Every getter below follows this same
     * pattern for its own table.
     */
    protected Table_SyndromicSurveillanceDao getSynDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_SyndromicSurveillanceDao();
        }
        return null;
    }

    protected Table_DiagnosisDao getDiaDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_DiagnosisDao();
        }
        return null;
    }

    protected Table_ChiefdomDao getChiefDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_ChiefdomDao();
        }
        return null;
    }

    protected Table_officeDao getOfficeDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_officeDao();
        }
        return null;
    }

    protected Table_ParamDao getParamDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_ParamDao();
        }
        return null;
    }

    protected Table_photoDao getPhotoDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_photoDao();
        }
        return null;
    }

    protected Table_portDao getPortDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_portDao();
        }
        return null;
    }

    protected Table_MiceInfoDao getMiceInfoDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_MiceInfoDao();
        }
        return null;
    }

    protected Table_MicePetDao getMicePetDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_MicePetDao();
        }
        return null;
    }

    protected Table_MiceSurveyDao getMiceSurveyDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_MiceSurveyDao();
        }
        return null;
    }

    protected Table_CheckMethodDao getCheckMethodDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_CheckMethodDao();
        }
        return null;
    }

    protected Table_MiceTypeDao getMiceTypeDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_MiceTypeDao();
        }
        return null;
    }

    protected Table_MicePetTypeDao getMicePetTypeDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_MicePetTypeDao();
        }
        return null;
    }

    protected Table_WenTypeDao getWenTypeDao() {
        if (MyApplication.instance != null) {
            DaoSession session = MyApplication.instance.getSession();
            return session.getTable_WenTypeDao();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on the cached DAO fields are null, so code that runs after destruction has to
        // go through the get...Dao methods.
        daoSession = null;
        paramDao = null;
        chiefdomDao = null;
        diagnosisDao = null;
        officeDao = null;
        portDao = null;
        photoDao = null;
        miceInfoDao = null;
        micePetDao = null;
        miceSurveyDao = null;
        checkMethodDao = null;
        miceTypeDao = null;
        micePetTypeDao = null;
        wenTypeDao = null;
    }

    protected void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hide(View view) {
        // GONE, unlike INVISIBLE, also gives up the view's layout space, so neighbouring views
        // move into it.
        view.setVisibility(View.GONE);
    }

    protected View fid(int id) {
        return root.findViewById(id);
    }

    /**
     * True for null, empty or whitespace-only text. For example, "  " trims to "" and counts as
     * empty, while " a " does not.
     */
    protected boolean isEmpty(String str) {
        if (str == null || str.trim().equals(""))
            return true;
        return false;
    }

    /**
     * Reads the label of the selected row from its android.R.id.text1 child, where the platform's
     * simple row layouts hold their text. Returns null for a null spinner, for no selection, or
     * for a row without that child.
     */
    protected String getSpinnerText(Spinner spinner) {
        if (spinner != null && spinner.getSelectedView() != null) {
            TextView tv = (TextView) spinner.getSelectedView().findViewById(android.R.id.text1);
            if (tv != null) {
                return tv.getText().toString();
            }
        }

        return null;
    }

    /**
     * Shows a short toast centred on the screen. The fragment must be attached, since
     * getActivity() supplies the context.
     */
    protected void toast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Wraps each string in its own map under the single key "text" and keeps input order. For
     * example, {"A","B"} becomes [{text=A},{text=B}], and an empty array gives an empty list.
     */
    protected List<HashMap<String, String>> getList(String[] arr) {
        List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        for (String str : arr) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", str);
            listData.add(map);
        }
        return listData;
    }

    /**
     * Same conversion as getList(String[]), but for a List. A null list throws
     * NullPointerException in the for-each.
     */
    protected List<HashMap<String, String>> getList2(List<String> arr) {
        List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        for (String str : arr) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", str);
            listData.add(map);
        }
        return listData;
    }

    /**
     * Uses each Table_Param's name as the row text, so row positions match the list that
     * setSpinner later searches by index.
     */
    protected List<HashMap<String, String>> getList(List<Table_Param> tables) {
        List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        for (Table_Param table : tables) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", table.getName());
            listData.add(map);
        }
        return listData;
    }

    /**
     * Office names become the rows, in the same order setOfficeSpinner uses, so its returned index
     * points at the matching row.
     */
    protected List<HashMap<String, String>> getBrigadeList(List<Table_office> tables) {
        List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        for (Table_office table : tables) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", table.getOfficename());
            listData.add(map);
        }
        return listData;
    }

    /**
     * Port names become the rows, in the order setPortSpinner searches.
     */
    protected List<HashMap<String, String>> getBattalionList(List<Table_port> tables) {
        List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        for (Table_port table : tables) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", table.getPortname());
            listData.add(map);
        }
        return listData;
    }

    /**
     * Uses each Table_Chiefdom's dname, giving the same output as getChiefdomList for the same
     * list.
     */
    protected List<HashMap<String, String>> getDistricList(List<Table_Chiefdom> tables) {
        List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        for (Table_Chiefdom table : tables) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", table.getDname());
            listData.add(map);
        }
        return listData;
    }

    /**
     * Same mapping as getDistricList; row positions line up with the indexes setChiefSpinner
     * returns for that list.
     */
    protected List<HashMap<String, String>> getChiefdomList(List<Table_Chiefdom> tables) {
        List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        for (Table_Chiefdom table : tables) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", table.getDname());
            listData.add(map);
        }
        return listData;
    }

    /**
     * Maps the checked button id to its localized label: R.id.yes, R.id.no and R.id.unknown give
     * the yes, no and unk strings. When nothing is checked, getCheckedRadioButtonId returns -1,
     * which matches no case, so the result is null, as it is for any other id.
     */
    protected String getYesNoValue(RadioGroup radioGroup) {
        String yesno = null;
        int checked = radioGroup.getCheckedRadioButtonId();
        switch (checked) {
            case R.id.yes:
                yesno = getString(R.string.yes);
                break;
            case R.id.no:
                yesno = getString(R.string.no);
                break;
            case R.id.unknown:
                yesno = getString(R.string.unk);
                break;
        }
        return yesno;
    }

    /**
     * True only when the host is an AddFormActivity whose isAdd flag is false, meaning an existing
     * record is open; any other host gives false.
     */
    public boolean isActivityEdit() {
        if (getActivity() instanceof AddFormActivity) {
            return !((AddFormActivity) getActivity()).isAdd;
        }
        return false;
    }

    /**
     * Reports the upload flag of the host's loaded form. Returns false when the host is not an
     * AddFormActivity or holds no form.
     */
    public boolean isTableSubmitted() {
        if (getActivity() instanceof AddFormActivity) {
            if (((AddFormActivity) getActivity()).table_syndromicSurveillance != null) {
                return ((AddFormActivity) getActivity()).table_syndromicSurveillance.getIsUploaded();
            }
        }
        return false;
    }

    /**
     * Returns the form record held by the host AddFormActivity, or null when there is another host
     * or no record is loaded.
     */
    public Table_SyndromicSurveillance getSavedForm() {
        if (getActivity() instanceof AddFormActivity) {
            return ((AddFormActivity) getActivity()).table_syndromicSurveillance;
        }
        return null;
    }

    /**
     * Reverses getYesNoValue, but by child position instead of id: yes checks child 0, no checks
     * child 1, and either the unknown or the unk string checks child 2. The group's first three
     * children must be RadioButtons in that order. A null or unmatched value leaves the current
     * check unchanged.
     */
    protected void setYesNo(RadioGroup radioGroup, String value) {
        if (getString(R.string.yes).equals(value)) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        } else if (getString(R.string.no).equals(value)) {
            ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        } else if (getString(R.string.unknown).equals(value) || getString(R.string.unk).equals(value)) {
            ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
        }
    }

    /**
     * Applies exactly the same value-to-position mapping as setYesNo.
     */
    protected void setPregYesNo(RadioGroup radioGroup, String value) {
        if (getString(R.string.yes).equals(value)) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        } else if (getString(R.string.no).equals(value)) {
            ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        } else if (getString(R.string.unknown).equals(value) || getString(R.string.unk).equals(value)) {
            ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
        }
    }

    /**
     * Selects the first entry equal to value and returns its index. With no match, or null params,
     * the selection is left as it was and 0 is returned, the same result as a match at index 0.
     */
    protected int setNormalSpinner(Spinner spinner, List<String> params, String value) {
        if (params != null)
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).equals(value) || params.get(i).equals(value)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        return 0;
    }

    /**
     * Matches value against either the param's name or its stored value, so a record saved in
     * either form restores the same row. For example, with params [A, B] where B's value is "2", a
     * value of "2" selects index 1.
     */
    protected int setSpinner(Spinner spinner, List<Table_Param> params, String value) {
        if (params != null)
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getName().equals(value) || params.get(i).getValue().equals(value)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        return 0;
    }

    /**
     * Matches on office code or office name; the returned index fits rows built by getBrigadeList
     * from the same list.
     */
    protected int setOfficeSpinner(Spinner spinner, List<Table_office> params, String value) {
        if (params != null)
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getOfficecode().equals(value) || params.get(i).getOfficename().equals
                        (value)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        return 0;
    }

    /**
     * Matches on port code or port name and returns the first hit's index, or 0 without moving the
     * selection.
     */
    protected int setPortSpinner(Spinner spinner, List<Table_port> params, String value) {
        if (params != null)
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getPortcode().equals(value) || params.get(i).getPortname().equals
                        (value)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        return 0;
    }

    /**
     * Matches on the chiefdom's realid or its dname; the first hit wins, and a miss returns 0
     * without moving the selection.
     */
    protected int setChiefSpinner(Spinner spinner, List<Table_Chiefdom> params, String value) {
        if (params != null)
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getRealid().equals(value) || params.get(i).getDname().equals(value)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        return 0;
    }

    /**
     * Walks every descendant of container, recursing into nested groups, and makes each one
     * non-focusable and non-clickable so a filled form cannot be changed; the container itself is
     * left untouched.
     */
    public void disable(ViewGroup container) {
        int cc = container.getChildCount();
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);

            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
            v.setClickable(false);
            // Checked before the ViewGroup branch because Spinner is itself a ViewGroup: spinners
            // are disabled outright and never recursed into.
            if (v instanceof Spinner) {
                v.setEnabled(false);
            } else if (v instanceof EditText) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else if (v instanceof ViewGroup)
                disable((ViewGroup) v);


        }

    }

}
