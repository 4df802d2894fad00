/*
 * Runs as a JUnit test but acts as a manual start. It runs PadApiServer on a fixed port, opens the
 * app's launcher screen under Robolectric, and prints the visible text of each screen. The
 * optional register and login system properties, each written as account:password, drive the
 * register form and then the login form. The menu is printed whenever the login screen has
 * finished.
 */
package com.obrivex.syndromicsurveillance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrivex.syndromicsurveillance.util.HttpConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import padapi.PadApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the server stand-in on 127.0.0.1 and the app's launcher under
 * Robolectric, and prints what each screen shows. -Dregister=account:password registers through the
 * register screen first; -Dlogin=account:password logs in on the login screen and shows the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the port system property and defaults to 8089. The server keeps its
        // data and canned replies under stubs/.
        int port = Integer.getInteger("port", 8089);
        PadApiServer.start(port, new File("stubs/data"), new File("src/main/assets/initConfig.cfg"), new File("stubs/returns.json"));
        // what the menu's settings dialog saves
        HttpConstant.setServerConstant("127.0.0.1", String.valueOf(port));

        // The launcher activity is resolved through the package manager, so the intent carries the
        // component and category that a real launch would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MyApplication.instance.getPackageName());
        ResolveInfo info = MyApplication.instance.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity screen = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        show(screen);

        String register = System.getProperty("register");
        // Registering is skipped when the launcher already finished on a saved login.
        if (register != null && !screen.isFinishing()) {
            screen.findViewById(R.id.btn_register).performClick();
            Activity form = AppTestCase.next(screen, RegisterActivity.class);
            AppTestCase.waitFor(() -> ((Spinner) form.findViewById(R.id.sp_brigade)).getAdapter() != null);
            String[] parts = register.split(":");
            // The account part also fills the real name and phone fields, so that the form's
            // required-field checks pass.
            for (int id : new int[]{R.id.et_maccount, R.id.et_realname, R.id.et_phone}) {
                ((EditText) form.findViewById(id)).setText(parts[0]);
            }
            ((EditText) form.findViewById(R.id.et_passward)).setText(parts[1]);
            ((EditText) form.findViewById(R.id.et_confirm)).setText(parts[1]);
            show(form);
            form.findViewById(R.id.btn_Register).performClick();
            // The toast printed after the wait is either the success message or the server's
            // refusal.
            AppTestCase.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            form.finish();
            // A fresh login screen is built from the launcher intent and printed, as when
            // returning from the register screen.
            screen = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
            show(screen);
        }

        String login = System.getProperty("login");
        if (login != null && !screen.isFinishing()) {
            ((EditText) screen.findViewById(R.id.et_account)).setText(login.split(":")[0]);
            ((EditText) screen.findViewById(R.id.et_password)).setText(login.split(":")[1]);
            // Clearing earlier toasts lets the wait below tell a failure message from no message
            // at all.
            ShadowToast.reset();
            screen.findViewById(R.id.btn_login).performClick();
            final Activity form = screen;
            // Waits until the screen finishes on success or a toast reports a failure, whichever
            // comes first.
            AppTestCase.waitFor(() -> form.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        // Finishing means that either a saved login or the typed one succeeded, so the menu it
        // started is built and printed.
        if (screen.isFinishing()) {
            show(AppTestCase.next(screen, WelcomeActivity.class));
        }
    }

    private static void show(Activity activity) {
        System.out.println("\n=== " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and skips invisible views together with their children. Edit
     * fields print as [text], or [(hint)] when empty. Clickable text prints as <text>, other
     * non-empty text prints plainly, a spinner prints through its selected item view, and any
     * other group prints through each child.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView, which it extends, so that fields get the bracket
        // form.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println("[" + (edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")") + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view.isClickable() ? "<" + ((TextView) view).getText() + ">" : ((TextView) view).getText()));
        } else if (view instanceof Spinner && ((Spinner) view).getSelectedView() != null) {
            print(((Spinner) view).getSelectedView());
        } else if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
