/*
 * Holds the clinical details of one case as plain mutable fields, each with a getter and setter,
 * and performs no validation or conversion. Text values, including temperatures, stay strings, and
 * the two dates are java.util.Date objects.
 */
package com.obrivex.syndromicsurveillance.model;

import java.util.Date;

/**
 * Fields are package-private, so classes in the same package can read or write them directly
 * without going through the accessors; with no constructor logic, every unset field stays null.
 */
public class ClinicInformation {

    String symptons;
    String isUnexplainedBleeding;
    String bleedingSymptons;
    String hemorrhagic;
    String hemorrhagicSpecify;
    String nonhemorrhagic;
    String nonhemorrhagicSpecify;
    Date dateOfInitial;
    /**
     * Temperatures are kept as strings with no numeric parsing or range check here, so a caller
     * comparing temp with maxTemp must parse both.
     */
    String temp;

    String maxTemp;

    String eyeSymptom;
    String musculoskeletalSymptom;
    String gastrointestinalSymptom;
    String otherSymptom;

    Date dateOfMIR;

    /**
     * Returns the stored Date reference itself, so mutating the returned object changes this
     * instance's value too.
     */
    public Date getDateOfMIR() {
        return dateOfMIR;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's Date show up
     * here; null is accepted.
     */
    public void setDateOfMIR(Date dateOfMIR) {
        this.dateOfMIR = dateOfMIR;
    }

    public String getMusculoskeletalSymptom() {
        return musculoskeletalSymptom;
    }

    public void setMusculoskeletalSymptom(String musculoskeletalSymptom) {
        this.musculoskeletalSymptom = musculoskeletalSymptom;
    }

    public String getEyeSymptom() {
        return eyeSymptom;
    }

    public void setEyeSymptom(String eyeSymptom) {
        this.eyeSymptom = eyeSymptom;
    }

    public String getGastrointestinalSymptom() {
        return gastrointestinalSymptom;
    }

    public void setGastrointestinalSymptom(String gastrointestinalSymptom) {
        this.gastrointestinalSymptom = gastrointestinalSymptom;
    }

    public String getOtherSymptom() {
        return otherSymptom;
    }

    public void setOtherSymptom(String otherSymptom) {
        this.otherSymptom = otherSymptom;
    }

    public Date getDateOfInitial() {
        return dateOfInitial;
    }

    public void setDateOfInitial(Date dateOfInitial) {
        this.dateOfInitial = dateOfInitial;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    public String getSymptons() {
        return symptons;
    }

    public void setSymptons(String symptons) {
        this.symptons = symptons;
    }

    /**
     * Held as a String rather than a boolean, so how yes or no is encoded is left entirely to
     * callers.
     */
    public String getIsUnexplainedBleeding() {
        return isUnexplainedBleeding;
    }

    public void setIsUnexplainedBleeding(String isUnexplainedBleeding) {
        this.isUnexplainedBleeding = isUnexplainedBleeding;
    }

    public String getBleedingSymptons() {
        return bleedingSymptons;
    }

    public void setBleedingSymptons(String bleedingSymptons) {
        this.bleedingSymptons = bleedingSymptons;
    }

    public String getHemorrhagic() {
        return hemorrhagic;
    }

    public void setHemorrhagic(String hemorrhagic) {
        this.hemorrhagic = hemorrhagic;
    }

    public String getHemorrhagicSpecify() {
        return hemorrhagicSpecify;
    }

    public void setHemorrhagicSpecify(String hemorrhagicSpecify) {
        this.hemorrhagicSpecify = hemorrhagicSpecify;
    }

    public String getNonhemorrhagic() {
        return nonhemorrhagic;
    }

    public void setNonhemorrhagic(String nonhemorrhagic) {
        this.nonhemorrhagic = nonhemorrhagic;
    }

    public String getNonhemorrhagicSpecify() {
        return nonhemorrhagicSpecify;
    }

    public void setNonhemorrhagicSpecify(String nonhemorrhagicSpecify) {
        this.nonhemorrhagicSpecify = nonhemorrhagicSpecify;
    }
}
