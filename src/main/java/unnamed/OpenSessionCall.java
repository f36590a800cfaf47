/*
 * Builds an LsarOpenPolicy2 request for the given server and access value and passes the supplied
 * policy handle to the superclass. The constructor then attaches a quality-of-service record to
 * the object attributes and marks the request as one complete fragment.
 */
package unnamed;

import jcifs.dcerpc.DcerpcConstants;
import jcifs.dcerpc.msrpc.lsarpc;
import jcifs.dcerpc.rpc;

/**
 * LsarOpenPolicy2 call that opens the policy into the given handle.
 */
class OpenSessionCall extends lsarpc.LsarOpenPolicy2 {

    OpenSessionCall(String server, int access, rpc.policy_handle handle) {
        super(server, new lsarpc.LsarObjectAttributes(), access, handle);
        this.object_attributes.length = 24;
        lsarpc.LsarQosInfo qos = new lsarpc.LsarQosInfo();
        qos.length = 12;
        qos.impersonation_level = 2;
        qos.context_mode = 1;
        qos.effective_only = 0;
        this.object_attributes.security_quality_of_service = qos;
        this.ptype = 0;
        // Both the first-fragment and last-fragment flags are set, so the request goes out as a
        // single fragment.
        this.flags = DcerpcConstants.DCERPC_FIRST_FRAG | DcerpcConstants.DCERPC_LAST_FRAG;
    }
}
