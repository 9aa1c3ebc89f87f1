/*
 * Immutable value describing one download: its id, a status code, a reason code and a progress
 * figure, with value equality over those four.
 */
package org.valnoria.mobile.download;

public final class DownloadProgress {
    /**
     * Identifies the download and is the first field compared in equals.
     */
    public final long androidDownloadId;
    public final int reasonId;
    public final int statusId;
    public final int progress;
    /** progress runs from 0 to maxProgress: per mille of the download's bytes. */
    public final int maxProgress = 1000;

    /**
     * Argument order (status, progress, reason, id) differs from the field order, so positional
     * calls must follow it; progress is stored as given, without a range check.
     */
    public DownloadProgress(int statusId, int progress, int reasonId, long androidDownloadId) {
        this.androidDownloadId = androidDownloadId;
        this.statusId = statusId;
        this.progress = progress;
        this.reasonId = reasonId;
    }

    /**
     * Compares the four constructor values; maxProgress is the same constant in every instance and
     * is left out.
     */
    @Override
    public final boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress downloadProgress = (DownloadProgress) obj;
        if(this.androidDownloadId != downloadProgress.androidDownloadId) {
            return false;
        }
        if(this.statusId != downloadProgress.statusId) {
            return false;
        }
        if(this.progress != downloadProgress.progress) {
            return false;
        }
        return this.reasonId == downloadProgress.reasonId;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier combination: for id 1, status 2, progress 3 and reason 4 it
        // computes 1*31=31, (2+31)*31=1023, (3+1023)*31=31806, then 31806+4=31810.
        int hashCode = Long.hashCode(this.androidDownloadId) * 31;
        int m = (Integer.hashCode(this.statusId) + hashCode) * 31;
        int m1 = (Integer.hashCode(this.progress) + m) * 31;
        return Integer.hashCode(this.reasonId) + m1;
    }

    @Override
    public final String toString() {
        // maxProgress is not included in the text.
        return "DownloadProgress(androidDownloadId=" + this.androidDownloadId + ", statusId=" + this.statusId + ", progress=" + this.progress + ", reasonId=" + this.reasonId + ")";
    }
}
