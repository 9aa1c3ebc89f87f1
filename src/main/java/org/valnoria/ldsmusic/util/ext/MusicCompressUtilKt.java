/*
 * Unpacks compressed files to disk: decompressXz expands one XZ stream into a single file, and
 * unZip extracts a zip archive into a directory that it first deletes and recreates. Both report
 * failure by logging at Error through the shared Kermit logger and returning false rather than
 * throwing I/O errors. Each log call is skipped unless the configured minimum severity is at or
 * below its level.
 */
package org.valnoria.ldsmusic.util.ext;

import androidx.compose.ui.graphics.vector.VectorGroup$iterator$1;
import androidx.compose.ui.unit.Density$_CC;

import co.touchlab.kermit.BaseLogger;
import co.touchlab.kermit.DefaultsJVMKt;
import co.touchlab.kermit.JvmMutableLoggerConfig;
import co.touchlab.kermit.Logger$Companion;
import co.touchlab.kermit.Severity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.math.MathKt;
import kotlin.sequences.SequencesKt___SequencesJvmKt;

import okio.Okio;
import okio.Okio__OkioKt;

import org.tukaani.xz.XZInputStream;

public final class MusicCompressUtilKt {
    public static final boolean decompressXz(File file, File targetFile) {
        Okio__OkioKt.checkNotNullParameter("<this>", file);
        BaseLogger logger = Logger$Companion.Companion;
        // targetFile is dereferenced here, outside the try, so a null target throws
        // NullPointerException to the caller instead of returning false.
        String sourceMessage = "decompressXz source: " + file.getAbsolutePath() + " target: " + targetFile.getAbsolutePath();
        // The message string is built even when the severity check filters Info out.
        if (((JvmMutableLoggerConfig) logger.config)._minSeverity.compareTo(Severity.Info) <= 0) {
            logger.processLog(Severity.Info, DefaultsJVMKt.internalDefaultTag, sourceMessage, null);
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            try (InputStream fileInputStream = new FileInputStream(file);
                 InputStream xzInputStream = new XZInputStream(fileInputStream);
                 OutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                // Copies in 8192-byte chunks; a corrupt or truncated XZ stream throws and reaches
                // the catch below.
                Okio.copyTo(xzInputStream, fileOutputStream, 8192);
                fileOutputStream.flush();
            }
            String doneMessage = "Xz uncompress " + (System.currentTimeMillis() - currentTimeMillis) + "ms ["
                    + file.getAbsolutePath() + "] -> [" + targetFile.getAbsolutePath() + "])";
            if (((JvmMutableLoggerConfig) logger.config)._minSeverity.compareTo(Severity.Debug) <= 0) {
                logger.processLog(Severity.Debug, DefaultsJVMKt.internalDefaultTag, doneMessage, null);
            }
            // Success only means that the target file exists after the copy.
            return targetFile.exists();
        } catch (Exception e) {
            // Any exception, from opening the source to closing the output, is logged at Error
            // with its cause and reported as false.
            BaseLogger errorLogger = Logger$Companion.Companion;
            String errorMessage = "Failed to decompress xz file [" + file.getName() + "]";
            if (((JvmMutableLoggerConfig) errorLogger.config)._minSeverity.compareTo(Severity.Error) <= 0) {
                errorLogger.processLog(Severity.Error, DefaultsJVMKt.internalDefaultTag, errorMessage, e);
            }
            return false;
        }
    }

    public static final boolean unZip(File file, File targetDir) {
        // A null targetDir throws NullPointerException here, before any of the logging or catch
        // handling below.
        String absolutePath = targetDir.getAbsolutePath();
        // Old content is removed first; if that deletion fails, nothing is extracted.
        if (targetDir.exists() && !MathKt.deleteRecursively(targetDir)) {
            BaseLogger logger = Logger$Companion.Companion;
            String message = "Unzip: Failed to delete existing target directory [" + targetDir.getAbsolutePath() + "]";
            if (((JvmMutableLoggerConfig) logger.config)._minSeverity.compareTo(Severity.Error) <= 0) {
                logger.processLog(Severity.Error, DefaultsJVMKt.internalDefaultTag, message, null);
            }
            return false;
        } else if (!targetDir.exists() && !targetDir.mkdirs()) {
            BaseLogger logger = Logger$Companion.Companion;
            String message = "Unzip: Cannot create target directory: [" + absolutePath + "]";
            if (((JvmMutableLoggerConfig) logger.config)._minSeverity.compareTo(Severity.Error) <= 0) {
                logger.processLog(Severity.Error, DefaultsJVMKt.internalDefaultTag, message, null);
            }
            return false;
        } else {
            try (ZipFile zipFile = new ZipFile(file)) {
                // The canonical form resolves "..", "." and symbolic links, so the prefix test
                // below compares real locations.
                String canonicalTargetPath = new File(absolutePath).getCanonicalPath();
                Iterator iterator = SequencesKt___SequencesJvmKt.asSequence(new VectorGroup$iterator$1(zipFile.entries())).iterator();
                while (iterator.hasNext()) {
                    ZipEntry zipEntry = (ZipEntry) iterator.next();
                    // Reject entries whose names would resolve outside the target directory
                    String entryPath = new File(absolutePath, zipEntry.getName()).getCanonicalPath();
                    // The trailing separator matters: for target /data/out, an entry resolving to
                    // /data/outside passes a bare prefix test but fails here, and "../x" resolves
                    // to /data/x and throws, which aborts the extraction.
                    if (!entryPath.equals(canonicalTargetPath) && !entryPath.startsWith(canonicalTargetPath + File.separator)) {
                        throw new IOException("Unzip: Entry outside of target directory [" + zipEntry.getName() + "]");
                    }
                    if (zipEntry.isDirectory()) {
                        // The mkdirs result is ignored; a failure surfaces later when a file under
                        // that directory cannot be opened.
                        new File(absolutePath, zipEntry.getName()).mkdirs();
                    } else {
                        // Parent directories are made for file entries too, since an archive need
                        // not list a file's directory before the file.
                        new File(absolutePath, zipEntry.getName()).getParentFile().mkdirs();
                        try (InputStream inputStream = zipFile.getInputStream(zipEntry);
                             FileOutputStream fileOutputStream = new FileOutputStream(new File(absolutePath, zipEntry.getName()))) {
                            Okio__OkioKt.checkNotNull(inputStream);
                            Okio.copyTo(inputStream, fileOutputStream, 8192);
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                // Covers unreadable archives, rejected entry paths and write failures alike;
                // entries already extracted stay on disk.
                BaseLogger logger = Logger$Companion.Companion;
                String message = Density$_CC.m("Error unzipping file [", file.getAbsolutePath(), "] -> [", targetDir.getAbsolutePath(), "]");
                if (((JvmMutableLoggerConfig) logger.config)._minSeverity.compareTo(Severity.Error) <= 0) {
                    logger.processLog(Severity.Error, DefaultsJVMKt.internalDefaultTag, message, e);
                }
                return false;
            }
        }
    }
}
