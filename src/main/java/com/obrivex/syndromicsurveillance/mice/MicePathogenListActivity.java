/*
 * Lists the Table_MicePet records stored for one mouse id, showing only those whose pettype equals
 * the type picked by three tabs, while each tab label carries the count for its type. Add and edit
 * both open MiceAddPathogenActivity with an action string and ids in extras. An options-menu item
 * toggles a delete mode that swaps each row's button between edit and delete. refresh queries on a
 * worker thread and posts the label update to the main thread through the Handler made in
 * initData, so onCreate must run initView and initData before onResume calls refresh. petList,
 * currentType and isDel are activity state that the adapter reads directly.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrivex.dao.Table_MicePet;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import java.util.List;

public class MicePathogenListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private CommonTitle commonTitle;
    private TextView tvTab1, tvTab2, tvTab3;
    private ListView listView;
    /**
     * Compared against each record's pettype, so it must hold exactly one of the three type
     * strings; initData sets it to the tick string, matching the first tab.
     */
    private String currentType;
    private MyAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Replaced as a whole by refresh and getListByType; it is null until the first load, which
     * getCount reports as an empty list.
     */
    private List<Table_MicePet> petList;
    private String miceId, tableId;
    private Handler handler;
    /**
     * The adapter reads this on every getView, so each change is followed by notifyDataSetChanged
     * to redraw the visible rows.
     */
    private boolean isDel = false;
    /**
     * Kept so onResume can switch this item back from its done title.
     */
    private MenuItem mEditMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mice_pathogen_list_activity);
        initView();
        // initView must come first because initData sets the adapter on the ListView that initView
        // looks up.
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items get no ids, so onOptionsItemSelected tells them apart by comparing their
        // titles with these string resources.
        menu.add(R.string.option_add);
        mEditMenu = menu.add(R.string.option_delete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // The delete item's title flips between delete and done, so one MenuItem alternates
        // between two branches: the first tap sets isDel true and shows done, and the next tap
        // matches the done branch and clears isDel.
        if (item.getTitle().equals(getString(R.string.option_add))) {
            Intent intent = new Intent(this, MiceAddPathogenActivity.class);
            intent.setAction("ACTION_ADD");
            intent.putExtra("MICEID", miceId);
            intent.putExtra("TABLEID", tableId);
            startActivity(intent);
        } else if (item.getTitle().equals(getString(R.string.option_delete))) {
            isDel = true;
            adapter.notifyDataSetChanged();
            item.setTitle(R.string.option_done);
        } else if (item.getTitle().equals(getString(R.string.option_done))) {
            isDel = false;
            adapter.notifyDataSetChanged();
            item.setTitle(R.string.option_delete);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_pathogens));
        tvTab1 = (TextView) findViewById(R.id.tv_tab1);
        tvTab2 = (TextView) findViewById(R.id.tv_tab2);
        tvTab3 = (TextView) findViewById(R.id.tv_tab3);

        listView = (ListView) findViewById(R.id.lv_pathogen);

        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        tvTab3.setOnClickListener(this);

        findViewById(R.id.btn_add).setOnClickListener(this);

        listView.setOnItemClickListener(this);
        // The empty layout shows whenever getCount returns 0, which includes the time before the
        // first query fills petList.
        listView.setEmptyView(findViewById(R.id.empty_layout));
    }

    private void initData() {
        // A missing extra makes getStringExtra return null, so both ids can stay null and the
        // queries then run with a null mouse id.
        try {
            miceId = getIntent().getStringExtra("MICEID");
            tableId = getIntent().getStringExtra("TABLEID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentType = getString(R.string.pet_tick);
        inflater = LayoutInflater.from(this);
        // Created on the main thread during onCreate, so runnables posted from refresh's worker
        // thread run on the main thread and may touch views.
        handler = new Handler();

        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves delete mode whenever the screen returns, for example after opening the add screen
        // while rows showed delete, so rows show edit again.
        if (mEditMenu != null && mEditMenu.getTitle().equals(getString(R.string.option_done))) {
            mEditMenu.setTitle(R.string.option_delete);
            isDel = false;
            adapter.notifyDataSetChanged();
        }
        // Reloads on every resume so that records added or edited in MiceAddPathogenActivity
        // appear and the tab counts follow.
        refresh();
    }

    private void refresh() {
        final String type = currentType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Two queries: every record of the mouse, for the tab counts, and the current-type
                // subset, which becomes the list shown.
                final List<Table_MicePet> allPet = DaoUtil.getMicePetByMiceId(getMicePetDao(), miceId);
                final List<Table_MicePet> typeList = DaoUtil.getMicePetByMiceIdAndType(getMicePetDao(), miceId, type);
                // When allPet is null nothing is posted, so the labels and the list keep their
                // previous contents.
                if(allPet!=null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (type.equals(currentType)) {
                                petList = typeList;
                            }
                            int numTick = 0;
                            int numFlea = 0;
                            int numMite = 0;
                            for (Table_MicePet micePet : allPet) {
                                // Counts by comparing pettype with the same resources used for
                                // currentType; a record of any other type is counted under no tab.
                                // Example: types tick, tick, mite give 2, 0 and 1.
                                if (getString(R.string.pet_tick).equals(micePet.getPettype())) {
                                    numTick++;
                                } else if (getString(R.string.pet_flea).equals(micePet.getPettype())) {
                                    numFlea++;
                                } else if (getString(R.string.pet_mite).equals(micePet.getPettype())) {
                                    numMite++;
                                }
                            }

                            // Each label is the resource text followed by the count and a closing
                            // bracket, so a count of 2 ends the label with "2]".
                            tvTab1.setText(getString(R.string.tick_num) + numTick + "]");
                            tvTab2.setText(getString(R.string.flea_num) + numFlea + "]");
                            tvTab3.setText(getString(R.string.mite_num) + numMite + "]");

                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself, clears the other two, stores its type string and reloads the
        // list.
        if (v == tvTab1) {
            tvTab1.setBackgroundColor(getResources().getColor(R.color.colorLightWhite));
            tvTab2.setBackgroundColor(Color.TRANSPARENT);
            tvTab3.setBackgroundColor(Color.TRANSPARENT);
            currentType = getString(R.string.pet_tick);
            getListByType();
        } else if (v == tvTab2) {
            tvTab2.setBackgroundColor(getResources().getColor(R.color.colorLightWhite));
            tvTab1.setBackgroundColor(Color.TRANSPARENT);
            tvTab3.setBackgroundColor(Color.TRANSPARENT);
            currentType = getString(R.string.pet_flea);
            getListByType();
        } else if (v == tvTab3) {
            tvTab3.setBackgroundColor(getResources().getColor(R.color.colorLightWhite));
            tvTab2.setBackgroundColor(Color.TRANSPARENT);
            tvTab1.setBackgroundColor(Color.TRANSPARENT);
            currentType = getString(R.string.pet_mite);
            getListByType();
        } else if (v.getId() == R.id.btn_add) {
            Intent intent = new Intent(this, MiceAddPathogenActivity.class);
            intent.setAction("ACTION_ADD");
            intent.putExtra("MICEID", miceId);
            intent.putExtra("TABLEID", tableId);
            startActivity(intent);
        }
    }

    /**
     * Unlike refresh, this queries on the calling thread, which is the main thread for tab clicks,
     * and it leaves the tab counts as they are.
     */
    private void getListByType() {
        petList = DaoUtil.getMicePetByMiceIdAndType(getMicePetDao(), miceId, currentType);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the positive button deletes; the negative button has no listener and just closes the
     * dialog.
     */
    private void showDelHintDialog(final Table_MicePet pet) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.msg_do_you_want_to_delete_this)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(pet);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
        dialog.show();
    }

    /**
     * After the delete, refresh reloads both the list and the counts so the removed record leaves
     * the screen and its tab total drops.
     */
    private void delete(Table_MicePet pet) {
        getMicePetDao().delete(pet);
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MiceAddPathogenActivity.class);
        intent.setAction("ACTION_EDIT");
        // The position indexes petList, the same list the adapter draws from, so the clicked row
        // and the record match.
        intent.putExtra("PETID", petList.get(position).getPetid());
        startActivity(intent);
    }

    /**
     * The adapter has no data of its own; it reads petList and isDel from the activity each time
     * it is asked.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return petList == null ? 0 : petList.size();
        }

        @Override
        public Object getItem(int position) {
            return petList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            View v;
            // A new row is inflated only when no recycled view is offered; the Holder kept in the
            // view's tag lets reused rows skip the findViewById lookups.
            if (convertView == null) {
                holder = new Holder();
                v = inflater.inflate(R.layout.mice_pathogen_list_item, parent, false);
                holder.tvOrder = (TextView) v.findViewById(R.id.tv_order);
                holder.tvTypeName = (TextView) v.findViewById(R.id.tv_type_name);
                holder.tvMaleCount = (TextView) v.findViewById(R.id.tv_male_number);
                holder.tvFemaleCount = (TextView) v.findViewById(R.id.tv_female_number);
                holder.tvName1 = (TextView) v.findViewById(R.id.tv_name1);
                holder.tvName2 = (TextView) v.findViewById(R.id.tv_name2);
                holder.tvMethod1 = (TextView) v.findViewById(R.id.tv_method1);
                holder.tvMethod2 = (TextView) v.findViewById(R.id.tv_method2);
                holder.tvResult1 = (TextView) v.findViewById(R.id.tv_result1);
                holder.tvResult2 = (TextView) v.findViewById(R.id.tv_result2);
                holder.btnDel = (TextView) v.findViewById(R.id.btn_del);
                v.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
                v = convertView;
            }
            Table_MicePet micePet = petList.get(position);
            // The order column is 1-based, so the first record shows 1.
            holder.tvOrder.setText("" + (position + 1));
            holder.tvTypeName.setText(micePet.getPetname());
            holder.tvMaleCount.setText("" + micePet.getPetxiongcount());
            holder.tvFemaleCount.setText("" + micePet.getPetcicount());
            // Details hold two entries separated by '#', each as name@method@result
            String[] details = micePet.getDetails().split("#");
            // Each entry's fields are set inside their own try, so a short entry stops early
            // without blocking the others; "n@m" sets the name and method, then detail1[2] throws
            // and is caught, leaving that result blank. The limit -1 keeps trailing
            // empty fields, so an empty test "@@" blanks its three views. A details string with no '#'
            // makes details[1] throw, which the outer catch takes, leaving the second entry's
            // fields blank.
            holder.tvName1.setText("");
            holder.tvMethod1.setText("");
            holder.tvResult1.setText("");
            holder.tvName2.setText("");
            holder.tvMethod2.setText("");
            holder.tvResult2.setText("");
            if (details != null) {
                try {
                    String[] detail1 = details[0].split("@", -1);
                    if (detail1 != null) {
                        try {
                            holder.tvName1.setText(detail1[0]);
                            holder.tvMethod1.setText(detail1[1]);
                            holder.tvResult1.setText(detail1[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String[] detail2 = details[1].split("@", -1);
                    if (detail2 != null) {
                        try {
                            holder.tvName2.setText(detail2[0]);
                            holder.tvMethod2.setText(detail2[1]);
                            holder.tvResult2.setText(detail2[2]);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The record rides on the button's tag, so the listener acts on whatever record this
            // recycled row currently shows, not on one captured at inflation.
            holder.btnDel.setTag(micePet);
            // The listener is replaced on every bind, so toggling isDel and calling
            // notifyDataSetChanged is enough to switch every visible button between delete and
            // edit.
            if (isDel) {
                holder.btnDel.setText(R.string.btn_delete);
                holder.btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelHintDialog((Table_MicePet) v.getTag());
                    }
                });
            } else {
                holder.btnDel.setText(R.string.btn_edit);
                holder.btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MicePathogenListActivity.this, MiceAddPathogenActivity.class);
                        intent.setAction("ACTION_EDIT");
                        intent.putExtra("PETID", ((Table_MicePet) v.getTag()).getPetid());
                        startActivity(intent);
                    }
                });
            }
            return v;
        }

        class Holder {
            TextView tvOrder;
            TextView tvTypeName;
            TextView tvMaleCount;
            TextView tvFemaleCount;
            TextView tvName1;
            TextView tvName2;
            TextView tvMethod1;
            TextView tvMethod2;
            TextView tvResult1;
            TextView tvResult2;
            TextView btnDel;
        }
    }
}
