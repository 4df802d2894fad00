/*
 * Holds one surveillance record as plain fields, each with its own get/set pair, plus three
 * constructors: an empty one, one that takes only the id, and one that fills every field. Each
 * getter returns its field as stored and each setter overwrites it, and no method reads or derives
 * any other field. Instances share no state and need no call order. Most answers, including
 * temperatures, pregnancy week and yes/no style replies, are kept as text, so any parsing or
 * checking happens in the code that fills or reads the object. The only typed values are the Long
 * id, the Date fields and the Boolean isUploaded.
 */
package com.obrivex.dao;

import java.util.Date;

/**
 * Every field is a nullable reference type, so a new instance reports null for anything not yet
 * set. Callers have to tell "unset" apart from an empty string or false themselves.
 */
public class Table_SyndromicSurveillance{

	

	/**
	 * This is Long, not long, so an object made by the no-argument constructor has a null id
	 * rather than 0. Unboxing getId() before an id is assigned throws NullPointerException.
	 */
	private Long id;
	/**
	 * This text key is held alongside the numeric id, and this class never reads, checks or
	 * derives it.
	 */
	private String mainid;
	private String tablecode;
	/**
	 * Field names here mix a leading capital (PatientSurname) with lower case (pregnant). The bean
	 * property taken from getPatientSurname is patientSurname, so anything mapping by field name
	 * and anything mapping by accessor see different spellings.
	 */
	private String PatientSurname;
	private String Othername;
	/**
	 * setBirthday keeps the caller's Date reference as it is, so a later setTime on that object by
	 * the caller also changes this record.
	 */
	private Date Birthday;
	private String Gender;
	/**
	 * Yes/no style answers such as this one, Isbleeding, IsVisitClinic and IsSamplesAvailable are
	 * free text, not Boolean, so nothing here limits their values or spelling.
	 */
	private String pregnant;
	/**
	 * This is held as text, and nothing ties it to pregnant or checks that it is a number, so a
	 * week can be stored while pregnant is empty.
	 */
	private String pregnantweek;
	private String Ethnicity;
	private String PhoneNumber;
	private String PatientType;
	private String Occupation;
	private String AffiliationBrigade;
	/**
	 * The lower-case b in Affiliationbattalion and BecameIllbattalion carries into
	 * getAffiliationbattalion and getBecameIllbattalion, so callers must use that exact spelling.
	 */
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
	 * This and ResideEnddate are independent dates, and no ordering between them is checked, so an
	 * end before the begin is stored as given.
	 */
	private Date ResideBegindate;
	private Date ResideEnddate;
	private String BecameIllBrigade;
	private String BecameIllbattalion;
	private String BecameIllDistrict;
	/**
	 * Where the illness began is kept in its own set of BecameIll fields, separate from the
	 * residence and facility fields. None is copied from another, whatever TheSamePosition holds.
	 */
	private String BecameIllChiefdom;
	private String BecameIllVillage;
	private String BecameIllHeadofHousehold;
	private Date symptomonsetdate;
	/**
	 * This is a single text value with no collection field behind it, so several symptoms, if
	 * recorded, share this one string.
	 */
	private String symptoms;
	/**
	 * Temperatures are text, so comparing Temperature with MaxTemperature as strings orders them
	 * by characters. For example, "9" sorts after "38.5" because '9' follows '3', so parse both to
	 * numbers before any comparison.
	 */
	private String Temperature;
	private String MaxTemperature;
	private String Isbleeding;
	private String BleedingType;
	private String OtherBleedingsymptom;
	private String OtherBleedingsSpecify;
	private String OtherSymptom;
	private String OtherSymptomSpecify;
	private String IsVisitClinic;
	private String IsSamplesAvailable;
	/**
	 * This is independent of IsVisitClinic: a date can be stored while that answer is empty, or
	 * the other way round.
	 */
	private Date VisitDate;
	private String HealthFacilityName;
	private String FacilityDistrict;
	private String FacilityChiefdom;
	private String FacilityVillage;
	/**
	 * Each specimen kind has its own ID field. None is required, and nothing here links them to
	 * IsSamplesAvailable.
	 */
	private String BloodSpecimenID;
	private String UrineSpecimenID;
	private String FecesSpecimenID;
	private String ThroatswabSpecimenID;
	private String BloodsmearSpecimenID;
	private String OthersSpecimenID;
	private String TestApproach;
	private String TestResult;
	/**
	 * Each disease group is its own text field, and nothing here makes them exclusive, so several
	 * can hold values at once.
	 */
	private String Vectorbornediseases;
	private String Zoonoses;
	private String Respiratorydiseases;
	private String Entericdiseases;
	private String Infectiousdiseases;
	private String Othersdisease;
	private String Treatment;
	/**
	 * This is separate from the Long id and from mainid, and none is derived from another, so each
	 * must be set on its own.
	 */
	private String PatientID;
	private String Noncommunicablediseases;
	private String Changefrom;
	private String Changeto;
	private String Othermusculoskeletal;
	private String Othereye;
	private String Othergastrointestinal;
	private String othersymptoms;
	private Date dateofMIR;
	private String CommonMedcine;
	private String OtherMedcine;
	/**
	 * Nothing here stamps the current time, so this stays null unless a caller supplies it through
	 * the constructor or setSubmitdate.
	 */
	private Date submitdate;
	/**
	 * This Boolean has three states: null (never set, as after either short constructor), true and
	 * false. if (rec.getIsUploaded()) unboxes the value and throws NullPointerException on null,
	 * so use Boolean.TRUE.equals when the value may be unset.
	 */
	private Boolean isUploaded;

	/**
	 * Leaves every field null; values are then filled in through the setters, one by one and in
	 * any order.
	 */
	public Table_SyndromicSurveillance() {
	}

	/**
	 * Sets only id and leaves every other field null, isUploaded included.
	 */
	public Table_SyndromicSurveillance(Long id) {
		this.id = id;
	}

	/**
	 * Takes one argument per field, in the same order as the field declarations. Since most are
	 * String, swapping two neighbours such as residenceDistrict and residenceChiefdom still
	 * compiles and silently stores each value in the other field.
	 */
	public Table_SyndromicSurveillance(Long id, String mainid, String tablecode, String patientSurname,
			String othername, Date birthday, String gender, String pregnant, String pregnantweek, String ethnicity,
			String phoneNumber, String patientType, String occupation, String affiliationBrigade,
			String affiliationbattalion, String residenceDistrict, String residenceChiefdom, String otheroccupation,
			String village, String typeofbusiness, String typeoftransport, String healthcarePosition,
			String healthcarefacility, String headofHousehold, String theSamePosition, Date resideBegindate,
			Date resideEnddate, String becameIllBrigade, String becameIllbattalion, String becameIllDistrict,
			String becameIllChiefdom, String becameIllVillage, String becameIllHeadofHousehold, Date symptomonsetdate,
			String symptoms, String temperature, String maxTemperature, String isbleeding, String bleedingType,
			String otherBleedingsymptom, String otherBleedingsSpecify, String otherSymptom, String otherSymptomSpecify,
			String isVisitClinic, String isSamplesAvailable, Date visitDate, String healthFacilityName,
			String facilityDistrict, String facilityChiefdom, String facilityVillage, String bloodSpecimenID,
			String urineSpecimenID, String fecesSpecimenID, String throatswabSpecimenID, String bloodsmearSpecimenID,
			String othersSpecimenID, String testApproach, String testResult, String vectorbornediseases, String zoonoses,
			String respiratorydiseases, String entericdiseases, String infectiousdiseases, String othersdisease,
			String treatment, String patientID, String noncommunicablediseases, String changefrom, String changeto,
			String othermusculoskeletal, String othereye, String othergastrointestinal, String othersymptoms,
			Date dateofMIR, String commonMedcine, String otherMedcine, Date submitdate, Boolean isUploaded) {
		// Fields whose name is all lower case need this. here because the parameter has the
		// identical name and would otherwise shadow the field.
		this.id = id;
		this.mainid = mainid;
		this.tablecode = tablecode;
		// Capitalised fields are assigned without this. because Java names are case-sensitive, so
		// PatientSurname and patientSurname are different variables. Renaming a parameter to
		// exactly match its field would turn such a line into a self-assignment and leave the
		// field null.
		PatientSurname = patientSurname;
		Othername = othername;
		Birthday = birthday;
		Gender = gender;
		this.pregnant = pregnant;
		this.pregnantweek = pregnantweek;
		Ethnicity = ethnicity;
		PhoneNumber = phoneNumber;
		PatientType = patientType;
		Occupation = occupation;
		AffiliationBrigade = affiliationBrigade;
		Affiliationbattalion = affiliationbattalion;
		ResidenceDistrict = residenceDistrict;
		ResidenceChiefdom = residenceChiefdom;
		Otheroccupation = otheroccupation;
		Village = village;
		this.typeofbusiness = typeofbusiness;
		this.typeoftransport = typeoftransport;
		HealthcarePosition = healthcarePosition;
		this.healthcarefacility = healthcarefacility;
		HeadofHousehold = headofHousehold;
		TheSamePosition = theSamePosition;
		ResideBegindate = resideBegindate;
		ResideEnddate = resideEnddate;
		BecameIllBrigade = becameIllBrigade;
		BecameIllbattalion = becameIllbattalion;
		BecameIllDistrict = becameIllDistrict;
		BecameIllChiefdom = becameIllChiefdom;
		BecameIllVillage = becameIllVillage;
		BecameIllHeadofHousehold = becameIllHeadofHousehold;
		this.symptomonsetdate = symptomonsetdate;
		this.symptoms = symptoms;
		Temperature = temperature;
		MaxTemperature = maxTemperature;
		Isbleeding = isbleeding;
		BleedingType = bleedingType;
		OtherBleedingsymptom = otherBleedingsymptom;
		OtherBleedingsSpecify = otherBleedingsSpecify;
		OtherSymptom = otherSymptom;
		OtherSymptomSpecify = otherSymptomSpecify;
		IsVisitClinic = isVisitClinic;
		IsSamplesAvailable = isSamplesAvailable;
		VisitDate = visitDate;
		HealthFacilityName = healthFacilityName;
		FacilityDistrict = facilityDistrict;
		FacilityChiefdom = facilityChiefdom;
		FacilityVillage = facilityVillage;
		BloodSpecimenID = bloodSpecimenID;
		UrineSpecimenID = urineSpecimenID;
		FecesSpecimenID = fecesSpecimenID;
		ThroatswabSpecimenID = throatswabSpecimenID;
		BloodsmearSpecimenID = bloodsmearSpecimenID;
		OthersSpecimenID = othersSpecimenID;
		TestApproach = testApproach;
		TestResult = testResult;
		Vectorbornediseases = vectorbornediseases;
		Zoonoses = zoonoses;
		Respiratorydiseases = respiratorydiseases;
		Entericdiseases = entericdiseases;
		Infectiousdiseases = infectiousdiseases;
		Othersdisease = othersdisease;
		Treatment = treatment;
		PatientID = patientID;
		Noncommunicablediseases = noncommunicablediseases;
		Changefrom = changefrom;
		Changeto = changeto;
		Othermusculoskeletal = othermusculoskeletal;
		Othereye = othereye;
		Othergastrointestinal = othergastrointestinal;
		this.othersymptoms = othersymptoms;
		this.dateofMIR = dateofMIR;
		CommonMedcine = commonMedcine;
		OtherMedcine = otherMedcine;
		this.submitdate = submitdate;
		this.isUploaded = isUploaded;
	}

	

 

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMainid() {
		return mainid;
	}

	public void setMainid(String mainid) {
		this.mainid = mainid;
	}

	public String getTablecode() {
		return tablecode;
	}

	public void setTablecode(String tablecode) {
		this.tablecode = tablecode;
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

	/**
	 * Returns the stored reference itself, so a caller adjusting it, for example with setTime,
	 * changes this record's birthday without calling setBirthday.
	 */
	public Date getBirthday() {
		return Birthday;
	}

	public void setBirthday(Date date) {
		Birthday = date;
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

	public Date getResideBegindate() {
		return ResideBegindate;
	}

	public void setResideBegindate(Date resideBegindate) {
		ResideBegindate = resideBegindate;
	}

	public Date getResideEnddate() {
		return ResideEnddate;
	}

	public void setResideEnddate(Date resideEnddate) {
		ResideEnddate = resideEnddate;
	}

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

	public Date getSymptomonsetdate() {
		return symptomonsetdate;
	}

	public void setSymptomonsetdate(Date symptomonsetdate) {
		this.symptomonsetdate = symptomonsetdate;
	}

	public String getSymptoms() {
		return symptoms;
	}

	public void setSymptoms(String symptoms) {
		this.symptoms = symptoms;
	}

	/**
	 * Returns the text exactly as set, including null or an empty string; no unit or number format
	 * is applied.
	 */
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

	public void setIsVisitClinic(String isVisitClinic) {
		IsVisitClinic = isVisitClinic;
	}

	public String getIsSamplesAvailable() {
		return IsSamplesAvailable;
	}

	public void setIsSamplesAvailable(String isSamplesAvailable) {
		IsSamplesAvailable = isSamplesAvailable;
	}

	public Date getVisitDate() {
		return VisitDate;
	}

	public void setVisitDate(Date visitDate) {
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

	public void setTestResult(String testResult) {
		TestResult = testResult;
	}

	public String getVectorbornediseases() {
		return Vectorbornediseases;
	}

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

	public void setTreatment(String treatment) {
		Treatment = treatment;
	}

	public String getPatientID() {
		return PatientID;
	}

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

	public String getOthersymptoms() {
		return othersymptoms;
	}

	public void setOthersymptoms(String othersymptoms) {
		this.othersymptoms = othersymptoms;
	}

	public Date getDateofMIR() {
		return dateofMIR;
	}

	public void setDateofMIR(Date dateofMIR) {
		this.dateofMIR = dateofMIR;
	}

	public String getCommonMedcine() {
		return CommonMedcine;
	}

	public void setCommonMedcine(String commonMedcine) {
		CommonMedcine = commonMedcine;
	}

	public String getOtherMedcine() {
		return OtherMedcine;
	}

	public void setOtherMedcine(String otherMedcine) {
		OtherMedcine = otherMedcine;
	}

	/**
	 * Like the other Date getters, this returns the stored object itself rather than a copy.
	 */
	public Date getSubmitdate() {
		return submitdate;
	}

	public void setSubmitdate(Date submitdate) {
		this.submitdate = submitdate;
	}

	/**
	 * The wrapper type Boolean is why this is a get getter and not an is getter: under JavaBeans
	 * rules only a primitive boolean getter may use the is prefix. Bean tools therefore read the
	 * property isUploaded from this method.
	 */
	public Boolean getIsUploaded() {
		return isUploaded;
	}

	/**
	 * Accepts null, which puts the record back in its never-set state.
	 */
	public void setIsUploaded(Boolean isUploaded) {
		this.isUploaded = isUploaded;
	}

	
	

}
