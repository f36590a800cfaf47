/*
 * Holds one SMB server's connection details in immutable fields and passes them between components
 * as a Parcelable. writeToParcel writes the seven fields in a fixed order, and CREATOR reads them
 * back in that same order into the constructor.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.InetAddress;

/**
 * An SMB server: its name and its address, and where and as whom to connect.
 */
public final class SmbServer implements Parcelable {
    /**
     * The usual SMB-over-TCP port. Nothing in this class fills it in, so callers must pass it to
     * the constructor themselves.
     */
    public static final int DEFAULT_PORT = 445;

    private final String name;
    /**
     * The resolved address, stored next to host; neither one is derived from the other here.
     */
    private final InetAddress address;
    private final String host;
    private final int port;
    private final String path;
    private final String username;
    private final String password;

    public SmbServer(String name, InetAddress address, String host, int port, String path,
            String username, String password) {
        this.name = name;
        this.address = address;
        this.host = host;
        this.port = port;
        this.path = path;
        this.username = username;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public InetAddress getAddress() {
        return address;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // InetAddress goes in as a Serializable, so createFromParcel casts readSerializable back
        // to it; a null address is written and read back as null.
        dest.writeSerializable(address);
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeString(path);
        dest.writeString(username);
        dest.writeString(password);
    }

    public static final Creator<SmbServer> CREATOR = new Creator<SmbServer>() {
        @Override
        public SmbServer createFromParcel(Parcel source) {
            // The reads must follow the write order exactly: name, address, host, port, path,
            // username, password. Changing the order on one side only shifts every later field.
            return new SmbServer(source.readString(), (InetAddress) source.readSerializable(),
                    source.readString(), source.readInt(), source.readString(), source.readString(),
                    source.readString());
        }

        @Override
        public SmbServer[] newArray(int size) {
            return new SmbServer[size];
        }
    };
}
