/*
 * Plain data holder for one case record. It covers patient identity, residence and place of
 * illness, symptoms, clinic visit, specimen IDs, test outcome, disease categories and who entered
 * the record. Every field is a public String with a getter and setter that pass the reference
 * through unchanged, so reading the field and calling its getter always agree. Nothing validates,
 * trims or converts a value: dates, counts, temperatures and yes/no answers are all kept as text,
 * and any field not yet set reads as null.
 */
package com.obrivex.syndromicsurveillance.xml;

/**
 * Description：实体类
 */
public class SyndromicInfo {
    /**
     * Fields are public, so any code holding the object can change them without going through the
     * setters.
     */
    public String PatientID;                //患者ID
    public String TableID;                //表单ID
    public String PatientSurname;        //患者姓氏
    public String Othername;            //患者其他姓名
    /**
     * Dates here are stored in whatever text form the caller supplies; no format is enforced,
     * though TimeUtil.formatDate would parse a yyyy-MM-dd value.
     */
    public String Birthday;            //出生日期
    public String Gender;                //性别
    public String pregnant;            //是否怀孕
    /**
     * Numeric values such as this week count are strings, so callers must parse them, and empty or
     * non-numeric text is accepted as is.
     */
    public String pregnantweek;        //怀孕周数
    public String Ethnicity;            //民族
    public String PhoneNumber;            //电话
    public String PatientType;            //患者类型
    public String Occupation;            //职业
    public String AffiliationBrigade; //旅
    public String Affiliationbattalion; //营
    public String ResidenceDistrict;    //居住地 县
    public String ResidenceChiefdom;    //居住地 乡
    public String Otheroccupation;        //其它职业
    public String Village;                //村
    public String typeofbusiness;        //商业类型
    public String typeoftransport;        //运输类型
    public String HealthcarePosition;    //保健班
    public String healthcarefacility;     //所在医疗机构
    public String HeadofHousehold;        //家庭感染户数
    public String TheSamePosition;        //是否同户
    /**
     * Begin and end dates are independent strings, and nothing checks that the end comes after the
     * begin.
     */
    public String ResideBegindate;        //起始住日期
    public String ResideEnddate;        //终止住日期
    public String BecameIllBrigade;    //旅
    public String BecameIllbattalion; //营
    public String BecameIllDistrict;    //居住地 县
    public String BecameIllChiefdom;    //居住地 乡
    public String BecameIllVillage;        //村
    public String BecameIllHeadofHousehold;        //户数
    public String symptomonsetdate;        //症状发病日期
    /**
     * Held as text even though it is a total, so callers comparing values must convert it first.
     */
    public String symptoms;        //症状总数
    public String Temperature;        //体温
    /**
     * Temperature and MaxTemperature are set separately, and nothing ensures the maximum is not
     * below the current reading.
     */
    public String MaxTemperature;        //最高体温
    /**
     * This flag is not linked to BleedingType or the other bleeding fields, so changing it does
     * not clear or check them.
     */
    public String Isbleeding;             //有无出血症状
    public String BleedingType;        //出血类型
    public String OtherBleedingsymptom;        //其他出血症状
    public String OtherBleedingsSpecify;        //若选择'其他’则请详细说明
    public String OtherSymptom;        //其它症状
    public String OtherSymptomSpecify;        //若选择'其他’则请详细说明
    public String IsVisitClinic;        //发病后是否就诊
    public String VisitDate;            //就诊日期
    public String HealthFacilityName;        //医疗机构名称
    public String FacilityDistrict;    //地 县
    public String FacilityChiefdom;    //地 乡
    public String FacilityVillage;        //村
    /**
     * Each specimen ID is a separate, possibly null string, and no uniqueness is checked across
     * them.
     */
    public String BloodSpecimenID;        //血液样品编号
    public String UrineSpecimenID;        //尿液样品编号
    public String FecesSpecimenID;        //粪便样品编号
    public String ThroatswabSpecimenID;        //咽部拭子样品编号
    public String BloodsmearSpecimenID;        //血液涂片样品编号
    public String OthersSpecimenID;        //其他样品编号
    public String TestApproach;        //检测方法
    public String TestResult;            //检测结果
    public String Vectorbornediseases;        //虫媒传播疾病
    public String Zoonoses;            //人畜共患疾病
    public String Respiratorydiseases;        //呼吸道疾病
    public String Entericdiseases;    //肠道传播疾病
    public String Noncommunicablediseases;    //非传染性疾病
    public String Infectiousdiseases;        //传染性疾病
    public String Othermusculoskeletal;        //骨骼肌肉系统疾病
    public String Othergastrointestinal;        //胃肠道系统疾病
    public String Othereye;        //眼耳鼻咽喉口腔疾病
    public String Othersdisease;        //其他疾病
    /**
     * othersymptoms differs from OtherSymptom only in case and plural; they are distinct fields,
     * so setting one leaves the other untouched.
     */
    public String othersymptoms;        //其他症状
    public String Treatment;            //在哪里就诊
    public String addperson;            //录入人
    public String CommonMedcine;        //普通药
    public String Changefrom;        //变更前
    public String Changeto;        //变更后
    public String dateofMIR;        //MOH 任命日期

    /**
     * Getters return the stored value as is, including null, with no default substituted.
     */
    public String getDateofMIR() {
        return dateofMIR;
    }

    /**
     * Setters assign the argument directly and accept null or empty strings.
     */
    public void setDateofMIR(String dateofMIR) {
        this.dateofMIR = dateofMIR;
    }

    public String getCommonMedcine() {
        return CommonMedcine;
    }

    /**
     * The field is named CommonMedcine while bean-style tools see the property commonMedcine, so a
     * library that maps by field name, as Gson does by default, uses a different key from one that
     * maps by getters.
     */
    public void setCommonMedcine(String commonMedcine) {
        CommonMedcine = commonMedcine;
    }

    /**
     * PatientID and TableID are separate identifiers, and neither is filled in automatically; an
     * unset ID reads as null.
     */
    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String patientID) {
        PatientID = patientID;
    }


    public String getTableID() {
        return TableID;
    }

    public void setTableID(String tableID) {
        TableID = tableID;
    }

    public String getPatientSurname() {
        return PatientSurname;
    }

    public void setPatientSurname(String patientSurname) {
        PatientSurname = patientSurname;
    }

    public String getOthername() {
        return Othername;
    }

    public void setOthername(String othername) {
        Othername = othername;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getPregnant() {
        return pregnant;
    }

    public void setPregnant(String pregnant) {
        // The parameter shadows the lower-case field, so "this." is needed to reach the field;
        // without it the assignment would only change the parameter.
        this.pregnant = pregnant;
    }

    public String getPregnantweek() {
        return pregnantweek;
    }

    /**
     * pregnantweek is not tied to pregnant: setting either one leaves the other unchanged.
     */
    public void setPregnantweek(String pregnantweek) {
        this.pregnantweek = pregnantweek;
    }

    public String getEthnicity() {
        return Ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        Ethnicity = ethnicity;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPatientType() {
        return PatientType;
    }

    public void setPatientType(String patientType) {
        PatientType = patientType;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String occupation) {
        Occupation = occupation;
    }

    public String getAffiliationBrigade() {
        return AffiliationBrigade;
    }

    public void setAffiliationBrigade(String affiliationBrigade) {
        AffiliationBrigade = affiliationBrigade;
    }

    /**
     * The accessor keeps the field's lower-case "battalion", so the bean property is
     * affiliationbattalion rather than affiliationBattalion.
     */
    public String getAffiliationbattalion() {
        return Affiliationbattalion;
    }

    public void setAffiliationbattalion(String affiliationbattalion) {
        Affiliationbattalion = affiliationbattalion;
    }

    /**
     * District, chiefdom and village of residence are stored independently, and nothing checks
     * that they fit together.
     */
    public String getResidenceDistrict() {
        return ResidenceDistrict;
    }

    public void setResidenceDistrict(String residenceDistrict) {
        ResidenceDistrict = residenceDistrict;
    }

    public String getResidenceChiefdom() {
        return ResidenceChiefdom;
    }

    public void setResidenceChiefdom(String residenceChiefdom) {
        ResidenceChiefdom = residenceChiefdom;
    }

    public String getOtheroccupation() {
        return Otheroccupation;
    }

    public void setOtheroccupation(String otheroccupation) {
        Otheroccupation = otheroccupation;
    }

    public String getVillage() {
        return Village;
    }

    public void setVillage(String village) {
        Village = village;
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
        HealthcarePosition = healthcarePosition;
    }

    public String getHealthcarefacility() {
        return healthcarefacility;
    }

    public void setHealthcarefacility(String healthcarefacility) {
        // The field starts lower-case and shares the parameter's name, so "this." is what makes
        // this assignment reach the field.
        this.healthcarefacility = healthcarefacility;
    }

    public String getHeadofHousehold() {
        return HeadofHousehold;
    }

    public void setHeadofHousehold(String headofHousehold) {
        HeadofHousehold = headofHousehold;
    }

    public String getTheSamePosition() {
        return TheSamePosition;
    }

    public void setTheSamePosition(String theSamePosition) {
        TheSamePosition = theSamePosition;
    }

    public String getResideBegindate() {
        return ResideBegindate;
    }

    public void setResideBegindate(String resideBegindate) {
        ResideBegindate = resideBegindate;
    }

    public String getResideEnddate() {
        return ResideEnddate;
    }

    public void setResideEnddate(String resideEnddate) {
        ResideEnddate = resideEnddate;
    }

    /**
     * The BecameIll group parallels the affiliation and residence fields but is stored separately,
     * so copying between the groups has to be done field by field.
     */
    public String getBecameIllBrigade() {
        return BecameIllBrigade;
    }

    public void setBecameIllBrigade(String becameIllBrigade) {
        BecameIllBrigade = becameIllBrigade;
    }

    public String getBecameIllbattalion() {
        return BecameIllbattalion;
    }

    public void setBecameIllbattalion(String becameIllbattalion) {
        BecameIllbattalion = becameIllbattalion;
    }

    public String getBecameIllDistrict() {
        return BecameIllDistrict;
    }

    public void setBecameIllDistrict(String becameIllDistrict) {
        BecameIllDistrict = becameIllDistrict;
    }

    public String getBecameIllChiefdom() {
        return BecameIllChiefdom;
    }

    public void setBecameIllChiefdom(String becameIllChiefdom) {
        BecameIllChiefdom = becameIllChiefdom;
    }

    public String getBecameIllVillage() {
        return BecameIllVillage;
    }

    public void setBecameIllVillage(String becameIllVillage) {
        BecameIllVillage = becameIllVillage;
    }

    public String getBecameIllHeadofHousehold() {
        return BecameIllHeadofHousehold;
    }

    public void setBecameIllHeadofHousehold(String becameIllHeadofHousehold) {
        BecameIllHeadofHousehold = becameIllHeadofHousehold;
    }

    public String getSymptomonsetdate() {
        return symptomonsetdate;
    }

    public void setSymptomonsetdate(String symptomonsetdate) {
        this.symptomonsetdate = symptomonsetdate;
    }

    public String getSymptoms() {
        return symptoms;
    }

    /**
     * The setter takes any text, so a total stored here is not checked against the symptom fields
     * that are actually filled.
     */
    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public String getMaxTemperature() {
        return MaxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        MaxTemperature = maxTemperature;
    }

    public String getIsbleeding() {
        return Isbleeding;
    }

    /**
     * The yes/no value is plain text, and no set of allowed values is enforced.
     */
    public void setIsbleeding(String isbleeding) {
        Isbleeding = isbleeding;
    }

    public String getBleedingType() {
        return BleedingType;
    }

    public void setBleedingType(String bleedingType) {
        BleedingType = bleedingType;
    }

    public String getOtherBleedingsymptom() {
        return OtherBleedingsymptom;
    }

    public void setOtherBleedingsymptom(String otherBleedingsymptom) {
        OtherBleedingsymptom = otherBleedingsymptom;
    }

    public String getOtherBleedingsSpecify() {
        return OtherBleedingsSpecify;
    }

    public void setOtherBleedingsSpecify(String otherBleedingsSpecify) {
        OtherBleedingsSpecify = otherBleedingsSpecify;
    }

    public String getOtherSymptom() {
        return OtherSymptom;
    }

    public void setOtherSymptom(String otherSymptom) {
        OtherSymptom = otherSymptom;
    }

    public String getOtherSymptomSpecify() {
        return OtherSymptomSpecify;
    }

    public void setOtherSymptomSpecify(String otherSymptomSpecify) {
        OtherSymptomSpecify = otherSymptomSpecify;
    }

    public String getIsVisitClinic() {
        return IsVisitClinic;
    }

    /**
     * Setting this does not affect VisitDate or the facility fields, which may hold values
     * whatever this answer says.
     */
    public void setIsVisitClinic(String isVisitClinic) {
        IsVisitClinic = isVisitClinic;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getHealthFacilityName() {
        return HealthFacilityName;
    }

    public void setHealthFacilityName(String healthFacilityName) {
        HealthFacilityName = healthFacilityName;
    }

    public String getFacilityDistrict() {
        return FacilityDistrict;
    }

    public void setFacilityDistrict(String facilityDistrict) {
        FacilityDistrict = facilityDistrict;
    }

    public String getFacilityChiefdom() {
        return FacilityChiefdom;
    }

    public void setFacilityChiefdom(String facilityChiefdom) {
        FacilityChiefdom = facilityChiefdom;
    }

    public String getFacilityVillage() {
        return FacilityVillage;
    }

    public void setFacilityVillage(String facilityVillage) {
        FacilityVillage = facilityVillage;
    }

    public String getBloodSpecimenID() {
        return BloodSpecimenID;
    }

    /**
     * The specimen accessors do nothing beyond get and set, so a specimen ID can be recorded
     * without any test fields being filled.
     */
    public void setBloodSpecimenID(String bloodSpecimenID) {
        BloodSpecimenID = bloodSpecimenID;
    }

    public String getUrineSpecimenID() {
        return UrineSpecimenID;
    }

    public void setUrineSpecimenID(String urineSpecimenID) {
        UrineSpecimenID = urineSpecimenID;
    }

    public String getFecesSpecimenID() {
        return FecesSpecimenID;
    }

    public void setFecesSpecimenID(String fecesSpecimenID) {
        FecesSpecimenID = fecesSpecimenID;
    }

    public String getThroatswabSpecimenID() {
        return ThroatswabSpecimenID;
    }

    public void setThroatswabSpecimenID(String throatswabSpecimenID) {
        ThroatswabSpecimenID = throatswabSpecimenID;
    }

    public String getBloodsmearSpecimenID() {
        return BloodsmearSpecimenID;
    }

    public void setBloodsmearSpecimenID(String bloodsmearSpecimenID) {
        BloodsmearSpecimenID = bloodsmearSpecimenID;
    }

    public String getOthersSpecimenID() {
        return OthersSpecimenID;
    }

    public void setOthersSpecimenID(String othersSpecimenID) {
        OthersSpecimenID = othersSpecimenID;
    }

    public String getTestApproach() {
        return TestApproach;
    }

    public void setTestApproach(String testApproach) {
        TestApproach = testApproach;
    }

    public String getTestResult() {
        return TestResult;
    }

    /**
     * TestResult is free text, with no link enforced to TestApproach.
     */
    public void setTestResult(String testResult) {
        TestResult = testResult;
    }

    public String getVectorbornediseases() {
        return Vectorbornediseases;
    }

    /**
     * Each disease category is a separate string, so one record may have several filled or none.
     */
    public void setVectorbornediseases(String vectorbornediseases) {
        Vectorbornediseases = vectorbornediseases;
    }

    public String getZoonoses() {
        return Zoonoses;
    }

    public void setZoonoses(String zoonoses) {
        Zoonoses = zoonoses;
    }

    public String getRespiratorydiseases() {
        return Respiratorydiseases;
    }

    public void setRespiratorydiseases(String respiratorydiseases) {
        Respiratorydiseases = respiratorydiseases;
    }

    public String getEntericdiseases() {
        return Entericdiseases;
    }

    public void setEntericdiseases(String entericdiseases) {
        Entericdiseases = entericdiseases;
    }

    /**
     * From here on the accessors no longer follow the field order (for example,
     * Noncommunicablediseases comes after addperson), so find them by name rather than by
     * position.
     */
    public String getInfectiousdiseases() {
        return Infectiousdiseases;
    }

    public void setInfectiousdiseases(String infectiousdiseases) {
        Infectiousdiseases = infectiousdiseases;
    }

    public String getOthersdisease() {
        return Othersdisease;
    }

    public void setOthersdisease(String othersdisease) {
        Othersdisease = othersdisease;
    }

    public String getTreatment() {
        return Treatment;
    }

    public void setTreatment(String treatment) {
        Treatment = treatment;
    }

    public String getAddperson() {
        return addperson;
    }

    /**
     * Records whoever the caller passes in, and nothing fills it from the logged-in account.
     */
    public void setAddperson(String addperson) {
        this.addperson = addperson;
    }

    public String getNoncommunicablediseases() {
        return Noncommunicablediseases;
    }

    public void setNoncommunicablediseases(String noncommunicablediseases) {
        Noncommunicablediseases = noncommunicablediseases;
    }

    public String getChangefrom() {
        return Changefrom;
    }

    /**
     * Changefrom and Changeto are plain strings, and nothing checks that they differ or records
     * when the change was made.
     */
    public void setChangefrom(String changefrom) {
        Changefrom = changefrom;
    }

    public String getChangeto() {
        return Changeto;
    }

    public void setChangeto(String changeto) {
        Changeto = changeto;
    }

    public String getOthermusculoskeletal() {
        return Othermusculoskeletal;
    }

    public void setOthermusculoskeletal(String othermusculoskeletal) {
        Othermusculoskeletal = othermusculoskeletal;
    }

    public String getOthereye() {
        return Othereye;
    }

    public void setOthereye(String othereye) {
        Othereye = othereye;
    }

    public String getOthergastrointestinal() {
        return Othergastrointestinal;
    }

    public void setOthergastrointestinal(String othergastrointestinal) {
        Othergastrointestinal = othergastrointestinal;
    }

    public String getOthersymptoms() {
        return othersymptoms;
    }

    /**
     * No equals, hashCode or toString is defined, so two records with equal field values are still
     * unequal under equals, which compares identity.
     */
    public void setOthersymptoms(String othersymptoms) {
        this.othersymptoms = othersymptoms;
    }
}
