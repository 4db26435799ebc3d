/*
 * Checks that migrateCacheFiles leaves, at the top of the migration folder, a copy of a file
 * placed in a subfolder beneath it. The separator, folder name and suffix are private static
 * strings of CacheDatabase, read through hidden by reflection, so the test follows whatever values
 * they hold.
 */
package app.cache.sqlite;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CacheDatabaseTest {

    static String hidden(String name) throws Exception {
        // setAccessible lets the private field be read, and get(null) works because the field is
        // static.
        Field field = CacheDatabase.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    @Test
    public void migrationKeepsTheCopiesItWroteIntoTheCacheFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(context.getFilesDir() + hidden("pathSeparator") + hidden("migrationFolder"));
        // Placed one level down in sub/ so the check can show the copy lands at the folder's top
        // level under the same name.
        File page = new File(folder, "sub/page" + hidden("migrationFileSuffix"));
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html>page</html>".getBytes());

        // A null path gives an in-memory database, which try-with-resources closes after the
        // migration.
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            new CacheDatabase(context).migrateCacheFiles(db);
        }

        // Reads folder/page-name, not sub/, and expects the page text followed by a trailing
        // newline that the written file did not have.
        assertEquals("<html>page</html>\n", new String(Files.readAllBytes(new File(folder, page.getName()).toPath())));
    }
}
