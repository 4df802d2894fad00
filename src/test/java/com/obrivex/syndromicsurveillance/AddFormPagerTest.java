/*
 * Robolectric tests of the three-page add form: paging with the next and previous buttons, reading
 * a typed value after the activity is recreated, and tearing the form down while an open database
 * transaction keeps its pages' lookups waiting. Each test first stores the code tables that the
 * pages read.
 */
package com.obrivex.syndromicsurveillance;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The form's three pages through MyFragmentStatePagerAdapter. */
public class AddFormPagerTest extends AppTestCase {

    @Test
    public void pagesForwardAndBackKeepingATypedValue() throws Exception {
        loadCodeTables();
        AddFormActivity form = Robolectric.buildActivity(AddFormActivity.class).setup().get();
        ViewPager pager = (ViewPager) form.findViewById(R.id.viewpager);
        ((EditText) form.findViewById(R.id.et_surname)).setText("Kamara");
        // Two clicks move from page 0 to page 2. The pager may settle later, so the test waits for
        // the current item before it checks the last page's field and the visible previous button.
        form.findViewById(R.id.btn_next).performClick();
        form.findViewById(R.id.btn_next).performClick();
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(form.findViewById(R.id.et_date_of_mir));
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_prev).getVisibility());
        form.findViewById(R.id.btn_prev).performClick();
        form.findViewById(R.id.btn_prev).performClick();
        waitFor(() -> pager.getCurrentItem() == 0);
        // The surname typed on page 0 is still there after paging away to page 2 and back.
        assertEquals("Kamara", ((EditText) form.findViewById(R.id.et_surname)).getText().toString());
    }

    @Test
    public void aRecreatedFormReadsTheValueTypedBefore() throws Exception {
        loadCodeTables();
        ActivityController<AddFormActivity> controller = Robolectric.buildActivity(AddFormActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.et_surname)).setText("Kamara");
        // recreate() returns a new activity instance, so the fragment's view is read from the new
        // form once it exists.
        AddFormActivity form = controller.recreate().get();
        waitFor(() -> form.patientInformationFragment.getView() != null);
        // saving reads the pages through these fields
        assertEquals("Kamara", ((EditText) form.patientInformationFragment.getView().findViewById(R.id.et_surname)).getText().toString());
    }

    @Test
    public void aFormLeftWhileItsPagesLoadClosesQuietly() throws Exception {
        loadCodeTables();
        // the pages' lookups wait for the database until the form is gone
        MyApplication.instance.getSession().getDatabase().beginTransaction();
        // The whole lifecycle up to destroy runs while the transaction is still open.
        Robolectric.buildActivity(AddFormActivity.class).setup().pause().stop().destroy();
        MyApplication.instance.getSession().getDatabase().endTransaction();
        // About one second of sleeps and main-looper idles lets the late lookups finish after the
        // form is gone. The test passes as long as none of them throws.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
