package unnamed;

import java.util.Map;

/**
 * Mutable node whose name, parent, link, owner and flags are set by callers.
 */
public interface DirectoryEntry extends jcifs.DfsReferralData {
    void close();

    boolean isHidden();

    boolean isReadOnly();

    DirectoryEntry next();

    DirectoryEntry resolveChild(jcifs.DfsReferralData target);

    void setFlags(int i);

    void setLink(String str);

    void setName(String str);

    void setOwner(String str);

    void setParent(DirectoryEntry directoryEntry);

    void putChildren(Map<String, DirectoryEntry> map);
}
