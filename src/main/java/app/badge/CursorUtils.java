/*
 * Closes a cursor if it is non-null and not yet closed; otherwise it does nothing.
 */
package app.badge;

import android.database.Cursor;

public class CursorUtils
{
    public static void closeQuietly(Cursor cursor)
    {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
