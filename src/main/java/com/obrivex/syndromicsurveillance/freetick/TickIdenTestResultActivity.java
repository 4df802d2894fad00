/*
 * Lists the tick identification test records of one table, given by the TABLEID extra, and lets
 * the user add, edit or delete them. The list is reloaded from the database in onResume, so
 * records added or edited in AddTickIdenTestResult appear once that screen closes. The add buttons
 * start that screen with ACTION_ADD and the table id. A row tap or the row's edit link starts it
 * with ACTION_EDIT and the record's mid. The delete link asks for confirmation, deletes the record
 * and reloads the list.
 */
package com.obrivex.syndromicsurveillance.freetick;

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

import com.obrivex.dao.Table_TickInfo;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import java.util.List;

public class TickIdenTestResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Action strings with the same values that AddTickIdenTestResult checks.
     */
    public static final String ACTION_ADD = "ACTION_ADD";

    public static final String ACTION_EDIT = "ACTION_EDIT";

    private CommonTitle commonTitle;

    private RelativeLayout emptyLayout;

    private ListView lvAdultMosq;

    private Button btnAdd;

    private String tableId;

    private TextView tvAddMosq;

    private LayoutInflater inflater;

    /**
     * Rows for the current table, replaced on each refresh. The adapter reads this field directly.
     */
    private List<Table_TickInfo> adultminfolist;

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
        // This must run before onResume calls refresh, because refresh uses the adapter created
        // here.
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // Re-queries all records of the table and tells the list to redraw. delete also calls
        // this, so a removed row disappears at once.
        adultminfolist = DaoUtil.getTickInforByTableId(getTickInfoDao(), tableId);
        adapter.notifyDataSetChanged();
    }

    public void initdata() {
        inflater = LayoutInflater.from(this);
        tableId = getIntent().getStringExtra("TABLEID");
        adapter = new MyAdapter();
        lvAdultMosq.setAdapter(adapter);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddAdultMosqIdenTestRes();
            }
        });

        // While the adapter reports zero rows, the empty layout is shown in place of the list,
        // with its own add link.
        lvAdultMosq.setEmptyView(emptyLayout);
        tvAddMosq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddAdultMosqIdenTestRes();
            }
        });
    }

    public void gotoAddAdultMosqIdenTestRes() {
        Intent intent = new Intent(this, AddTickIdenTestResult.class);
        intent.setAction(ACTION_ADD);
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);
    }

    private void editTestResult(String adultmId) {
        Intent intent = new Intent(this, AddTickIdenTestResult.class);
        intent.setAction(ACTION_EDIT);
        intent.putExtra("ADULTMID", adultmId);
        startActivity(intent);
    }

    /**
     * Deletion happens only on the positive button. The negative button has no listener and just
     * closes the dialog.
     */
    private void showDelHintDialog(final Table_TickInfo adultmInfo) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(adultmInfo);

                    }
                }).setNegativeButton(R.string.no, null).create().show();
    }

    private void delete(Table_TickInfo info) {
        getTickInfoDao().delete(info);
        refresh();
    }

    class MyAdapter extends BaseAdapter {

        boolean isDelete;

        @Override
        public int getCount() {
            // Before the first refresh the list field is null, which counts as zero rows.
            if (adultminfolist == null) {
                return 0;
            } else {
                return adultminfolist.size();
            }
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
            Holder holder;
            // A holder with all the row views is built only for a new row and stored as its tag.
            // Recycled rows reuse the holder.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(TickIdenTestResultActivity.this).inflate(
                        R.layout.mosquito_iden_test_result_item, parent, false);
                holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                holder.tvNO = (TextView) convertView.findViewById(R.id.tv_adult_m_no);
                holder.tvType = (TextView) convertView.findViewById(R.id.tv_adult_m_type);
                holder.tvTestU = (TextView) convertView.findViewById(R.id.tv_test_unit);
                holder.tvFeNum = (TextView) convertView.findViewById(R.id.tv_female_number);
                holder.tvMeNum = (TextView) convertView.findViewById(R.id.tv_male_number);

                holder.tvEdit = (TextView) convertView.findViewById(R.id.tv_edit);
                holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Row backgrounds alternate: even positions are white and odd positions use the other
            // color, so row 0 is white and row 1 is not.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#f6f8fa"));
            }

            // Declared final so the click listeners below capture this row's record. The listeners
            // are set again on every call because a recycled row may now show a different record.
            final Table_TickInfo tableAdultMInfo = adultminfolist.get(position);
            // Order numbers are one-based, so position 0 shows 1.
            holder.tvOrder.setText(String.valueOf(position+1));
            holder.tvNO.setText(tableAdultMInfo.getCode());
            holder.tvType.setText(tableAdultMInfo.getType());
            holder.tvFeNum.setText(String.valueOf(tableAdultMInfo.getFemalenumber()));
            holder.tvMeNum.setText(String.valueOf(tableAdultMInfo.getMalenumber()));
            holder.tvTestU.setText(String.valueOf(tableAdultMInfo.getTestunit()));

            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    editTestResult(tableAdultMInfo.getMid());
                }
            });

            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showDelHintDialog(tableAdultMInfo);
                }
            });

            return convertView;
        }
    }

    class Holder {
        TextView tvOrder, tvFeNum, tvMeNum, tvTestU, tvNO, tvDelete, tvEdit, tvType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping anywhere on a row opens it for editing, the same as its edit link.
        editTestResult(adultminfolist.get(position).getMid());
    }
}
