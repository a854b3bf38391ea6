/*
 * Room implementation of GlobalListDatabase. It uses the same baseStringEntity schema and identity
 * hashes as AppDatabase_Impl, but opens through GlobalListDatabaseCallback. globalListDao lazily
 * creates one AppBaseStringDaoImpl and returns it to every caller.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import common.android.base.core.storage.dao.BaseStringDao;
import common.android.base.core.storage.dao.AppBaseStringDaoImpl;

import java.util.HashMap;

public final class GlobalListDatabase_Impl extends GlobalListDatabase {
   private volatile BaseStringDao daoInstance;

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new GlobalListDatabaseCallback(this, 1), "92d4d5ccdb6393195854738b426b8e54", "88387af3479b3d150d7e0392761efd2c")).build());
   }

   @Override
   public BaseStringDao globalListDao() {
      // The volatile field lets the fast path skip the lock after the first creation, and the
      // recheck inside synchronized keeps concurrent first calls from building two DAOs.
      if (this.daoInstance != null) {
         return this.daoInstance;
      }
      synchronized (this) {
         if (this.daoInstance == null) {
            this.daoInstance = new AppBaseStringDaoImpl(this);
         }
         return this.daoInstance;
      }
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Invalidation tracking covers only baseStringEntity, with no shadow tables or views.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"baseStringEntity"});
   }
}
