/*
 * Stores and reads string values by key in the baseStringEntity table. The constructor builds a
 * reusable insert adapter and a shared delete statement once; each call then binds its key or
 * values and runs them. Inserts and deletes run inside a transaction, and a lookup reads only the
 * first matching row.
 */
package common.android.base.core.storage.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrotia.mdp.androidCommon.mdpstorage.model.BaseStringEntity;

/**
 * BaseStringDao on the baseStringEntity table, in the form Room generates: used by both
 * AppDatabase_Impl and GlobalListDatabase_Impl.
 */
public final class AppBaseStringDaoImpl implements BaseStringDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<BaseStringEntity> insertionAdapter;
   private final SharedSQLiteStatement deleteStatement;

   public AppBaseStringDaoImpl(RoomDatabase database) {
      this.database = database;
      // INSERT OR REPLACE means a row that conflicts with an existing one replaces it instead of
      // failing the whole batch.
      this.insertionAdapter = new EntityInsertionAdapter<BaseStringEntity>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `baseStringEntity` (`mainKey`,`value`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, BaseStringEntity entity) {
            // Positions 1 and 2 follow the column order in createQuery; a null field is bound as
            // SQL NULL.
            if (entity.getMainKey() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, entity.getMainKey());
            }
            if (entity.getValue() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, entity.getValue());
            }
         }
      };
      // The statement is compiled once and reused; each delete acquires it and releases it
      // afterwards.
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM baseStringEntity WHERE mainKey = ?";
         }
      };
   }

   @Override
   public long[] insert(BaseStringEntity... entities) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         long[] ids = this.insertionAdapter.insertAndReturnIdsArray(entities);
         this.database.setTransactionSuccessful();
         return ids;
      } finally {
         // Without setTransactionSuccessful, endTransaction rolls back, so a failing entity leaves
         // none of the batch stored.
         this.database.endTransaction();
      }
   }

   @Override
   public BaseStringEntity get(String mainKey) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM baseStringEntity WHERE mainKey = ?", 1);
      // In SQL, "mainKey = NULL" is never true, so a null key finds no row and get returns null.
      if (mainKey == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, mainKey);
      }
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         if (!cursor.moveToFirst()) {
            return null;
         }
         int keyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mainKey");
         int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");
         // The value column is checked for NULL first, so a missing value comes back as null.
         return new BaseStringEntity(cursor.getString(keyColumn), cursor.isNull(valueColumn) ? null : cursor.getString(valueColumn));
      } finally {
         cursor.close();
         // The query goes back to Room's pool only after the cursor over it is closed.
         query.release();
      }
   }

   @Override
   public int delete(String mainKey) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement stmt = this.deleteStatement.acquire();
      if (mainKey == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, mainKey);
      }
      this.database.beginTransaction();
      try {
         // Returns 0 when no row has the key.
         int rows = stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         return rows;
      } finally {
         this.database.endTransaction();
         // The statement is released only after the transaction ends, so the next delete can reuse
         // it.
         this.deleteStatement.release(stmt);
      }
   }
}
