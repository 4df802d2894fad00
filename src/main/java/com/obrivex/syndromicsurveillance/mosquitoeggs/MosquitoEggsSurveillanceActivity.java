/*
 * Lists the mosquito-egg survey records stored on the device and sends them to the server. Every
 * resume reloads all records from the survey DAO into mList. The adapter binds each row, and a
 * background task per row decides whether its button deletes, submits, uploads photos or only
 * views the record. A single submit or photo upload first re-checks the login, then calls submit
 * or uploadPhoto with uploadAll false. Submit-all runs baseCheck, checkLogin and submitAll, then
 * walks mList one record at a time from inside server callbacks. It keeps its place in tableIndex,
 * picIndex and allPhotos, so only one request is in flight at a time.
 */
package com.obrivex.syndromicsurveillance.mosquitoeggs;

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
import com.obrivex.dao.Table_MosquitoEggsSurvey;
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
 * The activity is also the list's item click listener, so tapping a row anywhere outside its
 * buttons opens that record for editing.
 */
public class MosquitoEggsSurveillanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private CommonTitle commonTitle;
    private ListView listView;
    private MyListAdapter adapter;
    private RelativeLayout emptyLayout;
    private Button btnAdd;
    /**
     * Snapshot of every survey record, replaced on each refresh(). The adapter, onItemClick,
     * findNext and submitAll all index into it by position.
     */
    private List<Table_MosquitoEggsSurvey> mList;
    HttpUtil httpUtil = new HttpUtil(this);
    private TextView tvAdd, tvDelete, tvSubmitAll;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mosquito_eggs_list_activity);
        listView = (ListView) findViewById(R.id.lv_reports_adult_m);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout_adult_m);
        btnAdd = (Button) findViewById(R.id.btn_add_adult_mosquito_form);
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_mosquito_eggs_surveillance_list));
        // The empty layout, which has its own add button, is shown in place of the list whenever
        // the adapter reports zero rows. That includes the time before the first refresh, while
        // mList is still null.
        listView.setEmptyView(emptyLayout);
        tvAdd = (TextView) findViewById(R.id.tv_add1);
        tvDelete = (TextView) findViewById(R.id.tv_delete1);
        tvSubmitAll = (TextView) findViewById(R.id.tv_submit_all1);
        handler = new Handler();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddSurvey();
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddSurvey();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches delete mode on or off. Notifying the adapter rebinds every visible row,
                // so each row's task relabels its button as delete or back to its normal action.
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
            public void onClick(View view) {
                // Submit-all needs a network connection and a logged-in user. Only then is the
                // saved login checked against the server before any record is sent.
                if (baseCheck()) {
                    checkLogin();
                }
            }
        });

        // The adapter is attached before onResume runs, so the first refresh() has an adapter to
        // notify.
        adapter = new MyListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up records that were added or changed in
        // MosquitoEggsBaseInfoActivity when the user comes back to this screen.
        refresh();
    }

    private void refresh() {
        mList = getMosquitoEggsSurveyDao().loadAll();
        adapter.notifyDataSetChanged();
    }

    private void gotoAddSurvey() {
        Intent intent = new Intent(this, MosquitoEggsBaseInfoActivity.class);
        // The ADD action tells the form screen to start a new record. gotoEditSurvey sends EDIT
        // together with the record's tableid under TABLEID.
        intent.setAction("ADD");
        startActivity(intent);
    }

    private void gotoEditSurvey(String tableId) {
        Intent intent = new Intent(this, MosquitoEggsBaseInfoActivity.class);
        intent.setAction("EDIT");
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);
    }

    /**
     * The record is deleted only after the user confirms. Choosing no just closes the dialog.
     */
    private void showDelHintDialog(final Table_MosquitoEggsSurvey eggsSurvey) {
        new AlertDialog.Builder(MosquitoEggsSurveillanceActivity.this)
                .setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        delete(eggsSurvey);
                    }
                }).setNegativeButton(R.string.no, null).create().show();
    }


    /**
     * Removes the survey row first, then its photo files on disk and their photo rows, then the
     * info rows stored under the same tableid. Finally it reloads the list so the row disappears.
     */
    private void delete(Table_MosquitoEggsSurvey eggsSurvey) {
        getMosquitoEggsSurveyDao().delete(eggsSurvey);
        //删除图片
        List<Table_photo> photos = DaoUtil.getPhotos(eggsSurvey.getTableid(), getPhotoDao());
        for (Table_photo photo : photos
                ) {
            File file = new File(photo.getName());
            // A file that is already missing is skipped. Its photo row is still removed by
            // deletePhotoByMainId below.
            if (file.exists()) {
                file.delete();
            }
        }
        //删除照片数据库记录
        DaoUtil.deletePhotoByMainId(eggsSurvey.getTableid(), getPhotoDao());
        DaoUtil.deleteAdultMInfoByTableId(getAdultmInfoDao(), eggsSurvey.getTableid());
        refresh();
    }

    /**
     * @return 基本条件检测
     */
    private boolean baseCheck() {
        // Checks network first. With no connection the user only gets a toast, even if nobody is
        // logged in.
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
     * A photo counts as pending here only if its state is "0" and its file still exists on disk. A
     * pending row whose file is gone does not count.
     */
    private boolean hasUnuploadPics(Table_MosquitoEggsSurvey eggsSurvey) {
        List<Table_photo> photos1 = DaoUtil.getPhotos(eggsSurvey.getTableid(), getPhotoDao());
        for (Table_photo photo : photos1
                ) {
            if ("0".equals(photo.getState())
                    && new File(photo.getName()).exists()) {
                return true;
            }
        }
        return false;
    }

    class MyListAdapter extends BaseAdapter {

        /**
         * Delete mode, shared by all rows. MyTask reads it when it finishes, so it takes
         * precedence over the submit, upload and view labels.
         */
        boolean isDelete;

        /**
         * Works out one row's button off the main thread. Finding pending photos needs a photo
         * query, so the task does that in the background and then sets the label and click action.
         */
        class MyTask extends AsyncTask<Void, Void, Void> {
            TextView tvPoint;
            TextView tvSubmit, tvEdit;
            Table_MosquitoEggsSurvey eggsSurvey;
            boolean hasUnuploadedPhoto;
            String pointId, pointName;

            public MyTask(TextView textView, TextView tvSubmit, TextView tvEdit) {
                this.tvPoint = textView;
                // The point id comes from the view's tag, which getView sets just before it builds
                // the task.
                pointId = (String) textView.getTag();
                tvPoint.setText(pointId);
                this.tvSubmit = tvSubmit;
                this.tvEdit = tvEdit;
                // The record bound to this row is read from tvSubmit's tag. onPostExecute later
                // compares against that tag to detect a recycled view.
                eggsSurvey = (Table_MosquitoEggsSurvey) tvSubmit.getTag();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Photos are queried only for submitted records. Unsubmitted records show submit
                // whatever their photos are.
                if ("1".equals(eggsSurvey.getState())) {
                    List<Table_photo> photos = DaoUtil.getPhotos(eggsSurvey.getTableid(), getPhotoDao());
                    if (photos != null) {
                        for (Table_photo photo : photos
                                ) {
                            if ("0".equals(photo.getState())
                                    && new File(photo.getName()).exists()) {
                                hasUnuploadedPhoto = true;
                                break;
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // List views are recycled, so by now this view may show another record. If the tag
                // no longer matches, the stale result is dropped and does not overwrite the newer
                // row's button.
                if (eggsSurvey.equals(tvSubmit.getTag())) {
                    if (isDelete) {
                        tvSubmit.setText(R.string.btn_delete);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDelHintDialog(eggsSurvey);
                            }
                        });
                    } else if ("1".equals(eggsSurvey.getState())) {
                        if (hasUnuploadedPhoto) {
                            tvSubmit.setText(R.string.btn_upload_photo);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (baseCheck()) {
                                        // Passes true so the login callback uploads photos instead
                                        // of resubmitting the record.
                                        checkLogin(eggsSurvey, true);
                                    }
                                }
                            });
                        } else {
                            tvSubmit.setText(R.string.btn_view);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gotoEditSurvey(eggsSurvey.getTableid());
                                }
                            });
                        }
                    } else if ("0".equals(eggsSurvey.getState())) {
                        tvSubmit.setText(R.string.btn_submit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (baseCheck()) {
                                    checkLogin(eggsSurvey, false);
                                }
                            }
                        });

                        // getView hides the edit button on every bind, so only rows in state "0"
                        // show it, and a recycled row never keeps it by mistake.
                        tvEdit.setVisibility(View.VISIBLE);
                        tvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gotoEditSurvey(eggsSurvey.getTableid());
                            }
                        });
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // Returns 0 until the first refresh has loaded mList.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position. onItemClick reads the record from mList by position,
            // not by id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflates and caches the row's views once. Recycled rows reuse the Holder kept in the
            // view's tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(MosquitoEggsSurveillanceActivity.this).inflate(R.layout.report_adult_list_item, parent, false);
                holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                holder.tvPoint = (TextView) convertView.findViewById(R.id.tv_survey_point);
                holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_capture_date);
                holder.tvPositiveNumber = (TextView) convertView.findViewById(R.id.tv_capture_number1);
                holder.tvSubmitDate = (TextView) convertView.findViewById(R.id.tv_submite_date);
                holder.tvSubmit = (TextView) convertView.findViewById(R.id.tv_submit);
                holder.tvEdit = (TextView) convertView.findViewById(R.id.tv_edit);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Rows alternate background colors: even positions (0, 2, ...) are white and odd
            // positions use the other color.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#f6f8fa"));
            }

            Table_MosquitoEggsSurvey eggsSurvey = mList.get(position);
            // Row numbers start at 1: position 0 shows "1".
            holder.tvOrder.setText(String.valueOf(position + 1));
            holder.tvPoint.setTag(eggsSurvey.getPointid());
            holder.tvNumber.setText(String.valueOf(eggsSurvey.getEggnumber()));
            holder.tvPositiveNumber.setText(String.valueOf(eggsSurvey.getPositiveeggnumber()));

            // The date text is always set, even to blank, so a recycled row never shows another
            // record's date.
            if (eggsSurvey.getAdddate() != null) {
                holder.tvSubmitDate.setText(TimeUtil.getFormattedDate(eggsSurvey.getAdddate()));
            } else {
                holder.tvSubmitDate.setText("");
            }
            holder.tvSubmit.setTag(eggsSurvey);
            holder.tvSubmit.setOnClickListener(null);
            holder.tvEdit.setVisibility(View.GONE);
            // A new task starts on every bind. Older tasks for the same view still finish, but the
            // tag check makes them do nothing.
            MyTask task = new MyTask(holder.tvPoint, holder.tvSubmit, holder.tvEdit);
            task.execute();
            return convertView;
        }

        class Holder {
            TextView tvOrder;
            TextView tvPoint;
            TextView tvNumber;
            TextView tvPositiveNumber;
            TextView tvSubmitDate;
            TextView tvSubmit;
            TextView tvEdit;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row opens the edit screen, whatever its state.
        Table_MosquitoEggsSurvey eggsSurvey = mList.get(position);
        gotoEditSurvey(eggsSurvey.getTableid());
    }

    /**
     * Returns the record after tableIndex, or null when tableIndex is the last position. Example:
     * with three records and tableIndex 2, it returns null and the batch ends. It does not move
     * tableIndex; callers increment it themselves.
     */
    private Table_MosquitoEggsSurvey findNext() {
        if (tableIndex == mList.size() - 1) {
            return null;
        } else {
            return mList.get(tableIndex + 1);
        }
    }

    /**
     * Position in mList of the record the submit-all batch is working on. submitAll resets it to
     * 0, and the callbacks advance it one step per record they look at.
     */
    int tableIndex;

    private void resetTableIndex() {
        tableIndex = 0;
    }

    /**
     * Index in allPhotos of the photo whose upload response is expected next. It is reset for each
     * record.
     */
    int picIndex = 0;
    /**
     * Photos of the record currently being uploaded, reloaded by uploadPhoto(record, ...). The
     * response listener reads it to mark photos and find the next one.
     */
    private List<Table_photo> allPhotos;

    private void resetPicIndex() {
        picIndex = 0;
    }

    /**
     * Starts uploading a record's photos at the first one in state "0". Callers only get here
     * after finding such a photo: from the row button, from judgePhoto or from hasUnuploadPics.
     */
    private void uploadPhoto(final Table_MosquitoEggsSurvey eggsSurvey, final boolean uploadAll) {
        allPhotos = DaoUtil.getPhotos(eggsSurvey.getTableid(), getPhotoDao());
        resetPicIndex();
        Table_photo photo = allPhotos.get(picIndex);
        // Skips photos that are already uploaded or whose file is gone. Example: states "1", "1",
        // "0" leave picIndex at 2, and that third photo is sent.
        while (!"0".equals(photo.getState()) || !new File(photo.getName()).exists()) {
            picIndex++;
            if (picIndex == allPhotos.size()) {
                // If no photo is pending, it returns without showing progress or sending anything.
                return;
            }
            photo = allPhotos.get(picIndex);
        }
        // The progress message ends with the record's id so the user can see which record is
        // uploading.
        showProgress(getString(R.string.msg_uploading_pictures) + eggsSurvey.getId());
        uploadPhoto(photo, uploadAll);
    }

    /**
     * Sends one photo file for the record named by the photo's mainId. The listener then marks the
     * photo, sends the next pending one, or finishes the record and moves the batch on. The
     * request is asynchronous, so this method returns before any callback runs.
     */
    private void uploadPhoto(final Table_photo photo, final boolean uploadAll) {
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
                        // picIndex points at the photo this response is for, so that photo is
                        // marked uploaded and saved before the cursor moves.
                        Table_photo photo1 = allPhotos.get(picIndex);
                        photo1.setState("1");
                        getPhotoDao().update(photo1);
                        // After the last photo the record is done. The screen refreshes, and in a
                        // batch the search moves on to the next record that needs work.
                        if (picIndex == allPhotos.size() - 1) {
                            toast(getString(R.string.toast_upload_success));
                            refresh();//刷新界面
                            dismissProgress();
                            if (uploadAll) {
                                Table_MosquitoEggsSurvey next;
                                // Walks forward through mList, advancing tableIndex past records
                                // that need neither a submit nor a photo upload. It stops at the
                                // first one that needs work, which continues through its own
                                // callbacks, or at the end of the list.
                                do {
                                    next = findNext();
                                    if (next == null) {
                                        break;
                                    }
                                    tableIndex++;
                                    if (judgeSubmit(next)) {
                                        submit(next, uploadAll);
                                        break;
                                    } else if (judgePhoto(next)) {
                                        uploadPhoto(next, uploadAll);
                                        return;
                                    }
                                } while (true);
                            }
                        } else {
                            // Looks for the next pending photo. If the scan runs off the end, the
                            // record counts as finished, and the same forward walk to the next
                            // record runs.
                            Table_photo photo2 = allPhotos.get(picIndex + 1);
                            while (!"0".equals(photo2.getState()) || !new File(photo2.getName()).exists()) {
                                picIndex++;
                                if (picIndex + 1 == allPhotos.size()) {
                                    toast(getString(R.string.toast_upload_success));
                                    dismissProgress();
                                    refresh();//刷新界面
                                    if (uploadAll) {
                                        Table_MosquitoEggsSurvey next;
                                        do {
                                            next = findNext();
                                            if (next == null) {
                                                return;
                                            }
                                            tableIndex++;
                                            if (judgeSubmit(next)) {
                                                submit(next, uploadAll);
                                                break;
                                            } else if (judgePhoto(next)) {
                                                uploadPhoto(next, uploadAll);
                                                break;
                                            }
                                        } while (true);
                                    }
                                    return;
                                }
                                photo2 = allPhotos.get(picIndex + 1);
                            }
                            // Sends the next pending photo. This listener is created again for
                            // that request, which keeps the chain going one photo at a time.
                            uploadPhoto(photo2, uploadAll);
                        }
                    } else {
                        // A response with any other code stops the whole chain. The server's msg
                        // is shown when present, otherwise a generic error.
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
                // Runs after every response that reaches this listener. Because the next upload
                // has already been queued by then, in the normal case this moves picIndex onto the
                // photo just requested, so its response marks the right entry.
                picIndex++;
            }
        };
        int type;
        // Maps the photo's type label to the server's numeric type. Example: a photo whose type
        // equals photo_type_medical_media is sent as 2. Any unknown label falls back to 1.
        if (getString(R.string.photo_type_field_monitoring).equals(photo.getType())) {
            type = 1;
        } else if (getString(R.string.photo_type_medical_media).equals(photo.getType())) {
            type = 2;
        } else if (getString(R.string.photo_type_media_specimen).equals(photo.getType())) {
            type = 3;
        } else {
            type = 1;
        }
        // The uploader's account comes from the logged-in user, which baseCheck required before
        // this chain began.
        httpUtil.uploadAdultMPhoto(listener, errorListener, file, photo.getMainId(), type, MyApplication.instance.getUser_2().getAccount());
    }

    /**
     * Sends one record with its related info and survey-point data. On success it marks the record
     * submitted and continues with its photos or, in a batch, with the next record.
     */
    private void submit(final Table_MosquitoEggsSurvey table, final boolean uploadAll) {
        showProgress(getString(R.string.msg_submitting_record) + table.getId());
        httpUtil.submitMosquitoEggs(getAdultmInfoDao(), getSurveyPointDao(), table, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if code or msg is missing. That ends in the catch, shows a
                    // generic error, and stops the chain.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        toast(getString(R.string.toast_submit_success));
                        // The record is marked submitted and stamped with the current time before
                        // it is saved locally. The list then shows view or upload photo for it.
                        table.setState("1");
                        table.setAdddate(new Date());
                        getMosquitoEggsSurveyDao().insertOrReplace(table);
                        refresh();
                        // Photos are sent only after the record itself is accepted. Once the last
                        // photo is done, the upload callbacks continue the batch from there.
                        boolean hasUnuploadedPics = hasUnuploadPics(table);
                        if (hasUnuploadedPics) {
                            uploadPhoto(table, uploadAll);
                        } else if (uploadAll) {
                            Table_MosquitoEggsSurvey next;
                            do {
                                next = findNext();
                                if (next == null) {
                                    return;
                                }
                                tableIndex++;
                                if (judgeSubmit(next)) {
                                    submit(next, uploadAll);
                                    break;
                                } else if (judgePhoto(next)) {
                                    uploadPhoto(next, uploadAll);
                                    break;
                                }
                            } while (true);
                        }
                    } else {
                        // A rejected submit leaves the record in its old state and stops the
                        // batch.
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
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        });
    }

    /**
     * Starts a batch at the first record in mList that needs either a submit or a photo upload.
     * Everything after that is driven by the callbacks of submit and uploadPhoto.
     */
    private void submitAll() {
        boolean hasUnsubmitData = false;
        for (final Table_MosquitoEggsSurvey eggsSurvey : mList) {
            if (judgeSubmit(eggsSurvey)) {
                hasUnsubmitData = true;
                // The index is reset to 0 even when the chosen record sits later in the list.
                // findNext always works from tableIndex.
                resetTableIndex();
                submit(eggsSurvey, true);
                break;
            } else if (judgePhoto(eggsSurvey)) {
                hasUnsubmitData = true;
                resetTableIndex();
                uploadPhoto(eggsSurvey, true);
                break;
            }
        }
        // If every record is submitted and has no pending photo files, the user is told there is
        // nothing to send.
        if (!hasUnsubmitData) {
            toast(getString(R.string.toast_dont_have_uncommited_form));
        }
    }

    /**
     * Any state other than "1", null included, counts as not yet submitted.
     */
    private boolean judgeSubmit(Table_MosquitoEggsSurvey eggsSurvey) {
        return !"1".equals(eggsSurvey.getState());
    }

    /**
     * A submitted record still needs work while it has a photo in state "0" whose file exists.
     */
    private boolean judgePhoto(Table_MosquitoEggsSurvey eggsSurvey) {
        return "1".equals(eggsSurvey.getState()) && hasUnuploadPics(eggsSurvey);

    }
    //一键提交检查登录状态

    private void checkLogin() {
        // Logs in again with the saved account and password before a batch starts. Only a code "1"
        // reply leads to submitAll.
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
                                submitAll();
                            } else {
                                toast(msg);
                                // A rejected login clears the saved credentials and the current
                                // user, then asks the user to log in again. baseCheck will block
                                // further submits until they do.
                                PreferenceUtil.putString("USER_ACCOUNT", null);
                                PreferenceUtil.putString("USER_PASS", null);
                                MyApplication.instance.setUser(null);
                                //提示重新登录
                                showLoginDialog();
                            }
                        } catch (JSONException e) {
                            // An unreadable reply clears the saved credentials but leaves the
                            // current user set and offers no login prompt.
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

    //单个提交检查登录状态
    private void checkLogin(final Table_MosquitoEggsSurvey eggsSurvey, final boolean hasPhoto1) {
        // Same login check for a single row. hasPhoto1 picks either a photo upload or a record
        // submit, and uploadAll is false, so nothing continues to other records.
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
                            jsonObject.optString("tablecode");
                            if ("1".equals(code)) {
                                if (hasPhoto1) {
                                    uploadPhoto(eggsSurvey, false);
                                } else {
                                    submit(eggsSurvey, false);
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
}
