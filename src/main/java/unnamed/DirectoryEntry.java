/*
 * Declares a directory node on top of jcifs DfsReferralData, with hidden and read-only queries, a
 * next() link, child resolution, and setters for flags, link, name, owner, parent and children.
 */
package unnamed;

import java.util.Map;

public interface DirectoryEntry extends jcifs.DfsReferralData {
    void close();

    boolean isHidden();

    boolean isReadOnly();

    DirectoryEntry next();

    DirectoryEntry resolveChild(jcifs.DfsReferralData target);

    void setFlags(int flags);

    void setLink(String link);

    void setName(String name);

    void setOwner(String owner);

    void setParent(DirectoryEntry parent);

    void putChildren(Map<String, DirectoryEntry> children);
}
