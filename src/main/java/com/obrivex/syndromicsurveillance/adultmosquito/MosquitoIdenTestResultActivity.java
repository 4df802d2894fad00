/*
 * Lists the adult mosquito identification results stored under one table id and opens
 * AddMosquitoIdenTestResult to add or edit them. onCreate looks up the views, and initdata reads
 * the TABLEID extra and installs the adapter. onResume then calls refresh, which reloads the
 * records from the DAO into adultminfolist and notifies the adapter, so changes made on the add or
 * edit screen appear when the user returns. MyAdapter draws rows from that shared list by
 * position. Row clicks and the edit link open the edit screen, and the delete link asks for
 * confirmation before removing the record.
 */
package com.obrivex.syndromicsurveillance.adultmosquito;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import java.util.List;

/**
 * 鉴定实验室检测结果列表
 */

public class MosquitoIdenTestResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * These must match the action strings that AddMosquitoIdenTestResult compares against, since
     * that screen closes for any other action.
     */
    public static final String ACTION_ADD = "ACTION_ADD";
    public static final String ACTION_EDIT = "ACTION_EDIT";
    private Button btnAdd;
    private ListView lvAdultMosq;
    private TextView tvAddMosq;
    private RelativeLayout emptyLayout;
    private String tableId;
    private CommonTitle commonTitle;

    /**
     * Null until the first refresh. getCount treats null as empty, so the adapter can be attached
     * in initdata before any data is read.
     */
    private List<Table_AdultMInfo> adultminfolist;
    private LayoutInflater inflater;
    private MyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mosquito_iden_test_result_activity);

        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_identification_test_result));

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout_adult_m);
        lvAdultMosq = (ListView) findViewById(R.id.lv_reports);
        lvAdultMosq.setOnItemClickListener(this);

        btnAdd = (Button) findViewById(R.id.btn_add_form);
        tvAddMosq = (TextView) findViewById(R.id.tv_add);

        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows records added or edited on the other screen, and on
        // first start it does the initial load.
        refresh();
    }

    private void refresh() {
        adultminfolist = DaoUtil.getAdultMInforByTableId(getAdultmInfoDao(), tableId);
        // The adapter reads adultminfolist directly, so replacing the list and notifying is enough
        // to redraw.
        adapter.notifyDataSetChanged();
    }

    public void initdata() {
        inflater = LayoutInflater.from(this);

        // Used both for the query in refresh and as the extra passed to the add screen, which
        // closes when it is missing.
        tableId = getIntent().getStringExtra("TABLEID");
        adapter = new MyAdapter();
        lvAdultMosq.setAdapter(adapter);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddAdultMosqIdenTestRes();
            }
        });

        // The empty layout is shown in place of the list while getCount returns 0. Its tv_add link
        // offers the same add action as btnAdd.
        lvAdultMosq.setEmptyView(emptyLayout);

        tvAddMosq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddAdultMosqIdenTestRes();
            }
        });
    }

    /**
     * 携带表ID跳转到新增界面
     */
    public void gotoAddAdultMosqIdenTestRes() {
        Intent intent = new Intent(MosquitoIdenTestResultActivity.this, AddMosquitoIdenTestResult.class);
        intent.setAction(ACTION_ADD);
        // Add mode needs TABLEID so the new record joins this table and is found by the next
        // refresh.
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);
    }

    /**
     * 点击进行修改
     */
    private void editTestResult(String adultmId) {
        Intent intent = new Intent(MosquitoIdenTestResultActivity.this, AddMosquitoIdenTestResult.class);
        intent.setAction(ACTION_EDIT);
        // Edit mode passes only the record id, and the edit screen loads the record itself.
        intent.putExtra("ADULTMID", adultmId);
        startActivity(intent);
    }
    /**
     * 创建确认删除对话框
     */
    private void showDelHintDialog(final Table_AdultMInfo adultmInfo) {
        // The record is deleted only from the positive button. The negative button has no listener
        // and just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delete(adultmInfo);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    /**
     * 删除记录并刷新列表
     */
    private void delete(Table_AdultMInfo adultmInfo) {
        // Refreshing after the delete reloads from the DAO, so the row disappears and the order
        // numbers close up at once.
        getAdultmInfoDao().delete(adultmInfo);
        refresh();
    }

    /**
     * ListView的自带点击事件，点击时跳转进入修改界面
     * @param parent   这个参数,就是发生点击动作的AdapterView
     * @param view view参数就是在AdapterView被点击的那个item对应的android.view.View对象
     * @param position 这个参数就是代表View在你的Adapter中的位置
     * @param id id参数，受生产这个item的adapter的实现影响，一般来说都是position的值。
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adultminfolist directly, which matches the order in which getView draws
        // the rows.
        editTestResult(adultminfolist.get(position).getAdultmid());
    }

    /**
     * Holds a row's TextViews in the row's tag, so a recycled row skips the findViewById lookups.
     */
    class Holder{
        TextView tvOrder, tvNO, tvType, tvTestU, tvFeNum, tvMeNum, tvEdit, tvDelete;
    }
    class MyAdapter extends BaseAdapter{
        boolean isDelete;
        @Override
        public int getCount() {
            return adultminfolist==null?0:adultminfolist.size();
        }

        @Override
        public Object getItem(int position) {
            return adultminfolist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // A non-null convertView is a recycled row, so its holder is reused instead of
            // inflating a new layout.
            if(convertView == null){
                holder = new Holder();
                convertView = LayoutInflater.from(MosquitoIdenTestResultActivity.this).inflate(R.layout.mosquito_iden_test_result_item,parent,false);
                holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                holder.tvNO = (TextView) convertView.findViewById(R.id.tv_adult_m_no);
                holder.tvType = (TextView) convertView.findViewById(R.id.tv_adult_m_type);
                holder.tvTestU = (TextView) convertView.findViewById(R.id.tv_test_unit);
                holder.tvFeNum= (TextView) convertView.findViewById(R.id.tv_female_number);
                holder.tvMeNum= (TextView) convertView.findViewById(R.id.tv_male_number);
                holder.tvEdit= (TextView) convertView.findViewById(R.id.tv_edit);
                holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }
            //背景色设为隔行变色
            if(position % 2 == 0){
                // The colour is set on every call because recycled rows carry the previous colour.
                // Position 0 is white and position 1 is light grey, so the first and third visible
                // rows are white.
                convertView.setBackgroundColor(Color.WHITE);
            }else{
                convertView.setBackgroundColor(Color.parseColor("#f6f8fa"));
            }
            final Table_AdultMInfo tableAdultMInfo = adultminfolist.get(position);
            // The order column is 1-based, so position 0 shows 1.
            holder.tvOrder.setText(""+(position+1));
            holder.tvNO.setText(tableAdultMInfo.getAdultmcode());
            holder.tvType.setText(tableAdultMInfo.getAdultmtype());
            holder.tvFeNum.setText(""+tableAdultMInfo.getAdultmfemalenumber());
            holder.tvMeNum.setText(""+tableAdultMInfo.getAdultmmalenumber());
            holder.tvTestU.setText(""+tableAdultMInfo.getAdultmtestunit());
            // Listeners are reassigned on every call because a recycled row may have shown another
            // record. The captured final record ties each click to the record now drawn in that
            // row.
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTestResult(tableAdultMInfo.getAdultmid());
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDelHintDialog(tableAdultMInfo);
                }
            });
            return convertView;
        }
    }
}
