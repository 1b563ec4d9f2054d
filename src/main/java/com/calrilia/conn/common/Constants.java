package com.calrilia.conn.common;

/**
 * Folder names on external storage: the base folder and, under its ui folder, the skin.
 */
public class Constants {
	public static final String baseDir = "calrilia";
	public static final String skinDir = "default";
}
