/*
 * ObjectInputStream that resolves each class named in the stream through a supplied ClassLoader
 * rather than the default lookup.
 */
package com.android.adsdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * 自己的ClassLoader InputStream
 */
final class ClassLoaderObjectInputStream extends ObjectInputStream {
	private final ClassLoader classLoader;

	ClassLoaderObjectInputStream(InputStream inputStream,
			ClassLoader classLoader) throws IOException {
		super(inputStream);
		this.classLoader = classLoader;
	}

	public final Class resolveClass(ObjectStreamClass objectStreamClass)
			throws IOException, ClassNotFoundException {
		// The false argument loads the class without running its static initializers. A name the
		// loader can't find throws ClassNotFoundException out of deserialization.
		Class clazz = Class.forName(objectStreamClass.getName(), false,
				this.classLoader);
		if (clazz == null) {
			clazz = super.resolveClass(objectStreamClass);
		}
		return clazz;
	}
}
