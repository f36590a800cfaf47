package filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage;

import java.net.InetAddress;

/**
 * An SMB server: its name and its address.
 */
public final class SmbServer {
    private final String name;
    private final InetAddress address;

    public SmbServer(String name, InetAddress address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public InetAddress getAddress() {
        return address;
    }
}
