/*
 * Checks that DataConnectionConfig reports an encryption change only on the update that switches
 * from a plain context to an SSL one. Both contexts are dynamic proxies that return null from
 * every method; the only difference is that the SSL one also implements SslSession.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class DataConnectionConfigTest {
    @Test
    public void switchToAnSslContextCountsAsAnEncryptionChange() {
        DataConnectionConfig config = new DataConnectionConfig();
        ServerContext plain = (ServerContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ServerContext.class}, (proxy, method, args) -> null);
        ServerContext ssl = (ServerContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ServerContext.class, SslSession.class}, (proxy, method, args) -> null);

        // The first update uses a plain context, so no change is reported.
        config.updateEncryptionState(plain);
        assertFalse(config.isEncryptedChanged());

        config.updateEncryptionState(ssl);
        assertTrue(config.isEncryptedChanged());
        // The state before the switch is recorded as not encrypted.
        assertFalse(config.isPreviousEncrypted());

        // A second SSL update in a row reports no change.
        config.updateEncryptionState(ssl);
        assertFalse(config.isEncryptedChanged());
    }
}
