/*
 * Keeps per-user attempt counters and saved phone numbers in StorageUtils preferences. A total per
 * user is stored under "CHANCE"+userId (default 30), and a per-record count under the record
 * digits appended to that key, e.g. user 7, record 2 gives "CHANCE72" (default 5). consumeChance
 * lowers both counters by one.
 */
package com.caldario.xixin.util;

import com.caldario.libs.utils.StorageUtils;

public class MobileBindingChance {
	public static void saveBindingPhone(int recordNum ,String phoneNum){
		StorageUtils.setStringPref("BINDING_MOBILE_PHONE" + recordNum,  phoneNum);
	}
	
	private static int  getChance( int recordNum){
		return StorageUtils.getIntPref("CHANCE" + recordNum,  30);
	}
	/**获取特定用户的剩余次数
	 */
	public static int getChanceCount(int userId,int recordNum){
		int allChance = getChance(userId);
		int singleChance = StorageUtils.getIntPref("CHANCE" + userId+recordNum,  5);
		// The per-record count is returned only while both counters are above zero.
		if(allChance>0&&singleChance>0) return singleChance;
		else  return 0;
	}
	
	/**特殊用户消耗机会
	 * @param userId
	 * @param recordNum
	 */
	public static void consumeChance(int userId,int recordNum){
			int allChance = getChance(userId);
			int singleChance = StorageUtils.getIntPref("CHANCE" + userId+recordNum,  5);
			StorageUtils.setIntPref("CHANCE" + userId+recordNum,  singleChance-1);
			setChance(userId,allChance-1);
	}
		
	private static void setChance(int recordNum ,int count){
		StorageUtils.setIntPref("CHANCE" + recordNum, count);		
	}
}
