/*
 * Lists the mosquito-larvae survey records stored on the device and sends them to the server, in
 * the same way as the egg and adult-mosquito lists. Every resume reloads all records into mList.
 * A background task per row decides whether its button deletes, submits, uploads photos or only
 * views the record. A single submit or photo upload first re-checks the login, then calls submit
 * or uploadPhoto with uploadAll false. Submit-all runs baseCheck, the login check and submitAll,
 * then walks mList one record at a time from inside server callbacks (tableIndex, picIndex and
 * allPhotos keep its place), so only one request is in flight at a time.
 */
package com.obrivex.syndromicsurveillance.mosquitolarvae;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrivex.dao.Table_MosquitoLarvaeSurvey;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.HttpUtil;
import com.obrivex.syndromicsurveillance.util.NetUtil;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 幼蚊监测列表页面. The activity is also the list's item click listener, so tapping a row outside
 * its buttons opens that record in MosquitoLarvaeBaseInfoActivity.
 */
public class MosquitoLarvaeSurveillanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Snapshot of every survey record, replaced on each refresh(); null until the first onResume.
     */
    private List<Table_MosquitoLarvaeSurvey> mList;
    private MyListAdapter adapter;
    private TextView tvDelete;
    HttpUtil httpUtil = new HttpUtil(this);
    /**
     * Photos of the record being uploaded, and the index in it of the photo whose response is
     * awaited.
     */
    private List<Table_photo> allPhotos;
    int picIndex = 0;
    /**
     * Position in mList of the record the submit-all chain last handled; findNext looks at the one
     * after it.
     */
    int tableIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mosquito_larvae_list_activity);
        ListView listView = (ListView) findViewById(R.id.lv_reports_adult_m);
        RelativeLayout emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout_adult_m);
        Button btnAdd = (Button) findViewById(R.id.btn_add_adult_mosquito_form);
        CommonTitle commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.lbl_larvaelist_title));
        listView.setEmptyView(emptyLayout);
        TextView tvAdd = (TextView) findViewById(R.id.tv_add1);
        tvDelete = (TextView) findViewById(R.id.tv_delete1);
        TextView tvSubmitAll = (TextView) findViewById(R.id.tv_submit_all1);

        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddSurvey();
            }
        };
        btnAdd.setOnClickListener(addListener);
        tvAdd.setOnClickListener(addListener);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches delete mode; rebinding every row makes each row's task relabel its
                // button as delete or back to its normal action.
                adapter.isDelete = !adapter.isDelete;
                adapter.notifyDataSetChanged();
                if (adapter.isDelete) {
                    tvDelete.setText(R.string.done);
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                } else {
                    tvDelete.setText(R.string.delete);
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_delete, 0, 0, 0);
                }
            }
        });

        tvSubmitAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null record makes the login check start submitAll.
                if (baseCheck()) {
                    checkLogin(null, false);
                }
            }
        });

        adapter = new MyListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up records added or changed in MosquitoLarvaeBaseInfoActivity.
        refresh();
    }

    private void refresh() {
        mList = getMosquitoLarvaeSurveyDao().loadAll();
        adapter.notifyDataSetChanged();
    }

    private void gotoAddSurvey() {
        Intent intent = new Intent(this, MosquitoLarvaeBaseInfoActivity.class);
        intent.setAction("ADD");
        startActivity(intent);
    }

    private void gotoEditSurvey(String tableId) {
        Intent intent = new Intent(this, MosquitoLarvaeBaseInfoActivity.class);
        intent.setAction("EDIT");
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gotoEditSurvey(mList.get(position).getTableid());
    }

    private void showDelHintDialog(final Table_MosquitoLarvaeSurvey table) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        delete(table);
                    }
                }).setNegativeButton(R.string.no, null).create().show();
    }

    /**
     * Removes the survey, its photo files and photo rows, and the result rows (Table_AdultMInfo)
     * stored under its tableid, then reloads the list.
     */
    private void delete(Table_MosquitoLarvaeSurvey table) {
        getMosquitoLarvaeSurveyDao().delete(table);
        for (Table_photo photo : DaoUtil.getPhotos(table.getTableid(), getPhotoDao())) {
            File file = new File(photo.getName());
            if (file.exists()) {
                file.delete();
            }
        }
        DaoUtil.deletePhotoByMainId(table.getTableid(), getPhotoDao());//删除照片数据库记录
        DaoUtil.deleteAdultMInfoByTableId(getAdultmInfoDao(), table.getTableid());//删除子表内的数据
        refresh();
    }

    /**
     * @return 基本条件检测: network first, then a logged-in user (else the login dialog)
     */
    private boolean baseCheck() {
        if (!NetUtil.isNetworkConnected(this)) {
            toast(getString(R.string.toast_network_error));
            return false;
        } else if (MyApplication.instance.getUser_2() == null) {
            showLoginDialog();
            return false;
        }
        return true;
    }

    /**
     * A photo counts as pending here only if its state is "0" and its file still exists.
     */
    private boolean hasUnuploadPics(Table_MosquitoLarvaeSurvey table) {
        for (Table_photo photo : DaoUtil.getPhotos(table.getTableid(), getPhotoDao())) {
            if ("0".equals(photo.getState()) && new File(photo.getName()).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any state other than "1", null included, counts as not yet submitted.
     */
    private boolean judgeSubmit(Table_MosquitoLarvaeSurvey table) {
        return !"1".equals(table.getState());
    }

    /**
     * A submitted record still needs work while it has a pending photo whose file exists.
     */
    private boolean judgePhoto(Table_MosquitoLarvaeSurvey table) {
        return "1".equals(table.getState()) && hasUnuploadPics(table);
    }

    /**
     * Returns the record after tableIndex, or null when tableIndex is the last position.
     */
    private Table_MosquitoLarvaeSurvey findNext() {
        if (tableIndex >= mList.size() - 1) {
            return null;
        }
        return mList.get(tableIndex + 1);
    }

    /**
     * Continues a submit-all batch with the next record that needs a submit or a photo upload;
     * that call's callbacks carry the batch on. Ends silently at the end of the list.
     */
    private void continueAll() {
        Table_MosquitoLarvaeSurvey next;
        while ((next = findNext()) != null) {
            tableIndex++;
            if (judgeSubmit(next)) {
                submit(next, true);
                return;
            } else if (judgePhoto(next)) {
                uploadPhoto(next, true);
                return;
            }
        }
    }

    /**
     * Starts a batch at the first record in mList that needs a submit or a photo upload.
     */
    private void submitAll() {
        for (int i = 0; i < mList.size(); i++) {
            Table_MosquitoLarvaeSurvey table = mList.get(i);
            if (judgeSubmit(table) || judgePhoto(table)) {
                tableIndex = i;
                if (judgeSubmit(table)) {
                    submit(table, true);
                } else {
                    uploadPhoto(table, true);
                }
                return;
            }
        }
        toast(getString(R.string.toast_dont_have_uncommited_form));
    }

    /**
     * Sends one record with its result rows and survey-point coordinates. On success it marks the
     * record submitted and goes on with its photos or, in a batch, with the next record.
     */
    private void submit(final Table_MosquitoLarvaeSurvey table, final boolean uploadAll) {
        showProgress(getString(R.string.msg_submitting_record) + table.getId());
        httpUtil.submitMosquitoLarvae(getAdultmInfoDao(), getSurveyPointDao(), table, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.optString("msg");
                    if ("1".equals(code)) {
                        toast(getString(R.string.toast_submit_success));
                        table.setState("1");//标记为已上传
                        table.setAdddate(new Date());//更新表单提交时间
                        getMosquitoLarvaeSurveyDao().insertOrReplace(table);
                        refresh();
                        // Photos go only after the record is accepted; the last photo's response
                        // then continues the batch.
                        if (hasUnuploadPics(table)) {
                            uploadPhoto(table, uploadAll);
                        } else if (uploadAll) {
                            continueAll();
                        }
                    } else if (!TextUtils.isEmpty(msg)) {
                        toast(msg);
                    } else {
                        toast(getString(R.string.toast_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast(getString(R.string.toast_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        });
    }

    /**
     * Starts uploading a record's photos at the first one in state "0"; returns without a request
     * when there is none.
     */
    private void uploadPhoto(Table_MosquitoLarvaeSurvey table, boolean uploadAll) {
        allPhotos = DaoUtil.getPhotos(table.getTableid(), getPhotoDao());
        picIndex = nextPendingPhoto(0);
        if (picIndex == allPhotos.size()) {
            return;
        }
        showProgress(getString(R.string.msg_uploading_pictures) + table.getId());
        uploadPhoto(allPhotos.get(picIndex), uploadAll);
    }

    /**
     * @return the index of the first photo in allPhotos at or after from with state "0" whose file
     * exists, or allPhotos.size() when there is none
     */
    private int nextPendingPhoto(int from) {
        int i = from;
        while (i < allPhotos.size() && !("0".equals(allPhotos.get(i).getState())
                && new File(allPhotos.get(i).getName()).exists())) {
            i++;
        }
        return i;
    }

    /**
     * Sends one photo. Its response marks allPhotos[picIndex] uploaded, then sends the next pending
     * photo or, after the last one, refreshes and (in a batch) moves on to the next record.
     */
    private void uploadPhoto(Table_photo photo, final boolean uploadAll) {
        File file = new File(photo.getName());
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        };
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("1".equals(code)) {
                        Table_photo uploaded = allPhotos.get(picIndex);
                        uploaded.setState("1");
                        getPhotoDao().update(uploaded);
                        int next = nextPendingPhoto(picIndex + 1);
                        if (next < allPhotos.size()) {
                            picIndex = next;
                            uploadPhoto(allPhotos.get(next), uploadAll);
                        } else {
                            toast(getString(R.string.toast_upload_success));
                            refresh();//刷新界面
                            dismissProgress();
                            if (uploadAll) {
                                continueAll();
                            }
                        }
                    } else {
                        dismissProgress();
                        toast(!TextUtils.isEmpty(msg) ? msg : getString(R.string.toast_error));
                    }
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                    toast(getString(R.string.toast_error));
                }
            }
        };
        // Maps the photo's type label to the server's numeric type; unknown labels are sent as 1.
        int type = 1;
        if (getString(R.string.photo_type_medical_media).equals(photo.getType())) {
            type = 2;
        } else if (getString(R.string.photo_type_media_specimen).equals(photo.getType())) {
            type = 3;
        }
        httpUtil.uploadAdultMPhoto(listener, errorListener, file, photo.getMainId(), type, MyApplication.instance.getUser_2().getAccount());
    }

    /**
     * Logs in again with the saved account before sending. With a null table a "1" reply starts
     * submitAll; otherwise it uploads that record's photos (go2Photo) or submits it, with no other
     * record following. A rejected login clears the saved login and asks for a new one; an
     * unreadable reply clears only the saved preferences.
     */
    private void checkLogin(final Table_MosquitoLarvaeSurvey table, final boolean go2Photo) {
        showProgress(getString(R.string.msg_check_login));
        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(),
                MyApplication.instance.getUser_2().getPassword(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissProgress();
                        Log.d("LoginActivity", "login:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if ("1".equals(code)) {
                                if (table == null) {
                                    submitAll();
                                } else if (go2Photo) {
                                    uploadPhoto(table, false);
                                } else {
                                    submit(table, false);
                                }
                            } else {
                                toast(msg);
                                PreferenceUtil.putString("USER_ACCOUNT", null);
                                PreferenceUtil.putString("USER_PASS", null);
                                MyApplication.instance.setUser(null);
                                //提示重新登录
                                showLoginDialog();
                            }
                        } catch (JSONException e) {
                            toast(getString(R.string.toast_error));
                            e.printStackTrace();
                            PreferenceUtil.putString("USER_ACCOUNT", null);
                            PreferenceUtil.putString("USER_PASS", null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();
                        if (error != null && error.getMessage() != null) {
                            Log.e("LoginActivity", "login " + error.getMessage());
                        }
                        toast(getString(R.string.toast_error));
                    }
                });
    }

    class MyListAdapter extends BaseAdapter {

        /**
         * Delete mode, shared by all rows; it takes precedence over the submit, upload and view
         * labels.
         */
        boolean isDelete;

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(MosquitoLarvaeSurveillanceActivity.this).inflate(R.layout.larvae_list_item, parent, false);
                holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                holder.tvPoint = (TextView) convertView.findViewById(R.id.tv_survey_point);
                holder.tvBeginDate = (TextView) convertView.findViewById(R.id.tv_begin_date);
                holder.tvToolsNumber = (TextView) convertView.findViewById(R.id.tv_survey_tools_number);
                holder.tvCaptureNumber = (TextView) convertView.findViewById(R.id.tv_capture_number1);
                holder.tvSubmitDate = (TextView) convertView.findViewById(R.id.tv_submite_date);
                holder.tvSubmit = (TextView) convertView.findViewById(R.id.tv_submit);
                holder.tvEdit = (TextView) convertView.findViewById(R.id.tv_edit);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            convertView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#f6f8fa"));

            Table_MosquitoLarvaeSurvey table = mList.get(position);
            holder.tvOrder.setText(String.valueOf(position + 1));
            holder.tvPoint.setText(table.getPointid());
            holder.tvBeginDate.setText(TimeUtil.getFormattedDate(table.getBegindate()));
            holder.tvToolsNumber.setText(String.valueOf(table.getSurveytoolsnumber()));
            holder.tvCaptureNumber.setText(String.valueOf(table.getCapturenumber()));
            holder.tvSubmitDate.setText(TimeUtil.getFormattedDate(table.getAdddate()));
            // The record tagged on tvSubmit lets the row task detect a recycled view.
            holder.tvSubmit.setTag(table);
            holder.tvSubmit.setOnClickListener(null);
            holder.tvEdit.setVisibility(View.GONE);
            new MyTask(holder.tvSubmit, holder.tvEdit).execute();
            return convertView;
        }

        class Holder {
            TextView tvOrder, tvPoint, tvBeginDate, tvToolsNumber, tvCaptureNumber, tvSubmitDate, tvSubmit, tvEdit;
        }

        /**
         * Works out one row's button off the main thread, because finding pending photos needs a
         * photo query.
         */
        class MyTask extends AsyncTask<Void, Void, Void> {
            TextView tvSubmit, tvEdit;
            Table_MosquitoLarvaeSurvey table;
            boolean hasUnuploadedPhoto;

            public MyTask(TextView tvSubmit, TextView tvEdit) {
                this.tvSubmit = tvSubmit;
                this.tvEdit = tvEdit;
                table = (Table_MosquitoLarvaeSurvey) tvSubmit.getTag();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Photos are queried only for submitted records.
                if ("1".equals(table.getState())) {
                    for (Table_photo photo : DaoUtil.getPhotos(table.getTableid(), getPhotoDao())) {
                        if ("0".equals(photo.getState()) && new File(photo.getName()).exists()) {
                            hasUnuploadedPhoto = true;
                            break;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A recycled view that now shows another record keeps the newer task's result.
                if (!table.equals(tvSubmit.getTag())) {
                    return;
                }
                if (isDelete) {
                    tvSubmit.setText(R.string.btn_delete);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDelHintDialog(table);
                        }
                    });
                } else if ("1".equals(table.getState()) && hasUnuploadedPhoto) {
                    tvSubmit.setText(R.string.btn_upload_photo);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (baseCheck()) {
                                checkLogin(table, true);
                            }
                        }
                    });
                } else if ("1".equals(table.getState())) {
                    tvSubmit.setText(R.string.btn_view);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoEditSurvey(table.getTableid());
                        }
                    });
                } else {
                    tvSubmit.setText(R.string.btn_submit);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (baseCheck()) {
                                checkLogin(table, false);
                            }
                        }
                    });
                    // Only unsubmitted records show edit; getView hides it on every bind.
                    tvEdit.setVisibility(View.VISIBLE);
                    tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoEditSurvey(table.getTableid());
                        }
                    });
                }
            }
        }
    }
}
