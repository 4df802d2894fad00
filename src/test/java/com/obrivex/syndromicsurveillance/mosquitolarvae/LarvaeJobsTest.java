/*
 * Drives the mosquito-larvae screens under Robolectric from the menu, and after each job checks
 * the local database and the server's data folder. It keeps its own screen steps: open takes the
 * next started intent, form waits for the loaded type spinner, addPoint fills the point dialog,
 * and photo walks an album pick through ImageViewerActivityCopy back to the form. openList logs in
 * and stores the list controller in a field that addSurvey, backToList and the tests share, so it
 * must run first in each test. Submit tests read the records and photos written under the user's
 * folder in serverData.
 */
package com.obrivex.syndromicsurveillance.mosquitolarvae;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.DaoSession;
import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.dao.Table_MosquitoLarvaeSurvey;
import com.obrivex.dao.Table_SurveyPoint;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.AppTestCase;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.WelcomeActivity;
import com.obrivex.syndromicsurveillance.adultmosquito.AddMosquitoIdenTestResult;
import com.obrivex.syndromicsurveillance.adultmosquito.MosquitoIdenTestResultActivity;
import com.obrivex.syndromicsurveillance.mice.ImageViewerActivityCopy;
import com.obrivex.syndromicsurveillance.model.User;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mosquito-larvae jobs, from the menu, against the server stand-in. */
public class LarvaeJobsTest extends AppTestCase {

    /**
     * Set by openList; the helpers that use it need openList to have run first.
     */
    private ActivityController<MosquitoLarvaeSurveillanceActivity> list;

    private DaoSession db() {
        return MyApplication.instance.getSession();
    }

    /** Menu -> larvae list. */
    private MosquitoLarvaeSurveillanceActivity openList() throws Exception {
        // Permissions are granted before the login, code tables are loaded after it, and only then
        // does the menu entry start the list.
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity menu = startLoggedIn("amina", "secret");
        loadCodeTables();
        menu.findViewById(R.id.mosquito_larvae_layout).performClick();
        list = open(menu, MosquitoLarvaeSurveillanceActivity.class);
        return list.get();
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen, and the class check fails at once if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume, so it is ready for
        // clicks.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The list screen comes back to the front. */
    private MosquitoLarvaeSurveillanceActivity backToList() {
        // Pausing and resuming reruns the list's resume path; tests read rows and counts only
        // after this.
        return list.pause().resume().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static MosquitoLarvaeBaseInfoActivity form(Activity from) throws Exception {
        // Returns only after the type spinner has an adapter, so callers fill and click a form
        // that has finished loading.
        final MosquitoLarvaeBaseInfoActivity form = open(from, MosquitoLarvaeBaseInfoActivity.class).get();
        waitFor(() -> ((Spinner) form.findViewById(R.id.sp_type)).getAdapter() != null);
        return form;
    }

    /** Fills the add-point dialog and saves it. */
    private static void addPoint(MosquitoLarvaeBaseInfoActivity form, String address, String longitude, String latitude) throws Exception {
        // Only the degrees come from the caller; longitude minutes and seconds are fixed at 15 and
        // 30, so longitude 13 is stored as 13D15M30S.
        form.findViewById(R.id.add_adult_m_point).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_point_address)).setText(address);
        ((EditText) dialog.findViewById(R.id.longitude_tv_d_item)).setText(longitude);
        ((EditText) dialog.findViewById(R.id.longitude_tv_m_item)).setText("15");
        ((EditText) dialog.findViewById(R.id.longitude_tv_s_item)).setText("30");
        ((EditText) dialog.findViewById(R.id.latitude_tv_d_item)).setText(latitude);
        ((EditText) dialog.findViewById(R.id.latitude_tv_m_item)).setText("29");
        ((EditText) dialog.findViewById(R.id.latitude_tv_s_item)).setText("0");
        dialog.findViewById(R.id.btn_point_save).performClick();
        // A saved point closes the dialog; a refused one stays open, as the validation test
        // checks.
        waitFor(() -> !dialog.isShowing());
    }

    private static void fill(MosquitoLarvaeBaseInfoActivity form, String tools, String capture) {
        // Dates are typed straight into the fields as text instead of being picked.
        type(form, R.id.et_date11, "2024-05-01");
        type(form, R.id.et_date2, "2024-05-03");
        type(form, R.id.et_weather_adult_m, "Sunny");
        type(form, R.id.et_windspeed_adult_m, "3");
        type(form, R.id.et_temperature_adult_m, "28");
        type(form, R.id.et_relative_humidity_adult_m, "70");
        type(form, R.id.et_survey_tools_number, tools);
        type(form, R.id.et_capture_number_adult_m, capture);
        form.findViewById(R.id.tv_change).performClick();
        type(form, R.id.et_add_person_adult_m, "Fatmata");
    }

    /** The intent as another activity receives it on a device: its extras are copies. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back gives the receiver new extra objects,
        // so neither side shares objects with the other.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras class loader is set to the app's loader so that app classes among the extras,
        // such as Table_photo, can be read back.
        copy.setExtrasClassLoader(Table_photo.class.getClassLoader());
        return copy;
    }

    /**
     * Picks a photo from the album through ImageViewerActivityCopy (the gallery's answer, then the
     * confirm screen, then OK) and feeds the viewer's result back to the form; returns its path.
     */
    private static String photo(MosquitoLarvaeBaseInfoActivity form, int button) throws Exception {
        form.findViewById(button).performClick();
        Intent toViewer = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageViewerActivityCopy.class.getName(), toViewer.getComponent().getClassName());
        // The viewer gets a parceled copy of the form's intent, as it would on a device.
        final ImageViewerActivityCopy viewer = Robolectric.buildActivity(ImageViewerActivityCopy.class, parceled(toViewer)).setup().get();
        viewer.findViewById(R.id.btn_photo_copy).performClick();
        Intent album = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // nanoTime makes each picked URI distinct, so every call registers its own image stream.
        Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The bytes of a small 40 by 30 JPEG are registered as the content behind the picked URI.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(viewer.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // The album answers OK with the picked URI as its data.
        shadowOf(viewer).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        // The viewer handles the pick and then starts a confirm screen; the wait lets that screen
        // start.
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(viewer).getNextStartedActivity();
        assertEquals("UPLOAD", confirm.getAction());
        // The confirm screen answers OK with no data, then OK on the viewer sets the viewer's
        // result.
        shadowOf(viewer).receiveResult(confirm, Activity.RESULT_OK, null);
        viewer.findViewById(R.id.btn_ok_copy).performClick();
        // The viewer's result code and a parceled copy of its result intent go back to the form as
        // if the viewer had finished.
        shadowOf(form).receiveResult(toViewer, shadowOf(viewer).getResultCode(), parceled(shadowOf(viewer).getResultIntent()));
        // The saved file's path comes from the CAPTUREPATH extra, and the file must exist.
        String path = shadowOf(viewer).getResultIntent().getStringExtra("CAPTUREPATH");
        assertTrue(new File(path).isFile());
        return path;
    }

    /**
     * List -> add screen -> a new point, the fields and a specimen photo -> saved; a capture number
     * other than 0 opens the results screen, where one result with that many females is added.
     */
    private Table_MosquitoLarvaeSurvey addSurvey(String address, String capture) throws Exception {
        // Every survey made here gets a new point at longitude 13 and latitude 8, 12 tools and a
        // specimen photo, so its photo3 is always set.
        list.get().findViewById(R.id.btn_add_adult_mosquito_form).performClick();
        MosquitoLarvaeBaseInfoActivity form = form(list.get());
        addPoint(form, address, "13", "8");
        fill(form, "12", capture);
        photo(form, R.id.btn_MediaSpecimenPhoto);
        form.findViewById(R.id.btn_edit).performClick();
        assertTrue(form.isFinishing());
        // A capture of 0 starts no results screen; otherwise one result coded L- plus the address
        // is added with females equal to the capture and 0 males, so capture 4 gives one result
        // with 4 females.
        if (!"0".equals(capture)) {
            addResult(open(form, MosquitoIdenTestResultActivity.class).get(), "L-" + address, capture, "0");
        }
        backToList();
        // The last row of loadAll is taken as the survey just saved, which relies on rows coming
        // back in insertion order.
        List<Table_MosquitoLarvaeSurvey> surveys = db().getTable_MosquitoLarvaeSurveyDao().loadAll();
        return surveys.get(surveys.size() - 1);
    }

    /** A row of the survey list, once its task has labelled its buttons. */
    private static View row(Activity screen, int position) throws Exception {
        ListView listView = (ListView) screen.findViewById(R.id.lv_reports_adult_m);
        // getView with no recycled view builds a fresh row for the given position.
        View row = listView.getAdapter().getView(position, null, listView);
        // A row's submit button gets its listener only once the row's task is done, so the wait
        // keeps tests from clicking or reading an unlabelled button.
        waitFor(row.findViewById(R.id.tv_submit)::hasOnClickListeners);
        return row;
    }

    private static TextView rowButton(Activity screen, int position) throws Exception {
        return (TextView) row(screen, position).findViewById(R.id.tv_submit);
    }

    private JSONObject stored(String tableId) throws Exception {
        // Larvae records share the receiveAdultM folder, under this test's user; a missing file
        // fails with the read error from Files.readAllBytes.
        File file = new File(serverData, "records/receiveAdultM/amina/" + tableId + ".json");
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    private List<Table_photo> photos(String tableId) {
        // Photos are tied to a survey only through its table id.
        return DaoUtil.getPhotos(tableId, db().getTable_photoDao());
    }

    /** Adds a result on the results screen through AddMosquitoIdenTestResult. */
    private static void addResult(MosquitoIdenTestResultActivity results, String code, String female, String male) throws Exception {
        results.findViewById(R.id.btn_add_form).performClick();
        AddMosquitoIdenTestResult add = open(results, AddMosquitoIdenTestResult.class).get();
        type(add, R.id.adultmNo_test_result, code);
        // Species and test unit are always the same; only the code and the female and male counts
        // vary.
        type(add, R.id.adultmType_test_result, "Anopheles gambiae");
        type(add, R.id.test_unit_test_result, "1");
        type(add, R.id.female_number_test_result, female);
        type(add, R.id.male_number_test_result, male);
        add.findViewById(R.id.btn_add).performClick();
        // A finishing add screen shows the result passed validation and was saved.
        assertTrue(add.isFinishing());
    }

    @Test
    public void addASurveyWithANewPointCountsAndAPhotoThenItsResultsOpen() throws Exception {
        openList();
        list.get().findViewById(R.id.btn_add_adult_mosquito_form).performClick();
        MosquitoLarvaeBaseInfoActivity form = form(list.get());
        addPoint(form, "Kissy pond", "13", "8");
        // The new point is selected in the spinner as soon as the dialog saves it.
        assertEquals("Kissy pond", ((TextView) ((Spinner) form.findViewById(R.id.sp_survey_point)).getSelectedView()).getText().toString());
        fill(form, "12", "7");
        String path = photo(form, R.id.btn_FieldMonitoringPhoto);
        // The chosen photo's path is shown on the form, then stored as photo1 and in the photo
        // table.
        assertEquals(path, ((TextView) form.findViewById(R.id.tv_FieldMonitoringPhoto)).getText().toString());
        form.findViewById(R.id.btn_edit).performClick();
        // A new survey shows the add toast; the edit test expects the edit toast instead.
        assertEquals(form.getString(R.string.toast_add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        Table_MosquitoLarvaeSurvey survey = db().getTable_MosquitoLarvaeSurveyDao().loadAll().get(0);
        assertEquals("Kissy pond", survey.getPointid());
        assertEquals(12, survey.getSurveytoolsnumber());
        assertEquals(7, survey.getCapturenumber());
        assertEquals("Fatmata", survey.getAddperson());
        assertEquals("0", survey.getState());
        assertEquals(path, survey.getPhoto1());
        List<Table_photo> photos = photos(survey.getTableid());
        assertEquals(1, photos.size());
        assertEquals(path, photos.get(0).getName());
        // 13D15M30S joins the caller's 13 degrees with the 15 minutes and 30 seconds from
        // addPoint.
        assertEquals("13D15M30S", DaoUtil.getSurveyPointByName(db().getTable_SurveyPointDao(), "Kissy pond").getJingdu());
        // a capture number opens the results screen of this survey
        Intent results = shadowOf(form).getNextStartedActivity();
        assertEquals(MosquitoIdenTestResultActivity.class.getName(), results.getComponent().getClassName());
        // The results screen receives the survey's table id under TABLEID.
        assertEquals(survey.getTableid(), results.getStringExtra("TABLEID"));

        MosquitoLarvaeSurveillanceActivity screen = backToList();
        ListView listView = (ListView) screen.findViewById(R.id.lv_reports_adult_m);
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Kissy pond", ((TextView) row.findViewById(R.id.tv_survey_point)).getText().toString());
        // tv_capture_number1 shows the capture number.
        assertEquals("7", ((TextView) row.findViewById(R.id.tv_capture_number1)).getText().toString());
        // An unsent survey's button reads submit.
        assertEquals(screen.getString(R.string.btn_submit), rowButton(screen, 0).getText().toString());
    }

    @Test
    public void editASurveyChangesItsCountsAndReplacesItsSpecimenPhoto() throws Exception {
        openList();
        Table_MosquitoLarvaeSurvey survey = addSurvey("Kissy pond", "0");
        // Path of the specimen photo from addSurvey, checked later to have been deleted.
        String oldPath = survey.getPhoto3();

        ListView listView = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        // Clicking the row itself, with no view, opens the form for editing.
        listView.performItemClick(null, 0, 0);
        MosquitoLarvaeBaseInfoActivity form = form(list.get());
        assertEquals("0", ((EditText) form.findViewById(R.id.et_capture_number_adult_m)).getText().toString());
        assertEquals("Kissy pond", ((TextView) ((Spinner) form.findViewById(R.id.sp_survey_point)).getSelectedView()).getText().toString());
        type(form, R.id.et_capture_number_adult_m, "9");
        // Picking a new specimen photo replaces photo3: the table keeps one photo under the new
        // path, and the old file is removed.
        String newPath = photo(form, R.id.btn_MediaSpecimenPhoto);
        form.findViewById(R.id.btn_edit).performClick();
        // Saving an existing survey shows the edit toast.
        assertEquals(form.getString(R.string.toast_edit_success), ShadowToast.getTextOfLatestToast());

        survey = DaoUtil.getMosquitoLarvaeSurveyByTableId(db().getTable_MosquitoLarvaeSurveyDao(), survey.getTableid());
        assertEquals(9, survey.getCapturenumber());
        assertEquals(newPath, survey.getPhoto3());
        List<Table_photo> photos = photos(survey.getTableid());
        assertEquals(1, photos.size());
        assertEquals(newPath, photos.get(0).getName());
        assertFalse(new File(oldPath).exists());
    }

    @Test
    public void identificationResultsAreAddedAndEditedUnderTheSurvey() throws Exception {
        openList();
        Table_MosquitoLarvaeSurvey survey = addSurvey("Kissy pond", "0");

        // the form's results button, on the edit screen opened from the row's edit link
        View edit = row(list.get(), 0).findViewById(R.id.tv_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        ActivityController<MosquitoLarvaeBaseInfoActivity> formScreen = open(list.get(), MosquitoLarvaeBaseInfoActivity.class);
        final MosquitoLarvaeBaseInfoActivity form = formScreen.get();
        // Waits for the results button to be shown before clicking it.
        waitFor(() -> form.findViewById(R.id.btn_adult_m_list).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btn_adult_m_list).performClick();
        ActivityController<MosquitoIdenTestResultActivity> results = open(form, MosquitoIdenTestResultActivity.class);
        addResult(results.get(), "L-1", "3", "2");
        addResult(results.get(), "L-2", "1", "0");
        // Pause and resume reload the results list so both new results appear.
        results.pause().resume();
        ListView resultList = (ListView) results.get().findViewById(R.id.lv_reports);
        assertEquals(2, resultList.getAdapter().getCount());

        // edit the first one from its row
        resultList.performItemClick(null, 0, 0);
        AddMosquitoIdenTestResult edit1 = open(results.get(), AddMosquitoIdenTestResult.class).get();
        // Waits until the stored female count has loaded before replacing it with 4.
        waitFor(() -> ((EditText) edit1.findViewById(R.id.female_number_test_result)).length() > 0);
        type(edit1, R.id.female_number_test_result, "4");
        edit1.findViewById(R.id.btn_add).performClick();
        assertTrue(edit1.isFinishing());

        List<Table_AdultMInfo> rows = DaoUtil.getAdultMInforByTableId(db().getTable_AdultMInfoDao(), survey.getTableid());
        // Editing keeps two rows, and the female counts 4 and 1 add up to 5.
        assertEquals(2, rows.size());
        int female = 0;
        for (Table_AdultMInfo info : rows) {
            female += info.getAdultmfemalenumber();
        }
        assertEquals(5, female);

        // back on the form, its results button counts them
        formScreen.pause().resume();
        final TextView button = (TextView) form.findViewById(R.id.btn_adult_m_list);
        // The expected 7 equals every count on both results: 4 and 2 on L-1, 1 and 0 on L-2.
        waitFor(() -> button.getText().toString().endsWith("7]"));
        assertEquals(form.getString(R.string.mosquito_larvae_list) + "7]", button.getText().toString());
    }

    @Test
    public void deleteASurveyRemovesItsResultsAndPhotos() throws Exception {
        openList();
        // The kept survey has capture 0 and no result; the second has capture 2 and one result.
        Table_MosquitoLarvaeSurvey kept = addSurvey("Kissy pond", "0");
        Table_MosquitoLarvaeSurvey survey = addSurvey("Wellington", "2");
        String path = survey.getPhoto3();
        assertEquals(1, DaoUtil.getAdultMInforByTableId(db().getTable_AdultMInfoDao(), survey.getTableid()).size());

        list.get().findViewById(R.id.tv_delete1).performClick();
        // After the delete toggle, row 1, the second survey, shows the delete label.
        TextView button = rowButton(list.get(), 1);
        assertEquals(list.get().getString(R.string.btn_delete), button.getText().toString());
        button.performClick();
        // Confirming the alert and then idling the main looper runs the delete before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Table_MosquitoLarvaeSurvey> left = db().getTable_MosquitoLarvaeSurveyDao().loadAll();
        assertEquals(1, left.size());
        assertEquals(kept.getTableid(), left.get(0).getTableid());
        // The list drops the deleted row at once.
        assertEquals(1, ((ListView) list.get().findViewById(R.id.lv_reports_adult_m)).getAdapter().getCount());
        assertTrue(photos(survey.getTableid()).isEmpty());
        assertFalse(new File(path).exists());
        assertTrue(DaoUtil.getAdultMInforByTableId(db().getTable_AdultMInfoDao(), survey.getTableid()).isEmpty());
        // The kept survey still has its own photo.
        assertEquals(1, photos(kept.getTableid()).size());
    }

    @Test
    public void submitOneSendsTheSurveyWithItsResultsThenItsPhoto() throws Exception {
        openList();
        Table_MosquitoLarvaeSurvey survey = addSurvey("Kissy pond", "4");

        rowButton(list.get(), 0).performClick();
        // Photo 3 of a survey is stored on the server as <tableId>_adultm_3 in the user's photo
        // folder.
        final File photo = new File(serverData, "photos/amina/" + survey.getTableid() + "_adultm_3");
        // the photo's state is kept once the server's answer comes back
        waitFor(() -> "1".equals(photos(survey.getTableid()).get(0).getState()));
        // By the time the photo's state reads 1, its file is already on the server.
        assertTrue(photo.isFile());

        JSONObject record = stored(survey.getTableid());
        assertEquals("Kissy pond", record.getString("pointid"));
        assertEquals("13D15M30S", record.getString("jingdu"));
        assertEquals("Fatmata", record.getString("writeperson"));
        assertEquals(4, record.getInt("capturenumber"));
        JSONArray results = record.getJSONArray("adultmlist");
        assertEquals(1, results.length());
        assertEquals("L-Kissy pond", results.getJSONObject(0).getString("adultmcode"));
        // The result's female count equals the capture number addSurvey was given.
        assertEquals(4, results.getJSONObject(0).getInt("adultmfemalenumber"));
        // photo3 is sent as the bare file name, without the device path.
        assertEquals(new File(survey.getPhoto3()).getName(), record.getString("photo3"));

        // Both the survey and its photo move to state 1, and the row then offers view.
        assertEquals("1", DaoUtil.getMosquitoLarvaeSurveyByTableId(db().getTable_MosquitoLarvaeSurveyDao(), survey.getTableid()).getState());
        assertEquals("1", photos(survey.getTableid()).get(0).getState());
        assertEquals(list.get().getString(R.string.btn_view), rowButton(list.get(), 0).getText().toString());
    }

    @Test
    public void submitAllSendsEverySurveyAndItsPhotos() throws Exception {
        openList();
        Table_MosquitoLarvaeSurvey first = addSurvey("Kissy pond", "3");
        Table_MosquitoLarvaeSurvey second = addSurvey("Wellington", "0");

        list.get().findViewById(R.id.tv_submit_all1).performClick();
        final File lastPhoto = new File(serverData, "photos/amina/" + second.getTableid() + "_adultm_3");
        // Waits on the second survey's photo state before checking both records.
        waitFor(() -> "1".equals(photos(second.getTableid()).get(0).getState()));
        assertTrue(lastPhoto.isFile());

        assertEquals("Kissy pond", stored(first.getTableid()).getString("pointid"));
        assertEquals(1, stored(first.getTableid()).getJSONArray("adultmlist").length());
        assertEquals("Wellington", stored(second.getTableid()).getString("pointid"));
        assertEquals(0, stored(second.getTableid()).getJSONArray("adultmlist").length());
        assertTrue(new File(serverData, "photos/amina/" + first.getTableid() + "_adultm_3").isFile());
        // Each survey and its one photo end in state 1.
        for (Table_MosquitoLarvaeSurvey survey : db().getTable_MosquitoLarvaeSurveyDao().loadAll()) {
            assertEquals("1", survey.getState());
            assertEquals("1", photos(survey.getTableid()).get(0).getState());
        }
        // nothing is left to send
        list.get().findViewById(R.id.tv_submit_all1).performClick();
        // With nothing unsent, a second submit-all only shows a toast; the wait lets it appear.
        waitFor(() -> list.get().getString(R.string.toast_dont_have_uncommited_form).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(list.get().getString(R.string.toast_dont_have_uncommited_form), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormAndThePointDialogRefuseMissingOrWrongValues() throws Exception {
        openList();
        list.get().findViewById(R.id.btn_add_adult_mosquito_form).performClick();
        MosquitoLarvaeBaseInfoActivity form = form(list.get());
        fill(form, "12", "");
        form.findViewById(R.id.btn_edit).performClick();
        // Capture left empty: the save is refused with its toast, and the form stays open.
        assertEquals(form.getString(R.string.toast_capture_number_required), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        form.findViewById(R.id.add_adult_m_point).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_point_address)).setText("Far away");
        ((EditText) dialog.findViewById(R.id.longitude_tv_d_item)).setText("181");
        ((EditText) dialog.findViewById(R.id.longitude_tv_m_item)).setText("0");
        ((EditText) dialog.findViewById(R.id.longitude_tv_s_item)).setText("0");
        ((EditText) dialog.findViewById(R.id.latitude_tv_d_item)).setText("8");
        ((EditText) dialog.findViewById(R.id.latitude_tv_m_item)).setText("0");
        ((EditText) dialog.findViewById(R.id.latitude_tv_s_item)).setText("0");
        // Longitude degrees of 181 are refused with the longitude toast, and the dialog stays
        // open.
        dialog.findViewById(R.id.btn_point_save).performClick();
        assertEquals(form.getString(R.string.toast_longitude_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Neither refusal stored a survey.
        assertTrue(db().getTable_MosquitoLarvaeSurveyDao().loadAll().isEmpty());
    }

    @Test
    public void twoPointsAddedInOneVisitKeepTheirOwnNameAndCoordinates() throws Exception {
        openList();
        list.get().findViewById(R.id.btn_add_adult_mosquito_form).performClick();
        MosquitoLarvaeBaseInfoActivity form = form(list.get());
        addPoint(form, "Kissy pond", "13", "8");
        addPoint(form, "Wellington", "12", "7");
        Spinner points = (Spinner) form.findViewById(R.id.sp_survey_point);
        // Both new points are taken to be the last two spinner entries, so count-2 selects the
        // first of them; with four entries that is index 2.
        points.setSelection(points.getCount() - 2);
        // Idling the main looper runs the selection's queued callbacks before the form is filled
        // and saved.
        shadowOf(Looper.getMainLooper()).idle();
        fill(form, "12", "0");
        form.findViewById(R.id.btn_edit).performClick();

        assertEquals("Kissy pond", db().getTable_MosquitoLarvaeSurveyDao().loadAll().get(0).getPointid());
        Table_SurveyPoint point = DaoUtil.getSurveyPointByName(db().getTable_SurveyPointDao(), "Kissy pond");
        // The point keeps 13D15M30S from its own 13 degrees, not the 12 entered for the second
        // point.
        assertEquals("13D15M30S", point.getJingdu());
    }

    @Test
    public void submitNeedsTheNetworkAndAnAcceptedLogin() throws Exception {
        openList();
        Table_MosquitoLarvaeSurvey survey = addSurvey("Kissy pond", "0");
        ConnectivityManager connectivity = (ConnectivityManager) list.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, submit stops at a network toast, and no records folder appears
        // on the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TextView submit = rowButton(list.get(), 0);
        submit.performClick();
        assertEquals(list.get().getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(serverData, "records").exists());

        // the server no longer takes the saved password: its message, then the login dialog
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Sets a user whose password the server no longer accepts, so the next submit is refused.
        MyApplication.instance.setUser(new User("amina", "changed"));
        submit.performClick();
        // Waits until getUser_2 returns null before checking the server's message and the login
        // dialog.
        waitFor(() -> MyApplication.instance.getUser_2() == null);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(list.get().getString(R.string.msg_not_logged_in), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(MyApplication.instance.getUser_2());
        assertFalse(new File(serverData, "records").exists());
        // The refused survey stays unsent, in state 0.
        assertEquals("0", DaoUtil.getMosquitoLarvaeSurveyByTableId(db().getTable_MosquitoLarvaeSurveyDao(), survey.getTableid()).getState());
    }
}
