/*
 * A CIFS context wrapper that keeps its own credentials and replaces them when authentication
 * fails. The current credentials are renewed first if they support renewal. Otherwise the user is
 * asked through the default NTLM authenticator.
 */
package unnamed;

import jcifs.smb.SmbAuthException;

public final class SmbAuthRetryHandler extends jcifs.context.CIFSContextWrapper implements jcifs.CIFSContext {
	private jcifs.Credentials credentials;

	public SmbAuthRetryHandler(jcifs.context.AbstractCIFSContext delegate, jcifs.Credentials credentials) {
		super(delegate);
		this.credentials = credentials;
	}

	@Override
	public jcifs.Credentials getCredentials() {
		return this.credentials;
	}

	@Override
	public boolean renewCredentials(String uri, Throwable cause) {
		// Returns true only after this.credentials has been replaced, so later calls see the new
		// credentials.
		jcifs.Credentials credentials = getCredentials();

		// Retrieve new credentials
		if (credentials instanceof jcifs.smb.SmbRenewableCredentials) {
			jcifs.smb.CredentialsInternal update_credentials = ((jcifs.smb.SmbRenewableCredentials) credentials).renew();
			if (update_credentials != null) {
				this.credentials = update_credentials;
				return true;
			}
		}

		// Invoke authenticator
		jcifs.smb.NtlmAuthenticator authenticator = jcifs.smb.NtlmAuthenticator.getDefault();
		if (authenticator != null) {
			// The cause is passed on only when it is an SmbAuthException, and null is passed
			// otherwise.
			jcifs.smb.NtlmPasswordAuthenticator cred = jcifs.smb.NtlmAuthenticator.requestNtlmPasswordAuthentication(authenticator, uri, (cause instanceof SmbAuthException) ? (SmbAuthException) cause : null);
			if (cred != null) {
				this.credentials = cred;
				return true;
			}
		}

		// Reached when renewal gives nothing and either there is no default authenticator or it
		// returns null.
		return false;
	}
}
