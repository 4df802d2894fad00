/*
 * Base activity that the app's screens extend, sharing data access, dialogs and list helpers.
 * Every DAO getter fetches its DAO from the session held by MyApplication.instance, and returns
 * null if that instance is absent. Lookup-table entities are turned into plain string lists or
 * single-key "text" map lists for adapters. The set…Spinner helpers do the reverse: they find the
 * row matching a stored value and select it. A single tracked progress dialog and a destroyed flag
 * set in onDestroy let subclasses manage UI state across the activity lifecycle.
 */
package com.obrivex.syndromicsurveillance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obrivex.dao.TableReportParameterDao;
import com.obrivex.dao.Table_AdultMInfoDao;
import com.obrivex.dao.Table_AdultMosquitoSurveyDao;
import com.obrivex.dao.Table_CheckMethod;
import com.obrivex.dao.Table_CheckMethodDao;
import com.obrivex.dao.Table_ChiefdomDao;
import com.obrivex.dao.Table_DiagnosisDao;
import com.obrivex.dao.Table_MiceInfoDao;
import com.obrivex.dao.Table_MicePetDao;
import com.obrivex.dao.Table_MicePetType;
import com.obrivex.dao.Table_MicePetTypeDao;
import com.obrivex.dao.Table_MiceSurveyDao;
import com.obrivex.dao.Table_MiceType;
import com.obrivex.dao.Table_MiceTypeDao;
import com.obrivex.dao.Table_MosquitoEggsSurveyDao;
import com.obrivex.dao.Table_MosquitoLarvaeSurveyDao;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_ParamDao;
import com.obrivex.dao.Table_Person;
import com.obrivex.dao.Table_PersonDao;
import com.obrivex.dao.Table_ReturnInfoDao;
import com.obrivex.dao.Table_SurveyPoint;
import com.obrivex.dao.Table_SurveyPointDao;
import com.obrivex.dao.Table_SyndromicSurveillanceDao;
import com.obrivex.dao.Table_TickInfoDao;
import com.obrivex.dao.Table_TickSurveyDao;
import com.obrivex.dao.Table_WenType;
import com.obrivex.dao.Table_WenTypeDao;
import com.obrivex.dao.Table_officeDao;
import com.obrivex.dao.Table_photoDao;
import com.obrivex.dao.Table_portDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Starts false and becomes true only in onDestroy, and nothing here resets it. Work that
     * finishes after the activity is gone can test it before touching views or dialogs.
     */
    protected boolean destoryed = false;
    /**
     * Holds the activity itself, and stays null until onCreate has run, so subclass fields
     * initialised earlier must not use it.
     */
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so the field is ready by the time a subclass's onCreate
        // continues past its own super call.
        context = this;
    }

    /**
     * Every DAO getter below follows this pattern: null when MyApplication.instance is null,
     * otherwise the DAO from getSession(). Callers must therefore null-check before querying.
     */
    protected Table_SyndromicSurveillanceDao getSynDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_SyndromicSurveillanceDao();
        }
    }

    protected Table_DiagnosisDao getDiaDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_DiagnosisDao();
        }
    }

    protected Table_ChiefdomDao getChiefDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_ChiefdomDao();
        }
    }

    protected Table_officeDao getOfficeDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_officeDao();
        }
    }

    protected Table_ParamDao getParamDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_ParamDao();
        }
    }

    protected Table_photoDao getPhotoDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_photoDao();
        }
    }

    protected Table_portDao getPortDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_portDao();
        }
    }

    protected Table_MiceInfoDao getMiceInfoDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_MiceInfoDao();
        }
    }

    protected Table_MicePetDao getMicePetDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_MicePetDao();
        }
    }

    protected Table_MiceSurveyDao getMiceSurveyDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_MiceSurveyDao();
        }
    }

    protected Table_SurveyPointDao getSurveyPointDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_SurveyPointDao();
        }
    }

    protected Table_CheckMethodDao getCheckMethodDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_CheckMethodDao();
        }
    }

    protected Table_MiceTypeDao getMiceTypeDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_MiceTypeDao();
        }
    }

    protected Table_MicePetTypeDao getMicePetTypeDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_MicePetTypeDao();
        }
    }

    protected Table_WenTypeDao getWenTypeDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_WenTypeDao();
        }
    }

    protected Table_PersonDao getPersonDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_PersonDao();
        }
    }

    protected Table_ReturnInfoDao getReturnInfoDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_ReturnInfoDao();
        }
    }

    protected Table_AdultMosquitoSurveyDao getAdultMosquitoSurveyDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_AdultMosquitoSurveyDao();
        }
    }

    protected Table_AdultMInfoDao getAdultmInfoDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_AdultMInfoDao();
        }
    }

    protected Table_MosquitoLarvaeSurveyDao getMosquitoLarvaeSurveyDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_MosquitoLarvaeSurveyDao();
        }
    }

    protected Table_MosquitoEggsSurveyDao getMosquitoEggsSurveyDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_MosquitoEggsSurveyDao();
        }
    }

    protected Table_TickSurveyDao getTickSurveyDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_TickSurveyDao();
        }
    }

    protected Table_TickInfoDao getTickInfoDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTable_TickInfoDao();
        }
    }

    /**
     * Unlike its neighbours, the session method name here has no underscore after Table.
     */
    protected TableReportParameterDao getReportDao() {
        if (MyApplication.instance == null) {
            return null;
        } else {
            return MyApplication.instance.getSession().getTableReportParameterDao();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so it turns true only once the framework's teardown has
        // returned.
        destoryed = true;
    }

    protected void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE, not INVISIBLE, so the hidden view also gives up its layout space.
     */
    protected void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * True only for VISIBLE, so a view set INVISIBLE counts as not shown. It also ignores parent
     * visibility, unlike View.isShown.
     */
    protected boolean isShown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * The only progress dialog this class tracks. Each showProgress call replaces it with a new
     * instance.
     */
    private ProgressDialog mProgressDialog;

    protected void showProgress(String msg) {
        // The old dialog is dismissed before its reference is overwritten. Otherwise it would stay
        // on screen with nothing left able to dismiss it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        // A null message falls back to R.string.msg_loading. An empty string is shown as given.
        mProgressDialog.setMessage(msg == null ? getString(R.string.msg_loading) : msg);
        mProgressDialog.show();
    }

    protected void dismissProgress() {
        // Does nothing if no dialog was ever created or it is already hidden. The reference is
        // kept, and the next showProgress replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Takes a raw Class and builds an explicit intent, so no extras or flags can be attached
     * through this overload.
     */
    public void startActivity(Class c) {
        Intent intent = new Intent(this, c);
        startActivity(intent);
    }

    protected void showLoginDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_not_logged_in)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent gets the action string "AddFormActivity", but setClass makes
                        // it explicit, so LoginActivity is always the target. The negative button
                        // has no listener and only closes the dialog.
                        Intent intent = new Intent("AddFormActivity");
                        intent.setClass(BaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create().show();
    }

    protected void toast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // Centred on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds one map per param, in input order, each with the single key "text" holding the name.
     * An empty input gives an empty list, and a null input throws NullPointerException in the
     * for-each.
     */
    protected List<HashMap<String, String>> getList(List<Table_Param> params) {
        List<HashMap<String, String>> list = new ArrayList<>();

        for (Table_Param p : params) {
            HashMap<String, String> map = new HashMap<>();
            map.put("text", p.getName());
            list.add(map);
        }
        return list;
    }

    /**
     * Keeps input order and adds one name per param, including null names. It returns a new list,
     * so changing it does not touch params.
     */
    protected List<String> getStringList(List<Table_Param> params) {
        List<String> list = new ArrayList<>();
        for (Table_Param p : params) {
            list.add(p.getName());
        }
        return list;
    }

    /**
     * Check methods are listed by getDname, not by a name field, so the list index lines up with
     * the params index.
     */
    protected List<String> getCheckMethodList(List<Table_CheckMethod> params) {
        List<String> list = new ArrayList<>();
        for (Table_CheckMethod p : params) {
            list.add(p.getDname());
        }
        return list;
    }

    protected List<String> getMiceTypeList(List<Table_MiceType> params) {
        List<String> list = new ArrayList<>();
        for (Table_MiceType p : params) {
            list.add(p.getDname());
        }
        return list;
    }

    protected List<String> getWenTypeList(List<Table_WenType> params) {
        List<String> list = new ArrayList<>();
        for (Table_WenType p : params) {
            list.add(p.getDname());
        }
        return list;
    }

    /**
     * Same "text" map shape as getList, so person rows can go to the same adapter layout.
     */
    protected List<HashMap<String, String>> getPersonList(List<Table_Person> params) {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (Table_Person p : params) {
            HashMap<String, String> map = new HashMap<>();
            map.put("text", p.getName());
            list.add(map);
        }
        return list;
    }

    /**
     * Labels come from getPointname. The map index equals the survey point index, which
     * setPortSpinner relies on to match positions.
     */
    protected List<HashMap<String, String>> getSuveryPointList(List<Table_SurveyPoint> params) {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (Table_SurveyPoint p : params) {
            HashMap<String, String> map = new HashMap<>();
            map.put("text", p.getPointname());
            list.add(map);
        }
        return list;
    }

    /**
     * Selects and returns the index of the first pet type whose dname equals text. For dnames [A,
     * B, C] and text "B" it selects 1 and returns 1. With no match or a null list it returns 0
     * without changing the selection. A null dname throws NullPointerException.
     */
    protected int setPetCategorySpinner(Spinner spinner, List<Table_MicePetType> list, String text) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDname().equals(text) || list.get(i).getDname().equals(text)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        }
        return 0;
    }

    protected List<HashMap<String, String>> getPetTypeList(List<Table_MicePetType> petTypes) {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (Table_MicePetType petType : petTypes) {
            HashMap<String, String> map = new HashMap<>();
            map.put("text", petType.getDname());
            list.add(map);
        }
        return list;
    }

    protected List<String> getPetTypeStringList(List<Table_MicePetType> petTypes) {
        List<String> list = new ArrayList<>();
        for (Table_MicePetType petType : petTypes) {
            list.add(petType.getDname());
        }
        return list;
    }

    protected List<String> getParamStringList(List<Table_Param> params) {
        List<String> list = new ArrayList<>();
        for (Table_Param param : params) {
            list.add(param.getName());
        }
        return list;
    }

    // Reads the text of the selected item's android.R.id.text1 view
    protected String getSpinnerText(Spinner spinner) {
        // getSelectedView is null when nothing is selected or the spinner has not yet built its
        // item views, so null is returned then.
        if (spinner == null || spinner.getSelectedView() == null) {
            return null;
        }

        View selectedView = spinner.getSelectedView();
        // Expects the item layout to contain a TextView with id android.R.id.text1, as in the
        // platform's simple spinner layouts. A layout lacking that id yields null, and a
        // non-TextView with that id throws ClassCastException.
        TextView tv = (TextView) selectedView.findViewById(android.R.id.text1);
        if (tv != null) {
            return tv.getText().toString();
        }
        return null;
    }

    /**
     * Matches either the display name or the stored value, and the first matching row wins. For
     * params [(Male, "1"), (Female, "2")], text "2" selects and returns 1. A null text never
     * matches, so 0 is returned and the selection is left unchanged.
     */
    protected int setSpinner(Spinner spinner, List<Table_Param> params, String text) {
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                // The name is checked before the value, so a row whose name equals another row's
                // value can win at a lower index. A null name throws NullPointerException.
                if (params.get(i).getName().equals(text) || params.get(i).getValue().equals(text)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        }
        return 0;
    }

    protected int setPortSpinner(Spinner spinner, List<Table_SurveyPoint> params, String text) {
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                // Compares only the point name. The index assumes the spinner's adapter lists
                // points in the same order as params.
                if (params.get(i).getPointname().equals(text)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        }
        return 0;
    }

    protected int setPersonSpinner(Spinner spinner, List<Table_Person> params, String text) {
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                // Compares only the person name, so duplicate names resolve to the first one. No
                // match leaves the selection alone and returns 0, which is also the index of a
                // real first-row match.
                if (params.get(i).getName().equals(text)) {
                    spinner.setSelection(i);
                    return i;
                }
            }
        }
        return 0;
    }
}
