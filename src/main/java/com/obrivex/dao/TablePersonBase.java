/*
 * Holds one person record as 35 mutable properties: a Long id, three Date values and 31 String
 * values, with no behaviour beyond storing and returning them. An instance can be built empty,
 * with only an id, or with every field at once through a positional constructor, and it can then
 * be filled or changed one setter at a time. Each getter returns its field as stored and each
 * setter overwrites it, with no validation, conversion or copying in between, so whatever a caller
 * puts in is exactly what later readers get back.
 */
package com.obrivex.dao;

import java.util.Date;

/**
 * No field is required and none is checked, so any getter may return null, and an empty string is
 * kept as given rather than turned into null.
 */
public class TablePersonBase {
    /**
     * Boxed Long rather than long, so an unset id stays null instead of reading as 0, which lets
     * callers tell a record built by the no-argument constructor from one whose id really is 0.
     */
    private Long id;

    private String patientID;

    /**
     * Several fields from here on start with an upper-case letter while their accessors use the
     * usual form, such as getPatientSurname, so code that reaches a field by its declared name
     * must use the field spelling, not the accessor spelling.
     */
    private String PatientSurname;

    private String Othername;

    /**
     * Kept as a java.util.Date reference, which is mutable; the setter stores and the getter
     * returns this same object.
     */
    private Date Birthday;

    private String Gender;

    private String pregnant;

    /**
     * Held as a String, so nothing checks that it is a number, limits its range, or ties it to the
     * value of pregnant.
     */
    private String pregnantweek;

    private String Ethnicity;

    private String PhoneNumber;

    private String PatientType;

    private String Occupation;

    private String AffiliationBrigade;

    private String Affiliationbattalion;

    private String ResidenceDistrict;

    private String ResidenceChiefdom;

    private String Otheroccupation;

    private String Village;

    private String typeofbusiness;

    private String typeoftransport;

    private String HealthcarePosition;

    private String healthcarefacility;

    private String HeadofHousehold;

    private String TheSamePosition;

    /**
     * The two reside dates are independent fields; nothing checks that the begin date comes before
     * the end date, and either may be null on its own.
     */
    private Date ResideBegindate;

    private Date ResideEnddate;

    private String BecameIllBrigade;

    private String BecameIllbattalion;

    private String BecameIllDistrict;

    private String BecameIllChiefdom;

    private String BecameIllVillage;

    private String BecameIllHeadofHousehold;

    /**
     * The three remark fields are free text with no format or length rule in this class.
     */
    private String remark1;

    private String remark2;

    private String remark3;

    /**
     * Leaves every field null, including id; values are expected to arrive later through the
     * setters.
     */
    public TablePersonBase() {
    }

    /**
     * Sets only id and leaves the other 34 fields null, for cases where only the identifier is
     * known.
     */
    public TablePersonBase(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and follow field declaration order. Because long runs of String
     * parameters sit next to each other, swapping two of them, for example residenceDistrict and
     * residenceChiefdom, still compiles and silently stores each value in the other field, so any
     * change to this list must keep the call sites in the same order.
     */
    public TablePersonBase(Long id, String patientID, String patientSurname, String othername, Date birthday, String gender, String pregnant, String pregnantweek, String ethnicity, String phoneNumber, String patientType, String occupation, String affiliationBrigade, String affiliationbattalion, String residenceDistrict, String residenceChiefdom, String otheroccupation, String village, String typeofbusiness, String typeoftransport, String healthcarePosition, String healthcarefacility, String headofHousehold, String theSamePosition, Date resideBegindate, Date resideEnddate, String becameIllBrigade, String becameIllbattalion, String becameIllDistrict, String becameIllChiefdom, String becameIllVillage, String becameIllHeadofHousehold, String remark1, String remark2, String remark3) {
        this.id = id;
        this.patientID = patientID;
        this.PatientSurname = patientSurname;
        this.Othername = othername;
        // Stores the caller's Date object itself, so later changes the caller makes to that object
        // also change this record.
        this.Birthday = birthday;
        this.Gender = gender;
        this.pregnant = pregnant;
        this.pregnantweek = pregnantweek;
        this.Ethnicity = ethnicity;
        this.PhoneNumber = phoneNumber;
        this.PatientType = patientType;
        this.Occupation = occupation;
        this.AffiliationBrigade = affiliationBrigade;
        this.Affiliationbattalion = affiliationbattalion;
        this.ResidenceDistrict = residenceDistrict;
        this.ResidenceChiefdom = residenceChiefdom;
        this.Otheroccupation = otheroccupation;
        this.Village = village;
        this.typeofbusiness = typeofbusiness;
        this.typeoftransport = typeoftransport;
        this.HealthcarePosition = healthcarePosition;
        this.healthcarefacility = healthcarefacility;
        this.HeadofHousehold = headofHousehold;
        this.TheSamePosition = theSamePosition;
        this.ResideBegindate = resideBegindate;
        this.ResideEnddate = resideEnddate;
        this.BecameIllBrigade = becameIllBrigade;
        this.BecameIllbattalion = becameIllbattalion;
        this.BecameIllDistrict = becameIllDistrict;
        this.BecameIllChiefdom = becameIllChiefdom;
        this.BecameIllVillage = becameIllVillage;
        this.BecameIllHeadofHousehold = becameIllHeadofHousehold;
        this.remark1 = remark1;
        this.remark2 = remark2;
        this.remark3 = remark3;
    }

    /**
     * Returns null for an instance made by the no-argument constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts any value, null included, and replaces the previous id without any check.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getPatientSurname() {
        return PatientSurname;
    }

    public void setPatientSurname(String patientSurname) {
        this.PatientSurname = patientSurname;
    }

    public String getOthername() {
        return Othername;
    }

    public void setOthername(String othername) {
        this.Othername = othername;
    }

    /**
     * Returns the stored Date itself, so calling a mutator such as setTime on the result changes
     * this record's birthday as well.
     */
    public Date getBirthday() {
        return Birthday;
    }

    /**
     * Keeps the passed reference; passing null clears the birthday.
     */
    public void setBirthday(Date birthday) {
        this.Birthday = birthday;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        this.Gender = gender;
    }

    public String getPregnant() {
        return pregnant;
    }

    public void setPregnant(String pregnant) {
        this.pregnant = pregnant;
    }

    public String getPregnantweek() {
        return pregnantweek;
    }

    public void setPregnantweek(String pregnantweek) {
        this.pregnantweek = pregnantweek;
    }

    public String getEthnicity() {
        return Ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.Ethnicity = ethnicity;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getPatientType() {
        return PatientType;
    }

    public void setPatientType(String patientType) {
        this.PatientType = patientType;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String occupation) {
        this.Occupation = occupation;
    }

    public String getAffiliationBrigade() {
        return AffiliationBrigade;
    }

    public void setAffiliationBrigade(String affiliationBrigade) {
        this.AffiliationBrigade = affiliationBrigade;
    }

    public String getAffiliationbattalion() {
        return Affiliationbattalion;
    }

    public void setAffiliationbattalion(String affiliationbattalion) {
        this.Affiliationbattalion = affiliationbattalion;
    }

    public String getResidenceDistrict() {
        return ResidenceDistrict;
    }

    public void setResidenceDistrict(String residenceDistrict) {
        this.ResidenceDistrict = residenceDistrict;
    }

    public String getResidenceChiefdom() {
        return ResidenceChiefdom;
    }

    public void setResidenceChiefdom(String residenceChiefdom) {
        this.ResidenceChiefdom = residenceChiefdom;
    }

    public String getOtheroccupation() {
        return Otheroccupation;
    }

    public void setOtheroccupation(String otheroccupation) {
        this.Otheroccupation = otheroccupation;
    }

    public String getVillage() {
        return Village;
    }

    public void setVillage(String village) {
        this.Village = village;
    }

    public String getTypeofbusiness() {
        return typeofbusiness;
    }

    public void setTypeofbusiness(String typeofbusiness) {
        this.typeofbusiness = typeofbusiness;
    }

    public String getTypeoftransport() {
        return typeoftransport;
    }

    public void setTypeoftransport(String typeoftransport) {
        this.typeoftransport = typeoftransport;
    }

    public String getHealthcarePosition() {
        return HealthcarePosition;
    }

    public void setHealthcarePosition(String healthcarePosition) {
        this.HealthcarePosition = healthcarePosition;
    }

    public String getHealthcarefacility() {
        return healthcarefacility;
    }

    public void setHealthcarefacility(String healthcarefacility) {
        this.healthcarefacility = healthcarefacility;
    }

    public String getHeadofHousehold() {
        return HeadofHousehold;
    }

    public void setHeadofHousehold(String headofHousehold) {
        this.HeadofHousehold = headofHousehold;
    }

    public String getTheSamePosition() {
        return TheSamePosition;
    }

    public void setTheSamePosition(String theSamePosition) {
        this.TheSamePosition = theSamePosition;
    }

    /**
     * Returns the stored Date object, so changes made through it show up in this record.
     */
    public Date getResideBegindate() {
        return ResideBegindate;
    }

    /**
     * No check against the end date is made here, so a begin date later than the current end date
     * is accepted.
     */
    public void setResideBegindate(Date resideBegindate) {
        this.ResideBegindate = resideBegindate;
    }

    /**
     * Same shared-reference behaviour as getResideBegindate: the returned Date is the object this
     * record holds.
     */
    public Date getResideEnddate() {
        return ResideEnddate;
    }

    /**
     * Accepts null or any Date, with no comparison to the begin date.
     */
    public void setResideEnddate(Date resideEnddate) {
        this.ResideEnddate = resideEnddate;
    }

    public String getBecameIllBrigade() {
        return BecameIllBrigade;
    }

    public void setBecameIllBrigade(String becameIllBrigade) {
        this.BecameIllBrigade = becameIllBrigade;
    }

    public String getBecameIllbattalion() {
        return BecameIllbattalion;
    }

    public void setBecameIllbattalion(String becameIllbattalion) {
        this.BecameIllbattalion = becameIllbattalion;
    }

    public String getBecameIllDistrict() {
        return BecameIllDistrict;
    }

    public void setBecameIllDistrict(String becameIllDistrict) {
        this.BecameIllDistrict = becameIllDistrict;
    }

    public String getBecameIllChiefdom() {
        return BecameIllChiefdom;
    }

    public void setBecameIllChiefdom(String becameIllChiefdom) {
        this.BecameIllChiefdom = becameIllChiefdom;
    }

    public String getBecameIllVillage() {
        return BecameIllVillage;
    }

    public void setBecameIllVillage(String becameIllVillage) {
        this.BecameIllVillage = becameIllVillage;
    }

    public String getBecameIllHeadofHousehold() {
        return BecameIllHeadofHousehold;
    }

    public void setBecameIllHeadofHousehold(String becameIllHeadofHousehold) {
        this.BecameIllHeadofHousehold = becameIllHeadofHousehold;
    }

    /**
     * Returns the text exactly as last set, or null if it was never set.
     */
    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    /**
     * Overwrites the previous remark; there is no append, so earlier text is lost unless the
     * caller combines it first.
     */
    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }
}
