/*
 * Adapts many one-argument database and string callbacks to a single Kotlin Function1. The stored
 * string is always passed as the first argument, and the object given to invoke is cast to the
 * type that the kind's branch expects. Kind 9 is the only branch computed here: it prefixes a line
 * of text.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.utils.StatusRunnable;

import kotlin.jvm.functions.Function1;

public final class DaoCallFunction implements Function1 {
    /**
     * Values 0 to 28 pick a branch by number; any other value, negative bytes included, falls to
     * the WorkTagDao_Impl call in the default branch.
     */
    public final byte kind;
    /**
     * Query key or prefix handed to every branch; kind 9 treats it as the prefix for the line.
     */
    public final String argument;

    public DaoCallFunction(String str, byte b) {
        this.kind = b;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String result;
        byte kind = this.kind;
        String argument = this.argument;
        // Kind 0 takes a SupportSQLiteDatabase, kinds 7 and 8 a WorkDatabase, and kind 9 a String.
        // Every other branch takes a SQLiteConnection, and a mismatched object throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(argument, (SupportSQLiteDatabase) obj);
            case 1:
                return DependencyDao_Impl.d(argument, (SQLiteConnection) obj);
            case 2:
                return DependencyDao_Impl.e(argument, (SQLiteConnection) obj);
            case 3:
                return DependencyDao_Impl.b(argument, (SQLiteConnection) obj);
            case 4:
                return DependencyDao_Impl.a(argument, (SQLiteConnection) obj);
            case 5:
                return PreferenceDao_Impl.b(argument, (SQLiteConnection) obj);
            case 6:
                return PreferenceDao_Impl.a(argument, (SQLiteConnection) obj);
            case 7:
                return StatusRunnable.d(argument, (WorkDatabase) obj);
            case 8:
                return StatusRunnable.a(argument, (WorkDatabase) obj);
            case 9:
                // Blank lines keep the longer of themselves and the prefix; other lines get the prefix
                String line = (String) obj;
                // Fails with NullPointerException on a null line before the blank check runs.
                line.getClass();
                if (StringSearch.isBlank(line)) {
                    result = argument;
                    // On equal lengths the line itself wins. With a 3-character prefix, a blank
                    // line of 5 characters is returned unchanged, while a blank line of 1
                    // character becomes the prefix.
                    if (line.length() >= argument.length()) {
                        result = line;
                    }
                } else {
                    // A line that is not blank just gets the prefix in front; for example, prefix
                    // "> " and line "x" give "> x".
                    result = argument.concat(line);
                }
                return result;
            case 10:
                return SystemIdInfoDao_Impl.c(argument, (SQLiteConnection) obj);
            case 11:
                return WorkNameDao_Impl.c(argument, (SQLiteConnection) obj);
            case 12:
                return WorkNameDao_Impl.a(argument, (SQLiteConnection) obj);
            case 13:
                return WorkProgressDao_Impl.a(argument, (SQLiteConnection) obj);
            case 14:
                return WorkProgressDao_Impl.d(argument, (SQLiteConnection) obj);
            case 15:
                return WorkSpecDao_Impl.u(argument, (SQLiteConnection) obj);
            case 16:
                return WorkSpecDao_Impl.k(argument, (SQLiteConnection) obj);
            case 17:
                return WorkSpecDao_Impl.M(argument, (SQLiteConnection) obj);
            case 18:
                return WorkSpecDao_Impl.I(argument, (SQLiteConnection) obj);
            case 19:
                return WorkSpecDao_Impl.J(argument, (SQLiteConnection) obj);
            case 20:
                return WorkSpecDao_Impl.D(argument, (SQLiteConnection) obj);
            case 21:
                return WorkSpecDao_Impl.O(argument, (SQLiteConnection) obj);
            case 22:
                return WorkSpecDao_Impl.d(argument, (SQLiteConnection) obj);
            case 23:
                return WorkSpecDao_Impl.P(argument, (SQLiteConnection) obj);
            case 24:
                return WorkSpecDao_Impl.H(argument, (SQLiteConnection) obj);
            case 25:
                return WorkSpecDao_Impl.A(argument, (SQLiteConnection) obj);
            case 26:
                return WorkSpecDao_Impl.r(argument, (SQLiteConnection) obj);
            case 27:
                return WorkSpecDao_Impl.m(argument, (SQLiteConnection) obj);
            case 28:
                return WorkSpecDao_Impl.V(argument, (SQLiteConnection) obj);
            default:
                return WorkTagDao_Impl.c(argument, (SQLiteConnection) obj);
        }
    }
}
