/*
 * Packs a list of files into one flat zip archive and extracts a zip archive into a directory. zip
 * names each entry by the text after the last "/" of its path, so folders are dropped. unzip
 * creates the target folder and checks each entry's resolved path against it before writing. It
 * reports every failure as an IOException after logging it.
 */
package com.britelin.dbd.Manager.CompressFile;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipManager {
    private static int BUFFER_SIZE = 6 * 1024;

    /**
     * The archive file is created or truncated at once; if an input file is missing, the finally
     * block still closes the partly written archive.
     */
    public static void zip(ArrayList<String> files, String zipFile) throws IOException {
        final ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
        try {
            byte data[] = new byte[BUFFER_SIZE];
            for (int i = 0; i < files.size(); i++) {
                FileInputStream fi = new FileInputStream(files.get(i));
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER_SIZE);
                try{
                    // For example "/sdcard/a/log.txt" becomes entry "log.txt"; two inputs with the
                    // same base name give a duplicate entry name, which ZipOutputStream rejects
                    // with a ZipException.
                    ZipEntry entry = new ZipEntry(files.get(i).substring(files.get(i).lastIndexOf("/")+1));
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            }
        } finally {
            out.close();
        }
    }

    public static void unzip(String source, String destination) throws IOException {
        try {
            File destinationFolder = new File(destination);
            if ( !destinationFolder.isDirectory() ) {
                destinationFolder.mkdirs();
            }

            String destinationPath = destinationFolder.getCanonicalPath();
            ZipInputStream zis = new ZipInputStream(new FileInputStream(source));
            try {
                ZipEntry ze;
                while(( ze = zis.getNextEntry())!= null) {
                    String fileName = destination + File.separator + ze.getName();
                    String entryPath = new File(fileName).getCanonicalPath();
                    // Accepts only the folder itself or a path inside it: with destination
                    // "/data/out", entry "../x" resolves to "/data/x" and throws, and the
                    // separator in the prefix also rejects a sibling such as "/data/outside/f".
                    if (!entryPath.equals(destinationPath)
                            && !entryPath.startsWith(destinationPath + File.separator)) {
                        throw new IOException("Entry is outside of the target dir: " + ze.getName());
                    }
                    if( ze.isDirectory() ) {
                        File folder = new File(fileName);
                        if( !folder.isDirectory() ) {
                            folder.mkdirs();
                        }
                    } else {
                        FileOutputStream fout = new FileOutputStream(fileName, false);
                        try {
                            while (true) {
                                // read returns -1 at the end of the current entry, not of the
                                // whole archive, so this loop copies one entry byte by byte.
                                int temp = zis.read();
                                if (temp == -1) {
                                    break;
                                } else {
                                    fout.write(temp);
                                }
                            }
                            zis.closeEntry();
                        } finally {
                            fout.close();
                        }
                    }
                }
            } finally {
                zis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Zipmanager", "Unzip exception", e);
            // IOExceptions pass through unchanged and anything else is wrapped, so callers only
            // ever see the declared exception type.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }
}
