package com.bradavia.android.mobilegame.fragment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the device's media store: images are real files under a folder, ordered by
 * _ID; a single image is asked for by its content URI, and a saved one becomes a new file there.
 */
public class FakeMediaProvider extends ContentProvider {

	/**
	 * Shared by every test in the run. fill() empties it, and index i is served as _ID i + 1.
	 */
	static final List<File> IMAGES = new ArrayList<File>();

	private static File folder;

	/** Writes count small image files and lists them, oldest first. */
	static void fill(File folder, int count) throws IOException {
		IMAGES.clear();
		FakeMediaProvider.folder = folder;
		folder.mkdirs();
		for (int i = 1; i <= count; i++) {
			File image = new File(folder, "photo" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(image)) {
				// The last byte is the file's number, so no two files have the same content.
				out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', (byte) i });
			}
			IMAGES.add(image);
		}
	}

	/**
	 * _ID values start at 1, so index 0 maps to ".../1" and index 2 to ".../3".
	 */
	static Uri uriOf(int index) {
		return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(index + 1));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID });
		for (int i = 0; i < IMAGES.size(); i++) {
			// The collection URI returns every image. A single-image URI returns only its own row.
			// Any other URI returns an empty cursor.
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.equals(uriOf(i))) {
				cursor.addRow(new Object[] { IMAGES.get(i).getAbsolutePath(), i + 1 });
			}
		}
		return cursor;
	}

	/** A media scan of a new file (as for a camera's output) answers with a content URI for it. */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle result = new Bundle();
		// Always answers with _ID 0, which uriOf never produces, so query finds no row for it.
		result.putParcelable("out", Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"));
		return result;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only records the path; the file is written when openFile is asked for this URI. The name
		// uses the size before the add, so on an empty list the first save is "saved0.jpg", served
		// as ".../1".
		IMAGES.add(new File(folder, "saved" + IMAGES.size() + ".jpg"));
		return uriOf(IMAGES.size() - 1);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The last path segment is the 1-based _ID, so "3" opens IMAGES.get(2).
		File image = IMAGES.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
		return ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
