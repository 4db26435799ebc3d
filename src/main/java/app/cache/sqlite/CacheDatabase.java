/*
 * Keeps a SQLite database of download entries and handles creating and upgrading its schema, plus
 * inserting, updating, deleting, looking up and listing entry rows. When the database is upgraded
 * from a version below 5, migrateCacheFiles walks the subfolders of a cache folder under the app's
 * files directory and rewrites each file into that folder. For files ending in the migration
 * suffix it builds a DownloadEntry through queueEntry, which looks up referer and title in two
 * page tables. All queued entries are then inserted in one transaction on the database handle that
 * onUpgrade received. Methods that open their own database keep the handle in the shared _sqliteDB
 * field, and several of them close it before returning. Every table name, column name, query
 * fragment and schema statement is produced by StringDecoder.decode when the class loads.
 */
package app.cache.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.nst.iptvsmarterstvbox.miscelleneious.MyApplication;

import app.cache.model.DownloadEntry;
import app.cache.model.PageRecord;
import app.preferences.AppPreferences;
import app.settings.SettingsConstants;
import app.util.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * As a SQLiteOpenHelper subclass, the platform calls onCreate when the database file is new and
 * onUpgrade when the stored version is lower than databaseVersion. The database is opened only
 * when getReadableDatabase or getWritableDatabase is first called.
 */
public class CacheDatabase extends SQLiteOpenHelper {
    /**
     * Used by migration to find the files directory and to read the stored mode through
     * AppPreferences.
     */
    public Context context;
    /**
     * Shared handle reassigned by existsEntry, deleteStaleEntries, clearEntries, updateEntry,
     * deleteEntry and loadEntries. Only deleteStaleEntries, clearEntries, updateEntry and
     * deleteEntry close it before returning.
     */
    public SQLiteDatabase _sqliteDB;
    /**
     * Raising this value makes the helper call onUpgrade with the old version, and onUpgrade picks
     * its steps by comparing that old version with 4, 5 and 6.
     */
    private static final int databaseVersion = 6;
    /**
     * The column constants serve both as ContentValues keys and inside selection strings, so they
     * have to match the column names created by the schema statements below.
     */
    private static final String databaseName = StringDecoder.decode("ScKit-f76d5798915fd2bbd0ba30e4d538dd95"),
    migrationFileSuffix = StringDecoder.decode("ScKit-241f3deae30804b1c2d758ca4243274c"),
    pathSeparator = StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"),
    migrationFolder = StringDecoder.decode("ScKit-ce430b2426a80415b3b8b2d1714a524b"),
    externalFolder = StringDecoder.decode("ScKit-c9224464d2ef56461736e3739bf6ce84"),
    logMessage = StringDecoder.decode("ScKit-fba63847c335695e5a22c24a575efce7"),
    logTag = StringDecoder.decode("ScKit-5c5190055d64b26216a82b700a51b4e2"),
    columnPathName = StringDecoder.decode("ScKit-5f9004269babe48a26a65c3a2e6e5c91"),
    columnExtractedTo = StringDecoder.decode("ScKit-6206b6432cf8a5ddc8cb291927744361"),
    columnFilePath = StringDecoder.decode("ScKit-ba5bc9c6e0684f04199d18254c87d484"),
    columnStatus = StringDecoder.decode("ScKit-a4be16662c07df19af526d1306429752"),
    columnProgress = StringDecoder.decode("ScKit-06024e4d0b930ed0921357efa3ffaf43"),
    columnState = StringDecoder.decode("ScKit-5fb3ce8f671860e2f2953479f4c5d9e0"),
    columnMessage = StringDecoder.decode("ScKit-204e75ecb4941195599955af4548f7ad"),
    columnCategory = StringDecoder.decode("ScKit-f7f9106ad54826fbe81d96b3bb752977"),
    columnExtraInfo = StringDecoder.decode("ScKit-303f93c47896f1c3ff9bf381af2bfb03"),
    columnDetails = StringDecoder.decode("ScKit-c7b6817854d4719a5233618cd5f00d4a"),
    entriesTable = StringDecoder.decode("ScKit-b3e46b0152bcc555d4888e5c4414028f7cf41b734b71cc317c3a369c286f74df"),
    existsQueryStart = StringDecoder.decode("ScKit-9294ccc8f2b5c28d32691083b87fe5c61a83f0af81660242ac1584f59ba729dbbd77a83cd8703cd2952f6657efc3a6af07b50fb547f9996c36e657db8e2c8ce4"),
    existsQueryAfterName = StringDecoder.decode("ScKit-d8cc7788983c0c36e763f39ec27f6f8f"),
    existsQueryValueStart = StringDecoder.decode("ScKit-07b50fb547f9996c36e657db8e2c8ce4"),
    existsQueryAfterExtracted = StringDecoder.decode("ScKit-71acc47137e3bc431bfdbb62e7a0bae4"),
    clauseEnd = StringDecoder.decode("ScKit-e26c1d36341d7cba5fdd9a03c785aeda"),
    staleValue = StringDecoder.decode("ScKit-c8c72a53c569f3da46bcd66dadaad81b"),
    staleClauseStart = StringDecoder.decode("ScKit-f77fb5d6b47a20872146c3d1386713ab"),
    contentMarker = StringDecoder.decode("ScKit-76bf0619412e8aa626cbdd1a0c0554f2"),
    defaultEntryValue = StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb"),
    markedContentType = StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"),
    idClauseStart = StringDecoder.decode("ScKit-710eb2ec83f10107f6bec20cfb87a289"),
    selectEntriesQuery = StringDecoder.decode("ScKit-9294ccc8f2b5c28d32691083b87fe5c65f49fcad861deeb8ddf61b301fb338ae"),
    selectPagesQuery = StringDecoder.decode("ScKit-9294ccc8f2b5c28d32691083b87fe5c6c561233d663bfc4b18cf6bb7a1f8d293"),
    pagesSource = StringDecoder.decode("ScKit-e1ed7a36c5428a17fe7b0cfabbed3f67"),
    selectLegacyPagesQuery = StringDecoder.decode("ScKit-9294ccc8f2b5c28d32691083b87fe5c610592aa3a60fee43d1f37d63c424a789"),
    legacyPagesSource = StringDecoder.decode("ScKit-25d62db6311f6af9cb98ce1c1a07c8e6");

    /**
     * Run first in onCreate, followed by extraCreateSql.
     */
    public String baseCreateSql = StringDecoder.decode("ScKit-e8def4aeb95764834255a6c064d32c9c8a40566734a6ee175f1bd7c408ea61cb06e1fc82d671b1a9e7b1cb83de67de9163d64cffc13e78d04717b4ece0ff45e577d8e292149d07359d7ed744f62f1f1d313d4e8f4c4e031b78dea0da28325ad45012e5e69f3cba66f953a8f1e117021e37969c044c40ff09a2b644104e7ad798b3247ca7fb8d77f36259222fbe5dec9b88e362fc772d0c290e4d4d2b368f894479b123f23c0203518c7c354bda41de5c");
    public String extraCreateSql = StringDecoder.decode("ScKit-e8def4aeb95764834255a6c064d32c9c8a40566734a6ee175f1bd7c408ea61cb7f83a72e49bfff0c4aa53a8a7bb92b5cbd4ece126acdb82d6ca26041f0eea33742e1d10782cf4579ebebf8859183683d88e75671a9a936b433e99aa69c38c108565530cc8c6e2ccdb0a12d6adc59e9f374951e8abf8b31ab6537fa5934fab43095cdbbbffef96bc468c26178ad0482e9");
    /**
     * This pair of statements runs only from onUpgrade, when the old version is below 4.
     */
    public String upgradeV4FirstSql = StringDecoder.decode("ScKit-9dfc6ce9d49058fac8a88559b0d98e5a2d3a9dd8c7ef651678e230ce1a543bc65d489881fc40ac89feedc93438dbb87d");
    public String upgradeV4SecondSql = StringDecoder.decode("ScKit-9dfc6ce9d49058fac8a88559b0d98e5a7bc4b8b1ea1615e651e03a6c9e8a063d6eb38ae8b65033120caa27f5298c92c8903eb6d2326557e276dafe4d2aa1a163");
    /**
     * Runs only from onUpgrade, when the old version is below 6.
     */
    public String upgradeV6Sql = StringDecoder.decode("ScKit-77b8c2a643e9a6d649ce64fce3cdf91638f97aed87f9d71e98c3ec21bfdaf0dc3109e6bce40e9018800cfceefb9ffdb438cfb9cdd2d0d7225e36dc8de84372dd");
    /**
     * Unlike the other upgrade statements, this one is run by onCreate as well as by onUpgrade.
     */
    public String upgradeV5Sql = StringDecoder.decode("ScKit-e8def4aeb95764834255a6c064d32c9c8aa64102bc6ee5100ca95ec3d961e7f5555951f1d0d5b7e0078e84f5e6619a0cd238d55bee18cbac28518c4fa82a854ee4d608a8d0a0bce1572d93889929d15ee5dcd103499733e0e011fe1e4ba2f01b840da41af8e4bd369b3b05af0ab2dcfff443eb7bfb6695bb798878ed6ac3d2b53e305e582f9ed4425eaa7e2748c172e548fb7ad326f29790769240063880acbcc9a9548c5d061ec8c48e2e1e108ff4295c7eedf6a63d5ee5b4ab4b52533987d228b9e25dc3eed74e6fc99373f9c7ba3c638849e5d0e6256eae2bec81026cc73c");
    /**
     * Constructor
     * @param context context
     */
    public CacheDatabase(Context context) {
        // Passing null as the factory makes SQLite use its default cursor factory.
        super(context, databaseName, null, databaseVersion);
        this.context = context;
    }
    /**
     * Entries collected during migration
     */
    public ArrayList<DownloadEntry> pendingEntries = null;

    /***
     * Migrate Cache Files
     * @param oSQLiteDB database
     */
    public final void migrateCacheFiles(SQLiteDatabase oSQLiteDB) {

        // Local aliases for the suffix, separator and folder constants that are used throughout
        // the migration.
        String sCachePageExtension = migrationFileSuffix;
        String sPathSeparator = pathSeparator;
        String sCacheFolder = migrationFolder;

        File oFilePath = null;
        File oExternalPath = null;

        // This outer try swallows any exception, so a failed migration ends silently and onUpgrade
        // still goes on to its version 6 step.
        try
        {
            // folder holding the files to migrate
            oFilePath = new File(context.getFilesDir() + sPathSeparator + sCacheFolder);

            // set path
            String sFilePath = oFilePath + "";
            // The list is created fresh on each call. queueEntry appends to it, so queueEntry
            // depends on this line having run first.
            pendingEntries = new ArrayList<DownloadEntry>();
            // sFilePath is the string form of the File built above.
            if (! sFilePath.isEmpty())
            {
                oExternalPath = new File(sFilePath);
                // If the folder is missing, nothing is copied, no entries are inserted and no old
                // folder is removed.
                if (oExternalPath.exists())
                {
                    File[] aFolders = oExternalPath.listFiles();
                    // Only subfolders of the root are scanned, and only one level deep. Plain
                    // files lying directly in the root are skipped.
                    for (File oFolder : aFolders)
                    {
                        if (oFolder.isDirectory())
                        {
                            File[] aFiles = oFolder.listFiles();
                            // A subfolder whose listing is null or empty adds nothing.
                            if (aFiles != null && aFiles.length > 0) {
                                for (File oFile : aFiles) {
                                    // An exception that escapes a single file's handling returns
                                    // from migrateCacheFiles. Entries queued so far are then not
                                    // inserted, and no folder is deleted.
                                    try {

                                        // Only files ending in the suffix become entries. For
                                        // example, a 12-character name ending in a 4-character
                                        // suffix gives a page name made of its first 8 characters.
                                        if (oFile != null && oFile.getName().endsWith(sCachePageExtension)) {
                                            // Only the suffix at the end is cut off.
                                            String sPageName = oFile.getName().substring(0, oFile.getName().length() - sCachePageExtension.length());
                                            StringBuilder oBuilder = new StringBuilder();

                                            try {
                                                // Each line is read and a '\n' is appended after it,
                                                // so line endings become '\n' and a trailing newline
                                                // is always added. An empty file gives empty
                                                // content, and an IOException keeps whatever was
                                                // read before it.
                                                FileReader reader = new FileReader(oFile);
                                                BufferedReader bufferedReader = new BufferedReader(reader);

                                                String line;
                                                while ((line = bufferedReader.readLine()) != null) {
                                                    oBuilder.append(line).append('\n');
                                                }
                                                bufferedReader.close();
                                            } catch (IOException e) {

                                            }

                                            // set file path
                                            File file;

                                            try {
                                                // The copy goes into a file of the same name under
                                                // the application instance's files directory, the
                                                // separator and the cache folder.
                                                String sPath = MyApplication.getInstance().getFilesDir() + sPathSeparator + sCacheFolder;
                                                file = new File(sPath, oFile.getName());
                                                // FileOutputStream creates the file or truncates an
                                                // existing one. getBytes encodes the content with
                                                // the platform's default charset.
                                                OutputStream stream = new FileOutputStream(file);

                                                // copy the data
                                                stream.write(oBuilder.toString().getBytes());


                                                stream.flush();

                                                // close the stream
                                                stream.close();

                                                // add entry
                                                if (!existsEntryInDatabase(oSQLiteDB, oFile.getName(), sPageName, file + "")) {
                                                    // A new entry is queued only when no row already has
                                                    // the same file name, page name and copied-file
                                                    // path. This keeps a rerun of the upgrade from
                                                    // adding a second row for a file that was already
                                                    // recorded.
                                                    queueEntry(oSQLiteDB,oFile.getName(), sPageName, oBuilder.toString(), file);
                                                }
                                            } catch (Exception ex) {
                                                // A failure while writing or queueing is printed,
                                                // and the loop moves on to the next file.
                                                ex.printStackTrace();
                                            }
                                        } else {
                                            // Files without the suffix are copied in the same way
                                            // but never produce an entry, and errors while copying
                                            // them are ignored.
                                            StringBuilder oBuilder = new StringBuilder();

                                            try {
                                                FileReader reader = new FileReader(oFile);
                                                BufferedReader bufferedReader = new BufferedReader(reader);

                                                String line;
                                                while ((line = bufferedReader.readLine()) != null) {
                                                    oBuilder.append(line).append('\n');
                                                }
                                                bufferedReader.close();
                                            } catch (IOException e) {

                                            }

                                            // set file path
                                            File file;

                                            try {
                                                String sPath = MyApplication.getInstance().getFilesDir() + sPathSeparator + sCacheFolder;
                                                file = new File(sPath, oFile.getName());
                                                OutputStream stream = new FileOutputStream(file);

                                                // copy the data
                                                stream.write(oBuilder.toString().getBytes());

                                                stream.flush();

                                                // close the stream
                                                stream.close();

                                            } catch (Exception ex) {
                                            }
                                        }
                                    } catch (Exception ex)
                                    {
                                        // This return leaves the whole method, not just the
                                        // current file.
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // Entries are inserted only when at least one was queued. The transaction
                    // begun inside insertEntriesInTransaction nests within the one
                    // SQLiteOpenHelper holds while onUpgrade runs.
                    if (pendingEntries.size() > 0) {
                        insertEntriesInTransaction(oSQLiteDB, pendingEntries);
                    }
                    // remove the migrated folder
                    // Which folder is removed depends on the stored storage mode and the API
                    // level, not on the folder scanned above.
                    String sMode = new AppPreferences(context).getStoredValue();
                    // Stays null only if none of the branches below assigns it. Every branch does
                    // assign it.
                    File oldFolder = null;
                    // The stored preference value is compared with SettingsConstants.reportUrl to
                    // choose between the two groups of locations.
                    if(sMode.equals(SettingsConstants.reportUrl))
                    {
                        // On KitKat and later this branch uses the cache folder inside the public
                        // Downloads directory.
                        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            oldFolder = new File(sdcard, sCacheFolder);
                        }
                        else
                        {
                            // Before KitKat the path is the external storage root, then
                            // externalFolder, then the cache folder.
                            String path = Environment.getExternalStorageDirectory() + sPathSeparator + externalFolder;
                            oldFolder = new File(path, sCacheFolder);
                        }
                    }
                    else
                    {

                        // On Marshmallow and later the default mode points at the files-directory
                        // path that was scanned above.
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                        {
                            String path = context.getFilesDir() + sPathSeparator + sCacheFolder;
                            oldFolder = new File(path);
                        }
                        else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            oldFolder = new File(sdcard, sCacheFolder);
                        }
                        else
                        {
                            String path = Environment.getExternalStorageDirectory() + sPathSeparator + externalFolder;
                            oldFolder = new File(path, sCacheFolder);
                        }
                    }
                    // An error during deletion is printed, and the migration is otherwise
                    // finished.
                    try {
                        // deleteRecursively ignores a folder that does not exist, so a missing old
                        // location is harmless. On API 23+ in the default mode the old location is
                        // the folder that now holds the copies, and it is kept.
                        if (!oldFolder.equals(oExternalPath)) {
                            deleteRecursively(oldFolder);
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }

        } catch (Exception ex) {

        }

    }

    /**
     * Save entries
     * @param oEntries entries
     */
    public void saveEntries(ArrayList<DownloadEntry> oEntries) {
        // Only SQLiteException is caught and logged with logTag and logMessage. Any other
        // exception reaches the caller.
        try {
            // Opens its own writable handle rather than using _sqliteDB.
            SQLiteDatabase writableDatabase = this.getWritableDatabase();
            // insert items in transaction
            writableDatabase.beginTransaction();
            // set values
            ContentValues oValues = new ContentValues();

            // get count
            int iCount = oEntries.size();
            // An empty list still begins, commits and ends a transaction that contains no inserts.
            if (iCount != 0) {

                // One ContentValues object is reused for every row. Each of the ten keys is put
                // again on every pass, so no value is carried over from the previous entry.
                for (int i = 0; i < iCount; i++) {
                    oValues.put(columnPathName, oEntries.get(i).getPathName());
                    oValues.put(columnExtractedTo, oEntries.get(i).getExtractedTo());
                    oValues.put(columnFilePath, oEntries.get(i).getFilePath());
                    oValues.put(columnStatus, oEntries.get(i).getStatus());
                    oValues.put(columnProgress, oEntries.get(i).getProgress());
                    oValues.put(columnState, oEntries.get(i).getState());
                    oValues.put(columnMessage, oEntries.get(i).getMessage());
                    oValues.put(columnCategory, oEntries.get(i).getCategory());
                    oValues.put(columnExtraInfo, oEntries.get(i).getExtraInfo());
                    oValues.put(columnDetails, oEntries.get(i).getDetails());
                    // insert returns a row id, or -1 on failure. The result is ignored, so a row
                    // that fails to insert does not stop the loop.
                    writableDatabase.insert(entriesTable , null, oValues);
                }
            }
            // set transaction
            writableDatabase.setTransactionSuccessful();
            // The transaction was marked successful, so ending it commits every insert at once.
            writableDatabase.endTransaction();
            // The handle is closed here, and later calls reopen it through the helper.
            writableDatabase.close();

        } catch (SQLiteException ex) {
            // log
            Log.w(logTag, logMessage);
        }
    }
    /**
     * Insert entries in Transaction
     * @param oSQLiteDB database
     * @param oEntries entries
     */
    public void insertEntriesInTransaction(SQLiteDatabase oSQLiteDB, ArrayList<DownloadEntry> oEntries) {
        // Writes eight of the entry's fields, leaving extra info and details out. The handle
        // belongs to the caller, so it is not closed here.
        try {
            // insert items in transaction
            oSQLiteDB.beginTransaction();
            // set values
            ContentValues oValues = new ContentValues();

            // get count
            int iCount = oEntries.size();
            // An empty list commits an empty transaction.
            if (iCount != 0) {

                for (int i = 0; i < iCount; i++) {
                    oValues.put(columnPathName, oEntries.get(i).getPathName());
                    oValues.put(columnExtractedTo, oEntries.get(i).getExtractedTo());
                    oValues.put(columnFilePath, oEntries.get(i).getFilePath());
                    oValues.put(columnStatus, oEntries.get(i).getStatus());
                    oValues.put(columnProgress, oEntries.get(i).getProgress());
                    oValues.put(columnState, oEntries.get(i).getState());
                    oValues.put(columnMessage, oEntries.get(i).getMessage());
                    oValues.put(columnCategory, oEntries.get(i).getCategory());
                    // As in saveEntries, the shared ContentValues is fully overwritten on each
                    // pass before the insert.
                    oSQLiteDB.insert(entriesTable , null, oValues);
                }
            }
            // set transaction
            oSQLiteDB.setTransactionSuccessful();
            // The commit happens here. If a SQLiteException is thrown earlier, it is logged and
            // the exception does not propagate.
            oSQLiteDB.endTransaction();

        } catch (SQLiteException ex) {
            // log
            Log.w(logTag, logMessage);
        }
    }
    /**
     * Check existence of entry
     * @param sName name
     * @param sFolderName folder name
     * @param sPath path
     * @return boolean
     */
    public boolean existsEntry(String sName, String sFolderName, String sPath) {

        // define variables
        boolean bExists = false;
        // get data
        try {
            // The readable handle is stored in _sqliteDB and left open.
            _sqliteDB = this.getReadableDatabase();

            // A SQLiteException leaves bExists false, so a failed query reads the same as "not
            // found".
            int iCount = countMatchingEntries(_sqliteDB, sName, sFolderName, sPath);
            if (iCount > 0) {
                bExists = true;
            }
        } catch (SQLiteException e) {

        }
        // return statement
        return bExists;
    }
    /**
     * Check existence of entry in the given database
     * @param oSQLiteDB database
     * @param sName name
     * @param sFolderName folder name
     * @param sPath path
     * @return boolean
     */
    public boolean existsEntryInDatabase(SQLiteDatabase oSQLiteDB, String sName, String sFolderName, String sPath) {

        // define variables
        boolean bExists = false;
        // get data
        try {
            // Works on the caller's handle, which the migration needs because it runs inside
            // onUpgrade.
            int iCount = countMatchingEntries(oSQLiteDB, sName, sFolderName, sPath);
            if (iCount > 0) {
                bExists = true;
            }
        } catch (SQLiteException e) {

        }
        // return statement
        return bExists;
    }
    /**
     * Count entries with the given name, folder name and path
     * @param oSQLiteDB database
     * @param sName name
     * @param sFolderName folder name
     * @param sPath path
     * @return int
     */
    private int countMatchingEntries(SQLiteDatabase oSQLiteDB, String sName, String sFolderName, String sPath) {
        // The values are bound through ? placeholders, so names containing quotes need no
        // escaping.
        String sSelection = columnPathName + " = ? AND " + columnExtractedTo + " = ? AND " + columnFilePath + " = ?";
        // String.valueOf turns a null argument into the text "null", so a null name matches only
        // rows whose stored value is that text.
        Cursor migrationDataCursor = oSQLiteDB.query(entriesTable, null, sSelection,
                new String[]{String.valueOf(sName), String.valueOf(sFolderName), String.valueOf(sPath)}, null, null, null);
        // Returns the full number of matching rows, though the callers only test whether it is
        // greater than 0.
        int iCount = migrationDataCursor.getCount();
        migrationDataCursor.close();
        return iCount;
    }
    /**
     * Delete entries matching the fixed filter
     */
    public void deleteStaleEntries() {
        try {
            // delete records
            _sqliteDB = this.getWritableDatabase();
            // The WHERE clause is built from three constants with no bound arguments. Any
            // exception is swallowed, and nothing is deleted in that case.
            _sqliteDB.delete(entriesTable, staleClauseStart + staleValue + clauseEnd, null);
            _sqliteDB.close();

        } catch (Exception ex) {

        }
    }

    /**
     * On create
     * @param oSQLiteDB database
     */
    @Override
    public void onCreate(SQLiteDatabase oSQLiteDB) {
        // create tables
        oSQLiteDB.execSQL(baseCreateSql);
        // For a new database the helper stores version 6 after onCreate, so none of the onUpgrade
        // steps run for that database.
        oSQLiteDB.execSQL(extraCreateSql);
        oSQLiteDB.execSQL(upgradeV5Sql);
    }

    /**
     * On Upgrade
     * @param oSQLiteDB database
     * @param iOldVersion old version
     * @param iNewVersion new version
     */
    @Override
    public void onUpgrade(SQLiteDatabase oSQLiteDB, int iOldVersion, int iNewVersion) {

        // These checks are independent and cumulative. Upgrading from version 3 runs all three
        // blocks in order, while upgrading from version 5 runs only the version 6 step.
        if(iOldVersion < 4) {
            oSQLiteDB.execSQL(upgradeV4FirstSql);
            oSQLiteDB.execSQL(upgradeV4SecondSql);
        }
        if (iOldVersion < 5) {
            // This statement runs before migrateCacheFiles, which inserts into entriesTable
            // through this same handle.
            oSQLiteDB.execSQL(upgradeV5Sql);
            // migrate
            migrateCacheFiles(oSQLiteDB);
        }
        if (iOldVersion < 6) {
            // Runs last, after any migration has finished.
            oSQLiteDB.execSQL(upgradeV6Sql);

        }
    }
    /**
     * Queue entry
     * @param oSQLiteDB database
     * @param sPathName file name
     * @param sExtractedTo file name without suffix
     * @param sContent file content
     * @param oFilePath copied file
     */
    public final void queueEntry(SQLiteDatabase oSQLiteDB,String sPathName, String sExtractedTo, String sContent, File oFilePath) {

        // sContent is only searched for the marker.
        DownloadEntry oEntry = new DownloadEntry();
        // initialize entry
        String sValue = defaultEntryValue;
        // Entries whose content contains the marker get markedContentType, and all others get the
        // default value.
        if (sContent.contains(contentMarker))
        {
            oEntry.setContentType(markedContentType);
        } else
        {
            oEntry.setContentType(sValue);
        }
        // The default value is also used below as the entry's status.
        oEntry.setMode(sValue);

        // Empty strings stand for "not found" in the two lookups that follow.
        String sReferer = "";
        String sTitle = "";
        // get pages
        ArrayList<PageRecord> oPages = this.loadRecordsFromTable(oSQLiteDB);
        // Both page tables are read in full once for every queued file, even when the first table
        // already has a match.
        ArrayList<PageRecord> oLegacyPages = this.loadRecordsFromLegacyTable(oSQLiteDB);

        // get referer or title
        if (oPages != null && oPages.size() > 0)
        {
            // The first row whose path name equals the full file name, suffix included, wins.
            for (int i = 0; i < oPages.size(); i++) {
                if (oPages.get(i).getPathName().equals(sPathName)) {
                    sReferer = oPages.get(i).getReferer();
                    sTitle = oPages.get(i).getTitle();
                    break;
                }
            }
        }

        // The legacy table is searched only when both values are still empty. This also happens
        // when a row was found in the first table but had an empty referer and an empty title.
        if (sReferer.equals("") && sTitle.equals(""))
        {
            // get pages
            if (oLegacyPages != null && oLegacyPages.size() > 0)
            {
                for (int i = 0; i < oLegacyPages.size(); i++) {
                    if (oLegacyPages.get(i).getPathName().equals(sPathName)) {
                        sReferer = oLegacyPages.get(i).getReferer();
                        sTitle = oLegacyPages.get(i).getTitle();
                        break;
                    }
                }
            }
        }

        oEntry.setReferer(sReferer);
        oEntry.setTitle(sTitle);
        // extractedTo takes the page name without the suffix, and pathName takes the full file
        // name. These are the same two values existsEntryInDatabase compares.
        oEntry.setExtractedTo(sExtractedTo);
        oEntry.setPathName(sPathName);
        oEntry.setStatus(sValue);
        // The copied file is stored by its string form, and the finished entry is added to
        // pendingEntries.
        oEntry.setFilePath(oFilePath+"");
        // fill list
        pendingEntries.add(oEntry);
    }

    /**
     * Clear all entries
     */
    public void clearEntries() {
        try {
            // Delete records
            _sqliteDB = this.getWritableDatabase();
            // A null WHERE clause deletes every row in the table.
            _sqliteDB.delete(entriesTable, null, null);
            _sqliteDB.close();

        } catch (Exception ex) {

        }
    }
    /**
     * Delete recursively
     * @param fileOrDirectory file or directory
     */
    public void deleteRecursively(File fileOrDirectory) {
        // A path that does not exist is ignored.
        if (fileOrDirectory.exists()) {
            // Children are deleted before their folder because File.delete cannot remove a
            // directory that is not empty. The boolean results of delete are ignored.
            if (fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursively(child);

            fileOrDirectory.delete();
        }
    }
    /**
     * Update entry
     * @param oEntry entry
     * @return int
     */
    public int updateEntry(DownloadEntry oEntry) {

        // Only status and progress are written. The row is matched by id through a WHERE clause
        // built by concatenation.
        int iId = oEntry.getId();
        int iEntry = 0;

        try {
            _sqliteDB = this.getWritableDatabase();
            ContentValues oContentValues = new ContentValues();
            oContentValues.put(columnStatus, oEntry.getStatus());
            oContentValues.put(columnProgress, oEntry.getProgress());

            // update entry
            iEntry = _sqliteDB.update(entriesTable, oContentValues, idClauseStart + iId + clauseEnd, null);
            _sqliteDB.close();
        } catch (Exception e) {
        }

        // Returns the number of rows updated. This is 0 when no row has the id or when any
        // exception occurred.
        return iEntry;
    }
    /**
     * Delete entry by id
     * @param iId id
     */
    public void deleteEntry(int iId)
    {

        try {
            // Delete records
            _sqliteDB = this.getWritableDatabase();
            // A missing id deletes nothing, and exceptions are swallowed.
            _sqliteDB.delete(entriesTable, idClauseStart + iId + clauseEnd, null);
            _sqliteDB.close();

        } catch (Exception ex) {

        }
    }
    /**
     * Get all entries
     * @return ArrayList<DownloadEntry>
     */
    public ArrayList<DownloadEntry> loadEntries()
    {
        // The result list is never null. It comes back empty when there are no rows or when any
        // exception occurs.
        ArrayList<DownloadEntry> entryList = new ArrayList<>();
        try {
            _sqliteDB = this.getReadableDatabase();
            Cursor cursor = _sqliteDB.rawQuery(selectEntriesQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    DownloadEntry oEntry = new DownloadEntry();

                    // set values
                    oEntry.setId(cursor.getInt(0));
                    oEntry.setPathName(cursor.getString(1));
                    oEntry.setFilePath(cursor.getString(2));
                    oEntry.setReferer(cursor.getString(3));
                    oEntry.setTitle(cursor.getString(4));
                    oEntry.setStatus(cursor.getString(5));
                    oEntry.setContentType(cursor.getString(6));
                    oEntry.setMode(cursor.getString(7));
                    oEntry.setExtractedTo(cursor.getString(8));
                    oEntry.setExtraInfo(cursor.getString(9));
                    oEntry.setDetails(cursor.getString(10));

                    entryList.add(oEntry);

                } while (cursor.moveToNext());
            }
            // Only the cursor is closed. The readable handle stays open in _sqliteDB.
            cursor.close();
        }
        catch (Exception ex)
        {
        }
        // return entry list
        return entryList;
    }
    /**
     * Load page records
     * @return ArrayList<PageRecord>
     */
    public final ArrayList<PageRecord> loadRecordsFromTable(SQLiteDatabase oSqliteDB) {
        // initialize local variable
        ArrayList<PageRecord> arrayRecord = new ArrayList<>();
        // run query and fill data
        try {

            // Uses the handle passed in and does not close it, which lets queueEntry call it
            // during onUpgrade.
            Cursor cursor = oSqliteDB.rawQuery(selectPagesQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {

                do {
                    PageRecord oRecord = new PageRecord();
                    oRecord.setId(cursor.getInt(0));
                    oRecord.setPathName(cursor.getString(1));
                    oRecord.setTitle(cursor.getString(2));
                    oRecord.setReferer(cursor.getString(3));
                    oRecord.setExtraInfo(cursor.getString(4));
                    oRecord.setDetails(cursor.getString(5));
                    // Stores the name of the seventh column rather than its value.
                    oRecord.setColumnName(cursor.getColumnName(6));
                    // Tags each record with the table it came from.
                    oRecord.setSource(pagesSource);
                    // add to list
                    arrayRecord.add(oRecord);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLiteException e) {

        }
        // return
        return arrayRecord;
    }
    /**
     * Load page records from the second table
     * @return ArrayList<PageRecord>
     */
    public final ArrayList<PageRecord> loadRecordsFromLegacyTable(SQLiteDatabase oSQLiteDatabase) {
        // initialize local variable
        ArrayList<PageRecord> arrayRecord = new ArrayList<>();
        // run query and fill data
        try {

            // Reads the same column layout as loadRecordsFromTable and differs only in its query
            // and source tag.
            Cursor cursor = oSQLiteDatabase.rawQuery(selectLegacyPagesQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {

                do {
                    PageRecord oRecord = new PageRecord();
                    oRecord.setId(cursor.getInt(0));
                    oRecord.setPathName(cursor.getString(1));
                    oRecord.setTitle(cursor.getString(2));
                    oRecord.setReferer(cursor.getString(3));
                    oRecord.setExtraInfo(cursor.getString(4));
                    oRecord.setDetails(cursor.getString(5));
                    oRecord.setColumnName(cursor.getColumnName(6));
                    oRecord.setSource(legacyPagesSource);
                    // add to list
                    arrayRecord.add(oRecord);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLiteException e) {

        }
        // return
        return arrayRecord;
    }
}
