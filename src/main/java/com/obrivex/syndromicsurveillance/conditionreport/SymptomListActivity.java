/*
 * Shows a read-only, numbered table of symptoms with their army and other counts, taken from the
 * static itemModels list. Another screen must fill that list before it starts this one. The
 * adapter reads the shared list on every call, and onDestroy clears it, so every launch needs the
 * list set again.
 */
package com.obrivex.syndromicsurveillance.conditionreport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;

import java.util.List;

public class SymptomListActivity extends BaseActivity {

    /**
     * Shared input that the caller sets before launch. getCount treats null as an empty list.
     */
    public static List<ConditionReportActivity.ItemModel> itemModels;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom_list);

        CommonTitle commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.symptom_list));

        ListView lv = (ListView) findViewById(R.id.list);
        lv.setAdapter(new MyAdpater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference so the static field does not keep the caller's items once this
        // screen closes. A later launch shows nothing unless the field is set again.
        itemModels = null;
    }

    /**
     * Caches the four row text views and attaches itself to the row view as its tag, so a recycled
     * row can find them without looking them up again.
     */
    static class ViewHolder {

        TextView tvNo;

        TextView tvCondition;

        TextView tvArmyNumber;

        TextView tvOtherNumber;

        ViewHolder(View view) {
            view.setTag(this);

            tvNo = (TextView) view.findViewById(R.id.tv_id);
            tvCondition = (TextView) view.findViewById(R.id.tv_disease);
            tvArmyNumber = (TextView) view.findViewById(R.id.tv_army_number);
            tvOtherNumber = (TextView) view.findViewById(R.id.tv_other_number);
        }
    }

    class MyAdpater extends BaseAdapter {

        @Override
        public int getCount() {
            return itemModels == null ? 0 : itemModels.size();
        }

        @Override
        public Object getItem(int position) {
            return itemModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConditionReportActivity.ViewHolder holder;
            if (convertView == null) {
                // A row is inflated only when the list has none to recycle. The holder constructor
                // stores itself as the view's tag, which the else branch reads back.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_report, parent, false);
                holder = new ConditionReportActivity.ViewHolder(convertView);
            } else {
                holder = (ConditionReportActivity.ViewHolder) convertView.getTag();
            }

            ConditionReportActivity.ItemModel itemModel = itemModels.get(position);
            // Row numbers are one-based, so position 0 shows 1.
            holder.tvNo.setText(String.valueOf(position + 1));
            holder.tvCondition.setText(itemModel.symptom.getName());
            holder.tvArmyNumber.setText(String.valueOf(itemModel.armyCount));
            holder.tvOtherNumber.setText(String.valueOf(itemModel.otherCount));

            return convertView;
        }
    }
}
