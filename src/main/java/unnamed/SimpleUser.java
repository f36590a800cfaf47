package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.AuthorizationRequest;
import org.apache.ftpserver.ftplet.User;

/**
 * Base implementation of the user interface.
 */
public class SimpleUser implements User {

    private String name = null;
	private String password = null;
	private int maxIdleTime = 0; 
	private String homeDirectory = null;
	private boolean enabled = true;
    /**
     * Empty until setAuthorities is called; setting it to null makes authorize reject every
     * request.
     */
	private List<? extends Authority> authorities = new ArrayList<Authority>();

    public void setName(String name) {
    	this.name = name;
    }

    public void setPassword(String password) {
    	this.password = password;
    }

    public void setMaxIdleTime(int maxIdleTimeSec) {
    	this.maxIdleTime = maxIdleTimeSec;
    	// Negative values are clamped to zero, so the getter never returns a negative time.
    	if(maxIdleTime < 0) {
    		this.maxIdleTime = 0;
    	}
    }

    public void setHomeDirectory(String homeDir) {
    	this.homeDirectory = homeDir;
    }

    public void setEnabled(boolean enabled) {
    	this.enabled = enabled;
    }

    public void setAuthorities(List<Authority> authorities) {
    	if(authorities != null) {
    		// Wraps the caller's list in a read-only view, so changes the caller makes to that
    		// list still show through here.
    		this.authorities = Collections.unmodifiableList(authorities);
    	}
    	else {
    		this.authorities = null;
    	}
    }
    
    /**
     * Get the password.
     */
    @Override
    public String getPassword() {
    	return password;
    }

    /**
     * Is enabled?
     */
    @Override
    public boolean getEnabled() {
    	return enabled;
    }

    /**
     * Get the maximum idle time.
     */
    @Override
    public int getMaxIdleTime() {
    	return maxIdleTime;
    }

    /**
     * Get the home directory.
     */
    @Override
    public String getHomeDirectory() {
    	return homeDirectory;
    }
    
    /**
     * Get all authorities.
     */
    @Override
    public List<? extends Authority> getAuthorities() {
    	return authorities;
    }

    /**
     * Get the authorities of the given type.
     */
    @Override
    public List<? extends Authority> getAuthorities(Class<? extends Authority> clazz) {
    	List<Authority> selected = new ArrayList<Authority>();
    	if(authorities != null) {
    		for(Authority auth: authorities) {
    			if(clazz.isInstance(auth)) {
    				selected.add(auth);
    			}
    		}
    	}
    	return selected;
    }
    
    /**
     * Passes the request through every authority that can handle it.
     * Returns null if no authority handles it or one of them rejects it.
     */
    @Override
    public AuthorizationRequest authorize(AuthorizationRequest request) {
    	if(authorities == null) {
    		return null;
    	}
    	
    	boolean found = false;
    	// Authorities run in list order, and each one receives the request returned by the
    	// previous one. The first null result stops the loop and rejects the request.
    	for(Authority auth: authorities) {
    		if(auth.canAuthorize(request)) {
    			found = true;
    			request = auth.authorize(request);
    			if(request == null) {
    				return null;
    			}
    		}
    	}
    	
    	// When no authority can handle the request, including with an empty list, it is rejected
    	// with null.
    	if(found) {
    		return request;
    	}
    	
        return null;
    }
    
    /**
     * Get the user name.
     */
    @Override
    public String getName() {
    	return name;
    }
    
    /**
     * @return The user name.
     */
    @Override
    public String toString() {
        return name;
    }    
}
