/*
 * Drives the free-tick screens from the logged-in menu as a user would: the survey list, the
 * survey form, its tick result list and the result form. After each step the tests check what has
 * landed in the DAO tables, on disk and in the server data folder. Every test starts from logIn,
 * which signs in, loads the code tables and grants camera and storage permissions. Screens are
 * reached through open, which consumes the intent the previous screen started and builds the
 * activity from it, so steps must follow the order in which the app starts screens. Survey rows
 * and their buttons are filled asynchronously, hence the waitFor calls before reading them.
 */
package com.obrivex.syndromicsurveillance.freetick;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.DaoSession;
import com.obrivex.dao.Table_TickInfo;
import com.obrivex.dao.Table_TickSurvey;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.AppTestCase;
import com.obrivex.syndromicsurveillance.ImageUploadActivity;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.WelcomeActivity;
import com.obrivex.syndromicsurveillance.mice.ImageViewerActivityCopy;
import com.obrivex.syndromicsurveillance.model.User;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.rowButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Free tick: the list, a survey with its point, counts and photos, tick results, delete and submit. */
public class FreeTickJobsTest extends AppTestCase {

    /**
     * The logged-in user's menu; every test reaches the free-tick list from it through openList.
     */
    private WelcomeActivity menu;

    @Before
    public void logIn() throws Exception {
        // This user name becomes the addperson of a submitted record and the folder under which
        // the server data stores it, as the submit tests check.
        menu = startLoggedIn("amina", "secret");
        loadCodeTables();
        // the user has let the image viewer use the camera and the storage
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- the jobs ----

    @Test
    public void addASurveyWithANewPointCountsAndPhotosThenItsTickResults() throws Exception {
        // The list starts empty in each test. One survey with two photos is saved, which closes
        // the form and opens its tick result list.
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        assertEquals(0, rows(list.get()).getCount());

        FreeTickBaseInfoActivity base = fillSurvey(list.get(), "Kissy Ferry");
        attachPhoto(base, R.id.btn_FieldMonitoringPhoto);
        attachPhoto(base, R.id.btn_MediaSpecimenPhoto);
        assertEquals("1 photo", text(base, R.id.btn_FieldMonitoringPhoto));
        base.findViewById(R.id.btn_edit).performClick();
        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(base.isFinishing());

        ActivityController<TickIdenTestResultActivity> results = open(base, TickIdenTestResultActivity.class);
        // Stored values are the point's name as pointid, the typed adult number, state "0" before
        // any submit, and the longitude 13, 14, 15 from fillSurvey stored as "13D14M15S".
        Table_TickSurvey survey = surveys().get(0);
        assertEquals("Kissy Ferry", survey.getPointid());
        assertEquals(5, survey.getAdultnumber());
        assertEquals("0", survey.getState());
        assertEquals(2, DaoUtil.getPhotos(survey.getTableid(), session().getTable_photoDao()).size());
        assertEquals("13D14M15S", DaoUtil.getSurveyPointByName(session().getTable_SurveyPointDao(), "Kissy Ferry").getJingdu());

        addResult(results, "T1", "3", "2");
        assertEquals(1, ticks(survey.getTableid()).size());
        assertEquals("T1", text(row(results.get(), R.id.lv_reports, 0), R.id.tv_adult_m_no));

        // Pausing and resuming the list makes it reload, so the new row shows the counts typed in
        // fillSurvey: adults 5, nymphs 3 from the youth field and larvae 2 from the young field.
        list.pause().resume();
        View row = row(list.get(), R.id.lv_reports_adult_m, 0);
        assertEquals("Kissy Ferry", text(row, R.id.tv_survey_point));
        assertEquals("Adults 5, nymphs 3, larvae 2", text(row, R.id.tv_capture_number));
        // The row's submit label is set by its row task after layout, so the test waits for it.
        waitFor(() -> "Submit".equals(text(row, R.id.tv_submit)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void editASurveyShowsItsTickResultsAndSavesTheNewCounts() throws Exception {
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        // T1 is saved with 3 and 2 and T2 with 1 and 0, so the form's hint counts 3 + 2 + 1 + 0 =
        // 6 identified ticks.
        String tableId = addSurvey(list, "Kissy Ferry", "T1", "T2");

        ListView rows = rows(list.get());
        // Clicking a row opens the same form for editing. The wait covers both the stored adult
        // number and the tick hint loading.
        rows.performItemClick(row(list.get(), R.id.lv_reports_adult_m, 0), 0, 0);
        ActivityController<FreeTickBaseInfoActivity> edit = open(list.get(), FreeTickBaseInfoActivity.class);
        FreeTickBaseInfoActivity base = edit.get();
        waitFor(() -> "5".equals(text(base, R.id.et_adult_number)) && text(base, R.id.tv_hint_text).contains("6"));
        assertEquals("Kissy Ferry", ((TextView) ((Spinner) base.findViewById(R.id.sp_survey_point)).getSelectedView()).getText().toString());
        assertEquals("There are 6 ticks identified in this survey.", text(base, R.id.tv_hint_text));
        assertEquals("Identification results [6]", text(base, R.id.btn_adult_m_list));

        base.findViewById(R.id.btn_adult_m_list).performClick();
        TickIdenTestResultActivity results = open(base, TickIdenTestResultActivity.class).get();
        assertEquals(2, ((ListView) results.findViewById(R.id.lv_reports)).getCount());
        // Resuming the form stands for coming back to it from the result list.
        edit.pause().resume();

        type(base, R.id.et_adult_number, "7");
        base.findViewById(R.id.btn_edit).performClick();
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(base.isFinishing());
        // Only the adult number changes; the row still shows nymphs 3 and larvae 2.
        assertEquals(7, DaoUtil.getTickSurveyByTableId(session().getTable_TickSurveyDao(), tableId).getAdultnumber());
        list.pause().resume();
        assertEquals("Adults 7, nymphs 3, larvae 2", text(row(list.get(), R.id.lv_reports_adult_m, 0), R.id.tv_capture_number));
    }

    @Test
    public void addEditAndDeleteTickResults() throws Exception {
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        FreeTickBaseInfoActivity base = fillSurvey(list.get(), "Kissy Ferry");
        base.findViewById(R.id.btn_edit).performClick();
        ActivityController<TickIdenTestResultActivity> results = open(base, TickIdenTestResultActivity.class);
        addResult(results, "T1", "3", "2");
        addResult(results, "T2", "1", "0");

        // Editing T1 opens the result form filled with its stored values.
        row(results.get(), R.id.lv_reports, 0).findViewById(R.id.tv_edit).performClick();
        AddTickIdenTestResult edit = open(results.get(), AddTickIdenTestResult.class).get();
        waitFor(() -> "T1".equals(text(edit, R.id.adultmNo_test_result)));
        assertEquals("3", text(edit, R.id.female_number_test_result));
        // the Borrelia field offers the Borrelia methods, as the mouse form does, the forest field the forest ones
        assertEquals(DaoUtil.getBorreliaMethodByKeyword(session().getTable_CheckMethodDao(), "").get(0).getDname(),
                ((AutoCompleteTextView) edit.findViewById(R.id.testMethod_borrelia)).getAdapter().getItem(0));
        assertEquals(DaoUtil.getForestMethod(session().getTable_CheckMethodDao()).get(0).getDname(),
                ((AutoCompleteTextView) edit.findViewById(R.id.testMethod_forest)).getAdapter().getItem(0));
        // the number of the other tick is refused
        type(edit, R.id.adultmNo_test_result, "T2");
        edit.findViewById(R.id.btn_add).performClick();
        assertEquals(edit.getString(R.string.toast_adult_mosquito_no_existed), ShadowToast.getTextOfLatestToast());
        // Its own code is accepted on save, so the edit keeps T1 and changes only the female
        // count, to 4.
        type(edit, R.id.adultmNo_test_result, "T1");
        type(edit, R.id.female_number_test_result, "4");
        edit.findViewById(R.id.btn_add).performClick();
        assertTrue(edit.isFinishing());
        results.pause().resume();
        assertEquals("4", text(row(results.get(), R.id.lv_reports, 0), R.id.tv_female_number));

        // Row 1 is T2. Deleting it after the confirm leaves only T1, with its edited count.
        row(results.get(), R.id.lv_reports, 1).findViewById(R.id.tv_delete).performClick();
        answerYes();
        String tableId = surveys().get(0).getTableid();
        List<Table_TickInfo> left = ticks(tableId);
        assertEquals(1, left.size());
        assertEquals("T1", left.get(0).getCode());
        assertEquals(Integer.valueOf(4), left.get(0).getFemalenumber());
        assertEquals(1, ((ListView) results.get().findViewById(R.id.lv_reports)).getCount());
    }

    @Test
    public void deleteASurveyWithItsPhotosAndTickResults() throws Exception {
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        String tableId = addSurvey(list, "Kissy Ferry", "T1");
        // The photo row's name is the path of its file, which must exist before the delete and be
        // gone after it.
        File photo = new File(DaoUtil.getPhotos(tableId, session().getTable_photoDao()).get(0).getName());
        assertTrue(photo.exists());

        // The list's delete action is pressed first, then the first row's delete button once it is
        // labelled, then Yes on the confirm dialog.
        list.get().findViewById(R.id.tv_delete1).performClick();
        button(list.get(), 0, R.string.btn_delete).performClick();
        answerYes();

        assertTrue(surveys().isEmpty());
        assertTrue(DaoUtil.getPhotos(tableId, session().getTable_photoDao()).isEmpty());
        assertFalse(photo.exists());
        assertTrue(ticks(tableId).isEmpty());
        assertEquals(0, rows(list.get()).getCount());
    }

    @Test
    public void submitOneSendsTheSurveyWithItsTickRowsThenItsPhotos() throws Exception {
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        String tableId = addSurvey(list, "Kissy Ferry", "T1", "T2");

        // The row label turning to View marks the end of the submit.
        button(list.get(), 0, R.string.btn_submit).performClick();
        waitFor(() -> "View".equals(text(row(list.get(), R.id.lv_reports_adult_m, 0), R.id.tv_submit)));

        // The server data folder holds what the submit sent: the record as JSON named by table id
        // under the user's name, and each photo as the table id plus "_adultm_" plus a number.
        String json = new String(Files.readAllBytes(record(tableId).toPath()), StandardCharsets.UTF_8);
        JSONObject sent = new JSONObject(json);
        assertEquals("amina", sent.getString("addperson"));
        // addperson is the logged-in user and writeperson is the name typed in fillSurvey.
        // adultmlist carries the survey's tick rows in order.
        assertEquals("Fatmata", sent.getString("writeperson"));
        assertEquals("13D14M15S", sent.getString("jingdu"));
        JSONArray tickRows = sent.getJSONArray("adultmlist");
        assertEquals(2, tickRows.length());
        assertEquals("T1", tickRows.getJSONObject(0).getString("code"));
        assertTrue(new File(serverData, "photos/amina/" + tableId + "_adultm_1").isFile());
        // Both the survey and its photo are marked "1" once sent.
        assertEquals("1", DaoUtil.getTickSurveyByTableId(session().getTable_TickSurveyDao(), tableId).getState());
        assertEquals("1", DaoUtil.getPhotos(tableId, session().getTable_photoDao()).get(0).getState());

        // a submitted survey opens read-only
        button(list.get(), 0, R.string.btn_view).performClick();
        FreeTickBaseInfoActivity view = open(list.get(), FreeTickBaseInfoActivity.class).get();
        // The form sets its view mode after opening, so the test waits for the hidden save button
        // before checking that the fields are disabled.
        waitFor(() -> view.findViewById(R.id.btn_edit).getVisibility() == View.GONE);
        assertEquals(View.GONE, view.findViewById(R.id.btn_edit).getVisibility());
        assertFalse(view.findViewById(R.id.et_adult_number).isEnabled());
    }

    @Test
    public void submitAllSendsEverySurveyAndItsPhotos() throws Exception {
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        // Two surveys with different points, each with one field-monitoring photo, which arrives
        // on the server as _adultm_1.
        String first = addSurvey(list, "Kissy Ferry", "T1");
        String second = addSurvey(list, "Lumley Beach", "T9");

        list.get().findViewById(R.id.tv_submit_all1).performClick();
        // Waits for the second survey's photo file and its row label before checking both records.
        waitFor(() -> new File(serverData, "photos/amina/" + second + "_adultm_1").isFile());
        waitFor(() -> "View".equals(text(row(list.get(), R.id.lv_reports_adult_m, 1), R.id.tv_submit)));

        for (String tableId : new String[]{first, second}) {
            assertTrue(record(tableId).isFile());
            assertTrue(new File(serverData, "photos/amina/" + tableId + "_adultm_1").isFile());
            assertEquals("1", DaoUtil.getTickSurveyByTableId(session().getTable_TickSurveyDao(), tableId).getState());
        }
        assertEquals("T9", new JSONObject(new String(Files.readAllBytes(record(second).toPath()), StandardCharsets.UTF_8))
                .getJSONArray("adultmlist").getJSONObject(0).getString("code"));

        // A second submit-all finds every survey already sent and only shows the toast.
        list.get().findViewById(R.id.tv_submit_all1).performClick();
        waitFor(() -> "There are no unsubmitted records".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("There are no unsubmitted records", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadPhotosFinishesAnUploadThatBrokeOff() throws Exception {
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        // One photo per photo button, three in all, which upload as _adultm_1 to _adultm_3, as the
        // later checks expect.
        FreeTickBaseInfoActivity base = fillSurvey(list.get(), "Kissy Ferry");
        attachPhoto(base, R.id.btn_FieldMonitoringPhoto);
        attachPhoto(base, R.id.btn_MedicalMediaPhoto);
        attachPhoto(base, R.id.btn_MediaSpecimenPhoto);
        base.findViewById(R.id.btn_edit).performClick();
        // The result list is closed without adding ticks, and the list is resumed so the survey
        // row appears.
        open(base, TickIdenTestResultActivity.class).pause().stop().destroy();
        list.pause().resume();
        String tableId = surveys().get(0).getTableid();
        button(list.get(), 0, R.string.btn_submit).performClick();
        waitFor(() -> "View".equals(text(row(list.get(), R.id.lv_reports_adult_m, 0), R.id.tv_submit)));

        // the connection broke off after the first photo
        List<Table_photo> photos = DaoUtil.getPhotos(tableId, session().getTable_photoDao());
        // From the second photo on, the state goes back to "0" and the server file is deleted. The
        // loop takes list index i as file number i + 1.
        for (int i = 1; i < photos.size(); i++) {
            photos.get(i).setState("0");
            new File(serverData, "photos/amina/" + tableId + "_adultm_" + (i + 1)).delete();
        }
        session().getTable_photoDao().updateInTx(photos);
        list.pause().resume();
        // With photos left unsent, the row offers an upload-photo button. Pressing it sends them
        // and brings the label back to View.
        button(list.get(), 0, R.string.btn_upload_photo).performClick();
        waitFor(() -> "View".equals(text(row(list.get(), R.id.lv_reports_adult_m, 0), R.id.tv_submit)));

        assertEquals("Uploaded successfully", ShadowToast.getTextOfLatestToast());
        for (int type = 1; type <= 3; type++) {
            assertTrue(new File(serverData, "photos/amina/" + tableId + "_adultm_" + type).isFile());
        }
        for (Table_photo photo : DaoUtil.getPhotos(tableId, session().getTable_photoDao())) {
            assertEquals("1", photo.getState());
        }
    }

    // ---- rules, branches and error paths ----

    @Test
    public void theFormsRefuseMissingOrWrongValues() throws Exception {
        // An empty adult number is refused on save with a toast, and the form stays open.
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        FreeTickBaseInfoActivity base = fillSurvey(list.get(), "Kissy Ferry");
        type(base, R.id.et_adult_number, "");
        base.findViewById(R.id.btn_edit).performClick();
        assertEquals("Please enter the number of adults", ShadowToast.getTextOfLatestToast());
        assertFalse(base.isFinishing());

        base.findViewById(R.id.add_adult_m_point).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.add_point_address, "Nowhere");
        // Coordinates go longitude first, then latitude, so 91 is the latitude degrees, outside
        // -90 to 90. The dialog stays open and is then cancelled.
        fillCoordinates(dialog, "13", "0", "0", "91", "0", "0");
        dialog.findViewById(R.id.btn_point_save).performClick();
        assertEquals("The latitude must be between -90 and 90 degrees", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_point_cancel).performClick();

        type(base, R.id.et_adult_number, "5");
        base.findViewById(R.id.btn_edit).performClick();
        ActivityController<TickIdenTestResultActivity> results = open(base, TickIdenTestResultActivity.class);
        // A second result with the same code T1 is refused, and no second tick row is stored.
        addResult(results, "T1", "3", "2");
        results.get().findViewById(R.id.btn_add_form).performClick();
        AddTickIdenTestResult add = open(results.get(), AddTickIdenTestResult.class).get();
        fillResult(add, "T1", "1", "1");
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("This specimen number already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(1, ticks(surveys().get(0).getTableid()).size());
    }

    @Test
    public void twoPointsAddedInOneVisitKeepTheirOwnNames() throws Exception {
        // A second point is added on the same visit, then the entry before the last, Kissy Ferry,
        // is selected. The saved survey and the first point's longitude must be unchanged by Tower
        // Hill's 13, 20, 0.
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        FreeTickBaseInfoActivity base = fillSurvey(list.get(), "Kissy Ferry");
        addPoint(base, "Tower Hill", "13", "20", "0", "8", "30", "0");
        Spinner points = base.findViewById(R.id.sp_survey_point);
        points.setSelection(points.getCount() - 2);
        base.findViewById(R.id.btn_edit).performClick();
        assertEquals("Kissy Ferry", surveys().get(0).getPointid());
        assertEquals("13D14M15S", DaoUtil.getSurveyPointByName(session().getTable_SurveyPointDao(), "Kissy Ferry").getJingdu());
    }

    @Test
    public void submitIsRefusedWithoutANetworkAndAfterALoginTheServerRefuses() throws Exception {
        // With no active network the submit stops at once with a toast.
        ActivityController<FreeTickSurveillanceActivity> list = openList();
        String tableId = addSurvey(list, "Kissy Ferry", "T1");
        TextView button = button(list.get(), 0, R.string.btn_submit);

        ConnectivityManager connectivity = (ConnectivityManager) list.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        button.performClick();
        assertEquals("Network error. Please check the connection.", ShadowToast.getTextOfLatestToast());

        // The network is restored but the stored password is changed, so the server's login
        // refuses it. getUser_2 becomes null, the server's message is shown and the user is asked
        // to log in; nothing reaches the server and the survey stays at "0".
        shadowOf(connectivity).setActiveNetworkInfo(network);
        MyApplication.instance.setUser(new User("amina", "changed"));
        button.performClick();
        waitFor(() -> MyApplication.instance.getUser_2() == null);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals("You are not logged in. Log in now?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(record(tableId).exists());
        assertEquals("0", surveys().get(0).getState());
    }

    // ---- steps as a user takes them ----

    private ActivityController<FreeTickSurveillanceActivity> openList() {
        // Opens the list from the menu and builds it from the intent the menu started.
        menu.findViewById(R.id.free_tick_layout).performClick();
        return open(menu, FreeTickSurveillanceActivity.class);
    }

    /** Adds a survey with a new point, one photo and tick results of the given codes; back on the list, returns its table id. */
    private String addSurvey(ActivityController<FreeTickSurveillanceActivity> list, String point, String... codes) throws Exception {
        // The first code gets 3 females and 2 males, later ones 1 and 0. The result list is then
        // destroyed and the list resumed so it reloads. The table id is taken from the last entry
        // of loadAll, so this relies on the new survey coming last.
        FreeTickBaseInfoActivity base = fillSurvey(list.get(), point);
        attachPhoto(base, R.id.btn_FieldMonitoringPhoto);
        base.findViewById(R.id.btn_edit).performClick();
        ActivityController<TickIdenTestResultActivity> results = open(base, TickIdenTestResultActivity.class);
        for (int i = 0; i < codes.length; i++) {
            addResult(results, codes[i], i == 0 ? "3" : "1", i == 0 ? "2" : "0");
        }
        results.pause().stop().destroy();
        list.pause().resume();
        List<Table_TickSurvey> all = surveys();
        return all.get(all.size() - 1).getTableid();
    }

    /** Opens the add screen from the list and fills it, with a new survey point; photos and save are left to the caller. */
    private FreeTickBaseInfoActivity fillSurvey(FreeTickSurveillanceActivity list, String point) throws Exception {
        // The add-person spinner gets its adapter after the form opens, so the form is filled only
        // once the adapter is there.
        list.findViewById(R.id.tv_add1).performClick();
        FreeTickBaseInfoActivity base = open(list, FreeTickBaseInfoActivity.class).get();
        waitFor(() -> ((Spinner) base.findViewById(R.id.sp_add_person_adult_m)).getAdapter() != null);
        // Longitude 13, 14, 15 and latitude 8, 29, 10, in the order fillCoordinates reads them.
        addPoint(base, point, "13", "14", "15", "8", "29", "10");
        // DatePickerDialog months count from 0, so month 4 here is the fifth month.
        pickDate(base, R.id.et_date11, 2024, 4, 2);
        pickDate(base, R.id.et_date2, 2024, 4, 3);
        pickDate(base, R.id.tv_capture_begin_date, 2024, 4, 2);
        pickTime(base, R.id.tv_capture_begin_time, 8, 30);
        pickDate(base, R.id.tv_capture_end_date, 2024, 4, 2);
        pickTime(base, R.id.tv_capture_end_time, 11, 0);
        type(base, R.id.et_weather_adult_m, "Sunny");
        type(base, R.id.et_windspeed_adult_m, "3");
        type(base, R.id.et_temperature_adult_m, "28");
        type(base, R.id.et_relative_humidity_adult_m, "70");
        type(base, R.id.et_using_cloth_flag_number, "4");
        type(base, R.id.et_adult_number, "5");
        type(base, R.id.et_youth_number, "3");
        type(base, R.id.et_young_number, "2");
        // If the typed add-person field is not shown, tv_change is pressed to show it so that
        // Fatmata can be typed.
        if (base.findViewById(R.id.et_add_person_adult_m).getVisibility() != View.VISIBLE) {
            base.findViewById(R.id.tv_change).performClick();
        }
        type(base, R.id.et_add_person_adult_m, "Fatmata");
        return base;
    }

    /**
     * Counts the spinner entries first, so that after saving it can wait for exactly one new point
     * and a selected view. The dialog must then be closed.
     */
    private void addPoint(FreeTickBaseInfoActivity base, String name, String... dms) throws Exception {
        Spinner points = base.findViewById(R.id.sp_survey_point);
        int before = points.getCount();
        base.findViewById(R.id.add_adult_m_point).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.add_point_address, name);
        fillCoordinates(dialog, dms);
        dialog.findViewById(R.id.btn_point_save).performClick();
        waitFor(() -> points.getCount() == before + 1 && points.getSelectedView() != null);
        assertFalse(dialog.isShowing());
    }

    /**
     * Fills six fields in order: longitude degrees, minutes and seconds, then latitude degrees,
     * minutes and seconds. dms must hold at least six values.
     */
    private static void fillCoordinates(android.app.Dialog dialog, String... dms) {
        int[] ids = {R.id.longitude_tv_d_item, R.id.longitude_tv_m_item, R.id.longitude_tv_s_item,
                R.id.latitude_tv_d_item, R.id.latitude_tv_m_item, R.id.latitude_tv_s_item};
        for (int i = 0; i < ids.length; i++) {
            type(dialog, ids[i], dms[i]);
        }
    }

    /**
     * Presses Yes on the latest alert and runs the main looper so the confirmed action completes.
     */
    private static void answerYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The month is 0-based, as in DatePickerDialog. The looper is idled so the picked date reaches
     * the field.
     */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets hour and minute on the field's time dialog, confirms, and idles the looper so the time
     * reaches the field.
     */
    private static void pickTime(Activity activity, int field, int hour, int minute) {
        activity.findViewById(field).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo from the album through the viewer (gallery, confirm, done) and hands the viewer's result back to the form. */
    private static void attachPhoto(FreeTickBaseInfoActivity base, int button) throws Exception {
        // The request is only peeked, so open below can still take it from the queue. It is kept
        // so the viewer's result can be handed back to the form at the end.
        base.findViewById(button).performClick();
        Intent request = shadowOf(base).peekNextStartedActivity();
        ImageViewerActivityCopy viewer = open(base, ImageViewerActivityCopy.class).get();
        viewer.findViewById(R.id.btn_photo_copy).performClick();
        // The viewer's gallery button must start an ACTION_PICK intent. Its answer is faked with
        // an 8 by 8 JPEG in external storage, named with nanoTime so that repeated calls get
        // separate files.
        Intent album = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), "album" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(viewer).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the pick, the viewer starts an UPLOAD confirm screen. Pressing its button sets a
        // result that is passed back to the viewer, and OK then sets the viewer's own result for
        // the form.
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null
                && "UPLOAD".equals(shadowOf(viewer).peekNextStartedActivity().getAction()));
        Intent confirm = shadowOf(viewer).peekNextStartedActivity();
        ImageUploadActivity upload = open(viewer, ImageUploadActivity.class).get();
        upload.findViewById(R.id.btn_upload).performClick();
        shadowOf(viewer).receiveResult(confirm, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        viewer.findViewById(R.id.btn_ok_copy).performClick();
        shadowOf(base).receiveResult(request, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
    }

    /**
     * Each result goes through the add screen, which must finish on save. Resuming the result list
     * reloads it.
     */
    private static void addResult(ActivityController<TickIdenTestResultActivity> results, String code,
                                  String female, String male) throws Exception {
        results.get().findViewById(R.id.btn_add_form).performClick();
        AddTickIdenTestResult add = open(results.get(), AddTickIdenTestResult.class).get();
        fillResult(add, code, female, male);
        add.findViewById(R.id.btn_add).performClick();
        assertTrue(add.isFinishing());
        results.pause().resume();
    }

    private static void fillResult(AddTickIdenTestResult add, String code, String female, String male) throws Exception {
        // The species field gets its adapter after the screen opens, so filling waits for it.
        waitFor(() -> ((AutoCompleteTextView) add.findViewById(R.id.adultmType_test_result)).getAdapter() != null);
        type(add, R.id.adultmNo_test_result, code);
        type(add, R.id.adultmType_test_result, "Rhipicephalus microplus");
        type(add, R.id.test_unit_test_result, "1");
        type(add, R.id.female_number_test_result, female);
        type(add, R.id.male_number_test_result, male);
    }

    // ---- small helpers ----

    /** Builds, with its controller, the activity that the given one started last. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once. A missing or different screen fails the test, with the intent in the message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static ListView rows(Activity list) {
        return list.findViewById(R.id.lv_reports_adult_m);
    }

    /**
     * getChildAt counts laid-out children, so the wait is for the list to have laid out past the
     * position. The position counts from the first visible row.
     */
    private static View row(Activity activity, int listId, int position) throws Exception {
        ListView lv = activity.findViewById(listId);
        waitFor(() -> lv.getChildCount() > position);
        return lv.getChildAt(position);
    }

    /** A survey row's button, once its row task has labelled it and set its action. */
    private static TextView button(Activity activity, int position, int label) throws Exception {
        // Uses the adult-mosquito test's helper on this list's id.
        return rowButton(activity.findViewById(R.id.lv_reports_adult_m), position, label);
    }

    private static DaoSession session() {
        return MyApplication.instance.getSession();
    }

    private static List<Table_TickSurvey> surveys() {
        return session().getTable_TickSurveyDao().loadAll();
    }

    private static List<Table_TickInfo> ticks(String tableId) {
        return DaoUtil.getTickInforByTableId(session().getTable_TickInfoDao(), tableId);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void type(android.app.Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Where the server data folder keeps a received free-tick record: under records/receiveAdultM,
     * then the user's name, then the table id as a JSON file.
     */
    private File record(String tableId) {
        return new File(serverData, "records/receiveAdultM/amina/" + tableId + ".json");
    }
}
