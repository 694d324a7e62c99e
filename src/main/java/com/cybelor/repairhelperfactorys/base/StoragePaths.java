/*
 * Holds the app's external-storage directory paths and prepares storage at start-up. initStorage
 * first reads an optional config file at the storage root, which can override the API base url,
 * then creates the image and temp directories. The path constants are computed once, when the
 * class loads, so they reflect the storage directory at that moment.
 */
package com.cybelor.repairhelperfactorys.base;

import android.os.Environment;

import com.cybelor.repairhelperfactorys.api.ApiUrls;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class StoragePaths {
    
    public final static String rootDir = Environment.getExternalStorageDirectory() + "/RHFactorys";
    
    public final static String imagesDir = Environment.getExternalStorageDirectory()+ "/RHFactorys/Images";
    
    public final static String tempDir = Environment.getExternalStorageDirectory() + "/RHFactorys/Temp";
    
    public final static String localDir = Environment.getExternalStorageDirectory() + "/RHFactorys/Local";
    
    public final static String voicesDir = Environment.getExternalStorageDirectory() +"/RHFactorys/Voices";
    
    public static void initStorage() {
        loadServerConfig();
        createDirs();
    }
    
    private static void loadServerConfig() {
        // The file is optional: when it is absent, nothing is read and ApiUrls keeps its current
        // base url.
        final File configFile = new File(Environment.getExternalStorageDirectory() + File.separator
                + "factory_config_data.tmp");
        if (configFile.exists()) {
            try {
                String content = null;
                final FileInputStream fis = new FileInputStream(configFile);
                final InputStreamReader isr = new InputStreamReader(fis);
                final BufferedReader br = new BufferedReader(isr);
                // 读取配置中的 server_uri
                while (true) {
                    content = br.readLine();
                    if (null == content) {
                        br.close();
                        isr.close();
                        fis.close();
                        break;
                    } else {
                        // Lines starting with // are comments and are skipped.
                        if (content.startsWith("//")) {
                            continue;
                        }
                        // A line counts only if it has an = and its value contains a semicolon,
                        // and the value is cut at the first semicolon, so server_uri=abc;rest sets
                        // abc. Because of the split, a value holding another = is cut there, and
                        // the line is ignored if no semicolon is left. Keys must match exactly,
                        // with no trimming of spaces.
                        String[] subContent = content.split("=");
                        if ((null != subContent) && (subContent.length >= 2)
                                && subContent[1].contains(";")) {
                            if (subContent[0].equals("server_uri")) {
                                ApiUrls.setBaseUrl(subContent[1].substring(0,
                                        subContent[1].indexOf(';')));
                            }
                        }
                    }
                }
            } catch (final FileNotFoundException ex) {
                // Read errors are only logged, and any base url set before the failure stays in
                // effect.
                ex.printStackTrace();
            } catch (final IOException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * 创建文件存储路径
     */
    public static void createDirs() {
        // mkdirs also creates rootDir along the way; the voices directory is left to
        // VoiceDownloadTask, which creates it on the first download.
        File dirs = new File(imagesDir);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        File dirTemp = new File(tempDir);
        if (!dirTemp.exists()) {
            dirTemp.mkdirs();
        }
    }
}
