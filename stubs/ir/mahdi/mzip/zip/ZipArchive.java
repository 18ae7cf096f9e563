// Stand-in for ir.mahdi.mzip.zip.ZipArchive (mahdi MZip library), handing on to zip4j. zip packs
// a file or a folder into a new zip, AES-encrypted when the password is not empty; unzip extracts
// a zip, with the password if it is encrypted. Failures are printed, not thrown.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;

public class ZipArchive {

    public static void zip(String targetPath, String destinationFilePath, String password) {
        try {
            ZipParameters parameters = new ZipParameters();
            if (password.length() > 0) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(EncryptionMethod.AES);
                parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
            }
            File destination = new File(destinationFilePath);
            destination.delete();
            File target = new File(targetPath);
            try (ZipFile zipFile = new ZipFile(destination, password.toCharArray())) {
                if (target.isDirectory()) {
                    zipFile.addFolder(target, parameters);
                } else {
                    zipFile.addFile(target, parameters);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void unzip(String targetZipFilePath, String destinationFolderPath, String password) {
        try (ZipFile zipFile = new ZipFile(targetZipFilePath, password.toCharArray())) {
            zipFile.extractAll(destinationFolderPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
