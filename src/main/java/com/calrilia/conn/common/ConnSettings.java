package com.calrilia.conn.common;

/**
 * The connection settings a browser view is given and keeps.
 */
public class ConnSettings {
}
