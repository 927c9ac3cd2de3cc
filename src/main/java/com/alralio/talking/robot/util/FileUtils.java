package com.alralio.talking.robot.util;

import java.io.File;

public class FileUtils {

	/** Makes the folder and any missing parents. */
	public static void ensureDirectory(File dir) {
		dir.mkdirs();
	}
}
