/*
 * Reads ExifInterface values into nullable results. inferDateTimeOriginal returns the original
 * capture time unchanged when an offset tag is present. Otherwise it corrects that time toward the
 * GPS time, then toward the given modified time, each by whole 15-minute steps and only within a
 * day. If neither applies, it reads the time as wall-clock time in the default zone. The other
 * helpers turn missing tags or sentinel defaults into null.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.exifinterface.media.ExifInterface;

import kotlin.math.MathKt;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.StringUtils;

public final class ExifExtensionsKt {
    // When the two times are close, shifts start by their difference rounded to whole intervals.
    private static final org.threeten.bp.Instant shiftByRoundedDifference(org.threeten.bp.Instant start, org.threeten.bp.Instant end) {
        // Zone offsets in use are whole multiples of 15 minutes, so the shift stays a plausible
        // offset.
        org.threeten.bp.Duration interval = org.threeten.bp.Duration.ofMinutes(15L);
        org.threeten.bp.Duration difference = org.threeten.bp.Duration.between(start, end);
        // A gap of a day or more returns null, so the caller moves on to its next source.
        if (difference.abs().compareTo(org.threeten.bp.Duration.ofDays(1L)) < 0) {
            long intervalSeconds = interval.getSeconds();
            // Shift is round(difference / interval) * interval. With 900 and a difference of 1,000,
            // round(1.11) = 1, so start moves by 900.
            return start.plus(org.threeten.bp.Duration.ofSeconds(MathKt.roundToLong((double) difference.getSeconds() / intervalSeconds) * intervalSeconds));
        }
        return null;
    }

    @SuppressLint({"RestrictedApi"})
    public static final org.threeten.bp.Instant inferDateTimeOriginal(ExifInterface exif, org.threeten.bp.Instant lastModifiedTime) {
        Long originalMillis = exif.getDateTimeOriginal();
        if (originalMillis != null) {
            long rawExifTime = originalMillis.longValue();
            org.threeten.bp.Instant exifTime = org.threeten.bp.Instant.ofEpochMilli(rawExifTime);
            if (exifTime == null) {
                return null;
            }
            String offsetTime = getAttributeNotBlank(exif, "OffsetTimeOriginal");
            // A non-blank offset tag ends the search; the corrections below apply only to times
            // without one.
            if (offsetTime != null) {
                return exifTime;
            }
            Long gpsMillis = exif.getGpsDateTime();
            org.threeten.bp.Instant timeFallback = gpsMillis != null ? org.threeten.bp.Instant.ofEpochMilli(gpsMillis.longValue()) : null;
            if (timeFallback != null) {
                // GPS time is tried before the modified time. With the EXIF time at 12:00 read as
                // UTC and GPS at 10:00, the difference is -7,200 s, or -8 steps, giving 10:00.
                org.threeten.bp.Instant correctedByGps = shiftByRoundedDifference(exifTime, timeFallback);
                if (correctedByGps != null) {
                    return correctedByGps;
                }
            }
            org.threeten.bp.Instant correctedByModified = shiftByRoundedDifference(exifTime, lastModifiedTime);
            if (correctedByModified != null) {
                return correctedByModified;
            }
            // Without an offset, read the stored wall-clock time in the default zone.
            return exifTime.atZone(org.threeten.bp.ZoneOffset.UTC).toLocalDateTime().atZone(org.threeten.bp.ZoneId.systemDefault()).toInstant();
        }
        return null;
    }

    public static final Double gpsAltitude(ExifInterface exif) {
        // NaN as the default stands for a missing altitude and becomes null.
        double altitude = exif.getAltitude(Double.NaN);
        if (Double.isNaN(altitude)) {
            return null;
        }
        return Double.valueOf(altitude);
    }

    public static final String getAttributeNotBlank(ExifInterface exif, String tag) {
        String attribute = exif.getAttribute(tag);
        if (attribute != null) {
            return StringUtils.takeIfNotBlank(attribute);
        }
        return null;
    }

    public static final Integer getAttributeIntOrNull(ExifInterface exif, String tag) {
        int value = exif.getAttributeInt(tag, -1);
        // -1 may be a stored value; a second read with another default tells it from a missing tag.
        if (value != -1 || exif.getAttributeInt(tag, 0) == -1) {
            return Integer.valueOf(value);
        }
        return null;
    }

    public static final Double getAttributeDoubleOrNull(ExifInterface exif, String tag) {
        // The NaN default is mapped to null the same way as in gpsAltitude.
        double value = exif.getAttributeDouble(tag, Double.NaN);
        if (Double.isNaN(value)) {
            return null;
        }
        return Double.valueOf(value);
    }
}
