/*
 * Wraps Adapter_Recent.fileSize so any screen can get a size string straight from a File's length
 * in bytes.
 */
package com.zalradex.binfilereaderbinfileviewer;

import com.zalradex.binfilereaderbinfileviewer.Adapters.Adapter_Recent;

import java.io.File;

public class FileUtils {
    /**
     * The file's size as text, formatted like the recent list's sizes.
     */
    public static String getFiles_size(File file) {
        return Adapter_Recent.fileSize(file.length());
    }
}
