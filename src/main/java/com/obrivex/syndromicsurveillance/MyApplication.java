/*
 * Holds app-wide state for the surveillance app. On process start it records itself in the static
 * instance, opens the local database, builds one DAO session and starts crash reporting through
 * CrashReport. Screens reach the DAO session, a lazily created Volley request queue, the current
 * user and the unsubmitted list through this object. The user and unsubmitted list are plain
 * fields that stay null until set.
 */
package com.obrivex.syndromicsurveillance;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obrivex.dao.DaoMaster;
import com.obrivex.dao.DaoSession;
import com.obrivex.syndromicsurveillance.model.UnsubmitList;
import com.obrivex.syndromicsurveillance.model.User;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {

    public static MyApplication instance;

    private DaoMaster daoMaster;
    private  DaoSession daoSession;
    private SQLiteDatabase db;

    private RequestQueue mRequestQueue;
    private User mUser;

    public User getUser_2() {
        return mUser;
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
    }

    public UnsubmitList getUnsubmitList() {
        return unsubmitList;
    }

    public void setUnsubmitList(UnsubmitList unsubmitList) {
        this.unsubmitList = unsubmitList;
    }

    private UnsubmitList unsubmitList;

    @Override
    public void onCreate() {
        super.onCreate();
        instance  = this;

        setupDatabase();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Opens the database file surveilance-db for writing through DaoMaster's open helper, then
     * keeps one session built on it for getSession.
     */
    private void setupDatabase() {
        //getWriteableDatabase
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this,"surveilance-db", null);
        db = helper.getWritableDatabase();

        //取得 session
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getSession(){
        return daoSession;
    }

    /**
     * Created on the first call and reused afterwards, so all requests share one queue.
     */
    public RequestQueue getVolleyRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }

        return mRequestQueue;
    }

}
