package unnamed;

import java.io.IOException;

import jcifs.smb.SmbException;

public class SmbServiceSession extends jcifs.dcerpc.Abbbbbbbbbbbbbbbbbbbbbbb implements AutoCloseable {
    private final jcifs.dcerpc.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb handle;
    private boolean open;

    public SmbServiceSession(jcifs.dcerpc.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb handle, String server, int session) throws IOException {
        this.handle = handle;
        if (server == null) {
            // A null server becomes two backslashes.
            server = "\\\\";
        }

        ServiceRpc.OpenRequest rpc = new OpenSessionCall(server, session, this);
        handle.Abbbbbbbbbbbbbb(rpc);
        // On a nonzero status the constructor throws and the session is never marked open.
        if (rpc.status != 0) {
            throw new SmbException(rpc.status, false);
        } else {
            this.open = true;
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (this.open) {
            // open is cleared before the call, so a failed close is not retried and repeated close
            // calls do nothing.
            this.open = false;
            ServiceRpc.CloseRequest rpc = new CloseSessionCall(this);
            this.handle.Abbbbbbbbbbbbbb(rpc);
            if (rpc.status != 0) {
                throw new SmbException(rpc.status, false);
            }
        }
    }
}
