/*
 * Process-wide store that saves and loads the quick-homework lists (e-papers, catalogues, modules,
 * work items) through ObjectCache. Each cache and load method pair builds its key with the same
 * private key builder, so a load finds data only if it gets exactly the arguments the matching
 * cache call was given. Loads are asynchronous: results reach the caller's ItemCallback through
 * one of the package's adapter callbacks, always as onDefault.
 */
package com.caldario.homework.modules.assignwork.helper;

import com.caldario.homework.modules.bookcase.cache.BookcaseLocalCache;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.CheckableText;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;

import java.io.Serializable;
import java.util.List;

public class OfflineCache {
	
	/**
	 * Volatile so a thread that reads the field after creation sees the fully built object.
	 */
	private static volatile OfflineCache instance;
	private OfflineCache() {}
	
	/**
	 * Creation is guarded by BookcaseLocalCache's class object, so it blocks against any other
	 * code that locks that class. Every call takes the lock, even after the instance exists.
	 */
	public static OfflineCache getInstance() {
        synchronized (BookcaseLocalCache.class) {
            if (instance == null) {
            	instance = new OfflineCache();
            }
        }
        
        return instance;
	}

	/**
	 * Module 0 stores the list under a key made from unit and type. Module 1 stores it under a key
	 * made from the module value alone, so unitId and type are ignored there.
	 */
	public void cacheEpaperList(int module, int unitId, int type, List<EpaperInfo> items) {
		String key = "";
		if (module == 0) {
			key = epaperIndexKey(unitId, type);
		}
		else if (module == 1) {
			key = epaperKey(module);
		}
		
		// Unlike the other cache methods, this one passes true as the last argument of
		// putObjectForUser.
		ObjectCache.getInstance().putObjectForUser(key, (Serializable)items, true);
	}

	public void cacheCatalogue(String packageId, List<CatalogueInfo> items) {
		ObjectCache.getInstance().putObjectForUser(catalogueKey(packageId), (Serializable)items, false);
	}
	
	public void cacheModules(String packageId, String catalogueId, List<Module> items) {
		ObjectCache.getInstance().putObjectForUser(moduleKey(packageId, catalogueId), (Serializable)items, false);
	}
	
	public void cacheWorkList(String packageId, List<CheckableText> items) {
		ObjectCache.getInstance().putObjectForUser(workKey(packageId), (Serializable)items, false);
	}
	
	/**
	 * The work-list key has its own prefix, so it cannot clash with catalogue keys for the same
	 * package id.
	 */
	public void loadWorkData(String packageId, ItemCallback listener) {
		ObjectCache.getInstance().getObjectForUser(workKey(packageId), 
				new OfflineDataCallback(this, listener), false);
	}

	public void loadCatalogue(String packageId, ItemCallback listener) {
		ObjectCache.getInstance().getObjectForUser(catalogueKey(packageId), 
				new CatalogueDataCallback(this, listener), false);
	}

	public void loadModules(String packageId, String catalogueId, ItemCallback listener) {
		ObjectCache.getInstance().getObjectForUser(moduleKey(packageId, catalogueId), 
				new ModuleDataCallback(this, listener), false);
	}

	public void loadEpaperList(int module, int unitId, int type, ItemCallback listener) {
		String key = "";
		if (module == 0) {
			key = epaperIndexKey(unitId, type);
		}
		else if (module == 1) {
			key = epaperKey(module);
		}
		
		// Reads through getObject, not getObjectForUser as the other loads do, while
		// cacheEpaperList writes with putObjectForUser.
		ObjectCache.getInstance().getObject(key, new EpaperDataCallback(this, listener));
	}

	/**
	 * Example: module 1 gives "quickly_homework_offline_data_epaper,1,".
	 */
	private String epaperKey(int module) {
		return new StringBuffer().append("quickly_homework_offline_data_epaper")
				.append(",").append(module).append(",").toString();
	}

	/**
	 * Example: unitId 5 and type 2 give "quickly_homework_offline_data_epaper,5,2,". The extra
	 * number keeps these keys apart from the per-module keys.
	 */
	private String epaperIndexKey(int unitId, int type) {
		return new StringBuffer().append("quickly_homework_offline_data_epaper")
				.append(",").append(unitId).append(",").append(type).append(",").toString();
	}

	private String catalogueKey(String packageId) {
		return new StringBuffer().append("quickly_homework_offline_data_Catalogue")
				.append(",").append(packageId).append(",").toString();
	}

	/**
	 * Example: package "p" and catalogue "c" give "quickly_homework_offline_data_modules,p,c,". A
	 * null id is appended as the text "null".
	 */
	private String moduleKey(String packageId, String catalogueId) {
		return new StringBuffer().append("quickly_homework_offline_data_modules")
				.append(",").append(packageId).append(",").append(catalogueId).append(",").toString();
	}
	
	/**
	 * Example: package "p" gives "quickly_homework_offline_data,,p," with a doubled comma after
	 * the prefix.
	 */
	private String workKey(String packageId) {
		return new StringBuffer().append("quickly_homework_offline_data")
				.append(",,").append(packageId).append(",").toString();
	}
}
