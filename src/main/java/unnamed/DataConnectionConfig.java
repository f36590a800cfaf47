/*
 * Holds the settings of one data connection, and for each setting reports whether it differs from
 * its unset default. Ports and the buffer limit use -1 as unset, the retry count uses 0, and the
 * flags use false, so each Changed method just tests against that default. Encryption is the
 * exception: updateEncryptionState moves the current state into previousEncrypted before setting
 * the new one, and isEncryptedChanged compares the two.
 */
package unnamed;

public class DataConnectionConfig extends BaseConnectionState {

  private boolean previousEncrypted;

  private boolean encrypted;

  /**
   * Any value other than -1 counts as changed, including 0.
   */
  private int remotePort = -1;

  private int localPort = -1;

  /**
   * Any nonzero count, negative ones too, makes isRetryCountChanged true.
   */
  private int retryCount = 0;

  private boolean flushed = false;

  private boolean closed = false;

  private int bufferLimit = -1;

  private boolean ready = false;

  @Override
  public boolean isFlushed() { return flushed;
  }

  @Override
  public int getBufferLimit() {
    return bufferLimit;
  }

  @Override
  public void setBufferLimit(final int bufferLimit) {

    this.bufferLimit = bufferLimit;
  }

  @Override
  public void setFlushed(final boolean flushed) {
    this.flushed = flushed;
  }



  @Override
  public void setReady(final boolean ready) {

    this.ready = ready;
  }

  @Override
  public boolean isReady() {

    return this.ready;
  }

  @Override
  public boolean isClosed() {
    return closed;
  }

  @Override
  public void setClosed(boolean closed) {
    this.closed = closed;
  }

  @Override
  public void setLocalPort(int localPort) {
    this.localPort = localPort;
  }

  @Override
  public boolean isPreviousEncrypted() {
    return previousEncrypted;
  }

  @Override
  public void setRemotePort(final int remotePort) {

    this.remotePort = remotePort;
  }

  @Override
  public void setRetryCount(final int count) {

    this.retryCount = count;
  }

  @Override
  public int getRetryCount() {
    return this.retryCount;
  }

  @Override
  public void setPreviousEncrypted(boolean previousEncrypted) {
    this.previousEncrypted = previousEncrypted;
  }

  @Override
  public int getLocalPort() {
    return this.localPort;
  }

  /**
   * The flag checks return the current value, so setting a flag back to false reads as unchanged.
   */
  @Override
  protected boolean isFlushedChanged() {
    return flushed;
  }

  @Override
  protected boolean isClosedChanged() {
    return closed;
  }

  @Override
  protected boolean isRemotePortChanged() {

    return this.remotePort != -1;
  }

  @Override
  protected boolean isEncryptedChanged() {

    // Compares the state from before the last updateEncryptionState with the current one.
    return previousEncrypted != encrypted;
  }

  @Override
  protected boolean isLocalPortChanged() {

    return this.localPort != -1;
  }

  @Override
  protected boolean isBufferLimitChanged() {


    return this.bufferLimit != -1;
  }

  @Override
  protected boolean isReadyChanged() {

    return this.ready;
  }

  @Override
  protected boolean isRetryCountChanged() {
    return this.retryCount != 0;
  }

  /**
   * Calling this twice with the same kind of context clears the change: two SslSession calls leave
   * previous and current both true.
   */
  public void updateEncryptionState(ServerContext context) {
    // Keeps the state from before, so isEncryptedChanged reports a switch.
    this.previousEncrypted = this.encrypted;
    // instanceof is false for null, so a null context counts as unencrypted.
    if (context instanceof SslSession) {
      this.encrypted = true;
    } else {
      this.encrypted = false;
    }
  }

  @Override
  public int getRemotePort() {
    return this.remotePort;
  }

}
