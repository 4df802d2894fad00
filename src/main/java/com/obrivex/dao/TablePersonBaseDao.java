/*
 * Maps a patient-record entity with thirty-five fields onto one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. The static createTable and dropTable methods manage the
 * schema. The base class calls bindValues to fill insert and update statements, readEntity and
 * readKey to turn cursor rows back into objects, and updateKeyAfterInsert and getKey to track the
 * primary key. One column order is shared by the Properties ordinals, the CREATE TABLE list, the
 * bind positions (ordinal plus one) and the cursor offsets, so adding, removing or reordering a
 * column means changing all four together.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TABLE_PERSON_BASE.
*/
public class TablePersonBaseDao extends AbstractDao<TablePersonBase, Long> {

    /**
     * createTable and dropTable write this same name straight into their SQL rather than reading
     * this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "TABLE_PERSON_BASE";

    /**
     * Properties of entity TablePersonBase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the cursor offset readEntity uses, and bindValues binds at
         * one higher; for example PhoneNumber has ordinal 9, is read from offset+9 and is bound at
         * position 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Apart from the key, this is the only column with schema constraints: PATIENT_ID is NOT
         * NULL UNIQUE, so at most one row may hold a given value.
         */
        public final static Property PatientID = new Property(1, String.class, "patientID", false, "PATIENT_ID");
        public final static Property PatientSurname = new Property(2, String.class, "PatientSurname", false, "PATIENT_SURNAME");
        public final static Property Othername = new Property(3, String.class, "Othername", false, "OTHERNAME");
        /**
         * Date-typed properties (Birthday, ResideBegindate, ResideEnddate) map to INTEGER columns
         * holding the milliseconds returned by Date.getTime.
         */
        public final static Property Birthday = new Property(4, java.util.Date.class, "Birthday", false, "BIRTHDAY");
        public final static Property Gender = new Property(5, String.class, "Gender", false, "GENDER");
        public final static Property Pregnant = new Property(6, String.class, "pregnant", false, "PREGNANT");
        public final static Property Pregnantweek = new Property(7, String.class, "pregnantweek", false, "PREGNANTWEEK");
        public final static Property Ethnicity = new Property(8, String.class, "Ethnicity", false, "ETHNICITY");
        public final static Property PhoneNumber = new Property(9, String.class, "PhoneNumber", false, "PHONE_NUMBER");
        public final static Property PatientType = new Property(10, String.class, "PatientType", false, "PATIENT_TYPE");
        public final static Property Occupation = new Property(11, String.class, "Occupation", false, "OCCUPATION");
        public final static Property AffiliationBrigade = new Property(12, String.class, "AffiliationBrigade", false, "AFFILIATION_BRIGADE");
        public final static Property Affiliationbattalion = new Property(13, String.class, "Affiliationbattalion", false, "AFFILIATIONBATTALION");
        public final static Property ResidenceDistrict = new Property(14, String.class, "ResidenceDistrict", false, "RESIDENCE_DISTRICT");
        public final static Property ResidenceChiefdom = new Property(15, String.class, "ResidenceChiefdom", false, "RESIDENCE_CHIEFDOM");
        public final static Property Otheroccupation = new Property(16, String.class, "Otheroccupation", false, "OTHEROCCUPATION");
        public final static Property Village = new Property(17, String.class, "Village", false, "VILLAGE");
        public final static Property Typeofbusiness = new Property(18, String.class, "typeofbusiness", false, "TYPEOFBUSINESS");
        public final static Property Typeoftransport = new Property(19, String.class, "typeoftransport", false, "TYPEOFTRANSPORT");
        public final static Property HealthcarePosition = new Property(20, String.class, "HealthcarePosition", false, "HEALTHCARE_POSITION");
        public final static Property Healthcarefacility = new Property(21, String.class, "healthcarefacility", false, "HEALTHCAREFACILITY");
        public final static Property HeadofHousehold = new Property(22, String.class, "HeadofHousehold", false, "HEADOF_HOUSEHOLD");
        public final static Property TheSamePosition = new Property(23, String.class, "TheSamePosition", false, "THE_SAME_POSITION");
        public final static Property ResideBegindate = new Property(24, java.util.Date.class, "ResideBegindate", false, "RESIDE_BEGINDATE");
        public final static Property ResideEnddate = new Property(25, java.util.Date.class, "ResideEnddate", false, "RESIDE_ENDDATE");
        public final static Property BecameIllBrigade = new Property(26, String.class, "BecameIllBrigade", false, "BECAME_ILL_BRIGADE");
        public final static Property BecameIllbattalion = new Property(27, String.class, "BecameIllbattalion", false, "BECAME_ILLBATTALION");
        public final static Property BecameIllDistrict = new Property(28, String.class, "BecameIllDistrict", false, "BECAME_ILL_DISTRICT");
        public final static Property BecameIllChiefdom = new Property(29, String.class, "BecameIllChiefdom", false, "BECAME_ILL_CHIEFDOM");
        public final static Property BecameIllVillage = new Property(30, String.class, "BecameIllVillage", false, "BECAME_ILL_VILLAGE");
        public final static Property BecameIllHeadofHousehold = new Property(31, String.class, "BecameIllHeadofHousehold", false, "BECAME_ILL_HEADOF_HOUSEHOLD");
        /**
         * The three remark columns, ordinals 32 to 34, are the last ones; a column appended after
         * them would take ordinal 35, cursor offset+35 and bind position 36.
         */
        public final static Property Remark1 = new Property(32, String.class, "remark1", false, "REMARK1");
        public final static Property Remark2 = new Property(33, String.class, "remark2", false, "REMARK2");
        public final static Property Remark3 = new Property(34, String.class, "remark3", false, "REMARK3");
    };


    /**
     * Passes only the config to the base class, with no owning session.
     */
    public TablePersonBaseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the base class the DaoSession that owns this DAO.
     */
    public TablePersonBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must keep the Properties order. _id is INTEGER PRIMARY KEY, which in
        // SQLite makes it an alias of the rowid, so an insert that leaves it unbound gets a fresh
        // id. Dates are INTEGER; every other field is TEXT and nullable except PATIENT_ID.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_PERSON_BASE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PATIENT_ID' TEXT NOT NULL UNIQUE ," + // 1: patientID
                "'PATIENT_SURNAME' TEXT," + // 2: PatientSurname
                "'OTHERNAME' TEXT," + // 3: Othername
                "'BIRTHDAY' INTEGER," + // 4: Birthday
                "'GENDER' TEXT," + // 5: Gender
                "'PREGNANT' TEXT," + // 6: pregnant
                "'PREGNANTWEEK' TEXT," + // 7: pregnantweek
                "'ETHNICITY' TEXT," + // 8: Ethnicity
                "'PHONE_NUMBER' TEXT," + // 9: PhoneNumber
                "'PATIENT_TYPE' TEXT," + // 10: PatientType
                "'OCCUPATION' TEXT," + // 11: Occupation
                "'AFFILIATION_BRIGADE' TEXT," + // 12: AffiliationBrigade
                "'AFFILIATIONBATTALION' TEXT," + // 13: Affiliationbattalion
                "'RESIDENCE_DISTRICT' TEXT," + // 14: ResidenceDistrict
                "'RESIDENCE_CHIEFDOM' TEXT," + // 15: ResidenceChiefdom
                "'OTHEROCCUPATION' TEXT," + // 16: Otheroccupation
                "'VILLAGE' TEXT," + // 17: Village
                "'TYPEOFBUSINESS' TEXT," + // 18: Typeofbusiness
                "'TYPEOFTRANSPORT' TEXT," + // 19: Typeoftransport
                "'HEALTHCARE_POSITION' TEXT," + // 20: HealthcarePosition
                "'HEALTHCAREFACILITY' TEXT," + // 21: Healthcarefacility
                "'HEADOF_HOUSEHOLD' TEXT," + // 22: HeadofHousehold
                "'THE_SAME_POSITION' TEXT," + // 23: TheSamePosition
                "'RESIDE_BEGINDATE' INTEGER," + // 24: ResideBegindate
                "'RESIDE_ENDDATE' INTEGER," + // 25: ResideEnddate
                "'BECAME_ILL_BRIGADE' TEXT," + // 26: BecameIllBrigade
                "'BECAME_ILLBATTALION' TEXT," + // 27: BecameIllbattalion
                "'BECAME_ILL_DISTRICT' TEXT," + // 28: BecameIllDistrict
                "'BECAME_ILL_CHIEFDOM' TEXT," + // 29: BecameIllChiefdom
                "'BECAME_ILL_VILLAGE' TEXT," + // 30: BecameIllVillage
                "'BECAME_ILL_HEADOF_HOUSEHOLD' TEXT," + // 31: BecameIllHeadofHousehold
                "'REMARK1' TEXT," + // 32: remark1
                "'REMARK2' TEXT," + // 33: remark2
                "'REMARK3' TEXT);"); // 34: remark3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an SQL
        // error; with true it does nothing. Either way every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_PERSON_BASE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TablePersonBase entity) {
        // Null fields below are simply left unbound. Clearing first makes those positions bind as
        // NULL when the base class reuses a compiled statement, rather than keeping the previous
        // entity's values.
        stmt.clearBindings();
 
        // A null id is not bound, so position 1 stays NULL and SQLite picks the row id on insert;
        // a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // patientID is bound without a null check, so it must be set before any insert or update.
        // Android's bindString rejects null with an IllegalArgumentException, and a value already
        // held by another row breaks the UNIQUE constraint.
        stmt.bindString(2, entity.getPatientID());
 
        // Every remaining field follows the same pattern: read the getter, and bind only when
        // non-null at position ordinal plus one (here ordinal 2, position 3).
        String PatientSurname = entity.getPatientSurname();
        if (PatientSurname != null) {
            stmt.bindString(3, PatientSurname);
        }
 
        String Othername = entity.getOthername();
        if (Othername != null) {
            stmt.bindString(4, Othername);
        }
 
        // Dates are stored as their getTime() milliseconds; a Date whose getTime() is 86400000 is
        // written as the integer 86400000.
        java.util.Date Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindLong(5, Birthday.getTime());
        }
 
        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(6, Gender);
        }
 
        String pregnant = entity.getPregnant();
        if (pregnant != null) {
            stmt.bindString(7, pregnant);
        }
 
        String pregnantweek = entity.getPregnantweek();
        if (pregnantweek != null) {
            stmt.bindString(8, pregnantweek);
        }
 
        String Ethnicity = entity.getEthnicity();
        if (Ethnicity != null) {
            stmt.bindString(9, Ethnicity);
        }
 
        String PhoneNumber = entity.getPhoneNumber();
        if (PhoneNumber != null) {
            stmt.bindString(10, PhoneNumber);
        }
 
        String PatientType = entity.getPatientType();
        if (PatientType != null) {
            stmt.bindString(11, PatientType);
        }
 
        String Occupation = entity.getOccupation();
        if (Occupation != null) {
            stmt.bindString(12, Occupation);
        }
 
        String AffiliationBrigade = entity.getAffiliationBrigade();
        if (AffiliationBrigade != null) {
            stmt.bindString(13, AffiliationBrigade);
        }
 
        String Affiliationbattalion = entity.getAffiliationbattalion();
        if (Affiliationbattalion != null) {
            stmt.bindString(14, Affiliationbattalion);
        }
 
        String ResidenceDistrict = entity.getResidenceDistrict();
        if (ResidenceDistrict != null) {
            stmt.bindString(15, ResidenceDistrict);
        }
 
        String ResidenceChiefdom = entity.getResidenceChiefdom();
        if (ResidenceChiefdom != null) {
            stmt.bindString(16, ResidenceChiefdom);
        }
 
        String Otheroccupation = entity.getOtheroccupation();
        if (Otheroccupation != null) {
            stmt.bindString(17, Otheroccupation);
        }
 
        String Village = entity.getVillage();
        if (Village != null) {
            stmt.bindString(18, Village);
        }
 
        String typeofbusiness = entity.getTypeofbusiness();
        if (typeofbusiness != null) {
            stmt.bindString(19, typeofbusiness);
        }
 
        String typeoftransport = entity.getTypeoftransport();
        if (typeoftransport != null) {
            stmt.bindString(20, typeoftransport);
        }
 
        String HealthcarePosition = entity.getHealthcarePosition();
        if (HealthcarePosition != null) {
            stmt.bindString(21, HealthcarePosition);
        }
 
        String Healthcarefacility = entity.getHealthcarefacility();
        if (Healthcarefacility != null) {
            stmt.bindString(22, Healthcarefacility);
        }
 
        String HeadofHousehold = entity.getHeadofHousehold();
        if (HeadofHousehold != null) {
            stmt.bindString(23, HeadofHousehold);
        }
 
        String TheSamePosition = entity.getTheSamePosition();
        if (TheSamePosition != null) {
            stmt.bindString(24, TheSamePosition);
        }
 
        // Both residence dates use the same millisecond encoding as Birthday, at positions 25 and
        // 26.
        java.util.Date ResideBegindate = entity.getResideBegindate();
        if (ResideBegindate != null) {
            stmt.bindLong(25, ResideBegindate.getTime());
        }
 
        java.util.Date ResideEnddate = entity.getResideEnddate();
        if (ResideEnddate != null) {
            stmt.bindLong(26, ResideEnddate.getTime());
        }
 
        // The BecameIll group, ordinals 26 to 31, mirrors the affiliation, residence and household
        // fields listed earlier, and is bound at positions 27 to 32.
        String BecameIllBrigade = entity.getBecameIllBrigade();
        if (BecameIllBrigade != null) {
            stmt.bindString(27, BecameIllBrigade);
        }
 
        String BecameIllbattalion = entity.getBecameIllbattalion();
        if (BecameIllbattalion != null) {
            stmt.bindString(28, BecameIllbattalion);
        }
 
        String BecameIllDistrict = entity.getBecameIllDistrict();
        if (BecameIllDistrict != null) {
            stmt.bindString(29, BecameIllDistrict);
        }
 
        String BecameIllChiefdom = entity.getBecameIllChiefdom();
        if (BecameIllChiefdom != null) {
            stmt.bindString(30, BecameIllChiefdom);
        }
 
        String BecameIllVillage = entity.getBecameIllVillage();
        if (BecameIllVillage != null) {
            stmt.bindString(31, BecameIllVillage);
        }
 
        String BecameIllHeadofHousehold = entity.getBecameIllHeadofHousehold();
        if (BecameIllHeadofHousehold != null) {
            stmt.bindString(32, BecameIllHeadofHousehold);
        }
 
        String remark1 = entity.getRemark1();
        if (remark1 != null) {
            stmt.bindString(33, remark1);
        }
 
        String remark2 = entity.getRemark2();
        if (remark2 != null) {
            stmt.bindString(34, remark2);
        }
 
        String remark3 = entity.getRemark3();
        if (remark3 != null) {
            // Position 35 is the last placeholder, matching the 35 columns from _id to REMARK3.
            stmt.bindString(35, remark3);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so a row that carries other
        // columns first can still be read. The key is at offset+0, and a NULL there yields a null
        // key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TablePersonBase readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from one cursor row, passing values in constructor order, which
        // must match the column order. Each nullable column is checked with isNull first, because
        // getLong and getString on a NULL column are not relied on to give null. Without the
        // check, a missing id or date could turn into a number or a Date instead of null.
        TablePersonBase entity = new TablePersonBase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // patientID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientSurname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Othername
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // Birthday
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pregnant
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pregnantweek
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Ethnicity
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PhoneNumber
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // PatientType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Occupation
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // AffiliationBrigade
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Affiliationbattalion
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ResidenceDistrict
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ResidenceChiefdom
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Otheroccupation
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Village
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Typeofbusiness
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Typeoftransport
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // HealthcarePosition
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Healthcarefacility
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // HeadofHousehold
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // TheSamePosition
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // ResideBegindate
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // ResideEnddate
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // BecameIllBrigade
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // BecameIllbattalion
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // BecameIllDistrict
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // BecameIllChiefdom
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // BecameIllVillage
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // BecameIllHeadofHousehold
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // remark1
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // remark2
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // remark3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TablePersonBase entity, int offset) {
        // Overwrites the fields of an existing entity in place from the row at offset. It uses the
        // same offsets and null checks as the constructor-based readEntity. Every setter is
        // called, so no field keeps a value from before the read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // patientID skips the isNull check; the NOT NULL column cannot hold NULL in this table's
        // schema.
        entity.setPatientID(cursor.getString(offset + 1));
        entity.setPatientSurname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOthername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The stored milliseconds become a Date again, so a value written from getTime() in
        // bindValues reads back as an equal Date; for example 86400000 becomes a Date whose
        // getTime() is 86400000.
        entity.setBirthday(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPregnant(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPregnantweek(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEthnicity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhoneNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPatientType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOccupation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAffiliationBrigade(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAffiliationbattalion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setResidenceDistrict(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setResidenceChiefdom(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOtheroccupation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVillage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTypeofbusiness(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTypeoftransport(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHealthcarePosition(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHealthcarefacility(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHeadofHousehold(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTheSamePosition(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setResideBegindate(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setResideEnddate(cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)));
        entity.setBecameIllBrigade(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBecameIllbattalion(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBecameIllDistrict(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBecameIllChiefdom(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBecameIllVillage(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBecameIllHeadofHousehold(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRemark1(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRemark2(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Offset 34 is the last column read, matching ordinal 34 of Remark3 and bind position 35.
        entity.setRemark3(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TablePersonBase entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Storing it in the entity makes a
        // later update or delete of the same object target that row; for example, an insert with a
        // null id into an empty table normally gets rowId 1, which is both set on the entity and
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TablePersonBase entity) {
        // A null entity gives a null key instead of throwing, and so does an entity that has no id
        // yet because it was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, which fits the setters that the in-place readEntity and
        // updateKeyAfterInsert use to change existing entity objects.
        return true;
    }
    
}
