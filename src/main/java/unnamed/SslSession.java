package unnamed;

/**
 * Marks a server context whose connections run over SSL.
 */
public interface SslSession {
}
