package forumstub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Stand-in for the forum server, which cannot be had here: finds the stand-in's own files (the data
 * file and the PNG images). They are read from the directory stubs/forumstub relative to the
 * working directory (Maven runs tests from the project base directory), or from the directory named
 * by the system property forumstub.dir, and else from the class path under forumstub/.
 */
final class StubFiles {

	/** System property that may name the directory holding the stand-in's files. */
	static final String DIR_PROPERTY = "forumstub.dir";

	/** Default directory, relative to the working directory. */
	static final String DEFAULT_DIR = "stubs/forumstub";

	private StubFiles() {
	}

	/**
	 * The bytes of the named file, or null when it is found neither on disk nor on the class path.
	 */
	static byte[] read(String name) throws IOException {
		File file = new File(System.getProperty(DIR_PROPERTY, DEFAULT_DIR), name);
		if (file.isFile()) {
			return Files.readAllBytes(file.toPath());
		}
		ClassLoader loader = StubFiles.class.getClassLoader();
		InputStream in = loader == null ? null : loader.getResourceAsStream("forumstub/" + name);
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Where the named file is looked for first, for error messages.
	 */
	static String describe(String name) {
		return new File(System.getProperty(DIR_PROPERTY, DEFAULT_DIR), name).getAbsolutePath()
				+ " (or forumstub/" + name + " on the class path)";
	}
}
