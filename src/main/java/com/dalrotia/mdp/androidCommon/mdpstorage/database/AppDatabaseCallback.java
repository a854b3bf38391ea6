/*
 * Room open-helper delegate for AppDatabase_Impl; RoomOpenHelper calls it when the file is
 * created, opened or migrated. It creates or drops the baseStringEntity table and records the
 * schema identity hash in room_master_table. On open it gives the connection to the database and
 * its invalidation tracker, then runs any registered callbacks in list order. validateMigration
 * checks the table a migration leaves behind against the expected shape.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class AppDatabaseCallback extends RoomOpenHelper.Delegate {
   final AppDatabase_Impl database;

   AppDatabaseCallback(AppDatabase_Impl database, int version) {
      super(version);
      this.database = database;
   }

   @Override
   public void createAllTables(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `baseStringEntity` (`mainKey` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`mainKey`))");
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // On each open, Room compares this stored hash with the identity hash that AppDatabase_Impl
      // passes to RoomOpenHelper and rejects the file if they differ, so the two must change
      // together with the schema.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"92d4d5ccdb6393195854738b426b8e54\")");
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase db) {
      db.execSQL("DROP TABLE IF EXISTS `baseStringEntity`");
   }

   @Override
   protected void onCreate(SupportSQLiteDatabase db) {
      if (this.database.callbacks() != null) {
         int size = this.database.callbacks().size();

         for (int i = 0; i < size; ++i) {
            this.database.callbacks().get(i).onCreate(db);
         }
      }

   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
      // The connection and tracker are set before any callback runs, so a callback's onOpen
      // already sees a usable database.
      this.database.setDatabase(db);
      this.database.initInvalidationTracker(db);
      if (this.database.callbacks() != null) {
         int size = this.database.callbacks().size();

         for (int i = 0; i < size; ++i) {
            this.database.callbacks().get(i).onOpen(db);
         }
      }

   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase db) {
      DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   protected void validateMigration(SupportSQLiteDatabase db) {
      // Expected shape: mainKey as the non-null TEXT primary key at position 1, value as nullable
      // TEXT, and no foreign keys or indices. Any other layout throws, and the message shows both
      // descriptions.
      HashMap columns = new HashMap(2);
      columns.put("mainKey", new TableInfo.Column("mainKey", "TEXT", true, 1));
      columns.put("value", new TableInfo.Column("value", "TEXT", false, 0));
      TableInfo expected = new TableInfo("baseStringEntity", columns, new HashSet(0), new HashSet(0));
      TableInfo existing = TableInfo.read(db, "baseStringEntity");
      if (!expected.equals(existing)) {
         throw new IllegalStateException("Migration didn't properly handle baseStringEntity(com.dalrotia.mdp.androidCommon.mdpstorage.model.BaseStringEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
      }
   }
}
