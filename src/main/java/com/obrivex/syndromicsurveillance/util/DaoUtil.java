/*
 * Static helpers over greenDAO DAO objects that read lookup lists and survey records from the
 * app's SQLite tables and write a few of them back. Most methods pass a WHERE clause to queryRaw
 * on the given DAO and return the resulting entity list, or return its first element, or null when
 * a single record is wanted. Lookup rows in the param table are chosen by their clazz column, and
 * some lists are reordered by a numeric sort string before they are returned. The count methods
 * use getDb to reach the DAO's database handle and run count(*) queries on it directly, while the
 * save and delete helpers pair a lookup with update, insert or deleteInTx.
 */
package com.obrivex.syndromicsurveillance.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obrivex.dao.TablePersonBase;
import com.obrivex.dao.TablePersonBaseDao;
import com.obrivex.dao.TableReportParameter;
import com.obrivex.dao.TableReportParameterDao;
import com.obrivex.dao.Table_AdultMInfo;
import com.obrivex.dao.Table_AdultMInfoDao;
import com.obrivex.dao.Table_AdultMosquitoSurvey;
import com.obrivex.dao.Table_AdultMosquitoSurveyDao;
import com.obrivex.dao.Table_CheckMethod;
import com.obrivex.dao.Table_CheckMethodDao;
import com.obrivex.dao.Table_Chiefdom;
import com.obrivex.dao.Table_ChiefdomDao;
import com.obrivex.dao.Table_Diagnosis;
import com.obrivex.dao.Table_DiagnosisDao;
import com.obrivex.dao.Table_MiceInfo;
import com.obrivex.dao.Table_MiceInfoDao;
import com.obrivex.dao.Table_MicePet;
import com.obrivex.dao.Table_MicePetDao;
import com.obrivex.dao.Table_MicePetType;
import com.obrivex.dao.Table_MicePetTypeDao;
import com.obrivex.dao.Table_MiceSurvey;
import com.obrivex.dao.Table_MiceSurveyDao;
import com.obrivex.dao.Table_MiceType;
import com.obrivex.dao.Table_MiceTypeDao;
import com.obrivex.dao.Table_MosquitoEggsSurvey;
import com.obrivex.dao.Table_MosquitoEggsSurveyDao;
import com.obrivex.dao.Table_MosquitoLarvaeSurvey;
import com.obrivex.dao.Table_MosquitoLarvaeSurveyDao;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_ParamDao;
import com.obrivex.dao.Table_Person;
import com.obrivex.dao.Table_PersonDao;
import com.obrivex.dao.Table_SurveyPoint;
import com.obrivex.dao.Table_SurveyPointDao;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_SyndromicSurveillanceDao;
import com.obrivex.dao.Table_TickInfo;
import com.obrivex.dao.Table_TickInfoDao;
import com.obrivex.dao.Table_TickSurvey;
import com.obrivex.dao.Table_TickSurveyDao;
import com.obrivex.dao.Table_WenType;
import com.obrivex.dao.Table_WenTypeDao;
import com.obrivex.dao.Table_office;
import com.obrivex.dao.Table_officeDao;
import com.obrivex.dao.Table_photo;
import com.obrivex.dao.Table_photoDao;
import com.obrivex.dao.Table_port;
import com.obrivex.dao.Table_portDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields, so each call acts only on the DAO passed in and on whatever database that DAO is
 * bound to.
 */
public class DaoUtil {

	// Reads the private database handle of the DAO via reflection
	public static SQLiteDatabase getDb(AbstractDao dao) {
		try {
			// The field is looked up on AbstractDao.class and not on dao.getClass(), because
			// getDeclaredField only finds fields declared by that exact class, not inherited ones;
			// the name must match the library's field, or NoSuchFieldException is caught below.
			Field field = AbstractDao.class
					.getDeclaredField("db");
			field.setAccessible(true);
			return (SQLiteDatabase) field.get(dao);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reached only when reflection fails; the count methods treat null as having no database
		// and return 0.
		return null;
	}

	public static List<Table_Param> getGenders(Table_ParamDao dao) {
		// Each param lookup selects rows by the clazz column, so the quoted literal must equal the
		// stored value exactly; a mismatch yields an empty list, not an error.
		return dao.queryRaw("WHERE clazz = 'gender'");
	}

	public static List<Table_Param> getEthnicitys(Table_ParamDao dao) {
		return dao.queryRaw("WHERE clazz = 'ethnicity'");
	}

	public static List<Table_Param> getArmyOccupations(Table_ParamDao dao) {
		// Occupations share one clazz and are split by the father column, 'army' here and 'other'
		// in getNoArmyOccupations.
		return dao.queryRaw("WHERE clazz = 'occupation' and father = 'army'");
	}

	public static List<Table_Param> getNoArmyOccupations(Table_ParamDao dao) {
		return dao.queryRaw("WHERE clazz = 'occupation' and father = 'other'");
	}

	public static List<Table_Param> getBleedingOptions(Table_ParamDao dao) {
		List<Table_Param> list = dao.queryRaw("WHERE clazz = 'bleeding'");
		try {
			Collections.sort(list, new Comparator<Table_Param>() {
				@Override
				public int compare(Table_Param lhs, Table_Param rhs) {
					// Compares the sort strings as integers, so "2" against "10" gives 2 - 10 = -8
					// and "2" comes first, where string order would put "10" first; a null or
					// non-numeric sort makes parseInt throw, and the catch below returns the list
					// without a complete sort.
					return Integer.parseInt(lhs.getSort())
							- Integer.parseInt((rhs.getSort()));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<Table_Param> getSymptons(Table_ParamDao dao) {
		// Same numeric ordering by sort as getBleedingOptions, with the same fallback when a sort
		// value can't be parsed.
		List<Table_Param> list = dao.queryRaw("WHERE clazz = 'symptoms'");
		try {
			Collections.sort(list, new Comparator<Table_Param>() {
				@Override
				public int compare(Table_Param lhs, Table_Param rhs) {
					return Integer.parseInt(lhs.getSort())
							- Integer.parseInt((rhs.getSort()));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<Table_office> getBrigade(Table_officeDao dao) {
		return dao.loadAll();
	}

	public static List<Table_port> getBattalion(Table_office table_office,
			Table_portDao dao) {
		try {
			// The office code is first parsed to an int and quoted, so a code of "007" is matched
			// as '7'; if parsing throws, the catch falls through to the bound-parameter query,
			// which matches the code as stored text.
			return dao.queryRaw("WHERE officeid = '"
					+ Integer.parseInt(table_office.getOfficecode()) + "'");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dao.queryRaw("WHERE officeid = ?",
				String.valueOf(table_office.getOfficecode()));
	}

	public static List<Table_SyndromicSurveillance> getAllSS(
			Table_SyndromicSurveillanceDao dao) {
		return dao.loadAll();
	}

	public static List<Table_SyndromicSurveillance> getUnuploadSS(
			Table_SyndromicSurveillanceDao dao) {
		// IS_UPLOADED='0' marks records not yet uploaded; getSSUnUploadCount counts the same rows.
		return dao.queryRaw("WHERE IS_UPLOADED='0'");
	}

	/**
	 * Counts every row of the DAO's table, building the SQL from getTablename; returns 0 when
	 * getDb gives null or the cursor has no first row.
	 */
	public static int getCount(AbstractDao dao) {
		SQLiteDatabase database = getDb(dao);
		int count = 0;
		if (database != null) {
			Cursor cursor = database.rawQuery("select count(*) from "
					+ dao.getTablename(), new String[] {});
			// count(*) yields one row, so moveToFirst lands on it and column 0 holds the count.
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Same as getCount but limited to rows whose IS_UPLOADED is "0", bound as a parameter,
	 * matching the filter of getUnuploadSS.
	 */
	public static int getSSUnUploadCount(AbstractDao dao) {
		SQLiteDatabase database = getDb(dao);
		int count = 0;
		if (database != null) {
			Cursor cursor = database.rawQuery(
					"select count(*) from " + dao.getTablename()
							+ " where IS_UPLOADED=?", new String[] { "0" });
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Same count for tables that track upload in a state column, matching the state = '0' filter
	 * of getUnuploadedMiceSurvey and getUnUploadedAdultMSurvey.
	 */
	public static int getUnUploadCount(AbstractDao dao) {
		SQLiteDatabase database = getDb(dao);
		int count = 0;
		if (database != null) {
			Cursor cursor = database.rawQuery(
					"select count(*) from " + dao.getTablename()
							+ " where state=?", new String[] { "0" });
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
				cursor.close();
			}
		}
		return count;
	}

	public static List<Table_Chiefdom> getDistricts(Table_ChiefdomDao dao) {
		// DLEVEL '1' rows form the top level; getChiefdoms returns the DLEVEL '2' rows whose
		// DFATHER equals the id passed as diagnosisId.
		return dao.queryRaw("WHERE DLEVEL = '1'");
	}

	public static List<Table_Chiefdom> getChiefdoms(String diagnosisId,
			Table_ChiefdomDao dao) {
		return dao.queryRaw("WHERE DLEVEL = '2' AND DFATHER = ?",
				String.valueOf(diagnosisId));
	}

	public static List<Table_Diagnosis> getDiagnosis(int groupId,
			Table_DiagnosisDao dao) {
		// groupId is concatenated into the SQL as quoted text, so 3 becomes DFATHER = '3'.
		return dao.queryRaw("WHERE DFATHER = '" + groupId + "'");
	}

	public static List<Table_Param> getMedicines(Table_ParamDao dao) {
		return dao.queryRaw("WHERE clazz = 'medcine'");
	}

	/**
	 * Only the first row whose VALUE equals diagnosis is used, and its memo is split on commas; a
	 * memo of "a,b,,c" gives [a, b, "", c], as split keeps inner empty strings but drops trailing
	 * ones. Returns null, not an empty list, when no row matches or the memo is null.
	 */
	public static List<String> getApproach(String diagnosis, Table_ParamDao dao) {
		List<Table_Param> list = dao
				.queryRaw("WHERE CLAZZ = 'approach' AND VALUE = ?",
						String.valueOf(diagnosis));
		if (list == null || list.isEmpty()) {
			return null;
		}
		String approachStr = list.get(0).getMemo();
		if (approachStr == null) {
			return null;
		}
		String[] approaches = approachStr.split(",");
		List<String> approachList = new ArrayList<String>();
		if (approaches != null) {
			for (String str : approaches) {
				approachList.add(str);
			}
		}
		return approachList;
	}

	public static List<Table_photo> getPhotos(String mainid, Table_photoDao dao) {
		// Returns every photo tied to the main record; the overload below also requires TYPE to
		// match.
		return dao.queryRaw("WHERE MAIN_ID = ?", String.valueOf(mainid));
	}

	public static List<Table_photo> getPhotos(String mainid, String type,
			Table_photoDao dao) {
		return dao.queryRaw("WHERE MAIN_ID = ? AND TYPE = ?",
				String.valueOf(mainid), String.valueOf(type));
	}

	/**
	 * A null id marks a photo not yet stored, so it is inserted and gets a key; otherwise update
	 * overwrites the row with that key. Each photo is written in its own statement, not in one
	 * transaction.
	 */
	public static void savePhotos(List<Table_photo> photos, Table_photoDao dao) {
		for (Table_photo photo : photos) {
			if (photo.getId() != null) {
				dao.update(photo);
			} else {
				dao.insert(photo);
			}
		}
	}

	public static Table_photo getPhotoByName(String photoUrl,
			Table_photoDao dao) {
		List<Table_photo> photos = dao.queryRaw("WHERE NAME = ?",
				String.valueOf(photoUrl));
		// Only the first photo with that NAME is returned, or null if none matches.
		if (photos != null && !photos.isEmpty()) {
			return photos.get(0);
		}
		return null;
	}

	public static void deletePhotoByName(String photoUrl, Table_photoDao dao) {
		Table_photo photo = getPhotoByName(photoUrl, dao);
		// Deletes at most one row, even when several photos share the name.
		if (photo != null) {
			dao.delete(photo);
		}
	}

	public static void deletePhotoByMainId(String mainId, Table_photoDao dao) {
		// Loads all photos of mainId, then deletes them in one transaction; an empty list deletes
		// nothing.
		dao.deleteInTx(getPhotos(mainId, dao));
	}

	public static List<Table_Param> getAllEnvironment(Table_ParamDao dao) {
		return dao.queryRaw("WHERE clazz = 'habitat type'");
	}

	public static List<Table_Param> getPathogenDetection(Table_ParamDao dao) {
		return dao.queryRaw("WHERE clazz = 'pathogen detection'");
	}

	public static List<Table_Param> getTestType(Table_ParamDao dao) {
		return dao.queryRaw("WHERE clazz = 'test type'");
	}

	public static List<Table_Param> getWeather(Table_ParamDao dao) {
		return dao.queryRaw("WHERE clazz = 'weather'");
	}

	public static List<Table_Param> getAge(Table_ParamDao dao) {
		return dao.queryRaw("WHERE clazz = 'age'");
	}

	public static List<Table_CheckMethod> getPlagueMethodByKeyword(
			Table_CheckMethodDao dao, String keyword) {
		// The keyword is wrapped in %, so "pest" becomes "%pest%" and matches anywhere in dname;
		// any % or _ typed in the keyword also acts as a wildcard.
		return dao.queryRaw("WHERE dfather = '1' AND dname like ?", "%"
				+ keyword + "%");
	}

	public static List<Table_CheckMethod> getHantavirusMethod(
			Table_CheckMethodDao dao) {
		return dao.queryRaw("WHERE dfather = '2'");
	}

	public static List<Table_CheckMethod> getAlphavirusMethod(
			Table_CheckMethodDao dao) {
		return dao.queryRaw("WHERE dfather = '17' ");
	}

	public static List<Table_CheckMethod> getPlasmodiumMethod(
			Table_CheckMethodDao dao) {
		return dao.queryRaw("WHERE dfather = '18'");
	}

	public static List<Table_CheckMethod> getForestMethod(
			Table_CheckMethodDao dao) {
		return dao.queryRaw("WHERE dfather = '17'");
	}

	public static List<Table_CheckMethod> getBorreliaMethod(
			Table_CheckMethodDao dao) {
		return dao.queryRaw("WHERE dfather = '3'");
	}

	public static List<Table_CheckMethod> getBorreliaMethodByKeyword(
			Table_CheckMethodDao dao, String keyword) {
		return dao.queryRaw("WHERE dfather = '3' AND dname like ?", "%"
				+ keyword + "%");
	}

	public static List<Table_MiceType> getMiceTypeByKeyword(
			Table_MiceTypeDao dao, String keyword) {
		return dao.queryRaw("WHERE dlevel = '2' ");
	}

	public static List<Table_WenType> getAdultMosqType(Table_WenTypeDao dao) {
		// Loads the dfather '7' rows, then drops the first whose dname equals the literal exactly,
		// trailing space included.
		List<Table_WenType> wentypes = dao.queryRaw("WHERE dfather = '7' ");
		for (Table_WenType type : wentypes) {
			if ("Aedes mercurator ".equals(type.getDname())) {
				// The break right after remove is needed: continuing the for-each over a list
				// changed this way would throw ConcurrentModificationException.
				wentypes.remove(type);
				break;
			}
		}
		return wentypes;
	}

	public static List<Table_WenType> getTickType(Table_WenTypeDao dao) {
		// Same query as getAdultMosqType, but no entry is removed.
		return dao.queryRaw("WHERE dfather = '7' ");
	}

	/**
	 * Two-level search: first loads the group rows with dfather '1', then for each group queries
	 * children whose dfather equals that group's realid and whose dname contains the keyword,
	 * appending them in group order. With n groups this runs n + 1 queries and returns an empty
	 * list when there are no groups or no matches.
	 */
	public static List<Table_MicePetType> getFleaTypeByKeyword(
			Table_MicePetTypeDao dao, String keyword) {
		List<Table_MicePetType> fleaTypes = new ArrayList<Table_MicePetType>();
		List<Table_MicePetType> groupTypes = dao
				.queryRaw("WHERE dfather = '1'");
		if (groupTypes != null && !groupTypes.isEmpty()) {
			for (Table_MicePetType type : groupTypes) {
				List<Table_MicePetType> tmpTypes = dao
						.queryRaw("WHERE dfather = ? AND dname like ?",
								String.valueOf(type.getRealid()), "%"
										+ keyword + "%");
				// A group with no matching children adds nothing and the loop moves on to the next
				// one.
				if (tmpTypes == null || tmpTypes.isEmpty()) {
					continue;
				}
				fleaTypes.addAll(tmpTypes);
			}
		}
		return fleaTypes;
	}

	/**
	 * Same two-level search as getFleaTypeByKeyword, starting from the dfather '3' groups.
	 */
	public static List<Table_MicePetType> getTickTypeByKeyword(
			Table_MicePetTypeDao dao, String keyword) {
		List<Table_MicePetType> ticks = new ArrayList<Table_MicePetType>();
		List<Table_MicePetType> groupTypes = dao
				.queryRaw("WHERE dfather = '3'");
		if (groupTypes != null && !groupTypes.isEmpty()) {
			for (Table_MicePetType type : groupTypes) {
				List<Table_MicePetType> tmpTypes = dao
						.queryRaw("WHERE dfather = ? AND dname like ?",
								String.valueOf(type.getRealid()), "%"
										+ keyword + "%");
				if (tmpTypes == null || tmpTypes.isEmpty()) {
					continue;
				}
				ticks.addAll(tmpTypes);
			}
		}
		return ticks;
	}

	/**
	 * Same two-level search again, starting from the dfather '2' groups.
	 */
	public static List<Table_MicePetType> getMiteTypeByKeyword(
			Table_MicePetTypeDao dao, String keyword) {
		List<Table_MicePetType> mites = new ArrayList<Table_MicePetType>();
		List<Table_MicePetType> groupTypes = dao
				.queryRaw("WHERE dfather = '2'");
		if (groupTypes != null && !groupTypes.isEmpty()) {
			for (Table_MicePetType type : groupTypes) {
				List<Table_MicePetType> tmpTypes = dao
						.queryRaw("WHERE dfather = ? AND dname like ?",
								String.valueOf(type.getRealid()), "%"
										+ keyword + "%");
				if (tmpTypes == null || tmpTypes.isEmpty()) {
					continue;
				}
				mites.addAll(tmpTypes);
			}
		}
		return mites;
	}

	public static List<Table_WenType> getWenTypeByKeyword(
			Table_WenTypeDao dao, String keyword) {
		// Unlike the flea, tick and mite searches, this matches all dlevel '2' rows in a single
		// query.
		return dao.queryRaw("WHERE dlevel = '2' AND dname like ?", "%"
				+ keyword + "%");
	}

	public static List<Table_port> getSurveyPointByKeyword(Table_portDao dao,
			String keyword) {
		// Returns Table_port rows whose portname contains the keyword, not Table_SurveyPoint rows.
		return dao.queryRaw("WHERE portname like ?", "%" + keyword + "%");
	}

	public static List<Table_SurveyPoint> getSurveyPoints(
			Table_SurveyPointDao dao) {
		return dao.loadAll();
	}

	public static List<Table_MicePetType> getMicePetCategory(
			Table_MicePetTypeDao dao) {
		// Returns only the rows at dlevel '0' of the type table.
		return dao.queryRaw("WHERE dlevel = '0'");
	}

	public static List<Table_MicePet> getMicePetByMiceId(Table_MicePetDao dao,
			String miceId) {
		return dao.queryRaw("WHERE miceid = ?", String.valueOf(miceId));
	}

	public static List<Table_MicePet> getMicePetByMiceIdAndType(
			Table_MicePetDao dao, String miceId, String petType) {
		// A row is returned only when both miceid and pettype match.
		return dao.queryRaw("WHERE miceid = ? AND pettype = ?",
				String.valueOf(miceId), String.valueOf(petType));
	}

	public static Table_MiceInfo getMiceInforByMiceId(Table_MiceInfoDao dao,
			String miceId) {
		// Only the first match is returned, or null when there is none.
		List<Table_MiceInfo> infos = dao.queryRaw("WHERE miceid = ?",
				String.valueOf(miceId));
		if (infos != null && !infos.isEmpty()) {
			return infos.get(0);
		}
		return null;
	}

	public static List<Table_MiceInfo> getMiceInforByTableId(
			Table_MiceInfoDao dao, String tableId) {
		return dao.queryRaw("WHERE tableid = ?", String.valueOf(tableId));
	}

	/**
	 * This and the survey getters below each return the first row with the given tableid, or null
	 * when the list is null or empty.
	 */
	public static Table_MiceSurvey getMiceSurveyByTableId(
			Table_MiceSurveyDao dao, String tableId) {
		List<Table_MiceSurvey> list = dao.queryRaw("WHERE tableid = ?",
				String.valueOf(tableId));
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	public static Table_AdultMosquitoSurvey getAdultMosquitoSurveyByTableId(
			Table_AdultMosquitoSurveyDao dao, String tableId) {
		List<Table_AdultMosquitoSurvey> list = dao.queryRaw(
				"WHERE tableid = ?", String.valueOf(tableId));
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	public static Table_MosquitoLarvaeSurvey getMosquitoLarvaeSurveyByTableId(
			Table_MosquitoLarvaeSurveyDao dao, String tableId) {
		List<Table_MosquitoLarvaeSurvey> list = dao
				.queryRaw("WHERE tableid = ?", String.valueOf(tableId));
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	public static Table_MosquitoEggsSurvey getMosquitoEggsSurveyByTableId(
			Table_MosquitoEggsSurveyDao dao, String tableId) {
		List<Table_MosquitoEggsSurvey> list = dao.queryRaw(
				"WHERE tableid = ?", String.valueOf(tableId));
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	public static Table_TickSurvey getTickSurveyByTableId(
			Table_TickSurveyDao dao, String tableId) {
		List<Table_TickSurvey> list = dao.queryRaw("WHERE tableid = ?",
				String.valueOf(tableId));
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	public static List<Table_AdultMInfo> getAdultMInforByTableId(
			Table_AdultMInfoDao dao, String tableId) {
		return dao.queryRaw("WHERE tableid = ?", String.valueOf(tableId));
	}

	public static List<Table_TickInfo> getTickInforByTableId(
			Table_TickInfoDao dao, String tableId) {
		return dao.queryRaw("WHERE tableid = ?", String.valueOf(tableId));
	}

	public static Table_AdultMInfo getAdultmInforByAdultmId(
			Table_AdultMInfoDao dao, String adultmId) {
		// Looks up by the adultmid column and returns the first match or null.
		List<Table_AdultMInfo> adults = dao.queryRaw("WHERE adultmid = ?",
				String.valueOf(adultmId));
		if (adults != null && !adults.isEmpty()) {
			return adults.get(0);
		}
		return null;
	}

	public static Table_TickInfo getTickInforById(Table_TickInfoDao dao,
			String id) {
		// The id argument is matched against the mid column.
		List<Table_TickInfo> tickInfos = dao
				.queryRaw("WHERE mid = ?", String.valueOf(id));
		if (tickInfos != null && !tickInfos.isEmpty()) {
			return tickInfos.get(0);
		}
		return null;
	}

	public static void deleteAdultMInfoByTableId(Table_AdultMInfoDao dao,
			String tableId) {
		// Loads every row for the table id and deletes them all in one transaction; no match means
		// nothing is deleted.
		List<Table_AdultMInfo> list = getAdultMInforByTableId(dao, tableId);
		if (list != null) {
			dao.deleteInTx(list);
		}
	}

	public static List<Table_MicePet> getMicePetByTableId(Table_MicePetDao dao,
			String tableId) {
		return dao.queryRaw("WHERE tableid = ?", String.valueOf(tableId));
	}

	public static void deleteMiceInfoByTableId(Table_MiceInfoDao dao,
			String tableId) {
		// Same load-then-deleteInTx pattern, applied to the mice info rows.
		List<Table_MiceInfo> list = getMiceInforByTableId(dao, tableId);
		if (list != null) {
			dao.deleteInTx(list);
		}
	}

	public static void deleteMicePetInfoByTableId(Table_MicePetDao dao,
			String tableId) {
		// Same pattern for the mice pet rows of one table id.
		List<Table_MicePet> list = getMicePetByTableId(dao, tableId);
		if (list != null) {
			dao.deleteInTx(list);
		}
	}

	public static List<Table_MiceSurvey> getAllMiceSurvey(
			Table_MiceSurveyDao dao) {
		return dao.loadAll();
	}

	public static List<Table_MiceSurvey> getUnuploadedMiceSurvey(
			Table_MiceSurveyDao dao) {
		// state '0' selects records not yet uploaded, the rows counted by getUnUploadCount.
		return dao.queryRaw("WHERE state = '0'");
	}

	public static List<Table_AdultMosquitoSurvey> getAllAdultMSurvey(
			Table_AdultMosquitoSurveyDao dao) {
		return dao.loadAll();
	}

	public static List<Table_AdultMosquitoSurvey> getUnUploadedAdultMSurvey(
			Table_AdultMosquitoSurveyDao dao) {
		return dao.queryRaw("WHERE state = '0'");
	}

	public static List<Table_Person> getAllPerson(Table_PersonDao dao) {
		return dao.loadAll();
	}

	public static List<Table_Person> getPersonByName(Table_PersonDao dao,
			String name) {
		// Exact match on name, so several people with one name are all returned.
		return dao.queryRaw("WHERE name = ?", String.valueOf(name));
	}

	public static Table_SurveyPoint getSurveyPointByName(
			Table_SurveyPointDao dao, String name) {
		List<Table_SurveyPoint> points = dao
				.queryRaw("WHERE pointname = ?", String.valueOf(name));
		// Returns the first point with that exact pointname, or null when none matches.
		if (!points.isEmpty()) {
			return points.get(0);
		}
		return null;
	}

	public static TablePersonBase getPersonBase(TablePersonBaseDao dao,
			String patientId) {
		List<TablePersonBase> list = dao.queryRaw("WHERE PATIENT_ID = ?",
				String.valueOf(patientId));
		// Returns the first row with that PATIENT_ID, or null when none matches.
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Insert-or-update keyed by patient id rather than by primary key. If a stored row has id 5
	 * and patient "P1", saving a new object for "P1" copies 5 onto it so update overwrites that
	 * row; without setId, update would have no key to target. With no stored row, the object is
	 * inserted.
	 */
	public static void savePersonBaseById(TablePersonBaseDao dao,
			TablePersonBase personBase) {
		TablePersonBase tPersonBase = getPersonBase(dao,
				personBase.getPatientID());
		if (tPersonBase != null) {
			personBase.setId(tPersonBase.getId());
			dao.update(personBase);
		} else {
			dao.insert(personBase);
		}
	}

	public static List<TableReportParameter> getReportParameters(
			TableReportParameterDao dao) {
		// Loads every row, then sorts numerically by sort exactly like getBleedingOptions, leaving
		// the list without a complete sort if a value can't be parsed.
		List<TableReportParameter> parameters = dao.queryBuilder().list();
		try {
			Collections.sort(parameters,
					new Comparator<TableReportParameter>() {
						@Override
						public int compare(TableReportParameter lhs,
								TableReportParameter rhs) {
							return Integer.parseInt(lhs.getSort())
									- Integer.parseInt(rhs.getSort());
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parameters;
	}

	/**
	 * Each where call on the QueryBuilder is joined with AND. The brigade and battalion filters
	 * are added only when the code is non-empty, so null or "" means any value, while the
	 * DateofMIR range is always applied and includes both ends.
	 */
	public static List<Table_SyndromicSurveillance> getSSByConditions(
			Table_SyndromicSurveillanceDao dao, String brigadeCode,
			String battalionCode, Long startDate, Long endDate) {
		QueryBuilder<Table_SyndromicSurveillance> builder = dao.queryBuilder();
		if (!TextUtils.isEmpty(brigadeCode)) {
			builder.where(new WhereCondition.PropertyCondition(
					Table_SyndromicSurveillanceDao.Properties.AffiliationBrigade,
					"=?", brigadeCode));
		}
		if (!TextUtils.isEmpty(battalionCode)) {
			builder.where(new WhereCondition.PropertyCondition(
					Table_SyndromicSurveillanceDao.Properties.Affiliationbattalion,
					"=?", battalionCode));
		}
		builder.where(new WhereCondition.PropertyCondition(
				Table_SyndromicSurveillanceDao.Properties.DateofMIR, ">=?",
				startDate));
		builder.where(new WhereCondition.PropertyCondition(
				Table_SyndromicSurveillanceDao.Properties.DateofMIR, "<=?",
				endDate));
		// The query only runs here, once every condition has been added.
		return builder.list();
	}

}
