/*
 * Seeds the form table with four records of known symptoms, patient types and units, opens the
 * condition report from the logged-in menu and checks the counts it shows per condition and per
 * symptom. Each test must call openReport first, which loads the code tables, inserts the forms
 * and waits for the six condition rows. Each query sets spinners through select and then runs
 * query, which clears the toast record and waits for the success toast before any rows are read.
 * Row text joins the condition name with its two counts, and the assertions show that patient type
 * 01 lands in the first count and 02 in the second.
 */
package com.obrivex.syndromicsurveillance.conditionreport;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.syndromicsurveillance.AppTestCase;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The condition report over forms stored as AddFormActivity stores them. Conditions of the code tables, in
 * order: 0 acute febrile illness (1,2,11,10), 1 acute respiratory infection (3,4,5), 2 acute watery diarrhoea
 * (6,7,8), 3 jaundice (12,1), 4 meningitis (13,2,1), 5 fever with rash (9,1,14); symptoms 15-18 and the bleeding
 * symptoms 31-37 are in no condition.
 */
public class ConditionReportTest extends AppTestCase {

    /**
     * Milliseconds in one day, used to place forms and picked dates a whole number of days back.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** A saved form: every symptom answered, Yes for the given codes, the date of MIR and the unit codes. */
    private static void form(String mainid, String patientType, String brigade, String battalion, Date mir,
                             String yes, String bleedingYes) {
        // Builds the symptoms string by checking each code from 1 to 18 against the split list, so
        // yes "3,11,18" gives "#1:No#2:No#3:Yes" and so on up to "#18:Yes". Matching is on whole
        // list entries, so "1" does not match "11".
        List<String> yesCodes = Arrays.asList(yes.split(","));
        StringBuilder symptoms = new StringBuilder();
        for (int code = 1; code <= 18; code++) {
            symptoms.append("#").append(code).append(":").append(yesCodes.contains("" + code) ? "Yes" : "No");
        }
        StringBuilder bleeding = new StringBuilder();
        // With null there is no bleeding answer at all: the bleeding string stays empty and
        // isbleeding is No. Otherwise codes 31 to 37 are all written, with Yes only on the one
        // given.
        if (bleedingYes != null) {
            for (int code = 31; code <= 37; code++) {
                bleeding.append("#").append(code).append(":").append(bleedingYes.equals("" + code) ? "Yes" : "No");
            }
        }
        Table_SyndromicSurveillance table = new Table_SyndromicSurveillance();
        table.setMainid(mainid);
        table.setPatientType(patientType);
        table.setAffiliationBrigade(brigade);
        table.setAffiliationbattalion(battalion);
        table.setDateofMIR(mir);
        table.setSymptoms(symptoms.toString());
        table.setIsbleeding(bleedingYes != null ? "Yes" : "No");
        table.setBleedingType(bleeding.toString());
        // Each form goes in as not uploaded, inserted straight through the DAO rather than through
        // the add screen.
        table.setIsUploaded(false);
        MyApplication.instance.getSession().getTable_SyndromicSurveillanceDao().insert(table);
    }

    /** Four forms: three this year, one 400 days ago. */
    private ConditionReportActivity openReport() throws Exception {
        loadCodeTables();
        Date now = new Date();
        // Forms 1 to 3 carry today's date. Form 4, 400 days back, is left out by report type 3 in
        // the tests and is reached only by the custom dates.
        form("a000000001", "01", "01", "0101", now, "3,11,18", null);
        form("a000000002", "02", "02", "0201", now, "3,4,18", "31");
        form("a000000003", "01", "01", "0102", now, "6", null);
        form("a000000004", "01", "01", "0101", new Date(now.getTime() - 400 * DAY), "3", null);
        WelcomeActivity menu = startLoggedIn("field1", "pw1");
        menu.findViewById(R.id.condition_layout).performClick();
        ConditionReportActivity report = next(menu, ConditionReportActivity.class);
        ListView list = (ListView) report.findViewById(R.id.list);
        // The list fills after the screen opens, so the wait is for all six condition rows and not
        // only for an adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        return report;
    }

    /**
     * Sets a spinner position and waits until the selection has taken, so that a following query
     * sees it.
     */
    private static void select(ConditionReportActivity report, int spinner, int position) throws Exception {
        Spinner sp = (Spinner) report.findViewById(spinner);
        sp.setSelection(position);
        waitFor(() -> sp.getSelectedItemPosition() == position);
    }

    private static void query(ConditionReportActivity report) throws Exception {
        // Clearing earlier toasts keeps the success text of a previous query from satisfying the
        // wait below.
        ShadowToast.reset();
        report.findViewById(R.id.tv_query).performClick();
        waitFor(() -> report.getString(R.string.query_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(report.getString(R.string.query_success), ShadowToast.getTextOfLatestToast());
    }

    /** A row as shown: "name army/other". */
    private static String row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row view, independent of what the
        // ListView has laid out.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.tv_disease)).getText() + " "
                + ((TextView) view.findViewById(R.id.tv_army_number)).getText() + "/"
                + ((TextView) view.findViewById(R.id.tv_other_number)).getText();
    }

    /**
     * Appends "; " after every row, including the last, which is why the expected strings end in
     * "; ".
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            sb.append(row(list, i)).append("; ");
        }
        return sb.toString();
    }

    private static ListView list(Activity report) {
        return (ListView) report.findViewById(R.id.list);
    }

    /**
     * Opens a field's date dialog, sets the calendar's year, month and day, confirms, and runs the
     * main looper so the date reaches the field before the next step.
     */
    private static void pickDate(ConditionReportActivity report, int field, Calendar date) {
        report.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsPerConditionAndTheSymptomListOfARow() throws Exception {
        // Under report type 3 form 4 is left out. Respiratory infection is 1/1 from form 1 (type
        // 01) and form 2 (type 02), both via code 3. Febrile illness is 1/0 from form 1's code 11,
        // and diarrhoea is 1/0 from form 3's code 6.
        ConditionReportActivity report = openReport();
        select(report, R.id.sp_report_type, 3);
        query(report);
        ListView list = list(report);
        assertEquals("Acute febrile illness 1/0", row(list, 0));
        assertEquals("Acute respiratory infection 1/1", row(list, 1));
        assertEquals("Acute watery diarrhoea 1/0", row(list, 2));
        assertEquals("Acute jaundice syndrome 0/0", row(list, 3));

        // a record counts once per condition, for the first of its codes that it answered Yes
        list.performItemClick(null, 1, 1);
        // Form 2 answered both 3 and 4 but counts only under the first, so Cough is 1/1 and Sore
        // throat is 0/0.
        SymptomListActivity symptoms = next(report, SymptomListActivity.class);
        assertEquals("Cough 1/1; Sore throat 0/0; Difficulty breathing 0/0; ", rows(list(symptoms)));
    }

    @Test
    public void filtersByBrigadeBattalionPeriodAndDates() throws Exception {
        // Brigade position 1 keeps forms 1 and 3, which are both brigade 01, so respiratory
        // infection drops to 1/0 while diarrhoea stays 1/0.
        ConditionReportActivity report = openReport();
        select(report, R.id.sp_report_type, 3);
        select(report, R.id.sp_brigade, 1);
        query(report);
        ListView list = list(report);
        assertEquals("Acute respiratory infection 1/0", row(list, 1));
        assertEquals("Acute watery diarrhoea 1/0", row(list, 2));

        // Battalion position 1 then keeps form 1 (battalion 0101) and drops form 3 (0102), so
        // diarrhoea falls to 0/0.
        select(report, R.id.sp_battalion, 1);
        query(report);
        assertEquals("Acute respiratory infection 1/0", row(list, 1));
        assertEquals("Acute watery diarrhoea 0/0", row(list, 2));

        // back to all brigades: the battalion filter goes too
        select(report, R.id.sp_brigade, 0);
        query(report);
        assertEquals("Acute respiratory infection 1/1", row(list, 1));
        assertEquals("Acute watery diarrhoea 1/0", row(list, 2));

        // custom dates around the old form only
        select(report, R.id.sp_report_type, 4);
        // A begin date 401 days back and an end date 399 days back bracket only form 4, so the
        // sole count is its code 3 under respiratory infection, as patient type 01.
        Calendar old = Calendar.getInstance();
        old.setTimeInMillis(System.currentTimeMillis() - 401 * DAY);
        pickDate(report, R.id.tv_begin, old);
        old.setTimeInMillis(System.currentTimeMillis() - 399 * DAY);
        pickDate(report, R.id.tv_end, old);
        query(report);
        assertEquals("Acute febrile illness 0/0", row(list, 0));
        assertEquals("Acute respiratory infection 1/0", row(list, 1));
        assertEquals("Acute watery diarrhoea 0/0", row(list, 2));
    }

    @Test
    public void otherSymptomsCountEveryRecordIncludingBleedingAnsweredYes() throws Exception {
        // Other symptoms is 1/1 from code 18 in forms 1 and 2. The one bleeding count comes from
        // form 2's code 31, which is patient type 02, hence 0/1.
        ConditionReportActivity report = openReport();
        select(report, R.id.sp_report_type, 3);
        query(report);
        report.findViewById(R.id.tv_other_symptoms).performClick();
        String rows = rows(list(next(report, SymptomListActivity.class)));
        assertEquals(rows, true, rows.startsWith("Other musculoskeletal symptoms 0/0; Other eye symptoms 0/0; "
                + "Other gastrointestinal symptoms 0/0; Other symptoms 1/1; "));
        assertEquals(rows, true, rows.contains("Bleeding gums 0/1; Nose bleeding 0/0; "));
    }
}
