package com.obrivex.syndromicsurveillance;

import com.google.gson.Gson;
import com.obrivex.dao.DaoSession;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_office;
import com.obrivex.syndromicsurveillance.model.InitialParams;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The whole schema through DaoMaster, code tables stored by InitialParams and read back as the screens query them. */
@RunWith(RobolectricTestRunner.class)
public class CodeTablesTest {

    @Test
    public void codeTablesAreStoredAndQueried() {
        String json = "{\"param\":[{\"clazz\":\"gender\",\"name\":\"Female\",\"value\":\"2\",\"sort\":\"2\"},"
                + "{\"clazz\":\"occupation\",\"father\":\"army\",\"name\":\"Soldier\",\"value\":\"01\",\"sort\":\"1\"},"
                + "{\"clazz\":\"occupation\",\"father\":\"other\",\"name\":\"Farmer\",\"value\":\"11\",\"sort\":\"1\"}],"
                + "\"ChiefdomInfo\":[{\"realid\":\"1\",\"dname\":\"Bo\",\"dlevel\":\"1\",\"dfather\":\"0\"},"
                + "{\"realid\":\"11\",\"dname\":\"Badjia\",\"dlevel\":\"2\",\"dfather\":\"1\"}],"
                + "\"office\":[{\"officeid\":\"7\",\"officecode\":\"007\",\"officename\":\"3rd Brigade\"}],"
                + "\"port\":[{\"officeid\":\"7\",\"portcode\":\"0071\",\"portname\":\"31 Battalion\"}]}";
        DaoSession session = MyApplication.instance.getSession();
        new Gson().fromJson(json, InitialParams.class).refreshLocalParams(session.getTable_SyndromicSurveillanceDao(),
                session.getTable_DiagnosisDao(), session.getTable_ChiefdomDao(), session.getTable_officeDao(),
                session.getTable_ParamDao(), session.getTable_portDao(), session.getTable_CheckMethodDao(),
                session.getTable_MiceTypeDao(), session.getTable_MicePetTypeDao(), session.getTable_WenTypeDao(),
                session.getTable_SurveyPointDao(), session.getTableReportParameterDao());

        assertEquals("Female", DaoUtil.getGenders(session.getTable_ParamDao()).get(0).getName());
        List<Table_Param> army = DaoUtil.getArmyOccupations(session.getTable_ParamDao());
        assertEquals(1, army.size());
        assertEquals("Soldier", army.get(0).getName());
        assertEquals("Farmer", DaoUtil.getNoArmyOccupations(session.getTable_ParamDao()).get(0).getName());
        assertEquals("Bo", DaoUtil.getDistricts(session.getTable_ChiefdomDao()).get(0).getDname());
        assertEquals("Badjia", DaoUtil.getChiefdoms("1", session.getTable_ChiefdomDao()).get(0).getDname());
        assertFalse(DaoUtil.getChiefdoms("2", session.getTable_ChiefdomDao()).size() > 0);
        Table_office brigade = DaoUtil.getBrigade(session.getTable_officeDao()).get(0);
        assertEquals("31 Battalion", DaoUtil.getBattalion(brigade, session.getTable_portDao()).get(0).getPortname());
    }
}
