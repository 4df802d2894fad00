/*
 * Displays the Table_MicePet rows for one mice ID, taken from the fragment arguments, split into
 * three tabs by pet type. Each tab label carries a count, and a list shows the rows of the
 * selected type. On creation a background thread loads every row for the ID, then posts back to
 * the main thread to count rows per type, write the tab labels and load the first type's list. Tab
 * clicks recolour the tabs and reload rows for the chosen type. MyAdapter reads the shared petList
 * field and the inflater saved in onCreateView, so getListByType must replace petList before
 * notifying the adapter.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrivex.dao.Table_MicePet;
import com.obrivex.syndromicsurveillance.BaseFragment;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import java.util.List;

public class ViewMicePathogenResultFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvTab1;
    private TextView tvTab2;
    private TextView tvTab3;
    private ListView listView;

    /**
     * Created in initData on the thread that runs onCreateView, so runnables posted to it run on
     * the main thread, where the views may be touched.
     */
    private Handler handler;
    private MyAdapter adapter;

    /**
     * Stays null if the arguments are missing or lack MICEID, and that null is then passed to the
     * DAO queries as is.
     */
    private String miceId;
    /**
     * Rows of the currently selected type; null until the first getListByType call, which the
     * adapter treats as an empty list.
     */
    private List<Table_MicePet> petList;
    /**
     * Kept so MyAdapter.getView can inflate row layouts with the same inflater.
     */
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        root = inflater.inflate(R.layout.view_mice_test_result_pathogen_fragment, container, false);
        // initView must run first, because initData attaches the adapter to listView and its
        // posted runnable writes the tab TextViews.
        initView();
        initData();
        return root;
    }

    private void initView() {
        tvTab1 = (TextView) fid(R.id.tv_tab1);
        tvTab2 = (TextView) fid(R.id.tv_tab2);
        tvTab3 = (TextView) fid(R.id.tv_tab3);
        listView = (ListView) fid(R.id.lv_pathogen);

        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        tvTab3.setOnClickListener(this);
    }

    private void initData() {
        try {
            // getArguments() returns null when no arguments were set; the resulting
            // NullPointerException is caught, so miceId stays null and loading still goes ahead.
            miceId = getArguments().getString("MICEID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler = new Handler();
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        // Loads all rows for the mice ID off the main thread; if the DAO returns null, nothing is
        // posted, so the tab labels and list keep their layout defaults.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Table_MicePet> allPet = DaoUtil.getMicePetByMiceId(getMicePetDao(), miceId);
                if (allPet != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A screen left while loading is no longer attached, and shows nothing.
                            if (!isAdded()) {
                                return;
                            }
                            int tickNum = 0;
                            int fleaNum = 0;
                            int miteNum = 0;
                            for (Table_MicePet p : allPet) {
                                // Each row is matched against the three type strings from
                                // resources; a pettype matching none of them, or a null pettype,
                                // is not counted anywhere.
                                if (getString(R.string.pet_tick).equals(p.getPettype())) {
                                    tickNum++;
                                } else if (getString(R.string.pet_flea).equals(p.getPettype())) {
                                    fleaNum++;
                                } else if (getString(R.string.pet_mite).equals(p.getPettype())) {
                                    miteNum++;
                                }
                            }

                            // Label is the resource prefix, then the count, then a closing
                            // bracket; for example, 3 tick rows give the tick_num text followed by
                            // 3].
                            tvTab1.setText(getString(R.string.tick_num) + tickNum + "]");
                            tvTab2.setText(getString(R.string.flea_num) + fleaNum + "]");
                            tvTab3.setText(getString(R.string.mite_num) + miteNum + "]");

                            // Loads the tick type as the initial list to match tab 1; this query
                            // runs on the main thread inside the posted runnable.
                            getListByType(getString(R.string.pet_tick));
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity against the stored TextViews; the chosen one gets
        // colorLightWhite and the other two turn transparent before its type's rows are loaded.
        if (v == tvTab1) {
            tvTab1.setBackgroundColor(getResources().getColor(R.color.colorLightWhite));
            tvTab2.setBackgroundColor(Color.TRANSPARENT);
            tvTab3.setBackgroundColor(Color.TRANSPARENT);
            getListByType(getString(R.string.pet_tick));
        } else if (v == tvTab2) {
            tvTab2.setBackgroundColor(getResources().getColor(R.color.colorLightWhite));
            tvTab1.setBackgroundColor(Color.TRANSPARENT);
            tvTab3.setBackgroundColor(Color.TRANSPARENT);
            getListByType(getString(R.string.pet_flea));
        } else if (v == tvTab3) {
            tvTab3.setBackgroundColor(getResources().getColor(R.color.colorLightWhite));
            tvTab2.setBackgroundColor(Color.TRANSPARENT);
            tvTab1.setBackgroundColor(Color.TRANSPARENT);
            getListByType(getString(R.string.pet_mite));
        }
    }

    private void getListByType(String type) {
        // Queries by both mice ID and type synchronously on the calling thread and replaces
        // petList; notifyDataSetChanged then makes the ListView call getCount and getView again
        // against the new list.
        petList = DaoUtil.getMicePetByMiceIdAndType(getMicePetDao(), miceId, type);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the fragment's petList field on every call rather than holding its own copy, so
     * reassigning petList is enough to change what is shown.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (petList == null) {
                return 0;
            }
            return petList.size();
        }

        @Override
        public Object getItem(int position) {
            return petList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids only identify a place in the current list and
            // repeat across type changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v;
            Holder holder;
            // A null convertView means no recycled row is available, so a row is inflated and its
            // views are looked up once and cached in a Holder stored as the tag; recycled rows
            // reuse that Holder.
            if (convertView == null) {
                holder = new Holder();
                v = inflater.inflate(R.layout.view_mice_test_list_item, parent, false);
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
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (Holder) v.getTag();
            }

            Table_MicePet pet = petList.get(position);
            // The order column is 1-based: position 0 shows 1.
            holder.tvOrder.setText((position + 1) + "");
            holder.tvTypeName.setText(pet.getPetname());
            holder.tvMaleCount.setText(pet.getPetxiongcount() + "");
            holder.tvFemaleCount.setText(pet.getPetcicount() + "");
            // details 有两条，用 # 隔开，每一条用 @ 隔开
            String details = pet.getDetails();
            // Worked example: A@B@C#D@E@F splits into A@B@C and D@E@F, and each of those into
            // three fields that fill the name, method and result views of entries 1 and 2.
            String[] details1 = details.split("#");
            if (details1 != null) {
                try {
                    String collect_method1 = details1[0];
                    String[] collect1 = collect_method1.split("@", -1);
                    if (collect1 != null) {
                        // The limit -1 keeps trailing empty fields, so A@B@ gives A, B and a blank
                        // result, and an empty test "@@" blanks all three views of a recycled row.
                        try {
                            holder.tvName1.setText(collect1[0]);
                            holder.tvMethod1.setText(collect1[1]);
                            holder.tvResult1.setText(collect1[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // If details contains no #, details1 has one element and this index throws;
                    // the outer catch then skips all second-entry views, which keep their previous
                    // text, possibly from a recycled row.
                    String collect_method2 = details1[1];
                    String[] collect2 = collect_method2.split("@", -1);
                    if (collect2 != null) {
                        try {
                            holder.tvName2.setText(collect2[0]);
                            holder.tvMethod2.setText(collect2[1]);
                            holder.tvResult2.setText(collect2[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        }
    }
}
