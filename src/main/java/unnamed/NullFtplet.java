package unnamed;

public class NullFtplet implements org.apache.ftpserver.ftplet.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb {

    /**
     * The session argument is ignored and no state is kept.
     */
    public NullFtplet(FtpSessionContext session) {

    }
}
