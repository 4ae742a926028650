/*
 * Stand-in for the maker's helper library (com.Tian.LibgdxTool), which no registry serves:
 * debug log that prints only while Deubg is on; errors always print.
 */
package com.Tian.LibgdxTool;

public class TA_Log {
    public static boolean Deubg = false;

    public static void log(String text) {
        if (Deubg) {
            System.out.println(text);
        }
    }

    public static void logError(String text) {
        System.err.println(text);
    }
}
