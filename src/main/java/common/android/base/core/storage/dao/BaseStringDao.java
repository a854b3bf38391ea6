package common.android.base.core.storage.dao;

import com.dalrotia.mdp.androidCommon.mdpstorage.model.BaseStringEntity;

/**
 * Access to the baseStringEntity table of AppDatabase and GlobalListDatabase.
 */
public interface BaseStringDao {
   /** Inserts or replaces the rows by key; returns their row ids. */
   long[] insert(BaseStringEntity... entities);

   /** The row stored under the key, or null. */
   BaseStringEntity get(String mainKey);

   /** Deletes the row stored under the key; returns the number of rows deleted. */
   int delete(String mainKey);
}
