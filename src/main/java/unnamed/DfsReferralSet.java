/*
 * Sets up a DFS enumeration call whose result holder is a level-200 array, then turns the returned
 * entries into share entries that carry only the DFS name.
 */
package unnamed;

import jcifs.dcerpc.DcerpcConstants;
import jcifs.dcerpc.msrpc.netdfs;
import jcifs.internal.smb1.net.SmbShareInfo;

public class DfsReferralSet extends netdfs.NetrDfsEnumEx {
    public DfsReferralSet(String link) {
        super(link, 200, 65535, new netdfs.DfsEnumStruct(), new jcifs.dcerpc.ndr.NdrLong(0));
        this.info.level = this.level;
        this.info.e = new netdfs.DfsEnumArray200();
        this.ptype = 0;
        this.flags = DcerpcConstants.DCERPC_FIRST_FRAG | DcerpcConstants.DCERPC_LAST_FRAG;
    }

    public jcifs.smb.FileEntry[] getDfsReferrals() {
        // The cast holds only while info.e is still the array set in the constructor; a count of
        // zero gives an empty array.
        netdfs.DfsEnumArray200 dfsReferralResponse = (netdfs.DfsEnumArray200) this.info.e;
        SmbShareInfo[] entries = new SmbShareInfo[dfsReferralResponse.count];
        int i = 0;
        while (i < dfsReferralResponse.count) {
            entries[i] = new SmbShareInfo(dfsReferralResponse.s[i].dfs_name, 0, null);
            i++;
        }
        return entries;
    }
}
