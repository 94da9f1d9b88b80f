package forumstub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the forum server, which cannot be had here: the stand-in's own files (the data file
 * and the PNG images), read from the directory stubs/forumstub relative to the working directory
 * (Maven runs tests from the project base directory).
 */
final class StubFiles {

	/** Directory of the files, relative to the working directory. */
	static final String DIR = "stubs/forumstub";

	/**
	 * Where the named file is.
	 */
	static Path path(String name) {
		return Paths.get(DIR, name);
	}

	/**
	 * The bytes of the named file.
	 */
	static byte[] read(String name) throws IOException {
		return Files.readAllBytes(path(name));
	}
}
