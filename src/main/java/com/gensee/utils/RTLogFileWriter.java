/*
 * A Runnable that appends one timestamped entry to LOG_FILE inside RTConstant.LOG_DIR, and creates
 * that directory first if it is absent. Level, tag and text are fixed at construction, so the
 * write can be run later on any thread.
 */
package com.gensee.utils;

import com.gensee.common.RTConstant;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

class RTLogFileWriter implements Runnable {

    private final String level;
    private final String tag;
    private final String text;

    RTLogFileWriter(String level, String tag, String text) {
        this.level = level;
        this.tag = tag;
        this.text = text;
    }

    // Appends one timestamped line to the log file in the log directory.
    @Override
    public void run() {
        Date date = new Date();
        // The line looks like "<time>:E:Gensee    boom", with four spaces between the tag and the
        // text.
        String labelLog =
                RTLog.DATE_FORMAT.format(date) + ":" + level + ":" + tag + "    " + text;

        File logDirFile = new File(RTConstant.LOG_DIR);
        if (!logDirFile.exists()) {
            logDirFile.mkdirs();
        }
        File logFile = new File(RTConstant.LOG_DIR, RTLog.LOG_FILE);
        FileWriter fw = null;
        try {
            // The true flag opens the file in append mode, so earlier entries are kept.
            fw = new FileWriter(logFile, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(labelLog);
            bw.newLine();
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs again if write failed before the close calls; closing an already closed
            // writer has no effect.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
