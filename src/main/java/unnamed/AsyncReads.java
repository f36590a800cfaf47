package unnamed;

import com.hierynomus.mssmb2.messages.SMB2ReadRequest;
import com.hierynomus.mssmb2.messages.SMB2ReadResponse;
import com.hierynomus.protocol.transport.TransportException;
import com.hierynomus.smbj.common.SMBRuntimeException;
import com.hierynomus.smbj.share.File;
import com.hierynomus.smbj.share.TreeConnect;

import java.util.concurrent.Future;

public class AsyncReads {

    /**
     * Returns the handle's pending read as is; nothing here waits on it or wraps it.
     */
    public static Future<SMB2ReadResponse> readAsync(File fileHandle,
                                          long fileHandleOffset, int requestLength) throws SMBRuntimeException {
        // The file's own asynchronous read is not public, so the same read request is sent on the
        // tree's session, capped at the negotiated read buffer size.
        TreeConnect tree = fileHandle.getDiskShare().getTreeConnect();
        int readBufferSize = Math.min(tree.getConfig().getReadBufferSize(), tree.getNegotiatedProtocol().getMaxReadSize());
        try {
            return tree.getSession().send(new SMB2ReadRequest(tree.getNegotiatedProtocol().getDialect(), fileHandle.getFileId(),
                    tree.getSession().getSessionId(), tree.getTreeId(), fileHandleOffset, Math.min(requestLength, readBufferSize)));
        } catch (TransportException e) {
            throw new SMBRuntimeException(e);
        }
    }
}
