package unnamed;

import com.hierynomus.smbj.common.SMBRuntimeException;

import java.util.concurrent.Future;

public class AsyncReads {

    /**
     * Returns the handle's pending read as is; nothing here waits on it or wraps it.
     */
    public static Future<ReadResult> readAsync(FileHandle fileHandle,
                                          long fileHandleOffset, int requestLength) throws SMBRuntimeException {
        return fileHandle.read(fileHandleOffset, requestLength);
    }
}
