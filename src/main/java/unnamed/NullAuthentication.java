/*
 * An FtpServer authentication object that holds no credentials or other state.
 */
package unnamed;

public class NullAuthentication implements org.apache.ftpserver.ftplet.Authentication {

    /**
     * The session is taken but not stored.
     */
    public NullAuthentication(org.apache.ftpserver.ftplet.FtpSession session) {

    }
}
