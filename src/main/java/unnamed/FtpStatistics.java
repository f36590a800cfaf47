/*
 * Holds read and write counts for an FTP authorization request. Both start at zero and change only
 * through the setters.
 */
package unnamed;

public class FtpStatistics implements org.apache.ftpserver.ftplet.AuthorizationRequest {
    private int readCount = 0;
    private int writeCount = 0;

    public void setWriteCount(int writeCount) {
        this.writeCount = writeCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getWriteCount() {
        return writeCount;
    }
}
