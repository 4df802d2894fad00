/*
 * Reads one Table_MiceInfo by the MICEID argument on a worker thread and fills read-only text
 * views with its measurements and pathogen test results. A Handler made on the main thread posts
 * the view updates back there. onCreateView must run initView before initData, since the posted
 * runnable writes to the views initView looks up.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrivex.dao.Table_MiceInfo;
import com.obrivex.syndromicsurveillance.BaseFragment;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

public class ViewMiceBaseResultFragment extends BaseFragment {

    /**
     * Written by the worker thread and read by the posted runnable; it stays null when the query
     * finds no mouse.
     */
    private Table_MiceInfo miceInfo;
    private Handler handler;
    private String miceId;
    private TextView tvMiceNo, tvMiceType, tvMiceSex, tvMiceBody, tvMiceEar, tvMiceFoot,
            tvMiceAge, tvMiceWeight, tvMiceTail,tvHanta,tvHantaMethod,tvPlague,tvPlagueMethod,tvBorrelia,tvBorreliaMethod;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated before initView, which reads its views through fid.
        root = inflater.inflate(R.layout.view_mice_test_result_basic_fragment, container, false);
        initView();
        initData();
        return root;
    }

    private void initView() {
        tvMiceNo = (TextView) fid(R.id.tv_mice_no);
        tvMiceType = (TextView) fid(R.id.tv_mice_type);
        tvMiceSex = (TextView) fid(R.id.tv_mice_sex);
        tvMiceBody = (TextView) fid(R.id.tv_mice_body_length);
        tvMiceEar = (TextView) fid(R.id.tv_mice_ear);
        tvMiceFoot = (TextView) fid(R.id.tv_mice_foot);
        tvMiceAge = (TextView) fid(R.id.tv_mice_age);
        tvMiceWeight = (TextView) fid(R.id.tv_mice_weight);
        tvMiceTail = (TextView) fid(R.id.tv_mice_tail);
        tvHanta=(TextView)fid(R.id.tv_mice_Hantavirus);
        tvHantaMethod=(TextView)fid(R.id.tv_mice_Hantavirus_method);
        tvPlague=(TextView)fid(R.id.tv_mice_Plague);
        tvPlagueMethod=(TextView)fid(R.id.tv_mice_Plague_method);
        tvBorrelia=(TextView)fid(R.id.tv_mice_Borrelia);
        tvBorreliaMethod=(TextView)fid(R.id.tv_mice_Borrelia_method);
    }

    private void initData() {
        try {
            // With no arguments set, getArguments returns null; the thrown exception is caught and
            // miceId stays null for the query.
            miceId = getArguments().getString("MICEID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onCreateView runs on the main thread, so this Handler delivers the post below to the
        // main thread, where views may be changed.
        handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                miceInfo = DaoUtil.getMiceInforByMiceId(getMiceInfoDao(), miceId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When no record is found, every view keeps the text from its layout.
                        if (miceInfo != null) {
                            tvMiceNo.setText(miceInfo.getMicecode());
                            tvMiceType.setText(miceInfo.getMicetype());
                            tvMiceSex.setText(miceInfo.getMicesex());
                            // Units are appended to the measurement fields: mm for lengths and g
                            // for weight, so a stored 12 shows as "12mm"; age, sex and the
                            // pathogen results are shown unchanged.
                            tvMiceBody.setText(miceInfo.getMicewidth() + "mm");
                            tvMiceEar.setText(miceInfo.getMiceear() + "mm");
                            tvMiceFoot.setText(miceInfo.getMicerightleg()+"mm");
                            tvMiceAge.setText(miceInfo.getMiceage());
                            tvMiceWeight.setText(miceInfo.getMiceweight() + "g");
                            tvMiceTail.setText(miceInfo.getMiceweichang() + "mm");
                            tvHanta.setText(miceInfo.getHantan());
                            tvHantaMethod.setText(miceInfo.getHantanmethod());
                            tvPlague.setText(miceInfo.getShuyijun());
                            tvPlagueMethod.setText(miceInfo.getShuyijunmethod());
                            tvBorrelia.setText(miceInfo.getBoshi());
                            tvBorreliaMethod.setText(miceInfo.getBoshimethod());
                        }
                    }
                });
            }
        }).start();
    }
}
