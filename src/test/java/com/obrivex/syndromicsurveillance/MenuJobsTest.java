/*
 * Robolectric tests of the menu's jobs and the screens they lead to, run against the local
 * PadApiServer. They register through the form and read the accounts file the server writes, and
 * they check that the form refuses bad input in order. Others move the app to a second server
 * through the settings dialog, log out, open the statistics page with the MD5 of the password, and
 * count the records not yet uploaded per module. Several start logged in through startLoggedIn,
 * which saves a recent login and goes through the launcher.
 */
package com.obrivex.syndromicsurveillance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.dao.Table_MiceSurvey;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.syndromicsurveillance.util.HttpConstant;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Map;
import java.util.Scanner;

import padapi.PadApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu's jobs: register, server address, log out, statistics page and the counts per module. */
public class MenuJobsTest extends AppTestCase {

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * A Spinner's selection reaches its listener through the main looper, so the helper waits
     * until the new position reads back before the caller checks what the selection changed.
     */
    private static void select(Spinner spinner, int position) throws Exception {
        spinner.setSelection(position);
        waitFor(() -> spinner.getSelectedItemPosition() == position);
    }

    @Test
    public void registerFromTheLoginScreenThenLogInWithThePrefilledForm() throws Exception {
        // The controller is kept so that the login screen can be paused while the register screen
        // is up, and later restarted as if the user came back to it.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        // Pausing and stopping the login screen puts it in the background behind the register
        // screen.
        controller.pause().stop();

        // the empty database gets the asset's code tables, the brigades fill the spinner
        Spinner brigade = (Spinner) register.findViewById(R.id.sp_brigade);
        // The brigade adapter is filled later. The wait ends only when it holds three entries, so
        // the brigade selection below has items to pick.
        waitFor(() -> brigade.getAdapter() != null && brigade.getAdapter().getCount() == 3);
        type(register, R.id.et_maccount, "newfield");
        type(register, R.id.et_realname, "Amina Field");
        type(register, R.id.et_passward, "pw9");
        type(register, R.id.et_confirm, "pw9");
        type(register, R.id.et_phone, "076000000");
        // Picking position 2 of the unit type shows the battalion row, which must be visible
        // before a battalion can be chosen.
        select((Spinner) register.findViewById(R.id.sp_unit_type), 2);
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_battalion).getVisibility());
        select(brigade, 1);
        Spinner battalion = (Spinner) register.findViewById(R.id.sp_battalion);
        // Selecting a brigade reloads the battalion list. The wait ends when the first item's text
        // is the one expected for that brigade, so the next selection applies to the new list and
        // not the old one.
        waitFor(() -> "41 Battalion".equals(((Map) battalion.getAdapter().getItem(0)).get("text")));
        select(battalion, 1);
        register.findViewById(R.id.btn_Register).performClick();
        waitFor(() -> register.getString(R.string.toast_register_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(register.getString(R.string.toast_register_success), ShadowToast.getTextOfLatestToast());
        // The server writes registered accounts to accounts.json in its data directory. The check
        // looks for the unit code, unit type and real name that the form sent.
        String accounts = new String(Files.readAllBytes(new File(serverData, "accounts.json").toPath()), "UTF-8");
        assertTrue(accounts, accounts.contains("\"unitCode\":\"0202\"") && accounts.contains("\"unitType\":\"3\"")
                && accounts.contains("\"realName\":\"Amina Field\""));

        // back to the login screen: it shows the new account, which logs in
        register.finish();
        // Restarting and resuming the kept login screen makes it show the account and password
        // that registering saved.
        controller.restart().resume();
        assertEquals("newfield", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        assertEquals("pw9", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        WelcomeActivity menu = next(login, WelcomeActivity.class);
        assertEquals("newfield", ((TextView) menu.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void registerRefusesMismatchedPasswordsNoPhoneAndATakenAccount() throws Exception {
        register("taken", "pw");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Spinner brigade = (Spinner) register.findViewById(R.id.sp_brigade);
        waitFor(() -> brigade.getAdapter() != null);
        type(register, R.id.et_maccount, "taken");
        type(register, R.id.et_realname, "Someone");
        type(register, R.id.et_passward, "pw");
        type(register, R.id.et_confirm, "pq");
        register.findViewById(R.id.btn_Register).performClick();
        // Input is checked in order: a mismatched confirmation is reported before a missing phone,
        // and only input that passes both reaches the server.
        assertEquals(register.getString(R.string.toast_confirm_password_different), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_confirm, "pw");
        register.findViewById(R.id.btn_Register).performClick();
        assertEquals(register.getString(R.string.toast_input_phone), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "076");
        register.findViewById(R.id.btn_Register).performClick();
        // A taken account gets the server's own message as the toast.
        waitFor(() -> "account taken is already taken".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("account taken is already taken", ShadowToast.getTextOfLatestToast());
        // A refused registration saves no account to preferences.
        assertNull(PreferenceUtil.getString(PreferenceUtil.USER_ACCOUNT, null));
    }

    @Test
    public void theSettingsDialogSetsTheServerForTheNextRequestAndTheNextStart() throws Exception {
        // A second server with its own data directory. The settings dialog is pointed at its port.
        File otherData = Files.createTempDirectory("padapi2").toFile();
        HttpServer other = PadApiServer.start(0, otherData, new File("src/main/assets/initConfig.cfg"), new File(otherData, "returns.json"));
        try {
            String port = String.valueOf(other.getAddress().getPort());
            WelcomeActivity menu = startLoggedIn("field1", "pw1");
            menu.findViewById(R.id.iv_setting).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            EditText ip = (EditText) dialog.findViewById(R.id.et_ip_addr);
            EditText portField = (EditText) dialog.findViewById(R.id.et_port);
            // The dialog opens with the address and port currently in use, which are the first
            // server's.
            assertEquals("127.0.0.1", ip.getText().toString());
            assertEquals(String.valueOf(server.getAddress().getPort()), portField.getText().toString());
            portField.setText(port);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the looper lets the positive button's handler finish saving before any
            // request is made.
            shadowOf(Looper.getMainLooper()).idle();

            // an account known only to the other server logs in from the menu, the first server is gone
            register("onlyother", "pw2");
            server.stop(0);
            // Clicking the user name on the menu opens the login screen.
            menu.findViewById(R.id.tv_user_name).performClick();
            LoginActivity login = next(menu, LoginActivity.class);
            type(login, R.id.et_account, "onlyother");
            type(login, R.id.et_password, "pw2");
            login.findViewById(R.id.btn_login).performClick();
            waitFor(login::isFinishing);
            assertEquals("onlyother", MyApplication.instance.getUser_2().getAccount());

            // a new start reads the saved address
            HttpConstant.REAL_IP = HttpConstant.BASE_IP;
            HttpConstant.REAL_PORT = HttpConstant.BASE_PORT;
            Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
            assertEquals("http://127.0.0.1:" + port + "/padapi.ashx", HttpConstant.getURL());
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void logOutFromTheMenuClearsTheSavedLogin() throws Exception {
        WelcomeActivity menu = startLoggedIn("field1", "pw1");
        TextView tvLogin = (TextView) menu.findViewById(R.id.tv_login);
        assertEquals(menu.getString(R.string.logout), tvLogin.getText().toString());
        // While logged in, this entry asks for confirmation, and the positive button logs out.
        tvLogin.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MyApplication.instance.getUser_2());
        assertNull(PreferenceUtil.getString(PreferenceUtil.USER_ACCOUNT, null));
        assertNull(PreferenceUtil.getString(PreferenceUtil.USER_PASS, null));
        // After logout the entry reads login, and the user name and statistics entries are hidden.
        assertEquals(menu.getString(R.string.login), tvLogin.getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_user_name).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.statistic_layout).getVisibility());

        // the menu's login entry and the next start both show the login form
        tvLogin.performClick();
        // Logged out, the same entry starts the login screen with the action WelcomeActivity.
        assertEquals("WelcomeActivity", shadowOf(menu).getNextStartedActivity().getAction());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertFalse(login.isFinishing());
        // With the saved login cleared, the launcher keeps its form open and the account field is
        // empty.
        assertEquals("", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void theStatisticsPageShowsTheAccountsReceivedRecords() throws Exception {
        register("field1", "pw1");
        // Records are posted straight to the server as another device would: one receiveData and
        // two receiveMice, all from field1.
        post("receiveData", "{\"TableID\":\"a1b2c3d4e5\",\"addperson\":\"field1\"}");
        post("receiveMice", "{\"tableid\":\"m1\",\"addperson\":\"field1\"}");
        post("receiveMice", "{\"tableid\":\"m2\",\"addperson\":\"field1\"}");
        WelcomeActivity menu = startLoggedIn("field1", "pw1");
        menu.findViewById(R.id.statistic_layout).performClick();
        WebViewActivity page = next(menu, WebViewActivity.class);
        // The expected pwd is the lowercase hex MD5 of the password, padded to 32 digits with
        // %032x. This is the same form that MD5Util.GetMD5Code produces.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("pw1".getBytes("UTF-8"))));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/?uname=field1&pwd=" + md5;
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // Fetching the same URL checks the page the server returns: 1 and 2 for the posted types,
        // and 0 for a type with no records.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            String html = in.useDelimiter("\\A").next();
            assertTrue(html, html.contains("Received from field1") && html.contains("receiveData</td><td>1<")
                    && html.contains("receiveMice</td><td>2<") && html.contains("receiveAdultM</td><td>0<"));
        }
    }

    @Test
    public void theMenuCountsRecordsNotYetUploadedPerModule() throws Exception {
        // Two syndromic records with one not uploaded give (1/2), read as not uploaded over total.
        Table_SyndromicSurveillance saved = new Table_SyndromicSurveillance();
        saved.setMainid("a1b2c3d4e5");
        saved.setIsUploaded(false);
        Table_SyndromicSurveillance submitted = new Table_SyndromicSurveillance();
        submitted.setMainid("f6a7b8c9d0");
        submitted.setIsUploaded(true);
        MyApplication.instance.getSession().getTable_SyndromicSurveillanceDao().insert(saved);
        MyApplication.instance.getSession().getTable_SyndromicSurveillanceDao().insert(submitted);
        Date now = new Date();
        // This mouse survey starts out counted as not uploaded, giving (1/1). Setting its state to
        // "1" below makes it count as uploaded.
        Table_MiceSurvey mice = new Table_MiceSurvey(null, "m1", "mice", "p1", "", now, now, "Sunny", "2", "28", "m/s", "70", "", 1, 1, 1, 1, 1, 1, 0, "field1", now, "0", null, null, null, null, false);
        MyApplication.instance.getSession().getTable_MiceSurveyDao().insert(mice);

        register("field1", "pw1");
        PreferenceUtil.putString(PreferenceUtil.USER_ACCOUNT, "field1");
        PreferenceUtil.putString(PreferenceUtil.USER_PASS, "pw1");
        PreferenceUtil.putLong(PreferenceUtil.LOGIN_TIME, System.currentTimeMillis());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The menu is built from the intent that the launcher started, as it would be on a real
        // start.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        TextView syndromic = (TextView) controller.get().findViewById(R.id.tv_count);
        TextView miceCount = (TextView) controller.get().findViewById(R.id.tv_count_mice);
        // Counts are loaded later, so the wait uses the syndromic count. A module with no records
        // reads (0/0).
        waitFor(() -> "(1/2)".equals(syndromic.getText().toString()));
        assertEquals("(1/2)", syndromic.getText().toString());
        assertEquals("(1/1)", miceCount.getText().toString());
        assertEquals("(0/0)", ((TextView) controller.get().findViewById(R.id.tv_count_adult_m)).getText().toString());

        // both uploaded: back on the menu the counts follow
        saved.setIsUploaded(true);
        MyApplication.instance.getSession().getTable_SyndromicSurveillanceDao().update(saved);
        mice.setState("1");
        MyApplication.instance.getSession().getTable_MiceSurveyDao().update(mice);
        // A trip through pause, stop, restart and resume makes the menu load its counts again.
        controller.pause().stop().restart().resume();
        waitFor(() -> "(0/2)".equals(syndromic.getText().toString()));
        assertEquals("(0/2)", syndromic.getText().toString());
        assertEquals("(0/1)", miceCount.getText().toString());
    }
}
