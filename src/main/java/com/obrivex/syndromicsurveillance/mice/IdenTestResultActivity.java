/*
 * Lists the mouse specimen records that belong to one form, whose id comes in the TABLEID extra,
 * in either an edit or a view mode chosen by the launching intent's action. initData fixes the
 * mode once and shows or hides the matching layouts. onResume reloads the rows from the database
 * each time the screen returns, so records added or changed in the add and edit screens appear
 * with no extra wiring. MyAdapter draws each row; in edit mode it starts a background count of
 * pathogen records per row and guards against recycled rows. Deleting a row removes the record and
 * its pathogen records, then reloads the list.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrivex.dao.Table_MiceInfo;
import com.obrivex.dao.Table_MicePet;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import java.util.List;

/**
 * 鼠类标本列表
 *
 */
public class IdenTestResultActivity extends BaseActivity {
    /**
     * Intent action values compared in initData, onCreateOptionsMenu and getView; any other action
     * closes the screen.
     */
    public static final String ACTION_EDIT = "ACTION_EDIT"; // 编辑动作
    public static final String ACTION_VIEW = "ACTION_VIEW"; // 查看动作
    private ListView listView;
    private TextView tvAdd; // 添加
    private Button btnAdd; // 添加
    private LinearLayout editLayout; // 编辑模式显示
    private LinearLayout viewLayout; // 查看模式显示
    private RelativeLayout emptyLayout; // 空显示
    private CommonTitle commonTitle;
    /**
     * Stays null until the first refresh in onResume; the adapter reports zero rows while it is
     * null.
     */
    private List<Table_MiceInfo> miceList; // 当前鼠案点下的鼠类信息列表
    private MyAdapter adapter; // 列表适配器
    private LayoutInflater inflater;
    /**
     * Read once from the TABLEID extra and used both for loading rows and for the add screen, so
     * new records attach to the same form.
     */
    private String tableId; // 表单ID
    private String action; // 当前页面动作
    private MenuItem menuAdd; // 菜单按钮——添加

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identification_test_result_activity);
        // initView must run first, because initData shows and hides the layouts that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        tvAdd = (TextView) findViewById(R.id.tv_add);
        listView = (ListView) findViewById(R.id.lv_reports);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        btnAdd = (Button) findViewById(R.id.btn_add_form);
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);
        viewLayout = (LinearLayout) findViewById(R.id.view_layout);
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_identification_test_result));
        // When getCount returns 0 the list hides itself and emptyLayout is shown instead, which
        // covers both a null and an empty list.
        listView.setEmptyView(emptyLayout);
        // The button and the text label lead to the same add action.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTestResult(); // 添加鉴定试鉴定结果
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTestResult(); // 添加鉴定试鉴定结果
            }
        });
    }

    private void initData() {
        inflater = LayoutInflater.from(this);
        action = getIntent().getAction();
        tableId = getIntent().getStringExtra("TABLEID");

        // The action decides which layouts are visible, and getView and the options menu repeat
        // the same check, so the mode stays fixed for the life of the screen.
        if (ACTION_EDIT.equals(action)) {
            show(editLayout);
            hide(viewLayout);
        } else if (ACTION_VIEW.equals(action)) {
            show(viewLayout);
            hide(editLayout);
            hide(btnAdd);
        } else {
            // Any other action, including none, closes the screen before the adapter is created.
            finish();
            return;
        }
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * The list is replaced by a fresh query rather than changed in place, so the adapter always
     * shows what is stored for tableId.
     */
    private void refresh() {
        // 根据鼠案点表单查询鼠类信息表单
        miceList = DaoUtil.getMiceInforByTableId(getMiceInfoDao(), tableId);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up changes made in the add, edit or
        // pathogen screens once the user comes back.
        refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only edit mode gets the add menu item; in view mode menuAdd stays null, so the identity
        // check in onOptionsItemSelected never matches it.
        if (ACTION_EDIT.equals(action)) {
            // 添加"添加"按钮
            menuAdd = menu.add(R.string.option_add);
            menuAdd.setIcon(android.R.drawable.ic_menu_add);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (item == menuAdd) {
            addTestResult(); // 添加鉴定试鉴定结果
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 添加鉴定结果
     */
    private void addTestResult() {
        // The add screen gets the form id, while editTestResult passes only the record id; the
        // action string tells that screen which case it has.
        Intent intent = new Intent(IdenTestResultActivity.this, AddIdenTestResult.class);
        intent.setAction("ACTION_ADD");
        intent.putExtra("TABLEID", tableId);
        startActivity(intent);
    }

    /**
     * 编辑鉴定结果
     *
     * @param miceid 鼠类ID
     */
    private void editTestResult(String miceid) {
        Intent intent = new Intent(IdenTestResultActivity.this, AddIdenTestResult.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("MICEID", miceid);
        startActivity(intent);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return miceList == null ? 0 : miceList.size();
        }

        @Override
        public Object getItem(int position) {
            return miceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not record ids, so they shift after a delete.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A row view is inflated only when there is none to recycle; its child views are
            // looked up once and kept in a Holder stored as the view's tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.iden_test_result_item, parent, false);
                holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                holder.tvNo = (TextView) convertView.findViewById(R.id.tv_mice_no);
                holder.tvType = (TextView) convertView.findViewById(R.id.tv_mice_type);
                holder.tvSex = (TextView) convertView.findViewById(R.id.tv_mice_sex);
                holder.tvAge = (TextView) convertView.findViewById(R.id.tv_age);
                holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
                holder.tvPathogen = (TextView) convertView.findViewById(R.id.tv_pathogen);
                holder.tvWeight = (TextView) convertView.findViewById(R.id.tv_mice_weight);
                holder.tvEdit = (TextView) convertView.findViewById(R.id.tv_edit);
                holder.tvLength = (TextView) convertView.findViewById(R.id.tv_mice_length);
                holder.tvEar = (TextView) convertView.findViewById(R.id.tv_mice_ear);

                holder.editLayout = (LinearLayout) convertView.findViewById(R.id.edit_layout);
                holder.viewLayout = (LinearLayout) convertView.findViewById(R.id.view_layout);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Rows alternate in colour: even positions are white and odd ones light grey, so
            // position 3, the fourth row, is grey.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#f6f8fa"));
            }
            final Table_MiceInfo mice = miceList.get(position);
            // The order number is 1-based: position 0 shows 1.
            holder.tvOrder.setText((position + 1) + "");
            holder.tvNo.setText(mice.getMicecode());
            holder.tvType.setText(mice.getMicetype());
            holder.tvSex.setText(mice.getMicesex());
            holder.tvAge.setText(mice.getMiceage());
            // The pathogen label carries the record id as its tag, so MyTask can check later
            // whether the recycled view still belongs to this record.
            holder.tvPathogen.setTag(mice.getMiceid());

            // Listeners are set again on every bind because a recycled view may now show another
            // record; each one captures the final mice of this position.
            holder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看鼠类鉴定结果
                    Intent intent = new Intent(IdenTestResultActivity.this, ViewMiceTestResultActivity.class);
                    intent.putExtra("MICEID", mice.getMiceid());
                    startActivity(intent);
                }
            });

            holder.tvPathogen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看鼠类病原列表
                    Intent intent = new Intent(IdenTestResultActivity.this, MicePathogenListActivity.class);
                    intent.putExtra("MICEID", mice.getMiceid());
                    intent.putExtra("TABLEID", mice.getTableid());
                    startActivity(intent);
                }
            });
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTestResult(mice.getMiceid());
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDelHintDialog(mice);
                }
            });
            // Edit mode shows the action row and starts one count task per bind, so scrolling back
            // to a row queries again; view mode fills the extra measurement fields instead.
            if (ACTION_EDIT.equals(action)) {
                show(holder.editLayout);
                hide(holder.viewLayout);
                new MyTask(holder.tvPathogen).execute();
            } else if (ACTION_VIEW.equals(action)) {
                show(holder.viewLayout);
                hide(holder.editLayout);

                holder.tvWeight.setText(mice.getMiceweight());
                holder.tvLength.setText(mice.getMicewidth());
                holder.tvEar.setText(mice.getMiceear());
            }
            return convertView;
        }

        class Holder {
            TextView tvOrder;
            TextView tvNo;
            TextView tvType;
            TextView tvSex;
            TextView tvAge;
            TextView tvDelete;
            TextView tvPathogen;

            TextView tvWeight;
            TextView tvEdit;
            TextView tvLength;
            TextView tvEar;

            LinearLayout editLayout;
            LinearLayout viewLayout;
        }

        /**
         * Counts the pathogen records of one mouse off the main thread, then writes the count into
         * the label on the main thread.
         */
        class MyTask extends AsyncTask<Void, Void, Void> {
            private TextView textView;
            private String miceId;
            private int pathcount;

            public MyTask(TextView textView) {
                this.textView = textView;
                // The id is read from the tag at creation, right after getView set it for the
                // current record.
                miceId = (String) this.textView.getTag();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                List<Table_MicePet> micePets = DaoUtil.getMicePetByMiceId(getMicePetDao(), miceId);
                if (micePets != null) {
                    // A null result leaves the count at its default of 0.
                    pathcount = micePets.size();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // 列表项可能已被复用，仅当仍对应同一鼠类时才更新
                String miceIdTemp = (String) textView.getTag();
                // For example, if the row scrolled away and was bound to another record before the
                // query ended, the tag now holds the other id and this stale count is dropped.
                if (miceIdTemp.equals(miceId)) {
                    // The label text is the string resource followed by the count and a closing
                    // bracket.
                    textView.setText(getString(R.string.set_count_of_pathogens) + pathcount + "]");
                }
                super.onPostExecute(result);
            }
        }
    }

    /**
     * 显示删除的提示对话框
     *
     * @param info 要删除的鼠类信息
     */
    private void showDelHintDialog(final Table_MiceInfo info) {
        // Nothing is deleted unless the positive button is pressed; the negative button has no
        // listener and only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(IdenTestResultActivity.this);
        builder.setMessage(R.string.msg_do_you_want_to_delete_this);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete(info);
            }
        })
                .setNegativeButton(R.string.no, null).create().show();
    }

    /**
     * The record is removed first, then the pathogen records found by the same mouse id are
     * removed in one transaction, skipped when there are none, and the list is reloaded so the row
     * disappears.
     */
    private void delete(Table_MiceInfo info) {
        getMiceInfoDao().delete(info);

        List<Table_MicePet> micePets = DaoUtil.getMicePetByMiceId(getMicePetDao(), info.getMiceid());
        if (micePets != null && !micePets.isEmpty()) {
            getMicePetDao().deleteInTx(micePets);
        }
        refresh();
    }
}
