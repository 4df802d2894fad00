/*
 * Stores the code tables of the initConfig.cfg asset through InitialParams and reads them back
 * with the DaoUtil queries the screens use. A district leads to its chiefdoms and a brigade to its
 * battalions. A later batch that holds only the port list empties that one table and leaves the
 * others as they were.
 */
package com.obrivex.syndromicsurveillance;

import com.google.gson.Gson;
import com.obrivex.dao.DaoSession;
import com.obrivex.dao.Table_office;
import com.obrivex.syndromicsurveillance.model.InitialParams;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The whole schema through DaoMaster, the asset's code tables stored by InitialParams and read back as the screens query them. */
@RunWith(RobolectricTestRunner.class)
public class CodeTablesTest {

    @Test
    public void codeTablesAreStoredAndQueried() throws Exception {
        AppTestCase.loadCodeTables();
        DaoSession session = MyApplication.instance.getSession();

        // The asset defines exactly two gender entries.
        assertEquals(2, DaoUtil.getGenders(session.getTable_ParamDao()).size());
        assertFalse(DaoUtil.getArmyOccupations(session.getTable_ParamDao()).isEmpty());
        assertFalse(DaoUtil.getNoArmyOccupations(session.getTable_ParamDao()).isEmpty());
        // symptoms come sorted by their numeric sort, "10" after "9"
        assertEquals("1", DaoUtil.getSymptons(session.getTable_ParamDao()).get(0).getSort());
        // The first district's realid is the key that the chiefdom query filters on.
        String district = DaoUtil.getDistricts(session.getTable_ChiefdomDao()).get(0).getRealid();
        assertFalse(DaoUtil.getChiefdoms(district, session.getTable_ChiefdomDao()).isEmpty());
        Table_office brigade = DaoUtil.getBrigade(session.getTable_officeDao()).get(0);
        // The first brigade must have battalions in the port table, which the second batch below
        // empties.
        assertFalse(DaoUtil.getBattalion(brigade, session.getTable_portDao()).isEmpty());
        assertFalse(DaoUtil.getSurveyPoints(session.getTable_SurveyPointDao()).isEmpty());
        assertFalse(DaoUtil.getReportParameters(session.getTableReportParameterDao()).isEmpty());
        // Diagnoses read for the argument 1 must match at least one stored row.
        assertTrue(DaoUtil.getDiagnosis(1, session.getTable_DiagnosisDao()).size() > 0);

        // a second batch with one list replaces that table only
        new Gson().fromJson("{\"port\":[]}", InitialParams.class).refreshLocalParams(null, null, null, null, null,
                session.getTable_portDao(), null, null, null, null, null, null);
        // The empty port list cleared the battalions. The params table, given a null DAO in that
        // call, still holds its two genders.
        assertTrue(DaoUtil.getBattalion(brigade, session.getTable_portDao()).isEmpty());
        assertEquals(2, DaoUtil.getGenders(session.getTable_ParamDao()).size());
    }
}
