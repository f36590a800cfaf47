package unnamed;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.ftpserver.ssl.ClientAuth;

/**
 * Provides SSL settings, contexts and socket factories.
 */
public interface SslProvider
{
    /**
     * Get the protocols to use.
     *
     * @return the protocols
     */
    String[] getProtocols();

    /**
     * Get a constructed {@link SSLContext}.
     *  @return the ssl context
     * @throws GeneralSecurityException if the SSL context cannot be created
     */
    SSLContext getSslContext() throws GeneralSecurityException;

    /**
     * Unlike the other getters, this declares no checked exception, so implementations must return
     * settings without throwing GeneralSecurityException.
     */
    ClientAuth getClientAuth();

    /**
     * Get the SSL socket factory.
     * @return the SSLSocketFactory
     * @throws GeneralSecurityException if the SSL context cannot be created
     */
    SSLSocketFactory getSocketFactory() throws GeneralSecurityException;

}
