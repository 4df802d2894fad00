/*
 * Writes the survey records that are not yet uploaded to formInfo.xml on external storage.
 * saveLocal checks the write permission first. If the permission is missing on Android 6.0 or
 * later, it asks for it and returns without writing, so the caller must call again once it is
 * granted. Otherwise it recreates the file and passes the records to convert, which drops uploaded
 * rows and maps each remaining row through tableSurveiToForm. It then writes one SyndromicInfo
 * element per record, with one child element per declared field, read by reflection. The add
 * person is taken from the user stored on MyApplication.instance, not from the row.
 */
package com.obrivex.syndromicsurveillance.xml;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.syndromicsurveillance.MyApplication;
import com.obrivex.syndromicsurveillance.util.TimeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class XMLHelper {

	/**保存xml到本地*/
	public static void saveLocal(Activity activity,List<Table_SyndromicSurveillance> tables){
		//动态申请权限，增加运行时权限申请，适配6.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// The request code 200 is what the activity's permission callback receives; nothing is
			// written on this call, even if the user grants the permission at once.
			activity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 
					200);
			return;
		}
		// Every call writes to the same fixed path under the external storage root, so a second
		// save replaces the first.
		File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Syndromic/XML");
		if (!file.exists()) {
			// The return value of mkdirs is not checked; if the folder cannot be made, the failure
			// shows up later as an exception that is only logged.
			file.mkdirs();
		}
		// 创建保存文件
		try {
			// The old file is deleted and created again so the new document fully replaces earlier
			// content instead of being mixed with it.
			file = new File(file, "formInfo.xml");
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
		} catch (IOException e) {
			// A failure here is only logged, and the code goes on to open the stream anyway.
			e.printStackTrace();
		}
		FileOutputStream out=null;
		// 创建序列器
		try {
			out=new FileOutputStream(file);
			// The output is UTF-8, and the XML declaration marks the document as standalone.
			XmlSerializer xmlSerializer=Xml.newSerializer();
			xmlSerializer.setOutput(out, "utf-8");
			xmlSerializer.startDocument("utf-8", true);
			xmlSerializer.startTag(null, "FormInfo");
			// 获取字段
			Field[] fies=SyndromicInfo.class.getDeclaredFields();
			// 转换未上传的数据
			List<SyndromicInfo> getlist=XMLHelper.convert(tables);
			// 生成xml
			for (SyndromicInfo syndromicInfo : getlist) {
				xmlSerializer.startTag(null, "SyndromicInfo");
				// Each field name becomes a tag name, so renaming a field in SyndromicInfo changes
				// the XML that readers of this file see.
				for (Field field : fies) {
					// This is needed because the fields are read directly instead of through their
					// getters.
					field.setAccessible(true);
					// The cast requires every declared field of SyndromicInfo to hold a String; a
					// null value is written as an element with empty text.
					String getvalue=(String)field.get(syndromicInfo);
					xmlSerializer.startTag(null, field.getName());
					if (getvalue==null) {
						getvalue="";
					}
					xmlSerializer.text(getvalue);
					xmlSerializer.endTag(null, field.getName());
				}
				xmlSerializer.endTag(null, "SyndromicInfo");

			}
			xmlSerializer.endTag(null, "FormInfo");
			// endDocument closes any tags still open and flushes the serializer before the stream
			// is closed below.
			xmlSerializer.endDocument();
		} catch (FileNotFoundException e) {
			// All three failure kinds are only logged, so a failure partway through can leave a
			// partial document on disk.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}finally {
			// The stream is closed in finally, so the file handle is released even when writing
			// fails.
			if (out!=null) {
				// 关闭文件流
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}



	/**Table-->SyndromicInfo*/
	public static List<SyndromicInfo> convert(List<Table_SyndromicSurveillance> table){
		// If no row qualifies, the result is an empty list, and saveLocal then writes an empty
		// FormInfo root.
		List<SyndromicInfo> getlist=new ArrayList<>();
		for (Table_SyndromicSurveillance t : table) {
			// Only rows whose upload flag is false are kept; the input order is preserved.
			if (!t.getIsUploaded()) {
				getlist.add(tableSurveiToForm(t));

			}
		}
		return getlist;
	}

	private static SyndromicInfo tableSurveiToForm(Table_SyndromicSurveillance t){
		SyndromicInfo surveillance=new SyndromicInfo();
		surveillance.setTableID(t.getMainid());
		// This needs the application's current user to be set; every record gets that account,
		// whoever first entered it.
		surveillance.setAddperson(MyApplication.instance.getUser_2().getAccount());
		surveillance.setAffiliationbattalion(t.getAffiliationbattalion());
		surveillance.setAffiliationBrigade(t.getAffiliationBrigade());
		surveillance.setBecameIllbattalion(t.getBecameIllbattalion());
		surveillance.setBecameIllBrigade(t.getBecameIllBrigade());
		surveillance.setBecameIllChiefdom(t.getBecameIllChiefdom());
		surveillance.setBecameIllDistrict(t.getBecameIllDistrict());
		surveillance.setBecameIllHeadofHousehold(t.getBecameIllHeadofHousehold());
		surveillance.setBecameIllVillage(t.getBecameIllVillage());
		// All date fields go through TimeUtil.getFormattedDate, so they appear in the XML as
		// formatted text rather than as raw values.
		surveillance.setBirthday(TimeUtil.getFormattedDate(t.getBirthday()));
		surveillance.setBleedingType(t.getBleedingType());
		surveillance.setBloodsmearSpecimenID(t.getBloodsmearSpecimenID());
		surveillance.setBloodSpecimenID(t.getBloodSpecimenID());
		surveillance.setEntericdiseases(t.getEntericdiseases());
		surveillance.setEthnicity(t.getEthnicity());
		surveillance.setFacilityChiefdom(t.getFacilityChiefdom());
		surveillance.setFacilityDistrict(t.getFacilityDistrict());
		surveillance.setFacilityVillage(t.getFacilityVillage());
		surveillance.setFecesSpecimenID(t.getFecesSpecimenID());
		surveillance.setGender(t.getGender());
		surveillance.setHealthFacilityName(t.getHealthFacilityName());
		surveillance.setHeadofHousehold(t.getHeadofHousehold());
		surveillance.setHealthcarefacility(t.getHealthcarefacility());
		surveillance.setHealthcarePosition(t.getHealthcarePosition());
		surveillance.setIsbleeding(t.getIsbleeding());
		surveillance.setInfectiousdiseases(t.getInfectiousdiseases());
		surveillance.setIsVisitClinic(t.getIsVisitClinic());
		surveillance.setMaxTemperature(t.getMaxTemperature());
		surveillance.setOtherSymptom(t.getOtherSymptom());
		surveillance.setOtherBleedingsSpecify(t.getOtherBleedingsSpecify());
		surveillance.setOtherBleedingsymptom(t.getOtherBleedingsymptom());
		surveillance.setOccupation(t.getOccupation());
		surveillance.setOthername(t.getOthername());
		surveillance.setOthersdisease(t.getOthersdisease());
		surveillance.setOtheroccupation(t.getOtheroccupation());
		surveillance.setOthersSpecimenID(t.getOthersSpecimenID());
		surveillance.setOtherSymptomSpecify(t.getOtherSymptomSpecify());
		surveillance.setPregnant(t.getPregnant());
		surveillance.setPhoneNumber(t.getPhoneNumber());
		surveillance.setPatientType(t.getPatientType());
		surveillance.setPatientSurname(t.getPatientSurname());
		surveillance.setPregnantweek(t.getPregnantweek());
		surveillance.setResidenceChiefdom(t.getResidenceChiefdom());
		surveillance.setResidenceDistrict(t.getResidenceDistrict());
		surveillance.setResideBegindate(TimeUtil.getFormattedDate(t.getResideBegindate()));
		surveillance.setResideEnddate(TimeUtil.getFormattedDate(t.getResideEnddate()));
		surveillance.setRespiratorydiseases(t.getRespiratorydiseases());

		surveillance.setSymptomonsetdate(TimeUtil.getFormattedDate(t.getSymptomonsetdate()));
		surveillance.setSymptoms(t.getSymptoms());
		surveillance.setThroatswabSpecimenID(t.getThroatswabSpecimenID());
		surveillance.setTemperature(t.getTemperature());
		surveillance.setTypeofbusiness(t.getTypeofbusiness());
		surveillance.setTestApproach(t.getTestApproach());
		surveillance.setTestResult(t.getTestResult());
		surveillance.setTheSamePosition(t.getTheSamePosition());
		surveillance.setTypeoftransport(t.getTypeoftransport());
		surveillance.setTreatment(t.getTreatment());
		surveillance.setUrineSpecimenID(t.getUrineSpecimenID());
		surveillance.setVectorbornediseases(t.getVectorbornediseases());
		surveillance.setVillage(t.getVillage());
		surveillance.setVisitDate(TimeUtil.getFormattedDate(t.getVisitDate()));
		surveillance.setZoonoses(t.getZoonoses());
		surveillance.setPatientID(t.getPatientID());
		surveillance.setNoncommunicablediseases(t.getNoncommunicablediseases());
		surveillance.setOthermusculoskeletal(t.getOthermusculoskeletal());
		surveillance.setOthereye(t.getOthereye());
		surveillance.setOthergastrointestinal(t.getOthergastrointestinal());
		surveillance.setOthersymptoms(t.getOthersymptoms());
		surveillance.setChangefrom(t.getChangefrom());
		surveillance.setChangeto(t.getChangeto());
		surveillance.setDateofMIR(TimeUtil.getFormattedDate(t.getDateofMIR()));
		surveillance.setCommonMedcine(t.getCommonMedcine());
		// 附加项以 "#编号:值" 的形式追加到症状中
		if (!TextUtils.isEmpty(surveillance.getOtherBleedingsymptom())) {
			// The suffix order 101, 102, 103, 104 is fixed by these checks; if getSymptoms() is
			// null, the suffixes are appended to an empty text, e.g. "#101:x".
			surveillance.setSymptoms((surveillance.getSymptoms()==null?"":surveillance.getSymptoms())+"#101:"+surveillance.getOtherBleedingsymptom());
		}
		// For example, with symptoms "fever", otherSymptom "rash" and isVisitClinic "yes", the
		// result is "fever#102:rash#103:yes".
		if (!TextUtils.isEmpty(surveillance.getOtherSymptom())) {
			surveillance.setSymptoms((surveillance.getSymptoms()==null?"":surveillance.getSymptoms())+"#102:"+surveillance.getOtherSymptom());
		}
		if (!TextUtils.isEmpty(surveillance.getIsVisitClinic())) {
			surveillance.setSymptoms((surveillance.getSymptoms()==null?"":surveillance.getSymptoms())+"#103:"+surveillance.getIsVisitClinic());
		}
		// Unlike the checks above, this value is read straight from the table row rather than from
		// the copied form.
		if (!TextUtils.isEmpty(t.getIsSamplesAvailable())) {
			surveillance.setSymptoms((surveillance.getSymptoms()==null?"":surveillance.getSymptoms())+"#104:"+t.getIsSamplesAvailable());
		}
		// The extra fields are kept as their own fields as well, so their values appear twice in
		// the XML: once in their own element and once inside symptoms.
		return surveillance;
	}
}
