/*
 * Shows the locally stored surveillance records newest first and lets the user add, edit, delete,
 * export to XML and send them to the server. The list is read from the local database into mList
 * on a single background executor, and the adapter draws each row from mList. Sending always
 * starts with a fresh login. Then submit posts a record and uploadPhoto posts its pending photos
 * one at a time. In "submit all" mode, the response callbacks use the tableIndex cursor and
 * findNext to chain on to the next record that needs work. After a batch it fetches the server's
 * list of returned records, marks the matching local rows as returned, and caches that list for
 * the return-reason dialog.
 */
package com.obrivex.syndromicsurveillance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.obrivex.dao.DaoSession;
import com.obrivex.dao.Table_ReturnInfo;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_SyndromicSurveillanceDao;
import com.obrivex.dao.Table_photo;
import com.obrivex.dao.Table_photoDao;
import com.obrivex.syndromicsurveillance.model.UnsubmitList;
import com.obrivex.syndromicsurveillance.model.UnsubmitModel;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.HttpUtil;
import com.obrivex.syndromicsurveillance.util.NetUtil;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;
import com.obrivex.syndromicsurveillance.xml.XMLHelper;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also handles row taps by opening the form for the tapped record in edit mode.
 */
public class ReportListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private MyListAdapter adapter;
    private Table_SyndromicSurveillanceDao mDao;
    /**
     * Rows currently shown, replaced wholesale by refresh. It is null until the first refresh
     * finishes, which getCount and the save button both allow for.
     */
    private List<Table_SyndromicSurveillance> mList;
    private RelativeLayout emptyLayout;
    private Button btnAdd;
    private DaoSession mDaoSession;
    private Handler handler;
    private TextView tvAdd, tvDelete, tvSubmitAll, tvSaveLocal;
    /**
     * Used to find a record's photos by its mainid and to mark each photo as uploaded.
     */
    private Table_photoDao photoDao;
    private CommonTitle commonTitle;

    /**
     * Built on first use and then reused for every return-reason display, together with the
     * TextViews below that it fills.
     */
    private AlertDialog mReturnDialog;
    private TextView tvReturnId, tvReturnPatientName, tvReturnAddPerson;
    private TextView tvReturnSubmitDate, tvReturnCheckDate;
    private TextView tvReturnCheckPerson, tvReturnCheckMemo;
    /**
     * One shared instance for login, record and photo requests; tryToGetReturnState creates its
     * own.
     */
    HttpUtil httpUtil = new HttpUtil(this);
    /**
     * A single thread, so database reloads run one at a time in the order they were requested, and
     * the last one queued decides what mList ends up holding.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_list_activity);
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_syndromic_surveillance_list));
        tvAdd = findViewById(R.id.tv_add);
        tvDelete = findViewById(R.id.tv_delete);
        tvSubmitAll = findViewById(R.id.tv_submit_all);
        tvSaveLocal = findViewById(R.id.tv_save_xml);
        listView = findViewById(R.id.lv_reports);
        emptyLayout = findViewById(R.id.empty_layout);
        btnAdd = findViewById(R.id.btn_add_form);
        // The empty layout appears whenever getCount is 0, including the moment before the first
        // refresh assigns mList.
        listView.setEmptyView(emptyLayout);
        adapter = new MyListAdapter();
        listView.setAdapter(adapter);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AddFormActivity.class);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AddFormActivity.class);
            }
        });
        // Toggles delete mode. getView reads adapter.isDelete to turn every row's action button
        // into a delete button, so the adapter must be notified after each flip.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // A null table tells checkLogin to run submitAll after a successful login instead
                // of sending a single record.
                if (baseCheck()) {
                    checkLogin(null);
                }
            }
        });
        tvSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is exported before the first load completes or when there are no
                // records.
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                // Each exported record names the logged-in account as its addperson.
                if (MyApplication.instance.getUser_2() == null) {
                    showLoginDialog();
                    return;
                }
                showProgress(getString(R.string.saving));
                // The XML is written off the UI thread. Progress and toast calls are sent back
                // through runOnUiThread because they touch views.
                new Thread() {
                    @Override
                    public void run() {
                        XMLHelper.saveLocal(ReportListActivity.this, mList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                toast(getString(R.string.save_successfully));
                            }
                        });
                    }
                }.start();
            }
        });
        handler = new Handler();
        /**
         *  初始化数据
         * */
        mDaoSession = MyApplication.instance.getSession();
        mDao = mDaoSession.getTable_SyndromicSurveillanceDao();
        photoDao = mDaoSession.getTable_photoDao();
        listView.setOnItemClickListener(this);
    }

    /**
     * 前期检查
     * 判断是否有网络和登录信息
     */
    private boolean baseCheck() {
        //1、验证网络
        if (!NetUtil.isNetworkConnected(ReportListActivity.this)) {
            toast(getString(R.string.toast_network_error));
            return false;
        }
        //2、验证先前的登录信息
        if (MyApplication.instance.getUser_2() == null) {
            showLoginDialog();
            return false;
        }
        return true;
    }

    /**
     * Asks the server which records were returned for the logged-in account. For each local record
     * whose mainid matches a returned entry's oldtableid, and that is not unfinished, it clears
     * the uploaded flag and sets the return tablecode. It also stores a return-info row with
     * returntype 1. Request errors are ignored, and local states stay as they were.
     */
    private void tryToGetReturnState() {
        new HttpUtil(ReportListActivity.this).requestGetReturn(new Response.Listener
                <String>() {
            @Override
            public void onResponse(final String response) {
                Log.d("WelcomeActivity", "getReturn response:" + response);
                // The Volley listener runs on the UI thread, so Gson parsing and the database
                // writes are moved to a new thread. refresh can be called from here because it
                // uses its own executor and posts the UI update itself.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson mGson = new Gson();
                            UnsubmitList unsubmitList = mGson.fromJson(response,
                                    UnsubmitList.class);
                            List<UnsubmitModel> unSubmitList =
                                    unsubmitList.getUnSubmitList();
                            // The parsed list is cached even when it is empty, replacing the
                            // previous one that showReturnNote looks records up in.
                            MyApplication.instance.setUnsubmitList(unsubmitList);

                            if (unSubmitList != null && !unSubmitList.isEmpty()) {
                                List<Table_SyndromicSurveillance> allLocalData = getSynDao().loadAll();
                                // With no local records, nothing is written and no refresh
                                // happens.
                                if (!allLocalData.isEmpty()) {
                                    for (Table_SyndromicSurveillance tempDetail : allLocalData) {
                                        for (UnsubmitModel model: unSubmitList) {
                                            // Only the first matching entry is used for each
                                            // record. Any exception in this pass, such as a null
                                            // oldtableid, is caught below and ends the whole pass
                                            // without saving.
                                            if (model.getOldtableid().equals(tempDetail.getMainid())) {
                                                //标记为被退回
                                                if (!getString(R.string.tablecode_unfinished)
                                                        .equals(tempDetail.getTablecode())) {
                                                    tempDetail.setIsUploaded(false);
                                                    tempDetail.setTablecode(getString(R.string.tablecode_return));
                                                    Table_ReturnInfo table_returnInfo =
                                                            UnsubmitModel.toReturnInfo(model);
                                                    table_returnInfo.setReturntype(1);
                                                    getReturnInfoDao().insertOrReplace(table_returnInfo);
                                                }

                                                break;
                                            }
                                        }
                                    }

                                    // Writes every loaded row back in one transaction, including
                                    // rows that did not change, and then reloads the list.
                                    getSynDao().insertOrReplaceInTx(allLocalData);
                                    refresh();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }, MyApplication.instance.getUser_2().getAccount());
    }

    /**
     * 根据接口要求登录
     */
    private void checkLogin(final Table_SyndromicSurveillance table) {
        showProgress(getString(R.string.msg_check_login));
        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(),
                MyApplication.instance.getUser_2().getPassword(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissProgress();
                        if (mDao == null) {
                            return;
                        }
                        Log.d("LoginActivity",
                                "login:" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.optString("code");
                            String reason = obj.optString("msg");

                            if ("1".equals(code)) {
                                if (table != null) {
                                    // A row offers this path only when its record is uploaded and
                                    // hasUnuploadPics found a pending photo, so uploadPhoto has at
                                    // least one photo to work on.
                                    if (table.getIsUploaded()) {
                                        uploadPhoto(table, false);
                                    } else {
                                        submit(table, false);
                                    }
                                } else {
                                    submitAll();
                                }
                                return;
                            } else {
                                toast(reason);
                                PreferenceUtil.putString("USER_ACCOUNT", null);
                                PreferenceUtil.putString("USER_PASS", null);
                                MyApplication.instance.setUser(null);
                                showLoginDialog();
                            }
                        } catch (JSONException e) {
                            // An unreadable login response clears the saved credentials but keeps
                            // the in-memory user, so baseCheck still passes next time.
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
                        if (volleyError != null) {
                            if (volleyError.getMessage() != null) {
                                Log.e("LoginActivity", "login " + volleyError.getMessage());
                            }
                        }
                        toast(getString(R.string.toast_error));
                    }
                });
    }

    /**
     * 上传指定的记录
     *
     */
    private void submit(final Table_SyndromicSurveillance table, final boolean submitAll) {
        showProgress(getString(R.string.msg_submitting_record) + table.getId());
        httpUtil.upload(table, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                if (mDao == null) {
                    return;
                }
                Log.d("ReportListActivity", "response:" + response);
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");

                    if ("1".equals(code)) {
                        toast(getString(R.string.toast_submit_success));
                        //更新数据库
                        table.setIsUploaded(true);
                        // The tablecode moves forward by one step: state_submitted becomes
                        // state_audited, state_audited stays as it is, and any other code becomes
                        // state_submitted.
                        if (getString(R.string.state_submitted).equals(table.getTablecode())) {
                            table.setTablecode(getString(R.string.state_audited));
                        } else {
                            if (!getString(R.string.state_audited).equals(table.getTablecode())) {
                                table.setTablecode(getString(R.string.state_submitted));
                            }
                        }
                        table.setSubmitdate(new Date());
                        mDao.insertOrReplace(table);
                        //更新列表
                        refresh();

                        // The photo step takes over the chaining; its completion callback
                        // continues with the next record when submitAll is true.
                        if (hasUnuploadPics(table)) {
                            uploadPhoto(table, submitAll);
                        } else {
                            //若为全部上传，则自动上传下一条
                            if (submitAll) {
                                // Each pass moves tableIndex forward by one and stops at the first
                                // record that needs a submit or a photo upload, or at the end of
                                // mList. Example with three rows where rows 1 and 2 need nothing:
                                // tableIndex goes 0→1→2. findNext then returns null, so the return
                                // state is fetched and the next pass breaks.
                                while (true) {
                                    Table_SyndromicSurveillance tempDetail = findNext();
                                    if (tempDetail != null) {
                                        tableIndex++;
                                        //若没有上传，优先上传
                                        if (!tempDetail.getIsUploaded() &&
                                                !getString(R.string.tablecode_unfinished).equals(tempDetail.getTablecode()) &&
                                                !getString(R.string.tablecode_return).equals(tempDetail.getTablecode())) {
                                            submit(tempDetail, submitAll);
                                            break;
                                        } else {
                                            if (tempDetail.getIsUploaded() && hasUnuploadPics(tempDetail)) {
                                                uploadPhoto(tempDetail, submitAll);
                                                break;
                                            } else {
                                                // A null result here means the record just skipped
                                                // was the last one in the list, so the batch ends by
                                                // checking for returned records.
                                                if (findNext() == null) {
                                                    tryToGetReturnState();
                                                }
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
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
                //显示错误信息
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        });
    }

    /**
     * 全部上传
     * 找到第一个没上传的病患
     */
    private void submitAll() {
        boolean hasUnCommited = false;
        for (Table_SyndromicSurveillance table: mList) {
            //若没有上传，优先上传
            if (!table.getIsUploaded() &&
                    !getString(R.string.tablecode_unfinished).equals(table.getTablecode()) &&
                    !getString(R.string.tablecode_return).equals(table.getTablecode())) {
                hasUnCommited = true;
                // tableIndex is set to 0 whichever row matched, so the chained steps read from
                // mList index 1 onward through findNext.
                resetTableIndex();
                submit(table, true);
                break;
            } else {
                if (table.getIsUploaded() && hasUnuploadPics(table)) {
                    hasUnCommited = true;
                    resetTableIndex();
                    uploadPhoto(table, true);
                    break;
                }
            }
        }
        if (!hasUnCommited) {
            toast(getString(R.string.toast_dont_have_uncommited_form));
            //当上传全部时，检查更新一下退回记录
            tryToGetReturnState();
        }
    }

    /**
     * Counts a photo as pending only if its state is "0" and its file still exists on disk. A
     * pending photo whose file is gone does not count, so its row shows "submitted". getView calls
     * this for every uploaded row it draws, so each draw queries the database.
     */
    private boolean hasUnuploadPics(Table_SyndromicSurveillance table) {
        List<Table_photo> allPhotos = DaoUtil.getPhotos(table.getMainid(), photoDao);
        for (Table_photo photoModel: allPhotos) {
            if (isPendingPhoto(photoModel)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPendingPhoto(Table_photo photo) {
        return "0".equals(photo.getState()) && new File(photo.getName()).exists();
    }

    /**
     * Cursor for the submit-all chain. findNext returns the element after it, and the chains move
     * it forward by one each time they consume a record.
     */
    int tableIndex;
    private void resetTableIndex() {
        tableIndex = 0;
    }
    /**
     * Example with four rows: tableIndex 2 returns mList.get(3), and tableIndex 3 returns null.
     */
    private Table_SyndromicSurveillance findNext() {
        if (tableIndex == mList.size() - 1) {
            return null;
        }
        return mList.get(tableIndex + 1);
    }

    /**
     * 上传指定病患表上的照片
     */
    private void uploadPhoto(final Table_SyndromicSurveillance table, final boolean submitAll) {
        allPhotos = DaoUtil.getPhotos(table.getMainid(), photoDao);
        resetPicIndex();
        final Table_photo curPhoto = allPhotos.get(picIndex);
        //若照片已经上传， 则查询下一条
        if (isPendingPhoto(curPhoto)) {
            showProgress(getString(R.string.msg_uploading_pictures) + table.getId());
            uploadPhoto(curPhoto, submitAll);
        } else {
            // The condition keeps reading the first photo, so this loop only ends through the
            // return or the break below.
            while (!isPendingPhoto(curPhoto)) {
                picIndex++;
                if (picIndex == allPhotos.size()) {
                    return;
                }
                if (!isPendingPhoto(allPhotos.get(picIndex))) {
                    continue;
                } else {
                    showProgress(getString(R.string.msg_uploading_pictures) + table.getId());
                    uploadPhoto(allPhotos.get(picIndex), submitAll);
                    break;
                }
            }
        }
        return;
    }

    /**
     * Shared by both uploadPhoto overloads and the response listener. They hold the photo list of
     * the record being uploaded and the position of the photo whose response is expected next.
     */
    private List<Table_photo> allPhotos;
    int picIndex = 0;
    private void resetPicIndex() {
        picIndex = 0;
    }
    /**
     * Sends one file with its mainId, type and the account. Each request is asynchronous, so the
     * recursive calls in the listener only queue the next photo; they do not wait for it.
     */
    private void uploadPhoto(final Table_photo photo, final boolean submitAll) {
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
                if (photoDao == null) {
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String reason = jsonObject.optString("msg");
                    if ("1".equals(code)) {
                        // The photo marked as uploaded is taken from allPhotos at picIndex, not
                        // from the photo argument, so picIndex must point at the photo that was
                        // just sent.
                        Table_photo uploadedPhoto = allPhotos.get(picIndex);
                        uploadedPhoto.setState("1");
                        photoDao.update(uploadedPhoto);
                        // The last photo in the list ends this record. The UI is updated, and in
                        // submit-all mode the chain moves to the next record just as submit does.
                        if (picIndex == allPhotos.size() - 1) {
                            toast(getString(R.string.toast_upload_success));
                            refresh();
                            dismissProgress();
                            //若为全部上传，则自动上传下一条
                            if (submitAll) {
                                while (true) {
                                    Table_SyndromicSurveillance tempDetail = findNext();
                                    if (tempDetail != null) {
                                        tableIndex++;
                                        //若没有上传，优先上传
                                        if (!tempDetail.getIsUploaded() &&
                                                !getString(R.string.tablecode_unfinished).equals(tempDetail.getTablecode()) &&
                                                !getString(R.string.tablecode_return).equals(tempDetail.getTablecode())) {
                                            submit(tempDetail, submitAll);
                                            break;
                                        } else {
                                            if (tempDetail.getIsUploaded() && hasUnuploadPics(tempDetail)) {
                                                uploadPhoto(tempDetail, submitAll);
                                                break;
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // picIndex now belongs to the next record's upload, if one was started.
                            return;
                        } else {
                            // Looks ahead from the next position for a photo still in state "0".
                            // If the scan runs past the end, the record is finished and the batch
                            // continues from there.
                            Table_photo curPhoto = allPhotos.get(picIndex + 1);
                            while (!isPendingPhoto(curPhoto)) {
                                picIndex++;
                                if (picIndex == allPhotos.size() - 1) {
                                    toast(getString(R.string.toast_upload_success));
                                    dismissProgress();
                                    refresh();
                                    //若为全部上传，则自动上传下一条
                                    if (submitAll) {
                                        while (true) {
                                            Table_SyndromicSurveillance tempDetail = findNext();
                                            if (tempDetail != null) {
                                                tableIndex++;
                                                //若没有上传，优先上传
                                                if (!tempDetail.getIsUploaded() &&
                                                        !getString(R.string.tablecode_unfinished).equals(tempDetail.getTablecode()) &&
                                                        !getString(R.string.tablecode_return).equals(tempDetail.getTablecode())) {
                                                    submit(tempDetail, submitAll);
                                                    break;
                                                } else {
                                                    if (tempDetail.getIsUploaded() && hasUnuploadPics(tempDetail)) {
                                                        uploadPhoto(tempDetail, submitAll);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                    return;
                                }
                                curPhoto = allPhotos.get(picIndex + 1);
                            }
                            uploadPhoto(curPhoto, submitAll);
                        }
                    } else {
                        dismissProgress();
                        if (!TextUtils.isEmpty(reason)) {
                            toast(reason);
                        } else {
                            toast(getString(R.string.toast_error));
                        }
                    }
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                    toast(getString(R.string.toast_error));
                }
                // Runs after the body, even after the next upload has been queued, so the next
                // response reads the next index. Example with three pending photos: the response
                // for index 0 queues photo 1, then picIndex becomes 1, and that response marks
                // index 1.
                ++picIndex;
            }
        };
        // Only the file's base name is sent as the upload's file name.
        httpUtil.uploadPhoto(listener, errorListener, file.getName(), file,
                photo.getMainId(), photo.getType(),
                MyApplication.instance.getUser_2().getAccount());
    }

    /**
     * Deletes the record row, then the photo files on disk, then the photo rows. The photo lookup
     * still works after the record row is gone because it uses the mainid held in memory.
     */
    private void delete(Table_SyndromicSurveillance table) {
        mDao.delete(table);

        //删除对应的图片
        List<Table_photo> photos = DaoUtil.getPhotos(table.getMainid(), photoDao);
        for (Table_photo photo: photos) {
            File file = new File(photo.getName());
            if (file.exists()) {
                file.delete();
            }
        }
        DaoUtil.deletePhotoByMainId(table.getMainid(), photoDao);
        //更新列表
        refresh();
    }

    /**
     * Reloads all records by descending Id on the executor thread and notifies the adapter on the
     * UI thread, so it can be called from any thread. mList is reassigned on the UI thread
     * together with the notification.
     */
    private void refresh() {
        final Table_SyndromicSurveillanceDao dao = mDao;
        if (dao == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Table_SyndromicSurveillance> list =
                        dao.queryBuilder().orderDesc(Table_SyndromicSurveillanceDao.Properties.Id).list();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mList = list;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Choosing "no" only closes the dialog; the record is deleted only on "yes".
     */
    private void showDelHintDialog(final Table_SyndromicSurveillance table) {
        new AlertDialog.Builder(this).setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delete(table);
                    }
                }).setNegativeButton(R.string.no, null).create().show();
    }

    /**
     * Returning to this screen always leaves delete mode and reloads the list from the database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter.isDelete) {
            tvDelete.setText(R.string.delete);
            tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_delete, 0, 0, 0);
            adapter.isDelete = false;
            adapter.notifyDataSetChanged();
        }
        refresh();
    }

    /**
     * The DAO references are dropped here, after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
        mDaoSession = null;
        mDao = null;
        photoDao = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Menu items are matched by their title text, so the delete item switches its title between
     * option_delete and option_done to keep the two states apart. Every path except home still
     * falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getTitle().equals(getString(R.string.option_add))) {
            startActivity(AddFormActivity.class);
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
                checkLogin(null);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the form in edit mode with the record's database Id. The position indexes mList
     * directly, so it depends on the adapter drawing from the same list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Log.d(this.getClass().getSimpleName(), "Item click");
        Table_SyndromicSurveillance table = mList.get(position);
        Intent intent = new Intent(this, AddFormActivity.class);
        intent.putExtra("isAdd", false);
        intent.putExtra("ID", table.getId());
        startActivity(intent);
    }

    /**
     * 上报失败的查看退回原因
     */
    private void showReturnNote(Table_SyndromicSurveillance table) {
        if (MyApplication.instance.getUser_2() == null) {
            showLoginDialog();
        } else {
            if (getString(R.string.tablecode_return).equals(table.getTablecode())) {
                if (MyApplication.instance.getUnsubmitList() == null) {
                    return;
                }
                if (MyApplication.instance.getUnsubmitList().getUnSubmitList() == null) {
                    return;
                }
                for (UnsubmitModel unsubmitModel : MyApplication.instance.getUnsubmitList().getUnSubmitList()) {
                    if (unsubmitModel.getOldtableid().equals(table.getMainid())) {
                        showReturnDialog(table, unsubmitModel);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog once and then only refills its fields. A dialog already on screen is
     * dismissed before refilling so show starts fresh. The "add person" field shows the current
     * account, not a value stored with the record.
     */
    private void showReturnDialog(final Table_SyndromicSurveillance table, UnsubmitModel returnModel) {
        if (mReturnDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.return_detail_dialog, null);
            tvReturnId = view.findViewById(R.id.tv_return_id);
            tvReturnPatientName = view.findViewById(R.id.tv_return_surname);
            tvReturnAddPerson = view.findViewById(R.id.tv_return_add_person);
            tvReturnSubmitDate = view.findViewById(R.id.tv_return_submit_date);
            tvReturnCheckDate = view.findViewById(R.id.tv_return_check_date);
            tvReturnCheckPerson = view.findViewById(R.id.tv_return_check_person);
            tvReturnCheckMemo = view.findViewById(R.id.tv_return_check_memo);

            View.OnClickListener closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mReturnDialog != null && mReturnDialog.isShowing()) {
                        mReturnDialog.dismiss();
                    }
                }
            };
            view.findViewById(R.id.iv_close).setOnClickListener(closeListener);
            view.findViewById(R.id.btn_ok).setOnClickListener(closeListener);

            mReturnDialog = new AlertDialog.Builder(this)
                    .setView(view).create();
        } else {
            if (mReturnDialog.isShowing()) {
                mReturnDialog.dismiss();
            }
        }
        tvReturnId.setText(table.getMainid());
        tvReturnPatientName.setText(table.getPatientSurname());
        tvReturnAddPerson.setText(MyApplication.instance.getUser_2().getAccount());
        tvReturnSubmitDate.setText(TimeUtil.getFullFormattedDate(table.getSubmitdate()));

        tvReturnCheckDate.setText(returnModel.getCheckdate());
        tvReturnCheckPerson.setText(returnModel.getCheckperson());

        String returnMemo = returnModel.getCheckmemo();
        if (returnMemo != null) {
            // The reviewer's memo can contain the HTML entity &nbsp;, which is turned into plain
            // spaces because a TextView shows it literally.
            returnMemo = returnMemo.replace("&nbsp;", " ");
        }
        tvReturnCheckMemo.setText(returnMemo);
        mReturnDialog.show();
    }

    /**
     * isDelete is the one flag shared by the delete toggle, the menu and each row's button
     * handler.
     */
    class MyListAdapter extends BaseAdapter {
        boolean isDelete;

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions, not database ids; onItemClick gets the record from mList
            // instead.
            return position;
        }

        /**
         * Recycled rows keep whatever the previous row set, so every visibility, text and color is
         * set again on every call. The row state is chosen in this order: delete mode gives a
         * delete button; uploaded with pending photos gives an upload-photo button; uploaded
         * otherwise gives a "submitted" label; unfinished and returned get labels; everything else
         * gets a submit button.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder = null;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(ReportListActivity.this).inflate(R.layout.report_list_item, viewGroup, false);
                holder.id = view.findViewById(R.id.tv_id);
                holder.surname = view.findViewById(R.id.tv_surname);
                holder.type = view.findViewById(R.id.tv_patient_type);
                holder.submitTime = view.findViewById(R.id.tv_patient_birth);
                holder.gender = view.findViewById(R.id.tv_gender);
                holder.submit = view.findViewById(R.id.btn_upload);
                holder.state = view.findViewById(R.id.tv_state);
                holder.ivNote = view.findViewById(R.id.iv_note);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // Even positions are white and odd ones grey, giving the list alternating row colors.
            if (i % 2 == 0) {
                view.setBackgroundColor(Color.WHITE);
            } else {
                view.setBackgroundColor(Color.parseColor("#f6f8fa"));
            }
            final Table_SyndromicSurveillance table = mList.get(i);
            holder.id.setText(table.getId() + "");
            holder.surname.setText(table.getPatientSurname());
            if ("01".equals(table.getPatientType())) {
                holder.type.setText("Army-related");
            } else {
                holder.type.setText("Others");
            }
            holder.submitTime.setText(TimeUtil.getFormattedDate(table.getSubmitdate()));
            holder.gender.setText(table.getGender());
            // The note icon is hidden by default and shown again only for returned rows.
            holder.ivNote.setVisibility(View.GONE);

            // The grey label color is restored here because a recycled returned row may still be
            // red.
            holder.state.setTextColor(Color.parseColor("#999999"));
            if (isDelete) {
                holder.state.setVisibility(View.GONE);
                holder.submit.setVisibility(View.VISIBLE);
                holder.submit.setText(R.string.btn_delete);
            } else {
                if (table.getIsUploaded()) {
                    if (hasUnuploadPics(table)) {
                        holder.state.setVisibility(View.GONE);
                        holder.submit.setVisibility(View.VISIBLE);
                        holder.submit.setText(R.string.btn_upload_photo);
                    } else {
                        holder.state.setVisibility(View.VISIBLE);
                        holder.state.setText(R.string.submitted);
                        holder.submit.setVisibility(View.GONE);
                    }
                } else {
                    if (getString(R.string.tablecode_unfinished).equals(table.getTablecode())) {
                        holder.submit.setVisibility(View.GONE);
                        holder.state.setVisibility(View.VISIBLE);
                        holder.state.setText(R.string.unfinished);
                    } else if (getString(R.string.tablecode_return).equals(table.getTablecode())) {
                        holder.submit.setVisibility(View.GONE);
                        holder.state.setVisibility(View.VISIBLE);
                        holder.state.setText(R.string.state_return);
                        holder.state.setTextColor(Color.RED);
                        holder.ivNote.setVisibility(View.VISIBLE);
                    } else {
                        holder.state.setVisibility(View.GONE);
                        holder.submit.setVisibility(View.VISIBLE);
                        holder.submit.setText(R.string.btn_submit);
                    }
                }
            }
            // A new listener is attached on every call so it captures this position's record
            // rather than the one from the recycled row.
            holder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDelete) {
                        showDelHintDialog(table);
                    } else {
                        if (baseCheck()) {
                            checkLogin(table);
                        }
                    }
                }
            });
            // The label and the icon both open the return note. showReturnNote ignores rows that
            // are not returned, so tapping other state labels does nothing.
            View.OnClickListener noteListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showReturnNote(table);
                }
            };
            holder.state.setOnClickListener(noteListener);
            holder.ivNote.setOnClickListener(noteListener);
            return view;
        }

        /**
         * Caches the row's views in the view tag so recycled rows skip the findViewById calls.
         */
        class Holder {
            TextView id;
            TextView surname;
            TextView type;
            TextView submitTime;
            TextView gender;
            TextView submit;
            TextView state;
            ImageView ivNote;
        }
    }
}
