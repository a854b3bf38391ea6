package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import android.content.Context;

import androidx.room.Room;

import common.android.base.core.storage.dao.BaseStringDao;

/**
 * The database of the global lists (table baseStringEntity); GlobalListDatabase_Impl implements it.
 */
public abstract class GlobalListDatabase extends BaseStringDatabase {
   public static final Companion Companion = new Companion();

   public abstract BaseStringDao globalListDao();

   public static final class Companion {
      private static final String NAME = "global_list_database";
      private GlobalListDatabase instance;

      private Companion() {
      }

      /** The open instance, or a new one when none was opened yet or the last one was closed. */
      public synchronized GlobalListDatabase getInstance(Context context) {
         if (this.instance == null || this.instance.isClosed()) {
            this.instance = Room.databaseBuilder(context.getApplicationContext(), GlobalListDatabase.class, NAME).build();
         }
         return this.instance;
      }
   }
}
