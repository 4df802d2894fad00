/*
 * Stores one kind of record, made of 78 fields, in a single SQLite table through greenDAO's
 * AbstractDao base class. The record's fields are mostly text, plus several dates, an upload flag
 * and a Long key. Properties gives every field an ordinal and a column name, and createTable
 * declares the columns in that same order. bindValues writes an entity into a prepared statement
 * at ordinal plus one, and both readEntity methods read a cursor row back at offset plus ordinal,
 * so the four lists must agree position by position and any added or moved field has to change in
 * all of them together. Dates travel as millisecond INTEGERs and the flag as 0 or 1, and after an
 * insert the row id SQLite assigns is copied back into the entity as its key.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE__SYNDROMIC_SURVEILLANCE".
*/
public class Table_SyndromicSurveillanceDao extends AbstractDao<Table_SyndromicSurveillance, Long> {

    /**
     * greenDAO's DaoConfig reads this constant by reflection to name the table in the SQL it
     * builds, while createTable spells the same name out by hand, double underscore included, so
     * the two strings must stay identical or the library would address a table that was never
     * created.
     */
    public static final String TABLENAME = "TABLE__SYNDROMIC_SURVEILLANCE";

    /**
     * Properties of entity Table_SyndromicSurveillance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property whose fourth argument, the primary-key flag, is true.
         * Its column "_id" holds a Long, so a null id on a new entity means "not stored yet" and
         * lets SQLite pick the row id during insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backs the one column declared NOT NULL UNIQUE, so two entities with the same mainid
         * cannot both be stored; a second insert with an equal value fails with a constraint error
         * from SQLite.
         */
        public final static Property Mainid = new Property(1, String.class, "mainid", false, "MAINID");
        public final static Property Tablecode = new Property(2, String.class, "tablecode", false, "TABLECODE");
        /**
         * The third argument is the Java-side property name and the fifth the SQL column; here
         * "PatientSurname" becomes PATIENT_SURNAME, a capital letter inside the name turning into
         * an underscore, while "pregnant" at ordinal 7 simply becomes PREGNANT.
         */
        public final static Property PatientSurname = new Property(3, String.class, "PatientSurname", false, "PATIENT_SURNAME");
        public final static Property Othername = new Property(4, String.class, "Othername", false, "OTHERNAME");
        /**
         * First of the Date properties; its column is INTEGER, and the conversion between Date and
         * milliseconds is done by hand in bindValues and readEntity rather than by the database.
         */
        public final static Property Birthday = new Property(5, java.util.Date.class, "Birthday", false, "BIRTHDAY");
        public final static Property Gender = new Property(6, String.class, "Gender", false, "GENDER");
        public final static Property Pregnant = new Property(7, String.class, "pregnant", false, "PREGNANT");
        public final static Property Pregnantweek = new Property(8, String.class, "pregnantweek", false, "PREGNANTWEEK");
        public final static Property Ethnicity = new Property(9, String.class, "Ethnicity", false, "ETHNICITY");
        public final static Property PhoneNumber = new Property(10, String.class, "PhoneNumber", false, "PHONE_NUMBER");
        public final static Property PatientType = new Property(11, String.class, "PatientType", false, "PATIENT_TYPE");
        public final static Property Occupation = new Property(12, String.class, "Occupation", false, "OCCUPATION");
        public final static Property AffiliationBrigade = new Property(13, String.class, "AffiliationBrigade", false, "AFFILIATION_BRIGADE");
        public final static Property Affiliationbattalion = new Property(14, String.class, "Affiliationbattalion", false, "AFFILIATIONBATTALION");
        public final static Property ResidenceDistrict = new Property(15, String.class, "ResidenceDistrict", false, "RESIDENCE_DISTRICT");
        public final static Property ResidenceChiefdom = new Property(16, String.class, "ResidenceChiefdom", false, "RESIDENCE_CHIEFDOM");
        public final static Property Otheroccupation = new Property(17, String.class, "Otheroccupation", false, "OTHEROCCUPATION");
        public final static Property Village = new Property(18, String.class, "Village", false, "VILLAGE");
        public final static Property Typeofbusiness = new Property(19, String.class, "typeofbusiness", false, "TYPEOFBUSINESS");
        public final static Property Typeoftransport = new Property(20, String.class, "typeoftransport", false, "TYPEOFTRANSPORT");
        public final static Property HealthcarePosition = new Property(21, String.class, "HealthcarePosition", false, "HEALTHCARE_POSITION");
        public final static Property Healthcarefacility = new Property(22, String.class, "healthcarefacility", false, "HEALTHCAREFACILITY");
        /**
         * Column names follow the capitals of the property name, not English words, so
         * "HeadofHousehold" maps to HEADOF_HOUSEHOLD; queries must use this exact column spelling.
         */
        public final static Property HeadofHousehold = new Property(23, String.class, "HeadofHousehold", false, "HEADOF_HOUSEHOLD");
        public final static Property TheSamePosition = new Property(24, String.class, "TheSamePosition", false, "THE_SAME_POSITION");
        /**
         * ResideBegindate and ResideEnddate at ordinals 25 and 26 are separate Date columns;
         * nothing in this class checks that one lies before the other.
         */
        public final static Property ResideBegindate = new Property(25, java.util.Date.class, "ResideBegindate", false, "RESIDE_BEGINDATE");
        public final static Property ResideEnddate = new Property(26, java.util.Date.class, "ResideEnddate", false, "RESIDE_ENDDATE");
        public final static Property BecameIllBrigade = new Property(27, String.class, "BecameIllBrigade", false, "BECAME_ILL_BRIGADE");
        public final static Property BecameIllbattalion = new Property(28, String.class, "BecameIllbattalion", false, "BECAME_ILLBATTALION");
        public final static Property BecameIllDistrict = new Property(29, String.class, "BecameIllDistrict", false, "BECAME_ILL_DISTRICT");
        public final static Property BecameIllChiefdom = new Property(30, String.class, "BecameIllChiefdom", false, "BECAME_ILL_CHIEFDOM");
        public final static Property BecameIllVillage = new Property(31, String.class, "BecameIllVillage", false, "BECAME_ILL_VILLAGE");
        public final static Property BecameIllHeadofHousehold = new Property(32, String.class, "BecameIllHeadofHousehold", false, "BECAME_ILL_HEADOF_HOUSEHOLD");
        /**
         * Another INTEGER-backed Date column, at ordinal 33, sitting between text columns;
         * bindValues therefore uses bindLong at index 34 here instead of bindString.
         */
        public final static Property Symptomonsetdate = new Property(33, java.util.Date.class, "symptomonsetdate", false, "SYMPTOMONSETDATE");
        public final static Property Symptoms = new Property(34, String.class, "symptoms", false, "SYMPTOMS");
        public final static Property Temperature = new Property(35, String.class, "Temperature", false, "TEMPERATURE");
        public final static Property MaxTemperature = new Property(36, String.class, "MaxTemperature", false, "MAX_TEMPERATURE");
        public final static Property Isbleeding = new Property(37, String.class, "Isbleeding", false, "ISBLEEDING");
        public final static Property BleedingType = new Property(38, String.class, "BleedingType", false, "BLEEDING_TYPE");
        public final static Property OtherBleedingsymptom = new Property(39, String.class, "OtherBleedingsymptom", false, "OTHER_BLEEDINGSYMPTOM");
        public final static Property OtherBleedingsSpecify = new Property(40, String.class, "OtherBleedingsSpecify", false, "OTHER_BLEEDINGS_SPECIFY");
        public final static Property OtherSymptom = new Property(41, String.class, "OtherSymptom", false, "OTHER_SYMPTOM");
        public final static Property OtherSymptomSpecify = new Property(42, String.class, "OtherSymptomSpecify", false, "OTHER_SYMPTOM_SPECIFY");
        public final static Property IsVisitClinic = new Property(43, String.class, "IsVisitClinic", false, "IS_VISIT_CLINIC");
        public final static Property IsSamplesAvailable = new Property(44, String.class, "IsSamplesAvailable", false, "IS_SAMPLES_AVAILABLE");
        /**
         * VisitDate at ordinal 45 is a Date, while IsVisitClinic and IsSamplesAvailable just above
         * it are plain Strings despite their yes-or-no style names; only IsUploaded is a real
         * Boolean.
         */
        public final static Property VisitDate = new Property(45, java.util.Date.class, "VisitDate", false, "VISIT_DATE");
        public final static Property HealthFacilityName = new Property(46, String.class, "HealthFacilityName", false, "HEALTH_FACILITY_NAME");
        public final static Property FacilityDistrict = new Property(47, String.class, "FacilityDistrict", false, "FACILITY_DISTRICT");
        public final static Property FacilityChiefdom = new Property(48, String.class, "FacilityChiefdom", false, "FACILITY_CHIEFDOM");
        public final static Property FacilityVillage = new Property(49, String.class, "FacilityVillage", false, "FACILITY_VILLAGE");
        public final static Property BloodSpecimenID = new Property(50, String.class, "BloodSpecimenID", false, "BLOOD_SPECIMEN_ID");
        public final static Property UrineSpecimenID = new Property(51, String.class, "UrineSpecimenID", false, "URINE_SPECIMEN_ID");
        public final static Property FecesSpecimenID = new Property(52, String.class, "FecesSpecimenID", false, "FECES_SPECIMEN_ID");
        public final static Property ThroatswabSpecimenID = new Property(53, String.class, "ThroatswabSpecimenID", false, "THROATSWAB_SPECIMEN_ID");
        public final static Property BloodsmearSpecimenID = new Property(54, String.class, "BloodsmearSpecimenID", false, "BLOODSMEAR_SPECIMEN_ID");
        public final static Property OthersSpecimenID = new Property(55, String.class, "OthersSpecimenID", false, "OTHERS_SPECIMEN_ID");
        public final static Property TestApproach = new Property(56, String.class, "TestApproach", false, "TEST_APPROACH");
        public final static Property TestResult = new Property(57, String.class, "TestResult", false, "TEST_RESULT");
        public final static Property Vectorbornediseases = new Property(58, String.class, "Vectorbornediseases", false, "VECTORBORNEDISEASES");
        public final static Property Zoonoses = new Property(59, String.class, "Zoonoses", false, "ZOONOSES");
        public final static Property Respiratorydiseases = new Property(60, String.class, "Respiratorydiseases", false, "RESPIRATORYDISEASES");
        public final static Property Entericdiseases = new Property(61, String.class, "Entericdiseases", false, "ENTERICDISEASES");
        public final static Property Infectiousdiseases = new Property(62, String.class, "Infectiousdiseases", false, "INFECTIOUSDISEASES");
        public final static Property Othersdisease = new Property(63, String.class, "Othersdisease", false, "OTHERSDISEASE");
        public final static Property Treatment = new Property(64, String.class, "Treatment", false, "TREATMENT");
        public final static Property PatientID = new Property(65, String.class, "PatientID", false, "PATIENT_ID");
        public final static Property Noncommunicablediseases = new Property(66, String.class, "Noncommunicablediseases", false, "NONCOMMUNICABLEDISEASES");
        public final static Property Changefrom = new Property(67, String.class, "Changefrom", false, "CHANGEFROM");
        public final static Property Changeto = new Property(68, String.class, "Changeto", false, "CHANGETO");
        public final static Property Othermusculoskeletal = new Property(69, String.class, "Othermusculoskeletal", false, "OTHERMUSCULOSKELETAL");
        public final static Property Othereye = new Property(70, String.class, "Othereye", false, "OTHEREYE");
        public final static Property Othergastrointestinal = new Property(71, String.class, "Othergastrointestinal", false, "OTHERGASTROINTESTINAL");
        public final static Property Othersymptoms = new Property(72, String.class, "othersymptoms", false, "OTHERSYMPTOMS");
        /**
         * Property name "dateofMIR" maps to column DATEOF_MIR by the same capital-to-underscore
         * rule, one underscore before the first capital and none inside the run of capitals.
         */
        public final static Property DateofMIR = new Property(73, java.util.Date.class, "dateofMIR", false, "DATEOF_MIR");
        public final static Property CommonMedcine = new Property(74, String.class, "CommonMedcine", false, "COMMON_MEDCINE");
        public final static Property OtherMedcine = new Property(75, String.class, "OtherMedcine", false, "OTHER_MEDCINE");
        /**
         * Submitdate at ordinal 76 is the last Date column and is stored like the others, as
         * milliseconds since the epoch.
         */
        public final static Property Submitdate = new Property(76, java.util.Date.class, "submitdate", false, "SUBMITDATE");
        /**
         * The single Boolean property, last at ordinal 77; it is stored in an INTEGER column as 1
         * or 0 and may also be NULL, so the entity field can hold three states.
         */
        public final static Property IsUploaded = new Property(77, Boolean.class, "isUploaded", false, "IS_UPLOADED");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession; the config supplies the database
     * and the table and property data gathered from this class.
     */
    public Table_SyndromicSurveillanceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also hands the DaoSession to the base class, which
     * ties this DAO to that session.
     */
    public Table_SyndromicSurveillanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet; the flag is ignored. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Each column line sits at the position of its Property ordinal, as the trailing counters
        // show, so the table's physical column order matches what readEntity expects at offset
        // plus ordinal. Because '_id' is INTEGER PRIMARY KEY it is SQLite's row id itself, which
        // is why inserting NULL there yields a fresh number. Date and Boolean fields get INTEGER
        // columns, and mainid alone gets NOT NULL UNIQUE.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'TABLE__SYNDROMIC_SURVEILLANCE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MAINID' TEXT NOT NULL UNIQUE ," + // 1: mainid
                "'TABLECODE' TEXT," + // 2: tablecode
                "'PATIENT_SURNAME' TEXT," + // 3: PatientSurname
                "'OTHERNAME' TEXT," + // 4: Othername
                "'BIRTHDAY' INTEGER," + // 5: Birthday
                "'GENDER' TEXT," + // 6: Gender
                "'PREGNANT' TEXT," + // 7: pregnant
                "'PREGNANTWEEK' TEXT," + // 8: pregnantweek
                "'ETHNICITY' TEXT," + // 9: Ethnicity
                "'PHONE_NUMBER' TEXT," + // 10: PhoneNumber
                "'PATIENT_TYPE' TEXT," + // 11: PatientType
                "'OCCUPATION' TEXT," + // 12: Occupation
                "'AFFILIATION_BRIGADE' TEXT," + // 13: AffiliationBrigade
                "'AFFILIATIONBATTALION' TEXT," + // 14: Affiliationbattalion
                "'RESIDENCE_DISTRICT' TEXT," + // 15: ResidenceDistrict
                "'RESIDENCE_CHIEFDOM' TEXT," + // 16: ResidenceChiefdom
                "'OTHEROCCUPATION' TEXT," + // 17: Otheroccupation
                "'VILLAGE' TEXT," + // 18: Village
                "'TYPEOFBUSINESS' TEXT," + // 19: typeofbusiness
                "'TYPEOFTRANSPORT' TEXT," + // 20: typeoftransport
                "'HEALTHCARE_POSITION' TEXT," + // 21: HealthcarePosition
                "'HEALTHCAREFACILITY' TEXT," + // 22: healthcarefacility
                "'HEADOF_HOUSEHOLD' TEXT," + // 23: HeadofHousehold
                "'THE_SAME_POSITION' TEXT," + // 24: TheSamePosition
                "'RESIDE_BEGINDATE' INTEGER," + // 25: ResideBegindate
                "'RESIDE_ENDDATE' INTEGER," + // 26: ResideEnddate
                "'BECAME_ILL_BRIGADE' TEXT," + // 27: BecameIllBrigade
                "'BECAME_ILLBATTALION' TEXT," + // 28: BecameIllbattalion
                "'BECAME_ILL_DISTRICT' TEXT," + // 29: BecameIllDistrict
                "'BECAME_ILL_CHIEFDOM' TEXT," + // 30: BecameIllChiefdom
                "'BECAME_ILL_VILLAGE' TEXT," + // 31: BecameIllVillage
                "'BECAME_ILL_HEADOF_HOUSEHOLD' TEXT," + // 32: BecameIllHeadofHousehold
                "'SYMPTOMONSETDATE' INTEGER," + // 33: symptomonsetdate
                "'SYMPTOMS' TEXT," + // 34: symptoms
                "'TEMPERATURE' TEXT," + // 35: Temperature
                "'MAX_TEMPERATURE' TEXT," + // 36: MaxTemperature
                "'ISBLEEDING' TEXT," + // 37: Isbleeding
                "'BLEEDING_TYPE' TEXT," + // 38: BleedingType
                "'OTHER_BLEEDINGSYMPTOM' TEXT," + // 39: OtherBleedingsymptom
                "'OTHER_BLEEDINGS_SPECIFY' TEXT," + // 40: OtherBleedingsSpecify
                "'OTHER_SYMPTOM' TEXT," + // 41: OtherSymptom
                "'OTHER_SYMPTOM_SPECIFY' TEXT," + // 42: OtherSymptomSpecify
                "'IS_VISIT_CLINIC' TEXT," + // 43: IsVisitClinic
                "'IS_SAMPLES_AVAILABLE' TEXT," + // 44: IsSamplesAvailable
                "'VISIT_DATE' INTEGER," + // 45: VisitDate
                "'HEALTH_FACILITY_NAME' TEXT," + // 46: HealthFacilityName
                "'FACILITY_DISTRICT' TEXT," + // 47: FacilityDistrict
                "'FACILITY_CHIEFDOM' TEXT," + // 48: FacilityChiefdom
                "'FACILITY_VILLAGE' TEXT," + // 49: FacilityVillage
                "'BLOOD_SPECIMEN_ID' TEXT," + // 50: BloodSpecimenID
                "'URINE_SPECIMEN_ID' TEXT," + // 51: UrineSpecimenID
                "'FECES_SPECIMEN_ID' TEXT," + // 52: FecesSpecimenID
                "'THROATSWAB_SPECIMEN_ID' TEXT," + // 53: ThroatswabSpecimenID
                "'BLOODSMEAR_SPECIMEN_ID' TEXT," + // 54: BloodsmearSpecimenID
                "'OTHERS_SPECIMEN_ID' TEXT," + // 55: OthersSpecimenID
                "'TEST_APPROACH' TEXT," + // 56: TestApproach
                "'TEST_RESULT' TEXT," + // 57: TestResult
                "'VECTORBORNEDISEASES' TEXT," + // 58: Vectorbornediseases
                "'ZOONOSES' TEXT," + // 59: Zoonoses
                "'RESPIRATORYDISEASES' TEXT," + // 60: Respiratorydiseases
                "'ENTERICDISEASES' TEXT," + // 61: Entericdiseases
                "'INFECTIOUSDISEASES' TEXT," + // 62: Infectiousdiseases
                "'OTHERSDISEASE' TEXT," + // 63: Othersdisease
                "'TREATMENT' TEXT," + // 64: Treatment
                "'PATIENT_ID' TEXT," + // 65: PatientID
                "'NONCOMMUNICABLEDISEASES' TEXT," + // 66: Noncommunicablediseases
                "'CHANGEFROM' TEXT," + // 67: Changefrom
                "'CHANGETO' TEXT," + // 68: Changeto
                "'OTHERMUSCULOSKELETAL' TEXT," + // 69: Othermusculoskeletal
                "'OTHEREYE' TEXT," + // 70: Othereye
                "'OTHERGASTROINTESTINAL' TEXT," + // 71: Othergastrointestinal
                "'OTHERSYMPTOMS' TEXT," + // 72: othersymptoms
                "'DATEOF_MIR' INTEGER," + // 73: dateofMIR
                "'COMMON_MEDCINE' TEXT," + // 74: CommonMedcine
                "'OTHER_MEDCINE' TEXT," + // 75: OtherMedcine
                "'SUBMITDATE' INTEGER," + // 76: submitdate
                "'IS_UPLOADED' INTEGER);"); // 77: isUploaded
    }

    /** Does nothing; the table is left in place. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
    }

    /**
     * Copies every field of the entity into a prepared insert or update statement. SQLite
     * parameters count from 1 while ordinals count from 0, so each field goes to its ordinal plus
     * one: tablecode, ordinal 2, binds at index 3. A null field is left unbound and reaches the
     * database as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_SyndromicSurveillance entity) {
        // A greenDAO statement can be reused for many entities, and parameters keep their last
        // value until cleared; clearing first resets every slot to NULL, so a field that is null
        // now cannot carry over a value from the previous entity.
        stmt.clearBindings();
 
        // When the id is null, slot 1 stays NULL and SQLite assigns the next row id to the INTEGER
        // PRIMARY KEY column; updateKeyAfterInsert then writes that number back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The one field bound without a null check, matching the NOT NULL column; Android's
        // bindString throws IllegalArgumentException for a null value, so an entity must have a
        // mainid before it is inserted or updated.
        stmt.bindString(2, entity.getMainid());
 
        // From here on each text field follows the same pattern: read it from the entity, and bind
        // it only when non-null, at ordinal plus one.
        String tablecode = entity.getTablecode();
        if (tablecode != null) {
            stmt.bindString(3, tablecode);
        }
 
        String PatientSurname = entity.getPatientSurname();
        if (PatientSurname != null) {
            stmt.bindString(4, PatientSurname);
        }
 
        String Othername = entity.getOthername();
        if (Othername != null) {
            stmt.bindString(5, Othername);
        }
 
        // Dates are stored as the millisecond count from getTime(); a Birthday of 86400000 ms
        // after the epoch is bound as 86400000 at index 6, and readEntity rebuilds an equal Date
        // from that number. Instants before 1970 give negative numbers, which the INTEGER column
        // also holds.
        java.util.Date Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindLong(6, Birthday.getTime());
        }
 
        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(7, Gender);
        }
 
        String pregnant = entity.getPregnant();
        if (pregnant != null) {
            stmt.bindString(8, pregnant);
        }
 
        String pregnantweek = entity.getPregnantweek();
        if (pregnantweek != null) {
            stmt.bindString(9, pregnantweek);
        }
 
        String Ethnicity = entity.getEthnicity();
        if (Ethnicity != null) {
            stmt.bindString(10, Ethnicity);
        }
 
        // The phone number stays a String and is bound with bindString, so leading zeros or a plus
        // sign survive unchanged in the TEXT column.
        String PhoneNumber = entity.getPhoneNumber();
        if (PhoneNumber != null) {
            stmt.bindString(11, PhoneNumber);
        }
 
        String PatientType = entity.getPatientType();
        if (PatientType != null) {
            stmt.bindString(12, PatientType);
        }
 
        String Occupation = entity.getOccupation();
        if (Occupation != null) {
            stmt.bindString(13, Occupation);
        }
 
        String AffiliationBrigade = entity.getAffiliationBrigade();
        if (AffiliationBrigade != null) {
            stmt.bindString(14, AffiliationBrigade);
        }
 
        String Affiliationbattalion = entity.getAffiliationbattalion();
        if (Affiliationbattalion != null) {
            stmt.bindString(15, Affiliationbattalion);
        }
 
        String ResidenceDistrict = entity.getResidenceDistrict();
        if (ResidenceDistrict != null) {
            stmt.bindString(16, ResidenceDistrict);
        }
 
        String ResidenceChiefdom = entity.getResidenceChiefdom();
        if (ResidenceChiefdom != null) {
            stmt.bindString(17, ResidenceChiefdom);
        }
 
        String Otheroccupation = entity.getOtheroccupation();
        if (Otheroccupation != null) {
            stmt.bindString(18, Otheroccupation);
        }
 
        String Village = entity.getVillage();
        if (Village != null) {
            stmt.bindString(19, Village);
        }
 
        String typeofbusiness = entity.getTypeofbusiness();
        if (typeofbusiness != null) {
            stmt.bindString(20, typeofbusiness);
        }
 
        String typeoftransport = entity.getTypeoftransport();
        if (typeoftransport != null) {
            stmt.bindString(21, typeoftransport);
        }
 
        String HealthcarePosition = entity.getHealthcarePosition();
        if (HealthcarePosition != null) {
            stmt.bindString(22, HealthcarePosition);
        }
 
        String healthcarefacility = entity.getHealthcarefacility();
        if (healthcarefacility != null) {
            stmt.bindString(23, healthcarefacility);
        }
 
        String HeadofHousehold = entity.getHeadofHousehold();
        if (HeadofHousehold != null) {
            stmt.bindString(24, HeadofHousehold);
        }
 
        String TheSamePosition = entity.getTheSamePosition();
        if (TheSamePosition != null) {
            stmt.bindString(25, TheSamePosition);
        }
 
        // Two Date fields in a row, bound at 26 and 27 with bindLong; each null check is separate,
        // so a record can have a begin date without an end date and vice versa.
        java.util.Date ResideBegindate = entity.getResideBegindate();
        if (ResideBegindate != null) {
            stmt.bindLong(26, ResideBegindate.getTime());
        }
 
        java.util.Date ResideEnddate = entity.getResideEnddate();
        if (ResideEnddate != null) {
            stmt.bindLong(27, ResideEnddate.getTime());
        }
 
        String BecameIllBrigade = entity.getBecameIllBrigade();
        if (BecameIllBrigade != null) {
            stmt.bindString(28, BecameIllBrigade);
        }
 
        String BecameIllbattalion = entity.getBecameIllbattalion();
        if (BecameIllbattalion != null) {
            stmt.bindString(29, BecameIllbattalion);
        }
 
        String BecameIllDistrict = entity.getBecameIllDistrict();
        if (BecameIllDistrict != null) {
            stmt.bindString(30, BecameIllDistrict);
        }
 
        String BecameIllChiefdom = entity.getBecameIllChiefdom();
        if (BecameIllChiefdom != null) {
            stmt.bindString(31, BecameIllChiefdom);
        }
 
        String BecameIllVillage = entity.getBecameIllVillage();
        if (BecameIllVillage != null) {
            stmt.bindString(32, BecameIllVillage);
        }
 
        String BecameIllHeadofHousehold = entity.getBecameIllHeadofHousehold();
        if (BecameIllHeadofHousehold != null) {
            stmt.bindString(33, BecameIllHeadofHousehold);
        }
 
        // symptomonsetdate is bound at index 34, its ordinal 33 plus one, with the same
        // millisecond conversion as the other dates.
        java.util.Date symptomonsetdate = entity.getSymptomonsetdate();
        if (symptomonsetdate != null) {
            stmt.bindLong(34, symptomonsetdate.getTime());
        }
 
        String symptoms = entity.getSymptoms();
        if (symptoms != null) {
            stmt.bindString(35, symptoms);
        }
 
        String Temperature = entity.getTemperature();
        if (Temperature != null) {
            stmt.bindString(36, Temperature);
        }
 
        String MaxTemperature = entity.getMaxTemperature();
        if (MaxTemperature != null) {
            stmt.bindString(37, MaxTemperature);
        }
 
        String Isbleeding = entity.getIsbleeding();
        if (Isbleeding != null) {
            stmt.bindString(38, Isbleeding);
        }
 
        String BleedingType = entity.getBleedingType();
        if (BleedingType != null) {
            stmt.bindString(39, BleedingType);
        }
 
        String OtherBleedingsymptom = entity.getOtherBleedingsymptom();
        if (OtherBleedingsymptom != null) {
            stmt.bindString(40, OtherBleedingsymptom);
        }
 
        String OtherBleedingsSpecify = entity.getOtherBleedingsSpecify();
        if (OtherBleedingsSpecify != null) {
            stmt.bindString(41, OtherBleedingsSpecify);
        }
 
        String OtherSymptom = entity.getOtherSymptom();
        if (OtherSymptom != null) {
            stmt.bindString(42, OtherSymptom);
        }
 
        String OtherSymptomSpecify = entity.getOtherSymptomSpecify();
        if (OtherSymptomSpecify != null) {
            stmt.bindString(43, OtherSymptomSpecify);
        }
 
        String IsVisitClinic = entity.getIsVisitClinic();
        if (IsVisitClinic != null) {
            stmt.bindString(44, IsVisitClinic);
        }
 
        String IsSamplesAvailable = entity.getIsSamplesAvailable();
        if (IsSamplesAvailable != null) {
            stmt.bindString(45, IsSamplesAvailable);
        }
 
        // VisitDate is ordinal 45 and so parameter 46; getting this offset wrong would put a
        // number into the neighbouring text column instead.
        java.util.Date VisitDate = entity.getVisitDate();
        if (VisitDate != null) {
            stmt.bindLong(46, VisitDate.getTime());
        }
 
        String HealthFacilityName = entity.getHealthFacilityName();
        if (HealthFacilityName != null) {
            stmt.bindString(47, HealthFacilityName);
        }
 
        String FacilityDistrict = entity.getFacilityDistrict();
        if (FacilityDistrict != null) {
            stmt.bindString(48, FacilityDistrict);
        }
 
        String FacilityChiefdom = entity.getFacilityChiefdom();
        if (FacilityChiefdom != null) {
            stmt.bindString(49, FacilityChiefdom);
        }
 
        String FacilityVillage = entity.getFacilityVillage();
        if (FacilityVillage != null) {
            stmt.bindString(50, FacilityVillage);
        }
 
        // The six specimen identifiers that follow, at parameters 51 to 56, are independent text
        // fields, each stored only when set.
        String BloodSpecimenID = entity.getBloodSpecimenID();
        if (BloodSpecimenID != null) {
            stmt.bindString(51, BloodSpecimenID);
        }
 
        String UrineSpecimenID = entity.getUrineSpecimenID();
        if (UrineSpecimenID != null) {
            stmt.bindString(52, UrineSpecimenID);
        }
 
        String FecesSpecimenID = entity.getFecesSpecimenID();
        if (FecesSpecimenID != null) {
            stmt.bindString(53, FecesSpecimenID);
        }
 
        String ThroatswabSpecimenID = entity.getThroatswabSpecimenID();
        if (ThroatswabSpecimenID != null) {
            stmt.bindString(54, ThroatswabSpecimenID);
        }
 
        String BloodsmearSpecimenID = entity.getBloodsmearSpecimenID();
        if (BloodsmearSpecimenID != null) {
            stmt.bindString(55, BloodsmearSpecimenID);
        }
 
        String OthersSpecimenID = entity.getOthersSpecimenID();
        if (OthersSpecimenID != null) {
            stmt.bindString(56, OthersSpecimenID);
        }
 
        String TestApproach = entity.getTestApproach();
        if (TestApproach != null) {
            stmt.bindString(57, TestApproach);
        }
 
        String TestResult = entity.getTestResult();
        if (TestResult != null) {
            stmt.bindString(58, TestResult);
        }
 
        String Vectorbornediseases = entity.getVectorbornediseases();
        if (Vectorbornediseases != null) {
            stmt.bindString(59, Vectorbornediseases);
        }
 
        String Zoonoses = entity.getZoonoses();
        if (Zoonoses != null) {
            stmt.bindString(60, Zoonoses);
        }
 
        String Respiratorydiseases = entity.getRespiratorydiseases();
        if (Respiratorydiseases != null) {
            stmt.bindString(61, Respiratorydiseases);
        }
 
        String Entericdiseases = entity.getEntericdiseases();
        if (Entericdiseases != null) {
            stmt.bindString(62, Entericdiseases);
        }
 
        String Infectiousdiseases = entity.getInfectiousdiseases();
        if (Infectiousdiseases != null) {
            stmt.bindString(63, Infectiousdiseases);
        }
 
        String Othersdisease = entity.getOthersdisease();
        if (Othersdisease != null) {
            stmt.bindString(64, Othersdisease);
        }
 
        // Treatment and PatientID at 65 and 66 are ordinary text columns; PatientID has no
        // uniqueness rule in the table, unlike mainid.
        String Treatment = entity.getTreatment();
        if (Treatment != null) {
            stmt.bindString(65, Treatment);
        }
 
        String PatientID = entity.getPatientID();
        if (PatientID != null) {
            stmt.bindString(66, PatientID);
        }
 
        String Noncommunicablediseases = entity.getNoncommunicablediseases();
        if (Noncommunicablediseases != null) {
            stmt.bindString(67, Noncommunicablediseases);
        }
 
        String Changefrom = entity.getChangefrom();
        if (Changefrom != null) {
            stmt.bindString(68, Changefrom);
        }
 
        String Changeto = entity.getChangeto();
        if (Changeto != null) {
            stmt.bindString(69, Changeto);
        }
 
        String Othermusculoskeletal = entity.getOthermusculoskeletal();
        if (Othermusculoskeletal != null) {
            stmt.bindString(70, Othermusculoskeletal);
        }
 
        String Othereye = entity.getOthereye();
        if (Othereye != null) {
            stmt.bindString(71, Othereye);
        }
 
        String Othergastrointestinal = entity.getOthergastrointestinal();
        if (Othergastrointestinal != null) {
            stmt.bindString(72, Othergastrointestinal);
        }
 
        String othersymptoms = entity.getOthersymptoms();
        if (othersymptoms != null) {
            stmt.bindString(73, othersymptoms);
        }
 
        // dateofMIR, ordinal 73, goes to parameter 74 as milliseconds.
        java.util.Date dateofMIR = entity.getDateofMIR();
        if (dateofMIR != null) {
            stmt.bindLong(74, dateofMIR.getTime());
        }
 
        String CommonMedcine = entity.getCommonMedcine();
        if (CommonMedcine != null) {
            stmt.bindString(75, CommonMedcine);
        }
 
        String OtherMedcine = entity.getOtherMedcine();
        if (OtherMedcine != null) {
            stmt.bindString(76, OtherMedcine);
        }
 
        // submitdate at parameter 77 is the last Date, bound like the rest.
        java.util.Date submitdate = entity.getSubmitdate();
        if (submitdate != null) {
            stmt.bindLong(77, submitdate.getTime());
        }
 
        // The Boolean is bound as a long, true as 1 and false as 0; a null flag stays unbound, so
        // the column keeps NULL rather than becoming false.
        Boolean isUploaded = entity.getIsUploaded();
        if (isUploaded != null) {
            stmt.bindLong(78, isUploaded ? 1L: 0L);
        }
    }

    /**
     * Returns only the key from a cursor row. The id sits at the first position of this entity's
     * columns, so it reads offset plus 0 and gives null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Table_SyndromicSurveillance readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row by passing all 78 values to the constructor in
        // ordinal order. The offset lets this entity's columns start partway into a wider row:
        // with offset 10, Birthday, ordinal 5, is read from cursor column 15. NULL columns become
        // null, dates are rebuilt from their stored milliseconds, and the flag is true for any
        // non-zero value, so a stored 2 would also read as true. mainid skips the isNull check
        // because its column is NOT NULL.
        Table_SyndromicSurveillance entity = new Table_SyndromicSurveillance( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // mainid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tablecode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientSurname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Othername
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // Birthday
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Gender
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pregnant
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pregnantweek
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Ethnicity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // PhoneNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PatientType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Occupation
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // AffiliationBrigade
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Affiliationbattalion
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ResidenceDistrict
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ResidenceChiefdom
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Otheroccupation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Village
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // typeofbusiness
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // typeoftransport
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // HealthcarePosition
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // healthcarefacility
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // HeadofHousehold
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // TheSamePosition
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // ResideBegindate
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // ResideEnddate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // BecameIllBrigade
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // BecameIllbattalion
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // BecameIllDistrict
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // BecameIllChiefdom
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // BecameIllVillage
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // BecameIllHeadofHousehold
            cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)), // symptomonsetdate
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // symptoms
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // Temperature
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // MaxTemperature
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // Isbleeding
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // BleedingType
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // OtherBleedingsymptom
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // OtherBleedingsSpecify
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // OtherSymptom
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // OtherSymptomSpecify
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // IsVisitClinic
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // IsSamplesAvailable
            cursor.isNull(offset + 45) ? null : new java.util.Date(cursor.getLong(offset + 45)), // VisitDate
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // HealthFacilityName
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // FacilityDistrict
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // FacilityChiefdom
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // FacilityVillage
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // BloodSpecimenID
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // UrineSpecimenID
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // FecesSpecimenID
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // ThroatswabSpecimenID
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // BloodsmearSpecimenID
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // OthersSpecimenID
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // TestApproach
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // TestResult
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // Vectorbornediseases
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // Zoonoses
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // Respiratorydiseases
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // Entericdiseases
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // Infectiousdiseases
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // Othersdisease
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // Treatment
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // PatientID
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // Noncommunicablediseases
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // Changefrom
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // Changeto
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // Othermusculoskeletal
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // Othereye
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // Othergastrointestinal
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // othersymptoms
            cursor.isNull(offset + 73) ? null : new java.util.Date(cursor.getLong(offset + 73)), // dateofMIR
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // CommonMedcine
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // OtherMedcine
            cursor.isNull(offset + 76) ? null : new java.util.Date(cursor.getLong(offset + 76)), // submitdate
            cursor.isNull(offset + 77) ? null : cursor.getShort(offset + 77) != 0 // isUploaded
        );
        // The entity is returned as built, with no DAO session or cache involvement here; any
        // attaching to the session is done by the base class that calls this method.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor instead of creating a new one,
     * using the same offset-plus-ordinal positions as the constructor version. A NULL column sets
     * the field to null, so no old value survives this method.
     */
    @Override
    public void readEntity(Cursor cursor, Table_SyndromicSurveillance entity, int offset) {
        // The id is refreshed too, so after this call the entity carries whatever key the row has,
        // not the one it held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Like the constructor path, mainid is read without an isNull check because its column is
        // NOT NULL.
        entity.setMainid(cursor.getString(offset + 1));
        entity.setTablecode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientSurname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOthername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A stored Birthday of 0 is read back as the epoch itself; only a NULL column produces a
        // null Date, so the value 0 and "missing" stay distinct.
        entity.setBirthday(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setGender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPregnant(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPregnantweek(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEthnicity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhoneNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPatientType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOccupation(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAffiliationBrigade(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAffiliationbattalion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setResidenceDistrict(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setResidenceChiefdom(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOtheroccupation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVillage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTypeofbusiness(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTypeoftransport(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHealthcarePosition(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHealthcarefacility(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHeadofHousehold(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTheSamePosition(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Begin and end dates are read from columns 25 and 26 independently, each becoming null on
        // its own when NULL.
        entity.setResideBegindate(cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)));
        entity.setResideEnddate(cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)));
        entity.setBecameIllBrigade(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBecameIllbattalion(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBecameIllDistrict(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBecameIllChiefdom(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBecameIllVillage(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBecameIllHeadofHousehold(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Column 33 holds the onset date as milliseconds, turned back into a new Date object each
        // time.
        entity.setSymptomonsetdate(cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)));
        entity.setSymptoms(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTemperature(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMaxTemperature(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIsbleeding(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setBleedingType(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setOtherBleedingsymptom(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOtherBleedingsSpecify(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setOtherSymptom(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setOtherSymptomSpecify(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIsVisitClinic(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setIsSamplesAvailable(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // VisitDate comes from column 45, the same position it was bound to at parameter 46 in
        // bindValues.
        entity.setVisitDate(cursor.isNull(offset + 45) ? null : new java.util.Date(cursor.getLong(offset + 45)));
        entity.setHealthFacilityName(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setFacilityDistrict(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setFacilityChiefdom(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setFacilityVillage(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setBloodSpecimenID(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setUrineSpecimenID(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setFecesSpecimenID(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setThroatswabSpecimenID(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setBloodsmearSpecimenID(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setOthersSpecimenID(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setTestApproach(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setTestResult(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setVectorbornediseases(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setZoonoses(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setRespiratorydiseases(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setEntericdiseases(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setInfectiousdiseases(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setOthersdisease(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setTreatment(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setPatientID(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setNoncommunicablediseases(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setChangefrom(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setChangeto(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setOthermusculoskeletal(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setOthereye(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setOthergastrointestinal(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setOthersymptoms(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        // dateofMIR at column 73 follows the same Date rule as the other date columns.
        entity.setDateofMIR(cursor.isNull(offset + 73) ? null : new java.util.Date(cursor.getLong(offset + 73)));
        entity.setCommonMedcine(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setOtherMedcine(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        // submitdate is read from column 76, the last Date column.
        entity.setSubmitdate(cursor.isNull(offset + 76) ? null : new java.util.Date(cursor.getLong(offset + 76)));
        // Reads the flag as a short and compares it with zero: 1 gives true, 0 gives false and
        // NULL gives null, keeping the three states that bindValues writes.
        entity.setIsUploaded(cursor.isNull(offset + 77) ? null : cursor.getShort(offset + 77) != 0);
     }
    
    /**
     * Called by the base class after a successful insert with the row id SQLite produced; it
     * copies that id into the entity so later updates and deletes find the same row.
     */
    @Override
    protected Long updateKeyAfterInsert(Table_SyndromicSurveillance entity, long rowId) {
        // Because _id is the row id alias, the rowId passed in is exactly the value now in the _id
        // column, so storing it keeps the entity and the table consistent.
        entity.setId(rowId);
        // Returning the same number as a Long gives the base class the key it can use to register
        // the new entity.
        return rowId;
    }
    
    /**
     * Gives the base class the key for an entity, so update and delete can build their WHERE
     * clause on _id.
     */
    @Override
    public Long getKey(Table_SyndromicSurveillance entity) {
        // A null entity yields a null key instead of a NullPointerException; a stored entity
        // returns its id, and a new one not yet inserted returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells the AbstractDao base class whether entities of this type may be updated in place.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        // The answer is a constant true, so it never depends on the particular entity.
        return true;
    }
    
}
