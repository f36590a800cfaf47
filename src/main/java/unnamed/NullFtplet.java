package unnamed;

public class NullFtplet implements org.apache.ftpserver.ftplet.Authentication {

    /**
     * The session argument is ignored and no state is kept.
     */
    public NullFtplet(org.apache.ftpserver.ftplet.FtpSession session) {

    }
}
