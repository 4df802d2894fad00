/*
 * Counts surveillance records per reportable condition, filtered by brigade, battalion and a date
 * window, and shows two totals per condition in a list. At startup a background thread loads
 * offices, ports, symptom parameters and report parameters, then calls refreshData. On the UI
 * thread it then attaches the brigade spinner adapter and the list adapter. refreshData fills
 * conditionMap, keyed by report parameter; MyAdpater reads it for the row totals, and tapping a
 * row passes that row's ItemModel list to SymptomListActivity. cBegin and cEnd are shared by the
 * period spinner, both date dialogs and refreshData, so whatever they hold when a query runs sets
 * the time window.
 */
package com.obrivex.syndromicsurveillance.conditionreport;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.TableReportParameter;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_office;
import com.obrivex.dao.Table_port;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConditionReportActivity extends BaseActivity {
    private Spinner spBrigade, spBattalion, spReportType;
    private TextView tvBegin, tvEnd;
    private TextView tvQuery;
    private ImageView ivSwitch;
    private ListView listView;
    private MyAdpater adapter;

    private String[] reportTypes;
    /**
     * Bounds of the query window: cBegin starts at 00:00:00.000 and cEnd ends at 23:59:59.999.
     * setDateByReportType replaces both objects, so code must read these fields at the moment of
     * use rather than keep a reference.
     */
    private Calendar cBegin,  cEnd;

    DatePickerDialog beginDialog;
    DatePickerDialog endDialog;

    private List<Table_office> brigades;
    private List<Table_port> battalions;
    /**
     * Null means no filter on this level; refreshData then passes null in place of the office
     * code.
     */
    private Table_office curBrigade;
    /**
     * Null means no battalion filter; it is reset to null by the placeholder row at position 0.
     */
    private Table_port curBattalion;


    /**
     * Every symptom and bleeding parameter, loaded once on the startup thread. findSymptom searches
     * only this list, so symptom codes from records resolve only after it is loaded.
     */
    List<Table_Param> symptons;
    private List<Table_SyndromicSurveillance> surveillanceList;
    /**
     * Holds one entry per report parameter that has a non-empty symptom string. The value is that
     * parameter's ItemModel list, or null when the list came out empty; refreshData rebuilds it on
     * every query.
     */
    private volatile Map<TableReportParameter, ArrayList<ItemModel>> conditionMap = new HashMap<>();
    /**
     * Report parameters in display order; list positions in MyAdpater and in the row click map
     * directly onto this list.
     */
    private List<TableReportParameter> reportParameters;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_report);
        init();
    }

    private void init()
    {
        CommonTitle commonTitle=new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_disease_report));

        spBrigade = (Spinner) findViewById(R.id.sp_brigade);
        spBattalion = (Spinner) findViewById(R.id.sp_battalion);
        spReportType = (Spinner) findViewById(R.id.sp_report_type);
        tvBegin = (TextView) findViewById(R.id.tv_begin);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        tvQuery = (TextView) findViewById(R.id.tv_query);
        ivSwitch = (ImageView) findViewById(R.id.iv_switch);
        listView = (ListView) findViewById(R.id.list);
        spBrigade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder row that getBrigadeList puts first, so real
                // brigades sit at position-1.
                if (position==0)
                {
                    curBrigade = null;
                    curBattalion = null;
                    spBattalion.setAdapter(null);
                }
                else
                {
                    curBrigade = brigades.get(position-1);
                    // Reloads battalions for the chosen brigade, replacing the first brigade's
                    // list loaded at startup; the battalion listener indexes this list with the
                    // same position-1 offset.
                    battalions = DaoUtil.getBattalion(brigades.get(position-1),getPortDao());
                    SimpleAdapter adapter  = new SimpleAdapter(context,getBattalionList(battalions),
                    android.R.layout.simple_spinner_dropdown_item,new String[]{"text"} , new int[]{android.R.id.text1});
                    spBattalion.setAdapter(adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spBattalion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same offset as the brigade spinner: position 0 is the placeholder and means no
                // battalion filter.
                if (position==0) curBattalion=null;
                else curBattalion = battalions.get(position-1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // getReportType adds no placeholder, so spinner positions equal the array indices that
        // setDateByReportType switches on.
        reportTypes = getResources().getStringArray(R.array.report_type);
        SimpleAdapter adapter = new SimpleAdapter(context,getReportType(reportTypes),
        android.R.layout.simple_spinner_dropdown_item,new String[]{"text"} , new int[]{android.R.id.text1});
        spReportType.setAdapter(adapter);
        spReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setDateByReportType(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Must run before the dialogs below are built, because they are created from cBegin and
        // cEnd, which are null until this call fills them.
        setDateByReportType(0);

        // One listener serves both the arrow and its label: it toggles the filter panel between
        // visible and gone and swaps the arrow icon to match.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewFilter = findViewById(R.id.ll_filter);
                if (viewFilter.getVisibility()==View.VISIBLE)
                {
                    viewFilter.setVisibility(View.GONE);
                    ivSwitch.setImageResource(R.drawable.drop_down_arrow);
                }
                else
                {
                    viewFilter.setVisibility(View.VISIBLE);
                    ivSwitch.setImageResource(R.drawable.pull_up_arrow);
                }
            }
        };

        ivSwitch.setOnClickListener(click);
        this.findViewById(R.id.tv_switch).setOnClickListener(click);
        // The callback writes to the current cBegin field, not the Calendar passed here, so it
        // keeps working after the period spinner replaces the object. Only year, month and day
        // change, so the 00:00:00.000 start time stays.
        beginDialog = TimeUtil.getTimePickerDialog(context, cBegin, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                cBegin.set(Calendar.YEAR,year);
                cBegin.set(Calendar.MONTH,monthOfYear);
                cBegin.set(Calendar.DATE,dayOfMonth);
                tvBegin.setText(TimeUtil.getFormattedDate(dayOfMonth, monthOfYear, year));
            }
        });

        // As with the begin dialog, only the date changes, so cEnd keeps its 23:59:59.999 end
        // time.
        endDialog = TimeUtil.getTimePickerDialog(context, cEnd, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                cEnd.set(Calendar.YEAR,year);
                cEnd.set(Calendar.MONTH,monthOfYear);
                cEnd.set(Calendar.DATE,dayOfMonth);
                tvEnd.setText(TimeUtil.getFormattedDate(dayOfMonth, monthOfYear, year));
            }
        });

        tvBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syncs the dialog to the current cBegin first, since choosing a report period may
                // have moved the date since the dialog was built.
                beginDialog.updateDate(cBegin.get(Calendar.YEAR),cBegin.get(Calendar.MONTH),cBegin.get(Calendar.DATE));
                beginDialog.show();
            }
        });

        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDialog.updateDate(cEnd.get(Calendar.YEAR),cEnd.get(Calendar.MONTH),cEnd.get(Calendar.DATE));
                endDialog.show();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position equals the reportParameters index. A null entry, meaning the
                // parameter had no items, makes the tap do nothing.
                List<ItemModel> list = conditionMap.get(reportParameters.get(position));
                if (list!=null)
                {
                    Intent intent = new Intent(context, SymptomListActivity.class);
                    // The list is handed over through a static field on the target activity rather
                    // than through Intent extras.
                    SymptomListActivity.itemModels = list;
                    startActivity(intent);
                }
            }
        });

        tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshData queries the DAOs, so it runs off the UI thread; the toast and the
                // list refresh are posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast(getString(R.string.query_success));
                                if (ConditionReportActivity.this.adapter != null)
                                    ConditionReportActivity.this.adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).start();
            }
        });

        this.findViewById(R.id.tv_other_symptoms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (symptons==null||symptons.isEmpty())
                {
                    toast(getString(R.string.no_symptoms));
                }
                else
                {
                    List<Table_Param> params;
                    // The leftover symptoms are those whose value appears in no report parameter's
                    // comma-separated code list. With no report parameters, every symptom counts
                    // as leftover.
                    if (reportParameters==null||reportParameters.isEmpty())
                    {
                        params = symptons;
                    }
                    else
                    {
                        params = new ArrayList<Table_Param>();
                        for( Table_Param param : symptons)
                        {
                            boolean find=false;
                            for( TableReportParameter reportParameter : reportParameters)
                            {
                                if (reportParameter.getSymptom()!=null)
                                for (String symbol : reportParameter.getSymptom().split(","))
                                {
                                    if (param.getValue().equals(symbol))
                                    {
                                        find = true;
                                        break;
                                    }
                                }
                                if (find)break;
                            }
                            if (find==false)
                            {
                                params.add(param);
                            }
                        }
                    }
                    ArrayList<ItemModel> arrayList = new ArrayList<ItemModel>();
                    // With no records in the window, each leftover symptom still gets a zero-count
                    // item, so the detail screen lists them all.
                    if (surveillanceList==null||surveillanceList.isEmpty())
                    {
                        for(int i=0;i<params.size();i++)
                        {
                            Table_Param param = params.get(i);
                            ItemModel item = new ItemModel();
                            item.symptom=param;
                            arrayList.add(item);
                        }
                    }
                    else
                    {
                        for(int i=0;i<params.size();i++)
                        {
                            ItemModel find=null;
                            for(Table_SyndromicSurveillance surveillance : surveillanceList)
                            {
                                List<Table_Param> list = new ArrayList<Table_Param>();
                                if (!TextUtils.isEmpty(surveillance.getSymptoms()))
                                {
                                    // Both the symptoms and bleeding-type fields hold
                                    // '#'-separated entries of the form code ':' answer. Only
                                    // entries whose answer equals the yes string resource
                                    // contribute a symptom. For example, "k1:A#k2:B#" splits into
                                    // "k1:A", "k2:B" and an empty piece, which is skipped.
                                    String[] strings = surveillance.getSymptoms().split("#");
                                    for (String s : strings)
                                    {
                                        if (TextUtils.isEmpty(s)) continue;
                                        String[] ss = s.split(":");
                                        if (getString(R.string.yes).equals(ss[1]))
                                        {
                                            list.add(findSymptom(ss[0]));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(surveillance.getBleedingType()))
                                {
                                    String[] strings = surveillance.getBleedingType().split("#");
                                    for (String s : strings)
                                    {
                                        if (TextUtils.isEmpty(s)) continue;
                                        String[] ss = s.split(":");
                                        if (getString(R.string.yes).equals(ss[1]))
                                        {
                                            list.add(findSymptom(ss[0]));
                                        }
                                    }
                                }
                                if (!list.isEmpty())
                                {
                                    for(Table_Param param1 : list)
                                    {
                                        if (param1 != null && params.get(i).getValue().equals(param1.getValue()))
                                        {
                                            // Reuses the item already made for this code so counts
                                            // accumulate across records; a new item is created
                                            // only on the first hit.
                                            ItemModel itemModel = containsSymptom(arrayList,params.get(i).getValue());
                                            if (itemModel==null)
                                            {
                                               itemModel=new ItemModel();
                                               itemModel.symptom= param1;
                                               arrayList.add(itemModel);
                                            }
                                            // A patient type of exactly "01" increments armyCount.
                                            // Any other value, null included, since
                                            // "01".equals(null) is false, increments otherCount.
                                            if ("01".equals(surveillance.getPatientType()))
                                            {
                                                itemModel.armyCount++;
                                            }
                                            else
                                            {
                                                itemModel.otherCount++;
                                            }
                                            find=itemModel;
                                            break;
                                        }
                                    }
                                }
                            }
                            // A leftover symptom that no record reported still gets a zero-count
                            // item, so it appears in the list.
                            if (find==null)
                            {
                                ItemModel item = new ItemModel();
                                item.symptom=params.get(i);
                                arrayList.add(item);
                            }
                        }
                    }


                    Intent intent = new Intent(context, SymptomListActivity.class);
                    SymptomListActivity.itemModels = arrayList;
                    startActivity(intent);
                }
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                brigades = DaoUtil.getBrigade(getOfficeDao());
                if (brigades!=null&&!brigades.isEmpty())
                {
                    battalions = DaoUtil.getBattalion(brigades.get(0),getPortDao());
                }
                symptons = DaoUtil.getSymptons(getParamDao());
                symptons.addAll(DaoUtil.getBleedingOptions(getParamDao()));
                reportParameters = DaoUtil.getReportParameters(getReportDao());
                refreshData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimpleAdapter adapter  = new SimpleAdapter(context,getBrigadeList(brigades),
                                android.R.layout.simple_spinner_dropdown_item,new String[]{"text"} , new int[]{android.R.id.text1});
                        spBrigade.setAdapter(adapter);
                        ConditionReportActivity.this.adapter = new MyAdpater();
                        listView.setAdapter(ConditionReportActivity.this.adapter);

                    }
                });

            }
        }).start();

    }

    /**
     * Rebuilds conditionMap from a fresh query. For each report parameter it first seeds one
     * zero-count item per code it can resolve. It then credits each surveillance record in the
     * window to at most one of those codes, in armyCount or otherCount. It needs symptons and
     * reportParameters loaded and cBegin/cEnd set, which the startup thread and
     * setDateByReportType provide.
     */
    private void refreshData()
    {
        // Building a fresh map stops totals from an earlier query surviving for parameters this
        // pass skips.
        Map<TableReportParameter, ArrayList<ItemModel>> newMap = new HashMap<>();
        // An unselected brigade or battalion is passed as null; the window is the two Calendars'
        // millisecond values.
        surveillanceList = DaoUtil.getSSByConditions(getSynDao(), curBrigade == null ? null : curBrigade.getOfficecode(), curBattalion == null ? null : curBattalion.getPortcode(), cBegin.getTimeInMillis(), cEnd.getTimeInMillis());
        if (reportParameters!=null)
        {
            for (TableReportParameter reportParameter : reportParameters)
            {
                // A parameter with an empty symptom string gets no map entry. conditionMap.get
                // then returns null for it, which the adapter shows as 0 and 0 and the row tap
                // ignores.
                if (TextUtils.isEmpty(reportParameter.getSymptom())) continue;
                String[] sysmbols = reportParameter.getSymptom().split(",");
                // Seeds the list with a zero-count item for every code that resolves to a known
                // symptom. The detail screen then shows all of the condition's codes, even those
                // no record reported; unknown codes are dropped.
                ArrayList<ItemModel> list = new ArrayList<ItemModel>();
                for (String symbol : sysmbols)
                {
                   ItemModel model = new ItemModel();
                   Table_Param param = findSymptom(symbol);
                   if (param!=null)
                   {
                       model.symptom=param;
                       list.add(model);
                   }
                }
                if (!surveillanceList.isEmpty())
                {
                    for(Table_SyndromicSurveillance surveillance : surveillanceList)
                    {
                        List<Table_Param> listParam = new ArrayList<Table_Param>();
                        if (!TextUtils.isEmpty(surveillance.getSymptoms()))
                        {
                            String[] strings = surveillance.getSymptoms().split("#");
                            for (String s : strings)
                            {
                                if (TextUtils.isEmpty(s)) continue;
                                String[] ss = s.split(":");
                                if (getString(R.string.yes).equals(ss[1]))
                                {
                                    listParam.add(findSymptom(ss[0]));
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(surveillance.getBleedingType()))
                        {
                            String[] strings = surveillance.getBleedingType().split("#");
                            for (String s : strings)
                            {
                                if (TextUtils.isEmpty(s)) continue;
                                String[] ss = s.split(":");
                                if (getString(R.string.yes).equals(ss[1]))
                                {
                                    listParam.add(findSymptom(ss[0]));
                                }
                            }
                        }
                        if (!listParam.isEmpty())
                        {
                            // The outer loop follows the parameter's code order and stops at the
                            // first code the record reported, so a record adds at most 1 per
                            // parameter. Example: for codes "a,b" and a record with yes answers
                            // for b and a, only a's item is incremented.
                            for(int i=0;i<sysmbols.length;i++)
                            {
                                boolean isFind = false;
                                for(Table_Param param : listParam)
                                {
                                    if (param != null && sysmbols[i].equals(param.getValue()))
                                    {
                                        isFind=true;
                                        // This normally finds the item seeded above; a new item is
                                        // created only when no seeded item carries this code.
                                        ItemModel item = containsSymptom(list, sysmbols[i]);
                                        if (item==null)
                                        {
                                            item = new ItemModel();
                                            item.symptom=param;
                                            list.add(item);
                                        }

                                        if ("01".equals(surveillance.getPatientType()))
                                        {
                                            item.armyCount++;
                                        }
                                        else
                                        {
                                            item.otherCount++;
                                        }
                                        break;
                                    }
                                }
                                if (isFind)
                                {
                                    break;
                                }
                            }
                        }
                    }
                }

                // An empty list is stored as null, which the adapter and the row click both treat
                // as nothing to show.
                if (!list.isEmpty())
                {
                    newMap.put(reportParameter,list);
                }
                else
                {
                    newMap.put(reportParameter, null);
                }
            }
        }
        conditionMap = newMap;
    }

    /**
     * Linear search of the list by symptom value; returns the first item whose symptom value
     * equals value, or null. Every item must carry a non-null symptom.
     */
    private ItemModel containsSymptom(ArrayList<ItemModel> list,String value)
    {
        for(ItemModel item : list)
        {
            if (value.equals(item.symptom.getValue()))
            {
                return item;
            }
        }
        return null;
    }
    /**
     * Linear search of the loaded symptom parameters by value; returns null for an unknown code.
     */
    private Table_Param findSymptom(String s)
    {
        for(Table_Param param : symptons)
        {
            if (s.equals(param.getValue())) return param;
        }
        return null;
    }




    /**
     * Resets both Calendars to new instances set to today and then widens them by period type.
     * Begin always ends up at 00:00:00.000 and end at 23:59:59.999. Any type without a case, such
     * as 4, leaves the window as today only, for the user to adjust with the date dialogs.
     */
    private void setDateByReportType(int type)
    {
        cBegin = Calendar.getInstance();
        cBegin.set(Calendar.HOUR_OF_DAY,0);
        cBegin.set(Calendar.MINUTE,0);
        cBegin.set(Calendar.SECOND,0);
        cBegin.set(Calendar.MILLISECOND,0);
        cEnd= Calendar.getInstance();
        cEnd.set(Calendar.HOUR_OF_DAY,23);
        cEnd.set(Calendar.MINUTE,59);
        cEnd.set(Calendar.SECOND,59);
        cEnd.set(Calendar.MILLISECOND,999);
        switch (type)
        {
            case 0: //周报：本周一至本周日
                cBegin.setFirstDayOfWeek(Calendar.MONDAY);
                cEnd.setFirstDayOfWeek(Calendar.MONDAY);
                cBegin.add(Calendar.WEEK_OF_YEAR,0);
                cBegin.set(Calendar.DAY_OF_WEEK,cBegin.MONDAY);
                cEnd.set(Calendar.DAY_OF_WEEK,cEnd.getActualMaximum(Calendar.DAY_OF_WEEK));
                cEnd.add(Calendar.DAY_OF_WEEK,1);
                break;
            case 1: //月报：本月1号至本月最后一天
                cBegin.add(Calendar.MONTH,0);
                cBegin.set(Calendar.DAY_OF_MONTH,1);
                cEnd.set(Calendar.DAY_OF_MONTH,cEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case 2://季度：本季度第一天至本季度最后一天
                // Rounds the zero-based month down to the first month of its quarter. For example,
                // August is month 7, 7/3 is 2, times 3 gives 6, which is July.
                cBegin.set(Calendar.MONTH,3*(cBegin.get(Calendar.MONTH)/3));
                cBegin.set(Calendar.DAY_OF_MONTH,1);
                // End month is two past the quarter start, so from July (6) it becomes September
                // (8), and then the day is set to that month's last, the 30th.
                cEnd.set(Calendar.DAY_OF_MONTH,1);
                cEnd.set(Calendar.MONTH,cBegin.get(Calendar.MONTH)+2);
                cEnd.set(Calendar.DAY_OF_MONTH,cEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case 3: //年度：本年1月1号至12月最后一天
                // Day 1 of the year is January 1st; the end becomes December (month 11) and then
                // its last day, the 31st.
                cBegin.set(Calendar.DAY_OF_YEAR,1);
                cEnd.set(Calendar.MONTH,11);
                cEnd.set(Calendar.DAY_OF_MONTH, cEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case 4:break;
        }


        // The labels are refreshed here because each dialog's own callback updates only its own
        // label.
        tvBegin.setText(TimeUtil.getFormattedDate(cBegin.getTime()));
        tvEnd.setText(TimeUtil.getFormattedDate(cEnd.getTime()));
    }

    /**
     * Builds SimpleAdapter rows under the "text" key with a "select" placeholder first. This is
     * why both spinner listeners subtract 1 from the position. The list argument must be non-null.
     */
    protected List<HashMap<String,String>> getBrigadeList(List<Table_office> list)
    {
        List<HashMap<String,String>> result = new ArrayList<HashMap<String, String>>();
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("text",getString(R.string.select));
        result.add(map);
        for(Table_office brigade : list)
        {
            map = new HashMap<String, String>();
            map.put("text",brigade.getOfficename());
            result.add(map);
        }
        return result;
    }
    /**
     * Same layout as getBrigadeList, but it labels each port with its port name.
     */
    protected List<HashMap<String,String>> getBattalionList(List<Table_port> list)
    {
        List<HashMap<String,String>> result = new ArrayList<HashMap<String, String>>();
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("text",getString(R.string.select));
        result.add(map);
        for(Table_port brigade : list)
        {
            map = new HashMap<String, String>();
            map.put("text",brigade.getPortname());
            result.add(map);
        }
        return result;
    }

    /**
     * Unlike the office and port lists, no placeholder row is added here.
     */
    protected List<HashMap<String,String>> getReportType(String[] list) {
        List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        for (String s : list)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", s);
            result.add(map);
        }
        return result;
    }

    /**
     * One row per report parameter, showing its number, name and summed counts. The count stays 0
     * until the startup thread has loaded reportParameters.
     */
    class MyAdpater extends BaseAdapter
    {

        @Override
        public int getCount() {
            return reportParameters==null?0:reportParameters.size();
        }

        @Override
        public Object getItem(int position) {
            return reportParameters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            if (convertView==null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_report,parent,false);
                holder = new ViewHolder(convertView);
            }
            else
            {
                holder=(ViewHolder)convertView.getTag();
            }
            TableReportParameter reportParameter = reportParameters.get(position);
            holder.tvNo.setText(String.valueOf(position+1));
            holder.tvCondition.setText(reportParameter.getName());
            List<ItemModel> itemModels = conditionMap.get(reportParameter);
            if (itemModels!=null)
            {
                int army=0;
                int otherCount=0;
                for (ItemModel itemModel : itemModels)
                {
                    army=army+itemModel.armyCount;
                    otherCount=otherCount+itemModel.otherCount;
                }
                holder.tvArmyNumber.setText(String.valueOf(army));
                holder.tvOtherNumber.setText(String.valueOf(otherCount));
            }
            else
            {
                holder.tvArmyNumber.setText("0");
                holder.tvOtherNumber.setText("0");
            }
            return convertView;
        }
    }

    /**
     * The constructor tags itself onto the inflated view, which is how getView gets it back from a
     * recycled convertView.
     */
    static class ViewHolder
    {
        TextView tvNo,tvCondition,tvArmyNumber,tvOtherNumber;

        ViewHolder(View view)
        {
            view.setTag(this);
            tvNo = (TextView) view.findViewById(R.id.tv_id);
            tvCondition = (TextView) view.findViewById(R.id.tv_disease);
            tvArmyNumber = (TextView) view.findViewById(R.id.tv_army_number);
            tvOtherNumber = (TextView) view.findViewById(R.id.tv_other_number);
        }
    }

    /**
     * One entry for SymptomListActivity: a symptom and the number of records credited to it.
     * Records with patient type "01" go in armyCount and all others go in otherCount.
     */
    public static class ItemModel implements Serializable
    {
        Table_Param symptom;
        int armyCount;
        int otherCount;

    }
}
