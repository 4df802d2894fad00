/*
 * Drives the syndromic module through its screens under Robolectric, tapping views as a user would
 * and checking both the screens and what ends up stored. The path runs from the menu entry to the
 * list, from the list into the three-page form, and from the form's upload labels into the image
 * viewer. Started activities are only recorded by the shadows, so the helpers build each next
 * screen from the recorded intent and send results back by hand. Checks read the form and photo
 * tables and the files written under serverData. openList must run first in a test, because backTo
 * reuses the list controller it stores.
 */
package com.obrivex.syndromicsurveillance;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The syndromic forms module, each job run from the menu's entry through the list and the
 * three-page form against the stand-in.
 */
public class SyndromicJobsTest extends AppTestCase {

    /**
     * Used for the login, as the folder name in the server paths built by serverRecord and
     * serverPhotos, and as the addperson value the record checks expect.
     */
    private static final String ACCOUNT = "amina";
    /**
     * The password openList logs in with when it is given none.
     */
    private static final String PASSWORD = "secret";

    /**
     * Set by openList. The count test reads the counter label from this menu after the list has
     * opened.
     */
    private WelcomeActivity menu;
    /**
     * Kept so backTo can pause and resume the same list instance that the test holds. It is null
     * until openList has run.
     */
    private ActivityController<ReportListActivity> listScreen;
    /** The intent that opened the image viewer last. */
    private Intent viewerIntent;
    /**
     * Captured by setOnline(false) and handed back by setOnline(true). Going online only restores
     * a network after going offline earlier in the same test.
     */
    private NetworkInfo network;

    @Before
    public void allowCameraAndStorage() throws Exception {
        // Both permissions are granted on the application shadow before each test, so the screens
        // find them already held.
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the storage roots it first saw in a static cache; each test has new folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Makes the reflective read succeed whatever access the field is declared with. The map is
        // then cleared so the provider resolves paths against this test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // ---- the screens, as a user works them ----

    /** Logs in (the code tables came at an earlier login) and opens the list from the menu's entry. */
    private ReportListActivity openList(String password) throws Exception {
        // The code tables go in before the login so the menu and the form's spinners have data to
        // show.
        loadCodeTables();
        // The returned menu is kept in the field so later checks can read its counter.
        menu = startLoggedIn(ACCOUNT, password);
        menu.findViewById(R.id.synd_layout).performClick();
        // Consumes the recorded intent and checks that it targets the list, so a wrong entry fails
        // here rather than later.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ReportListActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the list through create, start and resume, which is where it first loads
        // its rows.
        listScreen = Robolectric.buildActivity(ReportListActivity.class, intent).setup();
        return listScreen.get();
    }

    private ReportListActivity openList() throws Exception {
        // Logs in with the default password.
        return openList(PASSWORD);
    }

    /** Comes back to the list, which reloads, and waits for its rows. */
    private void backTo(ReportListActivity list, String expected) throws Exception {
        // The list reloads on resume, so pausing and resuming the same controller is enough. The
        // rows may fill later, so waitFor polls until they match before the assertion repeats the
        // comparison with a readable failure.
        listScreen.pause().resume();
        waitFor(() -> rows(list).equals(expected));
        assertEquals(expected, rows(list));
    }

    /** The rows, top first, as "surname:state label" or "surname:[button]". */
    private static String rows(ReportListActivity list) {
        // Rows are asked from the adapter rather than read from laid-out children, so every row
        // counts even if the ListView has not been measured.
        ListView listView = (ListView) list.findViewById(R.id.lv_reports);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            // A visible state label means the row shows its state. Otherwise the row shows its
            // button, and the button's label is put in brackets, as in "surname:[Submit]".
            TextView state = (TextView) row.findViewById(R.id.tv_state);
            sb.append(text(row.findViewById(R.id.tv_surname))).append(':')
                    .append(state.getVisibility() == View.VISIBLE ? text(state) : "[" + text(row.findViewById(R.id.btn_upload)) + "]")
                    .append(' ');
        }
        // Drops the trailing space. An empty list yields "".
        return sb.toString().trim();
    }

    private static View rowView(ReportListActivity list, int position, int id) {
        ListView listView = (ListView) list.findViewById(R.id.lv_reports);
        // Each call inflates a fresh row for the position, with 0 as the top row. Clicks on the
        // returned view go to the listeners the adapter set on it.
        return listView.getAdapter().getView(position, null, listView).findViewById(id);
    }

    /** Taps a row's button: Submit, Upload photos or Delete. */
    private static void tapRowButton(ReportListActivity list, int position) {
        // The same button carries the label and action the row's state calls for. This is why the
        // expected rows show Submit, Upload photos or Delete in brackets.
        rowView(list, position, R.id.btn_upload).performClick();
    }

    /** Taps a row, which opens its form. */
    private static AddFormActivity openRow(ReportListActivity list, int position) throws Exception {
        ListView listView = (ListView) list.findViewById(R.id.lv_reports);
        // The position also serves as the item id. The row view comes fresh from the adapter, as
        // in rows.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        // Waits for the form's pages before handing it back, so callers can look up page views at
        // once.
        return loaded(next(list, AddFormActivity.class));
    }

    /** Opens a new form from the list. */
    private static AddFormActivity addForm(ReportListActivity list) throws Exception {
        list.findViewById(R.id.tv_add).performClick();
        return loaded(next(list, AddFormActivity.class));
    }

    /** Waits until the three pages have loaded their lists. */
    private static AddFormActivity loaded(final AddFormActivity form) throws Exception {
        // The clinic page's upload label and the adapters on one spinner of the visit page and one
        // of the patient page serve as signs that all three pages have built their views and
        // filled their lists.
        waitFor(() -> csf(form, R.id.tv_upload) != null
                && ((Spinner) vtf(form, R.id.sp_approach_of_urine)).getAdapter() != null
                && ((Spinner) pif(form, R.id.sp_battalion_ill)).getAdapter() != null);
        return form;
    }

    private static View pif(AddFormActivity form, int id) {
        // Looks only inside the patient page. Ids used on more than one page, such as
        // et_village_town, are resolved on the page asked for.
        return form.patientInformationFragment.getView().findViewById(id);
    }

    private static View csf(AddFormActivity form, int id) {
        // Looks only inside the clinic and symptoms page. The fragment's view must exist, which
        // loaded ensures.
        return form.clinicSignsAndSymptomsFragment.getView().findViewById(id);
    }

    private static View vtf(AddFormActivity form, int id) {
        // Looks only inside the visit and treatment page.
        return form.visitAndTreatmentFragment.getView().findViewById(id);
    }

    /**
     * The view must be an EditText, or the cast throws.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private static String text(View view) {
        // Works for any TextView, including EditText and Button, since both extend it.
        return ((TextView) view).getText().toString();
    }

    private static void answer(View group, int choice) {
        // The shared yes and no ids are found inside the given group, so each question gets its
        // own answer.
        group.findViewById(choice).performClick();
    }

    /** Taps a date field and sets the date in its picker. */
    private static void pickDate(View field, int year, int month, int day) {
        // The tap opens a DatePickerDialog, which the next line picks up as the latest dialog
        // shown.
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based. The month 4 passed for the birth date comes back as
        // the fifth month in the saved form's formatted date.
        dialog.updateDate(year, month, day);
        // Pressing OK is what writes the chosen date into the field.
        confirm(DialogInterface.BUTTON_POSITIVE);
    }

    /** A dialog's button; the dialog hands the click on through the main looper. */
    private static void confirm(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Runs the posted click handling before the caller goes on.
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fillPatient(AddFormActivity form, String patientId, String surname) {
        type(pif(form, R.id.et_patient_id), patientId);
        type(pif(form, R.id.et_othername), "Fatu");
        type(pif(form, R.id.et_surname), surname);
        // Month 4 here is checked later as the fifth month of the stored birthday.
        pickDate(pif(form, R.id.et_birth), 1990, 4, 17);
        type(pif(form, R.id.et_phonenumber), "076123456");
        type(pif(form, R.id.et_village_town), "Lumley");
        // Toggles the box on. The form stores a checked box as "1".
        pif(form, R.id.cb_same_location).performClick();
    }

    private static void fillClinic(AddFormActivity form) {
        // Month index 2 gives the third month. The onset date is checked in the saved form, in the
        // JSON record and in the XML.
        pickDate(csf(form, R.id.et_date_of_initial), 2024, 2, 3);
        pickDate(csf(form, R.id.et_date_of_mir), 2024, 2, 5);
        // Answers No for the whole symptom group. The saved symptoms text begins with "#1:No".
        answer(csf(form, R.id.rg_all_symptom_group), R.id.no);
    }

    private static void fillVisit(AddFormActivity form) {
        answer(vtf(form, R.id.rg_visit_clinic_previously), R.id.no);
        // Samples available Yes, then the blood box with its label. The stored blood specimen id
        // is the label followed by "###".
        answer(vtf(form, R.id.rg_samples_available), R.id.yes);
        vtf(form, R.id.cb_blood).performClick();
        type(vtf(form, R.id.et_label_blood), "B-7");
        type(vtf(form, R.id.et_treatment_information), "ORS and rest");
    }

    /** Fills every required field of the three pages. */
    private static void fillPages(AddFormActivity form, String patientId, String surname) {
        fillPatient(form, patientId, surname);
        fillClinic(form);
        fillVisit(form);
    }

    /** Next up to the last page, Next there, and Save (negative) or Submit (positive). */
    private static void finishForm(AddFormActivity form, int button) {
        ViewPager pager = (ViewPager) form.findViewById(R.id.viewpager);
        // Pages are numbered 0 to 2, and idle lets each page change finish. The loop relies on
        // Next moving on without checking the page. anIncompletePageIsRefusedAndShown shows that
        // the check follows the Save or Submit choice and moves the pager back to the page with
        // the first missing field.
        while (pager.getCurrentItem() < 2) {
            form.findViewById(R.id.btn_next).performClick();
            idle();
        }
        // Next on the last page raises the Save or Submit dialog. The negative button saves and
        // the positive one submits.
        form.findViewById(R.id.btn_next).performClick();
        confirm(button);
    }

    /** Taps a page's upload label, which opens the image viewer. */
    private ImageViewerActivity openViewer(AddFormActivity form, View upload) {
        upload.performClick();
        // Kept so closeViewer can hand the viewer's result back against the same request.
        viewerIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
        // The viewer is built from the recorded intent, so it sees the action and TYPE extra the
        // page chose.
        return Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
    }

    /** The viewer's camera button: the camera writes a small JPEG where it was asked to, the user confirms it. */
    private static File takePicture(final ImageViewerActivity viewer) throws Exception {
        // The camera is never launched. The test checks that the capture action was asked for and
        // then does the camera's part itself.
        viewer.findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // capturePath is where the viewer asked the camera to write. The picture must exist there
        // before the result comes in.
        File picture = new File(viewer.capturePath);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 pixel JPEG at quality 90 gives a small file that is not empty, so the
            // later checks on file length and bytes have something to compare.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data, as a capture with an output location returns.
        shadowOf(viewer).receiveResult(camera, Activity.RESULT_OK, null);
        // After the capture the viewer starts a confirm screen with the action "UPLOAD". It may do
        // so after background work, so the recorded intent is polled for.
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null
                && "UPLOAD".equals(shadowOf(viewer).peekNextStartedActivity().getAction()));
        Intent confirm = shadowOf(viewer).getNextStartedActivity();
        assertEquals("UPLOAD", confirm.getAction());
        // Accepting the confirm screen is what adds the picture to the viewer's grid.
        shadowOf(viewer).receiveResult(confirm, Activity.RESULT_OK, null);
        // Returned so tests can compare its bytes with the server copy or check it was deleted.
        return picture;
    }

    /** Leaves the viewer with the back key; its result goes back to the page that opened it. */
    private void closeViewer(AddFormActivity form, ImageViewerActivity viewer) {
        // A back key down event makes the viewer set its result and finish, which the next line
        // checks.
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(viewer.isFinishing());
        // Whatever result code and intent the viewer set are handed to the form as the answer to
        // viewerIntent. This is how the page's photo count gets updated.
        shadowOf(form).receiveResult(viewerIntent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
    }

    /** Attaches one new picture through a page's upload label. */
    private File attachPhoto(AddFormActivity form, View upload) throws Exception {
        // Opens the viewer, takes one picture, and returns to the page in that order, because the
        // form only learns of the picture once the viewer's result arrives.
        ImageViewerActivity viewer = openViewer(form, upload);
        File picture = takePicture(viewer);
        closeViewer(form, viewer);
        return picture;
    }

    /** Switches the device's network off or back on, as the connectivity service reports it. */
    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            // The current network info is saved only when going offline, so it can be put back.
            network = manager.getActiveNetworkInfo();
        }
        // A null active network is what the app sees as offline.
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    /** A form kept on the device from an earlier day. */
    private static void savedEarlier(String surname, String tablecode, boolean uploaded, String patientType) {
        Table_SyndromicSurveillance form = new Table_SyndromicSurveillance();
        // The main id is "M-" followed by the surname, so a test can name the server record file
        // before any upload.
        form.setMainid("M-" + surname);
        form.setPatientSurname(surname);
        // The table code sets the row's state. "unfinished", "submitted" and "returned" show as
        // labels, while "" shows the Submit button, as the first test expects.
        form.setTablecode(tablecode);
        form.setIsUploaded(uploaded);
        form.setPatientType(patientType);
        form.setGender("Female");
        // Every form stored this way gets the same submit date, the epoch.
        form.setSubmitdate(new Date(0));
        // Written straight to the database, as if saved on an earlier day, before the list first
        // loads.
        MyApplication.instance.getSession().getTable_SyndromicSurveillanceDao().insert(form);
    }

    private static List<Table_SyndromicSurveillance> forms() {
        // The tests take index i as the i-th form saved, and the list shows them in the reverse
        // order.
        return MyApplication.instance.getSession().getTable_SyndromicSurveillanceDao().loadAll();
    }

    private static List<Table_photo> photos() {
        return MyApplication.instance.getSession().getTable_photoDao().loadAll();
    }

    private File serverRecord(String mainid) {
        // Where the server keeps a submitted record. It is named by the form's main id under the
        // account's folder.
        return new File(serverData, "records/receiveData/" + ACCOUNT + "/" + mainid + ".json");
    }

    /** The contents of the photos the stand-in holds whose names start with the prefix. */
    private List<String> serverPhotos(String prefix) throws Exception {
        List<String> contents = new ArrayList<>();
        // listFiles returns null when the folder is missing or is a plain file, and that case
        // gives an empty list.
        File[] files = new File(serverData, "photos/" + ACCOUNT).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().startsWith(prefix)) {
                // Each file is kept as Base64 text, so its contents compare by value with bytes()
                // of the local picture.
                contents.add(bytes(file));
            }
        }
        return contents;
    }

    private static String bytes(File file) throws Exception {
        // Base64 turns the bytes into a String that equals and contains compare by value, and that
        // prints readably when an assertion fails.
        return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
    }

    private static String read(File file) throws Exception {
        // Records and the XML export are read as UTF-8 text.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    // ---- the jobs ----

    @Test
    public void theMenuCountsAndTheListShowTheSavedFormsWithTheirStates() throws Exception {
        // Four states, one of them uploaded. Type "01" shows as Army-related and "02" as Others.
        savedEarlier("Sesay", "unfinished", false, "01");
        savedEarlier("Bangura", "", false, "02");
        savedEarlier("Koroma", "submitted", true, "01");
        savedEarlier("Turay", "returned", false, "02");
        ReportListActivity list = openList();
        // The menu counter is filled in later than the list opens, so it is polled for. The
        // expected value is "(3/4)" for these four forms.
        waitFor(() -> "(3/4)".equals(text(menu.findViewById(R.id.tv_count))));
        assertEquals("(3/4)", text(menu.findViewById(R.id.tv_count)));

        // Top first is the reverse of the order saved, and the form with an empty table code shows
        // its Submit button.
        String expected = "Turay:Returned Koroma:Submitted Bangura:[Submit] Sesay:Unfinished";
        waitFor(() -> rows(list).equals(expected));
        assertEquals(expected, rows(list));
        assertEquals("Others", text(rowView(list, 0, R.id.tv_patient_type)));
        assertEquals("Army-related", text(rowView(list, 1, R.id.tv_patient_type)));
        assertEquals("Female", text(rowView(list, 1, R.id.tv_gender)));
        // The note icon shows on the returned row (row 0) and is gone on the submitted one.
        assertEquals(View.VISIBLE, rowView(list, 0, R.id.iv_note).getVisibility());
        assertEquals(View.GONE, rowView(list, 1, R.id.iv_note).getVisibility());
    }

    @Test
    public void fillTheThreePagesAndSaveLocally() throws Exception {
        ReportListActivity list = openList();
        AddFormActivity form = addForm(list);
        fillPages(form, "P-100", "Kamara");
        // The negative button saves on the device. The form then closes without sending anything.
        finishForm(form, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(form.isFinishing());

        Table_SyndromicSurveillance saved = forms().get(0);
        assertEquals("Kamara", saved.getPatientSurname());
        assertEquals("unfinished", saved.getTablecode());
        assertFalse(saved.getIsUploaded());
        // The birth month index 4 comes back as the fifth month, and the onset date index 2 as the
        // third month.
        assertEquals("1990-05-17", TimeUtil.getFormattedDate(saved.getBirthday()));
        assertEquals("2024-03-03", TimeUtil.getFormattedDate(saved.getSymptomonsetdate()));
        assertEquals("#1:No", saved.getSymptoms().substring(0, 5));
        assertEquals("Yes", saved.getIsSamplesAvailable());
        assertEquals("B-7###", saved.getBloodSpecimenID());
        assertEquals("1", saved.getTheSamePosition());
        // Saving alone sends nothing, so no record file exists under the main id.
        assertFalse(serverRecord(saved.getMainid()).exists());
        backTo(list, "Kamara:Unfinished");
    }

    @Test
    public void aSavedPatientIsReusedByItsId() throws Exception {
        ReportListActivity list = openList();
        AddFormActivity first = addForm(list);
        fillPages(first, "P-300", "Jalloh");
        finishForm(first, DialogInterface.BUTTON_NEGATIVE);

        AddFormActivity form = addForm(list);
        type(pif(form, R.id.et_patient_id), "P-999");
        // An id that no saved form uses gives the not-found toast and leaves the patient fields
        // empty.
        pif(form, R.id.btn_check_id).performClick();
        assertEquals(form.getString(R.string.toast_patient_id_not_exist), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(pif(form, R.id.et_surname)));

        type(pif(form, R.id.et_patient_id), "P-300");
        // spinners report a selection once, after layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            pif(form, R.id.btn_check_id).performClick();
            idle();
            // the found brigade was the one shown already; a brigade then chosen by hand loads its battalions
            ((Spinner) pif(form, R.id.sp_brigade)).setSelection(1);
            idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        assertEquals("41 Battalion", ((Map<?, ?>) ((Spinner) pif(form, R.id.sp_battalion)).getSelectedItem()).get("text"));
        // The check by id filled the other patient fields from the saved form.
        assertEquals("Jalloh", text(pif(form, R.id.et_surname)));
        assertEquals("Fatu", text(pif(form, R.id.et_othername)));
        assertEquals("1990-05-17", text(pif(form, R.id.et_birth)));
        assertEquals("076123456", text(pif(form, R.id.et_phonenumber)));
        assertTrue(((CheckBox) pif(form, R.id.cb_same_location)).isChecked());
    }

    @Test
    public void photosAreTakenInTheViewerAndKeptWithTheForm() throws Exception {
        ReportListActivity list = openList();
        AddFormActivity form = addForm(list);
        fillPages(form, "P-400", "Kargbo");

        // From a new form, the clinic page's label opens the viewer in EDIT mode with TYPE
        // "Table".
        ImageViewerActivity viewer = openViewer(form, csf(form, R.id.tv_upload));
        assertEquals("EDIT", viewer.getIntent().getAction());
        assertEquals("Table", viewer.getIntent().getStringExtra("TYPE"));
        File dropped = takePicture(viewer);
        // Two pictures go in so that deleting one leaves one behind for the count checks.
        File kept = takePicture(viewer);
        GridView grid = (GridView) viewer.findViewById(R.id.gv_photos);
        assertEquals(2, grid.getAdapter().getCount());
        // The first tile's delete asks for confirmation. Confirming removes the tile and the
        // picture's file.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_delete).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(dropped.exists());
        closeViewer(form, viewer);
        // The page's count label follows the viewer's result and reads "1 photo".
        assertEquals("1 photo", text(csf(form, R.id.tv_photo_count)));

        // this viewer is made again while the camera app is open, and still takes the picture
        vtf(form, R.id.tv_photo_upload_blood).performClick();
        viewerIntent = shadowOf(form).getNextStartedActivity();
        ActivityController<ImageViewerActivity> bloodViewer = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup();
        bloodViewer.get().findViewById(R.id.btn_camera).performClick();
        // The request code is taken now, because the result is delivered by hand to a new instance
        // that never started the camera itself.
        int camera = shadowOf(bloodViewer.get()).getNextStartedActivityForResult().requestCode;
        File blood = new File(bloodViewer.get().capturePath);
        try (FileOutputStream out = new FileOutputStream(blood)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Recreating the viewer replaces the instance. The result below works only if the new
        // instance still finds the picture written at the old capturePath.
        ImageViewerActivity remade = bloodViewer.recreate().get();
        shadowOf(remade).callOnActivityResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> shadowOf(remade).peekNextStartedActivity() != null
                && "UPLOAD".equals(shadowOf(remade).peekNextStartedActivity().getAction()));
        Intent confirmUpload = shadowOf(remade).getNextStartedActivity();
        assertEquals("UPLOAD", confirmUpload.getAction());
        shadowOf(remade).receiveResult(confirmUpload, Activity.RESULT_OK, null);
        closeViewer(form, remade);
        assertEquals("1 photo", text(vtf(form, R.id.tv_photo_count_blood)));

        finishForm(form, DialogInterface.BUTTON_NEGATIVE);
        String mainid = forms().get(0).getMainid();
        List<Table_photo> photos = photos();
        assertEquals(2, photos.size());
        // Each photo row holds the picture's absolute path and the page type, "Table" or "Blood".
        assertEquals(kept.getAbsolutePath() + " Table", photos.get(0).getName() + " " + photos.get(0).getType());
        assertEquals(blood.getAbsolutePath() + " Blood", photos.get(1).getName() + " " + photos.get(1).getType());
        for (Table_photo photo : photos) {
            assertEquals(mainid, photo.getMainId());
            // State "0" marks a photo not yet uploaded, and every row carries the form's main id.
            assertEquals("0", photo.getState());
            assertTrue(new File(photo.getName()).length() > 0);
        }
    }

    @Test
    public void submitFromTheFormSendsTheRecordThenEachPhoto() throws Exception {
        ReportListActivity list = openList();
        AddFormActivity form = addForm(list);
        fillPages(form, "P-200", "Conteh");
        ImageViewerActivity viewer = openViewer(form, csf(form, R.id.tv_upload));
        File rash = takePicture(viewer);
        File eyes = takePicture(viewer);
        closeViewer(form, viewer);
        File blood = attachPhoto(form, vtf(form, R.id.tv_photo_upload_blood));

        // The positive button submits: the record first, then each photo.
        finishForm(form, DialogInterface.BUTTON_POSITIVE);
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(form.getString(R.string.toast_upload_success), ShadowToast.getTextOfLatestToast());

        Table_SyndromicSurveillance sent = forms().get(0);
        assertTrue(sent.getIsUploaded());
        assertEquals("submitted", sent.getTablecode());
        // The server stores the record as JSON. The checks look for field values, the account as
        // addperson, and the onset date formatted as in the form.
        String record = read(serverRecord(sent.getMainid()));
        assertTrue(record, record.contains("\"TableID\":\"" + sent.getMainid() + "\""));
        assertTrue(record, record.contains("\"PatientSurname\":\"Conteh\""));
        assertTrue(record, record.contains("\"addperson\":\"" + ACCOUNT + "\""));
        assertTrue(record, record.contains("\"symptomonsetdate\":\"2024-03-03\""));
        assertEquals(3, photos().size());
        for (Table_photo photo : photos()) {
            // State "1" marks an uploaded photo.
            assertEquals("1", photo.getState());
        }
        // Server photo names begin with the main id and the page type, so the two prefixes split
        // the three uploads by page.
        assertEquals(3, serverPhotos(sent.getMainid() + "_Table_").size() + serverPhotos(sent.getMainid() + "_Blood_").size());
        for (File picture : new File[]{rash, eyes}) {
            assertTrue(serverPhotos(sent.getMainid() + "_Table_").contains(bytes(picture)));
        }
        assertTrue(serverPhotos(sent.getMainid() + "_Blood_").contains(bytes(blood)));
        backTo(list, "Conteh:Submitted");

        // the submitted form opens locked, its photos only to be seen
        AddFormActivity opened = openRow(list, 0);
        assertFalse(pif(opened, R.id.sp_gender).isEnabled());
        ImageViewerActivity shown = openViewer(opened, csf(opened, R.id.tv_upload));
        // The viewer opens in VIEW mode with its bottom bar gone, so photos can be seen but not
        // changed.
        assertEquals("VIEW", shown.getIntent().getAction());
        assertEquals(View.GONE, shown.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(2, ((GridView) shown.findViewById(R.id.gv_photos)).getAdapter().getCount());
    }

    @Test
    public void aSavedFormOpensWithItsValuesAndSavesItsEdits() throws Exception {
        ReportListActivity list = openList();
        AddFormActivity first = addForm(list);
        fillPages(first, "P-500", "Fofanah");
        // a clinic visited in the second district, at its second chiefdom
        answer(vtf(first, R.id.rg_visit_clinic_previously), R.id.yes);
        // Yes on the earlier-visit question brings in the visit fields, which are then filled.
        type(vtf(first, R.id.et_date_visit), "2024-03-04");
        type(vtf(first, R.id.et_health_facility), "Waterloo CHC");
        type(vtf(first, R.id.et_village_town), "Waterloo");
        ((Spinner) vtf(first, R.id.et_district)).setSelection(1);
        // Picking the second district loads its chiefdoms later, so the chiefdom list is polled
        // for before its second entry is chosen.
        waitFor(() -> ((Spinner) vtf(first, R.id.et_chiefdom)).getCount() > 1);
        ((Spinner) vtf(first, R.id.et_chiefdom)).setSelection(1);
        finishForm(first, DialogInterface.BUTTON_NEGATIVE);
        backTo(list, "Fofanah:Unfinished");
        Table_SyndromicSurveillance before = forms().get(0);

        // The saved form reopens with its values from all three pages, including the blood label
        // without its suffix.
        AddFormActivity form = openRow(list, 0);
        assertEquals("Fofanah", text(pif(form, R.id.et_surname)));
        assertEquals("2024-03-03", text(csf(form, R.id.et_date_of_initial)));
        assertEquals("B-7", text(vtf(form, R.id.et_label_blood)));
        assertTrue(((CheckBox) vtf(form, R.id.cb_blood)).isChecked());
        type(pif(form, R.id.et_surname), "Fofanah-Kamara");
        finishForm(form, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(form.isFinishing());

        assertEquals(1, forms().size());
        Table_SyndromicSurveillance after = forms().get(0);
        // The same id and main id show the edit updated the row in place instead of adding a new
        // one.
        assertEquals(before.getId(), after.getId());
        assertEquals(before.getMainid(), after.getMainid());
        assertEquals("Fofanah-Kamara", after.getPatientSurname());
        assertEquals("2024-03-03", TimeUtil.getFormattedDate(after.getSymptomonsetdate()));
        assertEquals("2024-03-05", TimeUtil.getFormattedDate(after.getDateofMIR()));
        assertEquals("B-7###", after.getBloodSpecimenID());
        // The chiefdom chosen on the first save is still stored after the edit and reopen.
        assertEquals("202", after.getFacilityChiefdom());
        backTo(list, "Fofanah-Kamara:Unfinished");
    }

    @Test
    public void pendingPhotosOfSubmittedFormsAreUploadedLater() throws Exception {
        ReportListActivity list = openList();
        // the server cannot store photos for now: each record goes, its photo is refused
        File photoStore = new File(serverData, "photos");
        // createNewFile returns true only if nothing existed under that name before, so the server
        // has no photo folder yet.
        assertTrue(photoStore.createNewFile());
        String[] surnames = {"Mansaray", "Dumbuya", "Conteh", "Koroma"};
        File[] pictures = new File[4];
        for (int i = 0; i < 4; i++) {
            AddFormActivity form = addForm(list);
            fillPages(form, "P-60" + i, surnames[i]);
            pictures[i] = attachPhoto(form, vtf(form, R.id.tv_photo_upload_blood));
            // Toasts are cleared so the wait below sees only this submit's error.
            ShadowToast.reset();
            finishForm(form, DialogInterface.BUTTON_POSITIVE);
            // The server's error toast is polled for. Its text starts with the prefix checked
            // here.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("stand-in error"));
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("stand-in error"));
            // A failed photo upload keeps the form open, so the test closes it itself.
            assertFalse(form.isFinishing());
            form.finish();
        }
        for (Table_SyndromicSurveillance form : forms()) {
            assertTrue(serverRecord(form.getMainid()).exists());
        }
        // Each record was stored while its photo was not, so every row offers Upload photos.
        backTo(list, "Koroma:[Upload photos] Conteh:[Upload photos] Dumbuya:[Upload photos] Mansaray:[Upload photos]");
        // With the blocking file gone, the photo folder can be made and later uploads succeed.
        assertTrue(photoStore.delete());

        // from the row's button
        tapRowButton(list, 3);
        String oneSent = "Koroma:[Upload photos] Conteh:[Upload photos] Dumbuya:[Upload photos] Mansaray:Submitted";
        waitFor(() -> rows(list).equals(oneSent));
        assertEquals(oneSent, rows(list));
        assertEquals(Collections.singletonList(bytes(pictures[0])), serverPhotos(forms().get(0).getMainid() + "_Blood"));

        // from the form, which offers to upload them as it opens
        final AddFormActivity form = openRow(list, 2);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(form.getString(R.string.msg_there_are_still_unuploaded_photos), shadowOf(prompt).getMessage().toString());
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(Collections.singletonList(bytes(pictures[1])), serverPhotos(forms().get(1).getMainid() + "_Blood"));

        // and from "submit all", which goes on from one form's photos to the next one's
        backTo(list, "Koroma:[Upload photos] Conteh:[Upload photos] Dumbuya:Submitted Mansaray:Submitted");
        list.findViewById(R.id.tv_submit_all).performClick();
        // Submit all goes through the remaining two forms' photos, so the wait is for every photo
        // row to reach state "1".
        waitFor(() -> photos().stream().allMatch(photo -> "1".equals(photo.getState())));
        for (Table_photo photo : photos()) {
            assertEquals("1", photo.getState());
        }
        assertEquals(Collections.singletonList(bytes(pictures[3])), serverPhotos(forms().get(3).getMainid() + "_Blood"));
        backTo(list, "Koroma:Submitted Conteh:Submitted Dumbuya:Submitted Mansaray:Submitted");
    }

    @Test
    public void formsKeptOfflineAreSubmittedOneByOneOrAllFromTheList() throws Exception {
        ReportListActivity list = openList();
        // Offline from the start, so each submit below fails at the network check.
        setOnline(false);
        File picture = null;
        for (String surname : new String[]{"Kanu", "Sankoh", "Bah"}) {
            AddFormActivity form = addForm(list);
            fillPages(form, "P-" + surname, surname);
            if ("Sankoh".equals(surname)) {
                picture = attachPhoto(form, csf(form, R.id.tv_upload));
            }
            finishForm(form, DialogInterface.BUTTON_POSITIVE);
            // The network error toast comes straight from the submit, with no wait. The form stays
            // open and is closed by hand.
            assertEquals(form.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());
            form.finish();
        }
        setOnline(true);
        // Back online, the three forms are still waiting, newest on top.
        backTo(list, "Bah:[Submit] Sankoh:[Submit] Kanu:[Submit]");

        // Row 2 is the first form saved.
        tapRowButton(list, 2);
        waitFor(() -> rows(list).equals("Bah:[Submit] Sankoh:[Submit] Kanu:Submitted"));
        assertEquals("Bah:[Submit] Sankoh:[Submit] Kanu:Submitted", rows(list));

        list.findViewById(R.id.tv_submit_all).performClick();
        // The rows may read Submitted before the photo is sent, so the wait also covers the one
        // photo's state.
        waitFor(() -> rows(list).equals("Bah:Submitted Sankoh:Submitted Kanu:Submitted") && photos().get(0).getState().equals("1"));
        assertEquals("Bah:Submitted Sankoh:Submitted Kanu:Submitted", rows(list));
        for (Table_SyndromicSurveillance form : forms()) {
            assertTrue(serverRecord(form.getMainid()).exists());
            if ("Sankoh".equals(form.getPatientSurname())) {
                assertEquals(Collections.singletonList(bytes(picture)), serverPhotos(form.getMainid() + "_Table"));
            }
        }
    }

    @Test
    public void aDeletedRowTakesItsPhotosAlong() throws Exception {
        ReportListActivity list = openList();
        AddFormActivity form = addForm(list);
        fillPages(form, "P-700", "Samura");
        File picture = attachPhoto(form, csf(form, R.id.tv_upload));
        finishForm(form, DialogInterface.BUTTON_NEGATIVE);
        AddFormActivity other = addForm(list);
        fillPages(other, "P-701", "Lahai");
        finishForm(other, DialogInterface.BUTTON_NEGATIVE);
        backTo(list, "Lahai:Unfinished Samura:Unfinished");

        // Delete mode turns every row's button into Delete.
        list.findViewById(R.id.tv_delete).performClick();
        assertEquals("Lahai:[Delete] Samura:[Delete]", rows(list));
        tapRowButton(list, 1);
        // The negative button cancels and both forms remain.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, forms().size());
        tapRowButton(list, 1);
        // Confirming deletes the bottom row, the first form saved. Its photo row and picture file
        // go with it.
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(list).equals("Lahai:[Delete]"));
        assertEquals("Lahai:[Delete]", rows(list));
        assertEquals("Lahai", forms().get(0).getPatientSurname());
        assertTrue(photos().isEmpty());
        assertFalse(picture.exists());
    }

    @Test
    public void unsentFormsAreExportedToXml() throws Exception {
        savedEarlier("Kallon", "submitted", true, "01");
        ReportListActivity list = openList();
        AddFormActivity form = addForm(list);
        fillPages(form, "P-800", "Koroma");
        finishForm(form, DialogInterface.BUTTON_NEGATIVE);
        backTo(list, "Koroma:Unfinished Kallon:Submitted");
        // Index 1 is the form just saved, since savedEarlier put its form in first.
        String mainid = forms().get(1).getMainid();

        // The export is polled for its success toast before the file is read.
        list.findViewById(R.id.tv_save_xml).performClick();
        waitFor(() -> list.getString(R.string.save_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(list.getString(R.string.save_successfully), ShadowToast.getTextOfLatestToast());
        String xml = read(new File(Environment.getExternalStorageDirectory(), "Syndromic/XML/formInfo.xml"));
        assertTrue(xml, xml.contains("<FormInfo><SyndromicInfo>"));
        // split with limit -1 keeps trailing parts, so the number of parts minus one counts the
        // element's openings: exactly one, for the form not yet sent.
        assertEquals(xml, 1, xml.split("<SyndromicInfo>", -1).length - 1);
        assertTrue(xml, xml.contains("<TableID>" + mainid + "</TableID>"));
        assertTrue(xml, xml.contains("<PatientSurname>Koroma</PatientSurname>"));
        assertTrue(xml, xml.contains("<addperson>" + ACCOUNT + "</addperson>"));
        assertTrue(xml, xml.contains("<symptomonsetdate>2024-03-03</symptomonsetdate>"));
        assertTrue(xml, xml.contains("<Treatment>ORS and rest</Treatment>"));
        // The uploaded form is left out of the export.
        assertFalse(xml, xml.contains("Kallon"));
    }

    @Test
    public void aFormReturnedByTheReviewerShowsAsReturnedWithTheReason() throws Exception {
        ReportListActivity list = openList();
        AddFormActivity form = addForm(list);
        fillPages(form, "P-900", "Mustapha");
        finishForm(form, DialogInterface.BUTTON_POSITIVE);
        waitFor(form::isFinishing);
        String mainid = forms().get(0).getMainid();
        assertTrue(serverRecord(mainid).exists());
        // The returns file lists this form's main id with a reviewer, a memo carrying an HTML
        // entity, and a check date.
        Files.write(new File(serverData, "returns.json").toPath(), ("[{\"oldtableid\":\"" + mainid
                + "\",\"checkperson\":\"Dr Sesay\",\"checkmemo\":\"Onset&nbsp;date is wrong\",\"checkdate\":\"2024-03-10\"}]").getBytes("UTF-8"));
        backTo(list, "Mustapha:Submitted");

        // Submit all finds nothing to send but fetches the returns. The row turns to Returned, and
        // the toast says there is no form to commit.
        list.findViewById(R.id.tv_submit_all).performClick();
        waitFor(() -> rows(list).equals("Mustapha:Returned"));
        assertEquals("Mustapha:Returned", rows(list));
        assertEquals(list.getString(R.string.toast_dont_have_uncommited_form), ShadowToast.getTextOfLatestToast());
        // One return row is kept on the device for the note dialog.
        assertEquals(1, MyApplication.instance.getSession().getTable_ReturnInfoDao().loadAll().size());

        rowView(list, 0, R.id.iv_note).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(mainid, text(dialog.findViewById(R.id.tv_return_id)));
        assertEquals("Mustapha", text(dialog.findViewById(R.id.tv_return_surname)));
        assertEquals("Dr Sesay", text(dialog.findViewById(R.id.tv_return_check_person)));
        assertEquals("2024-03-10", text(dialog.findViewById(R.id.tv_return_check_date)));
        // The memo shows with the entity turned into a plain space.
        assertEquals("Onset date is wrong", text(dialog.findViewById(R.id.tv_return_check_memo)));
        dialog.dismiss();

        // mended and submitted again, the form is no longer returned when the returns are asked for
        AddFormActivity again = openRow(list, 0);
        // A new onset date mends the form before it is submitted again.
        pickDate(csf(again, R.id.et_date_of_initial), 2024, 2, 2);
        finishForm(again, DialogInterface.BUTTON_POSITIVE);
        waitFor(again::isFinishing);
        // The server record is rewritten under the same main id with the new onset date.
        waitFor(() -> read(serverRecord(mainid)).contains("\"symptomonsetdate\":\"2024-03-02\""));
        backTo(list, "Mustapha:Submitted");
        list.findViewById(R.id.tv_submit_all).performClick();
        // Asked for returns again, the server no longer lists this form, so the unsubmitted list
        // empties.
        waitFor(() -> MyApplication.instance.getUnsubmitList().getUnSubmitList().isEmpty());
        backTo(list, "Mustapha:Submitted");
    }

    @Test
    public void anIncompletePageIsRefusedAndShown() throws Exception {
        ReportListActivity list = openList();
        AddFormActivity form = addForm(list);
        ViewPager pager = (ViewPager) form.findViewById(R.id.viewpager);
        // With nothing filled in, either button stops at the patient id and the pager goes back to
        // page 0.
        finishForm(form, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(form.getString(R.string.toast_patient_id_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        fillPatient(form, "P-110", "Tarawally");
        // With the patient page done, the next missing field is the onset date on page 1.
        finishForm(form, DialogInterface.BUTTON_POSITIVE);
        assertEquals(form.getString(R.string.toast_date_of_initial_symptom_onset_is_needed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());

        fillClinic(form);
        // With the clinic page done, the visit question on page 2 is missing. The form stays open
        // and nothing is saved.
        finishForm(form, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(form.getString(R.string.toast_visit_a_health_clinic), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getCurrentItem());
        assertFalse(form.isFinishing());
        assertTrue(forms().isEmpty());
    }

    @Test
    public void sendingNeedsTheNetworkAndALoginTheServerStillAccepts() throws Exception {
        savedEarlier("Kamara", "", false, "01");
        // the device keeps an old password; the server's is another since
        register(ACCOUNT, PASSWORD);
        // The login on the device uses "old", while the server holds the password registered
        // above.
        ReportListActivity list = openList("old");
        waitFor(() -> rows(list).equals("Kamara:[Submit]"));

        setOnline(false);
        // Offline, the tap stops at the network check with an error toast.
        tapRowButton(list, 0);
        assertEquals(list.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());
        setOnline(true);

        tapRowButton(list, 0);
        // Online, the server refuses the login and the toast carries its "wrong password" message.
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // The refused login clears the user in memory and the stored account, and a login is asked
        // for. No record reaches the server.
        assertNull(MyApplication.instance.getUser_2());
        assertNull(PreferenceUtil.getString(PreferenceUtil.USER_ACCOUNT, null));
        assertLoginAsked(list);
        assertFalse(serverRecord("M-Kamara").exists());

        // logged out, each sending or exporting action asks for a login first
        for (int action : new int[]{R.id.tv_submit_all, R.id.tv_save_xml}) {
            // The dialog shadow is reset so the latest alert dialog is the one this action raises.
            ShadowAlertDialog.reset();
            list.findViewById(action).performClick();
            idle();
            assertLoginAsked(list);
        }
        ShadowAlertDialog.reset();
        // The row's Submit also asks for a login first, and the row stays unsent.
        tapRowButton(list, 0);
        assertLoginAsked(list);
        assertEquals("Kamara:[Submit]", rows(list));
    }

    private static void assertLoginAsked(ReportListActivity list) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The not-logged-in message is checked, and its positive button opens the login screen.
        assertEquals(list.getString(R.string.msg_not_logged_in), shadowOf(dialog).getMessage().toString());
        confirm(DialogInterface.BUTTON_POSITIVE);
        Intent login = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with the action "AddFormActivity".
        assertEquals("AddFormActivity", login.getAction());
    }
}
