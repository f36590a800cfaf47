/*
 * Opens an LSA policy over a DCE/RPC handle, with this object as the policy handle the open call
 * fills in. Construction sends the open request, and close sends a matching close request at most
 * once. Either call throws SmbException when the server returns a nonzero status.
 */
package unnamed;

import java.io.IOException;

import jcifs.dcerpc.msrpc.MsrpcLsarClose;
import jcifs.dcerpc.msrpc.lsarpc;
import jcifs.smb.SmbException;

public class SmbServiceSession extends jcifs.dcerpc.rpc.policy_handle implements AutoCloseable {
    private final jcifs.dcerpc.DcerpcHandle handle;
    private boolean open;

    public SmbServiceSession(jcifs.dcerpc.DcerpcHandle handle, String server, int access) throws IOException {
        this.handle = handle;
        if (server == null) {
            // A null server becomes a string of two backslashes.
            server = "\\\\";
        }

        lsarpc.LsarOpenPolicy2 rpc = new OpenSessionCall(server, access, this);
        handle.sendrecv(rpc);
        if (rpc.retval != 0) {
            // Construction fails and open stays false, so the session never counts as open.
            throw new SmbException(rpc.retval, false);
        } else {
            this.open = true;
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (this.open) {
            // Cleared before the request, so a failed or repeated close never sends a second
            // request.
            this.open = false;
            lsarpc.LsarClose rpc = new MsrpcLsarClose(this);
            this.handle.sendrecv(rpc);
            if (rpc.retval != 0) {
                throw new SmbException(rpc.retval, false);
            }
        }
    }
}
