/*
 * Shows the locally stored adult-mosquito survey records in a list and sends unsent records and
 * their photos to the server. onResume reloads every record from the DAO into mAudltmosquitolist.
 * MyListAdapter draws each row, and a per-row AsyncTask picks the row's action button: delete,
 * upload photo, view, or submit plus edit. Submit-all and the row buttons first check the network
 * and the saved user, then log in again, then call submit or uploadPhoto. Those calls chain
 * through Volley callbacks, using tableIndex to step between records and allPhotos/picIndex to
 * step between one record's photos.
 */
package com.obrivex.syndromicsurveillance.adultmosquito;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.obrivex.dao.Table_AdultMosquitoSurvey;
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成蚊监测列表页面
 */
public class AudltMosquitoSurveillanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set on every refresh from loadAll(); null until the first onResume, which getCount allows
     * for. Rows and the tableIndex walk both index into it.
     */
    private List<Table_AdultMosquitoSurvey> mAudltmosquitolist;
    private ListView listView;
    private MyListAdapter adapter;
    private Handler handler;
    private CommonTitle commonTitle;
    private RelativeLayout emptyLayout;

    private Button btnAdd;
    private TextView tvAdd, tvDelete, tvSubmitAll;
    /**
     * Built once for the activity, with the activity passed in; used for the login, record submit
     * and photo upload requests.
     */
    HttpUtil httpUtil = new HttpUtil(this);
    /**
     * Photos of the record whose photos are being uploaded, reloaded by uploadPhoto(table, ...)
     * and read again in each upload response.
     */
    private List<Table_photo> allPhotos;
    /**
     * Position in allPhotos of the photo whose upload response is awaited; the response callback
     * marks that entry as uploaded.
     */
    int picIndex = 0;
    /**
     * Position in mAudltmosquitolist of the record the automatic chain last handled; findNext
     * looks at the entry after it.
     */
    int tableIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_adult_list_activity);

        listView = findViewById(R.id.lv_reports_adult_m);
        emptyLayout = findViewById(R.id.empty_layout_adult_m);
        btnAdd = findViewById(R.id.btn_add_adult_mosquito_form);
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_mosquito_surveillance_list));
        listView.setEmptyView(emptyLayout);
        tvAdd = findViewById(R.id.tv_add1);
        tvDelete = findViewById(R.id.tv_delete1);
        tvSubmitAll = findViewById(R.id.tv_submit_all1);
        handler = new Handler();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddAudltMosquitoSurvey();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddAudltMosquitoSurvey();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reads isDelete when each row's task finishes, so
                // notifyDataSetChanged rebinds every row with a delete button or with its normal
                // button.
                if (!adapter.isDelete) {
                    adapter.isDelete = true;
                    adapter.notifyDataSetChanged();
                    tvDelete.setText(R.string.done);
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                    return;
                }
                adapter.isDelete = false;
                adapter.notifyDataSetChanged();
                tvDelete.setText(R.string.delete);
                tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_delete, 0, 0, 0);
            }
        });
        tvSubmitAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs network and a saved user before the login check; checkLogin() then runs
                // submitAll only if the server accepts the stored account again.
                if (!baseCheck()) {
                    return;
                }
                checkLogin();
            }
        });

        // The click listeners above only read adapter when clicked, so creating it after them is
        // fine.
        adapter = new MyListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so records added or edited in
        // AddAdultMosquitoBasicInfo show up.
        refresh();
    }

    private void refresh() {
        mAudltmosquitolist = getAdultMosquitoSurveyDao().loadAll();
        adapter.notifyDataSetChanged();
    }

    private void gotoAddAudltMosquitoSurvey() {
        Intent in = new Intent(this, AddAdultMosquitoBasicInfo.class);
        // The action string tells AddAdultMosquitoBasicInfo whether to open a blank form ("ADD")
        // or load one ("EDIT") by the TABLEID extra.
        in.setAction("ADD");
        startActivity(in);
    }

    private void gotoEditAudltMSurvey(String tableid) {
        Intent in = new Intent(this, AddAdultMosquitoBasicInfo.class);
        in.setAction("EDIT");
        in.putExtra("TABLEID", tableid);
        startActivity(in);
    }

    private void showDelHintDialog(final Table_AdultMosquitoSurvey table) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion runs only on the positive button; the negative button has no
                        // listener and just closes the dialog.
                        delete(table);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create().show();
    }

    private void delete(Table_AdultMosquitoSurvey table) {
        // Removes the main record, then each photo file on disk, then the photo rows and child
        // info rows that share its tableid, and finally reloads the list.
        getAdultMosquitoSurveyDao().delete(table);
        List<Table_photo> photos = DaoUtil.getPhotos(table.getTableid(), getPhotoDao());
        for (Table_photo p : photos) {
            // Photo names hold file paths; files already gone are skipped.
            File file = new File(p.getName());
            if (file.exists()) {
                file.delete();
            }
        }
        DaoUtil.deletePhotoByMainId(table.getTableid(), getPhotoDao());//删除对应图片记录
        DaoUtil.deleteAdultMInfoByTableId(getAdultmInfoDao(), table.getTableid());//删除子表内的数据
        refresh();
    }

    /**
     * Returns false with a network toast when offline, or shows the login dialog when no user is
     * stored; callers stop on false.
     */
    private boolean baseCheck() {
        //判断网络
        if (!NetUtil.isNetworkConnected(this)) {
            toast(getString(R.string.toast_network_error));
            return false;
        }
        //判断用户id
        if (MyApplication.instance.getUser_2() == null) {
            showLoginDialog();
            return false;
        }
        return true;
    }

    /*
     * 检查Table记录是否有未上传的图片
     */
    private boolean hasUnuploadPics(Table_AdultMosquitoSurvey table) {
        // Counts a photo as pending only when its state is "0" and its file still exists, as the
        // row task does.
        List<Table_photo> photos = DaoUtil.getPhotos(table.getTableid(), getPhotoDao());
        for (Table_photo p : photos) {
            if ("0".equals(p.getState())) {
                File file = new File(p.getName());
                if (file.exists()) return true;
            }
        }
        return false;
    }

    private void resetTableIndex() {
        tableIndex = 0;
    }

    private Table_AdultMosquitoSurvey findNext() {
        // Returns null once tableIndex is the last position, which ends the automatic chain.
        // Otherwise it returns the next record without moving tableIndex; callers increment it
        // themselves.
        if (tableIndex == mAudltmosquitolist.size() - 1) return null;
        return mAudltmosquitolist.get(tableIndex + 1);
    }

    private void resetPicIndex() {
        picIndex = 0;
    }

    private void uploadPhoto(Table_AdultMosquitoSurvey table, boolean autoSubmit) {
        //取待上传图片
        allPhotos = DaoUtil.getPhotos(table.getTableid(), getPhotoDao());
        resetPicIndex();
        Table_photo pic = allPhotos.get(picIndex);
        // Moves picIndex to the first photo with state "0" and a file on disk. Example: states [1,0,1] stop at
        // picIndex 1.
        for (; ; ) {
            if ("0".equals(pic.getState()) && new File(pic.getName()).exists()) break;
            picIndex++;
            if (picIndex == allPhotos.size())
                return;//没有1条图片。这里不会发生，因为调用前有判断
            pic = allPhotos.get(picIndex);
        }

        // The progress text ends with the record's id so the user can see which record is
        // uploading.
        showProgress(getString(R.string.msg_uploading_pictures) + table.getId());

        uploadPhoto(pic, autoSubmit);
    }

    private void uploadPhoto(Table_photo p, final boolean autoSubmit) {
        // Sends one photo. The result is handled later in the response listener, which either
        // sends the next pending photo of allPhotos or, after the last one, moves on to the next
        // record when autoSubmit is set.
        File file = new File(p.getName());
        Response.ErrorListener etror = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        };
        Response.Listener<String> response = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code");
                    String msg = json.optString("msg");
                    // Only code "1" counts as success. Any other code shows the server msg, or a
                    // generic error when msg is empty, and stops the chain.
                    if ("1".equals(code)) {
                        // Marks the photo at picIndex, the one just sent, as uploaded and saves
                        // it, so the row task and hasUnuploadPics stop counting it.
                        Table_photo tablePhoto = allPhotos.get(picIndex);
                        tablePhoto.setState("1");
                        getPhotoDao().update(tablePhoto);
                        // Last photo in the list: the record is done, so the list is refreshed to
                        // update its button.
                        if (picIndex == allPhotos.size() - 1) {
                            toast(getString(R.string.toast_upload_success));
                            refresh();
                            dismissProgress();
                            if (autoSubmit) {
                                Table_AdultMosquitoSurvey next;
                                // Skips forward over records that need nothing. Each record is
                                // either submitted (state not "1") or has its photos uploaded, and
                                // the chain continues from that call's callback.
                                for (; ; ) {
                                    next = findNext();
                                    if (next == null) return;
                                    tableIndex++;
                                    if (judgeSubmit(next)) {
                                        submit(next, autoSubmit);
                                        return;
                                    }
                                    if (judgePhoto(next)) {
                                        uploadPhoto(next, autoSubmit);
                                        return;
                                    }
                                }
                            }
                        } else {
                            // Scans forward from picIndex+1 for the next photo with state "0".
                            // picIndex is advanced only past skipped photos, so it ends one short
                            // of the photo being sent.
                            Table_photo next = allPhotos.get(picIndex + 1);
                            for (; ; ) {
                                if ("0".equals(next.getState()) && new File(next.getName()).exists()) {
                                    uploadPhoto(next, autoSubmit);
                                    break;
                                }
                                picIndex++;
                                // Reaching the last index without another pending photo means the
                                // record is finished, handled the same way as the last-photo case
                                // above.
                                if (picIndex == allPhotos.size() - 1) {
                                    toast(getString(R.string.toast_upload_success));
                                    dismissProgress();
                                    refresh();
                                    //上传子自动上传
                                    if (autoSubmit) {
                                        Table_AdultMosquitoSurvey next2;
                                        for (; ; ) {
                                            next2 = findNext();
                                            if (next2 == null) return;
                                            tableIndex++;
                                            if (judgeSubmit(next2)) {
                                                submit(next2, autoSubmit);
                                                return;
                                            }
                                            if (judgePhoto(next2)) {
                                                uploadPhoto(next2, autoSubmit);
                                                return;
                                            }
                                        }
                                    }
                                    // Returns so the final increment below is skipped after the
                                    // record is finished.
                                    return;
                                }
                                next = allPhotos.get(picIndex + 1);
                            }
                        }
                    } else {
                        dismissProgress();
                        if (!TextUtils.isEmpty(msg)) {
                            toast(msg);
                        } else {
                            toast(getString(R.string.toast_error));
                        }

                    }
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                    toast(getString(R.string.toast_error));

                }
                // Runs once the next upload has only been queued, so picIndex now points at the
                // photo whose response comes next. Example: states [0,1,0] send index 0, skip 1
                // (picIndex 1), send 2, then this makes picIndex 2.
                picIndex++;
            }
        };
        // Maps the photo's type string to the server's type code by comparing it with the
        // localized resource strings; a type matching none of them is sent as 1.
        int type = 1;
        //准点监测
        if (getString(R.string.photo_type_field_monitoring).equals(p.getType())) {
            type = 1;
        } else if (getString(R.string.photo_type_medical_media).equals(p.getType())) {
            type = 2;
        } else if (getString(R.string.photo_type_media_specimen).equals(p.getType())) {
            type = 3;
        }
        // Sends the file with the record id from getMainId and the logged-in account.
        httpUtil.uploadAdultMPhoto(response, etror, file, p.getMainId(), type, MyApplication.instance.getUser_2().getAccount());
    }

    //提交表格信息
    private void submit(final Table_AdultMosquitoSurvey table, final boolean autoSubmit) {
        // Sends the record through HttpUtil together with the child info and survey point DAOs,
        // and handles the reply in the callbacks below.
        showProgress(getString(R.string.msg_submitting_record) + table.getId());
        httpUtil.submitAdultM(getAdultmInfoDao(), getSurveyPointDao(), table, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("1".equals(code)) {//提交成功
                        toast(getString(R.string.toast_submit_success));
                        table.setState("1");//标记为已上传
                        table.setAdddate(new Date());//更新表单提交时间
                        // Saves the record as uploaded with the submit time as adddate, which the
                        // row shows as its submit date.
                        getAdultMosquitoSurveyDao().insertOrReplace(table);
                        refresh();

                        //检测是否有未上传的图片
                        if (hasUnuploadPics(table)) {
                            // Photos go after the record is accepted. uploadPhoto carries
                            // autoSubmit, so the chain continues from its last photo response.
                            uploadPhoto(table, autoSubmit);
                        } else {
                            if (autoSubmit) {
                                Table_AdultMosquitoSurvey next;
                                for (; ; ) {
                                    next = findNext();
                                    // No later record needs work, so the batch ends silently after
                                    // the success toast.
                                    if (next == null) return;
                                    tableIndex++;
                                    if (judgeSubmit(next)) {
                                        submit(next, autoSubmit);
                                        return;
                                    }
                                    if (judgePhoto(next)) {
                                        uploadPhoto(next, autoSubmit);
                                        return;
                                    }
                                }
                            }
                        }
                        // Returns so the failure toasts below run only when code is not "1".
                        return;
                    }
                    //提交失败
                    if (!TextUtils.isEmpty(msg)) {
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
                // A network error ends the chain; later records stay unsent until the next
                // submit-all.
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        });
    }

    /**
     * Starts the automatic chain at the first record that needs submitting or has pending photos.
     * If none is found it only shows a toast.
     */
    private void submitAll() {
        boolean flag = false;
        for (final Table_AdultMosquitoSurvey next : mAudltmosquitolist) {
            if (judgeSubmit(next)) {
                flag = true;
                // tableIndex is set to 0 before the first call, and findNext walks onward from
                // that position.
                resetTableIndex();
                submit(next, true);
                break;
            } else if (judgePhoto(next)) {
                flag = true;
                resetTableIndex();
                uploadPhoto(next, true);
                break;
            }
        }
        if (!flag) {
            toast(getString(R.string.toast_dont_have_uncommited_form));
        }
    }

    /**
     * Any state other than "1", including null, counts as not yet submitted.
     */
    private boolean judgeSubmit(Table_AdultMosquitoSurvey table) {
        return !"1".equals(table.getState());
    }

    /**
     * A submitted record needs work only if a photo with state "0" still has its file on disk.
     */
    private boolean judgePhoto(Table_AdultMosquitoSurvey table) {
        return "1".equals(table.getState()) && hasUnuploadPics(table);
    }

    /**
     * Logs in again with the stored account and password before submit-all, so an expired or
     * changed account is caught before data is sent.
     */
    private void checkLogin() {
        showProgress(getString(R.string.msg_check_login));
        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(), MyApplication.instance.getUser_2().getPassword(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                Log.d("LoginActivity", "login:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code");
                    String msg = json.optString("msg");
                    if ("1".equals(code)) {
                        submitAll();
                    } else {
                        toast(msg);
                        // A rejected login clears the saved account, password and user and asks
                        // for a new login. A parse failure below clears only the saved preferences
                        // and leaves the user in place.
                        PreferenceUtil.putString("USER_ACCOUNT", null);
                        PreferenceUtil.putString("USER_PASS", null);
                        MyApplication.instance.setUser(null);
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    toast(getString(R.string.toast_error));
                    e.printStackTrace();
                    //解析失败，清除本地登录信息，但不提示重新登录
                    PreferenceUtil.putString("USER_ACCOUNT", null);
                    PreferenceUtil.putString("USER_PASS", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                if (error != null && error.getMessage() != null)
                    Log.e("LoginActivity", "login " + error.getMessage());
                toast(getString(R.string.toast_error));
            }
        });
    }

    /**
     * Same login check for one row's button. go2Photo picks between uploading that record's photos
     * and submitting the record, both with autoSubmit false so no other record follows.
     */
    private void checkLogin(final Table_AdultMosquitoSurvey table, final boolean go2Photo) {
        showProgress(getString(R.string.msg_check_login));
        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(), MyApplication.instance.getUser_2().getPassword(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                Log.d("LoginActivity", "login:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code");
                    String msg = json.optString("msg");
                    json.optString("tablecode");
                    if ("1".equals(code)) {
                        if (go2Photo) {
                            uploadPhoto(table, false);
                        } else {
                            submit(table, false);
                        }
                    } else {
                        toast(msg);
                        PreferenceUtil.putString("USER_ACCOUNT", null);
                        PreferenceUtil.putString("USER_PASS", null);
                        MyApplication.instance.setUser(null);
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    toast(getString(R.string.toast_error));
                    e.printStackTrace();
                    //解析失败，清除本地登录信息，但不提示重新登录
                    PreferenceUtil.putString("USER_ACCOUNT", null);
                    PreferenceUtil.putString("USER_PASS", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                if (error != null && error.getMessage() != null)
                    Log.e("LoginActivity", "login " + error.getMessage());
                toast(getString(R.string.toast_error));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter draws, so the tapped row opens its own
        // record for editing.
        gotoEditAudltMSurvey(mAudltmosquitolist.get(position).getTableid());
    }

    /**
     * Draws one row per record, with a recycled Holder per view. The action button is filled in
     * asynchronously by MyTask.
     */
    class MyListAdapter extends BaseAdapter {
        /**
         * Delete mode toggled by the header delete button; MyTask reads it when it finishes.
         */
        boolean isDelete;

        @Override
        public int getCount() {
            // Returns 0 before the first refresh, so the empty layout shows instead.
            if (mAudltmosquitolist == null) return 0;
            return mAudltmosquitolist.size();
        }

        @Override
        public Object getItem(int position) {
            return mAudltmosquitolist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder lookups run only when a new view is inflated; recycled views reuse the tagged
            // Holder.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(AudltMosquitoSurveillanceActivity.this).inflate(R.layout.adult_list_item, parent, false);
                holder.tvOrder = convertView.findViewById(R.id.tv_order);
                holder.tvPoint = convertView.findViewById(R.id.tv_survey_point);
                holder.tvCaptureDate = convertView.findViewById(R.id.tv_capture_date);
                holder.tvCaptureNumber = convertView.findViewById(R.id.tv_capture_number1);
                holder.tvSubmitDate = convertView.findViewById(R.id.tv_submite_date);
                holder.tvSubmit = convertView.findViewById(R.id.tv_submit);
                holder.tvEdit = convertView.findViewById(R.id.tv_edit);
                convertView.setTag(holder);
            } else holder = (Holder) convertView.getTag();
            // Alternates row backgrounds, white on even positions.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#f6f8fa"));
            }

            // The order number is position+1, so the first row shows 1.
            final Table_AdultMosquitoSurvey table = mAudltmosquitolist.get(position);
            holder.tvOrder.setText(position + 1 + "");
            // The point id travels to MyTask through this tag, and the task shows it as the point
            // text.
            holder.tvPoint.setTag(table.getPointid());
            holder.tvCaptureDate.setText(TimeUtil.getFormattedDate(table.getCapturedate()) + " " + table.getCapturedatehour() + ":" + table.getCapturedateminute() + ":00");
            holder.tvCaptureNumber.setText(table.getCapturecount() + "");
            if (table.getAdddate() != null) {
                holder.tvSubmitDate.setText(TimeUtil.getFormattedDate(table.getAdddate()));
            } else {
                holder.tvSubmitDate.setText("");
            }
            // The record is tagged on the submit view so MyTask can detect that a recycled view
            // now belongs to another row.
            holder.tvSubmit.setTag(table);
            holder.tvSubmit.setOnClickListener(null);
            // The edit button stays hidden unless MyTask finds the record unsubmitted (state "0").
            holder.tvEdit.setVisibility(View.GONE);
            // Each bind starts a new task, so a recycled view can have several tasks pending; only
            // the one whose record matches the tag applies its result.
            new MyTask(holder.tvPoint, holder.tvSubmit, holder.tvEdit).execute();
            return convertView;
        }

        //因查询图片需要访问数据库，故使用异步
        class MyTask extends AsyncTask<Void, Void, Void> {
            /**
             * Views and record captured at bind time. hasUnuploadedPhoto is set in the background
             * and read on the UI thread afterwards.
             */
            TextView tvPoint, tvSubmit, tvEdit;
            String pointId, pointName;
            boolean isNotComplete, hasUnuploadedPhoto;
            Table_AdultMosquitoSurvey tableAdultMosquitoSurvey;

            public MyTask(TextView tv_point, TextView tv_submit, TextView tv_edit) {
                this.tvPoint = tv_point;
                // Sets the point text right away in the constructor, on the UI thread, before the
                // task runs.
                this.pointId = (String) tv_point.getTag();
                tvPoint.setText(pointId);
                this.tvSubmit = tv_submit;
                this.tvEdit = tv_edit;
                // Keeps the record the view had at bind time, which onPostExecute compares with
                // the view's current tag.
                this.tableAdultMosquitoSurvey = (Table_AdultMosquitoSurvey) tv_submit.getTag();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Photos are queried only for submitted records; unsubmitted ones always show
                // submit and edit.
                if ("1".equals(tableAdultMosquitoSurvey.getState())) {
                    List<Table_photo> photos = DaoUtil.getPhotos(tableAdultMosquitoSurvey.getTableid(), getPhotoDao());
                    // Leaves hasUnuploadedPhoto false when the DAO returns no list.
                    if (photos == null) return null;
                    for (Table_photo p : photos) {
                        if ("0".equals(p.getState()) && new File(p.getName()).exists()) {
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
                //异步获取结果，需与对应视图匹配
                if (tableAdultMosquitoSurvey.equals(tvSubmit.getTag())) {
                    // In delete mode every row's button asks for confirmation and then deletes
                    // that record.
                    if (isDelete) {
                        tvSubmit.setText(R.string.btn_delete);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDelHintDialog(tableAdultMosquitoSurvey);
                            }
                        });
                    } else {
                        // Submitted records show upload-photo while any photo with a file on disk
                        // has state "0", and view otherwise.
                        if ("1".equals(tableAdultMosquitoSurvey.getState())) {
                            if (hasUnuploadedPhoto) {
                                tvSubmit.setText(R.string.btn_upload_photo);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!baseCheck()) return;
                                        checkLogin(tableAdultMosquitoSurvey, true);
                                    }
                                });
                            } else {
                                tvSubmit.setText(R.string.btn_view);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoEditAudltMSurvey(tableAdultMosquitoSurvey.getTableid());
                                    }
                                });
                            }
                        } else if ("0".equals(tableAdultMosquitoSurvey.getState())) {
                            // Unsubmitted records get a submit button that checks the network and
                            // user, then logs in again before submit(table, false).
                            tvSubmit.setText(R.string.btn_submit);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!baseCheck()) {
                                        return;
                                    }
                                    checkLogin(tableAdultMosquitoSurvey, false);

                                }
                            });
                            // Only unsubmitted records expose edit; submitted ones open the same
                            // edit screen through the view button.
                            tvEdit.setVisibility(View.VISIBLE);
                            tvEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoEditAudltMSurvey(tableAdultMosquitoSurvey.getTableid());
                                }
                            });
                        }
                    }
                }
            }
        }

        /**
         * View references cached on each row view through setTag, so recycled rows skip
         * findViewById.
         */
        class Holder {
            TextView tvOrder, tvPoint, tvCaptureDate, tvCaptureNumber, tvSubmitDate, tvSubmit, tvEdit;
        }
    }
}
