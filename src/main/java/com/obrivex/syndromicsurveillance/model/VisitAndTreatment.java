/*
 * Holds one visit record as plain values with getters and setters: place fields, specimen and test
 * fields, medicines, treatment, and several category fields. Every value is a String except the
 * boolean visited flag. Nothing is parsed, checked or derived, so each field keeps exactly what a
 * caller set. Unset fields stay null, and the flag stays false.
 */
package com.obrivex.syndromicsurveillance.model;

public class VisitAndTreatment {
    /**
     * Fields have package access, so other classes in this package can read or write them without
     * the accessors. Any check later added to a setter would not cover those direct writes.
     */
    String from,to;
    String medicines,otherMedicines;
    /**
     * The place fields are stored independently, and nothing checks that facilityName, district,
     * chiefdom and village agree with each other.
     */
    String facilityName,district,chiefdom,village;
    /**
     * Even visitDate and result are kept as free text. No setter converts or validates, so every
     * caller must agree on the format itself.
     */
    String blood,urine,feces,throat,bloodSmear,otherSpecimen,testApproach,result,visitDate,nonCommunicable,visitedBefore,samplesAvailable;
    /**
     * This is the only non-String field. It defaults to false, and its accessors are named
     * isVisited and setVisited rather than after the field.
     */
    boolean isVisited;
    /**
     * Like the other fields these start as null. Nothing links them, so any number of them can be
     * set on one record.
     */
    String respiratory,enteric,vectorBorne,zoonoses,others,infectious;

    public String getMedicines() {
        return medicines;
    }

    public void setMedicines(String medicines) {
        this.medicines = medicines;
    }

    public String getOtherMedicines() {
        return otherMedicines;
    }

    public void setOtherMedicines(String otherMedicines) {
        this.otherMedicines = otherMedicines;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getNonCommunicable() {
        return nonCommunicable;
    }

    public void setNonCommunicable(String nonCommunicable) {
        this.nonCommunicable = nonCommunicable;
    }

    public String getVisitedBefore() {
        return visitedBefore;
    }

    public void setVisitedBefore(String visitedBefore) {
        this.visitedBefore = visitedBefore;
    }

    public String getSamplesAvailable() {
        return samplesAvailable;
    }

    public void setSamplesAvailable(String samplesAvailable) {
        this.samplesAvailable = samplesAvailable;
    }

    /**
     * Returns the flag as stored. A record on which setVisited was never called reports false.
     */
    public boolean isVisited() {
        return isVisited;
    }

    /**
     * The parameter is called visited, unlike the field, so the assignment needs no this.
     * qualifier.
     */
    public void setVisited(boolean visited) {
        isVisited = visited;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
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

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getUrine() {
        return urine;
    }

    public void setUrine(String urine) {
        this.urine = urine;
    }

    public String getFeces() {
        return feces;
    }

    public void setFeces(String feces) {
        this.feces = feces;
    }

    public String getThroat() {
        return throat;
    }

    public void setThroat(String throat) {
        this.throat = throat;
    }

    public String getBloodSmear() {
        return bloodSmear;
    }

    public void setBloodSmear(String bloodSmear) {
        this.bloodSmear = bloodSmear;
    }

    public String getOtherSpecimen() {
        return otherSpecimen;
    }

    public void setOtherSpecimen(String otherSpecimen) {
        this.otherSpecimen = otherSpecimen;
    }

    public String getTestApproach() {
        return testApproach;
    }

    public void setTestApproach(String testApproach) {
        this.testApproach = testApproach;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getVectorBorne() {
        return vectorBorne;
    }

    public void setVectorBorne(String vectorBorne) {
        this.vectorBorne = vectorBorne;
    }

    public String getZoonoses() {
        return zoonoses;
    }

    public void setZoonoses(String zoonoses) {
        this.zoonoses = zoonoses;
    }

    public String getRespiratory() {
        return respiratory;
    }

    public void setRespiratory(String respiratory) {
        this.respiratory = respiratory;
    }

    public String getEnteric() {
        return enteric;
    }

    public void setEnteric(String enteric) {
        this.enteric = enteric;
    }

    public String getInfectious() {
        return infectious;
    }

    public void setInfectious(String infectious) {
        this.infectious = infectious;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    /**
     * Methods may use an instance field declared later in the class body, so reading treatment
     * here compiles even though its declaration comes last.
     */
    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    /**
     * Declared after the methods that use it, but otherwise it behaves like the other String
     * fields: it has package access and starts as null.
     */
    String treatment;
}
