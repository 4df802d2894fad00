/*
 * Holds one surveillance form record as plain string fields paired with getters and setters, plus
 * a toString that prints most of them. No method here parses, validates or converts a value.
 * Dates, temperatures, counts and yes/no answers therefore stay as whatever text the caller
 * supplied, and any field never set reads as null. The fields are public, so code can assign them
 * directly as well as through the accessors; both paths reach the same storage.
 */
package com.obrivex.syndromicsurveillance.model;

/**
 * There is no explicit constructor, so the default no-argument one yields an instance with every
 * field null; callers fill it through setters or by direct field access.
 */
public class FormModel {
    //序号
    public String TableID;
    //病人编号
    public String PatientID;
    //插入日期
    public String dateofMIR;
    //医疗机构名称
    public String healthcarefacility;
    //姓氏
    public String PatientSurname;
    //名字
    public String Othername;
    //出生日期
    public String Birthday;
    //性别
    public String Gender;
    //是否怀孕
    public String pregnant;
    //几月怀孕
    public String pregnantweek;
    //民族
    public String Ethnicity;
    //联系电话
    public String PhoneNumber;
    //病人类别
    public String PatientType;
    //职业
    public String Occupation;
    //所属旅
    public String AffiliationBrigade;
    //所属营
    public String Affiliationbattalion;
    //现住地-区划
    public String ResidenceDistrict;
    //现住地-乡镇
    public String ResidenceChiefdom;
    //其他职业
    public String Otheroccupation;
    //现住地-村庄
    public String Village;
    //经商类型
    public String typeofbusiness;
    //交通工具类型
    public String typeoftransport;
    //从事医务岗位
    public String HealthcarePosition;
    //户主
    public String HeadofHousehold;
    //是否户主同一人
    public String TheSamePosition;
    //居住时间-开始
    public String ResideBegindate;
    //居住时间-结束
    public String ResideEnddate;
    //发病地-所属旅
    public String BecameIllBrigade;
    //发病地-所属营
    public String BecameIllbattalion;
    //发病地-区划
    public String BecameIllDistrict;
    //发病地-乡镇
    public String BecameIllChiefdom;
    //发病地-村庄
    public String BecameIllVillage;
    //发病地-户主
    public String BecameIllHeadofHousehold;
    //症状开始发病日期
    public String symptomonsetdate;
    //常见症状
    public String symptoms;
    //其他症状
    public String othersymptoms;
    //现体温
    public String Temperature;
    //最高体温
    public String MaxTemperature;
    //是否出血
    public String Isbleeding;
    //出血类型
    public String BleedingType;
    //其他出血类型
    public String OtherBleedingsymptom;
    //出血类型描述
    public String OtherBleedingsSpecify;
    //其他症状
    public String OtherSymptom;
    //其他症状描述
    public String OtherSymptomSpecify;
    //是否就诊
    public String IsVisitClinic;
    //就诊日期
    public String VisitDate;
    //医疗机构
    public String HealthFacilityName;
    //区划
    public String FacilityDistrict;
    //乡镇
    public String FacilityChiefdom;
    //村庄
    public String FacilityVillage;
    //血清检测编号
    public String BloodSpecimenID;
    //尿液检测编号
    public String UrineSpecimenID;
    //粪便检测编号
    public String FecesSpecimenID;
    //咽拭子检测编号
    public String ThroatswabSpecimenID;
    //血涂片检测编号
    public String BloodsmearSpecimenID;
    //其他检测编号
    public String OthersSpecimenID;
    //检测方法
    public String TestApproach;
    //检测结果
    public String TestResult;
    //虫媒病
    public String Vectorbornediseases;
    //人畜共患病
    public String Zoonoses;
    //呼吸道传染病
    public String Respiratorydiseases;
    //肠道传染病
    public String Entericdiseases;
    //血源性传染病
    public String Infectiousdiseases;
    //其他疾病
    public String Othersdisease;
    //现治疗方法
    public String Treatment;
    //常用药
    public String CommonMedcine;
    //其他常用药
    public String OtherMedcine;
    //填报人
    public String addperson;
    //慢性病
    public String Noncommunicablediseases;

    //异动-变动
    public String Changefrom;

    //异动-至
    public String Changeto;

    //其他眼部症状
    public String Othereye;

    //其他肌肉骨骼系统
    public String Othermusculoskeletal;

    //其他胃肠道等症状
    public String Othergastrointestinal;
    /**
     * Returns the stored text unchanged, or null if it was never set.
     */
    public String getDateofMIR() {
        return dateofMIR;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the
     * assignment would copy the parameter onto itself and leave the field unchanged.
     */
    public void setDateofMIR(String dateofMIR) {
        this.dateofMIR = dateofMIR;
    }

    public String getCommonMedcine() {
        return CommonMedcine;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left already refers to the field and no this. is needed.
     */
    public void setCommonMedcine(String commonMedcine) {
        CommonMedcine = commonMedcine;
    }

    public String getOtherMedcine() {
        return OtherMedcine;
    }

    public void setOtherMedcine(String otherMedcine) {
        OtherMedcine = otherMedcine;
    }

    public String getPatientID() {
        return PatientID;
    }

    /**
     * Accepts any string, including null or empty. No check for duplicates against other records
     * happens here.
     */
    public void setPatientID(String patientID) {
        PatientID = patientID;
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

    /**
     * Reads the lowercase othersymptoms field, not OtherSymptom.
     */
    public String getOthersymptoms() {
        return othersymptoms;
    }

    /**
     * this. is needed because the parameter name matches the field exactly.
     */
    public void setOthersymptoms(String othersymptoms) {
        this.othersymptoms = othersymptoms;
    }

    public String getTableID() {
        return TableID;
    }

    /**
     * Overwrites unconditionally; nothing stops the value from changing after the other fields are
     * filled.
     */
    public void setTableID(String tableID) {
        TableID = tableID;
    }

    public String getHealthcarefacility() {
        return healthcarefacility;
    }

    public void setHealthcarefacility(String healthcarefacility) {
        this.healthcarefacility = healthcarefacility;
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

    /**
     * Returns the raw answer text; any yes/no meaning depends on the encoding the caller used when
     * setting it.
     */
    public String getPregnant() {
        return pregnant;
    }

    /**
     * this. is required here because parameter and field share a name.
     */
    public void setPregnant(String pregnant) {
        this.pregnant = pregnant;
    }

    public String getPregnantweek() {
        return pregnantweek;
    }

    /**
     * Same this. rule as setPregnant; no link to the pregnant answer is enforced.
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

    /**
     * Brigade and battalion are set separately, and nothing here checks that one belongs to the
     * other.
     */
    public void setAffiliationBrigade(String affiliationBrigade) {
        AffiliationBrigade = affiliationBrigade;
    }

    public String getAffiliationbattalion() {
        return Affiliationbattalion;
    }

    public void setAffiliationbattalion(String affiliationbattalion) {
        Affiliationbattalion = affiliationbattalion;
    }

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

    /**
     * this. is needed since the parameter shadows the lowercase field.
     */
    public void setTypeofbusiness(String typeofbusiness) {
        this.typeofbusiness = typeofbusiness;
    }

    public String getTypeoftransport() {
        return typeoftransport;
    }

    /**
     * this. is needed since the parameter shadows the lowercase field.
     */
    public void setTypeoftransport(String typeoftransport) {
        this.typeoftransport = typeoftransport;
    }

    public String getHealthcarePosition() {
        return HealthcarePosition;
    }

    public void setHealthcarePosition(String healthcarePosition) {
        HealthcarePosition = healthcarePosition;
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

    /**
     * Stored as given; setting it does not copy HeadofHousehold or any other field.
     */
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

    public String getBecameIllBrigade() {
        return BecameIllBrigade;
    }

    /**
     * The onset-location fields are independent of the residence fields above, so matching values
     * are never filled in automatically.
     */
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

    /**
     * Kept as raw text; no check against VisitDate or the residence dates happens here.
     */
    public void setSymptomonsetdate(String symptomonsetdate) {
        this.symptomonsetdate = symptomonsetdate;
    }

    public String getSymptoms() {
        return symptoms;
    }

    /**
     * The whole value is one string. If several symptoms are chosen, whatever separator the caller
     * used is kept and never split here.
     */
    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }


    public String getTemperature() {
        return Temperature;
    }

    /**
     * No numeric parsing happens, so a malformed reading is only noticed by whichever code later
     * converts it.
     */
    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public String getMaxTemperature() {
        return MaxTemperature;
    }

    /**
     * No comparison with Temperature is made when this is set.
     */
    public void setMaxTemperature(String maxTemperature) {
        MaxTemperature = maxTemperature;
    }

    public String getIsbleeding() {
        return Isbleeding;
    }

    /**
     * Independent of BleedingType; a bleeding type can be stored while this field says there was
     * no bleeding.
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

    /**
     * Reads the capitalized OtherSymptom, not othersymptoms.
     */
    public String getOtherSymptom() {
        return OtherSymptom;
    }

    /**
     * The parameter otherSymptom differs in case from the field, so this assignment targets the
     * capitalized field.
     */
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
     * Set independently of VisitDate and the facility fields; no code here clears those when this
     * answer changes.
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
     * Each specimen ID is a separate string, and the same ID can be stored in more than one of
     * them without any check.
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

    /**
     * Free text with no fixed list of allowed methods enforced here.
     */
    public void setTestApproach(String testApproach) {
        TestApproach = testApproach;
    }

    public String getTestResult() {
        return TestResult;
    }

    /**
     * Not tied to TestApproach; either can be set without the other.
     */
    public void setTestResult(String testResult) {
        TestResult = testResult;
    }

    public String getVectorbornediseases() {
        return Vectorbornediseases;
    }

    /**
     * The disease-group fields are independent strings, so several groups can be filled for one
     * record at once.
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

    /**
     * A single string; medicines live in CommonMedcine and OtherMedcine, which this setter does
     * not touch.
     */
    public void setTreatment(String treatment) {
        Treatment = treatment;
    }


    public String getAddperson() {
        return addperson;
    }

    /**
     * this. is needed because the parameter matches the field name exactly.
     */
    public void setAddperson(String addperson) {
        this.addperson = addperson;
    }




    /**
     * Builds a readable dump of the record by string concatenation rather than through the
     * accessors, so it reflects the current field values directly.
     */
    @Override
    public String toString() {
        // The order here differs from the declaration order, for example healthcarefacility comes
        // after HealthcarePosition. A null field prints as the text null inside quotes, because
        // concatenation turns null into "null". For example, with only PatientSurname set to "X",
        // the output starts FormModel{PatientSurname='X', Othername='null', Birthday='null'.
        return "FormModel{" +
                "PatientSurname='" + PatientSurname + '\'' +
                ", Othername='" + Othername + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Gender='" + Gender + '\'' +
                ", pregnant='" + pregnant + '\'' +
                ", pregnantweek='" + pregnantweek + '\'' +
                ", Ethnicity='" + Ethnicity + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                ", PatientType='" + PatientType + '\'' +
                ", Occupation='" + Occupation + '\'' +
                ", AffiliationBrigade='" + AffiliationBrigade + '\'' +
                ", Affiliationbattalion='" + Affiliationbattalion + '\'' +
                ", ResidenceDistrict='" + ResidenceDistrict + '\'' +
                ", ResidenceChiefdom='" + ResidenceChiefdom + '\'' +
                ", Otheroccupation='" + Otheroccupation + '\'' +
                ", Village='" + Village + '\'' +
                ", typeofbusiness='" + typeofbusiness + '\'' +
                ", typeoftransport='" + typeoftransport + '\'' +
                ", HealthcarePosition='" + HealthcarePosition + '\'' +
                ", healthcarefacility='" + healthcarefacility + '\'' +
                ", HeadofHousehold='" + HeadofHousehold + '\'' +
                ", TheSamePosition='" + TheSamePosition + '\'' +
                ", ResideBegindate='" + ResideBegindate + '\'' +
                ", ResideEnddate='" + ResideEnddate + '\'' +
                ", BecameIllBrigade='" + BecameIllBrigade + '\'' +
                ", BecameIllbattalion='" + BecameIllbattalion + '\'' +
                ", BecameIllDistrict='" + BecameIllDistrict + '\'' +
                ", BecameIllChiefdom='" + BecameIllChiefdom + '\'' +
                ", BecameIllVillage='" + BecameIllVillage + '\'' +
                ", BecameIllHeadofHousehold='" + BecameIllHeadofHousehold + '\'' +
                ", symptomonsetdate='" + symptomonsetdate + '\'' +
                ", symptoms='" + symptoms + '\'' +
                ", Temperature='" + Temperature + '\'' +
                ", MaxTemperature='" + MaxTemperature + '\'' +
                ", Isbleeding='" + Isbleeding + '\'' +
                ", BleedingType='" + BleedingType + '\'' +
                ", OtherBleedingsymptom='" + OtherBleedingsymptom + '\'' +
                ", OtherBleedingsSpecify='" + OtherBleedingsSpecify + '\'' +
                ", OtherSymptom='" + OtherSymptom + '\'' +
                ", OtherSymptomSpecify='" + OtherSymptomSpecify + '\'' +
                ", IsVisitClinic='" + IsVisitClinic + '\'' +
                ", VisitDate='" + VisitDate + '\'' +
                ", HealthFacilityName='" + HealthFacilityName + '\'' +
                ", FacilityDistrict='" + FacilityDistrict + '\'' +
                ", FacilityChiefdom='" + FacilityChiefdom + '\'' +
                ", FacilityVillage='" + FacilityVillage + '\'' +
                ", BloodSpecimenID='" + BloodSpecimenID + '\'' +
                ", UrineSpecimenID='" + UrineSpecimenID + '\'' +
                ", FecesSpecimenID='" + FecesSpecimenID + '\'' +
                ", ThroatswabSpecimenID='" + ThroatswabSpecimenID + '\'' +
                ", BloodsmearSpecimenID='" + BloodsmearSpecimenID + '\'' +
                ", OthersSpecimenID='" + OthersSpecimenID + '\'' +
                ", TestApproach='" + TestApproach + '\'' +
                ", TestResult='" + TestResult + '\'' +
                ", Vectorbornediseases='" + Vectorbornediseases + '\'' +
                ", Zoonoses='" + Zoonoses + '\'' +
                ", Respiratorydiseases='" + Respiratorydiseases + '\'' +
                ", Entericdiseases='" + Entericdiseases + '\'' +
                ", Infectiousdiseases='" + Infectiousdiseases + '\'' +
                ", Othersdisease='" + Othersdisease + '\'' +
                ", Treatment='" + Treatment + '\'' +
                ", addperson='" + addperson + '\'' +
                '}';
    }
}
