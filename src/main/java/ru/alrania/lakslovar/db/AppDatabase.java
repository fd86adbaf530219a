package ru.alrania.lakslovar.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import ru.alrania.lakslovar.interfaces.OtherRusDao;
import ru.alrania.lakslovar.interfaces.RusOtherDao;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;

/**
 * The dictionary database, one shared instance. Main-thread queries are allowed because the
 * favourite toggles and the add and edit screens write directly from the UI.
 */
@Database(entities = {RusOther.class, OtherRus.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "dictionary.db";

    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract RusOtherDao rusOtherDao();

    public abstract OtherRusDao otherRusDao();
}
