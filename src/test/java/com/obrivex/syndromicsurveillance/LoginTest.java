/*
 * Robolectric tests of LoginActivity, started as the launcher or from another screen. They cover
 * the toast for an empty account, a saved login that skips the form only while its time is recent,
 * and a typed login that stores the account, password and code tables and opens the menu. They
 * also cover the server's message on a wrong password, and the plain finish when the intent's
 * action names another screen.
 */
package com.obrivex.syndromicsurveillance;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher, its saved login, and logging in against the stand-in. */
public class LoginTest extends AppTestCase {

    /**
     * Fills both fields and clicks login, then returns the same activity so that a call can wrap
     * buildActivity directly.
     */
    private LoginActivity type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void launcherShowsTheFormAndRefusesAnEmptyAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_account).getVisibility());
        login.findViewById(R.id.btn_login).performClick();
        // With no account typed, the click only shows a toast and starts no activity.
        assertEquals(login.getString(R.string.toast_input_account), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aRecentSavedLoginOpensTheMenuAndAnOldOneDoesNot() {
        PreferenceUtil.putString(PreferenceUtil.USER_ACCOUNT, "nobody");
        PreferenceUtil.putString(PreferenceUtil.USER_PASS, "secret");
        // A login time eight days before now is old enough that the form stays open, the account
        // is prefilled and no user is set.
        PreferenceUtil.putLong(PreferenceUtil.LOGIN_TIME, System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertFalse(old.isFinishing());
        assertNull(MyApplication.instance.getUser_2());
        assertEquals("nobody", ((EditText) old.findViewById(R.id.et_account)).getText().toString());

        // the account is unknown to the server: no request is made for a recent login
        PreferenceUtil.putLong(PreferenceUtil.LOGIN_TIME, System.currentTimeMillis() - 1000);
        // One second ago counts as recent: the launcher finishes at once, sets the current user
        // from the saved account and starts the menu.
        LoginActivity recent = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertTrue(recent.isFinishing());
        assertEquals("nobody", MyApplication.instance.getUser_2().getAccount());
        next(recent, WelcomeActivity.class);
    }

    @Test
    public void aRegisteredAccountLogsInToTheMenuWithTheCodeTables() throws Exception {
        register("field1", "pw1");
        LoginActivity login = type(Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get(), "field1", "pw1");
        // The login request runs off the main thread, so the test polls the looper until the
        // activity finishes.
        waitFor(login::isFinishing);
        assertEquals("field1", MyApplication.instance.getUser_2().getAccount());
        // The typed password is saved to preferences. The code tables, which this test never loads
        // itself, were stored as part of logging in.
        assertEquals("pw1", PreferenceUtil.getString(PreferenceUtil.USER_PASS, null));
        assertFalse(DaoUtil.getGenders(MyApplication.instance.getSession().getTable_ParamDao()).isEmpty());
        WelcomeActivity menu = next(login, WelcomeActivity.class);
        assertEquals("field1", ((TextView) menu.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        register("field1", "pw1");
        final LoginActivity login = type(Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get(), "field1", "nope");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is the server's reply, not one of the app's strings.
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(MyApplication.instance.getUser_2());
    }

    @Test
    public void aLoginStartedFromAnotherScreenFinishesBackToIt() throws Exception {
        register("field1", "pw1");
        // An intent whose action is AddFormActivity marks a login opened from that screen.
        LoginActivity login = type(Robolectric.buildActivity(LoginActivity.class, new Intent("AddFormActivity")).setup().get(), "field1", "pw1");
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        // On success it finishes without starting the menu, so the calling screen comes back on
        // top.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("field1", MyApplication.instance.getUser_2().getAccount());
    }
}
