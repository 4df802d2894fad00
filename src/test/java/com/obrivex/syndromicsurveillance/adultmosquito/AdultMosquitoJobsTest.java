/*
 * Robolectric tests that drive the adult-mosquito screens as a user would: from the logged-in menu
 * they open the survey list, fill the survey form, attach pictures through the image viewer and
 * add identification results, then check the DAO session's rows and the files written under
 * serverData. The static helpers are the user's steps; each one that starts a screen takes the
 * started intent off the caller's shadow and builds that screen from the same intent, so a test
 * moves from screen to screen in call order. Coming back to a screen is done by pausing and
 * resuming its kept controller, so its resume handling runs again. Rows, button labels and uploads
 * are checked through waitFor, because they finish after the click that started them.
 */
package com.obrivex.syndromicsurveillance.adultmosquito;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.dao.Table_AdultMosquitoSurvey;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.AppTestCase;
import com.obrivex.syndromicsurveillance.ImageUploadActivity;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.WelcomeActivity;
import com.obrivex.syndromicsurveillance.mice.ImageViewerActivityCopy;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The adult-mosquito jobs, from the menu, against the stand-in. */
public class AdultMosquitoJobsTest extends AppTestCase {

    /**
     * The logged-in menu screen; every test starts from its adult-mosquito entry.
     */
    private WelcomeActivity menu;

    /**
     * Runs before each test: the code tables are loaded first, then the permissions are granted,
     * then the user logs in.
     */
    @Before
    public void logIn() throws Exception {
        // Loaded before logging in, so the menu that startLoggedIn returns is built with the code
        // tables already in place.
        loadCodeTables();
        // the user lets the image viewer use the camera and the storage
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The returned menu is the screen that openList clicks and whose next started intent open
        // reads.
        menu = startLoggedIn("field1", "pw1");
    }

    // ---- the user's steps ----

    /** Builds the activity that the given one started last, keeping its controller to resume it later. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means the click started nothing, so the test fails here with the expected
        // class name in the message.
        assertNotNull("expected " + type.getSimpleName() + " to start", intent);
        // The intent's target is checked against the requested type before any screen is built, so
        // a wrong screen fails by name.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, fed the same intent the
        // app sent, so its extras reach the new screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // A condition that is already true is passed, so this only runs whatever waitFor does
        // before it returns, after the setup above.
        waitFor(() -> true);
        return controller;
    }

    /** Comes back to a screen: pause and resume, as when the screen on top of it finishes. */
    public static <T extends Activity> T back(ActivityController<T> controller) throws Exception {
        // Pausing and resuming in that order reruns the screen's onResume, where a screen can pick
        // up what the finished screen above it saved.
        controller.pause().resume();
        waitFor(() -> true);
        return controller.get();
    }

    /**
     * Sets the text directly, without key events; the view must be an EditText or the cast fails.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * performClick only fires the view's click listener, so views that are hidden or disabled are
     * clicked as well.
     */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Picks a date in the picker that the field opens. */
    public static void pickDate(Activity a, int id, int year, int month, int day) {
        // The click opens the picker, and ShadowDialog.getLatestDialog then returns it, as long as
        // no other dialog opened after it.
        click(a, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so a month argument of 4 selects the fifth
        // month.
        picker.updateDate(year, month, day);
        // The positive button hands the picked date to the form's listener, which fills the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Adds a survey point through the form's dialog. */
    public static void addPoint(Activity a, int linkId, String name, String lonD, String latD) throws Exception {
        // The link opens the add-point dialog, which is then taken as the latest dialog.
        click(a, linkId);
        // Only the degree values come from the arguments; minutes and seconds are fixed, so a
        // longitude of -13 is stored as -13D10M20S, as the tests check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_point_address)).setText(name);
        ((EditText) dialog.findViewById(R.id.longitude_tv_d_item)).setText(lonD);
        ((EditText) dialog.findViewById(R.id.longitude_tv_m_item)).setText("10");
        ((EditText) dialog.findViewById(R.id.longitude_tv_s_item)).setText("20");
        ((EditText) dialog.findViewById(R.id.latitude_tv_d_item)).setText(latD);
        ((EditText) dialog.findViewById(R.id.latitude_tv_m_item)).setText("30");
        ((EditText) dialog.findViewById(R.id.latitude_tv_s_item)).setText("40");
        // The count is read before the save click, so the wait below can tell a new refusing toast
        // from any earlier toast, even one with the same text.
        int toasts = ShadowToast.shownToastCount();
        // On a refused point the dialog stays open, and the test must dismiss it before the next
        // step.
        dialog.findViewById(R.id.btn_point_save).performClick();
        // closes once the point is added, or stays with a toast that refuses it
        waitFor(() -> !dialog.isShowing() || ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Attaches a picture through the photo button: the viewer (ImageViewerActivityCopy) picks it from
     * the album, confirms it in ImageUploadActivity and finishes; its result goes back to the form.
     */
    public static void attachPhoto(Activity form, int buttonId) throws Exception {
        while (shadowOf(form).getNextStartedActivityForResult() != null) ;
        click(form, buttonId);
        // The request is kept because its intent identifies the result that is finally handed back
        // to the form.
        ShadowActivity.IntentForResult request = startedForResult(form);
        assertEquals(ImageViewerActivityCopy.class.getName(), request.intent.getComponent().getClassName());
        // The viewer is built from the form's request intent, so it sees the same extras the form
        // sent.
        ImageViewerActivityCopy viewer = Robolectric.buildActivity(ImageViewerActivityCopy.class, request.intent).setup().get();
        while (shadowOf(viewer).getNextStartedActivityForResult() != null) ;
        // The viewer's photo button starts the album pick, which is checked below as an
        // ACTION_PICK intent.
        click(viewer, R.id.btn_photo_copy);
        ShadowActivity.IntentForResult album = startedForResult(viewer);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // System.nanoTime makes the file name unique, so pictures attached in the same test don't
        // overwrite each other.
        File picture = new File(Environment.getExternalStorageDirectory(), "album" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap written as JPEG gives the viewer a real, decodable file to read
            // back from the returned Uri.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        while (shadowOf(viewer).getNextStartedActivityForResult() != null) ;
        // The picked file's Uri is returned as the album's data with RESULT_OK, as the system
        // picker would return it.
        shadowOf(viewer).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult confirm = startedForResult(viewer);
        assertEquals(ImageUploadActivity.class.getName(), confirm.intent.getComponent().getClassName());
        // A null data intent is enough here; the confirmation screen is only answered with
        // RESULT_OK.
        shadowOf(viewer).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        // After the ok button the viewer must be finishing; the code and intent it set as its
        // result are what the form receives below.
        click(viewer, R.id.btn_ok_copy);
        assertTrue(viewer.isFinishing());
        // Hands the viewer's result to the form under the form's original request, so the form's
        // onActivityResult sees the attached picture.
        shadowOf(form).receiveResult(request.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
    }

    /** The activity started for a result since the queue was last emptied, once it is started. */
    public static ShadowActivity.IntentForResult startedForResult(Activity a) throws Exception {
        // Peeking leaves the entry in the queue until it appears; the following get then removes
        // it, so it is returned once.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The row views of a list, after its row tasks have picked their buttons. */
    public static View row(ListView list, int position) throws Exception {
        // Rows are laid out after the list has data, so this waits until the child at the position
        // exists; the position counts visible children, not adapter items.
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    public static TextView rowButton(ListView list, int position) throws Exception {
        // tv_submit is the row's single action button, whose label changes with the survey's state
        // and the list's mode.
        return (TextView) row(list, position).findViewById(R.id.tv_submit);
    }

    /** The row's action button once its row task has labelled it (and set its action) with the given text. */
    public static TextView rowButton(ListView list, int position, int label) throws Exception {
        // The label is resolved to text from the list's context, so the check compares the same
        // language string the row shows.
        String text = list.getContext().getString(label);
        // Both the text and a click listener are waited for, since a row can show the label before
        // its action is set.
        waitFor(() -> text.equals(rowButton(list, position).getText().toString()) && rowButton(list, position).hasOnClickListeners());
        assertEquals(text, rowButton(list, position).getText().toString());
        return rowButton(list, position);
    }

    /**
     * Confirms the latest alert dialog with its positive button, then lets waitFor run once.
     */
    public static void yes() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    // ---- the module's own steps ----

    private ActivityController<AudltMosquitoSurveillanceActivity> openList() throws Exception {
        // The menu's adult-mosquito entry starts the survey list, which open then builds and
        // returns with its controller.
        click(menu, R.id.adult_mosquito_layout);
        return open(menu, AudltMosquitoSurveillanceActivity.class);
    }

    /** Fills the survey form of a new survey, with a new survey point and a typed recorder. */
    private void fillSurvey(AddAdultMosquitoBasicInfo form, String point, String captured) throws Exception {
        // The survey points spinner must have its adapter before a point is added, so the new
        // point ends up in that spinner.
        waitFor(() -> ((Spinner) form.findViewById(R.id.sp_survey_point)).getAdapter() != null);
        addPoint(form, R.id.add_adult_m_point, point, "-13", "8");
        // Three dates are picked: the two ends of the survey and a capture date between them.
        pickDate(form, R.id.et_date11, 2024, 4, 1);
        pickDate(form, R.id.et_date2, 2024, 4, 3);
        pickDate(form, R.id.et_capture_date, 2024, 4, 2);
        click(form, R.id.et_capture_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only the hour of the capture time is kept: 20:05 is saved as capture hour "20", as the
        // first test checks.
        time.updateTime(20, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(form, R.id.et_weather_adult_m, "Sunny");
        type(form, R.id.et_windspeed_adult_m, "3");
        type(form, R.id.et_temperature_adult_m, "27");
        type(form, R.id.et_relative_humidity_adult_m, "80");
        type(form, R.id.et_co2_zapper_lamp_number_adult_m, "2");
        // The capture count decides whether saving opens the results screen; addSurvey passes the
        // number of results, so a survey without results passes "0".
        type(form, R.id.et_capture_number_adult_m, captured);
        click(form, R.id.tv_change);
        type(form, R.id.et_add_person_adult_m, "Amina");
        waitFor(() -> true);
    }

    /**
     * Adds one identification result from the results screen; the type is set as plain text on a
     * TextView rather than typed into an edit field.
     */
    public static void addResult(Activity results, String no, String female, String male) throws Exception {
        click(results, R.id.btn_add_form);
        AddMosquitoIdenTestResult add = open(results, AddMosquitoIdenTestResult.class).get();
        type(add, R.id.adultmNo_test_result, no);
        ((TextView) add.findViewById(R.id.adultmType_test_result)).setText("Anopheles gambiae");
        type(add, R.id.test_unit_test_result, "1");
        type(add, R.id.female_number_test_result, female);
        type(add, R.id.male_number_test_result, male);
        click(add, R.id.btn_add);
        // A finishing screen shows the result was accepted; a refusal would leave it open with a
        // toast.
        assertTrue(add.isFinishing());
    }

    private List<Table_AdultMosquitoSurvey> surveys() {
        // Every saved survey, in the DAO's load order; the tests take the first or last as the
        // newest.
        return MyApplication.instance.getSession().getTable_AdultMosquitoSurveyDao().loadAll();
    }

    private List<Table_AdultMInfo> results(String tableId) {
        // Only the results linked to the given survey's table id.
        return DaoUtil.getAdultMInforByTableId(MyApplication.instance.getSession().getTable_AdultMInfoDao(), tableId);
    }

    private JSONObject received(String tableId) throws Exception {
        // The server side writes each received survey as JSON under records/receiveAdultM, then
        // the logged-in user name, then the table id.
        File file = new File(serverData, "records/receiveAdultM/field1/" + tableId + ".json");
        assertTrue("the stand-in holds " + file, file.isFile());
        // The file is read as UTF-8 so names with any characters compare correctly.
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    // ---- the jobs ----

    @Test
    public void addASurveyWithANewPointAndAPhotoThenItsResults() throws Exception {
        // The controller is kept so the list can be resumed after the form and results screens
        // finish.
        ActivityController<AudltMosquitoSurveillanceActivity> list = openList();
        click(list.get(), R.id.btn_add_adult_mosquito_form);
        AddAdultMosquitoBasicInfo form = open(list.get(), AddAdultMosquitoBasicInfo.class).get();
        // A capture count of 3 is what makes the form open the results screen after saving.
        fillSurvey(form, "Kroo Bay", "3");
        attachPhoto(form, R.id.btn_FieldMonitoringPhoto);
        // After one picture the photo button's label changes to the one-photo text.
        assertEquals(form.getString(R.string.one_photo), ((TextView) form.findViewById(R.id.btn_FieldMonitoringPhoto)).getText().toString());
        click(form, R.id.btn_edit);
        assertTrue(form.isFinishing());

        // The survey was just saved, so it is the only row.
        Table_AdultMosquitoSurvey survey = surveys().get(0);
        assertEquals("Kroo Bay", survey.getPointid());
        assertEquals(3, survey.getCapturecount());
        // The time picked was 20:05, and only its hour is stored.
        assertEquals("20", survey.getCapturedatehour());
        assertEquals("Amina", survey.getAddperson());
        // A new survey is saved with state "0", unsubmitted; submitting sets "1", as the submit
        // tests check.
        assertEquals("0", survey.getState());
        // The new point's longitude is stored as degrees, minutes and seconds joined with D, M and
        // S: "-13", "10" and "20" give "-13D10M20S".
        assertEquals("-13D10M20S", DaoUtil.getSurveyPointByName(MyApplication.instance.getSession().getTable_SurveyPointDao(), "Kroo Bay").getJingdu());
        List<Table_photo> photos = DaoUtil.getPhotos(survey.getTableid(), MyApplication.instance.getSession().getTable_photoDao());
        assertEquals(1, photos.size());
        // The photo row keeps a file path, and the picture file exists at that path.
        assertTrue(new File(photos.get(0).getName()).isFile());

        // a capture count leads on to the identification results
        ActivityController<MosquitoIdenTestResultActivity> results = open(form, MosquitoIdenTestResultActivity.class);
        // The form started the results screen on save, so its intent is taken from the form.
        addResult(results.get(), "A1", "2", "1");
        // Resuming the results screen makes it show the result just added.
        ListView rows = (ListView) back(results).findViewById(R.id.lv_reports);
        assertEquals("A1", ((TextView) row(rows, 0).findViewById(R.id.tv_adult_m_no)).getText().toString());
        assertEquals(1, results(survey.getTableid()).size());

        // Resuming the list shows the new survey; its action button offers submitting because it
        // is unsubmitted.
        ListView surveysList = (ListView) back(list).findViewById(R.id.lv_reports_adult_m);
        assertEquals("Kroo Bay", ((TextView) row(surveysList, 0).findViewById(R.id.tv_survey_point)).getText().toString());
        rowButton(surveysList, 0, R.string.btn_submit);
    }

    /** Adds a survey through the list's add button, with one photo and the given results. */
    private Table_AdultMosquitoSurvey addSurvey(ActivityController<AudltMosquitoSurveillanceActivity> list, String point, String... resultNos) throws Exception {
        // tv_add1 is the list's second add button; the list is resumed first so it shows the
        // current rows.
        click(back(list), R.id.tv_add1);
        AddAdultMosquitoBasicInfo form = open(list.get(), AddAdultMosquitoBasicInfo.class).get();
        fillSurvey(form, point, String.valueOf(resultNos.length));
        attachPhoto(form, R.id.btn_FieldMonitoringPhoto);
        click(form, R.id.btn_edit);
        // The results screen is only opened when results are wanted; with no result numbers the
        // capture count is "0" and none is opened.
        if (resultNos.length > 0) {
            MosquitoIdenTestResultActivity results = open(form, MosquitoIdenTestResultActivity.class).get();
            for (String no : resultNos) addResult(results, no, "1", "1");
        }
        back(list);
        // Reloads the newest survey by table id, so the caller gets its saved fields, photo paths
        // included.
        return DaoUtil.getAdultMosquitoSurveyByTableId(MyApplication.instance.getSession().getTable_AdultMosquitoSurveyDao(),
                surveys().get(surveys().size() - 1).getTableid());
    }

    @Test
    public void editASurveyAndItsResults() throws Exception {
        ActivityController<AudltMosquitoSurveillanceActivity> list = openList();
        // Two results, each with one female and one male.
        Table_AdultMosquitoSurvey survey = addSurvey(list, "Kroo Bay", "A1", "A2");
        ListView rows = (ListView) back(list).findViewById(R.id.lv_reports_adult_m);
        row(rows, 0).findViewById(R.id.tv_edit).performClick();
        ActivityController<AddAdultMosquitoBasicInfo> formScreen = open(list.get(), AddAdultMosquitoBasicInfo.class);
        AddAdultMosquitoBasicInfo form = formScreen.get();
        // The form fills its fields after it opens, so the test waits for a saved value before
        // reading the others.
        waitFor(() -> "27".equals(((EditText) form.findViewById(R.id.et_temperature_adult_m)).getText().toString()));
        assertEquals("Kroo Bay", ((TextView) ((Spinner) form.findViewById(R.id.sp_survey_point)).getSelectedView()).getText().toString());
        // The list button ends with the total of female and male counts over all results: A1 and
        // A2 with 1 and 1 each give 4.
        assertEquals(form.getString(R.string.adult_mosquito_list) + "4]", ((TextView) form.findViewById(R.id.btn_adult_m_list)).getText().toString());

        // the results: edit A1, delete A2
        click(form, R.id.btn_adult_m_list);
        ActivityController<MosquitoIdenTestResultActivity> results = open(form, MosquitoIdenTestResultActivity.class);
        ListView resultRows = (ListView) results.get().findViewById(R.id.lv_reports);
        row(resultRows, 0).findViewById(R.id.tv_edit).performClick();
        AddMosquitoIdenTestResult edit = open(results.get(), AddMosquitoIdenTestResult.class).get();
        // The edit screen loads the saved result after it opens, so its number is waited for
        // before it is changed.
        waitFor(() -> "A1".equals(((EditText) edit.findViewById(R.id.adultmNo_test_result)).getText().toString()));
        // A2's number is refused
        type(edit, R.id.adultmNo_test_result, "A2");
        click(edit, R.id.btn_add);
        // Numbers are unique per survey, so renaming A1 to A2 is refused while A2 exists and the
        // screen stays open.
        assertEquals(edit.getString(R.string.toast_adult_mosquito_no_existed), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.adultmNo_test_result, "A1");
        type(edit, R.id.female_number_test_result, "5");
        click(edit, R.id.btn_add);
        assertTrue(edit.isFinishing());
        back(results);
        // A2 is the second row; deleting it asks for confirmation, given by yes().
        row(resultRows, 1).findViewById(R.id.tv_delete).performClick();
        yes();
        // The adapter count is waited for, since the delete finishes after the confirmation.
        waitFor(() -> resultRows.getAdapter().getCount() == 1);
        List<Table_AdultMInfo> left = results(survey.getTableid());
        assertEquals(1, left.size());
        assertEquals("A1", left.get(0).getAdultmcode());
        assertEquals(5, (int) left.get(0).getAdultmfemalenumber());

        // the survey: another temperature and a second photo
        back(formScreen);
        // After the edit the total is recounted: A1 now has 5 females and 1 male, and A2 is gone,
        // so the label ends with 6.
        waitFor(() -> (form.getString(R.string.adult_mosquito_list) + "6]").equals(((TextView) form.findViewById(R.id.btn_adult_m_list)).getText().toString()));
        assertEquals(form.getString(R.string.adult_mosquito_list) + "6]", ((TextView) form.findViewById(R.id.btn_adult_m_list)).getText().toString());
        type(form, R.id.et_temperature_adult_m, "30");
        // The second picture goes through the other photo button, so the survey then holds two
        // photos.
        attachPhoto(form, R.id.btn_MedicalMediaPhoto);
        click(form, R.id.btn_edit);
        assertTrue(form.isFinishing());
        Table_AdultMosquitoSurvey saved = surveys().get(0);
        assertEquals("30", saved.getTemperature());
        assertEquals("Kroo Bay", saved.getPointid());
        // Editing saves over the same survey row instead of adding one.
        assertEquals(1, surveys().size());
        assertEquals(2, DaoUtil.getPhotos(saved.getTableid(), MyApplication.instance.getSession().getTable_photoDao()).size());
    }

    @Test
    public void deleteASurveyWithItsPhotosAndResults() throws Exception {
        ActivityController<AudltMosquitoSurveillanceActivity> list = openList();
        Table_AdultMosquitoSurvey survey = addSurvey(list, "Kroo Bay", "A1");
        File photo = new File(DaoUtil.getPhotos(survey.getTableid(), MyApplication.instance.getSession().getTable_photoDao()).get(0).getName());
        assertTrue(photo.isFile());
        // The list's delete link switches the rows into delete mode, where the row button reads as
        // delete.
        click(list.get(), R.id.tv_delete1);
        ListView rows = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        rowButton(rows, 0, R.string.btn_delete).performClick();
        yes();
        // Deleting a survey also removes its results, its photo rows and the photo file, and the
        // list shows its empty view.
        assertTrue(surveys().isEmpty());
        assertTrue(results(survey.getTableid()).isEmpty());
        assertTrue(DaoUtil.getPhotos(survey.getTableid(), MyApplication.instance.getSession().getTable_photoDao()).isEmpty());
        assertFalse(photo.exists());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.empty_layout_adult_m).getVisibility());
    }

    @Test
    public void submitOneSurveyWithItsResultsAndPhotos() throws Exception {
        ActivityController<AudltMosquitoSurveillanceActivity> list = openList();
        Table_AdultMosquitoSurvey survey = addSurvey(list, "Kroo Bay", "A1", "A2");
        ListView rows = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        // Submitting one survey sends its record and results and uploads its photos; the photo
        // file appears last of those checked, so it is waited for.
        rowButton(rows, 0, R.string.btn_submit).performClick();
        // Uploaded photos are stored under photos, then the user, with the survey's table id
        // followed by _adultm_1.
        File photo = new File(serverData, "photos/field1/" + survey.getTableid() + "_adultm_1");
        waitFor(photo::isFile);
        JSONObject record = received(survey.getTableid());
        // In the sent record addperson is the logged-in user, while the typed recorder is sent as
        // writeperson.
        assertEquals("field1", record.getString("addperson"));
        assertEquals("Amina", record.getString("writeperson"));
        assertEquals("Kroo Bay", record.getString("pointid"));
        assertEquals("-13D10M20S", record.getString("jingdu"));
        JSONArray adultm = record.getJSONArray("adultmlist");
        assertEquals(2, adultm.length());
        assertEquals("A1", adultm.getJSONObject(0).getString("adultmcode"));
        assertTrue(photo.length() > 0);
        // The record names the photo only by its file name, not by its local path.
        assertEquals(new File(survey.getPhoto1()).getName(), record.getString("photo1"));

        // submitted: the row offers only to view it, read-only
        assertEquals("1", surveys().get(0).getState());
        // After submitting, the row's button reads as view and opens the form without the save
        // button and with fields disabled.
        rowButton(rows, 0, R.string.btn_view).performClick();
        AddAdultMosquitoBasicInfo view = open(list.get(), AddAdultMosquitoBasicInfo.class).get();
        waitFor(() -> view.findViewById(R.id.btn_edit).getVisibility() == View.GONE);
        assertFalse(view.findViewById(R.id.et_temperature_adult_m).isEnabled());
    }

    @Test
    public void submitAllSurveys() throws Exception {
        ActivityController<AudltMosquitoSurveillanceActivity> list = openList();
        Table_AdultMosquitoSurvey first = addSurvey(list, "Kroo Bay", "A1");
        Table_AdultMosquitoSurvey second = addSurvey(list, "Susan's Bay");
        // Submit-all sends every unsubmitted survey; the second one's photo is waited for before
        // the first one's files are checked.
        click(list.get(), R.id.tv_submit_all1);
        File secondPhoto = new File(serverData, "photos/field1/" + second.getTableid() + "_adultm_1");
        waitFor(secondPhoto::isFile);
        assertEquals(1, received(first.getTableid()).getJSONArray("adultmlist").length());
        // The survey added without results is sent with an empty result list.
        assertEquals(0, received(second.getTableid()).getJSONArray("adultmlist").length());
        assertTrue(new File(serverData, "photos/field1/" + first.getTableid() + "_adultm_1").isFile());
        // The second survey's state changes after its upload, so it is waited for before every
        // state is checked.
        waitFor(() -> "1".equals(surveys().get(1).getState()));
        for (Table_AdultMosquitoSurvey s : surveys()) assertEquals("1", s.getState());

        click(list.get(), R.id.tv_submit_all1);
        // With nothing left unsubmitted, a second submit-all only shows a toast.
        waitFor(() -> list.get().getString(R.string.toast_dont_have_uncommited_form).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(list.get().getString(R.string.toast_dont_have_uncommited_form), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosRefusedByTheServerAreUploadedLater() throws Exception {
        ActivityController<AudltMosquitoSurveillanceActivity> list = openList();
        Table_AdultMosquitoSurvey survey = addSurvey(list, "Kroo Bay");
        // the server cannot store photos for now: a file stands where its folder goes
        File folder = new File(serverData, "photos/field1");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        ListView rows = (ListView) list.get().findViewById(R.id.lv_reports_adult_m);
        rowButton(rows, 0, R.string.btn_submit).performClick();
        // The refusal comes back as an error toast, while the record itself has still been
        // received.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("stand-in error"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("stand-in error"));
        received(survey.getTableid());
        // A survey whose record was sent but whose photos were not is offered a photo upload
        // instead of a new submit.
        rowButton(rows, 0, R.string.btn_upload_photo);

        // With the blocking file gone, the upload button sends the photo, and the row then offers
        // only viewing.
        assertTrue(folder.delete());
        rowButton(rows, 0, R.string.btn_upload_photo).performClick();
        File photo = new File(folder, survey.getTableid() + "_adultm_1");
        waitFor(photo::isFile);
        assertTrue(photo.isFile());
        rowButton(rows, 0, R.string.btn_view);
    }

    @Test
    public void theFormsRefuseWhatIsMissingOrWrong() throws Exception {
        ActivityController<AudltMosquitoSurveillanceActivity> list = openList();
        click(list.get(), R.id.btn_add_adult_mosquito_form);
        AddAdultMosquitoBasicInfo form = open(list.get(), AddAdultMosquitoBasicInfo.class).get();
        waitFor(() -> ((Spinner) form.findViewById(R.id.sp_survey_point)).getAdapter() != null);
        // A longitude degree of 181 lies outside the range of -180 to 180 degrees, so the point is
        // refused with a toast and the dialog stays open.
        addPoint(form, R.id.add_adult_m_point, "Far away", "181", "8");
        assertEquals(form.getString(R.string.toast_longitude_wrong), ShadowToast.getTextOfLatestToast());
        // The refused dialog is still showing and is closed before the next attempt.
        ShadowDialog.getLatestDialog().dismiss();
        // a degree that is only a sign
        addPoint(form, R.id.add_adult_m_point, "Far away", "-", "8");
        assertEquals(form.getString(R.string.toast_longitude_wrong), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        click(form, R.id.btn_edit);
        // Saving an empty form is refused, starting with the missing begin date.
        assertEquals(form.getString(R.string.toast_begin_date_required), ShadowToast.getTextOfLatestToast());

        // two new points in one visit; the first one is chosen
        fillSurvey(form, "Kroo Bay", "1");
        addPoint(form, R.id.add_adult_m_point, "Susan's Bay", "-12", "9");
        Spinner points = (Spinner) form.findViewById(R.id.sp_survey_point);
        // New points are appended at the end of the spinner, so the second from last is the first
        // of the two just added.
        points.setSelection(points.getCount() - 2);
        waitFor(() -> true);
        // the zapper lamps left empty: nothing is saved, and the screen stays
        type(form, R.id.et_co2_zapper_lamp_number_adult_m, "");
        click(form, R.id.btn_edit);
        assertFalse(form.isFinishing());
        assertTrue(surveys().isEmpty());
        type(form, R.id.et_co2_zapper_lamp_number_adult_m, "1");
        click(form, R.id.btn_edit);
        assertTrue(form.isFinishing());
        // The chosen first point is the one saved, with its own coordinates, not the later
        // point's.
        assertEquals("Kroo Bay", surveys().get(0).getPointid());
        assertEquals("-13D10M20S", DaoUtil.getSurveyPointByName(MyApplication.instance.getSession().getTable_SurveyPointDao(), "Kroo Bay").getJingdu());

        // a specimen number is used once per survey
        MosquitoIdenTestResultActivity resultList = open(form, MosquitoIdenTestResultActivity.class).get();
        // A capture count of 1 opens the results screen on save; its first result is A1.
        addResult(resultList, "A1", "1", "0");
        click(resultList, R.id.btn_add_form);
        AddMosquitoIdenTestResult add = open(resultList, AddMosquitoIdenTestResult.class).get();
        type(add, R.id.adultmNo_test_result, "A1");
        // The duplicate number is checked before the type, so A1 is refused for existing first.
        click(add, R.id.btn_add);
        assertEquals(add.getString(R.string.toast_adult_mosquito_no_existed), ShadowToast.getTextOfLatestToast());
        type(add, R.id.adultmNo_test_result, "A2");
        click(add, R.id.btn_add);
        // With a new number the next check is the missing type, and the screen stays open.
        assertEquals(add.getString(R.string.toast_type_required), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
