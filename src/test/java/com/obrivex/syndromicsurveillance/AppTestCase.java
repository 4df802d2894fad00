package com.obrivex.syndromicsurveillance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.obrivex.dao.DaoSession;
import com.obrivex.syndromicsurveillance.model.InitialParams;
import com.obrivex.syndromicsurveillance.util.HttpConstant;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.Callable;

import padapi.PadApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in of stubs/, started on a free port of
 * 127.0.0.1 and set as the app's server address as the settings dialog saves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected HttpServer server;
    protected File serverData;

    @Before
    public void startServer() throws Exception {
        // PreferenceUtil keeps the preferences of the first application it saw
        Field preference = PreferenceUtil.class.getDeclaredField("mPreference");
        preference.setAccessible(true);
        preference.set(null, null);
        serverData = Files.createTempDirectory("padapi").toFile();
        server = PadApiServer.start(0, serverData, new File("src/main/assets/initConfig.cfg"), new File(serverData, "returns.json"));
        HttpConstant.setServerConstant("127.0.0.1", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Stores the code tables of the app's asset, as RegisterActivity does on an empty database. */
    protected static void loadCodeTables() throws Exception {
        DaoSession session = MyApplication.instance.getSession();
        new Gson().fromJson(new InputStreamReader(MyApplication.instance.getAssets().open("initConfig.cfg")), InitialParams.class)
                .refreshLocalParams(session.getTable_SyndromicSurveillanceDao(), session.getTable_DiagnosisDao(),
                        session.getTable_ChiefdomDao(), session.getTable_officeDao(), session.getTable_ParamDao(),
                        session.getTable_portDao(), session.getTable_CheckMethodDao(), session.getTable_MiceTypeDao(),
                        session.getTable_MicePetTypeDao(), session.getTable_WenTypeDao(), session.getTable_SurveyPointDao(),
                        session.getTableReportParameterDao());
    }

    /** Runs the main looper until the condition holds, while Volley works on its own threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a request to the stand-in directly, as another device would. */
    protected String post(String type, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpConstant.getURL()).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("type=" + type + "&json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    protected void register(String account, String password) throws Exception {
        post("register", "{\"userId\":\"" + account + "\",\"password\":\"" + password + "\",\"realName\":\"Tester\"}");
    }

    /** Registers the account and logs in through the launcher, which restores a saved login. */
    protected WelcomeActivity startLoggedIn(String account, String password) throws Exception {
        register(account, password);
        PreferenceUtil.putString(PreferenceUtil.USER_ACCOUNT, account);
        PreferenceUtil.putString(PreferenceUtil.USER_PASS, password);
        PreferenceUtil.putLong(PreferenceUtil.LOGIN_TIME, System.currentTimeMillis());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        return next(login, WelcomeActivity.class);
    }

    /** Builds the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
