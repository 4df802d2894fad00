/*
 * Shows the locally stored mouse-survey records in a list, lets the user add, edit and delete
 * them, and sends them with their photos to the server. Rows are drawn by the inner adapter, whose
 * background task picks each row's button (delete, upload photo, view, edit or submit) from the
 * record state, the number of linked mouse entries and the photo states. Every upload first
 * re-sends the stored login; only a reply with code "1" goes on to submit a record or upload
 * photos. Batch submission walks mMicelist through the shared tableIndex cursor and photo upload
 * walks allPhotos through picIndex, each success callback starting the next request.
 */
package com.obrivex.syndromicsurveillance.mice;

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
import android.view.Menu;
import android.view.MenuItem;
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
import com.obrivex.dao.Table_MiceInfo;
import com.obrivex.dao.Table_MiceSurvey;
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
 * Implements the item-click listener so that tapping anywhere on a row opens that record for
 * editing.
 */
public class MiceSurveillanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Stays null until the first refresh, which onResume runs, and is replaced whole on every
     * refresh; the adapter and tableIndex both index into it.
     */
    private List<Table_MiceSurvey> mMicelist;

    private CommonTitle commonTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_mice_list_activity);
        listView = findViewById(R.id.lv_reports_mice);
        emptyLayout = findViewById(R.id.empty_layout_mice);
        btnAdd = findViewById(R.id.btn_add_mice_form);
        tvAdd = findViewById(R.id.tv_add1);
        tvDelete = findViewById(R.id.tv_delete1);
        tvSubmitAll = findViewById(R.id.tv_submit_all1);
        // When the adapter count is 0, ListView shows emptyLayout in place of the list.
        listView.setEmptyView(emptyLayout);
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_mice_surveillance_list));
        // The adapter is created before any data is loaded; getCount returns 0 until refresh fills
        // mMicelist.
        adapter = new MyListAdapter();
        listView.setAdapter(adapter);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddMiceSurvey();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles delete mode; notifyDataSetChanged is needed because each row's task
                // reads isDelete only when the row is bound again.
                if (!adapter.isDelete) {
                    adapter.isDelete = true;
                    adapter.notifyDataSetChanged();
                    tvDelete.setText(R.string.done);
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                } else {
                    adapter.isDelete = false;
                    adapter.notifyDataSetChanged();
                    tvDelete.setText(R.string.delete);
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_delete, 0, 0, 0);
                }
            }
        });
        tvSubmitAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // baseCheck must pass first, because checkLogin reads getUser_2() without a null
                // check.
                if (baseCheck()) {
                    checkLogin();
                }
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddMiceSurvey();
            }
        });
        handler = new Handler();
        listView.setOnItemClickListener(this);
    }

    /**
     * The "ADD" action with no table id starts a new record; gotoEditMiceSurvey uses "EDIT" plus
     * the TABLEID extra to open an existing one.
     */
    private void gotoAddMiceSurvey() {
        Intent intent = new Intent(this, AddMiceBasicInfo.class);
        intent.setAction("ADD");
        startActivity(intent);
    }

    private void gotoEditMiceSurvey(String tableId) {
        Intent intent = new Intent(this, AddMiceBasicInfo.class);
        intent.setAction("EDIT");
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);
    }


    /**
     * Created with the activity as context and shared by every login, submit and upload request
     * below.
     */
    HttpUtil httpUtil = new HttpUtil(this);

    /**
     * Check the network and the login status.
     */
    private boolean baseCheck() {
        if (!NetUtil.isNetworkConnected(this)) {
            toast(getString(R.string.toast_network_error));
            return false;
        } else {
            if (MyApplication.instance.getUser_2() == null) {
                showLoginDialog();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Re-sends the stored account and password and starts submitAll on code "1". Any other code
     * shows the server message, clears the saved credentials and the user, and asks for login
     * again. A reply that can't be parsed clears only the saved credentials, and a network error
     * only shows a toast.
     */
    private void checkLogin() {
        showProgress(getString(R.string.msg_check_login));

        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(), MyApplication.instance.getUser_2().getPassword(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissProgress();
                Log.d("LoginActivity", "login:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("1".equals(code)) {
                        submitAll();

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
                    PreferenceUtil.putString("USER_ACCOUNT", null);
                    PreferenceUtil.putString("USER_PASS", null);

                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                if (volleyError != null && volleyError.getMessage() != null) {
                    Log.e("LoginActivity", "login " + volleyError.getMessage());
                }
                toast(getString(R.string.toast_error));

            }

        });
    }

    /**
     * Same login check for a single row: hasPhoto chooses photo upload or record submit, and
     * oneByOne is false, so nothing further runs after this record.
     */
    private void checkLogin(final Table_MiceSurvey table, final boolean hasPhoto) {
        showProgress(getString(R.string.msg_check_login));

        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(), MyApplication.instance.getUser_2().getPassword(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissProgress();
                Log.d("LoginActivity", "login:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    jsonObject.optString("tablecode");
                    if ("1".equals(code)) {
                        if (hasPhoto) {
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
                    PreferenceUtil.putString("USER_ACCOUNT", null);
                    PreferenceUtil.putString("USER_PASS", null);

                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                if (volleyError != null && volleyError.getMessage() != null) {
                    Log.e("LoginActivity", "login " + volleyError.getMessage());
                }
                toast(getString(R.string.toast_error));

            }

        });
    }

    /**
     * Sends one record together with its mouse, pet and survey-point data. On code "1" it marks
     * the record submitted, then uploads any pending photos or, in batch mode, moves on to the
     * next record that needs work. Any other reply or a network error ends the chain.
     */
    private void submit(final Table_MiceSurvey table, final boolean oneByOne) {

        showProgress(getString(R.string.msg_submitting_record) + table.getId());

        httpUtil.submitMice(getMiceInfoDao(), getMicePetDao(), getSurveyPointDao(), table, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissProgress();
                Log.d("ReportListActivity", "response:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("1".equals(code)) {
                        toast(getString(R.string.toast_submit_success));
                        // State "1" means submitted: judgeSubmit then rejects the record, and its
                        // row shows upload photo or view.
                        table.setState("1");
                        // The add date is set to the moment of the successful submit and is shown
                        // as the row's submit date.
                        table.setAdddate(new Date());
                        getMiceSurveyDao().insertOrReplace(table);
                        // refresh reloads mMicelist, and tableIndex keeps indexing into the
                        // reloaded list, so the chain relies on loadAll returning the same order.
                        refresh();

                        if (hasUnuploadPics(table)) {
                            uploadPhoto(table, oneByOne);
                        } else if (oneByOne) {
                            Table_MiceSurvey next = null;
                            do {
                                next = findNext();
                                if (next == null) {
                                    break;
                                }
                                tableIndex++;
                                if (judgeSubmit(next)) {
                                    submit(next, oneByOne);
                                    break;
                                } else if (judgePhoto(next)) {
                                    uploadPhoto(next, oneByOne);
                                    break;
                                }
                            } while (true);
                        }


                    } else {
                        // A rejected submit ends the batch here, because no further request is
                        // started.
                        if (!TextUtils.isEmpty(msg)) {
                            toast(msg);
                        } else {
                            toast(getString(R.string.toast_error));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast(getString(R.string.toast_error));

                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error also ends the batch chain; the record keeps its earlier state.
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        });


    }

    /**
     * Starts the chain at the first record, in list order, that needs either a submit or a photo
     * upload, and shows a toast if there is none. The break leaves everything after that record to
     * the success callbacks.
     */
    private void submitAll() {
        boolean submited = false;
        for (final Table_MiceSurvey miceSurvey : mMicelist) {
            if (judgeSubmit(miceSurvey)) {
                submited = true;
                resetTableIndex();
                submit(miceSurvey, true);
                break;
            } else if (judgePhoto(miceSurvey)) {
                submited = true;
                resetTableIndex();
                uploadPhoto(miceSurvey, true);
                break;
            }
        }
        if (!submited) {
            toast(getString(R.string.toast_dont_have_uncommited_form));
        }
    }

    /**
     * True only for an unsubmitted record whose stored mouse entries match its capture count.
     * Example: capture count 5 with 5 entries gives true; with 4 entries it gives false, and the
     * row offers edit.
     */
    private boolean judgeSubmit(Table_MiceSurvey table_miceSurvey) {
        if ("1".equals(table_miceSurvey.getState())) {
            return false;
        }

        return DaoUtil.getMiceInforByTableId(getMiceInfoDao(), table_miceSurvey.getTableid()).size() == table_miceSurvey.getCapturecount();
    }

    /**
     * True only for a submitted record that still has a pending photo whose file exists.
     */
    private boolean judgePhoto(Table_MiceSurvey table_miceSurvey) {
        if ("1".equals(table_miceSurvey.getState()) && hasUnuploadPics(table_miceSurvey)) {
            return true;
        }
        return false;
    }

    /**
     * A photo counts as pending only if its state is "0" and its file is still on disk, so photos
     * whose files were removed never hold up a batch. The row task's check does the same.
     */
    private boolean hasUnuploadPics(Table_MiceSurvey miceSurvey) {
        List<Table_photo> allPhotos = DaoUtil.getPhotos(miceSurvey.getTableid(), getPhotoDao());
        for (Table_photo photo : allPhotos) {
            if (!"0".equals(photo.getState())) {
                continue;
            }
            File file = new File(photo.getName());
            if (!file.exists()) {
                continue;
            }
            return true;
        }

        return false;
    }

    /**
     * Position in mMicelist of the record the batch chain last took; findNext reads the entry
     * after it.
     */
    int tableIndex;

    private void resetTableIndex() {
        tableIndex = 0;
    }

    /**
     * Returns null once tableIndex is the last index, which ends the batch.
     */
    private Table_MiceSurvey findNext() {
        if (tableIndex == mMicelist.size() - 1) {
            return null;
        }
        return mMicelist.get(tableIndex + 1);
    }

    /**
     * Cursor into allPhotos for the record being uploaded. Both fields are shared by all upload
     * callbacks, so they track one record's photos at a time.
     */
    int picIndex = 0;
    private List<Table_photo> allPhotos;

    private void resetPicIndex() {
        picIndex = 0;
    }

    /**
     * Loads the record's photos and skips leading ones whose state is not "0" or whose file is
     * missing. If every photo is
     * already uploaded it returns with no request and no progress dialog; otherwise it sends the
     * first pending one, and the callbacks take care of the rest.
     */
    private void uploadPhoto(final Table_MiceSurvey table_miceSurvey, final boolean oneByOne) {
        allPhotos = DaoUtil.getPhotos(table_miceSurvey.getTableid(), getPhotoDao());
        resetPicIndex();
        Table_photo photo = allPhotos.get(picIndex);
        // skip the photos that are already uploaded or whose file is missing
        while (!"0".equals(photo.getState()) || !new File(photo.getName()).exists()) {
            picIndex++;
            if (picIndex == allPhotos.size()) {
                return;
            }
            photo = allPhotos.get(picIndex);
        }
        // The progress dialog names the record id and is dismissed by whichever callback ends this
        // record's upload.
        showProgress(getString(R.string.msg_uploading_pictures) + table_miceSurvey.getId());
        uploadPhoto(photo, oneByOne);

    }

    /**
     * Uploads one photo file. On success the callback marks the photo at picIndex as uploaded,
     * then either ends the record, if no pending photo is left, or finds the next photo in state
     * "0" and uploads it, so photos go out strictly one after another.
     */
    private void uploadPhoto(final Table_photo photo, final boolean oneByOne) {
        File file = new File(photo.getName());
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        };
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        if ("1".equals(code)) {
                            // Updates the entry at picIndex rather than the photo parameter, which
                            // relies on picIndex pointing at the photo just sent; the increment at
                            // the end of the callback keeps it there.
                            Table_photo curPhoto = allPhotos.get(picIndex);
                            curPhoto.setState("1");
                            getPhotoDao().update(curPhoto);
                            // Last photo done: report success, reload the list and, in batch mode,
                            // look for the next record the same way submit does.
                            if (picIndex == allPhotos.size() - 1) {
                                toast(getString(R.string.toast_upload_success));
                                refresh();
                                dismissProgress();
                                if (oneByOne) {
                                    Table_MiceSurvey next = null;
                                    do {
                                        next = findNext();
                                        if (next == null) {
                                            break;
                                        }
                                        tableIndex++;
                                        if (judgeSubmit(next)) {
                                            submit(next, oneByOne);
                                            break;
                                        } else if (judgePhoto(next)) {
                                            uploadPhoto(next, oneByOne);
                                            break;
                                        }
                                    } while (true);
                                }
                                return;
                            }
                            // Skips photos already uploaded. Example with states [0,1,1,0] after
                            // index 0 succeeds: indexes 1 and 2 are skipped, leaving picIndex at
                            // 2, and index 3 is sent. The increment at the end then sets picIndex
                            // to 3, so the next callback marks index 3 and ends, since 3 == size -
                            // 1.
                            Table_photo nextPhoto = allPhotos.get(picIndex + 1);
                            while (!"0".equals(nextPhoto.getState()) || !new File(nextPhoto.getName()).exists()) {
                                picIndex++;
                                // Every photo after this one is already uploaded, so the record
                                // ends just as in the last-photo case.
                                if (picIndex + 1 == allPhotos.size()) {
                                    toast(getString(R.string.toast_upload_success));
                                    dismissProgress();
                                    refresh();
                                    if (oneByOne) {
                                        Table_MiceSurvey next = null;
                                        do {
                                            next = findNext();
                                            if (next == null) {
                                                break;
                                            }
                                            tableIndex++;
                                            if (judgeSubmit(next)) {
                                                submit(next, oneByOne);
                                                break;
                                            } else if (judgePhoto(next)) {
                                                uploadPhoto(next, oneByOne);
                                                break;
                                            }
                                        } while (true);
                                    }
                                    return;
                                }
                                nextPhoto = allPhotos.get(picIndex + 1);
                            }
                            uploadPhoto(nextPhoto, oneByOne);
                        } else {
                            // A rejected upload ends this record and the batch; the photo stays in
                            // state "0", so its row still offers upload.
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
                }
                // Runs after the next upload has only been queued, so picIndex moves onto the
                // photo now in flight. The two returns above skip it, while the error branches
                // still reach it.
                picIndex++;
            }
        };
        // The numeric type sent to the server comes from comparing the photo type with localized
        // string resources; a type matching none of them is sent as 1.
        int pictype = 1;
        if (getString(R.string.photo_type_field_monitoring).equals(photo.getType())) {
            // 现场监测
            pictype = 1;
        }
        else if (getString(R.string.photo_type_medical_media).equals(photo.getType())) {
            // 媒介标本（小鼠）
            pictype = 2;
        }
        else if (getString(R.string.photo_type_media_specimen).equals(photo.getType())) {
            // 生物样本（鼠）
            pictype = 3;
        }
        // The photo is tied to its record through getMainId and sent with the current account;
        // this call is reached only after a successful login check.
        httpUtil.uploadMicePhoto(listener, errorListener, file, photo.getMainId(), pictype, MyApplication.instance.getUser_2().getAccount());
    }

    /**
     * Removes the record, then the photo files on disk, then the photo, mouse and pet rows that
     * share its table id. The files are deleted before the photo rows because their paths are read
     * from those rows.
     */
    private void delete(Table_MiceSurvey miceSurvey) {
        getMiceSurveyDao().delete(miceSurvey);
        List<Table_photo> photos = DaoUtil.getPhotos(miceSurvey.getTableid(), getPhotoDao());
        for (Table_photo photo : photos) {
            File file = new File(photo.getName());
            if (file.exists()) {
                file.delete();
            }
        }
        DaoUtil.deletePhotoByMainId(miceSurvey.getTableid(), getPhotoDao());
        DaoUtil.deleteMiceInfoByTableId(getMiceInfoDao(), miceSurvey.getTableid());
        DaoUtil.deleteMicePetInfoByTableId(getMicePetDao(), miceSurvey.getTableid());
        refresh();
    }

    MyListAdapter adapter;
    private TextView tvAdd, tvDelete, tvSubmitAll;
    private Button btnAdd;
    private RelativeLayout emptyLayout;
    private ListView listView;
    private Handler handler;

    /**
     * Reloads every record and redraws the list; onResume calls it, so changes made in
     * AddMiceBasicInfo appear on return.
     */
    private void refresh() {
        mMicelist = getMiceSurveyDao().loadAll();
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation; only the positive button deletes, and the negative button just closes
     * the dialog.
     */
    private void showDelHintDialog(final Table_MiceSurvey miceSurvey) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delete(miceSurvey);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    /**
     * Reads mMicelist directly and uses isDelete to switch every row's button to delete.
     */
    class MyListAdapter extends BaseAdapter {
        boolean isDelete;

        @Override
        public int getCount() {
            return mMicelist == null ? 0 : mMicelist.size();
        }

        @Override
        public Object getItem(int position) {
            return mMicelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids follow list order rather than the record.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflates a row only when there is no recycled view; otherwise the Holder stored in
            // the tag saves the findViewById lookups.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(MiceSurveillanceActivity.this).inflate(R.layout.mice_suvery_list_item, parent, false);
                holder.tvOrder = convertView.findViewById(R.id.tv_order);
                holder.tvPoint = convertView.findViewById(R.id.tv_survey_point);
                holder.tvDate = convertView.findViewById(R.id.tv_date);
                holder.tvCaptureNumber = convertView.findViewById(R.id.tv_capture_number);
                holder.tvSubmitDate = convertView.findViewById(R.id.tv_submite_date);
                holder.tvSubmit = convertView.findViewById(R.id.tv_submit);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Alternates white and light grey backgrounds on even and odd rows.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#f6f8fa"));
            }
            Table_MiceSurvey miceSurvey = mMicelist.get(position);
            // Shows a 1-based row number, not a stored record number.
            holder.tvOrder.setText(position + 1 + "");
            // The point id travels to MyTask through the tag; the task shows it as the row's point
            // text.
            holder.tvPoint.setTag(miceSurvey.getPointid());
            holder.tvDate.setText(TimeUtil.getFormattedDate(miceSurvey.getBegindate()) + getString(R.string.to) + TimeUtil.getFormattedDate(miceSurvey.getEnddate()));
            holder.tvCaptureNumber.setText(miceSurvey.getCapturecount() + "");
            if (miceSurvey.getAdddate() != null) {
                holder.tvSubmitDate.setText(TimeUtil.getFormattedDate(miceSurvey.getAdddate()));
            } else {
                holder.tvSubmitDate.setText("");
            }
            // The record is tagged on the button both to pass it to MyTask and so the task can
            // tell later whether this view was rebound to another row.
            holder.tvSubmit.setTag(miceSurvey);
            holder.tvSubmit.setOnClickListener(null);

            // A new task runs on each bind, so the button's label and listener are set only when
            // the task finishes; until then the view keeps what its last binding gave it.
            MyTask myTask = new MyTask(holder.tvPoint, holder.tvSubmit);
            myTask.execute();

            return convertView;
        }

        /**
         * Runs the photo and mouse-entry queries that decide a row's button on a background
         * thread, then sets the button on the UI thread.
         */
        class MyTask extends AsyncTask<Void, Void, Void> {
            TextView tvPoint, tvSubmit;
            boolean isNotComplete;
            boolean hasUnuploadedPhoto;
            Table_MiceSurvey miceSurvey;
            String pointId, pointName;


            /**
             * Runs on the UI thread when the row is bound and captures the record and point id
             * from the tags at that moment.
             */
            public MyTask(TextView tvPoint, TextView tvSubmit) {
                this.tvPoint = tvPoint;
                pointId = (String) tvPoint.getTag();
                tvPoint.setText(pointId);
                this.tvSubmit = tvSubmit;
                miceSurvey = (Table_MiceSurvey) tvSubmit.getTag();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // For a submitted record, any photo in state "0" whose file exists is enough to
                // offer upload.
                if ("1".equals(miceSurvey.getState())) {
                    List<Table_photo> photos = DaoUtil.getPhotos(miceSurvey.getTableid(), getPhotoDao());
                    if (photos != null) {
                        for (Table_photo photo : photos) {
                            if ("0".equals(photo.getState()) && new File(photo.getName()).exists()) {
                                hasUnuploadedPhoto = true;
                                break;
                            }
                        }
                    }
                } else if ("0".equals(miceSurvey.getState())) {
                    // An unsubmitted record is incomplete when its mouse entries differ from its
                    // capture count, and a null list counts as 0. Example: capture count 3 with 2
                    // entries means edit instead of submit.
                    int size = 0;
                    List<Table_MiceInfo> miceInforByTableId = DaoUtil.getMiceInforByTableId(getMiceInfoDao(), miceSurvey.getTableid());
                    size = miceInforByTableId == null ? 0 : miceInforByTableId.size();
                    if (size != miceSurvey.getCapturecount()) {
                        isNotComplete = true;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // the view may have been recycled for another row meanwhile
                if (!miceSurvey.equals(tvSubmit.getTag())) {
                    return;
                }
                // Delete mode overrides every other button state, including for submitted records.
                if (isDelete) {
                    tvSubmit.setText(R.string.btn_delete);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDelHintDialog(miceSurvey);
                        }
                    });
                    return;
                }

                // Records whose state is neither "1" nor "0" get no new label or listener from
                // this task.
                if ("1".equals(miceSurvey.getState())) {
                    if (hasUnuploadedPhoto) {
                        tvSubmit.setText(getString(R.string.btn_upload_photo));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (baseCheck()) {
                                    // hasPhoto true sends this row straight to photo upload after
                                    // the login check, without submitting again.
                                    checkLogin(miceSurvey, true);
                                }
                            }
                        });
                    } else {
                        tvSubmit.setText(R.string.btn_view);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gotoEditMiceSurvey(miceSurvey.getTableid());
                            }
                        });
                    }
                } else if ("0".equals(miceSurvey.getState())) {
                    if (isNotComplete) {
                        tvSubmit.setText(R.string.btn_edit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gotoEditMiceSurvey(miceSurvey.getTableid());
                            }
                        });
                    } else {
                        tvSubmit.setText(R.string.btn_submit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (baseCheck()) {
                                    // hasPhoto false submits the record after login; submit itself
                                    // then uploads any pending photos.
                                    checkLogin(miceSurvey, false);
                                }
                            }
                        });
                    }
                }
            }
        }


        class Holder {
            TextView tvOrder;
            TextView tvPoint;
            TextView tvDate;
            TextView tvCaptureNumber;
            TextView tvSubmitDate;
            TextView tvSubmit;
        }
    }


    /**
     * Leaves delete mode if the menu was left showing Done, and reloads the list so edits and
     * additions made elsewhere appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mEditMenu) {
            if (mEditMenu.getTitle().equals(getString(R.string.option_done))) {
                mEditMenu.setTitle(R.string.option_delete);
                adapter.isDelete = false;
                adapter.notifyDataSetChanged();
            }
        }
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.option_add);
        // The delete item is kept so that onResume can read and reset its title.
        mEditMenu = menu.add(R.string.option_delete);
        menu.add(R.string.option_submit_all);
        return super.onCreateOptionsMenu(menu);
    }

    MenuItem mEditMenu;

    /**
     * Menu items are added without ids, so they are matched by title; the delete item's title
     * switches between delete and done to record the mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getTitle().equals(getString(R.string.option_add))) {
            gotoAddMiceSurvey();
        } else if (item.getTitle().equals(getString(R.string.option_delete))) {
            adapter.isDelete = true;
            adapter.notifyDataSetChanged();
            item.setTitle(R.string.option_done);
        } else if (item.getTitle().equals(getString(R.string.option_done))) {
            adapter.isDelete = false;
            adapter.notifyDataSetChanged();
            item.setTitle(R.string.option_delete);
        } else if (item.getTitle().equals(getString(R.string.option_submit_all))) {
            if (baseCheck()) {
                checkLogin();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the tapped record in edit mode, whatever its state or the delete mode.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d(getClass().getSimpleName(), "Item click");
        Table_MiceSurvey miceSurvey = mMicelist.get(i);
        gotoEditMiceSurvey(miceSurvey.getTableid());
    }
}
