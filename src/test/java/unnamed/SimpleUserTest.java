/*
 * Checks that SimpleUser.authorize returns the request when one of its authorities grants it and
 * null otherwise: a write under /pub passes, while a write outside it and a transfer-rate request,
 * which WritePermission does not handle, give null.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.usermanager.impl.TransferRateRequest;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.usermanager.impl.WriteRequest;
import org.junit.Test;

public class SimpleUserTest {
    @Test
    public void authorizesThroughItsAuthoritiesOnly() {
        SimpleUser user = new SimpleUser();
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission("/pub")));

        WriteRequest write = new WriteRequest("/pub/a.txt");
        assertSame(write, user.authorize(write));
        assertNull(user.authorize(new WriteRequest("/etc/passwd")));
        assertNull(user.authorize(new TransferRateRequest()));
    }
}
