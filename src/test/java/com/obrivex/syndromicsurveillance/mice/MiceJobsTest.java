/*
 * Drives the mice module end to end under Robolectric. Each test logs in, opens the survey list
 * from the welcome menu and works through the real screens to add, edit, delete and submit
 * surveys, the mice of each survey, and the ticks, fleas and mites of each mouse. It then checks
 * the DAO tables, the photo files and, after a submit, the JSON records and photo copies under
 * serverData. Screens are chained with open, which builds the next activity from the intent the
 * current screen last started. A return is played with back, which pauses and resumes the earlier
 * controller. Background work is flushed by idling the main looper or by waitFor on a visible
 * condition, so the steps must run in screen order.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.DaoSession;
import com.obrivex.dao.Table_MiceSurvey;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.AppTestCase;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.WelcomeActivity;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static com.obrivex.syndromicsurveillance.adultmosquito.AdultMosquitoJobsTest.rowButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mice module from the menu: surveys, their mice and pathogens, and submitting them. */
public class MiceJobsTest extends AppTestCase {

    /**
     * Login name used for every session here; it also names the per-account folders under
     * serverData that record and photo read, so changing it moves both.
     */
    private static final String ACCOUNT = "mouser";

    /** The user has let the app use the camera and the storage. */
    @Before
    public void grantCameraAndStorage() {
        // Granted on the application's shadow before each test, so any permission check the
        // screens make for the camera or external storage sees both as given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** FileProvider keeps the storage roots it first saw, which were another test's folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field read by reflection; if the field were absent,
        // getDeclaredField would throw NoSuchFieldException and every test would fail in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Session of the running application; assertions read through it the same database the
     * activities write to.
     */
    private static DaoSession db() {
        return MyApplication.instance.getSession();
    }

    /** Menu -> mice survey list. */
    private ActivityController<MiceSurveillanceActivity> openList() throws Exception {
        // Code tables are loaded first; the login then returns the welcome menu, and its
        // mice_layout click starts the survey list that open builds.
        loadCodeTables();
        WelcomeActivity menu = startLoggedIn(ACCOUNT, "pw");
        menu.findViewById(R.id.mice_layout).performClick();
        return open(menu, MiceSurveillanceActivity.class);
    }

    /** Builds the activity that the given one started last, keeping its controller. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be opened once; the assert fails at once if a different activity was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // setup runs create, start, post-create, resume and visible; idling afterwards runs
        // anything those callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Coming back to a screen from the one it started. */
    private static void back(ActivityController<?> controller) {
        // Pausing and resuming the same controller stands in for the started screen finishing, so
        // the earlier screen's onResume runs again before the looper is idled.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending adapter changes are laid out; getChildAt counts only laid-out
     * children, so a position past them gives null.
     */
    private static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    /** Waits for the row's button, which a background task labels and makes clickable, and returns it. */
    private static TextView surveyButton(MiceSurveillanceActivity list, int position, int label) throws Exception {
        // label is a string resource id, such as R.string.btn_submit; the button is looked up in
        // the lv_reports_mice row at that position.
        return rowButton(list.findViewById(R.id.lv_reports_mice), position, label);
    }

    /**
     * Sets the text directly, with no focus change or key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * DatePickerDialog months are zero-based, so pickDate(form, id, 2024, 1, 1) picks 1 February
     * 2024; the positive button passes the date to the dialog's listener, and idling lets the
     * screen update its field.
     */
    private static void pickDate(Activity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real JPEG where the camera was asked to write. */
    private static void takePicture(Intent capture) throws Exception {
        // The file name is the last path segment of the EXTRA_OUTPUT uri, placed under
        // Syndromic/Pics in external storage; FileOutputStream does not create parent folders, so
        // that folder must already exist.
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), "Syndromic/Pics/" + uri.getLastPathSegment());
        // An 8 by 8 bitmap at JPEG quality 90 gives a small non-empty file, whose byte length the
        // submit test compares with the uploaded copy.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The intent as another activity gets it from the platform: a parcelled copy. */
    private static Intent parcelled(Intent intent) {
        // The parcel must be rewound to position 0 after writing; otherwise createFromParcel would
        // start reading at the end of the data.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Bundle extras are unparcelled lazily, so the class loader that knows Table_photo has to
        // be set on the copy before any Table_photo extra is read.
        copy.setExtrasClassLoader(Table_photo.class.getClassLoader());
        return copy;
    }

    /** Takes one photo through the viewer the photo button opens, and feeds its result back. */
    private static void addPhoto(AddMiceBasicInfo form, int button) throws Exception {
        // Order of steps: the form starts the viewer for a result, the viewer starts the camera,
        // the camera result makes the viewer start an UPLOAD confirmation, and once that is
        // accepted btn_ok_copy finishes the viewer, whose result goes back to the form.
        form.findViewById(button).performClick();
        IntentForResult forViewer = shadowOf(form).getNextStartedActivityForResult();
        // The viewer is built from a parcelled copy, so it gets the extras as they would arrive
        // from the platform rather than the form's own objects.
        ImageViewerActivityCopy viewer = Robolectric.buildActivity(ImageViewerActivityCopy.class, parcelled(forViewer.intent)).setup().get();
        viewer.findViewById(R.id.btn_camera_copy).performClick();
        IntentForResult camera = shadowOf(viewer).getNextStartedActivityForResult();
        takePicture(camera.intent);
        // The camera result carries no data intent; the picture exists only as the file
        // takePicture wrote at the requested uri.
        shadowOf(viewer).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // every start is on that list, so the confirming screen is known by its action
        waitFor(() -> "UPLOAD".equals(shadowOf(viewer).peekNextStartedActivityForResult().intent.getAction()));
        IntentForResult confirm = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals("UPLOAD", confirm.intent.getAction());
        shadowOf(viewer).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        viewer.findViewById(R.id.btn_ok_copy).performClick();
        assertTrue(viewer.isFinishing());
        // The viewer's own result code and a parcelled copy of its result intent are delivered to
        // the form as the reply to forViewer's request.
        shadowOf(form).receiveResult(forViewer.intent, shadowOf(viewer).getResultCode(), parcelled(shadowOf(viewer).getResultIntent()));
    }

    /** The list's add button -> a filled survey with a new survey point and two photos, saved. */
    private AddMiceBasicInfo addSurvey(MiceSurveillanceActivity list, String point, int captured) throws Exception {
        list.findViewById(R.id.btn_add_mice_form).performClick();
        AddMiceBasicInfo form = open(list, AddMiceBasicInfo.class).get();
        // sp_type showing a selected view means its adapter has been filled, and only then are the
        // other fields touched.
        waitFor(() -> ((Spinner) form.findViewById(R.id.sp_type)).getSelectedView() != null);
        // The new point dialog: longitude fields 13, 14 and 15 come back as jingdu 13D14M15S,
        // which two tests assert; latitude gets 8, 29 and 30.
        form.findViewById(R.id.add_adult_m_point).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_point_address)).setText(point);
        ((EditText) dialog.findViewById(R.id.longitude_tv_d_item)).setText("13");
        ((EditText) dialog.findViewById(R.id.longitude_tv_m_item)).setText("14");
        ((EditText) dialog.findViewById(R.id.longitude_tv_s_item)).setText("15");
        ((EditText) dialog.findViewById(R.id.latitude_tv_d_item)).setText("8");
        ((EditText) dialog.findViewById(R.id.latitude_tv_m_item)).setText("29");
        ((EditText) dialog.findViewById(R.id.latitude_tv_s_item)).setText("30");
        dialog.findViewById(R.id.btn_point_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Begin date 1 February and end date 3 February 2024, since months are zero-based.
        pickDate(form, R.id.et_date11, 2024, 1, 1);
        pickDate(form, R.id.et_date2, 2024, 1, 3);
        type(form, R.id.et_weather_adult_m, "Sunny");
        type(form, R.id.et_windspeed_adult_m, "3");
        type(form, R.id.et_temperature_adult_m, "27");
        type(form, R.id.et_relative_humidity_adult_m, "80");
        // 20 and 18 are asserted later as useshujia and recycleshujia. captured goes into
        // et_capture_number_adult_m; callers that pass 1 or more then open IdenTestResultActivity
        // from the returned form.
        type(form, R.id.et_use_shujia, "20");
        type(form, R.id.et_use_shulong, "10");
        type(form, R.id.et_recycle_shujia, "18");
        type(form, R.id.et_capture_number_adult_m, String.valueOf(captured));
        // tv_change is clicked before the person is typed; the edit test later reads the same name
        // from the sp_add_person_adult_m spinner.
        form.findViewById(R.id.tv_change).performClick();
        type(form, R.id.et_add_person_adult_m, "Fatmata");
        // The field monitoring photo is stored as photo1 and the media specimen photo as photo3,
        // leaving photo2 empty, as the first test asserts.
        addPhoto(form, R.id.btn_FieldMonitoringPhoto);
        addPhoto(form, R.id.btn_MediaSpecimenPhoto);
        // btn_edit saves the survey; the form finishing shows the save passed its checks.
        form.findViewById(R.id.btn_edit).performClick();
        assertTrue(form.isFinishing());
        return form;
    }

    /** The identification list's add button -> one mouse filled and saved. */
    private static void addMouse(ActivityController<IdenTestResultActivity> mice, String code) throws Exception {
        // Every mouse gets the same measurements and only the code differs; the weight of 150
        // shows later as 150g on the results screen.
        mice.get().findViewById(R.id.tv_add).performClick();
        AddIdenTestResult result = open(mice.get(), AddIdenTestResult.class).get();
        type(result, R.id.miceNo_test_result, code);
        type(result, R.id.miceType_test_result, "Rattus rattus");
        type(result, R.id.sex_test_result, "Male");
        type(result, R.id.age_test_result, "Adult");
        type(result, R.id.et_bodelength_test_result, "160");
        type(result, R.id.et_earHigh_test_result, "20");
        type(result, R.id.et_footLength_test_result, "32");
        type(result, R.id.et_tailLength_test_result, "180");
        type(result, R.id.et_weight_test_result, "150");
        type(result, R.id.PlagueBacteriaAntibody_test_result, "Negative");
        result.findViewById(R.id.btn_edit).performClick();
        assertTrue(result.isFinishing());
        // Resuming the identification list lets the caller see the new row.
        back(mice);
    }

    /** The pathogen list's add button (shown while the tab is empty) -> one pathogen saved, with an optional second test. */
    private static void addPathogen(ActivityController<MicePathogenListActivity> pathogens, String category, String name, String... secondTest) throws Exception {
        // There is a btn_add on the list screen and another on the add screen: the first opens the
        // form, the second saves it.
        pathogens.get().findViewById(R.id.btn_add).performClick();
        MiceAddPathogenActivity add = open(pathogens.get(), MiceAddPathogenActivity.class).get();
        Spinner categories = add.findViewById(R.id.sp_category);
        waitFor(() -> categories.getAdapter() != null);
        // Category items are Maps with a text key, and every match is selected. With duplicate
        // texts the last match wins; with no match the spinner keeps its default.
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            if (category.equals(((Map<?, ?>) categories.getAdapter().getItem(i)).get("text"))) {
                categories.setSelection(i);
            }
        }
        // Idling runs any work the selection posted before the fields are typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(add, R.id.atv_path_type, name);
        type(add, R.id.et_male_number, "2");
        type(add, R.id.et_female_number, "3");
        type(add, R.id.et_path_name1, "Rickettsia");
        type(add, R.id.et_path_method1, "PCR");
        type(add, R.id.atv_path_result1, "Positive");
        // secondTest is used only when it has exactly three values: name, method and result. Any
        // other count leaves the second test empty.
        if (secondTest.length == 3) {
            type(add, R.id.et_path_name2, secondTest[0]);
            type(add, R.id.et_path_method2, secondTest[1]);
            type(add, R.id.atv_path_result2, secondTest[2]);
        }
        add.findViewById(R.id.btn_add).performClick();
        assertTrue(add.isFinishing());
        back(pathogens);
    }

    /**
     * Both overloads cast to TextView, so an id that is not a TextView fails with
     * ClassCastException; one searches a screen, the other a row or other view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows the given number of rows. */
    private static ListView rows(Activity screen, int listId, int count) throws Exception {
        // Both counts are needed: the adapter may hold the rows before the ListView has laid out
        // that many children, and row reads children.
        ListView lv = screen.findViewById(listId);
        waitFor(() -> lv.getAdapter().getCount() == count && lv.getChildCount() == count);
        assertEquals(count, lv.getChildCount());
        return lv;
    }

    /**
     * Casts to the framework AlertDialog, unlike the support AlertDialog the point dialog uses;
     * the cast fails if the latest dialog is of the other kind.
     */
    private static void confirm() {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The survey list's row click reopens the survey; the identification list button opens its mice. */
    private static ActivityController<IdenTestResultActivity> openMice(ActivityController<MiceSurveillanceActivity> list, int position) throws Exception {
        // The row click reopens the saved survey form; btn_adult_m_list is waited for until
        // visible and only then clicked.
        ListView lv = list.get().findViewById(R.id.lv_reports_mice);
        lv.performItemClick(row(lv, position), position, position);
        AddMiceBasicInfo form = open(list.get(), AddMiceBasicInfo.class).get();
        waitFor(() -> form.findViewById(R.id.btn_adult_m_list).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btn_adult_m_list).performClick();
        return open(form, IdenTestResultActivity.class);
    }

    /**
     * One survey with no mice: two photo rows whose names match photo1 and photo3, both files
     * present on disk, and the new point stored with its coordinates.
     */
    @Test
    public void addASurveyWithANewPointAndPhotos() throws Exception {
        ActivityController<MiceSurveillanceActivity> list = openList();
        addSurvey(list.get(), "Kroo Bay", 0);
        back(list);

        List<Table_MiceSurvey> surveys = db().getTable_MiceSurveyDao().loadAll();
        assertEquals(1, surveys.size());
        Table_MiceSurvey survey = surveys.get(0);
        assertEquals("Kroo Bay", survey.getPointid());
        assertEquals(20, survey.getUseshujia());
        assertEquals(18, survey.getRecycleshujia());
        assertEquals("Fatmata", survey.getAddperson());
        List<Table_photo> photos = DaoUtil.getPhotos(survey.getTableid(), db().getTable_photoDao());
        assertEquals(2, photos.size());
        assertEquals(survey.getPhoto1(), photos.get(0).getName());
        assertEquals("", survey.getPhoto2());
        assertEquals(survey.getPhoto3(), photos.get(1).getName());
        assertTrue(new File(photos.get(0).getName()).isFile() && new File(photos.get(1).getName()).isFile());
        assertEquals("13D14M15S", DaoUtil.getSurveyPointByName(db().getTable_SurveyPointDao(), "Kroo Bay").getJingdu());

        // With a capture count of 0 there are no mice to wait for, so the row's button already
        // reads submit.
        surveyButton(list.get(), 0, R.string.btn_submit);
        ListView lv = list.get().findViewById(R.id.lv_reports_mice);
        assertEquals("Kroo Bay", text(row(lv, 0), R.id.tv_survey_point));
        assertEquals("0", text(row(lv, 0), R.id.tv_capture_number));
    }

    /**
     * Replacing the field monitoring photo leaves one photo of that type and two photos overall,
     * under a new name, and removes the old file from disk.
     */
    @Test
    public void editASurveyAndReplaceItsPhoto() throws Exception {
        ActivityController<MiceSurveillanceActivity> list = openList();
        addSurvey(list.get(), "Kroo Bay", 0);
        back(list);
        String oldPhoto = db().getTable_MiceSurveyDao().loadAll().get(0).getPhoto1();

        ListView lv = rows(list.get(), R.id.lv_reports_mice, 1);
        lv.performItemClick(row(lv, 0), 0, 0);
        AddMiceBasicInfo form = open(list.get(), AddMiceBasicInfo.class).get();
        // et_use_shujia reading 20 shows the stored survey has been loaded into the form before
        // any field is changed.
        waitFor(() -> "20".equals(text(form, R.id.et_use_shujia)));
        assertEquals("Fatmata", text(((Spinner) form.findViewById(R.id.sp_add_person_adult_m)).getSelectedView(), android.R.id.text1));
        type(form, R.id.et_use_nianshuban, "4");
        type(form, R.id.et_memo_adult_m, "rain at night");
        addPhoto(form, R.id.btn_FieldMonitoringPhoto);
        form.findViewById(R.id.btn_edit).performClick();
        assertTrue(form.isFinishing());
        back(list);

        List<Table_MiceSurvey> surveys = db().getTable_MiceSurveyDao().loadAll();
        assertEquals(1, surveys.size());
        assertEquals(4, surveys.get(0).getUsenianshuban());
        assertEquals("rain at night", surveys.get(0).getMemo());
        List<Table_photo> photos = DaoUtil.getPhotos(surveys.get(0).getTableid(),
                form.getString(R.string.photo_type_field_monitoring), db().getTable_photoDao());
        assertEquals(1, photos.size());
        assertEquals(2, db().getTable_photoDao().loadAll().size());
        assertEquals(surveys.get(0).getPhoto1(), photos.get(0).getName());
        assertTrue(!oldPhoto.equals(photos.get(0).getName()) && !new File(oldPhoto).exists());
    }

    /**
     * A capture count of 2 means two mice: submit is offered once both are in, and deleting one
     * brings the edit button back.
     */
    @Test
    public void addEditAndDeleteTheMiceOfASurvey() throws Exception {
        ActivityController<MiceSurveillanceActivity> list = openList();
        AddMiceBasicInfo form = addSurvey(list.get(), "Kroo Bay", 2);
        // with mice captured the new survey goes on to its mice
        ActivityController<IdenTestResultActivity> mice = open(form, IdenTestResultActivity.class);
        addMouse(mice, "M1");
        addMouse(mice, "M2");
        ListView lv = rows(mice.get(), R.id.lv_reports, 2);
        assertEquals("M2", text(row(lv, 1), R.id.tv_mice_no));

        // edit the second: another mouse's number is refused, its own is kept
        row(lv, 1).findViewById(R.id.tv_edit).performClick();
        AddIdenTestResult edit = open(mice.get(), AddIdenTestResult.class).get();
        waitFor(() -> "M2".equals(text(edit, R.id.miceNo_test_result)));
        type(edit, R.id.miceNo_test_result, "M1");
        edit.findViewById(R.id.btn_edit).performClick();
        // The duplicate code is refused with toast_mice_no_existed, and the same edit screen is
        // used again for the valid save.
        assertEquals(edit.getString(R.string.toast_mice_no_existed), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.miceNo_test_result, "M2");
        type(edit, R.id.et_weight_test_result, "175");
        edit.findViewById(R.id.btn_edit).performClick();
        assertTrue(edit.isFinishing());
        back(mice);
        // get(1) is expected to be M2, whose weight was changed from 150 to 175.
        assertEquals("175", DaoUtil.getMiceInforByTableId(db().getTable_MiceInfoDao(),
                db().getTable_MiceSurveyDao().loadAll().get(0).getTableid()).get(1).getMiceweight());

        // the list of surveys offers submit once both mice are in
        back(list);
        surveyButton(list.get(), 0, R.string.btn_submit);

        // delete the first mouse with its pathogen
        row(lv, 0).findViewById(R.id.tv_pathogen).performClick();
        ActivityController<MicePathogenListActivity> pathogens = open(mice.get(), MicePathogenListActivity.class);
        addPathogen(pathogens, "Tick", "Rhipicephalus");
        back(mice);
        row(lv, 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        lv = rows(mice.get(), R.id.lv_reports, 1);
        assertEquals("M2", text(row(lv, 0), R.id.tv_mice_no));
        // The tick was deleted with its mouse, leaving the pet table empty.
        assertEquals(0, db().getTable_MicePetDao().loadAll().size());
        back(list);
        // One of the two captured mice remains, so the survey row is back to edit.
        surveyButton(list.get(), 0, R.string.btn_edit);
    }

    /** Picks an options-menu item by its title, as the screens tell their untagged items apart. */
    private static void menu(Activity screen, int title) {
        // A fresh RoboMenu is filled by the screen's own onCreateOptionsMenu. Each item whose
        // title matches is passed to onOptionsItemSelected directly; with no match nothing is
        // selected.
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (screen.getString(title).equals(menu.getItem(i).getTitle().toString())) {
                screen.onOptionsItemSelected(menu.getItem(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A survey of one mouse with a tick, made through the screens; returns the survey list. */
    private ActivityController<MiceSurveillanceActivity> surveyWithAMouse(ActivityController<MiceSurveillanceActivity> list, String point) throws Exception {
        // Capture count 1, one mouse M1 and one tick with a second test of Borrelia by ELISA,
        // Negative; back then resumes the survey list.
        ActivityController<IdenTestResultActivity> mice = open(addSurvey(list.get(), point, 1), IdenTestResultActivity.class);
        addMouse(mice, "M1");
        row(rows(mice.get(), R.id.lv_reports, 1), 0).findViewById(R.id.tv_pathogen).performClick();
        addPathogen(open(mice.get(), MicePathogenListActivity.class), "Tick", "Rhipicephalus", "Borrelia", "ELISA", "Negative");
        back(list);
        return list;
    }

    /**
     * One tab per category: each add goes to the tab open at the time, and each tab label counts
     * that category's rows, as in Ticks [1].
     */
    @Test
    public void addEditAndDeleteTheTicksFleasAndMitesOfAMouse() throws Exception {
        ActivityController<MiceSurveillanceActivity> list = openList();
        ActivityController<IdenTestResultActivity> mice = open(addSurvey(list.get(), "Kroo Bay", 1), IdenTestResultActivity.class);
        addMouse(mice, "M1");
        ListView miceRows = rows(mice.get(), R.id.lv_reports, 1);
        row(miceRows, 0).findViewById(R.id.tv_pathogen).performClick();
        ActivityController<MicePathogenListActivity> pathogens = open(mice.get(), MicePathogenListActivity.class);
        MicePathogenListActivity screen = pathogens.get();
        screen.findViewById(R.id.tv_tab2).performClick();
        addPathogen(pathogens, "Flea", "Xenopsylla cheopis");
        rows(screen, R.id.lv_pathogen, 1);
        screen.findViewById(R.id.tv_tab1).performClick();
        addPathogen(pathogens, "Tick", "Rhipicephalus", "Borrelia", "ELISA", "Negative");
        assertEquals("ELISA", text(row(rows(screen, R.id.lv_pathogen, 1), 0), R.id.tv_method2));
        // the flea's row, recycled from the tick's, shows its own empty second test
        screen.findViewById(R.id.tv_tab2).performClick();
        View flea = row(rows(screen, R.id.lv_pathogen, 1), 0);
        assertEquals("Xenopsylla cheopis", text(flea, R.id.tv_type_name));
        assertEquals("", text(flea, R.id.tv_name2) + text(flea, R.id.tv_method2) + text(flea, R.id.tv_result2));
        screen.findViewById(R.id.tv_tab3).performClick();
        addPathogen(pathogens, "Mite", "Laelaps");
        waitFor(() -> "Mites [1]".equals(text(screen, R.id.tv_tab3)));
        assertEquals("Ticks [1]", text(screen, R.id.tv_tab1));
        assertEquals("Fleas [1]", text(screen, R.id.tv_tab2));

        // edit the mite from its row
        ListView lv = rows(screen, R.id.lv_pathogen, 1);
        assertEquals("Laelaps", text(row(lv, 0), R.id.tv_type_name));
        assertEquals("Positive", text(row(lv, 0), R.id.tv_result1));
        // Outside delete mode btn_del opens the pathogen for editing; after the option_delete menu
        // item the same button reads btn_delete and deletes.
        row(lv, 0).findViewById(R.id.btn_del).performClick();
        MiceAddPathogenActivity edit = open(screen, MiceAddPathogenActivity.class).get();
        waitFor(() -> "Laelaps".equals(text(edit, R.id.atv_path_type)));
        assertEquals("PCR", text(edit, R.id.et_path_method1));
        type(edit, R.id.et_male_number, "5");
        edit.findViewById(R.id.btn_add).performClick();
        assertTrue(edit.isFinishing());
        back(pathogens);
        // The list shows the male count of 5 only after the resumed screen reloads, hence the
        // wait.
        waitFor(() -> "5".equals(text(row(lv, 0), R.id.tv_male_number)));
        assertEquals("5", text(row(lv, 0), R.id.tv_male_number));

        // delete the flea in delete mode
        screen.findViewById(R.id.tv_tab2).performClick();
        menu(screen, R.string.option_delete);
        TextView delete = row(rows(screen, R.id.lv_pathogen, 1), 0).findViewById(R.id.btn_del);
        assertEquals(screen.getString(R.string.btn_delete), delete.getText().toString());
        delete.performClick();
        confirm();
        waitFor(() -> "Fleas [0]".equals(text(screen, R.id.tv_tab2)));
        assertEquals("Fleas [0]", text(screen, R.id.tv_tab2));
        // The tick and the mite remain, so two rows are left in the pet table.
        assertEquals(2, db().getTable_MicePetDao().loadAll().size());

        back(mice);
        // The mouse row's pathogen label counts all categories together: tick plus mite make 2.
        waitFor(() -> "Pathogens [2]".equals(text(row(miceRows, 0), R.id.tv_pathogen)));
        assertEquals("Pathogens [2]", text(row(miceRows, 0), R.id.tv_pathogen));
    }

    /** The results screen's pathogen tab -> the label of its tick tab. */
    private static String pathogenTab(ViewMiceTestResultActivity view) throws Exception {
        view.findViewById(R.id.tv_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = view.findViewById(R.id.container);
        // The tab adds a second child to container; the wait also requires its tab1 label to start
        // with tick_num, so an unlabelled page is not read.
        waitFor(() -> container.getChildCount() == 2
                && text(container.getChildAt(1), R.id.tv_tab1).startsWith(view.getString(R.string.tick_num)));
        return text(container.getChildAt(1), R.id.tv_tab1);
    }

    @Test
    public void viewAMousesResults() throws Exception {
        // The tick has a second test (ELISA) and the flea added here has none, so the flea's row
        // must not keep the tick's values.
        ActivityController<MiceSurveillanceActivity> list = surveyWithAMouse(openList(), "Kroo Bay");
        ActivityController<IdenTestResultActivity> mice = openMice(list, 0);
        row(rows(mice.get(), R.id.lv_reports, 1), 0).findViewById(R.id.tv_pathogen).performClick();
        ActivityController<MicePathogenListActivity> pathogens = open(mice.get(), MicePathogenListActivity.class);
        pathogens.get().findViewById(R.id.tv_tab2).performClick();
        addPathogen(pathogens, "Flea", "Xenopsylla cheopis");
        back(mice);
        row(rows(mice.get(), R.id.lv_reports, 1), 0).findViewById(R.id.tv_mice_type).performClick();
        ViewMiceTestResultActivity view = open(mice.get(), ViewMiceTestResultActivity.class).get();
        waitFor(() -> "M1".equals(text(view, R.id.tv_mice_no)));
        assertEquals("150g", text(view, R.id.tv_mice_weight));
        assertEquals("Negative", text(view, R.id.tv_mice_Plague));

        assertEquals("Ticks [1]", pathogenTab(view));
        ListView lv = view.<ViewGroup>findViewById(R.id.container).getChildAt(1).findViewById(R.id.lv_pathogen);
        waitFor(() -> lv.getChildCount() == 1);
        assertEquals("Rhipicephalus", text(lv.getChildAt(0), R.id.tv_type_name));
        assertEquals("ELISA", text(lv.getChildAt(0), R.id.tv_method2));

        // the flea's row, recycled from the tick's, shows its own empty second test
        view.<ViewGroup>findViewById(R.id.container).getChildAt(1).findViewById(R.id.tv_tab2).performClick();
        waitFor(() -> lv.getChildCount() == 1 && "Xenopsylla cheopis".equals(text(lv.getChildAt(0), R.id.tv_type_name)));
        assertEquals("", text(lv.getChildAt(0), R.id.tv_name2) + text(lv.getChildAt(0), R.id.tv_method2) + text(lv.getChildAt(0), R.id.tv_result2));

        // the screen is left while its pathogen tab still loads
        row(rows(mice.get(), R.id.lv_reports, 1), 0).findViewById(R.id.tv_mice_type).performClick();
        ActivityController<ViewMiceTestResultActivity> left = open(mice.get(), ViewMiceTestResultActivity.class);
        // The transaction begins before the tab click and ends only after pause, stop and destroy,
        // so the whole teardown happens inside it.
        MyApplication.instance.getSession().getDatabase().beginTransaction();
        left.get().findViewById(R.id.tv_tab2).performClick();
        left.pause().stop().destroy();
        MyApplication.instance.getSession().getDatabase().endTransaction();
        // Forty rounds of 25 ms give about one second of idling for anything the abandoned load
        // queued; the test passes if none of it throws.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void deleteASurveyWithItsMiceAndPhotos() throws Exception {
        ActivityController<MiceSurveillanceActivity> list = surveyWithAMouse(openList(), "Kroo Bay");
        // The path of the second photo row is kept so the test can check the file is gone after
        // the delete.
        String photo = db().getTable_photoDao().loadAll().get(1).getName();
        // tv_delete1 puts the list in delete mode, where the row button reads btn_delete;
        // confirming removes the survey, its mouse, pet rows, photo rows and the photo file.
        list.get().findViewById(R.id.tv_delete1).performClick();
        surveyButton(list.get(), 0, R.string.btn_delete).performClick();
        confirm();
        assertEquals(0, list.get().<ListView>findViewById(R.id.lv_reports_mice).getAdapter().getCount());
        assertEquals(0, db().getTable_MiceSurveyDao().loadAll().size());
        assertEquals(0, db().getTable_MiceInfoDao().loadAll().size());
        assertEquals(0, db().getTable_MicePetDao().loadAll().size());
        assertEquals(0, db().getTable_photoDao().loadAll().size());
        assertTrue(!new File(photo).exists());
    }

    private File record(Table_MiceSurvey survey) {
        // Where a submitted survey's JSON is expected:
        // serverData/records/receiveMice/<account>/<tableid>.json.
        return new File(serverData, "records/receiveMice/" + ACCOUNT + "/" + survey.getTableid() + ".json");
    }

    private File photo(Table_MiceSurvey survey, int type) {
        // Uploaded photo path: tableid, then _mice_, then type; the tests use 1 and 3, for photo1
        // and photo3.
        return new File(serverData, "photos/" + ACCOUNT + "/" + survey.getTableid() + "_mice_" + type);
    }

    @Test
    public void submitOneSurveyWithItsMiceAndPhoto() throws Exception {
        ActivityController<MiceSurveillanceActivity> list = surveyWithAMouse(openList(), "Kroo Bay");
        surveyButton(list.get(), 0, R.string.btn_submit).performClick();
        TextView button = surveyButton(list.get(), 0, R.string.btn_view);

        Table_MiceSurvey survey = db().getTable_MiceSurveyDao().loadAll().get(0);
        // After the submit the survey and both of its photo rows have state 1, and the row button
        // reads view.
        assertEquals("1", survey.getState());
        assertEquals("1", db().getTable_photoDao().loadAll().get(0).getState());
        assertEquals("1", db().getTable_photoDao().loadAll().get(1).getState());
        // The record, read as UTF-8, holds the survey fields, the point's jingdu and a micelist in
        // which each mouse carries its petlist.
        JSONObject sent = new JSONObject(new String(Files.readAllBytes(record(survey).toPath()), "UTF-8"));
        assertEquals("Kroo Bay", sent.getString("pointid"));
        assertEquals("13D14M15S", sent.getString("jingdu"));
        assertEquals(20, sent.getInt("useshujia"));
        JSONArray sentMice = sent.getJSONArray("micelist");
        assertEquals(1, sentMice.length());
        assertEquals("M1", sentMice.getJSONObject(0).getString("micecode"));
        JSONObject tick = sentMice.getJSONObject(0).getJSONArray("petlist").getJSONObject(0);
        assertEquals("pi", tick.getString("pettype"));
        assertEquals("Rhipicephalus", tick.getString("petname"));
        // Each uploaded photo is matched to its local file by byte length.
        assertEquals(new File(survey.getPhoto1()).length(), photo(survey, 1).length());
        assertEquals(new File(survey.getPhoto3()).length(), photo(survey, 3).length());

        // a submitted survey opens read-only, its mouse still with its tick
        button.performClick();
        AddMiceBasicInfo form = open(list.get(), AddMiceBasicInfo.class).get();
        // A hidden btn_edit and a disabled capture count are the signs of the read-only form.
        waitFor(() -> form.findViewById(R.id.btn_edit).getVisibility() == View.GONE);
        assertTrue(!form.findViewById(R.id.et_capture_number_adult_m).isEnabled());
        form.findViewById(R.id.btn_adult_m_list).performClick();
        IdenTestResultActivity mice = open(form, IdenTestResultActivity.class).get();
        row(rows(mice, R.id.lv_reports, 1), 0).findViewById(R.id.tv_mice_type).performClick();
        assertEquals("Ticks [1]", pathogenTab(open(mice, ViewMiceTestResultActivity.class).get()));
    }

    @Test
    public void submitAllSendsOnlyTheSurveysWhoseMiceAreAllIn() throws Exception {
        ActivityController<MiceSurveillanceActivity> list = surveyWithAMouse(openList(), "Kroo Bay");
        ActivityController<IdenTestResultActivity> mice = open(addSurvey(list.get(), "Lumley", 2), IdenTestResultActivity.class);
        addMouse(mice, "L1");
        back(list);
        addSurvey(list.get(), "Kissy", 0);
        back(list);
        surveyButton(list.get(), 1, R.string.btn_edit);

        list.get().findViewById(R.id.tv_submit_all1).performClick();
        surveyButton(list.get(), 2, R.string.btn_view);
        surveyButton(list.get(), 0, R.string.btn_view);
        surveyButton(list.get(), 1, R.string.btn_edit);
        List<Table_MiceSurvey> surveys = db().getTable_MiceSurveyDao().loadAll();
        assertTrue(record(surveys.get(0)).isFile() && photo(surveys.get(0), 1).isFile() && photo(surveys.get(0), 3).isFile());
        assertTrue(!record(surveys.get(1)).exists() && !photo(surveys.get(1), 1).exists());
        assertTrue(record(surveys.get(2)).isFile() && photo(surveys.get(2), 1).isFile() && photo(surveys.get(2), 3).isFile());
        assertEquals(0, new JSONObject(new String(Files.readAllBytes(record(surveys.get(2)).toPath()), "UTF-8"))
                .getJSONArray("micelist").length());
    }

    @Test
    public void aRefusedLoginStopsTheSubmitWithTheServersMessage() throws Exception {
        // The account is registered with a password that differs from the pw used to log in, so
        // the login made for the submit is refused.
        register(ACCOUNT, "changed");
        ActivityController<MiceSurveillanceActivity> list = surveyWithAMouse(openList(), "Kroo Bay");
        surveyButton(list.get(), 0, R.string.btn_submit).performClick();
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(list.get().getString(R.string.msg_not_logged_in),
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The refused submit leaves state 0 and creates no receiveMice folder under serverData.
        assertEquals("0", db().getTable_MiceSurveyDao().loadAll().get(0).getState());
        assertTrue(!new File(serverData, "records/receiveMice").exists());
    }

    @Test
    public void theSurveyFormRefusesMissingDatesAndCaptureCount() throws Exception {
        ActivityController<MiceSurveillanceActivity> list = openList();
        list.get().findViewById(R.id.btn_add_mice_form).performClick();
        AddMiceBasicInfo form = open(list.get(), AddMiceBasicInfo.class).get();
        waitFor(() -> ((Spinner) form.findViewById(R.id.sp_type)).getSelectedView() != null);
        form.findViewById(R.id.btn_edit).performClick();
        assertEquals(form.getString(R.string.toast_begin_date_required), ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.et_date11, 2024, 1, 1);
        pickDate(form, R.id.et_date2, 2024, 1, 3);
        type(form, R.id.et_weather_adult_m, "Sunny");
        type(form, R.id.et_windspeed_adult_m, "3");
        type(form, R.id.et_temperature_adult_m, "27");
        type(form, R.id.et_relative_humidity_adult_m, "80");
        form.findViewById(R.id.btn_edit).performClick();
        assertEquals(form.getString(R.string.toast_capture_number_required), ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        assertEquals(0, db().getTable_MiceSurveyDao().loadAll().size());
    }
}
