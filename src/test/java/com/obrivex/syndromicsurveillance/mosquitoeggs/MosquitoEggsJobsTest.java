/*
 * Drives the mosquito-egg screens under Robolectric, starting from the menu of a logged-in user,
 * and checks what ends up in the local database and in the server's data folder. Each test opens
 * the list through openList. Most build a survey through addSurvey, which fills the form via
 * fillSurvey, attaches one field photo, saves, adds results on the results screen that opens next,
 * and returns the newest stored survey. Screen steps such as click, type, open, addPoint and back
 * come from AdultMosquitoJobsTest, while waitFor, serverData and the login come from AppTestCase.
 * Submit tests read the JSON record and photo file that the server writes under the user's folder.
 */
package com.obrivex.syndromicsurveillance.mosquitoeggs;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.dao.Table_MosquitoEggsSurvey;
import com.obrivex.syndromicsurveillance.AppTestCase;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.WelcomeActivity;
import com.obrivex.syndromicsurveillance.adultmosquito.AddMosquitoIdenTestResult;
import com.obrivex.syndromicsurveillance.adultmosquito.MosquitoIdenTestResultActivity;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.addPoint;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.addResult;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.attachPhoto;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.back;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.click;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.open;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.pickDate;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.row;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.rowButton;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.type;
import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mosquito-egg jobs, from the menu, against the stand-in (steps shared with AdultMosquitoJobsTest). */
public class MosquitoEggsJobsTest extends AppTestCase {

    /**
     * Welcome screen left by the login in logIn; openList starts each test's list from it.
     */
    private WelcomeActivity menu;

    @Before
    public void logIn() throws Exception {
        // Code tables are loaded before logging in, and camera and storage permissions are granted
        // up front because the tests attach photos.
        loadCodeTables();
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu = startLoggedIn("field1", "pw1");
    }

    /**
     * Clicks the menu's egg entry and opens the activity it started, which must be the list; the
     * controller is returned so later steps can bring the list back to the front.
     */
    private ActivityController<MosquitoEggsSurveillanceActivity> openList() throws Exception {
        click(menu, R.id.mosquito_eggs_layout);
        return open(menu, MosquitoEggsSurveillanceActivity.class);
    }

    private void fillSurvey(MosquitoEggsBaseInfoActivity form, String point) throws Exception {
        // Waits until the point spinner has an adapter before a new point is added to it.
        waitFor(() -> ((Spinner) form.findViewById(R.id.sp_survey_point)).getAdapter() != null);
        // Only the degrees, -13 and 8, are given here; the minutes and seconds come from the
        // shared addPoint, and the tests later expect the stored longitude -13D10M20S.
        addPoint(form, R.id.add_adult_m_point, point, "-13", "8");
        pickDate(form, R.id.et_date11, 2024, 5, 1);
        pickDate(form, R.id.et_date2, 2024, 5, 8);
        type(form, R.id.et_weather_adult_m, "Cloudy");
        type(form, R.id.et_windspeed_adult_m, "2");
        type(form, R.id.et_temperature_adult_m, "26");
        type(form, R.id.et_relative_humidity_adult_m, "85");
        type(form, R.id.et_egg_number, "120");
        type(form, R.id.et_positive_egg_number, "7");
        click(form, R.id.tv_change);
        type(form, R.id.et_add_person_adult_m, "Amina");
        waitFor(() -> true);
    }

    /** Adds a survey through the list, with one photo, and the given results on the result list it leads to. */
    private Table_MosquitoEggsSurvey addSurvey(ActivityController<MosquitoEggsSurveillanceActivity> list, String point, String... resultNos) throws Exception {
        // back(list) yields the list activity, whose add link then starts the form that the next
        // line opens.
        click(back(list), R.id.tv_add1);
        MosquitoEggsBaseInfoActivity form = open(list.get(), MosquitoEggsBaseInfoActivity.class).get();
        fillSurvey(form, point);
        attachPhoto(form, R.id.btn_FieldMonitoringPhoto);
        // btn_edit saves; a finishing form shows the input passed validation, and the results
        // screen it started is opened next.
        click(form, R.id.btn_edit);
        assertTrue(form.isFinishing());
        MosquitoIdenTestResultActivity results = open(form, MosquitoIdenTestResultActivity.class).get();
        // Each given result number is added with counts 1 and 1; with no numbers, the results
        // screen is left without any.
        for (String no : resultNos) addResult(results, no, "1", "1");
        back(list);
        // The last row of loadAll is taken as the survey just saved, which relies on rows coming
        // back in insertion order.
        return surveys().get(surveys().size() - 1);
    }

    private List<Table_MosquitoEggsSurvey> surveys() {
        return MyApplication.instance.getSession().getTable_MosquitoEggsSurveyDao().loadAll();
    }

    /**
     * Results are linked to their survey only through the survey's table id.
     */
    private List<Table_AdultMInfo> results(String tableId) {
        return DaoUtil.getAdultMInforByTableId(MyApplication.instance.getSession().getTable_AdultMInfoDao(), tableId);
    }

    private JSONObject received(String tableId) throws Exception {
        // Egg records are stored as records/receiveAdultM/<user>/<tableId>.json under serverData,
        // the same folder name the adult records use.
        File file = new File(serverData, "records/receiveAdultM/field1/" + tableId + ".json");
        // The message names the file, so a missing record fails with its expected path instead of
        // a read error.
        assertTrue("the stand-in holds " + file, file.isFile());
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void addASurveyWithANewPointAPhotoAndResults() throws Exception {
        ActivityController<MosquitoEggsSurveillanceActivity> list = openList();
        Table_MosquitoEggsSurvey survey = addSurvey(list, "Kroo Bay", "E1");
        assertEquals("Kroo Bay", survey.getPointid());
        assertEquals(120, survey.getEggnumber());
        assertEquals(7, survey.getPositiveeggnumber());
        assertEquals("Amina", survey.getAddperson());
        // State 0 marks an unsent survey; the submit tests see it become 1.
        assertEquals("0", survey.getState());
        // The new point's longitude is stored as degrees, minutes and seconds joined with D, M and
        // S.
        assertEquals("-13D10M20S", DaoUtil.getSurveyPointByName(MyApplication.instance.getSession().getTable_SurveyPointDao(), "Kroo Bay").getJingdu());
        assertTrue(new File(survey.getPhoto1()).isFile());
        // The one attached photo is also listed in the photo table under the survey's table id.
        assertEquals(1, DaoUtil.getPhotos(survey.getTableid(), MyApplication.instance.getSession().getTable_photoDao()).size());
        assertEquals("E1", results(survey.getTableid()).get(0).getAdultmcode());

        ListView rows = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        assertEquals("Kroo Bay", ((TextView) row(rows, 0).findViewById(R.id.tv_survey_point)).getText().toString());
        // The row's tv_capture_date view shows the egg count, here 120.
        assertEquals("120", ((TextView) row(rows, 0).findViewById(R.id.tv_capture_date)).getText().toString());
        // The shared rowButton is given the submit label for row 0; nothing is clicked, since the
        // survey is still unsent.
        rowButton(rows, 0, R.string.btn_submit);
    }

    @Test
    public void editASurveyAndItsResults() throws Exception {
        ActivityController<MosquitoEggsSurveillanceActivity> list = openList();
        Table_MosquitoEggsSurvey survey = addSurvey(list, "Kroo Bay", "E1", "E2");
        ListView rows = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        row(rows, 0).findViewById(R.id.tv_edit).performClick();
        ActivityController<MosquitoEggsBaseInfoActivity> formScreen = open(list.get(), MosquitoEggsBaseInfoActivity.class);
        MosquitoEggsBaseInfoActivity form = formScreen.get();
        // Waits until the stored egg count has loaded into the form before any other field is
        // read.
        waitFor(() -> "120".equals(((EditText) form.findViewById(R.id.et_egg_number)).getText().toString()));
        assertEquals("Kroo Bay", ((TextView) ((Spinner) form.findViewById(R.id.sp_survey_point)).getSelectedView()).getText().toString());
        // Results E1 and E2 each carry counts 1 and 1, and the label expects 4, their four counts
        // added together.
        assertEquals(form.getString(R.string.mosquito_eggs_list) + "4]", ((TextView) form.findViewById(R.id.btn_adult_m_list)).getText().toString());

        click(form, R.id.btn_adult_m_list);
        ActivityController<MosquitoIdenTestResultActivity> results = open(form, MosquitoIdenTestResultActivity.class);
        ListView resultRows = (ListView) results.get().findViewById(R.id.lv_reports);
        row(resultRows, 0).findViewById(R.id.tv_edit).performClick();
        AddMosquitoIdenTestResult edit = open(results.get(), AddMosquitoIdenTestResult.class).get();
        // The first result row is E1, so the edit screen must load that number before the count is
        // changed.
        waitFor(() -> "E1".equals(((EditText) edit.findViewById(R.id.adultmNo_test_result)).getText().toString()));
        type(edit, R.id.male_number_test_result, "4");
        click(edit, R.id.btn_add);
        assertTrue(edit.isFinishing());
        back(results);
        // Deleting row 1, which is E2, and confirming leaves only the edited E1.
        row(resultRows, 1).findViewById(R.id.tv_delete).performClick();
        yes();
        List<Table_AdultMInfo> left = results(survey.getTableid());
        assertEquals(1, left.size());
        // The 4 typed into the male field is the value that was stored.
        assertEquals(4, (int) left.get(0).getAdultmmalenumber());

        back(formScreen);
        // After returning, the label expects 5: E1's remaining 1 plus the new 4.
        waitFor(() -> (form.getString(R.string.mosquito_eggs_list) + "5]").equals(((TextView) form.findViewById(R.id.btn_adult_m_list)).getText().toString()));
        assertEquals(form.getString(R.string.mosquito_eggs_list) + "5]", ((TextView) form.findViewById(R.id.btn_adult_m_list)).getText().toString());
        type(form, R.id.et_positive_egg_number, "9");
        // A specimen photo is attached in addition to the field photo from addSurvey, so the
        // survey ends up with two photos.
        attachPhoto(form, R.id.btn_MediaSpecimenPhoto);
        click(form, R.id.btn_edit);
        assertTrue(form.isFinishing());
        // Saving an edit updates the one existing survey instead of adding a second.
        assertEquals(1, surveys().size());
        assertEquals(9, surveys().get(0).getPositiveeggnumber());
        assertEquals(2, DaoUtil.getPhotos(survey.getTableid(), MyApplication.instance.getSession().getTable_photoDao()).size());
    }

    @Test
    public void deleteASurveyWithItsPhotosAndResults() throws Exception {
        ActivityController<MosquitoEggsSurveillanceActivity> list = openList();
        Table_MosquitoEggsSurvey survey = addSurvey(list, "Kroo Bay", "E1");
        File photo = new File(survey.getPhoto1());
        // tv_delete1 switches the rows' buttons to delete before row 0's button is clicked.
        click(list.get(), R.id.tv_delete1);
        ListView rows = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        rowButton(rows, 0, R.string.btn_delete).performClick();
        yes();
        assertTrue(surveys().isEmpty());
        assertTrue(results(survey.getTableid()).isEmpty());
        assertTrue(DaoUtil.getPhotos(survey.getTableid(), MyApplication.instance.getSession().getTable_photoDao()).isEmpty());
        // The photo file itself is removed from storage, along with its table row and the results.
        assertFalse(photo.exists());
        // With no surveys left, the list shows its empty layout.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.empty_layout_adult_m).getVisibility());
    }

    @Test
    public void submitOneSurveyWithItsResultsAndPhoto() throws Exception {
        ActivityController<MosquitoEggsSurveillanceActivity> list = openList();
        Table_MosquitoEggsSurvey survey = addSurvey(list, "Kroo Bay", "E1", "E2");
        ListView rows = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        rowButton(rows, 0, R.string.btn_submit).performClick();
        // Photo 1 of a survey is stored on the server as <tableId>_adultm_1 in the user's photo
        // folder; the test waits for it before reading the record.
        File photo = new File(serverData, "photos/field1/" + survey.getTableid() + "_adultm_1");
        waitFor(photo::isFile);
        JSONObject record = received(survey.getTableid());
        // addperson carries the logged-in user, while the person typed on the form goes out as
        // writeperson.
        assertEquals("field1", record.getString("addperson"));
        assertEquals("Amina", record.getString("writeperson"));
        assertEquals(120, record.getInt("eggnumber"));
        assertEquals("-13D10M20S", record.getString("jingdu"));
        JSONArray adultm = record.getJSONArray("adultmlist");
        assertEquals(2, adultm.length());
        // Results keep the order they were added in, E1 then E2, so index 1 is E2.
        assertEquals("E2", adultm.getJSONObject(1).getString("adultmcode"));
        assertTrue(photo.length() > 0);

        // A sent survey has state 1, and its row then offers view instead of submit.
        assertEquals("1", surveys().get(0).getState());
        rowButton(rows, 0, R.string.btn_view).performClick();
        MosquitoEggsBaseInfoActivity view = open(list.get(), MosquitoEggsBaseInfoActivity.class).get();
        // The view screen hides the save button and disables fields once it has loaded.
        waitFor(() -> view.findViewById(R.id.btn_edit).getVisibility() == View.GONE);
        assertFalse(view.findViewById(R.id.et_egg_number).isEnabled());
    }

    @Test
    public void submitAllSurveys() throws Exception {
        ActivityController<MosquitoEggsSurveillanceActivity> list = openList();
        Table_MosquitoEggsSurvey first = addSurvey(list, "Kroo Bay", "E1");
        Table_MosquitoEggsSurvey second = addSurvey(list, "Susan's Bay");
        click(list.get(), R.id.tv_submit_all1);
        File secondPhoto = new File(serverData, "photos/field1/" + second.getTableid() + "_adultm_1");
        // Waits for the second survey's photo, then checks both records: the first with its one
        // result, the second with none.
        waitFor(secondPhoto::isFile);
        assertEquals(1, received(first.getTableid()).getJSONArray("adultmlist").length());
        assertEquals(0, received(second.getTableid()).getJSONArray("adultmlist").length());
        assertTrue(new File(serverData, "photos/field1/" + first.getTableid() + "_adultm_1").isFile());
        // The second survey's state may change after its photo file appears, so the test waits for
        // it before checking every row.
        waitFor(() -> "1".equals(surveys().get(1).getState()));
        for (Table_MosquitoEggsSurvey s : surveys()) assertEquals("1", s.getState());
    }

    @Test
    public void photosRefusedByTheServerAreUploadedLater() throws Exception {
        ActivityController<MosquitoEggsSurveillanceActivity> list = openList();
        Table_MosquitoEggsSurvey survey = addSurvey(list, "Kroo Bay");
        File folder = new File(serverData, "photos/field1");
        // A plain file is created at the user's photo folder path, so no photo can be written
        // inside it, while the record upload itself still goes through.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        ListView rows = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        rowButton(rows, 0, R.string.btn_submit).performClick();
        // The failed photo upload is reported as an error toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("stand-in error"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("stand-in error"));
        // The record was still received, even though its photo was refused.
        received(survey.getTableid());
        // The row now offers photo upload in place of submit.
        rowButton(rows, 0, R.string.btn_upload_photo);

        // Removing the blocking file lets the retried upload write the photo.
        assertTrue(folder.delete());
        rowButton(rows, 0, R.string.btn_upload_photo).performClick();
        File photo = new File(folder, survey.getTableid() + "_adultm_1");
        waitFor(photo::isFile);
        assertTrue(photo.isFile());
        // Once the photo is stored, the row offers view.
        rowButton(rows, 0, R.string.btn_view);
    }

    @Test
    public void theFormRefusesWhatIsMissingAndKeepsTwoNewPointsApart() throws Exception {
        ActivityController<MosquitoEggsSurveillanceActivity> list = openList();
        click(list.get(), R.id.btn_add_adult_mosquito_form);
        MosquitoEggsBaseInfoActivity form = open(list.get(), MosquitoEggsBaseInfoActivity.class).get();
        fillSurvey(form, "Kroo Bay");
        // Blanking the positive count makes the save fail with its own toast; blanking the egg
        // count afterwards gets another, and no survey is stored.
        type(form, R.id.et_positive_egg_number, "");
        click(form, R.id.btn_edit);
        assertEquals(form.getString(R.string.toast_positive_egg_number_required), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_positive_egg_number, "7");
        type(form, R.id.et_egg_number, "");
        click(form, R.id.btn_edit);
        assertEquals(form.getString(R.string.toast_egg_number_required), ShadowToast.getTextOfLatestToast());
        assertTrue(surveys().isEmpty());
        type(form, R.id.et_egg_number, "120");

        // a second new point in the same visit; the first one is chosen
        addPoint(form, R.id.add_adult_m_point, "Susan's Bay", "-12", "9");
        // The two new points are taken to be the last two spinner entries, so index count-2
        // selects the first of them; with five entries that is index 3.
        Spinner points = (Spinner) form.findViewById(R.id.sp_survey_point);
        points.setSelection(points.getCount() - 2);
        waitFor(() -> true);
        click(form, R.id.btn_edit);
        assertTrue(form.isFinishing());
        // The survey and the first point keep the first point's name and coordinates, not the
        // second's.
        assertEquals("Kroo Bay", surveys().get(0).getPointid());
        assertEquals("-13D10M20S", DaoUtil.getSurveyPointByName(MyApplication.instance.getSession().getTable_SurveyPointDao(), "Kroo Bay").getJingdu());
    }
}
