package de.mimedor.snEADy.inOut;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Loads player classes: what the parent class loader does not know is read from
 * folder/package/path/Name.class. A new loader reads a recompiled class again.
 */
public final class C_FileClassLoader extends ClassLoader {
	private final File folder;

	public C_FileClassLoader(final String folder) {
		this.folder = new File(folder);
	}

	/**
	 * Public, so that the game can load players from another package.
	 */
	public Class loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
		return super.loadClass(name, resolve);
	}

	protected Class findClass(final String name) throws ClassNotFoundException {
		final byte[] bytes;
		try {
			bytes = Files.readAllBytes(new File(folder, name.replace('.', File.separatorChar) + ".class").toPath());
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
		return defineClass(name, bytes, 0, bytes.length);
	}
}
