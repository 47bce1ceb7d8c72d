/*
 * Runs the database download off the main thread. onPreExecute shows the dialog at 0,
 * doInBackground streams the body into a .part file next to the target and then swaps it in, and
 * onProgressUpdate moves the dialog. onPostExecute reopens the shared DatabaseHelper and reports
 * the result on the main thread. The old database is deleted only after the whole body has been
 * written, so a failed transfer leaves it in place.
 */
package garteto;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.annotation.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import da.diseases.dictionary.R;

/**
 * Downloads database.db from the content server (R.string.server_url + "database.db") to
 * getDatabasePath("database.db"), showing the activity's downloadDialog with the progress. On
 * success it sets app.setDatabaseDownloaded(true) and runs onDone; on failure the flag stays as it was.
 */
public class DatabaseDownloadTask extends AsyncTask<Object, Integer, Boolean> {
    public BaseActivity activity;
    public Runnable onDone;

    public DatabaseDownloadTask(BaseActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void onPreExecute() {
        activity.downloadDialog.setProgress(0);
        activity.downloadDialog.show();
    }

    @Override
    public Boolean doInBackground(Object... params) {
        File target = activity.getDatabasePath("database.db");
        File part = new File(target.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.server_url) + "database.db").openConnection();
            // Any status other than 200 ends the task with false before any file is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            // The length is -1 when the server sends no size, and then no progress is published.
            long length = connection.getContentLengthLong();
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The percentage is bytes received over the total: 4096 of 8192 gives 50.
                    if (length > 0) publishProgress((int) (done * 100 / length));
                }
            }
            // The open connection to the old file is closed before the file is replaced.
            DatabaseHelper.getInstance(activity).close();
            // deleteDatabase also removes the SQLite journal files that sit next to database.db.
            SQLiteDatabase.deleteDatabase(target);
            // The result of the rename becomes the task result, and false leads to the failure
            // toast.
            return part.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            // The half-written .part file is removed so none is left next to the database.
            part.delete();
            return false;
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        activity.downloadDialog.setProgress(values[0]);
    }

    @Override
    public void onPostExecute(Boolean success) {
        activity.downloadDialog.dismiss();
        if (success) {
            // The helper was closed before the swap, so it is opened again here on the new file.
            DatabaseHelper.getInstance(activity).open();
            activity.app.setDatabaseDownloaded(true);
            onDone.run();
        } else {
            Toast.makeText(activity, activity.getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
        }
    }
}
