package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import android.content.Context;

import androidx.room.Room;

import common.android.base.core.storage.dao.BaseStringDao;

/**
 * The app's key/value database (table baseStringEntity); AppDatabase_Impl implements it.
 */
public abstract class AppDatabase extends BaseStringDatabase {
   public static final Companion Companion = new Companion();

   public abstract BaseStringDao baseStringDao();

   public static final class Companion {
      private static final String NAME = "app_database";
      private AppDatabase instance;

      private Companion() {
      }

      /** The open instance, or a new one when none was opened yet or the last one was closed. */
      public synchronized AppDatabase getInstance(Context context) {
         if (this.instance == null || this.instance.isClosed()) {
            this.instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME).build();
         }
         return this.instance;
      }
   }
}
