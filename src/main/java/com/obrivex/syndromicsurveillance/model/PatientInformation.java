/*
 * Holds one patient record as plain mutable fields, each with a getter and setter, so a page can
 * fill it in any order and another part can read it back unchanged.
 */
package com.obrivex.syndromicsurveillance.model;

/**
 * Snapshot of the patient information page. Every value is a String as shown or chosen on the
 * screen (dates as yyyy-MM-dd, codes for the place lists), with no parsing or checks; only army
 * and sameLocation are booleans.
 */
public class PatientInformation {

    /**
     * The fields have package access, so classes in this package can read or write them directly
     * without the accessors. Each String field stays null until it is set.
     */
    String patientID;
    String otherName;
    String surname;
    String dateOfBirth;
    String gender;
    /**
     * isPregnant is text, not a boolean, so a caller must compare it against whatever string the
     * page stored. pregnantWeeks is likewise unparsed text, so a blank or non-numeric value stays
     * as given.
     */
    String isPregnant;
    String pregnantWeeks;
    String ethnicity;
    String phoneNumber;
    String patientType;
    String patientOccu;
    String business;
    String transporter;
    String otherOccu;
    String position;
    String facility;
    String brigade;
    String battalion;
    /**
     * District, chiefdom and village are set one at a time and are not linked. A chiefdom code is
     * never checked against the district stored beside it.
     */
    String district;
    String chiefdom;
    String village;
    String household;
    /**
     * beginDate and endDate are independent Strings, and nothing here keeps one before the other.
     * In zero-padded yyyy-MM-dd form, String.compareTo still orders them the way the dates fall.
     */
    String beginDate;
    String endDate;
    /**
     * The Ill-suffixed fields match the location fields above one for one: district, chiefdom,
     * village, brigade, battalion and household. Setting one group never changes the other.
     */
    String districtIll;
    String chiefdomIll;
    String villageIll;
    String brigadeIll;
    String battalionIll;
    String householdIll;

    /**
     * Both booleans start as false until their setters are called, so a record that was never
     * filled in reports false rather than an unset state.
     */
    boolean army;
    boolean sameLocation;

    public String getPatientID() {
        return patientID;
    }

    /**
     * Like every setter here, this stores the argument exactly as passed, with no trimming or
     * validation. An empty string and null therefore remain distinct values.
     */
    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIsPregnant() {
        return isPregnant;
    }

    public void setIsPregnant(String isPregnant) {
        this.isPregnant = isPregnant;
    }

    public String getPregnantWeeks() {
        return pregnantWeeks;
    }

    public void setPregnantWeeks(String pregnantWeeks) {
        this.pregnantWeeks = pregnantWeeks;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPatientType() {
        return patientType;
    }

    public void setPatientType(String patientType) {
        this.patientType = patientType;
    }

    public String getPatientOccu() {
        return patientOccu;
    }

    public void setPatientOccu(String patientOccu) {
        this.patientOccu = patientOccu;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getTransporter() {
        return transporter;
    }

    public void setTransporter(String transporter) {
        this.transporter = transporter;
    }

    public String getOtherOccu() {
        return otherOccu;
    }

    public void setOtherOccu(String otherOccu) {
        this.otherOccu = otherOccu;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getBrigade() {
        return brigade;
    }

    public void setBrigade(String brigade) {
        this.brigade = brigade;
    }

    public String getBattalion() {
        return battalion;
    }

    public void setBattalion(String battalion) {
        this.battalion = battalion;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getChiefdom() {
        return chiefdom;
    }

    public void setChiefdom(String chiefdom) {
        this.chiefdom = chiefdom;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getHousehold() {
        return household;
    }

    public void setHousehold(String household) {
        this.household = household;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDistrictIll() {
        return districtIll;
    }

    public void setDistrictIll(String districtIll) {
        this.districtIll = districtIll;
    }

    public String getChiefdomIll() {
        return chiefdomIll;
    }

    public void setChiefdomIll(String chiefdomIll) {
        this.chiefdomIll = chiefdomIll;
    }

    public String getVillageIll() {
        return villageIll;
    }

    public void setVillageIll(String villageIll) {
        this.villageIll = villageIll;
    }

    public String getBrigadeIll() {
        return brigadeIll;
    }

    public void setBrigadeIll(String brigadeIll) {
        this.brigadeIll = brigadeIll;
    }

    public String getBattalionIll() {
        return battalionIll;
    }

    public void setBattalionIll(String battalionIll) {
        this.battalionIll = battalionIll;
    }

    public String getHouseholdIll() {
        return householdIll;
    }

    public void setHouseholdIll(String householdIll) {
        this.householdIll = householdIll;
    }

    public void setArmy(boolean army) {
        this.army = army;
    }

    /**
     * This follows the is-prefix accessor form for a boolean. The String field isPregnant is
     * instead read through getIsPregnant.
     */
    public boolean isSameLocation() {
        return sameLocation;
    }

    public void setSameLocation(boolean sameLocation) {
        this.sameLocation = sameLocation;
    }
}
