package bravovel.MuslimBabyNames;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the database shipped in the assets to the app's database folder on first run.
 */
public class AssetDatabaseHelper {
	private final Context context;
	private final String databaseName;

	public AssetDatabaseHelper(Context context, String databaseName) {
		this.context = context;
		this.databaseName = databaseName;
	}

	/** Copies the asset unless the database exists already, so saved favourites stay. */
	public void importIfNotExist() throws IOException {
		File dbFile = context.getDatabasePath(databaseName);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(databaseName);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}
}
