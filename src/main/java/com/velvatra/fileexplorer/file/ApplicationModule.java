/*
 * Empty marker type passed as the last builder and component argument. Every call here passes
 * null, and no receiver uses it.
 */
package com.velvatra.fileexplorer.file;

public class ApplicationModule {
}
