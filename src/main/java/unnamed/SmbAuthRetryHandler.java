package unnamed;

import jcifs.smb.SmbAuthException;

public final class SmbAuthRetryHandler extends SmbRetryHandlerBase implements jcifs.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb {
	private jcifs.Abbbbbbbbbbbbbbbbbbbbbbbbbbb credentials;

	public SmbAuthRetryHandler(SmbRetryState state, jcifs.Abbbbbbbbbbbbbbbbbbbbbbbbbbb credentials) {
		super(state);
		this.credentials = credentials;
	}

	@Override
	public jcifs.Abbbbbbbbbbbbbbbbbbbbbbbbbbb Abbbbbbbbbbbbbbbbb() {
		return this.credentials;
	}

	@Override
	public boolean Abbbbbbbbbbbbbbbbbbbb(String uri, Throwable cause) {
		jcifs.Abbbbbbbbbbbbbbbbbbbbbbbbbbb credentials = Abbbbbbbbbbbbbbbbb();

		// Retrieve new credentials
		if (credentials instanceof jcifs.smb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbc) {
			// Renewing the current credentials is tried first; the authenticator is consulted only
			// if that gives nothing.
			jcifs.smb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb update_credentials = ((jcifs.smb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbc) credentials).Abbbbb();
			if (update_credentials != null) {
				this.credentials = update_credentials;
				return true;
			}
		}

		// Invoke authenticator
		jcifs.smb.Abbbbbbbbbbbbbbbbbb authenticator = jcifs.smb.Abbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb();
		if (authenticator != null) {
			// The cause is passed on only when it is an SmbAuthException, otherwise null.
			jcifs.smb.Abbbbbbbbbbbbbbb cred = jcifs.smb.Abbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(authenticator, uri, (cause instanceof SmbAuthException) ? (SmbAuthException) cause : null);
			if (cred != null) {
				this.credentials = cred;
				return true;
			}
		}

		return false;
	}
}
