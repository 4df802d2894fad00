/*
 * Shows the locally stored tick survey records in a list, opens the base-info screen to add or
 * edit one, and sends records and their photos to the server. The submit-all button runs
 * baseCheck, then checkLogin logs in again, then submitAll starts a chain of callbacks. Each
 * submit or photo-upload response starts the next step and walks forward through mList using the
 * shared tableIndex. Photos for one record go one at a time through the shared allPhotos and
 * picIndex. Each list row runs a background MyTask that decides whether its button reads Delete,
 * Upload photo, View or Submit.
 */
package com.obrivex.syndromicsurveillance.freetick;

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
import com.obrivex.dao.Table_TickSurvey;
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
 * Also handles row taps through onItemClick, so tapping a row opens that record for editing
 * whatever its state.
 */
public class FreeTickSurveillanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private CommonTitle commonTitle;
    private ListView listView;
    private RelativeLayout emptyLayout;
    private Button btnAdd;

    /**
     * Stays null until the first onResume; the adapter's getCount returns 0 for null, so the empty
     * view shows until the list is loaded.
     */
    private List<Table_TickSurvey> mList;
    private MyListAdapter adapter;

    private Handler handler;
    private TextView tvAdd;
    private TextView tvDelete;
    private TextView tvSubmitAll;
    /**
     * Built with this activity when the field is initialized, before onCreate runs; every login,
     * submit and upload request goes through it.
     */
    HttpUtil httpUtil = new HttpUtil(this);
    /**
     * Creates the adapter last, after all click listeners. The listeners only touch the adapter
     * when clicked, and by then it exists.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tick_list_activity);
        listView = (ListView) findViewById(R.id.lv_reports_adult_m);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout_adult_m);
        btnAdd = (Button) findViewById(R.id.btn_add_adult_mosquito_form);
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_free_tick_surveillance_list));
        // The list swaps in emptyLayout whenever the adapter count is zero, including before mList
        // is loaded.
        listView.setEmptyView(emptyLayout);
        tvAdd = (TextView) findViewById(R.id.tv_add1);
        tvDelete = (TextView) findViewById(R.id.tv_delete1);
        tvSubmitAll = (TextView) findViewById(R.id.tv_submit_all1);
        handler = new Handler();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Toggles delete mode. notifyDataSetChanged re-runs getView, so each row's MyTask
                // relabels its button. The toolbar item switches between a done label with a tick
                // icon and a delete label with a delete icon.
                if(!adapter.isDelete){
                    adapter.isDelete = true;
                    adapter.notifyDataSetChanged();
                    tvDelete.setText(R.string.done);
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick,0,0,0);
                }else{
                    adapter.isDelete = false;
                    adapter.notifyDataSetChanged();
                    tvDelete.setText(R.string.delete);
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_delete,0,0,0);
                }
            }
        });

        tvSubmitAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // baseCheck must pass first, because checkLogin reads the account and password
                // from getUser_2() without a null check.
                if(baseCheck()){
                    checkLogin();
                }
            }
        });
        adapter = new MyListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Reloads on every resume so records added, edited or deleted on the base-info screen appear
     * when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Replaces mList with a freshly loaded list. tableIndex and every row position index into
     * whatever list is current.
     */
    private void refresh(){
        mList = getTickSurveyDao().loadAll();
        adapter.notifyDataSetChanged();
    }

    /**
     * Add and edit open the same screen. Only the intent action, plus the TABLEID extra for edit,
     * tells them apart.
     */
    private void gotoAddSurvey(){
        Intent intent = new Intent(this, FreeTickBaseInfoActivity.class);
        intent.setAction("ADD");
        startActivity(intent);
    }

    private void gotoEditSurvey(String tableId){
        Intent intent = new Intent(this, FreeTickBaseInfoActivity.class);
        intent.setAction("EDIT");
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);
    }

    /**
     * Deletes only when the user answers yes; the no button has no listener, so the dialog just
     * closes.
     */
    private void showDelHintDialog(final Table_TickSurvey tickSurvey){
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(tickSurvey);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    /**
     * The photo rows are read before deletePhotoByMainId, because the file paths come from those
     * rows. Files already missing on disk are skipped. The survey row, photo rows and info rows
     * are all removed by table id, then the list reloads.
     */
    private void delete(Table_TickSurvey tableTickSurvey){
        getTickSurveyDao().delete(tableTickSurvey);
        List<Table_photo> photos = DaoUtil.getPhotos(tableTickSurvey.getTableid(), getPhotoDao());
        for(Table_photo photo : photos){
            File file = new File(photo.getName());
            if(file.exists()){
                file.delete();
            }
        }
        DaoUtil.deletePhotoByMainId(tableTickSurvey.getTableid(), getPhotoDao());
        getTickInfoDao().deleteInTx(DaoUtil.getTickInforByTableId(getTickInfoDao(), tableTickSurvey.getTableid()));
        refresh();
    }

    /**
     * Returns false with a toast when there is no network. Returns false and shows the login
     * dialog when no user is logged in. Only then true.
     */
    private boolean baseCheck(){
        if(!NetUtil.isNetworkConnected(this)){
            toast(getString(R.string.toast_network_error));
            return false;
        }

        if(MyApplication.instance.getUser_2() == null){
            showLoginDialog();
            return false;
        }
        return true;
    }

    /**
     * A photo counts as pending only if its state is "0" and its file still exists, so pending
     * photos whose files were removed don't block anything.
     */
    private boolean hasUnuploadPics(Table_TickSurvey tickSurvey){
        List<Table_photo> photos = DaoUtil.getPhotos(tickSurvey.getTableid(), getPhotoDao());

        for(Table_photo photo : photos){
            if("0".equals(photo.getState()) && new File(photo.getName()).exists()){
                return true;
            }
        }
        return false;
    }

    /**
     * Position in mList of the record last handled by the upload-all chain. findNext reads the
     * slot after it, and callers add one after each record they fetch.
     */
    int tableIndex;
    private void resetTableIndex() {
        tableIndex = 0;
    }

    /**
     * Returns the record after tableIndex, or null when tableIndex is the last position. For
     * example, with three records, tableIndex 0 gives mList.get(1) and tableIndex 2 gives null.
     */
    private Table_TickSurvey findNext() {
        if(tableIndex == (mList.size() - 1)){
            return null;
        }
        return mList.get(tableIndex + 1);
    }

    /**
     * Index in allPhotos of the photo whose upload response is awaited. The response listener
     * reads it to find which row to mark as uploaded.
     */
    int picIndex = 0;
    private void resetPicIndex(){
        picIndex = 0;
    }

    /**
     * Photo rows of the record being uploaded. Reloaded each time a record's upload starts, and
     * read by every response listener of that record.
     */
    private List<Table_photo> allPhotos;

    /**
     * Skips photos whose state is not "0" or whose file is gone, and starts with the first one
     * left. For states [1, 1,
     * 0], picIndex ends at 2. If no photo has state "0", it returns before any progress dialog or
     * request, so the chain stops there.
     */
    private void uploadPhoto(final Table_TickSurvey table, final boolean isUploadAll){
        allPhotos = DaoUtil.getPhotos(table.getTableid(), getPhotoDao());
        resetPicIndex();
        Table_photo photo = allPhotos.get(picIndex);
        while(!"0".equals(photo.getState()) || !new File(photo.getName()).exists()){
            picIndex++;
            if(picIndex == allPhotos.size()){
                return;
            }
            photo = allPhotos.get(picIndex);
        }
        // The progress text ends with the record's id, so the user can see which record is
        // uploading.
        showProgress(getString(R.string.msg_uploading_pictures) + table.getId());
        uploadPhoto(photo, isUploadAll);
    }

    /**
     * Sends one photo. The next photo is sent only from inside the success response, so uploads
     * for a record never overlap.
     */
    private void uploadPhoto(final Table_photo photo, final boolean isUploadAll){
        File file = new File(photo.getName());

        // On a network error the chain stops: no later photo or record is attempted.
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
                    JSONObject object = new JSONObject(response);
                    String code = object.optString("code");
                    String msg = object.optString("msg");

                    // Code "1" means this photo was accepted. The photo at picIndex is marked "1"
                    // and saved so it is not sent again.
                    if ("1".equals(code)) {
                        Table_photo photo1 = allPhotos.get(picIndex);
                        photo1.setState("1");
                        getPhotoDao().update(photo1);

                        // That was the last photo of this record. If this is an upload-all run,
                        // the chain moves on to the next record that needs work.
                        if(picIndex == (allPhotos.size() - 1)){
                            toast(getString(R.string.toast_upload_success));
                            refresh();
                            dismissProgress();
                            if(isUploadAll){
                                Table_TickSurvey next;
                                // Each step advances tableIndex. An unsubmitted record is
                                // submitted, or a submitted one with pending photos gets its
                                // photos uploaded. Records needing neither are skipped, and the
                                // loop ends at the end of mList.
                                while((next = findNext()) != null){
                                    tableIndex ++;
                                    if(judgeSubmit(next)){
                                        submit(next, isUploadAll);
                                        break;
                                    }else if(judgePhoto(next)){
                                        uploadPhoto(next, isUploadAll);
                                        return;
                                    }
                                }
                            }
                        }else {
                            // Otherwise looks for the next photo still in state "0", starting at
                            // picIndex + 1. If it runs past the end, the record is finished and
                            // the same next-record walk runs.
                            picIndex++;
                            Table_photo next = allPhotos.get(picIndex);
                            while(!"0".equals(next.getState()) || !new File(next.getName()).exists()){
                                picIndex++;
                                if(picIndex == allPhotos.size()){
                                    toast(getString(R.string.toast_upload_success));
                                    dismissProgress();
                                    refresh();
                                    if(isUploadAll){
                                        Table_TickSurvey next2;
                                        while((next2 = findNext()) != null){
                                            tableIndex ++;
                                            if(judgeSubmit(next2)){
                                                submit(next2, isUploadAll);
                                                break;
                                            }else if(judgePhoto(next2)){
                                                uploadPhoto(next2, isUploadAll);
                                                break;
                                            }
                                        }
                                    }
                                    return;
                                }

                                next = allPhotos.get(picIndex);
                            }
                            // This queues the next upload. picIndex already points at it, so the
                            // increment at the end of this listener is skipped.
                            uploadPhoto(next, isUploadAll);
                            return;
                        }
                    } else {
                        // When the server rejects the photo it shows the server's msg, or a
                        // generic error if msg is empty. The chain stops.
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
                // Runs only where no branch above returned: after a failure, or after the last
                // photo when the walk submitted a record or found none.
                picIndex++;
            }
        };

        // Maps the photo's type label, compared against string resources, to a numeric type: field
        // monitoring 1, medical media 2, media specimen 3, and any other value 1.
        int type = 1;
        if(getString(R.string.photo_type_field_monitoring).equals(photo.getType())){
            type = 1;
        }else if(getString(R.string.photo_type_medical_media).equals(photo.getType())){
            type = 2;
        }else if(getString(R.string.photo_type_media_specimen).equals(photo.getType())){
            type = 3;
        }else{
            type = 1;
        }

        // Sends the file with the owning record's id (getMainId) and the logged-in account.
        // getUser_2() was checked by baseCheck before the chain started.
        httpUtil.uploadAdultMPhoto(listener, errorListener, file, photo.getMainId(), type, MyApplication.instance.getUser_2().getAccount());

    }

    /**
     * Submits one record. On success it marks the record as submitted and then either uploads its
     * pending photos or continues the upload-all walk.
     */
    private void submit(final Table_TickSurvey tickSurvey, final boolean isUploadAll) {
        showProgress(getString(R.string.msg_submitting_record) + tickSurvey.getId());

        httpUtil.submitFreeTick(getTickInfoDao(), getSurveyPointDao(), tickSurvey, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissProgress();
                try {
                    JSONObject object = new JSONObject(s);
                    // getString throws JSONException when a key is missing, unlike optString
                    // elsewhere. A reply without "msg" therefore lands in the generic error toast
                    // even when the code is "1".
                    String code = object.getString("code");
                    String msg = object.getString("msg");

                    if("1".equals(code)){
                        toast(getString(R.string.toast_submit_success));
                        // State "1" marks the record as submitted for judgeSubmit, judgePhoto and
                        // MyTask. adddate, set to now, appears as the submit date in the list.
                        tickSurvey.setState("1");
                        tickSurvey.setAdddate(new Date());
                        getTickSurveyDao().insertOrReplace(tickSurvey);
                        refresh();
                        // Photos are sent only after the record itself is accepted. A
                        // single-record submit (isUploadAll false) also uploads its photos but
                        // goes no further.
                        if(hasUnuploadPics(tickSurvey)){
                            uploadPhoto(tickSurvey, isUploadAll);
                        }else{
                            Table_TickSurvey next;
                            if(isUploadAll){
                                while((next = findNext()) != null){
                                    tableIndex++;
                                    if(judgeSubmit(next)){
                                        submit(next, isUploadAll);
                                        break;
                                    }else if(judgePhoto(next)){
                                        uploadPhoto(next, isUploadAll);
                                        break;
                                    }
                                }
                            }
                        }

                    }else{
                        // On a rejected submit only the message is shown. The record keeps its
                        // state and the chain stops.
                        if(!TextUtils.isEmpty(msg)){
                            toast(msg);
                        }else{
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
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        });
    }

    /**
     * Finds the first record in list order that needs work and starts the chain with it. Later
     * records are reached through findNext from the callbacks.
     */
    private void submitAll(){
        boolean hasUncommited = false;
        for(Table_TickSurvey tickSurvey : mList){
            if(judgeSubmit(tickSurvey)){
                hasUncommited = true;
                // After this reset the walk through findNext starts at index 1. Records already
                // handled fail both judgeSubmit and judgePhoto once their state and photos are
                // updated, so they are skipped.
                resetTableIndex();
                submit(tickSurvey, true);
                break;
            }else if(judgePhoto(tickSurvey)){
                hasUncommited = true;
                resetTableIndex();
                uploadPhoto(tickSurvey, true);
                break;
            }
        }
        // Shown only when no record needs submitting and no submitted record has pending photo
        // files.
        if(!hasUncommited){
            toast(getString(R.string.toast_dont_have_uncommited_form));
        }
    }

    /**
     * Any state other than "1", including null, counts as still needing submission.
     */
    private boolean judgeSubmit(Table_TickSurvey tickSurvey){
        return !"1".equals(tickSurvey.getState());
    }

    /**
     * True only for submitted records that still have pending photo files on disk. Unsubmitted
     * records are covered by judgeSubmit instead.
     */
    private boolean judgePhoto(Table_TickSurvey tickSurvey){
        return "1".equals(tickSurvey.getState()) && hasUnuploadPics(tickSurvey);
    }

    /**
     * Logs in again with the stored credentials before the upload-all run. If the server rejects
     * them, it clears the saved account, password and in-memory user and asks the user to log in.
     * An unparsable reply clears only the saved preferences. A network error changes nothing.
     */
    private void checkLogin() {
        showProgress(getString(R.string.msg_check_login));
        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(), MyApplication.instance.getUser_2().getPassword(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissProgress();
                Log.d("LoginActivity", "login:" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String code = object.optString("code");
                    String msg = object.optString("msg");

                    if ("1".equals(code)) {
                        submitAll();
                    } else{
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
     * Single-record version, called from a row button. It passes isUploadAll false so the chain
     * ends with this record. hasPhoto picks photo upload for submitted records and record
     * submission for unsubmitted ones.
     */
    private void checkLogin(final Table_TickSurvey tickSurvey, final boolean hasPhoto) {
        showProgress(getString(R.string.msg_check_login));
        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(), MyApplication.instance.getUser_2().getPassword(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissProgress();
                Log.d("LoginActivity", "login:" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    object.optString("tablecode");

                    if ("1".equals(code)) {
                        if(hasPhoto){
                            uploadPhoto(tickSurvey, false);
                        }else{
                            submit(tickSurvey, false);
                        }
                    } else{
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
     * The position indexes mList directly; it matches the adapter's own getItem order.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        gotoEditSurvey(mList.get(position).getTableid());
    }

    /**
     * Reads the activity's mList directly, so callers must call notifyDataSetChanged after
     * replacing mList. isDelete is switched only by the delete toolbar item.
     */
    class MyListAdapter extends BaseAdapter {

        boolean isDelete;

        @Override
        public int getCount() {
            if(mList == null){
                return 0;
            }
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        /**
         * Uses the position as the id, so ids are not stable across reloads.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Caches a row's child views in the view's tag so recycled rows skip the findViewById
         * calls.
         */
        class Holder{
            TextView tvOrder;
            TextView tvPoint;
            TextView tvSurveyDate;
            TextView tvCaptureNumber;
            TextView tvSubmitDate;
            TextView tvSubmit;
            TextView tvEdit;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder;
            if(view == null){
                holder = new Holder();
                view = LayoutInflater.from(FreeTickSurveillanceActivity.this).inflate(R.layout.free_tick_list_item, viewGroup, false);
                holder.tvOrder = (TextView)view.findViewById(R.id.tv_order);
                holder.tvPoint = (TextView)view.findViewById(R.id.tv_survey_point);
                holder.tvSurveyDate = (TextView)view.findViewById(R.id.tv_survey_date);
                holder.tvCaptureNumber = (TextView)view.findViewById(R.id.tv_capture_number);
                holder.tvSubmitDate = (TextView)view.findViewById(R.id.tv_submite_date);
                holder.tvSubmit = (TextView)view.findViewById(R.id.tv_submit);
                holder.tvEdit = (TextView)view.findViewById(R.id.tv_edit);
                view.setTag(holder);
            }else {
                holder = (Holder) view.getTag();
            }

            // Even rows are white and odd rows light grey, so neighbouring rows are easy to tell
            // apart.
            if (position % 2 == 0) {
                view.setBackgroundColor(0xFFFFFFFF);
            } else {
                view.setBackgroundColor(Color.parseColor("#f6f8fa"));
            }

            final Table_TickSurvey tickSurvey = mList.get(position);

            holder.tvOrder.setText(String.valueOf(position + 1));
            // The point id and the survey are stored as tags. MyTask reads them back, and the
            // survey tag on tvSubmit also shows whether the row was rebound.
            holder.tvPoint.setTag(tickSurvey.getPointid());
            holder.tvSurveyDate.setText(TimeUtil.getFormattedDate(tickSurvey.getBegindate()));
            // Fills the capture-count format with the adult, youth and young counts, each turned
            // into a string.
            holder.tvCaptureNumber.setText(String.format(getText(R.string.tick_capture_count_format).toString(), String.valueOf(tickSurvey.getAdultnumber()),
                    String.valueOf(tickSurvey.getYouthnumber()), String.valueOf(tickSurvey.getYoungnumber())));

            if(tickSurvey.getAdddate() != null){
                holder.tvSubmitDate.setText(TimeUtil.getFormattedDate(tickSurvey.getAdddate()));
            }else{
                // Cleared for unsubmitted records so a recycled row doesn't keep the previous
                // record's submit date.
                holder.tvSubmitDate.setText("");
            }

            holder.tvSubmit.setTag(tickSurvey);
            holder.tvSubmit.setOnClickListener(null);
            // Hidden by default. Only onPostExecute shows it, and only for records in state "0".
            holder.tvEdit.setVisibility(View.GONE);
            // A new task runs for every bind, so the button label changes only after the
            // background photo check finishes.
            new MyTask(holder.tvPoint, holder.tvSubmit, holder.tvEdit).execute();


            return view;
        }

        /**
         * Runs the photo-state query off the main thread for submitted records. Then, back on the
         * main thread, it sets the row button's label and action from delete mode and record
         * state.
         */
        class MyTask extends AsyncTask<Void, Void, Void>{

            String pointName;
            String pointId;
            boolean hasUnuploadedPhoto;

            TextView tvPoint;
            Table_TickSurvey tickSurvey;
            TextView tvSubmit;
            TextView tvEdit;
            public MyTask(TextView tvPoint, TextView tvSubmit, TextView tvEdit){
                this.tvPoint = tvPoint;
                // The raw point id is shown as the point text.
                pointId = (String) tvPoint.getTag();
                tvPoint.setText(pointId);
                this.tvSubmit = tvSubmit;
                this.tvEdit = tvEdit;
                this.tickSurvey = (Table_TickSurvey)tvSubmit.getTag();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Only submitted records are checked. As in hasUnuploadPics, a photo counts only
                // while its file exists.
                if("1".equals(tickSurvey.getState())){
                    List<Table_photo> photos = DaoUtil.getPhotos(tickSurvey.getTableid(), getPhotoDao());
                    if(photos != null){
                        for(Table_photo photo : photos){
                            if("0".equals(photo.getState()) && new File(photo.getName()).exists()){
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
                // Skip if the row view has been recycled for another survey meanwhile
                if(tickSurvey.equals(tvSubmit.getTag())){
                    // In delete mode every row shows Delete, whatever its state, and the click
                    // opens the confirmation dialog.
                    if(isDelete){
                        tvSubmit.setText(R.string.btn_delete);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDelHintDialog(tickSurvey);
                            }
                        });
                    }else{
                        // A submitted record offers Upload photo while any photo is in state "0";
                        // otherwise it offers View, which opens the edit screen.
                        if("1".equals(tickSurvey.getState())){
                            if(hasUnuploadedPhoto){
                                tvSubmit.setText(R.string.btn_upload_photo);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // baseCheck runs before checkLogin for the same reason as
                                        // the submit-all button: checkLogin reads the user's
                                        // credentials without a null check.
                                        if(baseCheck()){
                                            checkLogin(tickSurvey, true);
                                        }
                                    }
                                });
                            }else{
                                tvSubmit.setText(R.string.btn_view);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        gotoEditSurvey(tickSurvey.getTableid());
                                    }
                                });
                            }
                        }else if("0".equals(tickSurvey.getState())){
                            // An unsubmitted record offers Submit and also shows the Edit button,
                            // which opens the same edit screen as tapping the row.
                            tvSubmit.setText(R.string.btn_submit);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(baseCheck()){
                                        checkLogin(tickSurvey, false);
                                    }
                                }
                            });

                            tvEdit.setVisibility(View.VISIBLE);
                            tvEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gotoEditSurvey(tickSurvey.getTableid());
                                }
                            });
                        }
                    }
                }

            }
        }


    }
}
