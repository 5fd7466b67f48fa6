package com.melvalor.android.internal.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.internal.Constants;
import com.melvalor.android.internal.DependencyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/** Utility class to assist with storing values to disk persistently. */
public class Persistence {
    private static final String FILES_DIR = "melvalor";

    /** Delete a file by its name. */
    public static void deleteFile(@NonNull String filename) {
        String dir = getStorageDir();
        // Without an application context there is nowhere to look, so deletion is skipped silently
        // apart from the log in getStorageDir.
        if (dir == null) return;
        String path = buildPath(dir, filename);
        File file = new File(path);
        if (file.exists()) {
            boolean success = file.delete();
            if (!success) {
                Logger.log(1000, "Persistence", null, "Error removing file ", path);
            }
        }
    }

    @NonNull
    private static String buildPath(@NonNull String dir, @NonNull String filename) {
        return dir + File.separator + filename;
    }

    /**
     * Helper to construct path of files directory. <code>Nullable</code> in the case that
     * application wasn't supplied.
     *
     * @return The full path of files directory, or null.
     */
    @Nullable
    private static String getStorageDir() {
        Context context = DependencyManager.getApplicationContext();
        if (context == null) {
            Logger.log(
                    2000,
                    "Persistence",
                    null,
                    "Unable to read or write config, Application not provided to Melvalor.initialize()");
            return null;
        }
        // Files live under the no-backup directory, so they are not included in device backups or
        // restores.
        File noBackupDir = context.getNoBackupFilesDir();
        // Example: "/data/user/0/<pkg>/no_backup/melvalor". The subdirectory is created only by
        // writeFileText, never here.
        return noBackupDir.getPath() + File.separator + FILES_DIR;
    }

    @Nullable
    public static JSONArray readJsonArray(@NonNull String filename) {
        String text = readFileText(filename);
        return text != null ? JSONUtil.parseJSONArray(text) : null;
    }

    @Nullable
    public static JSONObject readJsonObject(@NonNull String filename) {
        String text = readFileText(filename);
        return text != null ? JSONUtil.parseJSONObject(text) : null;
    }

    @Nullable
    private static String readFileText(@NonNull String filename) {
        // If empty file name provided
        if (!StringUtil.isNotEmpty(filename)) return null;

        // If the storage directory is unavailable.
        String dir = getStorageDir();
        if (!StringUtil.isNotEmpty(dir)) return null;

        // We have a valid path, attempt to read the contents.
        FileInputStream fis = null;
        String text = null;
        String path = buildPath(dir, filename);
        try {
            File file = new File(path);
            fis = new FileInputStream(file);
            // The file length is cast to int, so the buffer size assumes files well under 2 GB.
            byte[] bytes = NetworkingUtil.readBytes(fis, (int) file.length());
            // A zero-length file leaves text null, which is then logged as empty below rather than
            // returned.
            if (bytes.length > 0) text = new String(bytes, Constants.utf8Charset);
        } catch (FileNotFoundException e) {
            Logger.log(4000, "Persistence", null, "File not found: ", path);
            // A missing file is an expected case, so it returns at once without the empty-text
            // error log below.
            return null;
        } catch (Exception e) {
            Logger.log(1000, "Persistence", e, "Error reading file: ", path);
        } finally {
            SafetyUtil.closeQuietly(fis, true);
        }

        // Ensure text is not empty
        if (!StringUtil.isNotEmpty(text)) {
            Logger.log(
                    1000, "Persistence", null, "Resulting JSON string is null or empty: ", path);
            return null;
        }

        return text;
    }

    /**
     * Empty text is never written, so an existing file keeps its old contents rather than being
     * cleared.
     */
    public static void writeFileText(@NonNull String filename, @NonNull String text) {
        // If empty filename or text provided
        if (!StringUtil.isNotEmpty(filename) || !StringUtil.isNotEmpty(text)) return;

        // If the storage directory is unavailable.
        String dir = getStorageDir();
        if (!StringUtil.isNotEmpty(dir)) return;

        // Attempt to prepare the files directory.
        File filesDir = new File(dir);
        if (!filesDir.exists()) {
            // mkdir creates only the final directory; this relies on the no-backup directory
            // already existing.
            boolean dirCreated = filesDir.mkdir();
            if (!dirCreated) {
                Logger.log(1000, "Persistence", null, "Unable to create files dir: ", dir);
                return;
            }
        }

        // The files dir is valid, attempt to write to file.
        String path = buildPath(dir, filename);
        FileOutputStream fos = null;
        try {
            // Opening without append mode truncates any earlier contents, so each write replaces
            // the whole file.
            fos = new FileOutputStream(path);
            fos.write(text.getBytes(Constants.utf8Charset));
            fos.flush();
            // sync forces the bytes to the storage device before close, so the written state
            // survives a crash.
            fos.getFD().sync();
        } catch (FileNotFoundException e) {
            Logger.log(1000, "Persistence", e, "Couldn't find files dir: ", path);
        } catch (Exception e) {
            Logger.log(1000, "Persistence", e, "Error writing to file: ", path);
        } finally {
            SafetyUtil.closeQuietly(fos, true);
        }
    }
}
