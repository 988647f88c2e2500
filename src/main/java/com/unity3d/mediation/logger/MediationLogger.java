/*
 * Routes SDK log messages at several levels to one java.util.logging Logger named
 * "com.unity3d.mediation.logger", held by a lazily created shared instance. Each static method
 * calls getInstance() first, so no setup call is needed before logging. logError also appends a
 * throwable's full stack trace to the message.
 */
package com.unity3d.mediation.logger;


import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

public class MediationLogger {
    public static MediationLogger instance;

    public Logger logger;

    public MediationLogger() {
        logger = Logger.getLogger("com.unity3d.mediation.logger");
    }

    /**
     * A null message becomes "". With a throwable, its printStackTrace text follows the message
     * directly with no separator, so callers end the message with ": " themselves.
     */
    public static void logError(@Nullable String message, @Nullable Throwable t) {
        String logMessage = message == null ? "" : message;

        if (t != null) {
            StringBuilder builder = new StringBuilder().append(logMessage);
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.flush();

            logMessage = builder.append(sw.toString()).toString();
        }
        getInstance().logger.severe(logMessage);
    }

    public static void logFiner(String message) {
        getInstance().logger.finer(message);
    }

    public static void logFine(String message) {
        getInstance().logger.fine(message);
    }

    public static void logInfo(String message) {
        getInstance().logger.info(message);
    }

    public static void logWarning(String message) {
        getInstance().logger.warning(message);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; assigning the
     * public field replaces it.
     */
    public static MediationLogger getInstance() {
        if(instance == null) {
            instance = new MediationLogger();
        }
        return instance;
    }
}
