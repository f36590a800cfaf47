/*
 * Checks that inferDateTimeOriginal turns an EXIF local capture time into a UTC instant by
 * comparing it with the GPS date and time stamps, on an ExifInterface read from an empty stream
 * and then given only the three tags it needs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExifExtensionsKtTest {
    @Test
    public void inferDateTimeOriginalShiftsByGpsOffsetRoundedToQuarterHour() throws IOException {
        ExifInterface exif = new ExifInterface(new ByteArrayInputStream(new byte[0]));
        // Local 12:00:00 minus the rounded +02:00 offset gives the expected 10:00:00Z; the GPS
        // value 10:03:20 only fixes the offset.
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2020:06:01 12:00:00");
        exif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, "2020:06:01");
        exif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, "10:03:20");

        // The camera clock is 1:56:40 ahead of GPS time, which rounds to a +02:00 offset.
        assertEquals(Instant.parse("2020-06-01T10:00:00Z"),
                ExifExtensionsKt.inferDateTimeOriginal(exif, Instant.EPOCH));
    }
}
